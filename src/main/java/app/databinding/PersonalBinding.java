package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

/**
 * Binds the views of activity_personal: the title and the account rows.
 */
public abstract class PersonalBinding extends ViewDataBinding {
  /**
   * The included title, built from layout_title_no_status_bar, is exposed as a binding rather than
   * a view.
   */
  @NonNull
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  @NonNull
  public final LinearLayout llCertification;

  @NonNull
  public final LinearLayout llPhoneNum;

  @NonNull
  public final LinearLayout llytAboutUs;

  @NonNull
  public final LinearLayout llytAccountCancel;

  @NonNull
  public final LinearLayout llytAccountManage;

  @NonNull
  public final LinearLayout llytPwdChange;

  @NonNull
  public final ImageView mineHeadIv;

  @NonNull
  public final LinearLayout mineModifyNameLlyt;

  @NonNull
  public final TextView mineNameTv;

  @NonNull
  public final TextView mineRegisterTimeTv;

  @NonNull
  public final LinearLayout mineUserIdLlyt;

  @NonNull
  public final TextView mineUserIdTv;

  @NonNull
  public final TextView tvCertification;

  @NonNull
  public final TextView tvPhoneNum;

  /**
   * Parameters follow the field order, sorted by field name. An implementing class must pass each
   * view in this order, not by slot.
   */
  protected PersonalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleNoStatusBarBinding layoutTitle,
      LinearLayout llCertification,
      LinearLayout llPhoneNum,
      LinearLayout llytAboutUs,
      LinearLayout llytAccountCancel,
      LinearLayout llytAccountManage,
      LinearLayout llytPwdChange,
      ImageView mineHeadIv,
      LinearLayout mineModifyNameLlyt,
      TextView mineNameTv,
      TextView mineRegisterTimeTv,
      LinearLayout mineUserIdLlyt,
      TextView mineUserIdTv,
      TextView tvCertification,
      TextView tvPhoneNum) {
    // The annotations are not checked here, and each value is stored as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.llCertification = llCertification;
    this.llPhoneNum = llPhoneNum;
    this.llytAboutUs = llytAboutUs;
    this.llytAccountCancel = llytAccountCancel;
    this.llytAccountManage = llytAccountManage;
    this.llytPwdChange = llytPwdChange;
    this.mineHeadIv = mineHeadIv;
    this.mineModifyNameLlyt = mineModifyNameLlyt;
    this.mineNameTv = mineNameTv;
    this.mineRegisterTimeTv = mineRegisterTimeTv;
    this.mineUserIdLlyt = mineUserIdLlyt;
    this.mineUserIdTv = mineUserIdTv;
    this.tvCertification = tvCertification;
    this.tvPhoneNum = tvPhoneNum;
  }

  @NonNull
  public static PersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PersonalBinding>inflateInternal(inflater, R.layout.activity_personal, root, attachToRoot, component);
  }

  @NonNull
  public static PersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the result is not attached and has no parent-derived layout
    // params.
    return ViewDataBinding.<PersonalBinding>inflateInternal(inflater, R.layout.activity_personal, null, false, component);
  }

  public static PersonalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built for the view before the cast.
    return (PersonalBinding)bind(component, view, R.layout.activity_personal);
  }
}
