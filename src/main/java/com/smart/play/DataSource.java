/*
 * Base data source whose methods are mostly defaults for subclasses to override. Command and send
 * methods return fixed error codes: -1 for most, -3 for string and transparent-message sends, and
 * -5 for setSessionId. Event hooks do nothing. The real state it keeps is shared with a player:
 * media formats, the tracking data and its cached BaseInfo, the CommonStates object, and one audio
 * and one video stream listener. A player such as SdkPlayerSoftImpl gives it an id and an
 * AudioStreamChangedListener, then reads internalListener and commonStates directly while playing.
 */
package com.smart.play;

import android.view.MotionEvent;

import com.smart.base.InternalListener;
import com.smart.base.ConnectParams;
import sdk.core.state.CommonStates;
import sdk.core.track.BaseInfo;
import sdk.core.track.SdkTrackingData;
import sdk.core.tcp.TcpInfo;

/**
 * Description:数据源基类
 */

public class DataSource {

    /**
     * Two distinct flag values, 0x01 and 0x02, for telling background from foreground.
     */
    public static final int TYPE_BACKGROUND = 0x01;
    public static final int TYPE_FOREGROUND = 0x02;
    /**
     * Public so players can null-check and call it directly, as SdkPlayerSoftImpl does when it
     * reports the selected codec and the first video frame.
     */
    public InternalListener internalListener;

    /**
     * Does nothing in the base class; an overriding subclass receives both the unpacked
     * per-pointer arrays and the raw MotionEvent.
     */
    public void onTouchEvent(int action, int count, int[] x, int[] y, float[] pressures, int[] states, MotionEvent event){};

    public static final int TOUCH_DOWN = 0x00;
    public static final int TOUCH_UP = 0x01;
    public static final int TOUCH_MOVE = 0x02;
    public static final int TOUCH_CANCEL = 0x03;
    public static final int TOUCH_ROLLER = 0x04;

    public static final int ACTION_KEY_DOWN = 1;
    public static final int ACTION_KEY_UP = 2;

    /**
     * Sensor codes run from 1 to 14 with no gaps and no repeats.
     */
    public static final int P_SENSOR_ACCELEROMETER = 1;// 加速度传感器
    public static final int P_SENSOR_MAGNETICFIELD = 2;// 磁场传感器
    public static final int P_SENSOR_COMPASS = 3;// 方向传感器
    public static final int P_SENSOR_GRAVITY  = 4;// 重力感器
    public static final int P_SENSOR_STEPCOUNTER = 5;// 计步传感器
    public static final int P_SENSOR_STEPDETECTOR = 6;// 走路计步传感器
    public static final int P_SENSOR_GYROSCOPE = 7;// 陀螺仪传感器
    public static final int P_SENSOR_LIGHT = 8;
    public static final int P_SENSOR_PROXIMITY = 9;
    public static final int P_SENSOR_PRESSURE = 10;// 气压
    public static final int P_SENSOR_TEMPERATURE = 11; //温度
    public static final int P_SENSOR_LOCATION = 12; //GPS位置
    public static final int P_SENSOR_MIC = 13;// 麦克风
    public static final int P_SENSOR_CAMERA = 14; //相机

    /**
     * STREAM_MASK_AV is the union of the other two bits: 0x01 | 0x02 = 0x03, so a mask with both
     * bits set stands for audio and video together.
     */
    public static final int STREAM_MASK_AUDIO = 0x01;
    public static final int STREAM_MASK_VIDEO = 0x02;
    public static final int STREAM_MASK_AV = 0x03;

    //创建WebRTC客户端
    public void onCreateWebrtcClient(int nAudioType){}
    //发送WebRTC Candidate
    public void sendWebrtcCandidate(String sdpMid, int sdpMLineIndex, String candidate){}
    //接收WebRTC Candidate
    public void onWebrtcCandidate(String candidate){}
    //发送WebRTC Sdp
    public void sendWebrtcSdp(String sdp){}
    //接收WebRTC Sdp
    public void onWebrtcSdp(String sdp){}
    //接收WebRTC PlayInfo
    public void onGetWebrtcPlayInfo(String data){}
    //同步WebRTC状态
    public void onGetWebrtcState(){};
    //重新创建WebRTC客户端
    public void onReCreateWebrtcClient(){};

    /**
     * The base returns -3, the same failure code as the transparent-message sends, so callers see
     * a failure until a subclass overrides this.
     */
    public int sendString(String msg) {
        return -3;
    }

    public int sendCopy(String text) {
        return -1;
    }

    public void setObserver(PlayObserver po) {
    }

