/*
 * Holds final, typed references to the views of the activity_account_cancel layout, with the
 * included title kept as a nested binding rather than a view. Every inflate overload ends in
 * inflateInternal for that one layout, bind attaches to a view already inflated from it, and
 * overloads without a component argument fill in DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

public abstract class AccountCancelBinding extends ViewDataBinding {
  public final WSTextView accountIdTv;

  public final EditText codeEdt;

  public final WSTextView confirmBtn;

  public final WSTextView getCodeTv;

  public final ImageView ivIconCode;

  public final LayoutTitleNoStatusBarBinding layoutTitle;

  public final TextView phoneNumTv;

  /**
   * Subclasses supply every view already cast; since all fields are final, the references are
   * fixed for the binding's lifetime.
   */
  public AccountCancelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WSTextView accountIdTv, EditText codeEdt, WSTextView confirmBtn, WSTextView getCodeTv,
      ImageView ivIconCode, LayoutTitleNoStatusBarBinding layoutTitle, TextView phoneNumTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountIdTv = accountIdTv;
    this.codeEdt = codeEdt;
    this.confirmBtn = confirmBtn;
    this.getCodeTv = getCodeTv;
    this.ivIconCode = ivIconCode;
    this.layoutTitle = layoutTitle;
    this.phoneNumTv = phoneNumTv;
  }

  public static AccountCancelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AccountCancelBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountCancelBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return ViewDataBinding.<AccountCancelBinding>inflateInternal(inflater, R.layout.activity_account_cancel, root, attachToRoot, component);
  }

  @Deprecated
  public static AccountCancelBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false leaves the inflated root unattached, so the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<AccountCancelBinding>inflateInternal(inflater, R.layout.activity_account_cancel, null, false, component);
  }

  public static AccountCancelBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountCancelBinding bind(View view, Object component) {
    // The cast assumes view's hierarchy came from activity_account_cancel.
    return (AccountCancelBinding)bind(component, view, R.layout.activity_account_cancel);
  }
}
