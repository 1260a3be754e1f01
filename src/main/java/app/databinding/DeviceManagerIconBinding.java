/*
 * Holds typed references to the three views of layout_device_manager_icon, a LinearLayout, an
 * ImageView and a TextView. It provides static inflate and bind methods that create the binding
 * for that layout through ViewDataBinding. Each overload without a component argument forwards
 * with DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

public abstract class DeviceManagerIconBinding extends ViewDataBinding {
  public final LinearLayout iconLlyt;

  public final ImageView imgIv;

  public final TextView nameTv;

  /**
   * Views are supplied already located by the concrete subclass; this only stores them in final
   * fields.
   */
  public DeviceManagerIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout iconLlyt, ImageView imgIv, TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconLlyt = iconLlyt;
    this.imgIv = imgIv;
    this.nameTv = nameTv;
  }

  public static DeviceManagerIconBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates unattached, with no parent.
   */
  public static DeviceManagerIconBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceManagerIconBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates layout_device_manager_icon and returns the binding ViewDataBinding creates for it.
    return ViewDataBinding.<DeviceManagerIconBinding>inflateInternal(inflater, R.layout.layout_device_manager_icon, root, attachToRoot, component);
  }

  @Deprecated
  public static DeviceManagerIconBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<DeviceManagerIconBinding>inflateInternal(inflater, R.layout.layout_device_manager_icon, null, false, component);
  }

  /**
   * Binds an existing view of this layout with the default component.
   */
  public static DeviceManagerIconBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceManagerIconBinding bind(View view, Object component) {
    return (DeviceManagerIconBinding)bind(component, view, R.layout.layout_device_manager_icon);
  }
}
