package com.smart.base.stat.track.business;

/**
 * 当前业务类型 (云游戏 / 云手机), 打点和播放模式用.
 */
public class BusinessTypeManager {
    public enum BusinessType {
        CLOUD_GAME, CLOUD_PHONE
    }

    private static final BusinessTypeManager INSTANCE = new BusinessTypeManager();
    /**
     * Null until setBusinessType is first called. Volatile so a type set on one thread is read on
     * others.
     */
    private volatile BusinessType businessType;

    public static BusinessTypeManager getInstance() {
        return INSTANCE;
    }

    public void setBusinessType(BusinessType type) {
        businessType = type;
    }

    public BusinessType getBusinessType() {
        return businessType;
    }
}
