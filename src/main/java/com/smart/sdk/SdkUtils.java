package com.smart.sdk;

import java.util.UUID;
import java.util.regex.Pattern;

class SdkUtils {
    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    private static final Pattern IPV6 = Pattern.compile("^[0-9a-fA-F:]+$");

    static boolean isValidIp(String ip) {
        if (ip == null || ip.isEmpty()) {
            return false;
        }
        // Any colon selects the IPv6 check: only hex digits and colons, up to 39 characters (8
        // groups of 4 plus 7 colons).
        if (ip.indexOf(':') >= 0) {
            return ip.length() <= 39 && IPV6.matcher(ip).matches();
        }
        return IPV4.matcher(ip).matches();
    }

    /**
     * 客户端连接票据: appNo (云手机为 -1), 时间戳与随机串.
     */
    static String generateClientTicket(int appNo) {
        // Format appNo-millis-32 hex chars, for example "-1-" followed by millis and hex for a
        // cloud phone.
        return appNo + "-" + System.currentTimeMillis() + "-" + UUID.randomUUID().toString().replace("-", "");
    }
}
