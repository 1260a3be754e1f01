/*
 * Runs one full-screen streaming session of a remote cloud phone on top of SdkPlusClient. The
 * launch intent supplies an expiry time and an SdkInitParam; initParam copies them into fields,
 * and initData then builds a second SdkInitParam with a LoadCallback and starts the client.
 * Callbacks from the client drive the loading view, error dialogs, clipboard exchange, permission
 * prompts and closing the screen. A main-looper Handler polls the expiry time, and hasRunFrame,
 * set on the first video frame, decides whether a timeout closes the screen and whether resume
 * restarts the stream. Activity lifecycle, key and window events are passed on to the
 * SdkPlusClient singleton.
 */
package com.smart.oem.client.contral;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import base.BaseActivity;

import callback.LoadCallback;

import sdk.client.SdkPlusClient;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.OneButtonAlertDialog;
import com.smart.oem.basemodule.dialog.TwoButtonAlertDialog;
import com.smart.oem.basemodule.dialog.WholeFunctionDialog;
import com.smart.oem.client.Constant;
import com.smart.oem.client.bean.EventMessage;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.manager.DeviceManager;
import com.smart.oem.client.util.Util;
import com.smart.oem.client.view.PlayLoadView;
import com.smart.oem.sdk.plus.ui.application.form.SdkInitParam;
import com.smart.oem.sdk.plus.ui.application.form.StyleParam;
import com.smart.oem.sdk.plus.ui.bean.InstanceBean;
import com.smart.oem.sdk.plus.ui.oembean.SecurityTokenBean;
import com.smart.oem.sdk.plus.ui.utils.PermissionUtils;
import com.smart.oem.sdk.plus.ui.utils.SdkLogger;
import com.smart.oem.sdk.plus.ui.viewmodule.SdkClientModule;

import app.data.AppConfig;

import app.databinding.SdkPlusBinding;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.LogUtils;
import app.util.PrefsHelper;
import com.smart.oem.sdk.plus.ui.ui.GuideFragment;
import util.ToastUtils;

/**
 * Activity bound to SdkPlusBinding and SdkClientModule through BaseActivity; binding.sdkPlusView
 * is the view the stream is drawn into, and viewModel is handed to the client's style parameters.
 */
public class SdkPlusActivity extends BaseActivity<SdkPlusBinding, SdkClientModule> {

    /**
     * Expiry time read from the launch intent's "expireTime" extra; it stays 0 when the extra is
     * absent, and then the expiry poll is never scheduled.
     */
    public long expireTime;
    /**
     * Expiry poll run on the main Handler, first posted 60 s after initParam. Each run checks
     * first whether any frame has arrived, then reschedules itself based on how many seconds
     * remain before expireTime.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            //链接超时
            if (!hasRunFrame) {
                // No frame within the first poll interval counts as a connection timeout, and the
                // screen is closed.
                ToastUtils.showToast("连接超时");
                closeActivity();
            }
            //到期时间
            long remainTimeSecond = Util.getRemainTimeSecond(expireTime);
            // Two seconds or less left counts as expired: a toast is shown, the screen closes, and
            // nothing is rescheduled, so polling stops here.
            if (remainTimeSecond <= 2) {
                Toast.makeText(SdkPlusActivity.this, "设备已经到期", Toast.LENGTH_SHORT).show();
                closeActivity();
            } else if (remainTimeSecond < 60) {
                // Under a minute left, the next check is placed exactly at the remaining time. For
                // example, with 45 s left the runnable runs again after 45000 ms, finds about 0 s
                // left and closes the screen.
                handler.postDelayed(timeoutRunnable, remainTimeSecond * 1000);
            } else if (remainTimeSecond > 538 && remainTimeSecond < 602) {
                // The 539–601 s window is 63 s wide, wider than the 60 s step, so a poll lands
                // inside it and shows the ten-minute warning before polling continues every
                // minute.
                Toast.makeText(SdkPlusActivity.this, getString(R.string.device_control_timeout_ten_tip), Toast.LENGTH_SHORT).show();
                handler.postDelayed(timeoutRunnable, 60 * 1000);
            } else {
                handler.postDelayed(timeoutRunnable, 60 * 1000);
            }
        }
    };
    public PlayLoadView loadingView;
    public Handler handler;
    public boolean inited = false;
    /**
     * Set to true on the first video frame. The timeout check needs it to keep the screen open,
     * and onResume needs it before it resumes the client or sends the clipboard.
     */
    public boolean hasRunFrame = false;

