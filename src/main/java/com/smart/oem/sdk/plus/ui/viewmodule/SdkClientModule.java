/*
 * Connects screens to the cloud-phone HTTP API. Each public method builds a request and passes the
 * resulting Observable to model.rxSubscribe with a PublicCallback. On success, results are posted
 * into one of the MutableLiveData fields for observers. Some paths also write shared state outside
 * the view model: the token path stores keys in static Constant fields and in preferences, and the
 * resolution paths feed ResolutionCache. getPhoneListAndStatus chains two requests, a page of
 * phones and then a status lookup for those ids, and merges the second result into the first
 * before posting. Every JSON body is built by toJsonRequestBody from a key/value map.
 */
package com.smart.oem.sdk.plus.ui.viewmodule;

import androidx.lifecycle.MutableLiveData;

import app.util.LogUtils;
import app.util.Md5Utils;
import app.util.PrefsHelper;
import util.ToastUtils;

import base.BaseApplication;

import cache.ResolutionCache;

import com.google.gson.Gson;
import com.smart.oem.basemodule.base.BaseResponse;
import com.smart.oem.basemodule.base.BaseViewModel;
import com.smart.oem.client.Constant;
import com.smart.oem.sdk.plus.ui.bean.ResolutionBean;
import com.smart.oem.sdk.plus.ui.bean.ResolutionRes;
import com.smart.oem.sdk.plus.ui.oembean.FileUploadOemRes;
import com.smart.oem.sdk.plus.ui.oembean.InstancePhoneOemRes;
import com.smart.oem.sdk.plus.ui.oembean.PhoneStatusOemBean;
import com.smart.oem.sdk.plus.ui.oembean.ScreenShotOemRes;
import com.smart.oem.sdk.plus.ui.oembean.SecurityTokenBean;

import api.ApiService;
import api.ResolutionRequest;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.data.RepositoryProvider;

import io.reactivex.Observable;

import callback.PublicCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.kingnunu.cloudphone.R;

/**
 * All LiveData fields are written with postValue, so callbacks may deliver from a background
 * thread. Observers receive values on the main thread, and rapid successive posts can collapse
 * into the latest one.
 */
public class SdkClientModule extends BaseViewModel {
    public SdkClientModule(BaseApplication application, RepositoryProvider repositoryProvider) {
        super(application, repositoryProvider);
    }

    /**
     * Holds the latest one-shot screenshot list. It is only written on success, so a failed
     * request leaves the previous value in place.
     */
    public MutableLiveData<ArrayList<ScreenShotOemRes>> screenShotOemData = new MutableLiveData<>();
    /**
     * Set only after a token response arrives. By the time observers see it, storing the keys has
     * already been attempted.
     */
    public MutableLiveData<SecurityTokenBean> securityTokenBeanData = new MutableLiveData<>();
    /**
     * Posted after every successful resolution call, whether or not any phone actually changed;
     * see phoneSetResolution.
     */
    public MutableLiveData<ResolutionRes> setResolutionData = new MutableLiveData<>();

    /**
     * Shared by getPhoneList and getPhoneListAndStatus. The second method can post null, so
     * observers must handle a null value.
     */
    public MutableLiveData<InstancePhoneOemRes> deviceListsResult = new MutableLiveData<>();
    /**
     * Written only by getPhoneStatus. The merged list path stores statuses inside
     * deviceListsResult instead.
     */
    public MutableLiveData<ArrayList<PhoneStatusOemBean>> phoneStatusResult = new MutableLiveData<>();
    /**
     * Serializes request maps in toJsonRequestBody.
     */
    public Gson gson = new Gson();
    /**
     * Looks up the ApiService from the model on every call; nothing is cached in this class.
     */
    @Override
    public ApiService getApiService() {
        return model.getService(ApiService.class);
    }


    /**
     * Requests screenshots for the given phones with the fixed mode "ONCE" and posts the returned
     * list. Null or empty ids return without a request. Failures, status codes and errors produce
     * no output, so observers only ever see successful lists.
     */
    public void getScreenshotInstanceOem(Long[] userPhoneIds) {
        if (userPhoneIds == null || userPhoneIds.length == 0) {
            return;
        }

        Observable<BaseResponse<ArrayList<ScreenShotOemRes>>> call = getApiService().getScreenshotInstanceOem(userPhoneIds, "ONCE");
        model.rxSubscribe(call ,new PublicCallback<ArrayList<ScreenShotOemRes>>() {
            @Override
            public void onSuccess(ArrayList<ScreenShotOemRes> unused) {
                screenShotOemData.postValue(unused);
            }

            @Override
            public void onFail(String errorMsg, int statusCode) {

            }

            @Override
            public void codeHandle(int statusCode) {

            }

            @Override
            public void onError(Throwable error) {

            }

        });
    }

