package com.smart.oem.client.bean;

import java.util.List;

/**
 * An order's details; prices are in cents, bizType 0 buy, 1 renew, 2 upgrade.
 */
public class OrderDetailBean {
    /**
     * A missing value reads as 0, which is a buy.
     */
    private int bizType;
    /**
     * The unit is cents, so divide by 100 for display. For example, 12900 is 129.00.
     */
    private long payPrice;
    private long totalPrice;
    /**
     * This stays null if the reply has no items, so check before iterating.
     */
    private List<ItemsBean> items;
    /**
     * This may be null or empty when no discount applies, so check before iterating.
     */
    private List<Promotion> promotions;

    public int getBizType() {
        return bizType;
    }

    public long getPayPrice() {
        return payPrice;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public List<Promotion> getPromotions() {
        return promotions;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setPayPrice(long payPrice) {
        this.payPrice = payPrice;
    }

    public void setTotalPrice(long totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setPromotions(List<Promotion> promotions) {
        this.promotions = promotions;
    }

    /**
     * One item of the order.
     */
    public static class ItemsBean {
        private String spuName;
        /**
         * price and marketPrice are both in cents. For example, 1999 is 19.99.
         */
        private long price;
        private long marketPrice;
        private int count;
        /**
         * count and phoneCount are kept apart, so read each one on its own.
         */
        private int phoneCount;

        public String getSpuName() {
            return spuName;
        }

        public long getPrice() {
            return price;
        }

        public long getMarketPrice() {
            return marketPrice;
        }

        public int getCount() {
            return count;
        }

        public int getPhoneCount() {
            return phoneCount;
        }

        public void setSpuName(String spuName) {
            this.spuName = spuName;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public void setMarketPrice(long marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setPhoneCount(int phoneCount) {
            this.phoneCount = phoneCount;
        }
    }

    /**
     * A discount applied to the order: type 7 a coupon, 4 a named discount.
     */
    public static class Promotion {
        /**
         * A missing type reads as 0, which matches neither listed kind.
         */
        private int type;
        private String name;
        /**
         * The unit is cents off the order, so 300 is 3.00.
         */
        private long discountPrice;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public long getDiscountPrice() {
            return discountPrice;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDiscountPrice(long discountPrice) {
            this.discountPrice = discountPrice;
        }
    }
}
