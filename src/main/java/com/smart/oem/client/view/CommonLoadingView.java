/*
 * Custom view that animates five dot images by hiding one at a time in a repeating cycle on the
 * main thread. start posts a runnable that advances frameIndex every 500 ms, redraws the dots and
 * reposts itself; stop cancels it. The running flag lets the animation resume when the view is
 * attached again after being detached.
 */
package com.smart.oem.client.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.kingnunu.cloudphone.R;

public class CommonLoadingView extends RelativeLayout {

    /**
     * Main-looper handler, so the runnable touches views on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Current frame in 0 to 4; frame n hides dot n+1 and shows the rest, for example frame 2 hides
     * loadingDot3.
     */
    public int frameIndex = 0;

    /**
     * Kept true across detach so onAttachedToWindow can restart; only stop clears it.
     */
    private boolean running = false;

    public ImageView loadingDot1;
    public ImageView loadingDot2;
    public ImageView loadingDot3;
    public ImageView loadingDot4;
    public ImageView loadingDot5;

    public CommonLoadingView(Context context) {
        super(context);
        initViews();
    }

    public CommonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CommonLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public final void initViews(){
        inflate(getContext(), R.layout.view_common_loading, this);
        loadingDot1 = findViewById(R.id.loading_1);
        loadingDot2 = findViewById(R.id.loading_2);
        loadingDot3 = findViewById(R.id.loading_3);
        loadingDot4 = findViewById(R.id.loading_4);
        loadingDot5 = findViewById(R.id.loading_5);
    }

    /**
     * Any frameIndex outside 0 to 4 leaves the dots unchanged.
     */
    public final void updateDotVisibility(){
        switch (frameIndex){
            case 4:
                loadingDot1.setVisibility(View.VISIBLE);
                loadingDot2.setVisibility(View.VISIBLE);
                loadingDot3.setVisibility(View.VISIBLE);
                loadingDot4.setVisibility(View.VISIBLE);
                loadingDot5.setVisibility(View.INVISIBLE);
                break;
            case 3:
                loadingDot1.setVisibility(View.VISIBLE);
                loadingDot2.setVisibility(View.VISIBLE);
                loadingDot3.setVisibility(View.VISIBLE);
                loadingDot4.setVisibility(View.INVISIBLE);
                loadingDot5.setVisibility(View.VISIBLE);
                break;
            case 2:
                loadingDot1.setVisibility(View.VISIBLE);
                loadingDot2.setVisibility(View.VISIBLE);
                loadingDot3.setVisibility(View.INVISIBLE);
                loadingDot4.setVisibility(View.VISIBLE);
                loadingDot5.setVisibility(View.VISIBLE);
                break;
            case 1:
                loadingDot1.setVisibility(View.VISIBLE);
                loadingDot2.setVisibility(View.INVISIBLE);
                loadingDot3.setVisibility(View.VISIBLE);
                loadingDot4.setVisibility(View.VISIBLE);
                loadingDot5.setVisibility(View.VISIBLE);
                break;
            case 0:
                loadingDot1.setVisibility(View.INVISIBLE);
                loadingDot2.setVisibility(View.VISIBLE);
                loadingDot3.setVisibility(View.VISIBLE);
                loadingDot4.setVisibility(View.VISIBLE);
                loadingDot5.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(running)
            start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detach cancels the pending tick but leaves running set, so reattaching resumes the
        // cycle.
        if(handler != null)
            handler.removeCallbacks(animationRunnable);
    }

    /**
     * Removes any pending tick before posting so repeated calls keep only one callback queued; the
     * first frame change happens 500 ms after the call.
     */
    public void start(){
        running = true;
        if(handler != null){
            if(animationRunnable != null)
                handler.removeCallbacks(animationRunnable);
            handler.postDelayed(animationRunnable, 500);
        }
    }

    public void stop(){
        running = false;
        if(handler != null){
            handler.removeCallbacks(animationRunnable);
            // Also clears every other callback and message queued on this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            // The first tick moves from 0 to 1, so until then the dots keep the visibility from
            // the layout; after 4 the index wraps to 0.
            frameIndex++;
            if(frameIndex >= 5)
                frameIndex = 0;
            updateDotVisibility();
            // Schedules the next tick; the loop runs until stop is called or the view is detached.
            start();
        }
    };

}
