package com.smart.socket.message;

import com.google.flatbuffers.Table;
import com.smart.log.SmartLog;
import com.smart.socket.WSClient;
import com.smart.socket.device.CommandBuilder;
import com.smart.socket.device.DeviceApi;
import com.smart.socket.error.ProtocolError;
import com.smart.socket.error.ProtocolException;
import com.smart.socket.schema.AuthToken;
import com.smart.socket.schema.ChannelInfo;
import com.smart.socket.schema.ConnectResponse;
import com.smart.socket.schema.EventRecord;
import com.smart.socket.schema.Frame;
import com.smart.socket.schema.MessageMeta;
import com.smart.socket.schema.Metrics;
import com.smart.socket.schema.Record;
import com.smart.socket.schema.SessionConfig;
import com.smart.socket.schema.StatusRecord;
import com.smart.socket.schema.StatusUpdate;

import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 推流服务的 WebSocket 驱动: 请求经 CommandBuilder 编码后用 WSClient 发出; 收到的帧
 * ([int 类型][int 长度][内容], 大端) 按类型解析后交给 MessageListener.
 * 连上时发 1000 打开会话并回报 onStatus(0); 意外断开且允许重连时最多重连 3 次,
 * 重连成功回报 onStatus(第几次), 都失败则回报 onError.
 */
public class WebSocketDriver extends DeviceApi {
    private static final String TAG = "WebSocketDriver";
    /**
     * Tries per lost connection, 2 s apart.
     */
    private static final int MAX_RECONNECT = 3;
    private static final long HEARTBEAT_MS = 3000;
    /**
     * Frame types for outgoing audio and video data built by buildData.
     */
    private static final int TYPE_AUDIO_DATA = 3011;
    private static final int TYPE_VIDEO_DATA = 3013;

    private final CommandBuilder builder;
    /**
     * volatile because the WebSocket callbacks, the reconnect thread and the heartbeat timer read
     * these without a common lock.
     */
    private volatile MessageListener callback;
    private volatile boolean reconnectable = true;
    private volatile boolean closing = false;
    private volatile boolean reconnecting = false;
    private volatile int reconnectCount = 0;
    private volatile boolean connected = false;
    private Timer heartbeat;

    private String token = "";
    private String room = "";
    private String reType = "";
    private String sdkVer = "";
    private int sdkType;
    private int reconnectNum;
    private int connectMode;
    private String sessionId = "";
    private byte[] playParams;

    public WebSocketDriver(CommandBuilder builder) {
        this.builder = builder;
    }

    private final WSClient.MessageCallback wsCallback = new WSClient.MessageCallback() {
        @Override
        public void onOpen2(ServerHandshake handshakedata) {
            connected = true;
            // Sent on every open, reconnects included, before any other frame.
            WSClient.Send(builder.buildBarcode(token, room, reType, reconnectNum, connectMode, sdkVer, sdkType));
            // Read before reconnecting is cleared: 0 on the first open, else the attempts counted
            // since connect(), e.g. 2 if the second try succeeded.
            int status = reconnecting ? reconnectCount : 0;
            // Only a reconnect replays the stored play parameters, so the session resumes with the
            // same settings.
            if (reconnecting && playParams != null) {
                WSClient.Send(playParams);
            }
            reconnecting = false;
            MessageListener l = callback;
            if (l != null) {
                l.onStatus(status);
            }
        }

        @Override
        public void onText(String message) {
            SmartLog.d(TAG, "text frame ignored: " + message);
        }

        @Override
        public void onBinary(ByteBuffer message) {
            dispatch(message);
        }

        @Override
        public void onClosed(int code, String reason, boolean remote) {
            lost(ProtocolError.WS_SERVICE_STATE_ERR.getCode());
        }

        @Override
        public void onError2(Exception ex) {
            lost(ProtocolError.WS_NETWORK_STATE_ERR.getCode());
        }
    };

    private void dispatch(ByteBuffer message) {
        MessageListener l = callback;
        // duplicate() leaves the caller's buffer position untouched; the header is read
        // big-endian.
        ByteBuffer bb = message.duplicate().order(ByteOrder.BIG_ENDIAN);
        // Frames shorter than the 8-byte header are dropped, as is everything while no listener is
        // set.
        if (l == null || bb.remaining() < 8) {
            return;
        }
        int type = bb.getInt();
        // The declared length is capped at what is present: header 100 with 60 bytes left gives a
        // 60-byte payload.
        int length = Math.min(bb.getInt(), bb.remaining());
        byte[] payload = new byte[length];
        bb.get(payload);
        switch (type) {
            case 4009:
            case 4010:
                l.onBinary(type, payload);
                return;
            case 1099:
            case 2009:
                // Text types are decoded as UTF-8 and trimmed before delivery.
                l.onText(type, new String(payload, StandardCharsets.UTF_8).trim());
                return;
            default:
                break;
        }
        Table table = parse(type, ByteBuffer.wrap(payload));
        // 1007 is delivered even when no table was parsed; other unparsed types are only logged.
        if (table != null || type == 1007) {
            l.onMessage(type, table);
        } else {
            SmartLog.d(TAG, "unknown message type " + type);
        }
    }

