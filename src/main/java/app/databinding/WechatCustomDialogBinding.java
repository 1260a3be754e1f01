/*
 * Gives typed access to the three views of the dialog_wechat_custom layout, two ImageViews and a
 * TextView. A binding comes either from inflate, which builds the layout, or from bind, which
 * wraps a view already inflated. Both routes end in ViewDataBinding with this layout id. Overloads
 * without a component argument use DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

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

public abstract class WechatCustomDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCode;

  @NonNull
  public final TextView tvSave;

  /**
   * The three views are stored once in final fields; the first three arguments pass unchanged to
   * ViewDataBinding.
   */
  public WechatCustomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose, ImageView imgCode, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.imgCode = imgCode;
    this.tvSave = tvSave;
  }

  @NonNull
  public static WechatCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Defers to the two-argument overload, which uses a null parent, so the returned root is not
    // attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WechatCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WechatCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WechatCustomDialogBinding>inflateInternal(inflater, R.layout.dialog_wechat_custom, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WechatCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The one-argument inflate ends here, and the three-argument inflate ends in the overload
    // above with the caller's parent and attach flag.
    return ViewDataBinding.<WechatCustomDialogBinding>inflateInternal(inflater, R.layout.dialog_wechat_custom, null, false, component);
  }

  public static WechatCustomDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WechatCustomDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view instead of inflating, and casts the ViewDataBinding result to this
    // type.
    return (WechatCustomDialogBinding)bind(component, view, R.layout.dialog_wechat_custom);
  }
}
