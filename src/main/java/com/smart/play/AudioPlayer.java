package com.smart.play;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.smart.log.SmartLog;

/**
 * 音频播放: 播放线程从数据源取解码后的 PCM (16 位) 写入 AudioTrack.
 */
public class AudioPlayer {
    private static final String TAG = "AudioPlayer-j";
    private int mId;
    private volatile SmartDataSource dataSource;
    private volatile boolean running = false;
    private volatile boolean paused = false;
    private Thread thread;
    private AudioTrack track;

    public void setId(int id) {
        mId = id;
    }

    /**
     * Only the first non-null source starts the thread. Later calls just swap the source the
     * running loop reads, and null leaves the loop idling.
     */
    public void setDataSource(SmartDataSource source) {
        dataSource = source;
        if (source == null || running) {
            return;
        }
        running = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                playLoop();
            }
        }, "AudioPlayer_" + mId);
        thread.start();
    }

    private void playLoop() {
        DecoderInputBuffer buffer = new DecoderInputBuffer(null);
        while (running) {
            // Read once per pass, so a concurrent swap or stop cannot change the source in the
            // middle of a frame.
            SmartDataSource source = dataSource;
            // With no source, while paused, or with no frame, the loop sleeps 5 ms. A pause stops
            // popping, so frames stay in the source.
            if (source == null || paused || source.popAudioFrame(buffer, 10) <= 0 || !buffer.haveData()) {
                sleepQuietly();
                continue;
            }
            // The track is built from the format seen at the first frame; a later format change
            // keeps that track.
            AudioTrack out = ensureTrack(source.getAudioFormat());
            if (out != null) {
                // In stream mode the write blocks until the track accepts the data, which paces
                // this loop.
                out.write(buffer.data, 0, buffer.data.length);
            }
            buffer.reset();
        }
        releaseTrack();
    }

    private AudioTrack ensureTrack(MediaFormat format) {
        if (track != null) {
            return track;
        }
        // A missing format gives 48000 Hz stereo. Only channelCount 1 gives mono.
        int sampleRate = format != null && format.sampleRate > 0 ? format.sampleRate : 48000;
        int channelMask = format != null && format.channelCount == 1
                ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        try {
            int minSize = AudioTrack.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
            // The buffer is twice the larger of the minimum and 4096 bytes: a minimum of 7680
            // gives 15360. A negative error code from getMinBufferSize still gives 8192.
            track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelMask,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, 4096) * 2, AudioTrack.MODE_STREAM);
            track.play();
        } catch (Exception e) {
            // track stays null, so the next frame tries to create it again.
            SmartLog.e(TAG, "id:" + mId + ", create AudioTrack failed: " + e);
            track = null;
        }
        return track;
    }

    private void releaseTrack() {
        if (track != null) {
            try {
                // stop throws on a track that never initialized; release must still run.
                track.stop();
            } catch (Exception ignored) {
            }
            track.release();
            track = null;
        }
    }

    private static void sleepQuietly() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException ignored) {
        }
    }

    public void pause() {
        // The flag also stops the loop from pulling frames, not just the track from playing.
        paused = true;
        if (track != null) {
            track.pause();
        }
    }

    public void resume() {
        paused = false;
        if (track != null) {
            track.play();
        }
    }

    public void stop() {
        // running is cleared first so the loop exits. join waits at most 100 ms, so the thread may
        // still release the track after this returns.
        running = false;
        dataSource = null;
        if (thread != null) {
            thread.interrupt();
            try {
                thread.join(100);
            } catch (InterruptedException e) {
                // Restores the caller's interrupt flag that join consumed.
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }
}
