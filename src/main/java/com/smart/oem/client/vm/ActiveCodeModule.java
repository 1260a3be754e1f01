package com.smart.oem.client.vm;

import androidx.lifecycle.MutableLiveData;

import com.smart.oem.basemodule.base.BaseViewModel;
import com.smart.oem.client.bean.ActivateCodeHistoryBean;
import com.smart.oem.client.bean.ActivateCodeResultBean;
import com.smart.oem.client.bean.ActivationCodeAndPhoneBean;
import com.smart.oem.client.bean.ActivationCodeRenewRequestBean;
import com.smart.oem.client.bean.ActivationCodeRenewResultBean;
import com.smart.oem.client.bean.OrderBean;
import com.smart.oem.client.bean.SpuDetailBean;
import com.smart.oem.client.net.BaseCallback;
import com.smart.oem.client.net.ClientApi;
import com.smart.oem.client.net.RequestBodies;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.data.RepositoryProvider;
import base.BaseApplication;
import okhttp3.RequestBody;
import util.ToastUtils;

/**
 * 激活码相关业务处理类: redeeming codes for new devices, renewing devices with codes, the
 * history, and ordering a device with a code (after looking up the code's package or the devices
 * it can renew). Results are posted to the LiveData below; null means the request failed.
 */
public class ActiveCodeModule extends BaseViewModel {

    public MutableLiveData<ActivateCodeHistoryBean> activateCodeHistoryLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<ActivateCodeResultBean>> activateCodeResultLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<ActivationCodeRenewResultBean>> activationCodeRenewResultLiveData = new MutableLiveData<>();
    public MutableLiveData<OrderBean> orderBeanData = new MutableLiveData<>();
    public MutableLiveData<SpuDetailBean> codeGoodsData = new MutableLiveData<>();
    public MutableLiveData<ActivationCodeAndPhoneBean> codePhonesData = new MutableLiveData<>();

    public ActiveCodeModule(BaseApplication application, RepositoryProvider repositoryProvider) {
        super(application, repositoryProvider);
    }

    @Override
    public ClientApi getApiService() {
        return repositoryProvider.getService(ClientApi.class);
    }

    /**
     * 激活码使用记录
     */
    public void getActivateCodeHistory(int page, int size) {
        repositoryProvider.rxSubscribe(getApiService().getActivateCodeHistory(page, size), new BaseCallback<ActivateCodeHistoryBean>() {
            @Override
            public void onSuccess(ActivateCodeHistoryBean value) {
                activateCodeHistoryLiveData.postValue(value);
            }

            @Override
            public void onFail(String err, int errCode) {
                ToastUtils.showToast(err);
                activateCodeHistoryLiveData.postValue(null);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                activateCodeHistoryLiveData.postValue(null);
            }
        });
    }

    /**
     * 激活码激活新设备; every code gets its own result.
     */
    public void addNewActivateCode(String[] codes) {
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("activationCodes", codes);
        RequestBody body = RequestBodies.getJsonRequestBodyByMap(map);
        repositoryProvider.rxSubscribe(getApiService().addNewActivateCode(body), new BaseCallback<ArrayList<ActivateCodeResultBean>>() {
            @Override
            public void onSuccess(ArrayList<ActivateCodeResultBean> value) {
                activateCodeResultLiveData.postValue(value);
            }

            @Override
            public void onFail(String err, int errCode) {
                ToastUtils.showToast(err);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                activateCodeResultLiveData.postValue(null);
            }
        });
    }

    /**
     * 激活码续费: each code renews the device it is paired with.
     */
    public void activationCodeRenew(List<ActivationCodeRenewRequestBean> list) {
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("items", list);
        RequestBody body = RequestBodies.getJsonRequestBodyByMap(map);
        repositoryProvider.rxSubscribe(getApiService().activationCodeRenew(body), new BaseCallback<ArrayList<ActivationCodeRenewResultBean>>() {
            @Override
            public void onSuccess(ArrayList<ActivationCodeRenewResultBean> value) {
                activationCodeRenewResultLiveData.postValue(value);
            }

            @Override
            public void onFail(String err, int errCode) {
                ToastUtils.showToast(err);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                activationCodeRenewResultLiveData.postValue(null);
            }
        });
    }

    /**
     * 激活码兑换: the package the code buys, with the code's SKU. A refused code shows the
     * server's message.
     */
    public void activationCodeBuy(String code) {
        repositoryProvider.rxSubscribe(getApiService().activationCodeBuy(code), new BaseCallback<SpuDetailBean>() {
            @Override
            public void onSuccess(SpuDetailBean value) {
                codeGoodsData.postValue(value);
            }

            @Override
            public void onFail(String err, int errCode) {
                ToastUtils.showToast(err);
            }
        });
    }

    /**
     * 查询激活码关联的云机: the devices the code can renew.
     */
    public void getActivateCodeAndPhone(String code) {
        repositoryProvider.rxSubscribe(getApiService().getActivateCodeAndPhone(code), new BaseCallback<ActivationCodeAndPhoneBean>() {
            @Override
            public void onSuccess(ActivationCodeAndPhoneBean value) {
                codePhonesData.postValue(value);
            }

            @Override
            public void onFail(String err, int errCode) {
                ToastUtils.showToast(err);
            }
        });
    }

    /**
     * 激活码下单
     *
     * @param type        0 买新设备, 1 续费
     * @param userPhoneId the device to renew; 0 for a new device
     */
    public void activationSubmit(int type, String code, long userPhoneId) {
        RequestBody body = RequestBodies.activationSubmit(type, code, userPhoneId);
        repositoryProvider.rxSubscribe(getApiService().activationSubmit(body), new BaseCallback<OrderBean>() {
            @Override
            public void onSuccess(OrderBean value) {
                orderBeanData.postValue(value);
            }

            @Override
            public void onFail(String err, int errCode) {
                ToastUtils.showToast(err);
                orderBeanData.postValue(null);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                orderBeanData.postValue(null);
            }
        });
    }
}
