/*
 * Checked exception that carries a numeric code beside its message, both taken from an ErrorInfo
 * entry; the varargs constructor formats the entry's template first.
 */
package com.smart.socket.error;

/**
 * 错误异常
 */
public class ProtocolException extends Exception {

    /**
     * Only the no-argument constructor keeps this default; every other constructor overwrites it
     * after the initializer runs.
     */
    private int code = ProtocolError.PROTOCOL_AUTH_ERR.getCode();

    public ProtocolException() {
        super();
    }

    public ProtocolException(ErrorInfo errorInfo) {
        super(errorInfo.getMsg());
        this.code = errorInfo.getCode();
    }

    public ProtocolException(ErrorInfo errorInfo, Throwable throwable) {
        super(errorInfo.getMsg(), throwable);
        this.code = errorInfo.getCode();
    }

    public ProtocolException(ErrorInfo errorInfo, String... args) {
        super(errorInfo.getMsg(args));
        this.code = errorInfo.getCode();
    }

    public int getCode() {
        return code;
    }
}
