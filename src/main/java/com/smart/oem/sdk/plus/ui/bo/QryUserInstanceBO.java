package com.smart.oem.sdk.plus.ui.bo;

/**
 * Page query of a user's instances.
 */
public class QryUserInstanceBO {
    /**
     * pageNo and pageSize read 0 until set.
     */
    private int pageNo;
    private int pageSize;
    /**
     * userId is a String, while the phone ids elsewhere are longs.
     */
    private String userId;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getUserId() {
        return userId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
