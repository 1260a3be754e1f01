package sdk.core.stats;

import sdk.core.track.SdkTrackingData;

/**
 * 播放过程统计.
 */
public class StatsTracker {
    public static void addFrameInterval(SdkTrackingData data, int gapMs) {
        // A null data is ignored, so callers need no check.
        if (data != null) {
            data.addFrameInterval(gapMs);
        }
    }
}
