package com.smart.oem.sdk.plus.ui.bean;

/**
 * A transparent message from the cloud phone; action 1 asks to open the upload screen.
 */
public class TransMsg {
    /**
     * action reads 0 when never set, which is not the open-upload request.
     */
    private int action;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
