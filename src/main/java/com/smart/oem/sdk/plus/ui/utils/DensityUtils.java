package com.smart.oem.sdk.plus.ui.utils;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Screen width in pixels, or defWidth when there is no context.
     */
    public static int width(Context context, int defWidth) {
        if (context == null) {
            return defWidth;
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
