/*
 * Typed view references for the dialog_choose_devices layout: a title TextView, a RecyclerView of
 * devices, and two WSTextView buttons for cancel and confirm. The static inflate methods inflate
 * that layout, and the bind methods wrap a view already inflated from it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

public abstract class DialogChooseDevicesBinding extends ViewDataBinding {
  public final WSTextView dialogAlertTwoCancel;

  public final WSTextView dialogAlertTwoConfirm;

  public final RecyclerView rvDevice;

  public final TextView tvTitle;

  /**
   * Stores each view once. Parameters follow field-name order, so a subclass must pass its mapped
   * slots in that order.
   */
  public DialogChooseDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WSTextView dialogAlertTwoCancel, WSTextView dialogAlertTwoConfirm, RecyclerView rvDevice,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogAlertTwoCancel = dialogAlertTwoCancel;
    this.dialogAlertTwoConfirm = dialogAlertTwoConfirm;
    this.rvDevice = rvDevice;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates without a parent, using the default binding component; the caller attaches the
   * returned root.
   */
  public static DialogChooseDevicesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChooseDevicesBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<DialogChooseDevicesBinding>inflateInternal(inflater, R.layout.dialog_choose_devices, null, false, bindingComponent);
  }

  /**
   * With attachToRoot false, root only provides layout parameters and the view is not added to it.
   */
  public static DialogChooseDevicesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChooseDevicesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<DialogChooseDevicesBinding>inflateInternal(inflater, R.layout.dialog_choose_devices, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view already inflated from dialog_choose_devices, using the default binding component.
   */
  public static DialogChooseDevicesBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChooseDevicesBinding bind(View view, Object bindingComponent) {
    return (DialogChooseDevicesBinding)bind(bindingComponent, view, R.layout.dialog_choose_devices);
  }
}
