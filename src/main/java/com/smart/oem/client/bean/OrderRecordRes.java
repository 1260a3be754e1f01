package com.smart.oem.client.bean;

import java.util.List;

/**
 * One page of orders; pageNo and loadMore are set by the view model after the request, so the
 * list can tell an append from a refresh. Prices are in cents.
 */
public class OrderRecordRes {
    /**
     * Holds only this page. It stays null if the reply has no list.
     */
    private List<ListBean> list;
    private int total;
    /**
     * The server does not send this. It stays 0 until the view model sets it.
     */
    private int pageNo;
    /**
     * When false, the page replaces the shown list; when true, it is appended.
     */
    private boolean loadMore;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getPageNo() {
        return pageNo;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * One order: status 0 awaits payment; bizType 0 buy, 1 renew, 2 upgrade; type 1 was paid
     * with an activation code.
     */
    public static class ListBean {
        private long id;
        /**
         * This is kept apart from id, which is the order's own id.
         */
        private long payOrderId;
        /**
         * This is a long, unlike the text timestamps of some other beans.
         */
        private long createTime;
        /**
         * This is the order number as text, separate from the numeric id.
         */
        private String no;
        /**
         * This is the server's label for display. status is the code to branch on.
         */
        private String statusName;
        /**
         * A missing status reads as 0, the same as awaiting payment.
         */
        private int status;
        /**
         * A missing field reads as 0. Only 1 has a meaning given above.
         */
        private int type;
        private int bizType;
        private List<ItemsBean> items;

        public long getId() {
            return id;
        }

        public long getPayOrderId() {
            return payOrderId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getNo() {
            return no;
        }

        public String getStatusName() {
            return statusName;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getBizType() {
            return bizType;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setPayOrderId(long payOrderId) {
            this.payOrderId = payOrderId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }
    }

    /**
     * One item of an order.
     */
    public static class ItemsBean {
        private String spuName;
        private int count;
        private int phoneCount;
        private long price;
        private long marketPrice;
        /**
         * The unit is cents, like price and marketPrice. For example, 990 is 9.90.
         */
        private long payPrice;
        /**
         * This stays null if the item carries no properties, so check before iterating.
         */
        private List<PropertiesBean> properties;

        public String getSpuName() {
            return spuName;
        }

        public int getCount() {
            return count;
        }

        public int getPhoneCount() {
            return phoneCount;
        }

        public long getPrice() {
            return price;
        }

        public long getMarketPrice() {
            return marketPrice;
        }

        public long getPayPrice() {
            return payPrice;
        }

        public List<PropertiesBean> getProperties() {
            return properties;
        }

        public void setSpuName(String spuName) {
            this.spuName = spuName;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setPhoneCount(int phoneCount) {
            this.phoneCount = phoneCount;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public void setMarketPrice(long marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setPayPrice(long payPrice) {
            this.payPrice = payPrice;
        }

        public void setProperties(List<PropertiesBean> properties) {
            this.properties = properties;
        }

        /**
         * A chosen property of the item, e.g. the package or the system.
         */
        public static class PropertiesBean {
            /**
             * This is display text from the server and stays null if it is omitted.
             */
            private String valueName;

            public String getValueName() {
                return valueName;
            }

            public void setValueName(String valueName) {
                this.valueName = valueName;
            }
        }
    }
}
