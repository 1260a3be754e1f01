package com.smart.oem.client.newdevice;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.TwoButtonAlertDialog;
import com.smart.oem.client.bean.ImitateBean;
import com.smart.oem.client.vm.MainViewModule;

import java.util.Locale;

import app.databinding.ChooseDeviceTypePopwindowBinding;
import app.databinding.SetNewDeviceBinding;
import base.BaseActivity;
import util.ToastUtils;

/**
 * 一键新机: sets the phones in the "userPhoneIds" extra to look like a chosen model, or a random one
 * ("全部随机"). The title's right button opens the log.
 */
public class SetNewDeviceActivity extends BaseActivity<SetNewDeviceBinding, MainViewModule> {

    public long[] userPhoneIds;
    /**
     * The chosen model; null means the server picks one at random.
     */
    public ImitateBean chooseModel;

    private Dialog chooseDialog;
    private ImitateAdapter manufacturerAdapter;
    private ImitateAdapter modelAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_new_device;
    }

    @Override
    public void initData() {
        super.initData();
        userPhoneIds = getIntent().getLongArrayExtra("userPhoneIds");
        if (userPhoneIds == null) userPhoneIds = new long[0];
        binding.layoutTitle.tvTitle.setText(getString(R.string.new_device_type));
        binding.layoutTitle.imageBack.setOnClickListener(v -> finish());
        binding.layoutTitle.tvRight.setVisibility(View.VISIBLE);
        binding.layoutTitle.tvRight.setText("记录");
        binding.layoutTitle.tvRight.setOnClickListener(v -> startActivity(new Intent(this, SetNewDeviceHistory.class)));
        binding.tvPhoneCount.setText(String.format(Locale.getDefault(), "已选择云手机  %d台", userPhoneIds.length));
        binding.tvMockAll.setOnClickListener(v -> setChooseModel(null));
        binding.chooseTv.setOnClickListener(v -> viewModel.getMockManufacturerList());
        binding.confirmBtn.setOnClickListener(v -> {
            if (userPhoneIds.length == 0) {
                ToastUtils.showToast("请选择云手机");
                return;
            }
            TwoButtonAlertDialog.showDialog(this, getString(R.string.tip), getString(R.string.new_device_type_set_tip),
                    () -> viewModel.mockDevice(userPhoneIds, chooseModel == null ? "" : String.valueOf(chooseModel.getId())));
        });
        setChooseModel(null);
        if (userPhoneIds.length > 0) {
            viewModel.getCurrentMockDevice(userPhoneIds);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.currentMockDeviceResult.observe(this, list -> {
            // Only a single phone has one current model to show.
            if (list != null && list.size() == 1 && list.get(0) != null) {
                binding.deviceTypeNameTv.setText("当前机型  " + list.get(0).getManufacturer() + " " + list.get(0).getModel());
            }
        });
        viewModel.manufacturerListResult.observe(this, list -> {
            showChooseDialog();
            manufacturerAdapter.setList(list);
            modelAdapter.setList(null);
        });
        viewModel.mockDeviceListResult.observe(this, list -> {
            if (modelAdapter != null) modelAdapter.setList(list);
        });
        viewModel.mockDeviceResult.observe(this, success -> {
            if (success) {
                ToastUtils.showToast("设置成功");
                startActivity(new Intent(this, SetNewDeviceHistory.class));
                finish();
            }
        });
    }

    private void setChooseModel(ImitateBean model) {
        chooseModel = model;
        binding.chooseTypeTv.setText(model == null ? getString(R.string.lbl_tv_mock_all) : model.getManufacturer() + " " + model.getModel());
    }

    /**
     * Manufacturers in the first list; tapping one loads its models into the second.
     */
    private void showChooseDialog() {
        if (chooseDialog == null) {
            ChooseDeviceTypePopwindowBinding popBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.choose_device_type_popwindow, null, false);
            manufacturerAdapter = new ImitateAdapter(false);
            modelAdapter = new ImitateAdapter(true);
            popBinding.popData1Rv.setLayoutManager(new LinearLayoutManager(this));
            popBinding.popData1Rv.setAdapter(manufacturerAdapter);
            popBinding.popData2Rv.setLayoutManager(new LinearLayoutManager(this));
            popBinding.popData2Rv.setAdapter(modelAdapter);
            manufacturerAdapter.setOnItemClickListener((adapter, view, position) -> {
                manufacturerAdapter.choose(position);
                modelAdapter.choose(-1);
                viewModel.getMockDeviceList(manufacturerAdapter.getItem(position).getManufacturer());
            });
            modelAdapter.setOnItemClickListener((adapter, view, position) -> modelAdapter.choose(position));
            popBinding.popConfirmTv.setOnClickListener(v -> {
                if (modelAdapter.choosePosition < 0) {
                    ToastUtils.showToast("请选择机型");
                    return;
                }
                setChooseModel(modelAdapter.getItem(modelAdapter.choosePosition));
                chooseDialog.dismiss();
            });
            chooseDialog = new Dialog(this);
            chooseDialog.setContentView(popBinding.getRoot());
        }
        manufacturerAdapter.choose(-1);
        modelAdapter.choose(-1);
        chooseDialog.show();
    }

    public static class ImitateAdapter extends BaseQuickAdapter<ImitateBean, BaseViewHolder> {
        private final boolean showModel;
        public int choosePosition = -1;

        public ImitateAdapter(boolean showModel) {
            super(R.layout.adapter_device_type);
            this.showModel = showModel;
        }

        public void choose(int position) {
            choosePosition = position;
            notifyDataSetChanged();
        }

        @Override
        public void convert(BaseViewHolder holder, ImitateBean item) {
            holder.setText(R.id.tv_name, showModel ? item.getModel() : item.getManufacturer());
            ((TextView) holder.getView(R.id.tv_name)).setTextColor(getContext().getColor(getItemPosition(item) == choosePosition ? R.color.color_FF045DF9 : R.color.black));
        }
    }
}
