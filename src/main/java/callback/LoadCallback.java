package callback;

import android.view.MotionEvent;

/**
 * The host's view of an SDK-plus session: load, init and connection results, stream events and
 * instance switching. Every event is a no-op here; hosts override the ones they need.
 */
public abstract class LoadCallback {

    /**
     * Failure events are no-ops too, so a host that overrides none of onLoadFail, onInitFail and
     * onConnectFail hears nothing of a failure.
     */
    public void onLoadFail(int code, String msg) {
    }

    public void onInitSuccess() {
    }

    public void onInitFail(int code, String msg) {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFail(int code, String msg) {
    }

    public void onDisconnect(int code) {
    }

    public void onReconnect(int code) {
    }

    public void onStop() {
    }

    public void onFirstFrame(int width, int height) {
    }

    public void onPhoneRotation(int rotation) {
    }

    public void onChangeResolution(int width, int height) {
    }

    public void onRequestPermission(String permission) {
    }

    public void onOutCopy(String content) {
    }

    public void onInfo(String info) {
    }

    public void onTransMsg(String service, String message) {
    }

    public void onSendTransMsgRes(String msg) {
    }

    public void onTouch(int action, int actionCount, int[] x, int[] y, float[] pressures, int metaState, int buttonState, MotionEvent motionEvent, long timestamp) {
    }

    public void onSensor(int sensorType, int status) {
    }

    public void onDelayTime(int delayTime) {
    }

    public void onCloudNotify(int code, String reason) {
    }

    public void onChangingInstance() {
    }

    public void onChangeInstanceSuccess() {
    }

    public void onChangeInstanceFail(int code, String msg) {
    }
}
