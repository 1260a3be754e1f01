package com.smart.socket.error;

/**
 * 错误接口
 */
public interface ErrorInfo {

    /**
     * 获取错误编码
     */
    int getCode();

    /**
     * 获取错误信息
     */
    String getMsg();

    /**
     * 获取错误信息
     * @param args 错误信息的参数
     */
    String getMsg(String ... args);
}
