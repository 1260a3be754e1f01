/*
 * Dialog that renews one of the user's devices with an activation code passed in through the
 * fragment arguments. It lists the devices named in the supplied code-and-phone bean, using the
 * locally known device data, and lets the user pick exactly one. Tapping activate sends a single
 * renew request through a view model owned by this dialog. The first result's status picks a
 * message. On status 0 it posts a refresh event, closes the dialog and opens a follow-up dialog on
 * the host activity.
 */
package com.smart.oem.client.mine;

import com.smart.oem.client.Constant;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.BaseDialogFragment;
import com.smart.oem.basemodule.dialog.WholeFunctionDialog;
import com.smart.oem.client.bean.ActivationCodeAndPhoneBean;
import com.smart.oem.client.bean.ActivationCodeRenewRequestBean;
import com.smart.oem.client.bean.ActivationCodeRenewResultBean;
import com.smart.oem.client.bean.EventMessage;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.util.Util;
import com.smart.oem.client.vm.ActiveCodeModule;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import base.BaseApplication;

import util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.data.RepositoryProvider;

import manager.GroupDataManager;

import app.databinding.ActivateCodeRenewDialogBinding;
import app.databinding.ActiveCodeBinding;

public class ActivateCodeRenewDialog extends BaseDialogFragment {

    //激活码
    private String activationCode;
    /**
     * Passed in the arguments under "activationCodeAndPhoneBean"; it supplies the code text,
     * online duration and device list shown by setViews.
     */
    private ActivationCodeAndPhoneBean activationCodeAndPhoneBean;
    private ActiveCodeModule viewModel;
    private ActivateCodeRenewDialogBinding binding;
    private RenewDeviceAdapter mAdapter;

