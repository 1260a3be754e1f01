package app.view.compat;

import android.content.Context;
import android.util.AttributeSet;

import widget.CompatView;

/**
 * Single-argument construction delegates with null attributes, so both constructors share one path
 * into CompatView.
 */
@Deprecated
public class LegacyCompatView extends CompatView {

    public LegacyCompatView(Context context) {
        this(context, (AttributeSet) null);
    }

    public LegacyCompatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
