/*
 * Connects the player to a socket device client and passes events and input between them.
 * Callbacks from the DeviceApi arrive on socketListener, which turns table messages, text and
 * binary frames into integer-coded Handler messages. EventHandler handles those messages on a
 * dedicated HandlerThread and applies them to session state, tracking data and the
 * DataSourceListener. Outgoing calls such as touch, keys, sensors, media heads and frames,
 * transparent messages and WebRTC SDP and candidates go to the same DeviceApi under one shared
 * lock. For the tcp protocol, binary video and audio frames wait in bounded static queues that
 * popVideoFrame and popAudioFrame drain, and audio is decoded from Opus to PCM on the way out.
 * prepareConnect opens the connection, start and stop bound the session, and the no-operation
 * timers can end it.
 */
package com.smart.play;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.google.flatbuffers.Table;
import com.smart.base.ConnectParams;
import com.smart.base.ConnectParams.P2pInfo;
import com.smart.base.ConnectParams.VideoLevel;
import com.smart.base.DataSourceListener;
import com.smart.base.av.AvDispatcher;
import com.smart.base.debug.DebugConfig;
import com.smart.base.stat.SdkEventReporter;
import com.smart.base.stat.SdkStatRecorder;
import com.smart.base.stat.SdkStatusUtil;
import com.smart.log.SmartLog;
import com.smart.socket.DeviceProvider;
import com.smart.socket.DeviceType;
import com.smart.socket.device.DeviceApi;
import com.smart.socket.message.MessageListener;
import com.smart.socket.schema.AuthToken;
import com.smart.socket.schema.ChannelInfo;
import com.smart.socket.schema.ConnectResponse;
import com.smart.socket.schema.EventRecord;
import com.smart.socket.schema.Frame;
import com.smart.socket.schema.MessageMeta;
import com.smart.socket.schema.Metrics;
import com.smart.socket.schema.SessionConfig;
import com.smart.socket.schema.StatusRecord;
import com.smart.socket.schema.StatusUpdate;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.OpusDecoder;
import sdk.OpusUtils;
import sdk.core.callback.AvCallback;
import sdk.core.media.VideoFormats;
import sdk.core.message.MessageSender;
import sdk.core.tracking.TrackingUtils;

/**
 * Fields it uses without declaring them, such as commonStates, baseInfo, mProtocolType,
 * videoWidth, videoHeight, started and isErrCodeReport, are inherited from DataSource, so their
 * lifetime is managed partly outside this class.
 */
public class SmartDataSource extends DataSource {
    private static final String TAG = "SmartDataSource-logger";
    /**
     * Background looper shared by eventHandler and timeoutHandler; it is quit in stop, after which
     * messages sent to those handlers are no longer delivered.
     */
    private HandlerThread handlerThread;
    /**
     * Receives every integer-coded message that socketListener builds, so socket callbacks are
     * handled in order on one thread instead of on the caller's thread.
     */
    private EventHandler eventHandler = null;

    /**
     * Static nested class that holds its owner explicitly, so the handler does not keep an
     * implicit outer reference; the AvCallback instances it creates reach the data source through
     * owner.
     */
    public static class EventHandler extends Handler {
        private SmartDataSource owner;
        /**
         * Counts AvCallback onError calls over the handler's lifetime, for both the audio and
         * video dispatches; only the call that sees the count at 0 reports event 520005, and later
         * errors are only logged.
         */
        public int errorCount;

        public EventHandler(SmartDataSource owner, Looper looper) {
            super(looper);
            this.owner = owner;
            errorCount = 0;
        }

        /**
         * Static accessor that sendTouch uses to reach the owning data source and its listener
         * through the event handler.
         */
        public static SmartDataSource getOwner(EventHandler handler) {
            return (handler.owner);
        }

