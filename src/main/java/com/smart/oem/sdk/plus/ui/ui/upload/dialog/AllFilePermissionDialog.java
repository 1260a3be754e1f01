/*
 * Shows a bottom sheet asking the user to open a file-access setting and reports the choice
 * through SettingListener. onCreateView inflates the dialog_all_file_permission layout and wires
 * the buttons. onStart then expands the sheet to a fixed height and makes the dialog
 * non-cancelable, so only the two buttons close it. The caller sets the listener to learn the
 * result; with no listener set, both buttons just dismiss.
 */
package com.smart.oem.sdk.plus.ui.ui.upload.dialog;

import databinding.AllFilePermissionDialogBinding;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;

import app.util.ClickUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.kingnunu.cloudphone.R;



public class AllFilePermissionDialog extends BottomSheetDialogFragment {

    private AllFilePermissionDialogBinding binding;

    private SettingListener onSettingListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.SdkBottomSheetDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_all_file_permission, null, false);
        View rootView = binding.getRoot();
        initViews();
        return rootView;
    }

    private void initViews(){
        // The icon is found at runtime by the name app_icon among the mipmap resources of the host
        // package.
        int identifier = getResources().getIdentifier("app_icon", "mipmap", getContext().getPackageName());
        binding.imgIcon.setImageResource(identifier);

        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that ClickUtils.isNotFastClick rejects are dropped, so rapid repeated
                // taps do not fire the callback twice.
                if (!ClickUtils.isNotFastClick()) {
                    return;
                }
                // Cancel dismisses before notifying, whereas confirm notifies first and then
                // dismisses.
                dismissAllowingStateLoss();
                if (onSettingListener != null){
                    onSettingListener.onCancel();
                }
            }
        });

        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isNotFastClick()) {
                    return;
                }
                if (onSettingListener != null){
                    onSettingListener.onSetting();
                }
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog d = (BottomSheetDialog) getDialog();
        // The expanded state skips the collapsed peek, so the whole sheet shows at once.
        d.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        try {
            FrameLayout bottomSheet = d.getDelegate().findViewById(R.id.design_bottom_sheet);
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // Converts 468 dp to pixels using the display density; for example, at density 3.0
            // this gives 1404 px.
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    468, getContext().getResources().getDisplayMetrics());
            bottomSheet.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Back presses and outside touches no longer dismiss the dialog.
        setCancelable(false);
    }

    public void setOnSettingListener(SettingListener onSettingListener){
        this.onSettingListener = onSettingListener;
    }

    /**
     * onSetting fires from the confirm button and onCancel from the cancel button.
     */
    public interface SettingListener{
        void onSetting();
        void onCancel();
    }
}
