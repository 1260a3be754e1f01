/*
 * Lets a signed-in user set a new password confirmed by an SMS code, showing the masked phone
 * number and account id. A code request disables the button until codeData returns, and a
 * 60-second countdown starts only for the password code type. Submitting validates the fields
 * locally before calling modifyPwd. Any value posted to modifyPwdData clears login data, closes
 * every activity and opens the login screen.
 */
package com.smart.oem.client.mine;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.Constant;
import com.smart.oem.client.MainApplication;
import com.smart.oem.client.login.LoginActivity;
import com.smart.oem.client.vm.LoginViewModule;

import app.data.AppConfig;

import util.ToastUtils;
import app.util.VerifyCodeTimer;
import app.databinding.ActivityResetPasswordBinding;
import base.BaseActivity;

/**
 * 修改、设置密码
 */

public class ModifyPwdActivity extends BaseActivity<ActivityResetPasswordBinding, LoginViewModule> {

    public VerifyCodeTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void initData() {
        super.initData();
        paddingStatusBar(R.id.tv_status_bar);
        binding.layoutTitle.tvTitle.setText(getString(R.string.mine_pwd_set));
        binding.layoutTitle.imageBack.setOnClickListener(this::onBackClick);
        String phoneNum = "";
        // Same masking as the phone screen: 12345678901 shows as 123****8901, and four characters
        // or fewer leave the label empty.
        if (Constant.phoneNum.length() > 4) {
            byte[] array = Constant.phoneNum.getBytes();
            int phoneNumLength = Constant.phoneNum.length();
            for (int i = 3; i < phoneNumLength - 4; i++) {
                array[i] = '*';
            }
            phoneNum = new String(array);
        }
        binding.phoneNumTv.setText(phoneNum);
        binding.getCodeTv.setOnClickListener(this::sendVerifyCode);
        binding.accountIdTv.setText(getString(R.string.mine_pwd_change_account_id) + Constant.userNo);
        viewModel.codeData.observe(this, this::onSendCodeResult);
        binding.confirmBtn.setOnClickListener(this::submitNewPassword);

        viewModel.modifyPwdData.observe(this, this::returnToLogin);
    }

    /**
     * 返回登录页面
     */
    private void returnToLogin(String modifyPwdData) {
        // 清除token
        AppConfig.clearTokenData();
        Constant.clearLoginData();
        // 关闭所有页面
        MainApplication.getMainApplication().finishAllActivity();
        // The posted value is only logged; reaching this observer is itself taken as success.
        Log.e("TAG", "initData: modifyPwdData" + modifyPwdData);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void sendVerifyCode(View view) {
        binding.getCodeTv.setEnabled(false);
        // Requests a code for the signed-in account rather than a typed number, so no phone field
        // is read here.
        viewModel.getLoggingVerifyCode(Constant.UPDATE_PWD);
    }

    private void onSendCodeResult(Integer codeType) {
        binding.getCodeTv.setEnabled(true);
        // The button is re-enabled for any result, but the countdown starts only when the result
        // carries the password-change code type.
        if (Constant.UPDATE_PWD == codeType) {
            countDownTimer = new VerifyCodeTimer(binding.getCodeTv, 60000, 1000);
            countDownTimer.start();
        }
    }

    // 提交修改密码
    private void submitNewPassword(View view) {
        String verifyCode = binding.codeEdt.getText().toString().trim();
        String newPwd = binding.newPwdEdt.getText().toString().trim();
        String pwdAgain = binding.pwdAgainEdt.getText().toString().trim();
        // Checks run in this order and stop at the first failure: empty code, code longer than six
        // characters, either password empty, passwords differing, then the isNumberLetter rule.
        // All three values are trimmed first, so spaces around a password are dropped.
        if (verifyCode.isEmpty()) {
            ToastUtils.showToast(getString(R.string.mine_pwd_code_notnull));
            return;
        }
        if (verifyCode.length() > 6){
            ToastUtils.showToast(getString(R.string.mine_pwd_code_not_confirm));
            return;
        }
        if (newPwd.isEmpty()) {
            ToastUtils.showToast(getString(R.string.mine_pwd_notnull));
            return;
        }
        if (pwdAgain.isEmpty()) {
            ToastUtils.showToast(getString(R.string.mine_pwd_notnull));
            return;
        }
        if (!newPwd.equals(pwdAgain)) {
            ToastUtils.showToast(getString(R.string.mine_pwd_not_same));
            return;
        }
        if (!ToastUtils.isNumberLetter(newPwd)) {
            ToastUtils.showToast(getString(R.string.mine_pwd_illegar));
            return;
        }
        viewModel.modifyPwd(newPwd, verifyCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Stops the countdown so it no longer updates the code button after the screen is
            // gone.
            countDownTimer.cancel();
        }
    }
}