    @Override
    public Dialog dialog() {
        Dialog dialog = getBaseDialog();
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_activate_code_renew, null, false);
        dialog.setContentView(binding.getRoot());
        // The view model is built directly here instead of being taken from the host, so its live
        // data belongs to this dialog alone.
        viewModel = new ActiveCodeModule(BaseApplication.getApplication(), RepositoryProvider.getRepository());
        // The observer is registered before the activate button can be tapped, so the renew result
        // is never missed.
        initViewModel();
        binding.rvDevice.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RenewDeviceAdapter();

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, null);
        TextView tvEmpty = emptyView.findViewById(R.id.empty_tv);
        tvEmpty.setText(getString(R.string.tip_empty_phone));
        mAdapter.setEmptyView(emptyView);

        binding.rvDevice.setAdapter(mAdapter);
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        binding.tvActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 means no row is selected, matching the adapter's initial value and its
                // cleared state.
                long userPhoneId = mAdapter.selectedId;
                if (userPhoneId == -1) {
                    ToastUtils.showToast("请选择要续费的设备");
                    return;
                }

                // The service takes a list, but this dialog always sends exactly one request
                // pairing the chosen device with the code.
                ArrayList<ActivationCodeRenewRequestBean> renewRequestBeans = new ArrayList<>();
                ActivationCodeRenewRequestBean requestBean = new ActivationCodeRenewRequestBean();
                requestBean.setUserPhoneId(userPhoneId);
                requestBean.setActivationCode(activationCode);
                renewRequestBeans.add(requestBean);
                viewModel.activationCodeRenew(renewRequestBeans);
            }
        });

        // getArguments() must be non-null. A missing code key falls back to "", which the blank
        // check below rejects.
        activationCode = getArguments().getString("activationCode", "");
        activationCodeAndPhoneBean = (ActivationCodeAndPhoneBean) getArguments().getSerializable("activationCodeAndPhoneBean");
        // When the code is blank, the dialog dismisses and setViews is skipped, so the bean is
        // never read.
        if (StringUtils.isBlankOrUndefined(activationCode)) {
            ToastUtils.showToast("激活码为空");
            dismissAllowingStateLoss();
        } else {
            setViews();
        }
        return dialog;
    }

    private void initViewModel() {
        viewModel.activationCodeRenewResultLiveData.observe(this, new Observer<ArrayList<ActivationCodeRenewResultBean>>() {
            @Override
            public void onChanged(ArrayList<ActivationCodeRenewResultBean> activationCodeRenewResultBeans) {
                // A null or empty result list is treated as a failed renewal.
                if (activationCodeRenewResultBeans == null || activationCodeRenewResultBeans.isEmpty()) {
                    ToastUtils.showToast("续费失败");
                    return;
                }
                //状态:0=待激活,1=已被激活,2=过期,3=无此激活码,4=与用户绑定的设备不匹配,5=库存不足
                int activateStatus = activationCodeRenewResultBeans.get(0).getActivateStatus();
                String message = "";
                // Only the first result's status is read. A status outside 0 to 5 leaves message
                // as the empty string.
                switch (activateStatus) {
                    case 0:
                        message = getString(R.string.activate_code_state_to_be_activated);
                        break;
                    case 1:
                        message = getString(R.string.activate_code_state_activated);
                        break;
                    case 2:
                        message = getString(R.string.activate_code_state_overtime);
                        break;
                    case 3:
                        message = getString(R.string.activate_code_state_no_exist);
                        break;
                    case 4:
                        message = getString(R.string.activate_code_state_no_match);
                        break;
                    case 5:
                        message = getString(R.string.activate_code_state_out_of_stock);
                        break;
                }
                ToastUtils.showToast(message);
                // Only status 0 takes the success path: refresh, dismiss and the follow-up dialog.
                if (activateStatus == 0) {
                    // Other screens listening on EventBus for this key reload their instance data.
                    EventBus.getDefault().post(new EventMessage<>(Constant.EVENT_REFRESH_INSTANCE, ""));
                    dismissAllowingStateLoss();
                    // The follow-up dialog is built on the host activity because this dialog has
                    // just been dismissed.
                    final WholeFunctionDialog.Builder builder = new WholeFunctionDialog.Builder(getActivity());
                    builder.setBgColor(builder.getContext().getColor(R.color.white))
                            .setTitle(R.string.activate_success)
                            .setMsg(R.string.activate_success_desc)
                            .setLeftText(R.string.activation_code_continue_add)
                            .setRightText(R.string.pay_back_to_main)
                            .setLeftRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    // "Continue adding" clears the code input, but only when the
                                    // host is ActiveCodeActivity; any other host gets no action.
                                    if (builder.getContext() instanceof ActiveCodeActivity) {
                                        ((ActiveCodeBinding) ((ActiveCodeActivity) builder.getContext()).binding).activieCodeEdt.setText("");
                                    }
                                }
                            })
                            .setRightRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    // "Back to main" finishes the host activity.
                                    builder.getContext().finish();
                                }
                            }).show();
                } else {
                    ToastUtils.showToast(message);
                }
            }
        });
    }

    private void setViews() {
        binding.tvActivateCode.setText(activationCodeAndPhoneBean.getActivationCode());
        // onlineDuration is multiplied by 1000 and added to the current time to get an end time in
        // milliseconds. For example, 86400 gives now plus 86400000.
        long remainTime = System.currentTimeMillis() + activationCodeAndPhoneBean.getOnlineDuration() * 1000;
        binding.tvActivateCodeLastTime.setText(Util.getRemainTimeShortChinese(getContext(), remainTime, 0L));
        if (activationCodeAndPhoneBean.getUserPhoneVOList() != null && !activationCodeAndPhoneBean.getUserPhoneVOList().isEmpty()) {
            List<InstancePhoneRes.InstancePhone> data = new ArrayList<>(activationCodeAndPhoneBean.getUserPhoneVOList().size());
            for (ActivationCodeAndPhoneBean.UserPhoneVo userPhoneVo : activationCodeAndPhoneBean.getUserPhoneVOList()) {
                // Each listed device is looked up by user phone id in GroupDataManager. Devices
                // not found there are skipped, so the list can be shorter than the bean's.
                InstancePhoneRes.InstancePhone instancePhone = GroupDataManager.getInstance().getDeviceByUserPhoneId(userPhoneVo.getUserPhoneId());
                if (instancePhone != null) {
                    data.add(instancePhone);
                }
            }
            // If the bean has no devices, the adapter keeps its empty view.
            mAdapter.setNewInstance(data);
        }
    }

    /**
     * Single-choice list of devices. selectedId is read by the activate button and holds the user
     * phone id of the chosen row.
     */
    public static class RenewDeviceAdapter extends BaseQuickAdapter<InstancePhoneRes.InstancePhone, BaseViewHolder> {

        /**
         * -1 means nothing is selected.
         */
        public long selectedId = -1L;

        public RenewDeviceAdapter() {
            super(R.layout.item_activate_device);
        }

        @Override
        public void convert(BaseViewHolder holder, InstancePhoneRes.InstancePhone item) {
            holder.setText(R.id.tv_phone_name, item.getPhoneName());

            holder.setText(R.id.tv_expire_time, Util.getRemainTime(getContext(), item.getExpireTime(), 0L));

            View view = holder.getView(R.id.fl_parent);
            final ImageView checkImage = (ImageView) holder.getView(R.id.img_check);
            // Both the image and the selected flag come from selectedId, so a rebound row always
            // matches the current choice.
            checkImage.setImageResource(item.getUserPhoneId() == selectedId ? R.mipmap.user_btn_xz1_sel : R.mipmap.user_btn_xz1);
            checkImage.setSelected(item.getUserPhoneId() == selectedId);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a selected row clears the choice to -1; tapping another row selects
                    // it. notifyDataSetChanged rebinds every row, so the previous row's check is
                    // cleared. For example, tapping A, then B, leaves only B checked.
                    boolean selected = !checkImage.isSelected();
                    checkImage.setSelected(selected);
                    selectedId = selected ? item.getUserPhoneId() : -1L;
                    notifyDataSetChanged();
                }
            });
        }
    }
}
