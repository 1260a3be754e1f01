package com.smart.oem.sdk.plus.ui.bean;

import android.graphics.drawable.Drawable;

/**
 * An app (installed or an apk file) to upload: its package data, the local file and icon, and
 * once uploaded the server's file id and paths.
 */
public class AppInfo extends BaseInfo {
    private String name;
    private String packageName;
    /**
     * version is a long here, while FileUploadData keeps an int versionCode and UploadLogBO a
     * String version, so copying it across means converting it.
     */
    private long version;
    private String versionName;
    private long size;
    private String fileMd5;
    private Drawable icon;
    /**
     * Reads 0 until the upload's file id is set, since a primitive long cannot be null.
     */
    private long platformFileId;
    /**
     * Both server paths stay null until the upload has filled them in.
     */
    private String urlFilePath;
    private String urlFileIconPath;

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getVersion() {
        return version;
    }

    public String getVersionName() {
        return versionName;
    }

    public long getSize() {
        return size;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public Drawable getIcon() {
        return icon;
    }

    public long getPlatformFileId() {
        return platformFileId;
    }

    public String getUrlFilePath() {
        return urlFilePath;
    }

    public String getUrlFileIconPath() {
        return urlFileIconPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setPlatformFileId(long platformFileId) {
        this.platformFileId = platformFileId;
    }

    public void setUrlFilePath(String urlFilePath) {
        this.urlFilePath = urlFilePath;
    }

    public void setUrlFileIconPath(String urlFileIconPath) {
        this.urlFileIconPath = urlFileIconPath;
    }
}
