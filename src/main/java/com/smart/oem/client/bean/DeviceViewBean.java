/*
 * Wraps a cloud phone, a banner or neither into one list item tagged by itemType, so a single list
 * can hold devices, ads, an empty add slot and a login slot. Each constructor fixes the type from
 * its argument. LOGIN_VIEW has no constructor and is set only through setItemType.
 */
package com.smart.oem.client.bean;

import java.util.List;

/**
 * 我的设备item 类型封装 广告 设备 添加 登录
 */
public class DeviceViewBean {

    public static final int EMPTY_ADD_VIEW = 0;
    public static final int INSTANCE_VIEW = 1;
    public static final int ADVERTIES_VIEW = 2;
    public static final int LOGIN_VIEW = 4;

    /**
     * The setters below leave itemType unchanged, so it can disagree with which object is filled.
     */
    private int itemType;

    private InstancePhoneRes.InstancePhone instancePhone;
    private BannerBean bannerBean;

    public DeviceViewBean() {

        itemType = EMPTY_ADD_VIEW;
    }

    public DeviceViewBean(BannerBean item) {
        this.itemType = ADVERTIES_VIEW;
        this.bannerBean = item;
    }

    public DeviceViewBean(InstancePhoneRes.InstancePhone item) {
        this.itemType = INSTANCE_VIEW;
        this.instancePhone = item;

    }

    /**
     * The position of the item holding this very phone in the page's items, or -1. The items are
     * wrappers, so List.indexOf(phone) never finds it.
     */
    public static int indexOfPhone(List<DeviceViewBean> items, InstancePhoneRes.InstancePhone instancePhone) {
        // Compares by reference, so an equal but separate InstancePhone object is not found; a
        // null argument matches the first item that holds no phone.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getInstancePhone() == instancePhone) {
                return i;
            }
        }
        return -1;
    }

    public BannerBean getBannerBean() {
        return bannerBean;
    }

    public InstancePhoneRes.InstancePhone getInstancePhone() {
        return instancePhone;
    }

    public int getItemType() {
        return itemType;
    }

    public void setBannerBean(BannerBean item) {
        this.bannerBean = item;
    }

    public void setInstancePhone(InstancePhoneRes.InstancePhone instancePhone) {
        this.instancePhone = instancePhone;
    }

    public void setItemType(int type) {
        this.itemType = type;
    }
}