    /**
     * Fetches access credentials for one phone, passing the fixed value 86400 as the second
     * argument. The start time is logged so the request can be matched in logs.
     */
    public void getSecurityToken(long userPhoneId){
        LogUtils.i("TAG", "getSecurityToken: " + System.currentTimeMillis());
        Observable<BaseResponse<SecurityTokenBean>> call = getApiService().getSecurityToken(userPhoneId, 86400L);
        model.rxSubscribe(call ,new PublicCallback<SecurityTokenBean>() {
            @Override
            public void onSuccess(SecurityTokenBean bean) {
                // Writes both keys into Constant's static AccessKey and AccessSecretKey fields by
                // reflection, using null as the target because the fields are static. The keys are
                // then saved under the same names in preferences. If reflection throws, for
                // example on a missing or final field, the preference writes after it are skipped.
                try {
                    int netWorkState = Constant.NetWorkState;
                    Field accessKey = Constant.class.getDeclaredField("AccessKey");
                    Field accessSecretKey = Constant.class.getDeclaredField("AccessSecretKey");
                    accessKey.set(null, bean.getAccessKey());
                    accessSecretKey.set(null, bean.getAccessSecretKey());
                    PrefsHelper.getInstance(BaseApplication.getApplication()).saveString("AccessKey", bean.getAccessKey());
                    PrefsHelper.getInstance(BaseApplication.getApplication()).saveString("AccessSecretKey", bean.getAccessSecretKey());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posted whether or not storing the keys succeeded, so observers cannot assume
                // Constant holds the new values.
                securityTokenBeanData.postValue(bean);
            }

            @Override
            public void onFail(String errorMsg, int statusCode) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void codeHandle(int statusCode) {

            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
            }

        });
    }


    /**
     * Asks the server how to upload a file, sending module, suffix, byte length, MD5 and an
     * uploadToIdc value of 0. The MD5 is computed on the calling thread before the request is
     * built. File.length() returns 0 for a file that does not exist.
     */
    public void getUploadMode(String module,File file, String fileSuffix) {
         String MD5File = Md5Utils.getMD5(file);
        HashMap<String, Object> params = new HashMap<>();
        params.put("module", module);
        params.put("fileSuffix", fileSuffix);
        params.put("fileSize", file.length());
        params.put("fileMd5", MD5File);
        params.put("uploadToIdc", 0);
        RequestBody body = toJsonRequestBody(params);
        Observable<BaseResponse<FileUploadOemRes>> call = getApiService().getUploadMode(body);
        model.rxSubscribe(call ,new PublicCallback<FileUploadOemRes>() {
            @Override
            public void onSuccess(FileUploadOemRes res) {
                // The response mode selects a branch: HIT carries an existing file record, and
                // CLOUD carries a direct-upload configuration. Any other mode, including null,
                // matches neither branch because the literal is compared first.
                String mode = res.getMode();
                if ("HIT".equals(mode)) {
                    //文件已存在，hit状态，返回文件id

                    long id = res.getFile().getId();
                } else if ("CLOUD".equals(mode)) {
                    //机云直传模式
                    FileUploadOemRes.CloudConfigBean cloudConfig = res.getCloudConfig();

                }
            }

            @Override
            public void onFail(String errorMsg, int statusCode) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void codeHandle(int statusCode) {

            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
            }

        });
    }

    /**
     * Builds a JSON body from fixed literal values and passes it to the service's createFile.
     */
    public void createFile() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("fileName", "");
        params.put("iconFileId", "apk needed");
        params.put("fileId", "");
        params.put("fileType", "apk jpg png");
        params.put("appName", "apk needed appName");
        params.put("appPackage", "apk needed appPackage");
        params.put("versionCode", 0);
        params.put("versionName", "versionName");
        RequestBody body = toJsonRequestBody(params);
        getApiService().createFile(body);
    }

