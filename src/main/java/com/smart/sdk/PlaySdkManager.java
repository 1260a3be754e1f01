package com.smart.sdk;

import android.app.Activity;
import android.app.Application;

import com.smart.base.ConnectParams;
import com.smart.base.ConnectParams.VideoLevel;
import com.smart.base.DataSourceListener;
import com.smart.base.InternalListener;
import com.smart.base.StreamHandle;
import com.smart.base.debug.DebugConfig;
import com.smart.base.stat.SdkStatusUtil;
import com.smart.log.SmartLog;
import com.smart.play.CommonConfig;
import com.smart.play.HardDecodeErrorListener;
import com.smart.play.PlayerErrorListener;
import com.smart.play.SdkEnv;
import com.smart.play.SdkPlayer;
import com.smart.play.SmartDataSource;
import com.smart.play.api.SdkView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.UUID;

import sdk.core.state.CommonStates;
import sdk.core.track.BaseInfo;
import sdk.core.track.SdkTrackingData;

/**
 * 播放管理: 由实例连接的返回建立 ConnectParams, 创建 SmartDataSource 和播放器 (软解需要
 * 动态库, 没有时改用硬解), 把播放器接到 SdkView 的显示面上.
 */
class PlaySdkManager {
    private static final String TAG = "PlaySdkManager";

    private Activity activity;
    private DataSourceListener listener;
    private SmartDataSource dataSource;
    private SdkPlayer player;
    private CommonStates commonStates;
    private String connectJson;
    private boolean softDecode;
    private String packageName;
    private int apiLevel;
    private int ssl;
    private SdkView sdkView;
    private String instanceNo;
    private VideoLevel streamProfile;
    private VideoLevel[] videoLevels;
    private boolean audioPlay = true;
    private boolean autoTcp;
    private int protocolMode = -1;
    private int foregroundTimeOut;
    private int backgroundTimeOut;

    PlaySdkManager(Activity activity) {
        this.activity = activity;
    }

    static void init(Application application, HashMap map) {
        DebugConfig.init(application);
        String logPath = null;
        // File logging is on only when logFilePath is a String; any other value leaves it off.
        if (map != null && map.get("logFilePath") instanceof String) {
            logPath = (String) map.get("logFilePath");
        }
        SdkEnv.getInstance().init(application, 0, logPath != null, logPath);
    }

    /**
     * 0 成功; 其它为失败 (连接参数解析不了为 -1, 否则为建连的错误码).
     */
    synchronized int connect(String json, boolean useSoftDecode, String pkg, int apiLevel, int ssl,
                             SdkView view, DataSourceListener dataSourceListener) {
        // Inputs are kept before parsing so restartPlay can repeat the call with the same values,
        // even after a failure.
        connectJson = json;
        softDecode = useSoftDecode;
        packageName = pkg;
        this.apiLevel = apiLevel;
        this.ssl = ssl;
        sdkView = view;
        listener = dataSourceListener;
        ConnectParams params;
        String sessionId;
        try {
            JSONObject obj = new JSONObject(json);
            params = new ConnectParams(obj);
            // Fields may sit under "data" or at the top level; ConnectParams always gets the whole
            // object.
            JSONObject data = obj.optJSONObject("data");
            if (data == null) {
                data = obj;
            }
            instanceNo = data.optString("instanceNo", null);
            // Without a sessionId a fresh random UUID is used, so each such connect gets a new
            // one.
            sessionId = data.optString("sessionId", UUID.randomUUID().toString());
        } catch (Exception e) {
            SmartLog.ex("connect params", e);
            return -1;
        }
        // Checked after parsing, so instanceNo is already updated even when this returns -1.
        if (view == null || listener == null) {
            return -1;
        }
        commonStates = new CommonStates();
        // The callbacks below capture this listener; a later setDataSourceListener does not reach
        // this connection.
        final DataSourceListener l = listener;
        BaseInfo baseInfo = new BaseInfo(new BaseInfo.Callback() {
            @Override
            public void onInfo(String info) {
                l.onInfo(info);
            }
        });
        // The player is created first because the data source is built with its id.
        player = createPlayer();
        dataSource = new SmartDataSource(player.getId(), listener);
        dataSource.setCommonStates(commonStates);
        dataSource.setSdkTrackingData(new SdkTrackingData(baseInfo));
        dataSource.setAutoTcp(autoTcp);
        dataSource.setInternalListener(internalListener);
        player.setDataSource(dataSource);
        player.setDisplay(view.getYsDisplay());
        player.setOnVideoSizeChangedListener(listener);
        player.setOnPlayerErrorListener(new PlayerErrorListener() {
            @Override
            public void onPlayerError(StreamHandle handle, int code, String msg) {
                l.onError(handle, code, msg);
            }
        });
        player.setOnHardDecodeErrorListener(new HardDecodeErrorListener() {
            @Override
            public void onHardDecodeError(int code, String msg) {
                // Hard-decode errors carry no stream handle, so the player itself is passed as the
                // handle.
                l.onError(player, code, msg);
            }
        });
        // A profile from setStreamProfile before connect is the initial quality; it is null if
        // never set.
        int ret = dataSource.prepareConnect(params, sessionId, 0, ssl, streamProfile, 0);
        if (ret != 0) {
            SmartLog.e(TAG, "prepareConnect failed: " + ret);
            // On failure player and data source are released, so startPlay then does nothing.
            release();
        }
        return ret;
    }

