package com.smart.oem.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One set-new-device log entry: mockStatus 0 means still changing, otherwise status 0 succeeded;
 * userSetTime is epoch milliseconds (0 = not set). Handed to the details dialog as a Parcelable.
 */
public class SetNewDeviceDetailBean implements Parcelable {
    private long id;
    private int status;
    /**
     * Check this before status: while it is 0, status is not yet a result.
     */
    private int mockStatus;
    private String phoneNo;
    private long userSetTime;
    /**
     * The device parameters of the entry, sent only by get-mock-params and not parcelled.
     */
    private String brand;
    private String model;
    private String imei;
    private String androidId;
    private String wifiMac;
    private String serialNo;

    public SetNewDeviceDetailBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, status, mockStatus, phoneNo,
     * userSetTime. A change to one side needs the same change on the other.
     */
    protected SetNewDeviceDetailBean(Parcel in) {
        id = in.readLong();
        status = in.readInt();
        mockStatus = in.readInt();
        phoneNo = in.readString();
        userSetTime = in.readLong();
    }

    public static final Creator<SetNewDeviceDetailBean> CREATOR = new Creator<SetNewDeviceDetailBean>() {
        @Override
        public SetNewDeviceDetailBean createFromParcel(Parcel in) {
            return new SetNewDeviceDetailBean(in);
        }

        @Override
        public SetNewDeviceDetailBean[] newArray(int size) {
            return new SetNewDeviceDetailBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getMockStatus() {
        return mockStatus;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public long getUserSetTime() {
        return userSetTime;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getImei() {
        return imei;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMockStatus(int mockStatus) {
        this.mockStatus = mockStatus;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setUserSetTime(long userSetTime) {
        this.userSetTime = userSetTime;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these five fields are written. Brand, model and the other device parameters come
        // back null after unparcelling.
        dest.writeLong(id);
        dest.writeInt(status);
        dest.writeInt(mockStatus);
        dest.writeString(phoneNo);
        dest.writeLong(userSetTime);
    }
}
