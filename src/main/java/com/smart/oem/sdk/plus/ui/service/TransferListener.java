package com.smart.oem.sdk.plus.ui.service;

import com.smart.oem.sdk.plus.ui.exception.SdkPlusException;

/**
 * Progress of one file transfer: bytes sent so far out of the total, and the failure of a step.
 */
public interface TransferListener {

    /**
     * totalBytes comes first, then currentBytes: 512 of 2048 is 25%.
     */
    void transferred(long totalBytes, long currentBytes, String currentChunk);

    void exception(int method, int operation, SdkPlusException e);
}
