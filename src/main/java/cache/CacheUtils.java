package cache;

import android.content.Context;

import java.io.File;

/**
 * Clears what the app keeps in its cache folders, the image cache among them.
 */
public class CacheUtils {

    public static void clearCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        // getExternalCacheDir can be null when external storage is unavailable. listFiles is null
        // for a non-directory or on an I/O error.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteChildren(file);
            }
            // Children are removed first because File.delete only removes empty directories. The
            // cache folders themselves stay.
            file.delete();
        }
    }
}
