/*
 * Holds typed references to the views of layout activity_main. These are a DrawerLayout, a
 * fragment container and a mask FrameLayout, the LinearLayouts llBottom and lyContent, and two
 * groups of LinearLayout, ImageView and TextView (mainIndexCloud and mainIndexMine). There are
 * also the group manager LinearLayout and RecyclerView. It adds no state beyond these final
 * fields. The inflate overloads reach inflateInternal with R.layout.activity_main, and the bind
 * overloads wrap an existing view from that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;

public abstract class MainActivityBinding extends ViewDataBinding {
  /**
   * In the concrete subclass, this is the root view of the layout, taken from slot 0 of its
   * bindings array.
   */
  @NonNull
  public final DrawerLayout drawerlayout;

  @NonNull
  public final FrameLayout flMask;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RecyclerView groupManagerRv;

  @NonNull
  public final LinearLayout groupManagerTv;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final LinearLayout mainIndexCloud;

  @NonNull
  public final ImageView mainIndexCloudIv;

  @NonNull
  public final TextView mainIndexCloudTv;

  @NonNull
  public final LinearLayout mainIndexMine;

  @NonNull
  public final ImageView mainIndexMineIv;

  @NonNull
  public final TextView mainIndexMineTv;

  /**
   * Thirteen view parameters follow the three base arguments; the subclass passes them
   * positionally, so their order must match that call.
   */
  public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerlayout, FrameLayout flMask, FrameLayout fragmentContainer,
      RecyclerView groupManagerRv, LinearLayout groupManagerTv, LinearLayout llBottom,
      LinearLayout lyContent, LinearLayout mainIndexCloud, ImageView mainIndexCloudIv,
      TextView mainIndexCloudTv, LinearLayout mainIndexMine, ImageView mainIndexMineIv,
      TextView mainIndexMineTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerlayout = drawerlayout;
    this.flMask = flMask;
    this.fragmentContainer = fragmentContainer;
    this.groupManagerRv = groupManagerRv;
    this.groupManagerTv = groupManagerTv;
    this.llBottom = llBottom;
    this.lyContent = lyContent;
    this.mainIndexCloud = mainIndexCloud;
    this.mainIndexCloudIv = mainIndexCloudIv;
    this.mainIndexCloudTv = mainIndexCloudTv;
    this.mainIndexMine = mainIndexMine;
    this.mainIndexMineIv = mainIndexMineIv;
    this.mainIndexMineTv = mainIndexMineTv;
  }

  /**
   * Same result as inflate(inflater, null, false): both reach inflateInternal with no parent, no
   * attach and the default component.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the root is returned without a parent.
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static MainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding created for activity_main being this type or a subclass.
    return (MainActivityBinding)bind(component, view, R.layout.activity_main);
  }
}
