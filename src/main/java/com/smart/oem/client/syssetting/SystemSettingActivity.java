/*
 * Settings screen that sends taps to authorization management, the login-device list, cache
 * clearing, the shooting-interval picker and logout. Logout takes two steps: a confirmation dialog
 * calls MineViewModule.logout, and only when logoutData emits does onLogoutData clear the stored
 * login and token data and open LoginActivity. The interval is kept in
 * Constant.SHOOT_TIME_INTERVAL in milliseconds, shown and picked in whole seconds, and saved to
 * preferences when it changes.
 */
package com.smart.oem.client.syssetting;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.databinding.ActivitySystemSettingBinding;

import app.util.PrefsHelper;
import util.ToastUtils;

import base.BaseActivity;
import base.BaseApplication;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.TwoButtonAlertDialog;
import com.smart.oem.client.Constant;
import com.smart.oem.client.MainApplication;
import com.smart.oem.client.author.AuthorManageActivity;
import com.smart.oem.client.dialog.ShootTimeListAlertDialog;
import com.smart.oem.client.index.MineViewModule;
import com.smart.oem.client.login.LoginActivity;

import cache.CacheUtils;

import app.data.AppConfig;

public class SystemSettingActivity extends BaseActivity<ActivitySystemSettingBinding, MineViewModule> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_setting;
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTitle.tvTitle.setText(getString(R.string.system_setting));
        binding.layoutTitle.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.llytAuthorizationManagement.setOnClickListener(this::onAuthorManageClick);
        // Integer division drops any fraction, so an interval of 2500 ms is shown as 2秒.
        binding.tvShotRate.setText(Constant.SHOOT_TIME_INTERVAL/1000+"秒");
        binding.llytShotRate.setOnClickListener(this::onShotRateClick);
        binding.llytLoginManager.setOnClickListener(this::onLoginManagerClick);
        binding.llytCache.setOnClickListener(this::onCacheClick);
        binding.llytLogout.setOnClickListener(this::onLogoutClick);
    }

    private void onLogoutClick(View v) {
        TwoButtonAlertDialog.showDialog(this, getString(R.string.mine_logout), getString(R.string.mine_logout_tip), this::doLogout);
    }

    private void doLogout() {
        viewModel.logout();
    }

    private void onLogoutData(String msg) {
        // Runs only after the logout call reports back. finishAllActivity and both clear calls
        // come before LoginActivity is started, and then this screen finishes as well.
        MainApplication.getMainApplication().finishAllActivity();
        Constant.clearLoginData();
        AppConfig.clearTokenData();
        Log.e("TAG", "initData: logoutData"+msg);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void onCacheClick(View view) {
        // The success toast is shown as soon as clearCache returns.
        CacheUtils.clearCache(this);
        ToastUtils.showToast(getString(R.string.mine_cache_suc));
    }

    private void onLoginManagerClick(View view) {
        startActivity(new Intent(this, LoginDeviceManagerActivity.class));
    }

    /**
     * Kept so that applyShootInterval can read chooseTime from the dialog that onShotRateClick
     * opened; it is assigned only when that dialog is shown.
     */
    public ShootTimeListAlertDialog shootTimeDialog;
    private void onShotRateClick(View view) {
        shootTimeDialog = ShootTimeListAlertDialog.showDialog(this,Constant.SHOOT_TIME_INTERVAL/1000,this::applyShootInterval);
    }

    private void applyShootInterval() {
        // chooseTime is in seconds. Choosing 5 stores 5000 ms in Constant, saves 5000 under
        // shoot_interval and relabels the row as 5秒.
        Constant.SHOOT_TIME_INTERVAL = shootTimeDialog.chooseTime*1000;
        PrefsHelper.getInstance(BaseApplication.getApplication()).saveInteger("shoot_interval", Constant.SHOOT_TIME_INTERVAL);
        binding.tvShotRate.setText(Constant.SHOOT_TIME_INTERVAL/1000+"秒");
    }

    private void onAuthorManageClick(View v) {
        startActivity(new Intent(this, AuthorManageActivity.class));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.logoutData.observe(this,this::onLogoutData);
    }
}
