package com.smart.oem.sdk.plus.ui.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The clarity levels of the menu, by index 0 to 4: display name, frame rate and bit rate (kbps).
 */
public class VideoLevelConfig {
    /**
     * A public mutable list. Each entry has the keys "name", "frameRate" and "bitRate", the last
     * two holding Integer values.
     */
    public static final List<Map<String, Object>> VIDEO_LEVEL = new ArrayList<>();

    static {
        // Auto uses the same 30 fps and 4096 kbps as index 3. Insertion order sets the menu index,
        // so do not reorder.
        add("自动", 30, 4096);
        add("流畅", 20, 1024);
        add("普通", 25, 2048);
        add("高清", 30, 4096);
        add("超清", 60, 8192);
    }

    private static void add(String name, int frameRate, int bitRate) {
        Map<String, Object> level = new HashMap<>();
        level.put("name", name);
        level.put("frameRate", frameRate);
        level.put("bitRate", bitRate);
        VIDEO_LEVEL.add(level);
    }
}