    /**
     * 软解播放器依赖下载的动态库; 没有加载时 (UnsatisfiedLinkError) 用硬解.
     */
    private SdkPlayer createPlayer() {
        if (softDecode) {
            // Throwable, not Exception, so a missing native library (a link error) also falls back
            // to hard decoding.
            try {
                return SdkPlayer.create(activity, SdkPlayer.DECODE_TYPE_SOFT);
            } catch (Throwable e) {
                SmartLog.e(TAG, "soft decoder unavailable, use hard decoder: " + e);
            }
        }
        return SdkPlayer.create(activity, SdkPlayer.DECODE_TYPE_HARD);
    }

    private final InternalListener internalListener = new InternalListener() {
        @Override
        public void onEvent(String event, String msg) {
            SmartLog.i(TAG, "event " + event + ": " + msg);
        }

        @Override
        public void onCodecSelected(String mime) {
            SmartLog.i(TAG, "codec selected " + mime);
        }

        @Override
        public void onCodecChanged(String mime) {
            SmartLog.i(TAG, "codec changed " + mime);
        }

        @Override
        public void onCommand(String command) {
            SmartLog.i(TAG, "command " + command);
        }

        @Override
        public void onError(int code) {
            SmartLog.e(TAG, "error " + code);
        }

        @Override
        public void onErrorCode(int code) {
            SmartLog.e(TAG, "error code " + code);
        }
    };

    synchronized void startPlay() {
        // Does nothing until a connect has created a player.
        if (player == null) {
            return;
        }
        commonStates.setStopped(false);
        dataSource.setReconnectable(true);
        // Forwarded only when at least one timeout is positive; two zeros leave the data source
        // untouched.
        if (foregroundTimeOut > 0 || backgroundTimeOut > 0) {
            dataSource.setNoOpsTimeOut(foregroundTimeOut, backgroundTimeOut);
        }
        int ret = player.start();
        // Applied after start so a mute chosen earlier also holds for a new player; start's result
        // is only logged.
        player.audioPauseResume(audioPlay);
        SmartLog.i(TAG, "startPlay: " + ret);
    }

    synchronized void restartPlay() {
        // connect overwrites player and dataSource without stopping them, so the old ones are
        // released first.
        release();
        // Restarts only if a connect was tried before; a failed connect leaves playback stopped.
        if (connectJson != null && connect(connectJson, softDecode, packageName, apiLevel, ssl, sdkView, listener) == 0) {
            startPlay();
        }
    }

    synchronized void stop() {
        release();
    }

