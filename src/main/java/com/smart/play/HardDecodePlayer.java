/*
 * Plays a stream by decoding video in hardware on a dedicated HandlerThread. start() creates the
 * thread and a PlayerHandler, and every event is posted as a Message and handled on that thread:
 * stream changes, decode ticks and the no-video timeout. When the data source reports a video
 * stream, SourceListener posts PLAYER_VIDOESTREAM_START. That handler builds a VideoDecoder bound
 * to the display surface and starts decodeLoop, which pulls frames, paces them by pts and reposts
 * itself. setDataSource and setDisplay only take effect before start(). stop() posts PLAYER_STOP
 * and polls until the handler thread clears started, or until 3 seconds pass.
 */
package com.smart.play;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.smart.base.DataSourceListener;
import com.smart.base.ErrorToast;
import com.smart.base.stat.SdkEventReporter;
import com.smart.log.SmartLog;
import com.smart.videorender.BaseRenderer;
import com.smart.videorender.VideoRenderer;

import sdk.core.decoder.DecodeResult;
import sdk.core.decoder.VideoDecoder;
import sdk.core.decoder.VideoDecoderListener;
import sdk.core.message.MessageSender;
import sdk.core.state.CommonStates;
import sdk.core.stats.StatsTracker;

/**
 * 硬解码播放器
 */
public class HardDecodePlayer extends SdkPlayer {
    private static final String TAG = "SdkPlayerHardImpl-j";

    /**
     * Message codes handled by PlayerHandler. The decode-loop and no-video codes are also passed
     * to MessageSender.remove to cancel ticks that are still pending.
     */
    private static final int PLAYER_STOP = 1;
    private static final int PLAYER_AUDIOSTREAM_CHANGED = 10;
    private static final int PLAYER_VIDOESTREAM_START = 11;
    private static final int PLAYER_VIDOESTREAM_STOP = 12;
    private static final int PLAYER_DECODE_LOOP = 20;
    private static final int PLAYER_CHECK_FIRST_FRAME = 30;
    private static final int PLAYER_CHECK_NO_VIDEO = 40;

    /**
     * Created lazily on the handler thread when the data source reports an audio stream; stopped
     * and cleared in stop().
     */
    private AudioPlayer audioPlayer = null;
    /**
     * Built on PLAYER_VIDOESTREAM_START once a surface exists. Released on
     * PLAYER_VIDOESTREAM_STOP, on a start message whose obj is true, and in stop().
     */
    private VideoDecoder decoder = null;

    /**
     * Receives frames from popVideoFrame. After a non-OK, non-PAUSE decode result, the frame in
     * decodeBuffer is copied back here.
     */
    private DecoderInputBuffer pendingInput = new DecoderInputBuffer(null);
    /**
     * The frame actually handed to the decoder; it keeps its data and timestamps after
     * pendingInput is reset.
     */
    private DecoderInputBuffer decodeBuffer = new DecoderInputBuffer(null);
    private SourceListener sourceListener = new SourceListener();

    private HandlerThread decodeThread = null;
    private Handler handler = null;
    /**
     * True from start() until the first size report. Whichever of onFirstFrame and
     * PLAYER_CHECK_FIRST_FRAME runs first clears it, so onVideoSizeReady fires once per run. Until
     * it is cleared, onVideoSizeChanged is suppressed.
     */
    private boolean firstFramePending = true;
    /**
     * Reset at start() and on each frame fed to the decoder; the no-video check measures elapsed
     * time from here.
     */
    private long startTime = 0;
    /**
     * Pacing state for decodeLoop; -1 means there is no previous frame, so the first frame is not
     * delayed.
     */
    private long lastDiscardPts = -1L;
    private long lastDecodeTime = -1L;
    /**
     * Wall time of the last OK decode. start() and resume() set it to -1, so the first interval
     * after a gap is not recorded.
     */
    private long lastFrameTime = 0;


    /**
     * 播放器对各种事件的处理 Handler
     */
    public class PlayerHandler extends Handler {

        public PlayerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Every message is dropped once started is false, so pending decode ticks end the loop
            // after PLAYER_STOP.
            if (!started) {
                return;
            }

