// Stand-in for the streaming SDK's telemetry reporter (it posts events to the SDK stat host):
// every report is a no-op; getDefaultPath() gives a writable log directory.
package com.smart.base.stat;

import java.io.File;

public class SdkEventReporter {
    private static String customPath;

    public static void report(int code) {
    }

    public static void report(int code, String msg) {
    }

    public static void reportError(int code) {
    }

    public static void reportError(int code, String msg) {
    }

    public static void reportEvent(int code, String msg) {
    }

    public static void reportEvent(String event) {
    }

    public static void reportFailure(int code, String msg) {
    }

    public static void reportPlayFailure(int code, int type) {
    }

    public static void setReportHost(String host) {
    }

    public static void setReportType(String type) {
    }

    public static void flush() {
    }

    public static String getCustomPath() {
        return customPath;
    }

    public static String getDefaultPath() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "smart-sdk-log");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
