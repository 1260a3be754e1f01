/*
 * Gives typed access to the views of the activity_group_setting layout: two text views, a
 * WSTextView, a RecyclerView and a nested title binding. A binding comes from an inflate overload,
 * which builds the layout, or from bind, which wraps a view that is already inflated. Both routes
 * end in ViewDataBinding with this layout id. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

public abstract class GroupSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityChooseGroupTv;

  @NonNull
  public final WSTextView groupChooseTv;

  @NonNull
  public final RecyclerView groupDataRv;

  /**
   * A nested binding for an included title layout, not a single view; the views inside that layout
   * are reached through its own fields.
   */
  @NonNull
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  @NonNull
  public final TextView tvNewGroup;

  /**
   * Each reference is stored once in a final field; the first three arguments pass unchanged to
   * ViewDataBinding.
   */
  public GroupSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityChooseGroupTv, WSTextView groupChooseTv, RecyclerView groupDataRv,
      LayoutTitleNoStatusBarBinding layoutTitle, TextView tvNewGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityChooseGroupTv = activityChooseGroupTv;
    this.groupChooseTv = groupChooseTv;
    this.groupDataRv = groupDataRv;
    this.layoutTitle = layoutTitle;
    this.tvNewGroup = tvNewGroup;
  }

  @NonNull
  public static GroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with a null parent and no attachment,
    // so the caller must place the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GroupSettingBinding>inflateInternal(inflater, R.layout.activity_group_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GroupSettingBinding>inflateInternal(inflater, R.layout.activity_group_setting, null, false, component);
  }

  public static GroupSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view rather than inflating one, and casts the ViewDataBinding result to
    // this type.
    return (GroupSettingBinding)bind(component, view, R.layout.activity_group_setting);
  }
}
