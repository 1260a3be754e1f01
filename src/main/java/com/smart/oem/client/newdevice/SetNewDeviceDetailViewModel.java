package com.smart.oem.client.newdevice;

import androidx.databinding.ObservableField;

import com.smart.oem.basemodule.base.BaseViewModel;
import com.smart.oem.client.bean.SetNewDeviceDetailBean;
import com.smart.oem.client.net.BaseCallback;
import com.smart.oem.client.net.ClientApi;

import app.data.RepositoryProvider;
import base.BaseApplication;
import util.ToastUtils;

/**
 * 一键新机记录详情: the device parameters a log entry set, bound to dialog_set_new_device_detail.
 */
public class SetNewDeviceDetailViewModel extends BaseViewModel {
    public final ObservableField<String> phoneNum = new ObservableField<>();
    public final ObservableField<String> brand = new ObservableField<>();
    public final ObservableField<String> model = new ObservableField<>();
    public final ObservableField<String> imei = new ObservableField<>();
    public final ObservableField<String> androidId = new ObservableField<>();
    public final ObservableField<String> wifiMac = new ObservableField<>();
    public final ObservableField<String> serialNo = new ObservableField<>();

    public SetNewDeviceDetailViewModel(BaseApplication application, RepositoryProvider repositoryProvider) {
        super(application, repositoryProvider);
    }

    @Override
    public ClientApi getApiService() {
        return repositoryProvider.getService(ClientApi.class);
    }

    /**
     * Shows the entry's phone at once, then its parameters once get-mock-params ("LOG": the id is
     * the log entry's) answers.
     */
    public void load(SetNewDeviceDetailBean detail) {
        phoneNum.set("云手机编号  " + detail.getPhoneNo());
        repositoryProvider.rxSubscribe(getApiService().getMockParams("LOG", detail.getId(), ""), new BaseCallback<SetNewDeviceDetailBean>() {
            @Override
            public void onSuccess(SetNewDeviceDetailBean value) {
                if (value == null) return;
                brand.set("品牌  " + value.getBrand());
                model.set("型号  " + value.getModel());
                imei.set("IMEI  " + value.getImei());
                androidId.set("Android ID  " + value.getAndroidId());
                wifiMac.set("MAC  " + value.getWifiMac());
                serialNo.set("序列号  " + value.getSerialNo());
            }

            @Override
            public void onFail(String err, int errCode) {
                ToastUtils.showToast(err);
            }
        });
    }
}
