package com.smart.oem.sdk.plus.ui.bean;

/**
 * A document file found on the device.
 */
public class FileInfoBean {
    private String fullName;
    /**
     * path and fullName are set separately, so one can be set while the other is still null.
     */
    private String path;
    private long size;

    public String getFullName() {
        return fullName;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
