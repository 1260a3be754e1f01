/*
 * Holds one help channel entry as plain data: a numeric id plus a channel code, a channel value
 * and a picture string, each exposed through a getter and setter with no checks or conversion.
 */
package com.smart.oem.client.bean;

public class IMHelpBean {

    private String channelCode;
    private String channelValue;
    private long id;
    private String channelPicture;

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelPicture() {
        return channelPicture;
    }

    public String getChannelValue() {
        return channelValue;
    }

    public long getId() {
        return id;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelPicture(String channelPicture) {
        this.channelPicture = channelPicture;
    }

    public void setChannelValue(String channelValue) {
        this.channelValue = channelValue;
    }

    public void setId(long id) {
        this.id = id;
    }
}
