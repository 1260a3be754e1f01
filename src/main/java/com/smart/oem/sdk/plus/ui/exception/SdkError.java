package com.smart.oem.sdk.plus.ui.exception;

/**
 * Errors of the SDK's own requests; the message names the step that failed.
 */
public enum SdkError {
    SDK_6_05_02_004(60502004, "%s失败");

    private final int code;
    private final String message;

    SdkError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    /**
     * Fills the single %s with arg, the name of the failed step; a null arg is printed as "null".
     */
    public String getMessage(String arg) {
        return String.format(message, arg);
    }
}
