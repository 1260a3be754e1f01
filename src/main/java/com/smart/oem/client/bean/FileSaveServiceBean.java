package com.smart.oem.client.bean;

/**
 * A file record saved on the server; id is what other requests refer to.
 */
public class FileSaveServiceBean {
    /**
     * A missing field reads as 0, so check it before passing the id to other requests.
     */
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
