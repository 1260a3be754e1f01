package com.smart.base.stat;

import org.json.JSONObject;

/**
 * 本次播放的统计数据 (连接信息, 时间点, 码流参数), 供打点和日志读取.
 */
public class SdkStatRecorder {
    /**
     * All state is static, so there is one record per process and two plays at once would share
     * it.
     */
    private static JSONObject netStatus;
    private static int frameCount;
    private static int dropCount;
    private static long totalBytes;
    private static long decodeTime;
    private static long startTime;
    private static int width;
    private static int height;
    private static int bitrate;
    private static int fps;
    private static int videoQuality;
    private static String protocol;
    private static String token;
    private static String roomId;
    private static String host;
    private static int port;
    private static String gameId;
    private static int connectState;
    private static int connectCount;
    private static String packageName;
    private static String accessKey;
    private static String accessSecretKey;
    private static String clientTicket;
    private static String logUploadHost;
    private static int appNo;
    private static long playStartTime;
    private static long playStopTime;
    private static long reconnectTime;
    private static long connectStartTime;
    private static long firstFrameTime;
    private static int reconnectCount;

    /**
     * Stores the given object itself, so later changes to it show here.
     */
    public static void setNetStatus(JSONObject status) { netStatus = status; }
    public static void setFrameCount(int count) { frameCount = count; }
    public static void setDropCount(int count) { dropCount = count; }
    public static void setTotalBytes(long bytes) { totalBytes = bytes; }
    public static void setDecodeTime(long time) { decodeTime = time; }
    public static void setStartTime(long time) { startTime = time; }
    public static void setWidth(int w) { width = w; }
    public static void setHeight(int h) { height = h; }
    public static void setBitrate(int b) { bitrate = b; }
    public static void setFps(int f) { fps = f; }
    public static void setVideoQuality(int q) { videoQuality = q; }
    public static void setProtocol(String p) { protocol = p; }

    /**
     * 每次建连都记一次, getConnectCount 即本次播放的连接次数.
     */
    public static void setConnectInfo(String t, String room, String h, int p, String game, int state) {
        token = t;
        roomId = room;
        host = h;
        port = p;
        gameId = game;
        connectState = state;
        // The count only grows here. setConnectStartTime resets it, so call that first: start
        // gives 0, the first connect 1, a reconnect 2.
        connectCount++;
    }

    public static void setPackageName(String name) { packageName = name; }
    public static void setAccessKey(String key) { accessKey = key; }
    public static void setAccessSecretKey(String key) { accessSecretKey = key; }
    public static void setClientTicket(String ticket) { clientTicket = ticket; }
    public static void setLogUploadHost(String h) { logUploadHost = h; }
    public static void setAppNo(int no) { appNo = no; }

    /**
     * 新的一次播放从这里开始: 连接次数和首帧时间清零.
     */
    public static void setPlayStartTime(long time) {
        playStartTime = time;
        // Only firstFrameTime is zeroed here; connectCount is reset by setConnectStartTime.
        firstFrameTime = 0;
    }

    public static void setPlayStopTime(long time) { playStopTime = time; }
    public static void setReconnectTime(long time) { reconnectTime = time; }

    public static void setConnectStartTime(long time) {
        connectStartTime = time;
        // Calling this after setConnectInfo wipes the connection just counted.
        connectCount = 0;
    }

    public static void setFirstFrameTime(long time) { firstFrameTime = time; }
    public static void setReconnectCount(int count) { reconnectCount = count; }

    public static int getConnectCount() { return connectCount; }
    public static long getConnectStartTime() { return connectStartTime; }
    /**
     * 0 until a first frame is recorded for the current play.
     */
    public static long getFirstFrameTime() { return firstFrameTime; }
    public static String getLogUploadHost() { return logUploadHost; }
}
