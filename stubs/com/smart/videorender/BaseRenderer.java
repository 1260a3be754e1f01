// Stand-in for the streaming SDK's GL video renderer base: it only remembers the video size.
package com.smart.videorender;

public class BaseRenderer {
    protected int videoWidth;
    protected int videoHeight;

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }
}
