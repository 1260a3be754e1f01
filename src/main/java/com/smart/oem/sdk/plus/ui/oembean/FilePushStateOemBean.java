package com.smart.oem.sdk.plus.ui.oembean;

/**
 * State of a file-push task; errorCode is set when it failed.
 */
public class FilePushStateOemBean {
    private long taskId;
    /**
     * state and errorCode are plain strings; errorCode stays null until set.
     */
    private String state;
    private String errorCode;

    public long getTaskId() {
        return taskId;
    }

    public String getState() {
        return state;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
