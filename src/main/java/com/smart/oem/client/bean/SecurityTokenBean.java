package com.smart.oem.client.bean;

/**
 * The temporary key pair for opening a phone; contalInstanceNo is the instance it was fetched
 * for and is set by the client.
 */
public class SecurityTokenBean {
    private String accessKey;
    /**
     * A secret. Keep it out of logs.
     */
    private String accessSecretKey;
    private String userNo;
    /**
     * The server does not send this. It is set after fetching so the key pair stays tied to the
     * instance it was issued for.
     */
    private String contalInstanceNo;

    public String getAccessKey() {
        return accessKey;
    }

    public String getAccessSecretKey() {
        return accessSecretKey;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getContalInstanceNo() {
        return contalInstanceNo;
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

    public void setContalInstanceNo(String contalInstanceNo) {
        this.contalInstanceNo = contalInstanceNo;
    }
}
