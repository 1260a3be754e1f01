package com.smart.oem.client.bean;

import java.util.List;

/**
 * One page of clone templates; total counts all templates, list holds only this page.
 */
public class TemplateListBean {
    private List<TemplateDetailBean> list;
    /**
     * Counts all templates. Compare it with the loaded rows to decide whether to fetch another
     * page.
     */
    private int total;

    public List<TemplateDetailBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<TemplateDetailBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
