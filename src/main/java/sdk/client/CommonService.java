package sdk.client;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.smart.oem.sdk.plus.ui.bo.FileUploadRecordBO;
import com.smart.oem.sdk.plus.ui.bo.QryUserInstanceBO;
import com.smart.oem.sdk.plus.ui.bo.RebootBO;
import com.smart.oem.sdk.plus.ui.bo.ResetBO;
import com.smart.oem.sdk.plus.ui.bo.ScreenshotBO;
import com.smart.oem.sdk.plus.ui.bo.TaskResultBO;
import com.smart.oem.sdk.plus.ui.remote.rsp.FileUploadRecordRsp;
import com.smart.oem.sdk.plus.ui.remote.rsp.QryUserInstanceRsp;
import com.smart.oem.sdk.plus.ui.remote.rsp.RebootRsp;
import com.smart.oem.sdk.plus.ui.remote.rsp.ResetRsp;
import com.smart.oem.sdk.plus.ui.remote.rsp.ScreenshotRsp;
import com.smart.oem.sdk.plus.ui.remote.rsp.TaskResultRsp;
import com.smart.oem.sdk.plus.ui.utils.SpUtils;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import callback.ResultCallback;
import errors.SdkException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Client of the cloud-phone open API (AppConfig.openApiHost): each call posts its BO as JSON,
 * signed with the temporary key pair, and hands the parsed reply ({code, msg, data}) to the
 * callback on the main thread, where its callers show toasts and close dialogs. A transport
 * failure or an unreadable reply goes to onFail.
 */
public class CommonService {
    public static final String TAG = "CommonService";
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String openApiHost;
    /**
     * Not final, because the key pair can be swapped through the setters. Each request reads the
     * values current at that moment.
     */
    private String tmpAccessKey;
    private String tmpAccessSecretKey;
    private final String uid;
    private final OkHttpClient client;
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CommonService(String openApiHost, String tmpAccessKey, String tmpAccessSecretKey, String uid, boolean debug) throws SdkException {
        if (StringUtils.isBlank(openApiHost)) {
            throw new SdkException(60505002, "openApiHost不能为空");
        }
        // One trailing slash is dropped, so host + path ("/openapi/...") never has a double slash.
        this.openApiHost = openApiHost.endsWith("/") ? openApiHost.substring(0, openApiHost.length() - 1) : openApiHost;
        this.tmpAccessKey = tmpAccessKey;
        this.tmpAccessSecretKey = tmpAccessSecretKey;
        this.uid = uid;
        // In debug, BODY logging prints headers and bodies, including accessKey and sign.
        // Otherwise nothing is logged.
        this.client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(debug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
                .build();
    }

    /**
     * The host, key pair and uid that SdkPlusClient saved for the session.
     */
    public CommonService(SpUtils.AuthInfo authInfo) throws SdkException {
        // Logging is always off for this constructor.
        this(authInfo.getOpenApiHost(), authInfo.getTmpAccessKey(), authInfo.getTmpAccessSecretKey(), authInfo.getUid(), false);
    }

    public String getTmpAccessKey() {
        return tmpAccessKey;
    }

    public void setTmpAccessKey(String tmpAccessKey) {
        this.tmpAccessKey = tmpAccessKey;
    }

    public String getTmpAccessSecretKey() {
        return tmpAccessSecretKey;
    }

    public void setTmpAccessSecretKey(String tmpAccessSecretKey) {
        this.tmpAccessSecretKey = tmpAccessSecretKey;
    }

    public String getUid() {
        return uid;
    }

    public void reset(ResetBO bo, ResultCallback<ResetRsp> callback) {
        post("/openapi/v1/instance/reset", bo, ResetRsp.class, callback);
    }

    public void reboot(RebootBO bo, ResultCallback<RebootRsp> callback) {
        post("/openapi/v1/instance/reboot", bo, RebootRsp.class, callback);
    }

    public void screenshot(ScreenshotBO bo, ResultCallback<ScreenshotRsp> callback) {
        post("/openapi/v1/instance/screenshot", bo, ScreenshotRsp.class, callback);
    }

    public void taskResult(TaskResultBO bo, ResultCallback<TaskResultRsp> callback) {
        post("/openapi/v1/task/result", bo, TaskResultRsp.class, callback);
    }

    public void fileUploadRecord(FileUploadRecordBO bo, ResultCallback<FileUploadRecordRsp> callback) {
        post("/openapi/v1/file/upload-record", bo, FileUploadRecordRsp.class, callback);
    }

    public void qryUserInstance(QryUserInstanceBO bo, ResultCallback<QryUserInstanceRsp> callback) {
        post("/openapi/v1/instance/user-list", bo, QryUserInstanceRsp.class, callback);
    }

    /**
     * Posts body (a BO, or a prepared RequestBody) to path and parses the reply as rspClass.
     */
    public <T> void post(String path, Object body, final Class<T> rspClass, final ResultCallback<T> callback) {
        RequestBody requestBody;
        String signed;
        // A prepared RequestBody is not available as text here, so only the timestamp is signed.
        if (body instanceof RequestBody) {
            requestBody = (RequestBody) body;
            signed = "";
        } else {
            signed = gson.toJson(body);
            requestBody = RequestBody.create(JSON, signed);
        }
        // The signed text is the timestamp followed directly by the JSON body. The server must
        // rebuild it in the same order.
        String timestamp = String.valueOf(System.currentTimeMillis());
        // A null key or uid is sent as an empty header, not left out.
        Request request = new Request.Builder()
                .url(openApiHost + path)
                .header("accessKey", tmpAccessKey == null ? "" : tmpAccessKey)
                .header("uid", uid == null ? "" : uid)
                .header("timestamp", timestamp)
                .header("sign", sign(timestamp + signed))
                .post(requestBody)
                .build();
        // OkHttp runs these callbacks on its worker thread. Both paths switch to the main thread
        // before calling back.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, path + " failed: " + e);
                // The message can be null, and it is passed to onFail as it is.
                mainHandler.post(() -> callback.onFail(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                T rsp = null;
                String error = null;
                try {
                    // The body is parsed even for an error status. Such replies still fail below.
                    rsp = gson.fromJson(response.body().string(), rspClass);
                    // A non-2xx status, or an empty body that Gson turns into null, reports "HTTP
                    // <code>".
                    if (!response.isSuccessful() || rsp == null) {
                        error = "HTTP " + response.code();
                    }
                } catch (Exception e) {
                    // Unreadable JSON or a failed body read ends up here.
                    error = e.getMessage();
                } finally {
                    // Closed in every case, so the connection is released.
                    response.close();
                }
                // Copied to finals for the lambda. Exactly one of onFail or onSuccess runs.
                final T result = rsp;
                final String failure = error;
                mainHandler.post(() -> {
                    if (failure != null) {
                        callback.onFail(failure);
                    } else {
                        callback.onSuccess(result);
                    }
                });
            }
        });
    }

    /**
     * Hex HMAC-SHA256 of the text with the temporary secret key.
     */
    public final String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec((tmpAccessSecretKey == null ? "" : tmpAccessSecretKey).getBytes("UTF-8"), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes("UTF-8"))) {
                // Two lowercase hex digits per byte, so the 32-byte HMAC becomes 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure sends an empty sign header instead of throwing.
            return "";
        }
    }
}