    /**
     * Only drops the CommonStates reference; formats, listeners, tracking data and the id stay as
     * they were. SdkPlayerSoftImpl calls this just before it discards its data source.
     */
    public void release() {
        commonStates = null;
    }

    /**
     * Stores into mId for subclasses; SdkPlayerSoftImpl passes here the id it obtained from its
     * native player when the source is attached.
     */
    public void setId(int id) {
        mId = id;
    }

    public int getId() {
        return -1;
    }

    public void setInternalListener(InternalListener listener) {
        internalListener = listener;
    }
    public int start() {
        return -1;
    }

    public int setConnectParams(String user, String pass, String ticket, String host,
                                String appName, int nAudioType, int isPlayMode, int isUseDNS) {
        return -1;
    }

    public int setStreamParams(int quality, int width, int height,
                               int orientation, int frameRate, int deviceType,
                               String deviceID, String sessionID) {
        return -1;
    }

    public long getRef() {
        return 0L;
    }

    /**
     * Caches the BaseInfo of the given tracking data. A null argument clears sdkTrackingData but
     * leaves the previously cached baseInfo in place.
     */
    public void setSdkTrackingData(SdkTrackingData sdkVale){
        this.sdkTrackingData = sdkVale;
        if (null != sdkTrackingData){
            baseInfo = sdkTrackingData.getBaseInfo();
        }
    }

    /**
     * Both request overloads and the response method return -3 by default, the same code as
     * sendString.
     */
    public int sendTransparentMsgReq(int messageType, byte[] msgReq, String strInBuff) {
        return -3;
    }
    public int sendTransparentMsgReq(int msgType, String targetServer, String msg) {
        return -3;
    }
    public int sendTransparentMsgRes(int messageType, int nMsgID, String msgRes) {
        return -3;
    }

    public  void setNoOpsTimeOut(long foregroundTimeOut, long backgroundTimeOut)
    {

    }

    public int sendControlGrant(boolean bGranted) {
        return -1;
    }

    /**
     * These getters and setters only swap references. videoFormat is also public and can be
     * changed directly, while audioFormat is reachable only through these methods.
     */
    public MediaFormat getVideoFormat() {
        return videoFormat;
    };
    public void setVideoFormat(MediaFormat mFormat) {
        videoFormat = mFormat;
    };

    public MediaFormat getAudioFormat() {
        return audioFormat;
    };

    public void setReconnectable(boolean isReconnectable) {
    }

    public void setFixedResolution(boolean isFixed) {
    }

    public void setAudioFormat(MediaFormat mFormat) {
        audioFormat = mFormat;
    };

    public void onReconnect(int status, int port) {

    }

    public void handleDisconnect(int cause, String channel){}

    public TcpInfo.VideoFormat getTcpVideoFormat() {
        return tcpVideoFormat;
    }

    public void setTcpVideoFormat(TcpInfo.VideoFormat mFormat) {
        tcpVideoFormat = mFormat;
    }

    /**
     * Stores the flag only. autoTcp starts as true, so this call changes something only when it
     * passes false.
     */
    public void setAutoTcp(boolean isAutoTcp) {
        autoTcp = isAutoTcp;
    }

    public int avConf(int dirMask, int aType, int isStereo, int sampleRate)
    {
        return -1;
    }

    public int aAVTransReq(int isPlayMode)
    {
        return -1;
    }

    public int requestBack() {
        return -1;
    }

    public int sendCandidate(String strMid, String strCandidate, int nLabel)
    {
        return -1;
    }

    public int sendAnswer(String strAnswer)
    {
        return -1;
    }

    public int sendKeyEvent(int nAction, int KeyCode) {
        return -1;
    }

    public int sendVideoHead(int videoWidth, int videoHeight, int orientation, byte[] csd0, byte[] csd1) {
        return -1;
    }
    public int sendAudioHead(int sampleRate, int channels, int audioCodec) {
        return -1;
    }

    public int sendVideo(int nTimestamp, byte[] buffer) {
        return -1;
    }

    public int sendAudio(int nTimestamp, byte[] buffer) {
        return -1;
    }


    public int requestReconnect() {
        return -1;
    }

    /**
     * Returns -5 rather than the -1 of most defaults; in SdkPlayerSoftImpl.start the same -5 means
     * a missing source or display.
     */
    public int setSessionId(String sessionId) {
        return -5;
    }

    public int reStart() {
        return -1;
    }

    public int  screenCast(int isScreenCast) {
        return -1;
    }

