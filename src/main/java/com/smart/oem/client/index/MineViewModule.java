/*
 * Backs the user-centre screens with network calls whose results reach the UI only through the
 * public LiveData fields, each posted from a callback given to the repository's rxSubscribe, or to
 * rxSubscribePub for the raw cloud upload. Changing the avatar runs as a chain of calls.
 * uploadConfigImgStep1 asks the server how to store the file, uploadIconStep2 sends the bytes to
 * cloud storage, and fileSaveInService3 registers the stored file. updateUserData then saves the
 * new icon id and calls getUserData. getUserData copies the profile into static Constant fields
 * before posting it, and many failures end in a toast with the server message.
 */
package com.smart.oem.client.index;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.base.BaseResponse;
import com.smart.oem.basemodule.base.BaseViewModel;
import com.smart.oem.client.Constant;
import com.smart.oem.client.bean.ActivityInfo;
import com.smart.oem.client.bean.ConfigBean;
import com.smart.oem.client.bean.FileSaveServiceBean;
import com.smart.oem.client.bean.FileUploadRes;
import com.smart.oem.client.bean.IMHelpBean;
import com.smart.oem.client.bean.MessageBean;
import com.smart.oem.client.bean.MessageListBean;
import com.smart.oem.client.bean.MessageUnreadCountBean;
import com.smart.oem.client.bean.UserDataRes;
import com.smart.oem.client.net.BaseCallback;
import com.smart.oem.client.net.ClientApi;
import com.smart.oem.client.net.ConfigApi;
import com.smart.oem.client.net.RequestBodies;

import base.BaseApplication;

import app.util.Md5Utils;
import util.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import app.data.RepositoryProvider;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import credential.CredentialManager;

import retrofit2.Response;

public class MineViewModule extends BaseViewModel {
    /**
     * Every LiveData here is written with postValue from network callbacks, so values reach
     * observers on the main thread and several posts made before dispatch collapse into the last
     * one.
     */
    public MutableLiveData<String> logoutData = new MutableLiveData<>();
    public MutableLiveData<String> updateUserNameData = new MutableLiveData<>();
    public MutableLiveData<UserDataRes> userData = new MutableLiveData<>();
    public MutableLiveData<IMHelpBean> iMHelpBeanData = new MutableLiveData<>();
    public MutableLiveData<Boolean> getActivityInfoResult = new MutableLiveData<>();
    public MutableLiveData<List<ConfigBean>> configResult = new MutableLiveData<>();
    //消息
    public MutableLiveData<MessageUnreadCountBean> messageUnreadResult = new MutableLiveData<>();
    public MutableLiveData<MessageListBean> messageResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> updateReadResult = new MutableLiveData<>();
    public MutableLiveData<MessageBean> messageDetailResult = new MutableLiveData<>();

    public MineViewModule(BaseApplication application, RepositoryProvider provider) {
        super(application, provider);
    }

    /**
     * Looks ClientApi up through the repository on each call instead of caching it; every request
     * below except getConfig goes through it.
     */
    @Override
    public ClientApi getApiService() {
        return repository.getService(ClientApi.class);
    }

