/*
 * Holds three unread counts, for messages, notices and activities, and reports whether all of them
 * are zero.
 */
package com.smart.oem.client.bean;

public class MessageUnreadCountBean {
    private int messageCount;
    private int noticeCount;
    private int activityCount;
    public int getActivityCount() {
        return activityCount;
    }
    public int getMessageCount() {
        return messageCount;
    }
    public int getNoticeCount() {
        return noticeCount;
    }
    /**
     * Returns true only when all three counts equal zero. With counts of 0, 0 and 2 it returns
     * false, and a negative count also gives false.
     */
    public boolean isMessageAllRead() {
        if (messageCount==0&&noticeCount==0&&activityCount==0){
            return true;
        }else {
            return false;
        }
    }
    public void setActivityCount(int activityCount) {
        this.activityCount = activityCount;
    }
    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }
    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }
    @Override
    public String toString() {
        return "MessageUnreadCountBean{" +
                "messageCount=" + messageCount +
                ", noticeCount=" + noticeCount +
                ", activityCount=" + activityCount +
                '}';
    }
}
