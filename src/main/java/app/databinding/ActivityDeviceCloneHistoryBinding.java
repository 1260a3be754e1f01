/*
 * Abstract binding type for the clone-history screen: it holds the included title binding and the
 * history list, and its static factories create or attach an instance. Every overload without a
 * component fills in the default component, and all paths end in inflateInternal or
 * ViewDataBinding.bind with this layout's resource. A concrete subclass supplies the rebind logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;

public abstract class ActivityDeviceCloneHistoryBinding extends ViewDataBinding {

  @NonNull
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  @NonNull
  public final RecyclerView rvCloneHistory;

  public ActivityDeviceCloneHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutTitleNoStatusBarBinding layoutTitle, RecyclerView rvCloneHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.rvCloneHistory = rvCloneHistory;
  }

  @NonNull
  public static ActivityDeviceCloneHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument component form with the default component: no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeviceCloneHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the four-argument form, adding the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceCloneHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the inflated tree is added to root; otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<ActivityDeviceCloneHistoryBinding>inflateInternal(inflater, R.layout.activity_device_clone_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceCloneHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached, so the caller must add it
    // to a hierarchy.
    return ViewDataBinding.<ActivityDeviceCloneHistoryBinding>inflateInternal(inflater, R.layout.activity_device_clone_history, null, false, component);
  }

  public static ActivityDeviceCloneHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceCloneHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches a binding to a view that was already inflated; the cast assumes the view comes from
    // this layout.
    return (ActivityDeviceCloneHistoryBinding)bind(component, view, R.layout.activity_device_clone_history);
  }
}
