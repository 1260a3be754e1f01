package listener;

import com.smart.oem.sdk.plus.ui.bean.ImageDataBean;

import java.util.List;

/**
 * Called by AppKit.getImageList with each page of images, newest first; page starts at 1.
 */
public interface ImageLoadListener {

    /**
     * Called once per page, and images holds that page's batch.
     */
    void onImageLoad(List<ImageDataBean> images, int page);
}
