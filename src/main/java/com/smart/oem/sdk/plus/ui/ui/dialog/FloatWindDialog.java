/*
 * Builds a full-screen menu dialog shown over a running remote-phone stream. It lets the user pick
 * a video clarity level, switch the device resolution and toggle professional mode and on-screen
 * keys. It also offers reboot, factory reset, APK upload, device switching, clipboard, screenshot
 * and quit actions. onCreateView inflates the layout, initView marks the current choices from the
 * cached resolution and the stored clarity, and initClickListener wires the controls. Resolution
 * requests go to the SdkClientModule, and its result LiveData comes back into changeLevel so the
 * stream profile is re-sent with the new size. Stream latency pushed into setSdkSpeed reaches the
 * speed label through a main-looper handler.
 */
package com.smart.oem.sdk.plus.ui.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bumptech.glide.Glide;
import com.smart.oem.basemodule.dialog.WholeFunctionDialog;
import com.smart.oem.sdk.plus.ui.application.form.SdkInitParam;
import com.smart.oem.sdk.plus.ui.application.form.StyleParam;
import com.smart.oem.sdk.plus.ui.bean.InstanceBean;
import com.smart.oem.sdk.plus.ui.bean.ResolutionBean;
import com.smart.oem.sdk.plus.ui.bo.ScreenshotBO;
import com.smart.oem.sdk.plus.ui.exception.SdkPlusException;
import com.smart.oem.sdk.plus.ui.remote.rsp.ScreenshotRsp;
import com.smart.oem.sdk.plus.ui.ui.SdkBottomDialog;
import com.smart.oem.sdk.plus.ui.ui.upload.SdkUploadMainActivity;
import com.smart.oem.sdk.plus.ui.utils.DeviceNameUtils;
import com.smart.oem.sdk.plus.ui.utils.ImageSaver;
import com.smart.oem.sdk.plus.ui.utils.SdkLogger;
import com.smart.oem.sdk.plus.ui.utils.SpUtils;
import com.smart.oem.sdk.plus.ui.utils.StorageUtils;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;
import com.smart.oem.sdk.plus.ui.utils.VideoLevelConfig;
import com.smart.oem.sdk.plus.ui.viewmodule.SdkClientModule;
import com.smart.sdk.BaseSdk;

import cache.ResolutionCache;
import callback.ResultCallback;
import app.util.LogUtils;
import app.util.PermissionUtils;
import util.ToastUtils;
import toast.CustomToast;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Objects;

import com.kingnunu.cloudphone.R;

import sdk.client.CommonService;
import sdk.client.SdkPlusClient;

/**
 * Fields are filled in stages: the constructor copies the session objects, onCreateView finds the
 * views and attaches listeners, and onStart builds the service. Listener code therefore assumes
 * all three stages have run.
 */
public class FloatWindDialog extends BaseDialogFragment {

    /**
     * Comes from styleParam and is set to null in onDestroy. For that reason the reboot and reset
     * confirmations copy it into a local before the menu is dismissed. The LiveData observer in
     * initClickListener dereferences it directly, so a StyleParam carrying a module is required.
     */
    public SdkClientModule sdkClientModule;
    private static final String TAG = FloatWindDialog.class.getName();
    /**
     * Clarity index 0 to 4, matching the check-box tags. It is loaded from preferences in initView
     * and is re-sent unchanged when a resolution switch succeeds.
     */
    private int levelCur;
    private TextView speed;
    private TextView resolutionFullCb;
    private TextView resolution720Cb;
    private TextView resolution1080Cb;
    private AppCompatCheckBox clear_auto;
    private AppCompatCheckBox clear_fluid;
    private AppCompatCheckBox clear_general;
    private AppCompatCheckBox clear_high;
    private AppCompatCheckBox clear_super;
    private LinearLayout reboot;
    private LinearLayout reset;
    private LinearLayout change_ins;
    private LinearLayout uploadApk;
    private LinearLayout screen_shot;
    /**
     * Stream width and height passed to setStreamProfile. They start at 0 and keep that value
     * unless initView finds a cached resolution or a 720/1080 switch is confirmed.
     */
    private int widthCur = 0;
    private int heightCur = 0;
    private TextView ins_name;
    private TextView ins_id_tv;
    private View menuPanel;
    private View pop_menu;
    private View scrollView;

