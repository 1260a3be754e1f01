package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

/**
 * Binds the views of activity_author_phone: the title, the grantee, the grant type and days, and the agreements.
 */
public abstract class ActivityAuthorPhoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityAgreement2Tv;

  @NonNull
  public final TextView activityAgreementTv;

  @NonNull
  public final LinearLayout activityAuthorAgreementTip1Llyt;

  @NonNull
  public final LinearLayout activityAuthorAgreementTip2Llyt;

  @NonNull
  public final EditText authorAccountEdt;

  @NonNull
  public final View authorAccountLine2;

  @NonNull
  public final LinearLayout authorAccountPlaneLlyt;

  @NonNull
  public final AppCompatCheckBox authorAgreementTip1Cb;

  @NonNull
  public final AppCompatCheckBox authorAgreementTip2Cb;

  @NonNull
  public final LinearLayout authorCodePlaneLlyt;

  @NonNull
  public final AppCompatCheckBox authorTypeAccountCb;

  @NonNull
  public final AppCompatCheckBox authorTypeCodeCb;

  @NonNull
  public final WSTextView chooseTv;

  @NonNull
  public final WSTextView confirmBtn;

  /**
   * This is the binding of the included title layout, not a view, so its views are reached through
   * it.
   */
  @NonNull
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  @NonNull
  public final LinearLayout llytRemainTime;

  @NonNull
  public final WSTextView nameTv;

  @NonNull
  public final WSTextView phoneIdTv;

  @NonNull
  public final WSTextView remainTimeTv;

  @NonNull
  public final EditText setAuthorDay2Edt;

  @NonNull
  public final EditText setAuthorDayEdt;

  /**
   * Subclasses pass the views found in the inflated layout, in this parameter order. Every field
   * is marked non-null, so each argument must be a view from activity_author_phone.
   */
  protected ActivityAuthorPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityAgreement2Tv,
      TextView activityAgreementTv,
      LinearLayout activityAuthorAgreementTip1Llyt,
      LinearLayout activityAuthorAgreementTip2Llyt,
      EditText authorAccountEdt,
      View authorAccountLine2,
      LinearLayout authorAccountPlaneLlyt,
      AppCompatCheckBox authorAgreementTip1Cb,
      AppCompatCheckBox authorAgreementTip2Cb,
      LinearLayout authorCodePlaneLlyt,
      AppCompatCheckBox authorTypeAccountCb,
      AppCompatCheckBox authorTypeCodeCb,
      WSTextView chooseTv,
      WSTextView confirmBtn,
      LayoutTitleNoStatusBarBinding layoutTitle,
      LinearLayout llytRemainTime,
      WSTextView nameTv,
      WSTextView phoneIdTv,
      WSTextView remainTimeTv,
      EditText setAuthorDay2Edt,
      EditText setAuthorDayEdt) {
    // The local field count is how many observable slots the subclass tracks, and it must cover
    // every id the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityAgreement2Tv = activityAgreement2Tv;
    this.activityAgreementTv = activityAgreementTv;
    this.activityAuthorAgreementTip1Llyt = activityAuthorAgreementTip1Llyt;
    this.activityAuthorAgreementTip2Llyt = activityAuthorAgreementTip2Llyt;
    this.authorAccountEdt = authorAccountEdt;
    this.authorAccountLine2 = authorAccountLine2;
    this.authorAccountPlaneLlyt = authorAccountPlaneLlyt;
    this.authorAgreementTip1Cb = authorAgreementTip1Cb;
    this.authorAgreementTip2Cb = authorAgreementTip2Cb;
    this.authorCodePlaneLlyt = authorCodePlaneLlyt;
    this.authorTypeAccountCb = authorTypeAccountCb;
    this.authorTypeCodeCb = authorTypeCodeCb;
    this.chooseTv = chooseTv;
    this.confirmBtn = confirmBtn;
    this.layoutTitle = layoutTitle;
    this.llytRemainTime = llytRemainTime;
    this.nameTv = nameTv;
    this.phoneIdTv = phoneIdTv;
    this.remainTimeTv = remainTimeTv;
    this.setAuthorDay2Edt = setAuthorDay2Edt;
    this.setAuthorDayEdt = setAuthorDayEdt;
  }

  /**
   * Inflates activity_author_phone with the default component. When attachToRoot is false, root
   * only supplies layout parameters and the returned view stays unattached.
   */
  @NonNull
  public static ActivityAuthorPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, since the overloads without a component pass the default one.
   */
  @NonNull
  @Deprecated
  public static ActivityAuthorPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthorPhoneBinding>inflateInternal(inflater, R.layout.activity_author_phone, root, attachToRoot, component);
  }

  /**
   * No parent is given, so layout parameters on the layout's root are not resolved against one.
   */
  @NonNull
  public static ActivityAuthorPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthorPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is inflated with a null root and is never attached.
    return ViewDataBinding.<ActivityAuthorPhoneBinding>inflateInternal(inflater, R.layout.activity_author_phone, null, false, component);
  }

  /**
   * Binds a view that was already inflated, using the default component.
   */
  public static ActivityAuthorPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthorPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to activity_author_phone.
    return (ActivityAuthorPhoneBinding)bind(component, view, R.layout.activity_author_phone);
  }
}
