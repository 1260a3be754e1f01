package com.smart.oem.client.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.Constant;
import com.smart.oem.client.MainActivity;
import com.smart.oem.client.account.AccountManageDialog;
import com.smart.oem.client.bean.AccountBean;
import com.smart.oem.client.bean.StatementNameRes;
import com.smart.oem.client.view.ProtocolAgreementDialog;
import com.smart.oem.client.vm.LoginViewModule;

import account.manage.SelectListener;

import app.databinding.LoginBinding;
import app.price.Base64Util;

import util.ToastUtils;
import app.util.VerifyCodeTimer;

import base.BaseActivity;

/**
 * 登录：手机号+验证码（默认）或手机号+密码
 */
public class LoginActivity extends BaseActivity<LoginBinding, LoginViewModule> implements SelectListener {
    /**
     * 从账号管理添加账号时为 "AccountManage"，登录成功后返回结果 10008
     */
    public String from;
    /**
     * Starts true, so the code form shows first. Choosing a saved account that has a password sets
     * it to false.
     */
    public boolean codeLogin = true;
    public boolean showPwd = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initParam() {
        // Null when the activity starts without the extra; a successful login then opens
        // MainActivity.
        from = getIntent().getStringExtra("from");
    }

    @Override
    public void initData() {
        binding.layoutTitle.imageBack.setOnClickListener(this::onBackClick);
        binding.activityGetCodeTv.setOnClickListener(this::onGetCodeClick);
        binding.activityLoginBtn.setOnClickListener(this::onLoginClick);
        // The row, its label and its icon all toggle the login type.
        binding.llSwitch.setOnClickListener(this::onSwitchClick);
        binding.activityLoginTypeTv.setOnClickListener(this::onSwitchClick);
        binding.activityLoginSwitchIv.setOnClickListener(this::onSwitchClick);
        binding.ivEyes.setOnClickListener(this::onEyesClick);
        binding.ivClear.setOnClickListener(this::onClearClick);
        binding.ivPwdClear.setOnClickListener(this::onPwdClearClick);
        binding.activityForgetPwdTv.setOnClickListener(this::onForgetPwdClick);
        binding.ivSelect.setOnClickListener(this::onSelectAccountClick);
        binding.activityLoginPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        setUpAgreement();
        showLoginType();
    }

    @Override
    public void initViewObservable() {
        viewModel.codeData.observe(LoginActivity.this, this::onCodeResult);
        viewModel.loginSucData.observe(this, this::onLoginResult);
    }

    public VerifyCodeTimer countDownTimer;

    /**
     * The button is enabled again on every result; the countdown only starts for status 1, the
     * login code.
     */
    private void onCodeResult(Integer codeStatus) {
        binding.activityGetCodeTv.setEnabled(true);
        // 1：登录的验证码
        if (Constant.SMS_LOGIN == codeStatus) {
            // 60 seconds, counted down in 1-second ticks on the get-code button.
            countDownTimer = new VerifyCodeTimer(binding.activityGetCodeTv, 60000L, 1000L);
            countDownTimer.start();
        }
    }

    /**
     * A null result is a failed login, whose reason the view model has already shown.
     */
    private void onLoginResult(String result) {
        if (result == null) {
            return;
        }
        // The constant is compared against from, so a null from falls through to MainActivity.
        if ("AccountManage".equals(from)) {
            setResult(10008);
        } else {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
        }
        finish();
    }

    /**
     * 协议名称来自启动时加载的 Constant.STATEMENT_NAME_LIST，点击打开协议内容
     */
    private void setUpAgreement() {
        // The tip is formatted with an empty argument, and the titles are appended after it.
        SpannableStringBuilder agreement = new SpannableStringBuilder(getString(R.string.author_agreement_tip2, ""));
        // Null before the names have loaded. The tip then shows without links.
        if (Constant.STATEMENT_NAME_LIST != null) {
            for (StatementNameRes statement : Constant.STATEMENT_NAME_LIST) {
                // Each span covers the title together with its brackets, from start to the current
                // end.
                int start = agreement.length();
                agreement.append("《").append(statement.getTitle()).append("》");
                agreement.setSpan(getAgreementSpan(statement.getAgreementId()), start, agreement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        binding.activityAgreementTv.setText(agreement);
        // Without LinkMovementMethod the spans would be drawn but would not respond to taps.
        binding.activityAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private ClickableSpan getAgreementSpan(String agreementId) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, AgreementActivity.class);
                intent.putExtra("agreementId", agreementId);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Calling super first keeps the link underline; only the colour is replaced.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF03EB73"));
            }
        };
    }

