/*
 * Computes the MD5 digest of a file's contents as lowercase hex, reading 8192-byte blocks. Any
 * failure, such as a missing file, prints the stack trace and returns an empty string.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class Md5Utils {
    
    public static String getMD5(File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            try (FileInputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192]; // 分块读取，提升大文件效率
                int bytesRead;
                while( (bytesRead = in.read(buffer)) != -1){
                    digest.update(buffer, 0, bytesRead);
                }
            }
            byte[] md5Bytes = digest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : md5Bytes) {
                // Masking with 0xFF maps signed bytes to 0..255. A byte of 0x0A gives "a", which
                // is padded to "0a", so a successful result is always 32 characters.
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1) sb.append('0');
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    
    
}
