package com.smart.oem.sdk.plus.ui.oembean;

/**
 * A file record saved on the server.
 */
public class FileSaveServiceOemBean {
    /**
     * id is a primitive long and reads 0 until set; the strings stay null.
     */
    private long id;
    private String name;
    private String path;
    private String url;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
