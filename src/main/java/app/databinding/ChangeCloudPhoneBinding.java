/*
 * Abstract typed holder for the change-cloud-phone screen, with five view references plus one
 * layout variable, mViewModel, of type CloudViewModule. A concrete subclass supplies the views
 * through the constructor and implements setViewModel; this class only keeps the field and reads
 * it back. The static inflate and bind overloads all end in a call naming
 * R.layout.activity_change_cloud_phone and cast the result to this type. The shorter forms fill in
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.index.CloudViewModule;

public abstract class ChangeCloudPhoneBinding extends ViewDataBinding {


  @androidx.annotation.NonNull
  public final AppCompatCheckBox cbSaveData;

  @androidx.annotation.NonNull
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  @androidx.annotation.NonNull
  public final LinearLayout llSaveData;

  @androidx.annotation.NonNull
  public final TextView tvCs;

  @androidx.annotation.NonNull
  public final TextView tvSubmit;

  /**
   * Bindable layout variable; it stays null until setViewModel is called, and getViewModel returns
   * it unchanged.
   */
  @androidx.databinding.Bindable
  public com.smart.oem.client.index.CloudViewModule mViewModel;

  /**
   * Each argument is stored in the field of the same name, so the subclass must pass the views in
   * this parameter order.
   */
  public ChangeCloudPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbSaveData, LayoutTitleNoStatusBarBinding layoutTitle,
      LinearLayout llSaveData, TextView tvCs, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSaveData = cbSaveData;
    this.layoutTitle = layoutTitle;
    this.llSaveData = llSaveData;
    this.tvCs = tvCs;
    this.tvSubmit = tvSubmit;
  }

  /**
   * This is the only abstract member, so every instance comes from a subclass that defines how the
   * model is stored and applied.
   */
  public abstract void setViewModel(@androidx.annotation.Nullable CloudViewModule viewModel);

  @androidx.annotation.Nullable
  public com.smart.oem.client.index.CloudViewModule getViewModel() {
    return mViewModel;
  }

  @androidx.annotation.NonNull
  public static ChangeCloudPhoneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ChangeCloudPhoneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters; with true the inflated
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static ChangeCloudPhoneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    return (ChangeCloudPhoneBinding)inflateInternal(inflater, R.layout.activity_change_cloud_phone, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static ChangeCloudPhoneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
    return (ChangeCloudPhoneBinding)inflateInternal(inflater, R.layout.activity_change_cloud_phone, null, false, component);
  }

  public static ChangeCloudPhoneBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that accepts a caller-supplied component instead of the default one.
   */
  @Deprecated
  public static ChangeCloudPhoneBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (ChangeCloudPhoneBinding)bind(component, view, R.layout.activity_change_cloud_phone);
  }
}
