/*
 * Parcelable record of one grant, received from the view model's grant results in
 * AuthorPhoneActivity and handed to the detail or code screen in the "authorCodeBean" extra.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * the same order. That order differs from declaration order: grantMode comes before expireTime,
 * and status before grantMethod. A field added to one side must go at the same position on the
 * other, or every later read gets the wrong value. Every other member is a plain getter or setter.
 */
package com.smart.oem.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthorCodeBean implements Parcelable {

    private long id;
    private String createTime;
    private String updateTime;
    private String creator;
    private String updater;
    private boolean deleted;

    private int tenantId;
    private String phoneNo;
    private String grantCode;
    private int duration;
    //到期时间
    private long expireTime;
    private String grantMode;
    private String grantMethod;
    //授权用户手机号
    private String grantUserMobile;
    //被授权用户手机号
    private String beGrantUserMobile;
    //授权用户Id
    private long grantUserPhoneId;
    //被授权用户id
    private long beGrantUserPhoneId;
    private String status;

    /**
     * The reads must mirror writeToParcel exactly, because each readString, readInt or readLong
     * takes the next value written; swapping a pair here shifts every field after it.
     */
    public AuthorCodeBean(Parcel in) {
        id = in.readLong();
        createTime = in.readString();
        updateTime = in.readString();
        creator = in.readString();
        updater = in.readString();
        // The boolean travels as one byte, written as 1 or 0; any nonzero byte reads back as true.
        deleted = in.readByte() != 0;
        tenantId = in.readInt();
        phoneNo = in.readString();
        grantCode = in.readString();
        duration = in.readInt();
        grantMode = in.readString();
        expireTime = in.readLong();
        status = in.readString();
        grantMethod = in.readString();
        grantUserMobile = in.readString();
        beGrantUserMobile = in.readString();
        grantUserPhoneId = in.readLong();
        beGrantUserPhoneId = in.readLong();
    }

    /**
     * Android uses CREATOR to rebuild the bean when the receiving activity reads the Parcelable
     * extra, and calls newArray when it needs an array of them.
     */
    public static final Creator<AuthorCodeBean> CREATOR = new Creator<AuthorCodeBean>() {
        @Override
        public AuthorCodeBean createFromParcel(Parcel in) {
            return new AuthorCodeBean(in);
        }

        @Override
        public AuthorCodeBean[] newArray(int size) {
            return new AuthorCodeBean[size];
        }
    };

    public String getBeGrantUserMobile() {
        return beGrantUserMobile;
    }

    public long getBeGrantUserPhoneId() {
        return beGrantUserPhoneId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreator() {
        return creator;
    }

    public int getDuration() {
        return duration;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getGrantCode() {
        return grantCode;
    }

    public String getGrantMethod() {
        return grantMethod;
    }

    public String getGrantMode() {
        return grantMode;
    }

    public String getGrantUserMobile() {
        return grantUserMobile;
    }

    public long getGrantUserPhoneId() {
        return grantUserPhoneId;
    }

    public long getId() {
        return id;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getStatus() {
        return status;
    }

    public int getTenantId() {
        return tenantId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdater() {
        return updater;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setBeGrantUserMobile(String beGrantUserMobile) {
        this.beGrantUserMobile = beGrantUserMobile;
    }

    public void setBeGrantUserPhoneId(long beGrantUserPhoneId) {
        this.beGrantUserPhoneId = beGrantUserPhoneId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setGrantCode(String grantCode) {
        this.grantCode = grantCode;
    }

    public void setGrantMethod(String grantMethod) {
        this.grantMethod = grantMethod;
    }

    public void setGrantMode(String grantMode) {
        this.grantMode = grantMode;
    }

    public void setGrantUserMobile(String grantUserMobile) {
        this.grantUserMobile = grantUserMobile;
    }

    public void setGrantUserPhoneId(long grantUserPhoneId) {
        this.grantUserPhoneId = grantUserPhoneId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    /**
     * Zero says the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeString(creator);
        dest.writeString(updater);
        // Matches the readByte() != 0 in the constructor; the two must stay at the same position
        // in the sequence.
        dest.writeByte((byte) (deleted ? 1 : 0));
        dest.writeInt(tenantId);
        dest.writeString(phoneNo);
        dest.writeString(grantCode);
        dest.writeInt(duration);
        // grantMode is written before expireTime, and status before grantMethod, which is the
        // order the constructor reads them in rather than the declaration order.
        dest.writeString(grantMode);
        dest.writeLong(expireTime);
        dest.writeString(status);
        dest.writeString(grantMethod);
        dest.writeString(grantUserMobile);
        dest.writeString(beGrantUserMobile);
        dest.writeLong(grantUserPhoneId);
        dest.writeLong(beGrantUserPhoneId);
    }
}
