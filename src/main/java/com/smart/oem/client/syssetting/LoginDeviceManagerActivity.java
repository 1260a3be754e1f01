/*
 * Shows the account's login devices in a list. The device whose IMEI equals
 * ToastUtils.getAndroidUid() moves to the top and is marked as current instead of getting a delete
 * button. initData builds the list, adapter and empty view, then asks LoginViewModule for the
 * devices; loginDeviceListData passes them to showDevices, which refills deviceList and notifies
 * the adapter. Tapping delete on another row opens a confirmation dialog whose confirm action
 * calls deleteLoginDevice with the row's id, and the loginDeviceDeleteData result starts a fresh
 * load.
 */
package com.smart.oem.client.syssetting;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.LoginDeviceManagerBinding;

import util.ToastUtils;

import base.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.TwoButtonAlertDialog;
import com.smart.oem.client.bean.LoginDeviceBean;
import com.smart.oem.client.vm.LoginViewModule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class LoginDeviceManagerActivity extends BaseActivity<LoginDeviceManagerBinding, LoginViewModule> {
    public BaseQuickAdapter<LoginDeviceBean,BaseViewHolder> deviceAdapter;
    public ArrayList<LoginDeviceBean> deviceList;
    public SimpleDateFormat dateFormat;
    @Override
    public int getLayoutId() {
        return R.layout.activity_logindevice_manager;
    }


    @Override
    public void initData() {
        super.initData();
        binding.layoutTitle.tvTitle.setText(getString(R.string.system_setting_login_manager));
        binding.layoutTitle.imageBack.setOnClickListener(this::onBackClicked);
        // deviceList has to exist before the adapter is built from it. showDevices later clears
        // and refills this same list instead of replacing it.
        deviceList = new ArrayList<>();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        deviceAdapter = new BaseQuickAdapter<LoginDeviceBean, BaseViewHolder>(R.layout.adapter_device_login_item, deviceList) {

            @Override
            public void convert(BaseViewHolder holder, LoginDeviceBean bean) {
                holder.<TextView>getView(R.id.name_tv).setText(bean.getName());
                holder.<TextView>getView(R.id.date_tv).setText(dateFormat.format(bean.getLoginTime()) +" "+bean.getLoginTypeName());
                View deleteView = holder.getView(R.id.device_delete_iv);
                View curDeviceView = holder.getView(R.id.cur_device_tv);
                // Both the delete icon and the current-device label are set on every bind because
                // rows are recycled. An empty or null IMEI never counts as the current device.
                if (!TextUtils.isEmpty(bean.getImei()) && bean.getImei().equals(ToastUtils.getAndroidUid())){
                    deleteView.setVisibility(View.GONE);
                    curDeviceView.setVisibility(View.VISIBLE);
                }else {
                    deleteView.setVisibility(View.VISIBLE);
                    curDeviceView.setVisibility(View.GONE);
                }
                // The listener is set again on each bind so that it captures the bean this row now
                // shows, not one from an earlier binding.
                deleteView.setOnClickListener(v-> showDeleteDialog(bean,v));
            }

            private void showDeleteDialog(LoginDeviceBean bean,View v) {
                TwoButtonAlertDialog.showDialog(LoginDeviceManagerActivity.this,
                        getString(R.string.system_setting_login_manager_delete),
                        getString(R.string.system_setting_login_manager_delete_tip),
                        ()-> deleteDevice(bean));
            }

            private void deleteDevice(LoginDeviceBean bean) {
                viewModel.deleteLoginDevice(bean.getId());
            }
        };
        binding.dataRv.setAdapter(deviceAdapter);
        binding.dataRv.setLayoutManager(new LinearLayoutManager(this));
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_spu_empty, null, false);
        TextView emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("重新登录后将会记录您的登录设备");
        deviceAdapter.setEmptyView(emptyView);
        viewModel.loginDeviceList();
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.loginDeviceListData.observe(this, this::showDevices);
        viewModel.loginDeviceDeleteData.observe(this, this::onDeviceDeleted);
    }

    private void showDevices(ArrayList<LoginDeviceBean> devices) {
        deviceList.clear();
        // A null list from the view model leaves deviceList empty, so the empty view set in
        // initData is shown.
        if (devices != null){
            // The current device is listed first
            for (int i = 0;i <devices.size();i++){
                // Each match is inserted at index 0 and every other entry is appended. For [A, B,
                // C] with B current, the list becomes [B, A, C]; if two entries matched, the later
                // one would end up first.
                if (ToastUtils.getAndroidUid().equals(devices.get(i).getImei())){
                    deviceList.add(0,devices.get(i));
                }else {
                    deviceList.add(devices.get(i));
                }

            }
        }
        deviceAdapter.notifyDataSetChanged();
    }

    /**
     * Called when loginDeviceDeleteData emits; it reloads through the view model so that
     * showDevices redraws the list.
     */
    private void onDeviceDeleted(Boolean success) {
        //刷新数据
        viewModel.loginDeviceList();
    }
}
