package com.smart.oem.basemodule.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog base: each subclass builds its dialog in dialog(), starting from getBaseDialog().
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Builds the dialog to show; called from onCreateDialog.
     */
    public abstract Dialog dialog();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Runs once the fragment is attached, so dialog() can use requireContext and string
        // resources.
        return dialog();
    }

    /**
     * A dialog with no title and a transparent, full-width window, so the content layout draws its
     * own background.
     */
    public Dialog getBaseDialog() {
        Dialog dialog = new Dialog(requireContext());
        // Must come before setContentView, because requestWindowFeature throws once content has
        // been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
