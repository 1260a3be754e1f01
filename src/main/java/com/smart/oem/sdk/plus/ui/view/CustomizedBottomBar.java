/*
 * A custom Android bar that stacks a transparent, weight-filled area above a fixed 50dp black row
 * holding three image buttons separated by equal-weight spacers. Buttons are addressed by an
 * integer id (1 back, 2 home, 3 menu) through getButton, so the icon, listener and visibility
 * setters silently ignore any other id. Both the default click handlers and those installed by
 * setBtnOnClickListener first play a shrink-and-return scale animation on the tapped view. Every
 * constructor runs initLayout, so the public view fields exist before any setter is called.
 */
package com.smart.oem.sdk.plus.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.Toast;

public class CustomizedBottomBar extends LinearLayout {

    public LinearLayout topContainer; 
    public LinearLayout buttonRow;    
    public ImageView backButton, homeButton, menuButton;
    /**
     * Counted in quarter turns: applyRotation multiplies it by 90, so 1 gives 90 degrees and 3
     * gives 270. Assigning the field directly has no visible effect until applyRotation runs.
     */
    public int screenOrientation = 0;  

    public CustomizedBottomBar(Context context) {
        super(context);
        initLayout(context);
    }

    public CustomizedBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public CustomizedBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    public final void playScaleAnimation(View v) {
		// Shrinks from full size to 80% on both axes, pivoting on the view's own centre.
		ScaleAnimation anim = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
			Animation.RELATIVE_TO_SELF, 0.5f,
			Animation.RELATIVE_TO_SELF, 0.5f
		);
		anim.setDuration(200);  // 200ms
		anim.setRepeatCount(1);  // 再播放一次
		anim.setRepeatMode(Animation.REVERSE); // 反向播放动画
		// With one reversed repeat, the view shrinks for 200ms, then grows back for another 200ms
		// and ends at normal size.
		v.startAnimation(anim);
	}

    public final ImageView createButton(Context context, OnClickListener listener) {
		ImageView btn = new ImageView(context);
		btn.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT
			));
		btn.setBackgroundColor(Color.TRANSPARENT);
		btn.setScaleType(ScaleType.FIT_CENTER);
		btn.setOnClickListener(listener);

        // 设置按钮左右内边距
        float density = getResources().getDisplayMetrics().density;
        // Converts 10dp to pixels, rounding to nearest. For example, at density 2.75 this gives
        // 27.5 + 0.5 = 28px.
        int spacingPx = (int) (10 * density + 0.5f);
        btn.setPadding(spacingPx, 0, spacingPx, 0);
		return btn;
	}

    public final int dpToPx(int dp) {
		float density = getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
		// 50dp at density 1.5 gives 75px.
		return (int) (dp * density + 0.5f);
	}

    public final ImageView getButton(int btnId) {
		// Any id other than 1, 2 or 3 yields null, which every caller checks before use.
		switch (btnId) {
            case 1: 
                return backButton;
            case 2: 
                return homeButton;
            case 3: 
                return menuButton;
			default:
				return null;
		}
	}

    public final View createSpacer(Context context) {
        View spacer = new View(context);
        // 按权重均分剩余宽度，高度为1dp
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dpToPx(1), 1f);
        spacer.setLayoutParams(params);
        return spacer;
    }

    public final void initLayout(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.TRANSPARENT);

        // Height 0 with weight 1 lets the top container absorb all height left after the 50dp row,
        // which pushes the row to the bottom.
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(50));

        // 顶部空容器
        topContainer = new LinearLayout(context);
        topContainer.setLayoutParams(topParams);
        topContainer.setBackgroundColor(Color.TRANSPARENT);
        addView(topContainer);

        // 底部按钮行
        buttonRow = new LinearLayout(context);
        buttonRow.setLayoutParams(buttonParams);
        buttonRow.setOrientation(HORIZONTAL);
        // The row is opaque black, while the outer bar and the top container stay transparent.
        buttonRow.setBackgroundColor(0xFF000000);
        buttonRow.setGravity(Gravity.CENTER);

        // 左边 spacer
        buttonRow.addView(createSpacer(context));

        // 创建3个按钮和spacer
        backButton = createButton(context, new OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomizedBottomBar.animateButton(CustomizedBottomBar.this, v);
                // This placeholder handler only shows a hint until setBtnOnClickListener replaces
                // it.
                Toast.makeText(getContext(), "please set click event on back key", Toast.LENGTH_SHORT).show();
            }
        });
        buttonRow.addView(backButton);
        // Four spacers of equal weight around three buttons split the leftover width evenly
        // between and beside the buttons.
        buttonRow.addView(createSpacer(context));

        homeButton = createButton(context, new OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomizedBottomBar.animateButton(CustomizedBottomBar.this, v);
                Toast.makeText(getContext(), "please set click event on home key", Toast.LENGTH_SHORT).show();
            }
        });
        buttonRow.addView(homeButton);
        buttonRow.addView(createSpacer(context));

        menuButton = createButton(context, new OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomizedBottomBar.animateButton(CustomizedBottomBar.this, v);
                Toast.makeText(getContext(), "please set click event on menu key", Toast.LENGTH_SHORT).show();
            }
        });
        buttonRow.addView(menuButton);
        buttonRow.addView(createSpacer(context));

        addView(buttonRow);
    }

    /**
     * Callback for setBtnOnClickListener, which wraps it so the scale animation plays first.
     */
    public interface ButtonClickListener {
        void onClick(View v);
    }

    /**
     * Rotates only the three button views, not the row or the bar.
     */
    public final void applyRotation() {
        int rotation = screenOrientation * 90;
        backButton.setRotation(rotation);
        homeButton.setRotation(rotation);
        menuButton.setRotation(rotation);
    }

    /**
     * Colours the whole bar behind both children, but the black button row still covers its bottom
     * 50dp.
     */
    public void setBarBackgroud(int color) {
        this.setBackgroundColor(color);
    }

    public void setBarVisibility(int visibility) {
        this.setVisibility(visibility);
    }

    public void setBtnIcon(int btnId, int iconResId) {
        ImageView btn = getButton(btnId);
        if (btn != null) {
            btn.setImageResource(iconResId);
        }
    }

    /**
     * Replaces any earlier listener on that button, including the default toast handler.
     */
    public void setBtnOnClickListener(int btnId, final ButtonClickListener listener) {
        ImageView btn = getButton(btnId);
        if (btn == null) return;
        btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomizedBottomBar.animateButton(CustomizedBottomBar.this, v);
                    listener.onClick(v);
                }
            });
    }

    /**
     * With GONE the button gives up its width and the spacers share it, and unknown ids are
     * ignored.
     */
    public void setBtnVisibility(int btnId, int visibility) {
        ImageView btn = getButton(btnId);
        if (btn == null) return;
        btn.setVisibility(visibility);
    }

    // 按屏幕方向旋转按钮图标
    public void setScreenOrientation(int orientation) {
        this.screenOrientation = orientation;
        applyRotation();
    }

    /**
     * Static helper that every click handler in this class uses to run the scale animation.
     */
    public static void animateButton(CustomizedBottomBar bar, View v) {
        bar.playScaleAnimation(v);
    }
}
