/*
 * Loading overlay for playback with a title line and three dot images that light up one, two, then
 * three at a time and then all go dark, one step every 500 ms. The cycle runs on a main-looper
 * Handler from attach to detach: start posts animRunnable, which advances step, updates the images
 * and calls start again. Visibility is separate from the animation and follows only setState:
 * STATE_LOADING shows the view, and the other two states hide it.
 */
package com.smart.oem.client.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kingnunu.cloudphone.R;

//播放等待加载
public class PlayLoadView extends RelativeLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_STOP = 2;

    public int state = STATE_NORMAL;
    /**
     * Current animation step, cycling 0 to 3. The first tick after attaching moves it from 0 to 1,
     * so the first drawn step shows two dots.
     */
    public int step;
    public Handler handler;

    public ImageView loadingView1;
    public ImageView loadingView2;
    public ImageView loadingView3;
    public TextView titleView;

    public PlayLoadView(Context context) {
        super(context);
        initView();
    }

    public PlayLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        handler = new Handler(Looper.getMainLooper());
        inflate(getContext(), R.layout.ys_sdk_view_play_load, this);

        loadingView1 = findViewById(R.id.loading_1);
        loadingView2 = findViewById(R.id.loading_2);
        loadingView3 = findViewById(R.id.loading_3);
        titleView = findViewById(R.id.tv_play_tip);
    }

    /**
     * Steps 0 to 2 show one, two and three dots. Step 3 hides all three, giving a blank beat
     * before the cycle starts over.
     */
    public final void updateLoadingViews() {
        switch (step) {
            case 0:
                loadingView1.setVisibility(View.VISIBLE);
                loadingView2.setVisibility(View.INVISIBLE);
                loadingView3.setVisibility(View.INVISIBLE);
                break;
            case 1:
                loadingView2.setVisibility(View.VISIBLE);
                loadingView1.setVisibility(View.VISIBLE);
                loadingView3.setVisibility(View.INVISIBLE);
                break;
            case 2:
                loadingView1.setVisibility(View.VISIBLE);
                loadingView2.setVisibility(View.VISIBLE);
                loadingView3.setVisibility(View.VISIBLE);
                break;
            case 3:
                loadingView2.setVisibility(View.INVISIBLE);
                loadingView1.setVisibility(View.INVISIBLE);
                loadingView3.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public Runnable animRunnable = new Runnable() {
        @Override
        public void run() {
            step++;
            // Wrapping after step 3 keeps step inside the cases the switch handles.
            if (step >= 4) {
                step = 0;
            }
            updateLoadingViews();
            // Rescheduling from inside the runnable is what keeps the loop going; stopAnimation
            // breaks it by removing the pending post.
            start();
        }
    };

    /**
     * Removes the pending step; the runnable is kept, so start() on reattaching resumes the cycle.
     */
    public final void stopAnimation() {
        if (handler != null) {
            handler.removeCallbacks(animRunnable);
            // Clears every pending message on this view's own handler, not only the animation
            // step.
            handler.removeCallbacksAndMessages(null);
        }
    }


    public void start() {
        if (handler == null) {
            return;
        }
        if (animRunnable != null) {
            // Removing the pending post first keeps a single step queued, so repeated start calls
            // do not speed up the cycle.
            handler.removeCallbacks(animRunnable);
        }
        handler.postDelayed(animRunnable, 500);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    public void refreshView() {
        // Any other state value leaves the visibility as it is.
        switch (state) {
            case STATE_LOADING:
                setVisibility(VISIBLE);
                break;
            case STATE_NORMAL:
            case STATE_STOP:
                setVisibility(GONE);
                break;
        }
    }

    //设置加载文字描述
    public void setLoadTitle(int resId) {
        if (titleView != null) {
            titleView.setText(resId);
        }
    }

    //设置当前状态
    public void setState(int state) {
        this.state = state;
        refreshView();
    }

}
