package sdk;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Opus 解码 (系统 MediaCodec "audio/opus"): 一次解一个包, 输出 16 位交错 PCM.
 */
public class OpusDecoder {
    /**
     * Indexed by the server's sample-rate index: 0 is 96000, 3 is 48000, 11 is 8000.
     */
    private static final int[] SAMPLE_RATES = new int[]{
            96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000
    };
    private static final long TIMEOUT_US = 10000;

    private final int sampleRate;
    private final int channels;
    private final MediaCodec codec;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

    /**
     * sampleRate 可以是采样率, 也可以是服务端给的采样率序号 (0..11).
     */
    public OpusDecoder(int sampleRate, int channels) throws Exception {
        // Values 0..11 are read as an index. Anything else, such as 48000, is kept as the rate
        // itself.
        if (sampleRate >= 0 && sampleRate < SAMPLE_RATES.length) {
            sampleRate = SAMPLE_RATES[sampleRate];
        }
        // Only mono or stereo is accepted; any other count falls back to 2.
        if (channels <= 0 || channels > 2) {
            channels = 2;
        }
        this.sampleRate = sampleRate;
        this.channels = channels;
        // The format always says 48000, the rate the decoder outputs. The input rate goes only
        // into the header.
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_OPUS, 48000, channels);
        // OpusHead is 19 bytes: magic 8, version 1, channels 1, pre-skip 2, input rate 4, gain 2,
        // mapping family 1.
        ByteBuffer head = ByteBuffer.allocate(19).order(ByteOrder.LITTLE_ENDIAN);
        head.put("OpusHead".getBytes("US-ASCII"));
        head.put((byte) 1);
        head.put((byte) channels);
        // A pre-skip of 0 means no samples are dropped at the start.
        head.putShort((short) 0);
        head.putInt(sampleRate);
        head.putShort((short) 0);
        head.put((byte) 0);
        head.flip();
        format.setByteBuffer("csd-0", head);
        // csd-1 and csd-2 give codec delay and seek pre-roll in nanoseconds: 0, and 80000000 (80
        // ms).
        format.setByteBuffer("csd-1", ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(0, 0L));
        format.setByteBuffer("csd-2", ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(0, 80000000L));
        codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_OPUS);
        try {
            codec.configure(format, null, null, 0);
            codec.start();
        } catch (RuntimeException e) {
            codec.release();
            throw e;
        }
    }

    /**
     * 输出采样率: 系统 Opus 解码器总是输出 48kHz.
     */
    public int getSampleRate() {
        return 48000;
    }

    public int getChannels() {
        return channels;
    }

    /**
     * 解一个 Opus 包到 pcm[pcmOffset..]; 返回每声道的采样数.
     */
    public synchronized int decode(byte[] in, int offset, int length, byte[] pcm, int pcmOffset,
                                   int frameSize, boolean fec) throws Exception {
        // If no input buffer frees up within 10 ms, the packet is dropped and 0 is returned.
        int index = codec.dequeueInputBuffer(TIMEOUT_US);
        if (index < 0) {
            return 0;
        }
        ByteBuffer input = codec.getInputBuffer(index);
        input.clear();
        input.put(in, offset, length);
        // Every packet is queued with presentation time 0.
        codec.queueInputBuffer(index, 0, length, 0, 0);
        int written = 0;
        int out;
        // Waits up to 10 ms for the first output, then takes only what is already ready.
        while ((out = codec.dequeueOutputBuffer(info, written == 0 ? TIMEOUT_US : 0)) != MediaCodec.INFO_TRY_AGAIN_LATER) {
            // Negative codes (format or buffer changes) carry no data, so the loop polls again.
            if (out < 0) {
                continue;
            }
            ByteBuffer output = codec.getOutputBuffer(out);
            // Output past the end of pcm is dropped, not written.
            int size = Math.min(info.size, pcm.length - pcmOffset - written);
            if (output != null && size > 0) {
                output.position(info.offset);
                output.get(pcm, pcmOffset + written, size);
                written += size;
            }
            codec.releaseOutputBuffer(out, false);
        }
        // Converts bytes to samples per channel: 3840 bytes of stereo is 3840 / 4 = 960.
        return written / (2 * channels);
    }

    /**
     * Synchronized with decode, so the codec is never released in the middle of a decode.
     */
    public synchronized void release() {
        codec.stop();
        codec.release();
    }
}
