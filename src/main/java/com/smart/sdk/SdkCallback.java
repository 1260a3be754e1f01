package com.smart.sdk;

import android.view.MotionEvent;

/**
 * SDK 对外回调.
 */
public interface SdkCallback {
    /**
     * No method has a default, so every implementation must handle all of these callbacks.
     */
    void onInitSuccess();

    void onInitFail(int code, String msg);

    void onConnectSuccess();

    void onConnectFail(int code, String msg);

    void onStop();

    void onDisconnect(int code);

    void onReconnect(int code);

    void onFirstFrame(int width, int height);

    void onPhoneRotation(int orientation);

    void onChangeResolution(int width, int height);

    void onRequestPermission(String permission);

    void onOutCopy(String content);

    void onInfo(String info);

    void onTransMsg(String service, String message);

    void onSendTransMsgRes(String msg);

    /**
     * Gives both the per-pointer arrays and the raw MotionEvent, with its own timestamp.
     */
    void onTouch(int action, int actionCount, int[] x, int[] y, float[] pressures, int metaState,
                 int buttonState, MotionEvent motionEvent, long timestamp);

    void onSensor(int sensorType, int status);

    void onDelayTime(int delayTime);

    void onCloudNotify(int code, String reason);
}
