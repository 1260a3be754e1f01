package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smart.oem.basemodule.R;

/**
 * Binding for the basemodule's general dialog (dialog_whole_function): icon, background, title,
 * message, notice, an optional check row and the two buttons.
 */
public abstract class WholeFunctionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox cbCheck;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final ImageView imgDialogBg;

  @NonNull
  public final ImageView imgDialogIcon;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final TextView tvCheckTip;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView wtvLeft;

  @NonNull
  public final TextView wtvRight;

  /**
   * Views are passed positionally by the generated subclass.
   */
  public WholeFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbCheck, FrameLayout flContent, FrameLayout flParent, ImageView imgDialogBg,
      ImageView imgDialogIcon, LinearLayout llButton, LinearLayout llCheck, TextView tvCheckTip,
      TextView tvMsg, TextView tvNotice, TextView tvTitle, TextView wtvLeft, TextView wtvRight) {
    // Whether anything observable is tracked depends on the field count the subclass passes.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCheck = cbCheck;
    this.flContent = flContent;
    this.flParent = flParent;
    this.imgDialogBg = imgDialogBg;
    this.imgDialogIcon = imgDialogIcon;
    this.llButton = llButton;
    this.llCheck = llCheck;
    this.tvCheckTip = tvCheckTip;
    this.tvMsg = tvMsg;
    this.tvNotice = tvNotice;
    this.tvTitle = tvTitle;
    this.wtvLeft = wtvLeft;
    this.wtvRight = wtvRight;
  }

  @NonNull
  public static WholeFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated overloads use DataBindingUtil's default component. The deprecated ones take
    // one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WholeFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class is created. The cast back to WholeFunctionBinding
    // holds only for dialog_whole_function.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_whole_function, root, attachToRoot, component);
  }

  @NonNull
  public static WholeFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WholeFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the result is not attached anywhere. The caller adds
    // the root itself, for example as a dialog's content view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_whole_function, null, false, component);
  }

  public static WholeFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WholeFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated dialog_whole_function.
    return (WholeFunctionBinding)bind(component, view, R.layout.dialog_whole_function);
  }
}
