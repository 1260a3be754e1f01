/*
 * Collects activation codes typed by the user and submits them either to activate new cloud phones
 * (mode 0) or to renew chosen ones (mode 1). onConfirmClick splits and de-duplicates the input,
 * then routes it by code count, mode and number of chosen devices to one of four view-model calls.
 * Chosen devices come back from the chooser screen through onActivityResult and are listed in a
 * horizontal grid where tapping an entry drops it. The view model's LiveData drives the follow-up:
 * a package or device screen for a single code, or a result dialog whose dismissal posts a refresh
 * event and clears the input.
 */
package com.smart.oem.client.mine;

import com.smart.oem.client.Constant;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.databinding.ActiveCodeBinding;
import util.ToastUtils;

import base.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.WholeFunctionDialog;
import com.smart.oem.client.bean.ActivateCodeResultBean;
import com.smart.oem.client.bean.ActivationCodeAndPhoneBean;
import com.smart.oem.client.bean.ActivationCodeRenewRequestBean;
import com.smart.oem.client.bean.ActivationCodeRenewResultBean;
import com.smart.oem.client.bean.EventMessage;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.bean.SpuDetailBean;
import com.smart.oem.client.mine.bean.ActivationCodeResultBean;
import com.smart.oem.client.mine.dialog.ActivationCodeResultDialog;
import com.smart.oem.client.vm.ActiveCodeModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ActiveCodeActivity extends BaseActivity<ActiveCodeBinding, ActiveCodeModule> {

    /**
     * Set only by the two tab handlers; onConfirmClick, its duplicate dialog and onCodeGoods all
     * branch on it at the moment they run.
     */
    public int activationMode = 0; // 0-新设备激活 1-续费设备
    /**
     * Order matters: in renew mode the i-th device is paired with the i-th distinct code. Tab
     * switches do not clear it, so devices chosen under renew stay set after switching to
     * new-device mode.
     */
    public ArrayList<InstancePhoneRes.InstancePhone> selectedDevices = new ArrayList<>();
    /**
     * Null until the first confirm; rebuilt on each confirm in first-appearance order, which fixes
     * the code-to-device pairing.
     */
    public LinkedHashSet<String> activationCodes;
    public DeviceAdapter deviceAdapter;

    /**
     * Each tab's unsaved input: the tab handlers save the field's text before swapping in the
     * other tab's text, and the matching result dialog's dismissal clears it.
     */
    public String newDeviceText = "";
    public String renewDeviceText = "";
    @Override
    public int getLayoutId() {
        return R.layout.activity_active_code;
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTitle.tvTitle.setText(getString(R.string.mine_activation_code));
        binding.layoutTitle.imageBack.setOnClickListener(this::onBackClick);
        binding.vNewDeviceIndex.setVisibility(View.VISIBLE);
        binding.vRenewDeviceIndex.setVisibility(View.INVISIBLE);

        binding.layoutTitle.tvRight.setText(getString(R.string.active_code_log));
        binding.layoutTitle.tvRight.setTextColor(getColor(R.color.main_color));
        binding.layoutTitle.tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        binding.layoutTitle.tvRight.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.layoutTitle.tvRight.getLayoutParams();
        // Converts 24dp into pixels for the current screen density before it is used as the right
        // margin of the history link.
        layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP   , 24, getResources().getDisplayMetrics());

        // 初始化 RecyclerView
        binding.rvDevice.setLayoutManager(new StaggeredGridLayoutManager(3, RecyclerView.HORIZONTAL));
        // Each item gets the same 15dp bottom and 10dp left offset, whatever its position or the
        // item count.
        binding.rvDevice.addItemDecoration(new RecyclerView.ItemDecoration() {
            final int bottomOffset = ToastUtils.dp2px(ActiveCodeActivity.this, 15);
            final int leftOffset = ToastUtils.dp2px(ActiveCodeActivity.this, 10);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int itemCount = parent.getAdapter().getItemCount();
                int childAdapterPosition = parent.getChildAdapterPosition(view);

                outRect.bottom = bottomOffset;
                outRect.left = leftOffset;
            }
        });
        deviceAdapter = new DeviceAdapter();
        binding.rvDevice.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping a chosen device removes it; selectedDevices is then rebuilt from the
                // adapter's remaining data so the two stay in the same order.
                InstancePhoneRes.InstancePhone phone = deviceAdapter.getData().get(position);
                if (phone == null) return;
                // 移除当前点击的设备
                deviceAdapter.getData().remove(phone);
                // 更新选中的实例列表
                selectedDevices = new ArrayList<>(deviceAdapter.getData());
                // An empty selection shows the "none chosen yet" text and hides the grid;
                // otherwise the count, e.g. three devices left gives "已选择3台".
                binding.tvDeviceCount.setText(selectedDevices.isEmpty() ? "暂未选择" : String.format(Locale.getDefault(), "已选择%d台", selectedDevices.size()));
                deviceAdapter.setNewInstance(selectedDevices);
                binding.rvDevice.setVisibility(selectedDevices.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });

        binding.newDeviceBtn.setOnClickListener(this::onNewDeviceClick);
        binding.renewDeviceBtn.setOnClickListener(this::onRenewDeviceClick);
        binding.confirmBtn.setOnClickListener(this::onConfirmClick);

        binding.layoutTitle.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActiveCodeActivity.this, ActivateCodeHistoryActivity.class));
            }
        });

        binding.llChooseDevices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current selection to the chooser so it can start pre-filled; the reply
                // is read in onActivityResult, which checks only the result code, not 999.
                Intent intent = new Intent(ActiveCodeActivity.this, ActivationCodeChooseDeviceActivity.class);
                intent.putParcelableArrayListExtra("devices", selectedDevices);
                startActivityForResult(intent, 999);
            }
        });

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Single-code lookups: goods lead to onCodeGoods, a code's renewable phones to
        // onCodePhones.
        viewModel.codeGoodsData.observe(this, this::onCodeGoods);
        viewModel.codePhonesData.observe(this, this::onCodePhones);

        viewModel.activateCodeResultLiveData.observe(this, new Observer<ArrayList<ActivateCodeResultBean>>() {
            @Override
            public void onChanged(ArrayList<ActivateCodeResultBean> activateCodeResultBeans) {
                // A null or empty result list counts as total failure and shows a toast instead of
                // the dialog.
                if (activateCodeResultBeans == null || activateCodeResultBeans.isEmpty()) {
                    ToastUtils.showToast("激活码激活失败");
                    return;
                }
                // Copies only the code and its status from each server result, in the same order,
                // into the parcelable form the result dialog reads from its "result" argument.
                ArrayList<ActivationCodeResultBean> activationList = new ArrayList<>(activateCodeResultBeans.size());
                for (ActivateCodeResultBean resultBean : activateCodeResultBeans) {
                    ActivationCodeResultBean item = new ActivationCodeResultBean();
                    item.setActivateStatus(resultBean.getActivateStatus());
                    item.setActivationCode(resultBean.getActivationCode());
                    activationList.add(item);
                }

                ActivationCodeResultDialog resultDialog = new ActivationCodeResultDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("result", activationList);
                resultDialog.setArguments(bundle);
                resultDialog.setOnDialogDismissListener(new ActivationCodeResultDialog.DismissListener() {
                    @Override
                    public void onDialogDismiss() {
                        // After the dialog closes, asks listeners to refresh the instance list and
                        // clears the new-device input, both on screen and in its saved copy.
                        EventBus.getDefault().post(new com.smart.oem.client.bean.EventMessage<>(Constant.EVENT_REFRESH_INSTANCE, ""));
                        binding.activieCodeEdt.setText("");
                        newDeviceText = "";
                    }
                });
                resultDialog.show(getSupportFragmentManager(), "ActivationCodeResultDialog");
            }
        });

        viewModel.activationCodeRenewResultLiveData.observe(this, new Observer<ArrayList<ActivationCodeRenewResultBean>>() {
            @Override
            public void onChanged(ArrayList<ActivationCodeRenewResultBean> activationCodeRenewResultBeans) {
                // Same failure handling as for new activations; the renewal results go to the same
                // dialog type.
                if (activationCodeRenewResultBeans == null || activationCodeRenewResultBeans.isEmpty()) {
                    ToastUtils.showToast("激活码激活失败");
                    return;
                }
                ArrayList<ActivationCodeResultBean> activationList = new ArrayList<>(activationCodeRenewResultBeans.size());
                for (ActivationCodeRenewResultBean resultBean : activationCodeRenewResultBeans) {
                    ActivationCodeResultBean item = new ActivationCodeResultBean();
                    item.setActivateStatus(resultBean.getActivateStatus());
                    item.setActivationCode(resultBean.getActivationCode());
                    activationList.add(item);
                }

                ActivationCodeResultDialog resultDialog = new ActivationCodeResultDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("result", activationList);
                resultDialog.setArguments(bundle);
                resultDialog.setOnDialogDismissListener(new ActivationCodeResultDialog.DismissListener() {
                    @Override
                    public void onDialogDismiss() {
                        EventBus.getDefault().post(new com.smart.oem.client.bean.EventMessage<>(Constant.EVENT_REFRESH_INSTANCE, ""));
                        binding.activieCodeEdt.setText("");
                        // Clears the renew tab's saved copy, leaving any saved new-device input
                        // intact.
                        renewDeviceText = "";
                    }
                });
                resultDialog.show(getSupportFragmentManager(), "ActivationCodeResultDialog");
            }
        });
    }

    /**
     * The single code's package: a new device is confirmed on its own screen, a renewal picks one
     * of the chosen devices.
     */
    private void onCodeGoods(SpuDetailBean goods) {
        // Collects the phone number of each selected device in selection order; in new-device mode
        // this may still hold devices chosen earlier under renew.
        Intent intent = new Intent(this, activationMode == 0 ? CodeBugDeviceActivity.class : CodeRenewDeviceActivity.class);
        ArrayList<String> instanceNos = new ArrayList<>();
        for (InstancePhoneRes.InstancePhone phone : selectedDevices) {
            instanceNos.add(phone.getPhoneNo());
        }
        intent.putExtra("goods", goods);
        // Takes the first, and in this flow the only, code; this needs onConfirmClick to have
        // filled activationCodes, which is null before any confirm.
        intent.putExtra("activationCode", activationCodes.iterator().next());
        intent.putStringArrayListExtra("instanceNos", instanceNos);
        startActivity(intent);
    }

    /**
     * Opens the renewal dialog for a single code, passing the code separately and the whole lookup
     * result as a Serializable argument.
     */
    private void onCodePhones(ActivationCodeAndPhoneBean codeAndPhones) {
        Bundle args = new Bundle();
        args.putString("activationCode", codeAndPhones.getActivationCode());
        args.putSerializable("activationCodeAndPhoneBean", codeAndPhones);
        ActivateCodeRenewDialog dialog = new ActivateCodeRenewDialog();
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "ActivateCodeRenewDialog");
    }

    private void onBackClick(View view) {
        finish();
    }


    private void onNewDeviceClick(View view) {
        // Saves the renew tab's text before loading the new-device tab's text; reversing these two
        // steps would overwrite the user's input. The device panel is hidden but the chosen
        // devices are kept.
        activationMode = 0;
        binding.vRenewDeviceIndex.setVisibility(View.INVISIBLE);
        binding.vNewDeviceIndex.setVisibility(View.VISIBLE);
        binding.newDeviceBtn.setTextColor(getColor(R.color.black));
        binding.newDeviceBtn.setTypeface(null, Typeface.BOLD);
        binding.renewDeviceBtn.setTextColor(getColor(R.color.color_FF5B5B5B));
        binding.renewDeviceBtn.setTypeface(null, Typeface.NORMAL);
        binding.llChooseDevices.setVisibility(View.GONE);
        renewDeviceText = binding.activieCodeEdt.getText().toString();
        binding.activieCodeEdt.setText(newDeviceText);
    }

    private void onRenewDeviceClick(View view) {
        // Mirror of onNewDeviceClick: shows the device panel and swaps the saved texts the other
        // way.
        activationMode = 1;
        binding.vNewDeviceIndex.setVisibility(View.INVISIBLE);
        binding.vRenewDeviceIndex.setVisibility(View.VISIBLE);
        binding.renewDeviceBtn.setTextColor(getColor(R.color.black));
        binding.renewDeviceBtn.setTypeface(null, Typeface.BOLD);
        binding.newDeviceBtn.setTextColor(getColor(R.color.color_FF5B5B5B));
        binding.newDeviceBtn.setTypeface(null, Typeface.NORMAL);
        binding.llChooseDevices.setVisibility(View.VISIBLE);
        newDeviceText = binding.activieCodeEdt.getText().toString();
        binding.activieCodeEdt.setText(renewDeviceText);
    }

    private void onConfirmClick(View view) {
        // 获取用户输入
        String input = binding.activieCodeEdt.getText().toString();
        // Only a zero-length field is caught here; input made only of separators is caught by the
        // length check after the split.
        if (input.isEmpty()) {
            String content = getString(R.string.mine_activation_code_not_null);
            ToastUtils.showToast(content);
            return;
        }
        // 使用正则表达式分割输入：支持换行、空格、中文逗号(，)和英文逗号(,)
        String[] ss = input.split("[，,\\s\\n]+");
        if (ss.length == 0) {
            ToastUtils.showToast(getString(R.string.mine_activation_code_not_null));
            return;
        }
        // 存储激活码（使用LinkedHashSet去重并保持输入顺序）
        activationCodes = new LinkedHashSet<>(ss.length);
        activationCodes.addAll(Arrays.asList(ss));

        // A size shortfall means duplicates: in the example above the set keeps A1, B2, C3, and
        // the dialog reports 4 − 3 = 1 repeat. Confirming submits the de-duplicated codes;
        // cancelling does nothing.
        if (activationCodes.size() != ss.length) {
            new WholeFunctionDialog.Builder(this)
                    .setBgResource(R.mipmap.tk1_bg)
                    .setBgColor(getColor(R.color.white))
                    .setIcon(R.mipmap.icon_wxts)
                    .setTitle(R.string.agreement_dialog_title)
                    .setMsg(getString(R.string.activation_code_repeat_tip, ss.length - activationCodes.size()))
                    .setLeftText(R.string.cancel)
                    .setRightText(R.string.confirm)
                    .setRightRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // This path skips the single-code screens below, so "A1 A1" in
                            // new-device mode activates A1 directly instead of opening its
                            // package.
                            if (activationMode == 0) {
                                viewModel.addNewActivateCode(activationCodes.toArray(new String[0]));
                            } else if (activationMode == 1) {
                                if (selectedDevices == null || selectedDevices.isEmpty()) {
                                    ToastUtils.showToast("请选择续费的云手机");
                                    return;
                                }

                                // Codes and devices are paired by position; e.g. codes A, B with
                                // devices P1, P2 give A→P1 and B→P2. Any count mismatch is
                                // rejected rather than partly renewed.
                                if (activationCodes.size() == selectedDevices.size()) {
                                    List<ActivationCodeRenewRequestBean> list = new ArrayList<>(selectedDevices.size());
                                    String[] codes = activationCodes.toArray(new String[0]);
                                    for (int i = 0; i < selectedDevices.size(); i++) {
                                        ActivationCodeRenewRequestBean bean = new ActivationCodeRenewRequestBean();
                                        bean.setActivationCode(codes[i]);
                                        bean.setUserPhoneId(selectedDevices.get(i).getUserPhoneId());
                                        list.add(bean);
                                    }
                                    viewModel.activationCodeRenew(list);
                                    return;
                                }
                                ToastUtils.showToast("激活码数量与云手机数量不一致");
                            }
                        }
                    }).show();
            return;
        }

        // A single code has its own screens: the package it buys for a new device, the devices it
        // can renew when none is chosen, or a choice among several chosen devices.
        if (activationCodes.size() == 1 && (activationMode == 0 || selectedDevices.size() != 1)) {
            // Only renew mode with no device chosen looks up which phones the code can renew.
            // New-device mode, and renew mode with two or more chosen devices, both fetch the
            // code's package, and onCodeGoods then opens the screen for the current mode.
            if (activationMode == 1 && selectedDevices.isEmpty()) {
                viewModel.getActivateCodeAndPhone(activationCodes.iterator().next());
            } else {
                viewModel.activationCodeBuy(activationCodes.iterator().next());
            }
            return;
        }
        // Reached with two or more distinct codes, or with one code in renew mode and exactly one
        // chosen device, which then renews that device directly.
        if (activationMode == 0) {
            viewModel.addNewActivateCode(activationCodes.toArray(new String[0]));
        } else if (activationMode == 1) {
            if (selectedDevices == null || selectedDevices.isEmpty()) {
                ToastUtils.showToast("请选择续费的云手机");
                return;
            }

            // Counts must match exactly; e.g. three codes with two chosen devices shows the
            // mismatch toast and sends nothing.
            if (activationCodes.size() != selectedDevices.size()) {
                ToastUtils.showToast("激活码数量与云手机数量不一致");
                return;
            }
            List<ActivationCodeRenewRequestBean> list = new ArrayList<>(selectedDevices.size());
            String[] codes = activationCodes.toArray(new String[0]);
            for (int i = 0; i < selectedDevices.size(); i++) {
                ActivationCodeRenewRequestBean bean = new ActivationCodeRenewRequestBean();
                bean.setActivationCode(codes[i]);
                bean.setUserPhoneId(selectedDevices.get(i).getUserPhoneId());
                list.add(bean);
            }
            viewModel.activationCodeRenew(list);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any launch that returns the chooser's result code lands here; a null or empty device
        // list leaves the selection empty and hides the grid.
        if (resultCode == ActivationCodeChooseDeviceActivity.CHOOSE_DEVICES_RESULT_CODE) {
            ArrayList<InstancePhoneRes.InstancePhone> devices = data.getParcelableArrayListExtra("devices");

            selectedDevices.clear();
            selectedDevices = new ArrayList<>();
            if (devices != null && !devices.isEmpty()) {
                selectedDevices.addAll(devices);
            }
            // Unlike the tap-to-remove path, an empty selection here reads "已选择0台" rather than the
            // "none chosen yet" text.
            binding.tvDeviceCount.setText(String.format(Locale.getDefault(), "已选择%d台", selectedDevices.size()));
            // 更新 RecyclerView
            deviceAdapter.setNewInstance(selectedDevices);
            // 显示或隐藏 RecyclerView
            binding.rvDevice.setVisibility(selectedDevices.isEmpty() ? View.GONE : View.VISIBLE);

        }
    }

    /**
     * Shows the chosen devices in the horizontal grid, binding only each phone's name into the
     * item layout.
     */
    public static class DeviceAdapter extends BaseQuickAdapter<InstancePhoneRes.InstancePhone, BaseViewHolder> {
        public DeviceAdapter() {
            super(R.layout.item_activation_code_choose_device);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, InstancePhoneRes.InstancePhone phone) {
            holder.<TextView>getView(R.id.tv_device_name).setText(phone.getPhoneName());
        }
    }
}
