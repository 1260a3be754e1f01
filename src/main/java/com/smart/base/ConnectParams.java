package com.smart.base;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推流连接参数: 由实例连接接口的返回 (JSON, 字段在 data 里或顶层) 解析而来.
 */
public class ConnectParams {

    public static class P2pInfo {
        public String tcpHost;
        public int tcpPort;
        public boolean p2pEnabled;
        public String p2pHost;
        public int p2pPort;
    }

    public static class VideoLevel {
        public int width;
        public int height;
        public int bitrate;
        public int level;
        public int fps;
        public int mode;
        public int minBitrate;
        public int maxBitrate;
        public int chargeBitrate;
        public int chargeFps;

        public static VideoLevel fromJson(JSONObject o) {
            VideoLevel v = new VideoLevel();
            v.width = o.optInt("width");
            v.height = o.optInt("height");
            v.bitrate = o.optInt("bitrate");
            v.level = o.optInt("level");
            v.fps = o.optInt("fps");
            v.mode = o.optInt("mode");
            v.minBitrate = o.optInt("minBitrate");
            v.maxBitrate = o.optInt("maxBitrate");
            return v;
        }

        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public int getFps() { return fps; }
        public int getBitrate() { return bitrate; }
        public int getLevel() { return level; }
        public int getMode() { return mode; }
        public int getMinBitrate() { return minBitrate; }
        public int getMaxBitrate() { return maxBitrate; }
        public int getChargeBitrate() { return chargeBitrate; }
    }

    /**
     * Holds the JSON itself; the getters below read it on each call.
     */
    private final JSONObject data;
    private final P2pInfo[] p2pInfos;
    private final VideoLevel[] videoLevels;

    public ConnectParams(JSONObject json) {
        // For example, {"data":{"host":"h"}} and {"host":"h"} both give host "h".
        JSONObject inner = json.optJSONObject("data");
        data = inner != null ? inner : json;
        JSONArray p2p = data.optJSONArray("p2pInfos");
        // A missing p2pInfos gives an empty array, never null.
        p2pInfos = new P2pInfo[p2p == null ? 0 : p2p.length()];
        for (int i = 0; i < p2pInfos.length; i++) {
            JSONObject o = p2p.optJSONObject(i);
            // A non-object element leaves a null slot, so the array length matches the JSON array.
            // Callers must check each element.
            if (o == null) {
                continue;
            }
            P2pInfo info = new P2pInfo();
            // Missing hosts read as null; missing ports and flags read as 0 and false.
            info.tcpHost = o.optString("tcpHost", null);
            info.tcpPort = o.optInt("tcpPort");
            info.p2pEnabled = o.optBoolean("p2pEnabled");
            info.p2pHost = o.optString("p2pHost", null);
            info.p2pPort = o.optInt("p2pPort");
            p2pInfos[i] = info;
        }
        JSONArray levels = data.optJSONArray("videoLevels");
        videoLevels = new VideoLevel[levels == null ? 0 : levels.length()];
        for (int i = 0; i < videoLevels.length; i++) {
            JSONObject o = levels.optJSONObject(i);
            // Same rule as p2pInfos: a non-object element gives a null slot.
            videoLevels[i] = o == null ? null : VideoLevel.fromJson(o);
        }
    }

    /**
     * Missing numbers read as 0 and missing strings as null, except protocol.
     */
    public int getErrorCode() { return data.optInt("errorCode"); }
    public String getToken() { return data.optString("token", null); }
    public String getGameId() { return data.optString("gameId", null); }
    public String getRoomId() { return data.optString("roomId", null); }
    public String getDeviceId() { return data.optString("deviceId", null); }
    public String getHost() { return data.optString("host", null); }
    public int getPort() { return data.optInt("port"); }
    /**
     * Falls back to "tcp" when the key is absent.
     */
    public String getProtocol() { return data.optString("protocol", "tcp"); }
    public String getGatewayHost() { return data.optString("gatewayHost", null); }
    public int getGatewayPort() { return data.optInt("gatewayPort"); }
    public String getControlId() { return data.optString("controlId", null); }
    public int getControlInfo() { return data.optInt("controlInfo"); }
    public int getWidth() { return data.optInt("width"); }
    public int getHeight() { return data.optInt("height"); }
    public int getBitrate() { return data.optInt("bitrate"); }
    public int getLevel() { return data.optInt("level"); }
    public int getFps() { return data.optInt("fps"); }
    public int getEncodeType() { return data.optInt("encodeType"); }
    public int getSensorMode() { return data.optInt("sensorMode"); }
    public int getMirrorMode() { return data.optInt("mirrorMode"); }
    public String getVideoParam() { return data.optString("videoParam", null); }
    public int getQualityFactor() { return data.optInt("qualityFactor"); }
    /**
     * The internal array is returned, so a caller's changes are seen by everyone holding this
     * object.
     */
    public P2pInfo[] getP2pInfos() { return p2pInfos; }
    public VideoLevel[] getVideoLevels() { return videoLevels; }
}
