/*
 * Models one page of phone instances and the phone instance itself. The outer class holds a page
 * number, a page size, a total count and the list of InstancePhone records. InstancePhone is a
 * mutable record that can be cloned and sent between Android components as a Parcel. Parceling
 * writes and reads a fixed sequence of 22 fields, so the Parcel constructor and writeToParcel must
 * always change together. The Bitmap, the two Object slots, the marks array and the error flag are
 * kept only in memory and are not carried across a Parcel.
 */
package com.smart.oem.client.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InstancePhoneRes {

    /**
     * Null until setList is called; getList returns the stored list itself, not a copy.
     */
    private List<InstancePhone> list;
    private int pageNo;
    private int pageSize;
    /**
     * An int total kept alongside pageNo and pageSize; nothing here checks it against the list
     * size.
     */
    private int total;

    public List<InstancePhone> getList() {
        return this.list;
    }

    public int getPageNo() {
        return this.pageNo;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getTotal() {
        return this.total;
    }

    public void setList(List<InstancePhone> list) {
        this.list = list;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Cloneable gives a shallow field-by-field copy through clone; Parcelable lets the framework
     * rebuild instances through CREATOR and the Parcel constructor.
     */
    public static class InstancePhone implements Cloneable, Parcelable {
        /**
         * Android requires this for Parcelable types. createFromParcel delegates to the Parcel
         * constructor, and newArray returns an array of nulls of the requested size.
         */
        public static final Parcelable.Creator<InstancePhone> CREATOR = new Parcelable.Creator<InstancePhone>() {
            @Override
            public InstancePhone createFromParcel(Parcel in) {
                return new InstancePhone(in);
            }

            @Override
            public InstancePhone[] newArray(int size) {
                return new InstancePhone[size];
            }
        };
        /**
         * object, morenObject, marks, resource and resourceErr are not written to the Parcel, so
         * an instance rebuilt from a Parcel has null or false in them.
         */
        private Object object;
        private Object morenObject;
        private String createTime;
        private long expireTime;
        private int groupId;
        private String instanceNo;
        private String modifier;
        private String modifyTime;
        private int mode;
        private int ownership;
        private String phoneGradeBadge;
        private long phoneGradeId;
        private long phoneId;
        private String phoneName;
        private String phoneNo;
        private long productSkuId;
        private long productSpuId;
        private int status;
        private long userPhoneId;

        private String[] marks;
        private String screenShotUrl;
        private long screenShotgettTs;
        private long getTimeMillis;
        private String urlTime;

        /**
         * Defaults to zero and is carried through the Parcel, written and read as the 21st of the
         * 22 values.
         */
        private long choose = 0L;
        /**
         * Held only in memory; writeToParcel skips it, so a copy rebuilt from a Parcel starts with
         * null here.
         */
        private Bitmap resource;
        private boolean resourceErr = false;

        /**
         * Leaves every field at its default: numbers are 0, strings and objects are null, and
         * resourceErr is false. Fields are then filled through the setters.
         */
        public InstancePhone(){

        }

        /**
         * Reads values in exactly the order writeToParcel writes them. Parcel data carries no
         * field names, so changing, adding or removing a read without the matching write puts
         * every later value into the wrong field or misreads the data.
         */
        public InstancePhone(Parcel in) {
            productSpuId = in.readLong();
            status = in.readInt();
            phoneId = in.readLong();
            phoneNo = in.readString();
            instanceNo = in.readString();
            phoneName = in.readString();
            productSkuId = in.readLong();
            expireTime = in.readLong();
            groupId = in.readInt();
            phoneGradeId = in.readLong();
            phoneGradeBadge = in.readString();
            ownership = in.readInt();
            mode = in.readInt();
            createTime = in.readString();
            modifier = in.readString();
            modifyTime = in.readString();
            getTimeMillis = in.readLong();
            screenShotgettTs = in.readLong();
            screenShotUrl = in.readString();
            urlTime = in.readString();
            choose = in.readLong();
            userPhoneId = in.readLong();
        }

        /**
         * super.clone copies each field value, so the copy shares the marks array, the Bitmap and
         * the two Object fields with the original. The catch cannot run while this class
         * implements Cloneable, and the AssertionError marks that case as impossible.
         */
        @Override
        public InstancePhone clone() {
            try {
                return (InstancePhone) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError();
            }
        }

        /**
         * Returns 0 because no file descriptors are written to the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public long getChoose() {
            return this.choose;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public long getExpireTime() {
            return this.expireTime;
        }

        public long getGetTimeMillis() {
            return this.getTimeMillis;
        }

        public int getGroupId() {
            return this.groupId;
        }

        public String getInstanceNo() {
            return this.instanceNo;
        }

        /**
         * Returns the stored array itself, so a caller that changes its elements also changes this
         * instance.
         */
        public String[] getMarks() {
            return this.marks;
        }

        public int getMode() {
            return this.mode;
        }

        public String getModifier() {
            return this.modifier;
        }

        public String getModifyTime() {
            return this.modifyTime;
        }

        public Object getMorenObject() {
            return this.morenObject;
        }

        public Object getObject() {
            return this.object;
        }

        public int getOwnership() {
            return this.ownership;
        }

        public String getPhoneGradeBadge() {
            return this.phoneGradeBadge;
        }

        public long getPhoneGradeId() {
            return this.phoneGradeId;
        }

        public long getPhoneId() {
            return this.phoneId;
        }

        public String getPhoneName() {
            return this.phoneName;
        }

        public String getPhoneNo() {
            return this.phoneNo;
        }

        public long getProductSkuId() {
            return this.productSkuId;
        }

        public long getProductSpuId() {
            return this.productSpuId;
        }

        public Bitmap getResource() {
            return this.resource;
        }

        public String getScreenShotUrl() {
            return this.screenShotUrl;
        }

        public long getScreenShotgettTs() {
            return this.screenShotgettTs;
        }

        public int getStatus() {
            return this.status;
        }

        public String getUrlTime() {
            return this.urlTime;
        }

        public long getUserPhoneId() {
            return this.userPhoneId;
        }

        /**
         * False until setResourceErr is called; the value is not parceled.
         */
        public boolean isResourceErr() {
            return this.resourceErr;
        }

        public void setChoose(long choose) {
            this.choose = choose;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setGetTimeMillis(long getTimeMillis) {
            this.getTimeMillis = getTimeMillis;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public void setInstanceNo(String instanceNo) {
            this.instanceNo = instanceNo;
        }

        /**
         * Keeps the caller's array reference and does not copy it.
         */
        public void setMarks(String[] marks) {
            this.marks = marks;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setMorenObject(Object morenObject) {
            this.morenObject = morenObject;
        }

        public void setObject(Object object) {
            this.object = object;
        }

        public void setOwnership(int ownership) {
            this.ownership = ownership;
        }

        public void setPhoneGradeBadge(String phoneGradeBadge) {
            this.phoneGradeBadge = phoneGradeBadge;
        }

        public void setPhoneGradeId(long phoneGradeId) {
            this.phoneGradeId = phoneGradeId;
        }

        public void setPhoneId(long phoneId) {
            this.phoneId = phoneId;
        }

        public void setPhoneName(String phoneName) {
            this.phoneName = phoneName;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public void setProductSkuId(long productSkuId) {
            this.productSkuId = productSkuId;
        }

        public void setProductSpuId(long productSpuId) {
            this.productSpuId = productSpuId;
        }

        public void setResource(Bitmap resource) {
            this.resource = resource;
        }

        public void setResourceErr(boolean resourceErro) {
            this.resourceErr = resourceErro;
        }

        public void setScreenShotUrl(String screenShotUrl) {
            this.screenShotUrl = screenShotUrl;
        }

        public void setScreenShotgettTs(long screenShotgettTs) {
            this.screenShotgettTs = screenShotgettTs;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUrlTime(String urlTime) {
            this.urlTime = urlTime;
        }

        public void setUserPhoneId(long userPhoneId) {
            this.userPhoneId = userPhoneId;
        }

        /**
         * Writes 22 values, a mix of longs, ints and strings, in the order the Parcel constructor
         * reads them. writeString accepts null, so null string fields come back as null. The flags
         * argument is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(productSpuId);
            dest.writeInt(status);
            dest.writeLong(phoneId);
            dest.writeString(phoneNo);
            dest.writeString(instanceNo);
            dest.writeString(phoneName);
            dest.writeLong(productSkuId);
            dest.writeLong(expireTime);
            dest.writeInt(groupId);
            dest.writeLong(phoneGradeId);
            dest.writeString(phoneGradeBadge);
            dest.writeInt(ownership);
            dest.writeInt(mode);
            dest.writeString(createTime);
            dest.writeString(modifier);
            dest.writeString(modifyTime);
            dest.writeLong(getTimeMillis);
            dest.writeLong(screenShotgettTs);
            dest.writeString(screenShotUrl);
            dest.writeString(urlTime);
            dest.writeLong(choose);
            dest.writeLong(userPhoneId);
        }
    }
}
