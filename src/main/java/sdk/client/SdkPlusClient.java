/*
 * Runs a cloud phone or cloud game session on Android through one shared client. init stores the
 * parameters, sets up the float ball and view, and loads the SDK. Its loadCallback then builds a
 * CloudPhoneSdk or CloudAppSdk and hands it sdkCallback. start creates the CommonService used by
 * reset, reboot, screenshot, task, upload-record and app-upload calls, and starts the stream.
 * sdkCallback forwards SDK events to the caller's load callback and keeps sdkConnected,
 * reconnecting and the bottom bar in step. Switching instance swaps in a fresh SdkView, backs up
 * the old parameters, re-runs init after a delay, and restores the backup if the new connection
 * fails.
 */
package sdk.client;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.smart.base.log.SmartLogHelper;
import com.smart.floatball.FloatBallCfg;
import com.smart.oem.sdk.plus.ui.application.form.AppUploadInfo;
import com.smart.oem.sdk.plus.ui.application.form.CallType;
import com.smart.oem.sdk.plus.ui.application.form.ClarityEnum;
import com.smart.oem.sdk.plus.ui.application.form.FileTypeEnum;
import com.smart.oem.sdk.plus.ui.application.form.Page;
import com.smart.oem.sdk.plus.ui.application.form.ScreenshotInfo;
import com.smart.oem.sdk.plus.ui.application.form.SdkInitParam;
import com.smart.oem.sdk.plus.ui.application.form.SdkResult;
import com.smart.oem.sdk.plus.ui.application.form.StyleParam;
import com.smart.oem.sdk.plus.ui.application.form.key.BackVirtualKey;
import com.smart.oem.sdk.plus.ui.application.form.key.HomeVirtualKey;
import com.smart.oem.sdk.plus.ui.application.form.key.MenuVirtualKey;
import com.smart.oem.sdk.plus.ui.application.form.key.VirtualKey;
import com.smart.oem.sdk.plus.ui.bean.AppInstallRecord;
import com.smart.oem.sdk.plus.ui.bean.BaseInfo;
import com.smart.oem.sdk.plus.ui.bean.InstanceBean;
import com.smart.oem.sdk.plus.ui.bean.ResolutionBean;
import com.smart.oem.sdk.plus.ui.bean.TransMsg;
import com.smart.oem.sdk.plus.ui.bo.FileUploadRecordBO;
import com.smart.oem.sdk.plus.ui.bo.RebootBO;
import com.smart.oem.sdk.plus.ui.bo.ResetBO;
import com.smart.oem.sdk.plus.ui.bo.ScreenshotBO;
import com.smart.oem.sdk.plus.ui.bo.TaskResultBO;
import com.smart.oem.sdk.plus.ui.clipboard.ClipboardDialog;
import com.smart.oem.sdk.plus.ui.exception.ApiError;
import com.smart.oem.sdk.plus.ui.exception.BizError;
import com.smart.oem.sdk.plus.ui.oembean.InstancePhoneOemRes;
import com.smart.oem.sdk.plus.ui.oembean.SecurityTokenBean;
import com.smart.oem.sdk.plus.ui.remote.rsp.FileUploadRecordRsp;
import com.smart.oem.sdk.plus.ui.remote.rsp.RebootRsp;
import com.smart.oem.sdk.plus.ui.remote.rsp.ResetRsp;
import com.smart.oem.sdk.plus.ui.remote.rsp.ScreenshotRsp;
import com.smart.oem.sdk.plus.ui.remote.rsp.TaskResultRsp;
import com.smart.oem.sdk.plus.ui.ui.dialog.CloudPhoneChooseDialog;
import com.smart.oem.sdk.plus.ui.ui.dialog.FloatWindDialog;
import com.smart.oem.sdk.plus.ui.ui.upload.SdkUploadMainActivity;
import com.smart.oem.sdk.plus.ui.utils.AppKit;
import com.smart.oem.sdk.plus.ui.utils.AssertUtils;
import com.smart.oem.sdk.plus.ui.utils.ClarityUtils;
import com.smart.oem.sdk.plus.ui.utils.DeviceNameUtils;
import com.smart.oem.sdk.plus.ui.utils.SdkLogger;
import com.smart.oem.sdk.plus.ui.utils.SpUtils;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;
import com.smart.oem.sdk.plus.ui.view.CustomizedBottomBar;
import com.smart.oem.sdk.plus.ui.view.CustomizedFlowView;
import com.smart.oem.sdk.plus.ui.viewmodule.SdkClientModule;
import com.smart.play.api.SdkView;
import com.smart.sdk.BaseSdk;
import com.smart.sdk.CloudAppSdk;
import com.smart.sdk.CloudPhoneSdk;
import com.smart.sdk.SdkCallback;
import com.smart.sdk.SdkLoadCallback;

import androidx.appcompat.app.AppCompatActivity;

import util.ToastUtils;

import base.BaseApplication;

import errors.SdkException;

import floatball.FloatBall;
import floatball.FloatBallFactory;

import cache.ResolutionCache;

import callback.ResultCallback;

import upload.UploadCallback;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.RepositoryProvider;

import cn.hutool.core.util.StrUtil;

import core.AppUploader;
import com.kingnunu.cloudphone.R;
import core.InstallManager;

import api.Callback;
import api.UploadRecordItem;

/**
 * Keeps all session state in public fields. FloatWindDialog, which is handed this client, and the
 * static accessors at the end work on the same values the callbacks use.
 */
public class SdkPlusClient implements SdkClient, Handler.Callback {
    /**
     * Held weakly because the client is a static singleton that lives for the whole process. Most
     * uses check get() for null, but onLoadSuccess and some helpers assume the view is still
     * alive.
     */
    public WeakReference<CustomizedFlowView> flowViewRef;
    public SdkInitParam initParam;
    public AppCompatActivity activity;
    public BaseSdk sdk;
    public boolean sdkInitialized = true;
    /**
     * Becomes true at onFirstFrame and false again on onStop, onConnectFail, onDisconnect or
     * onReconnect.
     */
    public boolean sdkConnected = false;
    //提供的悬浮球
    public FloatBall floatBall;
    /**
     * Set only by showFloatBallDialog and cleared by finish; onDelayTime pushes latency into it
     * while it exists.
     */
    public FloatWindDialog floatWindDialog = null;
    public StyleParam styleParam = null;

    /**
     * The no-argument Handler binds to the looper of the thread that runs the static initializer
     * building the singleton, so that thread must have a Looper.
     */
    public Handler handler = new Handler();

    /**
     * Written twice per init: first by setupFloatBall as width/height from initParam, then by
     * onLoadSuccess as a fixed 9/16.
     */
    public float screenRatio;
    /**
     * Created in start and dropped in changeInstance; reset, reboot, screenshot, task, record and
     * upload calls all go through it.
     */
    public CommonService commonService;

    /**
     * True between retryInit and the first frame or connection failure of the new instance; it
     * decides whether sdkCallback reports an instance change.
     */
    public boolean reconnecting;
    /**
     * Built on first use by showChooseDeviceDialog and reused afterwards.
     */
    public CloudPhoneChooseDialog chooseDeviceDialog;

    /**
     * 重启后重置相应参数，等待重新连接
     */
    private void retryInit() {
        // Runs from changeInstance's delayed task. The flag is set after init returns, so only
        // callbacks arriving after that return are treated as the outcome of the switch and report
        // onChangeInstanceSuccess or onChangeInstanceFail.
        init(activity, initParam, styleParam, null);
        reconnecting = true;
    }

    /**
     * Re-runs init with the stored activity, parameters and style but leaves reconnecting alone.
     * Callbacks after disConnectAndReconnect therefore count as ordinary connection events and no
     * backup is restored.
     */
    private void reinit() {
        init(activity, initParam, styleParam, null);
    }

    /**
     * Set as the float-ball click handler by setupFloatBall; it opens the float-ball menu dialog
     * and does not vibrate.
     */
    private void vibrateOnKeyInternal() {
        showFloatBallDialog();
    }

