/*
 * Gives typed, final references to the views of the activity_aboutus layout. The views come either
 * from inflating that layout or from binding a view tree already inflated from it. The overloads
 * without a component argument look up DataBindingUtil's default component and forward to the
 * overloads that take one. Those pass R.layout.activity_aboutus to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind. The class is abstract, so every instance is a concrete subclass
 * returned by those library calls.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

public abstract class AboutUsBinding extends ViewDataBinding {
  @NonNull
  public final TextView channelTv;

  @NonNull
  public final LinearLayout companyNameLlyt;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView icpTv;

  /**
   * A nested binding for an included title layout, not a view itself; the title's own views are
   * read through its fields.
   */
  @NonNull
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final TextView sdkTv;

  @NonNull
  public final TextView tvProtocol1;

  @NonNull
  public final TextView tvProtocol2;

  @NonNull
  public final TextView versionTv;

  /**
   * Arguments are positional and several share a type, so swapping two of the six TextViews would
   * still compile yet point the fields at the wrong views.
   */
  public AboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView channelTv, LinearLayout companyNameLlyt, ImageView iconIv, TextView icpTv,
      LayoutTitleNoStatusBarBinding layoutTitle, LinearLayout llProtocol, TextView sdkTv,
      TextView tvProtocol1, TextView tvProtocol2, TextView versionTv) {
    // The base class receives the component, the root view and the count of observed local fields
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.channelTv = channelTv;
    this.companyNameLlyt = companyNameLlyt;
    this.iconIv = iconIv;
    this.icpTv = icpTv;
    this.layoutTitle = layoutTitle;
    this.llProtocol = llProtocol;
    this.sdkTv = sdkTv;
    this.tvProtocol1 = tvProtocol1;
    this.tvProtocol2 = tvProtocol2;
    this.versionTv = versionTv;
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is true the inflated tree is added to root; when false, root, which may
    // then be null, only lends its layout parameters to the inflated root.
    return ViewDataBinding.<AboutUsBinding>inflateInternal(inflater, R.layout.activity_aboutus, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<AboutUsBinding>inflateInternal(inflater, R.layout.activity_aboutus, null, false, component);
  }

  public static AboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutUsBinding bind(@NonNull View view, Object component) {
    return (AboutUsBinding)bind(component, view, R.layout.activity_aboutus);
  }
}
