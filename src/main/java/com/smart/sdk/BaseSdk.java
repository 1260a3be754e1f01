/*
 * Connects an Android client to a cloud game or cloud phone instance and plays its stream. The
 * static preLoad sets the reporting hosts and initializes the playback manager. Next, initGame or
 * initPhone passes a parameter map to baseInit, which validates it into fields. Then startGame or
 * startPhone sends a connect request to openApiHost plus connectUrl, and playCloudPhone uses the
 * response to configure the manager and start playback. The anonymous DataSourceListener receives
 * stream events, tracks connection state and forwards events to the caller's SdkCallback. The
 * connected flag, pending stream profile, GPS flag, buffered coordinate and last network delay are
 * static, so all instances share them.
 */
package com.smart.sdk;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.smart.base.DataSourceListener;
import com.smart.base.StreamHandle;
import com.smart.base.debug.DebugConfig;
import com.smart.base.ConnectParams.VideoLevel;
import com.smart.base.stat.SdkEventReporter;
import com.smart.base.stat.SdkStatRecorder;
import com.smart.base.stat.track.business.BusinessTypeManager;
import com.smart.log.SmartLog;
import com.smart.play.PlaySdkController;
import com.smart.play.api.SdkView;
import com.smart.sdk.base.IBaseInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseSdk implements IBaseInfo {
    public static final String CALL_TYPE_CLOUD_GAME = "CloudGame";
    public static final String CALL_TYPE_CLOUD_PHONE = "CloudPhone";
    private static final String TAG = "BaseSdk";
    private static final String OPEN_API_HOST = "https://api.cloudsdk.example";
    private static final String UP_LOG_URL = "/stat/info/collection";
    private static final String PHONE_CONNECT_URL = "/sdk/instance/phone-connect";
    private static final String GAME_CONNECT_URL = "/sdk/instance/app-connect";
    /**
     * Compared with <= after the counter has already been incremented, so a failing connect is
     * tried at most three times in all: attempts 1 and 2 retry, and attempt 3 reports the failure.
     */
    private static final int CONNECT_INSTANCE_MAX_NUM = 2;
    /**
     * Minimum spacing in milliseconds between the starts of two connect requests;
     * reconnectInstance sleeps for whatever part of this interval has not yet passed.
     */
    private static final long CONNECT_DEVICES_MAX_TIME = 2000;

    /**
     * 调试 用于调试连接设备是队请求的sleep时间（毫秒）， -1为正常情况
     */
    public static long sDebugConnectDeviceSleepTime = -1;
    /**
     * 调试 用于调试连接设备是的请求地址，为空则表示是正常的请求地址
     */
    public static String sDebugConnectDeviceUrl;

    /**
     * Written by the listener's onDelayTime and read by onInfo, which adds it and lastDelayTime to
     * every info JSON it forwards; being static, the last delay seen by any instance is what every
     * instance reports.
     */
    public static int delayTime = 0; //网络延迟
    public static long lastDelayTime = System.currentTimeMillis();

    /**
     * Becomes true only at the first video frame, not at onConnectSuccess. It is cleared by start,
     * stop, reconnect, disconnect and error. setStreamProfile caches its request while this is
     * false. Because it is static, one instance's stream changes what another instance's
     * setStreamProfile does.
     */
    private static boolean connected = false;

    /**
     * 清晰度缓存
     */
    private static int[] videoProfileCache = new int[0];
    /**
     * Mirrors the cloud device's GPS switch as reported through sensor type 12 in the listener;
     * while it is false, sendGps keeps the latest coordinate so it can be sent again when the
     * switch turns on.
     */
    private static boolean gpsFlag = false;
    /**
     * Either empty or exactly two values, latitude then longitude; the listener replays it only
     * when its length is 2 and then replaces it with an empty array.
     */
    private static float[] coordinate = new float[0];
    /**
     * Set true only when baseInit reaches its last lines; baseStart, pause, resume and
     * getClientTicket check it before doing any work.
     */
    private boolean intSuccess = false;
    private Activity activity;
    private SdkView display;
    private SdkCallback sdkCallback;
    /**
     * Created only in the constructor and set to null by baseStop; every delegating method below
     * checks it and returns a fallback value when it is gone, so a stopped instance cannot play
     * again.
     */
    private PlaySdkManager playSdkManager;

    /**
     * 下面参数用来鉴权
     */
    private String accessKey;
    private String accessSecretKey;
    /**
     * Reset and validated on each baseInit (non-empty, at most 64 characters) and sent as userId
     * in every connect request body.
     */
    private String uid;

    /**
     * 下面参数用来连接实例
     */
    private int appNo; // 云游戏appNo
    private String instanceNo; // 指定连接的实例编号
    private int instanceGroupNo; // 实例组编号
    /**
     * Generated by getClientTicket on each baseStart and sent in the connect request body; it is
     * null when init has not succeeded.
     */
    private String clientTicket;

    /**
     * 下面参数用来建立播放通道
     */
    private String serverToken;
    private String clientIP; // 当前客户端ip
    private int onlineDuration; // 云游戏在线时长
    private boolean newSession; // 是否创建新会话
    private String logSource; // 日志来源
    private String callType;  // CloudPhone, CloudGame

    private VideoLevel[] videoLevels;


    private boolean useSWDecode; // 是否使用软解码
    /**
     * Kept when the map has no apiLevel key; a supplied value of zero or less is logged and
     * replaced by 2, not by this default.
     */
    private int apiLevel = 3; // 接口版本
    private int businessType = 0; // 业务类型

    private boolean useSSL = true; // 是否使用SSL
    private boolean autoSwitchDecodeMode; // 自动切换编解码方式
    private boolean gameScreenRotate; // 游戏根据当前视频流大小切换横竖屏
    /**
     * Passed to the manager before connect; baseInit keeps a supplied value only when it is zero
     * or more, otherwise the previous value stays.
     */
    private int noVideoDataTimeout = 30;
    private boolean forcePortrait; // 强制竖屏
    /**
     * Holds 1 or 0, converted from the boolean defaultRotation map entry, and is passed to the
     * manager before connect.
     */
    private int defaultRotation = 0;
    private boolean useSdkCollectVideo = true; // 由SDK采集视频
    private boolean useSdkCollectAudio = true;  // 由SDK采集音频
    private boolean autoControlQuality = false; //开启自动控制清晰度

    /**
     * 自动控制清晰度-前台超时时间
     */
    private int foregroundTimeOut = 0;
    /**
     * 自动控制清晰度-后台超时时间
     */
    private int backgroundTimeOut = 0;

    /**
     * The width, height, bitrate and fps keys are required and overwrite these. playCloudPhone
     * sends the four values as the initial stream profile. setBottomBarVisibility reuses the
     * current fps and bitrate with a new width and height.
     */
    private int width = 720;
    private int height = 1280;
    private int bitrate = 2048;
    private int fps = 30;
    /**
     * The request URL is openApiHost followed by connectUrl. For cloud phone calls,
     * connectInstance swaps the game default path for the phone path, and the swapped value stays
     * in the field for later starts.
     */
    private String openApiHost = OPEN_API_HOST;
    private String connectUrl = GAME_CONNECT_URL;

    /**
     * Both stay -1 unless the map supplies an int; playCloudPhone passes them to the manager
     * unchanged before connect.
     */
    private int forceEncodeType = -1; //强制视频编码类型
    private int protocolMode = -1;

    //检测是否是yuv裁减
    private boolean checkYuvCut = true;

    // 业务定制化--包名
    private String mPckName;

    /**
     * Holds the first message recorded by onInitFail during the latest baseInit; it is only logged
     * and never returned to the caller here.
     */
    private String initErrorMsg;

    /**
     * Set just before the manager starts playback; baseStop reads it to decide which end-of-play
     * statistics to report, then clears it.
     */
    private boolean isStartPlay = false;

    // 音频是否需要播放
    private boolean isAudioPlay = true;

    private boolean sdkHandleNotSupportVideo = true;

    /**
     * Volatile because the listener sets it from stream callbacks while baseStop reads it; it
     * tells baseStop whether playback ever produced a frame.
     */
    private volatile boolean receiveFirstFrame = false;

    private boolean autoTcp = false;

    private boolean evaData = false;

    private boolean notScreenRotation = false;

    /**
     * Attempt number of the current start. baseStart resets it to 0 and connectInstance increments
     * it before each request, so it is 1 during the first attempt and 3 during the last allowed
     * one.
     */
    private int connectInstanceNum = 0;

    /**
     * Start time of the latest connect request; reconnectInstance subtracts it from the current
     * time to work out how long to wait.
     */
    private long startConnectInstanceTime = 0;

    /**
     * baseInit sets it to 1 for cloud game calls, and nothing in this class sets it back. It
     * reaches the manager just before startPlay.
     */
    private int playMode = 0;

    /**
     * Keeps the body of the last connect response whose result code was 0, stored before
     * playCloudPhone parses it.
     */
    private String paasInfo = null;

    /**
     * Switches debug output off through DebugConfig and creates the only manager this object will
     * own; initialization still has to follow through initGame or initPhone.
     */
    public BaseSdk(Activity activity) {
        this.activity = activity;
        DebugConfig.setDebugEnabled(false);
        playSdkManager = new PlaySdkManager(activity);
    }

    /**
     * 初始化参数检查
     */
    public void baseInit(String callType, HashMap map) {
        // Only the first failure of this run is kept, so any message left over from an earlier
        // init is dropped here.
        initErrorMsg = null;
        if (activity != null) {
            // Gives the statistics recorder the host application's package name whenever an
            // activity is available.
            SdkStatRecorder.setPackageName(activity.getApplication().getPackageName());
        }
        // The callback is read first so every later validation failure can be reported through it.
        // A value of the wrong type is only logged, and any callback from an earlier init stays in
        // place.
        if (map != null) {
            if (map.containsKey("sdkCallback")) {
                if (map.get("sdkCallback") instanceof SdkCallback) {
                    sdkCallback = (SdkCallback) map.get("sdkCallback");
                } else {
                    onInitFail("参数sdkCallback的类型不是YsSdkCallback.");
                }
            }
        }
        // Reset so that a map without a uid key fails the empty check below instead of reusing an
        // earlier uid.
        uid = null;
        if (map != null) {
            if (map.containsKey("uid")) {
                    if (map.get("uid") instanceof String) {
                    uid = (String) map.get("uid");
                } else {
                    onInitFail("参数uid的类型不是String");
                    if (sdkCallback != null) {
                        sdkCallback.onInitFail(60501001, "参数uid的类型不是String");
                    }
                    return;
                }
            }
        }
        // uid is required: a missing, non-String or empty value ends init with error 60501001, and
        // onInitSuccess is not called.
        if (TextUtils.isEmpty(uid)) {
            onInitFail("参数uid的值为空");
            if (sdkCallback != null) {
                sdkCallback.onInitFail(60501001, "参数uid的值为空");
            }
            return;
        }

        // A uid longer than 64 characters ends init here, so a 65-character id fails while a
        // 64-character one passes.
        if (TextUtils.isEmpty(uid) || uid.length() > 64) {
            onInitFail("参数uid的值长度大于64");
            if (sdkCallback != null) {
                sdkCallback.onInitFail(60501001, "参数uid的值长度大于64");
            }
            return;
        }

        // Turns on user-level debugging for this uid through DebugConfig, which is done only for a
        // uid that passed both checks.
        DebugConfig.setUserDebug(uid, true);

        // Only cloud game init needs onlineDuration and appNo; cloud phone init skips both checks.
        if (CALL_TYPE_CLOUD_GAME.equals(callType)) {
            playMode = 1;
            if (map != null) {
                if (map.containsKey("onlineDuration")) {
                        if (map.get("onlineDuration") instanceof Integer) {
                        onlineDuration = (int) map.get("onlineDuration");
                    } else {
                        onInitFail("参数onlineDuration的类型不是int");
                        if (sdkCallback != null) {
                            sdkCallback.onInitFail(60501001, "参数onlineDuration的类型不是int");
                        }
                        return;
                    }
                }
            }
            // onlineDuration is not reset before it is read. A game init without the key passes
            // only if an earlier init stored a positive value; with the default 0 it stops here.
            if (onlineDuration < 1) {
                onInitFail("参数onlineDuration的值小于等于0");
                if (sdkCallback != null) {
                    sdkCallback.onInitFail(60501001, "参数onlineDuration的值小于等于0");
                }
                return;
            }
            if (map != null) {
                if (map.containsKey("appNo")) {
                        if (map.get("appNo") instanceof Integer) {
                        appNo = (int) map.get("appNo");
                    } else {
                        onInitFail("参数appNo的类型不是int");
                        if (sdkCallback != null) {
                            sdkCallback.onInitFail(60501001, "参数appNo的类型不是int");
                        }
                        return;
                    }
                }
            }
            // appNo is not reset either, and getClientTicket writes -1 into it after a phone
            // start, so a later game init on the same object must supply appNo again.
            if (appNo <= 0) {
                onInitFail("参数appNo的值小于等于0");
                if (sdkCallback != null) {
                    sdkCallback.onInitFail(60501001, "参数appNo的值小于等于0");
                }
                return;
            }
        }

        // errStr holds the message of the current check. width, height and bitrate are required
        // keys, and a missing key, wrong type or negative value for any of them ends init with
        // 60501001.
        String errStr = null;
        // With width -5, errStr becomes "参数width的值-5小于0" and width goes back to 720, yet init
        // still returns below; the reset only decides what the field holds afterwards.
        if (map != null && map.containsKey("width")) {
            if (map.get("width") instanceof Integer) {
                width = (int) map.get("width");
                if (width < 0) {
                    errStr = "参数width的值" + width + "小于0";
                    width = 720;
                }
            } else {
                errStr = "参数width的类型不是int";
            }
        } else {
            errStr = "参数width的值为null";
        }
        if (!TextUtils.isEmpty(errStr)) {
            onInitFail(errStr);
            if (sdkCallback != null) {
                sdkCallback.onInitFail(60501001, errStr);
            }
            return;
        }
        if (map != null && map.containsKey("height")) {
            if (map.get("height") instanceof Integer) {
                height = (int) map.get("height");
                if (height < 0) {
                    errStr = "参数height的值" + height + "小于0";
                    height = 1280;
                }
            } else {
                errStr = "参数height的类型不是int";
            }
        } else {
            errStr = "参数height的值为null";
        }
        if (!TextUtils.isEmpty(errStr)) {
            onInitFail(errStr);
            if (sdkCallback != null) {
                sdkCallback.onInitFail(60501001, errStr);
            }
            return;
        }
        if (map != null && map.containsKey("bitrate")) {
            if (map.get("bitrate") instanceof Integer) {
                bitrate = (int) map.get("bitrate");
                if (bitrate < 0) {
                    errStr = "参数bitrate的值" + bitrate + "小于0";
                    bitrate = 4096;
                }
            } else {
                errStr = "参数bitrate的类型不是int";
            }
        } else {
            errStr = "参数bitrate的值为null";
        }
        if (!TextUtils.isEmpty(errStr)) {
            onInitFail(errStr);
            if (sdkCallback != null) {
                sdkCallback.onInitFail(60501001, errStr);
            }
            return;
        }
        // fps must be between 0 and 120, and a value outside that range goes back to 30 with a
        // message. An fps problem stops init only when a callback is registered, and onInitFail is
        // not called for it.
        if (map != null && map.containsKey("fps")) {
            if (map.get("fps") instanceof Integer) {
                fps = (int) map.get("fps");
                if (fps < 0) {
                    errStr = "参数fps的值" + fps + "小于0";
                    fps = 30;
                }
                if (fps > 120) {
                    errStr = "参数fps的值" + fps + "大于120";
                    fps = 30;
                }
            } else {
                errStr = "参数fps的类型不是int";
            }
        } else {
            errStr = "参数fps值为null";
        }
        if (!TextUtils.isEmpty(errStr)) {
            if (sdkCallback != null) {
                sdkCallback.onInitFail(60501001, errStr);
                return;
            }
        }
        // sdkView is required. It is reset first so that a missing key is caught by the null check
        // instead of reusing the view from an earlier init.
        display = null;
        if (map != null) {
            if (map.containsKey("sdkView")) {
                    if (map.get("sdkView") instanceof SdkView) {
                    display = (SdkView) map.get("sdkView");
                } else {
                    onInitFail("参数sdkView的类型不是SdkView");
                    if (sdkCallback != null) {
                        sdkCallback.onInitFail(60501001, "参数sdkView的类型不是SdkView");
                    }
                    return;
                }
            }
        }
        if (display == null) {
            onInitFail("参数sdkView的值为null");
            if (sdkCallback != null) {
                sdkCallback.onInitFail(60501001, "参数sdkView的值为null");
            }
            return;
        }
        // From here on every key is optional. A wrong type or bad value is logged through
        // onInitFail, but init goes on and still ends with onInitSuccess. Fields whose key is
        // absent keep their defaults or values from an earlier init.
        if (map != null) {
            if (map.containsKey("instanceNo")) {
                    if (map.get("instanceNo") instanceof String) {
                    instanceNo = (String) map.get("instanceNo");
                    // An empty instanceNo is stored anyway after logging; connectInstance checks
                    // it for emptiness and then leaves it out of the request.
                    if (TextUtils.isEmpty(instanceNo)) {
                        errStr = "参数instanceNo的值为null";
                        onInitFail(errStr);
                    }
                } else {
                    errStr = "参数instanceNo的类型不是String";
                    onInitFail(errStr);
                }
            }
        }
        if (map != null) {
            if (map.containsKey("instanceGroupNo")) {
                    if (map.get("instanceGroupNo") instanceof Integer) {
                    instanceGroupNo = (int) map.get("instanceGroupNo");
                    // A negative instanceGroupNo is logged but kept as given.
                    if (instanceGroupNo < 0) {
                        errStr = "参数instanceGroupNo的值" + instanceGroupNo + "小于0";
                        onInitFail(errStr);
                    }
                } else {
                    errStr = "参数instanceGroupNo的类型不是int";
                    onInitFail(errStr);
                }
            }
        }
        if (map != null) {
            if (map.containsKey("newSession")) {
                    if (map.get("newSession") instanceof Boolean) {
                    newSession = (boolean) map.get("newSession");
                } else {
                    errStr = "参数useSWDecode的类型不是boolean";
                    onInitFail(errStr);
                }
            }
        }
        if (map != null) {
            if (map.containsKey("apiLevel")) {
                    if (map.get("apiLevel") instanceof Integer) {
                    apiLevel = (int) map.get("apiLevel");
                    // For example, apiLevel 0 logs "参数apiLevel的值0小于等于0" and continues with 2.
                    if (apiLevel <= 0) {
                        errStr = "参数apiLevel的值" + apiLevel + "小于等于0";
                        onInitFail(errStr);
                        apiLevel = 2;
                    }
                } else {
                    errStr = "参数apiLevel的类型不是int";
                    onInitFail(errStr);
                }
            }
        }
        if (map != null) {
            if (map.containsKey("businessType")) {
                    if (map.get("businessType") instanceof Integer) {
                    businessType = (int) map.get("businessType");
                    if (businessType < 0) {
                        errStr = "参数businessType的值" + businessType + "小于0";
                        onInitFail(errStr);
                        businessType = 0;
                    }
                } else {
                    errStr = "参数businessType的类型不是int";
                    onInitFail(errStr);
                }
            }
        }
        if (map != null) {
            if (map.containsKey("useSSL")) {
                    if (map.get("useSSL") instanceof Boolean) {
                    useSSL = (boolean) map.get("useSSL");
                } else {
                    errStr = "参数useSSL的类型不是boolean";
                    onInitFail(errStr);
                }
            }
        }
        if (map != null) {
            if (map.containsKey("useSWDecode")) {
                    if (map.get("useSWDecode") instanceof Boolean) {
                    useSWDecode = (boolean) map.get("useSWDecode");
                } else {
                    errStr = "参数useSWDecode的类型不是boolean";
                    onInitFail(errStr);
                }
            }
        }
        if (map != null) {
            if (map.containsKey("noVideoDataTimeout")) {
                    if (map.get("noVideoDataTimeout") instanceof Integer) {
                    // Zero is accepted; a negative value is logged and noVideoDataTimeout keeps
                    // its previous value.
                    if ((int) map.get("noVideoDataTimeout") >= 0) {
                        noVideoDataTimeout = (int) map.get("noVideoDataTimeout");
                    } else {
                        errStr = "参数noVideoDataTimeout的值小于0";
                        onInitFail(errStr);
                    }
                } else {
                    errStr = "参数noVideoDataTimeout的类型不是int";
                    onInitFail(errStr);
                }
            }
        }
        if (map != null) {
            if (map.containsKey("gameScreenRotate")) {
                    if (map.get("gameScreenRotate") instanceof Boolean) {
                    gameScreenRotate = (boolean) map.get("gameScreenRotate");
                } else {
                    errStr = "参数gameScreenRotate的类型不是boolean";
                    onInitFail(errStr);
                }
            }
        }
        if (map != null) {
            if (map.containsKey("autoSwitchDecodeMode")) {
                    if (map.get("autoSwitchDecodeMode") instanceof Boolean) {
                    autoSwitchDecodeMode = (boolean) map.get("autoSwitchDecodeMode");
                } else {
                    errStr = "参数autoSwitchDecodeMode的类型不是boolean";
                    onInitFail(errStr);
                }
            }
        }
        if (map != null) {
            if (map.containsKey("forcePortrait")) {
                    if (map.get("forcePortrait") instanceof Boolean) {
                    forcePortrait = (boolean) map.get("forcePortrait");
                    } else {
                    errStr = "参数forcePortrait的类型不是boolean.";
                    onInitFail(errStr);
                }
            }
        }
        if (map != null) {
            if (map.containsKey("defaultRotation")) {
                if (map.get("defaultRotation") instanceof Boolean) {
                    // The boolean entry is stored as 1 for true and 0 for false because the
                    // manager takes the rotation as an int.
                    defaultRotation = ((boolean) map.get("defaultRotation")) ? 1 : 0;
                } else {
                    errStr = "参数defaultRotation的类型不是boolean";
                    onInitFail(errStr);
                }
            }
        }
        if (map != null) {
            if (map.containsKey("useSdkCollectVideo")) {
                if (map.get("useSdkCollectVideo") instanceof Boolean) {
                    useSdkCollectVideo = (boolean) map.get("useSdkCollectVideo");
                } else {
                    errStr = "参数useSdkCollectVideo的类型不是boolean";
                    onInitFail(errStr);
                }
            }
        }
        if (map != null) {
            if (map.containsKey("useSdkCollectAudio")) {
                if (map.get("useSdkCollectAudio") instanceof Boolean) {
                    useSdkCollectAudio = (boolean) map.get("useSdkCollectAudio");
                } else {
                    errStr = "参数useSdkCollectAudio的类型不是boolean";
                    onInitFail(errStr);
                }
            }
        }
        if (map != null) {
            if (map.containsKey("logSource")) {
                if (map.get("logSource") instanceof String) {
                    logSource = (String) map.get("logSource");
                    // An empty logSource, or one longer than 64 characters, is set to null so that
                    // playCloudPhone does not pass it to PlaySdkController.
                    if (TextUtils.isEmpty(logSource)) {
                        logSource = null;
                        onInitFail("参数logSource的类型为空");
                    } else if (logSource.length() > 64) {
                        logSource = null;
                        onInitFail("参数logSource的长度大于64");
                    }
                } else {
                    errStr = "参数logSource的类型不是String";
                    onInitFail(errStr);
                }
            }
        }
        if (map != null) {
            if (map.containsKey("autoControlQuality")) {
                if (map.get("autoControlQuality") instanceof Boolean) {
                    autoControlQuality = (boolean) map.get("autoControlQuality");
                    // When enabled, VideoLevelParser reads level definitions from the same map and
                    // returns either an error String or a VideoLevel array. A failure is only
                    // logged; videoLevels keeps its previous value and autoControlQuality stays
                    // true.
                    if (autoControlQuality) {
                        Object obj = VideoLevelParser.parse(map);
                        if (obj instanceof String) {
                            errStr = (String) obj;
                        } else if (obj instanceof VideoLevel[]) {
                            videoLevels = (VideoLevel[]) obj;
                            errStr = null;
                        } else {
                            errStr = "解析videoLevels失败";
                        }
                        if (!TextUtils.isEmpty(errStr)) {
                            onInitFail(errStr);
                        }
                    }
                } else {
                    errStr = "参数autoControlQuality的类型不是boolean";
                    onInitFail(errStr);
                }
            }
        }
        if (map != null) {
            if (map.containsKey("foregroundTimeOut")) {
                    if (map.get("foregroundTimeOut") instanceof Integer) {
                    foregroundTimeOut = (int) map.get("foregroundTimeOut");
                    if (foregroundTimeOut < 0) {
                        errStr = "参数foregroundTimeOut的值" + foregroundTimeOut + "小于0";
                        onInitFail(errStr);
                        foregroundTimeOut = 0;
                    }
                } else {
                    errStr = "参数foregroundTimeOut的类型不是int";
                    onInitFail(errStr);
                }
            }
        }
        if (map != null) {
            if (map.containsKey("backgroundTimeOut")) {
                    if (map.get("backgroundTimeOut") instanceof Integer) {
                    backgroundTimeOut = (int) map.get("backgroundTimeOut");
                    if (backgroundTimeOut < 0) {
                        errStr = "参数backgroundTimeOut的值" + backgroundTimeOut + "小于0";
                        onInitFail(errStr);
                        backgroundTimeOut = 0;
                    }
                } else {
                    errStr = "参数backgroundTimeOut的类型不是int";
                    onInitFail(errStr);
                }
            }
        }
        if (map != null) {
            if (map.containsKey("forceEncodeType")) {
                if (map.get("forceEncodeType") instanceof Integer) {
                    forceEncodeType = (int) map.get("forceEncodeType");
                } else {
                    errStr = "参数forceEncodeType的类型不是int";
                    onInitFail(errStr);
                }
            }
        }
        if (map != null) {
            if (map.containsKey("protocolMode")) {
                if (map.get("protocolMode") instanceof Integer) {
                    protocolMode = (int) map.get("protocolMode");
                } else {
                    errStr = "参数protocolMode的类型不是int";
                    onInitFail(errStr);
                }
            }
        }
        if (map != null) {
            if (map.containsKey("openApiHost")) {
                if (map.get("openApiHost") instanceof String) {
                    openApiHost = (String) map.get("openApiHost");
                    if (TextUtils.isEmpty(openApiHost)) {
                        errStr = "参数openApiHost的值为空";
                        onInitFail(errStr);
                        openApiHost = OPEN_API_HOST;
                    }
                    if (!map.containsKey("useSSL")
                            && openApiHost.startsWith("http://")) {
                        useSSL = false;
                        map.put("useSSL", false);
                    }
                } else {
                    errStr = "参数openApiHost的类型不是String";
                    onInitFail(errStr);
                }
            }
        }
        if (map != null) {
            if (map.containsKey("connectUrl")) {
                if (map.get("connectUrl") instanceof String) {
                    connectUrl = (String) map.get("connectUrl");
                    // An empty connectUrl falls back to the game connect path; connectInstance may
                    // still swap it for the phone path at start time.
                    if (TextUtils.isEmpty(connectUrl)) {
                        onInitFail("参数connectUrl的值为空");
                        connectUrl = GAME_CONNECT_URL;
                    }
                } else {
                    errStr = "参数connectUrl的类型不是String";
                    onInitFail(errStr);
                }
            }
        }
        if (map != null) {
            if (map.containsKey("checkYuvCut")) {
                if (map.get("checkYuvCut") instanceof Boolean) {
                    checkYuvCut = (boolean) map.get("checkYuvCut");
                } else {
                    errStr = "参数checkYuvCut的类型不是boolean";
                    onInitFail(errStr);
                }
            }
        }
        // Reset on every init; an empty packageName is logged but stored, and playCloudPhone
        // passes it to connect as given.
        mPckName = null;
        if (map != null) {
            if (map.containsKey("packageName")) {
                if (map.get("packageName") instanceof String) {
                    mPckName = (String) map.get("packageName");
                    if (TextUtils.isEmpty(mPckName)) {
                        onInitFail("参数packageName值为空");
                    }
                } else {
                    errStr = "参数packageName的类型不是String";
                    onInitFail(errStr);
                }
            }
        }
        if (map != null) {
            if (map.containsKey("sdkHandleNotSupportVideo")) {
                if (map.get("sdkHandleNotSupportVideo") instanceof Boolean) {
                    sdkHandleNotSupportVideo = (boolean) map.get("sdkHandleNotSupportVideo");
                } else {
                    errStr = "参数sdkHandleNotSupportVideo的类型不是boolean";
                    onInitFail(errStr);
                }
            }
        }
        // Reset on every init; an address rejected by SdkUtils.isValidIp is logged and dropped
        // back to null.
        clientIP = null;
        if (map != null) {
            if (map.containsKey("clientIP")) {
                if (map.get("clientIP") instanceof String) {
                    clientIP = (String) map.get("clientIP");
                    if (!SdkUtils.isValidIp(clientIP)) {
                        errStr = "参数clientIP的值" + clientIP + "无效";
                        clientIP = null;
                        onInitFail(errStr);
                    }
                } else {
                    errStr = "参数clientIP的类型不是String";
                    onInitFail(errStr);
                }
            }
        }
        if (map != null) {
            if (map.containsKey("isAudioPlay")) {
                if (map.get("isAudioPlay") instanceof Boolean) {
                    isAudioPlay = (boolean) map.get("isAudioPlay");
                } else {
                    errStr = "参数isAudioPlay的类型不是boolean";
                    onInitFail(errStr);
                }
            }
        }
        if (map != null) {
            if (map.containsKey("autoTcp")) {
                if (map.get("autoTcp") instanceof Boolean) {
                    autoTcp = (boolean) map.get("autoTcp");
                } else {
                    errStr = "参数autoTcp的类型不是oolean";
                    onInitFail(errStr);
                }
            }
        }
        if (map != null) {
            if (map.containsKey("evaData")) {
                if (map.get("evaData") instanceof Boolean) {
                    evaData = (boolean) map.get("evaData");
                } else {
                    errStr = "参数evaData的类型不是Boolean";
                    onInitFail(errStr);
                }
            }
        }
        if (map != null) {
            if (map.containsKey("notScreenRotation")) {
                if (map.get("notScreenRotation") instanceof Boolean) {
                    notScreenRotation = (boolean) map.get("notScreenRotation");
                } else {
                    errStr = "参数notScreenRotation的类型不是Boolean";
                    onInitFail(errStr);
                }
            }
        }
        // Init gets here whenever no required check returned early, even if optional checks logged
        // errors; it sets intSuccess and then notifies onInitSuccess.
        Log.w(TAG, "init success.");
        intSuccess = true;
        if (sdkCallback != null) {
            sdkCallback.onInitSuccess();
        }
    }

    /**
     * 开始连接实例
     */
    public void baseStart(String callType, String accessKey, String accessSecretKey) {
        // Cleared at the start so that stream profile changes made before the new stream's first
        // frame are cached and replayed.
        connected = false;
        String errStr = null;
        // A missing key is reported through onConnectFail and the event reporter rather than
        // onInitFail, and no ticket is generated.
        if (TextUtils.isEmpty(accessKey)) {
            errStr = "accessKey为空";
            Log.e(TAG, errStr);
            if (sdkCallback != null) {
                sdkCallback.onConnectFail(60501001, errStr);
            }
            SdkEventReporter.reportError(60501001, errStr);
            return;
        }
        if (TextUtils.isEmpty(accessSecretKey)) {
            errStr = "accessSecretKey为空";
            Log.e(TAG, errStr);
            if (sdkCallback != null) {
                sdkCallback.onConnectFail(60501001, errStr);
            }
            SdkEventReporter.reportError(60501001, errStr);
            return;
        }

        this.accessKey = accessKey;
        this.accessSecretKey = accessSecretKey;
        this.callType = callType; // CloudPhone or CloudGame

        // getClientTicket runs before the intSuccess check. On an object that was never
        // initialized, it already reports 60502001 and returns null.
        clientTicket = getClientTicket(callType);
        SdkStatRecorder.setAccessKey(accessKey);
        SdkStatRecorder.setAccessSecretKey(accessSecretKey);
        if (intSuccess) {
            // Each start gets a fresh budget of connect attempts before the first request goes
            // out.
            connectInstanceNum = 0;
            connectInstance(callType);
        } else {
            errStr = "sdk未初始化";
            Log.e(TAG, errStr);
            if (sdkCallback != null) {
                sdkCallback.onConnectFail(60502001, errStr);
            }
            SdkEventReporter.reportError(60502001, errStr);
        }
    }

    /**
     * Stops the manager and calls onStop while the callback is still set. It then drops the
     * callback, manager, activity and view, so every delegating method returns its fallback value
     * afterwards. The listener also calls this after some disconnects and errors.
     */
    public void baseStop() {
        connected = false;
        if (playSdkManager != null) {
            playSdkManager.stop();
            playSdkManager.setProtocolMode(3);
        }
        if (sdkCallback != null) {
            sdkCallback.onStop();
        }
        videoLevels = null;
        sdkCallback = null;
        playSdkManager = null;
        activity = null;
        display = null;
        // When playback had started, the stop time is recorded and END_PLAY is reported if a frame
        // arrived. Otherwise play failure 504006 is reported only if the recorder holds no
        // first-frame time, with 1 in game mode and 2 otherwise.
        if (isStartPlay) {
            SdkStatRecorder.setPlayStopTime(System.currentTimeMillis());
            if (receiveFirstFrame) {
                SdkEventReporter.reportEvent("END_PLAY");
            } else {
                if (SdkStatRecorder.getFirstFrameTime() <= 0) {
                    SdkEventReporter.reportPlayFailure(504006,
                            PlaySdkController.isGameMode() ? 1 : 2);
                }
            }
            isStartPlay = false;
        }
        // Cleared even when playback never started, so the next stream begins without a frame
        // recorded.
        receiveFirstFrame = false;
    }

    /**
     * 记录初始化失败信息，只保留第一条
     */
    private void onInitFail(String msg) {
        // Only the first message of a baseInit run is kept; every message is still logged.
        if (TextUtils.isEmpty(initErrorMsg)) {
            initErrorMsg = msg;
        }
        Log.w(TAG, "init " + msg);
    }

    /////////////////////////////////////////////////
    // 以下是Sdk接口实现

    /**
     * 主页按键
     */
    public void home() {
        // This method and the key and volume methods after it forward fixed codes or flags to the
        // manager and do nothing once baseStop has released it.
        if (playSdkManager != null) {
            playSdkManager.sendKey(-1, 172);
        }
    }

    /**
     * 菜单按键
     */
    public void menu() {
        if (playSdkManager != null) {
            playSdkManager.sendKey(-1, 139);
        }
    }

    /**
     * 返回按键
     */
    public void back() {
        if (playSdkManager != null) {
            playSdkManager.sendKey(-1, 158);
        }
    }

    /**
     * 静音
     */
    public void volumeOff() {
        if (playSdkManager != null) {
            playSdkManager.setAudioPlay(false);
        }
    }

    /**
     * 开启声音
     */
    public void volumeOn() {
        if (playSdkManager != null) {
            playSdkManager.setAudioPlay(true);
        }
    }

    /**
     * 增加声音
     */
    public void volumeUp() {
        if (playSdkManager != null) {
            // The same key code is sent twice, with 0 and then 1 as the first argument; volumeDown
            // follows the same pattern with its own code.
            playSdkManager.sendKey(0, 115);
            playSdkManager.sendKey(1, 115);
        }
    }

    /**
     * 降低声音
     */
    public void volumeDown() {
        if (playSdkManager != null) {
            playSdkManager.sendKey(0, 114);
            playSdkManager.sendKey(1, 114);
        }
    }

    /**
     * 设置键盘输入内容
     */
    public void sendString(String text) {
        if (playSdkManager != null) {
            playSdkManager.sendString(text);
        }
    }

    /**
     * 剪裁板数据发送到对端
     *
     * @param content 内容
     */
    public void sendCopy(String content) {
        if (playSdkManager != null) {
            playSdkManager.sendCopy(content);
        }
    }

    /**
     * 发送透传消息给云机
     *
     * @param service 目标服务(包名)
     * @param text 发送内容
     */
    public int sendTransMsg(String service, String text) {
        if (playSdkManager != null) {
            // The manager takes type 0 and the text before the target service, the reverse of this
            // method's order; the result is -1 when no manager exists.
            return playSdkManager.sendTransMsg(0, text, service);
        }
        return -1;
    }

    public String getInstanceNo() {
        if (playSdkManager != null) {
            return playSdkManager.getInstanceNo();
        }
        return null;
    }

    public String getVersion() {
        if (playSdkManager != null) {
            return playSdkManager.getVersion();
        }
        return null;
    }

    /**
     * 开始投屏
     */
    public void startPhone(String accessKey, String accessSecretKey) {
        baseStart(CALL_TYPE_CLOUD_PHONE, accessKey, accessSecretKey);
    }

    /**
     * 停止投屏
     */
    public void stopPhone() {
        baseStop();
    }

    /**
     * 开始游戏
     */
    public void startGame(String accessKey, String accessSecretKey) {
        baseStart(CALL_TYPE_CLOUD_GAME, accessKey, accessSecretKey);
    }

    public void pause() {
        if (intSuccess) {
            if (playSdkManager != null) {
                playSdkManager.pause();
            }
        }
    }

    public void resume() {
        if (intSuccess) {
            if (playSdkManager != null) {
                playSdkManager.resume();
            }
        }
    }

    /**
     * 停止游戏
     */
    public void stopGame() {
        baseStop();
    }

    /**
     * 获取底部导航栏是否显示
     */
    public int getBottomBarVisibility() {
        // Returns View.GONE when there is no view, which is the case before a successful init and
        // after baseStop.
        if (display != null) {
            return display.getBottomBarVisibility();
        }
        return View.GONE;
    }

    /**
     * 设置底部导航栏显示
     */
    public void setBottomBarVisibility(int visibility) {
        if (display != null) {
            // The view returns an array whose first two values become the new width and height.
            // The current fps and bitrate fields go with them, so the request is cached in the
            // same way as setStreamProfile.
            int[] ret = display.setBottomBarVisibility(visibility);
            setStreamProfile(ret[0], ret[1], fps, bitrate);
        }
    }

    /**
     * 设置视频质量
     *
     * @param width 宽
     * @param height 高
     * @param fps 帧率
     * @param bitrate 码率
     */
    public int setStreamProfile(int width, int height, int fps, int bitrate) {

        // Before the first frame only the latest request is kept, and it is still forwarded at
        // once. For example, setStreamProfile(1280, 720, 60, 4096) before the first frame leaves
        // those four values cached; onFirstFrame sets connected first, so its replay forwards them
        // and empties the cache. The fields of the same names are not changed here.
        if (!connected) {
            SmartLog.i(TAG, "setStreamProfile 连接未成功，视频设置延迟发送，width=" + width + ",height=" + height + " ,fps=" + fps + " ,bitrate=" + bitrate);
            videoProfileCache = new int[]{width, height, fps, bitrate};
        } else {
            videoProfileCache = new int[]{};
        }
        if (playSdkManager != null) {
            return playSdkManager.setStreamProfile(width, height, fps, bitrate);
        }
        return -1;
    }

    public int sendSensor(int sensorType, float x, float y, float z) {
        if (playSdkManager != null) {
            return playSdkManager.sendSensor(sensorType, x, y, z);
        }
        return -1;
    }

    public int sendGps(float lat, float lon) {
        if (playSdkManager != null) {
            // While the device's GPS switch is off, the coordinate is buffered and still sent. A
            // later call replaces the buffered pair, so only the most recent one is replayed when
            // the switch turns on.
            if (!gpsFlag) {
                coordinate = new float[]{lat, lon};
                SmartLog.i(TAG, "sendGps 云机GPS开关未打开，坐标:" + lat + "," + lon + "等候发送");
            }
            return playSdkManager.sendGps(lat, lon, 0, 0, 0, 0, 0, 0, "");
        }
        return -1;
    }

    public boolean isVolumeOn() {
        if (playSdkManager != null) {
            return playSdkManager.isVolumeOn();
        }
        // Reports volume as on when there is no manager.
        return true;
    }

    public void openMic() {
        if (playSdkManager != null) {
            playSdkManager.openMic();
        }
    }

    public void openCamera() {
        if (playSdkManager != null) {
            playSdkManager.openCamera();
        }
    }

    /**
     * The report type and business type are set before validation, so they change even when
     * baseInit then fails.
     */
    public void initGame(HashMap<String, Object> map) {
        SdkEventReporter.setReportType("CLOUD_APP");
        BusinessTypeManager.getInstance().setBusinessType(BusinessTypeManager.BusinessType.CLOUD_GAME);
        baseInit(CALL_TYPE_CLOUD_GAME, map);
    }

    public void initPhone(HashMap map) {
        SdkEventReporter.setReportType("CLOUD_PHONE");
        BusinessTypeManager.getInstance().setBusinessType(BusinessTypeManager.BusinessType.CLOUD_PHONE);
        baseInit(CALL_TYPE_CLOUD_PHONE, map);
    }

    /**
     * 获取客户端授权码
     *
     * @return clientTicket 客户端实例连接票据
     */
    public String getClientTicket(String callType) {
        // A ticket is only produced after a successful init. Otherwise 60502001 is reported and
        // null is returned, and that null goes into the connect body.
        if (intSuccess) {
            // 云手机不使用appNo
            if (CALL_TYPE_CLOUD_PHONE.equals(callType)) {
                // Phone calls overwrite the appNo field itself with -1 before the ticket is
                // generated. The ticket and this appNo are both recorded in the statistics
                // recorder.
                appNo = -1;
            }
            String ticket = SdkUtils.generateClientTicket(appNo);
            SdkStatRecorder.setClientTicket(ticket);
            SdkStatRecorder.setAppNo(appNo);
            return ticket;
        } else {
            String errStr = "必须先调用init初始化";
            Log.e(TAG, errStr);
            if (sdkCallback != null) {
                sdkCallback.onConnectFail(60502001, errStr);
            }
            SdkEventReporter.reportError(60502001, errStr);
            return null;
        }
    }

    /**
     * 重连
     */
    public void reconnect() {
        if (playSdkManager != null) {
            playSdkManager.reconnect();
        }
    }

    /**
     * 连接实例
     */
    private void connectInstance(String callType) {
        // Builds the JSON body, counts the attempt and sends the request with InstanceConnector.
        // The result callback decides between retry, failure report and playback. A negative code
        // means the request itself failed, 0 means success, and a positive code is a rejection.
        try {
            JSONObject data = new JSONObject();
            data.put("clientTicket", clientTicket);
            // Both call types send userId; only cloud phone adds instanceNo, and only when it is
            // not empty.
            if (CALL_TYPE_CLOUD_GAME.equals(callType)) {
                data.put("userId", uid);
            } else {
                data.put("userId", uid);
                if (!TextUtils.isEmpty(instanceNo)) {
                    data.put("instanceNo", instanceNo);
                }
            }
            StringBuilder urlBuilder = new StringBuilder(openApiHost);
            // The phone path replaces connectUrl only while it still equals the game default, so a
            // custom connectUrl is used for both call types.
            if (CALL_TYPE_CLOUD_PHONE.equals(callType) && GAME_CONNECT_URL.equals(connectUrl)) {
                connectUrl = PHONE_CONNECT_URL;
            }
            urlBuilder.append(connectUrl);
            // The counter is incremented before the request, so the callback sees the number of
            // the attempt it belongs to.
            connectInstanceNum += 1;
            startConnectInstanceTime = System.currentTimeMillis();
            SmartLog.i(TAG, "connectInstance connectInstanceNum: " + connectInstanceNum);

            InstanceConnector.request(urlBuilder.toString(), accessKey, accessSecretKey,
                    data.toString(), 15000, new InstanceConnector.ConnectCallback() {
                        @Override
                        public void onResult(int code, String jsonString) {
                            // Retry statistics are recorded for a later attempt that returned 0 or
                            // a code above 100, but not for codes 1 to 100. Execution then
                            // continues to the check below, so a code above 100 is still reported
                            // as failure 60502004 after the statistics.
                            if (connectInstanceNum > 1 && (code == 0 || code > 100)) {
                                SdkStatRecorder.setReconnectCount(connectInstanceNum);
                                SdkStatRecorder.setReconnectTime(System.currentTimeMillis());
                                SdkEventReporter.reportEvent("aPaasBindDevicesReconnectSuccess");
                            } else if (code < 0) {
                                // Negative codes retry while the counter is 1 or 2; on the third
                                // attempt (counter 3) the failure is reported with 60502003 and
                                // the response text.
                                if (connectInstanceNum <= CONNECT_INSTANCE_MAX_NUM) {
                                    reconnectInstance(callType);
                                    return;
                                }
                                if (sdkCallback != null) {
                                    sdkCallback.onConnectFail(60502003, jsonString);
                                }
                                SdkEventReporter.reportError(60502003, jsonString);
                                return;
                            }

                            // Only code 0 leads to playback, and the raw response body is kept in
                            // paasInfo before playCloudPhone parses it.
                            if (code == 0) {
                                paasInfo = jsonString;
                                playCloudPhone(jsonString);
                            } else {
                                SmartLog.i(TAG, "paasConnectRequest failed: " + jsonString);
                                if (sdkCallback != null) {
                                    sdkCallback.onConnectFail(60502004, jsonString);
                                }
                                SdkEventReporter.reportFailure(60502004, code + ":" + jsonString);
                            }
                        }
                    });

        } catch (JSONException e) {
            // A failure while building the JSON body is handled like a negative result: it is
            // retried within the same budget, otherwise reported with 60502003.
            e.printStackTrace();
            if (connectInstanceNum <= CONNECT_INSTANCE_MAX_NUM) {
                reconnectInstance(callType);
                return;
            }
            if (sdkCallback != null) {
                sdkCallback.onConnectFail(60502003, "connectFail");
            }
            SmartLog.i(TAG, "bindCloudPhone Exception:" + e.getMessage());
            SdkEventReporter.reportFailure(60502003, "exception: " + e.getMessage());
        }
    }

    /**
     * 距上次连接请求不足CONNECT_DEVICES_MAX_TIME时先等待，再重新连接
     */
    private void reconnectInstance(String callType) {
        // Waits out the rest of the spacing interval. If the previous request started 600 ms ago,
        // delTime is 2000 - 600 = 1400 ms of sleep; after 2500 ms it is -500 and no wait happens.
        // The sleep blocks the thread that delivered the result, and an interrupt only ends the
        // wait early.
        long delTime = CONNECT_DEVICES_MAX_TIME - (System.currentTimeMillis() - startConnectInstanceTime);
        if (delTime > 0) {
            try {
                Thread.sleep(delTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Records a new connect start time for statistics before each retried request.
        SdkStatRecorder.setConnectStartTime(System.currentTimeMillis());
        connectInstance(callType);
    }

    /**
     * Checks the connect response body before playback: it must be JSON with a "code" field equal
     * to 0. Otherwise onConnectFail gets 60502005 with a message, for example "7busy" for code 7
     * with msg "busy", or the code alone when there is no msg.
     */
    private void playCloudPhone(String content) {
        String errorStr = null;
        if (TextUtils.isEmpty(content)) {
            if (sdkCallback != null) {
                sdkCallback.onConnectFail(60502005, "connectFail");
            }
            SdkEventReporter.reportError(60502005, "connect response is empty");
            return;
        }
        try {
            JSONObject obj = new JSONObject(content);
            if (!obj.has("code")) {
                errorStr = "connectFail";
            } else if (obj.getInt("code") != 0) {
                if (obj.has("msg")) {
                    errorStr = obj.getInt("code") + obj.getString("msg");
                } else {
                    errorStr = obj.getString("code");
                }
            }
            if (!TextUtils.isEmpty(errorStr)) {
                if (sdkCallback != null) {
                    sdkCallback.onConnectFail(60502005, errorStr);
                }
                SdkEventReporter.reportError(60502005, content);
                return;
            }
        } catch (JSONException e) {
            if (sdkCallback != null) {
                sdkCallback.onConnectFail(60502005, "connectFail");
            }
            SdkEventReporter.reportError(60502005, content);
            e.printStackTrace();
            return;
        }

        int ret = 0;
        if (playSdkManager != null) {
            // These settings, the listener and the initial stream profile go to the manager before
            // connect; the group after a successful connect is applied only once connect has
            // returned 0.
            playSdkManager.setNoVideoDataTimeout(noVideoDataTimeout);
            playSdkManager.setGameScreenRotate(gameScreenRotate);
            playSdkManager.setAutoSwitchDecodeMode(autoSwitchDecodeMode);
            playSdkManager.setForcePortrait(forcePortrait);
            playSdkManager.setDefaultRotation(defaultRotation);
            playSdkManager.setUseSdkCollectAudio(useSdkCollectAudio);
            playSdkManager.setUseSdkCollectVideo(useSdkCollectVideo);
            if (!TextUtils.isEmpty(logSource)) {
                PlaySdkController.setLogSource(logSource);
            }
            playSdkManager.setDataSourceListener(mDataSourceListener);
            playSdkManager.setStreamProfile(width, height, fps, bitrate);
            playSdkManager.setForceEncodeType(forceEncodeType);
            playSdkManager.setProtocolMode(protocolMode);
            playSdkManager.setEvaData(evaData);
            playSdkManager.setNotScreenRotation(notScreenRotation);
            Log.d(TAG, "playCloudPhone, useSSL=" + useSSL);
            // connect receives the raw response body, the decode mode, the package name, the API
            // level, SSL as 1 or 0, the view and the listener; its int result decides what happens
            // next.
            ret = playSdkManager.connect(content, useSWDecode, mPckName, apiLevel,
                    (useSSL ? 1 : 0), display, mDataSourceListener);

            // A result of -2 ends quietly without any callback. Any other non-zero result is
            // reported and then passed to the listener as onDisconnect(false, 60502005). That call
            // forwards the reason only outside game mode and does not stop the SDK, because the
            // reason is not 60504001.
            if (ret != 0) {
                if (ret != -2) {
                    Log.e(TAG, ret + " : connectFail.");
                    if (sdkCallback != null && ret != -2) {
                        sdkCallback.onConnectFail(60502005, "connectFail.");
                    }
                    String errStr = "playCloudPhone error:" + ret + ", content:" + content;
                    SmartLog.i(TAG, errStr);
                    SdkEventReporter.reportError(60502005, errStr);
                    if (mDataSourceListener != null) {
                        mDataSourceListener.onDisconnect(false, 60502005);
                    }
                }
                return;
            }
            // Applied only after connect succeeded. The play start time is then recorded,
            // START_PLAY is reported and flushed, and startPlay runs last.
            playSdkManager.setBusinessType(businessType);
            playSdkManager.setAutoControlQuality(autoControlQuality);
            playSdkManager.setTimeOuts(foregroundTimeOut, backgroundTimeOut);
            playSdkManager.setVideoLevels(videoLevels);
            playSdkManager.setCheckYuvCut(checkYuvCut);
            playSdkManager.setAudioPlay(isAudioPlay);
            playSdkManager.setAutoTcp(autoTcp);
            playSdkManager.setPlayMode(playMode);
            SdkStatRecorder.setPlayStartTime(System.currentTimeMillis());
            isStartPlay = true;
            SdkEventReporter.reportEvent("START_PLAY");
            SdkEventReporter.flush();
            PlaySdkController.setSdkHandleNotSupportVideo(sdkHandleNotSupportVideo);
            playSdkManager.startPlay();
        }
    }

    /**
     * Receives every stream event from the manager. Each forwarding method checks sdkCallback
     * because baseStop clears it, and some handlers also update the static connection, delay and
     * GPS state.
     */
    private DataSourceListener mDataSourceListener = new DataSourceListener() {

        @Override
        public void onConnectSuccess() {
            if (sdkCallback != null) {
                sdkCallback.onConnectSuccess();
            }
        }

        @Override
        public void onPhoneRotation(int videoRotation) {
            if (sdkCallback != null) {
                sdkCallback.onPhoneRotation(videoRotation);
            }
        }

        @Override
        public void onSensor(int type, int data) {
            // The two-argument form forwards with an empty lbsJson, which the three-argument form
            // does not read.
            onSensor(type, data, "");
        }

        public void onSensor(int sensorType, int state, String lbsJson) {
            // GPS switch handling runs only while a callback is registered. Sensor type 12 with
            // state 1 sets the flag, sends the buffered pair through sendGps (which no longer
            // buffers because the flag is set) and then empties the buffer. Any other state clears
            // the flag.
            if (sdkCallback != null) {
                if (sensorType == 12) {  //GPS开关
                    gpsFlag = state == 1;
                    if (gpsFlag && coordinate.length == 2) {
                        SmartLog.i(TAG, "onSensor 云机GPS开关打开，发送滞留的坐标:" + coordinate[0] + "," + coordinate[1]);

                        sendGps(coordinate[0], coordinate[1]);
                        coordinate = new float[0];
                    }
                }
                sdkCallback.onSensor(sensorType, state);
            }
        }

        @Override
        public void onPhoneRotation(StreamHandle stream, int videoRotation) {
            if (sdkCallback != null) {
                sdkCallback.onPhoneRotation(videoRotation);
            }
        }

        @Override
        public void onChangeResolution(final int videoWidth, final int videoHeight) {
            if (sdkCallback != null) {
                sdkCallback.onChangeResolution(videoWidth, videoHeight);
            }
        }
        @Override
        public void onChangeResolution(StreamHandle stream,
                final int videoWidth, final int videoHeight) {
            if (sdkCallback != null) {
                sdkCallback.onChangeResolution(videoWidth, videoHeight);
            }
        }

        @Override
        public void onCloudNotify(int type, String msg) {
            SmartLog.i(TAG, "onCloudNotify，type=" + type + ",msg=" + msg);
            if (sdkCallback != null) {
                sdkCallback.onCloudNotify(type, msg);
            }
        }

        @Override
        public void onDelayTime(int delay) {
            if (sdkCallback != null) {
                // The static delay and its timestamp are updated only while a callback is
                // registered, so onInfo keeps reporting the previous value otherwise.
                BaseSdk.delayTime = delay;
                BaseSdk.lastDelayTime = System.currentTimeMillis();
                sdkCallback.onDelayTime(delay);
            }
        }

        @Override
        public void onDisconnect(boolean clientByYou, int reason, String msg) {
            // The raw reason is forwarded first when game mode and clientByYou agree (both true,
            // or both false). For example, in game mode with clientByYou false and reason 510005,
            // the first check fails and 60510005 is sent, and then the else-if branch sends 510005
            // as well.
            super.onDisconnect(clientByYou, reason, msg);
            if (sdkCallback != null) {
                if ((PlaySdkController.isGameMode() && clientByYou) || (!PlaySdkController.isGameMode() && !clientByYou)) {
                    sdkCallback.onDisconnect(reason);
                }
                if (String.valueOf(reason).equals("510005")) {
                    sdkCallback.onDisconnect(60510005);
                }
                if (String.valueOf(reason).equals("500111")) {
                    sdkCallback.onDisconnect(60500111);
                }
                // This if/else pairs only with 510006. Every reason other than 510006 that was not
                // forwarded above is forwarded as the raw reason.
                if (String.valueOf(reason).equals("510006")) {
                    sdkCallback.onDisconnect(60510006);
                } else if (!((PlaySdkController.isGameMode() && clientByYou) || (!PlaySdkController.isGameMode() && !clientByYou))) {
                    sdkCallback.onDisconnect(reason);
                }
                // Reached whenever a callback is registered, whatever the reason; baseStop calls
                // onStop and then releases the callback, manager and view.
                baseStop();
            }
        }

        @Override
        public void onDisconnect(boolean clientByYou, int reason) {
            // Forwards the raw reason only when game mode and clientByYou agree, and otherwise
            // drops it; the SDK stops only for reason 60504001.
            connected = false;
            if (sdkCallback != null) {
                if ((PlaySdkController.isGameMode() && clientByYou) || (!PlaySdkController.isGameMode() && !clientByYou)) {
                    sdkCallback.onDisconnect(reason);
                }
            }
            if (60504001 == reason) {
                baseStop();
            }
        }

        @Override
        public void onError(StreamHandle streamHandle, int errorCode, String msg) {
            onError(errorCode);
        }

        @Override
        public void onError(int errorCode) {
            connected = false;
            if (sdkCallback != null) {
                // Error 502002 becomes a connect failure with a parse message, and every other
                // code is reported as a disconnect; only 60504001 also stops the SDK.
                if (errorCode == 502002) {
                    sdkCallback.onConnectFail(errorCode, "参数解析失败");
                } else {
                    sdkCallback.onDisconnect(errorCode);
                }
            }
            if (60504001 == errorCode) {
                baseStop();
            }
        }

        @Override
        public void onFirstFrame(StreamHandle stream, int videoWidth, int videoHeight) {
            // Set before the replay so that setStreamProfile sees a live connection, forwards the
            // cached values and empties the cache instead of caching them again.
            connected = true;
            if (videoProfileCache.length == 4) {
                SmartLog.i(TAG, "setStreamProfile 存在未发送指令,连接已经建立,重新发送,width=" + videoProfileCache[0] + ",height=" + videoProfileCache[1] + " ,fps=" + videoProfileCache[2] + " ,bitrate=" + videoProfileCache[3]);
                setStreamProfile(videoProfileCache[0], videoProfileCache[1], videoProfileCache[2], videoProfileCache[3]);
            }
            receiveFirstFrame = true;
            if (sdkCallback != null) {
                sdkCallback.onFirstFrame(videoWidth, videoHeight);
            }
        }

        @Override
        public void onInfo(String info) {
            if (sdkCallback != null) {
                try {
                    // The network delay fields are added to the info JSON before it is forwarded;
                    // info that is not valid JSON only has its stack trace printed and is not
                    // forwarded.
                    JSONObject obj = new JSONObject(info);
                    obj.put("netDelay", BaseSdk.delayTime);
                    obj.put("lastDelayTime", BaseSdk.lastDelayTime);
                    sdkCallback.onInfo(obj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onOutCopy(String text) {
            if (sdkCallback != null) {
                sdkCallback.onOutCopy(text);
            }
        }

        @Override
        public void onReconnect(int code) {
            // Cleared so that stream profile changes made during the reconnect are cached until
            // the next first frame.
            connected = false;
            if (sdkCallback != null) {
                sdkCallback.onReconnect(code);
            }
        }

        @Override
        public void onRequestPermission(String type) {
            if (sdkCallback != null) {
                sdkCallback.onRequestPermission(type);
            }
        }

        @Override
        public void onRetry(int protocolMode) {
            // Switches the manager to the protocol mode passed in, marks it as reconnecting and
            // restarts playback without notifying the caller's callback.
            playSdkManager.setReconnecting(true);
            playSdkManager.setProtocolMode(protocolMode);
            playSdkManager.restartPlay();
        }

        @Override
        public void onSendTransMsgRes(int type, String typeName, String content) {
            if (sdkCallback != null) {
                // Only the content is forwarded; the type and type name stay inside the SDK.
                sdkCallback.onSendTransMsgRes(content);
            }
        }

        @Override
        public void onTouch(int action, int count, int[] x, int[] y, float[] pressures, int[] states, MotionEvent event) {//触控
            // After the superclass handler, the event is forwarded with the local time in
            // milliseconds taken at the moment of forwarding.
            super.onTouch(action, count, x, y, pressures, states, event);

            if (sdkCallback != null) {
                long clientTime = System.currentTimeMillis();
                // states must hold at least two elements, which are passed as separate arguments.
                sdkCallback.onTouch(action, count, x, y, pressures, states[0], states[1], event, clientTime);
            }
        }

        @Override
        public void onTransMsg(int type, String msg, String service) {
            if (sdkCallback != null) {
                // The callback takes the service first and the message second, the reverse of the
                // order this method receives them in.
                sdkCallback.onTransMsg(service, msg);
            }
        }

        @Override
        public void onClose(int closeReason, long closeObj) {
            if (sdkCallback != null) {
                // closeReason 1 is reported as 504004 and every other value as 504003; the
                // connected flag and stop state are not changed here.
                int reason = closeReason == 1 ? 504004 : 504003;
                sdkCallback.onDisconnect(reason);
            }
        }
    };

    /**
     * 预加载：设置日志上报地址并初始化播放SDK
     */
    public static void preLoad(Application context, HashMap map) {
        // A logUploadHost from the map replaces the default only when it is non-null and
        // non-empty; the entry must be a String, or the cast throws.
        String logUploadHost = "https://stat.cloudsdk.example";
        if (map != null && map.containsKey("logUploadHost")) {
            String value = (String) map.get("logUploadHost");
            if (value != null && !"".equals(value)) {
                logUploadHost = (String) map.get("logUploadHost");
            }
        }
        SdkStatRecorder.setLogUploadHost(logUploadHost);
        // The reporter's host is read back from the recorder, so both always use the same upload
        // host.
        SdkEventReporter.setReportHost(SdkStatRecorder.getLogUploadHost());

        // isReport defaults to true and is written into the caller's map. With a null map nothing
        // is added and null is passed on to the manager.
        if (map != null && !map.containsKey("isReport")) {
            map.put("isReport", true);
        }
        // The report type and business type are cleared here; initGame or initPhone sets them
        // again before validation.
        SdkEventReporter.setReportType(null);
        BusinessTypeManager.getInstance().setBusinessType(null);

        // The playback manager is initialized with the application context and the same map, which
        // must happen before a BaseSdk is created and initialized.
        PlaySdkManager.init(context, map);
    }
}
