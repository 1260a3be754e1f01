package com.smart.oem.sdk.plus.ui.service.upload;

import com.smart.oem.sdk.plus.ui.bean.InstanceBean;

/**
 * A device row of the install list: the instance, the state of its install task and whether it is
 * chosen (choose holds the selection timestamp of InstallApkListActivity).
 */
public class UserInstance {
    private String instanceNo;
    private String instanceName;
    private String phoneNo;
    private String taskStatus;
    private String executeCode;
    private String executeMsg;
    /**
     * 0 until the row is chosen.
     */
    private long choose;

    /**
     * The task fields stay null until a task result is copied in.
     */
    public UserInstance(String instanceNo, String instanceName, String phoneNo) {
        this.instanceNo = instanceNo;
        this.instanceName = instanceName;
        this.phoneNo = phoneNo;
    }

    /**
     * bean must not be null; its three fields are copied.
     */
    public UserInstance(InstanceBean bean) {
        this(bean.getInstanceNo(), bean.getInstanceName(), bean.getPhoneNo());
    }

    public String getInstanceNo() {
        return instanceNo;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getExecuteCode() {
        return executeCode;
    }

    public void setExecuteCode(String executeCode) {
        this.executeCode = executeCode;
    }

    public String getExecuteMsg() {
        return executeMsg;
    }

    public void setExecuteMsg(String executeMsg) {
        this.executeMsg = executeMsg;
    }

    public long getChoose() {
        return choose;
    }

    public void setChoose(long choose) {
        this.choose = choose;
    }
}
