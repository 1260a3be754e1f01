/*
 * Lets the signed-in user close their account after confirming a one-time code sent to the stored
 * phone number. Getting a code is gated by a phone-number check and a warning dialog, whose text
 * depends on whether the user still has devices. Confirming the dialog asks the view model for a
 * code. The view model reports back through two live-data streams: one starts a 60-second resend
 * countdown, the other signals that the account was closed and triggers a full logout to the login
 * screen.
 */
package com.smart.oem.client.mine;

import android.content.Intent;
import android.view.View;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.TwoButtonAlertDialog;
import com.smart.oem.client.Constant;
import com.smart.oem.client.MainApplication;
import com.smart.oem.client.login.LoginActivity;
import com.smart.oem.client.manager.DeviceManager;
import com.smart.oem.client.vm.LoginViewModule;

import app.data.AppConfig;

import app.util.PrefsHelper;
import util.ToastUtils;
import app.util.VerifyCodeTimer;

import app.databinding.AccountCancelBinding;

import base.BaseActivity;

public class AccountCancelActivity extends BaseActivity<AccountCancelBinding, LoginViewModule> {

    /**
     * Created only after the view model reports a close-user code request, so it stays null until
     * then; onDestroy checks for null before cancelling it.
     */
    public VerifyCodeTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_cancel;
    }

    @Override
    public void initData() {
        super.initData();
        paddingStatusBar(R.id.tv_status_bar);
        binding.layoutTitle.tvTitle.setText(getString(R.string.mine_account_cancel));
        binding.layoutTitle.imageBack.setOnClickListener(this::onBackClick);

        // Mask the middle digits of the phone number
        String phoneNum = "";
        // Each byte from index 3 up to length minus 4 is replaced with byte 42, keeping the first
        // three and last four bytes. For an 11-digit number, indices 3 to 6 are masked. A number
        // of 4 or fewer characters shows as empty text, and one of 5 to 7 characters has nothing
        // masked.
        if (Constant.phoneNum.length() > 4) {
            byte[] phones = Constant.phoneNum.getBytes();
            for (int i = 3; i < Constant.phoneNum.length() - 4; i++) {
                phones[i] = 42;
            }
            phoneNum = new String(phones);
        }
        binding.phoneNumTv.setText(phoneNum);

        binding.accountIdTv.setText(getString(R.string.mine_pwd_change_account_id) + Constant.userNo);

        binding.getCodeTv.setOnClickListener(this::onGetCodeClick);
        // The view model emits the type of code request that succeeded, so the countdown handler
        // can ignore other request types.
        viewModel.codeData.observe(this, this::startCodeCountdown);

        binding.confirmBtn.setOnClickListener(this::onConfirmClick);
        // Any value on this stream means the close succeeded; the string itself is not used.
        viewModel.closeUserData.observe(this, this::onAccountClosed);
    }

    private void onAccountClosed(String s) {
        // Clears stored preferences, every open activity, in-memory login data and tokens before
        // opening the login screen, so nothing from the closed account is left behind.
        PrefsHelper.getInstance(this).clearPre();
        MainApplication.getMainApplication().finishAllActivity();
        Constant.clearLoginData();
        AppConfig.clearTokenData();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onGetCodeClick(View view) {
        if (Constant.phoneNum.isEmpty()) {
            ToastUtils.showToast(getString(R.string.login_input_phone));
            return;
        }
        // Only an 11-character number passes; an empty number gets its own, earlier message.
        if (Constant.phoneNum.length() != 11) {
            ToastUtils.showToast(getString(R.string.login_toast_phone_incorrect_tip));
            return;
        }
        String message;
        message = getString(R.string.mine_account_cancel_tip_1);
        // Users who still have devices see the second warning text instead of the first.
        if (DeviceManager.getInstance().getDeviceCount() > 0) {
            message = getString(R.string.mine_account_cancel_tip_2);
        }
        TwoButtonAlertDialog.showDialog(this, getString(R.string.mine_account_cancel), message, this::requestVerifyCode);
    }

    private void requestVerifyCode() {
        viewModel.getLoggingVerifyCode(Constant.CLOSE_USER);
    }

    private void startCodeCountdown(Integer type) {
        if (Constant.CLOSE_USER == type) {
            // Runs for 60000 ms in 1000 ms steps on the get-code view, that is, 60 one-second
            // ticks.
            countDownTimer = new VerifyCodeTimer(binding.getCodeTv, 60000L, 1000L);
            countDownTimer.start();
        }
    }

    private void onConfirmClick(View view) {
        String code = binding.codeEdt.getText().toString().trim();
        // The typed code is trimmed first, so a code of only spaces counts as empty and no close
        // request is sent.
        if (code.isEmpty()) {
            ToastUtils.showToast(getString(R.string.mine_pwd_code_notnull));
            return;
        }
        viewModel.closeUser(code);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }
}
