package app.transition;

import android.view.View;

/**
 * A {@link Transition} that runs a {@link ViewAnimator} on the target {@link View}.
 *
 * @param <R> The type of the resource that will be transitioned.
 */
public class ViewAnimation<R> implements Transition<R> {
    public final ViewAnimator animator;

    public ViewAnimation(ViewAnimator animator) {
        this.animator = animator;
    }

    @Override
    public boolean transition(R current, TransitionView adapter) {
        // Without a View nothing is animated. The result is false either way because the drawable
        // is set directly.
        if (adapter.getView() != null) {
            animator.animate(adapter.getView());
        }
        return false;
    }

    public interface ViewAnimator {
        void animate(View view);
    }
}
