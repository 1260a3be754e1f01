package com.smart.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

/**
 * 按云机画面方向旋转本地界面: 1 为横屏, 其余为竖屏.
 */
public class RotationUtils {
    public static void applyRotation(Context context, int orientation) {
        // Needs an Activity; an application or service context is ignored without any sign.
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        final int requested = orientation == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // Posted to the UI thread, so this is callable from stream callbacks on other threads.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a change is applied, so repeated events with the same orientation do
                // nothing.
                if (activity.getRequestedOrientation() != requested) {
                    activity.setRequestedOrientation(requested);
                }
            }
        });
    }
}