    public boolean started() {
        return false;
    }
    /**
     * TCP心跳
     * **/
    public int keepLive() {
        return -1;
    }
    
    public int avPlay(int isActive) {
        return -1;
    }
    
    public void setYSPlayInfo(ConnectParams playInfo) {}

    public int writeSensor(int sensorType, float x, float y, float z) {
        return -1;
    }
    public void setGateWayControlInfo(String str, int nPort) {
    }
    public int currentControlMode() {
        return -1;
    }

    public void audioPauseOrResume(boolean bPause) {
    }

    public void pause() {
    }

    public void resume() {
    }
    
    public void stop() {
    }

    public int requestHome() {
        return -1;
    }

    public int requestMenu() {
        return -1;
    }

    public int getVideoLevel() {
        return -1;
    }
  
    public int sendInputLocation(float longitude, float latitude, float altitude, float floor, float horizontalAccuracy, float verticalAccuracy, float speed, float direction, String time) { return -1; }

    /**
     * The defaults yield nothing: -1 for a pop of either frame type and a count of 0, so a caller
     * polling the base class never gets a frame.
     */
    public int popVideoFrame(DecoderInputBuffer buffer, int index) {
        return -1;
    }

    public int getVideoFrameCount() { return 0; }

    public int popAudioFrame(DecoderInputBuffer buffer, int index) {
        return -1;
    }

    public void resetTime(boolean start) {

    }

    public void collectDecodeTime(int decode) {
    }

    public int screenSharing(int isSharing) {
        return -1;
    }

    public void collectVideoRenderer() {

    }

    /**
     * Callbacks carry the source itself, so one listener can serve several sources. Size changes
     * arrive with a flag saying whether pixel size decides them, and state changes arrive as a
     * separate int.
     */
    public interface VideoStreamChangedListener {

        void onVideoStreamChanged(DataSource dataSource, int videoWidth, int videoHeight, boolean pixelSizeDecide);

        void onVideoStateChanged(DataSource dataSource, int state);
    }

    /**
     * Only signals that the audio stream changed. SdkPlayerSoftImpl registers a relay here that
     * moves the notice onto its handler thread.
     */
    public interface AudioStreamChangedListener {

        void onAudioStreamChanged(DataSource dataSource);
    }

    /**
     * Each setter replaces the single stored listener rather than adding to a list, so a later
     * call drops the earlier listener.
     */
    public void setOnAudioStreamChangedListener(DataSource.AudioStreamChangedListener onAudioStreamChangedListener) {
        mOnAudioStreamChangedListener = onAudioStreamChangedListener;
    }

    public void setOnVideoStreamChangedListener(DataSource.VideoStreamChangedListener onVideoStreamChangedListener) {
        mOnVideoStreamChangedListener = onVideoStreamChangedListener;
    }

    /**
     * Static, so one protocol type is shared by every DataSource instance.
     */
    public static String mProtocolType;

    public MediaFormat videoFormat;
    private MediaFormat audioFormat;
    public TcpInfo.VideoFormat tcpVideoFormat;
    public boolean autoTcp = true;

    /**
     * Zero-length array that serves as an object to synchronize on; it holds no data.
     */
    public byte[] lock = new byte[0];
    public boolean started = false;
    public int mId = -0;

    public BaseInfo baseInfo;
    public SdkTrackingData sdkTrackingData;


    /**
    * 存储播放状态的CommonStates
    */
    public CommonStates commonStates;

    public boolean mUseWs = false;

    private ConnectParams.VideoLevel [] videoLevels;

    public int videoHeight;
    public int videoWidth;
    
    public boolean isChangeVideoDecodeType = false;
    
    /**
     * Volatile, so a write on one thread is seen by reads on other threads without locking.
     */
    public volatile boolean isErrCodeReport = false;
    
    public DataSource.AudioStreamChangedListener mOnAudioStreamChangedListener = null;

    public DataSource.VideoStreamChangedListener mOnVideoStreamChangedListener = null;
    
    /**
     * Set by the owner and nulled again by release(). SdkPlayerSoftImpl.onPhoneRotation checks it
     * for null before asking whether the view is hidden.
     */
    public void setCommonStates(CommonStates commonStates){
      this.commonStates = commonStates;      
    }

    public void setUseWs(boolean useWs) {
        mUseWs = useWs;
    }

    public void setChangeVideoDecodeType(boolean changeVideoDecodeType) {
        isChangeVideoDecodeType = changeVideoDecodeType;
    }

    /**
     * Empty default: the delta is ignored unless a subclass overrides this.
     */
    public void setDiscardVideoFrameNum(int delta){}
}
