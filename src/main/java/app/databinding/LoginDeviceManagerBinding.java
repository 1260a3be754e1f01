/*
 * Wraps the activity_logindevice_manager layout as a binding with two references: a RecyclerView
 * and the included title's binding. Inflation and binding both go through the ViewDataBinding
 * helpers with that layout id, using DataBindingUtil's default component when the caller gives
 * none.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;

public abstract class LoginDeviceManagerBinding extends ViewDataBinding {
  public final RecyclerView dataRv;

  public final LayoutTitleNoStatusBarBinding layoutTitle;

  /**
   * Both references are final and set only here, from the views the subclass passes in.
   */
  public LoginDeviceManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView dataRv, LayoutTitleNoStatusBarBinding layoutTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataRv = dataRv;
    this.layoutTitle = layoutTitle;
  }

  public static LoginDeviceManagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LoginDeviceManagerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginDeviceManagerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LoginDeviceManagerBinding>inflateInternal(inflater, R.layout.activity_logindevice_manager, root, attachToRoot, component);
  }

  @Deprecated
  public static LoginDeviceManagerBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent, so the returned binding's root is not attached to any view
    // hierarchy yet.
    return ViewDataBinding.<LoginDeviceManagerBinding>inflateInternal(inflater, R.layout.activity_logindevice_manager, null, false, component);
  }

  public static LoginDeviceManagerBinding bind(View view) {
    // Uses the default component, then binds the given view through the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginDeviceManagerBinding bind(View view, Object component) {
    return (LoginDeviceManagerBinding)bind(component, view, R.layout.activity_logindevice_manager);
  }
}
