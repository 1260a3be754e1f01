package com.smart.oem.sdk.plus.ui.oembean;

/**
 * The task created by pushing a file to a phone.
 */
public class FilePushResultOemBean {
    /**
     * A primitive long, so it reads 0 until set.
     */
    private long taskId;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }
}
