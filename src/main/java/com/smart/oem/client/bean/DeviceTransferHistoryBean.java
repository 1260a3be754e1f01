package com.smart.oem.client.bean;

import java.util.List;

/**
 * One page of transfer records; total counts all records, list holds only this page.
 */
public class DeviceTransferHistoryBean {
    /**
     * Holds only this page. It stays null if the reply has no list, so check it before use.
     */
    private List<DeviceTransferHistoryDetailBean> list;
    private int total;

    public List<DeviceTransferHistoryDetailBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<DeviceTransferHistoryDetailBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One transfer: who gave which phones to whom. expend is the list row's expanded state and
     * is not sent by the server.
     */
    public static class DeviceTransferHistoryDetailBean {
        /**
         * This is a long here, unlike the text createTime of clone records.
         */
        private long createTime;
        private String giveNo;
        private String recipientUser;
        private String oldUserNo;
        /**
         * This stays null if the reply carries no phones for the transfer, so check before
         * iterating.
         */
        private List<DeviceTransferHistoryDetailItemBean> itemList;
        /**
         * This defaults to false, so each row starts collapsed. A reloaded page starts collapsed
         * again.
         */
        private boolean expend;

        public long getCreateTime() {
            return createTime;
        }

        public String getGiveNo() {
            return giveNo;
        }

        public String getRecipientUser() {
            return recipientUser;
        }

        public String getOldUserNo() {
            return oldUserNo;
        }

        public List<DeviceTransferHistoryDetailItemBean> getItemList() {
            return itemList;
        }

        public boolean isExpend() {
            return expend;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setGiveNo(String giveNo) {
            this.giveNo = giveNo;
        }

        public void setRecipientUser(String recipientUser) {
            this.recipientUser = recipientUser;
        }

        public void setOldUserNo(String oldUserNo) {
            this.oldUserNo = oldUserNo;
        }

        public void setItemList(List<DeviceTransferHistoryDetailItemBean> itemList) {
            this.itemList = itemList;
        }

        public void setExpend(boolean expend) {
            this.expend = expend;
        }

        /**
         * One phone of a transfer.
         */
        public static class DeviceTransferHistoryDetailItemBean {
            private String phoneName;
            private String phoneNo;
            /**
             * osType and os are separate text fields, so read them separately.
             */
            private String osType;
            private String os;
            /**
             * A missing field reads as 0. The codes come from the server and are not listed here.
             */
            private int status;

            public String getPhoneName() {
                return phoneName;
            }

            public String getPhoneNo() {
                return phoneNo;
            }

            public String getOsType() {
                return osType;
            }

            public String getOs() {
                return os;
            }

            public int getStatus() {
                return status;
            }

            public void setPhoneName(String phoneName) {
                this.phoneName = phoneName;
            }

            public void setPhoneNo(String phoneNo) {
                this.phoneNo = phoneNo;
            }

            public void setOsType(String osType) {
                this.osType = osType;
            }

            public void setOs(String os) {
                this.os = os;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
