/*
 * Wraps the device-group and cloud-phone endpoints of ClientApi for the UI, one public method per
 * request. Each method builds a request body where needed, passes the call to model.rxSubscribe,
 * and handles the result in a BaseCallback. On failure, every callback shows the server message as
 * a toast. On success, most callbacks publish to one of the LiveData fields that screens observe,
 * while reset and reboot only show a toast. The group list is also pushed into the
 * GroupDataManager singleton, so other code can read it without observing this model.
 */
package com.smart.oem.client.group;

import androidx.lifecycle.MutableLiveData;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.base.BaseViewModel;
import com.smart.oem.client.bean.GroupListBean;
import com.smart.oem.client.bean.RenameVO;
import com.smart.oem.client.net.BaseCallback;
import com.smart.oem.client.net.ClientApi;
import com.smart.oem.client.net.RequestBodies;

import base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;

import manager.GroupDataManager;

import app.data.RepositoryProvider;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import util.ToastUtils;

public class GroupViewModule extends BaseViewModel {

    /**
     * Holds the list built in getDeviceGroupSimpleList, whose first entry is always the id -1
     * placeholder.
     */
    public MutableLiveData<ArrayList<GroupListBean.ListBean>> groupListData = new MutableLiveData<>();

    /**
     * Each of these flags is only ever posted true, on success of its matching call, so observers
     * react to the event rather than to its value.
     */
    public MutableLiveData<Boolean> createData = new MutableLiveData<>();
    public MutableLiveData<Boolean> deleteData = new MutableLiveData<>();
    public MutableLiveData<Boolean> updateData = new MutableLiveData<>();
    public MutableLiveData<Boolean> setGroupData = new MutableLiveData<>();
    /**
     * Unlike the other flags, this carries the server's Boolean answer, or false when the call
     * fails, so an observer hears back either way.
     */
    public MutableLiveData<Boolean> deviceTransferPreviewBeanLiveData = new MutableLiveData<>();
    /**
     * Posted only when the rename call returns true, so the screen can update the names of exactly
     * the phones that were renamed.
     */
    public MutableLiveData<RenameVO> renameResult = new MutableLiveData<>();


    public GroupViewModule(BaseApplication application, RepositoryProvider repositoryProvider) {
        super(application, repositoryProvider);
    }

    @Override
    public ClientApi getApiService() {
        // The ClientApi instance is looked up from the model on each call instead of being cached
        // in a field.
        return model.getService(ClientApi.class);
    }

    public void getDeviceGroupCreate(long id, String name) {
        RequestBody requestBody = RequestBodies.getDeviceGroupCreate(id, name);
        Observable apiCall = getApiService().getDeviceGroupCreate(requestBody);
        // The result is only delivered through createData, so callers must observe that field to
        // learn that the group exists.
        model.rxSubscribe(apiCall, new BaseCallback<Object>() {
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(Object data) {
                createData.postValue(true);
            }
        });
    }


    public void getDeviceGroupUpdate(long id, String name) {
        // The update body is built with the same helper as create, with the group id.
        RequestBody requestBody = RequestBodies.getDeviceGroupCreate(id, name);
        Observable apiCall = getApiService().getDeviceGroupUpdate(requestBody);
        model.rxSubscribe(apiCall, new BaseCallback<Object>() {
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(Object data) {
                ToastUtils.showToast(getApplication().getString(R.string.do_work_suc));
                updateData.postValue(true);
            }
        });
    }


    public void getDeviceGroupDelete(long id) {
        // The id travels as a call argument rather than in a JSON body, unlike create and update.
        Observable apiCall = getApiService().getDeviceGroupDelete(id);
        model.rxSubscribe(apiCall, new BaseCallback<Object>() {
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(Object data) {
                ToastUtils.showToast(getApplication().getString(R.string.do_work_suc));
                deleteData.postValue(true);
            }
        });
    }

