package com.smart.oem.sdk.plus.ui.exception;

/**
 * Errors in how the SDK is called; the code is the constant's name read as digits (6_05_05_001 =
 * 60505001).
 */
public enum ApiError {
    SDK_6_05_05_001(60505001, "SDK视图不能为空"),
    SDK_6_05_05_003(60505003, "加载回调不能为空");

    /**
     * Codes must stay unique and match the constant's name when a new one is added.
     */
    private final int code;
    private final String message;

    ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
