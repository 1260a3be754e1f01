/*
 * Holds the result of a version check, namely checksum, file size, version names and code, update
 * URL, description, message and two int flags, with one derived method that builds the title for
 * an update prompt.
 */
package com.smart.oem.client.bean;

import android.text.TextUtils;

public class VersionBean {

    private String fileMd5;
    private long fileSize;
    /**
     * isNewClient and updateMust are kept as ints; this class gives their values no meaning.
     */
    private int isNewClient;
    private String message;
    private String packVersionName;
    private int updateMust;
    private String updateUrl;
    private int versionCode;
    private String versionDesc;
    private String versionName;

    public String getFileMd5() {
        return fileMd5;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getIsNewClient() {
        return isNewClient;
    }

    public String getMessage() {
        return message;
    }

    public String getPackVersionName() {
        return packVersionName;
    }

    public int getUpdateMust() {
        return updateMust;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    /**
     * packVersionName wins when non-empty, then versionName, then fixed text; TextUtils.isEmpty
     * treats null and empty alike. packVersionName 2.1.0 gives V2.1.0 抢先体验, a null packVersionName
     * with versionName 2.0 gives V2.0 抢先体验, and both empty give 更新提示.
     */
    public String getUpgradePackVersionName() {
        if (TextUtils.isEmpty(packVersionName)) {
            return TextUtils.isEmpty(versionName) ? "更新提示" : "V" + versionName + " 抢先体验";
        }
        return "V" + packVersionName + " 抢先体验";
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setIsNewClient(int isNewClient) {
        this.isNewClient = isNewClient;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPackVersionName(String packVersionName) {
        this.packVersionName = packVersionName;
    }

    public void setUpdateMust(int updateMust) {
        this.updateMust = updateMust;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
