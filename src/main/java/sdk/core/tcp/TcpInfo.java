package sdk.core.tcp;

import java.util.List;

/**
 * tcp 播放通道的信息.
 */
public class TcpInfo {

    /**
     * 视频流格式: 解码器按它创建.
     */
    public static class VideoFormat {
        public final String mime;
        public final int width;
        public final int height;
        public final float frameRate;
        /**
         * Each entry becomes one csd-N buffer of the decoder, in order; null means no codec data.
         */
        public final List<byte[]> csd;

        public VideoFormat(String mime, int width, int height, float frameRate, List<byte[]> csd) {
            this.mime = mime;
            this.width = width;
            this.height = height;
            this.frameRate = frameRate;
            this.csd = csd;
        }
    }
}
