/*
 * Holds process-wide static state: request codes, order and authorization status values,
 * event-type ids, and mutable fields for the signed-in account. A private string map keeps
 * server-supplied settings; putServerConfig stores raw text and the two getServerConfig overloads
 * parse it on read, falling back to the caller's default. switchAccount loads profile fields from
 * an account bean and clearLoginData blanks them. Both reset path, tempPath and the two key fields
 * to empty strings, so those must be set again after either call.
 */
package com.smart.oem.client;

import androidx.annotation.Keep;

import app.price.Base64Util;

import com.smart.oem.client.bean.AccountBean;
import com.smart.oem.client.bean.StatementNameRes;
import com.smart.oem.client.bean.VersionBean;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import java.util.HashMap;

/**
 * 常量类
 */
@Keep
public class Constant {
    public static final String CODEBUY = "CODE_BUY";
    public static final String CODERENEW = "CODE_RENEW";
    public static final String KEY_SHOOT_INTERVAL = "shoot_interval";
    /**
     * Mutable; MainApplication.onCreate overwrites it from preferences stored under
     * KEY_SHOOT_INTERVAL, keeping 5000 when the stored value is zero or negative.
     */
    public static int SHOOT_TIME_INTERVAL = 5000;

    @Keep
    public static String AccessKey;
    @Keep
    public static String AccessSecretKey;
    public static String path;
    public static String userName = "";
    @Keep
    public static String userNo = "";
    public static String phoneNum = "";
    public static long registerTime = 0L;
    public static String headUrl = "";
    public static String tempPath;
    /**
     * Operation kinds with the distinct values 1 to 5.
     */
    public static final int SMS_LOGIN = 1;
    public static final int UPDATE_MOBILE = 2;
    public static final int UPDATE_PWD = 3;
    public static final int RESET_PWD = 4;
    public static final int CLOSE_USER = 5;

    //公告列表
    public static StatementNameRes[] STATEMENT_NAME_LIST;
    //拨打电话请求码
    public static final int PHONE_LIST_1 = 9001;
    public static final int PHONE_LIST_9 = 9009;
    public static final int INSTALL_APK_REQUEST_CODE = 600;
    public static final int GROUP_REQUEST = 300;
    public static final int GROUP_REQUEST_RES = 303;
    public static final int GROUP_REQUEST_MANAGERDEVICECode = 423;

    //未支付
    public static final int UNPAID = 0;
    //待发货
    public static final int UNDELIVERED = 10;
    //已发货
    public static final int DELIVERED = 20;
    //已完成
    public static final int COMPLETED = 30;
    //已取消
    public static final int CANCELED = 40;
    //已授权
    public static final String AUTHOR_GRANTED = "1";
    //已取消
    public static final String AUTHOR_CANCELED = "2";
    //未使用
    public static final String AUTHOR_UNUSED = "0";

    //设备转移
    public static final int DEVICE_TRANSFER = 13;

    public static boolean switchAccount = false;
    public static boolean isRealName = false;
    public static boolean openMagic;
    public static VersionBean versionBean = null;
    /**
     * 网络状态--
     * 1--wifi
     * 2--2g
     * 3--3g
     * 4--4g
     */
    public static int NetWorkState = 4;

    /**
     * Values stay raw strings and are parsed only on read, so a non-numeric value stays stored and
     * every read of it returns the caller's default.
     */
    private static final HashMap<String, String> serverConfig = new HashMap<>();

    public static boolean isPreLogin = false;
    public static boolean agreementInit = false;

    public static final int EVENT_WECHAT_PAY_RES= 9001;//微信支付回调

    public static final int EVENT_REFRESH_INSTANCE = 6001;//刷新实例列表
    public static final int EVENT_REFRESH_GROUP = 6002;//刷新分组列表
    public static final int EVENT_REFRESH_USER_DATA = 6003;//刷新用户信息
    public static final int EVENT_SHOW_WECHAT_CUSTOM = 6666;//显示微信客服

    public static final int EVENT_REFRESH_INSTANCE_FOR_A_WHILE = 6100;//一段时间内刷新实例列表


    public static String getAAccessSecretKey() {
        return AccessSecretKey;
    }

    public static String getAccessKey() {
        return AccessKey;
    }

    /**
     * A stored "12" returns 12. Text that fails StringUtils.isBlankOrUndefined or
     * StringUtils.isNumeric returns def. A value that passes isNumeric but exceeds int range, such
     * as 3000000000, makes Integer.parseInt throw NumberFormatException instead of returning def.
     */
    public static int getServerConfig(String key, int def) {
        String s = serverConfig.get(key);
        if (StringUtils.isBlankOrUndefined(s) || !StringUtils.isNumeric(s)) return def;
        return Integer.parseInt(s);
    }

    /**
     * Chosen over the int overload by the type of def, so passing 5000L lands here and parses with
     * Long.parseLong.
     */
    public static long getServerConfig(String key, long def) {
        String s = serverConfig.get(key);
        if (StringUtils.isBlankOrUndefined(s) || !StringUtils.isNumeric(s)) return def;
        return Long.parseLong(s);
    }

    public static void putServerConfig(String key, String value) {
        serverConfig.put(key, value);
    }

    /**
     * Copies name, user number and mobile from the bean and zeroes registerTime.
     */
    public static void switchAccount(AccountBean accountBean) {
        userName = accountBean.getName();
        userNo = accountBean.getUserNo();
        phoneNum = accountBean.getMobile();
        registerTime = 0L;
        try {
            // When decoding throws IllegalArgumentException, only the stack trace is printed and
            // headUrl keeps the previous account's value.
            headUrl = Base64Util.decode(accountBean.getAvatar());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        tempPath = "";
        path = "";
        AccessKey = "";
        AccessSecretKey = "";
    }

    /**
     * Called by MainApplication.toLogin before AppConfig token data is cleared.
     */
    public static void clearLoginData() {
        userName = "";
        userNo = "";
        phoneNum = "";
        registerTime = 0L;
        headUrl = "";
        tempPath = "";
        path = "";
        AccessKey = "";
        AccessSecretKey = "";
    }
}
