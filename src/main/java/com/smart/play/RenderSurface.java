package com.smart.play;

import android.content.Context;

import com.smart.videorender.VideoRenderer;

/**
 * 由视频渲染器 (GL) 绘制的显示面.
 */
public abstract class RenderSurface extends DisplaySurface {
    public RenderSurface(Context context) {
        super(context);
    }

    /**
     * Subclasses draw through this renderer; sizing and touch handling come from DisplaySurface.
     */
    public abstract VideoRenderer getRenderer();
}
