package api;

/**
 * Callbacks of the SDK's open-API calls.
 */
public class SdkApi {

    /**
     * Result of sending a file to cloud phones: errorCode 0 is success, and errorMsg then carries
     * the task id.
     */
    public interface SendCallback {
        /**
         * errorMsg should be read as a task id only when errorCode is 0.
         */
        void result(int errorCode, String errorMsg);
    }
}
