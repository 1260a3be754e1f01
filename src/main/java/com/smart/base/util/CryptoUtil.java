package com.smart.base.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 加密与文件摘要. encrypt 用于动态库校验服务的 bodyParams, 其密钥不在客户端, 所以这里抛出异常,
 * 由 NativeLibLoader 按原有的 errCode -2 失败路径回调.
 */
public class CryptoUtil {

    public String encrypt(String content) throws Exception {
        throw new Exception("no key for the native library check service");
    }

    /**
     * Returns the lowercase hex digest of the file's bytes. Returns null when the file is missing,
     * is not a regular file, the algorithm is unknown or reading fails.
     */
    public static String getFileDigest(File file, String algorithm) {
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two hex digits, so 0x0A gives "0a" and a 16-byte digest gives
                // 32 characters.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
