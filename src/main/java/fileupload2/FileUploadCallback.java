package fileupload2;

/**
 * Result of an asynchronous FileUploadApi call: the data, or the message and code of the failure.
 */
public interface FileUploadCallback<T> {

    void onSuccess(T t);

    /**
     * code is the server's code, or -1 when the request itself failed.
     */
    void onFail(String msg, int code);
}
