package sdk.core.track;

/**
 * 一次播放的打点数据: 基础信息加帧间隔与连接统计.
 */
public class SdkTrackingData {
    private final BaseInfo baseInfo;
    private long frameIntervalSum;
    private int frameIntervalCount;
    private int maxFrameInterval;
    private int connectCount;
    private long connectCost;
    private String netStatus;

    public SdkTrackingData(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    /**
     * Synchronized because intervals may arrive from another thread than the readers. Gaps 30, 50,
     * 40 give sum 120, count 3, max 50.
     */
    public synchronized void addFrameInterval(int gapMs) {
        frameIntervalSum += gapMs;
        frameIntervalCount++;
        if (gapMs > maxFrameInterval) {
            maxFrameInterval = gapMs;
        }
    }

    /**
     * Overwrites the previous values; nothing is accumulated.
     */
    public synchronized void setConnected(int count, long cost) {
        connectCount = count;
        connectCost = cost;
    }

    public synchronized void setNetStatus(String status) {
        netStatus = status;
    }
}
