/*
 * Adds authentication, device and tenant headers to every outgoing OkHttp request, reading them
 * from static AppConfig fields. When the access token or tenant id is empty, it first copies saved
 * values from preferences into AppConfig, so later requests skip those reads. The request is then
 * rebuilt from the original and passed down the chain.
 */
package com.smart.oem.basemodule.net;

import android.text.TextUtils;

import app.util.PrefsHelper;
import util.ToastUtils;
import base.BaseApplication;
import app.data.AppConfig;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述：统一拦截请求添加请求头信息  token version 等
 */
public class BaseInterceptor implements Interceptor {
    public BaseInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Headers headers = request.headers();

        // A caller-supplied Authorization header stops the bearer token below from being added, so
        // a request can carry its own credentials.
        String oaheader = headers.get("Authorization");
        String userAgent = headers.get("USERAGENT");

        Request.Builder builder = request.newBuilder();
        // Preferences are read only while the access token is empty. The refresh token is cached
        // alongside it but not sent by this interceptor.
        if (TextUtils.isEmpty(AppConfig.accessToken)) {
            String login_accessToken = PrefsHelper.getInstance(BaseApplication.getApplication()).getString("accessToken");
            String refreshToken = PrefsHelper.getInstance(BaseApplication.getApplication()).getString("refreshToken");

            if (!TextUtils.isEmpty(login_accessToken)) {
                AppConfig.accessToken = login_accessToken;
            }

            if (!TextUtils.isEmpty(refreshToken)) {
                AppConfig.refreshToken = refreshToken;
            }
        }
        if (!TextUtils.isEmpty(AppConfig.accessToken) && oaheader == null) {
            //token
            builder.addHeader("Authorization", "Bearer " + AppConfig.accessToken);
        }
        //androidUid
        String androidUid = TextUtils.isEmpty(AppConfig.Oaid)
                ? ToastUtils.getAndroidUid() : AppConfig.Oaid;
        if (!TextUtils.isEmpty(androidUid)) {
            builder.addHeader("cuid", androidUid);
        }
        // The value of the custom USERAGENT header is copied into User-Agent; the builder keeps
        // the original USERAGENT header as well.
        if (!TextUtils.isEmpty(userAgent)) {
            builder.addHeader("User-Agent", userAgent);
        }

        builder.addHeader("version", AppConfig.APP_VERSIONNAME);

        // Client id is reloaded only when tenant id is empty, so a stored client id is not re-read
        // once tenant id is set.
        if (TextUtils.isEmpty(AppConfig.tenantId)) {
            String login_tenantId = PrefsHelper.getInstance(BaseApplication.getApplication()).getString("tenantId");
            String login_clientId = PrefsHelper.getInstance(BaseApplication.getApplication()).getString("clientId");
            if (!TextUtils.isEmpty(login_tenantId)) {
                AppConfig.tenantId = login_tenantId;
            }
            if (!TextUtils.isEmpty(login_clientId)) {
                AppConfig.clientId = login_clientId;
            }
        }
        if (!TextUtils.isEmpty(AppConfig.tenantId)) {
            //租户Id
            builder.addHeader("tenant-id", AppConfig.tenantId);
        }

        if (!TextUtils.isEmpty(AppConfig.clientId)) {
            //客户端Id
            builder.addHeader("client-id", AppConfig.clientId);
        }

        return chain.proceed(builder.build());
    }
}
