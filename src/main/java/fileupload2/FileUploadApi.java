package fileupload2;

import android.util.Log;

import com.google.gson.Gson;
import com.smart.oem.basemodule.base.BaseResponse;
import com.smart.oem.sdk.plus.ui.oembean.AliYunDownloadUrlBean;
import com.smart.oem.sdk.plus.ui.oembean.FilePushResultOemBean;
import com.smart.oem.sdk.plus.ui.oembean.FilePushStateOemBean;
import com.smart.oem.sdk.plus.ui.oembean.FileSaveServiceOemBean;
import com.smart.oem.sdk.plus.ui.oembean.FileUploadOemRes;
import com.smart.oem.sdk.plus.ui.service.TransferListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiService;
import cn.hutool.core.util.ArrayUtil;
import app.data.ApiClientManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * The server calls of FileUploadManager's upload chain, made on the app's api client (BASEURL,
 * token headers). The *Sync calls block the upload thread and return null when the call fails or
 * the server answers with a non-zero code.
 */
public class FileUploadApi {
    public static final String TAG = "FileUpload";
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final Gson gson = new Gson();

    public static ApiService service() {
        return ApiClientManager.getInstance().getApiService(ApiService.class);
    }

    public static RequestBody toBody(Map<String, Object> params) {
        return RequestBody.create(JSON, gson.toJson(params));
    }

    /**
     * The response, or null when the call failed; a non-zero code is logged and passed on.
     */
    public static <T> BaseResponse<T> call(Observable<BaseResponse<T>> observable) {
        try {
            // Blocks the calling thread until the first item arrives. Network errors and an
            // observable that ends with no item both come back as null.
            BaseResponse<T> response = observable.blockingFirst();
            // A non-zero code is only logged. The response is still returned, so
            // userFilePushSync's caller can read the code.
            if (response.getCode() != 0) {
                Log.e(TAG, "server code = " + response.getCode() + " msg = " + response.getMsg());
            }
            return response;
        } catch (Exception e) {
            Log.e(TAG, "request failed: " + e);
            return null;
        }
    }

    public static <T> T data(Observable<BaseResponse<T>> observable) {
        BaseResponse<T> response = call(observable);
        // Null covers three cases: a failed call, a non-zero code, and a code of 0 with no data.
        return response == null || response.getCode() != 0 ? null : response.getData();
    }

    /**
     * module is "DEVICE" for a file sent to a phone and "MERCHANT" for an app icon.
     */
    public static FileUploadOemRes getUploadModeSync(String fileMd5, String module, File file, String fileSuffix) {
        Map<String, Object> params = new HashMap<>();
        params.put("module", module);
        params.put("fileSuffix", fileSuffix);
        // File.length() is 0 for a file that does not exist.
        params.put("fileSize", file.length());
        params.put("fileMd5", fileMd5);
        params.put("uploadToIdc", 0);
        return data(service().getUploadMode(toBody(params)));
    }

    /**
     * PUTs the file's bytes to the storage URL the server gave, with its put token, reporting each
     * 64KB written. True when the storage answers 2xx.
     */
    public static boolean uploadFileSync(final File file, String url, String putToken, final TransferListener listener) {
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws java.io.IOException {
                // Each write reopens the file and restarts current and part from zero, so a
                // repeated write reports progress from the start again.
                long total = file.length();
                long current = 0;
                int part = 0;
                // part counts reads, not fixed 64KB pieces. With full reads, a 200KB file reports
                // parts 1 to 4, and the last one is 8KB.
                byte[] buffer = new byte[64 * 1024];
                try (InputStream in = new FileInputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        sink.write(buffer, 0, read);
                        current += read;
                        part++;
                        if (listener != null) {
                            // total and current are cumulative byte counts. part is passed as its
                            // decimal string.
                            listener.transferred(total, current, String.valueOf(part));
                        }
                    }
                }
            }
        };
        // A null token is sent as an empty Authorization header, not omitted.
        Request request = new Request.Builder().url(url).header("Authorization", putToken == null ? "" : putToken).put(body).build();
        try (Response response = ApiClientManager.getInstance().createApiClient().newCall(request).execute()) {
            // isSuccessful is true only for 2xx. The try block closes the response.
            return response.isSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "upload failed: " + e);
            return false;
        }
    }

    public static FileSaveServiceOemBean fileSaveInServiceSync(String fileName, String filePath, String fileUrl, long fileSize, String fileMd5) {
        Map<String, Object> params = new HashMap<>();
        params.put("fileName", fileName);
        params.put("filePath", filePath);
        params.put("fileUrl", fileUrl);
        params.put("fileSize", fileSize);
        params.put("fileMd5", fileMd5);
        return data(service().fileSaveInService(toBody(params)));
    }

    /**
     * Registers an uploaded package as a user file; returns the user file id.
     */
    public static Long createApkFileSync(String fileName, long iconFileId, long fileId, String fileType, String appName, String appPackage, int versionCode, String versionName) {
        Map<String, Object> params = new HashMap<>();
        params.put("fileName", fileName);
        params.put("iconFileId", iconFileId);
        params.put("fileId", fileId);
        params.put("fileType", fileType);
        params.put("appName", appName);
        params.put("appPackage", appPackage);
        params.put("versionCode", versionCode);
        params.put("versionName", versionName);
        return data(service().createFile(toBody(params)));
    }

    public static Long createFileSync(String fileName, long fileId, String fileType) {
        Map<String, Object> params = new HashMap<>();
        params.put("fileName", fileName);
        params.put("fileId", fileId);
        params.put("fileType", fileType);
        return data(service().createFile(toBody(params)));
    }

    /**
     * Sends the user file to the phones; needInstall 1 installs a package. taskIds (or null)
     * names an earlier task to reuse. The whole response is returned so the caller sees the code.
     */
    public static BaseResponse<List<FilePushResultOemBean>> userFilePushSync(long[] taskIds, long userFileId, int needInstall, long[] phoneIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("taskIds", taskIds);
        params.put("userFileId", userFileId);
        params.put("needInstall", needInstall);
        // Every push targets /sdcard/Download on the phones.
        params.put("targetPath", "/sdcard/Download");
        params.put("phoneIds", phoneIds);
        return call(service().userFilePush(toBody(params)));
    }

    public static List<FilePushStateOemBean> getFilePushStateByIdsSync(Long[] taskIds) {
        // unWrap turns the Long[] into the long[] the service call takes.
        return data(service().getFilePushStateByIds(ArrayUtil.unWrap(taskIds)));
    }

    /**
     * Asks for a download URL of a stored file; the callback runs on the main thread.
     */
    public static void getAliYunDownloadUrl(long fileId, final FileUploadCallback<AliYunDownloadUrlBean> callback) {
        service().getAliYunDownloadUrl(fileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A code of 0 with null data goes to onFail with code 0.
                    if (response.getCode() == 0 && response.getData() != null) {
                        callback.onSuccess(response.getData());
                    } else {
                        callback.onFail(response.getMsg(), response.getCode());
                    }
                }, throwable -> callback.onFail(throwable.getMessage(), -1));
    }
}
