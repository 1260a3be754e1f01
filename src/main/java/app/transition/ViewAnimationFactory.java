package app.transition;

import com.bumptech.glide.load.DataSource;

/**
 * A factory that builds a {@link ViewAnimation} when the resource was not loaded from the
 * memory cache and is the first resource.
 *
 * @param <R> The type of the resource that will be transitioned.
 */
public class ViewAnimationFactory<R> implements TransitionFactory<R> {
    public final ViewAnimation.ViewAnimator animator;
    public ViewAnimation<R> viewTransition;

    public ViewAnimationFactory(ViewAnimation.ViewAnimator animator) {
        this.animator = animator;
    }

    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
        // Memory-cache hits and non-first resources are not animated, as in
        // AnimationTransitionFactory.
        if (dataSource == DataSource.MEMORY_CACHE || !isFirstResource) {
            return NoTransition.get();
        }
        // Created once and then reused.
        if (viewTransition == null) {
            viewTransition = new ViewAnimation<>(animator);
        }
        return viewTransition;
    }
}
