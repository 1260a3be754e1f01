package com.smart.oem.basemodule.bean;

/**
 * Token pair returned by the refresh-token call.
 */
public class TokenRes {
    /**
     * Filled from the response JSON by field name. There are no setters.
     */
    public String accessToken;
    public String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
