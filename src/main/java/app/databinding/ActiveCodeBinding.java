/*
 * Gives typed access to the activity_active_code layout: ten views, among them an
 * EditTextWithScrollView, a RecyclerView, a NestedScrollView and two plain Views, plus the
 * included title bar as its own LayoutTitleNoStatusBarBinding. Callers get an instance through the
 * static inflate or bind methods, which pass the layout id to ViewDataBinding and return the
 * concrete binding it builds. Every field is final and set once in the constructor, so each view
 * is looked up a single time per inflation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.EditTextWithScrollView;

public abstract class ActiveCodeBinding extends ViewDataBinding {
  public final EditTextWithScrollView activieCodeEdt;

  public final TextView confirmBtn;

  /**
   * An included layout shows up as its binding object, not as a View; its views are reached
   * through that binding's own fields.
   */
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  public final LinearLayout llChooseDevices;

  public final TextView newDeviceBtn;

  public final TextView renewDeviceBtn;

  public final RecyclerView rvDevice;

  public final NestedScrollView svParent;

  public final TextView tvDeviceCount;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  public final View vNewDeviceIndex;

  public final View vRenewDeviceIndex;

  /**
   * Parameter order must match what the concrete subclass passes; swapping two of the same type,
   * such as the TextViews, would compile but bind the wrong views.
   */
  public ActiveCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextWithScrollView activieCodeEdt, TextView confirmBtn,
      LayoutTitleNoStatusBarBinding layoutTitle, LinearLayout llChooseDevices,
      TextView newDeviceBtn, TextView renewDeviceBtn, RecyclerView rvDevice,
      NestedScrollView svParent, TextView tvDeviceCount, View vNewDeviceIndex,
      View vRenewDeviceIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activieCodeEdt = activieCodeEdt;
    this.confirmBtn = confirmBtn;
    this.layoutTitle = layoutTitle;
    this.llChooseDevices = llChooseDevices;
    this.newDeviceBtn = newDeviceBtn;
    this.renewDeviceBtn = renewDeviceBtn;
    this.rvDevice = rvDevice;
    this.svParent = svParent;
    this.tvDeviceCount = tvDeviceCount;
    this.vNewDeviceIndex = vNewDeviceIndex;
    this.vRenewDeviceIndex = vRenewDeviceIndex;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout params.
   */
  public static ActiveCodeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActiveCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component explicitly; the overloads above fill in
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  public static ActiveCodeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActiveCodeBinding>inflateInternal(inflater, R.layout.activity_active_code, root, attachToRoot, component);
  }

  @Deprecated
  public static ActiveCodeBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActiveCodeBinding>inflateInternal(inflater, R.layout.activity_active_code, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_active_code rather than inflating a new one.
   */
  public static ActiveCodeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActiveCodeBinding bind(View view, Object component) {
    return (ActiveCodeBinding)bind(component, view, R.layout.activity_active_code);
  }
}
