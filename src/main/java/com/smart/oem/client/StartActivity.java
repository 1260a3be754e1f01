package com.smart.oem.client;

import android.content.Intent;
import android.text.TextUtils;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.demo.StartDemoActivity;
import com.smart.oem.client.vm.LoginViewModule;

import app.data.ApiClientManager;
import app.data.AppConfig;
import app.databinding.ActivityStartBinding;
import app.util.PrefsHelper;

import base.BaseActivity;

/**
 * 启动页：获取客户端安全数据（同时检查版本、加载协议名称），已登录进入主界面，否则进入体验页
 */
public class StartActivity extends BaseActivity<ActivityStartBinding, LoginViewModule> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void initData() {
        // 测试页切换并保存过的地址与商户号
        PrefsHelper prefs = PrefsHelper.getInstance(getApplicationContext());
        // Saved test values override AppConfig only when a URL was saved. The Retrofit client is
        // rebuilt before the secure-data request, so that request already goes to the saved host.
        if (!TextUtils.isEmpty(prefs.getString("url"))) {
            AppConfig.BASEURL = prefs.getString("url");
            AppConfig.openApiHost = prefs.getString("api");
            AppConfig.clientNo = prefs.getString("clientNo");
            ApiClientManager.getInstance().reSetRetrofitClient();
        }
        viewModel.getClientNoSecureData();
    }

    @Override
    public void initViewObservable() {
        viewModel.clientNoSecureData.observe(this, this::onClientNoSecureResult);
    }

    /**
     * Routes on any result, so a stored login still opens the main screen when the request fails.
     */
    private void onClientNoSecureResult(String result) {
        // Only the stored access token decides the route. Its validity is not checked here.
        String accessToken = PrefsHelper.getInstance(getApplicationContext()).getString("accessToken");
        if (TextUtils.isEmpty(accessToken)) {
            startActivity(new Intent(this, StartDemoActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // finish() keeps back navigation from returning to the start screen.
        finish();
    }
}
