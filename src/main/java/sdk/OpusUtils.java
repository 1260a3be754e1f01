package sdk;

/**
 * Opus 包信息 (RFC 6716 第 3.1 节的 TOC 字节).
 */
public class OpusUtils {

    /**
     * 一个包在解码器输出采样率下的每声道采样数: 帧数 x 帧长.
     */
    public static int getSampleCount(OpusDecoder decoder, byte[] packet, int offset, int length) {
        if (packet == null || length < 1) {
            return 0;
        }
        int toc = packet[offset] & 0xFF;
        // The top five bits give the config (0..31), and the low two bits give the frame-count
        // code.
        int config = toc >> 3;
        // 帧长, 单位 0.1 毫秒
        int frameTenthMs;
        if (config < 12) {
            // Configs 0..11 use 10, 20, 40 or 60 ms frames.
            frameTenthMs = new int[]{100, 200, 400, 600}[config & 3];
        } else if (config < 16) {
            frameTenthMs = (config & 1) == 0 ? 100 : 200;
        } else {
            frameTenthMs = new int[]{25, 50, 100, 200}[config & 3];
        }
        int frames;
        switch (toc & 3) {
            case 0:
                frames = 1;
                break;
            case 1:
            case 2:
                frames = 2;
                break;
            default:
                // For code 3, the frame count is the low 6 bits of the second byte, or 0 if that
                // byte is missing.
                frames = length < 2 ? 0 : packet[offset + 1] & 0x3F;
                break;
        }
        int rate = decoder != null ? decoder.getSampleRate() : 48000;
        // For example, one 20 ms frame at 48000 gives 1 * 200 * 48000 / 10000 = 960.
        return frames * frameTenthMs * rate / 10000;
    }
}
