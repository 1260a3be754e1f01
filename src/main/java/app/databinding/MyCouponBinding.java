/*
 * Holds typed references to the coupon screen's views in R.layout.activity_my_coupon: the included
 * title, a RecyclerView, and three tab groups of container, label and marker view. A concrete
 * subclass supplies each reference once through the constructor. The inflate and bind overloads
 * without a component pass DataBindingUtil.getDefaultComponent to the overloads that call
 * ViewDataBinding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

public abstract class MyCouponBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  @NonNull
  public final LinearLayout llExpire;

  @NonNull
  public final LinearLayout llUnused;

  @NonNull
  public final LinearLayout llUsed;

  @NonNull
  public final RecyclerView rvCoupon;

  @NonNull
  public final WSTextView tvExpire;

  @NonNull
  public final WSTextView tvUnused;

  @NonNull
  public final WSTextView tvUsed;

  @NonNull
  public final View vExpire;

  @NonNull
  public final View vUnused;

  @NonNull
  public final View vUsed;

  /**
   * Arguments follow the alphabetical field order. The three LinearLayouts, three WSTextViews and
   * three Views each share a type, so a swap inside a group compiles yet binds the wrong tab.
   */
  public MyCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleNoStatusBarBinding layoutTitle, LinearLayout llExpire, LinearLayout llUnused,
      LinearLayout llUsed, RecyclerView rvCoupon, WSTextView tvExpire, WSTextView tvUnused,
      WSTextView tvUsed, View vExpire, View vUnused, View vUsed) {
    // _localFieldCount is forwarded so the superclass knows how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.llExpire = llExpire;
    this.llUnused = llUnused;
    this.llUsed = llUsed;
    this.rvCoupon = rvCoupon;
    this.tvExpire = tvExpire;
    this.tvUnused = tvUnused;
    this.tvUsed = tvUsed;
    this.vExpire = vExpire;
    this.vUnused = vUnused;
    this.vUsed = vUsed;
  }

  @NonNull
  public static MyCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root. The binding is returned
    // either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static MyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent, so the caller attaches it and its root layout
    // parameters go unresolved.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_coupon, null, false, component);
  }

  public static MyCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_my_coupon layout for this cast to succeed.
    return (MyCouponBinding)bind(component, view, R.layout.activity_my_coupon);
  }
}
