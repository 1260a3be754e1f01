/*
 * Software-decoding player that ties a SmartDataSource and a DisplaySurface to a native player and
 * turns native events into callbacks on a Handler thread. The data source and display must be set
 * before start(), since both setters are ignored once started; start, stop, release and the
 * setters all serialize on lock. Events posted through postEventFromNative are queued on
 * EventHandler and dropped while not started. An audio change from the data source goes through
 * AudioStreamChangedRelay and lazily creates the AudioHandler, which stop and release tear down
 * along with pending messages.
 */
package com.smart.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.smart.base.RotationUtils;
import com.smart.base.stat.SdkEventReporter;
import sdk.core.message.MessageSender;
import com.smart.log.SmartLog;

/**
 * Description:播放器
 */
public class SdkPlayerSoftImpl extends SdkPlayer implements SdkViewDisplay.OnScreenRotationChangedListener {
    private static final String TAG = "SdkPlayerSoftImpl-j";
    /**
     * Message codes: 10 is posted by the relay, while 200, 201 and 300 are handled as first frame,
     * video size change and decoder failure.
     */
    private static final int PLAYER_AUDIOSTREAM_CHANGED = 10;
    private EventHandler mEventHandler = null;
    private AudioHandler audioHandler = null;

    private static final int YSPLAYER_ON_FIRSTFRAME = 200;
    private static final int YSPLAYER_ON_VIDEOSIZE_CHANGED = 201;
    private static final int YSPLAYER_ON_DECODER_FAILED = 300;

    private native void native_new();

    private native int native_start();
    private native void native_stop();
    private native int native_get_id();
    private native void native_release();
    private long mNativeContext = 0;
    /**
     * One relay per player, registered on every data source accepted by setDataSource.
     */
    private AudioStreamChangedRelay mOnAVStreamChangedListener = new AudioStreamChangedRelay();

    public SdkPlayerSoftImpl(Context context) {

        synchronized (lock) {
            Looper looper;
            // Events go to the constructing thread's Looper if it has one, otherwise to the main
            // Looper. With neither, mEventHandler stays null and every event is dropped.
            if ((looper = Looper.myLooper()) != null) {
                mEventHandler = new EventHandler(this, looper);
            } else if ((looper = Looper.getMainLooper()) != null) {
                mEventHandler = new EventHandler(this, looper);
            } else {
                mEventHandler = null;
            }

            mActivity = context;

            // The native player must exist before native_get_id can return the id that tags logs
            // and is handed to the data source and display.
            native_new();
            mId = native_get_id();
            SmartLog.i(TAG, "id:" + mId + ", new SdkPlayerSoftImpl");
        }
    }
    /**
     * Posts the event as a Message on the player's handler, so callbacks run on its Looper thread
     * rather than the posting thread. Nothing is sent when the reference or the handler is null.
     */
    private static void postEventFromNative(Object softNativesoft_ref, int what,
                                            int arg1, int arg2, Object obj) {

        SdkPlayerSoftImpl player = (SdkPlayerSoftImpl) softNativesoft_ref;
        if (player != null) {
            if (player.mEventHandler != null) {

                Message message = player.mEventHandler.obtainMessage(what, arg1, arg2, obj);
                player.mEventHandler.sendMessage(message);
            }
        }
    }

    public static class EventHandler extends Handler {
        private SdkPlayerSoftImpl player;

