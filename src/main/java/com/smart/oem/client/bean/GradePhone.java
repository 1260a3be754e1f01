/*
 * Extends the phone-instance record with grade and upgrade details: an allocation time, an upgrade
 * permission flag, an upgrade marker, a phone model id, a list of property values and a user id.
 * It has only plain getters and setters. Cloning, parceling and every inherited field come from
 * InstancePhone.
 */
package com.smart.oem.client.bean;

import java.util.List;

public class GradePhone extends InstancePhoneRes.InstancePhone {
    private String allocTime;
    /**
     * Starts true, so an instance built without a call to setAllowUpgrade reports upgrades as
     * allowed.
     */
    private boolean allowUpgrade = true;
    private int isUpgrade;
    private long phoneModelId;
    /**
     * The inherited clone copies only this reference, so a clone shares the same list with the
     * original.
     */
    private List<SpuDetailBean.PropertiesBean.PropertyValuesBean> properties;
    private long userId;

    public String getAllocTime() {
        return this.allocTime;
    }

    public int getIsUpgrade() {
        return this.isUpgrade;
    }

    public long getPhoneModelId() {
        return this.phoneModelId;
    }

    public List<SpuDetailBean.PropertiesBean.PropertyValuesBean> getProperties() {
        return this.properties;
    }

    public long getUserId() {
        return this.userId;
    }

    public boolean isAllowUpgrade() {
        return this.allowUpgrade;
    }

    public void setAllocTime(String allocTime) {
        this.allocTime = allocTime;
    }

    public void setAllowUpgrade(boolean allowUpgrade) {
        this.allowUpgrade = allowUpgrade;
    }

    public void setIsUpgrade(int isUpgrade) {
        this.isUpgrade = isUpgrade;
    }

    public void setPhoneModelId(long phoneModelId) {
        this.phoneModelId = phoneModelId;
    }

    public void setProperties(List<SpuDetailBean.PropertiesBean.PropertyValuesBean> properities) {
        this.properties = properities;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
