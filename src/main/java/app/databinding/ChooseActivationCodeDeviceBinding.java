/*
 * Holds the title binding, a RecyclerView and a confirm text view from the
 * activity_choose_activation_code_device layout. Instances come from inflating that layout or from
 * binding a view already inflated from it. The shorter overloads fill in DataBindingUtil's default
 * component, and every path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this same layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

public abstract class ChooseActivationCodeDeviceBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  @NonNull
  public final RecyclerView rvGroupDevice;

  @NonNull
  public final WSTextView tvConfirm;

  public ChooseActivationCodeDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutTitleNoStatusBarBinding layoutTitle,
      RecyclerView rvGroupDevice, WSTextView tvConfirm) {
    // Java requires this call first; it sets up the component, root view and observed-field count
    // before the three view fields are filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.rvGroupDevice = rvGroupDevice;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static ChooseActivationCodeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChooseActivationCodeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChooseActivationCodeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ChooseActivationCodeDeviceBinding>inflateInternal(inflater, R.layout.activity_choose_activation_code_device, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChooseActivationCodeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the returned root carries no container
    // layout parameters until the caller adds it to one.
    return ViewDataBinding.<ChooseActivationCodeDeviceBinding>inflateInternal(inflater, R.layout.activity_choose_activation_code_device, null, false, component);
  }

  public static ChooseActivationCodeDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChooseActivationCodeDeviceBinding bind(@NonNull View view, Object component) {
    // The view passed in is expected to come from this layout, because the library's result is
    // cast straight to this binding type.
    return (ChooseActivationCodeDeviceBinding)bind(component, view, R.layout.activity_choose_activation_code_device);
  }
}
