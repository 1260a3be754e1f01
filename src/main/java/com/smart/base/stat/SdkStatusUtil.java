package com.smart.base.stat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络状态解析与重连标记.
 */
public class SdkStatusUtil {
    /**
     * Volatile so a value set on one thread is seen by readers on any other thread.
     */
    private static volatile boolean reconnecting = false;

    public static void setReconnecting(boolean value) {
        reconnecting = value;
    }

    /**
     * 统计 JSON (width/height/fps/bitrate/netDelay...) 转成对象; 解析不了返回 null.
     */
    public static JSONObject parseNetStatus(String json) {
        if (json == null) {
            return null;
        }
        // Malformed JSON, or text that is not a JSON object, gives null instead of an exception.
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
