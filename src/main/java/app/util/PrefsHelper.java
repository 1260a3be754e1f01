/*
 * Wraps one SharedPreferences file, "client_preferences", opened in private mode from the
 * application context. getInstance lazily creates a shared instance under the class lock. Getters
 * take an optional default through varargs, and writes are saved with apply. getNames decodes a
 * stored "namelist" string into a map.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * 配置信息帮助类
 *
 */
public final class PrefsHelper {

    //SharedPreferences名字
    private static final String SHARED_PREFERENCES_NAME = "client_preferences";


    public static PrefsHelper instance = null;

    public SharedPreferences prefs;


    public PrefsHelper(Context paramContext) {
        // Uses the application context, so the helper keeps no reference to an Activity.
        prefs = paramContext.getApplicationContext().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 获取单例
     */
    public static synchronized PrefsHelper getInstance(Context paramContext) {
        // The synchronized method stops two threads from both creating the instance; contexts
        // passed on later calls are ignored.
        if (null == instance) {
            instance = new PrefsHelper(paramContext);
        }
        return instance;
    }

    /**
     * 清除所有数据
     */
    public void clearPre() {
        prefs.edit().clear().apply();
    }

    public Boolean getBoolean(String paramString, Boolean... defaultValue) {
        // Only the first vararg serves as the default; with none, a missing key reads as false.
        if (defaultValue.length > 0) {
            return prefs.getBoolean(paramString, defaultValue[0]);
        } else {
            return prefs.getBoolean(paramString, false);
        }
    }

    public int getInt(String paramString, int... defaultValue) {
        if (defaultValue.length > 0) {
            return prefs.getInt(paramString, defaultValue[0]);
        } else {
            return prefs.getInt(paramString, 0);
        }
    }

    public boolean getIsFirst() {
        // A missing key reads as true.
        return prefs.getBoolean("isFirst", true);
    }

    /**
     * 返回名单，以Map的形式返回
     */
    public HashMap<String, String> getNames() {
        HashMap<String, String> names = new HashMap<String, String>();
        String namelist = getString("namelist");
        // The format is "key-value" pairs separated by ';', so "a-1;b-2" gives {a=1, b=2}. An
        // entry without '-' is skipped, "a-1-x" keeps only "1", and a repeated key keeps its last
        // value.
        if (!namelist.equals("")) {
            String[] tnames = namelist.split(";");
            for (String tname : tnames) {
                String[] temp = tname.split("-");
                if (temp.length >= 2) {
                    names.put(temp[0], temp[1]);
                }
            }
        }
        return names;
    }

    public String getString(String paramString, String... defaultValue) {
        if (defaultValue.length > 0) {
            return prefs.getString(paramString, defaultValue[0]);
        } else {
            return prefs.getString(paramString, "");
        }
    }

    public void saveBoolean(String paramString, Boolean paramBoolean) {
        // apply updates the in-memory values at once and writes to disk asynchronously, without
        // reporting failure.
        prefs.edit().putBoolean(paramString, paramBoolean).apply();
    }

    public void saveInteger(String paramString, int paramInt) {
        prefs.edit().putInt(paramString, paramInt).apply();
    }

    public void saveString(String paramString1, String paramString2) {
        prefs.edit().putString(paramString1, paramString2).apply();
    }

    public void setIsFirst(boolean isFirst) {
        prefs.edit().putBoolean("isFirst", isFirst).apply();
    }

}
