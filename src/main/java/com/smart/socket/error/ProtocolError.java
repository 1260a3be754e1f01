/*
 * Fixed set of error codes and Chinese message templates, grouped by the comments into protocol,
 * login and WebSocket failures. Callers read the code and either the raw template or a formatted
 * one, and ProtocolException takes an entry to set its own message and code.
 */
package com.smart.socket.error;

public enum ProtocolError implements ErrorInfo {

    //协议错误
    PROTOCOL_METHOD_ERR(60502001, "协议解析方法不存在"),
    PROTOCOL_INVOCATION_TARGET_ERR(60502002, "调用协议解析方法异常"),
    PROTOCOL_ILLEGAL_ACCESS_ERR(60502003, "协议解析方法不可调用"),
    PROTOCOL_SDK_TYPE_ERR(60502004, "协议解析方式错误"),
    PROTOCOL_AUTH_ERR(60502005, "鉴权失败"),
    PROTOCOL_PLAY_ERR(60502006, "请求播放失败"),
    PROTOCOL_OFFER_ERR(60502007, "OFFER请求失败"),
    PROTOCOL_KEYBOARD_KEY_ERR(60502008, "键值不是数字"),
    PROTOCOL_ANSWER_ERR(60502009, "ANSWER请求失败"),

    //登录错误
    LOGIN_EXPIRE_TIME(60503001, "登录已过期"),

    //WebSocket异常
    WS_PARAM_INSTANCE_NO_ERR(60504002, "实例信息异常-%s"),
    WS_PARAM_SESSSION_ID_ERR(60504003, "会话信息异常-%s"),
    WS_PARAM_SDK_VERSION_ERR(60504004, "SDK版本信息异常-%s"),
    WS_NETWORK_STATE_ERR(60504005, "网络异常"),
    WS_SERVICE_STATE_ERR(60504006, "推流服务连接已断开"),
    ;

    private int code;

    private String msg;

    ProtocolError(int code, String msg) {
        this.code = code;
        this.msg = msg;

    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public String getMsg(String... args) {
        // A String[] is already an Object[], so args become the format arguments directly. For
        // example, WS_PARAM_SESSSION_ID_ERR with "abc" ends in "-abc", while a %s template given
        // no args throws MissingFormatArgumentException.
        return String.format(msg, args);
    }
}
