package com.smart.oem.sdk.plus.ui.remote.rsp;

/**
 * Reply of a task-result query: one item per instance the task ran on.
 */
public class TaskResultRsp {
    private int code;
    private String msg;
    /**
     * Declared as TaskItem so replies are read into the subclass; each item can still be used as a
     * TaskResultData.
     */
    private TaskItem[] data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public TaskItem[] getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(TaskItem[] data) {
        this.data = data;
    }

    /**
     * The result of a task on one instance; taskStatus is PENDING, RUNNING, SUCCEEDED or
     * FAILED.
     */
    public static class TaskResultData {
        private String instanceNo;
        /**
         * Compared as text against the four listed values; UserInstance keeps the same three
         * fields for each device.
         */
        private String taskStatus;
        private String executeCode;
        private String executeMsg;

        public String getInstanceNo() {
            return instanceNo;
        }

        public String getTaskStatus() {
            return taskStatus;
        }

        public String getExecuteCode() {
            return executeCode;
        }

        public String getExecuteMsg() {
            return executeMsg;
        }

        public void setInstanceNo(String instanceNo) {
            this.instanceNo = instanceNo;
        }

        public void setTaskStatus(String taskStatus) {
            this.taskStatus = taskStatus;
        }

        public void setExecuteCode(String executeCode) {
            this.executeCode = executeCode;
        }

        public void setExecuteMsg(String executeMsg) {
            this.executeMsg = executeMsg;
        }
    }

    /**
     * A task result as the reply lists it.
     */
    public static class TaskItem extends TaskResultData {
    }
}
