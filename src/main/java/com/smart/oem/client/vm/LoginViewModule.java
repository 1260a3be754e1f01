/*
 * Backs the login, account, agreement and app-update screens. Each public request method builds a
 * body, sends it through the client API and reports the outcome by posting to one of the LiveData
 * fields the views observe, usually showing a toast on failure. The three login methods share one
 * chain: clear token data, log in, save the returned tokens, load the profile into Constant, then
 * store an AccountBean and post "true" to loginSucData. At startup getClientNoSecureData loads
 * tenant, client and sign data, then starts checkClientVersion, which fills Constant.versionBean,
 * and getStatementNameList. downloadApk reuses a cached APK or downloads one on a worker thread,
 * checks its MD5 against Constant.versionBean, and then installs it or passes the file to the
 * view.
 */
package com.smart.oem.client.vm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.base.BaseResponse;
import com.smart.oem.basemodule.base.BaseViewModel;
import com.smart.oem.basemodule.bean.TokenRes;
import com.smart.oem.client.Constant;
import com.smart.oem.client.bean.AccountBean;
import com.smart.oem.client.bean.IMHelpBean;
import com.smart.oem.client.bean.LoginDeviceBean;
import com.smart.oem.client.bean.LoginRes;
import com.smart.oem.client.bean.SecureDataBean;
import com.smart.oem.client.bean.StatementNameRes;
import com.smart.oem.client.bean.StatementRes;
import com.smart.oem.client.bean.UserDataRes;
import com.smart.oem.client.bean.VersionBean;
import com.smart.oem.client.net.BaseCallback;
import com.smart.oem.client.net.ClientApi;
import com.smart.oem.client.net.RequestBodies;
import com.smart.oem.client.room.AppDataBase;
import com.smart.oem.client.util.Util;

import base.BaseApplication;
import base.ProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import app.data.ApiClientManager;
import app.data.AppConfig;
import app.data.RepositoryProvider;

import io.reactivex.Observable;

import callback.PublicCallback;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import app.util.LogUtils;
import util.ToastUtils;

import credential.CredentialManager;

import app.price.Base64Util;
import app.price.TaskExecutor;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;

/**
 * 登录模块相关业务处理类
 */
public class LoginViewModule extends BaseViewModel {

    /**
     * Receives the codeType that was just sent on success, or -1 when the request errors or fails.
     * getCode posts nothing when the server answers false, so observers only see a toast in that
     * case.
     */
    public MutableLiveData<Integer> codeData = new MutableLiveData<>();
    /**
     * Gets "true" once saveAccount has run and null when a login or profile request fails. If the
     * profile comes back null, nothing is posted at all.
     */
    public MutableLiveData<String> loginSucData = new MutableLiveData<>();
    public MutableLiveData<String> closeUserData = new MutableLiveData<>();
    public MutableLiveData<String> modifyPwdData = new MutableLiveData<>();
    /**
     * Holds the new token pair after a refresh, or null on error or failure.
     */
    public MutableLiveData<TokenRes> refreshTokenData = new MutableLiveData<>();
    public MutableLiveData<Boolean> forgotPasswdData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<LoginDeviceBean>> loginDeviceListData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loginDeviceDeleteData = new MutableLiveData<>();
    public MutableLiveData<Boolean> modifyPhoneData = new MutableLiveData<>();
    public MutableLiveData<String> clientNoSecureData = new MutableLiveData<>();
    public MutableLiveData<StatementRes> statementResData = new MutableLiveData<>();
    /**
     * Stops downloadApk from starting a second run. It is set on entry and cleared when a cached
     * file is accepted, or when downloadApkFile finishes on any of its paths.
     */
    public boolean downloading = false;
    /**
     * Receives a verified APK when the app may not request package installs, so the view can ask
     * for that permission and install the file later.
     */
    public MutableLiveData<File> akpFileData = new MutableLiveData<>();
    public MutableLiveData<IMHelpBean> iMHelpBeanData = new MutableLiveData<>();

    /**
     * This field and the next three take the server's Boolean as it is. Failures only show a
     * toast, except for real-name certification.
     */
    public MutableLiveData<Boolean> canChangeMobileResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> validateSmsCodeResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> changePhoneResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> realNameCertificationResult = new MutableLiveData<>();

