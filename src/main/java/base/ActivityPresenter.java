package base;

/**
 * Helper that takes over part of a screen's work; it reaches the screen's views and view model
 * through host.
 */
public class ActivityPresenter<H> {
    /**
     * Set once at construction and never replaced.
     */
    public final H host;

    public ActivityPresenter(H host) {
        this.host = host;
    }
}
