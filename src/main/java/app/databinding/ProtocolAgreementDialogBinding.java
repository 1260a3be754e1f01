/*
 * Holds the two TextViews of R.layout.dialog_protocol_agreement and offers inflate and bind entry
 * points. A concrete subclass passes both views to the constructor once, and the inflate and bind
 * overloads without a component use DataBindingUtil.getDefaultComponent.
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

import com.kingnunu.cloudphone.R;

public abstract class ProtocolAgreementDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvProtocols;

  /**
   * tvAgree and tvProtocols share a type, so their order must match the parameters or the two
   * views are swapped with no compile error.
   */
  public ProtocolAgreementDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAgree, TextView tvProtocols) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAgree = tvAgree;
    this.tvProtocols = tvProtocols;
  }

  @NonNull
  public static ProtocolAgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false sizes the root from that parent without attaching the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProtocolAgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_protocol_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static ProtocolAgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProtocolAgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflated view is detached and its root layout parameters are not
    // applied against any container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_protocol_agreement, null, false, component);
  }

  public static ProtocolAgreementDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProtocolAgreementDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from dialog_protocol_agreement.
    return (ProtocolAgreementDialogBinding)bind(component, view, R.layout.dialog_protocol_agreement);
  }
}