    /**
     * Highlight and normal text colours for the three resolution labels, resolved once from the
     * activity's resources.
     */
    private final int orange_FFFF7900;
    private final int whiteColor;

    private View view;
    private SdkPlusClient sdkPlusClient;
    /**
     * Built anew on every onStart from the stored auth info. It stays null if the first
     * construction fails, and the screenshot action then refuses to capture.
     */
    private CommonService service;
    private String phoneNo;
    private String instanceName;
    private InstanceBean curInstance;
    private BaseSdk sdk;
    private StyleParam styleParam;
    private SdkInitParam initParam;
    private ImageView professionalIv;
    private ImageView virtualKeyIv;
    private ImageView imgGradeIcon;
    private LinearLayout professionalLlyt;
    private LinearLayout virtualKeyLlyt;
    private LinearLayout clipboard_tv;
    private View quitLlyt;

    /**
     * Copies the session objects only; no view work happens here. If initParam has no current
     * instance, instanceName and phoneNo stay null and initView shows empty labels.
     */
    public FloatWindDialog(Activity activity, SdkPlusClient sdkPlusClient, BaseSdk sdk, StyleParam styleParam, SdkInitParam initParam) {
        this.initParam = initParam;
        whiteColor = activity.getResources().getColor(R.color.white);
        orange_FFFF7900 = activity.getResources().getColor(R.color.orange_FFFF7900);
        this.sdkPlusClient = sdkPlusClient;
        this.sdk = sdk;
        this.styleParam = styleParam;
        this.curInstance = initParam.getCurInstanceBean();
        if (curInstance != null) {
            instanceName = curInstance.getInstanceName();
            phoneNo = curInstance.getPhoneNo();
        }
        if (styleParam != null) {
            this.sdkClientModule = styleParam.getSdkClientModule();
        }
        LogUtils.i("FloatWindDialog init");
    }


    /**
     * 修改手机清晰度
     *
     * @param levelIndex 清晰度
     */
    private void changeLevel(int levelIndex, boolean isResolutionUpdate) {
        // Applies a clarity level to the live stream by looking up its frame rate and bit rate and
        // sending them with the current widthCur and heightCur. The flag decides whether the call
        // comes from a resolution switch or from a clarity tap.
        Log.e(TAG, "当前清晰度" + levelIndex);
        levelCur = levelIndex;
        CustomToast.showYSToast(view.getContext(), getResources().getString(R.string.show_change_waiting));
        // The level entry must hold "name", "frameRate" and "bitRate". A missing key throws
        // NullPointerException and a non-numeric value throws NumberFormatException, so
        // VideoLevelConfig must stay in step with the five tags 0 to 4.
        Map<String, Object> level = VideoLevelConfig.VIDEO_LEVEL.get(levelIndex);
        String levelName = Objects.requireNonNull(level.get("name")).toString();
        int frameRate = Integer.parseInt(Objects.requireNonNull(level.get("frameRate")).toString());
        int bitRate = Integer.parseInt(Objects.requireNonNull(level.get("bitRate")).toString());
        SdkLogger.d(getClass(), "changeLevel: frameRate={}，bitRate={}，width={}，height={}",
                frameRate, bitRate, widthCur, heightCur);
        if (sdk != null) {
            int error = sdk.setStreamProfile(widthCur, heightCur, frameRate, bitRate);
            // Only -1 is treated as failure; any other return value counts as success.
            if (error != -1) {
                // On a resolution switch the clarity is neither stored nor reported, because it
                // has not changed. On a clarity tap the index is saved to preferences, so initView
                // shows it checked next time, and the client is told of the new level.
                if (isResolutionUpdate) {
                    CustomToast.showYSToast(getActivity().getApplicationContext(), "正在切换云手机分辨率，请稍等");
                    sdkPlusClient.onResolutionTypeUpdate();
                } else {
                    CustomToast.showYSToast(getActivity().getApplicationContext(), "切换成功，已经为您切换到" + levelName);
                    SpUtils.setConf(requireContext(), R.string.group_api_conf_clear, R.string.group_api_conf_key_clear, levelIndex);
                    sdkPlusClient.onClearUpdate(levelIndex);
                }
            } else {
                CustomToast.showYSToast(getActivity().getApplicationContext(), "切换失败");
            }
        } else {
            CustomToast.showYSToast(getActivity().getApplicationContext(), getResources().getString(R.string.show_change_err));
        }
        // Runs on every path, including failure, so any clarity tap or successful resolution
        // result closes the menu.
        dismiss();
    }

