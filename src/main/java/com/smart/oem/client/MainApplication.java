/*
 * Sets up the process at startup. It sets AppConfig logging flags, the version name and the client
 * number, restores the shoot interval into Constant, and tracks live activities through lifecycle
 * callbacks. It also gives Glide an OkHttp client and excludes the image-picker activities from
 * AutoSize adaptation. toLogin and toMainActivity use the tracked activity list to finish screens,
 * and the static instance set in onCreate gives the rest of the app access to this object.
 */
package com.smart.oem.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.util.PrefsHelper;

import base.BaseApplication;

import app.data.AppConfig;

import com.bumptech.glide.load.model.GlideUrl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.imageselector.ClipImageActivity;
import com.smart.oem.basemodule.imageselector.ImageSelectorActivity;
import com.smart.oem.basemodule.imageselector.PreviewActivity;
import com.smart.oem.client.login.LoginActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import me.jessyan.autosize.AutoSizeConfig;

import okhttp3.OkHttpClient;

import sdk.SdkInitializer;

public class MainApplication extends BaseApplication {
    /**
     * Filled in onActivityCreated and emptied in onActivityDestroyed, so it holds the activities
     * created and not yet destroyed.
     */
    public ArrayList<Activity> activities;
    /**
     * Assigned first in onCreate and null before then.
     */
    public static MainApplication instance;

    public IWXAPI wxApi;
    public static MainApplication getMainApplication(){
        return instance;
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    public void setWxApi(IWXAPI wxApi) {
        this.wxApi = wxApi;
    }

    /**
     * init with a null KeyStore loads the platform's default trust store. The first
     * X509TrustManager found is returned, and IllegalStateException is thrown when the factory
     * fails or offers none.
     */
    private static X509TrustManager getSystemTrustManager() throws NoSuchAlgorithmException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (KeyStoreException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager");
    }
    /**
     * Every check in the wrapper below is passed to the system trust manager, so certificate
     * validation gives the same result as the platform default.
     */
    public final OkHttpClient createUnsafeHttpClient() throws KeyManagementException, NoSuchAlgorithmException {
        // 创建一个TrustManager，使用系统默认的证书校验
        final X509TrustManager systemTrustManager = getSystemTrustManager();
        final X509TrustManager trustAllCerts = new X509TrustManager() {
            @Override
            public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                systemTrustManager.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                systemTrustManager.checkServerTrusted(chain, authType);
            }

            @Override
            public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                return systemTrustManager.getAcceptedIssuers();
            }
        };

        // 安装TrustManager
        final SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, new TrustManager[]{trustAllCerts}, new java.security.SecureRandom());
        final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

        // 创建OkHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp takes the trust manager alongside the socket factory, so it is given the same
        // wrapper that was installed in the SSLContext.
        builder.sslSocketFactory(sslSocketFactory, trustAllCerts);
        return builder.build();
    }
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppConfig.netLog = false;
        AppConfig.isLog = false;
        AppConfig.APP_VERSIONNAME = "2.4.0";
        SdkInitializer.initSDKGranted(this);
        AppConfig.clientNo = getString(R.string.clientno);
        activities = new ArrayList<>();
        // A stored 3000 sets the interval to 3000 ms; 0 or a negative value keeps 5000.
        int storedInterval = PrefsHelper.getInstance(BaseApplication.getApplication()).getInt(Constant.KEY_SHOOT_INTERVAL);
        if (storedInterval <= 0) {
            Constant.SHOOT_TIME_INTERVAL = 5000;
        } else {

            Constant.SHOOT_TIME_INTERVAL = storedInterval;
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Removing destroyed activities keeps finishAllActivity and toMainActivity from
                // calling finish on stale instances.
                activities.remove(activity);
            }
        });
        try {
            OkHttpClient unsafeHttpClient = createUnsafeHttpClient();
            // 使用unsafeHttpClient配置Glide
            Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(unsafeHttpClient));
        } catch (Exception e) {
            e.printStackTrace();
        }

        configureAutoSize();
    }

    /**
     * 配置不使用自定义屏幕适配的Activity
     */
    public final void configureAutoSize() {
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addCancelAdaptOfActivity(ClipImageActivity.class)
                .addCancelAdaptOfActivity(ImageSelectorActivity.class)
                .addCancelAdaptOfActivity(PreviewActivity.class);
    }

    /**
     * Clears Constant login fields and AppConfig tokens, then finishes every tracked activity.
     * LoginActivity needs FLAG_ACTIVITY_NEW_TASK because it is started from the Application
     * context rather than from an activity.
     */
    public void toLogin(){
        Constant.clearLoginData();
        AppConfig.clearTokenData();
        finishAllActivity();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void finishAllActivity(){
        // finish only schedules destruction, so onActivityDestroyed removes each entry later, not
        // during this loop.
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    public void toMainActivity() {
        for (Activity activity : activities) {
            // Matches by simple class name: every MainActivity instance stays and every other
            // tracked activity is finished.
            if(activity.getClass().getSimpleName().equals(MainActivity.class.getSimpleName())){
                continue;
            }
            activity.finish();
        }
    }

}
