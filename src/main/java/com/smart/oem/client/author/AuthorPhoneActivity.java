/*
 * Lets the user lend one cloud phone, found in DeviceManager by the "phoneNo" intent extra, for a
 * chosen number of days, either to a named account or through a generated code. initData fills the
 * header and both day fields, wires the two mode checkboxes that swap their panels and copy the
 * day value across, and asks the view model for the agreement name. confirmGrant checks the
 * visible day field against remainDays and calls grantToUser or createGrantCode on the view model.
 * The observers in initViewObservable either show the agreement row, or post a refresh event and
 * replace this screen with the detail or code screen.
 */
package com.smart.oem.client.author;

import com.smart.oem.client.Constant;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.bean.AuthorCodeBean;
import com.smart.oem.client.bean.EventMessage;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.bean.StatementNameRes;
import com.smart.oem.client.login.AgreementActivity;
import com.smart.oem.client.manager.DeviceManager;
import com.smart.oem.client.util.Util;

import app.databinding.ActivityAuthorPhoneBinding;
import util.ToastUtils;
import base.BaseActivity;
import org.greenrobot.eventbus.EventBus;

/**
 * 授权云手机 页面
 */
public class AuthorPhoneActivity extends BaseActivity<ActivityAuthorPhoneBinding, AuthorModule> {

    /**
     * Phone found for phoneNo; null when the lookup fails, in which case initData returns before
     * the confirm button gets its listener.
     */
    public InstancePhoneRes.InstancePhone instancePhone;

    public String phoneNo;
    /**
     * Whole days left on the phone, set once in initData; confirmGrant refuses any grant while it
     * is below 1 and caps the requested day count at it.
     */
    public long remainDays;


    @Override
    public int getLayoutId() {
        return R.layout.activity_author_phone;
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTitle.tvTitle.setText(getString(R.string.author_phone));
        binding.layoutTitle.imageBack.setOnClickListener(this::onBackClick);

        phoneNo = getIntent().getStringExtra("phoneNo");
        instancePhone = DeviceManager.getInstance().getDeviceInstanceBy(phoneNo);
        if (instancePhone == null) {
            ToastUtils.showToast("数据获取异常");
            binding.authorTypeAccountCb.setEnabled(false);
            binding.authorTypeCodeCb.setEnabled(false);
            // Returning here leaves both day fields empty, the confirm button without a listener
            // and the agreement name unrequested, so confirmGrant, which reads instancePhone,
            // cannot run.
            return;
        }

        binding.nameTv.setText(instancePhone.getPhoneName());
        binding.phoneIdTv.setText(instancePhone.getPhoneNo());
        // Integer division truncates, so a getRemainDay result of 600000 gives 6, and anything
        // under 86400 gives 0, which disables both modes below.
        remainDays = Util.getRemainDay(instancePhone.getExpireTime()) / 86400L;
        binding.remainTimeTv.setText("" + remainDays);
        // Only the checkboxes are disabled and setup goes on, so the page still fills in;
        // confirmGrant checks remainDays again.
        if (remainDays < 1) {
            binding.authorTypeAccountCb.setEnabled(false);
            binding.authorTypeCodeCb.setEnabled(false);
            ToastUtils.showToast("到期时间低于1天,不允许授权");
        }
        // The default is the smaller of 7 and remainDays: 30 days left gives 7, and 3 gives 3.
        long defaultDay = remainDays >= 7 ? 7 : remainDays;
        binding.setAuthorDayEdt.setText("" + defaultDay);
        binding.setAuthorDay2Edt.setText("" + defaultDay);

        binding.setAuthorDayEdt.setOnFocusChangeListener((v, hasFocus) -> onDayFocusChanged(v, hasFocus));
        binding.setAuthorDay2Edt.setOnFocusChangeListener((v, hasFocus) -> onDay2FocusChanged(v, hasFocus));
        binding.authorAccountEdt.setOnFocusChangeListener((v, hasFocus) -> onAccountFocusChanged(v, hasFocus));

        // Account mode starts checked, so confirmGrant reads setAuthorDayEdt until the user
        // switches modes.
        binding.authorTypeAccountCb.setChecked(true);
        binding.authorTypeAccountCb.setOnClickListener(this::selectAccountGrant);
        binding.authorTypeCodeCb.setOnClickListener(this::selectCodeGrant);
        // If grantAgreementData later emits, showAgreementTip reveals the agreement row, and
        // confirmGrant then requires its box to be ticked.
        viewModel.getGrantNameList();

        binding.confirmBtn.setOnClickListener(v -> confirmGrant(v));

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each emission shows the agreement row again with its checkbox cleared.
        viewModel.grantAgreementData.observe(this, this::showAgreementTip);
        viewModel.grantUserData.observe(this, bean -> {
            openAuthorDetail(bean);
        });
        viewModel.createGrantCodeData.observe(this, bean -> {
            openAuthorCode(bean);
        });
    }

