package com.smart.oem.client.bean;

/**
 * The client's secure data; serverTime is epoch milliseconds.
 */
public class SecureDataBean {
    private long tenantId;
    private long clientId;
    /**
     * The key used for signing. Keep it out of logs.
     */
    private String signKey;
    /**
     * The server's clock in epoch milliseconds, which can differ from the device's clock.
     */
    private long serverTime;

    public long getTenantId() {
        return tenantId;
    }

    public long getClientId() {
        return clientId;
    }

    public String getSignKey() {
        return signKey;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
