package com.smart.sdk;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * 云手机 SDK.
 */
public class CloudPhoneSdk extends BaseSdk {

    public CloudPhoneSdk(Activity activity) {
        super(activity);
    }

    /**
     * 预加载 SDK; 结果交给参数 loadCallback (SdkLoadCallback). tcp 硬解播放不需要下载动态库.
     */
    public static void load(Application application, Map params) {
        // Works on a copy; with null params there is no loadCallback, so nothing is reported.
        HashMap map = params == null ? new HashMap() : new HashMap(params);
        Object callback = map.get("loadCallback");
        try {
            preLoad(application, map);
        } catch (Exception e) {
            // Any exception from preLoad is reported once with code 60500001; a null message
            // arrives as the text "null".
            if (callback instanceof SdkLoadCallback) {
                ((SdkLoadCallback) callback).onLoadFail(60500001, String.valueOf(e.getMessage()));
            }
            return;
        }
        // Reached only when preLoad returned normally; a loadCallback of another type is ignored.
        if (callback instanceof SdkLoadCallback) {
            ((SdkLoadCallback) callback).onLoadSuccess();
        }
    }

    public void init(Map params) {
        initPhone(params == null ? new HashMap() : new HashMap(params));
    }

    public void start(String accessKey, String accessSecretKey) {
        startPhone(accessKey, accessSecretKey);
    }

    public void stop() {
        stopPhone();
    }
}
