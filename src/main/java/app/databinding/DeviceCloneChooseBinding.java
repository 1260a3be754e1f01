/*
 * Declares the typed fields for activity_device_clone_choose_device, the included title bar
 * binding, a RecyclerView and a WSTextView. It adds static inflate and bind methods that build a
 * binding for that layout through ViewDataBinding. DeviceCloneChooseBindingImpl locates the views
 * with mapBindings and passes them to this constructor. Callers normally go through inflate or
 * bind rather than either constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

public abstract class DeviceCloneChooseBinding extends ViewDataBinding {
  /**
   * The included title bar, held as its binding object rather than as a View.
   */
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  public final RecyclerView rvGroupDevice;

  public final WSTextView tvConfirm;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; DeviceCloneChooseBindingImpl
   * passes 1.
   */
  public DeviceCloneChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleNoStatusBarBinding layoutTitle, RecyclerView rvGroupDevice, WSTextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.rvGroupDevice = rvGroupDevice;
    this.tvConfirm = tvConfirm;
  }

  /**
   * Forwards with the default component; attachToRoot decides whether the new tree is added to
   * root.
   */
  public static DeviceCloneChooseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the result is not attached to any view.
   */
  public static DeviceCloneChooseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceCloneChooseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id passed here is what selects the concrete binding class that is returned.
    return ViewDataBinding.<DeviceCloneChooseBinding>inflateInternal(inflater, R.layout.activity_device_clone_choose_device, root, attachToRoot, component);
  }

  @Deprecated
  public static DeviceCloneChooseBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<DeviceCloneChooseBinding>inflateInternal(inflater, R.layout.activity_device_clone_choose_device, null, false, component);
  }

  /**
   * Wraps an existing view from this layout instead of inflating a new one.
   */
  public static DeviceCloneChooseBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceCloneChooseBinding bind(View view, Object component) {
    // The cast holds only when the view was inflated from activity_device_clone_choose_device.
    return (DeviceCloneChooseBinding)bind(component, view, R.layout.activity_device_clone_choose_device);
  }
}
