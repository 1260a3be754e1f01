package sdk.core.decoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import java.nio.ByteBuffer;

import sdk.core.tcp.TcpInfo;

/**
 * MediaCodec 硬解码: 每次送入一帧 (Annex-B 码流), 解出的画面直接渲染到 Surface.
 */
public class VideoDecoder {
    /**
     * Waits at most 10 ms (10000 us) for a free input buffer before giving up on the frame.
     */
    private static final long INPUT_TIMEOUT_US = 10000;

    private final TcpInfo.VideoFormat videoFormat;
    private final VideoDecoderListener listener;
    private MediaCodec codec;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * Volatile and read without the lock, so pause() takes effect without waiting for a running
     * decode.
     */
    private volatile boolean paused = false;
    private boolean firstFrame = true;

    public VideoDecoder(TcpInfo.VideoFormat format, VideoDecoderListener listener) {
        this.videoFormat = format;
        this.listener = listener;
    }

    /**
     * 设置输出 Surface 并启动解码器; 失败时通过 onError 通知.
     */
    public synchronized void setSurface(Surface surface) {
        // Frees any previous codec first, so calling this again with a new Surface never leaves
        // two codecs alive.
        release();
        if (videoFormat == null) {
            notifyError(520001, new IllegalStateException("no video format"));
            return;
        }
        try {
            MediaFormat format = MediaFormat.createVideoFormat(videoFormat.mime,
                    videoFormat.width, videoFormat.height);
            if (videoFormat.csd != null) {
                for (int i = 0; i < videoFormat.csd.size(); i++) {
                    // Codec data is passed in list order as csd-0, csd-1 and so on.
                    format.setByteBuffer("csd-" + i, ByteBuffer.wrap(videoFormat.csd.get(i)));
                }
            }
            codec = MediaCodec.createDecoderByType(videoFormat.mime);
            codec.configure(format, surface, null, 0);
            codec.start();
            // A new codec reports its first rendered frame again.
            firstFrame = true;
            if (listener != null) {
                listener.onInfo("{\"decoder\":\"" + codec.getName() + "\",\"mime\":\""
                        + videoFormat.mime + "\"}");
            }
        } catch (Exception e) {
            // On failure the codec is released and nulled, so decode() then returns ERROR instead
            // of touching a half-configured codec.
            if (codec != null) {
                codec.release();
            }
            codec = null;
            notifyError(520002, e);
        }
    }

    /**
     * Synchronized with setSurface and release, so the codec cannot be swapped or freed in the
     * middle of a frame.
     */
    public synchronized DecodeResult decode(byte[] data, long timestamp) {
        if (paused) {
            return DecodeResult.PAUSE;
        }
        if (codec == null || data == null) {
            return DecodeResult.ERROR;
        }
        long begin = System.currentTimeMillis();
        try {
            int index = codec.dequeueInputBuffer(INPUT_TIMEOUT_US);
            // No input buffer within the timeout: output is drained to free buffers, and the
            // caller resends the same frame.
            if (index < 0) {
                drain();
                return DecodeResult.TRY_AGAIN;
            }
            ByteBuffer input = codec.getInputBuffer(index);
            input.clear();
            // A frame larger than the input buffer throws here, and ERROR is returned.
            input.put(data);
            // The timestamp is taken as milliseconds; MediaCodec wants microseconds, so 40 ms
            // becomes 40000 us.
            codec.queueInputBuffer(index, 0, data.length, timestamp * 1000, 0);
            drain();
        } catch (Exception e) {
            notifyError(520003, e);
            return DecodeResult.ERROR;
        }
        if (listener != null) {
            // Decode time is reported only for frames that were queued.
            listener.onDecodeTime((int) (System.currentTimeMillis() - begin));
        }
        return DecodeResult.OK;
    }

    private void drain() {
        while (true) {
            // A zero timeout makes this non-blocking; the loop takes every output that is ready
            // now.
            int index = codec.dequeueOutputBuffer(bufferInfo, 0);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if (listener != null) {
                    listener.onFormatChanged(codec.getOutputFormat());
                }
            } else if (index >= 0) {
                // true renders the buffer to the Surface; nothing is copied out.
                codec.releaseOutputBuffer(index, true);
                if (firstFrame) {
                    firstFrame = false;
                    if (listener != null) {
                        // Reports the configured size, not the size from the output format.
                        listener.onFirstFrame(videoFormat.width, videoFormat.height);
                    }
                }
            } else {
                // Any other negative index, such as try-again-later, ends the drain.
                return;
            }
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public synchronized void release() {
        if (codec != null) {
            try {
                // A failing stop is reported, but release still runs and the codec is dropped.
                codec.stop();
            } catch (Exception e) {
                notifyError(520004, e);
            }
            codec.release();
            codec = null;
        }
    }

    private void notifyError(int code, Exception e) {
        if (listener != null) {
            listener.onError(code, e);
        }
    }
}
