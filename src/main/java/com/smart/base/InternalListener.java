package com.smart.base;

/**
 * 数据源与播放器内部事件 (首帧, 编解码选择, 错误码).
 */
public interface InternalListener {
    void onEvent(String event, String msg);

    void onCodecSelected(String mime);

    void onCodecChanged(String mime);

    void onCommand(String command);

    void onError(int code);

    void onErrorCode(int code);
}
