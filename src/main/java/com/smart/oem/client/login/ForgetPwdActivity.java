/*
 * Resets a password by phone. The code button checks for an 11-character number, disables itself
 * and requests a code; when codeData reports the reset-code status, a countdown starts. Confirm
 * validates the phone, the new password and the code before calling forgotPasswd, and any
 * forgotPasswdResult closes the screen. Title taps feed a counter that, past ten, lets the phone
 * text "888888" open TestActivity instead.
 */
package com.smart.oem.client.login;

import com.smart.oem.client.Constant;
import android.content.Intent;
import android.view.View;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.vm.LoginViewModule;

import app.databinding.ForgetPasswordBinding;

import util.ToastUtils;
import app.util.VerifyCodeTimer;

import base.BaseActivity;

public class ForgetPwdActivity extends BaseActivity<ForgetPasswordBinding, LoginViewModule> {
    public int titleClickCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initData() {
        binding.layoutTitle.tvTitle.setText(getString(R.string.login_forget_pwd));
        binding.layoutTitle.imageBack.setOnClickListener(this::onBackClick);
        binding.activityGetCodeTv.setOnClickListener(this::onGetCodeClick);
        binding.activityConfirmBtn.setOnClickListener(this::onConfirmClick);
        binding.layoutTitle.tvTitle.setOnClickListener(this::onTitleClick);

    }

    @Override
    public void initViewObservable() {
        viewModel.codeData.observe(ForgetPwdActivity.this, this::onCodeResult);
        viewModel.forgotPasswdData.observe(this, this::onForgotPasswdResult);
    }


    public VerifyCodeTimer countDownTimer;

    private void onCodeResult(Integer codeStatus) {
        // Re-enabled for any status, since onGetCodeClick disabled it. The timer starts only for
        // Constant.RESET_PWD and is given 60000 ms in total with 1000 ms steps.
        binding.activityGetCodeTv.setEnabled(true);
        // 4：找回密码的验证码
        if (Constant.RESET_PWD == codeStatus) {
            countDownTimer = new VerifyCodeTimer(binding.activityGetCodeTv, 60000L, 1000L);
            countDownTimer.start();
        }
    }

    private void onTitleClick(View view) {
        titleClickCount++;
    }

    /**
     * Closes the screen whatever Boolean arrives, false included.
     */
    private void onForgotPasswdResult(Boolean isSuc) {
        finish();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onGetCodeClick(View view) {
        // Length is counted after trimming only the ends, so "138 0000 0000" with inner spaces (13
        // characters) is rejected, while any 11 characters pass.
        String tel = binding.activityPhoneNumEdt.getText().toString().trim();
        if (tel.isEmpty()) {
            ToastUtils.showToast(getString(R.string.login_input_phone));
            return;
        } else if (tel.length() != 11) {
            ToastUtils.showToast(getString(R.string.login_toast_phone_incorrect_tip));
            return;
        }
        // Disabled until onCodeResult answers, so repeated taps cannot fire several code requests.
        binding.activityGetCodeTv.setEnabled(false);
        viewModel.getCode(tel, Constant.RESET_PWD);
    }

    private void onConfirmClick(View view) {
        String phoneNum = binding.activityPhoneNumEdt.getText().toString().trim();
        // Needs more than ten title taps, meaning the eleventh onward, plus the exact phone text
        // "888888". The counter resets, so the next use needs the taps again; any other input
        // falls through to normal submission.
        if (titleClickCount > 10) {
            if ("888888".equals(phoneNum)) {
                titleClickCount = 0;
                startActivity(new Intent(ForgetPwdActivity.this, TestActivity.class));
                return;
            }
        }
        submitForgotPassword();
    }

    /**
     * Checks run in order: phone empty, phone length 11, password empty, code empty, then
     * ToastUtils.isNumberLetter on the password. The first failing check toasts and stops, and
     * only input passing all of them reaches forgotPasswd.
     */
    public final void submitForgotPassword() {
        String phoneNum = binding.activityPhoneNumEdt.getText().toString().trim();
        String newPwd = binding.activityNewPwdEdt.getText().toString().trim();
        String code = binding.activityForgetCodeEdt.getText().toString().trim();
        if (phoneNum.isEmpty()) {
            ToastUtils.showToast(getString(R.string.login_input_phone));
            return;
        } else if (phoneNum.length() != 11) {
            ToastUtils.showToast(getString(R.string.login_toast_phone_incorrect_tip));
            return;
        } else if (newPwd.isEmpty()) {
            ToastUtils.showToast(getString(R.string.login_toast_input_pwd));
            return;
        } else if (code.isEmpty()) {
            ToastUtils.showToast(getString(R.string.login_toast_input_code));
        } else {
            if (!ToastUtils.isNumberLetter(newPwd)) {
                ToastUtils.showToast(getString(R.string.mine_pwd_illegar));
                return;
            }
            viewModel.forgotPasswd(phoneNum, code, newPwd);

        }
    }
}
