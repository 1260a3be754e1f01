package com.smart.oem.sdk.plus.ui.remote.rsp;

/**
 * Reply of a reset request; code 0 is success.
 */
public class ResetRsp {
    /**
     * Success is decided on code alone; data has no fields to inspect.
     */
    private int code;
    private String msg;
    private ResetData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResetData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(ResetData data) {
        this.data = data;
    }

    /**
     * What a reset returns; no field is read.
     */
    public static class ResetData {
    }
}
