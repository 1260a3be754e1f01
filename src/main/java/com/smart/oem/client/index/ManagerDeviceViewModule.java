/*
 * Turns device-management actions on a cloud-phone instance into server calls, confirmation
 * dialogs and screen changes: rename, screenshot, reboot, reset, root toggle, upgrade check, grant
 * lookup, config fetch, transfer check and opening the remote-control screen. Public entry points
 * either show a dialog whose confirm callback issues a request, or send a request right away
 * through getApiService and model.rxSubscribe. Results reach the UI by posting to the public
 * MutableLiveData fields, by toasts, or by starting the next activity and finishing the current
 * one. The rename flow shares the editDialog field between showing the dialog and reading its text
 * on confirm.
 */
package com.smart.oem.client.index;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.base.BaseViewModel;
import com.smart.oem.basemodule.dialog.TwoBtnEdtAlertDialog;
import com.smart.oem.basemodule.dialog.TwoButtonAlertDialog;
import com.smart.oem.client.bean.AuthorCodeBean;
import com.smart.oem.client.bean.BannerBean;
import com.smart.oem.client.bean.ChangeCloudPhonePreviewResultBean;
import com.smart.oem.client.bean.ChangeCloudPhoneSubmitResultBean;
import com.smart.oem.client.bean.ConfigBean;
import com.smart.oem.client.bean.GradePhone;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.bean.PhoneStatusBean;
import com.smart.oem.client.bean.SecurityTokenBean;
import com.smart.oem.client.contral.SdkPlusActivity;
import com.smart.oem.client.manager.DeviceManager;
import com.smart.oem.client.net.ConfigApi;
import com.smart.oem.client.net.BaseCallback;
import com.smart.oem.client.net.RequestBodies;
import com.smart.oem.sdk.plus.ui.application.form.SdkInitParam;
import com.smart.oem.sdk.plus.ui.bean.ResolutionBean;
import com.smart.oem.sdk.plus.ui.utils.DateFormatter;

import base.BaseApplication;

import androidx.core.app.ActivityCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.data.RepositoryProvider;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import app.util.PermissionUtils;
import app.util.PrefsHelper;
import util.ToastUtils;

public class ManagerDeviceViewModule extends BaseViewModel {
    /**
     * Each LiveData below is written only through postValue from network callbacks. Observers
     * therefore get values on the main thread, and only after the matching request has finished.
     */
    public MutableLiveData<Integer> modifyDeviceNameData = new MutableLiveData<>();
    public MutableLiveData<SecurityTokenBean> securityTokenBeanData = new MutableLiveData<>();
    public MutableLiveData<Integer> securityTokenCodeData = new MutableLiveData<>();
    public MutableLiveData<String> rootStatueData = new MutableLiveData<>();
    public MutableLiveData<AuthorCodeBean> getGrantData = new MutableLiveData<>();
    public MutableLiveData<GradePhone> gradePhoneData = new MutableLiveData<>();
    public MutableLiveData<List<BannerBean>> mutableBanners = new MutableLiveData<>();
    public MutableLiveData<ArrayList<ChangeCloudPhonePreviewResultBean>> changeCloudPhonePreviewData = new MutableLiveData<>();
    public MutableLiveData<List<ConfigBean>> configLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<ChangeCloudPhoneSubmitResultBean>> ChangeCloudPhoneSubmitResultLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> deviceTransferPreviewBeanLiveData = new MutableLiveData<>();

    public ManagerDeviceViewModule(BaseApplication application, RepositoryProvider repositoryProvider) {
        super(application, repositoryProvider);
    }

