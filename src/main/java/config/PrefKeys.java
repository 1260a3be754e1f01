package config;

/**
 * Keys of the values kept with PrefsHelper.
 */
public final class PrefKeys {

    /** Set once the user has accepted the first-run privacy agreement. */
    public static final String SHOWED_AGREEMENT = "showed_agreement";

    /**
     * Holds constants only and is never instantiated.
     */
    private PrefKeys() {
    }
}