    private static Table parse(int type, ByteBuffer bb) {
        // Fewer than 4 bytes can't hold a FlatBuffers root offset.
        if (bb.remaining() < 4) {
            return null;
        }
        switch (type) {
            case 1003: return SessionConfig.getRootAsSessionConfig(bb);
            case 1005: return ConnectResponse.getRootAs(bb);
            case 1008: return Record.getRootAsRecord(bb);
            case 2007: return EventRecord.getRootAsEvent(bb);
            case 2008: return StatusRecord.getRootAsStatus(bb);
            case 4000: return Metrics.getRootAs(bb);
            case 4001: return AuthToken.getRootAs(bb);
            case 4003: return StatusUpdate.getRootAs(bb);
            case 4005: return ChannelInfo.getRootAsChannelInfo(bb);
            case 4006: return Frame.getRootAsFrame(bb);
            case 4007: return MessageMeta.getRootAsMessageMeta(bb);
            default: return null;
        }
    }

    /**
     * 连接断开 (非 reset 引起): 允许重连时在新线程里重连, 否则报错.
     */
    private synchronized void lost(final int code) {
        boolean wasConnected = connected;
        connected = false;
        // Only the first loss of a live connection acts: a close following an error, and losses
        // during reset or reconnecting, are ignored.
        if (closing || reconnecting || !wasConnected) {
            return;
        }
        if (!reconnectable) {
            report(code);
            return;
        }
        // Set before the thread starts so losses reported meanwhile are ignored.
        reconnecting = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stops early once reset sets closing.
                for (int i = 0; i < MAX_RECONNECT && !closing; i++) {
                    reconnectCount++;
                    if (WSClient.ReConnect()) {
                        // A successful ReConnect leaves reconnecting for onOpen2 to clear and
                        // report.
                        return;
                    }
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                // Reached only when every try failed or the sleep was interrupted; after reset no
                // error is reported.
                reconnecting = false;
                if (!closing) {
                    report(code);
                }
            }
        }, "WebSocketDriver-reconnect").start();
    }

    private void report(int code) {
        MessageListener l = callback;
        if (l != null) {
            l.onError(code);
        }
    }

    private int send(byte[] frame) {
        // While disconnected or reconnecting frames are dropped with -1, not queued.
        if (frame == null || !connected) {
            return -1;
        }
        WSClient.Send(frame);
        return 0;
    }

    @Override
    public int connect(String url, String token, String room, String reType, String sdkVer, int sdkType, int reconnectNum, int connectMode) {
        this.token = token == null ? "" : token;
        this.room = room == null ? "" : room;
        this.reType = reType == null ? "" : reType;
        this.sdkVer = sdkVer == null ? "" : sdkVer;
        this.sdkType = sdkType;
        this.reconnectNum = reconnectNum;
        this.connectMode = connectMode;
        // Per-connection state is reset so an earlier session's count or play parameters don't
        // leak into this one.
        closing = false;
        reconnecting = false;
        reconnectCount = 0;
        playParams = null;
        try {
            // Fails unless onOpen2 has already set connected by the time Connect returns.
            if (!WSClient.Connect(new URI(url), wsCallback) || !connected) {
                return ProtocolError.WS_NETWORK_STATE_ERR.getCode();
            }
        } catch (Exception e) {
            SmartLog.ex("ws connect " + url, e);
            return ProtocolError.WS_NETWORK_STATE_ERR.getCode();
        }
        // The heartbeat starts only after a successful connect.
        startHeartbeat();
        return 0;
    }

    /**
     * 1002 播放参数: 编码类型, 宽, 高, 帧率, 码率, 播放模式 (1 或 3 硬编), 后两个 int 为 0,
     * 然后是会话 id, 附加数据, SDK 版本.
     */
    @Override
    public int setPlayParams(int encodeType, int width, int height, int fps, int bitrate, int playMode, String sessionId, String extraData) {
        this.sessionId = sessionId == null ? "" : sessionId;
        // Stored before sending so it is replayed after a reconnect even if this send returns -1.
        playParams = builder.buildLabel(encodeType, width, height, fps, bitrate, playMode, 0, 0,
                this.sessionId, extraData == null ? "" : extraData, sdkVer);
        return send(playParams);
    }

    private synchronized void startHeartbeat() {
        // At most one timer; a later connect keeps the one already running.
        if (heartbeat != null) {
            return;
        }
        // A daemon timer, so it never keeps the process alive by itself.
        heartbeat = new Timer("WebSocketDriver-heartbeat", true);
        heartbeat.schedule(new TimerTask() {
            @Override
            public void run() {
                // Every 3 s after a 3 s delay; beats while disconnected are dropped by send.
                send(builder.buildNumber(System.currentTimeMillis(), room));
            }
        }, HEARTBEAT_MS, HEARTBEAT_MS);
    }

    private synchronized void stopHeartbeat() {
        if (heartbeat != null) {
            heartbeat.cancel();
            heartbeat = null;
        }
    }

    @Override
    public int reconnect() {
        if (connected) {
            return 0;
        }
        // Counted and marked like a loss-triggered retry, so onOpen2 reports a nonzero status and
        // replays the play parameters.
        reconnectCount++;
        reconnecting = true;
        return WSClient.ReConnect() ? 0 : -1;
    }

    @Override
    public int getStatus() {
        return connected ? 0 : -1;
    }

    @Override
    public void reset() {
        // closing is set first so the close callback caused by Release is ignored and a running
        // reconnect loop stops.
        closing = true;
        stopHeartbeat();
        WSClient.Release();
        connected = false;
    }

    @Override
    public void setCallback(MessageListener callback) {
        this.callback = callback;
    }

    @Override
    public void setReconnectable(boolean reconnectable) {
        this.reconnectable = reconnectable;
    }

    @Override
    public int sendWebrtcSdp(String sdp) {
        return send(builder.buildQuery(sdp, sessionId));
    }

    @Override
    public int sendCopy(String text) {
        return send(builder.buildCommand(text, "", sessionId));
    }

    @Override
    public int setSessionId(String sessionId) {
        // Used by later sends; the stored play parameters keep the id they were built with.
        this.sessionId = sessionId == null ? "" : sessionId;
        return 0;
    }

    @Override
    public int sendAudio(byte[] data) {
        return send(builder.buildData(TYPE_AUDIO_DATA, data));
    }

    @Override
    public int sendAvTransReq(int enable) {
        return send(builder.buildFlags(enable != 0, true, sessionId));
    }

    @Override
    public int setupPage(String printmode, String mediatype, String commandmode, String printorg, String xresolution, int width, int doublebuffer, int compress) {
        return -1;
    }

    @Override
    public int sendWebrtcCandidate(String candidate, String sdpMid, int sdpMLineIndex, int y) {
        return send(builder.buildRegion(candidate, sdpMid, sdpMLineIndex, y, sessionId));
    }

    @Override
    public int setVideoLevel(int width, int height, int quality, int bitrate, int fps) {
        return send(builder.buildBox(bitrate, fps, width, height, String.valueOf(quality)));
    }

    @Override
    public int sendTouch(int action, int count, int[] x, int[] y) {
        return send(builder.buildPolyline(action, count, x, y, sessionId));
    }

    @Override
    public int drawBarcode(int pixel, int nchar, int type, int width, int height, int angle, String barcode, String output) {
        return -1;
    }

    @Override
    public int sendVideoHead(int type, int state, int extra, byte[] csd) {
        return send(builder.buildBitmap(type, state, extra, csd));
    }

    @Override
    public int sendLocation(float longitude, float latitude, float altitude, float floor, float horizontalAccuracy, float verticalAccuracy, float speed, float direction) {
        // The time field is the current time in milliseconds as text, taken at send time.
        return send(builder.buildQuad(longitude, latitude, altitude, floor, horizontalAccuracy, verticalAccuracy, speed, direction, String.valueOf(System.currentTimeMillis())));
    }

    @Override
    public int sendVideo(byte[] data) {
        return send(builder.buildData(TYPE_VIDEO_DATA, data));
    }

    @Override
    public int sendTransMsg(String service, String msg) {
        return send(builder.buildParam(service == null ? "" : service, msg == null ? "" : msg));
    }

    @Override
    public int sendSensor(int sensorType, float x, float y, float z) {
        return send(builder.buildPenParam(sensorType, x, y, z, ""));
    }

    @Override
    public int sendAudioHead(int type, int state, int extra) {
        return send(builder.buildPosition(type, state, extra));
    }

    @Override
    public int sendRemoveRequest(String name) {
        return send(builder.buildRemove(room, token));
    }

    @Override
    public int sendKey(String keyCode, boolean down) {
        try {
            return send(builder.buildOption(keyCode, down, sessionId));
        } catch (ProtocolException e) {
            // buildOption may reject the key with a ProtocolException; its code is returned
            // instead of -1.
            return e.getCode();
        }
    }

    @Override
    public int sendString(String string) {
        String text = string == null ? "" : string;
        // The length is the UTF-16 char count, not the byte count: "中" counts 1 but takes 3 UTF-8
        // bytes.
        return send(builder.buildText(0, text, text.length(), sessionId));
    }
}
