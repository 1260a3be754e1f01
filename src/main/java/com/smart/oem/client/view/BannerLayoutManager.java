package com.smart.oem.client.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Carousel layout for the phone cards: neighbouring cards are itemSpace apart (negative values make
 * them overlap), the card at the centre is scaled up to centerScale and shrinks as it moves away,
 * and a drag moves the cards by moveSpeed of the finger's distance. Only the finite mode is laid
 * out: the list starts at its first card and ends at its last.
 */
public class BannerLayoutManager extends LinearLayoutManager {

    private int itemSpace = 0;
    private float centerScale = 1f;
    private float moveSpeed = 1f;
    private boolean infinite = false;

    public BannerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        requestLayout();
    }

    public void setCenterScale(float centerScale) {
        this.centerScale = centerScale;
        requestLayout();
    }

    public void setMoveSpeed(float moveSpeed) {
        this.moveSpeed = moveSpeed;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    @Override
    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        // half the space on each side of every card, so a card is itemSpace from the next
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        if (getOrientation() == HORIZONTAL) {
            lp.leftMargin = itemSpace / 2;
            lp.rightMargin = itemSpace - itemSpace / 2;
        } else {
            lp.topMargin = itemSpace / 2;
            lp.bottomMargin = itemSpace - itemSpace / 2;
        }
        super.measureChildWithMargins(child, widthUsed, heightUsed);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scaled = (int) (dx * moveSpeed);
        int consumed = super.scrollHorizontallyBy(scaled, recycler, state);
        scaleChildren();
        // all of the slowed move was made: report the whole move, or a fling stops early
        return consumed == scaled ? dx : consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scaled = (int) (dy * moveSpeed);
        int consumed = super.scrollVerticallyBy(scaled, recycler, state);
        scaleChildren();
        return consumed == scaled ? dy : consumed;
    }

    private void scaleChildren() {
        boolean horizontal = getOrientation() == HORIZONTAL;
        float parentCenter = horizontal ? getWidth() / 2f : getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            float size = horizontal ? getDecoratedMeasuredWidth(child) : getDecoratedMeasuredHeight(child);
            float childCenter = horizontal ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            float fraction = size <= 0 ? 1f : Math.min(1f, Math.abs(childCenter - parentCenter) / size);
            float scale = centerScale - (centerScale - 1f) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
