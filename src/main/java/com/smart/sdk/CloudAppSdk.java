package com.smart.sdk;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * 云游戏 (云应用) SDK.
 */
public class CloudAppSdk extends BaseSdk {

    public CloudAppSdk(Activity activity) {
        super(activity);
    }

    public static void load(Application application, Map params) {
        // Loading is shared with CloudPhoneSdk, including its loadCallback handling.
        CloudPhoneSdk.load(application, params);
    }

    public void init(Map params) {
        // Works on a copy, so later changes by the caller don't reach the setup; null becomes an
        // empty map.
        initGame(params == null ? new HashMap<String, Object>() : new HashMap<String, Object>(params));
    }

    public void start(String accessKey, String accessSecretKey) {
        startGame(accessKey, accessSecretKey);
    }
}
