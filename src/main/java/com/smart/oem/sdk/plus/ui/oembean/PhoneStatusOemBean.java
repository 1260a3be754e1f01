package com.smart.oem.sdk.plus.ui.oembean;

/**
 * Status of one phone: onlineStatus 1 = offline; maintainStatus 1 maintaining, 2 changing, 3/4
 * transferring, 5/6 cloning.
 */
public class PhoneStatusOemBean {
    private long id;
    /**
     * Links this status to InstancePhone.userPhoneId; id is this record's own id.
     */
    private long userPhoneId;
    private int onlineStatus;
    /**
     * Values share meanings: 3 and 4 both mean transferring, and 5 and 6 both mean cloning, so
     * test both values of a pair.
     */
    private int maintainStatus;
    private int rootStatus;

    public long getId() {
        return id;
    }

    public long getUserPhoneId() {
        return userPhoneId;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public int getMaintainStatus() {
        return maintainStatus;
    }

    public int getRootStatus() {
        return rootStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserPhoneId(long userPhoneId) {
        this.userPhoneId = userPhoneId;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setMaintainStatus(int maintainStatus) {
        this.maintainStatus = maintainStatus;
    }

    public void setRootStatus(int rootStatus) {
        this.rootStatus = rootStatus;
    }
}
