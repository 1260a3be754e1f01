package com.smart.play;

import java.util.List;

public class MediaFormats {
    /**
     * Audio only: width and height stay 0, and the csd list is stored as given, not copied.
     */
    public static MediaFormat createAudioFormat(String mime, int channelCount, int sampleRate,
                                                int type, List<byte[]> csd) {
        MediaFormat format = new MediaFormat();
        format.mime = mime;
        format.channelCount = channelCount;
        format.sampleRate = sampleRate;
        format.type = type;
        format.csd = csd;
        return format;
    }
}
