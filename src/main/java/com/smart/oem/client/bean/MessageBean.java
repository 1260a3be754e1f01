/*
 * Holds one message record and moves it between Android components as a Parcel. The record has
 * ids, a channel, a template reference, a title, content, links, a read state and timestamps.
 * writeToParcel and the Parcel constructor handle 13 fields in one fixed order. params is the one
 * field left out, so it is null after a round trip. toString prints every field including params,
 * and the nested Link class is a separate plain holder of type, path and param strings.
 */
package com.smart.oem.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageBean implements Parcelable {

    private long id;
    private long userId;
    private int channel;
    private long templateId;
    private String templateCode;
    private String title;
    private String content;
    /**
     * Declared as Object and never written to the Parcel, so a MessageBean rebuilt from a Parcel
     * has null here.
     */
    private Object params;
    /**
     * Stored as a single string; nothing in this class parses it into Link objects.
     */
    private String links;
    private boolean readStatus;
    private String readTime;
    private String pushTime;
    private String createTime;
    private int status;

    /**
     * Reads in the same order writeToParcel writes. The boolean comes back from one byte, and any
     * nonzero value gives true, so the 1 written for a read message restores true.
     */
    public MessageBean(Parcel in) {
        id = in.readLong();
        userId = in.readLong();
        channel = in.readInt();
        templateId = in.readLong();
        templateCode = in.readString();
        title = in.readString();
        content = in.readString();
        links = in.readString();
        readStatus = in.readByte() != 0;
        readTime = in.readString();
        pushTime = in.readString();
        createTime = in.readString();
        status = in.readInt();
    }

    /**
     * Leaves every field at its default so it can be filled through the setters.
     */
    public MessageBean() {

    }

    public int getChannel() {
        return channel;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getLinks() {
        return links;
    }

    public Object getParams() {
        return params;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getReadTime() {
        return readTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public long getTemplateId() {
        return templateId;
    }

    public String getTitle() {
        return title;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isReadStatus() {
        return readStatus;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }



    /**
     * String fields are wrapped in single quotes even when null, so a null title prints as
     * title='null'.
     */
    @Override
    public String toString() {
        return "MessageBean{" +
                "id=" + id +
                ", userId=" + userId +
                ", channel=" + channel +
                ", templateId=" + templateId +
                ", templateCode='" + templateCode + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", params=" + params +
                ", links='" + links + '\'' +
                ", readStatus=" + readStatus +
                ", readTime='" + readTime + '\'' +
                ", pushTime='" + pushTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", status=" + status +
                '}';
    }

    /**
     * Returns 0 because nothing written to the Parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * readStatus goes out as one byte, 1 for true and 0 for false. The write order must match the
     * Parcel constructor's read order, because a change on one side alone shifts every later
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(userId);
        dest.writeInt(channel);
        dest.writeLong(templateId);
        dest.writeString(templateCode);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(links);
        dest.writeByte((byte)(readStatus?1:0));
        dest.writeString(readTime);
        dest.writeString(pushTime);
        dest.writeString(createTime);
        dest.writeInt(status);
    }

    /**
     * Android requires this for Parcelable types; it builds each instance through the Parcel
     * constructor.
     */
    public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel in) {
            return new MessageBean(in);
        }

        @Override
        public MessageBean[] newArray(int size) {
            return new MessageBean[size];
        }
    };


    /**
     * A plain holder of three strings with a readable toString; it is not part of MessageBean's
     * Parcel data.
     */
    public static class Link{

        private String type;
        private String path;
        private String param;

        public String getParam() {
            return param;
        }

        public String getPath() {
            return path;
        }

        public String getType() {
            return type;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "Link{" +
                    "type='" + type + '\'' +
                    ", path='" + path + '\'' +
                    ", param='" + param + '\'' +
                    '}';
        }
    }
}
