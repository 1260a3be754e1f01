/*
 * View model for the account screens: it reads and deletes stored AccountBean rows through the
 * Room DAO, and it runs the login, token refresh, user-info and logout requests through
 * repositoryProvider with ClientApi. Database results arrive on the main thread and are published
 * through accountList. Login failures publish null through loginSucData, which the activity treats
 * as a cue to return to login. Successful login and refresh both store the new tokens in AppConfig
 * and then chain into getUserInfo, which copies the profile into static Constant fields.
 */
package com.smart.oem.client.account;

import android.annotation.SuppressLint;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.base.BaseViewModel;
import com.smart.oem.basemodule.bean.TokenRes;
import com.smart.oem.client.Constant;
import com.smart.oem.client.bean.AccountBean;
import com.smart.oem.client.bean.LoginRes;
import com.smart.oem.client.bean.UserDataRes;
import com.smart.oem.client.net.BaseCallback;
import com.smart.oem.client.net.ClientApi;
import com.smart.oem.client.net.RequestBodies;
import com.smart.oem.client.room.AppDataBase;

import base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import app.data.AppConfig;
import app.data.RepositoryProvider;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import app.util.LogUtils;
import util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import credential.CredentialManager;

import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;

public class AccountManageModel extends BaseViewModel {
    /**
     * Holds the latest full list from the database; each loadAll replaces the value rather than
     * editing the previous list.
     */
    public MutableLiveData<ArrayList<AccountBean>> accountList = new MutableLiveData<>();
    public MutableLiveData<String> loginSucData = new MutableLiveData<>();

    public AccountManageModel(BaseApplication application, RepositoryProvider repositoryProvider) {
        super(application, repositoryProvider);
    }

    @SuppressLint("CheckResult")
    public void loadAll() {
        // The query runs on the io scheduler and its result is delivered on the main thread. The
        // returned subscription is not kept, hence the CheckResult suppression.
        AppDataBase.getInstance(getApplication()).accountDao().loadAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AccountBean>>() {
                    @Override
                    public void accept(List<AccountBean> accounts) throws Exception {
                        accountList.postValue((ArrayList<AccountBean>) accounts);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(getApplication(), "数据加载出错", Toast.LENGTH_LONG).show();
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void delete(AccountBean accountBean) {
        AppDataBase.getInstance(getApplication()).accountDao().delete(accountBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer result) throws Exception {
                        // A count of zero means no row was removed, and no toast appears.
                        // accountList is not refreshed here, so a caller that wants the new list
                        // calls loadAll.
                        if (result > 0) {
                            Toast.makeText(getApplication(), "删除成功", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(getApplication(), "数据加载出错", Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public ClientApi getApiService() {
        return repositoryProvider.getService(ClientApi.class);
    }

    public void loginPwd(String phoneNum, String loginPsd) {
        // Because tokens are cleared before the request, a failed login leaves the app with no
        // stored token.
        AppConfig.clearTokenData();    // 请求前清除token数据
        RequestBody requestBody = RequestBodies.loginPwd(phoneNum, loginPsd);
        String userAgent = ToastUtils.getAndroidUserAgent();
        Observable apiCall = getApiService().loginPwd(userAgent, requestBody);
        repositoryProvider.rxSubscribe(apiCall, new BaseCallback<LoginRes>() {
            @Override
            public void onError(Throwable e) {
                // Network errors append a fixed suffix to the login-fail text, while onFail below
                // appends the server message; both then post null to loginSucData.
                ToastUtils.showToast(getApplication().getString(R.string.toast_login_fail) + "网络异常");
                loginSucData.postValue(null);
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(getApplication().getString(R.string.toast_login_fail) + msg);
                loginSucData.postValue(null);
            }

            @Override
            public void onSuccess(LoginRes loginRes) {
                // Tokens are saved before getUserInfo is called. loginSucData is not posted on
                // this success path.
                AppConfig.refreshAndSaveData(loginRes.getAccessToken(), loginRes.getRefreshToken());
                getUserInfo();
            }
        });
    }

    public void refreshToken() {
        // Sends the refresh token currently held in AppConfig. Errors and failures are ignored and
        // leave the stored tokens unchanged, while success follows the same save-then-getUserInfo
        // path as loginPwd.
        Observable apiCall = getApiService().refreshToken(AppConfig.refreshToken);
        repositoryProvider.rxSubscribe(apiCall, new BaseCallback<TokenRes>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFail(String msg, int code) {
            }

            @Override
            public void onSuccess(TokenRes accountRes) {
                AppConfig.refreshAndSaveData(accountRes.getAccessToken(), accountRes.getRefreshToken());
                getUserInfo();
            }
        });
    }

    // 获取用户信息并保存到全局常量
    public void getUserInfo() {

        Observable apiCall = getApiService().loginUser();
        repositoryProvider.rxSubscribe(apiCall, new BaseCallback<UserDataRes>() {
            @Override
            public void onFail(String msg, int code) {
                LogUtils.i("userInfo", msg);
            }

            @SuppressLint("CheckResult")
            @Override
            public void onSuccess(UserDataRes userData) {
                // A null body skips the update and keeps whatever profile values Constant held
                // before. Otherwise all six fields are overwritten before CredentialManager is
                // asked to update.
                if (userData != null) {
                    Constant.userName = userData.getNickname();
                    Constant.userNo = userData.getUserNo();
                    Constant.phoneNum = userData.getMobile();
                    Constant.registerTime = userData.getRegisterTime();
                    Constant.headUrl = userData.getAvatar();
                    Constant.isRealName = userData.isRealName();

                    CredentialManager.getInstance().update(BaseApplication.getApplication());
                }

            }
        });
    }

    public void logout() {
        Observable apiCall = getApiService().logout();
        repositoryProvider.rxSubscribe(apiCall, new BaseCallback<Boolean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onFail(String msg, int code) {
            }

            @Override
            public void onSuccess(Boolean obj) {
                // Local login data and tokens are cleared only on success; on error or failure
                // they are kept.
                Constant.clearLoginData();
                AppConfig.clearTokenData();
            }
        });
    }

}
