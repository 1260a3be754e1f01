package com.smart.oem.sdk.plus.ui.bo;

/**
 * An uploaded app to install on instances.
 */
public class UploadLogBO {
    /**
     * platformFileId and platformFileRecordId are separate ids, and each reads 0 until set.
     */
    private long platformFileId;
    private long platformFileRecordId;
    private String name;
    private String fileMd5;
    private String platformFilePath;
    private String platformIconPath;
    /**
     * fileSize is a long, matching AppInfo's size.
     */
    private long fileSize;
    private String appPackage;
    /**
     * version is a String here, so AppInfo's long version needs converting: 120 becomes "120".
     */
    private String version;
    private String versionName;

    public long getPlatformFileId() {
        return platformFileId;
    }

    public long getPlatformFileRecordId() {
        return platformFileRecordId;
    }

    public String getName() {
        return name;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getPlatformFilePath() {
        return platformFilePath;
    }

    public String getPlatformIconPath() {
        return platformIconPath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setPlatformFileId(long platformFileId) {
        this.platformFileId = platformFileId;
    }

    public void setPlatformFileRecordId(long platformFileRecordId) {
        this.platformFileRecordId = platformFileRecordId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setPlatformFilePath(String platformFilePath) {
        this.platformFilePath = platformFilePath;
    }

    public void setPlatformIconPath(String platformIconPath) {
        this.platformIconPath = platformIconPath;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
