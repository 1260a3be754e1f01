package com.smart.play;

/**
 * Callback for hardware decoder failures, carrying an error code and a message.
 */
public interface HardDecodeErrorListener {
    void onHardDecodeError(int code, String msg);
}
