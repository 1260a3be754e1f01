/*
 * Holds one preview result: userPhoneId, an int status, remarks text, an int stockShortageRemind
 * and phoneName, each set and read through plain accessors with no validation.
 */
package com.smart.oem.client.bean;

public class ChangeCloudPhonePreviewResultBean {

    private long userPhoneId;
    private int status;
    private String remarks;
    private int stockShortageRemind;
    private String phoneName;

    public String getPhoneName() {
        return phoneName;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getStatus() {
        return status;
    }

    public int getStockShortageRemind() {
        return stockShortageRemind;
    }

    public long getUserPhoneId() {
        return userPhoneId;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStockShortageRemind(int stockShortageRemind) {
        this.stockShortageRemind = stockShortageRemind;
    }

    public void setUserPhoneId(long userPhoneId) {
        this.userPhoneId = userPhoneId;
    }

    /**
     * Prints all five fields, quoting the two strings, so an unset string shows as 'null'.
     */
    @Override
    public String toString() {
        return "ChangeCloudPhonePreviewResultBean{" +
                "userPhoneId=" + userPhoneId +
                ", status=" + status +
                ", remarks='" + remarks + '\'' +
                ", stockShortageRemind=" + stockShortageRemind +
                ", phoneName='" + phoneName + '\'' +
                '}';
    }
}