    /**
     * Highlights exactly one of the three labels. Empty or null type, "DEFAULT", or "FIXED" with
     * width 720 highlight 720. "FIXED" with width 1080 highlights 1080. Any other combination,
     * such as "FULL" or "FIXED" with width 1440, highlights Full.
     */
    private void chooseResolution(String resolutionType, int width, int height) {
        if (!TextUtils.isEmpty(resolutionType) && !resolutionType.equals("DEFAULT") &&
                !(resolutionType.equals("FIXED") && width == 720)) {
            if (resolutionType.equals("FIXED") && width == 1080) {
                resolutionFullCb.setTextColor(whiteColor);
                resolution720Cb.setTextColor(whiteColor);
                resolution1080Cb.setTextColor(orange_FFFF7900);
            } else {
                resolutionFullCb.setTextColor(orange_FFFF7900);
                resolution720Cb.setTextColor(whiteColor);
                resolution1080Cb.setTextColor(whiteColor);
            }
        } else {
            resolutionFullCb.setTextColor(whiteColor);
            resolution720Cb.setTextColor(orange_FFFF7900);
            resolution1080Cb.setTextColor(whiteColor);
        }
    }


    /**
     * Converts dp to pixels and rounds to nearest by adding 0.5 before truncating. For example,
     * 360 dp at density 2.75 gives 360 × 2.75 + 0.5 = 990.5, which becomes 990.
     */
    private int dpToPx(int dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Must run after initView, because every listener is attached to a view found there.
     */
    private void initClickListener() {
        menuPanel.setOnClickListener(v -> dismiss());
        pop_menu.setOnClickListener(v -> dismiss());
        // The numeric tags set in initView are parsed back here. The same index drives both the
        // stream profile and the single checked box.
        clear_auto.setOnClickListener(v -> {
            changeLevel(Integer.parseInt(clear_auto.getTag().toString()), false);
            setClearBtnBackground(Integer.parseInt(clear_auto.getTag().toString()));
        });
        clear_fluid.setOnClickListener(v -> {
            int id = Integer.parseInt(clear_fluid.getTag().toString());
            changeLevel(id, false);
            setClearBtnBackground(id);
        });
        clear_general.setOnClickListener(v -> {
            int id = Integer.parseInt(clear_general.getTag().toString());
            changeLevel(id, false);
            setClearBtnBackground(id);
        });
        clear_high.setOnClickListener(v -> {
            int id = Integer.parseInt(clear_high.getTag().toString());
            changeLevel(id, false);
            setClearBtnBackground(id);
        });
        clear_super.setOnClickListener(v -> {
            int id = Integer.parseInt(clear_super.getTag().toString());
            changeLevel(id, false);
            setClearBtnBackground(id);
        });
        // Skips the request when the cache already says FULL. Otherwise it sends the current
        // widthCur and heightCur as the size string; for example 1080 and 1920 give "1080x1920".
        resolutionFullCb.setOnClickListener(v -> {
            ResolutionBean resolution = ResolutionCache.getInstance().getResolutionType(curInstance.getUserPhoneId());
            if (resolution != null && resolution.getResolutionType().equals("FULL")) {
                return;
            }
            if (sdkClientModule != null) {
                sdkClientModule.phoneSetResolution(curInstance.getUserPhoneId(), "FULL", widthCur + "x" + heightCur, widthCur, heightCur);
            }
        });
        // Skips when the cache already holds FIXED at width 720. Only index 0 of the cached
        // width/height array is compared.
        resolution720Cb.setOnClickListener(v -> {
            ResolutionBean resolution = ResolutionCache.getInstance().getResolutionType(curInstance.getUserPhoneId());
            if (resolution != null && resolution.getResolutionType().equals("FIXED")
                    && resolution.getResolutionWidthHeight()[0] == 720) {
                return;
            }
            // widthCur and heightCur change only inside the confirm runnable, so cancelling the
            // tip leaves the current size untouched.
            showResolutionTip(() -> {
                widthCur = 720;
                heightCur = 1280;
                if (sdkClientModule != null) {
                    sdkClientModule.phoneSetResolution(curInstance.getUserPhoneId(), "FIXED", widthCur + "x" + heightCur, widthCur, heightCur);
                }
            });
        });
        resolution1080Cb.setOnClickListener(v -> {
            ResolutionBean resolution = ResolutionCache.getInstance().getResolutionType(curInstance.getUserPhoneId());
            if (resolution != null && resolution.getResolutionType().equals("FIXED")
                    && resolution.getResolutionWidthHeight()[0] == 1080) {
                return;
            }
            showResolutionTip(() -> {
                widthCur = 1080;
                heightCur = 1920;
                if (sdkClientModule != null) {
                    sdkClientModule.phoneSetResolution(curInstance.getUserPhoneId(), "FIXED", widthCur + "x" + heightCur, widthCur, heightCur);
                }
            });
        });
        // Observed with this fragment as lifecycle owner, so results arrive only while the menu is
        // alive. Success and failure lists are checked independently, and a mixed result can show
        // both the success outcome and the failure toast.
        this.sdkClientModule.setResolutionData.observe(this, (res) -> {
            if (res == null) {
                return;
            }
            Long[] successUserPhoneIds = res.getSuccessUserPhoneIds();
            Long[] failUserPhoneIds = res.getFailUserPhoneIds();
            if (successUserPhoneIds != null && successUserPhoneIds.length > 0) {
                ResolutionBean resolutionBean = res.getResolutionBean();
                // Re-sends the current clarity with the new widthCur and heightCur so the stream
                // matches the new resolution. Through changeLevel this also closes the menu.
                changeLevel(levelCur, true);
                curInstance.setInstanceWidth(resolutionBean.getInstanceWidth());
                curInstance.setInstanceHeight(resolutionBean.getInstanceHeight());
                chooseResolution(resolutionBean.getResolutionType(), resolutionBean.getInstanceWidth(),
                        resolutionBean.getInstanceHeight());
            }
            if (failUserPhoneIds != null && failUserPhoneIds.length > 0) {
                CustomToast.showYSToast(getActivity().getApplicationContext(), "设备不支持分辨率切换");
            }
            // Clearing the value after handling stops LiveData from handing the same result to the
            // next observer; the null check at the top skips that cleared value.
            this.sdkClientModule.setResolutionData.setValue(null);
        });
        // Flips between 0 and 1: any positive mode, for example 2, becomes 0, and 0 becomes 1. The
        // icon is set from the newly chosen value.
        professionalLlyt.setOnClickListener(v -> {
            // 切换状态
            int professionalMode = sdkPlusClient.getProfessionalMode() > 0 ? 0 : 1;
            sdkPlusClient.professionalMode(professionalMode);
            if (professionalMode > 0) {
                professionalIv.setImageResource(R.drawable.icon_btn_kq);
            } else {
                professionalIv.setImageResource(R.drawable.icon_btn_gb);
            }
            dismiss();
        });

        // GONE becomes VISIBLE, and every other visibility, INVISIBLE included, becomes GONE. The
        // chosen value is stored, but the icon is read back from the client, so it shows whatever
        // the client actually applied. This toggle does not close the menu.
        virtualKeyLlyt.setOnClickListener(v -> {
            // 切换状态
            int newVisibility = sdkPlusClient.getVirtualKeyVisibility() == View.GONE ? View.VISIBLE : View.GONE;
            sdkPlusClient.virtualKeyVisibility(newVisibility);

            SpUtils.setConf(getContext(), R.string.group_menuKey_settings, R.string.menuKey_switch, newVisibility);
            if (sdkPlusClient.getVirtualKeyVisibility() == View.VISIBLE) {
                virtualKeyIv.setImageResource(R.drawable.icon_btn_kq);
            } else {
                virtualKeyIv.setImageResource(R.drawable.icon_btn_gb);
            }
        });

        // Upload requires a connected sdk. Only the single phone id from initParam is sent, as a
        // long array under the "phoneIds" extra.
        uploadApk.setOnClickListener(v -> {
            if (sdk == null) {
                ToastUtils.showToast("还未连接云手机");
                return;
            }
            Activity activity = getActivity();
            Intent intent = new Intent(activity, SdkUploadMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            long[] userPhoneIds = new long[]{initParam.getPhoneId()};
            intent.putExtra("phoneIds", userPhoneIds);
            startActivity(intent);
            dismiss();
        });

        change_ins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sdkPlusClient.showChooseDeviceDialog();
                dismiss();
            }
        });

