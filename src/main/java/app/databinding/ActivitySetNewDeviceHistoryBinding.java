/*
 * Abstract binding type for the new-device history screen, holding the included title binding and
 * a history list. Static inflate overloads build the view tree and bind overloads wrap an existing
 * one. Overloads without a component supply the default component. Every path ends in
 * inflateInternal or ViewDataBinding.bind with the activity_set_new_device_history resource, and a
 * concrete subclass implements the rebinding.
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

public abstract class ActivitySetNewDeviceHistoryBinding extends ViewDataBinding {

  @NonNull
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  @NonNull
  public final RecyclerView rvHistory;

  public ActivitySetNewDeviceHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutTitleNoStatusBarBinding layoutTitle, RecyclerView rvHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.rvHistory = rvHistory;
  }

  @NonNull
  public static ActivitySetNewDeviceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the two-argument form with the default component, giving a detached root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySetNewDeviceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetNewDeviceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true; otherwise root, if present, only shapes
    // layout parameters.
    return ViewDataBinding.<ActivitySetNewDeviceHistoryBinding>inflateInternal(inflater, R.layout.activity_set_new_device_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySetNewDeviceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment; the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<ActivitySetNewDeviceHistoryBinding>inflateInternal(inflater, R.layout.activity_set_new_device_history, null, false, component);
  }

  public static ActivitySetNewDeviceHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetNewDeviceHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast relies on that.
    return (ActivitySetNewDeviceHistoryBinding)bind(component, view, R.layout.activity_set_new_device_history);
  }
}
