/*
 * Wraps the views of layout activity_sdk_plus, exposing a PlayLoadView and a CustomizedFlowView as
 * final fields. The static inflate and bind methods differ only in which arguments they fill in
 * before calling inflateInternal or bind with R.layout.activity_sdk_plus. When no component is
 * passed, they use DataBindingUtil's default component. A subclass maps the views and passes them
 * to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.view.PlayLoadView;
import com.smart.oem.sdk.plus.ui.view.CustomizedFlowView;

public abstract class SdkPlusBinding extends ViewDataBinding {
  @NonNull
  public final PlayLoadView playLoading;

  @NonNull
  public final CustomizedFlowView sdkPlusView;

  /**
   * This parameter order fixes the call in the subclass, which passes slot 2 (play_loading) before
   * slot 1 (sdk_plus_view).
   */
  public SdkPlusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayLoadView playLoading, CustomizedFlowView sdkPlusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playLoading = playLoading;
    this.sdkPlusView = sdkPlusView;
  }

  @NonNull
  public static SdkPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SdkPlusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdkPlusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false only uses root for layout params.
    return ViewDataBinding.<SdkPlusBinding>inflateInternal(inflater, R.layout.activity_sdk_plus, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SdkPlusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SdkPlusBinding>inflateInternal(inflater, R.layout.activity_sdk_plus, null, false, component);
  }

  public static SdkPlusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdkPlusBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding created for activity_sdk_plus and casts it to this type.
    return (SdkPlusBinding)bind(component, view, R.layout.activity_sdk_plus);
  }
}
