package com.smart.oem.sdk.plus.ui.bean;

/**
 * An upload record the user has not looked at yet.
 */
public class HistoryRedPointBean {
    /**
     * Only the id is kept; it marks which upload record is still unseen.
     */
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
