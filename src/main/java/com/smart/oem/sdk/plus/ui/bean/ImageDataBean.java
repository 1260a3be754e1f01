package com.smart.oem.sdk.plus.ui.bean;

import android.net.Uri;

/**
 * An image found on the device.
 */
public class ImageDataBean {
    private String fullName;
    /**
     * mineType is used as it stands in the getter and setter names, so renaming the field means
     * renaming both.
     */
    private String mineType;
    /**
     * The image is reached through its Uri, not through a path string as FileInfoBean holds.
     */
    private Uri uri;
    private long size;

    public String getFullName() {
        return fullName;
    }

    public String getMineType() {
        return mineType;
    }

    public Uri getUri() {
        return uri;
    }

    public long getSize() {
        return size;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setMineType(String mineType) {
        this.mineType = mineType;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
