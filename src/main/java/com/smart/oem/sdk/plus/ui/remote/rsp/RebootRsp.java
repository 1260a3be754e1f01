package com.smart.oem.sdk.plus.ui.remote.rsp;

/**
 * Reply of a reboot request; code 0 is success.
 */
public class RebootRsp {
    /**
     * Success is decided on code alone; data has no fields to inspect.
     */
    private int code;
    private String msg;
    private RebootData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public RebootData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(RebootData data) {
        this.data = data;
    }

    /**
     * What a reboot returns; no field is read.
     */
    public static class RebootData {
    }
}
