/*
 * Pairs a coupon id and type string with a CouponDetailBean in data, through plain accessors.
 */
package com.smart.oem.client.bean;

public class CouponBean {

    private long id;
    private String type;
    private CouponDetailBean data;

    public CouponDetailBean getData() {
        return data;
    }

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setData(CouponDetailBean data) {
        this.data = data;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * data is joined by string concatenation, so it prints through CouponDetailBean's toString, or
     * as null when unset.
     */
    @Override
    public String toString() {
        return "CouponBean{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", data=" + data +
                '}';
    }
}
