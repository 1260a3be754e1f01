/*
 * Shows a modal dialog with a title, one editable text field and confirm/cancel buttons, and
 * checks the entered length before accepting it. A showDialog overload fills the fields and shows
 * the fragment under the tag "AlertDialog". dialog() later turns those fields into views, fills in
 * default button labels and wires both buttons. Confirm validates the field against MAXLENGTH and
 * only then runs the caller's action and closes; otherwise it passes a tip to ToastUtils.showToast
 * and stays open. msgEdt is assigned only inside dialog(), so confirm() and getEdtText() need the
 * dialog to have been built first.
 */
package com.smart.oem.basemodule.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.smart.oem.basemodule.R;
import util.ToastUtils;

public class TwoBtnEdtAlertDialog extends BaseDialogFragment {

    private String title;
    private String message;
    private String hint;
    private Runnable rConfirm;
    private Runnable rCancel;
    private String confirmBtnTxt;
    private String cancelBtnTxt;
    private EditText msgEdt;
    private int whiteColor;
    private int greyColor;
    private int mainColor;
    /**
     * Upper bound on the accepted length; no text length can exceed the default Integer.MAX_VALUE,
     * so the short showDialog has no limit.
     */
    private int MAXLENGTH = Integer.MAX_VALUE;


    public TwoBtnEdtAlertDialog() {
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
     * Uses the stock confirm and cancel labels, an empty field and no length limit; returns the
     * fragment so the caller can read getEdtText() later.
     */
    public static TwoBtnEdtAlertDialog showDialog(FragmentActivity activity, String title, String hint,
                                                  Runnable r1) {
        TwoBtnEdtAlertDialog f = new TwoBtnEdtAlertDialog();
        f.title = title;
        f.hint = hint;
        f.rConfirm = r1;
        f.show(activity.getSupportFragmentManager(), "AlertDialog");
        return f;
    }

    /**
     * message prefills the field, str1 and str2 label confirm and cancel, and maxlength caps the
     * accepted length.
     */
    public static TwoBtnEdtAlertDialog showDialog(FragmentActivity activity, String title, String message, String hint,
                                                  int maxlength, String str1, String str2,
                                                  Runnable r1) {
        TwoBtnEdtAlertDialog f = new TwoBtnEdtAlertDialog();
        f.title = title;
        f.message = message;
        f.hint = hint;
        f.confirmBtnTxt = str1;
        f.cancelBtnTxt = str2;
        f.rConfirm = r1;
        f.MAXLENGTH = maxlength;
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
     * There are three outcomes. With MAXLENGTH 10, a 12-character entry shows the length tip
     * followed by "10". An empty entry shows the hint as the toast. A 5-character entry runs
     * rConfirm and then closes, so the field still holds the text while rConfirm runs.
     */
    public void confirm() {
        String tip;
        if (msgEdt.getText().length() > MAXLENGTH) {
            tip = getString(R.string.dialog_length_tip) + MAXLENGTH;
        } else {
            if (msgEdt.getText().length() > 0) {
                if (rConfirm != null) {
                    rConfirm.run();
                }
                dismissAllowingStateLoss();
                return;
            }
            tip = hint;
        }
        ToastUtils.showToast(tip);
    }

    @Override
    public Dialog dialog() {
        // Null texts become empty strings and null labels fall back to the shared confirm/cancel
        // strings, so every setText below gets a value.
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
        baseDialog.setContentView(R.layout.dialog_alert_two_edt);

        TextView titleTxt = baseDialog.findViewById(R.id.dialog_alert_two_title);

        // Resolved once here; the watcher below reuses the white and grey values on every edit.
        whiteColor = getContext().getResources().getColor(R.color.white);
        greyColor = getContext().getResources().getColor(R.color.color_C9CDD4);
        mainColor = getContext().getResources().getColor(R.color.main_color);
        titleTxt.setText(title);
        msgEdt = baseDialog.findViewById(R.id.dialog_alert_two_message);
        msgEdt.setText(message);
        msgEdt.setHint(hint);

        msgEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only recolours the confirm button, grey while the text is over the limit and
                // white otherwise. It does not block typing, so confirm() repeats the check.
                if (s.toString().length() > MAXLENGTH) {
                    ((TextView) baseDialog.findViewById(R.id.dialog_alert_two_confirm)).setTextColor(greyColor);
                } else {
                    ((TextView) baseDialog.findViewById(R.id.dialog_alert_two_confirm)).setTextColor(whiteColor);
                }

            }
        });
        ((TextView) baseDialog.findViewById(R.id.dialog_alert_two_confirm)).setText(confirmBtnTxt);
        baseDialog.findViewById(R.id.dialog_alert_two_confirm).setOnClickListener(v -> confirm());
        ((TextView) baseDialog.findViewById(R.id.dialog_alert_two_cancel)).setText(cancelBtnTxt);
        baseDialog.findViewById(R.id.dialog_alert_two_cancel).setOnClickListener(v -> cancel());
        return baseDialog;
    }

    /**
     * Reads the field's current text; valid only after dialog() has assigned msgEdt.
     */
    public String getEdtText() {
        return msgEdt.getText().toString();
    }
}
