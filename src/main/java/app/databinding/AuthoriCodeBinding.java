/*
 * Holds typed references to the views of R.layout.activity_authori_code, including an included
 * title binding, and offers inflate and bind entry points. A concrete subclass maps the view tree
 * and supplies every reference once through the constructor. The fields are final, so they never
 * change afterwards. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent and end in ViewDataBinding.inflateInternal or the superclass
 * bind with this layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

public abstract class AuthoriCodeBinding extends ViewDataBinding {
  @NonNull
  public final WSTextView authoriCodeStatueTv;

  @NonNull
  public final WSTextView authorizedDayTv;

  @NonNull
  public final WSTextView authorizedExpiretimeTv;

  @NonNull
  public final WSTextView authorizedPermissionsTv;

  @NonNull
  public final WSTextView cancelBtn;

  @NonNull
  public final WSTextView codeCopyTv;

  @NonNull
  public final WSTextView codeValueTv;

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

  /**
   * Parameters come in the same alphabetical order as the fields. Most of them share the type
   * WSTextView, so swapping two would still compile and would wire the wrong view silently.
   */
  public AuthoriCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WSTextView authoriCodeStatueTv, WSTextView authorizedDayTv,
      WSTextView authorizedExpiretimeTv, WSTextView authorizedPermissionsTv, WSTextView cancelBtn,
      WSTextView codeCopyTv, WSTextView codeValueTv, LayoutTitleNoStatusBarBinding layoutTitle,
      LinearLayout llytRemainTime, WSTextView nameTv, WSTextView phoneIdTv,
      WSTextView remainTimeTv) {
    // _localFieldCount tells the superclass how many observable fields it tracks for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.authoriCodeStatueTv = authoriCodeStatueTv;
    this.authorizedDayTv = authorizedDayTv;
    this.authorizedExpiretimeTv = authorizedExpiretimeTv;
    this.authorizedPermissionsTv = authorizedPermissionsTv;
    this.cancelBtn = cancelBtn;
    this.codeCopyTv = codeCopyTv;
    this.codeValueTv = codeValueTv;
    this.layoutTitle = layoutTitle;
    this.llytRemainTime = llytRemainTime;
    this.nameTv = nameTv;
    this.phoneIdTv = phoneIdTv;
    this.remainTimeTv = remainTimeTv;
  }

  @NonNull
  public static AuthoriCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated view is added to root. The binding
    // for the layout is returned in both cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthoriCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_authori_code, root, attachToRoot, component);
  }

  @NonNull
  public static AuthoriCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthoriCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout's root layout parameters are not
    // resolved against any parent. The caller must attach the view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_authori_code, null, false, component);
  }

  public static AuthoriCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthoriCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an inflated activity_authori_code layout.
    return (AuthoriCodeBinding)bind(component, view, R.layout.activity_authori_code);
  }
}
