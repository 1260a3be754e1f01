/*
 * Holds status values for one phone: an id, an online status, a maintenance status, a root status
 * and a user phone id.
 */
package com.smart.oem.client.bean;

public class PhoneStatusBean {
    /**
     * id and the three status fields are public, so code can read or assign them directly without
     * the setters. id has a setter but no getter, so reading it means using the field.
     */
    public long id;
    public int onlineStatus;
    private long userPhoneId;
    public int maintainStatus;
    public int rootStatus;

    public int getMaintainStatus() {
        return maintainStatus;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public int getRootStatus() {
        return rootStatus;
    }

    public long getUserPhoneId() {
        return userPhoneId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMaintainStatus(int maintainStatus) {
        this.maintainStatus = maintainStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setRootStatus(int rootStatus) {
        this.rootStatus = rootStatus;
    }

    public void setUserPhoneId(long userPhoneId) {
        this.userPhoneId = userPhoneId;
    }
}
