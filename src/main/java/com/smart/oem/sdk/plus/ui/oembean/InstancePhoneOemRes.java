package com.smart.oem.sdk.plus.ui.oembean;

import java.util.List;

/**
 * One page of the user's phones; total counts all phones, list holds only this page.
 */
public class InstancePhoneOemRes {
    /**
     * Holds one page only, so total can exceed list.size(): with 25 phones and 10 per page, total
     * is 25 and list holds 10.
     */
    private List<InstancePhone> list;
    private int total;

    public List<InstancePhone> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<InstancePhone> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One phone; expireTime is epoch milliseconds. phoneStatusOemBean and check are filled in
     * by the client.
     */
    public static class InstancePhone {
        /**
         * userPhoneId is the key that PhoneStatusOemBean and ScreenShotOemRes carry too, so match
         * a status or screenshot to its phone on this field.
         */
        private long userPhoneId;
        private long phoneId;
        private long phoneGradeId;
        /**
         * Time left is expireTime minus System.currentTimeMillis(): 86400000 left is one day.
         */
        private long expireTime;
        private String instanceNo;
        private String phoneName;
        private String phoneNo;
        private String phoneGradeBadge;
        /**
         * Stays null until the client sets it, so check for null before reading the status.
         */
        private PhoneStatusOemBean phoneStatusOemBean;
        /**
         * Client-side selection flag, false until set.
         */
        private boolean check;

        public long getUserPhoneId() {
            return userPhoneId;
        }

        public long getPhoneId() {
            return phoneId;
        }

        public long getPhoneGradeId() {
            return phoneGradeId;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public String getInstanceNo() {
            return instanceNo;
        }

        public String getPhoneName() {
            return phoneName;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public String getPhoneGradeBadge() {
            return phoneGradeBadge;
        }

        public PhoneStatusOemBean getPhoneStatusOemBean() {
            return phoneStatusOemBean;
        }

        public boolean isCheck() {
            return check;
        }

        public void setUserPhoneId(long userPhoneId) {
            this.userPhoneId = userPhoneId;
        }

        public void setPhoneId(long phoneId) {
            this.phoneId = phoneId;
        }

        public void setPhoneGradeId(long phoneGradeId) {
            this.phoneGradeId = phoneGradeId;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setInstanceNo(String instanceNo) {
            this.instanceNo = instanceNo;
        }

        public void setPhoneName(String phoneName) {
            this.phoneName = phoneName;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public void setPhoneGradeBadge(String phoneGradeBadge) {
            this.phoneGradeBadge = phoneGradeBadge;
        }

        public void setPhoneStatusOemBean(PhoneStatusOemBean phoneStatusOemBean) {
            this.phoneStatusOemBean = phoneStatusOemBean;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
