package com.smart.oem.client.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.client.bean.GradePhone;
import com.smart.oem.client.bean.SpuDetailBean;
import com.smart.oem.client.bean.SpuDetailBean.PropertiesBean.PropertyValuesBean;
import com.smart.oem.client.order.buy.BuyDeviceActivity;
import com.smart.oem.client.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import app.databinding.UpgradeChooseDeviceBinding;
import base.BaseActivity;
import util.ToastUtils;

/**
 * 升级设备: the packages the user's phones are on, the chosen package's systems, and the user's
 * phones of that package and system with select-all. Confirm hands the ticked phones, the package
 * and the system to UpgradeDeviceActivity, whose "重新选择" comes back here. With no phone to
 * upgrade, only the buy link shows.
 */
public class UpgradeChooseDeviceActivity extends BaseActivity<UpgradeChooseDeviceBinding, OrderViewModule> {
    public final ArrayList<SpuDetailBean> spuList = new ArrayList<>();
    public final ArrayList<PropertyValuesBean> systemTypes = new ArrayList<>();
    public final ArrayList<GradePhone> phoneList = new ArrayList<>();
    public final HashMap<Long, ArrayList<GradePhone>> gradePhoneMap = new HashMap<>();
    // 已选设备，按勾选顺序
    public final LinkedHashMap<Long, GradePhone> selectedPhoneMap = new LinkedHashMap<>();
    public SpuDetailBean selectedSpu;
    public PropertyValuesBean selectedSystem;
    public BaseQuickAdapter<SpuDetailBean, BaseViewHolder> deviceTypeAdapter;
    public BaseQuickAdapter<PropertyValuesBean, BaseViewHolder> systemTypeAdapter;
    public BaseQuickAdapter<GradePhone, BaseViewHolder> phoneAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upgrade_choose_device;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initData() {
        super.initData();
        binding.layoutTitle.tvTitle.setText(getString(R.string.upgrade_device));
        binding.layoutTitle.imageBack.setOnClickListener(v -> finish());
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("bizType", 2);
        viewModel.getProductSpuList(params);

        binding.deviceTypeRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        deviceTypeAdapter = new BaseQuickAdapter<>(R.layout.adapter_device_type, spuList) {
            @Override
            public void convert(BaseViewHolder holder, SpuDetailBean spu) {
                TextView tvName = holder.getView(R.id.tv_name);
                tvName.setText(spu.getName());
                boolean selected = selectedSpu != null && selectedSpu.getId() == spu.getId();
                holder.<ImageView>getView(R.id.iv_indicator).setVisibility(selected ? View.VISIBLE : View.GONE);
                tvName.setTextColor(getContext().getColor(selected ? R.color.main_color : R.color.black));
                holder.getView(R.id.ll_parent).setOnClickListener(v -> selectSpu(spu));
            }
        };
        binding.deviceTypeRv.setAdapter(deviceTypeAdapter);

        binding.systemTypeRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        systemTypeAdapter = new BaseQuickAdapter<>(R.layout.adapter_system_type, systemTypes) {
            @Override
            public void convert(BaseViewHolder holder, PropertyValuesBean system) {
                AppCompatCheckBox cbSystemType = holder.getView(R.id.adapter_data_cb);
                cbSystemType.setText(system.getValueName());
                cbSystemType.setChecked(selectedSystem != null && selectedSystem.getValueId() == system.getValueId());
                cbSystemType.setOnClickListener(v -> {
                    selectedSystem = system;
                    notifyDataSetChanged();
                    loadPhones();
                });
            }
        };
        binding.systemTypeRv.setAdapter(systemTypeAdapter);

        binding.deviceListRv.setLayoutManager(new LinearLayoutManager(this));
        phoneAdapter = new BaseQuickAdapter<>(R.layout.adapter_device_detal_item, phoneList) {
            @Override
            public void convert(BaseViewHolder holder, GradePhone phone) {
                holder.setText(R.id.device_name_tv, phone.getPhoneName());
                holder.setText(R.id.device_time_tv, "剩余 " + Util.getRemainTimeShort(getContext(), phone.getExpireTime(), 0));
                holder.<AppCompatCheckBox>getView(R.id.renew_choose_cb).setChecked(selectedPhoneMap.containsKey(phone.getUserPhoneId()));
                holder.getView(R.id.device_detail_plane).setOnClickListener(v -> onPhoneClick(phone));
            }
        };
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        emptyView.<TextView>findViewById(R.id.empty_tv).setText(getString(R.string.tip_empty_phone));
        phoneAdapter.setEmptyView(emptyView);
        binding.deviceListRv.setAdapter(phoneAdapter);

        binding.activityChooseAllCb.setOnClickListener(this::onSelectAllClick);
        binding.confirmBtn.setOnClickListener(this::onConfirmClick);
        binding.tvBuy.setOnClickListener(v -> {
            startActivity(new Intent(this, BuyDeviceActivity.class));
            finish();
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.spuDetailBeanBeanData.observe(this, this::onSpuListLoaded);
        viewModel.gradePhoneLiveData.observe(this, this::onPhonesLoaded);
    }

    private void onSpuListLoaded(ArrayList<SpuDetailBean> spus) {
        spuList.clear();
        if (spus != null) {
            // Only packages with a system list can be handed on, as UpgradeDeviceActivity needs one.
            spus.removeIf(UpgradeDeviceActivity::isSingleProperty);
            spuList.addAll(spus);
        }
        if (spuList.isEmpty()) {
            showNoPhone();
            return;
        }
        long[] phoneGradeIds = new long[spuList.size()];
        for (int i = 0; i < phoneGradeIds.length; i++) {
            phoneGradeIds[i] = spuList.get(i).getPhoneGradeId();
        }
        viewModel.getUserPhoneByPhoneGrade(2, phoneGradeIds, gradePhoneMap);
    }

    private void onPhonesLoaded(ArrayList<GradePhone> phones) {
        if (phones == null || phones.isEmpty()) {
            showNoPhone();
            return;
        }
        // The first package the user has phones of is chosen.
        for (SpuDetailBean spu : spuList) {
            if (gradePhoneMap.containsKey(spu.getPhoneGradeId())) {
                selectSpu(spu);
                return;
            }
        }
        selectSpu(spuList.get(0));
    }

    public final void showNoPhone() {
        binding.llData.setVisibility(View.GONE);
        binding.flNoPackage.setVisibility(View.VISIBLE);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void selectSpu(SpuDetailBean spu) {
        selectedSpu = spu;
        // Property index 1 holds the systems, as in UpgradeDeviceActivity.updateSystemTypes.
        systemTypes.clear();
        systemTypes.addAll(spu.getProperties().get(1).getPropertyValues());
        selectedSystem = systemTypes.isEmpty() ? null : systemTypes.get(0);
        deviceTypeAdapter.notifyDataSetChanged();
        systemTypeAdapter.notifyDataSetChanged();
        loadPhones();
    }

    /** The user's phones of the chosen package's grade whose system (property index 1) is the chosen one. */
    @SuppressLint("NotifyDataSetChanged")
    public final void loadPhones() {
        phoneList.clear();
        selectedPhoneMap.clear();
        binding.activityChooseAllCb.setChecked(false);
        ArrayList<GradePhone> phones = gradePhoneMap.get(selectedSpu.getPhoneGradeId());
        if (phones != null && selectedSystem != null) {
            for (GradePhone phone : phones) {
                List<PropertyValuesBean> properties = phone.getProperties();
                if (properties != null && properties.size() > 1 && properties.get(1).getValueId() == selectedSystem.getValueId()) {
                    phoneList.add(phone);
                }
            }
        }
        phoneAdapter.notifyDataSetChanged();
    }

    /**
     * Why this phone can't be upgraded, in the words of the device screen's own check
     * (ManagerDeviceViewModule.getGradeInstanceList); null if it can.
     */
    public static String upgradeBlock(GradePhone phone) {
        String[] marks = phone.getMarks();
        if (marks != null) {
            for (String mark : marks) {
                if ("SKU_CANNOT_UPGRADEABLE".equals(mark)) {
                    return "该设备不支持升级";
                }
                if ("DURATION_UNDER_ONE_DAY".equals(mark)) {
                    return "当前设备剩余时间不足";
                }
            }
        }
        return null;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onPhoneClick(GradePhone phone) {
        String block = upgradeBlock(phone);
        if (block != null) {
            ToastUtils.showToast(block);
            return;
        }
        if (selectedPhoneMap.remove(phone.getUserPhoneId()) == null) {
            selectedPhoneMap.put(phone.getUserPhoneId(), phone);
        }
        int upgradable = 0;
        for (GradePhone p : phoneList) {
            if (upgradeBlock(p) == null) {
                upgradable++;
            }
        }
        binding.activityChooseAllCb.setChecked(selectedPhoneMap.size() == upgradable);
        phoneAdapter.notifyDataSetChanged();
    }

    /** Select-all ticks every phone that can be upgraded; unticked, it clears the choice. */
    @SuppressLint("NotifyDataSetChanged")
    private void onSelectAllClick(View view) {
        selectedPhoneMap.clear();
        if (binding.activityChooseAllCb.isChecked()) {
            for (GradePhone phone : phoneList) {
                if (upgradeBlock(phone) == null) {
                    selectedPhoneMap.put(phone.getUserPhoneId(), phone);
                }
            }
        }
        phoneAdapter.notifyDataSetChanged();
    }

    private void onConfirmClick(View view) {
        if (selectedPhoneMap.isEmpty()) {
            ToastUtils.showToast(getString(R.string.upgrade_choose_tip));
            return;
        }
        Intent intent = new Intent(this, UpgradeDeviceActivity.class);
        intent.putExtra("userPhoneIds", new ArrayList<>(selectedPhoneMap.keySet()));
        intent.putExtra("spu", selectedSpu);
        intent.putExtra("system", selectedSystem);
        startActivity(intent);
    }
}
