package com.smart.oem.client.bean;

/**
 * An agreement's id and title.
 */
public class StatementNameRes {
    /**
     * Passed as the agreementId extra when an agreement is opened from the login screen.
     */
    private String agreementId;
    private String title;

    public String getAgreementId() {
        return agreementId;
    }

    public String getTitle() {
        return title;
    }

    public void setAgreementId(String agreementId) {
        this.agreementId = agreementId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
