package listener;

import com.smart.oem.sdk.plus.ui.bean.VideoDataBean;

import java.util.List;

/**
 * Called by AppKit.getVideoList with each page of videos, newest first; page starts at 1.
 */
public interface VideoLoadListener {

    /**
     * Called once per page, and videos holds that page's batch.
     */
    void onVideoLoad(List<VideoDataBean> videos, int page);
}
