/*
 * Wraps android.util.Log behind the global switch AppConfig.isLog. Tags are prefixed as
 * "LogUtils-<tag>", or fall back to "LogUtils" when the tag is null, and null messages become
 * empty strings. l splits long messages into 3000-character chunks. eE walks the current stack to
 * label an error with the calling class, method, file and line.
 */
package app.util;

import android.util.Log;

import app.data.AppConfig;

public final class LogUtils {

    private static final String TAG = "LogUtils";

    // 最大日志长度
    private static final int MAX_LENGTH = 3000;


    /**
     * 判断是否需要打印log
     */
    public static boolean isLogEnabled() {
        return AppConfig.isLog;
    }

    // 在调用栈中找到第一个不属于LogUtils的帧，返回其前一个下标；找不到时返回-1
    public static int getCallerIndex(final StackTraceElement[] stackTrace) {
        // Starts at index 2, so indices 0 and 1 are never tested. The returned offset is one less
        // than the first frame whose class is not LogUtils, or -1 if every frame belongs to
        // LogUtils.
        for (int i = 2; i < stackTrace.length; i++) {
            if (!stackTrace[i].getClassName().equals(LogUtils.class.getName())) {
                return i - 1;
            }
        }
        return -1;
    }

    /**
     * 获取简单类名（去掉包名）
     */
    public static String getSimpleClassName(String clsName) {
        // For example, "app.ui.MainActivity" becomes "MainActivity". Without a dot, lastIndexOf
        // returns -1 and the whole name is kept.
        return clsName.substring(clsName.lastIndexOf(".") + 1);
    }

    /**
     * 打印error级别log
     */
    public static void e(String msg) {
        if (!isLogEnabled()) {
            return;
        }
        Log.e(TAG, msg == null ? "" : msg);
    }

    /**
     * 打印error级别log
     *
     * @param tag，特殊消息的Tag
     * @param msg        message
     */
    public static void e(String tag, String msg) {
        if (!isLogEnabled()) {
            return;
        }

        // This local TAG shadows the class constant; the tag "net" yields "LogUtils-net".
        String TAG = (tag != null) ? LogUtils.TAG + "-" + tag : "LogUtils";
        Log.e(TAG, msg == null ? "" : msg);
    }


    /**
     * Logs whether or not isLogEnabled is set. The caller's simple class name is the tag, and the
     * text reads "Class.method  (File.java:line) msg".
     */
    public static void eE(String msg) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int stackOffset = getCallerIndex(stackTrace);
        int length = stackTrace.length;
        if (stackOffset + 1 > stackTrace.length) {
            length = stackTrace.length - stackOffset - 1;
        } else {
            length = 1;
        }
        // With length 1 the loop logs only the frame at stackOffset + 1, which is the first frame
        // outside LogUtils when one was found.
        for (int i = length; i > 0; i--) {
            int stackIndex = stackOffset + i;
            // Skips any index past the end of the array.
            if (stackIndex >= stackTrace.length) {
                continue;
            }
            StackTraceElement caller = stackTrace[stackIndex];
            String className = getSimpleClassName(caller.getClassName());
            String methodName = caller.getMethodName();
            String fileName = caller.getFileName();
            int lineNum = caller.getLineNumber();
            android.util.Log.e(getSimpleClassName(caller.getClassName()), className + "." + methodName + "  (" + fileName + ":" + lineNum + ") " + msg);
        }
    }

    /**
     * 打印error级别log
     *
     * @param tag，特殊消息的Tag
     * @param msg        message
     */
    public static void exception(String tag, String msg) {
        // Produces the same output as e(tag, msg): error level under the combined tag.
        if (!isLogEnabled()) {
            return;
        }

        String TAG = (tag != null) ? LogUtils.TAG + "-" + tag : "LogUtils";
        Log.e(TAG, msg == null ? "" : msg);
    }

    /**
     * 打印info级别log
     */
    public static void i(String msg) {
        if (!isLogEnabled()) {
            return;
        }
        Log.i(TAG, msg == null ? "" : msg);
    }

    /**
     * 打印info级别log
     *
     * @param tag，特殊消息的Tag
     * @param msg    message
     */
    public static void i(String tag, String msg) {
        if (!isLogEnabled()) {
            return;
        }

        String TAG = (tag != null) ? LogUtils.TAG + "-" + tag : "LogUtils";
        Log.i(TAG, msg == null ? "" : msg);
    }

    /**
     * 分段打印长log，logcat输出字符数限制
     *
     * @param tag，特殊消息的Tag
     * @param msg    需要打印的log信息
     */
    public static void l(String tag, String msg) {
        if (!isLogEnabled()) {
            return;
        }

        String TAG = (tag != null) ? LogUtils.TAG + "-" + tag : "LogUtils";

        if (msg != null) {
            if (msg.length() > MAX_LENGTH) {
                // 循环最大打印次数
                int loop_max = msg.length() / MAX_LENGTH;

                for (int i = 0; i <= loop_max; i++) {
                    // The final chunk takes the rest of the string, so it can be shorter than
                    // MAX_LENGTH.
                    if ((i + 1) * MAX_LENGTH >= msg.length()) {
                        Log.i(TAG, "chunk " + i + "-->" + msg.substring(i * MAX_LENGTH));
                    } else {
                        Log.i(TAG, "chunk " + i + "-->" + msg.substring(i * MAX_LENGTH, (i + 1) * MAX_LENGTH));
                    }
                }
            } else {
                Log.i(TAG, msg);
            }
        } else {
            Log.i(TAG, "msg is null");
        }
    }

    /**
     * 打印网络操作log
     *
     * @param tag，特殊消息的Tag
     * @param msgSet    message
     */
    public static void netError(String tag, String... msgSet) {
        if (!isLogEnabled()) {
            return;
        }
        String TAG = (tag != null) ? LogUtils.TAG + "-" + tag : "LogUtils";
            // Joins all parts with no separator; a null part is appended as "null".
            StringBuffer msg = new StringBuffer();
        for (int i = 0; i < msgSet.length; i++) {
            msg.append(msgSet[i]);
        }
        Log.e(TAG,msg.toString() );

    }
    /**
     * 打印verbose级别log
     *
     * @param tag，特殊消息的Tag
     * @param msg        message
     */
    public static void v(String tag, String msg) {
        if (!isLogEnabled()) {
            return;
        }

        String TAG = (tag != null) ? LogUtils.TAG + "-" + tag : "LogUtils";
        // Written with Log.i, using the same tagging as i(tag, msg).
        Log.i(TAG, msg == null ? "" : msg);
    }
}
