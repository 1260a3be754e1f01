package callback;

/**
 * Result of a request subscribed through RepositoryProvider: code 0 gives onSuccess, another code
 * onFail, a transport or parse error onError, and a 401 on the token refresh itself codeHandle.
 */
public abstract class PublicCallback<T> {

    public abstract void onSuccess(T data);

    /**
     * The message comes first and the code second.
     */
    public abstract void onFail(String msg, int code);

    public abstract void onError(Throwable throwable);

    public abstract void codeHandle(int code);
}
