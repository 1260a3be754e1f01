package floatball;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kingnunu.cloudphone.R;
import com.smart.floatball.FloatBallCfg;

/**
 * A draggable ball over the activity's content. A tap calls the click listener; after a drag it
 * snaps to the nearer side edge and, if configured, tucks half of itself behind that edge after a
 * few idle seconds. floatballX/floatballY hold its current position.
 */
public class FloatBall {

    public interface OnClickListener {
        void onFloatBallClick();
    }

    private static final long HIDE_HALF_DELAY = 3000;

    /**
     * -1 means not placed yet. show() then computes a start position once the content has been
     * measured.
     */
    public int floatballX = -1;
    public int floatballY = -1;

    private final Activity activity;
    private final FloatBallCfg cfg;
    private final ImageView ballView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideHalf = this::tuckHalf;
    private OnClickListener clickListener;
    private boolean attached;

    public FloatBall(Activity activity, FloatBallCfg cfg) {
        this.activity = activity;
        this.cfg = cfg;
        ballView = new ImageView(activity);
        ballView.setImageResource(cfg.iconRes != 0 ? cfg.iconRes : R.drawable.float_ball);
        ballView.setOnTouchListener(new DragListener());
    }

    public void setOnFloatBallClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    public void show() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (!attached) {
            // The view is added only once. Later calls only make it visible again.
            content.addView(ballView, new FrameLayout.LayoutParams(cfg.size, cfg.size));
            attached = true;
        }
        ballView.setVisibility(View.VISIBLE);
        // Posted so the content's width and height are measured; before layout they can still be
        // 0.
        content.post(() -> {
            if (floatballX < 0 || floatballY < 0) {
                int freeWidth = content.getWidth() - cfg.size;
                // For example, with content 1080 wide and a ball of size 150, the right edge is x
                // = 930.
                floatballX = cfg.gravity.isLeft() ? 0 : Math.max(0, freeWidth);
                // The bias scales the free height. For example, 2000 tall, size 150 and bias 0.5
                // give y = 925.
                floatballY = (int) (Math.max(0, content.getHeight() - cfg.size) * cfg.gravity.verticalBias());
            }
            moveTo(floatballX, floatballY);
            scheduleHideHalf();
        });
    }

    public void hide() {
        // Cancels a pending tuck so the hidden ball is not shifted.
        handler.removeCallbacks(hideHalf);
        ballView.setVisibility(View.GONE);
    }

    private void moveTo(int x, int y) {
        floatballX = x;
        floatballY = y;
        ballView.setTranslationX(x);
        ballView.setTranslationY(y);
    }

    private void scheduleHideHalf() {
        handler.removeCallbacks(hideHalf);
        if (cfg.hideHalfLater) {
            handler.postDelayed(hideHalf, HIDE_HALF_DELAY);
        }
    }

    private void tuckHalf() {
        int half = cfg.size / 2;
        // Moves only the drawn position by half the size past the edge. floatballX keeps the edge
        // value, so the next touch's moveTo brings the ball fully back.
        ballView.setTranslationX(floatballX <= 0 ? -half : floatballX + half);
    }

    private void snapToEdge() {
        View parent = (View) ballView.getParent();
        if (parent == null) {
            return;
        }
        int freeWidth = Math.max(0, parent.getWidth() - cfg.size);
        int freeHeight = Math.max(0, parent.getHeight() - cfg.size);
        // Compares the ball's centre with the parent's centre to choose an edge.
        int x = floatballX + cfg.size / 2 < parent.getWidth() / 2 ? 0 : freeWidth;
        // x always lands on an edge. y is clamped to stay inside the parent.
        moveTo(x, Math.min(Math.max(0, floatballY), freeHeight));
    }

    private class DragListener implements View.OnTouchListener {
        private float downRawX;
        private float downRawY;
        private int startX;
        private int startY;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    handler.removeCallbacks(hideHalf);
                    // Restores the full position if the ball was tucked half away.
                    moveTo(floatballX, floatballY);
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    startX = floatballX;
                    startY = floatballY;
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downRawX;
                    float dy = event.getRawY() - downRawY;
                    int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    // Once past the touch slop, the gesture stays a drag until the next down, so
                    // small moves still follow the finger.
                    if (dragging || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                        dragging = true;
                        // Raw screen coordinates are used, because the view's own coordinates
                        // shift as it is moved.
                        moveTo(startX + (int) dx, startY + (int) dy);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        snapToEdge();
                    } else if (clickListener != null) {
                        clickListener.onFloatBallClick();
                    }
                    scheduleHideHalf();
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    // A cancel snaps to an edge and never counts as a click.
                    snapToEdge();
                    scheduleHideHalf();
                    return true;
                default:
                    return false;
            }
        }
    }
}
