package com.smart.log;

import android.util.Log;

/**
 * SDK 日志工具: tag 缺省时用 "SmartSdk"; 整数 tag 是模块号, 拼在 tag 后面.
 */
public class SmartLog {
    private static final String TAG = "SmartSdk";

    public static void i(String msg) {
        // String.valueOf logs a null message as the text "null" rather than passing null to Log.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(int module, String msg) {
        // The module number is appended to the tag, so module 3 logs under "SmartSdk-3".
        Log.d(TAG + "-" + module, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void ex(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }
}
