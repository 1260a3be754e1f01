package com.smart.oem.client.bean;

import java.util.List;

/**
 * One page of clone records; total counts all records, list holds only this page.
 */
public class DeviceCloneHistoryListBean {
    /**
     * Holds only this page. It stays null if the reply has no list, so check it before reading its
     * size.
     */
    private List<DeviceCloneHistoryBean> list;
    private int total;

    public List<DeviceCloneHistoryBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<DeviceCloneHistoryBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
