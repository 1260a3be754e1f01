package app.transition;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.load.DataSource;

/**
 * A concrete factory class that builds a {@link Transition} that animates the new image in if it was
 * not loaded from the memory cache and is the first resource.
 *
 * @param <R> The type of the resource that will be transitioned.
 */
public class AnimationTransitionFactory<R> implements TransitionFactory<R> {
    public final AnimationTransition.AnimationBuilder animationBuilder;
    public Transition<R> cachedTransition;

    public AnimationTransitionFactory(int animationId) {
        this(new ResourceAnimation(animationId));
    }

    public AnimationTransitionFactory(final Animation animation) {
        this(new FixedAnimation(animation));
    }

    public AnimationTransitionFactory(AnimationTransition.AnimationBuilder builder) {
        this.animationBuilder = builder;
    }

    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
        // Memory-cache hits and any resource after the first get no animation, so a view that
        // already shows an image is not animated again.
        if (dataSource == DataSource.MEMORY_CACHE || !isFirstResource) {
            return NoTransition.get();

        }
        // Created on first animated load and then reused for every later one from this factory.
        if (cachedTransition == null) {
            cachedTransition = new AnimationTransition<>(animationBuilder);
        }
        return cachedTransition;
    }

    /**
     * Inflates a new Animation from the resource id on each build.
     */
    public static class ResourceAnimation implements AnimationTransition.AnimationBuilder {
        public final int animationId;

        public ResourceAnimation(int resourceId) {
            this.animationId = resourceId;
        }

        @Override
        public Animation build(Context context) {
            return AnimationUtils.loadAnimation(context, animationId);
        }
    }

    /**
     * Returns the same Animation object on every build, so every view animated through this
     * factory shares one instance.
     */
    public static class FixedAnimation implements AnimationTransition.AnimationBuilder {
        public final Animation animation;

        public FixedAnimation(Animation animation) {
            this.animation = animation;
        }

        @Override
        public Animation build(Context context) {
            return animation;
        }
    }
}
