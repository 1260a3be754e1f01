package com.smart.oem.sdk.plus.ui.exception;

/**
 * A failure of the SDK with its error code.
 */
public class SdkPlusException extends Exception {
    private final int code;

    /**
     * code is kept apart from the message, and getCode returns it unchanged.
     */
    public SdkPlusException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
