package com.smart.oem.client.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One item of an upgrade price or order request: the target SPU with its chosen properties.
 */
public class UpgradePriceBeanReq {
    /**
     * An SPU, not a SKU as in PriceBeanReq. The target product is picked through its properties.
     */
    private long spuId;
    private int count;
    private List<Long> userPhoneIds;
    /**
     * Declared as ArrayList, not List, so callers must pass an ArrayList.
     */
    private ArrayList<PropertyRequestBean> properties;

    public long getSpuId() {
        return spuId;
    }

    public int getCount() {
        return count;
    }

    public List<Long> getUserPhoneIds() {
        return userPhoneIds;
    }

    public ArrayList<PropertyRequestBean> getProperties() {
        return properties;
    }

    public void setSpuId(long spuId) {
        this.spuId = spuId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUserPhoneIds(List<Long> userPhoneIds) {
        this.userPhoneIds = userPhoneIds;
    }

    public void setProperties(ArrayList<PropertyRequestBean> properties) {
        this.properties = properties;
    }
}
