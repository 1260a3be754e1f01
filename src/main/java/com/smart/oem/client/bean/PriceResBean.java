package com.smart.oem.client.bean;

import java.util.List;

/**
 * A calculated price; all prices are in cents.
 */
public class PriceResBean {
    /**
     * The order total. Each entry of items also carries its own payPrice.
     */
    private PriceBean price;
    private List<ItemsBean> items;
    /**
     * Discounts on this price. discountPrice is in cents like every other price here.
     */
    private List<Promotions> promotions;

    public PriceBean getPrice() {
        return price;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public List<Promotions> getPromotions() {
        return promotions;
    }

    public void setPrice(PriceBean price) {
        this.price = price;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setPromotions(List<Promotions> promotions) {
        this.promotions = promotions;
    }

    /**
     * The total to pay.
     */
    public static class PriceBean {
        /**
         * In cents, as a long: 1990 means 19.90.
         */
        private long payPrice;

        public long getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(long payPrice) {
            this.payPrice = payPrice;
        }
    }

    /**
     * One priced item, with the phones it applies to.
     */
    public static class ItemsBean {
        private int count;
        /**
         * In cents; divide by 100 to show it, so 500 is 5.00.
         */
        private long payPrice;
        private String skuName;
        private List<PropertiesBean> properties;
        private List<PhoneListBean> userPhoneList;

        public int getCount() {
            return count;
        }

        public long getPayPrice() {
            return payPrice;
        }

        public String getSkuName() {
            return skuName;
        }

        public List<PropertiesBean> getProperties() {
            return properties;
        }

        public List<PhoneListBean> getUserPhoneList() {
            return userPhoneList;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setPayPrice(long payPrice) {
            this.payPrice = payPrice;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public void setProperties(List<PropertiesBean> properties) {
            this.properties = properties;
        }

        public void setUserPhoneList(List<PhoneListBean> userPhoneList) {
            this.userPhoneList = userPhoneList;
        }
    }

    /**
     * A property of a priced item.
     */
    public static class PropertiesBean {
        private String propertyName;
        /**
         * The id of the chosen value. valueName holds its display text.
         */
        private long valueId;
        private String valueName;

        public String getPropertyName() {
            return propertyName;
        }

        public long getValueId() {
            return valueId;
        }

        public String getValueName() {
            return valueName;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public void setValueId(long valueId) {
            this.valueId = valueId;
        }

        public void setValueName(String valueName) {
            this.valueName = valueName;
        }
    }

    /**
     * A phone of a priced item; isUpgrade 1 means it can be upgraded, expireTime is epoch
     * milliseconds.
     */
    public static class PhoneListBean {
        private long id;
        private String phoneName;
        /**
         * Epoch milliseconds. It reads 0 when the server sent none.
         */
        private long expireTime;
        /**
         * Only 1 marks the phone as upgradable; the default 0 does not.
         */
        private int isUpgrade;
        /**
         * Null until set, so check it before iterating.
         */
        private String[] marks;
        /**
         * In cents, like every price in this class.
         */
        private long payPrice;

        public long getId() {
            return id;
        }

        public String getPhoneName() {
            return phoneName;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public int getIsUpgrade() {
            return isUpgrade;
        }

        public String[] getMarks() {
            return marks;
        }

        public long getPayPrice() {
            return payPrice;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setPhoneName(String phoneName) {
            this.phoneName = phoneName;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setIsUpgrade(int isUpgrade) {
            this.isUpgrade = isUpgrade;
        }

        public void setMarks(String[] marks) {
            this.marks = marks;
        }

        public void setPayPrice(long payPrice) {
            this.payPrice = payPrice;
        }
    }

    /**
     * A discount applied to the price.
     */
    public static class Promotions {
        private String name;
        /**
         * In cents, the amount taken off: 300 means 3.00 off.
         */
        private long discountPrice;

        public String getName() {
            return name;
        }

        public long getDiscountPrice() {
            return discountPrice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDiscountPrice(long discountPrice) {
            this.discountPrice = discountPrice;
        }
    }
}
