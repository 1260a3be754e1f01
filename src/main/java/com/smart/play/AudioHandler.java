package com.smart.play;

/**
 * 软解播放器的音频输出, 与硬解的 AudioPlayer 相同; release 即停止播放.
 */
public class AudioHandler extends AudioPlayer {
    /**
     * Only stops playback; the play thread releases the AudioTrack when its loop exits.
     */
    public void release() {
        stop();
    }
}
