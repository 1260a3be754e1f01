package com.smart.oem.basemodule.base;

/**
 * The server's envelope: code 0 is success, msg explains a failure, data is the payload.
 */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    /**
     * Returns the same field as getData, so callers may use either name.
     */
    public T getResult() {
        return data;
    }
}
