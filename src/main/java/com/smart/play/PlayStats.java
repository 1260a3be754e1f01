package com.smart.play;

/**
 * 播放统计: 首帧时间.
 */
public class PlayStats {
    private static volatile long firstFrameTime = 0;

    public static void markFirstFrame(boolean first) {
        // false stores 0 and also passes 0 to the recorder.
        firstFrameTime = first ? System.currentTimeMillis() : 0;
        com.smart.base.stat.SdkStatRecorder.setFirstFrameTime(firstFrameTime);
    }
}
