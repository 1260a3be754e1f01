package com.smart.oem.client.bean;

import java.util.List;

/**
 * One page of messages; channel is set by the view model to the channel that was requested.
 */
public class MessageListBean {
    private List<MessageBean> list;
    private int total;
    /**
     * The server does not send this. The view model copies in the requested channel, so pages of
     * different channels can be told apart.
     */
    private int channel;

    public List<MessageBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getChannel() {
        return channel;
    }

    public void setList(List<MessageBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
