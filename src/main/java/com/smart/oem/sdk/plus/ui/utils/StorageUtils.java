package com.smart.oem.sdk.plus.ui.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

public class StorageUtils {

    /**
     * Shared storage is mounted and this app may write to it (from Android 10 on, saving to the
     * gallery needs no permission).
     */
    public static boolean isExternalStorageWritable(Context context) {
        // Storage that is unmounted or mounted read-only returns false before any permission
        // check.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        // Below Android 10 the WRITE_EXTERNAL_STORAGE grant is needed, matching the direct-file
        // path in ImageSaver.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