        // The confirmation dialog outlives this menu, which is dismissed at once. Its callback
        // uses the module captured before dismissal, because onDestroy may already have cleared
        // the field.
        reboot.setOnClickListener(v -> {
            SdkClientModule tempModule = sdkClientModule;
            SdkBottomDialog dialog = new SdkBottomDialog(v.getContext(), "提示", "是否确定重启云手机", "确认", "取消", () -> {
                LogUtils.e("重启云手机 sdkClientModule" + tempModule);
                if (tempModule != null) {
                    tempModule.phoneRebootOem(new Long[]{curInstance.getUserPhoneId()});
                }
            }, null);
            dialog.show();
            dismiss();
        });

        reset.setOnClickListener(v -> {
            SdkClientModule tempModule = sdkClientModule;
            SdkBottomDialog dialog = new SdkBottomDialog(v.getContext(), "提示", "恢复出厂设置后将清除该设备内所有数据，是否开始恢复", "确认", "取消", () -> {
                LogUtils.e("恢复出厂设置 sdkClientModule" + tempModule);
                if (tempModule != null) {
                    tempModule.phoneResetOem(new Long[]{curInstance.getUserPhoneId()});
                }
            }, null);
            dialog.show();
            dismiss();
        });

        screen_shot.setOnClickListener(v -> {
            boolean externalStorageWritable = StorageUtils.isExternalStorageWritable(getContext());
            // The reply may come after the menu has closed, so every branch uses the application
            // context taken here.
            Context appContext = getActivity().getApplicationContext();
            if (externalStorageWritable) {
                // A cached screenshot URL is reused, so later taps save the same image without a
                // new capture. A new capture needs the service built in onStart and a non-null sdk.
                if (TextUtils.isEmpty(curInstance.getScreenShotUrl())) {
                    if (service == null) {
                        CustomToast.showYSToast(appContext, appContext.getString(R.string.show_service_err));
                        return;
                    }
                    ScreenshotBO screenBO = new ScreenshotBO();
                    screenBO.setInstanceNos(new String[]{sdk.getInstanceNo()});
                    screenBO.setPictureQuality(100);
                    service.screenshot(screenBO, new ResultCallback<ScreenshotRsp>() {
                        @Override
                        public void onFail(String message) {
                            CustomToast.showYSToast(appContext, "Error：" + message);
                        }

                        @Override
                        public void onSuccess(ScreenshotRsp rsp) {
                            curInstance.setScreenShotUrl(rsp.getData()[0].getPicUrl());
                            FloatWindDialog.ImageSaveThread imageSaveThread = new FloatWindDialog.ImageSaveThread(appContext, rsp.getData()[0].getPicUrl(), initParam.getAlbumName());
                            imageSaveThread.start();
                            CustomToast.showYSToast(appContext, appContext.getString(R.string.screenshots_success));
                            dismiss();
                        }
                    });
                } else {
                    FloatWindDialog.ImageSaveThread imageSaveThread = new FloatWindDialog.ImageSaveThread(appContext, curInstance.getScreenShotUrl(), initParam.getAlbumName());
                    imageSaveThread.start();
                    CustomToast.showYSToast(appContext, appContext.getString(R.string.screenshots_success));
                    dismiss();
                }
            } else {
                PermissionUtils.requestPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionUtils.PERMISSION_REQUEST_CODE_STORAGE);
                CustomToast.showYSToast(appContext, appContext.getString(R.string.screenshots_error_no_permission));
            }
        });

        clipboard_tv.setOnClickListener(v -> {
            sdkPlusClient.showClipboardDialog();
            dismiss();
        });

        quitLlyt.setOnClickListener(v -> {
            onDestroy();
            sdkPlusClient.finish();
            dismiss();
        });
    }

    /**
     * Looks up the views and sets the starting state: instance labels, clarity tags, resolution
     * highlight, grade icon, clarity check, and the professional and virtual-key icons.
     */
    private void initView(View v) {
        menuPanel = v.findViewById(R.id.menu_panel);
        imgGradeIcon = v.findViewById(R.id.img_grade_icon);
        ins_name = v.findViewById(R.id.ins_name);
        ins_id_tv = v.findViewById(R.id.ins_id_tv);
        ins_name.setText(instanceName);
        ins_id_tv.setText(phoneNo);
        pop_menu = v.findViewById(R.id.pop_menu);
        scrollView = v.findViewById(R.id.scrollView);
        reboot = v.findViewById(R.id.reboot_llyt);
        reset = v.findViewById(R.id.restore_settings);
        uploadApk = v.findViewById(R.id.upload_apk);
        change_ins = v.findViewById(R.id.change_ins);

        speed = v.findViewById(R.id.speed);
        speed.setText("--ms");
        clear_auto = v.findViewById(R.id.clarity_auto);
        clear_auto.setTag("0");
        clear_fluid = v.findViewById(R.id.clarity_fluid);
        clear_fluid.setTag("1");
        clear_general = v.findViewById(R.id.clarity_general);
        clear_general.setTag("2");
        clear_high = v.findViewById(R.id.clarity_high);
        clear_high.setTag("3");
        clear_super = v.findViewById(R.id.clarity_super);
        clear_super.setTag("4");

        resolutionFullCb = v.findViewById(R.id.resolution_full_cb);
        resolution720Cb = v.findViewById(R.id.resolution_720_cb);
        resolution1080Cb = v.findViewById(R.id.resolution_1080_cb);
        // Without a current instance the resolution labels keep their layout colours and the grade
        // icon is left as laid out.
        if (curInstance != null) {
            long phoneId = curInstance.getUserPhoneId();
            ResolutionBean resolution = ResolutionCache.getInstance().getResolutionType(phoneId);
            String resolutionType = "DEFAULT";
            if (resolution != null) {
                resolutionType = resolution.getResolutionType();
                int[] resolutionWidthHeight = resolution.getResolutionWidthHeight();
                // Index 0 is width and index 1 is height. They are copied back into the cached
                // bean so the bean and the instance agree.
                widthCur = resolutionWidthHeight[0];
                heightCur = resolutionWidthHeight[1];
                resolution.setInstanceWidth(widthCur);
                resolution.setInstanceHeight(heightCur);
            }
            // Runs even without a cached entry; then it writes widthCur and heightCur as they
            // stand, 0 on first use, and the type stays "DEFAULT" so 720 is highlighted.
            curInstance.setInstanceWidth(widthCur);
            curInstance.setInstanceHeight(heightCur);
            chooseResolution(resolutionType, widthCur, heightCur);
            String gradeIcon = DeviceNameUtils.getGradeIconUrlById(curInstance.getPhoneGradeId());
            // A blank or undefined grade URL hides the icon instead of starting an image load.
            if (StringUtils.isBlankOrUndefined(gradeIcon)) {
                imgGradeIcon.setVisibility(View.GONE);
            } else {
                imgGradeIcon.setVisibility(View.VISIBLE);
                Glide.with(requireContext()).load(gradeIcon).into(imgGradeIcon);
            }
        }


        professionalLlyt = v.findViewById(R.id.professional_llyt);
        professionalIv = v.findViewById(R.id.professional_iv);
        virtualKeyLlyt = v.findViewById(R.id.virtual_key_llyt);
        virtualKeyIv = v.findViewById(R.id.virtual_key_iv);


        screen_shot = v.findViewById(R.id.screen_shot);
        clipboard_tv = v.findViewById(R.id.clipboard_tv);
        quitLlyt = v.findViewById(R.id.quit_llyt);

        // Defaults to level 0 when nothing is stored, so the first check box is checked on first
        // use.
        levelCur = SpUtils.getConf(requireContext(), R.string.group_api_conf_clear, R.string.group_api_conf_key_clear, 0);
        setClearBtnBackground(levelCur);

        if (sdkPlusClient.getProfessionalMode() > 0) {
            professionalIv.setImageResource(R.drawable.icon_btn_kq);
        } else {
            professionalIv.setImageResource(R.drawable.icon_btn_gb);
        }

        if (sdkPlusClient.getVirtualKeyVisibility() == View.VISIBLE) {
            virtualKeyIv.setImageResource(R.drawable.icon_btn_kq);
        } else {
            virtualKeyIv.setImageResource(R.drawable.icon_btn_gb);
        }
    }

    /**
     * Checks the one box whose tag equals id and unchecks the rest. An id outside 0 to 4 leaves
     * all five unchecked.
     */
    private void setClearBtnBackground(int id) {
        clear_auto.setChecked(id == 0);
        clear_fluid.setChecked(id == 1);
        clear_general.setChecked(id == 2);
        clear_high.setChecked(id == 3);
        clear_super.setChecked(id == 4);
    }

    private void setConfigurationChanged() {
        Log.e(TAG, "onConfigurationChanged: ");
        int orientation = sdkPlusClient.getScreenOrientation();
        switch (orientation) {
            case 1:
            case 3:
                ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = Math.min(dpToPx(360), layoutParams.width);
                scrollView.setLayoutParams(layoutParams);
                break;
            default:
                ViewGroup.LayoutParams layoutParams1 = scrollView.getLayoutParams();
                layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                scrollView.setLayoutParams(layoutParams1);
        }
    }

    /**
     * Only the right button has an action; the left button just closes the tip. The runnable
     * therefore runs only after the user confirms.
     */
    private void showResolutionTip(Runnable rightRunnable) {
        WholeFunctionDialog.Builder builder = new WholeFunctionDialog.Builder(getActivity());
        builder.setTitle("温馨提示")
                .setMsg("修改分辨率将会重启云手机\n可能会影响部分脚本运行\n是否确认切换？")
                .setBgColorResource(R.color.white)
                .setSingleButton(false)
                .setRightText("确定")
                .setLeftText("取消")
                .setRightRunnable(rightRunnable);
        builder.show();
    }

    /**
     * After the menu closes, the host activity's window gets the immersive, full-screen and
     * hidden-navigation flags again, matching what onCreateView sets on the dialog window.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        Window window = getActivity().getWindow();
        if (window != null) {
            int flag = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | // 沉浸粘性
                    View.SYSTEM_UI_FLAG_FULLSCREEN | // 全屏
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // 隐藏虚拟导航栏
            window.getDecorView().setSystemUiVisibility(flag);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Sets the dialog window to be untitled, transparent and full-screen before inflating.
     * initView and then initClickListener run in that order, and the speed handler is created
     * last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            if (window != null) {
                // 给窗口设置背景色
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
                int flag = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | // 沉浸粘性
                        View.SYSTEM_UI_FLAG_FULLSCREEN | // 全屏
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // 隐藏虚拟导航栏
                window.getDecorView().setSystemUiVisibility(flag);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        view = inflater.inflate(R.layout.dialog_bottom_quality_fragment, container, true);
        initView(view);
        initClickListener();
        // Until this handler exists setSdkSpeed does nothing, so latency reports sent before the
        // view is built are dropped.
        delayTimeHandler = new FloatWindDialog.DelayTimeHandler(FloatWindDialog.this);
        return view;
    }

    /**
     * Removing pending messages stops queued speed updates from running afterwards. Setting the
     * handler to null turns later setSdkSpeed calls into no-ops.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("FloatWindDialog onDestroy");
        if (delayTimeHandler != null) {
            delayTimeHandler.removeCallbacksAndMessages(null);
        }
        delayTimeHandler = null;
        sdkClientModule = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The size is set again on every start so the dialog window fills the screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        try {
            // Built from the auth info in shared preferences. A SdkPlusException is logged and
            // leaves the field unchanged.
            service = new CommonService(SpUtils.getAuthInfo(getActivity()));
        } catch (SdkPlusException e) {
            SdkLogger.e(getClass(), e, "Failed to initialize CommonService");
        }
        // A failed construction leaves service null, or it keeps the instance from the previous
        // start. Either way a toast is shown; screenshot refuses a null service.
        if (service == null
                || StringUtils.isBlank(service.getUid())
                || StringUtils.isBlank(service.getTmpAccessKey())
                || StringUtils.isBlank(service.getTmpAccessSecretKey())) {
            CustomToast.showYSToast(getActivity().getApplicationContext(), getResources().getString(R.string.show_service_err));
        }
    }

    /**
     * Tied to the main looper, so the label update runs on the UI thread whatever thread sends the
     * message. The dialog is held weakly, so queued messages do not keep it alive.
     */
    public static class DelayTimeHandler extends Handler {
        public final WeakReference<FloatWindDialog> dialogRef;

        public DelayTimeHandler(FloatWindDialog dialog) {
            super(Looper.getMainLooper());
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1 carries the latency in milliseconds as a boxed int; for example 45
                    // becomes "45ms", replacing the initial "--ms".
                    int time = (int) msg.obj;
                    if (dialogRef.get().speed != null) {
                        dialogRef.get().speed.setText(time + "ms");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private FloatWindDialog.DelayTimeHandler delayTimeHandler;

    /**
     * Safe to call from any thread; it only queues a what-1 message for the handler to apply on
     * the main thread.
     */
    public void setSdkSpeed(int sdkSpeed) {
        if (delayTimeHandler != null) {
            Message obtainMessage = delayTimeHandler.obtainMessage(1);
            obtainMessage.obj = sdkSpeed;
            delayTimeHandler.sendMessage(obtainMessage);
        }
    }

    /**
     * Saves one screenshot URL into the named album on its own thread, off the main thread. The
     * screenshot action passes the application context, so the save does not depend on the menu
     * staying open.
     */
    public class ImageSaveThread extends Thread {
        public String picUrl;
        public String albumName;
        public Context context;

        public ImageSaveThread(Context context, String picUrl, String albumName) {
            this.picUrl = picUrl;
            this.albumName = albumName;
            this.context = context;
        }

        @Override
        public void run() {
            ImageSaver.downloadImage(context, picUrl, albumName);
        }
    }
}
