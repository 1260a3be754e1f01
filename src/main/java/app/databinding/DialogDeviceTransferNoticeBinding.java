/*
 * Holds final references to the views of the dialog_device_transfer_notice layout: a content
 * frame, background and icon images, a button row with left and right WSTextView buttons, count,
 * notice and receive texts, and an AppCompatTextView title. Static factories produce instances
 * from R.layout.dialog_device_transfer_notice. The forms without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms, which end in
 * ViewDataBinding.inflateInternal or bind. No included layout is held, so every field is a plain
 * view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

public abstract class DialogDeviceTransferNoticeBinding extends ViewDataBinding {

    /**
     * The content frame is a FrameLayout, which means views can be added to it or stacked inside
     * it.
     */
    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final ImageView imgDialogBg;

    @NonNull
    public final ImageView imgDialogIcon;

    @NonNull
    public final LinearLayout llButton;

    @NonNull
    public final TextView tvChooseCount;

    @NonNull
    public final TextView tvNotice;

    @NonNull
    public final TextView tvReceiveNo;

    /**
     * The title is typed AppCompatTextView and the other texts are plain TextView, so code that
     * sets the title must use that type.
     */
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * The two dialog buttons are WSTextView instances named by side, left and right, and both sit
     * under llButton.
     */
    @NonNull
    public final WSTextView wtvLeft;

    @NonNull
    public final WSTextView wtvRight;

    public DialogDeviceTransferNoticeBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout flContent, ImageView imgDialogBg,
        ImageView imgDialogIcon, LinearLayout llButton, TextView tvChooseCount,
        TextView tvNotice, TextView tvReceiveNo, AppCompatTextView tvTitle, WSTextView wtvLeft,
        WSTextView wtvRight) {
        // The base class receives the root and observed-field count before the ten view fields are
        // set.
        super(_bindingComponent, _root, _localFieldCount);
        this.flContent = flContent;
        this.imgDialogBg = imgDialogBg;
        this.imgDialogIcon = imgDialogIcon;
        this.llButton = llButton;
        this.tvChooseCount = tvChooseCount;
        this.tvNotice = tvNotice;
        this.tvReceiveNo = tvReceiveNo;
        this.tvTitle = tvTitle;
        this.wtvLeft = wtvLeft;
        this.wtvRight = wtvRight;
    }

    @NonNull
    public static DialogDeviceTransferNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component is filled in and the call forwards to the deprecated overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogDeviceTransferNoticeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passing no parent fits a dialog, where the caller installs the returned root, for
        // example with a setContentView call on the dialog.
        return ViewDataBinding.<DialogDeviceTransferNoticeBinding>inflateInternal(inflater, R.layout.dialog_device_transfer_notice, null, false, component);
    }

    @NonNull
    public static DialogDeviceTransferNoticeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // This form delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogDeviceTransferNoticeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root is attached only when a parent is given and attachToRoot is true.
        return ViewDataBinding.<DialogDeviceTransferNoticeBinding>inflateInternal(inflater, R.layout.dialog_device_transfer_notice, root, attachToRoot, component);
    }

    public static DialogDeviceTransferNoticeBinding bind(@NonNull View view) {
        // The default component is supplied here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogDeviceTransferNoticeBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds for a tree inflated from dialog_device_transfer_notice.
        return (DialogDeviceTransferNoticeBinding)bind(component, view, R.layout.dialog_device_transfer_notice);
    }
}
