package sdk.core.util;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    /**
     * 路径的最后一段, 如 "/a/b/log" 得到 "log".
     */
    public static String getFileName(String path) {
        // A null path gives null.
        if (path == null) {
            return null;
        }
        return new File(path).getName();
    }

    /**
     * 确保文件存在 (含父目录); 已存在时不动.
     */
    public static boolean ensureFile(String path) {
        // The path must not be null.
        File file = new File(path);
        // An existing path counts as success, even if it is a directory.
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked; a failure shows up in createNewFile.
            parent.mkdirs();
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
