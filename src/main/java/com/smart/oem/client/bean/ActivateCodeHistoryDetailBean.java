package com.smart.oem.client.bean;

/**
 * One activation-code record: activateTime is epoch milliseconds as a string, activateDuration
 * is in seconds, activateResult 0 done, 1 out of stock, 2 activating.
 */
public class ActivateCodeHistoryDetailBean {
    private String activationCode;
    private String phoneNo;
    /**
     * This is text, so parse it as a long before formatting. Treating it as seconds would put
     * every time far in the future.
     */
    private String activateTime;
    /**
     * This is an int, so a missing field reads as 0, which means done rather than unknown.
     */
    private int activateResult;
    /**
     * The unit is seconds, so 86400 is one day and 3600 one hour.
     */
    private int activateDuration;

    public String getActivationCode() {
        return activationCode;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getActivateTime() {
        return activateTime;
    }

    public int getActivateResult() {
        return activateResult;
    }

    public int getActivateDuration() {
        return activateDuration;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setActivateTime(String activateTime) {
        this.activateTime = activateTime;
    }

    public void setActivateResult(int activateResult) {
        this.activateResult = activateResult;
    }

    public void setActivateDuration(int activateDuration) {
        this.activateDuration = activateDuration;
    }
}