    private void release() {
        // commonStates is marked but kept, so pause and resume after stop still update it.
        if (commonStates != null) {
            commonStates.setStopped(true);
            commonStates.setClosed(true);
        }
        // Both fields are nulled, so a second call skips player and data source.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        if (dataSource != null) {
            dataSource.stop();
            dataSource = null;
        }
    }

    void pause() {
        // resume mirrors this step for step: paused flag, player, then resetTime(false) here and
        // true there.
        if (commonStates != null) {
            commonStates.setPaused(true);
        }
        if (player != null) {
            player.pause();
        }
        if (dataSource != null) {
            dataSource.resetTime(false);
        }
    }

    void resume() {
        if (commonStates != null) {
            commonStates.setPaused(false);
        }
        if (player != null) {
            player.resume();
        }
        if (dataSource != null) {
            dataSource.resetTime(true);
        }
    }

    void reconnect() {
        if (dataSource != null) {
            dataSource.requestReconnect();
        }
    }

    void setReconnecting(boolean reconnecting) {
        SdkStatusUtil.setReconnecting(reconnecting);
    }

    void setProtocolMode(int mode) {
        protocolMode = mode;
    }

    /**
     * action -1 为一次完整按键 (按下再抬起), 0 为按下, 1 为抬起.
     */
    void sendKey(int action, int code) {
        if (dataSource == null) {
            return;
        }
        // Anything but 1 sends down and anything but 0 sends up, so -1 sends down then up.
        if (action != 1) {
            dataSource.sendKeyEvent(SmartDataSource.ACTION_KEY_DOWN, code);
        }
        if (action != 0) {
            dataSource.sendKeyEvent(SmartDataSource.ACTION_KEY_UP, code);
        }
    }

    void sendString(String text) {
        if (dataSource != null) {
            dataSource.sendString(text);
        }
    }

    void sendCopy(String text) {
        if (dataSource != null) {
            dataSource.sendCopy(text);
        }
    }

    int sendTransMsg(int type, String text, String service) {
        // -1 means there is no data source to send on.
        return dataSource != null ? dataSource.sendTransparentMsgReq(type, service, text) : -1;
    }

    int sendSensor(int sensorType, float x, float y, float z) {
        return dataSource != null ? dataSource.writeSensor(sensorType, x, y, z) : -1;
    }

    int sendGps(float latitude, float longitude, float altitude, float floor, float hAccuracy,
                float vAccuracy, float speed, float direction, String time) {
        // SmartDataSource takes the longitude first.
        return dataSource != null ? dataSource.sendInputLocation(longitude, latitude, altitude, floor,
                hAccuracy, vAccuracy, speed, direction, time) : -1;
    }

    /**
     * 连接前记为建连的画质; 连接后直接发给云机.
     */
    int setStreamProfile(int width, int height, int fps, int bitrate) {
        VideoLevel level = new VideoLevel();
        level.width = width;
        level.height = height;
        level.fps = fps;
        level.bitrate = bitrate;
        level.level = 1;
        streamProfile = level;
        // Before connect only stored, returning 0; the stored profile is also reused by every
        // later connect.
        if (dataSource == null) {
            return 0;
        }
        return dataSource.setVideoLevel(width, height, level.level, bitrate, fps);
    }

    void setAudioPlay(boolean play) {
        audioPlay = play;
        if (player != null) {
            player.audioPauseResume(play);
        }
    }

    boolean isVolumeOn() {
        // Reports the requested state even while no player exists.
        return audioPlay;
    }

    /**
     * 本地麦克风/摄像头由采集引擎在云机请求时接入 (AvDispatcher), 这里只记录.
     */
    void openMic() {
        SmartLog.i(TAG, "openMic: handled when the cloud phone asks for the microphone");
    }

    void openCamera() {
        SmartLog.i(TAG, "openCamera: handled when the cloud phone asks for the camera");
    }

    String getInstanceNo() {
        return instanceNo;
    }

    String getVersion() {
        return SdkEnv.getInstance().getVersion();
    }

    void setNoVideoDataTimeout(int seconds) {
        // Seconds become milliseconds in long arithmetic: 30 gives 30000, and large values don't
        // overflow int.
        CommonConfig.setNoVideoTimeout(seconds * 1000L);
    }

    void setGameScreenRotate(boolean rotate) {
    }

    void setAutoSwitchDecodeMode(boolean autoSwitch) {
    }

    void setForcePortrait(boolean portrait) {
    }

    void setDefaultRotation(int rotation) {
    }

    void setUseSdkCollectAudio(boolean collect) {
    }

    void setUseSdkCollectVideo(boolean collect) {
    }

    void setDataSourceListener(DataSourceListener dataSourceListener) {
        // Takes effect at the next connect; the running connection keeps the listener it captured.
        listener = dataSourceListener;
    }

    void setForceEncodeType(int type) {
    }

    void setEvaData(boolean evaData) {
    }

    void setNotScreenRotation(boolean notRotation) {
    }

    void setBusinessType(int type) {
    }

    void setAutoControlQuality(boolean auto) {
    }

    void setTimeOuts(int foreground, int background) {
        // Only stored; applied at the next startPlay, and only when one of them is positive.
        foregroundTimeOut = foreground;
        backgroundTimeOut = background;
    }

    void setVideoLevels(VideoLevel[] levels) {
        videoLevels = levels;
    }

    void setCheckYuvCut(boolean check) {
    }

    void setAutoTcp(boolean auto) {
        // Kept for the next connect and also applied at once to a live data source.
        autoTcp = auto;
        if (dataSource != null) {
            dataSource.setAutoTcp(auto);
        }
    }

    void setPlayMode(int mode) {
    }
}
