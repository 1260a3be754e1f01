package com.smart.oem.client.bean;

/**
 * An agreement's title and HTML content.
 */
public class StatementRes {
    private String title;
    /**
     * HTML, so render it as markup rather than plain text.
     */
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
