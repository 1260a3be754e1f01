package com.smart.oem.client.bean;

/**
 * Reply of a banner activity request; type is "free_phone" or "coupon", msg the text to show.
 */
public class ActivityResultBean {
    /**
     * This is a string, so compare it with equals rather than ==.
     */
    private String type;
    private String msg;

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
