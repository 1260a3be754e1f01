package com.smart.socket.message;

import com.google.flatbuffers.Table;

/**
 * 推流服务消息的接收方: 连接状态, FlatBuffers 消息, 文本消息, 音视频数据, 错误.
 */
public interface MessageListener {
    /**
     * 0 为首次连上; 非 0 为第几次重连后连上.
     */
    void onStatus(int status);

    /**
     * event is null for action 1007, which is passed on without a parsed table.
     */
    void onMessage(int action, Table event);

    void onText(int action, String content);

    void onBinary(int action, byte[] data);

    void onError(int code);
}
