package com.smart.oem.sdk.plus.ui.utils;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.MediaStore;

import com.smart.oem.sdk.plus.ui.bean.AppInfo;
import com.smart.oem.sdk.plus.ui.bean.BaseInfo;
import com.smart.oem.sdk.plus.ui.bean.FileInfoBean;
import com.smart.oem.sdk.plus.ui.bean.ImageDataBean;
import com.smart.oem.sdk.plus.ui.bean.VideoDataBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import cn.hutool.crypto.SecureUtil;
import listener.ApkFoundListener;
import listener.FileFoundListener;
import listener.ImageLoadListener;
import listener.VideoLoadListener;

/**
 * Reads the upload data of an app (an installed package or an apk file): names, version, size,
 * md5 and icon. The icon is also written as iconPath + packageName + ".png" for the upload.
 */
public class AppKit {

    /**
     * For an apk file that need not be installed; context is not read. Throws
     * IllegalArgumentException when the package manager cannot parse the file.
     */
    public static BaseInfo buildApkInfo(Context context, File apk, PackageManager pm, String iconPath) {
        PackageInfo info = pm.getPackageArchiveInfo(apk.getAbsolutePath(), 0);
        if (info == null || info.applicationInfo == null) {
            throw new IllegalArgumentException("not an apk: " + apk);
        }
        // An archive's resources are read through its own path.
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        info.applicationInfo.publicSourceDir = apk.getAbsolutePath();
        return build(pm, info, apk, iconPath);
    }

    /**
     * Reads the package's installed apk; throws NameNotFoundException if the package is gone since
     * info was read.
     */
    public static BaseInfo appList(PackageManager pm, PackageInfo info, String iconPath) throws PackageManager.NameNotFoundException {
        ApplicationInfo app = pm.getApplicationInfo(info.packageName, 0);
        return build(pm, info, new File(app.sourceDir), iconPath);
    }

    /**
     * Produces the same AppInfo for installed and archived apps, so both upload the same way.
     */
    private static AppInfo build(PackageManager pm, PackageInfo info, File apk, String iconPath) {
        AppInfo appInfo = new AppInfo();
        appInfo.setName(String.valueOf(info.applicationInfo.loadLabel(pm)));
        appInfo.setPackageName(info.packageName);
        // getLongVersionCode needs API level 28 or later.
        appInfo.setVersion(info.getLongVersionCode());
        appInfo.setVersionName(info.versionName);
        // length() is 0 for a missing file, and a missing path or a directory gets an empty md5
        // instead of failing.
        appInfo.setSize(apk.length());
        appInfo.setFileMd5(apk.isFile() ? SecureUtil.md5(apk) : "");
        Drawable icon = info.applicationInfo.loadIcon(pm);
        appInfo.setIcon(icon);
        // This name must match the one set as urlFileIconPath below, and both must change
        // together.
        saveIcon(icon, new File(iconPath, info.packageName + ".png"));
        // The local files to upload; AppUploader replaces them with the stored paths.
        appInfo.setUrlFilePath(apk.getAbsolutePath());
        // Set even when the icon was null or could not be written, so that file may not exist.
        appInfo.setUrlFileIconPath(new File(iconPath, info.packageName + ".png").getAbsolutePath());
        return appInfo;
    }

