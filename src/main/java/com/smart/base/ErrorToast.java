package com.smart.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 播放错误提示: 只有 SDK 错误码 (605xxxxx) 才弹出, 其它视频状态值 (如方向) 不提示.
 */
public class ErrorToast {
    public static void showError(final Context context, final int state) {
        // Values below 60500000 are other video states, such as orientation, and show nothing.
        if (context == null || state < 60500000) {
            return;
        }
        // Posted to the main looper so this can be called from any thread; a Toast needs a looper
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "播放异常[" + state + "]", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