    /**
     * 验证码登录显示验证码输入，密码登录显示密码输入和忘记密码
     */
    private void showLoginType() {
        binding.activityLoginCodeCyt.setVisibility(codeLogin ? View.VISIBLE : View.GONE);
        binding.activityLoginPwdClt.setVisibility(codeLogin ? View.GONE : View.VISIBLE);
        binding.activityForgetPwdTv.setVisibility(codeLogin ? View.GONE : View.VISIBLE);
        // The label changes with the mode. In password mode it is a fixed literal rather than a
        // resource.
        binding.activityLoginTypeTv.setText(codeLogin ? getString(R.string.lbl_activity_login_type_tv) : "验证码登录");
    }

    private void onSwitchClick(View view) {
        codeLogin = !codeLogin;
        showLoginType();
    }

    private void onEyesClick(View view) {
        showPwd = !showPwd;
        binding.ivEyes.setSelected(showPwd);
        binding.activityLoginPwdEdt.setTransformationMethod(showPwd
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Puts the cursor back at the end after the transformation changes.
        binding.activityLoginPwdEdt.setSelection(binding.activityLoginPwdEdt.getText().length());
    }

    private void onClearClick(View view) {
        binding.activityPhoneNumEdt.setText("");
    }

    private void onPwdClearClick(View view) {
        binding.activityLoginPwdEdt.setText("");
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onForgetPwdClick(View view) {
        startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
    }

    private void onSelectAccountClick(View view) {
        new AccountManageDialog(binding.activityPhoneNumEdt.getText().toString().trim(), this)
                .show(getSupportFragmentManager(), "AccountManageDialog");
    }

    /**
     * 选中保存的账号：填入手机号，保存过密码的填入密码并切到密码登录
     */
    @Override
    public void selected(AccountBean account) {
        binding.activityPhoneNumEdt.setText(account.getMobile());
        // Cleared first so a password from the previously chosen account never stays with this
        // one.
        binding.activityLoginPwdEdt.setText("");
        // Without a saved password, the current login mode is kept.
        if (!TextUtils.isEmpty(account.getPwd())) {
            // Saved passwords are stored encoded and are decoded with Base64Util before filling
            // the field.
            binding.activityLoginPwdEdt.setText(Base64Util.decode(account.getPwd()));
            codeLogin = false;
            showLoginType();
        }
    }

    /**
     * 删除账号后，列表中的第一个账号填入
     */
    @Override
    public void lastFirst(Integer location, AccountBean accountBean) {
        selected(accountBean);
    }

    @Override
    public void clear() {
        binding.activityPhoneNumEdt.setText("");
        binding.activityLoginPwdEdt.setText("");
    }

    private void onGetCodeClick(View view) {
        String tel = binding.activityPhoneNumEdt.getText().toString().trim();
        if (tel.isEmpty()) {
            ToastUtils.showToast(getString(R.string.login_input_phone));
            return;
        } else if (tel.length() != 11) {
            ToastUtils.showToast(getString(R.string.login_toast_phone_incorrect_tip));
            return;
        }
        // Disabled until onCodeResult to stop repeated requests.
        binding.activityGetCodeTv.setEnabled(false);
        // Asks for a login code. onCodeResult starts the countdown only for this type.
        viewModel.getCode(tel, Constant.SMS_LOGIN);
    }

    /**
     * Without the agreement ticked the agreement dialog is shown; agreeing ticks it and logs in.
     */
    private void onLoginClick(View view) {
        String phoneNum = binding.activityPhoneNumEdt.getText().toString().trim();
        // Trimmed, so leading or trailing spaces in a password are dropped before it is sent.
        String pwd = binding.activityLoginPwdEdt.getText().toString().trim();
        String code = binding.activityLoginCodeEdt.getText().toString().trim();
        // The checks stop at the first failure, so only one toast shows.
        if (phoneNum.isEmpty()) {
            ToastUtils.showToast(getString(R.string.login_input_phone));
            return;
        } else if (phoneNum.length() != 11) {
            ToastUtils.showToast(getString(R.string.login_toast_phone_incorrect_tip));
            return;
        } else if (codeLogin && code.isEmpty()) {
            ToastUtils.showToast(getString(R.string.login_toast_input_code));
            return;
        } else if (!codeLogin && pwd.isEmpty()) {
            ToastUtils.showToast(getString(R.string.login_toast_input_pwd));
            return;
        }
        if (!binding.activityAgreementCb.isChecked()) {
            // The fields were read before the dialog opened, so edits made while it is open are
            // not used.
            ProtocolAgreementDialog.showDialog(this, () -> {
                binding.activityAgreementCb.setChecked(true);
                login(phoneNum, pwd, code);
            });
            return;
        }
        login(phoneNum, pwd, code);
    }

    /**
     * codeLogin picks the call. The credential that is not used is passed in but ignored.
     */
    public final void login(String phoneNum, String pwd, String code) {
        if (codeLogin) {
            viewModel.verifyCodeLogin(phoneNum, code);
        } else {
            viewModel.loginPwd(phoneNum, pwd);
        }
    }
}
