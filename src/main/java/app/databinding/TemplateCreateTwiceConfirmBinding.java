package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.clone.DeviceCloneViewModel;

/**
 * Binds the views of dialog_template_create_twice_confirm and holds its view model.
 */
public abstract class TemplateCreateTwiceConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView etTemplateName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTemplateRuleContent;

  @Bindable
  protected DeviceCloneViewModel mViewModel;

  /**
   * The subclass passes in the four views found in the layout; the fields are final, so they keep
   * pointing at the same views for the life of this binding.
   */
  protected TemplateCreateTwiceConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView etTemplateName,
      TextView tvCancel,
      TextView tvConfirm,
      TextView tvTemplateRuleContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etTemplateName = etTemplateName;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTemplateRuleContent = tvTemplateRuleContent;
  }

  /**
   * getViewModel below returns mViewModel, which stays null until something assigns it.
   */
  public abstract void setViewModel(@Nullable DeviceCloneViewModel viewModel);

  @Nullable
  public DeviceCloneViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TemplateCreateTwiceConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload, with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemplateCreateTwiceConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root as well as returned.
    return ViewDataBinding.<TemplateCreateTwiceConfirmBinding>inflateInternal(inflater, R.layout.dialog_template_create_twice_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static TemplateCreateTwiceConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemplateCreateTwiceConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so layout params on the layout's root tag are not resolved against one;
    // the caller adds the view itself.
    return ViewDataBinding.<TemplateCreateTwiceConfirmBinding>inflateInternal(inflater, R.layout.dialog_template_create_twice_confirm, null, false, component);
  }

  public static TemplateCreateTwiceConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemplateCreateTwiceConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from dialog_template_create_twice_confirm.
    return (TemplateCreateTwiceConfirmBinding)bind(component, view, R.layout.dialog_template_create_twice_confirm);
  }
}
