package com.smart.oem.basemodule.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Multi-line input placed inside a scroll view: while its own text can scroll, it keeps the touch
 * from the parent so the text scrolls instead of the page.
 */
public class EditTextWithScrollView extends AppCompatEditText {
    public EditTextWithScrollView(Context context) {
        super(context);
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Interception is blocked only while the text can scroll in some direction. Otherwise the
        // parent scrolls the page as usual.
        if (getParent() != null && (canScrollVertically(1) || canScrollVertically(-1))) {
            boolean released = event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL;
            // Released on up or cancel, so the parent can intercept again on the next gesture.
            getParent().requestDisallowInterceptTouchEvent(!released);
        }
        return super.onTouchEvent(event);
    }
}
