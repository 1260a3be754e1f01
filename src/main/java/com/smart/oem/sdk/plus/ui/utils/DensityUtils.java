package com.smart.oem.sdk.plus.ui.utils;

import util.ToastUtils;

import android.content.Context;

public class DensityUtils {

    /**
     * Delegates so SDK screens and ToastUtils convert dp the same way.
     */
    public static int dp2px(Context context, float dp) {
        return ToastUtils.dp2px(context, dp);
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
