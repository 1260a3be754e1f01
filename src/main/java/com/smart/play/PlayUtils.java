package com.smart.play;

import android.media.MediaCodecList;
import android.media.MediaCodecInfo;

/**
 * 播放工具: 云机画面方向, 滚轮参数, HEVC 支持.
 */
public class PlayUtils {
    private static volatile int rotation = 0;

    /**
     * 本机有 HEVC 硬解码器时为 true.
     */
    public static boolean isHevcEnabled() {
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if ("video/hevc".equalsIgnoreCase(type)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setRotation(int value) {
        rotation = value;
    }

    /**
     * 竖屏流的显示方向: 跟随云机上报的方向.
     */
    public static int getScreenOrientation() {
        return rotation;
    }

    public static float getScrollStep() {
        return 1.0f;
    }

    public static float getScrollNum() {
        return 1.0f;
    }

    public static boolean isMouseMode() {
        return false;
    }
}
