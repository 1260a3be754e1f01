/*
 * Gives typed access to two text views and an included title binding from the activity_agreement
 * layout, plus static factories that create the binding either by inflating that layout or by
 * attaching to a view that is already inflated. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. The shorter
 * overloads supply DataBindingUtil.getDefaultComponent as the component.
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

public abstract class AgreementBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreementTitleTv;

  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  /**
   * Subclasses pass in views they have already found in the inflated tree. _localFieldCount tells
   * the base class how many observed sources it tracks for change callbacks.
   */
  public AgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreementTitleTv, TextView agreementTv, LayoutTitleBinding layoutTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementTitleTv = agreementTitleTv;
    this.agreementTv = agreementTv;
    this.layoutTitle = layoutTitle;
  }

  @NonNull
  public static AgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the detached overload, so the view comes back with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AgreementBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // The caller's parent is used to build layout params, and attachToRoot decides whether the new
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AgreementBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AgreementBinding>inflateInternal(inflater, R.layout.activity_agreement, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned unattached and its XML
    // layout params are not resolved against any parent.
    return ViewDataBinding.<AgreementBinding>inflateInternal(inflater, R.layout.activity_agreement, null, false, component);
  }

  public static AgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AgreementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding registered for activity_agreement being an AgreementBinding.
    return (AgreementBinding)bind(component, view, R.layout.activity_agreement);
  }
}
