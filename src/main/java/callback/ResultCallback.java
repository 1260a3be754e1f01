package callback;

/**
 * Result of an open-API call: the response, or the reason it failed.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    /**
     * A failure carries only a message, no code.
     */
    void onFail(String msg);
}
