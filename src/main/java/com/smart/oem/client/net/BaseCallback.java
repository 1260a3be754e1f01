package com.smart.oem.client.net;

import com.smart.oem.client.MainApplication;

import app.util.LogUtils;

import callback.PublicCallback;

/**
 * The app's request callback: errors are logged, and a 401 that survives the token refresh ends
 * the login.
 */
public abstract class BaseCallback<T> extends PublicCallback<T> {

    @Override
    public void onError(Throwable throwable) {
        LogUtils.e("BaseCallback", "onError: " + throwable);
    }

    @Override
    public void codeHandle(int code) {
        if (code == 401) {
            MainApplication.getMainApplication().toLogin();
        }
    }
}
