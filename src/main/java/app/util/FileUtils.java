/*
 * Copies data to a target path and saves bitmaps as PNG images. Both copyFile overloads create
 * missing parent directories, copy through a 1024-byte buffer and return a boolean, printing the
 * stack trace and returning false on any exception. saveBitmapToGallery registers the image with
 * MediaStore, using a DCIM subfolder and a pending flag on Android Q and later.
 * saveBitmapToPublicDir writes into the app-specific external files directory and asks the media
 * scanner to index the file.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    
    /**
     * 复制文件
     *
     * @param targetPath         目标路径
     */
    public static boolean copyFile(InputStream inputStream, String targetPath) {
        // A null stream is rejected before any directory or file is created.
        if (inputStream == null) {
            return false;
        }
        try {
            
            // 新建目标目录
            File target = new File(targetPath);
            File parentPath = target.getParentFile();
            // Creates the whole missing directory chain so that the FileOutputStream below can
            // open the target.
            if (!parentPath.exists()) {
                parentPath.mkdirs();
            }
            if (!target.exists()) {
                target.createNewFile();
            }
            
            BufferedInputStream readFile = new BufferedInputStream(inputStream);
            // Opening the output stream truncates an existing target, so a copy always replaces
            // the file and never appends.
            FileOutputStream fileOutputStream = new FileOutputStream(target);
            byte[] bufferBytes = new byte[1024];
            int len = 0;
            
            while ((len = readFile.read(bufferBytes)) != -1) {
                fileOutputStream.write(bufferBytes, 0, len);
            }
            // Closing the buffered wrapper also closes the caller's inputStream, so the stream
            // cannot be reused after a successful copy.
            readFile.close();
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * 复制文件
     *
     * @param sourcePath         源文件路径
     * @param targetPath         目标路径
     */
    public static boolean copyFile(String sourcePath, String targetPath) {
        // Returns false without touching the target when the source is missing, is a directory or
        // cannot be read.
        try {
            // 1.判断源文件是否存在
            File source = new File(sourcePath);
            // 如果文件路径所对应的文件存在，并且是一个文件，则直接写入
            if (!source.exists()) {
                return false;
            }
            if (!source.isFile()) {
                return false;
            }
            if (!source.canRead()) {
                return false;
            }
            
            // 新建目标目录
            File target = new File(targetPath);
            File parentPath = target.getParentFile();
            if (!parentPath.exists()) {
                parentPath.mkdirs();
            }
            if (!target.exists()) {
                target.createNewFile();
            }
            
            // Reads from sourcePath directly, with the same 1024-byte loop as the stream overload.
            FileInputStream readFile = new FileInputStream(sourcePath);
            FileOutputStream fileOutputStream = new FileOutputStream(target);
            byte[] bufferBytes = new byte[1024];
            int len = 0;
            
            while ((len = readFile.read(bufferBytes)) != -1) {
                fileOutputStream.write(bufferBytes, 0, len);
            }
            readFile.close();
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * 删除指定文件
     */
    public static void deleteFile(String filePath) {
        File fileDelete = new File(filePath);
        // Directories and missing paths are ignored, and the result of delete is not reported to
        // the caller.
        if (fileDelete.isFile() && fileDelete.exists()) {
            fileDelete.delete();
        }
    }
    
    public static Uri saveBitmapToGallery(Context context, Bitmap bitmap, String prefix, String subDir) {
        // The display name is always prefix plus ".png"; for example, "shot_1" gives "shot_1.png".
        String filename = prefix + ".png";  // 带后缀的文件名
        
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        
        // 设置文件名和类型
        values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // For subDir "Photos" the relative path is "DCIM/Photos". Below Q no folder is set,
            // and the insert goes to the default external images collection.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + subDir);
            
            // 设置为临时状态（写入完成后更新）
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
        }
        
        // 插入到MediaStore（自动选择分区）
        Uri imageUri = resolver.insert(
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ?
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI :
                        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                values
        );
        
        // 写入图片数据
        if (imageUri != null) {
            // Declared outside the try so that the finally block can close it whether compress
            // succeeds or fails.
            OutputStream outputStream = null;
            try {
                outputStream = resolver.openOutputStream(imageUri);
                // The boolean result of compress is not checked; only an IOException leads to the
                // cleanup path.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                
                // 更新状态为可见
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Reuses the same ContentValues with IS_PENDING set to 0, and the update
                    // clears the pending state so the image becomes visible.
                    values.put(MediaStore.Images.Media.IS_PENDING, 0);
                    resolver.update(imageUri, values, null, null);
                }
                // Returning inside the try still runs the finally block, which closes the stream.
                return imageUri;
            } catch (IOException e) {
                e.printStackTrace();
                resolver.delete(imageUri, null, null);  // 出错时删除记录
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Reached when insert returned null or when an IOException caused the new row to be
        // deleted.
        return null;
    }
    
    public static Uri saveBitmapToPublicDir(Context context, Bitmap bitmap, String fileName) {
        // 应用专属外部存储目录
        File imageFile = new File(context.getExternalFilesDir(null), fileName);
        
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            
            // 让系统媒体扫描器识别新文件
            MediaScannerConnection.scanFile(
                    context,
                    new String[]{imageFile.getAbsolutePath()},
                    null,
                    null
            );
            // scanFile runs asynchronously with no callback, so this Uri is returned before
            // indexing finishes.
            return Uri.fromFile(imageFile);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
