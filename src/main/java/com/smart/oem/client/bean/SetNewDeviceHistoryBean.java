package com.smart.oem.client.bean;

import java.util.List;

/**
 * One page of the set-new-device log; total counts all records, list holds only this page.
 */
public class SetNewDeviceHistoryBean {
    private List<SetNewDeviceDetailBean> list;
    /**
     * Counts all records, not just this page. More pages remain while the number of loaded rows is
     * below total.
     */
    private int total;

    public List<SetNewDeviceDetailBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<SetNewDeviceDetailBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
