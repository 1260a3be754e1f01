/*
 * Shows an upgrade prompt with a title, a message, a confirm button and an optional cancel button,
 * and can switch into a download-progress panel through setDownProgress. Confirm runs its callback
 * but leaves the dialog open. Cancel runs its callback and then dismisses. setDownProgress uses
 * views that are found in dialog(), so it must be called only after the content has been built.
 * The button row and the progress panel take turns being visible, except after a failure.
 */
package com.smart.oem.client.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.BaseDialogFragment;

public class UpgradeAlertDialog extends BaseDialogFragment {
    public String message;
    public String title;

    public Runnable rConfirm;
    public Runnable rCancel;
    public String confirmBtnTxt;
    /**
     * Controls only whether the cancel button is shown; the dialog itself is made non-cancelable
     * in dialog() either way.
     */
    public boolean cancelable = true;

    private View pgParentCllyt;
    private ProgressBar progressPg;
    private TextView progressTv;
    private View btnParentLlyt;

    public TextView cancelBtn;
    public TextView confirmBtn;

    /**
     * This overload leaves cancelable at its default of true; the second one sets it explicitly.
     */
    public static UpgradeAlertDialog showDialog(FragmentActivity activity, String title, String message, Runnable rConfirm) {
        UpgradeAlertDialog dialog = new UpgradeAlertDialog();
        dialog.title = title;
        dialog.message = message;
        dialog.rConfirm = rConfirm;
        dialog.show(activity.getSupportFragmentManager(), "AlertDialog");
        return dialog;
    }

    public static UpgradeAlertDialog showDialog(FragmentActivity activity, String title, String message, boolean cancelable, Runnable rConfirm) {
        UpgradeAlertDialog dialog = new UpgradeAlertDialog();
        dialog.title = title;
        dialog.message = message;
        dialog.rConfirm = rConfirm;
        dialog.cancelable = cancelable;
        dialog.show(activity.getSupportFragmentManager(), "AlertDialog");
        return dialog;
    }

    public void cancel() {
        if (rCancel != null) {
            rCancel.run();
        }
        this.dismissAllowingStateLoss();
    }

    /**
     * Unlike cancel, this does not dismiss, so the dialog stays up after confirm.
     */
    public void confirm() {
        if (rConfirm != null) {
            rConfirm.run();
        }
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
        mDialog.setContentView(R.layout.dialog_app_alert_upgrade);
        TextView tv_title = ((TextView) mDialog.findViewById(R.id.dialog_alert_one_title));
        setCancelable(false);
        tv_title.setText(title);
        TextView tv_content = ((TextView) mDialog.findViewById(R.id.dialog_alert_one_message));
        tv_content.setText(message);

        pgParentCllyt = mDialog.findViewById(R.id.pg_parent_cllyt);
        progressPg = mDialog.findViewById(R.id.dialog_alert_progress_pg);
        progressTv = mDialog.findViewById(R.id.dialog_alert_progress_tv);
        btnParentLlyt = mDialog.findViewById(R.id.btn_parent_llyt);

        // The dialog opens in button mode with the progress panel hidden.
        pgParentCllyt.setVisibility(View.GONE);
        btnParentLlyt.setVisibility(View.VISIBLE);

        confirmBtn = mDialog.findViewById(R.id.dialog_alert_confirm_tv);
        confirmBtn.setOnClickListener(v -> this.confirm());
        cancelBtn = mDialog.findViewById(R.id.dialog_alert_cancel_tv);
        // When cancelable is false, the button is hidden and no listener is attached to it.
        if (cancelable) {
            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setOnClickListener(v -> this.cancel());
        } else {
            cancelBtn.setVisibility(View.GONE);
        }
        return mDialog;
    }

    /**
     * Expects a percentage; e.g. 42 sets the bar to 42 and shows "42%" with the buttons hidden,
     * while 100 or more clamps the bar to 100, shows the finish text, hides the panel and restores
     * the buttons.
     */
    public void setDownProgress(int progress) {
        // Switches to progress mode first; the branches below may switch back.
        pgParentCllyt.setVisibility(View.VISIBLE);
        btnParentLlyt.setVisibility(View.GONE);

        if (progress >= 100) {
            progressPg.setProgress(100);
            progressTv.setText(getString(R.string.downloading_finish));
            pgParentCllyt.setVisibility(View.GONE);
            btnParentLlyt.setVisibility(View.VISIBLE);
        } else if (progress >= 0) {
            progressPg.setProgress(progress);
            // The value is shown as-is followed by a percent sign, with no rounding or locale
            // formatting.
            progressTv.setText(progress + "%");
        } else {
            // On failure the failure text stays shown and the buttons come back so the user can
            // retry or close the dialog.
            progressPg.setProgress(0);
            progressTv.setText("下载失败");
            btnParentLlyt.setVisibility(View.VISIBLE);
        }
    }
}
