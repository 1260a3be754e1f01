/*
 * Gives typed access to the activity_choose_transfer_devices layout: the included title as its own
 * binding, a RecyclerView and a WSTextView. The inflate and bind overloads differ only in whether
 * a parent and a component are given; each resolves to the same layout id and to DataBindingUtil's
 * default component when none is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

public abstract class ChooseTransferDevicesBinding extends ViewDataBinding {
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  public final RecyclerView rvGroupDevice;

  public final WSTextView tvConfirm;

  /**
   * The title arrives as a binding object, so its views are reached through layoutTitle, not as
   * fields here.
   */
  public ChooseTransferDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleNoStatusBarBinding layoutTitle, RecyclerView rvGroupDevice, WSTextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.rvGroupDevice = rvGroupDevice;
    this.tvConfirm = tvConfirm;
  }

  public static ChooseTransferDevicesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ChooseTransferDevicesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChooseTransferDevicesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only sets its
    // layout parameters.
    return ViewDataBinding.<ChooseTransferDevicesBinding>inflateInternal(inflater, R.layout.activity_choose_transfer_devices, root, attachToRoot, component);
  }

  @Deprecated
  public static ChooseTransferDevicesBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ChooseTransferDevicesBinding>inflateInternal(inflater, R.layout.activity_choose_transfer_devices, null, false, component);
  }

  public static ChooseTransferDevicesBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChooseTransferDevicesBinding bind(View view, Object component) {
    // Casts the result of binding view against the activity_choose_transfer_devices layout.
    return (ChooseTransferDevicesBinding)bind(component, view, R.layout.activity_choose_transfer_devices);
  }
}
