package com.smart.oem.client.bean;

/**
 * A submitted payment: displayContent is the Alipay order string or the WeChat pay JSON;
 * channelCode is set by the client.
 */
public class PayMentBean {
    /**
     * The server does not fill this. It stays null until the client calls setChannelCode.
     */
    private String channelCode;
    private String displayContent;

    public String getChannelCode() {
        return channelCode;
    }

    public String getDisplayContent() {
        return displayContent;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setDisplayContent(String displayContent) {
        this.displayContent = displayContent;
    }
}
