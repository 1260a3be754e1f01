/*
 * Lets the user pick one interval out of 1, 3, 5, 15 or 30 from five rows, each with a checkbox.
 * The choice is kept in the public chooseTime field. The rows' click handlers make the checkboxes
 * act as a single-choice group. Confirm and cancel run their callbacks and then dismiss. The
 * callbacks take no argument, so the selected value is only available through chooseTime on the
 * instance.
 */
package com.smart.oem.client.dialog;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentActivity;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.BaseDialogFragment;

public class ShootTimeListAlertDialog extends BaseDialogFragment {
    public String message;
    public String title;

    public Runnable rConfirm;
    private Runnable rCancel;
    public String confirmBtnTxt;
    /**
     * Starts at 1 and is compared against exactly 1, 3, 5, 15 and 30; any other value leaves every
     * box unchecked until a row is tapped.
     */
    public int chooseTime = 1;

    /**
     * The fields are set before show() so that dialog() sees them when it builds the content; the
     * returned instance gives the caller access to chooseTime.
     */
    public static ShootTimeListAlertDialog showDialog(FragmentActivity activity, int chooseTime, Runnable rConfirm) {
        ShootTimeListAlertDialog dialog = new ShootTimeListAlertDialog();
        dialog.rConfirm = rConfirm;
        dialog.chooseTime = chooseTime;
        dialog.show(activity.getSupportFragmentManager(), "AlertDialog");
        return dialog;
    }

    /**
     * The callback runs before dismissal; with rCancel null the dialog just closes.
     */
    public void cancel() {
        if (rCancel != null) {
            rCancel.run();
        }
        this.dismissAllowingStateLoss();
    }

    public void confirm() {
        if (rConfirm != null) {
            rConfirm.run();
        }
        this.dismissAllowingStateLoss();
    }

    @Override
    public Dialog dialog() {
        if (this.message == null) {
            this.message = "";
        }
        if (this.title == null) {
            this.title = "";
        }

        Dialog mDialog = getBaseDialog();
        mDialog.setContentView(R.layout.dialog_app_shoot_time);
        View llyt_one_second = mDialog.findViewById(R.id.dialog_alert_1s_llyt);
        View llyt_three_second = mDialog.findViewById(R.id.dialog_alert_3s_llyt);
        View llyt_five_second = mDialog.findViewById(R.id.dialog_alert_5s_llyt);
        View llyt_fifteen_second = mDialog.findViewById(R.id.dialog_alert_15s_llyt);
        View llyt_thirty_second = mDialog.findViewById(R.id.dialog_alert_30s_llyt);
        AppCompatCheckBox cb_one_second = mDialog.findViewById(R.id.dialog_alert_1s_cb);
        AppCompatCheckBox cb_three_second = mDialog.findViewById(R.id.dialog_alert_3s_cb);
        AppCompatCheckBox cb_five_second = mDialog.findViewById(R.id.dialog_alert_5s_cb);
        AppCompatCheckBox cb_fifteen_second = mDialog.findViewById(R.id.dialog_alert_15s_cb);
        AppCompatCheckBox cb_thirty_second = mDialog.findViewById(R.id.dialog_alert_30s_cb);

        // Each row sets chooseTime and checks only its own box while clearing the other four, e.g.
        // tapping the 15 row sets chooseTime to 15 and leaves only that box checked.
        llyt_one_second.setOnClickListener(v -> {
            chooseTime = 1;
            cb_one_second.setChecked(true);
            cb_three_second.setChecked(false);
            cb_five_second.setChecked(false);
            cb_fifteen_second.setChecked(false);
            cb_thirty_second.setChecked(false);
        });
        llyt_three_second.setOnClickListener(v -> {
            chooseTime = 3;
            cb_one_second.setChecked(false);
            cb_three_second.setChecked(true);
            cb_five_second.setChecked(false);
            cb_fifteen_second.setChecked(false);
            cb_thirty_second.setChecked(false);
        });
        llyt_five_second.setOnClickListener(v -> {
            chooseTime = 5;
            cb_one_second.setChecked(false);
            cb_three_second.setChecked(false);
            cb_five_second.setChecked(true);
            cb_fifteen_second.setChecked(false);
            cb_thirty_second.setChecked(false);
        });
        llyt_fifteen_second.setOnClickListener(v -> {
            chooseTime = 15;
            cb_one_second.setChecked(false);
            cb_three_second.setChecked(false);
            cb_five_second.setChecked(false);
            cb_fifteen_second.setChecked(true);
            cb_thirty_second.setChecked(false);
        });
        llyt_thirty_second.setOnClickListener(v -> {
            chooseTime = 30;
            cb_one_second.setChecked(false);
            cb_three_second.setChecked(false);
            cb_five_second.setChecked(false);
            cb_fifteen_second.setChecked(false);
            cb_thirty_second.setChecked(true);
        });
        // Syncs the initial checked state from the value passed in before any tap, so reopening
        // with 5 shows the 5 box checked.
        cb_one_second.setChecked(chooseTime == 1);
        cb_three_second.setChecked(chooseTime == 3);
        cb_five_second.setChecked(chooseTime == 5);
        cb_fifteen_second.setChecked(chooseTime == 15);
        cb_thirty_second.setChecked(chooseTime == 30);

        // Back press and outside touches do not dismiss the dialog; only the cancel and confirm
        // buttons close it.
        setCancelable(false);
        mDialog.findViewById(R.id.dialog_alert_cancel_tv).setOnClickListener(v -> this.cancel());
        mDialog.findViewById(R.id.dialog_alert_confirm_tv).setOnClickListener(v -> this.confirm());

        return mDialog;
    }
}
