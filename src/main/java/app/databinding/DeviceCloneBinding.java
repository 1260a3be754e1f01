/*
 * Gives typed access to the views of the device-clone layout: an included title bar without status
 * bar, two LinearLayouts and five TextViews. Static factories create the binding by inflating
 * activity_device_clone_main or by attaching to an existing view. Every overload reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the shorter
 * ones fill in DataBindingUtil.getDefaultComponent as the component.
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

import com.kingnunu.cloudphone.R;

public abstract class DeviceCloneBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  @NonNull
  public final LinearLayout llChooseDevices;

  @NonNull
  public final LinearLayout llChooseTemplate;

  @NonNull
  public final TextView tvCloneConfirm;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final TextView tvRuleContent;

  @NonNull
  public final TextView tvRuleName;

  @NonNull
  public final TextView tvTemplateName;

  /**
   * Parameters follow the field names alphabetically, and a subclass must pass each view in that
   * same order. _localFieldCount sets how many observed sources the base class tracks.
   */
  public DeviceCloneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleNoStatusBarBinding layoutTitle, LinearLayout llChooseDevices,
      LinearLayout llChooseTemplate, TextView tvCloneConfirm, TextView tvDeviceCount,
      TextView tvRuleContent, TextView tvRuleName, TextView tvTemplateName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.llChooseDevices = llChooseDevices;
    this.llChooseTemplate = llChooseTemplate;
    this.tvCloneConfirm = tvCloneConfirm;
    this.tvDeviceCount = tvDeviceCount;
    this.tvRuleContent = tvRuleContent;
    this.tvRuleName = tvRuleName;
    this.tvTemplateName = tvTemplateName;
  }

  @NonNull
  public static DeviceCloneBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the detached overload, so the returned root has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceCloneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root. Either way, root supplies
    // its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceCloneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument replaces the default binding component for this inflation only.
    return ViewDataBinding.<DeviceCloneBinding>inflateInternal(inflater, R.layout.activity_device_clone_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DeviceCloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached.
    return ViewDataBinding.<DeviceCloneBinding>inflateInternal(inflater, R.layout.activity_device_clone_main, null, false, component);
  }

  public static DeviceCloneBinding bind(@NonNull View view) {
    // Binds to a view already inflated from activity_device_clone_main, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceCloneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding registered for activity_device_clone_main is a
    // DeviceCloneBinding.
    return (DeviceCloneBinding)bind(component, view, R.layout.activity_device_clone_main);
  }
}
