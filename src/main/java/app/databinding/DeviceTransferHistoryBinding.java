/*
 * Holds typed references to the views of R.layout.activity_device_transger_history: the included
 * title, content containers, a RecyclerView, an empty-state TextView, and two pairs of tab views.
 * A concrete subclass builds it after mapping the view tree, and every field is assigned exactly
 * once in the constructor. The inflate and bind overloads without a component use
 * DataBindingUtil's default component and delegate to ViewDataBinding with this layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

public abstract class DeviceTransferHistoryBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTransferTypeInitiate;

  @NonNull
  public final LinearLayout llTransferTypeReceive;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final WSTextView tvTransferInitiate;

  @NonNull
  public final WSTextView tvTransferReceive;

  @NonNull
  public final View vTransferInitiate;

  @NonNull
  public final View vTransferReceive;

  /**
   * Parameters follow the fields' alphabetical order. vTransferInitiate and vTransferReceive share
   * the type View, and the two tab labels share WSTextView, so swapped arguments would compile but
   * bind the wrong tab.
   */
  public DeviceTransferHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleNoStatusBarBinding layoutTitle, LinearLayout llContent,
      LinearLayout llTransferTypeInitiate, LinearLayout llTransferTypeReceive,
      RecyclerView rvData, TextView tvNoData, WSTextView tvTransferInitiate,
      WSTextView tvTransferReceive, View vTransferInitiate, View vTransferReceive) {
    // The superclass receives _localFieldCount, the number of observable fields it watches for
    // this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.llContent = llContent;
    this.llTransferTypeInitiate = llTransferTypeInitiate;
    this.llTransferTypeReceive = llTransferTypeReceive;
    this.rvData = rvData;
    this.tvNoData = tvNoData;
    this.tvTransferInitiate = tvTransferInitiate;
    this.tvTransferReceive = tvTransferReceive;
    this.vTransferInitiate = vTransferInitiate;
    this.vTransferReceive = vTransferReceive;
  }

  @NonNull
  public static DeviceTransferHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false lets the layout's root parameters be sized for that
    // parent without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceTransferHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_transger_history, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceTransferHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceTransferHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout parameters are not resolved against any container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_transger_history, null, false, component);
  }

  public static DeviceTransferHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceTransferHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_device_transger_history.
    return (DeviceTransferHistoryBinding)bind(component, view, R.layout.activity_device_transger_history);
  }
}
