/*
 * Binds the views of the fragment_cloud_demo layout to final fields, among them a RecyclerView, a
 * ViewPager2 and a DotListBlackView. Construction goes only through the static factories. The
 * inflate overloads end in ViewDataBinding.inflateInternal and the bind overloads end in
 * ViewDataBinding.bind, each with this layout id. The overloads lacking a component use
 * DataBindingUtil's default one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.view.DotListBlackView;

public abstract class CloudDemoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView cloudPhoneDataRv;

  @NonNull
  public final DotListBlackView dlBanner;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final LinearLayout llFragment;

  @NonNull
  public final ViewPager2 vp2Banner;

  /**
   * Each view is stored once and the fields are final, so these references stay fixed for the
   * binding's lifetime even if a view later leaves the hierarchy.
   */
  public CloudDemoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView cloudPhoneDataRv, DotListBlackView dlBanner, FrameLayout flBanner,
      LinearLayout llFragment, ViewPager2 vp2Banner) {
    // Must run before the assignments below, as Java requires the superclass constructor first.
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudPhoneDataRv = cloudPhoneDataRv;
    this.dlBanner = dlBanner;
    this.flBanner = flBanner;
    this.llFragment = llFragment;
    this.vp2Banner = vp2Banner;
  }

  @NonNull
  public static CloudDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CloudDemoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Suits a fragment's view creation with attachToRoot false, where the container supplies
    // layout parameters and the fragment attaches the returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloudDemoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<CloudDemoBinding>inflateInternal(inflater, R.layout.fragment_cloud_demo, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CloudDemoBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<CloudDemoBinding>inflateInternal(inflater, R.layout.fragment_cloud_demo, null, false, component);
  }

  public static CloudDemoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CloudDemoBinding bind(@NonNull View view, Object component) {
    // The given view must belong to this layout; the library's result is cast to this binding
    // type.
    return (CloudDemoBinding)bind(component, view, R.layout.fragment_cloud_demo);
  }
}
