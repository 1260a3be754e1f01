package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

/**
 * Binds the views of account_add_layout, the "add account" row of the account list.
 */
public abstract class AccountAddLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAccountAvatar;

  @NonNull
  public final ImageView ivClose;

  /**
   * The local field count is the number of observed fields; the generated subclass passes 0
   * because this layout observes nothing.
   */
  protected AccountAddLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAccountAvatar,
      ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAccountAvatar = ivAccountAvatar;
    this.ivClose = ivClose;
  }

  @NonNull
  public static AccountAddLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component that DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountAddLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated; root and attachToRoot follow the usual
    // LayoutInflater rules.
    return ViewDataBinding.<AccountAddLayoutBinding>inflateInternal(inflater, R.layout.account_add_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AccountAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountAddLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<AccountAddLayoutBinding>inflateInternal(inflater, R.layout.account_add_layout, null, false, component);
  }

  /**
   * Expects a view inflated from account_add_layout.
   */
  public static AccountAddLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountAddLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (AccountAddLayoutBinding)bind(component, view, R.layout.account_add_layout);
  }
}
