package com.smart.oem.client.bean;

/**
 * Result of redeeming one activation code for a new device (activateStatus: 0 to be activated,
 * 1 already activated, 2 expired, 3 no such code, 4 device mismatch, 5 out of stock, 6
 * activated).
 */
public class ActivateCodeResultBean {
    private String activationCode;
    /**
     * A missing field reads as 0, "to be activated", so a missing status never looks like success.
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
