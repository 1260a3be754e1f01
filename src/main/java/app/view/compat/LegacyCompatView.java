package app.view.compat;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;

/**
 * Single-argument construction delegates with null attributes, so both constructors share one path
 * into CircularRevealFrameLayout.
 */
@Deprecated
public class LegacyCompatView extends CircularRevealFrameLayout {

    public LegacyCompatView(Context context) {
        this(context, (AttributeSet) null);
    }

    public LegacyCompatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
