package com.smart.sdk;

import com.smart.log.SmartLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 开放接口的实例连接请求 (phone-connect / app-connect): POST JSON, 头里带 accessKey, timestamp
 * 和 sign (以 accessSecret 对 timestamp + body 做 HMAC-SHA256). 回调在 okhttp 的线程里:
 * code 0 为 HTTP 200 (json 为响应体), 其它 HTTP 状态为状态码, 网络错误为 -1.
 */
class InstanceConnector {
    private static final String TAG = "InstanceConnector";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    interface ConnectCallback {
        void onResult(int code, String json);
    }

    static void request(String url, String accessKey, String accessSecret, String jsonBody,
                        int timeoutMs, final ConnectCallback callback) {
        // A new client for every request; timeoutMs applies to both connecting and reading.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();
        // The same timestamp goes into the header and the signed text, so the two must stay in
        // step.
        String timestamp = String.valueOf(System.currentTimeMillis());
        Request request;
        try {
            // The signed text is the timestamp followed directly by the body: timestamp "123" and
            // body "{}" sign "123{}".
            request = new Request.Builder()
                    .url(url)
                    .header("accessKey", accessKey == null ? "" : accessKey)
                    .header("timestamp", timestamp)
                    .header("sign", sign(accessSecret, timestamp + jsonBody))
                    .post(RequestBody.create(JSON, jsonBody))
                    .build();
        } catch (Exception e) {
            // A failure building or signing is reported as -1 right away on the caller's thread,
            // not on an okhttp thread.
            SmartLog.e(TAG, "bad request " + url + ": " + e);
            callback.onResult(-1, String.valueOf(e.getMessage()));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                SmartLog.e(TAG, "request failed: " + e);
                // Network errors carry -1 with the exception message, which may be the text
                // "null".
                callback.onResult(-1, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // The body is read in full before the response is closed; a missing body
                    // counts as empty.
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    SmartLog.e(TAG, "read response failed: " + e);
                    callback.onResult(-1, String.valueOf(e.getMessage()));
                    return;
                } finally {
                    // Closed on every path, also when reading fails.
                    response.close();
                }
                // Only 200 maps to 0; any other status is passed as-is together with its body.
                callback.onResult(response.code() == 200 ? 0 : response.code(), body);
            }
        });
    }

    private static String sign(String secret, String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec((secret == null ? "" : secret).getBytes("UTF-8"), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.getBytes("UTF-8"))) {
            // Lower-case hex, two digits per byte: the 32-byte HMAC-SHA256 gives a 64-character
            // sign.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
