/*
 * Acts as the view model behind the cloud-phone home screen. Each public method builds a request
 * through the ClientApi returned by getApiService, or through a ConfigApi for config keys, and
 * subscribes it with repository.rxSubscribe and a BaseCallback. The outcome is reported by posting
 * to one of the LiveData fields or by writing shared singletons such as Constant, DeviceManager,
 * GroupDataManager and ResolutionCache. The phone list is the central flow: getInstanceList loads
 * a page, restores cached screenshots and registers unexpired phones, then chains getPhoneStatus,
 * getScreenshotInstanceOem and, on page 1, getDeviceGroupSimpleList. getPhoneStatus can restart
 * that flow from page 1 when a phone leaves maintenance state 2.
 */
package com.smart.oem.client.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.base.BaseViewModel;
import com.smart.oem.client.Constant;
import com.smart.oem.client.bean.ActivityResultBean;
import com.smart.oem.client.bean.AuthorCodeBean;
import com.smart.oem.client.bean.BannerBean;
import com.smart.oem.client.bean.ChangeCloudPhonePreviewResultBean;
import com.smart.oem.client.bean.ChangeCloudPhoneSubmitResultBean;
import com.smart.oem.client.bean.ConfigBean;
import com.smart.oem.client.bean.DeviceTransferHistoryBean;
import com.smart.oem.client.bean.GradeIconBean;
import com.smart.oem.client.bean.GradePhone;
import com.smart.oem.client.bean.GroupListBean;
import com.smart.oem.client.bean.IMHelpBean;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.bean.PhoneStatusBean;
import com.smart.oem.client.bean.ScreenShotOemRes;
import com.smart.oem.client.bean.ScreenShotRes;
import com.smart.oem.client.bean.SecurityTokenBean;
import com.smart.oem.client.bean.ServerConfigBean;
import com.smart.oem.client.bean.StatementNameRes;
import com.smart.oem.client.bean.StatementRes;
import com.smart.oem.client.bean.UserDataRes;
import com.smart.oem.client.common.LoadUrlActivity;
import com.smart.oem.client.contral.SdkPlusActivity;
import com.smart.oem.client.manager.DeviceManager;
import com.smart.oem.client.net.ClientApi;
import com.smart.oem.client.net.ConfigApi;
import com.smart.oem.client.net.BaseCallback;
import com.smart.oem.client.net.RequestBodies;
import com.smart.oem.sdk.plus.ui.application.form.SdkInitParam;
import com.smart.oem.sdk.plus.ui.bean.ResolutionBean;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.data.AppConfig;
import app.data.RepositoryProvider;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.util.PrefsHelper;
import util.ToastUtils;
import app.util.LogUtils;

import cache.ResolutionCache;
import manager.GroupDataManager;
import credential.CredentialManager;

/**
 * Results reach the UI only through the public LiveData and Observable fields. Most failures show
 * a toast, and several callbacks also post null, false or -1 so that observers still get an answer
 * when a request does not succeed.
 */
public class CloudViewModule extends BaseViewModel {

