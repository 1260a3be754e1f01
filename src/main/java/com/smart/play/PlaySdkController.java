package com.smart.play;

import com.smart.base.stat.track.business.BusinessTypeManager;

/**
 * 播放控制配置: 业务模式, 日志来源, 不支持的视频由 SDK 处理.
 */
public class PlaySdkController {
    private static String logSource;
    /**
     * Defaults to true.
     */
    private static boolean sdkHandleNotSupportVideo = true;

    public static boolean isGameMode() {
        // Read on every call, so a change of business type applies at once. Only CLOUD_GAME counts
        // as game mode.
        return BusinessTypeManager.getInstance().getBusinessType() == BusinessTypeManager.BusinessType.CLOUD_GAME;
    }

    public static void setLogSource(String source) {
        logSource = source;
    }

    public static void setSdkHandleNotSupportVideo(boolean handle) {
        sdkHandleNotSupportVideo = handle;
    }
}
