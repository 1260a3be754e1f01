package app.transition;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

/**
 * A {@link Transition} that starts an {@link Animation} on the target {@link View}.
 *
 * @param <R> The type of the resource that will be transitioned.
 */
public class AnimationTransition<R> implements Transition<R> {
    public final AnimationBuilder builder;

    public AnimationTransition(AnimationBuilder builder) {
        this.builder = builder;
    }

    @Override
    public boolean transition(R target, TransitionView adapter) {
        // Without a View this does nothing and returns false.
        View view = adapter.getView();
        if (view != null) {
            // Cancels whatever animation the view is running before starting one built for the
            // view's context.
            view.clearAnimation();
            view.startAnimation(builder.build(view.getContext()));
        }
        return false;
    }

    public interface AnimationBuilder {
        Animation build(Context context);
    }
}
