/*
 * Wraps the cloud-phone template (snapshot) and clone endpoints of ClientApi for the UI, along
 * with the agreement-text lookups. Each public method builds its arguments, either as plain query
 * values or as a JSON body made from a HashMap by RequestBodies. It gets an Observable from
 * getApiService() and hands it to model.rxSubscribe with a BaseCallback. On success the payload
 * goes to the LiveData field that matches the method. On failure the server message is shown as a
 * toast and nothing is posted, so observers only ever see successes. Values are sent with
 * postValue, so a callback may arrive on any thread. The agreement lookups are meant to be
 * chained: the id that getGrantNameList delivers feeds getStatementContent.
 */
package com.smart.oem.client.clone;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.smart.oem.basemodule.base.BaseResponse;
import com.smart.oem.basemodule.base.BaseViewModel;
import com.smart.oem.client.bean.DeviceCloneHistoryListBean;
import com.smart.oem.client.bean.StatementNameRes;
import com.smart.oem.client.bean.StatementRes;
import com.smart.oem.client.bean.TemplateListBean;
import com.smart.oem.client.net.BaseCallback;
import com.smart.oem.client.net.ClientApi;
import com.smart.oem.client.net.RequestBodies;

import base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;

import app.data.RepositoryProvider;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import util.ToastUtils;

/**
 * 设备快照ViewModel
 */
public class DeviceCloneViewModel extends BaseViewModel {
    // 模板操作结果
    public MutableLiveData<String> templateOperationResult = new MutableLiveData<>();
    // 模板列表
    public MutableLiveData<TemplateListBean> getTemplateListResult = new MutableLiveData<>();
    /**
     * These four fields carry the Boolean the server returns, unchanged, so an observer can
     * receive false and has to check the value itself.
     */
    public MutableLiveData<Boolean> templateRenameResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> templateRenewResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> templateDeleteResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> templateRetryResult = new MutableLiveData<>();

    /**
     * Filled by cloneHistory with one page of history, as the server returns it.
     */
    public MutableLiveData<DeviceCloneHistoryListBean> cloneHistoryResult = new MutableLiveData<>();
    /**
     * Carries the raw string that cloneCreate's response returns.
     */
    public MutableLiveData<String> cloneCreateResult = new MutableLiveData<>();
    /**
     * Holds only the first entry of the list returned by getGrantNameList.
     */
    public MutableLiveData<StatementNameRes> grantAgreementData = new MutableLiveData<>();
    public MutableLiveData<StatementRes> statementResData = new MutableLiveData<>();
    /**
     * Unlike the other Boolean results, templateReload posts only a true response here.
     */
    public MutableLiveData<Boolean> templateReloadResult = new MutableLiveData<>();

    public DeviceCloneViewModel(BaseApplication application, RepositoryProvider provider) {
        super(application, provider);
    }


