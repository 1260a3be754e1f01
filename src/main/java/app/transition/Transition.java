package app.transition;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * An interface for animating the setting of a {@link android.graphics.drawable.Drawable} in a {@link
 * android.view.View}.
 *
 * @param <R> The type of resource that will be animated.
 */
public interface Transition<R> {

    /**
     * An interface used by {@link Transition}s to set the
     * {@link android.graphics.drawable.Drawable} onto the view.
     */
    public interface TransitionView {

        /**
         * Returns a {@link android.graphics.drawable.Drawable} that wraps any currently set {@link
         * android.graphics.drawable.Drawable} and any current animation state that should be reused to
         * preserve animations across changes in the result type.
         */
        Drawable getCurrentDrawable();

        /**
         * Sets the current {@link android.graphics.drawable.Drawable} on the view.
         */
        void setDrawable(Drawable drawable);

        /**
         * 返回当前实现动画的View
         */
        View getView();
    }

    /**
     * Sets the current view to the given resource.
     *
     * @return True if the view was transitioned, and false if the view was set directly.
     */
    boolean transition(R currentResource, TransitionView adapter);
}
