package com.smart.oem.client.group.bean;

import com.smart.oem.client.bean.GroupListBean;

/**
 * A group row of the management screen: the group, whether its name is being edited, and the
 * text typed so far.
 */
public class GroupManagementBean {
    private GroupListBean.ListBean listBean;
    private boolean edit;
    /**
     * Kept apart from the group's name so an edit can be dropped without changing the group.
     */
    private String cacheInputString;

    /**
     * The group is fixed at construction; only the edit state changes afterwards.
     */
    public GroupManagementBean(GroupListBean.ListBean listBean) {
        this.listBean = listBean;
    }

    public GroupListBean.ListBean getListBean() {
        return listBean;
    }

    public boolean isEdit() {
        return edit;
    }

    public String getCacheInputString() {
        return cacheInputString;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public void setCacheInputString(String cacheInputString) {
        this.cacheInputString = cacheInputString;
    }
}
