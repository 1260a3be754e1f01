/*
 * Shows a confirm/cancel alert with an optional title, a message and two buttons, built from
 * public fields. The static showDialog factories fill these fields and then show the dialog under
 * the tag "AlertDialog". dialog() replaces null fields with defaults, binds them to the layout and
 * wires each button to confirm or cancel. Each of these runs its matching optional Runnable and
 * then dismisses, allowing state loss.
 */
package com.smart.oem.sdk.plus.ui.ui.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.kingnunu.cloudphone.R;

/**
 * 两个按钮的提示弹窗
 */

public class SdkTwoButtonAlertDialog extends com.smart.oem.basemodule.dialog.BaseDialogFragment {

    public CharSequence message;
    /**
     * Only read in dialog(); no factory sets it, so the message is centred unless the field is
     * changed on the instance beforehand.
     */
    public int messageGravity = Gravity.CENTER;
    public String title;
    public String confirmBtnTxt;
    public String cancelBtnTxt;

    /**
     * Passed to setCancelable in dialog(); when false, back presses and outside touches do not
     * dismiss the dialog.
     */
    public boolean cancelable = true;

    public Runnable rConfirm;
    public Runnable rCancel;

    /**
     * Public no-arg constructor so the fragment manager can recreate the dialog; build instances through the showDialog factories.
     */
    public SdkTwoButtonAlertDialog() {
    }

    /**
     * @param title         标题
     * @param message       内容
     * @param confirmBtnTxt 确定按钮文字
     * @param cancelBtnTxt  取消按钮文字
     * @param rConfirm      确定回调
     */
    public static SdkTwoButtonAlertDialog showDialog(FragmentActivity activity, String title, CharSequence message, String confirmBtnTxt, String cancelBtnTxt, Runnable rConfirm) {
        // Each factory shows the dialog at once and returns it, so the caller can keep a
        // reference, for example to dismiss it later.
        SdkTwoButtonAlertDialog twoButtonAlertDialog = new SdkTwoButtonAlertDialog();
        twoButtonAlertDialog.title = title;
        twoButtonAlertDialog.message = message;
        twoButtonAlertDialog.confirmBtnTxt = confirmBtnTxt;
        twoButtonAlertDialog.cancelBtnTxt = cancelBtnTxt;
        twoButtonAlertDialog.rConfirm = rConfirm;
        twoButtonAlertDialog.show(activity.getSupportFragmentManager(), "AlertDialog");
        return twoButtonAlertDialog;
    }

    /**
     * @param title         标题
     * @param message       内容
     * @param rConfirm      确定回调
     */
    public static SdkTwoButtonAlertDialog showDialog(FragmentActivity activity, String title, String message,final Runnable rConfirm) {
        // Leaves both button texts null, so dialog() falls back to the confirm and cancel string
        // resources; no cancel callback is set.
        SdkTwoButtonAlertDialog twoButtonAlertDialog = new SdkTwoButtonAlertDialog();
        twoButtonAlertDialog.title = title;
        twoButtonAlertDialog.message = message;
        twoButtonAlertDialog.rConfirm = rConfirm;
        twoButtonAlertDialog.show(activity.getSupportFragmentManager(), "AlertDialog");
        return twoButtonAlertDialog;
    }

    /**
     * @param title         标题
     * @param message       内容
     * @param confirmBtnTxt 确定按钮文字
     * @param cancelBtnTxt  取消按钮文字
     * @param rConfirm      确定回调
     * @param rCancel       取消回调
     */
    public static SdkTwoButtonAlertDialog showDialog(FragmentActivity activity, boolean cancelable, String title, CharSequence message, String confirmBtnTxt, String cancelBtnTxt, Runnable rConfirm, Runnable rCancel) {
        SdkTwoButtonAlertDialog twoButtonAlertDialog = new SdkTwoButtonAlertDialog();
        twoButtonAlertDialog.cancelable = cancelable;
        twoButtonAlertDialog.title = title;
        twoButtonAlertDialog.message = message;
        twoButtonAlertDialog.confirmBtnTxt = confirmBtnTxt;
        twoButtonAlertDialog.cancelBtnTxt = cancelBtnTxt;
        twoButtonAlertDialog.rConfirm = rConfirm;
        twoButtonAlertDialog.rCancel = rCancel;
        twoButtonAlertDialog.show(activity.getSupportFragmentManager(), "AlertDialog");
        return twoButtonAlertDialog;
    }

    @Override
    public Dialog dialog() {
        // Defaults are written back into the fields, so a later call sees the filled values; an
        // empty title hides the title view below.
        if (message == null)
            message = "";
        if (title == null)
            title = "";
        if (confirmBtnTxt == null)
            confirmBtnTxt = getString(R.string.confirm);
        if (cancelBtnTxt == null)
            cancelBtnTxt = getString(R.string.cancel);


        // The layout is set on the base dialog before any view lookups; the message view then gets
        // link handling, so link spans in a CharSequence message respond to taps.
        Dialog dialog = getBaseDialog();
        dialog.setContentView(R.layout.dialog_sdk_alert_two);

        TextView tvTitle = dialog.findViewById(R.id.dialog_alert_two_title);
        setCancelable(cancelable);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        ((TextView) dialog.findViewById(R.id.dialog_alert_two_message)).setGravity(messageGravity);
        ((TextView) dialog.findViewById(R.id.dialog_alert_two_message)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) dialog.findViewById(R.id.dialog_alert_two_message)).setText(message);
        ((TextView) dialog.findViewById(R.id.dialog_alert_two_confirm)).setText(confirmBtnTxt);
        dialog.findViewById(R.id.dialog_alert_two_confirm).setOnClickListener(view -> {
            confirm();
        });
        ((TextView) dialog.findViewById(R.id.dialog_alert_two_cancel)).setText(cancelBtnTxt);
        dialog.findViewById(R.id.dialog_alert_two_cancel).setOnClickListener(view -> {
            cancel();
        });
        return dialog;
    }

    /**
     * Runs the confirm callback, if any, before dismissing; dismissAllowingStateLoss lets this
     * happen even after the activity has saved its state.
     */
    public void confirm() {
        if (rConfirm != null) {
            rConfirm.run();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Same order as confirm but uses rCancel, which only the eight-argument factory sets.
     */
    public void cancel() {
        if (rCancel != null) {
            rCancel.run();
        }
        dismissAllowingStateLoss();
    }
}
