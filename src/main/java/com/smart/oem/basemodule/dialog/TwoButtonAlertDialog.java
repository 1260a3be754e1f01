/*
 * Shows a two-button confirmation dialog whose message may be styled text with tappable links. The
 * showDialog overloads set the public fields and show the fragment under the tag "AlertDialog".
 * dialog() then resolves defaults, applies cancelability, hides an empty title and wires the
 * buttons to confirm() and cancel(). Each of those runs its optional Runnable first and then
 * dismisses.
 */
package com.smart.oem.basemodule.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.smart.oem.basemodule.R;

public class TwoButtonAlertDialog extends BaseDialogFragment {

    public String title;
    public CharSequence message;
    public Runnable rConfirm;
    public Runnable rCancel;
    /**
     * Gravity given to the message view when the dialog is built; centred unless changed on the
     * fragment.
     */
    public int messageGravity = Gravity.CENTER;
    /**
     * Passed to setCancelable in dialog(); only the overload taking a boolean changes it from
     * true.
     */
    public boolean cancelable = true;

    /**
     * 按钮上的文字
     */
    public String confirmBtnTxt;
    /**
     * Null falls back to the shared cancel string in dialog(), just as a null confirmBtnTxt falls
     * back to the confirm string.
     */
    public String cancelBtnTxt;

    public TwoButtonAlertDialog() {
    }

    /**
     * Rebuilt after its activity was recreated, the dialog has lost its texts and actions, so it
     * closes instead of showing empty.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Default labels and no cancel action; the message is a plain string.
     */
    public static TwoButtonAlertDialog showDialog(FragmentActivity activity, String title, String message,
                                                  Runnable r1) {
        TwoButtonAlertDialog f = new TwoButtonAlertDialog();
        f.title = title;
        f.message = message;
        f.rConfirm = r1;
        f.show(activity.getSupportFragmentManager(), "AlertDialog");
        return f;
    }

    /**
     * Takes a CharSequence, so a message with spans keeps its styling. The message view uses
     * LinkMovementMethod, so ClickableSpans in it respond to taps.
     */
    public static TwoButtonAlertDialog showDialog(FragmentActivity activity, String title, CharSequence message, String str1, String str2,
                                                  Runnable r1) {
        TwoButtonAlertDialog f = new TwoButtonAlertDialog();
        f.title = title;
        f.message = message;
        f.confirmBtnTxt = str1;
        f.cancelBtnTxt = str2;
        f.rConfirm = r1;
        f.show(activity.getSupportFragmentManager(), "AlertDialog");
        return f;
    }

    /**
     * Only overload that sets a cancel action and cancelability. With cancelable false, the back
     * key and outside touches do not close the dialog, so one of the buttons has to.
     */
    public static TwoButtonAlertDialog showDialog(FragmentActivity activity, boolean cancelable, String title, CharSequence message, String str1, String str2,
                                                  Runnable r1, Runnable r2) {
        TwoButtonAlertDialog f = new TwoButtonAlertDialog();
        f.cancelable = cancelable;
        f.title = title;
        f.message = message;
        f.confirmBtnTxt = str1;
        f.cancelBtnTxt = str2;
        f.rConfirm = r1;
        f.rCancel = r2;
        f.show(activity.getSupportFragmentManager(), "AlertDialog");
        return f;
    }


    public void cancel() {
        if (rCancel != null) {
            rCancel.run();
        }
        dismissAllowingStateLoss();
    }

    public void confirm() {
        if (rConfirm != null) {
            rConfirm.run();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog dialog() {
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
        baseDialog.setContentView(R.layout.dialog_alert_two);

        TextView titleTxt = baseDialog.findViewById(R.id.dialog_alert_two_title);
        setCancelable(cancelable);
        // A null title was already turned into "" above, so an empty title hides the view entirely
        // and no blank row stays above the message.
        if (TextUtils.isEmpty(title)) {
            titleTxt.setVisibility(View.GONE);
        } else {
            titleTxt.setVisibility(View.VISIBLE);
            titleTxt.setText(title);
        }
        ((TextView) baseDialog.findViewById(R.id.dialog_alert_two_message)).setGravity(messageGravity);
        ((TextView) baseDialog.findViewById(R.id.dialog_alert_two_message)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) baseDialog.findViewById(R.id.dialog_alert_two_message)).setText(message);
        ((TextView) baseDialog.findViewById(R.id.dialog_alert_two_confirm)).setText(confirmBtnTxt);
        baseDialog.findViewById(R.id.dialog_alert_two_confirm).setOnClickListener(v -> confirm());
        ((TextView) baseDialog.findViewById(R.id.dialog_alert_two_cancel)).setText(cancelBtnTxt);
        baseDialog.findViewById(R.id.dialog_alert_two_cancel).setOnClickListener(v -> cancel());
        return baseDialog;
    }
}
