package databinding;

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

/**
 * Binding for dialog_choose_cloud_phone: the phone list and the cancel and confirm buttons.
 */
public abstract class DialogChooseCloudPhoneBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCloudPhone;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * The subclass passes the views positionally in this order. Reordering these parameters requires
   * reordering its casts to match.
   */
  public DialogChooseCloudPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCloudPhone, TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCloudPhone = rvCloudPhone;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogChooseCloudPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null. root supplies layout params, and the view is
    // added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChooseCloudPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_choose_cloud_phone, root, attachToRoot, component);
  }

  /**
   * With no parent, the top view's layout_ params are ignored and the view is not attached.
   */
  @NonNull
  public static DialogChooseCloudPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChooseCloudPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_choose_cloud_phone, null, false, component);
  }

  /**
   * view must be the top view of dialog_choose_cloud_phone for the cast to this type to hold.
   */
  public static DialogChooseCloudPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChooseCloudPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogChooseCloudPhoneBinding)bind(component, view, R.layout.dialog_choose_cloud_phone);
  }
}
