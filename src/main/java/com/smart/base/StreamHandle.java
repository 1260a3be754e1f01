package com.smart.base;

/**
 * 播放流句柄: 播放器 (SdkPlayer) 的基类, 回调里用它指明是哪一路流.
 */
public class StreamHandle {
}
