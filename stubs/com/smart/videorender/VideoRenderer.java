// Stand-in for the streaming SDK's GL video renderer: it only remembers the decoder output format.
package com.smart.videorender;

import android.media.MediaFormat;

public class VideoRenderer extends BaseRenderer {
    private MediaFormat format;
    private String mime;

    public void setFormat(MediaFormat format, String mime) {
        this.format = format;
        this.mime = mime;
    }
}