    /**
     * 点击返回
     *
     * @param view
     */
    private void onBackClick(View view) {
        finish();
    }


    /**
     * 焦点改变
     *
     * @param hasFocus
     */
    private void onDayFocusChanged(View v, boolean hasFocus) {
        binding.setAuthorDayEdt.setBackgroundResource(hasFocus ? R.drawable.shape_ret_btn_main_str1_r8 : R.drawable.shape_ret_btn_grey_r8);
    }

    /**
     * 焦点改变
     *
     * @param hasFocus
     */
    private void onDay2FocusChanged(View v, boolean hasFocus) {
        binding.setAuthorDay2Edt.setBackgroundResource(hasFocus ? R.drawable.shape_ret_btn_main_str1_r8 : R.drawable.shape_ret_btn_grey_r8);
    }

    /**
     * 焦点改变
     *
     * @param hasFocus
     */
    private void onAccountFocusChanged(View v, boolean hasFocus) {
        binding.authorAccountEdt.setBackgroundResource(hasFocus ? R.drawable.shape_bg_greyf0f0f0_str1_main_r16 : R.drawable.shape_bg_greyf0f0f0_r16);
    }

    /**
     * 选择账户(好友)授权
     *
     * @param v
     */
    private void selectAccountGrant(View v) {
        // The day value is copied only when coming from the code panel, so the number the user
        // typed follows them across; choosing the mode that is already shown copies nothing.
        if (binding.authorCodePlaneLlyt.getVisibility() == View.VISIBLE) {
            String day = binding.setAuthorDay2Edt.getText().toString();
            binding.setAuthorDayEdt.setText(day);
        }
        binding.authorTypeAccountCb.setChecked(true);
        binding.authorTypeCodeCb.setChecked(false);
        binding.authorAccountPlaneLlyt.setVisibility(View.VISIBLE);
        binding.authorCodePlaneLlyt.setVisibility(View.GONE);
        // authorAccountLine2 is visible only while the code panel is shown.
        binding.authorAccountLine2.setVisibility(View.GONE);
    }

    /**
     * 选择生成授权码
     *
     * @param v
     */
    private void selectCodeGrant(View v) {
        // Mirror of selectAccountGrant: copies the account panel's day count into the code panel's
        // field before showing that panel.
        if (binding.authorAccountPlaneLlyt.getVisibility() == View.VISIBLE) {
            String day = binding.setAuthorDayEdt.getText().toString();
            binding.setAuthorDay2Edt.setText(day);
        }
        binding.authorTypeAccountCb.setChecked(false);
        binding.authorTypeCodeCb.setChecked(true);
        binding.authorAccountLine2.setVisibility(View.VISIBLE);
        binding.authorCodePlaneLlyt.setVisibility(View.VISIBLE);

        binding.authorAccountPlaneLlyt.setVisibility(View.GONE);
    }


