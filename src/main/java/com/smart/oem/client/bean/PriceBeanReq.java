package com.smart.oem.client.bean;

import java.util.List;

/**
 * One item of a price or order request.
 */
public class PriceBeanReq {
    private long skuId;
    private int count;
    /**
     * The phones this item is priced for. count is sent alongside it and is not derived from the
     * list's size.
     */
    private List<Long> userPhoneIds;

    public long getSkuId() {
        return skuId;
    }

    public int getCount() {
        return count;
    }

    public List<Long> getUserPhoneIds() {
        return userPhoneIds;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUserPhoneIds(List<Long> userPhoneIds) {
        this.userPhoneIds = userPhoneIds;
    }
}
