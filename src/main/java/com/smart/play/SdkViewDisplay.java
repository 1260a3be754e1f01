package com.smart.play;

import android.content.Context;
import android.util.AttributeSet;

/**
 * SdkView 里的视频显示面.
 */
public class SdkViewDisplay extends DisplaySurface {

    /**
     * Listener for changes of the phone's screen orientation and for the no-video-data timeout
     * firing.
     */
    public interface OnScreenRotationChangedListener {
        void onPhoneRotation(int orientation);

        void onNoVideoTimeout(int timeout);
    }

    public SdkViewDisplay(Context context) {
        super(context);
    }

    public SdkViewDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