    /**
     * Registers an uploaded file's name, path, URL, size and MD5 with the server. The size is
     * passed as a string, so it is serialized as a JSON string, not a number. Failures show a
     * toast; success posts nothing.
     */
    public void fileSaveInService(String fileName, String filePath, String fileUrl, String fileSize, String fileMd5) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("fileName", fileName);
        params.put("filePath", filePath);
        params.put("fileUrl", fileUrl);
        params.put("fileSize", fileSize);
        params.put("fileMd5", fileMd5);
        RequestBody body = toJsonRequestBody(params);
        Observable call = getApiService().fileSaveInService(body);
        model.rxSubscribe(call, new PublicCallback<Object>() {

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(Object res) {
            }

            @Override
            public void codeHandle(int code) {

            }

        });

    }

    public void fileUpload() {
    }

    public void userFilePush() {
        HashMap<String, Object> params = new HashMap<>(6);
        params.put("taskIds", "taskIds int array");
        params.put("userFileId", "userFileId");
        params.put("needInstall", "1-y 0-n");
        params.put("targetPath", "/sdcard/Download");
        params.put("phoneIds", "userPhoneIds array");
        RequestBody body = toJsonRequestBody(params);
        getApiService().userFilePush(body);
    }

    public void getFilePushStateByIds(long[] taskIds) {
        getApiService().getFilePushStateByIds(taskIds);
    }

    /**
     * Fetches one page of phones; the page number and size are sent as strings. The response is
     * posted unchanged, without status data, and may be null.
     */
    public void getPhoneList(int pageNum,int pageSize) {
        Observable<BaseResponse<InstancePhoneOemRes>> apiCall = getApiService().getPhoneList(String.valueOf(pageNum), String.valueOf(pageSize));
        model.rxSubscribe(apiCall, new PublicCallback<InstancePhoneOemRes>() {

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(InstancePhoneOemRes resData) {
                deviceListsResult.postValue(resData);
            }

            @Override
            public void codeHandle(int code) {

            }

        });
    }

    /**
     * Two-step load: first a page of phones, then one batch status request for every phone on that
     * page. The statuses are merged into the page and the page is posted to deviceListsResult. A
     * failure in either step shows a toast and posts nothing.
     */
    public void getPhoneListAndStatus(int pageNum,int pageSize) {
        Observable<BaseResponse<InstancePhoneOemRes>> apiCall = getApiService().getPhoneList(String.valueOf(pageNum), String.valueOf(pageSize));
        model.rxSubscribe(apiCall, new PublicCallback<InstancePhoneOemRes>() {

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(InstancePhoneOemRes resData) {
                // An empty or null page posts null and skips the status request entirely.
                if(resData != null && resData.getList() != null && !resData.getList().isEmpty()){
                    //set phone status

                    Long[] phoneIds = new Long[resData.getList().size()];
                    // Collects the page's user phone ids in list order; for example, a page of
                    // three phones yields a three-element array sent in one status request.
                    for (int i = 0; i < resData.getList().size(); i++) {
                        phoneIds[i] = resData.getList().get(i).getUserPhoneId();
                    }

                    // Runs inside the first callback and captures resData, so the merge below
                    // mutates that same response object.
                    final Observable<BaseResponse<ArrayList<PhoneStatusOemBean>>> apiCall = getApiService().getPhoneStatus(
                            phoneIds
                    );
                    model.rxSubscribe(apiCall, new PublicCallback<ArrayList<PhoneStatusOemBean>>() {

                        @Override
                        public void onError(Throwable error) {
                            error.printStackTrace();
                        }

                        @Override
                        public void onFail(String msg, int code) {
                            ToastUtils.showToast(msg);
                        }

                        @Override
                        public void onSuccess(ArrayList<PhoneStatusOemBean> phoneIds) {
                            // Matches each status to its phone with a nested scan that stops at
                            // the first id match. With n statuses and m phones this is at most n×m
                            // comparisons. Statuses with no matching phone are dropped, and phones
                            // with no match are left as they are.
                            if(phoneIds != null && !phoneIds.isEmpty()){
                                //set phoneStatus data in deviceListsResult;
                                for (PhoneStatusOemBean bean : phoneIds) {
                                    for (InstancePhoneOemRes.InstancePhone instancePhone : resData.getList()) {
                                        if(bean.getUserPhoneId() == instancePhone.getUserPhoneId()){
                                            instancePhone.setPhoneStatusOemBean(bean);
                                            break;
                                        }
                                    }
                                }
                                // Posts the same resData instance, now carrying the attached
                                // status beans.
                                deviceListsResult.postValue(resData);
                            }else{
                                // A null or empty status list posts null, even though the phone
                                // page itself loaded.
                                deviceListsResult.postValue(null);
                            }
                        }

                        @Override
                        public void codeHandle(int code) {

                        }

                    });
                }else{
                    deviceListsResult.postValue(null);
                }
            }

            @Override
            public void codeHandle(int code) {

            }

        });
    }



    /**
     * Fetches resolution details for the given phones and adds them to the shared ResolutionCache
     * instead of posting LiveData. Null or empty ids return early. Errors are ignored and failures
     * show a toast.
     */
    public void getPhoneExtendBatch(Long[] phoneIds) {
        if(phoneIds == null || phoneIds.length == 0){
            return;
        }
        final Observable<BaseResponse<ArrayList<ResolutionBean>>> apiCall = getApiService().getPhoneExtendBatch(
                phoneIds
        );
        model.rxSubscribe(apiCall, new PublicCallback<ArrayList<ResolutionBean>>() {

            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(ArrayList<ResolutionBean> phoneIds) {
                ResolutionCache.getInstance().addData(phoneIds);
            }

            @Override
            public void codeHandle(int code) {

            }

        });
    }


    /**
     * Standalone status query that posts the raw list to phoneStatusResult, separate from the
     * merged list path. Null or empty input is logged and skipped.
     */
    public void getPhoneStatus(Long[] phoneIds) {
        if(phoneIds == null || phoneIds.length == 0){
            LogUtils.e("getPhoneStatus phoneIds is null");
            return;
        }
        final Observable<BaseResponse<ArrayList<PhoneStatusOemBean>>> apiCall = getApiService().getPhoneStatus(
                phoneIds
        );
        model.rxSubscribe(apiCall, new PublicCallback<ArrayList<PhoneStatusOemBean>>() {

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(ArrayList<PhoneStatusOemBean> phoneIds) {
                phoneStatusResult.postValue(phoneIds);
            }

            @Override
            public void codeHandle(int code) {

            }

        });
    }

    /**
     * Reboots the given phones. The log line reads phoneIds[0], so the array must be non-null and
     * non-empty or this throws before any request. On success a localized completion toast is
     * shown; errors are ignored.
     */
    public void phoneRebootOem(Long[] phoneIds) {
        LogUtils.i("phoneRebootOem userPhoneIds"+phoneIds[0]);
        Observable call = getApiService().phoneRebootOem(
                phoneIds
        );
        model.rxSubscribe(call, new PublicCallback<Boolean>() {

            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(Boolean res) {
                ToastUtils.showToast(getApplication().getString(R.string.sdk_do_work_suc));
            }

            @Override
            public void codeHandle(int code) {

            }

        });
    }

    /**
     * Resets the given phones, with the same precondition as phoneRebootOem: the log line reads
     * phoneIds[0], so a null or empty array throws first. Success shows the same completion toast;
     * errors are ignored.
     */
    public void phoneResetOem(Long[] phoneIds) {
        LogUtils.i("phoneResetOem userPhoneIds"+phoneIds[0]);
        Observable call = getApiService().phoneResetOem(
                phoneIds
        );
        model.rxSubscribe(call, new PublicCallback<Boolean>() {

            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(Boolean res) {
                ToastUtils.showToast(getApplication().getString(R.string.sdk_do_work_suc));
            }

            @Override
            public void codeHandle(int code) {

            }

        });
    }

    /**
     * Only id, resolution and density are sent to the server. screenWidth and screenHeight are
     * used locally to record the new state once the server confirms the change.
     */
    public void phoneSetResolution(long userPhoneId, String resolution, String density, int screenWidth, int screenHeight) {
        RequestBody body = ResolutionRequest.phoneSetResolution(
                userPhoneId, resolution, density
        );
        Observable<BaseResponse<ResolutionRes>> call = getApiService().phoneSetResolution(body);
        model.rxSubscribe(call ,new PublicCallback<ResolutionRes>() {
            @Override
            public void onSuccess(ResolutionRes resolutionRes) {
                // The bean and the cache update happen only when the server reports at least one
                // successful id, for example a successUserPhoneIds array of length 1. The
                // resolution argument is stored as resolutionType and density as resolution.
                if(resolutionRes != null &&
                        resolutionRes.getSuccessUserPhoneIds() != null && resolutionRes.getSuccessUserPhoneIds().length > 0){
                    ResolutionBean resolutionBean = new ResolutionBean();
                    resolutionBean.setUserPhoneId(userPhoneId);
                    resolutionBean.setResolutionType(resolution);
                    resolutionBean.setResolution(density);
                    resolutionBean.setInstanceWidth(screenWidth);
                    resolutionBean.setInstanceHeight(screenHeight);
                    resolutionRes.setResolutionBean(resolutionBean);

                    // Replaces the cache entry for this id, so later readers of ResolutionCache
                    // see the new width and height without another getPhoneExtendBatch call.
                    ResolutionCache.getInstance().updateData(userPhoneId, resolutionBean);
                }
                // Posted even when no id succeeded; in that case no resolutionBean is attached
                // here, so observers must check getSuccessUserPhoneIds themselves.
                setResolutionData.postValue(resolutionRes);
            }

            @Override
            public void onFail(String errorMsg, int statusCode) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void codeHandle(int statusCode) {

            }

            @Override
            public void onError(Throwable error) {
            }

        });
    }

    /**
     * Serializes the map with gson into a UTF-8 JSON body. Values keep their Java types: a long
     * fileSize of 1024 becomes "fileSize":1024, while strings stay quoted. HashMap does not fix
     * key order. The full JSON is logged at info level, including every field value.
     */
    public final RequestBody toJsonRequestBody(Map<String, Object> params) {

        String json = gson.toJson(params);
        LogUtils.i("json params",json);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
    }
}
