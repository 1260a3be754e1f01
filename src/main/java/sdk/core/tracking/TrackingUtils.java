package sdk.core.tracking;

import sdk.core.track.BaseInfo;
import sdk.core.track.SdkTrackingData;

/**
 * 打点记录: 写入本次播放的 SdkTrackingData / BaseInfo.
 */
public class TrackingUtils {
    public static void trackConnected(SdkTrackingData data, int connectCount, long costMs) {
        // A null data or info is ignored in every method here.
        if (data != null) {
            data.setConnected(connectCount, costMs);
        }
    }

    /**
     * The label depends only on the flag, whatever the codec.
     */
    public static void trackDecodeTypeChanged(BaseInfo info, boolean hard) {
        if (info != null) {
            info.setDecodeType(hard ? "H264HardDecode" : "SoftDecode");
        }
    }

    public static void trackNetStatus(SdkTrackingData data, String status) {
        if (data != null) {
            data.setNetStatus(status);
        }
    }
}
