/*
 * A dialog fragment that asks the user to confirm creating a template and lets them edit its name,
 * prefilled from the current time. Confirm hands a non-empty name to the listener, and Cancel
 * notifies the listener; either way the dialog then closes. While the dialog is open, it loads the
 * template rules text through its own DeviceCloneViewModel. The first call gets an agreement id,
 * and the observer of that result then requests the agreement content, which the second observer
 * shows as plain text.
 */
package com.smart.oem.client.clone;

import android.app.Dialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import cn.hutool.core.date.DateUtil;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.BaseDialogFragment;
import com.smart.oem.client.MainApplication;
import com.smart.oem.client.bean.StatementNameRes;
import com.smart.oem.client.bean.StatementRes;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import util.ToastUtils;

import app.databinding.TemplateCreateTwiceConfirmBinding;

import java.util.Date;

import app.data.RepositoryProvider;

public class TemplateCreateTwiceConfirmDialog extends BaseDialogFragment {
    private TemplateCreateTwiceConfirmBinding binding;
    private OnDialogOperationListener onDialogOperationListener;
    private DeviceCloneViewModel viewModel;

    public interface OnDialogOperationListener {
        void onConfirmClick(String templateName);

        void onCancelClick();
    }

    /**
     * The listener is set on a field rather than in the arguments bundle. A fragment that the
     * framework recreates will have a null listener, which is why both click handlers check for
     * null.
     */
    public static TemplateCreateTwiceConfirmDialog showDialog(FragmentActivity activity, OnDialogOperationListener listener) {
        TemplateCreateTwiceConfirmDialog fragment = new TemplateCreateTwiceConfirmDialog();
        fragment.onDialogOperationListener = listener;
        fragment.show(activity.getSupportFragmentManager(), "TemplateCreateTwiceConfirmDialog");
        return fragment;
    }


    @Override
    public Dialog dialog() {
        Dialog dialog = getBaseDialog();
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_template_create_twice_confirm, null, false);
        // Each dialog builds its own view model directly, so its LiveData is not shared with the
        // screen that opened it.
        viewModel = new DeviceCloneViewModel(MainApplication.getMainApplication(), RepositoryProvider.getRepository());
        binding.setViewModel(viewModel);
        dialog.setContentView(binding.getRoot());
        // The default name is the prefix followed by month, day, hour and minute, two digits each,
        // giving an eight-digit suffix.
        binding.etTemplateName.setText(String.format("模板%s", DateUtil.format(new Date(), "MMddHHmm")));
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogOperationListener != null) {
                    onDialogOperationListener.onCancelClick();
                }
                dismissAllowingStateLoss();
            }
        });
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String templateName = binding.etTemplateName.getText().toString();
                // An empty name shows the field's hint as a toast and keeps the dialog open
                // without calling the listener. A name made only of spaces is not treated as empty
                // and is accepted.
                if (TextUtils.isEmpty(templateName)) {
                    ToastUtils.showToast(binding.etTemplateName.getHint().toString());
                    return;
                }
                if (onDialogOperationListener != null) {
                    onDialogOperationListener.onConfirmClick(templateName);
                }
                dismissAllowingStateLoss();
            }
        });

        // The request is sent before the observers are registered. Because LiveData keeps its
        // latest value and hands it to a new observer, an early response is still delivered.
        viewModel.getGrantNameList(new String[]{"PHONE_TEMPLATE_RULE"});
        viewModel.grantAgreementData.observe(this, new Observer<StatementNameRes>() {
            @Override
            public void onChanged(StatementNameRes res) {
                if (res != null){
                    // With a blank or undefined agreement id the chain stops, and the rule text
                    // stays as the layout set it.
                    if (StringUtils.isBlankOrUndefined(res.getAgreementId())){
                        return;
                    }
                    viewModel.getStatementContent(res.getAgreementId(),getString(R.string.company_copyright),getString(com.umeng.umzid.R.string.app_name));
                }
            }
        });
        viewModel.statementResData.observe(this, new Observer<StatementRes>() {
            @Override
            public void onChanged(StatementRes res) {
                if (res != null){
                    // The HTML is parsed and then turned into a string, so any styling is dropped
                    // and only plain text is shown.
                    binding.tvTemplateRuleContent.setText(Html.fromHtml(res.getContent(), Html.FROM_HTML_MODE_LEGACY).toString());
                }
            }
        });

        return dialog;
    }
}
