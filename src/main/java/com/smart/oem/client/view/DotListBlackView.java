/*
 * Draws a row of page dots, at most nine, in which the selected dot is a wider bar with its own
 * background. setAllDot rebuilds the children for a page count. setIndex then restyles the
 * existing children in place and records the selection in index, so asking for the position
 * already selected does no layout work.
 */
package com.smart.oem.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.kingnunu.cloudphone.R;

import base.BaseApplication;

import util.ToastUtils;

public class DotListBlackView extends LinearLayout {

    public Context context;
    public int dotWidth;
    public int selectedDotWidth;
    public int dotHeight;
    public int dotMargin;
    public int index = 0;
    public final int maxDots = 9;

    public DotListBlackView(Context context) {
        this(context, null);
    }

    public DotListBlackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotListBlackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initSizes();
    }

    public final void initSizes() {
        // Sizes are converted from dp through the application context: the selected dot is 12 dp
        // wide, the others are 4 by 4 dp, and each dot has a 3 dp margin on both sides.
        selectedDotWidth = ToastUtils.dp2px(BaseApplication.getApplication(), 12.0F);
        dotWidth = ToastUtils.dp2px(BaseApplication.getApplication(), 4.0F);
        dotHeight = ToastUtils.dp2px(BaseApplication.getApplication(), 4.0F);
        dotMargin = ToastUtils.dp2px(BaseApplication.getApplication(), 3.0F);
    }

    public void setAllDot(int all, int selectIndex) {

        removeAllViews();
        // Page counts above nine still draw nine dots.
        int loopLimit = all > maxDots ? maxDots : all;

        for (int i = 0; i < loopLimit; i++) {
            View view = new View(context);
            LayoutParams layoutParams = new LayoutParams(selectIndex == i ? selectedDotWidth : dotWidth, dotHeight);
            layoutParams.setMargins(dotMargin, 0, dotMargin, 0);
            view.setLayoutParams(layoutParams);
            if (selectIndex == i) {
                view.setBackgroundResource(R.drawable.shape_ret_r4_black);
                // index changes only when selectIndex falls inside the drawn dots; otherwise it
                // keeps its earlier value.
                index = i;
            } else {
                view.setBackgroundResource(R.drawable.shape_circle_r4_30black);
            }
            this.addView(view);
        }

    }

    public void setIndex(int idx) {
        // Positions past the last dot clamp to it. With twelve pages, positions 8 to 11 all
        // highlight the ninth dot.
        if (idx >= maxDots) {
            idx = maxDots - 1;
        }
        if (index != idx) {
            for (int i = 0; i < this.getChildCount(); i++) {
                View child = this.getChildAt(i);
                LayoutParams layoutParams = new LayoutParams(idx == i ? selectedDotWidth : dotWidth, dotHeight);
                layoutParams.setMargins(dotMargin, 0, dotMargin, 0);
                child.setLayoutParams(layoutParams);
                child.setBackgroundResource(idx == i ? R.drawable.shape_ret_r4_black : R.drawable.shape_circle_r4_30black);
            }
            index = idx;
        }

    }

}
