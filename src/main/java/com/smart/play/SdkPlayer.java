/*
 * Base class and factory for players: create() returns the soft or hard implementation by decode
 * type, and null for any other value. It holds the state its subclasses share: data source,
 * display, monitor object, started flag, id and listeners. The lifecycle methods here execute
 * throw null, which raises a NullPointerException, so subclasses override the ones they use.
 * audioPauseResume and removeFirstFrameTimeout default to doing nothing.
 */
package com.smart.play;

import android.content.Context;

import com.smart.base.StreamHandle;

public class SdkPlayer extends StreamHandle {
    private static final String TAG = "SdkPlayer-j";
    public static final int DECODE_TYPE_SOFT = 1;
    public static final int DECODE_TYPE_HARD = 2;

    public Context mActivity = null;
    public SmartDataSource mDataSource = null;
    public DisplaySurface mSurfaceView = null;
    /**
     * A zero-length array used as a monitor; HardDecodePlayer synchronizes and waits on it.
     */
    public byte[] lock = new byte[0];
    /**
     * Volatile because the handler thread clears it while stop() polls it from another thread.
     */
    public volatile boolean started = false;
    public int mId = 0;
    public PlayerErrorListener mOnPlayerErrorListener = null;
    public VideoSizeListener mOnVideoSizeChangedListener;
    public HardDecodeErrorListener mOnHardDecodeErrorListener = null;

    public static SdkPlayer create(Context activity, int decodeType) {
        SdkPlayer player = null;
        if (decodeType == DECODE_TYPE_SOFT) {
            player = new SdkPlayerSoftImpl(activity);
        } else if (decodeType == DECODE_TYPE_HARD) {
            player = new HardDecodePlayer(activity);
        }
        return player;
    }

    public void audioPauseResume(boolean play) {
    }

    public int getId() {
        return mId;
    }

    public void release(boolean isActive) {
        throw null;
    }

    public void removeFirstFrameTimeout() {
    }

    public void setDataSource(DataSource source) {
        throw null;
    }

    public int start() {
        throw null;
    }

    public void stop() {
        throw null;
    }

    public void resume() {
        throw null;
    }

    public void pause() {
        throw null;
    }

    public void release() {
        throw null;
    }

    public void setDisplay(DisplaySurface surface) {
        throw null;
    }

    public DisplaySurface detachDisplay() {
        throw null;
    }

    public DataSource getDataSource() {
        return mDataSource;
    }

    public DisplaySurface getmSurfaceView() {
        return mSurfaceView;
    }


    public void setOnPlayerErrorListener(PlayerErrorListener listener) {
        mOnPlayerErrorListener = listener;
    }

    public void setOnVideoSizeChangedListener(VideoSizeListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    public void setOnHardDecodeErrorListener(HardDecodeErrorListener listener) {
        mOnHardDecodeErrorListener = listener;
    }
}
