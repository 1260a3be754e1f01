/*
 * Holds typed references to the five views of the account item layout, so callers can use them
 * without looking views up by id. A caller either inflates the layout through an inflate overload
 * or attaches to a view that is already inflated through bind. Both routes end in ViewDataBinding
 * with the account_item_layout id. Overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

public abstract class AccountItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAccountAvatar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCurrent;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  /**
   * Each view is stored once in a final field, so a binding keeps the same views for its whole
   * life; the first three arguments pass unchanged to ViewDataBinding.
   */
  public AccountItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAccountAvatar, AppCompatImageView ivClose, AppCompatImageView ivCurrent,
      TextView tvMobile, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAccountAvatar = ivAccountAvatar;
    this.ivClose = ivClose;
    this.ivCurrent = ivCurrent;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate routes end here or in the overload below, and both pass the account_item_layout
    // id that tells inflateInternal which layout to build.
    return ViewDataBinding.<AccountItemBinding>inflateInternal(inflater, R.layout.account_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the returned root is detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<AccountItemBinding>inflateInternal(inflater, R.layout.account_item_layout, null, false, component);
  }

  public static AccountItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an existing view instead of inflating, and casts the ViewDataBinding result to this
    // type.
    return (AccountItemBinding)bind(component, view, R.layout.account_item_layout);
  }
}