    public boolean pendingRotation = false;

    private void closeActivity() {
        finish();
    }

    public String instanceNo;
    /**
     * 用户设备id
     */
    public long userPhoneId;
    public long phoneId;

    public int width;
    public int height;
    /**
     * 帧率
     */
    public int fps;
    /**
     * 码率
     */
    public int bitrate;
    public int videoWidth;
    public int videoHeight;
    public int instanceGroupNo;
    public String appNo;
    public String uid;
    public int requestCode = 501;
    /**
     * Fetched again in onResume and onFirstFrame, so it is set before either clipboard sender
     * runs.
     */
    public ClipboardManager clipboardManager;
    /**
     * Built on the first camera request from the cloud side and reused after that; micDialog works
     * the same way for audio.
     */
    public WholeFunctionDialog cameraDialog;
    public WholeFunctionDialog micDialog;
    public SensorManager sensorManager;
    public int rotation;

    /**
     * Counts how many times the connect error matched by "60100021" in handleConnectFail has been
     * shown; nothing here reads it.
     */
    public int failCount = 0;
    /**
     * Holds the raw message of the latest onConnectFail and is shown as is in the "60100021"
     * dialog.
     */
    public String lastErrorMsg = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_sdk_plus;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted, so nothing is done for any
        // request code.
        Log.e("SdkPlusActivity", "initData: requestCode" + requestCode);
        // An empty result array means the request was interrupted, so nothing is done for any
        // request code.
        if (grantResults.length == 0) {
            return;
        }
        // 701 and 702 match the codes the camera and microphone dialogs pass to
        // PermissionUtils.requestPermission. Once granted, the client must be told to open the
        // device because the grant alone does not start it.
        if (requestCode == 701) {
            //result 授权结果
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //Android 平台需手动调用开启设备摄像头功能
                SdkPlusClient.me().openCamera();
            } else {
                TwoButtonAlertDialog.showDialog(this, false, getString(R.string.agreement_dialog_title), "摄像头权限被拒绝，请前往设置页中打开相应权限。", getString(R.string.gotoset), getString(R.string.cancel),
                        () -> openCameraSettings() , null);
            }
        } else if (requestCode == 702) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //Android 平台需手动调用开启设备麦克风功能
                SdkPlusClient.me().openMic();
            } else {
                TwoButtonAlertDialog.showDialog(this, false, getString(R.string.agreement_dialog_title), "录音权限被拒绝，请前往设置页中打开相应权限。", getString(R.string.gotoset), getString(R.string.cancel),
                        () -> openMicSettings() , null);
            }
        }else if (requestCode == 703) {
            // A granted storage permission needs no follow-up; only a denial leads to the prompt
            // to open the settings page.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                return;
            } else {
                TwoButtonAlertDialog.showDialog(this, false, getString(R.string.agreement_dialog_title), getString(R.string.storage_permission_no_grant_text), getString(R.string.gotoset), getString(R.string.cancel),
                        () -> openStorageSettings() , null);
            }
        } else {
            // Any other code is treated as the upgrade permission: a granted result returns
            // quietly, and a denial offers to open the app settings.
            if (grantResults.length <= 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            TwoButtonAlertDialog.showDialog(this, false, "温馨提示", getString(R.string.upgrade_per_tip), "前往", getString(R.string.cancel),
                    () -> openUpgradeSettings() , null);
        }
    }

    /**
     * All four settings openers do the same thing: they open this app's system details page
     * through a package: URI, where the user can grant the permission by hand.
     */
    private void openCameraSettings(){
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }
    private void openMicSettings(){
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }
    private void openStorageSettings(){
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }
    private void openUpgradeSettings(){
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Only hides the loading view; the width and height are accepted but not used. The hide is
     * posted to the UI thread because SDK callbacks may arrive on other threads.
     */
    public void handleRenderFirstFrame(int width, int height) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.setState(0);
            }
        });
    }

    /**
     * Sends the first item of the local clipboard to the cloud phone when it has text, then
     * overwrites the local clipboard. Called 100 ms after resume once a frame has been shown; any
     * NullPointerException inside is swallowed.
     */
    private void sendClipboardText() {
        if (clipboardManager.hasPrimaryClip()) {
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            if (primaryClip != null) {
                try {
                    ClipData.Item itemAt = primaryClip.getItemAt(0);
                    if (itemAt != null) {
                        CharSequence text = itemAt.getText();
                        if (text != null) {
                            if (SdkPlusClient.me() != null) {
                                SdkPlusClient.me().sendCopy(text.toString());
                            }
                            // After sending, the local clipboard is replaced with an empty
                            // plain-text clip.
                            ClipData label = ClipData.newPlainText("", "");
                            clipboardManager.setPrimaryClip(label);
                        }
                    }
                } catch (NullPointerException exception) {
                }
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        loadingView = findViewById(R.id.play_loading);
        loadingView.setLoadTitle(R.string.play_tips);
        // initSdk reads the fields filled by initParam, so initParam must have run before this
        // call.
        initSdk(uid);


    }


    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing; with that value the check below skips the poll
        // entirely.
        expireTime = intent.getLongExtra("expireTime", 0);
        handler = new Handler(Looper.getMainLooper());
        // The poll is only armed for a real expiry time, and its first run also serves as the 60 s
        // connection timeout.
        if (expireTime > 1) {
            handler.postDelayed(timeoutRunnable, 60 * 1000);
        }
        // The launch intent must carry an SdkInitParam under "initParam", because its getters are
        // called straight away.
        SdkInitParam initParam = (SdkInitParam) intent.getSerializableExtra("initParam");
        uid = initParam.getUid();
        appNo = "YOUR_APP_NO";
        instanceNo = initParam.getInstanceNo();
        userPhoneId = initParam.getUserPhoneId();
        phoneId = initParam.getPhoneId();
        // A null value from the launch parameters falls back to a default: group 102, 30 fps,
        // bitrate 4096, 720x1280 resolution.
        instanceGroupNo = initParam.getInstanceGroupNo() != null ? initParam.getInstanceGroupNo() : 102;
        fps = initParam.getFps() != null ? initParam.getFps() : 30;
        bitrate = initParam.getBitrate() != null ? initParam.getBitrate() : 4096;
        width = initParam.getWidth() != null ? initParam.getWidth() : 720;
        height = initParam.getHeight() != null ? initParam.getHeight() : 1280;

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.securityTokenBeanData.observe(this, new Observer<SecurityTokenBean>() {
            @Override
            public void onChanged(SecurityTokenBean securityTokenBean) {
                handleSecurityToken(securityTokenBean);
            }
        });
    }

    public static void handleSecurityToken(SecurityTokenBean securityTokenBean) {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires requestWindowFeature before any content view is set, so the window
        // flags are applied ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        hideSystemUi();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("SdkPlusActivity", "activity onStop: ");
        // The stream is paused whenever the screen is no longer visible; onResume only restarts it
        // after a first frame.
        SdkPlusClient.me().pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending expiry poll, so it cannot run after destruction and call finish
        // again.
        handler.removeCallbacks(timeoutRunnable);
        SdkPlusClient.me().finish();
        loadingView.setState(0);

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("SdkPlusActivity", "activity onResume: ");
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Before the first frame the connection is still being set up, so resume and clipboard
        // sync are skipped. Afterwards the clipboard is sent 100 ms later and the client resumes.
        if (hasRunFrame) {
            handler.postDelayed(() -> sendClipboardText(), 100);
            SdkPlusClient.me().resume();
        }
        // 设置窗口全屏并隐藏导航栏
        Window window = getWindow();
        if (window != null) {
            final View decorView = getWindow().getDecorView();
            // The immersive fullscreen flags are applied again on every resume, because the system
            // bars can reappear after the screen was hidden.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The client's float ball follows window attachment: it is shown on attach and hidden on
        // detach, and both checks skip it when the client has none.
        if (SdkPlusClient.me().getFloatBall() != null) {
            SdkPlusClient.me().getFloatBall().hide();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("SdkPlusActivity", "onAttachedToWindow: " + SdkPlusClient.me().getFloatBall());
        if (SdkPlusClient.me().getFloatBall() != null) {
            SdkPlusClient.me().getFloatBall().show();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        LogUtils.i("keyup", "keyCode:" + keyCode);
        // Menu and back are forwarded to the cloud phone and consumed, so back does not close the
        // activity. Volume keys are forwarded and still passed to super.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            SdkPlusClient.me().menuKey();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            SdkPlusClient.me().backKey();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            LogUtils.i("keyup", "音量 +");
            SdkPlusClient.me().volumeUp();
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            LogUtils.i("keyup", "音量 -");
            SdkPlusClient.me().volumeDown();
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Builds the connection parameters from the fields and registers the callbacks, then calls
     * init; streaming starts later, from onInitSuccess.
     */
    public final void initSdk(String uid) {
        Log.e("SdkPlusActivity", "initSdk: " + Thread.currentThread().getName());
        /**
         * 是否禁止屏幕旋转
         */
        boolean notScreenRotation = true;
        // notScreenRotation is passed as true, and vibration is turned off just after the build.
        SdkInitParam initParam = SdkInitParam.builder()
                .sdkView(binding.sdkPlusView)
                .fps(fps)
                .appNo(appNo)
                .bitrate(bitrate)
                .height(height)
                .width(width)
                .instanceNo(instanceNo)
                .userPhoneId(userPhoneId)
                .phoneId(phoneId)
                .albumName(getString(com.umeng.umzid.R.string.app_name))
                .openApiHost(AppConfig.openApiHost)
                .instanceGroupNo(instanceGroupNo)
                .uid(uid).notScreenRotation(notScreenRotation)
                .loadCallBack(new LoadCallback() {
                    @Override
                    public void onLoadFail(int code, String msg) {
                        SdkLogger.e(getClass(), "onLoadFail ,code={},msg={}", code, msg);
                    }

                    @Override
                    public void onInitFail(int initFailCode, String errMsg) {
                        SdkLogger.e(getClass(), "onInitFail i={},s={}", initFailCode, errMsg);
                        notifyDisconnect(initFailCode, errMsg);
                    }

                    @Override
                    public void onConnectFail(int errCode, String errMsg) {
                        // The message is stored before branching, so handleConnectFail can show it
                        // in the "60100021" dialog.
                        lastErrorMsg = errMsg;
                        // Only this code goes through handleConnectFail, which reads a status code
                        // from the digits of errMsg; every other code goes straight to
                        // notifyDisconnect.
                        if (errCode == 60502005) {
                            runOnUiThread(() -> {
                                handleConnectFail(errMsg, errCode);
                            });
                        } else {
                            notifyDisconnect(errCode, errMsg);
                        }
                        SdkLogger.e(getClass(), "onConnectFail i={},s={}", errCode, errMsg);
                    }

                    @Override
                    public void onDisconnect(int errCode) {
                        super.onDisconnect(errCode);
                        Log.e("SdkPlusActivity", "onDisconnect: errcode" + errCode);
                        Log.e("SdkPlusActivity", "onDisconnect: hasRunFrame" + hasRunFrame);
                        // These two codes show the idle-timeout dialog, and the user closes the
                        // screen from it. Any other code shows an error toast and closes the
                        // screen at once.
                        if (errCode != 60309014 && errCode != 60609003) {
                            runOnUiThread(() -> {
                                showCloudPhoneErrorToast();
                            });
                            closeActivity();
                        } else {
                            runOnUiThread(() -> {
                                showIdleDialog();
                            });
                        }
                    }

                    @Override
                    public void onPhoneRotation(int rotation) {
                        SdkPlusActivity.this.rotation = rotation;
                        pendingRotation = false;
                        // Reuses the loading-view hide with the last known frame size, or 720x1280
                        // if no frame has arrived yet.
                        handleRenderFirstFrame(videoWidth == 0 ? 720 : videoWidth, videoHeight == 0 ? 1280 : videoHeight);
                    }

                    @Override
                    public void onConnectSuccess() {

                    }

                    @Override
                    public void onInfo(String s) {

                    }

                    @Override
                    public void onInitSuccess() {
                        // The stream is started only after init succeeds, using the access keys
                        // from Constant.
                        SdkPlusClient.me().start(SdkPlusActivity.this, Constant.getAccessKey(), Constant.getAAccessSecretKey());
                    }

                    @Override
                    public void onFirstFrame(int videoWidth, int videoHeight) {
                        super.onFirstFrame(videoWidth, videoHeight);
                        SdkPlusActivity.this.videoWidth = videoWidth;
                        SdkPlusActivity.this.videoHeight = videoHeight;
                        Log.e("SdkPlusActivity", "onRenderFirstFrame: width" + videoWidth + "height" + videoHeight);
                        // Setting this before anything else here lets the next expiry poll keep
                        // the screen open and lets onResume resume the stream.
                        hasRunFrame = true;
                        handleRenderFirstFrame(videoWidth, videoHeight);
                        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // The local clipboard is pushed to the cloud phone 100 ms after the first
                        // frame, through the same steps as sendClipboardText but without its
                        // catch.
                        handler.postDelayed(() -> copyClipboardToCloud(), 100);
                        // The stream screen's first use shows the float-ball guide once.
                        if (PrefsHelper.getInstance(SdkPlusActivity.this).getIsFirst()) {
                            PrefsHelper.getInstance(SdkPlusActivity.this).setIsFirst(false);
                            runOnUiThread(() -> new GuideFragment("", R.drawable.guide_floatball).show(getSupportFragmentManager(), "GuideFragment"));
                        }
                    }

                    @Override
                    public void onReconnect(int errCode) {
                        super.onReconnect(errCode);
                        Log.e("SdkPlusActivity", "onReconnect: hasRunFrame" + hasRunFrame);
                    }


                    @Override
                    public void onStop() {
                        Log.e("SdkPlusActivity", "onStop: hasRunFrame" + hasRunFrame);

                    }

                    @Override
                    public void onSensor(int type, int state) {
                        SdkLogger.e(getClass(), "onSensor type = " + type + " state = " + state);
                    }

                    @Override
                    public void onTransMsg(String cmd, String msg) {
                        super.onTransMsg(cmd, msg);
                        LogUtils.e("SdkPlusActivity", "onTransMsg:s= " + cmd);
                    }

                    @Override
                    public void onSendTransMsgRes(String json) {
                        super.onSendTransMsgRes(json);
                        Log.e("SdkPlusActivity", "onSendTransMsgRes: " + json);
                    }

                    @Override
                    public void onDelayTime(int delayTime) {
                        super.onDelayTime(delayTime);
                    }

                    @Override
                    public void onOutCopy(String content) {
                        super.onOutCopy(content);
                        Log.e("SdkPlusActivity", "onOutCopy: " + content);
                        // Copies non-empty text from the cloud phone into the local clipboard
                        // under the label "OutCopy", then shows a confirmation toast on the UI
                        // thread.
                        if (content != null && content.length() > 0) {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            // 创建一个 ClipData 对象
                            ClipData clip = ClipData.newPlainText("OutCopy", content);
                            // 复制到剪切板
                            clipboard.setPrimaryClip(clip);
                            runOnUiThread(() -> {
                                showCopiedToast();
                            });
                        }
                    }

                    @Override
                    public void onChangingInstance() {
                        super.onChangingInstance();
                        // State 1 shows the loading view while the client switches to another
                        // instance; success hides it again with state 0.
                        loadingView.setState(1);
                    }

                    @Override
                    public void onChangeInstanceSuccess() {
                        super.onChangeInstanceSuccess();
                        SdkLogger.e(getClass(), "onChangeInstanceSuccess");
                        loadingView.setState(0);
                    }

                    @Override
                    public void onChangeInstanceFail(int errCode, String errMsg) {
                        super.onChangeInstanceFail(errCode, errMsg);
                        SdkLogger.e(getClass(), "onChangeInstanceFail code = " + errCode + " msg = " + errMsg);
                        // A failed instance switch goes through the same disconnect path as an
                        // init failure.
                        notifyDisconnect(errCode, errMsg);
                    }

                    @Override
                    public void onRequestPermission(String permissionType) {
                        Log.e("SdkPlusActivity", "onRequestPermission type = " + permissionType);
                        // Only camera and audio requests from the cloud side are handled; any
                        // other permission type is logged and ignored.
                        if (Manifest.permission.CAMERA.equals(permissionType)) {
                            // Built lazily once and then reused. The left button only shows a
                            // toast, and the right button starts the system request with code 701.
                            if (cameraDialog == null) {
                                cameraDialog = new WholeFunctionDialog.Builder(SdkPlusActivity.this).setTitle(getString(R.string.permission_request_title))
                                        .setTitleTextColor(getColor(R.color.black))
                                        .setMsg(getString(R.string.camera_permission_text, getString(com.umeng.umzid.R.string.app_name)))
                                        .setMsgTextColor(getColor(R.color.color_FF5B5B5B))
                                        .setNoticeGravity(Gravity.CENTER)
                                        .setHighlightText(getString(R.string.camera_permission_name))
                                        .setHighlightColor(getColor(R.color.black))
                                        .setBgColorResource(R.color.white)
                                        .setBgResource(R.mipmap.tk1_bg)
                                        .setIcon(R.mipmap.icon_qxsq)
                                        .setLeftText(getString(R.string.think_twice))
                                        .setRightText(getString(R.string.go_open))
                                        .setNoticeText(getString(R.string.permission_notice))
                                        .setLeftRunnable(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showToast(getString(R.string.permission_no_grant_text));
                                            }
                                        })
                                        .setRightRunnable(new Runnable() {
                                            @Override
                                            public void run() {
                                                PermissionUtils.requestPermission(SdkPlusActivity.this, 701, Manifest.permission.CAMERA);
                                            }
                                        }).build();
                            }
                            // Not shown again while it is already added or visible, so repeated
                            // requests do not stack copies of the dialog.
                            if (!cameraDialog.isAdded() && !cameraDialog.isVisible()) {
                                cameraDialog.show(getSupportFragmentManager(), "cameraPermissionDialog");
                            }
                        } else if (Manifest.permission.RECORD_AUDIO.equals(permissionType)) {
                            if (micDialog == null) {
                                micDialog = new WholeFunctionDialog.Builder(SdkPlusActivity.this).setTitle(getString(R.string.permission_request_title))
                                        .setTitleTextColor(getColor(R.color.black))
                                        .setMsg(getString(R.string.mic_permission_text, getString(com.umeng.umzid.R.string.app_name)))
                                        .setMsgTextColor(getColor(R.color.color_FF5B5B5B))
                                        .setNoticeGravity(Gravity.CENTER)
                                        .setHighlightText(getString(R.string.mic_permission_name))
                                        .setHighlightColor(getColor(R.color.black))
                                        .setBgColorResource(R.color.white)
                                        .setBgResource(R.mipmap.tk1_bg)
                                        .setIcon(R.mipmap.icon_qxsq)
                                        .setLeftText(getString(R.string.think_twice))
                                        .setRightText(getString(R.string.go_open))
                                        .setNoticeText(getString(R.string.permission_notice))
                                        .setLeftRunnable(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showToast(getString(R.string.permission_no_grant_text));
                                            }
                                        })
                                        .setRightRunnable(new Runnable() {
                                            @Override
                                            public void run() {
                                                PermissionUtils.requestPermission(SdkPlusActivity.this, 702, Manifest.permission.RECORD_AUDIO);
                                            }
                                        }).build();
                            }
                            // Same guard as for the camera dialog, so a second microphone request
                            // does not open a second copy.
                            if (!micDialog.isAdded() && !micDialog.isVisible()) {
                                micDialog.show(getSupportFragmentManager(), "micPermissionDialog");
                            }
                        }
                    }
                }).build();
        //设置是否允许震动
        initParam.setVibration(false);

        // When the device manager knows this userPhoneId, its details become the client's current
        // instance; otherwise none is set.
        InstancePhoneRes.InstancePhone instanceByUserPhoneId = DeviceManager.getInstance().getDeviceInstanceByUserPhoneId(userPhoneId);
        if (instanceByUserPhoneId != null) {
            InstanceBean instanceBean = new InstanceBean(instanceByUserPhoneId.getInstanceNo(), instanceByUserPhoneId.getPhoneName(), instanceByUserPhoneId.getPhoneNo(),
                    instanceByUserPhoneId.getUserPhoneId(), instanceByUserPhoneId.getScreenShotUrl(),instanceByUserPhoneId.getPhoneGradeBadge(),instanceByUserPhoneId.getPhoneGradeId());
            initParam.setCurInstanceBean(instanceBean);

        }
        // The float-ball menu stays visible and receives the device list and the view model,
        // presumably for switching between instances.
        StyleParam styleParam = StyleParam.builder()
                .floatBallMenuHide(false)
                .instanceBeanList(DeviceManager.getInstance().getSdkListData())
                .sdkClientModule(viewModel)
                .build();
        // The last argument is passed as null.
        SdkPlusClient.me().init(this, initParam, styleParam, null);
    }

    /**
     * Every failure path here ends up calling this method. Code 60501001 closes the screen without
     * a message; any other code shows the error dialog on the UI thread.
     */
    public final void notifyDisconnect(int errCode, String errMsg) {
        Log.e("SdkPlusActivity", "handleDisconnect errCode = " + errCode + " errMsg = " + errMsg);
        if (errCode == 60501001) {
            finish();
        } else {
            runOnUiThread(() -> {
                showConnectError(errMsg, errCode);
            });
        }
    }

    // 提取errMsg中的所有数字字符
    public final String extractDigits(String errMsg) {
        // Keeps only the ASCII digits, in order. For example, "code:60100021 err" gives
        // "60100021", and a message with two numbers such as "a12b34" gives "1234". Text without
        // digits gives an empty result.
        String digitsOnly = "";
        for (int i = 0; i < errMsg.length(); i++) {
            char c = errMsg.charAt(i);
            if (c >= '0' && c <= '9') {
                digitsOnly += c;
            }
        }
        return digitsOnly;
    }

    // 处理连接错误
    private void handleConnectFail(String errMsg, int errCode) {
        // 提取状态码
        String passErrCode = "";
        // A null message leaves passErrCode empty, so it matches no branch and falls through to
        // notifyDisconnect.
        if (errMsg != null) {
            passErrCode = extractDigits(errMsg.trim());
        }
        Log.e("SdkPlusActivity", "onConnectFail:passErrCode =" + passErrCode);
        // 根据状态码进行不同处理
        if ("60100021".equals(passErrCode)) {
            // Because all digits are joined, only a message whose digits are exactly one known
            // code takes one of these branches. For example, " 60103002 " trims and extracts to
            // the expired-phone branch.
            failCount++;
            OneButtonAlertDialog.showDialog(SdkPlusActivity.this,
                    getString(R.string.connect_error),
                    "errCode:" + lastErrorMsg, true,
                    getString(R.string.ok),
                    () -> finishAfterError());
        } else if ("60103002".equals(passErrCode)) {
            // Before the dialog, an EVENT_REFRESH_INSTANCE message is posted on the EventBus so
            // that subscribers can reload the instance list.
            EventBus.getDefault().post(new EventMessage<>(Constant.EVENT_REFRESH_INSTANCE, ""));
            OneButtonAlertDialog.showDialog(SdkPlusActivity.this,
                    getString(R.string.connect_error),
                    "该云手机已到期", true,
                    getString(R.string.ok),
                    () -> finishAfterExpired());
        } else if ("60309014".equals(passErrCode)) {
            // Shows the same idle-timeout text as showIdleDialog, but only when this code comes in
            // through a connect failure.
            OneButtonAlertDialog.showDialog(SdkPlusActivity.this,
                    getString(R.string.connect_error),
                    "会话空闲超时", true,
                    getString(R.string.ok),
                    () -> finishAfterIdle());
        } else {
            // 其他错误，按原方式处理
            notifyDisconnect(errCode, errMsg);
        }
    }

    // 错误后的处理方法
    private void finishAfterError() {
        finish();
    }

    // 到期后的处理方法
    private void finishAfterExpired() {
        finish();
    }

    // 空闲超时后的处理方法
    private void finishAfterIdle() {
        finish();
    }


    /**
     * Sets sticky immersive mode with the navigation and status bars hidden; called from onCreate,
     * and the flags are set again in onResume.
     */
    public void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
        );
    }

    /**
     * Shown on the UI thread for the two idle disconnect codes; the user leaves the screen with
     * its OK button.
     */
    private void showIdleDialog() {
        OneButtonAlertDialog.showDialog(SdkPlusActivity.this, getString(R.string.connect_error), "会话空闲超时", true,
                getString(R.string.ok), () -> finish());
    }

    private void showConnectError(String errMsg, int errCode) {
        // The loading view is hidden first so that it does not stay over the error dialog.
        loadingView.setState(0);
        String code = "" + errCode;
        try {
            // If errMsg is JSON, its non-empty "msg" and "code" fields replace the message and
            // code. For example, errCode 7 with {"code":"500","msg":"busy"} shows
            // "errCode:500\nbusy". Text that is not JSON is logged and shown unchanged.
            JSONObject jsonObject = new JSONObject(errMsg);
            String msg = jsonObject.optString("msg");
            String jsonCode = jsonObject.optString("code");
            if (!TextUtils.isEmpty(msg)) {
                errMsg = msg;
            }
            if (!TextUtils.isEmpty(jsonCode)) {
                code = jsonCode;
            }
        } catch (JSONException throwables) {
            throwables.printStackTrace();
        }
        // The dialog's single OK button closes the activity.
        OneButtonAlertDialog.showDialog(SdkPlusActivity.this, getString(R.string.connect_error), "errCode:" + code + "\n" + errMsg, true,
                getString(R.string.ok), () -> closeActivity());
    }

    private void showCloudPhoneErrorToast() {
        ToastUtils.showToast(getString(R.string.cloud_phone_error_msg));
    }

    /**
     * Copies the first clipboard item's text to the cloud phone and then clears the local
     * clipboard, like sendClipboardText but without catching a NullPointerException.
     */
    private void copyClipboardToCloud() {
        //获取粘贴板内容
        if (clipboardManager.hasPrimaryClip()) {
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            if (primaryClip != null) {
                ClipData.Item itemAt = primaryClip.getItemAt(0);
                if (itemAt != null) {
                    CharSequence text = itemAt.getText();
                    if (text != null) {
                        if (SdkPlusClient.me() != null) {
                            SdkPlusClient.me().sendCopy(text.toString());
                        }
                        ClipData label = ClipData.newPlainText("", "");
                        clipboardManager.setPrimaryClip(label);
                    }
                }
            }
        }
    }

    private void showCopiedToast() {
        ToastUtils.showToast("内容已复制到粘贴板");
    }
}
