/*
 * Converts text to and from Base64 with the JDK codec and prints each result to standard output
 * before returning it.
 */
package app.price;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

/**
 * Base64工具
 */
public class Base64Util {
    public static String encode(String needEncodeStr) throws UnsupportedEncodingException {
        String result;
        // The text is always encoded as UTF-8 bytes before it is turned into Base64.
        byte[] textByte = needEncodeStr.getBytes("utf-8");
        result = Base64.getEncoder().encodeToString(textByte);
        System.out.println("Encoded: " + result);
        return result;
    }

    public static String decode(String needDecodeStr) {
        String result;
        // The JDK decoder throws IllegalArgumentException when the input is not valid Base64.
        byte[] bytes = Base64.getDecoder().decode(needDecodeStr);
        // The bytes are read back with the platform default charset, not with the UTF-8 that
        // encode uses.
        result = new String(bytes);
        System.out.println("Decoded: " + result);
        return result;
    }
}
