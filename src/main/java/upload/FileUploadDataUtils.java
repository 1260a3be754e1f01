package upload;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.smart.oem.sdk.plus.ui.bean.AppInfo;
import com.smart.oem.sdk.plus.ui.bean.FileInfoBean;
import com.smart.oem.sdk.plus.ui.bean.FileUploadData;
import com.smart.oem.sdk.plus.ui.bean.ImageDataBean;
import com.smart.oem.sdk.plus.ui.bean.VideoDataBean;

import java.util.ArrayList;
import java.util.List;

import base.BaseApplication;

/**
 * Turns the files chosen on the upload screen into new upload records for one phone, waiting in
 * state PUSH_WAIT. Media items are found on disk through the media store's file path.
 */
public class FileUploadDataUtils {

    /**
     * Images and videos get their path from pathOf, which may be "" when the media store has none.
     */
    public static List<FileUploadData> buildFileUploadDataListFromImage(List<ImageDataBean> images, long phoneId) {
        List<FileUploadData> list = new ArrayList<>();
        for (ImageDataBean image : images) {
            list.add(build(image.getFullName(), image.getSize(), pathOf(image.getUri()), phoneId));
        }
        return list;
    }

    public static List<FileUploadData> buildFileUploadDataListFromVideo(List<VideoDataBean> videos, long phoneId) {
        List<FileUploadData> list = new ArrayList<>();
        for (VideoDataBean video : videos) {
            list.add(build(video.getFullName(), video.getSize(), pathOf(video.getUri()), phoneId));
        }
        return list;
    }

    public static List<FileUploadData> buildFileUploadDataListFromDocument(List<FileInfoBean> files, long phoneId) {
        List<FileUploadData> list = new ArrayList<>();
        for (FileInfoBean file : files) {
            list.add(build(file.getFullName(), file.getSize(), file.getPath(), phoneId));
        }
        return list;
    }

    /**
     * The apk and its icon come from AppKit's urlFilePath and urlFileIconPath (the local files).
     */
    public static List<FileUploadData> buildFileUploadDataListFromApk(List<AppInfo> apps, long phoneId) {
        List<FileUploadData> list = new ArrayList<>();
        for (AppInfo app : apps) {
            String path = app.getUrlFilePath();
            // The full name is the last path segment, e.g. "/x/y/app.apk" gives "app.apk"; the
            // display name is then replaced by the app name.
            FileUploadData data = build(path.substring(path.lastIndexOf('/') + 1), app.getSize(), path, phoneId);
            data.setFileName(app.getName());
            data.setAppName(app.getName());
            data.setAppPackage(app.getPackageName());
            data.setVersionCode((int) app.getVersion());
            data.setVersionName(app.getVersionName());
            String iconPath = app.getUrlFileIconPath();
            data.setIconLocalPath(iconPath);
            // A null icon path leaves the icon name null; the icon type is always "png".
            data.setIconFullName(iconPath == null ? null : iconPath.substring(iconPath.lastIndexOf('/') + 1));
            data.setIconType("png");
            list.add(data);
        }
        return list;
    }

    public static FileUploadData build(String fullName, long size, String localPath, long phoneId) {
        FileUploadData data = new FileUploadData();
        // -1 when there is no name or no dot.
        int dot = fullName == null ? -1 : fullName.lastIndexOf('.');
        data.setFileName(fullName);
        data.setFileFullName(fullName);
        // The type is the text after the last dot, lower-cased: "Photo.JPG" gives "jpg", and
        // "README" or a null name gives "".
        data.setFileType(dot < 0 ? "" : fullName.substring(dot + 1).toLowerCase());
        data.setFileSize(size);
        data.setFileLocalPath(localPath);
        data.setUserPhoneId(phoneId);
        data.setCreateTime(System.currentTimeMillis());
        // Every new record starts in PUSH_WAIT.
        data.setState("PUSH_WAIT");
        return data;
    }

    /**
     * The file path the media store holds for a content uri, or "" when it has none.
     */
    public static String pathOf(Uri uri) {
        // Try-with-resources closes the cursor on every path.
        try (Cursor cursor = BaseApplication.getApplication().getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // Only the first row is read; no row or a null column falls through to "".
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
