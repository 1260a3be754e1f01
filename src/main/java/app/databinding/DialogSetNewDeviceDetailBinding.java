/*
 * Declares the binding for the dialog_set_new_device_detail layout. It exposes three views and
 * holds a SetNewDeviceDetailViewModel for the subclass to display. The static inflate and bind
 * factories obtain the concrete subclass through ViewDataBinding with that layout id. setViewModel
 * is left abstract, so the subclass can mark its dirty bits and schedule a rebind when the model
 * is replaced, while getViewModel only returns the stored field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;
import com.smart.oem.client.newdevice.SetNewDeviceDetailViewModel;

public abstract class DialogSetNewDeviceDetailBinding extends ViewDataBinding {
    public final FrameLayout flParent;

    public final TextView tvBack;

    public final WSTextView tvOtherParams;

    /**
     * Null until setViewModel is called; the subclass reads it in executeBindings, and while it is
     * null each text view is given null.
     */
    public SetNewDeviceDetailViewModel viewModel;

    /**
     * Views are stored as given; _localFieldCount sizes ViewDataBinding's table of observed
     * fields.
     */
    public DialogSetNewDeviceDetailBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout flParent, TextView tvBack, WSTextView tvOtherParams) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flParent = flParent;
        this.tvBack = tvBack;
        this.tvOtherParams = tvOtherParams;
    }

    /**
     * The implementation shown stores the model, marks it dirty and schedules a rebind.
     */
    public abstract void setViewModel(SetNewDeviceDetailViewModel viewModel);

    public SetNewDeviceDetailViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Inflates detached from any parent, so the caller must add the root view itself.
     */
    public static DialogSetNewDeviceDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSetNewDeviceDetailBinding inflate(LayoutInflater inflater,
            Object component) {
        return (DialogSetNewDeviceDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_set_new_device_detail, null, false, component);
    }

    public static DialogSetNewDeviceDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSetNewDeviceDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return (DialogSetNewDeviceDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_set_new_device_detail, root, attachToRoot, component);
    }

    /**
     * Wraps a view already inflated from dialog_set_new_device_detail.
     */
    public static DialogSetNewDeviceDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSetNewDeviceDetailBinding bind(View view, Object component) {
        return (DialogSetNewDeviceDetailBinding) ViewDataBinding.bind(component, view, R.layout.dialog_set_new_device_detail);
    }
}
