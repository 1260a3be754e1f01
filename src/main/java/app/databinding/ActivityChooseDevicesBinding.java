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
 * Binds the views of activity_device_transfer: the title, the chosen devices, the receiver and the code.
 */
public abstract class ActivityChooseDevicesBinding extends ViewDataBinding {
  /**
   * etReceiveNo and etVerifyCode are typed as TextView, so editing methods need a cast.
   */
  @NonNull
  public final TextView etReceiveNo;

  @NonNull
  public final TextView etVerifyCode;

  /**
   * This is the binding of the included title, not a view.
   */
  @NonNull
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  @NonNull
  public final LinearLayout llChooseDevices;

  @NonNull
  public final TextView tvChooseCount;

  @NonNull
  public final TextView tvConfirmTransfer;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvTransferRule;

  /**
   * Subclasses pass the views in this parameter order, which is the field order and not the slot
   * order.
   */
  protected ActivityChooseDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView etReceiveNo,
      TextView etVerifyCode,
      LayoutTitleNoStatusBarBinding layoutTitle,
      LinearLayout llChooseDevices,
      TextView tvChooseCount,
      TextView tvConfirmTransfer,
      TextView tvGetVerifyCode,
      TextView tvTransferRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etReceiveNo = etReceiveNo;
    this.etVerifyCode = etVerifyCode;
    this.layoutTitle = layoutTitle;
    this.llChooseDevices = llChooseDevices;
    this.tvChooseCount = tvChooseCount;
    this.tvConfirmTransfer = tvConfirmTransfer;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvTransferRule = tvTransferRule;
  }

  /**
   * Inflates activity_device_transfer, a layout named differently from this class, with the
   * default component.
   */
  @NonNull
  public static ActivityChooseDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, since the overloads without a component pass the default one.
   */
  @NonNull
  @Deprecated
  public static ActivityChooseDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseDevicesBinding>inflateInternal(inflater, R.layout.activity_device_transfer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is inflated with a null root, so it stays detached and its root layout parameters
    // are not resolved.
    return ViewDataBinding.<ActivityChooseDevicesBinding>inflateInternal(inflater, R.layout.activity_device_transfer, null, false, component);
  }

  public static ActivityChooseDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseDevicesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_device_transfer.
    return (ActivityChooseDevicesBinding)bind(component, view, R.layout.activity_device_transfer);
  }
}
