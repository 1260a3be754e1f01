package listener;

import com.smart.oem.sdk.plus.ui.bean.AppInfo;

/**
 * Called by AppKit.apkList for each package file it finds, while the scan goes on.
 */
public interface ApkFoundListener {

    /**
     * info describes one found package file. More calls may follow for the same scan.
     */
    void onApkFound(AppInfo info);
}