    /**
     * Passed as "loadCallback" to CloudPhoneSdk.load or CloudAppSdk.load in init. onLoadSuccess is
     * where the sdk field is first assigned, so key, volume and stream methods do nothing until
     * the load finishes.
     */
    public SdkLoadCallback loadCallback = new SdkLoadCallback() {

        @Override
        public void onLoadSuccess() {
            // The call type picks the SDK class here, and the same choice decides the casts
            // further down and in start.
            if (initParam.getCallType().equals(CallType.CALL_TYPE_CLOUD_GAME)) {
                sdk = new CloudAppSdk(activity);
            } else {
                sdk = new CloudPhoneSdk(activity);
            }
            Map<String, Object> params = new HashMap();
            params.put("sdkCallback", sdkCallback);
            // The SDK renders into the SdkView held inside the CustomizedFlowView, which must
            // still be reachable through the weak reference at this point.
            params.put("sdkView", flowViewRef.get().getSdkView());
            params.put("uid", initParam.getUid());
            // When no online duration is given, 120 * 1000, that is 120000, is sent instead.
            params.put("onlineDuration", initParam.getOnlineDuration() != null ? initParam.getOnlineDuration() : 120 * 1000);
            if (initParam.getCallType().getCode().equals("CloudGame")) {
                // An app number that does not parse, such as "abc", is logged and sent as -1
                // rather than stopping the load.
                int appNo = -1;
                try {
                    appNo = Integer.parseInt(initParam.getAppNo());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.put("appNo", appNo);
                params.put("instanceGroupNo", initParam.getInstanceGroupNo());
            } else {
                // Cloud phones are addressed by instance number alone, while cloud games use app
                // number plus instance group number.
                params.put("instanceNo", initParam.getInstanceNo());
            }
            params.put("openApiHost", initParam.getOpenApiHost());
            params.put("bitrate", initParam.getBitrate());
            params.put("fps", initParam.getFps());
            //是否支持横屏
            params.put("notScreenRotation", initParam.isNotScreenRotation());

            //different device with different params
            ResolutionBean resolutionType = ResolutionCache.getInstance().getResolutionType(initParam.getUserPhoneId());
            // Falls back to 720x1280 unless ResolutionCache holds an entry for this userPhoneId,
            // whose array has width at index 0 and height at index 1. The width and height in
            // initParam are only logged below, never sent.
            int width = 720;
            int height = 1280;
            if (resolutionType != null) {
                int[] resolutionWidthHeight = resolutionType.getResolutionWidthHeight();
                width = resolutionWidthHeight[0];
                height = resolutionWidthHeight[1];
            }
            params.put("width", width);
            params.put("height", height);
            params.put("protocolMode", 2);
            //ratio
            screenRatio = 9 / 16f;

            SdkLogger.d("SdkPlusClient", "init Paramwidth={}", initParam.getWidth());
            SdkLogger.d("SdkPlusClient", "init Paramheight={}", initParam.getHeight());
            SdkLogger.d("SdkPlusClient", "init Parambitrate={}", initParam.getBitrate());
            SdkLogger.d("SdkPlusClient", "initParam fps={}", initParam.getFps());
            SdkLogger.d("SdkPlusClient", "init new width={}", params.get("width"));
            SdkLogger.d("SdkPlusClient", "init new height={}", params.get("height"));
            // This test compares the code string while the one above compares the enum constant;
            // the cast holds only while CALL_TYPE_CLOUD_GAME carries the code "CloudGame".
            if ("CloudGame".equals(initParam.getCallType().getCode())) {
                ((CloudAppSdk) sdk).init(params);
            } else {
                ((CloudPhoneSdk) sdk).init(params);
            }

            // Hands the new sdk and this client to the view only after the SDK's init call, so the
            // view can route its input and actions through them.
            initParam.getSdkView().attachContext(sdk,SdkPlusClient.this);
        }

        @Override
        public void onLoadFail(int code, String msg) {
            // Also reached from start when building CommonService throws an SdkException, so the
            // caller sees that failure through the same onLoadFail.
            SdkLogger.e(getClass(), "Loading error；code={},msg={}", code, msg);
            initParam.getLoadCallBack().onLoadFail(code, msg);
        }
    };

    public SdkCallback sdkCallback = new SdkCallback() {


        @Override
        public void onPhoneRotation(int screenOrientation) {
            // Stores the new orientation on the view so getScreenOrientation can return it, then
            // tells the caller.
            if (flowViewRef != null && flowViewRef.get() != null) {
                flowViewRef.get().setScreenOrientation(screenOrientation);
            }
            initParam.getLoadCallBack().onPhoneRotation(screenOrientation);
            // Re-applies the bar's visibility 350 ms after a rotation; changeInstance and finish
            // cancel it through removeCallbacksAndMessages.
            handler.postDelayed(() -> {
                restoreBottomBarVisibility();
            }, 350);
        }


        @Override
        public void onRequestPermission(String permission) {
            initParam.getLoadCallBack().onRequestPermission(permission);
        }

        @Override
        public void onFirstFrame(int width, int height) {
            // The stream counts as live at the first decoded frame, not at onConnectSuccess.
            sdkConnected = true;
            initParam.getLoadCallBack().onFirstFrame(width, height);
            //延迟恢复底部导航按钮的可见性并渲染首帧
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CustomizedFlowView customizedFlowView = flowViewRef.get();
                    if (customizedFlowView != null) {
                        customizedFlowView.setBottomBarVisibility(styleParam.getBottomBarVisibility());
                        customizedFlowView.handleRenderFirstFrame(width, height);
                    }
                }
            }, 100);
            // A first frame while reconnecting means the instance switch worked, so the backup
            // taken in changeInstance is dropped instead of restored.
            if (reconnecting) {
                reconnecting = false;
                initParam.getLoadCallBack().onChangeInstanceSuccess();
                pendingInitParam = null;
            }
        }

        @Override
        public void onInitSuccess() {
            initParam.getLoadCallBack().onInitSuccess();
        }

        @Override
        public void onInitFail(int code, String msg) {
            initParam.getLoadCallBack().onInitFail(code, msg);
            //连接不上，或者中断，需要手动标识切换实例失败
            if (reconnecting) {
                reconnecting = false;
                initParam.getLoadCallBack().onChangeInstanceFail(code, msg);
                // Puts the previous instance's values back into initParam so later calls target
                // the old phone, then drops the backup so a second failure cannot restore it
                // again.
                applyPendingParam();
                pendingInitParam = null;
            }
        }

        @Override
        public void onStop() {
            sdkConnected = false;
            initParam.getLoadCallBack().onStop();
        }

        @Override
        public void onConnectSuccess() {
            initParam.getLoadCallBack().onConnectSuccess();
        }

        @Override
        public void onConnectFail(int code, String msg) {
            sdkConnected = false;
            initParam.getLoadCallBack().onConnectFail(code, msg);
            //连接不上，或者中断，需要手动标识切换实例失败
            if (reconnecting) {
                reconnecting = false;
                initParam.getLoadCallBack().onChangeInstanceFail(code, msg);
                applyPendingParam();
                pendingInitParam = null;
            }
        }

        @Override
        public void onDisconnect(int code) {
            sdkConnected = false;
            initParam.getLoadCallBack().onDisconnect(code);
            //连接不上，或者中断，需要手动标识切换实例失败
            if (reconnecting) {
                reconnecting = false;
                // onDisconnect carries no message, so the change-failure report gets an empty
                // string.
                initParam.getLoadCallBack().onChangeInstanceFail(code, "");
                applyPendingParam();
                pendingInitParam = null;
            }
        }

        @Override
        public void onReconnect(int code) {
            // Reconnect attempts clear sdkConnected; only the next onFirstFrame sets it again.
            sdkConnected = false;
            initParam.getLoadCallBack().onReconnect(code);
        }

        @Override
        public void onOutCopy(String content) {
            initParam.getLoadCallBack().onOutCopy(content);
        }

        @Override
        public void onInfo(String info) {
            initParam.getLoadCallBack().onInfo(info);
        }

        public void onAccessKeyExp(int code, String message) {

        }

        /**
         * 功能: 回调透传消息
         * @param service 服务名称: 不同模块有不同的服务名称
         * @param message 消息内容: json格式
         */
        @Override
        public void onTransMsg(String service, String message) {
            // Forwarded before any local handling, so the caller sees every pass-through message,
            // including the upload-button ones handled below.
            initParam.getLoadCallBack().onTransMsg(service, message);
            // Built-in handling runs only when useDefaultUpload is set and the service is
            // "com.smart.uploadbtn" in any letter case; the brace check keeps plain text away from
            // Gson.
            if (initParam.isUseDefaultUpload()) {
                if (StringUtils.isNotBlank(service) && service.equalsIgnoreCase("com.smart.uploadbtn")) {
                    if (StringUtils.isNotBlank(message) && message.startsWith("{") && message.endsWith("}")) {
                        Gson gson = new Gson();
                        TransMsg transMsg = gson.fromJson(message, TransMsg.class);
                        if (transMsg != null && transMsg.getAction() == 1) {//点击上传
                            //跳转上传页面
                            if (activity != null) {
                                Intent intent = new Intent(activity, SdkUploadMainActivity.class);
                                // The "phoneIds" extra is a one-element long[] holding phoneId
                                // when an instance number is set, and a String otherwise, so the
                                // upload screen has to accept either type.
                                intent.putExtra("phoneIds", initParam != null && !StringUtils.isBlank(initParam.getInstanceNo()) ? (Serializable) new long[]{initParam.getPhoneId()} : "未连接实例");
                                activity.startActivity(intent);
                            }
                        } else {
                            // Any other action, or a body that Gson maps to null, is only logged.
                            SdkLogger.i("SdkPlusClient", "云机透传内容service={},msg={}", service, message);
                        }
                    }
                }
            }
        }

        @Override
        public void onSendTransMsgRes(String msg) {
            initParam.getLoadCallBack().onSendTransMsgRes(msg);
        }

        @Override
        public void onTouch(int action, int actionCount, int[] x, int[] y, float[] pressures, int metaState, int buttonState, MotionEvent motionEvent, long timestamp) {
            initParam.getLoadCallBack().onTouch(action, actionCount, x, y, pressures, metaState, buttonState, motionEvent, timestamp);
        }

        @Override
        public void onSensor(int sensorType, int status) {
            initParam.getLoadCallBack().onSensor(sensorType, status);
        }

        @Override
        public void onDelayTime(int delayTime) {
            initParam.getLoadCallBack().onDelayTime(delayTime);
            // floatWindDialog exists only after showFloatBallDialog has run; before that, latency
            // updates reach the caller alone.
            if (floatWindDialog != null) {
                floatWindDialog.setSdkSpeed(delayTime);
            }

        }

        @Override
        public void onCloudNotify(int code, String reason) {
            initParam.getLoadCallBack().onCloudNotify(code, reason);
        }

        @Override
        public void onChangeResolution(int width, int height) {
            initParam.getLoadCallBack().onChangeResolution(width, height);
        }

        // Reads and writes the same view's visibility, re-applying its current value after a
        // rotation without changing it.
        private void restoreBottomBarVisibility() {
            if (flowViewRef == null || flowViewRef.get() == null) return;
            flowViewRef.get().setBottomBarVisibility(flowViewRef.get().getBottomBarVisibility());
        }
    };

    /**
     * Runs on each bottom-bar key press. Vibrates for 100 ms only when initParam enables vibration
     * and the device has a vibrator; activity must already be set by init.
     */
    public final void vibrate() {
        if (initParam != null && initParam.isVibration()) {
            Vibrator vibrator = (Vibrator) activity.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator.hasVibrator()) {
                vibrator.vibrate(100);
            }
        }
    }

    /**
     * Written in changeInstance just before the parameters are overwritten; applyPendingParam
     * restores from it on failure, and it is cleared on success or after a restore.
     */
    public SdkInitParam pendingInitParam; // 切换实例前的参数备份

    /**
     * Switches the live session to another instance: checks the inputs, stops the current stream,
     * backs up the parameters, swaps in a fresh SdkView and re-runs init 150 ms later. The outcome
     * is reported through the reconnecting flag in sdkCallback.
     */
    @Override
    public void changeInstance(InstancePhoneOemRes.InstancePhone thisPhone, String accessKey, String instanceNo, long userPhoneId, int instanceGroupNo, String instanceName, long phoneId) {
        if (initParam == null) {
            SdkLogger.e("SdkPlusClient", "initParam null, can not change instance.");
            return;
        }
        // The current-instance bean is stored on the parameters and the view before any check, so
        // it changes even when a check below returns early.
        InstanceBean instanceBean = new InstanceBean(instanceNo, instanceName, thisPhone.getPhoneNo(), userPhoneId, "", thisPhone.getPhoneGradeBadge(), thisPhone.getPhoneGradeId());
        initParam.setCurInstanceBean(instanceBean);
        initParam.getSdkView().setCurInstanceBean(instanceBean);

        // The access key becomes the uid of the new session; see updateInstanceFields.
        if (StrUtil.isBlankIfStr(accessKey)) {
            SdkLogger.e("SdkPlusClient", "uid is null.");
            return;
        }
        if (StrUtil.isBlankIfStr(instanceNo)) {
            SdkLogger.e("SdkPlusClient", "instanceNo is null.");
            return;
        }
        if (StrUtil.isBlankIfStr(instanceGroupNo)) {
            SdkLogger.e("SdkPlusClient", "instanceGroupNo is null.");
            return;
        }
        // Picking the instance already in use does nothing; init has already required a non-blank
        // instance number here.
        if (initParam.getInstanceNo().equals(instanceNo)) {
            SdkLogger.e("SdkPlusClient", "instanceNo is the same as initParam, do nothing.");
            return;
        }
        if (activity == null) {
            SdkLogger.e("SdkPlusClient", "activity not running?");
            return;
        }
        if (sdk == null) {
            SdkLogger.e("SdkPlusClient", "sdk is null");
            return;
        }
        if (flowViewRef == null || flowViewRef.get() == null) {
            SdkLogger.e("SdkPlusClient", "SdkView is null");
            return;
        }
        if (userPhoneId <= 0) {
            SdkLogger.e("SdkPlusClient", "userPhoneId is 0");
            return;
        }
        // Phones are stopped with CloudPhoneSdk.stop here, while finish and disConnectAndReconnect
        // use stopPhone.
        if (sdk instanceof CloudPhoneSdk) {
            ((CloudPhoneSdk) sdk).stop();
        } else {
            sdk.stopGame();
        }
        // Once commonService is dropped, reset, reboot, screenshot, task and upload calls have no
        // service until start runs again for the new instance.
        if (commonService != null) {
            commonService = null;
        }
        // Removes every pending task on the handler, such as a bottom-bar restore, a float-ball
        // hide or an earlier retryInit, so none of them runs against the old session.
        handler.removeCallbacksAndMessages(null);
        // Built from the current parameters before updateInstanceFields overwrites them.
        this.pendingInitParam = SdkInitParam.builder().build(initParam);


        // removeAllViews clears every child of the SdkView's parent, not only the SdkView, before
        // the new full-size SdkView takes its place.
        ViewGroup parent = (ViewGroup) flowViewRef.get().getSdkView().getParent();
        parent.removeAllViews();
        SdkView newSdkView = new SdkView(activity);
        parent.addView(newSdkView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        updateInstanceFields(newSdkView, instanceNo, instanceGroupNo, instanceName, userPhoneId, accessKey, phoneId);

        // The 150 ms delay lets the stopped SDK and the view swap settle before init loads the SDK
        // again.
        handler.postDelayed(() -> {
            retryInit();
        }, 150);
        // Called at once, before the delayed re-init, so the caller learns of the switch before
        // any connection event.
        initParam.getLoadCallBack().onChangingInstance();
    }

    /**
     * 替换视图并更新实例参数
     */
    public final void updateInstanceFields(SdkView newSdkView, String instanceNo, long instanceGroupNo, String instanceName, long userPhoneId, String accessKey, long phoneId) {
        // Requires the flow view to be alive. From here the flow view holds the new SdkView, which
        // onLoadSuccess will pass to the SDK.
        flowViewRef.get().setSdkView(newSdkView);
        initParam.setInstanceNo(instanceNo);
        // The group number is cast to int, so values beyond the int range wrap; for example
        // 2147483648 becomes -2147483648.
        initParam.setInstanceGroupNo((int) instanceGroupNo);
        initParam.setInstanceNo(instanceNo);
        initParam.setInstanceName(instanceName);
        initParam.setUserPhoneId(userPhoneId);
        // The access key is stored as uid, which onLoadSuccess sends to the SDK as "uid".
        initParam.setUid(accessKey);
        initParam.setPhoneId(phoneId);
    }


    /**
     * 切换实例失败时恢复切换前的参数
     */
    public final void applyPendingParam() {
        // Does nothing without a backup, so calling it after a success or a second failure changes
        // nothing.
        if (pendingInitParam == null) return;
        // Points the view's inner SdkView reference back to the one held by the backup, then
        // copies the instance fields back one by one.
        initParam.getSdkView().setSdkView(pendingInitParam.getSdkView().getSdkView());
        initParam.setInstanceNo(pendingInitParam.getInstanceNo());
        initParam.setInstanceGroupNo(pendingInitParam.getInstanceGroupNo());
        initParam.setInstanceNo(pendingInitParam.getInstanceNo());
        initParam.setInstanceName(pendingInitParam.getInstanceName());
        initParam.setUserPhoneId(pendingInitParam.getUserPhoneId());
        initParam.setUid(pendingInitParam.getUid());
        initParam.setPhoneId(pendingInitParam.getPhoneId());
    }

    /**
     * Returns the single shared client built when the class loads; callers must run init before
     * using it.
     */
    public static SdkClient me() {
        return SdkPlusClient.instance;
    }


    public static final SdkClient instance = new SdkPlusClient();

    /**
     * Two-argument form: uses default style values and no custom float-ball listener.
     */
    @Override
    public synchronized void init(AppCompatActivity activity, SdkInitParam sdkInitParam) {
        init(activity, sdkInitParam, StyleParam.builder().build(), null);
    }


    /**
     * Entry point, also re-run by retryInit and reinit with the stored activity, parameters and
     * style and a null listener. It only loads the SDK: the sdk field is set later in
     * onLoadSuccess, and start must be called after that.
     */
    @Override
    public void init(AppCompatActivity activity, SdkInitParam sdkInitParam, StyleParam param, FloatBall.OnClickListener floatBallClickListener) {
        // Fields are set before validation, so a rejected call still replaces the stored
        // parameters, activity and view.
        this.initParam = sdkInitParam;
        this.activity = activity;
        this.flowViewRef = new WeakReference<>(sdkInitParam.getSdkView());
        this.styleParam = param;
        // The view-model is created on first use and kept on the style object, so later re-inits
        // with the same style reuse it.
        if (param.getSdkClientModule() == null) {
            param.setSdkClientModule(new SdkClientModule(BaseApplication.getApplication(),
                    RepositoryProvider.getRepository()));
        }
        // Without a load callback there is nowhere to report errors, so init stops here.
        if (sdkInitParam.getLoadCallBack() == null) {
            AssertUtils.isTrue(true, ApiError.SDK_6_05_05_003);
            return;
        }
        if (flowViewRef == null) {
            sdkInitParam.getLoadCallBack().onInitFail(ApiError.SDK_6_05_05_001.getCode(), ApiError.SDK_6_05_05_001.getMessage());
            return;
        }
        // A blank instance number fails through onInitFail with a message naming the instance
        // number field.
        if (StringUtils.isBlankIfStr(sdkInitParam.getInstanceNo())) {
            sdkInitParam.getLoadCallBack().onInitFail(BizError.SDK_6_05_08_001.getCode(), BizError.SDK_6_05_08_001.getMessage("实例编号"));
            return;
        }
        //保存sdk配置
        setApiConfs(activity, sdkInitParam);
        //初始化悬浮球
        setupFloatBall(activity, param, floatBallClickListener);
        //init log collect
        SmartLogHelper.LogParam logParam = new SmartLogHelper.LogParam();
        logParam.setSdkType("sdk-plus");
        SmartLogHelper.setParams(logParam);
        sdkInitParam.getSdkView().initData(activity, param, sdkInitParam);


        //init menuKey view
        int menuKeySwitch = SpUtils.getConf(activity, R.string.group_menuKey_settings, R.string.menuKey_switch, -1);
        if (menuKeySwitch != -1) {
            param.setBottomBarVisibility(menuKeySwitch);
            flowViewRef.get().setBottomBarVisibility(menuKeySwitch);
        }

        //init professional switch
        int professionalSwitch = SpUtils.getConf(activity, R.string.group_professional, R.string.menuKey_professional_switch, 0);
        flowViewRef.get().setProfessionalMode(professionalSwitch);

        //参数
        Map<String, Object> params = new HashMap<>();
        params.put("loadCallback", loadCallback);
        params.put("logFilePath", initParam.getLogFilePath());
        // H.265 auto-detection is turned off for both SDK types.
        params.put("autoCheckH265", false);

        boolean isCloudGame = sdkInitParam.getCallType().equals(CallType.CALL_TYPE_CLOUD_GAME);
        // The log upload host is passed only when an open-biz host is configured.
        if (!StringUtils.isBlank(sdkInitParam.getOpenBizHost())) {
            params.put("logUploadHost", initParam.getOpenBizHost());
        }

        // The load result arrives in loadCallback, which builds the matching SDK instance.
        if (isCloudGame) {
            CloudAppSdk.load(activity.getApplication(), params);
        } else {
            CloudPhoneSdk.load(activity.getApplication(), params);
        }

        //专业模式下隐藏悬浮球
        if (professionalSwitch > 0) {
            // Hidden 500 ms later rather than at once; professionalMode can show it again, and
            // changeInstance or finish cancel the pending hide.
            handler.postDelayed(() -> {
                hideFloatBall();
            }, 500);
        }
    }


    /**
     * Returns the orientation last set by onPhoneRotation, or 0 when the view is gone.
     */
    public int getScreenOrientation() {
        if (flowViewRef != null && flowViewRef.get() != null) {
            return flowViewRef.get().getScreenOrientation();
        }
        return 0;
    }

    /**
     * 重启云机或者app
     */
    public void disConnectAndReconnect() {
        // Nothing is stopped when no sdk exists, but the delayed reinit is still scheduled.
        if (sdk != null) {
            if (sdk instanceof CloudPhoneSdk) {
                sdk.stopPhone();
            } else {
                sdk.stopGame();
            }
        }
        // sdk is set to null so key and stream calls are ignored during the 1000 ms gap before
        // onLoadSuccess builds a new one; reconnecting stays false, so no backup is involved.
        sdk = null;
        handler.postDelayed(() -> {
            reinit();
        }, 1000);
    }

    /**
     * Requires the float ball created by setupFloatBall.
     */
    private void hideFloatBall() {
        floatBall.hide();
    }

    /**
     * Must follow onLoadSuccess, since it calls start on the sdk field. It builds CommonService
     * with the temporary keys, saves them to initParam and preferences, starts the stream, then
     * sets up the bottom bar.
     */
    @Override
    public void start(Context context, String tmpAccessKey, String tmpAccessSecretKey) {
        try {
            commonService = new CommonService(initParam.getOpenApiHost(), tmpAccessKey,
                    tmpAccessSecretKey,
                    initParam.getUid(), initParam.isDebug());
        } catch (Exception e) {
            SdkLogger.e(this.getClass(), e, "An exception is thrown while initializing CommonService");
            // Only SdkException carries a code, so only it is uploaded to the error log and
            // reported through onLoadFail. Any other exception is just logged, and start returns
            // without starting the stream.
            if (e instanceof SdkException) {
                SdkException sdkException = (SdkException) e;
                SmartLogHelper.upErrInfo(sdkException.getCode(), e.getMessage(), SmartLogHelper.CollectType.API_ERROR);
                loadCallback.onLoadFail(sdkException.getCode(), e.getMessage());
            }
            return;
        }
        // The keys are saved on initParam only after CommonService was built, so a failed start
        // leaves the previous keys in place.
        initParam.setTmpAccessKey(tmpAccessKey);
        initParam.setTmpAccessSecretKey(tmpAccessSecretKey);
        // Both branches store the same keys; they differ only in which SDK class start is cast to.
        if (initParam.getCallType().equals(CallType.CALL_TYPE_CLOUD_GAME)) {
            commonService.setTmpAccessKey(tmpAccessKey);
            commonService.setTmpAccessSecretKey(tmpAccessSecretKey);
            SpUtils.setConf(activity, R.string.group_api_auth, R.string.sdk_access_key, tmpAccessKey);
            SpUtils.setConf(activity, R.string.group_api_auth, R.string.sdk_access_secret_key, tmpAccessSecretKey);

            SdkLogger.i(this.getClass(),"accessKeyTemp={}",tmpAccessKey);

            ((CloudAppSdk) sdk).start(tmpAccessKey, tmpAccessSecretKey);
        } else {
            commonService.setTmpAccessKey(tmpAccessKey);
            commonService.setTmpAccessSecretKey(tmpAccessSecretKey);
            SpUtils.setConf(activity, R.string.group_api_auth, R.string.sdk_access_key, tmpAccessKey);
            SpUtils.setConf(activity, R.string.group_api_auth, R.string.sdk_access_secret_key, tmpAccessSecretKey);

            SdkLogger.i(this.getClass(),"accessKeyTemp={}",tmpAccessKey);

            ((CloudPhoneSdk) sdk).start(tmpAccessKey, tmpAccessSecretKey);
        }
        if (styleParam != null) {
            //初始化底部导航
            setupBottomBar(styleParam);

            // InstallManager gets the style's instance list only when one was given; a null list
            // leaves its earlier list untouched.
            ArrayList<InstanceBean> instanceBeanList = styleParam.getInstanceBeanList();
            if (instanceBeanList != null) {
                InstallManager.getInstance().setInstanceBeanList(instanceBeanList);
            }
        }
    }


    /**
     * Buttons are numbered 1 to 3. With no custom keys the order is menu, home, back; otherwise
     * the first three VirtualKeys fill slots 1 to 3 in list order. Example: [Back, Home, X, Menu]
     * puts back in slot 1 and home in slot 2, shows X's icon in slot 3 with no new listener, and
     * ignores Menu.
     */
    public final void setupBottomBar(StyleParam styleParam) {
        ArrayList<VirtualKey> virtualKeyStyle = styleParam.getVirtualKeyStyle();
        CustomizedBottomBar bottomBarAction = flowViewRef.get().getBottomBar();
        // An empty custom list is treated like a missing one.
        if (styleParam.getVirtualKeyStyle() == null || virtualKeyStyle.size() <= 0) {
            bottomBarAction.setBtnIcon(1, R.drawable.toolbar_menu);
            bottomBarAction.setBtnIcon(2, R.drawable.toolbar_home);
            bottomBarAction.setBtnIcon(3, R.drawable.toolbar_back);
            bottomBarAction.setBtnOnClickListener(1, new CustomizedBottomBar.ButtonClickListener() {
                @Override
                public void onClick(View view) {
                    // Presses are ignored while no sdk exists, for example during
                    // disConnectAndReconnect's gap.
                    if (sdk != null) {
                        vibrate();
                        sdk.menu();
                    }
                }
            });
            bottomBarAction.setBtnOnClickListener(2, new CustomizedBottomBar.ButtonClickListener() {
                @Override
                public void onClick(View view) {
                    if (sdk != null) {
                        vibrate();
                        sdk.home();
                    }
                }
            });
            bottomBarAction.setBtnOnClickListener(3, new CustomizedBottomBar.ButtonClickListener() {
                @Override
                public void onClick(View view) {
                    if (sdk != null) {
                        vibrate();
                        sdk.back();
                    }
                }
            });
        } else {
            // Stops at three slots, so keys beyond the third are dropped.
            for (int i = 0; i < 3 && i < virtualKeyStyle.size(); i++) {
                VirtualKey virtualKey = virtualKeyStyle.get(i);
                // The icon is set before the type check, so an unknown key type still shows its
                // icon.
                bottomBarAction.setBtnIcon(i + 1, virtualKey.getIcon());
                CustomizedBottomBar.ButtonClickListener clickListener;
                if (virtualKey instanceof HomeVirtualKey) {
                    //更新home
                    clickListener = new CustomizedBottomBar.ButtonClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (sdk != null) {
                                vibrate();
                                sdk.home();
                            }
                        }
                    };
                } else if (virtualKey instanceof MenuVirtualKey) {
                    //更新menu
                    clickListener = new CustomizedBottomBar.ButtonClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (sdk != null) {
                                vibrate();
                                sdk.menu();
                            }
                        }
                    };
                } else if (virtualKey instanceof BackVirtualKey) {
                    //更新back
                    clickListener = new CustomizedBottomBar.ButtonClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (sdk != null) {
                                vibrate();
                                sdk.back();
                            }
                        }
                    };
                } else {
                    // Unknown key types get no listener here, so the slot keeps whatever listener
                    // it had.
                    continue;
                }
                bottomBarAction.setBtnOnClickListener(i + 1, clickListener);
            }
        }
    }

    @Override
    public int getVirtualKeyVisibility() {
        // Returns View.GONE when the view is gone, so callers see a released view as a hidden bar.
        if (flowViewRef != null && flowViewRef.get() != null) {
            return flowViewRef.get().getBottomBarVisibility();
        }
        Log.e("SdkPlusClient", "error set getVirtualKeyVisibility: sdkView is null");
        return View.GONE;
    }

    @Override
    public void virtualKeyVisibility(int visibility) {
        if (flowViewRef != null && flowViewRef.get() != null) {
            flowViewRef.get().setBottomBarVisibility(visibility);
        } else {
            Log.e("SdkPlusClient", "error virtualKeyVisibility: sdkView is null");
        }
    }

    /**
     * 截图刷新
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Only message 5501 is recognised, and it only logs; returning false leaves every message
        // unconsumed, so the Handler's own handleMessage still runs.
        switch (msg.what) {
            case 5501:
                SdkLogger.d("SdkPlusClient", "screenshot refresh manual reset");
                break;
        }
        return false;
    }

    @Override
    public void menuKey() {
        // Key methods send nothing until onLoadSuccess has created the sdk, and nothing after
        // disConnectAndReconnect until it has been rebuilt.
        if (sdk != null) {
            sdk.menu();
        }
    }

    @Override
    public void homeKey() {
        if (sdk != null) {
            sdk.home();
        }
    }

    @Override
    public void backKey() {
        if (sdk != null) {
            sdk.back();
        }
    }

    @Override
    public FloatBall getFloatBall() {
        return floatBall;
    }


    @Override
    public void professionalMode(int professionalSwitch) {
        // Any positive value turns professional mode on and hides the float ball; the float ball
        // must already exist.
        if (professionalSwitch > 0) {
            floatBall.hide();
        } else {
            floatBall.show();
        }
        if (flowViewRef != null && flowViewRef.get() != null) {
            flowViewRef.get().setProfessionalMode(professionalSwitch);
        } else {
            Log.e("SdkPlusClient", "error set professionalMode: sdkView is null");
        }
    }

    @Override
    public int getProfessionalMode() {
        if (flowViewRef != null && flowViewRef.get() != null) {
            return flowViewRef.get().getProfessionalMode();
        }
        Log.e("SdkPlusClient", "error getProfessionalMode: sdkView is null");
        return 0;
    }

    @Override
    public void sendString(String value) {
        if (sdk != null) {
            sdk.sendString(value);
        }
    }

    @Override
    public void sendCopy(String content) {
        if (sdk != null) {
            sdk.sendCopy(content);
        }
    }

    @Override
    public void openCamera() {
        if (sdk != null) {
            sdk.openCamera();
        }
    }

    @Override
    public void openMic() {
        if (sdk != null) {
            sdk.openMic();
        }
    }

    @Override
    public void volumeUp() {
        if (sdk != null) {
            sdk.volumeUp();
        }
    }

    @Override
    public void volumeDown() {
        if (sdk != null) {
            sdk.volumeDown();
        }
    }

    @Override
    public void volumeOff() {
        if (sdk != null) {
            sdk.volumeOff();
        }
    }

    @Override
    public void volumeOn() {
        if (sdk != null) {
            sdk.volumeOn();
        }
    }

    @Override
    public void setStreamProfile(int width, int height, int fps, int bitRate) {
        // Logs the requested profile first, so it is recorded even when no sdk exists to receive
        // it.
        SdkLogger.d("SdkPlusClient", "setStreamProfile,width={},height={},frameRate={},bitRate={}", width,height,fps,bitRate);
        if (sdk != null) {
            sdk.setStreamProfile(width, height, fps, bitRate);
        }
    }

    @Override
    @Deprecated
    public int clarity(ClarityEnum clarityEnum, int width, int height) {
        // Maps the enum and source size to width, height, frame rate and bitrate via ClarityUtils
        // and returns the SDK's result, or -1 when no sdk exists.
        if (sdk != null) {
            ClarityUtils.ClarityConfig clarityConfig = ClarityUtils.getClarity(clarityEnum, width, height);
            return sdk.setStreamProfile(clarityConfig.getWidth(), clarityConfig.getHeight(), clarityConfig.getFrameRate(), clarityConfig.getBitRate());
        }
        return -1;
    }

    @Override
    public int clarity(int width, int height, int frameRate, int bitRate) {
        // -1 means no sdk; otherwise the SDK's own return value is passed through.
        if (sdk == null) {
            return -1;
        }
        return sdk.setStreamProfile(width, height, frameRate, bitRate);
    }

    @Override
    public void pause() {
        if (sdk != null) {
            sdk.pause();
        }
    }

    @Override
    public void resume() {
        if (sdk != null) {
            sdk.resume();
        }
    }

    @Override
    public void reconnect() {
        if (sdk != null) {
            sdk.reconnect();
        }
    }

    /**
     * 设备重置
     */
    @Override
    public void reset(Callback<SdkResult<ResetRsp.ResetData>> callback) {
        // Without an sdk there is no instance number to reset, so the caller gets SDK_6_05_05_010
        // at once; commonService comes from start.
        if (sdk == null) {
            callback.onCallBack(SdkResult.<ResetRsp.ResetData>builder()
                    .err(BizError.SDK_6_05_05_010)
                    .build());
            return;
        }
        ResetBO bo = new ResetBO();
        // Resets only the instance the SDK is connected to.
        bo.setInstanceNos(new String[]{sdk.getInstanceNo()});
        commonService.reset(bo, new ResultCallback<ResetRsp>() {
            @Override
            public void onFail(String msg) {
                callback.onCallBack(SdkResult.<ResetRsp.ResetData>builder()
                        .err(BizError.SDK_6_05_05_010)
                        .build());
            }

            @Override
            public void onSuccess(ResetRsp resetRsp) {
                // A reply with a non-zero code is reported with the same error as a failed
                // request, and the server's message is dropped.
                if (resetRsp.getCode() != 0) {
                    callback.onCallBack(SdkResult.<ResetRsp.ResetData>builder()
                            .err(BizError.SDK_6_05_05_010)
                            .build());
                    return;
                }
                // The ok result carries the response message, not its data.
                callback.onCallBack(SdkResult.<ResetRsp.ResetData>builder().ok(resetRsp.getMsg()).build());
            }
        });
    }

    /**
     * 设备重启
     */
    @Override
    public void reboot(Callback<SdkResult<RebootRsp.RebootData>> callback) {
        RebootBO bo = new RebootBO();

        // Without an sdk the request still goes out, with no instance numbers set; commonService
        // must exist from start.
        if (sdk != null) {
            bo.setInstanceNos(new String[]{sdk.getInstanceNo()});
        }
        commonService.reboot(bo, new ResultCallback<RebootRsp>() {
            @Override
            public void onFail(String msg) {
                callback.onCallBack(SdkResult.<RebootRsp.RebootData>builder()
                        .err(BizError.SDK_6_05_05_011, msg)
                        .build());
            }

            @Override
            public void onSuccess(RebootRsp rebootRsp) {//0为成功 其他提醒
                Callback<SdkResult<RebootRsp.RebootData>> foo = callback;
                SdkResult.Builder<RebootRsp.RebootData> builder;
                if (rebootRsp.getCode() == 0) {
                    builder = SdkResult.<RebootRsp.RebootData>builder().ok(rebootRsp.getData());
                } else {
                    // Non-zero codes keep the server message in the error, unlike reset.
                    builder = SdkResult.<RebootRsp.RebootData>builder().err(BizError.SDK_6_05_05_011, rebootRsp.getMsg());
                }
                foo.onCallBack(builder.build());
            }
        });
    }

    public void onResolutionTypeUpdate() {
        if (flowViewRef != null && flowViewRef.get() != null) {
            // Passes the resolution change on to the view; only logs when the view is gone.
            flowViewRef.get().onResolutionTypeUpdate();
        } else {
            Log.e("SdkPlusClient", "error onResolutionTypeUpdate: sdkView is null");
        }
    }

    public void onClearUpdate(int mode) {
        if (flowViewRef != null && flowViewRef.get() != null) {
            flowViewRef.get().onClearUpdate(mode);
        } else {
            Log.e("SdkPlusClient", "error onClearUpdate: sdkView is null");
        }
    }

    /**
     * 截图
     *
     * @param screenshotInfo 截图信息
     * @param callback       结果回调
     */
    @Override
    public void screenshot(ScreenshotInfo screenshotInfo, Callback<SdkResult<ScreenshotRsp.ScreenshotData>> callback) {
        // A null or empty instance list is rejected before any request, with an error naming the
        // instance number field.
        if (screenshotInfo.getInstanceNos() == null || screenshotInfo.getInstanceNos().length == 0) {
            callback.onCallBack(SdkResult.<ScreenshotRsp.ScreenshotData>builder()
                    .err(BizError.SDK_6_05_08_001, "实例编号"
                    ).build());
            return;
        }


        // The request copies every screenshot option unchanged.
        ScreenshotBO bo = new ScreenshotBO();
        bo.setInstanceNos(screenshotInfo.getInstanceNos());
        bo.setPictureRotate(screenshotInfo.getPictureRotate());
        bo.setPictureScale(screenshotInfo.getPictureScale());
        bo.setPictureQuality(screenshotInfo.getPictureQuality());
        bo.setIntervalTime(screenshotInfo.getIntervalTime());
        bo.setExpireTime(screenshotInfo.getExpireTime());

        commonService.screenshot(bo, new ResultCallback<ScreenshotRsp>() {
            @Override
            public void onFail(String msg) {
                // The failure message is not passed on; callers get only SDK_6_05_05_009.
                callback.onCallBack(SdkResult.<ScreenshotRsp.ScreenshotData>builder()
                        .err(BizError.SDK_6_05_05_009)
                        .build());
            }

            @Override
            public void onSuccess(ScreenshotRsp screenshotRsp) {
                // The data array goes through as it is, without a check of the response code.
                ScreenshotRsp.ScreenshotData[] array = screenshotRsp.getData();
                callback.onCallBack(SdkResult.<ScreenshotRsp.ScreenshotData>builder()
                        .ok(array).build());
            }
        });
    }

    @Override
    public void task(Long[] taskIds, Callback<SdkResult<TaskResultRsp.TaskResultData>> callback) {
        // Task ids pass through unchecked. A failure keeps the message with SDK_6_05_05_008, and
        // success returns the data array without checking the response code.
        TaskResultBO bo = new TaskResultBO();
        bo.setTaskIds(taskIds);
        commonService.taskResult(bo, new ResultCallback<TaskResultRsp>() {
            @Override
            public void onFail(String msg) {
                callback.onCallBack(SdkResult.<TaskResultRsp.TaskResultData>builder()
                        .err(BizError.SDK_6_05_05_008, msg)
                        .build());
            }

            @Override
            public void onSuccess(TaskResultRsp taskResultRsp) {
                TaskResultRsp.TaskResultData[] data = taskResultRsp.getData();
                callback.onCallBack(SdkResult.<TaskResultRsp.TaskResultData>builder().ok(data).build());
            }
        });
    }

    @Override
    public void getUploadRecord(int pageSize, int pageNum, Callback<Page<UploadRecordItem>> callback) {
        FileUploadRecordBO bo = new FileUploadRecordBO();
        // pageNum is sent as the page number and pageSize as the page size.
        bo.setPageNo(pageNum);
        bo.setPageSize(pageSize);
        commonService.fileUploadRecord(bo, new ResultCallback<FileUploadRecordRsp>() {
            @Override
            public void onFail(String msg) {
                SdkLogger.e(getClass(), "分页查询异常,msg={}", msg);
                // A failed request still yields a page with empty data, zero totals and page
                // number, and the requested page size, so callers need no null check.
                Page<UploadRecordItem> page = new Page<>();
                page.setTotal(0L);
                page.setData(new ArrayList<UploadRecordItem>());
                page.setPageNo(0L);
                page.setTotalPage(0L);
                page.setPageSzie(pageSize);
                callback.onCallBack(page);
            }

            @Override
            public void onSuccess(FileUploadRecordRsp fileUploadRecordRsp) {
                Page<UploadRecordItem> page = new Page<>();
                if (fileUploadRecordRsp.getCode() == 0) {
                    List<UploadRecordItem> list = new ArrayList<>();
                    fileUploadRecordRsp.getData().getPageData().stream().forEach(pageData -> {
                        // Each record's status is converted by AppInstallRecord; its text is
                        // "安装成功" when executeStatus is "success", otherwise the task result.
                        UploadRecordItem uploadRecordItem = new UploadRecordItem(pageData.getFileName(), pageData.getPreviewIconUrl(), AppInstallRecord.convertStatus(pageData.getExecuteStatus())
                                , "success".equals(pageData.getExecuteStatus()) ? "安装成功" : pageData.getTaskResult(), pageData.getCreateTime());
                        list.add(uploadRecordItem);
                    });

                    // Paging fields come from the response and replace the requested page size.
                    page.setPageSzie(fileUploadRecordRsp.getData().getPageSize().longValue());
                    page.setTotalPage(fileUploadRecordRsp.getData().getTotalPage().longValue());
                    page.setData(list);
                    page.setTotal(fileUploadRecordRsp.getData().getTotal().longValue());
                    page.setPageNo(fileUploadRecordRsp.getData().getPageNo().longValue());
                } else {
                    // A non-zero code builds the same empty page as a failed request.
                    SdkLogger.e(getClass(), "分页查询异常,code={},msg={}", fileUploadRecordRsp.getCode(), fileUploadRecordRsp.getMsg());
                    page.setTotal(0L);
                    page.setData(new ArrayList<UploadRecordItem>());
                    page.setPageNo(0L);
                    page.setTotalPage(0L);
                    page.setPageSzie(pageSize);
                }

                callback.onCallBack(page);
            }
        });
    }

    /**
     * @param curInfoArray 待上传的应用信息
     */
    @Override
    public void uploadApp(FileTypeEnum fileTypeEnum, UploadCallback callback, AppUploadInfo... curInfoArray) {
        // Collects a BaseInfo for each usable entry, reports each rejected entry through
        // callback.error, and uploads the collected list in one AppUploader call. If nothing was
        // collected, one final error is sent, even when each entry already had its own error.
        String msg = null;
        if (fileTypeEnum == null) {
            msg = "参数[文件类型]不正确";
        } else {
            List<BaseInfo> files = new ArrayList<>();
            // Entries with no icon path get an "icon" folder under the external cache directory.
            String iconPath = activity.getExternalCacheDir().getAbsolutePath() + "/icon/";
            for (int index = 0; index < curInfoArray.length; ++index) {
                AppUploadInfo curInfo = curInfoArray[index];
                if (StringUtils.isBlank(curInfo.getIconPath())) {
                    curInfo.setIconPath(iconPath);
                }
                if (fileTypeEnum == FileTypeEnum.APK) {
                    //按APK文件上传
                    if (StringUtils.isBlank(curInfo.getApkPath())) {
                        callback.error(curInfo.getFileName(), "APK路径不能为空");
                        continue;
                    }
                    File file = new File(curInfo.getApkPath());
                    if (!file.exists()) {
                        callback.error(curInfo.getFileName(), "APK文件不存在");
                        continue;
                    }
                    // Requires a regular file whose path ends in .apk in any letter case; for
                    // example "a.APK" passes.
                    if (!file.isFile() || !curInfo.getApkPath().toLowerCase().endsWith(".apk")) {
                        callback.error(curInfo.getFileName(), "路径不是有效的APK文件");
                        continue;
                    }
                    // A missing file name is filled from the file, so any later error names the
                    // APK.
                    if (StringUtils.isBlank(curInfo.getFileName())) {
                        curInfo.setFileName(file.getName());
                    }
                    try {
                        // Reads the apk path through the array index, which is the same entry as
                        // curInfo.
                        BaseInfo baseInfo = AppKit.buildApkInfo(activity.getApplicationContext(), new File(curInfoArray[index].getApkPath()), activity.getPackageManager(), curInfo.getIconPath());
                        files.add(baseInfo);
                    } catch (Exception e) {
                        SdkLogger.e("SdkPlusClient", "上传APK文件解析异常", e);
                        callback.error(curInfo.getFileName(), "上传APK文件解析异常");
                    }
                } else if (fileTypeEnum == FileTypeEnum.APP) {
                    //按包名上传
                    if (StringUtils.isBlank(curInfo.getPackageName())) {
                        callback.error(curInfo.getFileName(), "应用包名不能为空");
                        continue;
                    }
                    try {
                        PackageManager pm = activity.getPackageManager();
                        // Scans the installed packages for an exact package-name match and takes
                        // the first. No match adds nothing and sends no error for that entry, so
                        // the final message below reports it.
                        List<PackageInfo> packageInfoList = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
                        for (PackageInfo pinfo : packageInfoList) {
                            if (pinfo.packageName.equals(curInfo.getPackageName())) {
                                BaseInfo baseInfo = AppKit.appList(activity.getApplicationContext().getPackageManager(), pinfo, curInfo.getIconPath());
                                files.add(baseInfo);
                                break;
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // Only NameNotFoundException is handled here, and it is reported with the
                        // APK parse message.
                        SdkLogger.e("SdkPlusClient", "上传APP文件解析异常", e);
                        callback.error(curInfo.getFileName(), "上传APK文件解析异常");
                        e.printStackTrace();
                    }
                }
            }
            // Returns once the upload is handed off, so the final error below is sent only when
            // nothing was collected.
            if (files.size() != 0) {
                try {
                    // AppUploader gets the service from start and the current instance number; its
                    // outcome is reported through callback.
                    AppUploader.me(commonService, initParam.getInstanceNo()).uploadFiles(files, callback);
                } catch (Exception e) {
                    callback.error("", "文件上传异常");
                    e.printStackTrace();
                }
                return;
            }
            // This text covers both file types whenever every entry was skipped, including an
            // empty argument list.
            msg = "按包名未匹配到对应的程序信息";
        }
        callback.error("", msg);

    }

    /**
     * 显示剪切板
     */
    public void showClipboardDialog() {
        // Creates a new dialog on each call and shows it under the tag "clipboardDialog".
        ClipboardDialog dialog = new ClipboardDialog();
        dialog.show(activity.getSupportFragmentManager(), "clipboardDialog");
    }

    /**
     * 显示切换设备弹窗
     */
    public void showChooseDeviceDialog() {
        // A count of exactly 1 means only the current device exists, so a toast is shown instead
        // of the dialog.
        if (DeviceNameUtils.reflectGetDeviceCount() == 1) {
            ToastUtils.showToast("当前没有其他设备");
        } else {
            // The dialog and its listener are built once and reused; the listener reads styleParam
            // and activity at the time a device is picked.
            if (chooseDeviceDialog == null) {
                chooseDeviceDialog = new CloudPhoneChooseDialog();
                chooseDeviceDialog.setOnDeviceChooseListener(new CloudPhoneChooseDialog.OnDeviceChooseListener() {
                    @Override
                    public void onDeviceChooseListener(InstancePhoneOemRes.InstancePhone instancePhone) {
                            styleParam.getSdkClientModule().getPhoneExtendBatch(new Long[]{instancePhone.getUserPhoneId()});
                            // Observers from earlier picks are removed before a new one is added,
                            // so one token result triggers one changeInstance; the token request
                            // goes out only after the observer is in place.
                            styleParam.getSdkClientModule().securityTokenBeanData.removeObservers(activity);
                            styleParam.getSdkClientModule().securityTokenBeanData.observe(activity, new Observer<SecurityTokenBean>() {
                                @Override
                                public void onChanged(SecurityTokenBean securityTokenBean) {
                                    // The token's user number becomes the access key and the
                                    // picked phone fills the other fields; changeInstance ignores
                                    // a pick of the current instance.
                                    changeInstance(instancePhone, securityTokenBean.getUserNo(), instancePhone.getInstanceNo(), instancePhone.getUserPhoneId(), 102, instancePhone.getPhoneName(), instancePhone.getPhoneId());
                                }
                            });
                    styleParam.getSdkClientModule().getSecurityToken(instancePhone.getUserPhoneId());
                        }
                    }
                );
            }
            // Keeps the reused dialog from being shown twice; the current userPhoneId is set
            // before each show.
            if (!chooseDeviceDialog.isAdded() && !chooseDeviceDialog.isVisible()) {
                chooseDeviceDialog.setUserPhoneId(initParam.getUserPhoneId());
                chooseDeviceDialog.show(activity.getSupportFragmentManager(), "CloudPhoneChooseDialog");
            }
        }
    }

    /**
     * 显示悬浮球菜单
     */
    public void showFloatBallDialog() {
        // Each call creates a new FloatWindDialog and keeps it in floatWindDialog, where
        // onDelayTime feeds it latency; nothing happens before the sdk exists.
        if (sdk != null) {
            floatWindDialog = new FloatWindDialog(activity, this, sdk, styleParam, initParam);
            floatWindDialog.show(activity.getSupportFragmentManager(), "flotBallMenu");
        }
    }

    @Override
    public void finish() {
        // Ends the session: stops the stream, releases the view, saves the float-ball position,
        // cancels pending tasks and finishes the activity. The stored parameters and the sdk field
        // are kept.
        if (sdk != null) {
            if (sdk instanceof CloudPhoneSdk) {
                sdk.stopPhone();
            } else {
                sdk.stopGame();
            }
            // The view is cleared and the weak reference dropped only when an sdk existed;
            // afterwards the view-based getters log errors and return defaults.
            if (flowViewRef != null && flowViewRef.get() != null) {
                flowViewRef.get().removeAllViews();
                flowViewRef = null;
            }
        }
        //隐藏悬浮球
        if (floatBall != null) {
            floatBall.hide();
            // The last float-ball position is written to preferences under the float-ball settings
            // group.
            int x = this.floatBall.floatballX;
            int y = this.floatBall.floatballY;
            SdkLogger.d("FloatBall", "FloatBall end location x ={} ,y = {}", x, y);
            SpUtils.setConf(activity, R.string.group_floatBall_settings, R.string.floatBall_x, x);
            SpUtils.setConf(activity, R.string.group_floatBall_settings, R.string.floatBall_y, y);
            floatBall = null;
        }
        floatWindDialog = null;
        // Cancels delayed work such as the 1000 ms reinit or the 150 ms retryInit, so neither runs
        // after finish.
        handler.removeCallbacksAndMessages(null);
        activity.finish();
    }


    @Override
    public int sendTransMsg(String service, String msg) {
        // Returns 0 whether or not an sdk exists, since the SDK's own result is not read.
        if (sdk != null) {
            sdk.sendTransMsg(service, msg);
        }
        return 0;
    }

    @Override
    public int sendSensor(int type, float x, float y, float z) {
        // -1 covers both a missing sdk and any exception thrown by the SDK.
        if (sdk != null) {
            try {
                return sdk.sendSensor(type, x, y, z);
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }

    @Override
    public int sendGps(float latitude, float longitude) {
        if (sdk != null) {
            // The SDK's result is returned, or -1 when no sdk exists.
            return sdk.sendGps(latitude, longitude);
        }
        return -1;
    }

    /**
     * 保存sdk地址和uid
     */
    public final void setApiConfs(AppCompatActivity activity, SdkInitParam sdkInitParam) {
        // Host and uid are written on every init, including the re-init after an instance switch,
        // so the stored uid follows the new access key.
        SpUtils.setConf(activity, R.string.group_api_conf, R.string.api_conf_host, sdkInitParam.getOpenApiHost());
        SpUtils.setConf(activity, R.string.group_api_auth, R.string.sdk_client_uid_key, sdkInitParam.getUid());
    }


    public final void setupFloatBall(AppCompatActivity activity, StyleParam styleParam,
                                FloatBall.OnClickListener floatBallClickListener) {

        // Float division: width 720 and height 1280 give 0.5625, and a height of 0 gives Infinity,
        // or NaN when the width is 0 too.
        screenRatio = initParam.getWidth() / (1f * initParam.getHeight());
        if (styleParam != null) {
            //悬浮球只创建一次
            if (floatBall == null) {
                // Size, icon and half-hide come from the style; gravity defaults to RIGHT_CENTER
                // when unset.
                floatBall = FloatBallFactory.createFloatBall(activity, styleParam.getFlowtBallSize(),
                        styleParam.getFlowtBallIcon(), styleParam.getFloatBallGravity() == null ? FloatBallCfg.Gravity.RIGHT_CENTER : styleParam.getFloatBallGravity(), styleParam.isFloatBallHideHalfLater());
            }
            // With the menu enabled, a click opens the float-ball menu. With it hidden, a caller's
            // listener replaces the old one, and a null listener, as on re-init, leaves the
            // earlier one in place.
            if (!styleParam.isFloatBallMenuHide()) {
                floatBall.setOnFloatBallClickListener(() -> vibrateOnKeyInternal());
            } else if (floatBallClickListener != null) {
                floatBall.setOnFloatBallClickListener(floatBallClickListener);
            }
        }
    }

    /**
     * Each static accessor from here on reads or writes one field of the given client; each setter
     * returns the value it wrote.
     */
    public static StyleParam getStyleParam(SdkPlusClient sdkPlusClient) {
        return sdkPlusClient.styleParam;
    }

    public static AppCompatActivity getActivity(SdkPlusClient sdkPlusClient) {
        return sdkPlusClient.activity;
    }

    public static boolean setSdkConnected(SdkPlusClient sdkPlusClient, boolean b) {
        sdkPlusClient.sdkConnected = b;
        return b;
    }

    public static Handler getHandler(SdkPlusClient sdkPlusClient) {
        return sdkPlusClient.handler;
    }

    public static BaseSdk getSdk(SdkPlusClient sdkPlusClient) {
        return sdkPlusClient.sdk;
    }

    public static BaseSdk setSdk(SdkPlusClient sdkPlusClient, BaseSdk sdk) {
        sdkPlusClient.sdk = sdk;
        return sdk;
    }

    /**
     * Vibrates according to the given client's settings, just as a bottom-bar press does.
     */
    public static void vibrateOnKey(SdkPlusClient sdkPlusClient) {
        sdkPlusClient.vibrate();
    }

    public static SdkInitParam getInitParam(SdkPlusClient sdkPlusClient) {
        return sdkPlusClient.initParam;
    }

    public static WeakReference getFlowViewRef(SdkPlusClient sdkPlusClient) {
        return sdkPlusClient.flowViewRef;
    }

    public static float setScreenRatio(SdkPlusClient sdkPlusClient, float v) {
        sdkPlusClient.screenRatio = v;
        return v;
    }

    public static boolean isReconnecting(SdkPlusClient sdkPlusClient) {
        return sdkPlusClient.reconnecting;
    }

    public static boolean setReconnecting(SdkPlusClient sdkPlusClient, boolean b) {
        sdkPlusClient.reconnecting = b;
        return b;
    }

    /**
     * Restores the given client's backup through applyPendingParam, which does nothing when no
     * backup is held.
     */
    public static void restorePendingParam(SdkPlusClient sdkPlusClient) {
        sdkPlusClient.applyPendingParam();
    }

    /**
     * Setting null here leaves nothing for applyPendingParam to restore.
     */
    public static SdkInitParam setPendingInitParam(SdkPlusClient sdkPlusClient, SdkInitParam sdkInitParam) {
        sdkPlusClient.pendingInitParam = sdkInitParam;
        return sdkInitParam;
    }
}
