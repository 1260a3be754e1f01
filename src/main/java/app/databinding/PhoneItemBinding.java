/*
 * Abstract typed holder for one item in adapter_phone_item, exposing twenty views: a CardView, a
 * ConstraintLayout, four LinearLayouts, eight TextViews and six ImageViews. It declares no layout
 * variables, so it exists only to give callers typed access to those views without id lookups. A
 * concrete subclass passes every view into the constructor. The static factories inflate the
 * layout or bind to a view already inflated from it, casting to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

public abstract class PhoneItemBinding extends ViewDataBinding {


  /**
   * Fields follow the constructor's parameter order, which is alphabetical by name. A new view
   * needs both a field and an assignment placed in matching position.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout adapterAdd;

  @androidx.annotation.NonNull
  public final TextView adapterAddTip;

  @androidx.annotation.NonNull
  public final TextView adapterAuthorTapTv;

  @androidx.annotation.NonNull
  public final ImageView adapterDeviceRenewIv;

  @androidx.annotation.NonNull
  public final TextView adapterFreeDeviceTapTv;

  @androidx.annotation.NonNull
  public final ImageView adapterGradeIv;

  @androidx.annotation.NonNull
  public final ImageView adapterImg;

  @androidx.annotation.NonNull
  public final TextView adapterLoginTv;

  /**
   * Declared as ImageView despite the Tv suffix; the type, not the name, decides which methods
   * apply.
   */
  @androidx.annotation.NonNull
  public final ImageView adapterManageTv;

  @androidx.annotation.NonNull
  public final TextView adapterModifyNameTv;

  /**
   * Because this is a CardView, elevation and corner-radius calls reach it directly.
   */
  @androidx.annotation.NonNull
  public final CardView adapterPlane;

  @androidx.annotation.NonNull
  public final TextView adapterRegisterTv;

  @androidx.annotation.NonNull
  public final TextView adapterTimeLeftTv;

  @androidx.annotation.NonNull
  public final ImageView addDeviceIv;

  @androidx.annotation.NonNull
  public final LinearLayout cltManager;

  @androidx.annotation.NonNull
  public final ImageView deviceStatueIv;

  @androidx.annotation.NonNull
  public final LinearLayout deviceStatueLlyt;

  @androidx.annotation.NonNull
  public final TextView deviceStatueTv;

  @androidx.annotation.NonNull
  public final LinearLayout llLoginRegister;

  @androidx.annotation.NonNull
  public final LinearLayout llPhoneItem;

  /**
   * All twenty view arguments are required, and each is assigned to the field of the same name.
   * Two same-typed arguments passed in swapped order would still compile but point the fields at
   * the wrong views.
   */
  public PhoneItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout adapterAdd, TextView adapterAddTip, TextView adapterAuthorTapTv,
      ImageView adapterDeviceRenewIv, TextView adapterFreeDeviceTapTv, ImageView adapterGradeIv,
      ImageView adapterImg, TextView adapterLoginTv, ImageView adapterManageTv,
      TextView adapterModifyNameTv, CardView adapterPlane, TextView adapterRegisterTv,
      TextView adapterTimeLeftTv, ImageView addDeviceIv, LinearLayout cltManager,
      ImageView deviceStatueIv, LinearLayout deviceStatueLlyt, TextView deviceStatueTv,
      LinearLayout llLoginRegister, LinearLayout llPhoneItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adapterAdd = adapterAdd;
    this.adapterAddTip = adapterAddTip;
    this.adapterAuthorTapTv = adapterAuthorTapTv;
    this.adapterDeviceRenewIv = adapterDeviceRenewIv;
    this.adapterFreeDeviceTapTv = adapterFreeDeviceTapTv;
    this.adapterGradeIv = adapterGradeIv;
    this.adapterImg = adapterImg;
    this.adapterLoginTv = adapterLoginTv;
    this.adapterManageTv = adapterManageTv;
    this.adapterModifyNameTv = adapterModifyNameTv;
    this.adapterPlane = adapterPlane;
    this.adapterRegisterTv = adapterRegisterTv;
    this.adapterTimeLeftTv = adapterTimeLeftTv;
    this.addDeviceIv = addDeviceIv;
    this.cltManager = cltManager;
    this.deviceStatueIv = deviceStatueIv;
    this.deviceStatueLlyt = deviceStatueLlyt;
    this.deviceStatueTv = deviceStatueTv;
    this.llLoginRegister = llLoginRegister;
    this.llPhoneItem = llPhoneItem;
  }

  @androidx.annotation.NonNull
  public static PhoneItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static PhoneItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, the parent only lends layout parameters
    // and the view is not added to it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static PhoneItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    return (PhoneItemBinding)inflateInternal(inflater, R.layout.adapter_phone_item, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static PhoneItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
    // Inflating with a null parent means the root's XML layout parameters are not applied until it
    // is attached somewhere.
    return (PhoneItemBinding)inflateInternal(inflater, R.layout.adapter_phone_item, null, false, component);
  }

  public static PhoneItemBinding bind(@androidx.annotation.NonNull View view) {
    // Wraps an already inflated item view instead of inflating again.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhoneItemBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (PhoneItemBinding)bind(component, view, R.layout.adapter_phone_item);
  }
}