            switch (msg.what) {
                case PLAYER_STOP:
                    // stop() polls this flag, so clearing it on the handler thread ends the
                    // caller's wait.
                    started = false;
                    break;
                case PLAYER_AUDIOSTREAM_CHANGED:
                    SmartLog.i("SdkPlayerHardImpl-j", "id:" + mId + ", PLAYER_AUDIOSTREAM_CHANGED");
                    // Only one audio player is made per run; repeated notifications do nothing.
                    if (audioPlayer == null) {
                        audioPlayer = new AudioPlayer();
                        audioPlayer.setId(mId);
                        audioPlayer.setDataSource(mDataSource);
                    }
                    break;
                case PLAYER_VIDOESTREAM_START:
                    SmartLog.i("SdkPlayerHardImpl-j", "id:" + mId + ", PLAYER_VIDOESTREAM_START");
                    // The decoder can't be bound without a surface, so the message is reposted
                    // every 10 ms with the same width and height until one exists.
                    if (mSurfaceView == null || mSurfaceView.getSurface() == null) {
                        Message newMsg = MessageSender.obtain(handler, PLAYER_VIDOESTREAM_START, msg.arg1, msg.arg2);
                        MessageSender.sendDelayed(
                                handler, newMsg, 10);
                        break;
                    }
                    // A Boolean true in obj, set from isIFrame by onVideoStreamChanged, forces the
                    // current decoder to be released and rebuilt.
                    if (msg.obj != null && msg.obj instanceof Boolean && (boolean) msg.obj) {
                        if (decoder != null) {
                            decoder.release();
                            decoder = null;
                        }
                    }
                    if (decoder == null) {
                        decoder = new VideoDecoder(mDataSource.getTcpVideoFormat(),
                                new VideoDecoderListener() {
                                    @Override
                                    public void onInfo(String info) {
                                        if (mDataSource != null && mDataSource.baseInfo != null && mDataSource.baseInfo.getCallback() != null) {
                                            mDataSource.baseInfo.getCallback().onInfo(info);
                                        }
                                    }

                                    @Override
                                    public void onFirstFrame(int width, int height) {
                                        // 视频解码成功, 此处代表有视频画面
                                        CommonConfig.setFirstVideoFrame(true);
                                        // Only the first callback after start() reports a size.
                                        // The data source's width and height replace the decoder's
                                        // values when a data source is set.
                                        if (firstFramePending) {
                                            firstFramePending = false;
                                            if (mOnVideoSizeChangedListener != null) {
                                                if (mDataSource != null) {
                                                    width = mDataSource.videoWidth;
                                                    height = mDataSource.videoHeight;
                                                }
                                                mOnVideoSizeChangedListener.onVideoSizeReady(HardDecodePlayer.this, width, height);
                                                if (mDataSource != null && mDataSource.internalListener != null) {
                                                    mDataSource.internalListener.onEvent("firstVideoStream", "first frame");
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFormatChanged(MediaFormat format) {
                                        if (mDataSource != null) {
                                            if (mDataSource.baseInfo != null && format != null) {
                                                mDataSource.baseInfo.setFormatInfo(format.toString());
                                            }
                                            CommonStates commonStates = mDataSource.commonStates;
                                            // The format reaches the renderer only when the states
                                            // require rendering and the display is a
                                            // RenderSurface.
                                            if (commonStates != null && commonStates.isVideoRenderNeeded()) {
                                                if (mSurfaceView != null && mSurfaceView instanceof RenderSurface) {
                                                    VideoRenderer renderer = ((RenderSurface) mSurfaceView).getRenderer();
                                                    if (renderer != null) {
                                                        renderer.setFormat(format, SmartDataSource.videoMimeType);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onDecodeTime(int timeMS) {
                                        if (mDataSource != null) {
                                            mDataSource.collectDecodeTime(timeMS);
                                        }
                                    }

                                    @Override
                                    public void onError(int error, Exception e) {
                                        SmartLog.ex("hardDecode error: ", e);
                                        // Error 520004 is logged but not forwarded to the
                                        // hard-decode error listener.
                                        if (mOnHardDecodeErrorListener != null && error != 520004) {
                                            mOnHardDecodeErrorListener.onHardDecodeError(error, e.getMessage());
                                        }
                                    }
                                });
                        // The loop is started only when a new decoder is made, so a start message
                        // that reuses the current decoder does not launch a second loop.
                        decoder.setSurface(mSurfaceView.getSurface());

                        MessageSender.send(handler, PLAYER_DECODE_LOOP);
                    }
                    if (mSurfaceView != null) {
                        // Size changes after the first frame go to onVideoSizeChanged; the initial
                        // size goes through onVideoSizeReady instead.
                        boolean isVideoSizeChanged = mSurfaceView.isVideoSizeChanged(msg.arg1, msg.arg2);
                        if (!firstFramePending && isVideoSizeChanged && mOnVideoSizeChangedListener != null) {
                            mOnVideoSizeChangedListener.onVideoSizeChanged(HardDecodePlayer.this, msg.arg1, msg.arg2);
                        }
                    }
                    break;
                case PLAYER_VIDOESTREAM_STOP:
                    SmartLog.i("SdkPlayerHardImpl-j", "id:" + mId + ", PLAYER_VIDOESTREAM_STOP");

                    if (decoder != null) {
                        decoder.release();
                        decoder = null;
                    }
                    // Removing the pending tick ends the loop, because decodeLoop only continues
                    // by reposting itself.
                    MessageSender.remove(handler, PLAYER_DECODE_LOOP);
                    break;
                case PLAYER_CHECK_FIRST_FRAME:
                    // Reports the size from the data source's video format if no first frame has
                    // been reported yet. It shares the flag with onFirstFrame, so only one of the
                    // two paths reports.
                    if (firstFramePending) {
                        firstFramePending = false;
                        if (mOnVideoSizeChangedListener != null) {
                            com.smart.play.MediaFormat formatInfo = mDataSource.getVideoFormat();
                            CommonConfig.setFirstVideoFrame(true);
                            mOnVideoSizeChangedListener.onVideoSizeReady(HardDecodePlayer.this,
                                    formatInfo.width, formatInfo.height);
                            if (mDataSource != null) {
                                mDataSource.internalListener.onEvent("firstVideoStream", "first frame");
                            }
                        }
                    }
                    break;
                case PLAYER_CHECK_NO_VIDEO:
                    long curTs = System.currentTimeMillis();
                    // Example: a timeout of 10000 ms with startTime last reset 4000 ms ago gives
                    // 4000, which has not expired. The check is then rearmed for the remaining
                    // 6000 ms.
                    long remain = curTs - startTime;
                    long noVideoTimeout = CommonConfig.getNoVideoTimeout();
                    if (remain >= noVideoTimeout &&
                            (mOnVideoSizeChangedListener != null) &&
                            (mOnVideoSizeChangedListener instanceof DataSourceListener)) {
                        DataSourceListener listener = (DataSourceListener) mOnVideoSizeChangedListener;
                        SmartLog.i(TAG, "no video data timeout: " + noVideoTimeout);
                        // The error path runs only when isNoVideoCheck is false and the data
                        // source is not already stopped.
                        if (!CommonConfig.isNoVideoCheck()) {
                            if (mDataSource != null && mDataSource.commonStates != null
                                    && !mDataSource.commonStates.isStopped()) {
                                int errorCode = 60504001;
                                mDataSource.commonStates.setErrorCode(errorCode);
                                int oldCode = 0;
                                if (mDataSource.commonStates.getErrorInfo() != null) {
                                    oldCode = mDataSource.commonStates.getErrorInfo().getCode();
                                }
                                // Reporting and listener notification are skipped when the error
                                // info code is 1; stop() runs either way.
                                if (oldCode != 1) {
                                    SdkEventReporter.report(errorCode);
                                    if (mDataSource != null && mDataSource.internalListener != null) {
                                        mDataSource.internalListener.onError(errorCode);
                                    }
                                    listener.notifyError(false, errorCode);
                                }
                                stop();
                            }
                        }
                        // After a timeout with a DataSourceListener, no further check is
                        // scheduled. If the timeout has passed but the listener is of another
                        // type, neither branch acts and checking stops.
                        break;

                    }
                    // Not yet expired: rearm for the remaining time.
                    if (noVideoTimeout > remain) {
                        remain = noVideoTimeout - remain;
                        if (!CommonConfig.isNoVideoCheck()) {
                            MessageSender.sendDelayed(handler, PLAYER_CHECK_NO_VIDEO, remain);
                        }
                    }
                    break;
                case PLAYER_DECODE_LOOP:
                    HardDecodePlayer.this.decodeLoop();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    /**
     * Runs on the handler thread, handling at most one frame per call, then reposts itself. The
     * delay is 1 ms normally, 200 ms on PAUSE, 10 ms on other non-OK results and 20 ms after an
     * exception. Decoding is skipped while the common states report paused, but the loop keeps
     * ticking.
     */
    private void decodeLoop() {
        if (!started) return;
        int delay = 1;
        SmartDataSource source = mDataSource;
        if (source == null) return;
        int size = source.popVideoFrame(pendingInput, 10);
        if (pendingInput.haveData()) {
            // The data and timestamps are copied, then pendingInput is reset so the next pop
            // starts empty.
            decodeBuffer.copyFrom(pendingInput);

            decodeBuffer.dts = pendingInput.dts;
            decodeBuffer.pts = pendingInput.pts;
            decodeBuffer.discardPts = pendingInput.discardPts;
            decodeBuffer.discardDts = pendingInput.discardDts;
            pendingInput.reset();
        }

        if (size > 0) {
            try {
                if (mDataSource == null || mDataSource.commonStates == null || !mDataSource.commonStates.isPaused()) {
                    if (decodeBuffer != null) {
                        // Pacing: the pts gap from the previous frame, where the reference is
                        // raised to this frame's discardPts if larger, minus the wall time since
                        // the last decode and a 4 ms margin. Example: previous pts 1000, this pts
                        // 1040, 15 ms elapsed gives 1040-1000-15-4 = 21 ms of sleep. Results of 0
                        // or less, or 200 or more, cause no sleep.
                        if (lastDiscardPts > 0 && lastDecodeTime > 0) {
                            if (decodeBuffer.discardPts > lastDiscardPts) {
                                lastDiscardPts = decodeBuffer.discardPts;
                            }
                            long speedDelay = decodeBuffer.pts - lastDiscardPts;
                            long gap = System.currentTimeMillis() - lastDecodeTime;
                            speedDelay -= gap;
                            speedDelay -= 4;
                            if (speedDelay > 0 && speedDelay < 200) {
                                try {
                                    Thread.sleep(speedDelay);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // This frame's pts, not its discardPts, becomes the reference. The
                        // startTime reset also keeps the no-video check from firing while frames
                        // flow.
                        lastDiscardPts = decodeBuffer.pts;
                        lastDecodeTime = System.currentTimeMillis();
                        startTime = System.currentTimeMillis();

                        long curTs = System.currentTimeMillis();
                        DecodeResult result = decoder.decode(decodeBuffer.data, curTs);
                        if (result != DecodeResult.OK) {
                            if (result == DecodeResult.PAUSE) {
                                delay = 200;
                            } else {
                                // The frame is kept so that it can be retried 10 ms later.
                                pendingInput.copyFrom(decodeBuffer);
                                delay = 10;
                            }
                        } else if (mDataSource != null) {
                            long frameTs = System.currentTimeMillis();
                            long gap = frameTs - lastFrameTime;
                            // The interval between successful decodes is only recorded when a
                            // previous one exists since start() or resume().
                            if (lastFrameTime > 0) {
                                StatsTracker.addFrameInterval(mDataSource.sdkTrackingData, (int) gap);
                            }
                            lastFrameTime = frameTs;
                        }
                    }
                }
            } catch (Exception e) {
                SmartLog.e(TAG, "id:" + mId + ", onDeocde, Exception:" + e.toString());
                // The pending frame is dropped after an exception, and the loop retries 20 ms
                // later.
                pendingInput.reset();
                delay = 20;
            }
        }

        // The loop is rescheduled even when no frame was popped.
        MessageSender.sendDelayed(handler, PLAYER_DECODE_LOOP, delay);
    }

    /**
     * Callbacks from the data source. Video and audio stream changes are handed to the handler as
     * messages, so decoder and audio setup happen on the decode thread.
     */
    public class SourceListener implements DataSource.VideoStreamChangedListener, DataSource.AudioStreamChangedListener {

        @Override
        public void onVideoStateChanged(DataSource source, int state) {
            // With a Context, the state is shown as an error toast unless the common states report
            // interrupted. Without one, it goes to the size listener's onError.
            if (mActivity != null) {
                if (mDataSource != null) {
                    CommonStates commonStates = mDataSource.commonStates;
                    if (commonStates != null && commonStates.isInterrupted()) {
                        return;
                    }
                }
                ErrorToast.showError(mActivity, state);
            } else {
                if (mOnVideoSizeChangedListener != null) {
                    mOnVideoSizeChangedListener.onError(HardDecodePlayer.this, state);
                }
            }
        }

        @Override
        public void onVideoStreamChanged(DataSource source, int width, int height, boolean isIFrame) {
            // The renderer size is updated at once on the calling thread; decoder setup is
            // deferred to the handler.
            if (mSurfaceView != null && mSurfaceView instanceof RenderSurface) {
                BaseRenderer renderer = ((RenderSurface) mSurfaceView).getRenderer();
                if (renderer != null) {
                    renderer.setVideoSize(width, height);
                }
            }

            if (handler != null) {
                Message msg = MessageSender.obtain(handler, PLAYER_VIDOESTREAM_START, width, height);
                // The isIFrame value is boxed into obj, where a true value makes the handler
                // rebuild the decoder.
                msg.obj = isIFrame;
                MessageSender.sendDelayed(handler, msg, 0);
            }
        }

        @Override
        public void onAudioStreamChanged(DataSource source) {
            // HardDecodePlayer来处理音频
            MessageSender.sendDelayed(handler, PLAYER_AUDIOSTREAM_CHANGED, 1);
        }
    }

    /**
     * mId comes from the SdkEnv timestamp and tags logs, the thread name, the data source and the
     * surface.
     */
    public HardDecodePlayer(Context activity) {
        mActivity = activity;
        mId = SdkEnv.getInstance().getTimestamp();
        SmartLog.i(TAG, "id:" + mId + ", new SdkPlayerHardImpl");
    }

    @Override
    public void setDataSource(DataSource source) {
        synchronized (lock) {
            // Ignored while running. The cast means a source that is not a SmartDataSource throws
            // ClassCastException. One listener is registered for both audio and video.
            if (!started) {
                mDataSource = (SmartDataSource) source;
                mDataSource.setOnAudioStreamChangedListener(sourceListener);
                mDataSource.setOnVideoStreamChangedListener(sourceListener);
                mDataSource.setId(mId);
            }
        }
    }

    @Override
    public void removeFirstFrameTimeout() {
        // 停止 PLAYER_CHECK_NO_VIDEO 检查
        MessageSender.remove(handler, PLAYER_CHECK_NO_VIDEO);
    }

    @Override
    public void setDisplay(DisplaySurface surface) {
        synchronized (lock) {
            if (!started) {
                // A null surface is only logged, and any earlier display stays set.
                if (surface != null) {
                    mSurfaceView = surface;
                    surface.init(DECODE_TYPE_HARD, mId);
                } else {
                    SmartLog.e("SdkPlayerHardImpl-j", "id:" + mId + ", Display is null, attach fail");
                }
            }
        }
    }

    @Override
    public int start() {
        synchronized (lock) {
            // Calling again while running returns 0. The method returns -4 if the data source or
            // display is missing, else the data source's start() result.
            if (started) return 0;
            if (mDataSource == null || mSurfaceView == null) {
                return -4;
            }
            SmartLog.i(TAG, "id:" + mId + ", start");
            int ret = mDataSource.start();
            mSurfaceView.setKeyEventHandler(mDataSource);

            decodeThread = new HandlerThread("PlayerHardImpl_" + mId);
            decodeThread.start();
            handler = new PlayerHandler(decodeThread.getLooper());
            // started is set before any message is posted, because the handler drops every message
            // while it is false.
            started = true;
            startTime = System.currentTimeMillis();
            // -1 keeps the first decode interval out of the stats.
            lastFrameTime = -1;
            firstFramePending = true;

            // 设置 PLAYER_CHECK_NO_VIDEO 定时任务为了检测画面是否异常 超时后会停止流
            MessageSender.remove(handler, PLAYER_CHECK_NO_VIDEO);
            MessageSender.sendDelayed(handler, PLAYER_CHECK_NO_VIDEO, CommonConfig.getNoVideoTimeout());
            return ret;
        }
    }

    @Override
    public void stop() {
        // Teardown order: data source, decoder, a 5 ms pause, audio, key handler, then PLAYER_STOP
        // to the handler thread.
        synchronized (lock) {
            if (!started) return;
            if (mDataSource != null) {
                mDataSource.stop();
            }
            if (decoder != null) {
                decoder.release();
                decoder = null;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (audioPlayer != null) {
                audioPlayer.stop();
                audioPlayer = null;
            }
            if (mSurfaceView != null) {
                mSurfaceView.setKeyEventHandler(null);
            }
            MessageSender.send(handler, PLAYER_STOP);
            if (handler != null) {
                long ts = System.currentTimeMillis();
                // Each wait(10) releases lock while polling for the handler thread to clear
                // started. After 3000 ms the flag is forced false so the call can't block
                // indefinitely.
                while (started) {
                    try {
                        lock.wait(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if ((ts + 3000L) < System.currentTimeMillis()) {
                        started = false;
                    }
                }
            }
            // The thread is quit only after the loop above has ended.
            if (decodeThread != null) {
                decodeThread.quit();
                decodeThread = null;
            }
        }
        SmartLog.i(TAG, "id:" + mId + ", stop.");
    }

    @Override
    public void pause() {
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
        if (decoder != null) {
            decoder.pause();
        }
        // The pending no-video check is cancelled only when isNoVideoCheck is false.
        if (!CommonConfig.isNoVideoCheck()) {
            SmartLog.i("pause PLAYER_CHECK_NO_VIDEO");
            MessageSender.remove(handler, PLAYER_CHECK_NO_VIDEO);
        }
    }

    /**
     * Only the audio player toggles; decoding keeps running.
     */
    @Override
    public void audioPauseResume(boolean play) {
        super.audioPauseResume(play);
        if (audioPlayer != null) {
            if (play) {
                audioPlayer.resume();
            } else {
                audioPlayer.pause();
            }
        }
    }

    @Override
    public void resume() {
        if (audioPlayer != null) {
            audioPlayer.resume();
        }
        if (decoder != null) {
            decoder.resume();
        }
        // The pause gap is kept out of the frame interval stats, and the no-video check is rearmed
        // with the full timeout.
        lastFrameTime = -1;
        if (!CommonConfig.isNoVideoCheck()) {
            SmartLog.i("resume PLAYER_CHECK_NO_VIDEO");
            MessageSender.remove(handler, PLAYER_CHECK_NO_VIDEO);
            MessageSender.sendDelayed(handler, PLAYER_CHECK_NO_VIDEO, CommonConfig.getNoVideoTimeout());
        }
    }

    @Override
    public void release() {
        // Same as release(true).
        release(true);
    }

    @Override
    public void release(boolean isActive) {
        // The player is stopped first, then the listeners are detached from the data source. The
        // surface is released with isActive, pending handler messages are cleared and every
        // reference is dropped.
        stop();
        if (mDataSource != null) {
            mDataSource.release();
            mDataSource.setOnAudioStreamChangedListener(null);
            mDataSource.setOnVideoStreamChangedListener(null);
            mDataSource = null;
        }
        if (mSurfaceView != null) {
            mSurfaceView.release(isActive);
            mSurfaceView = null;
        }
        if (handler != null) {
            MessageSender.clear(handler, null);
            handler = null;
        }
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
        }
        mActivity = null;
        sourceListener = null;
        SmartLog.i(TAG, "id:" + mId + ", release.");
    }

    @Override
    public DisplaySurface detachDisplay() {
        // The display is reset to 0x0 and detached under this player's id, then returned; the
        // result is null if none was set.
        DisplaySurface ret = mSurfaceView;
        if (mSurfaceView != null) {
            mSurfaceView.resetVideoSize(0, 0);
            mSurfaceView.detach(mId);
            mSurfaceView = null;
        }
        SmartLog.i(TAG, "id:" + mId + ", detachDisplay.");
        return ret;
    }
}
