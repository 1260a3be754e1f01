package com.smart.oem.sdk.plus.ui.bo;

/**
 * Page query of the file upload records.
 */
public class FileUploadRecordBO {
    /**
     * Both are 0 until set; no default page is filled in here.
     */
    private int pageNo;
    private int pageSize;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
