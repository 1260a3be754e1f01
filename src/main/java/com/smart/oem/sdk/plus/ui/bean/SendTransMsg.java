package com.smart.oem.sdk.plus.ui.bean;

/**
 * A transparent message telling the cloud phone's launcher about an uploaded file: what happened
 * (transType), which file, where to fetch it, and how far it got (progress, 0 to 100).
 */
public class SendTransMsg {

    /**
     * What the message reports.
     */
    public enum TransType {
        ICON, UPLOAD_ERR
    }

    /**
     * Which file of the upload the message is about.
     */
    public enum FileType {
        ICON
    }

    private TransType transType;
    private FileType fileType;
    private String fileName;
    private String packageName;
    private String filePath;
    private String url;
    private String md5;
    private int progress;
    /**
     * versionCode is an int here, matching FileUploadData's versionCode.
     */
    private int versionCode;
    private String versionName;

    /**
     * Overwrites every field of this object and returns it, so a reused instance loses its
     * previous message.
     */
    public SendTransMsg buildSendMsg(TransType transType, FileType fileType, String fileName, String packageName,
                                     String filePath, String url, String md5, int progress, int versionCode,
                                     String versionName) {
        this.transType = transType;
        this.fileType = fileType;
        this.fileName = fileName;
        this.packageName = packageName;
        this.filePath = filePath;
        this.url = url;
        this.md5 = md5;
        this.progress = progress;
        this.versionCode = versionCode;
        this.versionName = versionName;
        return this;
    }
}