    /**
     * 确认授权信息
     *
     * @param v
     */
    private void confirmGrant(View v) {
        String toastTxt;
        // The checks run in this order, and each failure shows one toast and stops: remaining
        // days, the agreement tick, an empty, non-numeric or zero day count, a day count above
        // remainDays, and then the request for the chosen mode.
        if (remainDays < 1) {
            toastTxt = "设备剩余时间低于1天,不允许授权";
            ToastUtils.showToast(toastTxt);
            return;
        }
        // The agreement tick is needed only after showAgreementTip has made its row visible.
        if (binding.activityAuthorAgreementTip2Llyt.getVisibility() == View.VISIBLE && !binding.authorAgreementTip2Cb.isChecked()) {
            toastTxt = "请先同意授权协议";
            ToastUtils.showToast(toastTxt);
            return;
        }
        // The day field of the mode that is shown is read, checked and reset.
        EditText dayEdt = binding.authorTypeCodeCb.isChecked() ? binding.setAuthorDay2Edt : binding.setAuthorDayEdt;
        String dayStr = dayEdt.getText().toString();
        if (TextUtils.isEmpty(dayStr)) {
            toastTxt = "授权使用天数不合法，请重新修改";
            ToastUtils.showToast(toastTxt);
            return;
        }
        int day;
        try {
            // Text such as "abc", or a number beyond int range, throws NumberFormatException and
            // is reported the same way as an empty field.
            day = Integer.parseInt(dayStr);
        } catch (Exception e) {
            toastTxt = "授权使用天数不合法，请重新修改";
            ToastUtils.showToast(toastTxt);
            return;
        }
        if (day == 0) {
            toastTxt = "授权使用天数不合法，请重新修改";
            ToastUtils.showToast(toastTxt);
            return;
        }
        // Example: with remainDays 5, entering 9 resets the field to 5 and sends nothing, so the
        // user must press confirm again.
        if (day > remainDays) {
            toastTxt = "授权使用天数不得大于云手机剩余天数";
            dayEdt.setText("" + remainDays);

            ToastUtils.showToast(toastTxt);
            return;
        }

        if (binding.authorTypeAccountCb.isChecked()) {
            String account = binding.authorAccountEdt.getText().toString();
            if (!TextUtils.isEmpty(account)) {
                // The day count is sent multiplied by 24 * 60 = 1440, so 7 days sends 10080; the
                // code-mode request below uses the same product.
                viewModel.grantToUser(account, day * 24 * 60, "0", instancePhone.getUserPhoneId());
            } else {
                toastTxt = "被授权账号不能为空";
                ToastUtils.showToast(toastTxt);
            }
            // An empty account only shows a toast; the return keeps the code branch from running
            // even though the account box is checked.
            return;
        }
        if (binding.authorTypeCodeCb.isChecked()) {
            viewModel.createGrantCode(day * 24 * 60, "0", "", instancePhone.getUserPhoneId());
            return;
        }
        // Reached only when neither mode checkbox is checked.
        toastTxt = "请先选择一种授权方式";
        ToastUtils.showToast(toastTxt);
    }

    /**
     * 显示授权协议信息
     *
     * @param res
     */
    private void showAgreementTip(StatementNameRes res) {
        binding.activityAuthorAgreementTip2Llyt.setVisibility(View.VISIBLE);
        binding.authorAgreementTip2Cb.setChecked(false);
        // The agreement title is formatted into the string resource, and the text from character 5
        // to the end becomes the clickable link.
        String str = getString(R.string.author_agreement_tip2, res.getTitle());
        SpannableString ss = new SpannableString(str);
        ClickableSpan span = createAgreementSpan(res.getAgreementId());
        ss.setSpan(span, 5, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        binding.activityAgreement2Tv.setMovementMethod(LinkMovementMethod.getInstance());
        binding.activityAgreement2Tv.setText(ss);
    }

    /**
     * Builds the link span for showAgreementTip: a tap opens AgreementActivity with the agreement
     * id in the "agreementId" extra, and the link is drawn in a fixed color over the default link
     * style set by super.
     */
    public final ClickableSpan createAgreementSpan(String agreementId) {

        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //去打开预览单条协议界面
                Intent intent = new Intent(AuthorPhoneActivity.this, AgreementActivity.class);
                intent.putExtra("agreementId", agreementId);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF03EB73"));
            }
        };
    }


    /**
     * 打开授权详情
     *
     * @param bean
     */
    private void openAuthorDetail(AuthorCodeBean bean) {
        // The refresh event goes out first so that EventBus subscribers to EVENT_REFRESH_INSTANCE
        // learn of the grant; finish() then removes this screen, so pressing Back on the detail
        // screen skips it.
        EventBus.getDefault().post(new EventMessage<>(Constant.EVENT_REFRESH_INSTANCE, ""));

        Intent intent = new Intent(AuthorPhoneActivity.this, AuthorDetailActivity.class);
        intent.putExtra("phoneNo", instancePhone.getPhoneNo());
        intent.putExtra("authorCodeBean", bean);
        startActivity(intent);
        finish();
    }

    /**
     * 打开授权码
     *
     * @param authorCode
     */
    private void openAuthorCode(AuthorCodeBean authorCode) {
        // A null result is ignored and the screen stays open, so the user can try again.
        if (authorCode != null) {
            EventBus.getDefault().post(new EventMessage<>(Constant.EVENT_REFRESH_INSTANCE, ""));

            Intent intent = new Intent(AuthorPhoneActivity.this, AuthorCodeActivity.class);
            intent.putExtra("phoneNo", instancePhone.getPhoneNo());
            intent.putExtra("authorCodeBean", authorCode);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
