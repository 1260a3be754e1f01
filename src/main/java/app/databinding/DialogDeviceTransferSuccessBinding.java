package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

/**
 * Binds the views of dialog_device_transfer_success.
 */
public abstract class DialogDeviceTransferSuccessBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCustomerService;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvToHistory;

  @NonNull
  public final TextView wtvTransferNo;

  /**
   * Views are kept as passed, in the order the subclass gives them.
   */
  protected DialogDeviceTransferSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llCustomerService,
      TextView tvBackHome,
      TextView tvCustomer,
      TextView tvToHistory,
      TextView wtvTransferNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCustomerService = llCustomerService;
    this.tvBackHome = tvBackHome;
    this.tvCustomer = tvCustomer;
    this.tvToHistory = tvToHistory;
    this.wtvTransferNo = wtvTransferNo;
  }

  @NonNull
  public static DialogDeviceTransferSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the app-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeviceTransferSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the view is added to root. When it is false, root only supplies
    // layout params.
    return ViewDataBinding.<DialogDeviceTransferSuccessBinding>inflateInternal(inflater, R.layout.dialog_device_transfer_success, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeviceTransferSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeviceTransferSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the view is not attached and gets no layout params from a container.
    return ViewDataBinding.<DialogDeviceTransferSuccessBinding>inflateInternal(inflater, R.layout.dialog_device_transfer_success, null, false, component);
  }

  public static DialogDeviceTransferSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeviceTransferSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_device_transfer_success layout for the cast to hold.
    return (DialogDeviceTransferSuccessBinding)bind(component, view, R.layout.dialog_device_transfer_success);
  }
}
