package base;

/**
 * Base of the shared repository; it holds nothing to release when a view model is cleared.
 */
public class EmptyOnClearedListener {
}