    /**
     * Posts "true" on success, server failure and transport error alike, so an observer can finish
     * the local sign-out even when the request fails; onError still runs the base handler first.
     */
    public void logout() {
        Observable<BaseResponse<Boolean>> apiCall = getApiService().logout();
        repository.rxSubscribe(apiCall, new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                logoutData.postValue("true");
            }

            @Override
            public void onFail(String msg, int code) {
                logoutData.postValue("true");
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                logoutData.postValue("true");
            }
        });
    }

    /**
     * Sends only iconId and nickName. On success it posts the nickname only when it is non-empty,
     * so avatar-only updates, which pass "", leave updateUserNameData untouched. It then reloads
     * the profile through getUserData so that userData and Constant pick up the change.
     */
    public void updateUserData(long iconId, String iconUrl, final String nickName) {
        RequestBody requestBody = RequestBodies.updateUserData(iconId, nickName);
        Observable<BaseResponse<Boolean>> apiCall = getApiService().updateUserData(requestBody);
        repository.rxSubscribe(apiCall, new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (!TextUtils.isEmpty(nickName))
                    updateUserNameData.postValue(nickName);
                getUserData();
                ToastUtils.showToast(getApplication().getString(R.string.index_renew_moiyfy_suc));
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
        });
    }


    public void getUserData() {
        Observable<BaseResponse<UserDataRes>> apiCall = getApiService().loginUser();
        repository.rxSubscribe(apiCall, new BaseCallback<UserDataRes>() {
            @Override
            public void onSuccess(UserDataRes result) {
                // Constant fields are filled and the credential store refreshed before userData is
                // posted, so an observer reading Constant or the credentials in its handler
                // already sees the new values.
                Constant.userName = result.getNickname();
                Constant.userNo = result.getUserNo();
                Constant.phoneNum = result.getMobile();
                Constant.registerTime = result.getRegisterTime();
                Constant.headUrl = result.getAvatar();
                Constant.isRealName = result.isRealName();
                CredentialManager.getInstance().update(BaseApplication.getApplication());


                userData.postValue(result);
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
        });
    }


    //上传头像的图片
    public void uploadConfigImgStep1(File file, String fileSuffix) {
        // The digest of the file content is computed once and carried through the chain, so step 3
        // registers the same MD5 that step 1 reported.
        String md5 = Md5Utils.getMD5(file);
        Log.e("TAG", "onActivityResult:md5=== " + md5);

        // The size travels as a decimal string, e.g. a 20480-byte file sends "20480"; "MERCHANT"
        // is passed unchanged as the first argument.
        RequestBody requestBody = RequestBodies.uploadConfigImgStep1("MERCHANT", fileSuffix, file.length() + "", md5);
        Observable<BaseResponse<FileUploadRes>> apiCall = getApiService().fileUploadConfigStep1(requestBody);
        repository.rxSubscribe(apiCall, new BaseCallback<FileUploadRes>() {
            @Override
            public void onSuccess(FileUploadRes result) {
                // The returned mode picks the next step: "HIT" reuses the returned file id at once
                // and returns, while "CLOUD" goes on to uploadIconStep2 with the returned cloud
                // config and the same file and MD5.
                String mode = result.getMode();
                if ("HIT".equals(mode)) {
                    //文件已存在，直接使用
                    long fileID = result.getFile().getId();
                    // The empty nickname keeps updateUserData from posting a name change for an
                    // avatar-only update.
                    updateUserData(fileID, result.getFile().getUrl(), "");
                    return;
                }
                if ("SERVER".equals(mode)) {
                    //统一接口

                } else if ("CLOUD".equals(mode)) {
                    //上传到云存储
                    FileUploadRes.IconConfig cloudConfig = result.getCloudConfig();
                    uploadIconStep2(file, cloudConfig, md5);

                }
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
        });
    }


    /**
     * Sends the raw file bytes as application/octet-stream to the URL with the put token from the
     * step-1 config. Because it uses rxSubscribePub with a raw Response rather than a
     * BaseResponse, success is judged by the HTTP status through isSuccessful. Only a 2xx reply
     * moves on to fileSaveInService3; any other reply toasts the HTTP status message.
     */
    public void uploadIconStep2(File file, FileUploadRes.IconConfig idcCloudConfig, String md5) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        Observable<Response<ResponseBody>> apiCall = getApiService().uploadIconStep2(idcCloudConfig.getUrl(), idcCloudConfig.getPutToken(), requestBody);
        repository.rxSubscribePub(apiCall, new BaseCallback<Response<ResponseBody>>() {
            @Override
            public void onSuccess(Response<ResponseBody> result) {
                if (result.isSuccessful()) {
                    fileSaveInService3(file, idcCloudConfig, md5);
                } else {
                    String msg = result.message();
                    Log.e("TAG", "onSuccess:uploadIconStep2 not suc" + msg);
                    ToastUtils.showToast(msg);
                }
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
        });
    }


    //上传头像的最后一步
    public void fileSaveInService3(File file, FileUploadRes.IconConfig idcCloudConfig, String md5) {
        // Registers the cloud object using the local file name, the config's path and URL, the
        // size string and the MD5 from step 1.
        RequestBody requestBody = RequestBodies.fileSaveInService(file.getName(), idcCloudConfig.getPath(), idcCloudConfig.getUrl(), file.length() + "", md5);
        Observable<BaseResponse<FileSaveServiceBean>> apiCall = getApiService().fileSaveInService(requestBody);
        repository.rxSubscribe(apiCall, new BaseCallback<FileSaveServiceBean>() {
            @Override
            public void onSuccess(FileSaveServiceBean result) {
                long fileID = result.getId();
                // The id returned by this registration, not anything from step 1, becomes the new
                // avatar id.
                updateUserData(fileID, idcCloudConfig.getUrl(), "");
            }

            @Override
            public void onFail(String msg, int code) {

            }
        });
    }

    public void getCustomerService() {
        Observable<BaseResponse<IMHelpBean>> apiCall = getApiService().getCustomerService();
        repository.rxSubscribe(apiCall, new BaseCallback<IMHelpBean>() {
            @Override
            public void onSuccess(IMHelpBean result) {
                iMHelpBeanData.postValue(result);
            }

            @Override
            public void onFail(String msg, int code) {
            }
        });
    }

    /**
     * Wraps type as the single JSON field activityType, with the map sized for that one entry.
     */
    public void getActivityInfo(String type) {
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("activityType", type);
        RequestBody requestBody = RequestBodies.getJsonRequestBodyByMap(map);
        Observable<BaseResponse<ActivityInfo>> apiCall = getApiService().getActivityInfo(requestBody);
        repository.rxSubscribe(apiCall, new BaseCallback<ActivityInfo>() {
            @Override
            public void onSuccess(ActivityInfo result) {
                // True only for a non-null ActivityInfo; a null body, a server failure and a
                // transport error all post false, so the observer gets an answer in each of these
                // cases.
                getActivityInfoResult.postValue(result != null);
            }

            @Override
            public void onFail(String msg, int code) {
                getActivityInfoResult.postValue(false);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                getActivityInfoResult.postValue(false);
            }
        });
    }

    /**
     * Uses a separate ConfigApi instead of the repository. It is created on the first call and
     * then reused through the public configService field, which a caller can also set beforehand.
     */
    public void getConfig(String[] codes) {
        if (configService == null) {
            configService = new ConfigApi();
        }
        configService.getConfig(codes, new BaseCallback<List<ConfigBean>>() {
            @Override
            public void onSuccess(List<ConfigBean> result) {
                configResult.postValue(result);
            }

            @Override
            public void onFail(String msg, int code) {

                ToastUtils.showToast(msg);
            }
        });
    }

    public ConfigApi configService;

    public void getMessageUnreadCount() {
        Observable<BaseResponse<MessageUnreadCountBean>> apiCall = getApiService().getMessageUnreadCount();
        repository.rxSubscribe(apiCall, new BaseCallback<MessageUnreadCountBean>() {
            @Override
            public void onSuccess(MessageUnreadCountBean result) {
                messageUnreadResult.postValue(result);
            }

            @Override
            public void onFail(String msg, int code) {
            }
        });
    }

    /**
     * When both the list and channelCode are non-null, the list is stamped with the requested
     * channel, so an observer sharing messageResult across channels can tell which request a page
     * answers. With a null channelCode the list keeps its own channel, and a null result is still
     * posted.
     */
    public void getMessageByType(int pageIndex, int pageSize, Integer channelCode) {
        Observable<BaseResponse<MessageListBean>> apiCall = getApiService().getMessageByType(pageIndex, pageSize, channelCode);
        repository.rxSubscribe(apiCall, new BaseCallback<MessageListBean>() {
            @Override
            public void onSuccess(MessageListBean result) {
                if (result != null && channelCode != null) {
                    result.setChannel(channelCode);
                }

                messageResult.postValue(result);
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Posts the server's Boolean as returned; a failure posts nothing, so observers hear only of
     * completed requests.
     */
    public void updateRead(List<Long> list) {
        Observable<BaseResponse<Boolean>> apiCall = getApiService().updateRead(list);
        repository.rxSubscribe(apiCall, new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                updateReadResult.postValue(result);
            }

            @Override
            public void onFail(String msg, int code) {
            }
        });
    }

    public void getMessageDetail(long id) {
        Observable<BaseResponse<MessageBean>> apiCall = getApiService().getMessageDetail(id);
        repository.rxSubscribe(apiCall, new BaseCallback<MessageBean>() {
            @Override
            public void onSuccess(MessageBean result) {
                messageDetailResult.postValue(result);
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
        });
    }

}
