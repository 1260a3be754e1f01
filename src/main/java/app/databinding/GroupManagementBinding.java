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

/**
 * Binds the views of activity_group_management: the title and the group list.
 */
public abstract class GroupManagementBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  @NonNull
  public final RecyclerView rvGroup;

  /**
   * _localFieldCount goes straight to ViewDataBinding, where it sizes the table of observed fields
   * for the implementing class.
   */
  protected GroupManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleNoStatusBarBinding layoutTitle,
      RecyclerView rvGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.rvGroup = rvGroup;
  }

  @NonNull
  public static GroupManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent set through DataBindingUtil, which is null unless one
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GroupManagementBinding>inflateInternal(inflater, R.layout.activity_group_management, root, attachToRoot, component);
  }

  @NonNull
  public static GroupManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root is returned unattached and its layout params are not generated from
    // a container.
    return ViewDataBinding.<GroupManagementBinding>inflateInternal(inflater, R.layout.activity_group_management, null, false, component);
  }

  public static GroupManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupManagementBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the mapper which binding class to build for the view, and the result is
    // cast to this type.
    return (GroupManagementBinding)bind(component, view, R.layout.activity_group_management);
  }
}