        @Override
        public void handleMessage(Message msg) {
            Log.e(TAG, "EventHandler handleMessage: " + msg.what + ";msg.obj" + msg.obj);
            int intArg1, intArg2;
            // Only cases 15 and 16 read this bundle, which holds the record text under the key
            // "msg".
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case 1:
                    // reconnecting
                    if (null != owner && null != owner.commonStates &&
                            null != owner.commonStates.getSessionState()) {
                        owner.commonStates.getSessionState().setState(1);
                    }

                    // The reconnect start time is recorded only when the status passed to onStatus
                    // was exactly 1; other nonzero statuses mark the session as reconnecting but
                    // keep the earlier start time.
                    if (msg.arg1 == 1 && null != owner && null != owner.commonStates) {
                        owner.commonStates.setReconnectStartTime(System.currentTimeMillis());
                    }
                    if (null != owner && null != owner.listener) {
                        SdkStatusUtil.setReconnecting(true);
                        owner.onReconnect(msg.arg1, msg.arg2);
                        // Status is queried again right after the listener is told about the
                        // reconnect; its return value is discarded here.
                        owner.socketClient.getStatus();
                    }
                    break;
                // Posted by onStatus after every status callback, including one that first
                // produced a reconnecting message, so reconnect handling is always followed by
                // this case.
                case 2:
                    // connected
                    intArg1 = 0;
                    if (null != owner && null != owner.commonStates &&
                            null != owner.commonStates.getSessionState()) {
                        // A nonzero reconnect count, read before the state changes, marks this
                        // connection as a reconnect, and the block below uses it to rebuild the
                        // WebRTC client and record the handshake again.
                        intArg1 = owner.commonStates.getSessionState().getReconnectCount();
                    }
                    SmartLog.i(TAG, "handleMessage, DS_EVENT_ON_CONNECTED!!" + intArg1);
                    if (null != owner && null != owner.commonStates) {
                        // -1 clears the reconnect start time, so the next reconnecting message
                        // with arg1 1 starts a new measurement.
                        owner.commonStates.setReconnectStartTime(-1L);
                    }

                    // Connection tracking runs only after at least one connect has been counted;
                    // the reported duration is now minus the recorded connect start time, for
                    // example 1500 ms if the start was stamped 1500 ms ago.
                    if (null != owner && SdkStatRecorder.getConnectCount() > 0) {
                        TrackingUtils.trackConnected(
                                owner.sdkTrackingData,
                                SdkStatRecorder.getConnectCount(),
                                System.currentTimeMillis() - SdkStatRecorder.getConnectStartTime());
                    }
                    intArg2 = 0;
                    if (null != owner && null != owner.commonStates &&
                            null != owner.commonStates.getSessionState()) {
                        intArg2 = owner.commonStates.getSessionState().getState();
                    }
                    // Every connection, a reconnect included, moves the session to connected (2),
                    // so later errors are reported again.
                    if (intArg2 != 2) {
                        if (null != owner && null != owner.commonStates &&
                                null != owner.commonStates.getSessionState()) {
                            owner.commonStates.getSessionState().setState(2);
                        }
                    }
                    if (null != owner && null != owner.listener) {
                        owner.listener.onConnected();
                    }
                    // intArg1 still holds the reconnect count captured above, so this branch runs
                    // only for reconnects.
                    if (intArg1 != 0) {
                        if (null != owner) {
                            owner.onReCreateWebrtcClient();
                        }
                        if (null != owner && null != owner.baseInfo) {
                            SmartLog.i(TAG, "PLAY_ONWSSHAKE_SUCCESSED state: 0, reconnectNum: 1");
                            owner.baseInfo.setWsShakeState(0);
                            // onStatus leaves arg1 at 0 on the connected message, because
                            // obtainMessage returns a cleared message, so the handshake cost is
                            // recorded for those connections.
                            if (msg.arg1 == 0) {
                                owner.baseInfo.setWsShakeCost(System.currentTimeMillis()
                                        - owner.baseInfo.getStartTime());
                            }
                        }
                    }
                    // Clears the global frame, drop, byte, decode-time and start-time counters so
                    // statistics for the new connection do not include data from the previous one.
                    resetCounters();
                    break;
                // Posted by onError with the code in arg1 and no text, and by onText action 1099
                // with code 60501099 and a fixed message. Nothing happens once the session is
                // closed or when there is no listener.
                case 3: {
                    // error or disconnected
                    if (null != owner.listener && null != owner.commonStates
                            && !owner.commonStates.isClosed()) {
                        // A pending decode-type change is closed as unsuccessful, because the
                        // session is failing before a new stream format arrived.
                        if (owner.isChangeVideoDecodeType) {
                            TrackingUtils.trackDecodeTypeChanged(owner.baseInfo, false);
                            owner.isChangeVideoDecodeType = false;
                        }
                        owner.commonStates.setExitCode(msg.arg1);
                        int state = 0;
                        if (null != owner.commonStates.getSessionState()) {
                            state = owner.commonStates.getSessionState().getState();
                        }
                        // No error is reported while the session is reconnecting (state 1) or
                        // after one has already been reported. handleDisconnect sets
                        // isErrCodeReport and start clears it, so at most one disconnect is raised
                        // per start.
                        if (state != 1 && !owner.isErrCodeReport) {
                            SdkEventReporter.reportError(msg.arg1);
                            // For this code with HEVC enabled, the internal listener is asked for
                            // "requestH264" and the break leaves the switch without calling
                            // handleDisconnect, so the session is not ended.
                            if (60520008 == msg.arg1 && PlayUtils.isHevcEnabled()) {
                                if (owner.internalListener != null) {
                                    owner.internalListener.onCommand("requestH264");
                                }
                                break;
                            }
                            // Stays null for messages from onError, which carry only a code.
                            String errMsg = null;
                            if (null != msg.obj) {
                                errMsg = (String) msg.obj;
                            }
                            owner.handleDisconnect(msg.arg1, errMsg);
                        }
                    }
                    break;
                }
                case 4:
                    SmartLog.d(TAG, "DS_EVENT_ON_PLAY_RES msg=" + msg.obj);
                    // For tcp nothing is sent. Other protocols send the remove request with the
                    // session's room and token.
                    if ("tcp".equals(msg.obj)) {
                        break;
                    }
                    owner.socketClient.sendRemoveRequest("");
                    break;
                // obj is the session id string from the 1005 response, which is passed on to
                // onWebrtcSdp.
                case 5:
                    owner.onWebrtcSdp((String) msg.obj);
                    break;
                // arg1 is the action number 1007 set in onMessage, handed to the play helper as
                // the device type.
                case 6:
                    SmartLog.d(TAG, "ANSWER_R");
                    owner.playHelper.setDeviceType(msg.arg1);
                    break;
                // obj is the JSON built in onMessage for action 1008, with the keys mid,
                // mlineindex and candidate.
                case 7:
                    owner.onWebrtcCandidate((String) msg.obj);
                    break;
                // arg1 and arg2 carry the flags and channel id from a 4005 ChannelInfo, passed to
                // the listener as type and state.
                case 11:
                    Log.e(TAG, "handleMessage: type:" + msg.arg1 + "state:" + msg.arg2);
                    if (null != owner.listener) {
                        owner.listener.onChannelStateChanged(msg.arg1, msg.arg2);
                    }
                    break;
                // Handles audio configuration posted for action 4006. If the JSON cannot be
                // parsed, or a key is missing, the value that failed and every value after it stay
                // 0. For example, {"type":1,"state":2} without samplerate gives 1, 2 and 0.
                case 12: {
                    intArg1 = 0;
                    intArg2 = 0;
                    int intArg3 = 0;
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        intArg1 = json.getInt("type");
                        intArg2 = json.getInt("state");
                        intArg3 = json.getInt("samplerate");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (null != owner.listener) {
                        // AvDispatcher receives the audio type 211, the state and the raw JSON;
                        // the callback routes heads and frames back out through the owner's send
                        // methods, and the play helper takes the audio config only when dispatch
                        // returns false.
                        if (!AvDispatcher.dispatch(211, intArg2, (String) msg.obj, new AvCallback() {
                            @Override
                            public void onAudioHead(int type, int state, int extra) {
                                if (null != owner) {
                                    owner.sendAudioHead(type, state, extra);
                                }
                            }

                            @Override
                            public void onVideoHead(int type, int state, int size, byte[] csd0,
                                                    byte[] csd1) {
                                if (null != owner) {
                                    owner.sendVideoHead(type, state, size, csd0, csd1);
                                }
                            }

                            @Override
                            public void onAvData(int type, int state, byte[] content) {
                                SmartLog.d(12, "sendAVData avType: " + type
                                        + ", frameType: " + state
                                        + ", len: " + content.length);
                                // Types 199 and 212 are sent as video and 211 as audio; any other
                                // type is dropped.
                                switch (type) {
                                    case 199:
                                    case 212:
                                        if (null != owner) {
                                            owner.sendVideo(state, content);
                                        }
                                        break;
                                    case 211:
                                        if (null != owner) {
                                            owner.sendAudio(state, content);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onException(Exception e, String tag) {
                                SmartLog.ex(TAG + " " + tag, e);
                            }

                            @Override
                            public void onMessage(String content) {
                                if (null != owner && null != owner.listener) {
                                    owner.listener.onAvMessage(content);
                                }
                            }

                            @Override
                            public void onLog(String content) {
                                SmartLog.i(TAG, content);
                            }

                            @Override
                            public void onError(String content) {
                                SmartLog.i(TAG, "onErr sErrNum: " + errorCount);
                                // Only the first error over the handler's lifetime is reported as
                                // an event, which keeps a stream of decoder errors from flooding
                                // the reporter.
                                if (0 == errorCount) {
                                    SdkEventReporter.reportEvent(520005, TAG + " " + content);
                                }
                                errorCount++;
                            }
                        })) {
                            owner.playHelper.onAudioConfig(intArg1, intArg2, intArg3);
                        }
                    }
                    break;
                }
                // Handles video configuration posted for action 4007, with the same parse-failure
                // behavior as case 12. The play helper receives the config before dispatch and
                // again when dispatch returns false.
                case 13: {
                    intArg1 = 0;
                    intArg2 = 0;
                    int intArg3 = 0;
                    int intArg4 = 0;
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        intArg1 = json.getInt("type");
                        intArg2 = json.getInt("state");
                        intArg3 = json.getInt("width");
                        intArg4 = json.getInt("height");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    owner.playHelper.onVideoConfig(212, intArg2, intArg3, intArg4);
                    SmartLog.d(12, "PLAY_ONSENSORINPUT_ON type:" + msg.arg1
                            + " on param:" + msg.obj);
                    if (null != owner.listener) {
                        // A type of 1 selects media type 199 and any other value selects 212.
                        if (!AvDispatcher.dispatch(intArg1 == 1 ? 199 : 212,
                                intArg2, (String) msg.obj, new AvCallback() {
                                    @Override
                                    public void onAudioHead(int type, int state, int extra) {
                                        if (null != owner) {
                                            owner.sendAudioHead(type, state, extra);
                                        }
                                    }

                                    @Override
                                    public void onVideoHead(int type, int state, int size, byte[] csd0,
                                                            byte[] csd1) {
                                        if (null != owner) {
                                            owner.sendVideoHead(type, state, size, csd0, csd1);
                                        }
                                    }

                                    @Override
                                    public void onAvData(int type, int state, byte[] content) {
                                        SmartLog.d(12, "sendAVData avType: " + type
                                                + ", frameType: " + state + ", len: "
                                                + content.length);
                                        switch (type) {
                                            case 199:
                                            case 212:
                                                if (owner != null) {
                                                    owner.sendVideo(state, content);
                                                }
                                                break;
                                            case 211:
                                                if (owner != null) {
                                                    owner.sendAudio(state, content);
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onException(Exception e, String tag) {
                                        SmartLog.ex(TAG + " " + tag, e);
                                    }

                                    @Override
                                    public void onMessage(String content) {
                                        if (owner != null && owner.listener != null) {
                                            owner.listener.onAvMessage(content);
                                        }
                                    }

                                    @Override
                                    public void onLog(String content) {
                                        SmartLog.i(TAG, content);
                                    }

                                    @Override
                                    public void onError(String content) {
                                        SmartLog.i(TAG, "onErr sErrNum: " + errorCount);
                                        if (0 == errorCount) {
                                            SdkEventReporter.reportEvent(520005, TAG + " " + content);
                                        }
                                        errorCount++;
                                    }
                                })) {
                            owner.playHelper.onVideoConfig(212, intArg2, intArg3, intArg4);
                        }
                    }
                    break;
                }
                // Handles stream metrics from action 4000. The "rotation" key carries the metrics
                // quality value, and it drives both the global rotation and the listeners; fps,
                // bitrate and size go to the play helper stats.
                case 14: {
                    intArg1 = 0;
                    intArg2 = 0;
                    int intArg3 = 0;
                    int intArg4 = 0;
                    int intArg5 = 0;
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        intArg1 = json.getInt("rotation");
                        intArg2 = json.getInt("fps");
                        intArg3 = json.getInt("bitrate");
                        intArg4 = json.getInt("width");
                        intArg5 = json.getInt("height");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The global rotation is set before the listeners are notified, so a listener
                    // that reads PlayUtils already sees the new value.
                    PlayUtils.setRotation(intArg1);
                    if (null != owner.mOnVideoStreamChangedListener) {
                        owner.mOnVideoStreamChangedListener.onVideoStateChanged(owner, intArg1);
                    }
                    if (null != owner.listener) {
                        owner.listener.onRotationChanged(intArg1);
                    }
                    owner.playHelper.onVideoStats(intArg1, intArg2, intArg3, intArg4, intArg5);
                    break;
                }
                // Event record from action 2007: arg1 is 1, obj is the record source and the
                // bundle holds the label.
                case 15: {
                    String data = msg.obj instanceof String ? (String) msg.obj : null;
                    String content = bundle.getString("msg", null);
                    if (null != owner.listener) {
                        owner.listener.onEventRecord(msg.arg1, content, data);
                    }
                    break;
                }
                // Status record from action 2008: arg1 is the status code, obj is the detail, and
                // the bundle holds the message text.
                case 16: {
                    String data = msg.obj instanceof String ? (String) msg.obj : null;
                    String content = bundle.getString("msg", null);
                    if (msg.obj instanceof String) {
                        content = (String) msg.obj;
                    }
                    if (null != owner.listener) {
                        owner.listener.onStatusRecord(msg.arg1, content, data);
                    }
                    break;
                }
                // obj is the token from a 4001 AuthToken; anything that is not a String arrives at
                // the listener as null.
                case 18:
                    if (null != owner.listener) {
                        String msgStr = null;
                        if (null != msg.obj) {
                            if (msg.obj instanceof String) {
                                msgStr = (String) msg.obj;
                            }
                        }
                        owner.listener.onTransparentMessage(msgStr);
                    }
                    break;
                // Passes arg1 and arg2 to the listener as state info without changing them.
                case 19:
                    if (null != owner.listener) {
                        owner.listener.onStateInfo(msg.arg1, msg.arg2);
                    }
                    break;
                // Status update from action 4003: arg1 is the value and obj is the label text.
                case 20:
                    if (null != owner.listener) {
                        owner.listener.onStatusUpdate(msg.arg1, (String) msg.obj);
                    }
                    break;
                case 22:
                    // heartbeat delay; also refreshes the client decode fps once per second
                    if (null != owner.listener) {
                        owner.listener.onNetDelay(msg.arg2);
                    }
                    // Turns the decode count from collectDecodeTime into fps about once a second,
                    // using heartbeats as the clock. For example, 30 decodes counted 1200 ms after
                    // the last reset give fps 30, and the count starts again at 0.
                    if ("tcp".equals(DataSource.mProtocolType)
                            && System.currentTimeMillis() - lastDecodeTime >= 1000L) {
                        synchronized (decodeTimes) {
                            fps = decodeTimes;
                            decodeTimes = 0;
                            lastDecodeTime = System.currentTimeMillis();
                        }
                    }
                    break;
                // obj is a stats JSON string from computeStats or buildStatsJson. It is always
                // recorded as net status and tracked, then sent to the WebRTC path or to the
                // listener depending on the protocol.
                case 204: {
                    String status = (String) msg.obj;
                    SmartLog.i(TAG, "tcp status info " + status);
                    SdkStatRecorder.setNetStatus(SdkStatusUtil.parseNetStatus(status));
                    if (null != owner) {
                        TrackingUtils.trackNetStatus(owner.sdkTrackingData, status);
                        // Only the exact protocol "tcp" reaches the listener's onNetStatus;
                        // "tcpP2P", "p2p" and "gw" go to onGetWebrtcPlayInfo.
                        if (!"tcp".equals(DataSource.mProtocolType)) {
                            owner.onGetWebrtcPlayInfo(status);
                        } else {
                            if (null != owner.listener) {
                                owner.listener.onNetStatus(status);
                            }
                        }
                    }
                    break;
                }
                // Records a websocket handshake result, with state in arg1 (0 meaning a cost is
                // recorded) and reconnect number in arg2; state 0 with reconnect number 1 also
                // rebuilds the WebRTC client first.
                case 250:
                    if (msg.arg1 == 0 && msg.arg2 == 1) {
                        if (null != owner) {
                            owner.onReCreateWebrtcClient();
                        }
                    }
                    if (null != owner && null != owner.baseInfo) {
                        SmartLog.i(TAG, "PLAY_ONWSSHAKE_SUCCESSED state: " + msg.arg1
                                + ", reconnectNum: " + msg.arg2);
                        owner.baseInfo.setWsShakeState(msg.arg1);
                        if (msg.arg1 == 0) {
                            owner.baseInfo.setWsShakeCost(System.currentTimeMillis()
                                    - owner.baseInfo.getStartTime());
                        }
                    }
                    break;
                // Records the tcp connect state the same way as the handshake case; the cost is
                // stored only for state 0 and is measured from the base info start time.
                case 253:
                    if (null != owner && null != owner.baseInfo) {
                        SmartLog.i(TAG, "PLAY_TCP_CONNECTED state: " + msg.arg1
                                + ", reconnectNum: " + msg.arg2);
                        owner.baseInfo.setTcpConnectState(msg.arg1);
                        if (msg.arg1 == 0) {
                            owner.baseInfo.setTcpConnectCost(System.currentTimeMillis()
                                    - owner.baseInfo.getStartTime());
                        }
                    }
                    break;
                // Reports a new video size, with width in arg1 and height in arg2, as posted by
                // onMessage 1003 and notifyVideoStreamChanged.
                case 999:
                    if (null != owner.listener) {
                        owner.listener.onVideoSizeChanged(msg.arg1, msg.arg2);
                    }
                    break;
                // Asks the owner for the WebRTC state; no arguments are read.
                case 10002:
                    if (null != owner) {
                        owner.onGetWebrtcState();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handler on the main looper, used by postMessage with main set to true; stop sets it to null,
     * after which such messages are dropped.
     */
    private MainHandler mainHandler = null;

    /**
     * Inner (non-static) handler that creates the WebRTC client on the main thread when it
     * receives code 10001, passing arg1 through; other codes are ignored.
     */
    public class MainHandler extends Handler {
        public MainHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10001) {
                SmartDataSource.this.onCreateWebrtcClient(msg.arg1);
            }
        }
    }

    /**
     * Starts as the streamEncrypt value given to prepareConnect, then set to 3 for p2p and 4 for
     * gw; mode 4 also sends gateway control info after a successful connect.
     */
    public int connectMode = -1;
    /**
     * Monitor for socket client calls and for id and qualityLevel; a zero-length array serves as a
     * private lock object.
     */
    private final byte[] lock = new byte[0];

    private long ref = 0;
    private int id = 0;

    /**
     * Static bitrate window shared by all instances: computeStats adds bytes here and resets both
     * values each time it emits a result.
     */
    private static long receivedBytes = 0;
    private static long statsStartTime = System.currentTimeMillis();
    /**
     * The position of each rate in this table is the sample-rate index used by sendAudioFormat, so
     * entries must keep this order.
     */
    private static final int[] OPUS_SAMPLE_RATES = new int[]{
            96000,	//KHZ96
            88200,	//KHZ88
            64000,	//KHZ64
            48000,	//KHZ48
            44100,	//KHZ44
            32000,	//KHZ32
            24000,	//KHZ24
            22050,	//KHZ22
            16000,	//KHZ16
            12000,	//KHZ12
            11025,	//KHZ11
            8000	//KHZ08
    };
    /**
     * Holds sdp.version() from action 1003; a value of 1 is what creates the Opus decoder.
     */
    private int audioChannels;
    /**
     * Decoder used by popAudioFrame; it is created only by action 1003, and decode attempts before
     * that throw and are turned into -1.
     */
    private OpusDecoder opusDecoder = null;

    /**
     * Static and created lazily on the first tcp audio frame; it holds at most 1024 frames, with
     * the oldest dropped first.
     */
    private static Queue<DecoderInputBuffer> audioQueue;
    /**
     * Lets the first queued audio frame trigger the default audio format once per instance.
     */
    private boolean audioReady = true;
    private static Queue<DecoderInputBuffer> videoQueue;

    /**
     * Static MIME type used for the tcp video format, set to "video/avc" by
     * notifyVideoStreamChanged.
     */
    public static String videoMimeType;
    /**
     * Last codec reported to the internal listener; a change in MIME type triggers onCodecChanged
     * and marks the stream as newly created.
     */
    private String currentCodec;
    /**
     * Decode counter increased by collectDecodeTime and moved into fps by heartbeat case 22; all
     * three fields are static, so every instance shares them.
     */
    private static Integer decodeTimes = 0;
    private static Integer fps = 0;
    private static Long lastDecodeTime = System.currentTimeMillis();
    /**
     * A value of 1 makes prepareConnect use the ConnectParams values over video levels and
     * overrides; values 0 and 2 enable pointer-up handling in onTouchEvent.
     */
    private int qualityLevel = 0;
    /**
     * When ipAddress is non-null and port is positive, connectWebSocket uses them in place of the
     * address passed in.
     */
    private String ipAddress = null;
    private int port = 0;

    /**
     * The handler thread must be started before its looper is read, and eventHandler must exist
     * before the socket callback is installed, because the callback posts to it immediately.
     */
    public SmartDataSource(int objectId, DataSourceListener dataSourceListener) {
        super();
        id = objectId;
        handlerThread = new HandlerThread("SmartDataSourceHandlerThread");
        handlerThread.start();
        eventHandler = new EventHandler(this, handlerThread.getLooper());
        playHelper = new com.smart.play.PlayHelper();
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper != null) {
            mainHandler = new MainHandler(mainLooper);
        }
        listener = dataSourceListener;
        synchronized (lock) {
            socketClient = DeviceProvider.getDevice(DeviceType.JAR);
            socketClient.setCallback(socketListener);
        }
    }

    /**
     * Assigned once in the constructor; every outgoing call goes through this client.
     */
    private final DeviceApi socketClient;

    @Deprecated
    public void setQualityLevel(int ql) {
        synchronized (lock) {
            this.qualityLevel = ql;
        }
    }

    private com.smart.play.PlayHelper playHelper;
    /**
     * Timeouts in milliseconds, converted from the seconds passed to setNoOpsTimeOut.
     */
    private long backgroundTimeOut;
    private long foregroundTimeOut;
    private NoOpsTimer backgroundTimer;
    private NoOpsTimer foregroundTimer;
    /**
     * Created by setNoOpsTimeOut on the handler thread; resetTime posts focus changes to it, and
     * stop clears it.
     */
    private Handler timeoutHandler;
    public com.smart.base.DataSourceListener listener;
    /**
     * Runs on whatever thread the device client calls it on, and only builds messages; all state
     * changes happen later on the event handler thread, in the order the messages were posted.
     */
    public MessageListener socketListener = new MessageListener() {

        // A nonzero status first posts reconnecting (1) with the status in arg1, then posts
        // connected (2) in every case. For example, status 1 yields message 1 with arg1 1 followed
        // by message 2, and both reach the same looper in that order.
        @Override
        public void onStatus(int status) {
            if (status != 0) {
                Message msgErr = eventHandler.obtainMessage();
                msgErr.what = 1;
                msgErr.arg1 = status;
                msgErr.arg2 = 0;
                eventHandler.sendMessage(msgErr);
            }
            Message msgStatus = eventHandler.obtainMessage();
            msgStatus.what = 2;
            eventHandler.sendMessage(msgStatus);
        }

        // Casts the table according to the action number; most cases fill one message and share
        // the send at the end, 1003 and 4000 send their own messages and return, and unknown
        // actions post nothing.
        @Override
        public void onMessage(int action, Table event) {
            Message msg = eventHandler.obtainMessage();
            switch (action) {
                case 1005: {
                    ConnectResponse offerR = (ConnectResponse) event;
                    SmartLog.i("OfferR code=" + offerR.getCode() + ",msg=" + offerR.getMessage());
                    // A nonzero response code ends handling here: the listener receives
                    // onOfferError(1), and no SDP message is posted.
                    if (offerR.getCode() != 0) {
                        listener.onOfferError(1);
                        return;
                    }
                    msg.what = 5;
                    msg.obj = offerR.getSessionId();
                    break;
                }
                // The play response (4) is sent for every protocol. The stream fields are read
                // only for tcp, where they can create the Opus decoder and post the current video
                // size.
                case 1003: {
                    SessionConfig sdp = (SessionConfig) event;
                    msg.what = 4;
                    msg.obj = mProtocolType;
                    eventHandler.sendMessage(msg);
                    if (!"tcp".equals(mProtocolType)) {
                        return;
                    }
                    // The sample-rate index and channel count come from the sdp timeout and
                    // max-message-size fields.
                    audioChannels = sdp.version();
                    if (audioChannels == 1) { //opus
                        int sampleRateIndex = sdp.timeout();
                        int channelCount = sdp.maxMessageSize();
                        // If the decoder cannot be built, the failure is only logged, and
                        // opusDecoder keeps its previous value.
                        try {
                            opusDecoder = new OpusDecoder(sampleRateIndex, channelCount);
                        } catch (Exception e) {
                            SmartLog.i("SmartDataSource-logger",
                                    String.format(
                                            "OpusDecoder init err,aCode:%d,sampleRate:%d,channel:%d",
                                            audioChannels, sampleRateIndex, channelCount));
                            e.printStackTrace();
                        }
                    }
                    if (eventHandler == null) return;
                    // A new message is obtained because the earlier one has already been handed to
                    // the handler, and a Message that has been sent cannot be sent again.
                    msg = eventHandler.obtainMessage();
                    msg.what = 999;
                    msg.arg1 = videoWidth;
                    msg.arg2 = videoHeight;
                    eventHandler.sendMessage(msg);
                    return;
                }
                case 1007: {
                    msg.what = 6;
                    msg.arg1 = 1007;
                    break;
                }
                // Builds the JSON that case 7 passes to onWebrtcCandidate: the title becomes mid,
                // the flags become mlineindex and the label becomes candidate.
                case 1008: {
                    Map<String, String> remoteMap = new HashMap<String, String>();
                    com.smart.socket.schema.Record record = (com.smart.socket.schema.Record) event;
                    remoteMap.put("mid", record.title());
                    remoteMap.put("mlineindex", String.valueOf(record.flags()));
                    remoteMap.put("candidate", record.label());
                    JSONObject remoteObject = new JSONObject(remoteMap);
                    msg.what = 7;
                    msg.obj = remoteObject.toString();
                    break;
                }
                case 2007: {
                    EventRecord log = (EventRecord) event;
                    msg.what = 15;
                    msg.arg1 = 1;
                    msg.obj = log.getSource();
                    Bundle logBundle = new Bundle();
                    String content = log.getLabel();
                    logBundle.putString("msg", content);
                    msg.setData(logBundle);
                    break;
                }
                case 2008: {
                    StatusRecord status = (StatusRecord) event;
                    msg.what = 16;
                    msg.arg1 = status.getCode();
                    msg.obj = status.getDetail();
                    Bundle bundle = new Bundle();
                    String content = status.getMessage();
                    bundle.putString("msg", content);
                    msg.setData(bundle);
                    break;
                }
                // The video size is stored before case 14 is posted, so notifyVideoStreamChanged
                // below and any later 999 message use the new width and height.
                case 4000: {
                    Metrics metrics = (Metrics) event;
                    Map<String, Integer> remoteMap = new HashMap<String, Integer>();
                    remoteMap.put("rotation", metrics.getQuality());
                    remoteMap.put("fps", metrics.getFps());
                    remoteMap.put("bitrate", metrics.getBitrate());
                    remoteMap.put("width", metrics.getWidth());
                    remoteMap.put("height", metrics.getHeight());
                    videoWidth = metrics.getWidth();
                    videoHeight = metrics.getHeight();
                    msg.what = 14;
                    msg.obj = new JSONObject(remoteMap).toString();
                    eventHandler.sendMessage(msg);
                    // For tcp, the stream format is refreshed and a 204 stats message is built
                    // from the metrics themselves, rather than from the byte-rate estimate in
                    // computeStats.
                    if (!"tcp".equals(mProtocolType)) {
                        return;
                    } else {
                        notifyVideoStreamChanged();
                        msg = eventHandler.obtainMessage();
                        msg.what = 204;
                        msg.obj = buildStatsJson(
                                metrics.getBitrate(), metrics.getFps(),
                                metrics.getWidth(), metrics.getHeight());
                        eventHandler.sendMessage(msg);
                        return;
                    }
                }
                case 4001: {
                    AuthToken authToken = (AuthToken) event;
                    msg.what = 18;
                    msg.obj = authToken.getToken();
                    break;
                }
                case 4003: {
                    StatusUpdate update = (StatusUpdate) event;
                    msg.what = 20;
                    msg.arg1 = update.getValue();
                    String content = update.getLabel();
                    msg.obj = content;
                    break;
                }
                // Flags go in arg1 and the channel id in arg2, matching the order case 11 passes
                // to the listener.
                case 4005: {
                    ChannelInfo channelInfo = (ChannelInfo) event;
                    msg.what = 11;
                    msg.arg1 = channelInfo.flags();
                    msg.arg2 = channelInfo.channelId();
                    break;
                }
                // The frame's type, checksum and size fields become the type, state and samplerate
                // keys that case 12 reads.
                case 4006: {
                    Frame audioInfo = (Frame) event;
                    Map<String, Integer> remoteMap = new HashMap<String, Integer>();
                    remoteMap.put("type", audioInfo.type());
                    remoteMap.put("state", audioInfo.checksum());
                    remoteMap.put("samplerate", audioInfo.size());
                    msg.what = 12;
                    msg.obj = new JSONObject(remoteMap).toString();
                    break;
                }
                // The meta length, timestamp, sequence and priority become the type, state, width
                // and height keys that case 13 reads.
                case 4007: {
                    MessageMeta meta = (MessageMeta) event;
                    Map<String, Integer> remoteMap = new HashMap<String, Integer>();
                    remoteMap.put("type", meta.length());
                    remoteMap.put("state", meta.timestamp());
                    remoteMap.put("width", meta.sequence());
                    remoteMap.put("height", meta.priority());
                    msg.what = 13;
                    msg.obj = new JSONObject(remoteMap).toString();
                    break;
                }
                default:
                    return;
            }
            eventHandler.sendMessage(msg);
        }

        // Action 1099 becomes the error case 3, and 2009 becomes a heartbeat delay (case 22). A
        // non-numeric 2009 payload makes Integer.parseInt throw out of this callback without
        // posting anything.
        @Override
        public void onText(int action, String content) {
            Message msg = eventHandler.obtainMessage();
            switch (action) {
                case 1099: {
                    msg.what = 3;
                    msg.arg1 = 60501099;
                    msg.obj = "推流服务异常，连接断开[1099]";
                    break;
                }
                case 2009: {
                    msg.what = 22;
                    int delay = Integer.parseInt(content);
                    msg.arg2 = delay;
                    // Kept so that stats JSON from buildStatsJson and computeStats carries the
                    // latest heartbeat delay.
                    netDelay = delay;
                    break;
                }
                default:
                    return;
            }
            eventHandler.sendMessage(msg);
        }

        // Binary frames are used only for the exact protocol "tcp". Action 4009 is video and 4010
        // is audio; any other action is ignored.
        @Override
        public void onBinary(int action, byte[] data) {
            switch (action) {
                case 4009: {
                    if (!"tcp".equals(mProtocolType)) {
                        return;
                    }
                    // The stats are computed from every video frame, including ones too short to
                    // queue, and a result is posted only when at least one whole second has
                    // passed.
                    String status = computeStats(data);
                    if (status != null) {
                        Message msg = eventHandler.obtainMessage();
                        msg.what = 204;
                        msg.obj = status;
                        eventHandler.sendMessage(msg);
                    }
                    if (videoQueue == null) {
                        videoQueue = new ConcurrentLinkedQueue();
                    }
                    // Frames of 24 bytes or less are not queued. Once the queue holds more than
                    // 1024 entries its head is polled, so the 1025th offer drops the oldest frame.
                    if (data.length > 24) {
                        byte[] frame = data;
                        DecoderInputBuffer buffer = new DecoderInputBuffer(frame);
                        videoQueue.offer(buffer);
                    }
                    if (videoQueue.size() > 1024) {
                        videoQueue.poll();
                    }
                    break;
                }
                case 4010: {
                    if (!"tcp".equals(mProtocolType)) {
                        return;
                    }
                    if (audioQueue == null) {
                        audioQueue = new ConcurrentLinkedQueue();
                    }
                    // Audio frames of 20 bytes or less are skipped, and the queue is capped at
                    // 1024 in the same way as video.
                    if (data.length > 20) {
                        byte[] frame = data;
                        DecoderInputBuffer buffer = new DecoderInputBuffer(frame);
                        audioQueue.offer(buffer);
                    }
                    if (audioQueue.size() > 1024) {
                        audioQueue.poll();
                    }
                    // Until the stream supplies its own format, the first queued audio frame
                    // publishes the defaults: type 2, 48000 Hz, 2 channels.
                    if (audioReady) {
                        audioReady = false;
                        // 加载默认采样率和声道数
                        sendAudioFormat(2, 48000, 2);
                    }
                    break;
                }
            }
        }

        // Each socket error becomes error case 3 with the code in arg1 and no message text.
        @Override
        public void onError(int code) {
            Message msg = eventHandler.obtainMessage();
            msg.what = 3;
            msg.arg1 = code;
            eventHandler.sendMessage(msg);
        }
    };


    /**
     * The tcp stats from computeStats report these fixed dimensions instead of the decoded size.
     */
    private int defaultWidth = 720;
    private int defaultHeight = 1280;
    /**
     * -1 until the first heartbeat delay arrives through onText action 2009.
     */
    private int netDelay = -1;

    /**
     * Builds stats JSON from known metrics; lastDelayTime is the time of the call, not the time
     * the delay was measured. For example, bitrate 2048, fps 30 and 1280x720 give those four
     * values plus netDelay.
     */
    private String buildStatsJson(int bitrate, int fps, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("width", width);
            json.put("height", height);
            json.put("fps", fps);
            json.put("bitrate", bitrate);
            json.put("netDelay", netDelay);
            json.put("lastDelayTime", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Adds each frame to a running byte count and, once the window reaches at least one whole
     * second, returns kbps and resets the window; otherwise it returns null.
     */
    private String computeStats(byte[] data) {
        receivedBytes += data.length;
        long now = System.currentTimeMillis();
        // Integer division makes anything under 1000 ms count as 0, so nothing is emitted until a
        // full second has passed; for example, 2345 ms counts as 2 s.
        long elapsedTime = (now - statsStartTime) / 1000;
        if (elapsedTime > 0) {
            // Bits per millisecond equals kilobits per second; for example, 250000 bytes over 2 s
            // gives 250000 * 8 / 2000 = 1000 kbps.
            double x = (double) receivedBytes * 8 / (elapsedTime * 1000); // Kbps
            JSONObject json = new JSONObject();
            try {
                json.put("width", defaultWidth);
                json.put("height", defaultHeight);
                json.put("fps", fps); // client decode fps.
                json.put("bitrate", (int) x);
                json.put("netDelay", netDelay);
                json.put("lastDelayTime", System.currentTimeMillis());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // broadcast every seconds.
            String content = json.toString();
            // The window restarts only when a result is returned, so the bytes of the frame that
            // closes a window are counted in that window.
            receivedBytes = 0;
            statsStartTime = System.currentTimeMillis();
            return content;
        } else {
            return null;
        }
    }

    /**
     * Static, so it is shared by every instance; it is created on the first prepareConnect and
     * released and cleared by release.
     */
    private static StatsInfo statsInfo;

    private void sendAudioFormat(int type, int sampleRate, int channelCount) {
        // Rates outside 8000 to 96000 Hz and channel counts other than 1 or 2 are rejected with a
        // log line, and no format is set.
        if (sampleRate < 8000 || sampleRate > 96000 || channelCount <= 0
                || channelCount > 2) {
            SmartLog.i(TAG, "id:" + id + ", onAudioStreamChanged, sampleRate("
                    + sampleRate + ") or channelCount(" + channelCount + ") invalid");
            return;
        }
        int sr = 4;
        for (int i = 0; i < OPUS_SAMPLE_RATES.length; i++) {
            if (OPUS_SAMPLE_RATES[i] == sampleRate) {
                sr = i;
                break;
            }
        }
        byte[] xProfile = new byte[2];
        xProfile[0] = (byte) ((((type + 1) << 3) | (sr >> 1)) & 0xFF);
        xProfile[1] = (byte) ((byte) ((sr << 7) & 0x80) | (channelCount << 3));
        List<byte[]> auxCsdList = new ArrayList<>(1);
        auxCsdList.add(xProfile);
        // The listener is notified only after the new Opus format is stored, so it reads the
        // updated format.
        setAudioFormat(MediaFormats.createAudioFormat("audio/opus",
                channelCount, sampleRate, type, null));
        if (mOnAudioStreamChangedListener != null) {
            mOnAudioStreamChangedListener.onAudioStreamChanged(this);
        }
    }



    /**
     * Static because the counters live in the global SdkStatRecorder; it is called on connect and
     * on start.
     */
    private static void resetCounters() {
        SdkStatRecorder.setFrameCount(0);
        SdkStatRecorder.setDropCount(0);
        SdkStatRecorder.setTotalBytes(0L);
        SdkStatRecorder.setDecodeTime(0L);
        SdkStatRecorder.setStartTime(0L);
    }

    /**
     * Publishes the tcp video format for the current videoWidth and videoHeight, detects a codec
     * change, posts the size, and notifies the stream listener with a rotation and the new
     * dimensions.
     */
    private void notifyVideoStreamChanged() {
        SmartLog.i(TAG, "id:" + id + ", onVideoStreamChanged, videoWidth("
                + videoWidth + ") or videoHeight(" + videoHeight + ") invalid");
        // Sizes outside 1 to 65535 in either dimension stop here, before any state or listener is
        // touched.
        if (videoWidth <= 0 || 65535 < videoWidth
                || videoHeight <= 0 || 65535 < videoHeight) {
            return;
        }
        SdkStatRecorder.setWidth(videoWidth);
        SdkStatRecorder.setHeight(videoHeight);
        //使用H264硬解
        videoMimeType = "video/avc";
        if (baseInfo != null) baseInfo.setDecodeType("H264HardDecode");
        if (isChangeVideoDecodeType) {
            TrackingUtils.trackDecodeTypeChanged(baseInfo, true);
            isChangeVideoDecodeType = false;
        }

        // isNewCreate is true only when a different codec was already recorded, so the first
        // format after construction reports false.
        boolean isNewCreate = false;
        if (!(videoMimeType.equals(currentCodec))) {
            if (!TextUtils.isEmpty(currentCodec)) isNewCreate = true;
            currentCodec = videoMimeType;
            if (internalListener != null) {
                internalListener.onCodecChanged(currentCodec);
            }
        }

        setTcpVideoFormat(VideoFormats.VideoFormatFactory
                .createVideoFormat(videoMimeType, videoWidth, videoHeight, 0.0F, null));
        if (null != eventHandler) {
            Message msgOut = eventHandler.obtainMessage();
            msgOut.what = 999;
            msgOut.arg1 = videoWidth;
            msgOut.arg2 = videoHeight;
            eventHandler.sendMessage(msgOut);
        }
        // Landscape streams, where width is greater than height, use rotation 1; square or
        // portrait streams use the current screen orientation.
        int rotation = 1;
        if (videoWidth <= videoHeight) {
            rotation = PlayUtils.getScreenOrientation();
        }

        if (mOnVideoStreamChangedListener != null) {
            SmartLog.d(20,
                    "nativeOnVideoStreamChanged videoWidth: "
                            + videoWidth + ", videoHeight: "
                            + videoHeight);
            mOnVideoStreamChangedListener.onVideoStateChanged(this, rotation);
        }
        if (mOnVideoStreamChangedListener != null) {
            mOnVideoStreamChangedListener.onVideoStreamChanged(this,
                    videoWidth, videoHeight, isNewCreate);
        }
    }

    /**
     * Records bitrate, fps and quality in the global stats before forwarding the request, and
     * returns whatever the socket client returns.
     */
    public int setVideoLevel(int width, int height, int videoQuality, int bitrate, int fps) {
        SmartLog.d(TAG, "setVideoLevel: width=" + width + ", height= " + height + ",videoQuality=" + videoQuality + ",bitrate=" + bitrate + ",fps=" + fps);
        synchronized (lock) {
            SdkStatRecorder.setBitrate(bitrate);
            SdkStatRecorder.setFps(fps);
            SdkStatRecorder.setVideoQuality(videoQuality);
            return socketClient.setVideoLevel(width, height, videoQuality, bitrate, fps);
        }
    }

    /**
     * Delegates to setVideoLevel; the type and index arguments are not forwarded.
     */
    public int setVideoLevelFull(int type, int index, int width, int height, int videoQuality,
                                 int bitrate, int fps) {
        return setVideoLevel(width, height, videoQuality, bitrate, fps);
    }

    /**
     * Forwards the play parameters under the lock; extraData is also logged.
     */
    public int setPlayParams(int encodeType, int width, int height, int fps,
                             int bitrate, int playMode, String sessionId, String extraData) {
        synchronized (lock) {
            Log.d(TAG, "set_PlayParams extraData : " + extraData);
            return socketClient.setPlayParams(encodeType, width, height, fps, bitrate,
                    playMode, sessionId, extraData);
        }
    }

    /**
     * Returns the error code from ConnectParams without connecting when it is nonzero. Otherwise
     * it picks the address and protocol, connects, and on success derives and sends the play
     * parameters; the result of setPlayParams becomes the return value.
     */
    public int prepareConnect(ConnectParams connectParams, String sessionId, int streamEncrypt,
                              int sWssLevel, ConnectParams.VideoLevel pad, int reConnectNum) {
        int result = -1;
        int exResult = connectParams.getErrorCode();
        if (exResult != 0) {
            return exResult;
        }
        connectMode = streamEncrypt;
        if (null == statsInfo) {
            statsInfo = new StatsInfo(commonStates.getSessionState());
        }
        statsInfo.setToken(connectParams.getToken());
        statsInfo.setGameId(String.valueOf(connectParams.getGameId()));
        statsInfo.setRoomId(connectParams.getRoomId());
        statsInfo.setDeviceId(connectParams.getDeviceId());

        String ip = connectParams.getHost();
        int port = connectParams.getPort();

        // "tcp" is the default. tcpP2P switches to the P2P tcp address, and to the name "tcpP2P",
        // only when the first P2pInfo has a non-empty tcp host and a positive port; otherwise it
        // stays "tcp", still with connect type 1.
        mProtocolType = "tcp";
        boolean isConnectP2P = "tcpP2P".equals(connectParams.getProtocol());
        int connectType;
        P2pInfo p2pInfo_tcp = null;
        if (isConnectP2P) {
            P2pInfo[] p2pInfoArray_tcp = connectParams.getP2pInfos();
            if (p2pInfoArray_tcp != null && p2pInfoArray_tcp.length > 0) {
                p2pInfo_tcp = p2pInfoArray_tcp[0];
                if (null != p2pInfo_tcp && !TextUtils.isEmpty(p2pInfo_tcp.tcpHost) && p2pInfo_tcp.tcpPort > 0) {
                    ip = p2pInfo_tcp.tcpHost;
                    port = p2pInfo_tcp.tcpPort;
                    mProtocolType = "tcpP2P";
                }
            }
            connectType = 1;
        } else if ("p2p".equals(connectParams.getProtocol())) {
            P2pInfo[] p2pInfoArray = connectParams.getP2pInfos();
            P2pInfo p2pInfo = null;
            if (p2pInfoArray != null && p2pInfoArray.length > 0) {
                p2pInfo = p2pInfoArray[0];
                if (null != p2pInfo && p2pInfo.p2pEnabled && !TextUtils.isEmpty(p2pInfo.p2pHost)
                        && p2pInfo.p2pPort > 0) {
                    ip = p2pInfo.p2pHost;
                    port = p2pInfo.p2pPort;
                }
            }
            sWssLevel = !mUseWs ? 1 : 0;
            connectMode = 3;
            mProtocolType = "p2p";
            connectType = 1;
        } else {
            // Gateway connections use the gateway address and mode 4. Both gw and plain tcp use
            // connect type 2.
            if ("gw".equals(connectParams.getProtocol())) {
                ip = connectParams.getGatewayHost();
                port = connectParams.getGatewayPort();
                sWssLevel = !mUseWs ? 1 : 0;
                connectMode = 4;
                mProtocolType = "gw";
            }
            connectType = 2;
        }

        SdkStatRecorder.setProtocol(mProtocolType);
        int state = 0;
        if (null != commonStates) {
            state = commonStates.getConnectState();
        }
        String gmId = connectParams.getGameId();
        String sessionRoomId = connectParams.getRoomId();
        String token = connectParams.getToken();
        // The SDK version string "2.1.1", SDK type 2 and an empty reconnect type are fixed for
        // every connection made here.
        result = connectWebSocket(ip, port, sWssLevel, gmId, state, sessionRoomId, token,
                "2.1.1", 2,
                reConnectNum, "",
                connectType);
        if (result == 0) {
            int defWidh = connectParams.getWidth();
            int defHeight = connectParams.getHeight();
            int defRate = connectParams.getBitrate();
            int defRelay = connectParams.getLevel();
            int defQFactor = connectParams.getFps();
            connectParams.getSensorMode();
            connectParams.getMirrorMode();
            String defParam = connectParams.getToken();
            connectParams.getVideoParam();
            boolean hardwareEncode = connectParams.getEncodeType() == 1;
            VideoLevel[] configs = connectParams.getVideoLevels();
            // The first video level, when present, replaces the default width, height and bitrate;
            // fps and level keep their ConnectParams values.
            if (configs != null && configs.length > 0 && configs[0] != null) {
                defWidh = configs[0].width;
                defHeight = configs[0].height;
                defRate = configs[0].bitrate;
            }
            // Outside debug builds, a non-null pad overrides level, size, fps and bitrate, taking
            // precedence over the first video level.
            boolean overridden = !DebugConfig.isDebug() && pad != null;
            if (overridden) {
                defRelay = pad.level;
                defWidh = pad.width;
                defHeight = pad.height;
                defQFactor = pad.fps;
                defRate = pad.bitrate;
            }
            // Quality level 1 restores the plain ConnectParams values, undoing both overrides
            // above; the encode type is also read again.
            if (1 == this.qualityLevel) {
                defRelay = connectParams.getLevel();
                defWidh = connectParams.getWidth();
                defHeight = connectParams.getHeight();
                defQFactor = connectParams.getFps();
                connectParams.getSensorMode();
                defRate = connectParams.getBitrate();
                connectParams.getMirrorMode();
                connectParams.getVideoParam();
                hardwareEncode = connectParams.getEncodeType() == 1;
                connectParams.getQualityFactor();
            }
            SdkStatRecorder.setWidth(defWidh);
            SdkStatRecorder.setHeight(defHeight);
            SdkStatRecorder.setFps(defQFactor);
            SdkStatRecorder.setBitrate(defRate);

            // The base info is refreshed from the tracking data and filled in only when a base
            // info object already exists.
            if (baseInfo != null) {
                baseInfo = sdkTrackingData.getBaseInfo();
                baseInfo.setSessionId(sessionId);
                baseInfo.setToken(defParam);
                baseInfo.setLevel((long) defRelay);
                baseInfo.setResolution(defWidh + "x" + defHeight);
                baseInfo.setFps(defQFactor);
                baseInfo.setBitrate(defRate);
                baseInfo.setRoomId(connectParams.getRoomId());
                baseInfo.setProtocol(mProtocolType);
            }
            // An encode type of 1 means hardware encoding, which selects play mode 3; anything
            // else selects 1.
            int playMode = hardwareEncode ? 3 : 1;
            result = setPlayParams(DebugConfig.getInt("com.matrix.play.SharedSdkParams",
                    "keyEncodeType"),
                    defWidh, defHeight, defQFactor, defRate, playMode,
                    sessionId,
                    "");
            packConfigBuffer(connectParams.getVideoLevels());
            // Gateway control info is sent only for mode 4, after the play parameters.
            if (connectMode == 4) {
                setGateWayControlInfo(connectParams.getControlId(), connectParams.getControlInfo());
            }
        }
        return result;
    }


    /**
     * Connects under the lock and also records the address it actually uses in statsInfo and the
     * global stats. The connectMode parameter here is the connect type from prepareConnect and
     * hides the field of the same name.
     */
    public int connectWebSocket(String ip, int port, int sWssLevel, String gmId, int state,
                                String sessionRoomId, String token,
                                String sdkVer, int sdkTyp, int reConnectNum,
                                String reType, int connectMode) {
        synchronized (lock) {
            String host = null;
            int realPort = 0;
            // The passed address is used unless both override fields are set; for example,
            // ipAddress set with port 0 still uses the passed address.
            if (ipAddress == null || this.port <= 0) {
                host = ip;
                realPort = port;
            } else {// 如果修正了地址，后面收集打点数据，需要是真实修正后的 ip和port
                host = ipAddress;
                realPort = this.port;
            }
            if (statsInfo != null) statsInfo.setAddress(host + ":" + realPort);
            SdkStatRecorder.setConnectInfo(token, sessionRoomId, host, realPort, gmId, state);
            String url = "";
            if (1 == sWssLevel) {
                url = "wss://" + host + ":" + realPort;
            } else {
                url = "ws://" + host + ":" + realPort;
            }
            return socketClient.connect(url, token, sessionRoomId, reType, sdkVer, sdkTyp, reConnectNum, connectMode);
        }
    }

    @Override
    public int getId() {
        int result = 0;
        synchronized (lock) {
            result = id;
        }
        return result;
    }

    @Override
    public long getRef() {
        return ref;
    }

    /**
     * For each non-null level, sets chargeBitrate to 150 and chargeFps to 100 in the caller's
     * array and writes 11 native-order ints. Null entries leave their slots unwritten, and the
     * method returns -1.
     */
    @Deprecated
    public int packConfigBuffer(ConnectParams.VideoLevel[] configs) {
        synchronized (lock) {
            if (configs != null) {
                int allCount = configs.length;
                // Eleven 4-byte ints per level; for example, 3 levels allocate 3 * 11 * 4 = 132
                // bytes.
                ByteBuffer buffer = ByteBuffer.allocate(allCount * 11 * 4);
                buffer.order(ByteOrder.nativeOrder());
                for (int i = 0; i < configs.length; ++i) {
                    if (configs[i] != null) {
                        configs[i].chargeBitrate = 150;
                        configs[i].chargeFps = 100;

                        buffer.putInt(configs[i].getWidth());
                        buffer.putInt(configs[i].getMode());
                        buffer.putInt(configs[i].getFps());
                        buffer.putInt(configs[i].getBitrate());
                        buffer.putInt(configs[i].getBitrate());
                        buffer.putInt(configs[i].getLevel());
                        buffer.putInt(configs[i].getHeight());
                        buffer.putInt(configs[i].getMinBitrate());
                        buffer.putInt(configs[i].getMaxBitrate());
                        buffer.putInt(configs[i].getChargeBitrate());
                        buffer.putInt(configs[i].chargeFps);
                    }
                }
            }
            return -1;
        }

    }

    public void setStreamPaused(int paused) {
        synchronized (lock) {

        }
    }

    /**
     * Action codes from onTouchEvent: 0 down, 1 up, 2 move and 4 scroll. The listener receives the
     * socket result, or -2 when the session does not allow control.
     */
    public void sendTouch(int eventAction, int ptCount, int[] xCoordinate, int[] yCoordinate,
                          float[] weight, int[] touchId, MotionEvent event) {
        int ret = -1;
        Log.d(TAG, "Smart_sendTouchEvent:ret==mEventHandler " + eventHandler);
        // When control is not allowed, the refusal is reported through the owner's listener and
        // nothing is sent to the device.
        if (commonStates != null && !commonStates.isControllable()) {
            if (null != eventHandler && null != EventHandler.getOwner(eventHandler)) {
                EventHandler.getOwner(eventHandler).listener.onTouchResult(-2, ptCount, xCoordinate, yCoordinate,
                        weight, touchId, event);
            }
            Log.e(TAG, "sendTouchEvent:ret== " + "不允许控制");
            return;
        }

        synchronized (lock) {
            ret = socketClient.sendTouch(eventAction, ptCount, xCoordinate, yCoordinate);
        }

        if (null != eventHandler && null != EventHandler.getOwner(eventHandler)) {
            listener.onTouchResult(ret, ptCount, xCoordinate, yCoordinate,
                    weight, touchId, event);
        }
    }

    /**
     * With main true the message goes to the main-thread handler, otherwise to the event handler;
     * it is silently dropped when the chosen handler is null, for example main messages after
     * stop.
     */
    public void postMessage(boolean main, Message msg) {
        if (main) {
            if (mainHandler != null) {
                mainHandler.sendMessage(msg);
            }
        } else {
            if (eventHandler != null) eventHandler.sendMessage(msg);
        }
    }

    /**
     * Same routing and null handling as postMessage, with a delay in milliseconds.
     */
    public void postMessageDelayed(boolean main, Message msg, long delayMillis) {
        if (main) {
            if (mainHandler != null) {
                mainHandler.sendMessageDelayed(msg, delayMillis);
            }
        } else {
            if (eventHandler != null) {
                eventHandler.sendMessageDelayed(msg, delayMillis);
            }
        }
    }

    @Override
    public int aAVTransReq(int enable) {
        int result = -1;
        synchronized (lock) {
            result = socketClient.sendAvTransReq(enable);
        }
        return result;
    }

    /**
     * Preset 1 is 1080x1920 at 60 fps and 8192; preset 2 is 720x1280 at 30 fps and 4096; preset 3
     * is 720x1280 at 30 fps and 1024; any other value keeps 720x1280 at 30 fps and 2048. Quality
     * is 1 in every case.
     */
    @Deprecated
    public int setResolutionPreset(int preview) {
        int resWidth = 720;
        int resHeight = 1280;
        int resQuality = 1;
        int resBitrate = 2 * 1024;
        int resFps = 30;
        switch (preview) {
            case 2:
                resBitrate = 4 * 1024;
                break;
            case 3:
                resBitrate = 1024;
                break;
            // Case 1 falls into default, which only breaks, so its assignments are kept.
            case 1:
                resWidth = 1080;
                resHeight = 1920;
                resFps = 60;
                resBitrate = 8 * 1024;
            default:
                break;
        }
        return setVideoLevel(resWidth, resHeight, resQuality, resBitrate, resFps);
    }

    /**
     * Sends a single header: csd0 followed directly by csd1. For example, 20 and 8 bytes give one
     * 28-byte array; both arrays must be non-null.
     */
    @Override
    public int sendVideoHead(int type, int state, int extra, byte[] csd0, byte[] csd1) {
        int result = -1;
        synchronized (lock) {
            byte[] r = new byte[csd0.length + csd1.length];
            System.arraycopy(csd0, 0, r, 0, csd0.length);
            System.arraycopy(csd1, 0, r, csd0.length, csd1.length);
            result = socketClient.sendVideoHead(type, state, extra, r);
        }
        return result;
    }

    @Override
    public int sendString(String content) {
        int ret = -1;
        synchronized (lock) {
            ret = socketClient.sendString(content);
        }
        return ret;
    }

    /**
     * Sends msg to targetServer; reqType is not forwarded.
     */
    @Override
    public int sendTransparentMsgReq(int reqType, String targetServer, String msg) {
        int ret = -1;
        synchronized (lock) {
            ret = socketClient.sendTransMsg(targetServer, msg);
        }
        return ret;
    }

    /**
     * A response is sent as a transparent message with an empty target; the response and error
     * types are not forwarded.
     */
    @Override
    public int sendTransparentMsgRes(int resType, int errType, String msg) {
        int ret = -1;
        synchronized (lock) {
            ret = socketClient.sendTransMsg("", msg);
        }
        return ret;
    }

    /**
     * Returns 1 and gives the caller the queued frame's data array without copying; returns -1 for
     * a null buffer, a queue not yet created, or an empty queue.
     */
    @Override
    public int popVideoFrame(DecoderInputBuffer buffer, int i) {
        synchronized (lock) {
            if (null == buffer || videoQueue == null) {
                return -1;
            }
            DecoderInputBuffer frame = null;
            if (videoQueue != null && videoQueue.size() > 0) {
                frame = videoQueue.poll();
            }
            if (frame != null) {
                buffer.data = frame.data;
                return 1;
            }
            return -1;
        }
    }

    /**
     * Takes one queued Opus packet and decodes it to PCM. Returns -1 for a null buffer, an empty
     * queue or any decode exception; the polled frame is lost in that case.
     */
    @Override
    public int popAudioFrame(DecoderInputBuffer buffer, int i) {
        synchronized (lock) {
            if (null == buffer) {
                return -1;
            }
            if (audioQueue == null || audioQueue.size() <= 0) {
                return -1;
            }
            DecoderInputBuffer frame = audioQueue.poll();
            if (frame != null) {
                try {
                    // The PCM buffer is the sample count times 2 times 2 bytes; for example, 960
                    // samples allocate 3840 bytes.
                    int pcmBuffSize = OpusUtils
                            .getSampleCount(opusDecoder, frame.data, 0, frame.data.length);
                    // alloc and init pcmBuff
                    byte[] pcmData = new byte[pcmBuffSize * 2 * 2];
                    opusDecoder.decode(frame.data, 0, frame.data.length, pcmData,
                            0, pcmBuffSize, false);
                    buffer.data = pcmData;
                    return 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    return -1;
                }
            }
            return -1;
        }
    }

    /**
     * Forwards the audio header parameters to the device under the lock.
     */
    @Override
    public int sendAudioHead(int type, int state, int extra) {
        int result = -1;
        synchronized (lock) {
            result = socketClient.sendAudioHead(type, state, extra);
        }
        return result;
    }

    @Override
    public int screenSharing(int enable) {
        int result = -1;
        synchronized (lock) {

        }
        return result;
    }

    /**
     * Returns -5 without sending when control is not allowed. Each key restarts the foreground
     * no-operation timer, and the code is sent as a string, with action 1 meaning pressed.
     */
    @Override
    public int sendKeyEvent(int keyAction, int keyCode) {
        int ret = -1;
        if (commonStates != null && !commonStates.isControllable()) {
            return -5;
        }
        final int action = keyAction;
        final int code = keyCode;
        synchronized (lock) {
            SmartLog.i(TAG, "action : " + action + ", scanCode : " + code);
            resetTime(true);
            ret = socketClient.sendKey(String.valueOf(code), action == 1);
        }
        return ret;
    }

    @Override
    public int sendVideo(int type, byte[] content) {
        int result = -1;
        synchronized (lock) {
            result = socketClient.sendVideo(content);
        }
        return result;
    }

    @Override
    public int sendAudio(int type, byte[] content) {
        int ret = -1;
        synchronized (lock) {
            ret = socketClient.sendAudio(content);
        }
        return ret;
    }

    @Override
    public int sendCopy(String copy) {
        int ret = -1;
        synchronized (lock) {
            ret = socketClient.sendCopy(copy);
        }
        return ret;
    }

    @Override
    public int sendInputLocation(float longitude, float latitude, float altitude,
                                 float floor, float horizontalaccuracy,
                                 float verticalaccuracy, float speed,
                                 float direction, String timestamp) {
        int ret = -1;
        synchronized (lock) {
            SmartLog.i(TAG, String.format("input location:longitude:%s,latitude:%s,altitude:%s,floor:%s,"
                            + "horizontalaccuracy:%s,verticalaccuracy:%s,speed:%s,direction:%s,timestamp:%s",
                    longitude, latitude, altitude, floor,
                    horizontalaccuracy, verticalaccuracy, speed, direction, timestamp));
            ret = socketClient.sendLocation(longitude, latitude, altitude, floor,
                    horizontalaccuracy, verticalaccuracy, speed, direction);
        }
        return ret;
    }

    /**
     * The payload is Base64-encoded with flags 0 (Base64.DEFAULT) and sent as the message body,
     * with msgName as the target.
     */
    @Override
    public int sendTransparentMsgReq(int reqType, byte[] data, String msgName) {
        int ret = -1;
        synchronized (lock) {
            String fileName = android.util.Base64.encodeToString(data, 0);
            ret = socketClient.sendTransMsg(msgName, fileName);
        }
        return ret;
    }

    /**
     * Forwards sensor values without taking the lock, unlike the other senders.
     */
    @Override
    public int writeSensor(int sensorType, float x, float y, float z) {
        return socketClient
                .sendSensor(sensorType, x, y, z);
    }

    /**
     * The socket client takes the candidate first, then mid and line index, with a fixed trailing
     * 1.
     */
    @Override
    public void sendWebrtcCandidate(String mid, int mlineindex, String candidate) {
        synchronized (lock) {
            socketClient.sendWebrtcCandidate(candidate, mid, mlineindex, 1);
        }
    }

    @Override
    public void sendWebrtcSdp(String sdp) {
        synchronized (lock) {
            socketClient.sendWebrtcSdp(sdp);
        }
    }

    /**
     * Keeps the base class id and the local id, which getId reads under the lock, in step.
     */
    @Override
    public void setId(int id) {
        super.setId(id);
        synchronized (lock) {
            this.id = id;
        }
    }

    /**
     * Setting isErrCodeReport first stops case 3 from raising another disconnect until start
     * clears it; the internal listener receives the code before the public listener.
     */
    @Override
    public void handleDisconnect(int code, String msg) {
        isErrCodeReport = true;
        if (internalListener != null) {
            internalListener.onErrorCode(code);
        }
        if (listener != null) {
            listener.onDisconnected(false, code, msg);
        }
    }

    @Override
    public void onReconnect(int state, int reconnectNum) {
        if (listener != null) {
            listener.onReconnecting(state, reconnectNum);
        }
    }

    /**
     * Seconds are converted to milliseconds; for example, 300 becomes 300000. When both values are
     * 0 or less, no timeout handler is created, so resetTime does nothing.
     */
    @Override
    public void setNoOpsTimeOut(long foreGround, long background) {
        foregroundTimeOut = foreGround * 1000;
        backgroundTimeOut = background * 1000;
        SmartLog.d(14, "setNoOpsTimeOut mForeGroundTimeOut: " + foregroundTimeOut + ", mBackgroundTimeOut: mBackgroundTimeOut" + backgroundTimeOut);

        if (foregroundTimeOut > 0 || backgroundTimeOut > 0) {

            // The new handler runs on the data source's handler thread and is handed to
            // MessageSender.sendEmptyMessage with what 0, which case 0 below uses to create the
            // timers.
            MessageSender.sendEmptyMessage(timeoutHandler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    SmartLog.d(14, "msg.what: " + msg.what + ", msg.obj： " + msg.obj
                            + ", mForeGroundCountDownTimer: " + foregroundTimer
                            + ", mBackgroundCountDownTimer: " + backgroundTimer);
                    switch (msg.what) {
                        // Creates only the timers whose timeout is positive; both tick once a
                        // second, and none is started until a focus message arrives.
                        case 0:
                            // create the timers: type 2 = foreground, type 1 = background
                            if (foregroundTimeOut > 0) {
                                foregroundTimer = new NoOpsTimer(2, foregroundTimeOut,
                                        1000L);
                            }
                            if (backgroundTimeOut > 0) {
                                backgroundTimer = new NoOpsTimer(1, backgroundTimeOut,
                                        1000L);
                            }
                            break;
                        case 1:
                            // obj tells whether the app is in the foreground
                            if (((boolean) msg.obj)) {
                                // Cancelling before start restarts the foreground countdown from
                                // its full length on every interaction.
                                if (foregroundTimer != null) {
                                    foregroundTimer.cancel();
                                    foregroundTimer.start();
                                }
                                if (backgroundTimer != null) backgroundTimer.cancel();
                            } else {
                                // Going to the background stops the foreground countdown and
                                // restarts the background countdown from its full length.
                                if (foregroundTimer != null) foregroundTimer.cancel();
                                if (backgroundTimer != null) {
                                    backgroundTimer.cancel();
                                    backgroundTimer.start();
                                }
                            }
                            break;
                    }
                }
            }, 0);
        }
    }

    /**
     * Every touch restarts the foreground no-operation timer, then Android actions are mapped to
     * device action codes. The log line reads index 0 of the coordinate arrays, so they must not
     * be empty.
     */
    @Override
    public void onTouchEvent(int eventAction, int ptCount, int[] xCoordinate, int[] yCoordinate,
                             float[] weight, int[] touchId, MotionEvent event) {
        resetTime(true);
        SmartLog.d(16, "eventAction: " + eventAction + ", x: "
                + xCoordinate[0] + ", y: " + yCoordinate[0]);
        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                //手指按下
                sendTouch(0, ptCount, xCoordinate, yCoordinate,
                        weight, touchId, event);
                break;
            // Handled only at quality level 0 or 2. The lifted pointer's slot, chosen by pointer
            // id and only when that id is below ptCount, is set to -1, and the whole set is sent
            // as an up event.
            case MotionEvent.ACTION_POINTER_UP:
                    if (qualityLevel == 0
                            || qualityLevel == 2) {
                        int tch = event.getPointerId(event.getActionIndex());
                        if (tch >= 0 && tch < ptCount) {
                            xCoordinate[tch] = -1;
                            yCoordinate[tch] = -1;
                            weight[tch] = -1;
                        }
                        sendTouch(1, ptCount, xCoordinate, yCoordinate,
                                weight, touchId, event);
                    }
                break;
            // Every slot is marked -1, so the device sees all pointers lifted at once.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //手指抬起
                for (int i = 0; i < ptCount; i++) {
                    xCoordinate[i] = -1;
                    yCoordinate[i] = -1;
                    weight[i] = -1;
                }
                sendTouch(1, ptCount, xCoordinate, yCoordinate,
                        weight, touchId, event);
                break;
            case MotionEvent.ACTION_MOVE:
                //手指移动
                sendTouch(2, ptCount, xCoordinate, yCoordinate,
                        weight, touchId, event);
                break;

            // Scroll reuses the weight array for the step and count, so it needs at least two
            // entries. The direction index (2 for a negative vertical axis value, otherwise 3) is
            // passed in place of the pointer count.
            case MotionEvent.ACTION_SCROLL:
                weight[0] = PlayUtils.getScrollStep();
                weight[1] = PlayUtils.getScrollNum();

                int axis = (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0) ? 2 : 3;

                SmartLog.d(16, "ACTION_SCROLL step: " + weight[0] + ", num: " + weight[1] + ", index: " + axis);
                sendTouch(4, axis, xCoordinate, yCoordinate,
                        weight, touchId, event);
            break;
            // Hover movement in mouse mode is only logged; nothing is sent to the device.
            case MotionEvent.ACTION_HOVER_MOVE:
                if (PlayUtils.isMouseMode()) {
                    synchronized (lock) {
                        SmartLog.d(16, "mouse move x: " + xCoordinate[0] + ", y: " + yCoordinate[0]);
                    }
                }
                break;
        }
    }


    @Override
    @Deprecated
    public int setSessionId(String id) {
        return socketClient.setSessionId(id);
    }

    @Override
    public void setReconnectable(final boolean reconnect) {
        synchronized (lock) {
            socketClient.setReconnectable(reconnect);
        }
    }

    /**
     * Reconnects only when the source has been started; -3 is returned in both cases.
     */
    @Override
    public int reStart() {
        synchronized (lock) {
            if (started) {
                started = true;
                socketClient.reconnect();
            }
            return -3;
        }
    }

    /**
     * Posts a focus message (what 1) to the timeout handler; true restarts the foreground timer
     * and false the background one.
     */
    @Override
    public void resetTime(boolean focus) {
        SmartLog.d(14, "resetTime isResume: " + focus + ", mTimeOutHandler: " + timeoutHandler);
        if (timeoutHandler != null) {
            Message msg = timeoutHandler.obtainMessage();
            msg.what = 1;
            msg.obj = focus;
            timeoutHandler.sendMessage(msg);
        }
    }

    /**
     * Counts decodes only for the exact protocol "tcp", where case 22 turns the count into fps;
     * the decodeTime value is only logged.
     */
    @Override
    @Deprecated
    public void collectDecodeTime(int decodeTime) {
        SmartLog.i("SmartDataSource-logger", "collectDecodeTime " + decodeTime);
        if ("tcp".equals(mProtocolType)) {
            synchronized (decodeTimes) {
                decodeTimes = decodeTimes + 1; // client decode fps.
            }
        }
    }

    @Override
    @Deprecated
    public void collectVideoRenderer() {

    }

    /**
     * Because statsInfo is static, releasing one instance also clears the stats object used by any
     * other instance.
     */
    @Override
    public void release() {
        super.release();

        if (statsInfo != null) {
            statsInfo.release();
            statsInfo = null;
        }
    }

    /**
     * Sends a press (1) followed by a release (2) of the same key and returns the release result;
     * requestHome and requestMenu do the same with their own codes.
     */
    @Override
    public int requestBack() {
        sendKeyEvent(1, 158);
        return sendKeyEvent(2, 158);
    }

    @Override
    public int requestHome() {
        sendKeyEvent(1, 172);
        return sendKeyEvent(2, 172);
    }

    @Override
    public int requestMenu() {
        sendKeyEvent(1, 139);
        return sendKeyEvent(2, 139);
    }

    @Override
    public int requestReconnect() {
        SmartLog.i("requestReconnect!");
        return socketClient.reconnect();
    }

    /**
     * Clears global counters, restarts the foreground timer and re-enables error reporting before
     * returning the device status.
     */
    @Override
    public int start() {
        synchronized (lock) {
            resetCounters();
            resetTime(true);
            started = true;
            isErrCodeReport = false;
            return socketClient.getStatus();
        }
    }

    @Override
    public void stop() {
        synchronized (lock) {
            started = false;
            SmartLog.ex("hard decode stop stack: ", new Exception("stop track"));
            // Pending WebRTC creation messages are removed, and later main-thread posts are
            // dropped because the handler becomes null.
            if (mainHandler != null) {
                mainHandler.removeMessages(10001);
                mainHandler = null;
            }
            if (timeoutHandler != null) {
                timeoutHandler.removeCallbacksAndMessages(null);
                timeoutHandler = null;
            }
            // The socket client is reset only after the timeout handler has been cleared, so no
            // focus message can restart a timer during teardown.
            socketClient.reset();
            if (null != backgroundTimer) {
                backgroundTimer.cancel();
                backgroundTimer = null;
            }

            if (null != foregroundTimer) {
                foregroundTimer.cancel();
                foregroundTimer = null;
            }
            // Quitting the thread also ends eventHandler's looper, so later sends to it are not
            // delivered; the handler object itself stays set.
            if (handlerThread != null) {
                handlerThread.quit();
                handlerThread = null;
            }
            if (null != eventHandler) {
                eventHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Countdown with a one-second tick; type 1 is the background timer and type 2 the foreground
     * timer, and the type becomes the exit code when it expires.
     */
    public final class NoOpsTimer extends CountDownTimer {
        private int timerType = 0;

        public NoOpsTimer(int type, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            timerType = type;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            SmartLog.d(14, "MyCountDownTimer onTick mType: " + timerType + ", millisUntilFinished: " + millisUntilFinished);
        }

        /**
         * Runs only when a listener is set. The data source is stopped first, then, if the session
         * is still open, the exit code is set to the timer type and the listener receives that
         * type and the timeout in milliseconds.
         */
        @Override
        public void onFinish() {
            if (listener != null) {
                long time = foregroundTimeOut;
                // type 1 is the background timer
                if (timerType == 1) time = backgroundTimeOut;
                SmartLog.d(14, "MyCountDownTimer onFinish mType: " + timerType + ", milliSecond: " + time);
                SmartDataSource.this.stop();

                if (null != commonStates && !commonStates.isClosed()) {
                    commonStates.setExitCode(timerType);
                    listener.onNoOpsTimeout(timerType, time);
                }
            }
        }
    }
}
