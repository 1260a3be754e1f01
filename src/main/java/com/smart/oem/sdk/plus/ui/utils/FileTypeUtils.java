package com.smart.oem.sdk.plus.ui.utils;

import java.util.Arrays;
import java.util.List;

public class FileTypeUtils {
    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic");
    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "mkv", "avi", "mov", "wmv", "flv", "webm");

    private static String ext(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        // Only the text after the last dot counts, lower-cased: "a.tar.JPG" gives "jpg". No dot or
        // a null name gives "", which is in neither list.
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    public static boolean isImage(String name) {
        return IMAGE.contains(ext(name));
    }

    public static boolean isVideo(String name) {
        return VIDEO.contains(ext(name));
    }
}
