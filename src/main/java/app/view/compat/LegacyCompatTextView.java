/*
 * A card view with circular-reveal support whose one-argument constructor passes null attributes,
 * so both constructors follow the same superclass path.
 */
package app.view.compat;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;

@Deprecated
public class LegacyCompatTextView extends CircularRevealCardView {

    public LegacyCompatTextView(Context context) {
        this(context, (AttributeSet) null);
    }

    public LegacyCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
