/*
 * Holds typed references to the views of R.layout.activity_upgrade_choose_device: a select-all
 * checkbox, three RecyclerViews, containers, the included title and two TextViews. A concrete
 * subclass supplies every reference once via the constructor, and the fields never change
 * afterwards. The inflate and bind overloads without a component use
 * DataBindingUtil.getDefaultComponent and route to ViewDataBinding with this layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;

public abstract class UpgradeChooseDeviceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox activityChooseAllCb;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final RecyclerView deviceListRv;

  @NonNull
  public final RecyclerView deviceTypeRv;

  @NonNull
  public final LinearLayout flNoPackage;

  @NonNull
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RecyclerView systemTypeRv;

  @NonNull
  public final TextView tvBuy;

  /**
   * Parameters follow the alphabetical field order. The three RecyclerViews and the three
   * LinearLayouts each share a type, so a misordered call compiles but feeds the wrong list or
   * container.
   */
  public UpgradeChooseDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox activityChooseAllCb, TextView confirmBtn,
      RecyclerView deviceListRv, RecyclerView deviceTypeRv, LinearLayout flNoPackage,
      LayoutTitleNoStatusBarBinding layoutTitle, LinearLayout llData, LinearLayout llParent,
      RecyclerView systemTypeRv, TextView tvBuy) {
    // _localFieldCount tells the superclass how many observable fields this binding watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityChooseAllCb = activityChooseAllCb;
    this.confirmBtn = confirmBtn;
    this.deviceListRv = deviceListRv;
    this.deviceTypeRv = deviceTypeRv;
    this.flNoPackage = flNoPackage;
    this.layoutTitle = layoutTitle;
    this.llData = llData;
    this.llParent = llParent;
    this.systemTypeRv = systemTypeRv;
    this.tvBuy = tvBuy;
  }

  @NonNull
  public static UpgradeChooseDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, attachToRoot true adds the inflated view to it. false only uses root
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpgradeChooseDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_upgrade_choose_device, root, attachToRoot, component);
  }

  @NonNull
  public static UpgradeChooseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpgradeChooseDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent leaves the view unattached and its root layout parameters
    // unresolved.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_upgrade_choose_device, null, false, component);
  }

  public static UpgradeChooseDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpgradeChooseDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_upgrade_choose_device.
    return (UpgradeChooseDeviceBinding)bind(component, view, R.layout.activity_upgrade_choose_device);
  }
}
