package com.smart.oem.client.bean;

/**
 * Result of a change-cloud-phone submit for one phone; status and remarks come from the server.
 */
public class ChangeCloudPhoneSubmitResultBean {
    /**
     * A missing field reads as 0. The codes are the server's and are not fixed in this class.
     */
    private int status;
    private String remarks;
    private String phoneName;

    public int getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }
}
