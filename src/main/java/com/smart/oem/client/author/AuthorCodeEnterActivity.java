/*
 * Redeems an authorization code typed in by the user, gated by an agreement checkbox. initData
 * asks AuthorModule for the grant agreement. When grantAgreementData arrives, showAgreement
 * reveals an unchecked checkbox row with a clickable link to AgreementActivity. Confirming checks
 * the box (only while the row is visible) and the code, then calls grantWithCode. A result posted
 * to grantWithCodeData shows a success dialog whose button posts a refresh event, opens the main
 * screen and finishes.
 */
package com.smart.oem.client.author;

import com.smart.oem.client.Constant;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.OneButtonAlertDialog;
import com.smart.oem.client.MainApplication;
import com.smart.oem.client.bean.AuthorCodeBean;
import com.smart.oem.client.bean.EventMessage;
import com.smart.oem.client.bean.StatementNameRes;
import com.smart.oem.client.login.AgreementActivity;

import util.ToastUtils;

import app.databinding.ActivityAuthorCodeenterBinding;

import base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class AuthorCodeEnterActivity extends BaseActivity<ActivityAuthorCodeenterBinding, AuthorModule> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_author_codeenter;
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTitle.tvTitle.setText(getString(R.string.authori_code_use));
        binding.layoutTitle.imageBack.setOnClickListener(view -> onBackClick(view));
        // The agreement row appears only if this request returns at least one entry.
        viewModel.getGrantNameList();
        binding.confirmBtn.setOnClickListener(view -> onConfirmClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.grantAgreementData.observe(this, statementNameRes -> showAgreement(statementNameRes));
        viewModel.grantWithCodeData.observe(this, authorCodeBean -> onGrantWithCodeResult(authorCodeBean));
    }

    private void onGrantWithCodeResult(AuthorCodeBean authorCodeBean) {
        // A null bean gets the failure toast; on a network or server error AuthorModule posts
        // nothing and shows the server's message itself.
        if (authorCodeBean != null) {
            OneButtonAlertDialog.showDialog(this, getString(R.string.tip)
                    , "授权码使用成功，可返回首页查看设备。"
                    , false, getString(R.string.pay_back_to_main)
                    , () -> onGrantSuccess(authorCodeBean));
        } else {
            ToastUtils.showToast("授权码使用失败");
        }
    }

    private void onGrantSuccess(AuthorCodeBean authorCodeBean) {
        // Unlike the cancel screens, this refresh event carries the redeemed phone's number.
        EventBus.getDefault().post(new EventMessage<>(Constant.EVENT_REFRESH_INSTANCE, authorCodeBean.getPhoneNo()));
        MainApplication.getMainApplication().toMainActivity();
        finish();
    }

    private void onConfirmClick(View view) {
        boolean agreeAgreement = true;
        // The checkbox is enforced only while its row is visible. If no agreement was ever
        // delivered, confirmation goes ahead without it.
        if (binding.activityAuthorAgreementTip2Llyt.getVisibility() == View.VISIBLE
                && !binding.authorAgreementTip2Cb.isChecked()) {
            agreeAgreement = false;
        }
        if (!agreeAgreement) {
            ToastUtils.showToast("请先同意授权协议");
            return;
        }

        String code = binding.setCodeEdt.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("授权码不能为空");
            return;
        }
        // Codes of three characters or fewer are rejected: "abc" fails and "abcd" is sent. The
        // text is not trimmed, so spaces count.
        if (code.length()<=3) {
            ToastUtils.showToast("请输入正确授权码");
            return;
        }
        viewModel.grantWithCode(code);
    }

    private void showAgreement(StatementNameRes statementNameRes) {
        binding.activityAuthorAgreementTip2Llyt.setVisibility(View.VISIBLE);
        // Each delivery of the agreement resets the box, so consent must be given again.
        binding.authorAgreementTip2Cb.setChecked(false);
        String phoneAgreement2 = getString(R.string.author_agreement_tip2,statementNameRes.getTitle());
        SpannableString spannableString2 = new SpannableString(phoneAgreement2);
        // The link covers everything from index 5 to the end, leaving the first five characters
        // plain. The formatted text must be at least five characters long for setSpan to accept
        // the range.
        spannableString2.setSpan(createAgreementSpan(statementNameRes.getAgreementId()),5,phoneAgreement2.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        binding.activityAgreement2Tv.setMovementMethod(LinkMovementMethod.getInstance());
        binding.activityAgreement2Tv.setText(spannableString2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds a link that opens AgreementActivity with the given agreementId. It keeps the default
     * span styling from super and sets the text colour.
     */
    public final ClickableSpan createAgreementSpan(String agreementId) {

        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(AuthorCodeEnterActivity.this, AgreementActivity.class);
                intent.putExtra("agreementId",agreementId);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF03EB73"));
            }
        };
    }

}
