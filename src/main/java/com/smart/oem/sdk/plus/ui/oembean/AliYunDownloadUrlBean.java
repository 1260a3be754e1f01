package com.smart.oem.sdk.plus.ui.oembean;

/**
 * A download url of an uploaded file.
 */
public class AliYunDownloadUrlBean {
    /**
     * Stays null until setUrl is called.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
