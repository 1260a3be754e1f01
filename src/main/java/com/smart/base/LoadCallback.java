package com.smart.base;

/**
 * 动态库加载结果: code 0 成功, 60500001 失败 (msg 为原因).
 */
public interface LoadCallback {
    void onResult(int code, String msg);
}
