package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

/**
 * Binding for dialog_app_list_permission: the icon and the cancel and confirm buttons.
 */
public abstract class AppListPermissionDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Views are passed positionally by the generated subclass.
   */
  public AppListPermissionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, TextView tvCancel, TextView tvConfirm) {
    // The count is passed through unchanged. The subclass passes 0 because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  /**
   * Uses the default component, which may be null. root only supplies layout params unless
   * attachToRoot is true, in which case the view is also added to it.
   */
  @NonNull
  public static AppListPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppListPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_app_list_permission, root, attachToRoot, component);
  }

  /**
   * With no parent, the top view's layout_ params are ignored and the view is not attached.
   */
  @NonNull
  public static AppListPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppListPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_app_list_permission, null, false, component);
  }

  /**
   * view must be the top view of dialog_app_list_permission for the cast to this type to hold.
   */
  public static AppListPermissionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppListPermissionDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppListPermissionDialogBinding)bind(component, view, R.layout.dialog_app_list_permission);
  }
}