    /**
     * Draws any drawable, not only bitmaps, into a PNG. Failures are logged and not thrown, so
     * building the app info goes on.
     */
    private static void saveIcon(Drawable icon, File file) {
        if (icon == null) {
            return;
        }
        // Drawables without a size (such as plain colors) report -1. Clamping to 1 keeps
        // createBitmap from throwing on a zero or negative size.
        int w = Math.max(1, icon.getIntrinsicWidth());
        int h = Math.max(1, icon.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, w, h);
        icon.draw(new Canvas(bitmap));
        // The mkdirs result is not checked; if the folder cannot be made, the stream below throws
        // and the failure is logged.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            SdkLogger.e("AppKit", "save icon failed: {}", file, e);
        }
    }

    /**
     * Pages of images from the media store, newest first, pageSize at a time; page starts at 1.
     */
    public static void getImageList(Context context, int pageSize, ImageLoadListener listener) {
        List<ImageDataBean> page = new ArrayList<>();
        int pageNo = 1;
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE},
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            // A null cursor from a failed query is treated as no images.
            while (cursor != null && cursor.moveToNext()) {
                ImageDataBean bean = new ImageDataBean();
                // Column indexes follow the projection order above.
                bean.setUri(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
                bean.setFullName(cursor.getString(1));
                bean.setMineType(cursor.getString(2));
                bean.setSize(cursor.getLong(3));
                page.add(bean);
                // A page goes out as soon as it fills: 25 images at pageSize 10 give pages 1 and 2
                // with 10 each, then page 3 with 5. A pageSize of 0 or less never matches, so
                // everything lands in page 1.
                if (page.size() == pageSize) {
                    listener.onImageLoad(page, pageNo++);
                    // A fresh list, so the page already handed over is never changed afterwards.
                    page = new ArrayList<>();
                }
            }
        }
        // Sends the partial tail page. With no images at all, an empty page 1 is sent, so the
        // listener always hears once. With exactly 20 images at pageSize 10, only pages 1 and 2
        // are sent.
        if (!page.isEmpty() || pageNo == 1) {
            listener.onImageLoad(page, pageNo);
        }
    }

    /**
     * Pages of videos from the media store, newest first, pageSize at a time; page starts at 1.
     */
    public static void getVideoList(Context context, int pageSize, VideoLoadListener listener) {
        // Same paging as getImageList.
        List<VideoDataBean> page = new ArrayList<>();
        int pageNo = 1;
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.Video.Media.DURATION},
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                VideoDataBean bean = new VideoDataBean();
                // Column indexes follow the projection, where size is at 2 and duration at 3.
                bean.setUri(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
                bean.setFullName(cursor.getString(1));
                bean.setSize(cursor.getLong(2));
                bean.setDuration(cursor.getLong(3));
                page.add(bean);
                if (page.size() == pageSize) {
                    listener.onVideoLoad(page, pageNo++);
                    page = new ArrayList<>();
                }
            }
        }
        if (!page.isEmpty() || pageNo == 1) {
            listener.onVideoLoad(page, pageNo);
        }
    }

    /**
     * Walks shared storage for files ending in one of the extensions (any case), reporting each.
     */
    public static void fileList(Context context, String[] extensions, FileFoundListener listener) {
        // Only the file name is lowered, so extensions must be given in lower case and without the
        // dot: "pdf" matches Report.PDF, but "PDF" matches nothing.
        walk(Environment.getExternalStorageDirectory(), file -> {
            String name = file.getName().toLowerCase();
            for (String ext : extensions) {
                if (name.endsWith("." + ext)) {
                    FileInfoBean bean = new FileInfoBean();
                    bean.setFullName(file.getName());
                    bean.setPath(file.getAbsolutePath());
                    bean.setSize(file.length());
                    listener.onFindFound(bean);
                    // Stops at the first matching extension, so each file is reported once.
                    return;
                }
            }
        });
    }

    /**
     * Walks shared storage for apk files, reporting each readable one as it is found; returns all.
     */
    public static List<BaseInfo> apkList(Context context, ApkFoundListener listener) {
        // Blocks until the whole walk ends; the listener is called on this same thread.
        List<BaseInfo> list = new ArrayList<>();
        String iconPath = context.getExternalCacheDir().getAbsolutePath() + "/icon/";
        walk(Environment.getExternalStorageDirectory(), file -> {
            if (file.getName().toLowerCase().endsWith(".apk")) {
                try {
                    // The cast holds because build always returns an AppInfo.
                    AppInfo info = (AppInfo) buildApkInfo(context, file, context.getPackageManager(), iconPath);
                    list.add(info);
                    listener.onApkFound(info);
                } catch (Exception e) {
                    // An apk that cannot be parsed is logged and skipped, so the scan goes on.
                    SdkLogger.e("AppKit", "skip apk {}", file, e);
                }
            }
        });
        return list;
    }

    /**
     * Depth-first walk that skips hidden folders and the apps' private Android folder.
     */
    private static void walk(File dir, Consumer<File> onFile) {
        // listFiles returns null for an unreadable folder or a non-folder.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Hidden files are skipped as well as hidden folders.
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                // Only the exact, case-sensitive name "Android" is skipped, at any depth.
                if (!file.getName().equals("Android")) {
                    walk(file, onFile);
                }
            } else {
                onFile.accept(file);
            }
        }
    }
}
