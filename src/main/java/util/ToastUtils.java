package util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import app.data.AppConfig;

import base.BaseApplication;

/**
 * Short toasts from any thread, plus the small device helpers the screens and requests share.
 */
public class ToastUtils {

    /**
     * An empty text shows nothing. Calls off the main thread are posted to it.
     */
    public static void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getApplication(), msg, Toast.LENGTH_SHORT).show();
        } else {
            // The post calls this method again on the main thread, where it takes the direct
            // branch.
            new Handler(Looper.getMainLooper()).post(() -> showToast(msg));
        }
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5, which truncates to
        // 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The device's ANDROID_ID, sent as the cuid header and compared with the login device list.
     */
    public static String getAndroidUid() {
        String uid = Settings.Secure.getString(BaseApplication.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing id is returned as "".
        return uid == null ? "" : uid;
    }

    /**
     * The system's HTTP user agent, read once into AppConfig.USER_AGENT.
     */
    public static String getAndroidUserAgent() {
        // Only an empty cache is refilled, so when the property is missing and "" is stored, the
        // lookup repeats on every call.
        if (TextUtils.isEmpty(AppConfig.USER_AGENT)) {
            String agent = System.getProperty("http.agent");
            AppConfig.USER_AGENT = agent == null ? "" : agent;
        }
        return AppConfig.USER_AGENT;
    }

    /**
     * True when the text holds only letters and digits, with at least one of each.
     */
    public static boolean isNumberLetter(String str) {
        // The lookaheads require one digit and one letter: "abc123" is true, while "abcdef" and
        // "abc_12" are false.
        return str != null && str.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]+$");
    }
}
