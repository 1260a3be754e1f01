/*
 * Shows the result of a device transfer: the transfer number, two buttons and a customer-service
 * row that can be shown or hidden. The row's text carries a clickable span that runs a callback.
 * Each handler runs its callback before it dismisses, which is the reverse of the order in the
 * notice dialog. All values are read once in dialog(), so the setters must be called before the
 * content is built.
 */
package com.smart.oem.client.device.dialog;

import android.app.Dialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.BaseDialogFragment;

import app.databinding.DialogDeviceTransferSuccessBinding;

public class DeviceTransferSuccessDialog extends BaseDialogFragment {
    private DialogDeviceTransferSuccessBinding binding;

    private Runnable leftRunnable;
    private Runnable rightRunnable;
    private Runnable customerServiceRunnable;
    private String transferNo;
    /**
     * Defaults to false, so the customer-service row is hidden unless the setter turns it on.
     */
    private boolean showCustomerService;

    public void setLeftRunnable(Runnable leftRunnable) {
        this.leftRunnable = leftRunnable;
    }

    public void setRightRunnable(Runnable rightRunnable) {
        this.rightRunnable = rightRunnable;
    }

    public void setCustomerServiceRunnable(Runnable customerServiceRunnable) {
        this.customerServiceRunnable = customerServiceRunnable;
    }

    public void setTransferNo(String transferNo) {
        this.transferNo = transferNo;
    }

    public void setShowCustomerService(boolean showCustomerService) {
        this.showCustomerService = showCustomerService;
    }

    @Override
    public Dialog dialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_device_transfer_success, null, false);
        Dialog dialog = getBaseDialog();
        dialog.setContentView(binding.getRoot());

        binding.tvBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs first and then the dialog is dismissed; a null callback just
                // dismisses.
                if (leftRunnable != null) {
                    leftRunnable.run();
                }
                dismissAllowingStateLoss();
            }
        });
        binding.tvToHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightRunnable != null) {
                    rightRunnable.run();
                }
                dismissAllowingStateLoss();
            }
        });

        binding.wtvTransferNo.setText(transferNo);

        // Only the first match of the fixed substring in the localized resource text becomes
        // clickable; e.g. if the match starts at index 5, the span covers indices 5 to 9 because
        // the literal is four characters long.
        String customerHint = getString(R.string.device_transfer_custom_service);
        int index = customerHint.indexOf("联系客服");
        int length = "联系客服".length();
        SpannableString spannableString = new SpannableString(customerHint);
        spannableString.setSpan(getCSClickSpan(), index, index + length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvCustomer.setText(spannableString);
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpan, so the
        // link would do nothing.
        binding.tvCustomer.setMovementMethod(LinkMovementMethod.getInstance());
        // GONE rather than INVISIBLE, so the hidden row takes no layout space.
        binding.llCustomerService.setVisibility(showCustomerService ? View.VISIBLE : View.GONE);

        return dialog;
    }

    /**
     * Builds the span for the customer-service link, which runs the callback and then dismisses
     * the dialog.
     */
    private ClickableSpan getCSClickSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (customerServiceRunnable != null) {
                    customerServiceRunnable.run();
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super keeps the default link styling, such as the underline; only the color is
                // then replaced with the app's main color.
                super.updateDrawState(ds);
                // getContext() is read each time the span is drawn, so this depends on the
                // fragment still being attached.
                ds.setColor(getContext().getColor(R.color.main_color));
            }
        };
    }
}
