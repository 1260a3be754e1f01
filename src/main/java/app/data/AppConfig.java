/*
 * Holds process-wide static settings shared across the app: server base URLs and alternate hosts,
 * logging switches, and the client, tenant, signing and token values used for requests. The token
 * and security methods update these fields in memory and persist some of them through PrefsHelper
 * under fixed keys. The URL getters join BASEURL with a page path and clientNo.
 */
package app.data;

import android.util.Log;

import app.util.PrefsHelper;

import base.BaseApplication;

/**
 * APP参数配置属性
 */
public class AppConfig {

    public static final String USER_AGENT_STR = "USERAGENT";

    public static final String DOWNLOADTYPE = "downloadlistener";

    public static String LOCATION_MAP_URL = "https://portal.cloud.example/console-portal/static/map/map.html";

    /**
     * All credentials start as empty strings and are filled by refreshAndSaveData and
     * refreshSecureData; clientNo is appended to the page URLs below.
     */
    public static String clientNo = "", clientId = "", tenantId = "", signKey = "", accessToken = "", refreshToken = "";

    public static String dev_saas_ip_58 = "http://192.168.1.58:80";

    public static final String dev_paas_ip_88 = "http://192.168.1.88:80";

    public static String test_saas_ip_17888 = "http://192.168.1.72:18888";

    public static String test_saas_7778 = "http://dev.test.example:7778";

    public static String dev_saas_7788 = "http://dev.test.example:7788";

    public static final String openApiHost_PROD = "https://api.cloud.example";

    public static String openApiHost = openApiHost_PROD;

    public static String dev_paas_8880 = "http://dev.test.example:8880";

    public static String test_paas_7280 = "http://dev.test.example:7280";

    public static String test_paas_ip_80 = "http://192.168.1.72:80";


    public static String Oaid = "";
    public static long TIMEDIF = 0;

    // 环境配置
    public static boolean isLog;
    /**
     * netLog picks BODY or NONE logging when ApiClientManager first builds each client.
     */
    public static boolean netLog;

    public static String BASEURL_PROD = "https://saas.cloud.example/";
    /**
     * BASEURL is read when a Retrofit instance is built and again on every call to the URL getters
     * below.
     */
    public static String BASEURL = BASEURL_PROD;

    public static String USER_AGENT = "";
    public static String APP_VERSIONNAME = "";


    // 保存Token
    public static void refreshAndSaveData(String accesstoken,String mRefreshToken){
        Log.e("TAG","refreshAndSaveData: ");
        // The in-memory tokens change first, then both are written under the keys accessToken and
        // refreshToken.
        accessToken = accesstoken;
        refreshToken = mRefreshToken;
        PrefsHelper.getInstance(BaseApplication.getApplication()).saveString("accessToken",
                accessToken);
        PrefsHelper.getInstance(BaseApplication.getApplication()).saveString("refreshToken",
                refreshToken);
    }
    // 清除Token
    public static void clearTokenData(){
        Log.e("TAG","clearTokenData: ");
        // Empty strings are written under both keys rather than the keys being removed.
        accessToken = "";
        refreshToken = "";
        PrefsHelper.getInstance(BaseApplication.getApplication()).saveString("accessToken",
                accessToken);
        PrefsHelper.getInstance(BaseApplication.getApplication()).saveString("refreshToken",
                refreshToken);
    }

    // 保存安全组建数据
    public static void refreshSecureData(long _tenantId,long cliented,String _signKey){
        // A zero or negative id keeps the previous value, yet both ids are still written to
        // preferences.
        if (_tenantId>0){
            tenantId = ""+_tenantId;
        }
        if (cliented>0){
            clientId = ""+cliented;
        }
        // String concatenation turns a null key into the text "null". signKey is kept only in
        // memory and is not persisted here.
        signKey = ""+_signKey;

        PrefsHelper.getInstance(BaseApplication.getApplication()).saveString("tenantId",
                tenantId);
        PrefsHelper.getInstance(BaseApplication.getApplication()).saveString("clientId",
                clientId);
    }

    /**
     * 获取隐私协议地址
     *
     * @return String
     */
    public static String getProtocolPrivacy() {
        String url = "";
        // This tests for a trailing slash. If BASEURL ends in "/", lastIndexOf equals length - 1
        // and the path is appended directly; otherwise a "/" is inserted. An empty BASEURL gives
        // -1 on both sides and so takes the first branch.
        if (AppConfig.BASEURL.lastIndexOf("/") == (AppConfig.BASEURL.length() - 1)) {
            url = AppConfig.BASEURL + "h5/privacy-agreement/" + clientNo;
        } else {
            url = AppConfig.BASEURL + "/h5/privacy-agreement/" + clientNo;
        }
        return url;
    }

    /**
     * 获取用户协议地址
     *
     * @return String
     */
    public static String getProtocolUser() {
        String url = "";
        // Same trailing-slash rule as the privacy URL, with the user agreement path.
        if (AppConfig.BASEURL.lastIndexOf("/") == (AppConfig.BASEURL.length() - 1)) {
            url = AppConfig.BASEURL + "h5/user-agreement/" + clientNo;
        } else {
            url = AppConfig.BASEURL + "/h5/user-agreement/" + clientNo;
        }
        return url;
    }

    public static String getInviteActivityUrl() {
        String url = "";
        // Same trailing-slash rule; clientNo is read at call time.
        if (AppConfig.BASEURL.lastIndexOf("/") == (AppConfig.BASEURL.length() - 1)) {
            url = AppConfig.BASEURL + "activity/invite/" + AppConfig.clientNo;
        } else {
            url = AppConfig.BASEURL + "/activity/invite/" + AppConfig.clientNo;
        }
        return url;
    }
}
