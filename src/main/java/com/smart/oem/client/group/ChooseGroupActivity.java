/*
 * Lets the user move the devices whose id strings arrive in the intent extra "list" into one
 * existing group. initData looks up each device's user phone id through DeviceManager. It copies
 * the cached groups from GroupDataManager without negative ids and binds them to a list whose
 * check boxes act as a single choice written to selectedGroupId. Confirm sends the phone ids and
 * the chosen id to the view model. When setGroupData reports true, the local group cache is
 * updated device by device and the screen finishes with a result code. Destroying the screen
 * resets GroupDataManager's choose status.
 */
package com.smart.oem.client.group;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.client.bean.GroupListBean;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.manager.DeviceManager;

import java.util.ArrayList;

import base.BaseActivity;
import app.databinding.GroupSettingBinding;
import manager.GroupDataManager;

public class ChooseGroupActivity extends BaseActivity<GroupSettingBinding, GroupViewModule> {

    /**
     * Check box of the row picked last, kept so the next pick can uncheck it; it stays null until
     * the first pick.
     */
    public AppCompatCheckBox selectAllCheckBox;
    public BaseQuickAdapter<GroupListBean.ListBean, BaseViewHolder> adapter;
    public ArrayList<GroupListBean.ListBean> groupList;

    /**
     * -1 means no group is picked yet; every group that can be chosen here has an id of 0 or more.
     */
    public int selectedGroupId = -1;
    /**
     * Indexed like deviceIds; a slot whose device is missing from DeviceManager keeps the array
     * default of 0.
     */
    public long[] userPhoneIds;

    public ArrayList<String> deviceIds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_setting;
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTitle.tvTitle.setText(getString(R.string.index_group_choose));
        binding.layoutTitle.imageBack.setOnClickListener(this::onBackClick);
        binding.tvNewGroup.setVisibility(View.GONE);
        deviceIds = (ArrayList<String>) getIntent().getSerializableExtra("list");

        if (deviceIds != null) {
            userPhoneIds = new long[deviceIds.size()];
            // Shows the number of devices being moved, e.g. three ids in the extra give "3".
            binding.groupChooseTv.setText(deviceIds.size() + "");
            for (int i = 0; i < deviceIds.size(); i++) {
                String deviceId = deviceIds.get(i);
                InstancePhoneRes.InstancePhone deviceInstanceBy = DeviceManager.getInstance().
                        getDeviceInstanceBy(deviceId);
                if (deviceInstanceBy != null) {
                    userPhoneIds[i] = deviceInstanceBy.getUserPhoneId();
                } else {
                    Log.e("ChooseGroupActivity", "initData: deviceInstanceBy is null~~~~~~~~");
                }
            }
        }

        // Confirm starts enabled; only updateConfirmState changes it, and it runs only after a
        // pick.
        binding.activityChooseGroupTv.setEnabled(true);
        binding.activityChooseGroupTv.setText(getString(R.string.confirm));

        groupList = new ArrayList<>();
        for (GroupListBean.ListBean listBean : GroupDataManager.getInstance().getGroupList()) {
            // Negative ids are skipped, so the list holds only groups the devices can actually be
            // moved into.
            if (listBean.getId() < 0){
                continue;
            }
            groupList.add(listBean);
        }

