/*
 * Typed view holder for layout activity_control_group: a CustomViewPager2, a WSTextView
 * groupChooseTv, a RecyclerView groupDataRv and the binding of an included title bar. Callers
 * obtain it either by inflating the layout or by binding an existing view. Every inflate overload
 * reaches inflateInternal with R.layout.activity_control_group. The two-argument inflate and the
 * single-argument bind fill in DataBindingUtil's default component before delegating.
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
import com.smart.oem.basemodule.views.WSTextView;
import com.smart.oem.client.view.CustomViewPager2;

public abstract class ControlGroupBinding extends ViewDataBinding {
  @NonNull
  public final CustomViewPager2 cvp;

  @NonNull
  public final WSTextView groupChooseTv;

  @NonNull
  public final RecyclerView groupDataRv;

  /**
   * Holds the nested binding of the included title layout rather than a plain view, so its views
   * and pending bindings are reached through that binding.
   */
  @NonNull
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  public ControlGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomViewPager2 cvp, WSTextView groupChooseTv, RecyclerView groupDataRv,
      LayoutTitleNoStatusBarBinding layoutTitle) {
    // _localFieldCount comes from the subclass, which passes 1 for the included title binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvp = cvp;
    this.groupChooseTv = groupChooseTv;
    this.groupDataRv = groupDataRv;
    this.layoutTitle = layoutTitle;
  }

  @NonNull
  public static ControlGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ControlGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ControlGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ControlGroupBinding>inflateInternal(inflater, R.layout.activity_control_group, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ControlGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ControlGroupBinding>inflateInternal(inflater, R.layout.activity_control_group, null, false, component);
  }

  public static ControlGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ControlGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding that ViewDataBinding.bind creates for layout activity_control_group is cast to
    // this type.
    return (ControlGroupBinding)bind(component, view, R.layout.activity_control_group);
  }
}