    /**
     * Receives each loaded page with pageNo and pageSize stamped on it, or null when the list
     * request fails or errors.
     */
    public MutableLiveData<InstancePhoneRes> instancePhoneData = new MutableLiveData<>();
    /**
     * Holds a phone number to select after the next page-1 load. getInstanceList reads it, resets
     * it to an empty string so it is used once, and turns a match into setIndex.
     */
    public MutableLiveData<String> moveInstancePhoneData = new MutableLiveData<>();
    public MutableLiveData<Integer> modifyDeviceNameData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<ScreenShotRes>> screenShotData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<ScreenShotOemRes>> screenShotOemData = new MutableLiveData<>();
    /**
     * Cache from userPhoneId to screenshot URL that is kept across pages, so a reloaded phone gets
     * its picture back without a new request. getScreenshotInstanceOem fills it, every page-1 load
     * clears it, and getPhoneStatus prunes it. It starts as null, so it must be assigned before
     * getInstanceList or the screenshot and status callbacks use it.
     */
    public HashMap<Long,String> screenShotMapData = null;
    public MutableLiveData<SecurityTokenBean> securityTokenBeanData = new MutableLiveData<>();
    /**
     * Earliest expireTime among the unexpired phones of the most recently loaded page. It is reset
     * to Long.MAX_VALUE for each page and keeps that value when the page has no unexpired phone.
     */
    public long minTime;
    public ObservableField<Integer> cloudPhoneCount = new ObservableField<>(0);
    public ObservableField<String> cloudPhoneName = new ObservableField<>("");
    public ObservableField<String> notSupportCloudPhoneName = new ObservableField<>("");
    public ObservableField<String> ruleTitle = new ObservableField<>("");
    public ObservableField<String> ruleContent = new ObservableField<>("");
    public ObservableInt canChangeDeviceTitleVisibility = new ObservableInt(View.GONE);
    public ObservableInt canChangeDeviceContentVisibility = new ObservableInt(View.GONE);
    /**
     * Page size sent with every phone-list request and copied onto each response.
     */
    public int pageSize = 321;
    public int refreshDataCount = 0;
    /**
     * Position, within the page-1 list, of the phone named by moveInstancePhoneData. It is -1 when
     * no phone matched.
     */
    public int setIndex = -1;
    public MutableLiveData<Integer> securityTokenCodeData = new MutableLiveData<>();
    public MutableLiveData<UserDataRes> userData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<GroupListBean.ListBean>> groupListData = new MutableLiveData<>();
    /**
     * Ids of phones whose online or maintain status is above zero, as posted by getPhoneStatus.
     */
    public MutableLiveData<ArrayList<Long>> unableDeviceListData = new MutableLiveData<>();
    /**
     * Phones last seen with maintainStatus 2, keyed by userPhoneId. getPhoneStatus uses this map
     * to notice when one of them leaves that state.
     */
    public HashMap<Long,PhoneStatusBean> upgradeDeviceListData = new HashMap<>();
    public MutableLiveData<String> rootStatueData = new MutableLiveData<>();
    public MutableLiveData<AuthorCodeBean> getGrantData = new MutableLiveData<>();
    public MutableLiveData<GradePhone> gradePhoneData = new MutableLiveData<>();
    public MutableLiveData<List<BannerBean>> mutableBanners = new MutableLiveData<>();
    /**
     * Banner types accepted by getBannerList, each routed to its own LiveData.
     */
    public static final String BANNER_REQ = "device";
    public static final String DEVICE_REQ = "device_preview";
    public MutableLiveData<List<BannerBean>> deviceBanners = new MutableLiveData<>();
    public MutableLiveData<ArrayList<ChangeCloudPhonePreviewResultBean> > changeCloudPhonePreviewData = new MutableLiveData<>();
    public MutableLiveData<IMHelpBean> iMHelpBeanData = new MutableLiveData<>();
    public MutableLiveData<List<ConfigBean> > configLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<ChangeCloudPhoneSubmitResultBean>> ChangeCloudPhoneSubmitResultLiveData = new MutableLiveData<>();
    public MutableLiveData<StatementNameRes> grantAgreementData = new MutableLiveData<>();
    public MutableLiveData<StatementRes> statementResData = new MutableLiveData<>();
    public MutableLiveData<ActivityResultBean> activityResData = new MutableLiveData<>();
    /**
     * Time of the last accepted advertiseClick, used for its 500 ms debounce.
     */
    public long lastClickTime = 0;
    /**
     * Receives the requested verify-code type on success and -1 on failure or error.
     */
    public MutableLiveData<Integer> codeData = new MutableLiveData<>();
    public MutableLiveData<Boolean> deviceTransferPreviewBeanLiveData = new MutableLiveData<>();
    public MutableLiveData<String> deviceTransferResult= new MutableLiveData<>();
    public MutableLiveData<DeviceTransferHistoryBean> deviceTransferHistoryResult= new MutableLiveData<>();
    public CloudViewModule(@NonNull BaseApplication application, RepositoryProvider model) {
        super(application, model);
    }
    /**
     * Fetches Android banners for the given type. Results for BANNER_REQ go to mutableBanners and
     * results for DEVICE_REQ go to deviceBanners. Results for any other type are dropped, and
     * failures post nothing.
     */
    public void getBannerList(String type) {
        Observable call = getApiService().getAdvertisementList(type,"ANDROID");
        repository.rxSubscribe(call, new BaseCallback<List<BannerBean>>() {

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
            @Override
            public void onFail(String msg, int code) {

            }
            @Override
            public void onSuccess(List<BannerBean> data) {
                if (BANNER_REQ.equals(type)) {
                    mutableBanners.postValue(data);
                } else if (DEVICE_REQ.equals(type)) {
                    deviceBanners.postValue(data);
                }
            }
        });
    }
    /**
     * Asks the server whether the given phones may be transferred. A failure posts false and shows
     * the message, so observers get a negative answer instead of waiting. An error is left to
     * BaseCallback's default handling, and nothing is posted in that case.
     */
    public void deviceTransferCheck(ArrayList<Long> ids) {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("userPhoneIds", ids);
        RequestBody requestBody = RequestBodies.getJsonRequestBodyByMap(params);
        Observable call = getApiService().deviceTransferCheck(requestBody);
        BaseCallback<Boolean> baseOemCallback = new BaseCallback<Boolean>() {
            @Override
            public void onFail(String msg, int code) {
                deviceTransferPreviewBeanLiveData.postValue(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(Boolean data) {
                deviceTransferPreviewBeanLiveData.postValue(data);
            }
        };
        repository.rxSubscribe(call, baseOemCallback);
    }
    /**
     * Loads one page of transfer history. Failure and error both post null, so observers can leave
     * a loading state either way.
     */
    public void getDeviceTransferHistory(int giveType, int pageNo,int pageSize) {
        Observable call = getApiService().deviceTransferHistory(giveType,pageNo,pageSize);
        BaseCallback<DeviceTransferHistoryBean> baseOemCallback = new BaseCallback<DeviceTransferHistoryBean>() {

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
                deviceTransferHistoryResult.postValue(null);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                deviceTransferHistoryResult.postValue(null);
            }

            @Override
            public void onSuccess(DeviceTransferHistoryBean data) {
                deviceTransferHistoryResult.postValue(data);
            }
        };
        repository.rxSubscribe(call, baseOemCallback);
    }
    /**
     * Sends the recipient, the phone ids and the verification code as a single JSON body. Only
     * success posts a value, carrying the server's string; failure only shows the message.
     */
    public void deviceTransfer(String recipientUserNo,ArrayList<Long> userPhoneIds,String code) {
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("recipientUserNo", recipientUserNo);
        params.put("userPhoneIds", userPhoneIds);
        params.put("code", code);
        RequestBody requestBody = RequestBodies.getJsonRequestBodyByMap(params);
        Observable call = getApiService().deviceTransfer(requestBody);
        BaseCallback<String> baseOemCallback = new BaseCallback<String>() {
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String data) {
                deviceTransferResult.postValue(data);
            }
        };
        repository.rxSubscribe(call, baseOemCallback);
    }
    /**
     * Loads config entries for the keys through the ConfigApi it shares with getServerConfig,
     * creating it on first use, and posts the entries to configLiveData.
     */
    public void getConfig(String []keys){
        if(null==configApi) {
            configApi = new ConfigApi();
        }
        BaseCallback<List<ConfigBean>> baseOemCallback = new BaseCallback<List<ConfigBean>>() {
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(List<ConfigBean> data) {
                configLiveData.postValue(data);
            }
        };
        configApi.getConfig(keys,baseOemCallback);
    }
    /**
     * Posts reqStr unchanged as a JSON body to the given reqUrl. On success the activity type is
     * stamped on the result, so one observer of activityResData can tell apart results from
     * different activity types. Failure posts null.
     */
    public void getActiveReq(String reqUrl,String reqStr,String type) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(RequestBodies.TYPE_JSON), reqStr);
        Observable call = getApiService().getActiveReq(reqUrl, requestBody);
        BaseCallback<ActivityResultBean> baseOemCallback = new BaseCallback<ActivityResultBean>() {
            @Override
            public void onFail(String msg, int code) {
                activityResData.postValue(null);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(ActivityResultBean data) {
                data.setType(type);
                activityResData.postValue(data);
            }
        };
        repository.rxSubscribe(call, baseOemCallback);
    }
    /**
     * Submits the selected phones with the chosen replaceType as a JSON body.
     */
    public void changeCloudPhoneSubmit(List<Long> ids, int replaceType) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("userPhoneIds", ids);
        params.put("replaceType", replaceType);
        RequestBody requestBody = RequestBodies.getJsonRequestBodyByMap(params);
        Observable call = getApiService().changeCloudPhoneSubmit(requestBody);
        BaseCallback<ArrayList<ChangeCloudPhoneSubmitResultBean>> baseOemCallback = new BaseCallback<ArrayList<ChangeCloudPhoneSubmitResultBean>>() {
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
            @Override
            public void onSuccess(ArrayList<ChangeCloudPhoneSubmitResultBean> data) {
                // A null or empty list counts as failure: a toast and a log entry replace the
                // post, so observers receive nothing.
                if(null!=data&&!data.isEmpty()) {
                    ChangeCloudPhoneSubmitResultLiveData.postValue(data);
                }else{
                    ToastUtils.showToast("更换云手机失败");
                    Log.e("http","更换云手机失败-接口返回空列表");
                }
            }
        };
        repository.rxSubscribe(call, baseOemCallback);
    }
    /**
     * Posts the help info on success. Failures show nothing.
     */
    public void getCustomerService() {
        Observable call = getApiService().getCustomerService();
        BaseCallback<IMHelpBean> baseOemCallback = new BaseCallback<IMHelpBean>() {
            @Override
            public void onFail(String msg, int code) {

            }

            @Override
            public void onSuccess(IMHelpBean data) {
                iMHelpBeanData.postValue(data);
            }
        };
        repository.rxSubscribe(call, baseOemCallback);
    }

    /**
     * Loads the logged-in user and copies nickname, user number, mobile, register time, avatar and
     * real-name flag into Constant's static fields, then calls CredentialManager.update. The
     * response is posted even when null; in that case Constant keeps its previous values.
     */
    public void getUserData() {
        Observable call = getApiService().loginUser();
        BaseCallback<UserDataRes> baseOemCallback = new BaseCallback<UserDataRes>() {
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(UserDataRes data) {
                if(null!=data){
                    Constant.userName = data.getNickname();
                    Constant.userNo = data.getUserNo();
                    Constant.phoneNum = data.getMobile();
                    Constant.registerTime = data.getRegisterTime();
                    Constant.headUrl = data.getAvatar();
                    Constant.isRealName = data.isRealName();
                    CredentialManager.getInstance().update(BaseApplication.getApplication());
                }
                userData.postValue(data);
            }
        };
        repository.rxSubscribe(call, baseOemCallback);
    }
    /**
     * Created lazily by getConfig or getServerConfig and reused after that.
     */
    public ConfigApi configApi;
    /**
     * Writes each returned key/value pair into Constant through putServerConfig. Nothing is
     * posted, an empty list changes nothing, and failures are silent.
     */
    public void getServerConfig(String []keys){
        if(null==configApi) {
            configApi = new ConfigApi();
        }
        BaseCallback<List<ServerConfigBean>> baseOemCallback = new BaseCallback<List<ServerConfigBean>>() {
            @Override
            public void onFail(String msg, int code) {

            }

            @Override
            public void onSuccess(List<ServerConfigBean> data) {
                if(data.isEmpty()){
                    return;
                }
                for(ServerConfigBean serverConfigBean:data){
                    Constant.putServerConfig(serverConfigBean.getConfigKey(),serverConfigBean.getValue());
                }
            }
        };
        configApi.getServerConfig(keys,baseOemCallback);
    }

    /**
     * Loads the simple group list, prepends a placeholder entry, then stores the result both in
     * GroupDataManager and in groupListData.
     */
    public void getDeviceGroupSimpleList() {
        BaseCallback<ArrayList<GroupListBean.ListBean>> baseOemCallback = new BaseCallback<ArrayList<GroupListBean.ListBean>>() {

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(ArrayList<GroupListBean.ListBean> data) {
                // The placeholder has id -1, which matches the negative groupId that
                // getInstanceList sends as an unfiltered request.
                ArrayList<GroupListBean.ListBean> datas=new ArrayList<>();
                GroupListBean.ListBean defaultBean=new GroupListBean.ListBean();
                defaultBean.setId(-1);
                datas.add(defaultBean);
                datas.addAll(data);
                GroupDataManager.getInstance().setGroupList(datas);
                // setValue, unlike postValue, must be called on the main thread, so this callback
                // has to be delivered there.
                groupListData.setValue(datas);
            }
        };

        Observable call = getApiService().getDeviceGroupSimpleList();
        repository.rxSubscribe(call, baseOemCallback);
    }

    /**
     * Requests a replacement preview for the given phones and posts the server's list as returned.
     * Failures only show the message.
     */
    public void getReplaceCloudPhonePreview(ArrayList<Long> aLong) {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("userPhoneIds", aLong);
        RequestBody requestBody = RequestBodies.getJsonRequestBodyByMap(params);
        Observable call = getApiService().getChangeCloudPhonePreview(requestBody);
        BaseCallback<ArrayList<ChangeCloudPhonePreviewResultBean>> baseOemCallback = new BaseCallback<ArrayList<ChangeCloudPhonePreviewResultBean>>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
            @Override
            public void onSuccess(ArrayList<ChangeCloudPhonePreviewResultBean> data) {
                changeCloudPhonePreviewData.postValue(data);
            }
        };
        repository.rxSubscribe(call, baseOemCallback);
    }

    /**
     * Loads one page of phones, either all of them or those of one group, and posts it to
     * instancePhoneData after updating the device and group caches.
     */
    public void getInstanceList(int pageNo,int groupId) {
        LogUtils.e("TAG", "getInstanceList: pageNo" + pageNo);
        // Refreshes these server config keys into Constant as a separate request. It is
        // independent of the list request, and either one may finish first.
        getServerConfig(new String[]{"PHONE_CLONE_BY_BATCH_COUNT_LIMIT", "PHONE_CLONE_BY_PHONE_DAY_COUNT_LIMIT",
                "PHONE_CLONE_BY_PHONE_FREQUENCY_LIMIT", "PHONE_CLONE_BY_USER_DAY_COUNT_LIMIT", "PHONE_CLONE_BY_EXPIRE_TIME_LIMIT"});
        refreshDataCount = 0;
        BaseCallback<InstancePhoneRes> baseOemCallback = new BaseCallback<InstancePhoneRes>() {
            @Override
            public void onError(Throwable t) {
                refreshDataCount = 50000;
                super.onError(t);
                instancePhoneData.postValue(null);
            }
            @Override
            public void onFail(String msg, int code) {
                refreshDataCount = 50000;
                instancePhoneData.postValue(null);
                ToastUtils.showToast(msg);
            }
            @Override
            public void onSuccess(InstancePhoneRes data) {
                // pageNo and pageSize are copied from the request, so the page-1 check further
                // down and the observers read the values that were asked for.
                data.setPageNo(pageNo);
                data.setPageSize(pageSize);
                DeviceManager.getInstance().setUserAllPhone(data.getTotal());
                String setDefault = "";
                // Page 1 is a fresh load: the screenshot cache, DeviceManager's devices and this
                // group's devices are cleared, and the pending phone number is taken out of
                // moveInstancePhoneData. On later pages setDefault stays empty and setIndex keeps
                // its page-1 value.
                if(pageNo==1){
                    screenShotMapData.clear();
                        DeviceManager.getInstance().clearDeviceData();
                        GroupDataManager.getInstance().clearGroupDevice(groupId);

                    setDefault = moveInstancePhoneData.getValue();
                    moveInstancePhoneData.setValue("");
                    setIndex = -1;
                    // getValue can return null; normalising it to an empty string makes the match
                    // below a no-op.
                    if(TextUtils.isEmpty(setDefault)){
                        setDefault = "";
                    }
                }
                int tempSelect = 0;
                long curTime = System.currentTimeMillis();
                // The earliest expiry starts at Long.MAX_VALUE so that the first unexpired phone
                // always lowers it.
                minTime = Long.MAX_VALUE;
                if (null != data.getList() && data.getList().size() > 0) {
                    List<InstancePhoneRes.InstancePhone> list = data.getList();
                    ArrayList<Long> noGetScreenshotList = new ArrayList();
                    ArrayList<Long> deviceIds = new ArrayList<>();
                    for (InstancePhoneRes.InstancePhone instancePhone : list) {
                        // Worked example: if setDefault is "P2" and the page lists P1, P2, P3,
                        // then tempSelect is 1 at P2, so setIndex becomes 1. Clearing setDefault
                        // stops a later duplicate from moving the index.
                        if(!TextUtils.isEmpty(setDefault) && setDefault.equals(instancePhone.getPhoneNo())){
                            setIndex = tempSelect;
                            setDefault = "";
                        }
                        tempSelect++;
                        deviceIds.add(instancePhone.getUserPhoneId());
                        // A cached URL from an earlier load takes precedence over the list's
                        // value. Only phones that still have no URL after this are queued for a
                        // new screenshot request.
                        String screenShotUrl = screenShotMapData.get(instancePhone.getUserPhoneId());
                        if(!TextUtils.isEmpty(screenShotUrl)){
                            instancePhone.setScreenShotUrl(screenShotUrl);
                        }
                        if (TextUtils.isEmpty(instancePhone.getScreenShotUrl())) {
                            noGetScreenshotList.add(instancePhone.getUserPhoneId());
                        }
                        // A phone counts as unexpired only if its expireTime lies after the
                        // current time shifted by AppConfig.TIMEDIF. Only unexpired phones are
                        // registered in DeviceManager and counted toward minTime.
                        if (instancePhone.getExpireTime() > curTime+ AppConfig.TIMEDIF) {
                            DeviceManager.getInstance().putDeviceInstanceBy(instancePhone);
                            minTime = Math.min(minTime, instancePhone.getExpireTime());
                        } else {
                            // Worked example: with curTime+TIMEDIF at 10000, an expireTime of 7000
                            // gives 3000, which is below 4500, so a toast is shown. An expireTime
                            // of 5000 gives 5000, so the phone is only logged.
                            if(curTime+AppConfig.TIMEDIF - instancePhone.getExpireTime()<4500) {
                                ToastUtils.showToast("云手机编号" + instancePhone.getPhoneNo() + "名字：" + instancePhone.getPhoneName() + "已到期");
                            }
                            Log.e("TAG", "initViewObservable: ins ts" + instancePhone.getExpireTime() + "service ts:" + AppConfig.TIMEDIF);
                        }
                    }
                    Long[] powerHT = new Long[noGetScreenshotList.size()];
                    Long[] deviceIdsArr = new Long[deviceIds.size()];
                    powerHT = noGetScreenshotList.toArray(powerHT);
                    deviceIdsArr = deviceIds.toArray(deviceIdsArr);
                    // Status is requested for every phone on the page, but screenshots only for
                    // phones without a URL. Both are separate requests that start after the loop.
                    getPhoneStatus(deviceIdsArr,groupId);
                    getScreenshotInstanceOem(powerHT);

                    // Every phone on the page is added to its group in GroupDataManager, expired
                    // ones included, whereas only unexpired phones went to DeviceManager.
                    for (InstancePhoneRes.InstancePhone instancePhone : data.getList()) {
                        GroupDataManager.getInstance().addGroupDevice(instancePhone);
                    }
                }
                // The group list is reloaded only after a page-1 load.
                if (data.getPageNo() == 1) {
                    getDeviceGroupSimpleList();
                }
                instancePhoneData.postValue(data);
            }
        };
        ClientApi clientApi = getApiService();
        Observable call=null;
        // A negative groupId, such as the -1 placeholder group, requests the unfiltered list;
        // otherwise the group id is sent as a third argument. Page number and size travel as
        // strings.
        if(groupId<0){
            call = clientApi.getPhoneList(pageNo + "", pageSize + "");
        }else {
            call = clientApi.getPhoneList(pageNo + "", pageSize + "",groupId+"");
        }
        repository.rxSubscribe(call, baseOemCallback);

    }

    /**
     * Fetches resolution data for the phones into ResolutionCache. A null or empty array sends no
     * request, and failures are silent.
     */
    public void getPhoneExtendBatch(Long[] userPhoneIds) {
        if(null==userPhoneIds||userPhoneIds.length==0){
            return;
        }
        BaseCallback<ArrayList<ResolutionBean>> baseOemCallback = new BaseCallback<ArrayList<ResolutionBean>>() {
            @Override
            public void onFail(String msg, int code) {

            }

            @Override
            public void onSuccess(ArrayList<ResolutionBean> data) {
                ResolutionCache.getInstance().addData(data);
            }
        };
        Observable call = getApiService().getPhoneExtendBatch(userPhoneIds);
        repository.rxSubscribe(call, baseOemCallback);
    }

    /**
     * Requests status for the phones, records each status in DeviceManager, and either reloads the
     * list or posts the phones that are online or in maintenance. A null or empty array sends no
     * request.
     */
    public void getPhoneStatus(Long[] aLong,int curGroupId) {
        if(null==aLong||aLong.length==0){
            LogUtils.e("getPhoneStatus phoneIds is null");
            return;
        }
        BaseCallback<ArrayList<PhoneStatusBean>> baseOemCallback = new BaseCallback<ArrayList<PhoneStatusBean>>() {
            @Override
            public void onFail(String msg, int code) {

            }

            @Override
            public void onSuccess(ArrayList<PhoneStatusBean> data) {
                boolean needGetAllPhone = false;
                ArrayList<Long> phoneIds = new ArrayList<>();
                if (null != data && data.size() > 0) {
                    for (PhoneStatusBean phoneStatusBean : data) {
                        DeviceManager.getInstance().putDeviceState(phoneStatusBean);
                        // Any phone with onlineStatus or maintainStatus above zero is added to the
                        // list that goes to unableDeviceListData.
                        if (phoneStatusBean.getOnlineStatus() > 0 || phoneStatusBean.getMaintainStatus() > 0) {
                            phoneIds.add(phoneStatusBean.getUserPhoneId());
                        }
                        // Worked example: phone 7 reported with maintainStatus 2 is remembered.
                        // When a later call reports phone 7 with maintainStatus 0, its cached
                        // screenshot is dropped and a full reload is flagged.
                        if (phoneStatusBean.getMaintainStatus() == 2) {
                            upgradeDeviceListData.put(phoneStatusBean.getUserPhoneId(), phoneStatusBean);
                        }else {
                            if(null!= upgradeDeviceListData.get(phoneStatusBean.getUserPhoneId())) {
                                screenShotMapData.remove(phoneStatusBean.getUserPhoneId());
                                needGetAllPhone = true;
                            }
                        }
                    }
                }
                // A reload takes priority over posting unableDeviceListData. The upgrade map is
                // emptied first, so the same phones cannot trigger the reload again, and then page
                // 1 of curGroupId is requested, which calls getPhoneStatus again for the new list.
                if(needGetAllPhone){
                    upgradeDeviceListData.clear();
                    getInstanceList(1,curGroupId);
                }else if (phoneIds.size() > 0) {
                    // setValue requires this callback to run on the main thread.
                    unableDeviceListData.setValue(phoneIds);
                }
            }
        };
        Observable call = getApiService().getPhoneStatus(aLong);
        repository.rxSubscribe(call, baseOemCallback);
    }
    /**
     * Loads grade icons into DeviceManager one by one. A null or empty result and failures change
     * nothing.
     */
    public void getGradeIconList() {

        BaseCallback<List<GradeIconBean>> baseOemCallback = new BaseCallback<List<GradeIconBean>>() {
            @Override
            public void onFail(String msg, int code) {

            }

            @Override
            public void onSuccess(List<GradeIconBean> data) {
                if (null != data && !data.isEmpty()) {
                    for (GradeIconBean bean : data) {
                        DeviceManager.getInstance().putGradeIcon(bean);
                    }
                }
            }
        };

        Observable call = getApiService().getGradeIconList();
        repository.rxSubscribe(call, baseOemCallback);
    }

    /**
     * Asks whether the phone can be upgraded and posts the answer. Failure and error both post
     * null.
     */
    public void getGradeInstanceList(long id) {

        BaseCallback<GradePhone> baseOemCallback = new BaseCallback<GradePhone>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                gradePhoneData.postValue(null);
            }

            @Override
            public void onFail(String msg, int code) {
                gradePhoneData.postValue(null);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(GradePhone data) {
                gradePhoneData.postValue(data);
            }
        };
        Observable call = getApiService().checkUserPhoneUpgrade(id);
        repository.rxSubscribe(call, baseOemCallback);
    }

    /**
     * Fetches an access token for the phone and, on success, opens the remote-control screen for
     * it. On failure the error code is posted to securityTokenCodeData.
     */
    public void getSecurityToken(FragmentActivity context, long id, InstancePhoneRes.InstancePhone instancePhone,int width,int height) {
        Log.e("TAG", "getSecurityToken: "+System.currentTimeMillis() );
        BaseCallback<SecurityTokenBean> baseOemCallback = new BaseCallback<SecurityTokenBean>() {
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
                securityTokenCodeData.postValue(code);
            }

            @Override
            public void onSuccess(SecurityTokenBean data) {
                // Resolution data for this phone is requested alongside the launch and lands in
                // ResolutionCache whenever it arrives.
                getPhoneExtendBatch(new Long[]{instancePhone.getUserPhoneId()});
                data.setContalInstanceNo(instancePhone.getInstanceNo());
                // The returned access key pair is kept both in Constant for this process and in
                // PrefsHelper under fixed keys.
                Constant.AccessKey = data.getAccessKey();
                Constant.AccessSecretKey = data.getAccessSecretKey();
                PrefsHelper.getInstance(BaseApplication.getApplication()).saveString("AccessKey",data.getAccessKey());
                PrefsHelper.getInstance(BaseApplication.getApplication()).saveString("AccessSecretKey",data.getAccessSecretKey());
                securityTokenBeanData.postValue(data);
                    Log.e("TAG", "onSuccess: instancePhone.getUserPhoneId()" + instancePhone.getUserPhoneId());
                    // Width and height come from the caller; the user number and instance number
                    // come from the token, and the phone ids from the chosen phone.
                    // SdkPlusActivity receives this param together with the phone's expireTime as
                    // extras.
                    SdkInitParam initParam = SdkInitParam.builder()
                            .uid(data.getUserNo())
                            .instanceNo(data.getContalInstanceNo())
                            .userPhoneId(instancePhone.getUserPhoneId())
                            .width(width)
                            .height(height)
                            .phoneId(instancePhone.getPhoneId())
                            .build();
                    Intent intent = new Intent(context, SdkPlusActivity.class);
                    intent.putExtra("expireTime",instancePhone.getExpireTime());
                    intent.putExtra("initParam",initParam);
        // The activity is started from the callback with the FragmentActivity passed in, so that
        // context must still be usable when the response arrives.
        context.startActivity(intent);
            }
        };
        Observable call = getApiService().getSecurityToken(id, 86400);
        repository.rxSubscribe(call, baseOemCallback);
    }

    public void getScreenshotInstance(String[] userPhoneIds) {
        if(TextUtils.isEmpty(Constant.AccessKey)){
            return;
        }
    }

    /**
     * Requests screenshots for the given phone ids with the "AUTO" mode argument. The URLs are
     * saved in the cache and on the matching phone objects. A null or empty array sends no
     * request.
     */
    public void getScreenshotInstanceOem(Long[] aLong){
        if(null==aLong||aLong.length==0){
            return;
        }
        BaseCallback<ArrayList<ScreenShotOemRes>> baseOemCallback = new BaseCallback<ArrayList<ScreenShotOemRes>>() {
            @Override
            public void onFail(String msg, int code) {

            }

            @Override
            public void onSuccess(ArrayList<ScreenShotOemRes> data) {
                if (null != data && data.size() > 0) {
                    for(ScreenShotOemRes res:data){
                        long userPhoneId = res.getUserPhoneId();
                        // The phone list is read from DeviceManager.getListByGroup for each
                        // result, and only the first phone with the same userPhoneId gets the URL.
                        // Results with no matching phone are neither cached nor applied. With n
                        // results and m phones, this takes up to n×m comparisons.
                        List<InstancePhoneRes.InstancePhone> list = DeviceManager.getInstance().getListByGroup();
                        for(InstancePhoneRes.InstancePhone instancePhone:list){
                            if(userPhoneId==instancePhone.getUserPhoneId()){
                                screenShotMapData.put(userPhoneId,res.getPicUrl());
                                instancePhone.setScreenShotUrl(res.getPicUrl());
                                break;
                            }
                        }
                    }
                }
                // Posted whatever it contains, including null or an empty list.
                screenShotOemData.postValue(data);
            }
        };

        Observable call = getApiService().getScreenshotInstanceOem(aLong,"AUTO");
        repository.rxSubscribe(call, baseOemCallback);
    }

    /**
     * Reset here and reboot below follow the same pattern: success only shows the generic success
     * toast, no LiveData is posted and no local state changes.
     */
    public void phoneResetOem(Long[] phoneIds) {
        BaseCallback<Boolean> baseOemCallback = new BaseCallback<Boolean>() {
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
            @Override
            public void onSuccess(Boolean data) {
                ToastUtils.showToast(BaseApplication.getApplication().getString(R.string.do_work_suc));
            }
        };
        Observable call = getApiService().phoneResetOem(phoneIds);
        repository.rxSubscribe(call, baseOemCallback);
    }
    public void phoneRebootOem(Long[] phoneIds) {
        BaseCallback<Boolean> baseOemCallback = new BaseCallback<Boolean>() {
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
            @Override
            public void onSuccess(Boolean data) {
                ToastUtils.showToast(BaseApplication.getApplication().getString(R.string.do_work_suc));

            }
        };
        Observable call = getApiService().phoneRebootOem(phoneIds);
        repository.rxSubscribe(call, baseOemCallback);
    }

    /**
     * Sets the root status for the phones. On success the in-memory PhoneStatusBean is updated to
     * match, and "suc" is posted only when such a bean was supplied.
     */
    public void phoneSetRoot(PhoneStatusBean phoneStatus, long[] phoneIds, int status) {
        BaseCallback<Boolean> baseOemCallback = new BaseCallback<Boolean>() {
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(Boolean data) {
                if (null != phoneStatus) {
                    phoneStatus.setRootStatus(status);
                    rootStatueData.postValue("suc");
                }
            }
        };
        RequestBody requestBody = RequestBodies.phoneSetRoot(phoneIds, status);
        Observable call = getApiService().phoneSetRoot(requestBody);
        repository.rxSubscribe(call, baseOemCallback);
    }

    /**
     * Requests the grant for id and posts it when it is not null. A null result is dropped without
     * any message.
     */
    public void getGrantDataById(Context context, String PackageName, long id){

        BaseCallback<AuthorCodeBean> baseOemCallback = new BaseCallback<AuthorCodeBean>() {
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(AuthorCodeBean data) {
                if(null!=data){
                    getGrantData.postValue(data);
                }
            }
        };

        Observable call = getApiService().getGrant(id);
        repository.rxSubscribe(call, baseOemCallback);
    }

    /**
     * Renames the phone on the server. The local object takes the new name only after success, and
     * the list position is then posted so observers can refresh that row.
     */
    public void renameInstance(int position, InstancePhoneRes.InstancePhone data, String name) {
        BaseCallback<Boolean> baseOemCallback = new BaseCallback<Boolean>() {
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(Boolean res) {
                data.setPhoneName(name);
                modifyDeviceNameData.postValue(position);
            }
        };
        RequestBody requestBody = RequestBodies.renameInstance(data.getUserPhoneId(), name);
        Observable call = getApiService().renamePhone(requestBody);
        repository.rxSubscribe(call, baseOemCallback);

    }

    /**
     * Looks up statements for the keys but posts only the first one returned. An empty or null
     * list posts nothing.
     */
    public void getGrantNameList(String []keys) {
        BaseCallback<ArrayList<StatementNameRes>> baseOemCallback = new BaseCallback<ArrayList<StatementNameRes>>() {
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(ArrayList<StatementNameRes> data) {
                if (null != data && data.size()>0) {
                    StatementNameRes statementNameRes = data.get(0);
                    grantAgreementData.postValue(statementNameRes);
                }
            }
        };
        Observable call = getApiService().getStatementName(keys);
        repository.rxSubscribe(call, baseOemCallback);
    }
   /**
    * Loads the statement text for the agreement, company and app names, and posts it on success.
    */
   public void getStatementContent(String agreementId, String companyName, String appName) {
        // A null or empty companyName is sent as "".
        companyName = TextUtils.isEmpty(companyName)?"":companyName;
        BaseCallback<StatementRes> baseOemCallback = new BaseCallback<StatementRes>() {
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(StatementRes data) {
                statementResData.postValue(data);
            }
        };
        Observable call = getApiService().getStatementContent(agreementId, companyName, appName);
        repository.rxSubscribe(call, baseOemCallback);
    }
   /**
    * Resolves ClientApi from the repository on every call, so each request method gets its service
    * from this one place.
    */
   @Override
   public ClientApi getApiService(){
        return repository.getService(ClientApi.class);
   }
    /**
     * Handles a banner tap: adType 1 opens the banner URL in LoadUrlActivity, and adType 2 with an
     * activity relation may fire getActiveReq. Other ad types do nothing.
     */
    public void advertiseClick(Activity activity,BannerBean bannerBean) {
        // 防止快速连续点击
        long curTime = System.currentTimeMillis();
        int intervalTime = 500;
        // Worked example: taps at 1000 and 1300 ms differ by 300, so the second is ignored. A tap
        // at 1600 differs by 600 from the last accepted one and passes. Only accepted taps move
        // lastClickTime.
        if (curTime - lastClickTime < intervalTime) {
            return;
        }
        lastClickTime = curTime;
        // The URL must be neither blank nor undefined; otherwise an adType 1 tap does nothing.
        if (bannerBean.getAdType() == 1 && !StringUtils.isBlankOrUndefined(bannerBean.getUrl())) {
            Intent intent = new Intent();
            intent.setClass(activity, LoadUrlActivity.class);
            intent.putExtra("PARAM_URL",bannerBean.getUrl());
            activity.startActivity(intent);
        } else if (bannerBean.getAdType() == 2) {
            // Both "free_phone" and "coupon" activities fire getActiveReq with the banner's URL
            // and action data, but only when the action is "req". The activity type is passed
            // along and ends up on the result.
            if ("activity".equals(bannerBean.getRelationType()) && bannerBean.getRelationData() != null) {
                BannerBean.RelationDataBean relationDataBean = bannerBean.getRelationData();
                String action = relationDataBean.getAction();
                if ("free_phone".equals(relationDataBean.getActivityType())) {
                    if ("req".equals(action)) {
                        getActiveReq(relationDataBean.getUrl(), relationDataBean.getActionData(), relationDataBean.getActivityType());
                    }
                } else if ("coupon".equals(relationDataBean.getActivityType())) {
                    if ("req".equals(action)) {
                        getActiveReq(relationDataBean.getUrl(), relationDataBean.getActionData(), relationDataBean.getActivityType());
                    }
                }
            } else if ("no".equals(bannerBean.getRelationType())) {

            } else {
                // Reached for adType 2 when the relation is neither "activity" with data nor "no".
                // This includes an "activity" banner whose relation data is null. A relation type
                // of "no" does nothing.
                ToastUtils.showToast("请升级App获得最新内容");
            }
        }
    }
    /**
     * Requests a verification code of the given type. Success posts that type and error or failure
     * posts -1, so one observer of codeData can tell which request succeeded and when none did.
     */
    public void getVerifyCode(int type ) {
        BaseCallback<Boolean> baseOemCallback = new BaseCallback<Boolean>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                codeData.postValue(-1);
            }

            @Override
            public void onFail(String msg, int code) {
                codeData.postValue(-1);
                ToastUtils.showToast(getApplication().getString(R.string.tip_request_fail) + msg);
            }

            @Override
            public void onSuccess(Boolean data) {
                codeData.postValue(type);
                ToastUtils.showToast(getApplication().getString(R.string.toast_send_suc));
            }
        };
        RequestBody requestBody = RequestBodies.getVerifyCode("", type);
        Observable call = getApiService().getLoggingVerifyCode(requestBody);
        repository.rxSubscribe(call, baseOemCallback);
    }

}
