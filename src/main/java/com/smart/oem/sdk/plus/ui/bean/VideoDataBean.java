package com.smart.oem.sdk.plus.ui.bean;

import android.net.Uri;

/**
 * A video found on the device; duration is in milliseconds.
 */
public class VideoDataBean {
    private String fullName;
    private Uri uri;
    private long size;
    /**
     * A value of 90000 is a clip of 1 minute 30 seconds.
     */
    private long duration;

    public String getFullName() {
        return fullName;
    }

    public Uri getUri() {
        return uri;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
