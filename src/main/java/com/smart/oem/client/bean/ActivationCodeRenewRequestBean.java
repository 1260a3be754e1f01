package com.smart.oem.client.bean;

/**
 * One pair of the renew request: the code and the device it renews.
 */
public class ActivationCodeRenewRequestBean {
    private String activationCode;
    /**
     * This should be a userPhoneId as listed in ActivationCodeAndPhoneBean.UserPhoneVo. Each bean
     * pairs one code with one device.
     */
    private long userPhoneId;

    public String getActivationCode() {
        return activationCode;
    }

    public long getUserPhoneId() {
        return userPhoneId;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setUserPhoneId(long userPhoneId) {
        this.userPhoneId = userPhoneId;
    }
}
