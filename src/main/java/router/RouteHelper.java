package router;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * 应用内路由: a route path names the screen to open by its activity class, either in full
 * ("com.smart.oem.client.coupon.MyCouponActivity") or under the app's package (".coupon.MyCouponActivity"
 * or "/coupon/MyCouponActivity"). A path that names no activity opens nothing.
 */
public class RouteHelper {
    private static final String APP_PACKAGE = "com.smart.oem.client";

    public static void jump(Activity activity, String path) {
        if (activity == null || path == null || path.trim().isEmpty()) return;
        String name = path.trim();
        // For example, "/coupon/MyCouponActivity" becomes ".coupon.MyCouponActivity".
        if (name.startsWith("/")) {
            name = "." + name.substring(1).replace('/', '.');
        }
        if (name.startsWith(".")) {
            // That then becomes "com.smart.oem.client.coupon.MyCouponActivity".
            name = APP_PACKAGE + name;
        }
        try {
            Class<?> target = Class.forName(name);
            // A class that exists but is not an Activity opens nothing and logs nothing.
            if (Activity.class.isAssignableFrom(target)) {
                activity.startActivity(new Intent(activity, target));
            }
        } catch (ClassNotFoundException e) {
            Log.e("RouteHelper", "no page for route " + path);
        }
    }
}
