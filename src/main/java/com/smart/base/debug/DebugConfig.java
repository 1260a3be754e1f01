package com.smart.base.debug;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 调试开关; getInt 读调试用的 SharedPreferences (PlaySdkManager.init 时登记的应用).
 */
public class DebugConfig {
    private static boolean debug = false;
    private static String logTag;
    private static String debugUid;
    private static Context context;

    public static void init(Context ctx) {
        // The application context is kept, so holding it statically does not keep an activity
        // alive.
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static void setDebugEnabled(boolean enabled) {
        debug = enabled;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setLogTag(String path) {
        logTag = path;
    }

    public static void setUserDebug(String uid, boolean enabled) {
        // Disabling clears the uid, whatever uid is passed.
        debugUid = enabled ? uid : null;
    }

    public static int getInt(String prefsName, String key) {
        if (context == null) {
            // 0 before init, for a missing key, and for a stored 0; callers cannot tell these
            // apart.
            return 0;
        }
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }
}
