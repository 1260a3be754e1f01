package com.smart.oem.sdk.plus.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.kingnunu.cloudphone.R;

/**
 * SDK settings in SharedPreferences. The group (the preferences file) and the key are both given
 * as string resources.
 */
public class SpUtils {

    private static SharedPreferences prefs(Context context, int groupRes) {
        // The group resource names a private preferences file of its own; the key resource names
        // the entry inside it.
        return context.getSharedPreferences(context.getString(groupRes), Context.MODE_PRIVATE);
    }

    public static void setConf(Context context, int groupRes, int keyRes, int value) {
        // apply writes to disk in the background. A read right after still sees the new value
        // through the in-memory copy.
        prefs(context, groupRes).edit().putInt(context.getString(keyRes), value).apply();
    }

    public static void setConf(Context context, int groupRes, int keyRes, String value) {
        prefs(context, groupRes).edit().putString(context.getString(keyRes), value).apply();
    }

    public static int getConf(Context context, int groupRes, int keyRes, int defValue) {
        // If the key holds a String, getInt throws ClassCastException, so keep one type per key.
        return prefs(context, groupRes).getInt(context.getString(keyRes), defValue);
    }

    public static String getConf(Context context, int groupRes, int keyRes, String defValue) {
        return prefs(context, groupRes).getString(context.getString(keyRes), defValue);
    }

    /**
     * The open-API host, the temporary key pair and the uid that SdkPlusClient saved for the
     * current session.
     */
    public static AuthInfo getAuthInfo(Context context) {
        AuthInfo info = new AuthInfo();
        // The host is in group_api_conf; the key pair and uid are in group_api_auth. Any missing
        // value comes back as "", not null.
        info.openApiHost = getConf(context, R.string.group_api_conf, R.string.api_conf_host, "");
        info.tmpAccessKey = getConf(context, R.string.group_api_auth, R.string.sdk_access_key, "");
        info.tmpAccessSecretKey = getConf(context, R.string.group_api_auth, R.string.sdk_access_secret_key, "");
        info.uid = getConf(context, R.string.group_api_auth, R.string.sdk_client_uid_key, "");
        return info;
    }

    /**
     * A plain holder: the public fields and the getters return the same values.
     */
    public static class AuthInfo {
        public String openApiHost;
        public String tmpAccessKey;
        public String tmpAccessSecretKey;
        public String uid;

        public String getOpenApiHost() {
            return openApiHost;
        }

        public String getTmpAccessKey() {
            return tmpAccessKey;
        }

        public String getTmpAccessSecretKey() {
            return tmpAccessSecretKey;
        }

        public String getUid() {
            return uid;
        }
    }
}
