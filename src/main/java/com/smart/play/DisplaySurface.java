package com.smart.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 播放器渲染的显示面: 一个 SurfaceView, 按视频宽高比显示; 触摸与返回/主页/菜单键交给数据源.
 */
public class DisplaySurface extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * volatile because surface callbacks and readers may run on different threads.
     */
    private volatile Surface surface;
    private int decodeType;
    private int playerId;
    private int videoWidth;
    private int videoHeight;
    private volatile DataSource keyEventHandler;
    private SdkViewDisplay.OnScreenRotationChangedListener rotationListener;

    public DisplaySurface(Context context) {
        this(context, null);
    }

    public DisplaySurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public Surface getSurface() {
        return surface;
    }

    /**
     * Sets the owner unconditionally, unlike attach, which refuses another player's id.
     */
    public void init(int type, int id) {
        decodeType = type;
        playerId = id;
    }

    /**
     * 一个显示面同时只给一个播放器; 已被别的播放器占用时返回 false.
     */
    public synchronized boolean attach(int type, int id) {
        // Player id 0 means free. The current owner attaching again with its own id succeeds.
        if (playerId != 0 && playerId != id) {
            return false;
        }
        decodeType = type;
        playerId = id;
        return true;
    }

    /**
     * Only the owner's id frees the surface; other ids are ignored.
     */
    public synchronized void detach(int id) {
        if (playerId == id) {
            playerId = 0;
        }
    }

    /**
     * 记下新的视频尺寸; 尺寸变了返回 true 并重新布局, 横竖方向变了通知旋转监听.
     */
    public boolean isVideoSizeChanged(int width, int height) {
        // Non-positive or unchanged sizes are ignored and return false.
        if (width <= 0 || height <= 0 || (width == videoWidth && height == videoHeight)) {
            return false;
        }
        boolean wasLandscape = videoWidth > videoHeight;
        // The first size after a reset is not a rotation and fires no callback.
        boolean known = videoWidth > 0 && videoHeight > 0;
        videoWidth = width;
        videoHeight = height;
        // Posted so this can be called from a non-UI thread; requestLayout must run on the UI
        // thread.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
        if (known && wasLandscape != (width > height) && rotationListener != null) {
            // 1 means landscape, 0 portrait. A square video counts as portrait.
            rotationListener.onPhoneRotation(width > height ? 1 : 0);
        }
        return true;
    }

    /**
     * Stores the size with no relayout and no rotation callback.
     */
    public void resetVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    /**
     * true 恢复, false 暂停: 播放时保持屏幕常亮.
     */
    public void pauseOrResume(boolean resume) {
        // Posted because setKeepScreenOn must run on the UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                setKeepScreenOn(resume);
            }
        });
    }

    public void release(boolean isFully) {
        keyEventHandler = null;
        rotationListener = null;
        // A partial release keeps the owner and size, so the same player can reuse the surface.
        if (isFully) {
            playerId = 0;
            resetVideoSize(0, 0);
        }
    }

    public void setKeyEventHandler(DataSource handler) {
        keyEventHandler = handler;
    }

    public void setOnScreenRotationChangedListener(SdkViewDisplay.OnScreenRotationChangedListener listener) {
        rotationListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            // Fits the video inside the given space while keeping its aspect ratio. A 1000x1000
            // box with 1920x1080 video measures 1000x562. The long products avoid int overflow in
            // the comparison.
            if ((long) width * videoHeight > (long) height * videoWidth) {
                width = height * videoWidth / videoHeight;
            } else {
                height = width * videoHeight / videoWidth;
            }
            setMeasuredDimension(width, height);
            return;
        }
        // With no video size yet, the view measures normally.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 触摸点换算到视频坐标后交给数据源; 最后一个数组是 {metaState, buttonState}.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        DataSource handler = keyEventHandler;
        if (handler == null || getWidth() <= 0 || getHeight() <= 0) {
            return super.onTouchEvent(event);
        }
        int count = event.getPointerCount();
        // Arrays are at least 2 long even for one pointer; unused slots stay 0.
        int size = Math.max(count, 2);
        int[] xs = new int[size];
        int[] ys = new int[size];
        float[] pressures = new float[size];
        // Maps view pixels to video pixels: a 540-wide view showing 1080-wide video turns x 100
        // into 200. Without a known video size, view coordinates pass through unchanged.
        int scaleW = videoWidth > 0 ? videoWidth : getWidth();
        int scaleH = videoHeight > 0 ? videoHeight : getHeight();
        for (int i = 0; i < count; i++) {
            xs[i] = (int) (event.getX(i) * scaleW / getWidth());
            ys[i] = (int) (event.getY(i) * scaleH / getHeight());
            pressures[i] = event.getPressure(i);
        }
        int[] states = new int[]{event.getMetaState(), event.getButtonState()};
        handler.onTouchEvent(event.getActionMasked(), count, xs, ys, pressures, states, event);
        // Every touch is consumed while a handler is set.
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        DataSource handler = keyEventHandler;
        if (handler != null) {
            // Only key-up of back, home and menu goes to the handler; other keys, and all keys
            // with no handler, take the default path.
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    handler.requestBack();
                    return true;
                case KeyEvent.KEYCODE_HOME:
                    handler.requestHome();
                    return true;
                case KeyEvent.KEYCODE_MENU:
                    handler.requestMenu();
                    return true;
                default:
                    break;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder.getSurface();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surface = holder.getSurface();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The surface is null once destroyed, so getSurface callers must handle null.
        surface = null;
    }
}
