package sdk.core.track;

/**
 * 一次播放的基础打点信息; 回调把解码器等的信息交给上层.
 */
public class BaseInfo {

    public interface Callback {
        void onInfo(String info);
    }

    private final Callback callback;
    private final long startTime;
    private String formatInfo;
    /**
     * -1 means not recorded yet, as does tcpConnectState.
     */
    private int wsShakeState = -1;
    private long wsShakeCost;
    private int tcpConnectState = -1;
    private long tcpConnectCost;
    private String decodeType;
    private String sessionId;
    private String token;
    private long level;
    private String resolution;
    private int fps;
    private int bitrate;
    private String roomId;
    private String protocol;

    /**
     * callback is kept as given and handed out through getCallback.
     */
    public BaseInfo(Callback callback) {
        this.callback = callback;
        // Fixed at construction, so every cost is measured from the creation of this object.
        this.startTime = System.currentTimeMillis();
    }

    public Callback getCallback() { return callback; }
    public long getStartTime() { return startTime; }
    public void setFormatInfo(String info) { formatInfo = info; }
    public void setWsShakeState(int state) { wsShakeState = state; }
    public void setWsShakeCost(long cost) { wsShakeCost = cost; }
    public void setTcpConnectState(int state) { tcpConnectState = state; }
    public void setTcpConnectCost(long cost) { tcpConnectCost = cost; }
    public void setDecodeType(String type) { decodeType = type; }
    public void setSessionId(String id) { sessionId = id; }
    public void setToken(String t) { token = t; }
    public void setLevel(long l) { level = l; }
    public void setResolution(String r) { resolution = r; }
    public void setFps(int f) { fps = f; }
    public void setBitrate(int b) { bitrate = b; }
    public void setRoomId(String id) { roomId = id; }
    public void setProtocol(String p) { protocol = p; }
}
