package com.smart.oem.basemodule.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view whose weight can be raised by stroking the glyphs: setBold(0) is normal, higher levels
 * are bolder.
 */
public class WSTextView extends AppCompatTextView {
    public WSTextView(Context context) {
        super(context);
    }

    public WSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WSTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBold(int level) {
        getPaint().setStyle(level > 0 ? Paint.Style.FILL_AND_STROKE : Paint.Style.FILL);
        // The stroke is 0.25 dp per level, so level 2 on a density-3 screen strokes 1.5 px. Levels
        // at or below 0 draw plain fill.
        getPaint().setStrokeWidth(level * 0.25f * getResources().getDisplayMetrics().density);
        invalidate();
    }
}
