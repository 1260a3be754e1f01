package com.smart.oem.client.bean;

/**
 * Result of renewing one device with an activation code; activateStatus as in
 * ActivateCodeResultBean.
 */
public class ActivationCodeRenewResultBean {
    private String activationCode;
    /**
     * A missing field reads as 0, "to be activated", so an absent status is not read as success.
     */
    private int activateStatus;

    public String getActivationCode() {
        return activationCode;
    }

    public int getActivateStatus() {
        return activateStatus;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setActivateStatus(int activateStatus) {
        this.activateStatus = activateStatus;
    }
}
