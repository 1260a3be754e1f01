/*
 * Shows a confirmation dialog for a device transfer with the number of chosen devices, a receiving
 * number and two buttons. Each button dismisses the dialog and then runs its own optional
 * callback. The count and number are read only when dialog() builds the content, so the setters
 * take effect only if they are called before that.
 */
package com.smart.oem.client.device.dialog;

import android.app.Dialog;
import android.graphics.Outline;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.databinding.DataBindingUtil;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.BaseDialogFragment;

import java.util.Locale;

import app.databinding.DialogDeviceTransferNoticeBinding;

public class DeviceTransferNoticeDialog extends BaseDialogFragment {
    /**
     * Holds the inflated layout; it is assigned in dialog() and stays null until then.
     */
    private DialogDeviceTransferNoticeBinding binding;

    /**
     * Defaults to 0 if the setter is never called, and is then shown as a count of 0.
     */
    private int chooseCount;
    private String receiveNo;
    private Runnable leftRunnable;
    private Runnable rightRunnable;

    public void setChooseDeviceCount(int chooseDeviceCount) {
        this.chooseCount = chooseDeviceCount;
    }

    public void setLeftRunnable(Runnable leftRunnable) {
        this.leftRunnable = leftRunnable;
    }

    public void setReceiveNo(String receiveNo) {
        this.receiveNo = receiveNo;
    }

    public void setRightRunnable(Runnable rightRunnable) {
        this.rightRunnable = rightRunnable;
    }

    @Override
    public Dialog dialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // No parent is given and attachToRoot is false because the dialog becomes the parent
        // through setContentView just below.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_device_transfer_notice, null, false);
        Dialog dialog = getBaseDialog();
        dialog.setContentView(binding.getRoot());

        // Clipping to the outline rounds the content's corners; the 12dp radius is converted to
        // pixels from the display density, e.g. a density of 3.0 gives a 36px radius, and the
        // view's current width and height are used for each outline request.
        binding.flContent.setClipToOutline(true);
        binding.flContent.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(),v.getHeight()
                        , TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, v.getResources().getDisplayMetrics()));
            }
        });
        // The dialog is dismissed before the callback runs; with no callback set, the button only
        // dismisses.
        binding.wtvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (leftRunnable != null) {
                    leftRunnable.run();
                }
            }
        });
        binding.wtvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (rightRunnable != null) {
                    rightRunnable.run();
                }
            }
        });

        // Formats the count with the default locale and appends a fixed suffix, e.g. 3 devices
        // gives "3" followed by that suffix.
        binding.tvChooseCount.setText(String.format(Locale.getDefault(), "%d台", chooseCount));
        binding.tvReceiveNo.setText(receiveNo);

        return dialog;
    }
}
