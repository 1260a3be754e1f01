/*
 * Exposes the views of layout dialog_activate_code_renew as final fields: a device RecyclerView
 * and four text views (tvActivateCode, tvActivateCodeLastTime, tvCancel, tvActivate). Inflation
 * goes through inflateInternal with the dialog layout id. bind wraps a view that was already
 * inflated from that layout. Without an explicit component, the default one from DataBindingUtil
 * is used. A subclass resolves the views and hands them to the constructor in its parameter order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;

public abstract class ActivateCodeRenewDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TextView tvActivate;

  @NonNull
  public final TextView tvActivateCode;

  @NonNull
  public final TextView tvActivateCodeLastTime;

  @NonNull
  public final TextView tvCancel;

  /**
   * The subclass passes views positionally (bindings[3], then [5], [1], [2], [4]), so any change
   * to this parameter order must be matched in that call.
   */
  public ActivateCodeRenewDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvDevice, TextView tvActivate, TextView tvActivateCode,
      TextView tvActivateCodeLastTime, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDevice = rvDevice;
    this.tvActivate = tvActivate;
    this.tvActivateCode = tvActivateCode;
    this.tvActivateCodeLastTime = tvActivateCodeLastTime;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static ActivateCodeRenewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivateCodeRenewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivateCodeRenewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivateCodeRenewDialogBinding>inflateInternal(inflater, R.layout.dialog_activate_code_renew, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivateCodeRenewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned root view has no parent and gets no
    // layout params from one.
    return ViewDataBinding.<ActivateCodeRenewDialogBinding>inflateInternal(inflater, R.layout.dialog_activate_code_renew, null, false, component);
  }

  public static ActivateCodeRenewDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivateCodeRenewDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class by the dialog_activate_code_renew id, and the
    // result is cast to this type.
    return (ActivateCodeRenewDialogBinding)bind(component, view, R.layout.dialog_activate_code_renew);
  }
}
