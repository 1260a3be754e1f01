package com.smart.oem.client.login;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.bean.StatementRes;
import com.smart.oem.client.vm.LoginViewModule;

import app.databinding.AgreementBinding;

import base.BaseActivity;

public class AgreementActivity extends BaseActivity<AgreementBinding, LoginViewModule> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initData() {
        super.initData();
        paddingStatusBar(R.id.tv_status_bar);
        getIntent().getStringExtra("statementType");
        String agreementId = getIntent().getStringExtra("agreementId");
        binding.layoutTitle.tvTitle.setText(getString(R.string.user_agreement));
        binding.layoutTitle.tvTitle.setVisibility(View.GONE);
        binding.layoutTitle.imageBack.setOnClickListener(this::onBackClick);
        viewModel.getStatementContent(agreementId,

                getString(R.string.company_copyright), getString(com.umeng.umzid.R.string.app_name));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.statementResData.observe(this, this::showStatement);
    }

    /**
     * Each field is applied only when non-empty, so a reply without a title or content leaves that
     * view's current text. Content is parsed as HTML with no image getter and no tag handler.
     */
    private void showStatement(StatementRes stmt) {
        if (stmt != null) {
            if (!TextUtils.isEmpty(stmt.getTitle())) {
                binding.agreementTitleTv.setText(stmt.getTitle());
            }
            if (!TextUtils.isEmpty(stmt.getContent())) {
                Spanned spanned = Html.fromHtml(stmt.getContent(), null, null);
                binding.agreementTv.setText(spanned);
            }
        }

    }

    private void onBackClick(View view) {
        finish();
    }
}
