package com.smart.play;

import com.smart.log.SmartLog;

/**
 * 云机要求的上行音视频 (麦克风/摄像头) 在本地没有采集引擎接手时的处理: 记录请求的配置.
 */
public class PlayHelper {
    private static final String TAG = "PlayHelper";
    private int deviceType;
    private int audioState;
    private int videoState;

    public void setDeviceType(int type) {
        deviceType = type;
    }

    public void onAudioConfig(int type, int state, int sampleRate) {
        // Only the latest state is kept; type and sample rate are just logged.
        audioState = state;
        SmartLog.i(TAG, "audio config type=" + type + ", state=" + state + ", sampleRate=" + sampleRate);
    }

    public void onVideoConfig(int type, int state, int width, int height) {
        videoState = state;
        SmartLog.i(TAG, "video config type=" + type + ", state=" + state + ", " + width + "x" + height);
    }

    /**
     * A debug log only; nothing is stored.
     */
    public void onVideoStats(int rotation, int fps, int bitrate, int width, int height) {
        SmartLog.d(TAG, "video stats rotation=" + rotation + ", fps=" + fps + ", bitrate=" + bitrate
                + ", " + width + "x" + height);
    }
}
