package com.smart.play;

import android.media.MediaCodecList;
import android.media.MediaCodecInfo;
import android.os.Build;

import java.util.Locale;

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
            // Rescans the platform codec list on every call.
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                // Encoders and software decoders are skipped, so only a hardware HEVC decoder
                // makes this true.
                if (info.isEncoder() || isSoftwareCodec(info)) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if ("video/hevc".equalsIgnoreCase(type)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while listing codecs gives false.
            e.printStackTrace();
        }
        return false;
    }

    private static boolean isSoftwareCodec(MediaCodecInfo info) {
        // From Android 10 the platform's hardware flag decides. Earlier, the omx.google. and
        // c2.android. name prefixes mark software codecs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return !info.isHardwareAccelerated();
        }
        String name = info.getName().toLowerCase(Locale.ROOT);
        return name.startsWith("omx.google.") || name.startsWith("c2.android.");
    }

    public static void setRotation(int value) {
        rotation = value;
    }

    /**
     * 竖屏流的显示方向: 跟随云机上报的方向.
     */
    public static int getScreenOrientation() {
        // The last setRotation value, 0 until set.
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
