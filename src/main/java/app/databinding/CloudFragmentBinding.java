/*
 * Abstract typed holder for the fragment_cloud layout, exposing thirteen views: three ViewPager2
 * pagers, a RecyclerView, a DotListBlackView, a FrameLayout, two LinearLayouts, four ImageViews
 * and a TextView. It declares no layout variables, so its role is to give callers direct typed
 * access to those views without id lookups. A concrete subclass passes the views into the
 * constructor. The static factories inflate R.layout.fragment_cloud or bind to a view already
 * inflated from it, and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.view.DotListBlackView;

public abstract class CloudFragmentBinding extends ViewDataBinding {


  /**
   * Every reference is final and fixed once the constructor runs; pointing a field at a different
   * view means creating a new binding.
   */
  @androidx.annotation.NonNull
  public final androidx.viewpager2.widget.ViewPager2 cloudPhoneData1Vp;

  @androidx.annotation.NonNull
  public final androidx.viewpager2.widget.ViewPager2 cloudPhoneData2Vp;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView cloudPhoneDataRv;

  /**
   * Custom view type; the binding only holds the reference and calls nothing on it.
   */
  @androidx.annotation.NonNull
  public final DotListBlackView dlBanner;

  @androidx.annotation.NonNull
  public final FrameLayout flBanner;

  @androidx.annotation.NonNull
  public final TextView indexGroupAll;

  @androidx.annotation.NonNull
  public final ImageView indexGroupAllIv;

  @androidx.annotation.NonNull
  public final ImageView indexModeChange;

  @androidx.annotation.NonNull
  public final ImageView indexMore;

  @androidx.annotation.NonNull
  public final ImageView indexRefresh;

  @androidx.annotation.NonNull
  public final LinearLayout llDevicesMenu;

  @androidx.annotation.NonNull
  public final LinearLayout llFragment;

  @androidx.annotation.NonNull
  public final androidx.viewpager2.widget.ViewPager2 vp2Banner;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its observed-field slots from it. The
   * remaining arguments are stored in parameter order, which the subclass call must match.
   */
  public CloudFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager2.widget.ViewPager2 cloudPhoneData1Vp,
      androidx.viewpager2.widget.ViewPager2 cloudPhoneData2Vp,
      androidx.recyclerview.widget.RecyclerView cloudPhoneDataRv, DotListBlackView dlBanner,
      FrameLayout flBanner, TextView indexGroupAll, ImageView indexGroupAllIv,
      ImageView indexModeChange, ImageView indexMore, ImageView indexRefresh,
      LinearLayout llDevicesMenu, LinearLayout llFragment,
      androidx.viewpager2.widget.ViewPager2 vp2Banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudPhoneData1Vp = cloudPhoneData1Vp;
    this.cloudPhoneData2Vp = cloudPhoneData2Vp;
    this.cloudPhoneDataRv = cloudPhoneDataRv;
    this.dlBanner = dlBanner;
    this.flBanner = flBanner;
    this.indexGroupAll = indexGroupAll;
    this.indexGroupAllIv = indexGroupAllIv;
    this.indexModeChange = indexModeChange;
    this.indexMore = indexMore;
    this.indexRefresh = indexRefresh;
    this.llDevicesMenu = llDevicesMenu;
    this.llFragment = llFragment;
    this.vp2Banner = vp2Banner;
  }

  @androidx.annotation.NonNull
  public static CloudFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static CloudFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Chains through the four-argument overload with the default component. When attachToRoot is
    // false, the parent only supplies layout parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static CloudFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    return (CloudFragmentBinding)inflateInternal(inflater, R.layout.fragment_cloud, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static CloudFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
    return (CloudFragmentBinding)inflateInternal(inflater, R.layout.fragment_cloud, null, false, component);
  }

  public static CloudFragmentBinding bind(@androidx.annotation.NonNull View view) {
    // Binds an existing view inflated from fragment_cloud rather than inflating a new one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CloudFragmentBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (CloudFragmentBinding)bind(component, view, R.layout.fragment_cloud);
  }
}
