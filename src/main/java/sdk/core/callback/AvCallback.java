package sdk.core.callback;

/**
 * 本地音视频采集上行的回调: 头信息, 数据帧, 消息与日志.
 */
public interface AvCallback {
    void onAudioHead(int type, int state, int extra);

    /**
     * csd0 and csd1 carry the codec-specific data that comes with the video head.
     */
    void onVideoHead(int type, int state, int size, byte[] csd0, byte[] csd1);

    void onAvData(int type, int state, byte[] content);

    void onException(Exception e, String tag);

    void onMessage(String content);

    void onLog(String content);

    void onError(String content);
}
