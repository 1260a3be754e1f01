// Replacement for VersionUtils of the open-source ImageSelector picker (vendored by the app, not
// served by any registry).
package imageselector;

import android.os.Build;

public class VersionUtils {

    /**
     * Android 10 (Q) and later keep pictures behind content uris (scoped storage).
     */
    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
