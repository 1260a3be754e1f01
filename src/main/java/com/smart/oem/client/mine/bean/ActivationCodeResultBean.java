package com.smart.oem.client.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One activation result shown by the result dialog (activateStatus 0 or 6 = success), copied from
 * either the new-device or the renew result.
 */
public class ActivationCodeResultBean implements Parcelable {
    private String activationCode;
    private int activateStatus;

    public ActivationCodeResultBean() {
    }

    protected ActivationCodeResultBean(Parcel in) {
        activationCode = in.readString();
        activateStatus = in.readInt();
    }

    public static final Creator<ActivationCodeResultBean> CREATOR = new Creator<ActivationCodeResultBean>() {
        @Override
        public ActivationCodeResultBean createFromParcel(Parcel in) {
            return new ActivationCodeResultBean(in);
        }

        @Override
        public ActivationCodeResultBean[] newArray(int size) {
            return new ActivationCodeResultBean[size];
        }
    };

    public String getActivationCode() {
        return activationCode;
    }

    public int getActivateStatus() {
        return activateStatus;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setActivateStatus(int activateStatus) {
        this.activateStatus = activateStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activationCode);
        dest.writeInt(activateStatus);
    }
}
