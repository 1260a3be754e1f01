package com.smart.oem.sdk.plus.ui.oembean;

/**
 * The temporary key pair for opening a phone.
 */
public class SecurityTokenBean {
    /**
     * accessKey and accessSecretKey form one pair from the same reply, so keys from different
     * tokens must not be combined.
     */
    private String accessKey;
    private String accessSecretKey;
    private String userNo;

    public String getAccessKey() {
        return accessKey;
    }

    public String getAccessSecretKey() {
        return accessSecretKey;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setAccessSecretKey(String accessSecretKey) {
        this.accessSecretKey = accessSecretKey;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
