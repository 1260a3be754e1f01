package com.smart.oem.sdk.plus.ui.oembean;

/**
 * The latest screenshot of one phone.
 */
public class ScreenShotOemRes {
    private long userPhoneId;
    /**
     * Keyed by userPhoneId, unlike ScreenshotRsp, which keys each picture by instanceNo.
     */
    private String picUrl;

    public long getUserPhoneId() {
        return userPhoneId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setUserPhoneId(long userPhoneId) {
        this.userPhoneId = userPhoneId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
