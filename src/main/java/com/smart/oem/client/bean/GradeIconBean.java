package com.smart.oem.client.bean;

/**
 * The badge icon of a phone grade.
 */
public class GradeIconBean {
    private long id;
    /**
     * This stays null if the reply carries no icon url.
     */
    private String iconFileUrl;

    public long getId() {
        return id;
    }

    public String getIconFileUrl() {
        return iconFileUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIconFileUrl(String iconFileUrl) {
        this.iconFileUrl = iconFileUrl;
    }
}
