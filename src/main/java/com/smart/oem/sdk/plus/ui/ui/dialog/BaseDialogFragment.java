/*
 * Gives dialog fragments a shared base that records the subclass name, keeps the created Dialog,
 * and dismisses it on destroy if it is still showing. show is replaced: it first clears
 * DialogFragment's private dismissed and shown-by-me flags through reflection, which lets the same
 * instance be shown again. It then adds the fragment in a transaction that tolerates state loss.
 */
package com.smart.oem.sdk.plus.ui.ui.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;

public class BaseDialogFragment extends DialogFragment {
    /**
     * Static, so every instance shares it, and it holds the simple name of whichever subclass ran
     * onCreate last.
     */
    public static String TAG;
    /**
     * Set in onCreateDialog, and cleared in onDestroy only when it was still showing there.
     */
    public Dialog mDialog;

    public BaseDialogFragment() {
    }

    private void reSize() {
        // Instances of FloatWindDialog keep their own size; any other dialog gets the full display
        // width and keeps its current window height.
        if (this instanceof FloatWindDialog) return;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = super.onCreateDialog(savedInstanceState);
        return mDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog left showing when the fragment is destroyed; a dialog that is already
        // hidden keeps its reference.
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Reset DialogFragment's private state flags so the fragment can be re-added safely
            Class superC = getClass();
            // Walks up from the runtime class to DialogFragment, because getDeclaredField only
            // finds fields declared on that exact class.
            do {
                superC = superC.getSuperclass();
            }
            while (!superC.equals(DialogFragment.class));

            Field dismissedField = superC.getDeclaredField("mDismissed");
            dismissedField.setAccessible(true);
            dismissedField.set(this, false);

            Field shownByMeField = superC.getDeclaredField("mShownByMe");
            shownByMeField.setAccessible(true);
            shownByMeField.set(this, false);

            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // Allows adding after state has been saved; if any reflective step fails, the
            // exception is printed and the fragment is not added.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
