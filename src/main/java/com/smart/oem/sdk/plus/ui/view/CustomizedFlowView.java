/*
 * Hosts the cloud-phone video view under optional top, side and bottom control bars, and sizes the
 * video to the space those bars leave so the picture keeps its frame aspect ratio. The
 * constructors inflate the layout and bind clicks; initData then gives the owner activity, view
 * size, instance and view module, and attachContext gives the stream SDK and controller. Any
 * change to bars, orientation or resolution type runs through updateSdkViewSize or
 * handleRenderFirstFrame, which compute margins and post them to the main thread. The
 * layoutPending flag links these calls: it is cleared before a recompute and set once the posted
 * margins are applied. Screenshots, uploads, reboots and clarity changes go to the view module,
 * the controller or the SDK.
 */
package com.smart.oem.sdk.plus.ui.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.oem.sdk.plus.ui.application.form.SdkInitParam;
import com.smart.oem.sdk.plus.ui.application.form.StyleParam;
import com.smart.oem.sdk.plus.ui.bean.InstanceBean;
import com.smart.oem.sdk.plus.ui.bean.ResolutionBean;
import com.smart.oem.sdk.plus.ui.oembean.ScreenShotOemRes;
import com.smart.oem.sdk.plus.ui.ui.SdkBottomDialog;
import com.smart.oem.sdk.plus.ui.ui.upload.SdkUploadMainActivity;
import com.smart.oem.sdk.plus.ui.utils.DeviceNameUtils;
import com.smart.oem.sdk.plus.ui.utils.ImageSaver;
import com.smart.oem.sdk.plus.ui.utils.SdkLogger;
import com.smart.oem.sdk.plus.ui.utils.SpUtils;
import com.smart.oem.sdk.plus.ui.utils.StorageUtils;
import com.smart.oem.sdk.plus.ui.utils.VideoLevelConfig;
import com.smart.oem.sdk.plus.ui.viewmodule.SdkClientModule;
import com.smart.play.api.SdkView;
import com.smart.sdk.BaseSdk;

import androidx.appcompat.app.AppCompatActivity;

import cache.ResolutionCache;

import app.util.PermissionUtils;
import util.ToastUtils;
import app.util.LogUtils;

import toast.CustomToast;

import popup.ClarityPopup;

import com.kingnunu.cloudphone.R;

