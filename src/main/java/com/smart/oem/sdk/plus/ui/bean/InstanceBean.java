package com.smart.oem.sdk.plus.ui.bean;

import java.io.Serializable;

/**
 * The phone shown on the control screen; instanceWidth and instanceHeight are the stream size
 * last chosen for it.
 */
public class InstanceBean implements Serializable {
    /**
     * Implements Serializable so it can be passed whole; every field has to stay serializable, and
     * these are only strings and numbers.
     */
    private String instanceNo;
    private String instanceName;
    private String phoneNo;
    private long userPhoneId;
    private String screenShotUrl;
    private String phoneGradeBadge;
    private long phoneGradeId;
    /**
     * The constructor does not take the stream size, so both are 0 until their setters run.
     */
    private int instanceWidth;
    private int instanceHeight;

    public InstanceBean(String instanceNo, String instanceName, String phoneNo, long userPhoneId, String screenShotUrl,
                        String phoneGradeBadge, long phoneGradeId) {
        // Only screenShotUrl and the stream size have setters; the other fields are fixed once
        // constructed.
        this.instanceNo = instanceNo;
        this.instanceName = instanceName;
        this.phoneNo = phoneNo;
        this.userPhoneId = userPhoneId;
        this.screenShotUrl = screenShotUrl;
        this.phoneGradeBadge = phoneGradeBadge;
        this.phoneGradeId = phoneGradeId;
    }

    public String getInstanceNo() {
        return instanceNo;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public long getUserPhoneId() {
        return userPhoneId;
    }

    public String getScreenShotUrl() {
        return screenShotUrl;
    }

    public String getPhoneGradeBadge() {
        return phoneGradeBadge;
    }

    public long getPhoneGradeId() {
        return phoneGradeId;
    }

    public int getInstanceWidth() {
        return instanceWidth;
    }

    public int getInstanceHeight() {
        return instanceHeight;
    }

    public void setScreenShotUrl(String screenShotUrl) {
        this.screenShotUrl = screenShotUrl;
    }

    public void setInstanceWidth(int instanceWidth) {
        this.instanceWidth = instanceWidth;
    }

    public void setInstanceHeight(int instanceHeight) {
        this.instanceHeight = instanceHeight;
    }
}
