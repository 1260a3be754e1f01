package com.smart.oem.client.bean;

import java.util.List;

/**
 * One clone run: the template it used and the phones it was cloned onto. expend is the list
 * row's expanded state and is not sent by the server.
 */
public class DeviceCloneHistoryBean {
    private String reductionNo;
    /**
     * This createTime is text. The transfer records use a long createTime, so the two need
     * different formatting.
     */
    private String createTime;
    private String templateName;
    private long fileSize;
    /**
     * This stays null if the reply has no clone results for the run, so check before iterating.
     */
    private List<CloneInfo> cloneInfos;
    /**
     * This defaults to false, so each row starts collapsed. A newly loaded page starts collapsed
     * again.
     */
    private boolean expend;

    public String getReductionNo() {
        return reductionNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTemplateName() {
        return templateName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public List<CloneInfo> getCloneInfos() {
        return cloneInfos;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setReductionNo(String reductionNo) {
        this.reductionNo = reductionNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setCloneInfos(List<CloneInfo> cloneInfos) {
        this.cloneInfos = cloneInfos;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    /**
     * The clone result on one phone.
     */
    public static class CloneInfo {
        private String phoneNo;
        /**
         * A missing field reads as 0. The codes are set by the server.
         */
        private int status;

        public String getPhoneNo() {
            return phoneNo;
        }

        public int getStatus() {
            return status;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
