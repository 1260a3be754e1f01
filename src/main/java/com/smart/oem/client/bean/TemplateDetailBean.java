package com.smart.oem.client.bean;

import java.io.Serializable;

/**
 * A clone template (status 4 = ready to clone from). createTime and expireTime come as strings;
 * choose and expend are the list row's state and are not sent by the server. Screens edit a
 * clone() so the list row changes only once the server confirms.
 */
public class TemplateDetailBean implements Serializable, Cloneable {
    private int id;
    private int status;
    private String userTemplateName;
    /**
     * Kept as strings, not timestamps, so they are shown as sent and cannot be compared as
     * numbers.
     */
    private String createTime;
    private String expireTime;
    private long fileSize;
    private boolean choose;
    private boolean expend;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getUserTemplateName() {
        return userTemplateName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public long getFileSize() {
        return fileSize;
    }

    public boolean isChoose() {
        return choose;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserTemplateName(String userTemplateName) {
        this.userTemplateName = userTemplateName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    /**
     * A shallow copy; every field is a value or an immutable string.
     */
    @Override
    public TemplateDetailBean clone() {
        try {
            // The copy also takes choose and expend, so it starts with the row's current selection
            // state.
            return (TemplateDetailBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable. The AssertionError keeps
            // clone() free of a checked exception.
            throw new AssertionError(e);
        }
    }
}
