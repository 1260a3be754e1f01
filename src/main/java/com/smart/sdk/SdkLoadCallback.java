package com.smart.sdk;

/**
 * SDK 加载结果.
 */
public interface SdkLoadCallback {
    void onLoadSuccess();

    /**
     * CloudPhoneSdk.load reports any preLoad exception here with code 60500001.
     */
    void onLoadFail(int code, String msg);
}
