package com.smart.oem.sdk.plus.ui.utils;

import com.smart.oem.sdk.plus.ui.exception.ApiError;

public class AssertUtils {

    /**
     * Logs the error when the condition holds (the caller has no callback to report it to).
     */
    public static void isTrue(boolean condition, ApiError error) {
        // Never throws, so the caller goes on past a failed check.
        if (condition) {
            SdkLogger.e("AssertUtils", "code={},msg={}", error.getCode(), error.getMessage());
        }
    }
}
