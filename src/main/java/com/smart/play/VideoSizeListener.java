package com.smart.play;

import com.smart.base.StreamHandle;

/**
 * 播放器画面事件: 首帧, 尺寸, 方向, 错误.
 */
public interface VideoSizeListener {
    /**
     * Every event carries the StreamHandle it belongs to, so one listener can serve several
     * streams.
     */
    void onFirstFrame(StreamHandle stream, int width, int height);

    void onVideoSizeReady(StreamHandle stream, int width, int height);

    void onVideoSizeChanged(StreamHandle stream, int width, int height);

    void onRotation(StreamHandle stream, int rotation);

    void onError(StreamHandle stream, int errorCode);
}
