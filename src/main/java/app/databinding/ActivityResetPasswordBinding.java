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

/**
 * Binds the views of activity_modify_pwd: the title, the code and the new password.
 */
public abstract class ActivityResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountIdTv;

  @NonNull
  public final TextView codeEdt;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  @NonNull
  public final TextView newPwdEdt;

  @NonNull
  public final TextView phoneNumTv;

  @NonNull
  public final TextView pwdAgainEdt;

  @NonNull
  public final TextView tvStatusBar;

  /**
   * Parameters are in alphabetical field order. The Impl passes its slots in this order, so
   * reordering here means reordering there.
   */
  protected ActivityResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountIdTv,
      TextView codeEdt,
      TextView confirmBtn,
      TextView getCodeTv,
      LayoutTitleNoStatusBarBinding layoutTitle,
      TextView newPwdEdt,
      TextView phoneNumTv,
      TextView pwdAgainEdt,
      TextView tvStatusBar) {
    // _localFieldCount is the number of observed fields; the Impl passes 1 for the title.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountIdTv = accountIdTv;
    this.codeEdt = codeEdt;
    this.confirmBtn = confirmBtn;
    this.getCodeTv = getCodeTv;
    this.layoutTitle = layoutTitle;
    this.newPwdEdt = newPwdEdt;
    this.phoneNumTv = phoneNumTv;
    this.pwdAgainEdt = pwdAgainEdt;
    this.tvStatusBar = tvStatusBar;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This uses the default DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The binding is tied to activity_modify_pwd, so this inflates that layout whatever root is
    // given.
    return ViewDataBinding.<ActivityResetPasswordBinding>inflateInternal(inflater, R.layout.activity_modify_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityResetPasswordBinding>inflateInternal(inflater, R.layout.activity_modify_pwd, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_modify_pwd.
   */
  public static ActivityResetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityResetPasswordBinding)bind(component, view, R.layout.activity_modify_pwd);
  }
}
