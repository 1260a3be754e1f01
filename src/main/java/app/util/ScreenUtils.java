/*
 * Reads display size and density. getHeight and getWidth query the WindowManager afresh on each
 * call. getDisplayMetrics fills a static DisplayMetrics once, and the density, dpi and screen-size
 * getters all reuse that cached object. getStatusBarHeight reads the system dimension by name.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {
    /**
     * Filled on the first getDisplayMetrics call and never reassigned, so later rotations or
     * context changes do not update it.
     */
    public static DisplayMetrics displayMetrics;
    
    public static int getHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        return height;
    }
    
    public static int getWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        return width;
    }
    
    
    public static DisplayMetrics getDisplayMetrics(Context context) {
        // Once the metrics are cached, the context argument is ignored.
        if (displayMetrics != null) {
            return displayMetrics;
        }
        // The first caller must pass an Activity, because the context is cast to Activity to reach
        // its WindowManager.
        displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }
    
    public static float getScreenDensity(Context context) {
        return getDisplayMetrics(context).density;
    }
    
    public static int getScreenDensityDpi(Context context) {
        return getDisplayMetrics(context).densityDpi;
    }
    
    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }
    
    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }
    
    public static int getStatusBarHeight(Context context) {
        // A null context gives a height of 0.
        if (context == null) {
            return 0;
        }
        // Looks up "status_bar_height" in the "android" package. If the name is absent the id is
        // 0, and getDimensionPixelSize then throws.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }
}