        public EventHandler(SdkPlayerSoftImpl mp, Looper looper) {
            super(looper);
            player = mp;
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages still queued after stop() are discarded here, because started is already
            // false.
            if (!player.started) {
                return;
            }
                switch (msg.what) {
                    case YSPLAYER_ON_FIRSTFRAME:
                        if (player.mSurfaceView != null)
                            player.mSurfaceView.isVideoSizeChanged(msg.arg1, msg.arg2);
                        if (player.mOnVideoSizeChangedListener != null) {
                            // The first frame is marked and forwarded only when a size listener is
                            // set; without one, neither PlayStats nor the internal listener hears
                            // of it.
                            PlayStats.markFirstFrame(true);
                            player.mOnVideoSizeChangedListener.onFirstFrame(player, msg.arg1, msg.arg2);
                            // Both mDataSource and its internalListener are null-checked before
                            // the first frame event is forwarded.
                            if (player.mDataSource != null && player.mDataSource.internalListener != null)
                                player.mDataSource.internalListener.onEvent("firstVideoStream", "first frame");
                        }
                        break;
                    case YSPLAYER_ON_VIDEOSIZE_CHANGED:
                        if (player.mSurfaceView != null)
                            player.mSurfaceView.isVideoSizeChanged(msg.arg1, msg.arg2);
                        if (player.mOnVideoSizeChangedListener != null) {
                            player.mOnVideoSizeChangedListener.onVideoSizeChanged(player, msg.arg1, msg.arg2);
                        }
                        break;
                    case PLAYER_AUDIOSTREAM_CHANGED:
                        SmartLog.i(TAG, "id:" + player.mId + ", PLAYER_AUDIOSTREAM_CHANGED");
                        // Created once, on the first audio change, and bound to the current data
                        // source. Later changes reuse it until stop or release clears it.
                        if (player.audioHandler == null) {
                            player.audioHandler = new AudioHandler();
                            player.audioHandler.setId(player.mId) ;
                            player.audioHandler.setDataSource(player.mDataSource);
                        }

                        break;
                    case YSPLAYER_ON_DECODER_FAILED:
                        // Without an error listener, the failure is neither reported nor
                        // forwarded.
                        if (player.mOnPlayerErrorListener != null) {
                            // A non-String obj leaves the message null, and the error code alone
                            // is reported.
                            String msgStr = null;
                            if (msg.obj instanceof String) {
                                msgStr = (String)msg.obj;
                            }

                            // 上报
                            SdkEventReporter.report(msg.arg1, msgStr);

                            player.mOnPlayerErrorListener.onPlayerError(player, msg.arg1, msgStr);
                        }
                        break;
                    default:
                        super.handleMessage(msg);
                        break;
                }

        }
    }

    @Override
    public void release(final boolean isFully) {
        synchronized (lock) {

            // The native side is released first, then audio. Pending messages are cancelled before
            // the source and surface go, so no queued event touches them afterwards.
            native_release();
            if (audioHandler != null) {
                audioHandler.release();
                audioHandler = null;
            }
            MessageSender.cancelAll(mEventHandler, null);
            if (mDataSource != null) {
                mDataSource.release();
                mDataSource = null;
            }
            if (mSurfaceView != null) {
                mSurfaceView.release(isFully);
                // A partial release keeps the surface object so it can be attached again; a full
                // release drops it.
                if (isFully) {
                    mSurfaceView = null;
                }
            }

            mActivity = null;
            SmartLog.i(TAG, "id:" + mId + ", release.");
        }
    }

    @Override
    public void release() {
        release(true);
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        synchronized (lock) {
            // Ignored after start, and a null source is ignored. The source must be a
            // SmartDataSource, or the cast throws ClassCastException.
            if (!started) {
                if (dataSource != null) {
                    mDataSource = (SmartDataSource)dataSource;
                    mDataSource.setId(mId);
                    mDataSource.setOnAudioStreamChangedListener(mOnAVStreamChangedListener);
                }
            }
        }
    }

    @Override
    public void setDisplay(DisplaySurface surfaceDisplay) {
        synchronized (lock) {
            if (!started) {
                if (surfaceDisplay != null &&
                        surfaceDisplay.attach(1, mId)) {
                    mSurfaceView = surfaceDisplay;
                    mSurfaceView.init(1, mId);
                    return ;
                }

                SmartLog.e(TAG, "id:" + mId + ", Display is null, attach fail");
            }
        }
    }

