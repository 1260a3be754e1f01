package com.smart.oem.client.bean;

/**
 * Tokens returned by the login calls.
 */
public class LoginRes {
    private String accessToken;
    private String refreshToken;
    /**
     * This is text, not a number, so parse it before comparing it with the clock.
     */
    private String expiresTime;
    /**
     * All four fields are text and stay null when the reply omits them.
     */
    private String openid;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getExpiresTime() {
        return expiresTime;
    }

    public String getOpenid() {
        return openid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setExpiresTime(String expiresTime) {
        this.expiresTime = expiresTime;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