    /**
     * Looks up agreement names for the given group keys, so that a caller can then fetch the
     * agreement's content.
     */
    public void getGrantNameList(String[] groups) {
        Observable<BaseResponse<ArrayList<StatementNameRes>>> getGrantAgree = getApiService().getStatementName(groups);
        model.rxSubscribe(getGrantAgree, new BaseCallback<ArrayList<StatementNameRes>>() {
            @Override
            public void onSuccess(ArrayList<StatementNameRes> data) {
                // A null or empty list posts nothing and shows no toast, so an observer simply
                // never fires. When there are several entries, only the first is kept.
                if (data != null && data.size() > 0) {
                    grantAgreementData.postValue(data.get(0));
                }
            }

            @Override
            public void onFail(String message, int errorCode) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * 获取协议内容
     */
    public void getStatementContent(String agreementID, String statementCompany, String statementName) {
        // A null or empty company is turned into an empty string, so the API call never receives
        // null for this argument. The agreement id and statement name are passed on as given.
        statementCompany = TextUtils.isEmpty(statementCompany) ? "" : statementCompany;
        Observable<BaseResponse<StatementRes>> getGrantAgree = getApiService().getStatementContent(agreementID, statementCompany, statementName);
        model.rxSubscribe(getGrantAgree, new BaseCallback<StatementRes>() {
            @Override
            public void onSuccess(StatementRes data) {
                statementResData.postValue(data);
            }

            @Override
            public void onFail(String message, int errorCode) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * 创建快照
     *
     * @param userPhoneId     云机ID
     * @param templateName    模板名称
     * @param templateOperate 模板操作类型
     */
    public void templateCreate(long userPhoneId, String templateName, String templateOperate) {
        // The map keys become the JSON field names of the request. Renaming a key changes what the
        // server receives.
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("userPhoneId", userPhoneId);
        params.put("templateName", templateName);
        params.put("templateOperateType", templateOperate);
        // 创建一个 RequestBody 实例来包装你的参数
        RequestBody body = RequestBodies.getJsonRequestBodyByMap(params);

        Observable<BaseResponse<String>> templateCreate = getApiService().templateOperation(body);
        model.rxSubscribe(templateCreate, new BaseCallback<String>() {

            @Override
            public void onSuccess(String data) {
                // The operation type the caller passed in is posted, not the server's string.
                // Observers therefore learn which operation finished, and the response data itself
                // is dropped.
                templateOperationResult.postValue(templateOperate);
            }

            @Override
            public void onFail(String message, int errorCode) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * 获取模板列表
     *
     * @param page     页码
     * @param pageSize 每页数量
     */
    public void getTemplateList(int page, int pageSize) {
        // The page and page size go to the API unchanged. The result replaces whatever value the
        // LiveData held before, so pages are not merged here.
        Observable<BaseResponse<TemplateListBean>> getTemplateList = getApiService().getTemplateList(page, pageSize);
        model.rxSubscribe(getTemplateList, new BaseCallback<TemplateListBean>() {

            @Override
            public void onSuccess(TemplateListBean data) {
                getTemplateListResult.postValue(data);
            }

            @Override
            public void onFail(String message, int errorCode) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * 获取模板重命名
     *
     * @param templateId   模板ID
     * @param templateName 模板名称
     */
    public void templateRename(int templateId, String templateName) {
        HashMap<String, Object> params = new HashMap<>(2);
        // The template is identified by the key "id", the same key used by renew, delete, retry
        // and reload.
        params.put("id", templateId);
        params.put("templateName", templateName);
        RequestBody body = RequestBodies.getJsonRequestBodyByMap(params);
        Observable<BaseResponse<Boolean>> templateRename = getApiService().templateRename(body);
        model.rxSubscribe(templateRename, new BaseCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean data) {
                templateRenameResult.postValue(data);
            }

            @Override
            public void onFail(String message, int errorCode) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * 模板续费
     */
    public void templateRenew(int useId) {
        HashMap<String, Object> params = new HashMap<>(1);
        // The argument is sent as "id", in the same body shape that templateDelete, templateRetry
        // and templateReload use.
        params.put("id", useId);
        RequestBody body = RequestBodies.getJsonRequestBodyByMap(params);
        Observable<BaseResponse<Boolean>> templateRenew = getApiService().templateRenew(body);
        model.rxSubscribe(templateRenew, new BaseCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean data) {
                templateRenewResult.postValue(data);
            }

            @Override
            public void onFail(String message, int errorCode) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * 删除模板
     *
     * @param useId 模板ID
     */
    public void templateDelete(int useId) {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("id", useId);
        RequestBody body = RequestBodies.getJsonRequestBodyByMap(params);
        Observable<BaseResponse<Boolean>> templateDelete = getApiService().templateDelete(body);
        model.rxSubscribe(templateDelete, new BaseCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean data) {
                templateDeleteResult.postValue(data);
            }

            @Override
            public void onFail(String message, int errorCode) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * 失败重试
     *
     * @param useId 模板ID
     */
    public void templateRetry(int useId) {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("id", useId);
        RequestBody body = RequestBodies.getJsonRequestBodyByMap(params);
        // This request goes to the templateRetry endpoint, and its result is posted to
        // templateRetryResult.
        Observable<BaseResponse<Boolean>> templateDelete = getApiService().templateRetry(body);
        model.rxSubscribe(templateDelete, new BaseCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean data) {
                templateRetryResult.postValue(data);
            }

            @Override
            public void onFail(String message, int errorCode) {
                ToastUtils.showToast(message);
            }
        });
    }

    //模板刷新

    public void templateReload(int id) {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("id", id);
        RequestBody body = RequestBodies.getJsonRequestBodyByMap(params);
        Observable<BaseResponse<Boolean>> templateDelete = getApiService().reloadTemplate(body);
        model.rxSubscribe(templateDelete, new BaseCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean data) {
                // Only a true response is posted. A false response posts nothing and shows no
                // toast, so to an observer it looks the same as a request still in flight.
                if (data)
                    templateReloadResult.postValue(data);
            }

            @Override
            public void onFail(String message, int errorCode) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * 快照历史列表
     *
     * @param pageNum  页码
     * @param pageSize 每页数量
     */
    public void cloneHistory(int pageNum, int pageSize) {
        // Same paging contract as getTemplateList: each call replaces the posted value with a
        // single page.
        Observable<BaseResponse<DeviceCloneHistoryListBean>> getCloneHistory = getApiService().cloneHistory(pageNum, pageSize);
        model.rxSubscribe(getCloneHistory, new BaseCallback<DeviceCloneHistoryListBean>() {

            @Override
            public void onSuccess(DeviceCloneHistoryListBean data) {
                cloneHistoryResult.postValue(data);
            }

            @Override
            public void onFail(String message, int errorCode) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * 创建克隆
     *
     * @param snapshotId   快照ID
     * @param userPhoneIds 云机ID列表
     */
    public void cloneCreate(int snapshotId, ArrayList<Long> userPhoneIds) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("snapshotId", snapshotId);
        // The list object is put into the map as it is, next to the snapshot id, and the JSON
        // helper turns both into the request body.
        params.put("userPhoneIds", userPhoneIds);
        // 创建一个 RequestBody 实例来包装你的参数
        RequestBody body = RequestBodies.getJsonRequestBodyByMap(params);

        Observable<BaseResponse<String>> cloneCreate = getApiService().cloneCreate(body);
        model.rxSubscribe(cloneCreate, new BaseCallback<String>() {

            @Override
            public void onSuccess(String data) {
                cloneCreateResult.postValue(data);
            }

            @Override
            public void onFail(String message, int errorCode) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Every request in this class gets its ClientApi through this override, from the model's
     * service lookup.
     */
    @Override
    public ClientApi getApiService() {
        return model.getService(ClientApi.class);
    }
}
