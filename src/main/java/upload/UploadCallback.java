package upload;

import com.smart.oem.sdk.plus.ui.bean.AppInfo;

/**
 * Result of SdkPlusClient.uploadApp, one call per file: success carries the uploaded app with its
 * platform file id and paths.
 */
public interface UploadCallback {

    void success(String fileName, AppInfo appInfo);

    void error(String fileName, String msg);
}
