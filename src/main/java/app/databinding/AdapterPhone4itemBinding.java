package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

/**
 * Binds the views of adapter_phone_4item: a row of four included phone cells.
 */
public abstract class AdapterPhone4itemBinding extends ViewDataBinding {
  @NonNull
  public final DeviceItemBinding2 layoutIndex1;

  @NonNull
  public final DeviceItemBinding2 layoutIndex2;

  @NonNull
  public final DeviceItemBinding2 layoutIndex3;

  @NonNull
  public final DeviceItemBinding2 layoutIndex4;

  /**
   * Each cell is kept as passed. AdapterPhone4itemBindingImpl supplies them from slots 1 to 4.
   */
  protected AdapterPhone4itemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DeviceItemBinding2 layoutIndex1,
      DeviceItemBinding2 layoutIndex2,
      DeviceItemBinding2 layoutIndex3,
      DeviceItemBinding2 layoutIndex4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutIndex1 = layoutIndex1;
    this.layoutIndex2 = layoutIndex2;
    this.layoutIndex3 = layoutIndex3;
    this.layoutIndex4 = layoutIndex4;
  }

  @NonNull
  public static AdapterPhone4itemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the app-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPhone4itemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the row is added to root. When it is false, root only supplies
    // layout params.
    return ViewDataBinding.<AdapterPhone4itemBinding>inflateInternal(inflater, R.layout.adapter_phone_4item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterPhone4itemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPhone4itemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the row is not attached and gets no layout params from a container.
    return ViewDataBinding.<AdapterPhone4itemBinding>inflateInternal(inflater, R.layout.adapter_phone_4item, null, false, component);
  }

  public static AdapterPhone4itemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterPhone4itemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an adapter_phone_4item layout for the cast to hold.
    return (AdapterPhone4itemBinding)bind(component, view, R.layout.adapter_phone_4item);
  }
}