        adapter = new BaseQuickAdapter<GroupListBean.ListBean, BaseViewHolder>(
                R.layout.adapter_item_group_device, groupList) {

            @Override
            public void convert(@NonNull BaseViewHolder viewHolder, GroupListBean.ListBean item) {

                viewHolder.getView(R.id.upper_llyt);
                ImageView moreIv = viewHolder.getView(R.id.more_iv);
                LinearLayout adapterDevicePlaneLinear = viewHolder.getView(R.id.adapter_device_plane_llyt);
                TextView adapterGroupNameTv = viewHolder.getView(R.id.adapter_group_name_tv);
                View adapterGroupEditIv = viewHolder.getView(R.id.adapter_modify_iv);
                TextView groupDeviceNumTv = viewHolder.getView(R.id.group_device_num_tv);
                View groupDeleteIv = viewHolder.getView(R.id.group_delete_iv);
                AppCompatCheckBox selectAllGroupBox = viewHolder.getView(R.id.activity_selectall_cb);

                adapterDevicePlaneLinear.removeAllViews();

                int totalNum = 0;

                if ((item).getId() < 0){
                    adapterGroupNameTv.setText("全部");
                    totalNum = DeviceManager.getInstance().getListByGroup
                            ().size();
                }else {
                    adapterGroupNameTv.setText(item.getGroupName());
                    ArrayList<InstancePhoneRes.InstancePhone> instancePhones = (item).getInstancePhones();
                    totalNum = instancePhones == null ? 0 : instancePhones.size();
                }

                groupDeviceNumTv.setText("共" + totalNum + "台");

                // 编辑和删除按钮这里全部隐藏
                moreIv.setVisibility(View.INVISIBLE);
                groupDeleteIv.setVisibility(View.GONE);
                adapterGroupEditIv.setVisibility(View.GONE);
                adapterDevicePlaneLinear.setVisibility(View.GONE);

                // Set on every bind, so a recycled row is checked only when it holds the chosen
                // group id.
                selectAllGroupBox.setChecked(selectedGroupId == item.getId());

                selectAllGroupBox.setOnClickListener(view -> onSelectCheckBox(selectAllGroupBox, item, view));
            }

            // Unchecks the box remembered from the previous pick before checking this one, which
            // keeps at most one visible row checked; selectedGroupId then drives later binds and
            // the confirm button.
            private void onSelectCheckBox(AppCompatCheckBox selectAllGroupBox, GroupListBean.ListBean item, View view) {
                if (selectAllCheckBox != null) {
                    selectAllCheckBox.setChecked(false);
                }
                selectAllGroupBox.setChecked(true);
                selectedGroupId = item.getId();
                selectAllCheckBox = selectAllGroupBox;

                updateConfirmState();
            }
        };

        binding.groupDataRv.setAdapter(adapter);
        binding.groupDataRv.setLayoutManager(new LinearLayoutManager(this));

        binding.activityChooseGroupTv.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Enabled when the picked id is 0 or more, disabled when it is still -1.
     */
    public final void updateConfirmState() {
        if (selectedGroupId >= 0) {
            binding.activityChooseGroupTv.setEnabled(true);
        }  else {
            binding.activityChooseGroupTv.setEnabled(false);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.setGroupData.observe(this, this::onSetGroupDataChanged);
    }

    private void onConfirmClick(View view) {
        // Nothing is sent until a group has been picked.
        if (selectedGroupId >= 0) {
            viewModel.setPhoneSetGroup(userPhoneIds, selectedGroupId);
        }
    }

    /**
     * Runs once the server accepts the move. Each device is taken out of its old group in the
     * local cache, given the new id and added again, so cached counts match without a reload. A
     * device missing from the cache is skipped, as in initData.
     */
    private void onSetGroupDataChanged(Boolean aBoolean) {
        if (aBoolean) {
            for (int i = 0; i < deviceIds.size(); i++) {
                String deviceId = deviceIds.get(i);

                InstancePhoneRes.InstancePhone deviceInstanceBy = DeviceManager.getInstance().getDeviceInstanceBy(deviceId);
                if (deviceInstanceBy == null) {
                    continue;
                }
                // Removal must use the device's old group id, so it has to run before setGroupId
                // overwrites it on the next line.
                GroupDataManager.getInstance().clearDeviceByGroupId(deviceInstanceBy.getGroupId(), deviceInstanceBy);
                deviceInstanceBy.setGroupId(selectedGroupId);
                GroupDataManager.getInstance().addGroupDevice(deviceInstanceBy);
            }
            setResult(303);
            finish();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GroupDataManager.getInstance().clearChooseStatus();
    }
}