    public void showModifyNameDialog(FragmentActivity activity, int curNamePos, InstancePhoneRes.InstancePhone
            phone) {
        // The dialog is stored in editDialog so the confirm callback can read the typed text. A
        // second call replaces the reference, so a confirm always reads from the most recent
        // dialog.
        editDialog = TwoBtnEdtAlertDialog.showDialog(activity,
                activity.getString(R.string.index_renew_modify_phone_name_title),
                phone.getPhoneName(), activity.getString(R.string.index_renew_modify_phone_name),
                20, activity.getString(R.string.confirm), activity.getString(R.string.cancel),
                () -> onRenameConfirm(activity, curNamePos, phone)
        );
    }

    /**
     * Needs showModifyNameDialog to have run first, because editDialog is read here. A name that
     * is null, empty or only whitespace is rejected with a toast. For example, "  " trims to ""
     * and sends no request. Any other name is sent untrimmed.
     */
    private void onRenameConfirm(FragmentActivity activity, int curNamePos, InstancePhoneRes.InstancePhone phone) {
        String name = editDialog.getEdtText();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            ToastUtils.showToast(activity.getString(R.string.index_renew_phone_name_not_null));
            return;
        }
        renameInstance(curNamePos, phone, name);
    }


    /**
     * When write-storage permission is missing, this only requests it and returns without saving.
     * The caller must call again once permission is granted.
     */
    public void onScreenShot(FragmentActivity activity, InstancePhoneRes.InstancePhone phone) {
        boolean wesPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        Log.e("TAG", "onScreenShot: wesPermission" + wesPermission);
        if (!wesPermission) {
            PermissionUtils.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionUtils.PERMISSION_REQUEST_CODE_STORAGE);
            return;
        }
        // The bitmap comes from the phone object. When it is null, the failure toast in the else
        // branch is shown and nothing is written.
        final Bitmap bitmap = phone.getResource();
        if (bitmap != null) {
            File imgDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "MyAlbums/" + activity.getString(com.umeng.umzid.R.string.app_name));
            if (!imgDir.exists()) {
                // mkdirs creates any missing parent folders under the public DCIM directory.
                imgDir.mkdirs();
            }

            //相片文件名的创建： 按当前时间命名
            String imageName = DateFormatter.dataForStr(new Date(), "yyyyMMddHHmmss");
            // The name has second resolution. Two captures within the same second map to the same
            // file, and the later write replaces the earlier one.
            File file = new File(imgDir, imageName + ".jpg");
            try {
//                将bitmap以文件的流的形式缓存到本地
                FileOutputStream writer = new FileOutputStream(file);//字节流：输出
                //第一个参数：图像格式  第二参数：压缩比例（100不压缩0） 第三个参数：流
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, writer);
                writer.flush();
                writer.close();
                // The success toast is shown only after compress, flush and close have all
                // completed without an IOException.
                ToastUtils.showToast(activity.getString(R.string.do_work_suc));
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.showToast("截图失败");
                // Returning here skips the media-scan broadcast, so the scanner is never told
                // about a file whose write failed.
                return;
            }

            // 通知图库更新
            String path = file.getAbsolutePath();




            //发送广播

            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(new File(path));
            scannerIntent.setData(contentUri);
            activity.sendBroadcast(scannerIntent);

        } else {
            ToastUtils.showToast("截图失败");
        }
    }

    public void onNewDevice(FragmentActivity context, InstancePhoneRes.InstancePhone instancePhone, Class<?> aClass) {
        Intent intent = new Intent(context, aClass);
        long userPhoneId = instancePhone.getUserPhoneId();
        // The single id is wrapped in a one-element long array under "userPhoneIds", so the target
        // screen can read one or many devices the same way.
        intent.putExtra("userPhoneIds", new long[]{userPhoneId});
        context.startActivity(intent);
        // Finishing removes this screen from the back stack after the new one starts. The same
        // launch-then-finish pattern is repeated by the other navigation methods.
        context.finish();
    }

    public void onReBoot(FragmentActivity activity, InstancePhoneRes.InstancePhone phone) {
        TwoButtonAlertDialog.showDialog(activity, activity.getString(R.string.tip), activity.getString(R.string.device_control_reboot_tip),
                () -> rebootPhone(phone));
    }

    public void onReSet(FragmentActivity activity, InstancePhoneRes.InstancePhone phone) {
        TwoButtonAlertDialog.showDialog(activity, activity.getString(R.string.tip), activity.getString(R.string.device_control_reset_tip),
                () -> resetPhone(phone));
    }

    public void onRoot(FragmentActivity activity, InstancePhoneRes.InstancePhone phone) {
        TwoButtonAlertDialog.showDialog(activity, activity.getString(R.string.tip), activity.getString(R.string.device_control_root_tip),
                () -> rootPhone(phone));
    }

    private void rootPhone(InstancePhoneRes.InstancePhone phone) {
        // The current root state comes from DeviceManager's cached state for this id. When no
        // state is cached, rootStatus stays 0.
        PhoneStatusBean deviceState = DeviceManager.getInstance().getDeviceState(phone.getUserPhoneId());
        int rootStatus = 0;
        if (deviceState != null) {
            rootStatus = deviceState.getRootStatus();
        }
        // The requested status is the opposite of the current one. A status of 0 (or no cached
        // state) sends 1, and any positive status sends 0. With a null state the request is still
        // sent, but phoneSetRoot then skips updating the local state.
        phoneSetRoot(deviceState, new long[]{phone.getUserPhoneId()}, rootStatus > 0 ? 0 : 1);
    }

    private void rebootPhone(InstancePhoneRes.InstancePhone phone) {
        // The reboot and reset endpoints take a boxed Long array. The root request is built from a
        // primitive long array.
        phoneRebootOem(new Long[]{phone.getUserPhoneId()});
    }


    private void resetPhone(InstancePhoneRes.InstancePhone phone) {
        phoneResetOem(new Long[]{phone.getUserPhoneId()});
    }


    public void renameInstance(int curNamePos, InstancePhoneRes.InstancePhone
            phone, String name) {
        RequestBody requestBody = com.smart.oem.client.net.RequestBodies.renameInstance(phone.getUserPhoneId(), name);
        Observable apiCall = getApiService().renamePhone(requestBody);
        // The local name is changed only after the server confirms. Then the list position is
        // posted, so an observer can refresh just that row. On failure the phone keeps its old
        // name.
        model.rxSubscribe(apiCall, new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                phone.setPhoneName(name);
                modifyDeviceNameData.postValue(curNamePos);
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
        });
    }

    public void phoneSetRoot(PhoneStatusBean phoneStatusBean, long[] userPhoneIds, int rootStatus) {
        RequestBody requestBody = com.smart.oem.client.net.RequestBodies.phoneSetRoot(userPhoneIds, rootStatus);
        Observable apiCall = getApiService().phoneSetRoot(requestBody);
        model.rxSubscribe(apiCall, new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // rootStatueData is posted only when a state object exists. Without one, a
                // successful request produces no UI signal.
                if (phoneStatusBean != null) {
                    phoneStatusBean.setRootStatus(rootStatus);
                    rootStatueData.postValue("suc");
                }
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
        });
    }

    public void phoneRebootOem(Long[] userPhoneIds) {
        Observable apiCall = getApiService().phoneRebootOem(userPhoneIds);
        model.rxSubscribe(apiCall, new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                ToastUtils.showToast("云手机即将进行重启");
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
        });
    }

    public void phoneResetOem(Long[] userPhoneIds) {
        Observable apiCall = getApiService().phoneResetOem(userPhoneIds);
        model.rxSubscribe(apiCall, new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                ToastUtils.showToast(BaseApplication.getApplication().getString(R.string.do_work_suc));
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
        });
    }

    public void addTimeDevice(FragmentActivity activity, InstancePhoneRes.InstancePhone phone, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("instanceNo", phone.getPhoneNo());
        activity.startActivity(intent);
        activity.finish();
    }

    public TwoBtnEdtAlertDialog editDialog;

    /**
     * The token request passes 86400, computed as 3600 * 24, as its second argument. Success fans
     * out into a resolution prefetch, storing the credentials, posting the token and opening
     * SdkPlusActivity. On failure, the error code is posted to securityTokenCodeData so observers
     * can react to it.
     */
    public void getSecurityToken(FragmentActivity activity, InstancePhoneRes.InstancePhone phone, int width, int height) {
        Log.e("TAG", "getSecurityToken: " + System.currentTimeMillis());
        Observable apiCall = getApiService().getSecurityToken(phone.getUserPhoneId(), 3600 * 24L);
        model.rxSubscribe(apiCall, new BaseCallback<SecurityTokenBean>() {
            @Override
            public void onSuccess(SecurityTokenBean securityTokenBean) {
                // The prefetch runs in the background, and its result only fills ResolutionCache.
                // It does not delay the screen launch below.
                getPhoneExtendBatch(new Long[]{phone.getUserPhoneId()});
                securityTokenBean.setContalInstanceNo(phone.getInstanceNo());
                // The keys are written to static fields and to preferences before the next
                // activity starts. So both are already set when SdkPlusActivity runs.
                com.smart.oem.client.Constant.AccessKey = securityTokenBean.getAccessKey();
                com.smart.oem.client.Constant.AccessSecretKey = securityTokenBean.getAccessSecretKey();
                PrefsHelper.getInstance(BaseApplication.getApplication()).saveString("AccessKey", securityTokenBean.getAccessKey());
                PrefsHelper.getInstance(BaseApplication.getApplication()).saveString("AccessSecretKey", securityTokenBean.getAccessSecretKey());
                securityTokenBeanData.postValue(securityTokenBean);
                // The width and height are the caller's values and go straight into the SDK
                // parameters. The user number comes from the token response, and the instance and
                // phone ids come from the phone.
                SdkInitParam params = SdkInitParam.builder().uid(securityTokenBean.getUserNo())
                        .instanceNo(phone.getInstanceNo())
                        .userPhoneId(phone.getUserPhoneId())
                        .width(width).height(height)
                        .phoneId(phone.getPhoneId()).build();
                Intent intent = new Intent(activity, SdkPlusActivity.class);
                intent.putExtra("expireTime", phone.getExpireTime());
                intent.putExtra("initParam", params);
                activity.startActivity(intent);
                activity.finish();
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
                securityTokenCodeData.postValue(code);
            }
        });
    }

    public void getGradeInstanceList(Activity activity, String instanceNo, long userPhoneId, Class<?> cls) {
        Observable apiCall = getApiService().checkUserPhoneUpgrade(userPhoneId);
        model.rxSubscribe(apiCall, new BaseCallback<GradePhone>() {
            @Override
            public void onSuccess(GradePhone gradePhone) {
                // The result, which may be null, is posted before the marks are checked. Observers
                // therefore receive the object before allowUpgrade is possibly cleared below.
                gradePhoneData.postValue(gradePhone);
                if (gradePhone != null) {
                    String[] marks = gradePhone.getMarks();
                    if (marks != null && marks.length > 0) {
                        // The first blocking mark found stops the scan, so at most one toast is
                        // shown. For example, with marks ["X", "DURATION_UNDER_ONE_DAY"],
                        // allowUpgrade becomes false, the remaining-time toast appears, and no
                        // screen is opened.
                        for (String mark : marks) {
                            if ("SKU_CANNOT_UPGRADEABLE".equals(mark)) {
                                gradePhone.setAllowUpgrade(false);
                                ToastUtils.showToast("该设备不支持升级");
                                break;
                            }
                            if ("DURATION_UNDER_ONE_DAY".equals(mark)) {
                                gradePhone.setAllowUpgrade(false);
                                ToastUtils.showToast("当前设备剩余时间不足");
                                break;
                            }
                        }
                    }

                    // Navigation happens only when the server allowed the upgrade and no blocking
                    // mark cleared it. The single instance number is sent as a one-element list
                    // under "instanceNos".
                    if (gradePhone.isAllowUpgrade()) {
                        Intent intent = new Intent(activity, cls);
                        ArrayList<String> instances = new ArrayList<>();
                        instances.add(instanceNo);
                        intent.putExtra("instanceNos", instances);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Both the error path and the fail path post null, so observers can treat null as
                // "no upgrade info".
                gradePhoneData.postValue(null);
            }

            @Override
            public void onFail(String msg, int code) {
                gradePhoneData.postValue(null);
                ToastUtils.showToast(msg);
            }
        });
    }


    public void getGrantDataById(FragmentActivity activity, String phoneNo, long currentUserPhoneId,
                                 Class<?> mAuthEmpActivity, Class<?> mAuthActivity) {
        Observable apiCall = getApiService().getGrant(currentUserPhoneId);
        model.rxSubscribe(apiCall, new BaseCallback<AuthorCodeBean>() {
            @Override
            public void onSuccess(AuthorCodeBean authorCodeBean) {
                // A non-null grant opens the grant screen with the bean, and only then is the bean
                // posted. A null grant opens the empty-state screen with just the phone number.
                // Both branches finish the current activity. On failure, only a toast is shown.
                if (authorCodeBean != null) {
                    getGrantData.postValue(authorCodeBean);
                    Intent intent = new Intent(activity, mAuthActivity);
                    intent.putExtra("phoneNo", phoneNo);
                    intent.putExtra("authorCodeBean", authorCodeBean);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, mAuthEmpActivity);
                    intent.putExtra("phoneNo", phoneNo);
                    activity.startActivity(intent);
                }
                activity.finish();
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
        });
    }

    public void getConfig(String[] categories) {
        // ConfigApi is created lazily on first use and reused afterwards through the public
        // configApi field.
        if (configApi == null) {
            configApi = new ConfigApi();
        }
        configApi.getConfig(categories, new BaseCallback<List<ConfigBean>>() {
            @Override
            public void onSuccess(List<ConfigBean> configBeans) {
                configLiveData.postValue(configBeans);
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
        });
    }


    public ConfigApi configApi;

    public void deviceTransferCheck(ArrayList<Long> userPhoneIds) {
        // The body is a JSON object holding one key, "userPhoneIds", with the whole list as its
        // value.
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("userPhoneIds", userPhoneIds);
        RequestBody requestBody = RequestBodies.getJsonRequestBodyByMap(map);
        Observable apiCall = getApiService().deviceTransferCheck(requestBody);
        model.rxSubscribe(apiCall, new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                deviceTransferPreviewBeanLiveData.postValue(data);
            }

            @Override
            public void onFail(String msg, int code) {
                // On failure, false is posted, so observers get an answer from both paths and can
                // treat it as "transfer not allowed".
                deviceTransferPreviewBeanLiveData.postValue(false);
                ToastUtils.showToast(msg);
            }
        });
    }

    public void getPhoneExtendBatch(Long[] userPhoneIds) {
        // A null or empty array returns before any request is made.
        if (userPhoneIds == null || userPhoneIds.length == 0) {
            return;
        }
        Observable apiCall = getApiService().getPhoneExtendBatch(userPhoneIds);
        model.rxSubscribe(apiCall, new BaseCallback<ArrayList<ResolutionBean>>() {
            @Override
            public void onSuccess(ArrayList<ResolutionBean> list) {
                // Resolutions are added to the shared ResolutionCache. Failures are ignored, so
                // the cache simply stays as it was.
                cache.ResolutionCache.getInstance().addData(list);
            }

            @Override
            public void onFail(String msg, int code) {

            }
        });
    }

    @Override
    public com.smart.oem.client.net.ClientApi getApiService() {
        // Every request in this class goes through this typed service that the model provides.
        return model.getService(com.smart.oem.client.net.ClientApi.class);
    }
}
