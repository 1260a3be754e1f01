package com.smart.sdk;

import com.smart.base.ConnectParams.VideoLevel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * 解析初始化参数 videoLevels (JSON 数组字符串, 或元素为 Map 的 List): 成功返回 VideoLevel[],
 * 失败返回错误信息.
 */
class VideoLevelParser {
    static Object parse(Map map) {
        // map must not be null: this get runs outside the try.
        Object value = map.get("videoLevels");
        try {
            JSONArray array;
            if (value instanceof String) {
                array = new JSONArray((String) value);
            } else if (value instanceof List) {
                array = new JSONArray();
                for (Object item : (List) value) {
                    // Map items become JSONObjects; anything else is kept as-is and fails the
                    // object check below.
                    array.put(item instanceof Map ? new JSONObject((Map) item) : item);
                }
            } else {
                return "参数videoLevels的类型不是JSON数组";
            }
            // An empty array is an error message, not an empty result.
            if (array.length() == 0) {
                return "参数videoLevels为空";
            }
            VideoLevel[] levels = new VideoLevel[array.length()];
            for (int i = 0; i < levels.length; i++) {
                JSONObject o = array.optJSONObject(i);
                if (o == null) {
                    return "参数videoLevels第" + i + "项不是对象";
                }
                levels[i] = VideoLevel.fromJson(o);
                // Zero or negative width or height is rejected; the index i in messages counts
                // from 0.
                if (levels[i].width <= 0 || levels[i].height <= 0) {
                    return "参数videoLevels第" + i + "项宽高无效";
                }
            }
            return levels;
        } catch (Exception e) {
            // Malformed JSON and failures in fromJson also come back as a message, never as an
            // exception.
            return "解析videoLevels失败: " + e.getMessage();
        }
    }
}
