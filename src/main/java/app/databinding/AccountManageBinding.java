/*
 * Abstract typed holder for the account-manage screen, exposing the included title bar's own
 * binding and the list view. Its static factories either inflate R.layout.account_manage_layout or
 * attach to a view already inflated from it. Every inflate and bind overload ends in a call that
 * names that layout and casts the result to this type. The one-argument forms pass
 * DataBindingUtil's default component, and the deprecated forms let a caller pass its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

public abstract class AccountManageBinding extends ViewDataBinding {


  /**
   * Holds the included title layout's own binding, not a view; the title's views are reached
   * through it.
   */
  @androidx.annotation.NonNull
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rvAccountList;

  public AccountManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleNoStatusBarBinding layoutTitle,
      androidx.recyclerview.widget.RecyclerView rvAccountList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.rvAccountList = rvAccountList;
  }

  @androidx.annotation.NonNull
  public static AccountManageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes the default component; the overload it reaches inflates with a null parent and
    // without attaching.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static AccountManageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static AccountManageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    return (AccountManageBinding)inflateInternal(inflater, R.layout.account_manage_layout, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static AccountManageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
    return (AccountManageBinding)inflateInternal(inflater, R.layout.account_manage_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from account_manage_layout instead of inflating a new one.
   */
  public static AccountManageBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountManageBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (AccountManageBinding)bind(component, view, R.layout.account_manage_layout);
  }
}