    /**
     * Failure code from realNameCertification; its success result goes to
     * realNameCertificationResult instead.
     */
    public MutableLiveData<Integer> realNameCertificationResultCode = new MutableLiveData<>();

    public LoginViewModule(BaseApplication application, RepositoryProvider provider) {
        super(application, provider);
    }

    /**
     * 登录
     */
    public void loginPwd(final String phone, final String pwd) {
        // Token data is cleared first, and the new tokens are saved in onSuccess before
        // getUserInfo is called, so the profile request comes after the fresh login.
        AppConfig.clearTokenData();
        // The user-agent string goes to the login API as its own argument, apart from the JSON
        // body.
        String ua = ToastUtils.getAndroidUserAgent();
        RequestBody body = RequestBodies.loginPwd(phone, pwd);
        Observable apiCall = getApiService().loginPwd(ua, body);
        m.rxSubscribe(apiCall, new BaseCallback<LoginRes>() {
            @Override
            public void onSuccess(LoginRes res) {
                AppConfig.refreshAndSaveData(res.getAccessToken(), res.getRefreshToken());
                // The password is passed on so saveAccount can keep it. Code and one-key login
                // pass null, and then no password is stored.
                getUserInfo(pwd, res);//登录成功后获取用户信息
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showToast(getApplication().getString(R.string.toast_login_fail) + "网络异常");
                // Both onError and onFail post null so a waiting login screen can stop.
                loginSucData.postValue(null);
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(getApplication().getString(R.string.toast_login_fail) + msg);
                loginSucData.postValue(null);
            }
        });
    }

