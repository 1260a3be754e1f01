package com.smart.oem.sdk.plus.ui.utils;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class PermissionUtils {

    /**
     * The answer arrives in the activity's onRequestPermissionsResult with requestCode (701
     * camera, 702 mic).
     */
    public static void requestPermission(Activity activity, int requestCode, String... permissions) {
        // Returns at once, so callers must not assume the permission is granted when this returns.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
