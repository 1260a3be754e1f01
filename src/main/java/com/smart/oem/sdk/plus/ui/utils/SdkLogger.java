package com.smart.oem.sdk.plus.ui.utils;

import android.util.Log;

import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MessageFormatter;

/**
 * SDK logger: slf4j "{}" placeholders, written to logcat. A trailing Throwable argument is logged
 * with its stack trace.
 */
public class SdkLogger {

    private static String tag(Object tag) {
        // Class tags log by simple name. Other tags go through String.valueOf, so a null tag logs
        // as "null".
        return tag instanceof Class ? ((Class<?>) tag).getSimpleName() : String.valueOf(tag);
    }

    private static void log(int priority, Object tag, Throwable t, String format, Object... args) {
        FormattingTuple tuple = MessageFormatter.arrayFormat(format, args);
        // An explicit Throwable takes precedence over one taken from the last argument.
        Throwable error = t != null ? t : tuple.getThrowable();
        String msg = tuple.getMessage();
        if (error != null) {
            // The stack trace goes into the same logcat entry as the message.
            msg = msg + '\n' + Log.getStackTraceString(error);
        }
        Log.println(priority, tag(tag), msg);
    }

    public static void d(String tag, String format, Object... args) {
        log(Log.DEBUG, tag, null, format, args);
    }

    public static void d(Class<?> tag, String format, Object... args) {
        log(Log.DEBUG, tag, null, format, args);
    }

    public static void i(String tag, String format, Object... args) {
        log(Log.INFO, tag, null, format, args);
    }

    public static void i(Class<?> tag, String format, Object... args) {
        log(Log.INFO, tag, null, format, args);
    }

    public static void e(String tag, String format, Object... args) {
        log(Log.ERROR, tag, null, format, args);
    }

    public static void e(Class<?> tag, String format, Object... args) {
        log(Log.ERROR, tag, null, format, args);
    }

    /**
     * Only this Class-tagged overload takes an explicit Throwable. With a String tag, pass the
     * Throwable as the last argument.
     */
    public static void e(Class<?> tag, Throwable t, String format, Object... args) {
        log(Log.ERROR, tag, t, format, args);
    }
}
