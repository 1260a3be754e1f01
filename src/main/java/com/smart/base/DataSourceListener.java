package com.smart.base;

import android.view.MotionEvent;

import com.smart.play.VideoSizeListener;

import org.json.JSONObject;

/**
 * 数据源与播放器的事件监听. 数据源和播放器用左边的名字通知 (onConnected, onNetDelay ...),
 * 这里把它们转成 SDK 对外的名字 (onConnectSuccess, onDelayTime ...); 使用方只需覆盖后者.
 */
public abstract class DataSourceListener implements VideoSizeListener {

    // ---- 数据源 (SmartDataSource) 的通知 ----

    public void onConnected() {
        // Each source event forwards to exactly one public event. A subclass that overrides the
        // source name instead bypasses that mapping.
        onConnectSuccess();
    }

    public void onChannelStateChanged(int type, int state) {
        onSensor(type, state);
    }

    public void onAvMessage(String msg) {
        onInfo(msg);
    }

    public void onRotationChanged(int rotation) {
        onPhoneRotation(rotation);
    }

    /**
     * 2007 事件记录: 云机剪贴板的内容 (与 sendCopy 发出的 2007 对应).
     */
    public void onEventRecord(int type, String content, String data) {
        // type and data are dropped; only content reaches onOutCopy.
        onOutCopy(content);
    }

    public void onStatusRecord(int code, String content, String data) {
        onCloudNotify(code, content);
    }

    /**
     * 云机透传消息: {"service":"...","msg":...} 拆成服务名与内容, 否则整段作为内容.
     */
    public void onTransparentMessage(String text) {
        // With no "service" key, or text that is not JSON, the service name stays empty and the
        // whole text is the message.
        String service = "";
        String message = text;
        try {
            JSONObject json = new JSONObject(text);
            if (json.has("service")) {
                service = json.optString("service");
                // A nested object is passed on as its JSON text, e.g.
                // {"service":"a","msg":{"k":1}} gives the message {"k":1}. A missing msg gives "".
                Object msg = json.opt("msg");
                message = msg == null ? "" : msg.toString();
            }
        } catch (Exception ignored) {
        }
        // Note the order: type is always 0, then the message, then the service.
        onTransMsg(0, message, service);
    }

    public void onStateInfo(int type, int state) {
        // The state goes out as text, e.g. 3 becomes "3".
        onCloudNotify(type, String.valueOf(state));
    }

    public void onStatusUpdate(int code, String msg) {
        onCloudNotify(code, msg);
    }

    public void onNetDelay(int delay) {
        onDelayTime(delay);
    }

    public void onNetStatus(String status) {
        onInfo(status);
    }

    /**
     * This is the data source's size change. The stream overload below goes to the stream form of
     * onChangeResolution instead.
     */
    public void onVideoSizeChanged(int width, int height) {
        onChangeResolution(width, height);
    }

    public void onOfferError(int code) {
        onError(code);
    }

    public void onTouchResult(int ret, int count, int[] x, int[] y, float[] pressures, int[] states,
                              MotionEvent event) {
        onTouch(ret, count, x, y, pressures, states, event);
    }

    public void onDisconnected(boolean clientByYou, int code, String msg) {
        onDisconnect(clientByYou, code, msg);
    }

    public void onReconnecting(int state, int reconnectNum) {
        // reconnectNum is dropped; only state reaches onReconnect.
        onReconnect(state);
    }

    public void onNoOpsTimeout(int type, long time) {
        onClose(type, time);
    }

    // ---- 播放器的通知 ----

    public void notifyError(boolean clientByYou, int code) {
        // This goes to the two-argument onDisconnect, while onDisconnected uses the three-argument
        // one. A listener must override both to see every disconnect.
        onDisconnect(clientByYou, code);
    }

    /**
     * Left empty for subclasses; onVideoSizeReady is what calls it.
     */
    @Override
    public void onFirstFrame(StreamHandle stream, int width, int height) {
    }

    @Override
    public void onVideoSizeReady(StreamHandle stream, int width, int height) {
        onFirstFrame(stream, width, height);
    }

    @Override
    public void onVideoSizeChanged(StreamHandle stream, int width, int height) {
        onChangeResolution(stream, width, height);
    }

    @Override
    public void onRotation(StreamHandle stream, int rotation) {
        onPhoneRotation(stream, rotation);
    }

    @Override
    public void onError(StreamHandle stream, int errorCode) {
        // msg is always null on this path.
        onError(stream, errorCode, null);
    }

    // ---- SDK 对外的事件, 由使用方覆盖 ----

    public void onConnectSuccess() {
    }

    public void onPhoneRotation(int rotation) {
    }

    public void onPhoneRotation(StreamHandle stream, int rotation) {
    }

    public void onSensor(int type, int state) {
    }

    public void onChangeResolution(int width, int height) {
    }

    public void onChangeResolution(StreamHandle stream, int width, int height) {
    }

    public void onCloudNotify(int type, String msg) {
    }

    public void onDelayTime(int delay) {
    }

    public void onDisconnect(boolean clientByYou, int reason, String msg) {
    }

    public void onDisconnect(boolean clientByYou, int reason) {
    }

    public void onError(StreamHandle stream, int errorCode, String msg) {
    }

    public void onError(int errorCode) {
    }

    public void onInfo(String info) {
    }

    public void onOutCopy(String text) {
    }

    public void onReconnect(int code) {
    }

    public void onRequestPermission(String type) {
    }

    public void onRetry(int protocolMode) {
    }

    public void onSendTransMsgRes(int type, String typeName, String content) {
    }

    public void onTouch(int action, int count, int[] x, int[] y, float[] pressures, int[] states,
                        MotionEvent event) {
    }

    public void onTransMsg(int type, String msg, String service) {
    }

    public void onClose(int closeReason, long closeObj) {
    }
}
