package com.smart.play.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.smart.play.SdkViewDisplay;

/**
 * SDK 的视频视图: 上面是视频显示面, 下面是菜单/主页/返回的底部栏.
 */
public class SdkView extends LinearLayout {
    private SdkViewDisplay display;
    private LinearLayout bottomBar;

    public SdkView(Context context) {
        this(context, null);
    }

    public SdkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical stack: the video container takes all leftover height (height 0, weight 1) and
        // the bar below keeps its wrapped height.
        setOrientation(VERTICAL);
        FrameLayout container = new FrameLayout(context);
        display = new SdkViewDisplay(context);
        // WRAP_CONTENT with CENTER keeps the display centred in the container instead of stretched
        // across it.
        container.addView(display, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(HORIZONTAL);
        addBarButton("菜单", KeyEvent.KEYCODE_MENU);
        addBarButton("主页", KeyEvent.KEYCODE_HOME);
        addBarButton("返回", KeyEvent.KEYCODE_BACK);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void addBarButton(String text, final int keyCode) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a synthetic key-up reaches the display; no key-down is sent first.
                display.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
            }
        });
        // Width 0 with weight 1 gives the three buttons equal widths.
        bottomBar.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * 视频显示面.
     */
    public SdkViewDisplay getYsDisplay() {
        return display;
    }

    public int getBottomBarVisibility() {
        return bottomBar.getVisibility();
    }

    /**
     * 设置底部栏显示; 返回设置后视频区域的 {宽, 高}.
     */
    public int[] setBottomBarVisibility(int visibility) {
        bottomBar.setVisibility(visibility);
        // Uses the bar height from the last layout, and subtracts it for INVISIBLE too, since that
        // bar still takes space. Example: view 1080x1920 with a 120 bar gives {1080, 1800}.
        int barHeight = visibility == GONE ? 0 : bottomBar.getHeight();
        return new int[]{getWidth(), getHeight() - barHeight};
    }
}
