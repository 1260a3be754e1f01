package app.transition;

import com.bumptech.glide.load.DataSource;

/**
 * A factory class that returns the appropriate {@link Transition} for the incoming
 * {@link com.bumptech.glide.load.DataSource}.
 *
 * @param <R> The type of the resource that will be transcoded.
 */
public interface TransitionFactory<R> {

    /**
     * Build the appropriate {@link Transition} for the given resource and {@link com.bumptech.glide.load.DataSource}.
     *
     * @param dataSource      The DataSource type matched with the given resource.
     * @param isFirstResource True if this is an initial load.
     */
    Transition<R> build(DataSource dataSource, boolean isFirstResource);
}
