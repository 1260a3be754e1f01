/*
 * Shows the management screen for a single cloud phone and runs its actions. initData looks up the
 * instance by the "phoneNo" intent extra and sizes the screen. It then fills the status, name,
 * number and remaining-time views from DeviceManager's cached state and builds the grid of
 * actions. It also asks the view model for the replace switch config. Each action calls into
 * ManagerDeviceViewModule or starts another activity, and view model results come back through
 * LiveData observers. A main-looper Handler refreshes the screen once a minute until expiry and
 * also drives the short screenshot retry loop; both stop in onDestroy.
 */
package com.smart.oem.client.index;

import app.util.PermissionUtils;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.TwoButtonAlertDialog;
import com.smart.oem.client.Constant;
import com.smart.oem.client.author.AuthorDetailActivity;
import com.smart.oem.client.author.AuthorPhoneActivity;
import com.smart.oem.client.bean.ConfigBean;
import com.smart.oem.client.bean.EventMessage;
import com.smart.oem.client.bean.FunctionBean;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.bean.LatLngBean;
import com.smart.oem.client.bean.PhoneStatusBean;
import com.smart.oem.client.clone.DeviceCloneMainActivity;
import com.smart.oem.client.device.DeviceTransferActivity;
import com.smart.oem.client.manager.DeviceManager;
import com.smart.oem.client.newdevice.SetNewDeviceActivity;
import com.smart.oem.client.order.RenewSingleDeviceActivity;
import com.smart.oem.client.order.UpgradeDeviceActivity;
import com.smart.oem.client.util.Util;
import com.smart.oem.sdk.plus.ui.utils.SdkLogger;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import app.databinding.ManagerDeviceBinding;
import app.price.PhoneDeviceUtil;
import app.price.TaskExecutor;
import app.util.ClickUtils;
import app.util.LogUtils;
import app.util.ScreenUtils;
import util.ToastUtils;
import base.BaseActivity;
import sdk.client.SdkPlusClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ManagerDeviceActivity extends BaseActivity<ManagerDeviceBinding, ManagerDeviceViewModule> {

    /**
     * Resolved once in initData from the "phoneNo" extra; every action and refresh reads it.
     */
    public InstancePhoneRes.InstancePhone phoneInstance;
    /**
     * Display width in pixels; it is passed to getSecurityToken together with screenHeight.
     */
    public int screenWidth;
    /**
     * Display height with the status bar height subtracted.
     */
    public int screenHeight;
    public String phoneNo;
    /**
     * Copied from the instance in initData and read only by refreshTask, so a renewal made on
     * another screen does not move it.
     */
    public long expireTime;
    /**
     * Main-looper handler shared by refreshTask and the screenshot retry loop in
     * refreshDeviceStatus; it stays null when initData finds no instance.
     */
    public Handler handler;
    /**
     * Grid entries in the order initFunctionList adds them; the config observer may later remove
     * the entry with id 10.
     */
    public ArrayList<FunctionBean> functionList;
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Closes the screen when Util.getRemainTimeSecond reports 2 or less for the stored
            // expiry. Otherwise it refreshes and re-posts itself, so the loop runs every 60 000 ms
            // (1*60*1000) until expiry or onDestroy.
            if (Util.getRemainTimeSecond(expireTime) <= 2) {
                finish();
            }else {
                refreshDeviceInfo();
                handler.postDelayed(refreshTask,1*60*1000);
            }
        }
    };
    /**
     * Holds only the entries with ids 8, 10, 11 and 13, so code can change a label in place
     * without searching the list; only id 8 is read back.
     */
    public HashMap<Integer, FunctionBean> functionMap;
    /**
     * Counts screenshot retries in refreshDeviceStatus; refreshDeviceInfo sets it back to 0 so
     * each full refresh gets a fresh budget.
     */
    public int retryCount = 0;


    private void onBackClick(View v) {
        finish();
    }

    private void onRefreshClick(View v) {
        refreshDeviceInfo();
    }

    private void onModifyNameClick(View v) {
        // A device in an error state cannot be renamed; the user sees a generic maintenance tip
        // instead.
        if (PhoneDeviceUtil.isDeviceError(phoneInstance)) {
            ToastUtils.showToast(getString(R.string.maintain_err_tip));
            return;
        }
        viewModel.showModifyNameDialog(this,0, phoneInstance);
    }

    private void onCopyPhoneNoClick(View v) {
        ClipboardManager clipboardManager = (ClipboardManager)this.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the number from the live instance rather than the intent extra, so the clipboard
        // matches what the screen shows.
        ClipData clipData = ClipData.newPlainText("phoneNo", phoneInstance.getPhoneNo());
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.showToast(getString(R.string.index_instance_no1));
    }

    private void onPhoneItemClick(View view) {
        // Same token request as the "enter" action but without the fast-click guard; an errored
        // device gets its specific error message instead.
        if (PhoneDeviceUtil.isDeviceError(phoneInstance)) {
            String errorMsg = PhoneDeviceUtil.getDeviceErrorMsg(phoneInstance);
            ToastUtils.showToast(errorMsg);
        } else {
            viewModel.getSecurityToken(this, phoneInstance, screenWidth, screenHeight);
        }
    }

    private void rebootDevice() {
        viewModel.onReBoot(this, phoneInstance);
    }

    private void resetDevice() {
        viewModel.onReSet(this, phoneInstance);
    }

    private void rootDevice() {
        viewModel.onRoot(this, phoneInstance);
    }

    private void authorDevice() {
        // Passes both target activity classes; the view model picks one based on the grant data it
        // loads.
        viewModel.getGrantDataById(this,phoneInstance.getPhoneNo(),phoneInstance.getUserPhoneId(), AuthorPhoneActivity.class,
                AuthorDetailActivity.class);
    }

    private void exchangeDevice() {
        // A missing cached state does not block the exchange. Maintain status 2 blocks the
        // exchange and shows the migration-maintenance tip.
        PhoneStatusBean status = DeviceManager.getInstance().getDeviceState(phoneInstance.getUserPhoneId());
        if (status != null && status.getMaintainStatus() == 2) {
            showDeviceStatusTip(status);
            return;
        }

        // Hutool's DateUtil.between with isAbs false gives signed whole hours from now to expiry.
        // For example, 59 minutes left gives 0 and an expired device gives a negative value; both
        // stop the exchange.
        long hour = DateUtil.between(new Date(), new Date(phoneInstance.getExpireTime()), DateUnit.HOUR, false);
        if (hour < 1) {
            ToastUtils.showToast("当前设备剩余时间不足");
            return;
        }

        Intent intent = new Intent(this, ChangeCloudPhoneActivity.class);
        ArrayList<Long> userPhones = new ArrayList<>(1);
        userPhones.add(phoneInstance.getUserPhoneId());
        intent.putExtra("userPhoneIds", userPhones);
        // Request code 11111 is shared with the transfer flow, and onActivityResult closes this
        // screen when either returns 3344.
        startActivityForResult(intent, 11111);
    }

    private void transferDeviceCheck() {
        ArrayList<Long> userPhones = new ArrayList<>(1);
        userPhones.add(phoneInstance.getUserPhoneId());
        // The answer comes back through deviceTransferPreviewBeanLiveData, whose observer opens
        // the transfer screen.
        viewModel.deviceTransferCheck(userPhones);
    }

    private void cloneDevice() {
        Intent intent = new Intent(this,DeviceCloneMainActivity.class);
        ArrayList<Long> userPhones = new ArrayList<>(1);
        userPhones.add(phoneInstance.getUserPhoneId());
        intent.putExtra("userPhoneIds", userPhones);
        startActivity(intent);
    }

    private void onSecurityTokenClick() {
        // Drops a tap that ClickUtils counts as too fast, so a double tap cannot request two
        // tokens.
        if (!ClickUtils.isNotFastClick()) return;
        viewModel.getSecurityToken(this, phoneInstance, screenWidth, screenHeight);
    }

    private void addTimeDevice2() {
        viewModel.addTimeDevice(this, phoneInstance, RenewSingleDeviceActivity.class);
    }

    private void upgradeDevice() {
        long day = Util.getRemainDay(phoneInstance.getExpireTime());
        // Integer division by 86400 (24*60*60). Any value from Util.getRemainDay below 86400, for
        // example 86399, becomes 0 and blocks the upgrade.
        if (day / 24 / 60 / 60 < 1) {
            ToastUtils.showToast("当前设备剩余时间不足");
            return;
        }
        ArrayList<Long> phoneIds = new ArrayList<>(1);
        phoneIds.add(phoneInstance.getUserPhoneId());
        Intent intent = new Intent(this, UpgradeDeviceActivity.class);
        intent.putExtra("userPhoneIds", phoneIds);
        startActivity(intent);
    }

    private void newDevice() {
        viewModel.onNewDevice(this, phoneInstance, SetNewDeviceActivity.class);
    }

    private void screenShotDevice() {
        viewModel.onScreenShot(this, phoneInstance);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_device;
    }

    @Override
    public void initData() {
        super.initData();
        // Registration is paired with the unregister in onDestroy; it happens before the
        // null-instance return so that pairing always holds.
        EventBus.getDefault().register(this);
        paddingStatusBar(R.id.tv_status_bar);
        binding.imageBack.setOnClickListener(this::onBackClick);
        binding.imgAiraBg.setVisibility(View.GONE);

        phoneNo = getIntent().getStringExtra("phoneNo");
        LogUtils.e("TAG", "initData: " + phoneNo);
        phoneInstance = DeviceManager.getInstance().getDeviceInstanceBy(phoneNo);
        // On a missing instance only the back button is wired. handler stays null, and onDestroy
        // checks for that.
        if (phoneInstance == null) {
            ToastUtils.showToast("数据获取异常");
            return;
        }
        expireTime = phoneInstance.getExpireTime();
        functionMap = new HashMap<>();
        handler = new Handler(Looper.getMainLooper());
        // The minute refresh is only scheduled when an expiry value is present.
        if (expireTime > 1) {
            handler.postDelayed(refreshTask,1*60*1000);
        }
        WindowManager manager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Uses the default display's metrics, so screenWidth and screenHeight are in physical
        // pixels.
        manager.getDefaultDisplay().getMetrics(dm);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels - statusBarHeight;

        // Runs after the handler is created because refreshDeviceStatus may post retries on it. It
        // runs before initFunctionList, so functionMap is still empty here and the root label is
        // skipped; initFunctionList builds that label from the same cached state.
        refreshDeviceInfo();

        binding.tvRight.setOnClickListener(this::onRefreshClick);
        // 设备信息
        binding.adapterModifyNameTv.setOnClickListener(this::onModifyNameClick);
        binding.adapterDeviceNoLlty.setOnClickListener(this::onCopyPhoneNoClick);
        binding.llPhoneItem.setOnClickListener(this::onPhoneItemClick);

        initFunctionList();
        // Only the replace switch is requested; the configLiveData observer uses it to keep or
        // drop the exchange entry.
        viewModel.getConfig(new String[]{"device.phone.replace.switch"});
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 修改设备名称成功
        viewModel.modifyDeviceNameData.observe(this, this::onModifyNameSuccess);
        //root状态变化
        viewModel.rootStatueData.observe(this, this::onRootStatusChanged);


        viewModel.configLiveData.observe(this, new Observer<List<ConfigBean>>() {
            @Override
            public void onChanged(List<ConfigBean> configBeans) {
                // An empty answer leaves the grid as initFunctionList set it.
                if (configBeans.isEmpty()) return;
                for (ConfigBean bean : configBeans) {
                    boolean swich = "device.phone.replace.switch".equals(bean.getConfigKey());
                    if (swich) {
                        Iterator<FunctionBean> ite = functionList.iterator();
                        while(ite.hasNext()){
                            FunctionBean value =ite.next();
                            // Id 10 is the exchange action. Only the first match is handled,
                            // because both branches break out of the loop.
                            if(value.getId() == 10){
                                //开关打开且设备既未授权他人也非被授权时保留，否则移除
                                if (bean.getValue() != 0 && !PhoneDeviceUtil.isDeviceGranted(phoneInstance) && !PhoneDeviceUtil.isDeviceBeGrant(phoneInstance)) {
                                    break;
                                }else {
                                    // The entry is removed from functionList but stays in
                                    // functionMap. For example, a switch value of 0, or a device
                                    // that is granted to someone, drops the exchange button.
                                    ite.remove();
                                    break;
                                }
                            }
                        }
                    }
                }
                // Re-sets the whole list on the grid even when no matching key was found.
                binding.controlVp.setFunction(functionList);
            }
        });

        viewModel.deviceTransferPreviewBeanLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean free) {
                // False does nothing; only a true result opens the transfer screen for this one
                // device.
                if(free) {
                    Intent intent = new Intent(ManagerDeviceActivity.this, DeviceTransferActivity.class);
                    ArrayList<Long> userPhones = new ArrayList<>(1);
                    userPhones.add(phoneInstance.getUserPhoneId());
                    intent.putExtra("userPhoneIds", userPhones);
                    startActivityForResult(intent, 11111);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3344 from either child started with 11111 closes this screen, since the device it shows
        // was exchanged or transferred away.
        if (requestCode == 11111 && resultCode == 3344) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            // Clears the pending minute refresh or screenshot retry so neither runs against a
            // destroyed activity.
            handler.removeCallbacks(refreshTask);
        }
    }

    @Subscribe
    public void onEvent(EventMessage<LatLngBean> eventMessage) {
        if (eventMessage == null) return;
        // Only type 0 carries a location for this screen; other types are ignored.
        if (eventMessage.getType() == 0) {
            LatLngBean bean = eventMessage.getT();
            // Coordinates are sent only when both values are greater than zero; zero or negative
            // values produce no call and no toast.
            if (bean.getLongitude() > 0 && bean.getLatitude() > 0) {
                int code = SdkPlusClient.me().sendGps(bean.getLatitude(), bean.getLongitude());
                SdkLogger.e(ManagerDeviceActivity.class, "code = " + code + " longitude = " + bean.getLongitude() + " latitude = " + bean.getLatitude());
                // The SDK's return code 0 counts as success; any other code shows the failure
                // text.
                ToastUtils.showToast(code == 0 ? getString(R.string.change_location_success) : getString(R.string.change_location_fail));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("TAG", "initData: requestCode" + requestCode);
        // Request 703 reads grantResults[0] when the request was not interrupted. Any other
        // request code always shows the upgrade-permission dialog, whatever was granted.
        if (requestCode == PermissionUtils.PERMISSION_REQUEST_CODE_STORAGE) {
            // An empty grantResults array shows nothing, so the dialog appears only on an explicit
            // denial.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                TwoButtonAlertDialog.showDialog(this, false, getString(R.string.agreement_dialog_title), getString(R.string.storage_permission_no_grant_text), getString(R.string.gotoset), getString(R.string.cancel), this::openAppSettingsForStorage, null);
            }
        } else {
            TwoButtonAlertDialog.showDialog(this, false, getString(R.string.agreement_dialog_title), getString(R.string.upgrade_per_tip), getString(R.string.gotoset), getString(R.string.cancel), this::openAppSettingsForUpgrade, null);
        }
    }

    public final void refreshDeviceInfo() {
        // Resets the retry budget before refreshDeviceStatus can start a new retry chain.
        retryCount = 0;
        //刷新状态
        refreshDeviceStatus();
        //刷新时间
        String remainTime = Util.getRemainTime(this, phoneInstance.getExpireTime(), 0);
        //刷新手机列表信息
        binding.adapterModifyNameTv.setText(phoneInstance.getPhoneName());
        binding.adapterDeviceNoTv.setText(phoneInstance.getPhoneNo());
        binding.adapterTimeLeftTv.setText(remainTime);


        PhoneStatusBean deviceStautes = DeviceManager.getInstance().getDeviceState(phoneInstance.getUserPhoneId());

        // A missing cached state is treated as root status 0, which shows the "open" label.
        int rootStatus = deviceStautes != null ? deviceStautes.getRootStatus() : 0;
        // Null until initFunctionList has run, or when function 8 was filtered out as errored; the
        // label update is then skipped.
        FunctionBean rootBean = functionMap.get(8);
        if (rootBean != null) {
            rootBean.setName(rootStatus == 0 ? getString(R.string.device_control_root_open) : getString(R.string.device_control_root_close));
            binding.controlVp.notifyDataChange();
        }
    }

    public final void refreshDeviceStatus() {
        // A missing cached state leaves every status view as it was.
        PhoneStatusBean status = DeviceManager.getInstance().getDeviceState(phoneInstance.getUserPhoneId());
        //设备状态
        if (status != null) {
            int statue = status.getMaintainStatus();
            int online = status.getOnlineStatus();
            //cloning
            if (statue == 5 || statue == 6) {
                binding.deviceStatueLlyt.setVisibility(View.VISIBLE);
                binding.deviceStatueIv.setImageResource(R.mipmap.icon_wh);
                binding.deviceStatueTv.setText(getString(R.string.device_status_content_cloning));
            } else if (statue == 3) {
                binding.deviceStatueLlyt.setVisibility(View.VISIBLE);
                binding.deviceStatueIv.setImageResource(R.mipmap.image_ghysj);
                binding.deviceStatueTv.setText(getString(R.string.device_status_content_transfer));
            } else if (statue == 4) {
                binding.deviceStatueLlyt.setVisibility(View.VISIBLE);
                binding.deviceStatueIv.setImageResource(R.mipmap.image_ghysj);
                binding.deviceStatueTv.setText(getString(R.string.device_status_content_transfer_fail));
            }else if (statue == 2) {
                binding.deviceStatueLlyt.setVisibility(View.VISIBLE);
                binding.deviceStatueIv.setImageResource(R.mipmap.image_ghysj);
                binding.deviceStatueTv.setText(getString(R.string.device_status_content_change_phone));
            } else if (statue == 1 || statue != 0 && online == 0) {
                binding.deviceStatueLlyt.setVisibility(View.VISIBLE);
                binding.deviceStatueIv.setImageResource(R.mipmap.icon_wh);
                binding.deviceStatueTv.setText(getString(R.string.device_status_content_maintain));
            }  else if (online == 1) {//离线
                binding.deviceStatueLlyt.setVisibility(View.VISIBLE);
                binding.deviceStatueIv.setImageResource(R.mipmap.icon_lx);
                binding.deviceStatueTv.setText(getString(R.string.device_status_content_offline));
            } else {
                // Only a fully normal device hides the status overlay and shows the preview image.
                binding.deviceStatueLlyt.setVisibility(View.GONE);
                binding.adapterImg.setVisibility(View.VISIBLE);
                //没有图片的时候，展示默认图片
                if (phoneInstance.getResource() == null) {
                    binding.adapterImg.setImageResource(R.mipmap.item_device_add);
                    if(TextUtils.isEmpty(phoneInstance.getScreenShotUrl())) {
                        // Clears every pending callback on this handler, not only earlier retries,
                        // before posting a new one.
                        handler.removeCallbacksAndMessages(null);
                        retryCount++;
                        // retryCount starts at 0 after refreshDeviceInfo. Calls one and two post a
                        // retry one second later, and the third stops the chain, so at most two
                        // retries follow each refresh.
                        if (retryCount < 3) {
                            handler.postDelayed(()->{
                                refreshDeviceStatus();
                            },1000);
                        }
                    }else {
                        // Resets the instance's screenshot timestamp to 0 before loading.
                        phoneInstance.setScreenShotgettTs(0);
                        // The load is skipped while Constant.NetWorkState is 0 or below.
                        if (Constant.NetWorkState > 0) {
                            // Runs on TaskExecutor, off the main thread; Util.glideLoad receives
                            // the main-thread handler along with the target view.
                            TaskExecutor.getInstance().execute(()->{
                                loadScreenShot();
                            });
                        }
                    }
                } else {
                    binding.adapterImg.setImageBitmap(phoneInstance.getResource());
                }
            }
        }
    }

    public final void showDeviceStatusTip(PhoneStatusBean status) {
        String tip = "";
        // The offline text is only a default. Maintain status 1 or 2 overwrites it, so a device
        // both offline and in status 2 shows the migration text.
        if (status.getOnlineStatus() == 1) {
            tip = String.format(Locale.getDefault(), "当前设备%s，请联系客服处理", "离线");
        }
        int maintainStatus = status.getMaintainStatus();
        switch (maintainStatus) {
            case 1:
                tip = String.format(Locale.getDefault(), "当前设备%s，请联系客服处理", "维护");
                break;
            case 2:
                tip = String.format(Locale.getDefault(), "当前设备%s，请联系客服处理", "迁移维护");
                break;
        }
        // Any other status with online not equal to 1 leaves tip empty, and no toast is shown.
        if (!StringUtils.isBlankOrUndefined(tip)) {
            ToastUtils.showToast(tip);
        }
    }


    private void onModifyNameSuccess(Integer integer) {
        ToastUtils.showToast(getString(R.string.index_renew_moiyfy_suc));
        binding.adapterModifyNameTv.setText(phoneInstance.getPhoneName());
        // Result code 200 tells the caller the device name changed.
        setResult(200);
    }

    private void onRootStatusChanged(String rootStatue) {
        // The string argument is not read; the label is rebuilt from DeviceManager's cached state,
        // which is expected to hold the new root status by now.
        PhoneStatusBean deviceStatue = DeviceManager.getInstance().getDeviceState(phoneInstance.getUserPhoneId());
        int rootStatus = deviceStatue != null ? deviceStatue.getRootStatus() : 0;
        FunctionBean rootBean = functionMap.get(8);
        if (rootBean != null) {
            rootBean.setName(rootStatus == 0 ? getString(R.string.device_control_root_open) : getString(R.string.device_control_root_close));
            binding.controlVp.notifyDataChange();
        }
        ToastUtils.showToast("模式切换成功");
    }

    private void openAppSettingsForStorage() {
        // Opens this app's system settings page so the user can grant storage permission there.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri packageUri = Uri.parse("package:" + getPackageName());
        intent.setData(packageUri);
        startActivity(intent);
    }

    private void openAppSettingsForUpgrade() {
        // Same system settings page as the storage case, reached from the other permission dialog.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri packageUri = Uri.parse("package:" + getPackageName());
        intent.setData(packageUri);
        startActivity(intent);
    }

    private void loadScreenShot () {
        // Called from a TaskExecutor thread; Util.glideLoad gets the handler and target view to
        // show the screenshot.
        Util.glideLoad(ManagerDeviceActivity.this, handler, phoneInstance, binding.adapterImg);
    }

    public final void initFunctionList() {
        // The list is created but never cleared, so calling this twice would add every action a
        // second time.
        if (functionList == null) {
            functionList = new ArrayList<>();
        }
        int ownership = phoneInstance.getOwnership();
        // Each action is added only when PhoneDeviceUtil does not mark that function id as errored
        // for this device. The grid order follows the add order.
        if (!PhoneDeviceUtil.isFunctionErrorInDevice(1, phoneInstance)) {
            functionList.add(new FunctionBean(1, getString(R.string.device_control_in), R.mipmap.icon_btn_jr, R.color.white, this::onSecurityTokenClick));
        }
        if (!PhoneDeviceUtil.isFunctionErrorInDevice(2, phoneInstance)) {
            functionList.add(new FunctionBean(2, getString(R.string.device_control_addtime), R.mipmap.icon_btn_xf, R.color.white, this::addTimeDevice2));
        }
        if (!PhoneDeviceUtil.isFunctionErrorInDevice(3, phoneInstance)) {
            functionList.add(new FunctionBean(3, getString(R.string.device_control_upgrade), R.mipmap.icon_btn_sj, R.color.white, this::upgradeDevice));
        }
        if (!PhoneDeviceUtil.isFunctionErrorInDevice(4, phoneInstance)) {
            functionList.add(new FunctionBean(4, getString(R.string.new_device_type), R.mipmap.icon_btn_sx, R.color.white, this::newDevice));
        }

        if (!PhoneDeviceUtil.isFunctionErrorInDevice(5, phoneInstance)) {
            functionList.add(new FunctionBean(5, getString(R.string.device_control_shot), R.mipmap.icon_btn_jt, R.color.white, this::screenShotDevice));
        }
        if (!PhoneDeviceUtil.isFunctionErrorInDevice(6, phoneInstance)) {
            functionList.add(new FunctionBean(6, getString(R.string.device_reboot), R.mipmap.icon_btn_cq, R.color.white, this::rebootDevice));
        }
        if (!PhoneDeviceUtil.isFunctionErrorInDevice(7, phoneInstance)) {
            functionList.add(new FunctionBean(7, getString(R.string.device_reset), R.mipmap.icon_btn_ccsz, R.color.white, this::resetDevice));
        }
        if (!PhoneDeviceUtil.isFunctionErrorInDevice(8, phoneInstance)) {
            PhoneStatusBean deviceState = DeviceManager.getInstance().getDeviceState(phoneInstance.getUserPhoneId());
            int rootStatus = deviceState != null ? deviceState.getRootStatus() : 0;
            // The label follows the cached root status in the same way refreshDeviceInfo and
            // onRootStatusChanged do, so all three places show the same text.
            FunctionBean bean = new FunctionBean(8, rootStatus == 0 ? getString(R.string.device_control_root_open) : getString(R.string.device_control_root_close), R.mipmap.icon_btn_tsms, R.color.white, this::rootDevice);
            functionList.add(bean);
            functionMap.put(bean.getId(), bean);
        }
        if (!PhoneDeviceUtil.isFunctionErrorInDevice(9, phoneInstance)) {
            functionList.add(new FunctionBean(9, getString(R.string.device_author), R.mipmap.icon_btn_sq, R.color.white, this::authorDevice));
        }
        if (!PhoneDeviceUtil.isFunctionErrorInDevice(10, phoneInstance)) {
            // Added here unconditionally; whether it stays depends on the replace switch the
            // config observer receives later.
            FunctionBean bean = new FunctionBean(10, getString(R.string.device_control_exchange2), R.mipmap.icon_btn_ghyj, R.color.white, this::exchangeDevice);
            functionList.add(bean);
            functionMap.put(bean.getId(), bean);
        }
        if (!PhoneDeviceUtil.isFunctionErrorInDevice(11, phoneInstance)) {
            FunctionBean bean = new FunctionBean(11, getString(R.string.device_control_transfer), R.mipmap.icon_btn_sbzy, R.color.white, this::transferDeviceCheck);
            functionList.add(bean);
            functionMap.put(bean.getId(), bean);
        }
        // Id 12 is never added; clone uses 13.
        if (!PhoneDeviceUtil.isFunctionErrorInDevice(13, phoneInstance)) {
            FunctionBean bean = new FunctionBean(13, getString(R.string.device_control_clone), R.mipmap.icon_btn_yjkl, R.color.white, this::cloneDevice);
            functionList.add(bean);
            functionMap.put(bean.getId(), bean);
        }
        // Shows the list right away; the config observer may re-set it after removing the exchange
        // entry.
        binding.controlVp.setFunction(functionList);
    }
}
