package com.smart.oem.client.bean;

import java.util.List;

/**
 * One page of the user's activation-code history; total counts all records, list holds only
 * this page.
 */
public class ActivateCodeHistoryBean {
    /**
     * Holds only this page's records and stays null if the reply carries no list, so its size is
     * not the total.
     */
    private List<ActivateCodeHistoryDetailBean> list;
    private int total;

    public List<ActivateCodeHistoryDetailBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<ActivateCodeHistoryDetailBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