import sdk.client.SdkPlusClient;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public class CustomizedFlowView extends FrameLayout {

    public static final int PERMISSION_WRITE_CODE = 104;

    public View professionalTopLayout;
    public View professionalSliceLayout;
    public ImageView instanceGradeIcon;

    //========================专业模式顶部菜单栏=============================
    public TextView instanceNameText;
    public TextView clarityText;
    //分辨率switch
    public int clarityLevel = 0;
    public SdkView sdkView;
    public ImageView volumeAddIcon;
    public ImageView volumeMinusIcon;
    public View modeLayout;

    //========================底部功能菜单栏===============================
    public ImageView screenShotIcon;
    public View screenShotText;

    public ImageView uploadIcon;
    public View uploadText;

    public ImageView clipboardIcon;
    public View clipboardText;

    public ImageView rebootIcon;
    public View rebootText;

    public ImageView moreIcon;
    public View moreText;

    public ImageView quitIcon;
    public View quitLayout;
    public CustomizedBottomBar bottomBar;

    public SdkClientModule clientModule;

    public StyleParam styleParam = null;
    /**
     * False means margins must be recomputed; handleRenderFirstFrame skips the layout while it is
     * true, and its posted runnable sets it true after applying new layout params.
     */
    public boolean layoutPending = false;
    /**
     * Space left for the video after the side bar width and the top and bottom bar heights are
     * subtracted; set in updateSdkViewSize.
     */
    public int availableWidth = 0;
    public int availableHeight = 0;
    public int bottomBarHeight = 0;
    public int topBarHeight = 0;
    public int sliceWidth = 0;
    /**
     * Whole view size taken from SdkInitParam in initData; all margin arithmetic starts from
     * these, not from the measured size.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Last stream frame size given to handleRenderFirstFrame; zero until the first call, when
     * callers use 720x1280 instead.
     */
    public int frameWidth;
    public int frameHeight;
    public int screenOrientation;

    public AppCompatActivity lifecycleOwner;
    public SdkInitParam initParam;
    public InstanceBean instanceBean;
    public BaseSdk sdk;
    public SdkPlusClient controller;
    public ClarityPopup clarityPopup;

    public Handler mainHandler;

    public CustomizedFlowView(Context context) {
        super(context);
        initViews();
        bindClickListeners();
    }

    public CustomizedFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        bindClickListeners();
    }

    public CustomizedFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        bindClickListeners();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 50 dp at density 2.75
     * gives 137.5 + 0.5 = 138.
     */
    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Must run before bindClickListeners, which uses every view found here. The control bars start
     * hidden and the SdkView's own bottom bar is turned off so only this view's bars show.
     */
    public final void initViews() {
        mainHandler = new Handler(Looper.getMainLooper());
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.view_customizedfolw, this, true);
        professionalTopLayout = layout.findViewById(R.id.professional_top_llyt);
        professionalSliceLayout = layout.findViewById(R.id.professional_slice_llyt);

        instanceGradeIcon = layout.findViewById(R.id.instance_grade_iv);
        instanceNameText = layout.findViewById(R.id.ins_name_tv);
        clarityText = layout.findViewById(R.id.clarity_tv);
        sdkView = layout.findViewById(R.id.sdk_view);
        volumeAddIcon = layout.findViewById(R.id.volume_add_iv);
        volumeMinusIcon = layout.findViewById(R.id.volume_minus_iv);
        modeLayout = layout.findViewById(R.id.mode_llyt);

        screenShotIcon = layout.findViewById(R.id.screen_shot_iv);
        screenShotText = layout.findViewById(R.id.screen_shot_tv);
        uploadIcon = layout.findViewById(R.id.upload_iv);
        uploadText = layout.findViewById(R.id.upload_tv);
        clipboardIcon = layout.findViewById(R.id.clipboard_iv);
        clipboardText = layout.findViewById(R.id.clipboard_tv);
        rebootIcon = layout.findViewById(R.id.reboot_iv);
        rebootText = layout.findViewById(R.id.reboot_tv);
        moreIcon = layout.findViewById(R.id.more_iv);
        moreText = layout.findViewById(R.id.more_tv);
        quitIcon = layout.findViewById(R.id.quit_iv);
        quitLayout = layout.findViewById(R.id.ll_quit);
        bottomBar = layout.findViewById(R.id.customized_bottombar);

        professionalTopLayout.setVisibility(GONE);
        professionalSliceLayout.setVisibility(GONE);
        sdkView.setBottomBarVisibility(GONE);
        sdkView.getYsDisplay().setBackgroundColor(getContext().getColor( R.color.black));
    }

    /**
     * Empty top and side bar handlers still make those bars clickable, so taps on them are
     * consumed there. Volume and quit go through the SdkPlusClient.me() singleton; the other
     * actions use the controller field set by attachContext.
     */
    public final void bindClickListeners() {
        professionalTopLayout.setOnClickListener(CustomizedFlowView::onTopBarClick);
        professionalSliceLayout.setOnClickListener(CustomizedFlowView::onSliceClick);
        instanceNameText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getController(CustomizedFlowView.this).showChooseDeviceDialog();
            }
        });
        clarityText.setOnClickListener(this::showClarityPopup);
        volumeAddIcon.setOnClickListener(CustomizedFlowView::onVolumeUpClick);
        volumeMinusIcon.setOnClickListener(CustomizedFlowView::onVolumeDownClick);
        modeLayout.setOnClickListener(this::onModeClick);

        screenShotText.setOnClickListener(this::onScreenshotTextClick);
        screenShotIcon.setOnClickListener(this::onScreenshotClick);
        uploadIcon.setOnClickListener(this::onUploadClick);
        uploadText.setOnClickListener(this::onUploadMenuClick);
        clipboardIcon.setOnClickListener(this::onClipboardClick);
        clipboardText.setOnClickListener(this::onClipboardMenuClick);
        rebootText.setOnClickListener(this::onRebootClick);
        rebootIcon.setOnClickListener(this::onRebootMenuClick);
        moreIcon.setOnClickListener(this::onFloatBallClick);
        moreText.setOnClickListener(this::onFloatBallMenuClick);
        quitLayout.setOnClickListener(CustomizedFlowView::onQuitClick);
    }

    public void setSdkView(SdkView sdkView) {
        this.sdkView = sdkView;
    }

    public void attachContext(BaseSdk sdk, SdkPlusClient controller){
        this.sdk = sdk;
        this.controller = controller;
    }

    /**
     * Static accessor used by the anonymous device-name listener to reach the controller set in
     * attachContext.
     */
    public static SdkPlusClient getController(CustomizedFlowView view) {
        return view.controller;
    }

    /**
     * Builds a new popup on every tap and drops it 26 dp left and 10 dp below the clarity label;
     * the choice comes back through onClaritySelected.
     */
    private void showClarityPopup(View v) {
        clarityPopup = new ClarityPopup(getContext(), this, this::onClaritySelected);
        final float px2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -26, getResources().getDisplayMetrics());
        final float py2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        clarityPopup.showAsDropDown(v, (int) px2, (int) py2);
    }

    /**
     * changeClarity already stores the level and tries the switch; the label is updated even when
     * the SDK reports failure.
     */
    private void onClaritySelected(int level) {
        changeClarity(level);
        clarityText.setText(clarityName(level));
        clarityLevel = level;
    }

    /**
     * Bar sizes are read from the measured views, and a width or height of 0 (not yet laid out)
     * falls back to 50 dp bottom, 37 dp top and 39 dp side. Example: view 1080x2340 at density 3
     * in professional mode gives top 111, side 117 and bottom 150, so available is 963 by
     * 2340-111-150 = 2079.
     */
    public final void updateSdkViewSize() {
        LogUtils.e("setSdkViewSize: ");
        if (bottomBar.getVisibility() != View.VISIBLE) {
            bottomBarHeight = 0;
        } else {
            bottomBarHeight = bottomBar.getHeight();
            if (bottomBarHeight == 0) {
                bottomBarHeight = dpToPx(50);
            }
        }

        // Top and side bars count only in professional mode, which getProfessionalMode reads from
        // the side bar's visibility.
        if (getProfessionalMode() > 0) {
            topBarHeight = professionalTopLayout.getHeight();
            if (topBarHeight == 0) {
                topBarHeight = dpToPx(37);
            }
            // 当侧边栏可见时，获取其宽度；不可见时不占位
            sliceWidth = professionalSliceLayout.getWidth();
            if (sliceWidth == 0) {
                sliceWidth = dpToPx(39);
            }
        } else {
            topBarHeight = 0;
            sliceWidth = 0;
        }

        // 视频区域可用空间（排除侧边栏和顶部栏、底部栏）
        availableWidth = viewWidth - sliceWidth;
        availableHeight = viewHeight - topBarHeight - bottomBarHeight;

        // 重新计算布局，确保视频不被遮挡
        layoutPending = false;
        // A zero frame size means no frame has been reported yet; 720x1280 stands in so the
        // aspect-ratio division has a nonzero divisor.
        int targetWidth = frameWidth == 0 ? 720 : frameWidth;
        int targetHeight = frameHeight == 0 ? 1280 : frameHeight;
        handleRenderFirstFrame(targetWidth, targetHeight);
    }

    /**
     * Same recompute as the end of updateSdkViewSize, but reuses the current bar sizes and
     * available area.
     */
    public void onResolutionTypeUpdate() {
        layoutPending = false;
        int targetWidth = frameWidth == 0 ? 720 : frameWidth;
        int targetHeight = frameHeight == 0 ? 1280 : frameHeight;
        handleRenderFirstFrame(targetWidth, targetHeight);
    }

    /**
     * Always records the frame size, but lays out only when layoutPending is false. It fits the
     * frame width to availableWidth and uses that height if it fits, otherwise fits the height and
     * centres horizontally. Continuing the example above, a 720x1280 frame gives 963*1280/720 =
     * 1712, which fits in 2079, so the gap is (2079-1712)/2 = 183 and the video top margin becomes
     * 111+183 = 294 and its bottom margin 150+183 = 333. A width of 0 would throw on the division.
     */
    public void handleRenderFirstFrame(int width, int height) {
        frameWidth = width;
        frameHeight = height;
        if (!layoutPending) {
            ResolutionBean resolutionBean = null;
            if (instanceBean != null) {
                // Cached per user phone id; a null cache entry is treated like a non-FULL type.
                resolutionBean = ResolutionCache.getInstance().getResolutionType(instanceBean.getUserPhoneId());
            }
            ViewGroup.MarginLayoutParams sdkViewLp = (ViewGroup.MarginLayoutParams) sdkView.getLayoutParams();
            ViewGroup.MarginLayoutParams sltLp = (ViewGroup.MarginLayoutParams) professionalTopLayout.getLayoutParams();
            ViewGroup.MarginLayoutParams topLp = (ViewGroup.MarginLayoutParams) bottomBar.getLayoutParams();
            ViewGroup.MarginLayoutParams slLp = (ViewGroup.MarginLayoutParams) professionalSliceLayout.getLayoutParams();
            String msg = "handleRenderFirstFrame resolutionBean null";
            if (resolutionBean != null) {
                msg = "handleRenderFirstFrame" + resolutionBean.getResolution();
            }
            LogUtils.e("CustomizedFlowView", msg);
            // 根据可用空间（排除侧边栏）计算，并考虑顶部栏高度让下移
            int customHeight = availableWidth * height / width;
            if (customHeight <= availableHeight) {
                int defaultTopSpace = 0;
                int defaultBottomSpace = 0;
                // The FULL resolution type leaves no centring gap, so the video is stretched to
                // the whole available area rather than letterboxed.
                if (resolutionBean == null || !resolutionBean.getResolutionType().equals("FULL")) {
                    defaultTopSpace = defaultBottomSpace = (availableHeight - customHeight) / 2;
                }

                // 将视频从顶部栏下方开始显示（在 availableHeight 范围内居中）
                int controlTopMargin = defaultTopSpace;
                // The gap is added below the top bar, and the top bar itself is moved down by the
                // same gap so it stays against the video.
                sdkViewLp.topMargin = topBarHeight + controlTopMargin;
                sdkViewLp.bottomMargin = bottomBarHeight + defaultBottomSpace;

                sdkViewLp.leftMargin = 0;
                sdkViewLp.rightMargin = 0 + sliceWidth;

                // The bottom bar is lifted by the bottom gap so it sits right under the video.
                topLp.bottomMargin = defaultBottomSpace;
                sltLp.topMargin = controlTopMargin;

                slLp.topMargin = topBarHeight + controlTopMargin;
            } else {
                // Width-limited case, e.g. available 2000x900 with a 720x1280 frame: 2000*1280/720
                // = 3555 exceeds 900, so the width is 900*720/1280 = 506 and each side gap is
                // (2000-506)/2 = 747.
                int customWidth = availableHeight * width / height;
                int defaultLeftSpace = 0;
                int defaultRightSpace = 0;
                if (resolutionBean == null || !resolutionBean.getResolutionType().equals("FULL")) {
                    defaultLeftSpace = defaultRightSpace = (availableWidth - customWidth) / 2;
                }
                // 高度溢出时也要考虑顶部栏高度，把视频向下平移
                sdkViewLp.topMargin = 0 + topBarHeight;
                sdkViewLp.bottomMargin = bottomBarHeight;

                // With the side bar shown, both gaps go on the left (1494 in the example) so the
                // video ends flush against the side bar; without it the gaps are split 747 and
                // 747.
                sdkViewLp.leftMargin = (sliceWidth > 0 ? defaultLeftSpace : 0) + defaultLeftSpace;
                sdkViewLp.rightMargin = (sliceWidth > 0 ? 0 : defaultRightSpace) + sliceWidth;

                topLp.bottomMargin = 0;
                sltLp.topMargin = 0;
                slLp.topMargin = topBarHeight;
            }
            // Keeps the side bar's bottom edge level with the video's bottom edge in both
            // branches.
            slLp.bottomMargin = sdkViewLp.bottomMargin;

            // The layout params are changed in place but applied on the main thread; after detach
            // the handler is null and nothing is applied, so layoutPending stays false.
            if(mainHandler != null) {
                mainHandler.post(() -> {
                    sdkView.setLayoutParams(sdkViewLp);
                    professionalTopLayout.setLayoutParams(sltLp);
                    bottomBar.setLayoutParams(topLp);
                    professionalSliceLayout.setLayoutParams(slLp);
                    layoutPending = true;
                });
            }
        }
    }

    public static void onTopBarClick(View view) {
        // 拦截点击事件，防止穿透
    }

    public static void onSliceClick(View view) {
        // 拦截点击事件，防止穿透
    }

    public static void onVolumeUpClick(View view) {
        SdkPlusClient.me().volumeUp();
    }

    public static void onVolumeDownClick(View view) {
        SdkPlusClient.me().volumeDown();
    }

    /**
     * Leaves professional mode: shows the float ball, hides both bars, recomputes margins without
     * them and stores 0 as the saved mode.
     */
    private void onModeClick(View view) {
        controller.getFloatBall().show();
        professionalTopLayout.setVisibility(GONE);
        professionalSliceLayout.setVisibility(GONE);
        updateSdkViewSize();
        SpUtils.setConf(getContext(), R.string.group_professional, R.string.menuKey_professional_switch, 0);
    }

    private void onScreenshotTextClick(View view) {
        getShotImg();
    }

    private void onScreenshotClick(View view) {
        getShotImg();
    }

    /**
     * Needs a connected SDK; the upload screen receives the current phone id as a one-element
     * array.
     */
    private void onUploadClick(View view) {
        if (sdk == null) {
            ToastUtils.showToast("还未连接云手机");
            return;
        }
        Intent intent = new Intent(getContext(), SdkUploadMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("phoneIds", new long[]{initParam.getPhoneId()});
        getContext().startActivity(intent);
    }

    private void onUploadMenuClick(View view) {
        if (sdk == null) {
            ToastUtils.showToast("还未连接云手机");
            return;
        }
        Intent intent = new Intent(getContext(), SdkUploadMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("phoneIds", new long[]{initParam.getPhoneId()});
        getContext().startActivity(intent);
    }

    private void onClipboardClick(View view) {
        controller.showClipboardDialog();
    }

    private void onClipboardMenuClick(View view) {
        controller.showClipboardDialog();
    }

    /**
     * The reboot only runs after the user confirms in the dialog, and it is skipped if the view
     * module or the current instance is missing.
     */
    private void onRebootClick(View view) {
        new SdkBottomDialog(view.getContext(), "提示", "是否确定重启云手机",  "确认", "取消",
                this::rebootDevice, null)
                .show();
    }

    private void rebootDevice() {
        if (null != clientModule && instanceBean != null) {
            clientModule.phoneRebootOem(new Long[]{instanceBean.getUserPhoneId()});
        }
    }

    private void onRebootMenuClick(View view) {
        new SdkBottomDialog(view.getContext(), "提示", "是否确定重启云手机",  "确认", "取消",
                this::rebootDeviceConfirmed, null)
                .show();
    }

    private void rebootDeviceConfirmed() {
        if (null != clientModule && instanceBean != null) {
            clientModule.phoneRebootOem(new Long[]{instanceBean.getUserPhoneId()});
        }
    }

    private void onFloatBallClick(View view) {
        controller.showFloatBallDialog();
    }

    private void onFloatBallMenuClick(View view) {
        controller.showFloatBallDialog();
    }

    public static void onQuitClick(View view) {
        SdkPlusClient.me().finish();
    }

    /**
     * Updates only the label; clarityLevel and the stream profile are left unchanged.
     */
    public void onClearUpdate(int clearLevel) {
        clarityText.setText(clarityName(clearLevel));
    }

    /**
     * Result of the request made in getShotImg, delivered through the LiveData observed in
     * initData. The first picture URL is cached on the instance so later screenshot taps download
     * directly, and the download runs on a background thread. Posting null afterwards clears the
     * value, and that null delivery fails the size check and only posts null again.
     */
    private void onScreenshotResult(SdkInitParam initParam, ArrayList<ScreenShotOemRes> screenShotOemResList) {
        if (screenShotOemResList != null && screenShotOemResList.size() > 0) {
            ScreenShotOemRes screenShotOemRes = screenShotOemResList.get(0);
            String screenShotUrl = screenShotOemRes.getPicUrl();
            instanceBean.setScreenShotUrl(screenShotUrl);
            ScreenshotSaveThread saveThread = new ScreenshotSaveThread(getContext(), screenShotUrl, initParam.getAlbumName());
            saveThread.start();
            CustomToast.showYSToast(getContext(),
                    getResources().getString(R.string.screenshots_success));
        }
        clientModule.screenShotOemData.postValue(null);
    }

    /**
     * Runs the image download off the main thread; one thread is started per screenshot.
     */
    public class ScreenshotSaveThread extends Thread {
        public String url;
        public String albumName;
        public Context context;

        public ScreenshotSaveThread(Context context, String url, String albumName) {
            this.url = url;
            this.albumName = albumName;
            this.context = context;
        }

        @Override
        public void run() {
            ImageSaver.downloadImage(context, url, albumName);
        }
    }

    /**
     * styleParam must be non-null, and clientModule must be set by the time of the observe call.
     * The observer is tied to the owner's lifecycle, so it stops when that activity is destroyed.
     */
    public void initData(AppCompatActivity owner, StyleParam styleParam, SdkInitParam initParam) {
        LogUtils.i("CustomizedFlowView", "initData");
        this.lifecycleOwner = owner;
        this.styleParam = styleParam;
        this.initParam = initParam;
        if (styleParam.getSdkClientModule() != null) {
            this.clientModule = styleParam.getSdkClientModule();
        }

       if(initParam != null){
           setCurInstanceBean(initParam.getCurInstanceBean());
           viewWidth = initParam.getWidth();
           viewHeight = initParam.getHeight();
       }
        clientModule.screenShotOemData.observe(owner, res -> onScreenshotResult(initParam, res));

    }

    /**
     * A null instance is stored but leaves the name label and grade icon as they were.
     */
    public void setCurInstanceBean(InstanceBean curInstanceBean) {
        this.instanceBean = curInstanceBean;
        if (curInstanceBean != null) {
            this.instanceNameText.setText(curInstanceBean.getInstanceName() + "(" + curInstanceBean.getPhoneNo() + ")");
            updateGradeIcon(curInstanceBean.getPhoneGradeId());
        }
    }


    /**
     * Levels outside 0 to 4 get an empty label.
     */
    public final String clarityName(int level) {
        switch (level) {
            case 0:
                return "自动";
            case 1:
                return "流畅";
            case 2:
                return "普通";
            case 3:
                return "高清";
            case 4:
                return "超清";
            default:
                return "";
        }
    }

    /**
     * An empty URL for the grade id hides the icon; otherwise Glide loads it into the icon view.
     */
    public final void updateGradeIcon(long phoneGradeId){
        String url = DeviceNameUtils.getGradeIconUrlById(phoneGradeId);
        if(!TextUtils.isEmpty(url)){
            instanceGradeIcon.setVisibility(VISIBLE);
            Glide.with(getContext()).load(url).into(instanceGradeIcon);
        }else{
            instanceGradeIcon.setVisibility(GONE);
        }
    }

    /**
     * Frame rate, bit rate and display name come from the VideoLevelConfig entry for this level,
     * and requireNonNull throws if any of the three is missing. Width and height come from the
     * current instance, or 720x1280 without one, and these locals shadow the frameWidth and
     * frameHeight fields. A return of -1 from setStreamProfile counts as failure; any other value
     * saves the level so setProfessionalMode can restore the label later.
     */
    public final void changeClarity(final int clarityLevel) {
        this.clarityLevel = clarityLevel;
        CustomToast.showYSToast(getContext(), getResources().getString(R.string.show_change_waiting));
        int frameRate = 0;
        int bitRate = 0;
        int frameWidth = 0;
        int frameHeight = 0;
        String clarityName = "";
        Map<String, Object> info = VideoLevelConfig.VIDEO_LEVEL.get(clarityLevel);
        clarityName = Objects.requireNonNull(info.get("name")).toString();
        frameRate = Integer.parseInt(Objects.requireNonNull(info.get("frameRate")).toString());
        bitRate = Integer.parseInt(Objects.requireNonNull(info.get("bitRate")).toString());

        if (instanceBean != null) {
            frameWidth = instanceBean.getInstanceWidth();
            frameHeight = instanceBean.getInstanceHeight();
        } else {
            SdkLogger.e(getClass(), "changeLevel: curInstanceBean is null");
            frameWidth = 720;
            frameHeight = 1280;
        }

        SdkLogger.d(getClass(), "changeLevel: frameRate={}，bitRate={}，width={}，height={}", frameRate, bitRate, frameWidth, frameHeight);

        if (Objects.nonNull(sdk)) {
            int ret = sdk.setStreamProfile(frameWidth, frameHeight, frameRate, bitRate);
            if (ret != -1) {
                CustomToast.showYSToast(getContext(), "切换成功，已经为您切换到" + clarityName);
                SpUtils.setConf(getContext(), R.string.group_api_conf_clear, R.string.group_api_conf_key_clear, clarityLevel);
            } else {
                CustomToast.showYSToast(getContext().getApplicationContext(), "切换失败");
            }
        } else {
            CustomToast.showYSToast(getContext(), getResources().getString(R.string.show_change_err));
        }
    }


    /**
     * 获取屏幕快照
     */
    private void getShotImg() {
        // Without writable storage it only asks for the permission and returns, so the user has to
        // tap again after granting it.
        if (!StorageUtils.isExternalStorageWritable(getContext())) {
            PermissionUtils.requestPermission(lifecycleOwner, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    PermissionUtils.PERMISSION_REQUEST_CODE_STORAGE);
            return;
        }
        if (instanceBean != null) {
            // Without a cached URL the server is asked for a screenshot, and the result arrives
            // later in onScreenshotResult rather than here.
            if (TextUtils.isEmpty(instanceBean.getScreenShotUrl())) {
                clientModule.getScreenshotInstanceOem(new Long[]{instanceBean.getUserPhoneId()});
            } else {
                ScreenshotSaveThread saveThread = new ScreenshotSaveThread(getContext(), instanceBean.getScreenShotUrl(), initParam.getAlbumName());
                saveThread.start();
                CustomToast.showYSToast(getContext(),
                        getResources().getString(R.string.screenshots_success));
            }
        } else {
            Log.e("TAG", "initClickListener: screenShotIv " + "curInstanceBean is null");
        }
    }

    /**
     * Clears layoutPending before relayout. The orientation runnable is queued on the same main
     * handler before the layout runnable, so the bottom bar gets the new orientation first. The
     * available area is not recomputed here; updateSdkViewSize does that.
     */
    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
        layoutPending = false;
        if (mainHandler != null) {
            mainHandler.post(() -> applyScreenOrientation(screenOrientation));
        }
        int targetWidth = frameWidth == 0 ? 720 : frameWidth;
        int targetHeight = frameHeight == 0 ? 1280 : frameHeight;
        handleRenderFirstFrame(targetWidth, targetHeight);
    }

    private void applyScreenOrientation(int screenOrientation) {
        bottomBar.setScreenOrientation(screenOrientation);
    }

    /**
     * Persists the switch, shows or hides both bars, and in professional mode restores the clarity
     * label from the saved level (default 0). updateSdkViewSize then recomputes margins for the
     * new bar set.
     */
    public void setProfessionalMode(int professionalSwitch) {
        SpUtils.setConf(getContext(), R.string.group_professional, R.string.menuKey_professional_switch, professionalSwitch);
        if(professionalSwitch==0){
            professionalTopLayout.setVisibility(GONE);
            professionalSliceLayout.setVisibility(GONE);
        } else {
            professionalTopLayout.setVisibility(VISIBLE);
            professionalSliceLayout.setVisibility(VISIBLE);
            Integer clarityLevel = SpUtils.getConf(getContext(), R.string.group_api_conf_clear, R.string.group_api_conf_key_clear, 0);
            clarityText.setText(clarityName(clarityLevel));
            this.clarityLevel = clarityLevel;
        }
        updateSdkViewSize();
    }

    /**
     * Drops queued layout and orientation runnables so they never touch views after detach, and
     * releases the view module and SDK references.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler = null;
        clientModule = null;
        sdk = null;
    }

    /**
     * Professional mode is read from the side bar's visibility: 1 when visible, 0 otherwise.
     */
    public int getProfessionalMode() {
        return professionalSliceLayout.getVisibility() == VISIBLE ? 1 : 0;
    }

    /**
     * Returns early when the visibility is unchanged, which avoids a needless relayout.
     */
    public void setBottomBarVisibility(int visibility) {
        if (bottomBar.getVisibility() == visibility) {
            return;
        }
        bottomBar.setVisibility(visibility);
        updateSdkViewSize();
    }

    public int getBottomBarVisibility() {
        return bottomBar != null ? bottomBar.getVisibility() : GONE;
    }
    public int getScreenOrientation() {
        return screenOrientation;
    }
    public CustomizedBottomBar getBottomBar()
    {
        return bottomBar;
    }

    public SdkView getSdkView() {
        return sdkView;
    }
}
