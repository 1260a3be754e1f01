/*
 * Maps the views of the activity_login layout onto final fields. These include three EditText
 * fields, an AppCompatCheckBox, several ImageViews, container LinearLayouts, text views and the
 * included title binding. Instances are made by the static inflate and bind factories, which all
 * resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_login.
 * The overloads without a component argument substitute DataBindingUtil's default component.
 * Because the class is abstract, the object returned is a subclass produced by the library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

public abstract class LoginBinding extends ViewDataBinding {
  /**
   * The only checkable view in this binding; since the binding holds no bindable variable, its
   * checked state has to be read from this field.
   */
  @NonNull
  public final AppCompatCheckBox activityAgreementCb;

  @NonNull
  public final TextView activityAgreementTv;

  @NonNull
  public final LinearLayout activityCodeLoginAgreementLlyt;

  @NonNull
  public final TextView activityForgetPwdTv;

  @NonNull
  public final TextView activityGetCodeTv;

  @NonNull
  public final TextView activityLoginBtn;

  @NonNull
  public final LinearLayout activityLoginCodeCyt;

  /**
   * One of three EditText fields, along with activityLoginPwdEdt and activityPhoneNumEdt, which
   * are the binding's only views that accept typed text.
   */
  @NonNull
  public final EditText activityLoginCodeEdt;

  @NonNull
  public final LinearLayout activityLoginPwdClt;

  @NonNull
  public final EditText activityLoginPwdEdt;

  @NonNull
  public final ImageView activityLoginSwitchIv;

  @NonNull
  public final TextView activityLoginTypeTv;

  @NonNull
  public final EditText activityPhoneNumEdt;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivEyes;

  @NonNull
  public final ImageView ivIconCode;

  @NonNull
  public final ImageView ivIconPassword;

  @NonNull
  public final ImageView ivIconTel;

  @NonNull
  public final ImageView ivPwdClear;

  @NonNull
  public final ImageView ivSelect;

  /**
   * A nested binding for the included title layout rather than a view; its inner views are reached
   * through its own fields.
   */
  @NonNull
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final LinearLayout parentLlyt;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvLoginSubTitle;

  @NonNull
  public final TextView tvLoginTitle;

  /**
   * Takes twenty-six views in alphabetical order of field name. Many share a type, such as the
   * eight ImageViews, so a swapped pair would compile but wire fields to the wrong views.
   */
  public LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox activityAgreementCb, TextView activityAgreementTv,
      LinearLayout activityCodeLoginAgreementLlyt, TextView activityForgetPwdTv,
      TextView activityGetCodeTv, TextView activityLoginBtn, LinearLayout activityLoginCodeCyt,
      EditText activityLoginCodeEdt, LinearLayout activityLoginPwdClt, EditText activityLoginPwdEdt,
      ImageView activityLoginSwitchIv, TextView activityLoginTypeTv, EditText activityPhoneNumEdt,
      ImageView ivClear, ImageView ivEyes, ImageView ivIconCode, ImageView ivIconPassword,
      ImageView ivIconTel, ImageView ivPwdClear, ImageView ivSelect,
      LayoutTitleNoStatusBarBinding layoutTitle, LinearLayout llSwitch, LinearLayout parentLlyt,
      TextView tvCountryCode, TextView tvLoginSubTitle, TextView tvLoginTitle) {
    // The base class must be set up with the component, root and observed-field count before the
    // view fields are filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityAgreementCb = activityAgreementCb;
    this.activityAgreementTv = activityAgreementTv;
    this.activityCodeLoginAgreementLlyt = activityCodeLoginAgreementLlyt;
    this.activityForgetPwdTv = activityForgetPwdTv;
    this.activityGetCodeTv = activityGetCodeTv;
    this.activityLoginBtn = activityLoginBtn;
    this.activityLoginCodeCyt = activityLoginCodeCyt;
    this.activityLoginCodeEdt = activityLoginCodeEdt;
    this.activityLoginPwdClt = activityLoginPwdClt;
    this.activityLoginPwdEdt = activityLoginPwdEdt;
    this.activityLoginSwitchIv = activityLoginSwitchIv;
    this.activityLoginTypeTv = activityLoginTypeTv;
    this.activityPhoneNumEdt = activityPhoneNumEdt;
    this.ivClear = ivClear;
    this.ivEyes = ivEyes;
    this.ivIconCode = ivIconCode;
    this.ivIconPassword = ivIconPassword;
    this.ivIconTel = ivIconTel;
    this.ivPwdClear = ivPwdClear;
    this.ivSelect = ivSelect;
    this.layoutTitle = layoutTitle;
    this.llSwitch = llSwitch;
    this.parentLlyt = parentLlyt;
    this.tvCountryCode = tvCountryCode;
    this.tvLoginSubTitle = tvLoginSubTitle;
    this.tvLoginTitle = tvLoginTitle;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true the tree is added to root; with false, root only lends layout
    // parameters and may be null.
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Same layout with no parent, so the root gets no container layout parameters, which fits
    // handing it to an activity as its content view.
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static LoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginBinding bind(@NonNull View view, Object component) {
    // The view must have been inflated from activity_login; the library's result is cast to this
    // type.
    return (LoginBinding)bind(component, view, R.layout.activity_login);
  }
}
