/*
 * Shows the outcome of a batch of activation-code submissions in a dialog. Codes whose status is 0
 * or 6 count as successes and are dropped from the list. The remaining failed codes are listed,
 * each with a label for its status. dialog() inflates the layout, reads the "result" list from the
 * fragment arguments, splits it, and wires three buttons: copy the failed codes, open the history
 * screen, and close. The history button reuses the close handler through performClick, so the
 * optional DismissListener fires on both paths before the dialog goes away.
 */
package com.smart.oem.client.mine.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.BaseDialogFragment;
import com.smart.oem.client.mine.ActivateCodeHistoryActivity;
import com.smart.oem.client.mine.bean.ActivationCodeResultBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.databinding.ActivationCodeResultBinding;
import util.ToastUtils;

public class ActivationCodeResultDialog extends BaseDialogFragment {

    /**
     * Optional callback set through setOnDialogDismissListener. Within this class it is invoked
     * only from the close button handler.
     */
    private DismissListener onDialogDismissListener;

    @Override
    public Dialog dialog() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        ActivationCodeResultBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_activation_code_result, null, false);
        
        Dialog dialog = getBaseDialog();
        dialog.setContentView(binding.getRoot());

        // With no arguments there is nothing to show. A toast appears and a dismissal is queued,
        // but the dialog is still returned below with its close button wired.
        Bundle args = getArguments();
        if (args == null) {
            ToastUtils.showToast("数据错误");
            dismissAllowingStateLoss();
        } else {
            ArrayList<ActivationCodeResultBean> results = args.getParcelableArrayList("result");
            binding.rvResult.setLayoutManager(new LinearLayoutManager(getContext()));
            ResultAdapter adapter = new ResultAdapter();
            binding.rvResult.setAdapter(adapter);
            // A null list leaves the counters, the visibility of each view and the close button
            // styling at their layout defaults.
            if (results != null) {
                List<String> successCodes = new ArrayList<>();
                List<String> errorCodes = new ArrayList<>();
                // An explicit Iterator lets success entries be removed in place. After the loop
                // the list holds only the failed beans, so errorCodes.size() equals
                // results.size(). Example: statuses 0, 3 and 6 give two successes and one failure,
                // and the list is left with only the status-3 bean.
                Iterator<ActivationCodeResultBean> iterator = results.iterator();
                while (iterator.hasNext()) {
                    ActivationCodeResultBean bean = iterator.next();
                    if (bean.getActivateStatus() == 0 || bean.getActivateStatus() == 6) {
                        successCodes.add(bean.getActivationCode());
                        iterator.remove();
                    } else {
                        errorCodes.add(bean.getActivationCode());
                    }
                }
                binding.tvSuccessCount.setText(String.format(Locale.getDefault(), "成功（%d）", successCodes.size()));
                binding.tvFailCount.setText(String.format(Locale.getDefault(), "失败（%d）", errorCodes.size()));
                // The history link appears only when at least one code succeeded.
                binding.tvToHistory.setVisibility(successCodes.isEmpty() ? View.GONE : View.VISIBLE);
                // The adapter gets the already filtered list, so only failed codes become rows.
                adapter.setNewInstance(results);
                binding.rvResult.setVisibility(errorCodes.isEmpty() ? View.GONE : View.VISIBLE);
                binding.tvCopyErrorCode.setVisibility(errorCodes.isEmpty() ? View.GONE : View.VISIBLE);
                // With no failures the close button takes the theme drawable with white text.
                // Otherwise it takes the other drawable with main-colour text, next to the visible
                // copy button.
                binding.tvBack.setBackgroundResource(errorCodes.isEmpty() ? R.drawable.shape_bg_theme_r8 : R.drawable.shape_bg_rect_maincolor_str1_r8);
                binding.tvBack.setTextColor(errorCodes.isEmpty() ? requireContext().getColor(R.color.white) : requireContext().getColor(R.color.main_color));
                binding.tvCopyErrorCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StringBuilder sb = new StringBuilder();
                        // Reads the filtered list at click time, so only failed codes are copied,
                        // joined with commas, for example "A1,B2".
                        for (ActivationCodeResultBean bean : results) {
                            sb.append(bean.getActivationCode()).append(",");
                        }
                        // Removes the trailing comma. The copy button is visible only when
                        // errorCodes is non-empty, so at least one code and comma were appended
                        // before this point.
                        sb.delete(sb.length() - 1, sb.length());
                        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("error_activation_code", sb.toString());
                        cmb.setPrimaryClip(clipData);
                        ToastUtils.showToast("失败码已复制到粘贴板");
                    }
                });
                binding.tvToHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs the close handler first, so the listener fires and the dialog is
                        // dismissed before the history activity starts.
                        binding.tvBack.performClick();
                        startActivity(new Intent(requireContext(), ActivateCodeHistoryActivity.class));
                    }
                });
            }
        }
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogDismissListener != null) {
                    onDialogDismissListener.onDialogDismiss();
                }
                dismissAllowingStateLoss();
            }
        });
        return dialog;
    }
    
    public static class ResultAdapter extends BaseQuickAdapter<ActivationCodeResultBean, BaseViewHolder> {
        
        public ResultAdapter() {
            super(R.layout.item_activation_code_result);
        }
    
        @Override
        public void convert(BaseViewHolder holder, ActivationCodeResultBean bean) {
            TextView tvCode = holder.getView(R.id.tv_activation_code);
            TextView tvStatus = holder.getView(R.id.tv_activation_code_status);
            tvCode.setText(bean.getActivationCode());
            String statusResult = "";
            // Maps each status number to a label string. In this dialog, statuses 0 and 6 never
            // reach here because they are removed before the adapter is filled. An unlisted status
            // leaves the label empty.
            switch (bean.getActivateStatus()) {
                case 0:
                case 6:
                    statusResult = getContext().getString(R.string.activate_code_state_to_be_activated);
                    break;
                case 1:
                    statusResult = getContext().getString(R.string.activate_code_state_activated);
                    break;
                case 2:
                    statusResult = getContext().getString(R.string.activate_code_state_overtime);
                    break;
                case 3:
                    statusResult = getContext().getString(R.string.activate_code_state_no_exist);
                    break;
                case 4:
                    statusResult = getContext().getString(R.string.activate_code_state_no_match);
                    break;
                case 5:
                    statusResult = getContext().getString(R.string.activate_code_state_out_of_stock);
                    break;
    
                default:
            }
            tvStatus.setText(statusResult);
        }
    }

    /**
     * Replaces any previous listener; passing null turns the notification off.
     */
    public void setOnDialogDismissListener(DismissListener onDialogDismissListener) {
        this.onDialogDismissListener = onDialogDismissListener;
    }

    public interface DismissListener{
        public void onDialogDismiss();
    }
}
