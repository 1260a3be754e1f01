package com.smart.oem.client.newdevice;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.BaseDialogFragment;
import com.smart.oem.client.bean.SetNewDeviceDetailBean;

import app.data.RepositoryProvider;
import app.databinding.DialogSetNewDeviceDetailBinding;
import base.BaseApplication;

/**
 * Details of one set-new-device log entry, handed in under the "detail" argument.
 */
public class SetNewDeviceDetailDialog extends BaseDialogFragment {
    private DialogSetNewDeviceDetailBinding binding;

    @Override
    public Dialog dialog() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_set_new_device_detail, null, false);
        SetNewDeviceDetailViewModel viewModel = new SetNewDeviceDetailViewModel(BaseApplication.getApplication(), RepositoryProvider.getRepository());
        binding.setViewModel(viewModel);
        Dialog dialog = getBaseDialog();
        dialog.setContentView(binding.getRoot());
        binding.tvBack.setOnClickListener(v -> dismissAllowingStateLoss());
        Bundle arguments = getArguments();
        SetNewDeviceDetailBean detail = arguments == null ? null : arguments.getParcelable("detail");
        if (detail != null) {
            viewModel.load(detail);
        }
        return dialog;
    }
}
