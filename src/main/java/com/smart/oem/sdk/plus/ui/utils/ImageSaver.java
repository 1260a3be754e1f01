package com.smart.oem.sdk.plus.ui.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves a picture from a URL into the gallery album albumName. Runs on the calling thread, so
 * callers start it off the main thread.
 */
public class ImageSaver {

    public static void downloadImage(Context context, String url, String albumName) {
        HttpURLConnection connection = null;
        // The entry is always named .jpg and typed image/jpeg, whatever the server sends.
        String fileName = "screenshot_" + System.currentTimeMillis() + ".jpg";
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Each timeout is 15 s; a stalled server ends in the catch below.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                // From Android 10 the picture goes through MediaStore into Pictures/albumName with
                // no storage permission. Older versions write the file directly, which needs
                // WRITE_EXTERNAL_STORAGE (see StorageUtils).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + albumName);
                    ContentResolver resolver = context.getContentResolver();
                    Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    // insert gives null when the entry cannot be made; the finally block still
                    // disconnects.
                    if (uri == null) {
                        SdkLogger.e("ImageSaver", "cannot create the gallery entry for {}", url);
                        return;
                    }
                    try (OutputStream out = resolver.openOutputStream(uri)) {
                        copy(in, out);
                    }
                } else {
                    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
                    // The mkdirs result is ignored: if the folder is missing, FileOutputStream
                    // throws and the catch logs it.
                    dir.mkdirs();
                    File file = new File(dir, fileName);
                    try (OutputStream out = new FileOutputStream(file)) {
                        copy(in, out);
                    }
                    // The scan makes the file appear in the gallery. The MediaStore path is
                    // indexed on insert and needs no scan.
                    MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
                }
            }
        } catch (Exception e) {
            // Failures are only logged, never thrown, so the caller cannot tell whether the save
            // worked.
            SdkLogger.e("ImageSaver", "save image failed: {}", url, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Copies in 8 KB chunks until end of stream. The caller opens and closes both streams.
     */
    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
