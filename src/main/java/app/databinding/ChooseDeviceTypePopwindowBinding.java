/*
 * Exposes the choose_device_type_popwindow layout as a binding object: a ConstraintLayout held in
 * the field named parent, a LinearLayout, a WSTextView and two RecyclerViews. Callers obtain it
 * through one of the inflate overloads or by binding an existing view; every path passes the same
 * layout id and uses DataBindingUtil's default component unless one is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

public abstract class ChooseDeviceTypePopwindowBinding extends ViewDataBinding {
  public final ConstraintLayout parent;

  public final LinearLayout planeLlyt;

  public final WSTextView popConfirmTv;

  public final RecyclerView popData1Rv;

  public final RecyclerView popData2Rv;

  /**
   * The two RecyclerViews share one type, so a subclass swapping popData1Rv and popData2Rv would
   * still compile; argument order must match field order.
   */
  public ChooseDeviceTypePopwindowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout parent, LinearLayout planeLlyt,
      WSTextView popConfirmTv, RecyclerView popData1Rv, RecyclerView popData2Rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parent = parent;
    this.planeLlyt = planeLlyt;
    this.popConfirmTv = popConfirmTv;
    this.popData1Rv = popData1Rv;
    this.popData2Rv = popData2Rv;
  }

  public static ChooseDeviceTypePopwindowBinding inflate(LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ChooseDeviceTypePopwindowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChooseDeviceTypePopwindowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the popup layout; with attachToRoot false, root contributes only layout parameters.
    return ViewDataBinding.<ChooseDeviceTypePopwindowBinding>inflateInternal(inflater, R.layout.choose_device_type_popwindow, root, attachToRoot, component);
  }

  @Deprecated
  public static ChooseDeviceTypePopwindowBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ChooseDeviceTypePopwindowBinding>inflateInternal(inflater, R.layout.choose_device_type_popwindow, null, false, component);
  }

  public static ChooseDeviceTypePopwindowBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChooseDeviceTypePopwindowBinding bind(View view,
      Object component) {
    // Binds an already inflated view and casts the result to this type.
    return (ChooseDeviceTypePopwindowBinding)bind(component, view, R.layout.choose_device_type_popwindow);
  }
}
