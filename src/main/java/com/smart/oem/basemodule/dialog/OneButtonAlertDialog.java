package com.smart.oem.basemodule.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.smart.oem.basemodule.R;

/**
 * One-button alert; it uses the two-button layout with the cancel button hidden.
 */
public class OneButtonAlertDialog extends BaseDialogFragment {

    public String title;
    public CharSequence message;
    public Runnable rConfirm;
    public boolean cancelable = true;
    public String confirmBtnTxt;

    /**
     * With cancelable false, back and outside taps no longer close it; only the button does.
     */
    public static OneButtonAlertDialog showDialog(FragmentActivity activity, String title, CharSequence message, boolean cancelable, String str1,
                                                  Runnable r1) {
        OneButtonAlertDialog f = new OneButtonAlertDialog();
        f.title = title;
        f.message = message;
        f.cancelable = cancelable;
        f.confirmBtnTxt = str1;
        f.rConfirm = r1;
        f.show(activity.getSupportFragmentManager(), "AlertDialog");
        return f;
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

    public void confirm() {
        if (rConfirm != null) {
            rConfirm.run();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog dialog() {
        if (confirmBtnTxt == null) {
            confirmBtnTxt = getString(R.string.confirm);
        }
        Dialog baseDialog = getBaseDialog();
        baseDialog.setContentView(R.layout.dialog_alert_two);
        setCancelable(cancelable);
        TextView titleTxt = baseDialog.findViewById(R.id.dialog_alert_two_title);
        if (TextUtils.isEmpty(title)) {
            titleTxt.setVisibility(View.GONE);
        } else {
            titleTxt.setText(title);
        }
        ((TextView) baseDialog.findViewById(R.id.dialog_alert_two_message)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) baseDialog.findViewById(R.id.dialog_alert_two_message)).setText(message == null ? "" : message);
        ((TextView) baseDialog.findViewById(R.id.dialog_alert_two_confirm)).setText(confirmBtnTxt);
        baseDialog.findViewById(R.id.dialog_alert_two_confirm).setOnClickListener(v -> confirm());
        baseDialog.findViewById(R.id.dialog_alert_two_cancel).setVisibility(View.GONE);
        return baseDialog;
    }
}
