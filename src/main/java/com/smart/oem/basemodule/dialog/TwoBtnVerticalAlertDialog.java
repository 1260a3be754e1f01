/*
 * Shows a dialog with a title, a message and two buttons in a vertical layout. showDialog sets the
 * public fields and shows the fragment under the tag "AlertDialog". dialog() then replaces null
 * texts, binds the views and routes each button to confirm() or cancel(). Both of those run their
 * optional action first and then dismiss.
 */
package com.smart.oem.basemodule.dialog;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.smart.oem.basemodule.R;

public class TwoBtnVerticalAlertDialog extends BaseDialogFragment {

    public String title;
    public String message;
    public Runnable rConfirm;
    public Runnable rCancel;
    public String confirmBtnTxt;
    public String cancelBtnTxt;

    /**
     * Uses the default confirm/cancel labels from resources; no cancel action is set, so cancel
     * only dismisses.
     */
    public static TwoBtnVerticalAlertDialog showDialog(FragmentActivity activity, String title, String message,
                                                       Runnable r1) {
        TwoBtnVerticalAlertDialog f = new TwoBtnVerticalAlertDialog();
        f.title = title;
        f.message = message;
        f.rConfirm = r1;
        f.show(activity.getSupportFragmentManager(), "AlertDialog");
        return f;
    }

    /**
     * str1 labels the confirm button and str2 the cancel button; null for either falls back to the
     * resource default in dialog().
     */
    public static TwoBtnVerticalAlertDialog showDialog(FragmentActivity activity, String title, String message, String str1, String str2,
                                                       Runnable r1) {
        TwoBtnVerticalAlertDialog f = new TwoBtnVerticalAlertDialog();
        f.title = title;
        f.message = message;
        f.confirmBtnTxt = str1;
        f.cancelBtnTxt = str2;
        f.rConfirm = r1;
        f.show(activity.getSupportFragmentManager(), "AlertDialog");
        return f;
    }

    public void cancel() {
        if (rCancel != null) {
            rCancel.run();
        }
        dismissAllowingStateLoss();
    }

    /**
     * The action runs before the dismissal, and dismissAllowingStateLoss still closes the dialog
     * after the activity has saved its state.
     */
    public void confirm() {
        if (rConfirm != null) {
            rConfirm.run();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog dialog() {
        // Null texts become empty and null labels get the shared confirm/cancel strings before any
        // setText runs.
        if (message == null) {
            message = "";
        }
        if (title == null) {
            title = "";
        }
        if (confirmBtnTxt == null) {
            confirmBtnTxt = getString(R.string.confirm);
        }
        if (cancelBtnTxt == null) {
            cancelBtnTxt = getString(R.string.cancel);
        }
        Dialog baseDialog = getBaseDialog();
        baseDialog.setContentView(R.layout.dialog_alert_two_vertical);

        ((TextView) baseDialog.findViewById(R.id.dialog_alert_two_title)).setText(title);
        ((TextView) baseDialog.findViewById(R.id.dialog_alert_two_message)).setText(message);
        ((TextView) baseDialog.findViewById(R.id.dialog_alert_two_confirm)).setText(confirmBtnTxt);
        baseDialog.findViewById(R.id.dialog_alert_two_confirm).setOnClickListener(v -> confirm());
        ((TextView) baseDialog.findViewById(R.id.dialog_alert_two_cancel)).setText(cancelBtnTxt);
        baseDialog.findViewById(R.id.dialog_alert_two_cancel).setOnClickListener(v -> cancel());
        return baseDialog;
    }
}
