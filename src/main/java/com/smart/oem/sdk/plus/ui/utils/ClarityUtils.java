package com.smart.oem.sdk.plus.ui.utils;

import com.smart.oem.sdk.plus.ui.application.form.ClarityEnum;

import java.util.Map;

/**
 * Stream profile of a clarity level: the given size with the level's frame rate and bit rate from
 * VideoLevelConfig.
 */
public class ClarityUtils {

    public static ClarityConfig getClarity(ClarityEnum clarityEnum, int width, int height) {
        // VIDEO_LEVEL is indexed by the enum ordinal, so reordering ClarityEnum changes which
        // level is picked.
        Map<String, Object> level = VideoLevelConfig.VIDEO_LEVEL.get(clarityEnum.ordinal());
        // The unboxing casts throw if a level lacks frameRate or bitRate or stores them as another
        // type.
        return new ClarityConfig(width, height, (Integer) level.get("frameRate"), (Integer) level.get("bitRate"));
    }

    public static class ClarityConfig {
        private final int width;
        private final int height;
        private final int frameRate;
        private final int bitRate;

        public ClarityConfig(int width, int height, int frameRate, int bitRate) {
            this.width = width;
            this.height = height;
            this.frameRate = frameRate;
            this.bitRate = bitRate;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getFrameRate() {
            return frameRate;
        }

        public int getBitRate() {
            return bitRate;
        }
    }
}
