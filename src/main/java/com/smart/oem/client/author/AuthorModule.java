/*
 * ViewModel for the authorization screens. Each request method builds a body through RequestBodies
 * or passes plain parameters, gets an Observable from ClientApi, and hands it to
 * repositoryProvider.rxSubscribe with a BaseCallback. A failure toasts the server message and
 * posts nothing, so observers only ever see successful results. Success posts to a MutableLiveData
 * with postValue, which delivers on the main thread; if two values are posted before delivery,
 * only the later one arrives.
 */
package com.smart.oem.client.author;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.smart.oem.basemodule.base.BaseViewModel;
import com.smart.oem.client.bean.AuthorCodeBean;
import com.smart.oem.client.bean.AuthorCodesBean;
import com.smart.oem.client.bean.StatementNameRes;
import com.smart.oem.client.net.BaseCallback;
import com.smart.oem.client.net.ClientApi;
import com.smart.oem.client.net.RequestBodies;

import base.BaseApplication;

import java.util.ArrayList;

import app.data.RepositoryProvider;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import util.ToastUtils;

public class AuthorModule extends BaseViewModel {

    /**
     * Result of redeeming a code, observed by the code-entry screen.
     */
    public MutableLiveData<AuthorCodeBean> grantWithCodeData = new MutableLiveData<>();
    public MutableLiveData<AuthorCodeBean> grantUserData = new MutableLiveData<>();
    /**
     * Carries true after a successful cancel; both detail screens close when they see it.
     */
    public MutableLiveData<Boolean> grantCancelData = new MutableLiveData<>();

    public MutableLiveData<AuthorCodeBean> createGrantCodeData = new MutableLiveData<>();

    public MutableLiveData<AuthorCodesBean> grantListData = new MutableLiveData<>();

    /**
     * Used by the manage screen both as the page size it requests and to decide when a page is the
     * last.
     */
    public int pageSize = 20;

    public MutableLiveData<AuthorCodesBean> beGrantListData = new MutableLiveData<>();

    public MutableLiveData<StatementNameRes> grantAgreementData  = new MutableLiveData<>();

    public AuthorModule(BaseApplication application, RepositoryProvider repositoryProvider) {
        super(application, repositoryProvider);
    }

    @Override
    public ClientApi getApiService() {
        return repositoryProvider.getService(ClientApi.class);
    }

    /**
     * grantToUser results go to grantUserData.
     */
    public void grantToUser(String userNo, int duration, String grantMode, long userPhoneId) {
        final RequestBody requestBody = RequestBodies.grantToUser(userNo, duration, grantMode, userPhoneId);
        final Observable call = getApiService().grantToUser(requestBody);
        repositoryProvider.rxSubscribe(call, new BaseCallback<AuthorCodeBean>() {
            @Override
            public void onFail(String err, int errCode) {
                ToastUtils.showToast(err);
            }

            @Override
            public void onSuccess(AuthorCodeBean value) {
                grantUserData.postValue(value);
            }
        });
    }

    /**
     * Created codes go to createGrantCodeData.
     */
    public void createGrantCode(int duration, String grantMode, String expireTime, long userPhoneId) {
        final RequestBody requestBody = RequestBodies.createGrantCode(duration, grantMode, expireTime, userPhoneId);
        final Observable call = getApiService().createGrantCode(requestBody);
        repositoryProvider.rxSubscribe(call, new BaseCallback<AuthorCodeBean>() {
            @Override
            public void onFail(String err, int errCode) {
                ToastUtils.showToast(err);
            }

            @Override
            public void onSuccess(AuthorCodeBean value) {
                createGrantCodeData.postValue(value);
            }
        });
    }

    public void grantWithCode(String code) {
        final RequestBody requestBody = RequestBodies.grantWithCode(code);
        final Observable call = getApiService().grantWithCode(requestBody);
        repositoryProvider.rxSubscribe(call, new BaseCallback<AuthorCodeBean>() {
            @Override
            public void onFail(String err, int errCode) {
                ToastUtils.showToast(err);
            }

            @Override
            public void onSuccess(AuthorCodeBean value) {
                grantWithCodeData.postValue(value);
            }
        });
    }

    /**
     * Page and size are sent as strings.
     */
    public void getBeGrantList(int page, int size, boolean more) {
        final Observable call = getApiService().getBeGrantList(""+page, ""+size);
        repositoryProvider.rxSubscribe(call, new BaseCallback<AuthorCodesBean>() {
            @Override
            public void onFail(String err, int errCode) {
                ToastUtils.showToast(err);
            }

            @Override
            public void onSuccess(AuthorCodesBean value) {
                // Stamps the request's more flag and page number onto the response, so
                // handleListResult knows whether to append or replace and which page it holds.
                value.setLoadMore(more);
                value.setPageNo(page);
                beGrantListData.postValue(value);
            }
        });
    }

    public void getGrantList(int page, int size, boolean more) {
        Log.e("TAG", "getGrantList: ");
        final Observable call = getApiService().getGrantList(""+page, ""+size);
        repositoryProvider.rxSubscribe(call, new BaseCallback<AuthorCodesBean>() {
            @Override
            public void onFail(String err, int errCode) {
                ToastUtils.showToast(err);
            }

            @Override
            public void onSuccess(AuthorCodesBean value) {
                value.setLoadMore(more);
                value.setPageNo(page);
                grantListData.postValue(value);
            }
        });
    }

    /**
     * authId is the record id already converted to a string by the caller.
     */
    public void grantCancel(String authId) {
        final Observable call = getApiService().grantCancel(authId);
        repositoryProvider.rxSubscribe(call, new BaseCallback<Boolean>() {
            @Override
            public void onFail(String err, int errCode) {
                ToastUtils.showToast(err);
            }

            @Override
            public void onSuccess(Boolean value) {
                // Posts true whatever Boolean the server returned.
                grantCancelData.postValue(true);
            }
        });
    }

    public void getGrantNameList() {
        // Asks for statement names of type "GRANT_AGREEMENT".
        final Observable call = getApiService().getStatementName(new String[]{"GRANT_AGREEMENT"});
        repositoryProvider.rxSubscribe(call, new BaseCallback<ArrayList<StatementNameRes>>() {
            @Override
            public void onFail(String err, int errCode) {
                ToastUtils.showToast(err);
            }

            @Override
            public void onSuccess(ArrayList<StatementNameRes> value) {
                // Only the first entry is used. A null or empty list posts nothing, so the entry
                // screen never shows its agreement row.
                if (value != null && value.size()>0) {
                    grantAgreementData.postValue(value.get(0));
                }
            }
        });
    }
}
