package sdk.core.media;

import java.util.List;

import sdk.core.tcp.TcpInfo;

/**
 * 视频格式的创建.
 */
public class VideoFormats {
    public static class VideoFormatFactory {
        public static TcpInfo.VideoFormat createVideoFormat(String mime, int width, int height,
                                                            float frameRate, List<byte[]> csd) {
            // Values pass through unchanged; csd may be null for no codec data.
            return new TcpInfo.VideoFormat(mime, width, height, frameRate, csd);
        }
    }
}
