package com.smart.oem.sdk.plus.ui.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A clipboard entry kept on the device (Room table Clipboards); deleted and locked are 0 or 1.
 */
@Entity(tableName = "Clipboards")
public class ClipboardsItem {
    /**
     * With autoGenerate, Room assigns the id on insert when it is 0, so a new row is built with id
     * left at 0.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String content;
    private long createTime;
    /**
     * deleted and locked are plain ints so Room keeps them as integer columns.
     */
    private int deleted;
    private int locked;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDeleted() {
        return deleted;
    }

    public int getLocked() {
        return locked;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }
}
