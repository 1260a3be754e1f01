package sdk.core.decoder;

import android.media.MediaFormat;

public interface VideoDecoderListener {
    void onInfo(String info);

    /**
     * Width and height are those the decoder was configured with.
     */
    void onFirstFrame(int width, int height);

    void onFormatChanged(MediaFormat format);

    /**
     * Time is in milliseconds.
     */
    void onDecodeTime(int timeMS);

    void onError(int error, Exception e);
}
