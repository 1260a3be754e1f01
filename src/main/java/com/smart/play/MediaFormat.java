package com.smart.play;

import java.util.List;

/**
 * 数据源的音视频格式 (不是 android.media.MediaFormat).
 */
public class MediaFormat {
    public String mime;
    public int width;
    public int height;
    /**
     * AudioPlayer plays channelCount 1 as mono and any other value as stereo; sampleRate 0 or less
     * becomes 48000.
     */
    public int channelCount;
    public int sampleRate;
    public int type;
    public List<byte[]> csd;
}
