package api;

/**
 * Result of an asynchronous SdkClient call.
 */
public interface Callback<T> {

    /**
     * Receives the call's result. Each call fixes its own result type.
     */
    void onCallBack(T result);
}