    @Override
    public int start() {
        synchronized (lock) {
            // Repeated calls return 0, and -5 means the source or display is missing.
            if (started) {
                return 0;
            }

            if (mDataSource == null || mSurfaceView == null) {
                return -5;
            }
            SmartLog.i(TAG, "id:" + mId + ", start");
              // The codec name is reported before native_start, so the listener learns it even if
              // starting fails.
              if (mDataSource != null) {
                  if (mDataSource.internalListener != null) {
                       String mime = "video/avc";
                      mDataSource.internalListener.onCodecSelected(mime);
                  }
              }
            int result = native_start();
            if (mDataSource instanceof SmartDataSource) {
                mDataSource.resetTime(true);
            }

            if (mSurfaceView != null) {
                // Key input is routed to the data source only while started; stop() clears it.
                mSurfaceView.setKeyEventHandler(mDataSource);
                mSurfaceView.setOnScreenRotationChangedListener(this);
            }
            // started becomes true whatever native_start returned, and that result is passed back
            // to the caller.
            started = true;
            return result;
        }

    }

    @Override
    public void stop() {
        synchronized (lock) {
            if (!started) {
                return;
            }
            if (mSurfaceView != null) {
                mSurfaceView.setKeyEventHandler(null);
            }
            // Logs the call stack of each stop through an Exception that is never thrown.
            SmartLog.ex("soft decode stop stack: ", new Exception("stop track"));
            native_stop();
            if (audioHandler != null) {
                audioHandler.release();
                audioHandler = null;
            }

            MessageSender.cancelAll(mEventHandler, null);

            started = false;
        }
        SmartLog.i(TAG, "id:" + mId + ", stop.");
    }

    @Override
    public void onPhoneRotation(int orientation) {
        if (mActivity != null) {
            // With an activity context, the device rotation is applied unless the states report
            // the view hidden. Without a context, the size listener is told instead.
            if (mDataSource != null && mDataSource.commonStates != null && mDataSource.commonStates.isHidden()) {
                return;
            }
            RotationUtils.applyRotation(mActivity, orientation);
        } else {
            if (mOnVideoSizeChangedListener != null) {
                mOnVideoSizeChangedListener.onRotation(this, orientation);
            }
        }
    }

    @Override
    public void onNoVideoTimeout(int lTimeOut) {
        // A no-video timeout stops playback; the timeout value is not used.
        stop();
    }

    @Override
    public void audioPauseResume(boolean play) {
        super.audioPauseResume(play);
        if (audioHandler != null) {
            // play true resumes the audio and false pauses it.
            if (play) {
                audioHandler.resume();
            } else {
                audioHandler.pause();
            }
        }
    }

    @Override
    public void pause() {
        if (audioHandler != null) {
            audioHandler.pause();
        }
        if (mSurfaceView != null) {
            // false pauses the surface and true in resume() restarts it; audio is handled first in
            // both.
            mSurfaceView.pauseOrResume(false);
        }

    }

    @Override
    public void resume() {
        if (audioHandler != null) {
            audioHandler.resume();
        }
        if (mSurfaceView != null) {
            mSurfaceView.pauseOrResume(true);
        }

    }

    @Override
    public DisplaySurface detachDisplay() {
        // The size is reset to 0 by 0 and the display is detached. mSurfaceView still holds the
        // reference, so the returned surface can be attached elsewhere while this player keeps it.
        if (mSurfaceView != null) {
            mSurfaceView.resetVideoSize(0, 0);
            mSurfaceView.detach(mId);
        }
        SmartLog.i(TAG, "id:" + mId + ", detachDisplay.");
        return mSurfaceView;
    }

    public class AudioStreamChangedRelay implements DataSource.AudioStreamChangedListener {
        @Override
        public void onAudioStreamChanged(DataSource dataSource) {

            // Only queues PLAYER_AUDIOSTREAM_CHANGED with a delay of 5, so the AudioHandler is
            // built on the handler thread. The dataSource argument is not used.
            MessageSender.sendDelayed(mEventHandler, PLAYER_AUDIOSTREAM_CHANGED, 5);
        }
    }
}
