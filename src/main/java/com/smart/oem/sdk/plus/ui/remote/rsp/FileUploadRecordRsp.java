package com.smart.oem.sdk.plus.ui.remote.rsp;

import java.util.List;

/**
 * Reply of a file-upload-record page query.
 */
public class FileUploadRecordRsp {
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * One page of records.
     */
    public static class Data {
        /**
         * The page counters are boxed Longs that stay null until set, so unboxing an unset one
         * throws NullPointerException.
         */
        private Long pageNo;
        private Long pageSize;
        private Long totalPage;
        private Long total;
        private List<PageData> pageData;

        public Long getPageNo() {
            return pageNo;
        }

        public Long getPageSize() {
            return pageSize;
        }

        public Long getTotalPage() {
            return totalPage;
        }

        public Long getTotal() {
            return total;
        }

        public List<PageData> getPageData() {
            return pageData;
        }

        public void setPageNo(Long pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(Long pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalPage(Long totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotal(Long total) {
            this.total = total;
        }

        public void setPageData(List<PageData> pageData) {
            this.pageData = pageData;
        }
    }

    /**
     * One uploaded file and its install result; executeStatus as in AppInstallRecord.
     */
    public static class PageData {
        /**
         * All fields are kept as the server's text; createTime is not parsed here.
         */
        private String fileName;
        private String previewIconUrl;
        /**
         * Compared as text; its values are those of AppInstallRecord.
         */
        private String executeStatus;
        private String taskResult;
        private String createTime;

        public String getFileName() {
            return fileName;
        }

        public String getPreviewIconUrl() {
            return previewIconUrl;
        }

        public String getExecuteStatus() {
            return executeStatus;
        }

        public String getTaskResult() {
            return taskResult;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setPreviewIconUrl(String previewIconUrl) {
            this.previewIconUrl = previewIconUrl;
        }

        public void setExecuteStatus(String executeStatus) {
            this.executeStatus = executeStatus;
        }

        public void setTaskResult(String taskResult) {
            this.taskResult = taskResult;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