    /**
     * 获取分组列表,首位插入 id 为 -1 的占位项
     */
    public void getDeviceGroupSimpleList() {
        Observable apiCall = getApiService().getDeviceGroupSimpleList();
        model.rxSubscribe(apiCall, new BaseCallback<ArrayList<GroupListBean.ListBean>>() {
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(ArrayList<GroupListBean.ListBean> data) {
                // A new list is built instead of changing the server's list. For example, three
                // groups from the server give four entries, with the placeholder at index 0.
                ArrayList<GroupListBean.ListBean> list = new ArrayList<>();
                GroupListBean.ListBean bean = new GroupListBean.ListBean();
                bean.setId(-1);
                list.add(bean);
                list.addAll(data);
                // The same list instance goes to both the singleton and the LiveData, so a change
                // made through either one is seen by both.
                GroupDataManager.getInstance().setGroupList(list);
                // setValue, unlike the postValue used by the other callbacks, must be called on
                // the main thread under the LiveData rules.
                groupListData.setValue(list);
            }
        });
    }

    public void setPhoneSetGroup(long[] userPhoneIds, int groupId) {
        RequestBody requestBody = RequestBodies.setPhoneSetGroup(userPhoneIds, groupId);
        Observable apiCall = getApiService().setPhoneSetGroup(requestBody);
        model.rxSubscribe(apiCall, new BaseCallback<Object>() {
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(Object data) {
                ToastUtils.showToast(getApplication().getString(R.string.do_work_suc));
                setGroupData.postValue(true);
            }
        });


    }

    public void deviceTransferCheck(ArrayList<Long> selectIds) {
        // The map becomes the JSON object {"userPhoneIds": [...]} and has one key, so its initial
        // capacity is 1.
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("userPhoneIds", selectIds);
        RequestBody jsonRequestBodyByMap = RequestBodies.getJsonRequestBodyByMap(map);

        Observable apiCall = getApiService().deviceTransferCheck(jsonRequestBodyByMap);
        model.rxSubscribe(apiCall, new BaseCallback<Boolean>() {
            @Override
            public void onFail(String msg, int code) {
                deviceTransferPreviewBeanLiveData.postValue(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(Boolean data) {
                deviceTransferPreviewBeanLiveData.postValue(data);
            }
        });

    }

    public void phoneResetOem(Long[] selectIds) {
        // Reset and reboot publish no LiveData, so a screen learns of the outcome only through the
        // toast.
        Observable apiCall = getApiService().phoneResetOem(selectIds);
        model.rxSubscribe(apiCall, new BaseCallback<Boolean>() {
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(Boolean data) {
                ToastUtils.showToast(BaseApplication.getApplication().getString(R.string.do_work_suc));
            }
        });

    }

    public void phoneRebootOem(Long[] selectIds) {
        Observable apiCall = getApiService().phoneRebootOem(selectIds);
        model.rxSubscribe(apiCall, new BaseCallback<Boolean>() {
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(Boolean data) {
                ToastUtils.showToast("云手机即将进行重启");
            }
        });
    }

    public void renamePhone(Long[]ids,String name){
        // The body carries the same name for every id in the array, so a batch rename gives all
        // the selected phones one identical name.
        HashMap<String, Object> map = new HashMap<>(2);
        map.put("userPhoneIds", ids);
        map.put("phoneName", name);
        RequestBody jsonRequestBodyByMap = RequestBodies.getJsonRequestBodyByMap(map);

        Observable apiCall = getApiService().renamePhone(jsonRequestBodyByMap);
        model.rxSubscribe(apiCall, new BaseCallback<Boolean>() {
            @Override
            public void onFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(Boolean data) {
                // A false result leaves renameResult unchanged and shows no toast, so the UI gets
                // no signal in that case.
                if (data){
                    RenameVO vo=new RenameVO();
                    vo.setUserPhoneIds(ids);
                    vo.setName(name);
                    renameResult.postValue(vo);
                }
            }
        });
    }

}
