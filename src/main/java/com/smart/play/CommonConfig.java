package com.smart.play;

/**
 * 播放公共配置: 无视频数据超时 (毫秒) 与首帧标记.
 */
public class CommonConfig {
    /**
     * Defaults to 30 s.
     */
    private static volatile long noVideoTimeout = 30 * 1000L;
    private static volatile boolean firstVideoFrame = false;

    public static long getNoVideoTimeout() {
        return noVideoTimeout;
    }

    /**
     * A value of zero or less turns the no-video check off.
     */
    public static void setNoVideoTimeout(long timeoutMs) {
        noVideoTimeout = timeoutMs;
    }

    /**
     * true 表示关闭无视频检测 (超时 0 或更小).
     */
    public static boolean isNoVideoCheck() {
        return noVideoTimeout <= 0;
    }

    public static void setFirstVideoFrame(boolean first) {
        firstVideoFrame = first;
        // Only true records a first-frame time; false just clears the flag.
        if (first) {
            com.smart.base.stat.SdkStatRecorder.setFirstFrameTime(System.currentTimeMillis());
        }
    }
}
