/*
 * Defines what a device driver must offer for one remote session: opening, reconnecting and
 * resetting the link, audio and video with their headers, WebRTC signalling, touch, key, sensor
 * and location input, text and service messages, and print page setup. setCallback,
 * setReconnectable and reset return nothing, while every other method returns an int.
 * DeviceProvider supplies a WebSocketDriver as the implementation.
 */
package com.smart.socket.device;

import com.smart.socket.message.MessageListener;

public abstract class DeviceApi {
    public abstract int reconnect();

    public abstract int sendWebrtcSdp(String sdp);

    public abstract int sendCopy(String text);

    public abstract int setSessionId(String sessionId);

    public abstract int sendAudio(byte[] data);

    public abstract int sendAvTransReq(int enable);

    /**
     * Most page settings arrive as strings, while width, doublebuffer and compress are ints.
     */
    public abstract int setupPage(String printmode, String mediatype, String commandmode, String printorg, String xresolution, int width, int doublebuffer, int compress);

    /**
     * candidate, sdpMid and sdpMLineIndex carry the three fields of a WebRTC ICE candidate.
     */
    public abstract int sendWebrtcCandidate(String candidate, String sdpMid, int sdpMLineIndex, int y);

    public abstract int setVideoLevel(int width, int height, int quality, int bitrate, int fps);

    /**
     * The count argument is given apart from the two arrays, so it should match the number of
     * points they hold.
     */
    public abstract int sendTouch(int action, int count, int[] x, int[] y);

    public abstract int drawBarcode(int pixel, int nchar, int type, int width, int height, int angle, String barcode, String output);

    /**
     * Unlike sendAudioHead, this header also carries a byte array.
     */
    public abstract int sendVideoHead(int type, int state, int extra, byte[] csd);

    /**
     * All eight location values, floor included, are floats.
     */
    public abstract int sendLocation(float longitude, float latitude, float altitude, float floor, float horizontalAccuracy, float verticalAccuracy, float speed, float direction);

    public abstract int sendVideo(byte[] data);

    public abstract void setCallback(MessageListener callback);

    public abstract void setReconnectable(boolean reconnectable);

    public abstract int sendTransMsg(String service, String msg);

    public abstract int getStatus();

    public abstract int sendSensor(int sensorType, float x, float y, float z);

    public abstract int sendAudioHead(int type, int state, int extra);

    public abstract int sendRemoveRequest(String name);

    /**
     * The key code is passed as a string, with down telling a press from a release.
     */
    public abstract int sendKey(String keyCode, boolean down);

    public abstract void reset();

    /**
     * Opens the stream session at url; returns 0 once the link is open.
     */
    public abstract int connect(String url, String token, String room, String reType, String sdkVer, int sdkType, int reconnectNum, int connectMode);

    /**
     * Unlike setVideoLevel, this also takes the session id and a free-form extra string.
     */
    public abstract int setPlayParams(int encodeType, int width, int height, int fps, int bitrate, int playMode, String sessionId, String extraData);

    public abstract int sendString(String text);
}
