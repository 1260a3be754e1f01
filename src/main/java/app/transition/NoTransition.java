package app.transition;

import com.bumptech.glide.load.DataSource;

/**
 * Does no work to animate the showing of the new {@link android.graphics.drawable.Drawable}.
 *
 * @param <R> The type of {@link android.graphics.drawable.Drawable} that will be shown.
 */
public class NoTransition<R> implements Transition<R> {
    /**
     * One stateless instance serves every resource type; it never touches R, so get() and the
     * factory can cast it to any Transition<R>.
     */
    public static final NoTransition<?> NO_TRANSITION = new NoTransition<>();
    public static final TransitionFactory<?> NO_TRANSITION_FACTORY = new NoTransitionFactory<>();

    /**
     * Returns a {@link app.transition.Transition} that does no animation.
     *
     * @param <R> The type of the resource that will be transcoded.
     */
    @SuppressWarnings("unchecked")
    public static <R> Transition<R> get() {
        return (Transition<R>) NO_TRANSITION;
    }

    /**
     * Returns a {@link app.transition.TransitionFactory} that will always build
     * {@link app.transition.Transition}s that do nothing.
     *
     * @param <R> The type of the resource that will be transcoded.
     */
    @SuppressWarnings("unchecked")
    public static <R> TransitionFactory<R> getFactory() {
        return (TransitionFactory<R>) NO_TRANSITION_FACTORY;
    }

    /**
     * Returns false to report that the view was set directly rather than animated.
     */
    @Override
    public boolean transition(R current, TransitionView adapter) {
        // Do nothing.
        return false;
    }

    public static class NoTransitionFactory<R> implements TransitionFactory<R> {

        /**
         * Every build hands out the same shared NO_TRANSITION instance.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
            return (Transition<R>) NO_TRANSITION;
        }
    }
}
