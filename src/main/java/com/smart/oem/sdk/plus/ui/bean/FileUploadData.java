package com.smart.oem.sdk.plus.ui.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A file being uploaded to a cloud phone and pushed to it (Room table FileUploadData): the
 * local file and its icon, the ids and paths the server gave them, the push task, and the state
 * reached.
 */
@Entity(tableName = "FileUploadData")
public class FileUploadData {
    /**
     * With autoGenerate, Room assigns the id on insert when it is 0, so build new rows with id
     * left at 0.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String fileName;
    private String fileFullName;
    private String fileType;
    /**
     * fileSize and iconSize are longs, so large files do not overflow an int.
     */
    private long fileSize;
    private String fileUrl;
    private String fileServerPath;
    private String fileLocalPath;
    /**
     * md5 and iconMd5 belong to the file and to its icon, and each must be set separately.
     */
    private String md5;
    private String iconFullName;
    private String iconUrl;
    private String iconServerPath;
    private String iconLocalPath;
    private long iconSize;
    private String iconMd5;
    private long createTime;
    private long completeTime;
    /**
     * fileId, iconId, taskId and userFileId read 0 until set, because a primitive long has no
     * null.
     */
    private long fileId;
    private long iconId;
    private long taskId;
    private long userPhoneId;
    private String state;
    private String appName;
    private String appPackage;
    /**
     * versionCode is an int while AppInfo holds a long version, so copying from AppInfo narrows
     * the value.
     */
    private int versionCode;
    private String versionName;
    private long userFileId;
    private String iconType;
    private String token;
    /**
     * progress is an int and defaults to 0 on a new row.
     */
    private int progress;
    private String userNo;
    private String errorCode;

    public long getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileFullName() {
        return fileFullName;
    }

    public String getFileType() {
        return fileType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileServerPath() {
        return fileServerPath;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public String getMd5() {
        return md5;
    }

    public String getIconFullName() {
        return iconFullName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconServerPath() {
        return iconServerPath;
    }

    public String getIconLocalPath() {
        return iconLocalPath;
    }

    public long getIconSize() {
        return iconSize;
    }

    public String getIconMd5() {
        return iconMd5;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCompleteTime() {
        return completeTime;
    }

    public long getFileId() {
        return fileId;
    }

    public long getIconId() {
        return iconId;
    }

    public long getTaskId() {
        return taskId;
    }

    public long getUserPhoneId() {
        return userPhoneId;
    }

    public String getState() {
        return state;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public long getUserFileId() {
        return userFileId;
    }

    public String getIconType() {
        return iconType;
    }

    public String getToken() {
        return token;
    }

    public int getProgress() {
        return progress;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileFullName(String fileFullName) {
        this.fileFullName = fileFullName;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFileServerPath(String fileServerPath) {
        this.fileServerPath = fileServerPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setIconFullName(String iconFullName) {
        this.iconFullName = iconFullName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIconServerPath(String iconServerPath) {
        this.iconServerPath = iconServerPath;
    }

    public void setIconLocalPath(String iconLocalPath) {
        this.iconLocalPath = iconLocalPath;
    }

    public void setIconSize(long iconSize) {
        this.iconSize = iconSize;
    }

    public void setIconMd5(String iconMd5) {
        this.iconMd5 = iconMd5;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setIconId(long iconId) {
        this.iconId = iconId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setUserPhoneId(long userPhoneId) {
        this.userPhoneId = userPhoneId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setUserFileId(long userFileId) {
        this.userFileId = userFileId;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Copies every field of other into this row, so a list keeps its own instance.
     */
    public void update(FileUploadData other) {
        // id is copied too, so this object then stands for other's row, and a later Room update or
        // delete on it targets other's primary key.
        this.id = other.id;
        // Strings are shared with other, not duplicated; since Java strings are immutable, later
        // setters on either object do not affect the other.
        this.fileName = other.fileName;
        this.fileFullName = other.fileFullName;
        this.fileType = other.fileType;
        this.fileSize = other.fileSize;
        this.fileUrl = other.fileUrl;
        this.fileServerPath = other.fileServerPath;
        this.fileLocalPath = other.fileLocalPath;
        this.md5 = other.md5;
        this.iconFullName = other.iconFullName;
        this.iconUrl = other.iconUrl;
        this.iconServerPath = other.iconServerPath;
        this.iconLocalPath = other.iconLocalPath;
        this.iconSize = other.iconSize;
        this.iconMd5 = other.iconMd5;
        this.createTime = other.createTime;
        this.completeTime = other.completeTime;
        this.fileId = other.fileId;
        this.iconId = other.iconId;
        this.taskId = other.taskId;
        this.userPhoneId = other.userPhoneId;
        this.state = other.state;
        this.appName = other.appName;
        this.appPackage = other.appPackage;
        this.versionCode = other.versionCode;
        this.versionName = other.versionName;
        this.userFileId = other.userFileId;
        this.iconType = other.iconType;
        this.token = other.token;
        this.progress = other.progress;
        this.userNo = other.userNo;
        this.errorCode = other.errorCode;
    }
}