    /**
     * 获取验证码
     */
    public void getCode(String phoneNum, final int codeType) {
        RequestBody body = RequestBodies.getVerifyCode(phoneNum, codeType);
        Observable apiCall = getApiService().getVerifyCode(body);
        m.rxSubscribe(apiCall, new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean res) {
                // A false answer only shows a toast; codeData is left unchanged.
                if (res) {
                    codeData.postValue(codeType);
                    ToastUtils.showToast(getApplication().getString(R.string.toast_send_suc));
                } else {
                    ToastUtils.showToast(getApplication().getString(R.string.toast_send_fail));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The base callback's error handling runs first; -1 then marks the send as failed
                // for observers.
                super.onError(throwable);
                codeData.postValue(-1);
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(getApplication().getString(R.string.tip_request_fail) + msg);
                codeData.postValue(-1);
            }
        });
    }

    /**
     * 获取登录状态下验证码
     */
    public void getLoggingVerifyCode(final int codeType) {
        // No phone number is sent here, unlike getCode, and this uses the logged-in endpoint.
        RequestBody body = RequestBodies.getVerifyCode("", codeType);
        Observable apiCall = getApiService().getLoggingVerifyCode(body);
        m.rxSubscribe(apiCall, new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean res) {
                // Unlike getCode, codeType is posted whatever Boolean the server returns.
                codeData.postValue(codeType);
                ToastUtils.showToast(getApplication().getString(R.string.toast_send_suc));
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                codeData.postValue(-1);
            }

            @Override
            public void onFail(String msg, int code) {
                codeData.postValue(-1);
                ToastUtils.showToast(getApplication().getString(R.string.tip_request_fail) + msg);
            }
        });
    }

    /**
     * 登录获取用户信息
     */
    public void getUserInfo(String pwd, LoginRes loginRes) {
        // Copies the profile into Constant's static user fields and then calls saveAccount, which
        // reads those fields, so this order must be kept. A null profile ends the chain silently.
        // onError is not overridden, so a network error here is left to the base callback and
        // loginSucData gets no value.
        Observable user = getApiService().loginUser();
        m.rxSubscribe(user, new BaseCallback<UserDataRes>() {
            @Override
            public void onSuccess(UserDataRes user) {
                if (user != null) {
                    Constant.userName = user.getNickname();
                    Constant.userNo = user.getUserNo();
                    Constant.phoneNum = user.getMobile();
                    Constant.registerTime = user.getRegisterTime();
                    Constant.headUrl = user.getAvatar();
                    Constant.isRealName = user.isRealName();
                    saveAccount(pwd, loginRes);
                }
            }

            @Override
            public void onFail(String msg, int code) {
                // Profile failure is reported as a login failure even though tokens were already
                // saved by the caller.
                ToastUtils.showToast(getApplication().getString(R.string.toast_login_fail) + msg);
                loginSucData.postValue(null);
            }
        });
    }


    /**
     * 验证码登入
     */
    public void verifyCodeLogin(final String phone, String code) {
        AppConfig.clearTokenData();
        String ua = ToastUtils.getAndroidUserAgent();
        // Same flow as loginPwd, but with a code body. The null password passed to getUserInfo
        // means no password is stored for this account.
        RequestBody body = RequestBodies.loginCode(phone, code);
        Observable apiCall = getApiService().verifyCodeLogin(ua, body);
        m.rxSubscribe(apiCall, new BaseCallback<LoginRes>() {
            @Override
            public void onSuccess(LoginRes res) {
                AppConfig.refreshAndSaveData(res.getAccessToken(), res.getRefreshToken());
                getUserInfo(null, res);//登录成功后获取用户信息
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showToast(getApplication().getString(R.string.toast_login_fail) + "网络异常");
                loginSucData.postValue(null);
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(getApplication().getString(R.string.toast_login_fail) + msg);
                loginSucData.postValue(null);
            }
        });
    }

    /**
     * 一键登录
     */
    public void oneKeyLogin(String loginToken) {
        AppConfig.clearTokenData();
        // Single-entry map holding the loginToken, turned into a JSON body.
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("loginToken", loginToken);
        String ua = ToastUtils.getAndroidUserAgent();
        RequestBody body = RequestBodies.getJsonRequestBodyByMap(params);
        Observable apiCall = getApiService().oneKeyLogin(ua, body);
        m.rxSubscribe(apiCall, new BaseCallback<LoginRes>() {
            @Override
            public void onSuccess(LoginRes res) {
                AppConfig.refreshAndSaveData(res.getAccessToken(), res.getRefreshToken());
                getUserInfo(null, res);//登录成功后获取用户信息
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showToast(getApplication().getString(R.string.toast_login_fail) + "网络异常");
                loginSucData.postValue(null);
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(getApplication().getString(R.string.toast_login_fail) + msg);
                loginSucData.postValue(null);
            }
        });
    }

    // 保存账号信息
    @SuppressLint("CheckResult")
    public final void saveAccount(String pwd, LoginRes loginRes) {
        try {
            AccountBean bean = new AccountBean();
            bean.setUserNo(Constant.userNo);
            bean.setName(Constant.userName);
            bean.setMobile(Constant.phoneNum);
            bean.setAvatar(Base64Util.encode(Constant.headUrl));
            if (!TextUtils.isEmpty(pwd))
                bean.setPwd(Base64Util.encode(pwd));
            bean.setAccessToken(loginRes.getAccessToken());
            bean.setRefreshToken(loginRes.getRefreshToken());
            bean.setExpiresTime(loginRes.getExpiresTime());
            bean.setOpenid(loginRes.getOpenid());
            bean.setLoginTime(System.currentTimeMillis());
            AppDataBase.getInstance(getApplication()).accountDao().insert(bean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            //结果判断
                            LogUtils.i("Login", aLong > 0 ? "账号存储成功" : "账号存储失败");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            //对异常进行处理
                            throwable.printStackTrace();
                            LogUtils.i("Login", "账号存储出错");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted right away, without waiting for the insert and even when building the bean threw,
        // so login success does not depend on the local save.
        loginSucData.postValue("true");
    }

    /** 修改密码
     * @param pwd 密码
     * @param code 验证码
     */
    public void modifyPwd(String pwd, String code) {
        // On success the stored credential for Constant.userNo is updated with the new password,
        // after the LiveData post and toast. An encoding exception from that update is rethrown
        // unchecked. On failure only a toast is shown and modifyPwdData stays unset.
        RequestBody body = RequestBodies.resetPassword(pwd, code);
        Observable apiCall = getApiService().resetPassword(body);
        m.rxSubscribe(apiCall, new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean res) {
                modifyPwdData.postValue("true");
                ToastUtils.showToast(getApplication().getString(R.string.toast_reset_pwd_suc));
                try {
                    CredentialManager.getInstance().updatePwd(getApplication(), Constant.userNo , pwd);
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /** 刷新token
     */
    public void refreshToken() {
        // Sends the refresh token currently held in AppConfig. The new pair is saved before
        // posting, so observers already see updated config.
        Observable refreshToken = getApiService().refreshToken(AppConfig.refreshToken);
        m.rxSubscribe(refreshToken, new BaseCallback<TokenRes>() {
            @Override
            public void onSuccess(TokenRes res) {
                AppConfig.refreshAndSaveData(res.getAccessToken(), res.getRefreshToken());
                refreshTokenData.postValue(res);
            }

            @Override
            public void onError(Throwable throwable) {
                refreshTokenData.postValue(null);
            }

            @Override
            public void onFail(String msg, int code) {
                refreshTokenData.postValue(null);
            }
        });
    }

    /** 激活字符码
     * @param code 激活码
     */
    public void activeCode(String code) {
    }

    /**
     * 注销账号
     */
    public void closeUser(String code) {
        RequestBody body = RequestBodies.closeUser(code);
        Observable apiCall = getApiService().closeUser(body);
        m.rxSubscribe(apiCall, new BaseCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Constant's login data and the token data are cleared before observers are told,
                // so a screen reacting to closeUserData finds no leftover session.
                Constant.clearLoginData();
                AppConfig.clearTokenData();
                closeUserData.postValue("true");
                ToastUtils.showToast(getApplication().getString(R.string.toast_account_del));
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /** 忘记密码
     * @param phone 手机
     * @param code 验证码
     * @param pwd 密码
     */
    public void forgotPasswd(String phone, String code, String pwd) {
        // AppConfig.clientNo goes into the body along with phone, code and new password; this uses
        // a different endpoint from modifyPwd.
        RequestBody body = RequestBodies.forgotPasswd(AppConfig.clientNo, phone, code, pwd);
        Observable apiCall = getApiService().resetPasswd(body);
        m.rxSubscribe(apiCall, new BaseCallback<Object>() {

            @Override
            public void onSuccess(Object data) {
                forgotPasswdData.postValue(true);
                ToastUtils.showToast(getApplication().getString(R.string.toast_reset_pwd_suc));
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * 获取登录设备列表
     */
    public void loginDeviceList() {
        Observable call = getApiService().loginDeviceList();
        m.rxSubscribe(call, new BaseCallback<ArrayList<LoginDeviceBean>>() {

            @Override
            public void onSuccess(ArrayList<LoginDeviceBean> data) {
                // The list is posted exactly as received; a failure only shows a toast.
                loginDeviceListData.postValue(data);
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * 删除登录设备
     */
    public void deleteLoginDevice(long tokenId) {
        RequestBody body = RequestBodies.deleteLoginDevice(tokenId);
        Observable call = getApiService().deleteLoginDevice(body);
        m.rxSubscribe(call, new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // TRUE is posted whatever Boolean the server returns, so the view cannot tell a
                // false answer from success here.
                loginDeviceDeleteData.postValue(Boolean.TRUE);
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /** 修改手机号
     * @param phone 手机
     * @param code 验证码
     * @param pwd 密码
     */
    public void modifyPhone(String phone, String code,String pwd) {
        RequestBody body = RequestBodies.updateUserPhone(phone, code, pwd);
        Observable apiCall = getApiService().updateUserPhone(body);
        m.rxSubscribe(apiCall, new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean res) {
                modifyPhoneData.postValue(true);
                ToastUtils.showToast(getApplication().getString(R.string.toast_modify_phone_suc));
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /** 登录获取声明名字
     */
    public void getStatementNameList() {
        // Runs only while agreementInit is false and tenantId is non-empty. tenantId is filled by
        // getClientNoSecureData, so a call made before that returns does nothing. The flag is set
        // on any success, so an empty result is not fetched again.
        if (!Constant.agreementInit && !TextUtils.isEmpty(AppConfig.tenantId)) {
            // The two statement types requested in one call.
            String[] params = {"USER_AGREEMENT", "PRIVACY_POLICY"};
            Observable call = getApiService().getStatementName(params);
            m.rxSubscribe(call, new BaseCallback<ArrayList<StatementNameRes>>() {
                @Override
                public void onSuccess(ArrayList<StatementNameRes> data) {
                    Constant.agreementInit = true;
                    if(data != null && data.size() > 0) {
                        // A fresh array is sized to the result and filled in order; with an empty
                        // or null list the previous array is left in place.
                        Constant.STATEMENT_NAME_LIST = new StatementNameRes[data.size()];
                        for (int i = 0; i < data.size(); i++) {
                            Constant.STATEMENT_NAME_LIST[i] = data.get(i);
                        }
                    }
                }

                @Override
                public void onFail(String msg, int code) {
                    ToastUtils.showToast(msg);
                }
            });
        }
    }

    /** 获取用户声明名字
     * @param statementType 声明名字
     */
    public void getUserStatement(String statementType) {
    }

    /** 获取用户声明内容
     * @param agreementId 声明id
     * @param companyName 公司名
     * @param appName 应用名
     */
    public void getStatementContent(String agreementId,String companyName,String appName) {
        // A null or empty company name is sent as "", so the request never carries null there.
        if (TextUtils.isEmpty(companyName)) {
            companyName = "";
        }
        Observable apiCall = getApiService().getStatementContent(agreementId,companyName,appName);
        m.rxSubscribe(apiCall, new BaseCallback<StatementRes>() {
            @Override
            public void onSuccess(StatementRes res) {
                statementResData.postValue(res);
            }
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /// 下载并且安装apk 更新
    public void downloadApk(Activity activity, String fileUrl, String version, long expectApkFileSize, ProgressListener listener) {
        // A call made while a download is running returns at once with no progress report.
        if (downloading) return;
        downloading = true;
        // Reports 0 of 0 so the view can show progress before any bytes arrive.
        listener.onProgress(0,0);
        // On Android 10 and later the app-specific external Downloads folder is used; older
        // versions use the public Downloads folder.
        String path = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath():
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        // Named by version, so version "2.4.0" gives ".../2.4.0.apk", and a file left by an
        // earlier run of the same version is found again.
        File apk = new File(path+"/"+version+ ".apk");
        boolean needDownload = true;
        if(apk.exists()) {
            long fileSize = apk.length();
            Log.e("TAG", "downloadApk: length:" + fileSize);
            // A cached file is reused only when its length equals expectApkFileSize and its MD5
            // equals Constant.versionBean's. Otherwise it is deleted and downloaded again.
            if (expectApkFileSize == fileSize) {

                String md5 = Util.getMD5(apk);
                Log.e("TAG", "downloadApk:md5= "+md5);
                if (md5 != null && md5.equals(Constant.versionBean.getFileMd5())) {
                    needDownload = false;
                    // 100 of 100 tells the view the file is complete without any download.
                    listener.onProgress(100,100);
                    boolean canInstallApk = activity.getPackageManager().canRequestPackageInstalls();
                    LogUtils.e("download apk finish;canRequestPackageInstalls="+canInstallApk);
                    if (canInstallApk) {
                        installApk(activity, apk);
                    } else{
                        akpFileData.postValue(apk);
                    }
                    downloading = false;
                } else {
                    apk.delete();
                }
            } else {
                apk.delete();
            }
        }
        if (needDownload) {
            LogUtils.e("TAG", "downloadApk: apk file path" + apk.getAbsolutePath());
            // The listener is registered with ApiClientManager for the length of the download;
            // downloadApkFile clears it again on both its success and IOException paths.
            ApiClientManager.getInstance().setLoadListener(listener);
            // The blocking request and file write run on TaskExecutor rather than the calling
            // thread.
            TaskExecutor.getInstance().execute(() -> downloadApkFile(fileUrl, apk, activity, listener));
        }
    }

    /**
     * Runs on the executor thread. It blocks on the request, writes the body to apk, checks the
     * MD5 and switches to the UI thread only to install. -1 of -1 is the failure signal for the
     * listener.
     */
    private void downloadApkFile(String fileUrl, File apk, Activity activity, ProgressListener listener) {
        try {
            // 调用Retrofit的下载文件接口
            Call<ResponseBody> call = m.getServicePub(ClientApi.class).getFileData(fileUrl);
            Response<ResponseBody> execute = call.execute();
            // Retrofit gives a null body for a non-success HTTP status, so for example a 404 makes
            // writeResponseBodyToFile return false and the listener receives -1, -1.
            ResponseBody body = execute.body();
            if (writeResponseBodyToFile(body, apk)) {
                if (matchesExpectedMd5(apk)) {
                    activity.runOnUiThread(() -> installApkIfAllowed(activity, apk));
                } else {
                    // A mismatching file is deleted so the next downloadApk does not try it again
                    // as a cached copy.
                    apk.delete();
                    listener.onProgress(-1,-1);
                }
            } else {
                listener.onProgress(-1,-1);
            }
            Log.e("TAG", "onSuccess: ");
            ApiClientManager.getInstance().setLoadListener(null);
            downloading = false;
        } catch (IOException e) {
            e.printStackTrace();
            listener.onProgress(-1,-1);
            ApiClientManager.getInstance().setLoadListener(null);
            downloading = false;
        }
    }

    private boolean matchesExpectedMd5(File apk) {
        String md5 = Util.getMD5(apk);
        Log.e("TAG", "downloadApkFile:md5= "+md5);
        // False when the MD5 could not be computed or no version info has been loaded, so a
        // download made before checkClientVersion succeeds is always rejected.
        return md5 != null && Constant.versionBean != null && md5.equals(Constant.versionBean.getFileMd5());
    }

    /**
     * Called on the UI thread, which is why akpFileData is set with setValue here rather than
     * postValue.
     */
    private void installApkIfAllowed(Activity activity, File apk) {

        boolean canInstallApk = activity.getPackageManager().canRequestPackageInstalls();
        LogUtils.e("download apk finish;canRequestPackageInstalls="+canInstallApk);
        if (canInstallApk) {
            installApk(activity, apk);
        } else{
            akpFileData.setValue(apk);
        }
    }

    /**
     * Copies the body into apk, replacing any existing content. Each read copies up to 1,048,576
     * bytes, so a 3 MiB body takes at least three reads. contentLength can be -1 when unknown and
     * is only logged. Returns false for a null body, a read or write error, or a close error. A
     * close error overrides an earlier true, because the return in finally wins.
     */
    public final boolean writeResponseBodyToFile(ResponseBody responseBody, File apk) {
        InputStream in = null;
        OutputStream out = null;
        if (responseBody==null) {
            Log.e("TAG", "writeResponseBodyToDisk: response is null!!!!!!!!!" );
            return false;
        }
        try {
            int READ_SIZE = 1024*1024;
            byte[] fileReader = new byte[READ_SIZE];

            long fileSize = responseBody.contentLength();
            long fileSizeDownloaded = 0;
            in = responseBody.byteStream();
            out = new FileOutputStream(apk);
            while (true) {
                int read = in.read(fileReader);
                if (read == -1) {
                    break;
                }
                out.write(fileReader, 0, read);
                fileSizeDownloaded += read;
            }
            Log.w("saveFile", "file download: " + fileSizeDownloaded + " of " + fileSize);
            out.flush();

            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Whether this app may install packages without first opening the unknown-sources screen.
     */
    public static boolean canInstallApks(Context context) {
        // Before Android 8 the check short-circuits to true, so canRequestPackageInstalls, which
        // exists only from that level, is never called there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * 安装apk文件
     */
    public void installApk(final Context context, final File apk) {
        Log.e("TAG", "installApk:getPackageName " + getApplication().getPackageName() );

        // A missing or zero-length file is only logged, so the installer is never opened on an
        // empty download.
        if (apk.exists() && apk.length() > 0) {
            // The authority is the package name plus ".fileprovider" and must match the provider
            // declared for this app, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(context, getApplication().getPackageName() + ".fileprovider", apk);

            final Intent intent = new Intent("android.intent.action.INSTALL_PACKAGE");
            // NEW_TASK lets this start from a non-Activity context. The read grant lets the
            // installer open the content URI.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
        else {
            LogUtils.e("TAG", "apk.length=0");
        }
    }

    /**
     * Customer-service info goes to iMHelpBeanData; failures are ignored without a toast.
     */
    public void getCustomerService() {
        Observable call = getApiService().getCustomerService();
        m.rxSubscribe(call, new BaseCallback<IMHelpBean>() {
            @Override
            public void onSuccess(IMHelpBean res) {
                iMHelpBeanData.postValue(res);
            }

            @Override
            public void onFail(String msg, int code) {
            }
        });
    }

    /**
     * Asks whether the given mobile number may be used; the Boolean goes to canChangeMobileResult.
     */
    public void canChangeMobile(String mobile) {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("mobile", mobile);
        RequestBody body = RequestBodies.getJsonRequestBodyByMap(params);
        Observable call = getApiService().canChangeMobile(body);
        m.rxSubscribe(call, new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean res) {
                canChangeMobileResult.postValue(res);
            }
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * scene is put into the map as an int, so it is sent as a JSON number next to mobile and code.
     */
    public void validateSmsCode(String mobile, String code, int scene) {
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("scene",scene );
        RequestBody body = RequestBodies.getJsonRequestBodyByMap(params);
        Observable call = getApiService().validateSmsCode(body);
        m.rxSubscribe(call, new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean res) {
                validateSmsCodeResult.postValue(res);
            }
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Sends mobile and code as JSON; the Boolean result goes to changePhoneResult.
     */
    public void changePhone(String mobile, String code) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("mobile", mobile);
        params.put("code", code);
        RequestBody body = RequestBodies.getJsonRequestBodyByMap(params);
        Observable call = getApiService().changePhone(body);
        m.rxSubscribe(call, new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean res) {
                changePhoneResult.postValue(res);
            }
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Success and failure go to separate LiveData fields. On failure the server code is posted
     * instead of a toast, so the view decides what to show.
     */
    public void realNameCertification(String identityName, String identityId) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("identityName", identityName);
        params.put("identityId", identityId);
        RequestBody body = RequestBodies.getJsonRequestBodyByMap(params);
        Observable call = getApiService().realNameCertification(body);
        m.rxSubscribe(call, new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean res) {
                realNameCertificationResult.postValue(res);
            }
            @Override
            public void onFail(String msg, int code) {
                realNameCertificationResultCode.postValue(code);
            }
        });
    }

    /** 检查版本号 */
    public void checkClientVersion() {
        // The result is stored in Constant.versionBean, which downloadApk and matchesExpectedMd5
        // compare against. Errors and failures are ignored, so versionBean keeps its previous
        // value, or stays null if never set.
        RequestBody requestBody = RequestBodies.checkClientVersion(AppConfig.clientNo, AppConfig.clientId, 20400000);
        Observable call = getApiService().checkClientVersion(requestBody);
        m.rxSubscribe(call, new BaseCallback<VersionBean>() {
            @Override
            public void onSuccess(VersionBean res) {
                Constant.versionBean = res;
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onFail(String msg, int code) {
            }
        });
    }

    @Override
    public ClientApi getApiService() {
        return m.getService(ClientApi.class);
    }

    public void getClientNoSecureData() {
        // Public request keyed by AppConfig.clientNo, handled with PublicCallback, which gets the
        // whole BaseResponse and checks the code itself.
        Observable apiCall = m.getServicePub(ClientApi.class).getClientNoSecureData(AppConfig.clientNo);
        m.rxSubscribePub(apiCall, new PublicCallback<BaseResponse<SecureDataBean>>() {


            @Override
            public void onSuccess(BaseResponse<SecureDataBean> response) {
                // Only code 0 refreshes the secure data, starts the version check and sets
                // TIMEDIF.
                if (response.getCode()==0) {
                    SecureDataBean data = response.getData();
                    AppConfig.refreshSecureData(data.getTenantId(), data.getClientId(), data.getSignKey());
                    checkClientVersion();
                    // Local clock minus server time: a local 1,000,500 ms against a server
                    // 1,000,000 ms gives 500.
                    AppConfig.TIMEDIF = System.currentTimeMillis() - data.getServerTime();
                }
                // Runs whatever the code, but getStatementNameList does nothing if tenantId is
                // still empty. "suc" is posted even for a nonzero code.
                getStatementNameList();
                clientNoSecureData.postValue("suc");
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors and failures are posted as readable strings rather than a fixed value, so
                // observers treat anything other than "suc" as failure.
                clientNoSecureData.postValue("onError:"+throwable.getMessage());
            }

            @Override
            public void codeHandle(int code) {

            }

            @Override
            public void onFail(String msg, int code) {
                clientNoSecureData.postValue("errorCode:"+code+"errorMsg:"+msg);
            }
        });
    }
}
