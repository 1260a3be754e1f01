package errors;

import com.smart.oem.sdk.plus.ui.exception.SdkPlusException;

/**
 * Thrown when the SDK's open-API client cannot be built; getCode() is what the SDK reports.
 */
public class SdkException extends SdkPlusException {

    public SdkException(int code, String message) {
        // The code and message pass unchanged to SdkPlusException.
        super(code, message);
    }
}
