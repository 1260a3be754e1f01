/*
 * Builds and caches the HTTP stack for two kinds of server calls: an API chain and a public chain.
 * Each chain is an OkHttp client wrapped by a Retrofit instance, and both Retrofit instances use
 * the same Gson adapters, the RxJava2 call adapter and AppConfig.BASEURL. getApiService and
 * getPubApiService build their Retrofit instance on first use, which in turn builds its client.
 * The public chain reports transfer progress to the single listener set by setLoadListener.
 * Callers share one manager through getInstance until reSetRetrofitClient drops it.
 */
package app.data;

import com.google.gson.GsonBuilder;
import com.smart.oem.basemodule.net.BaseInterceptor;
import com.smart.oem.basemodule.net.ProgressInterceptor;
import com.smart.oem.basemodule.net.adapter.ConverBooleanAdapter;
import com.smart.oem.basemodule.net.adapter.ConverByteAdapter;
import com.smart.oem.basemodule.net.adapter.ConverDoubleAdapter;
import com.smart.oem.basemodule.net.adapter.ConverFloatAdapter;
import com.smart.oem.basemodule.net.adapter.ConverIntegerAdapter;
import com.smart.oem.basemodule.net.adapter.ConverLongAdapter;
import com.smart.oem.basemodule.net.adapter.StringNullAdapter;

import app.util.LogUtils;

import base.ProgressListener;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClientManager {
    /**
     * Each client and Retrofit field stays null until its create method first runs, and later
     * calls reuse it.
     */
    public OkHttpClient apiClient, pubClient;
    public Retrofit apiRetrofit, pubRetrofit;
    /**
     * Shared instance handed out by getInstance. reSetRetrofitClient sets it back to null so the
     * next getInstance call builds a fresh manager, while callers holding the old one keep using
     * it.
     */
    public static ApiClientManager retrofitClient;
    /**
     * Only one listener is held, and setting a new one replaces the old. It may be null, which
     * notifyProgress checks.
     */
    public ProgressListener loadListener;

    public static ApiClientManager getInstance() {
        if (null == retrofitClient) {
            retrofitClient = new ApiClientManager();
        }
        return retrofitClient;
    }

    /**
     * Routes every line the logger produces to logHttpMessage under the "http" tag; with
     * Level.NONE nothing is logged.
     */
    public final HttpLoggingInterceptor createLoggingInterceptor(HttpLoggingInterceptor.Level level) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
            ApiClientManager.logHttpMessage(message);
        });
        logging.setLevel(level);
        return logging;
    }

    public static void logHttpMessage(String message) {
        LogUtils.l("http", "message<--- " + message);
    }

    /**
     * Connect, write and read each time out after 25 seconds. Application interceptors run in the
     * order they are added, so the logger sees the request after BaseInterceptor has handled it.
     * AppConfig.netLog is read only when the client is first built, so changing it later leaves
     * this cached client's logging unchanged.
     */
    public final OkHttpClient createApiClient() {
        if (null == apiClient) {
            apiClient = new OkHttpClient.Builder()
                    .connectTimeout(25, TimeUnit.SECONDS)
                    .writeTimeout(25, TimeUnit.SECONDS)
                    .readTimeout(25, TimeUnit.SECONDS)
                    .sslSocketFactory(SslUtils.getSSLSocketFactory(),SslUtils.getX509TrustManager())
                    .addInterceptor(new BaseInterceptor())
                    .addInterceptor(createLoggingInterceptor(AppConfig.netLog ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
                    .build();
        }
        return apiClient;
    }

    /**
     * Uses the same timeouts and SSL setup as the API client but has no BaseInterceptor.
     * ProgressInterceptor comes after the logger and sends its byte counts to notifyProgress.
     */
    public final OkHttpClient createPubClient() {
        if (null == pubClient) {
            pubClient = new OkHttpClient.Builder()
                    .connectTimeout(25, TimeUnit.SECONDS)
                    .writeTimeout(25, TimeUnit.SECONDS)
                    .readTimeout(25, TimeUnit.SECONDS)
                    .sslSocketFactory(SslUtils.getSSLSocketFactory(),SslUtils.getX509TrustManager())
                    .addInterceptor(createLoggingInterceptor(AppConfig.netLog ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
                    .addInterceptor(new ProgressInterceptor(
                            (bytesRead, contentLength) -> notifyProgress(bytesRead, contentLength)))
                    .build();
        }
        return pubClient;
    }

    /**
     * The listener field is read on every progress event, so a listener set after the client was
     * built still receives updates.
     */
    private void notifyProgress(long bytesRead, long contentLength) {
        if (null != loadListener) {
            loadListener.onProgress(bytesRead, contentLength);
        }
    }

    /**
     * The adapters are registered for primitive types and String only, so Gson applies them to
     * fields of exactly those types; boxed fields such as Integer use Gson's defaults. BASEURL is
     * read once here, so a later change takes effect only after reSetRetrofitClient.
     */
    public final Retrofit createPubRetrofit() {
        if (null == pubRetrofit) {
            pubRetrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                    .registerTypeAdapter(int.class, new ConverIntegerAdapter())
                    .registerTypeAdapter(long.class, new ConverLongAdapter())
                    .registerTypeAdapter(double.class, new ConverDoubleAdapter())
                    .registerTypeAdapter(float.class, new ConverFloatAdapter())
                    .registerTypeAdapter(byte.class, new ConverByteAdapter())
                    .registerTypeAdapter(boolean.class, new ConverBooleanAdapter())
                    .registerTypeAdapter(String.class, new StringNullAdapter())
                    .create())).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(AppConfig.BASEURL)
                    .client(createPubClient())
                    .build();
        }
        return pubRetrofit;
    }

    public final Retrofit createApiRetrofit() {
        if (null == apiRetrofit) {
            apiRetrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                    .registerTypeAdapter(int.class, new ConverIntegerAdapter())
                    .registerTypeAdapter(long.class, new ConverLongAdapter())
                    .registerTypeAdapter(double.class, new ConverDoubleAdapter())
                    .registerTypeAdapter(float.class, new ConverFloatAdapter())
                    .registerTypeAdapter(byte.class, new ConverByteAdapter())
                    .registerTypeAdapter(boolean.class, new ConverBooleanAdapter())
                    .registerTypeAdapter(String.class, new StringNullAdapter())
                    .create())).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(AppConfig.BASEURL)
                    .client(createApiClient())
                    .build();
        }
        return apiRetrofit;
    }

    /**
     * A null interface class fails fast with a RuntimeException; otherwise Retrofit builds an
     * implementation of the interface on each call.
     */
    public <T> T getApiService(final Class<T> tClass) {
        if (null == tClass) {
            throw new RuntimeException("Api service is null!");
        }
        return createApiRetrofit().create(tClass);
    }

    public <T> T getPubApiService(final Class<T> tClass) {
        if (null == tClass) {
            throw new RuntimeException("Api service is null!");
        }
        return createPubRetrofit().create(tClass);
    }

    // 重置Retrofit实例
    public void reSetRetrofitClient() {
        retrofitClient = null;
        // Only the Retrofit instances are cleared. apiClient and pubClient stay cached, so rebuilt
        // Retrofit instances reuse the same clients with the logging level chosen when they were
        // first built.
        apiRetrofit = null;
        pubRetrofit = null;
    }

    public void setLoadListener(ProgressListener loadListener) {
        this.loadListener = loadListener;
    }
}
