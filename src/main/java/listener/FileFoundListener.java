package listener;

import com.smart.oem.sdk.plus.ui.bean.FileInfoBean;

/**
 * Called by AppKit.fileList for each matching document it finds, while the scan goes on.
 */
public interface FileFoundListener {

    /**
     * fileInfoBean is a single match. It is called again for each further match.
     */
    void onFindFound(FileInfoBean fileInfoBean);
}
