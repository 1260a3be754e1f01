/*
 * Gives typed access to seventeen views of the layout_phone_4item layout: cards, images, text
 * views, a status row, a ConstraintLayout and a splitter view. Static factories build the binding
 * by inflating that layout or by attaching to a view already inflated from it. Each overload
 * reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the
 * shorter ones substitute DataBindingUtil.getDefaultComponent for the component. The fields are
 * final and set once in the constructor, so a binding always refers to the views of one inflated
 * item.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

public abstract class DeviceItemBinding2 extends ViewDataBinding {
  /**
   * The fields are declared in alphabetical order, not in the order the views appear in the
   * layout.
   */
  @NonNull
  public final CardView adapterAdd;

  @NonNull
  public final TextView adapterAddTip;

  @NonNull
  public final TextView adapterAuthorTapTv;

  @NonNull
  public final ImageView adapterDeviceRefreshTv;

  @NonNull
  public final ImageView adapterDeviceRenewTv;

  @NonNull
  public final TextView adapterFreeDeviceTapTv;

  @NonNull
  public final ImageView adapterImg;

  @NonNull
  public final ImageView adapterItemSpuIv;

  @NonNull
  public final TextView adapterModifyNameTv;

  @NonNull
  public final CardView adapterPlane;

  @NonNull
  public final TextView adapterTimeLeftTv;

  @NonNull
  public final ImageView addDeviceIv;

  @NonNull
  public final ConstraintLayout cltManager;

  @NonNull
  public final ImageView deviceStatueIv;

  @NonNull
  public final LinearLayout deviceStatueLlyt;

  @NonNull
  public final TextView deviceStatueTv;

  /**
   * Typed as a plain View because that is all the binding needs to expose for it.
   */
  @NonNull
  public final View vSplitter;

  /**
   * The parameters run in the same alphabetical order as the fields, so a subclass must map its
   * slots to match. For example, adapterDeviceRefreshTv is the fourth argument but comes from
   * mapping slot 16 in DeviceItemBindingImpl.
   */
  public DeviceItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CardView adapterAdd, TextView adapterAddTip, TextView adapterAuthorTapTv,
      ImageView adapterDeviceRefreshTv, ImageView adapterDeviceRenewTv,
      TextView adapterFreeDeviceTapTv, ImageView adapterImg, ImageView adapterItemSpuIv,
      TextView adapterModifyNameTv, CardView adapterPlane, TextView adapterTimeLeftTv,
      ImageView addDeviceIv, ConstraintLayout cltManager, ImageView deviceStatueIv,
      LinearLayout deviceStatueLlyt, TextView deviceStatueTv, View vSplitter) {
    // _localFieldCount is 0 for the shown subclass, since this layout has no observed sources.
    super(_bindingComponent, _root, _localFieldCount);
    this.adapterAdd = adapterAdd;
    this.adapterAddTip = adapterAddTip;
    this.adapterAuthorTapTv = adapterAuthorTapTv;
    this.adapterDeviceRefreshTv = adapterDeviceRefreshTv;
    this.adapterDeviceRenewTv = adapterDeviceRenewTv;
    this.adapterFreeDeviceTapTv = adapterFreeDeviceTapTv;
    this.adapterImg = adapterImg;
    this.adapterItemSpuIv = adapterItemSpuIv;
    this.adapterModifyNameTv = adapterModifyNameTv;
    this.adapterPlane = adapterPlane;
    this.adapterTimeLeftTv = adapterTimeLeftTv;
    this.addDeviceIv = addDeviceIv;
    this.cltManager = cltManager;
    this.deviceStatueIv = deviceStatueIv;
    this.deviceStatueLlyt = deviceStatueLlyt;
    this.deviceStatueTv = deviceStatueTv;
    this.vSplitter = vSplitter;
  }

  @NonNull
  public static DeviceItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Routes through the detached overload, so the item view is returned with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // For list items, a parent passed here lets the item take layout params from the list, and
    // attachToRoot controls whether it is also added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument overrides the default binding component only for this call.
    return ViewDataBinding.<DeviceItemBinding2>inflateInternal(inflater, R.layout.layout_phone_4item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DeviceItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a root whose XML layout params are not resolved
    // against a parent.
    return ViewDataBinding.<DeviceItemBinding2>inflateInternal(inflater, R.layout.layout_phone_4item, null, false, component);
  }

  public static DeviceItemBinding2 bind(@NonNull View view) {
    // Binds a view already inflated from layout_phone_4item, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceItemBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding registered for layout_phone_4item being a DeviceItemBinding2.
    return (DeviceItemBinding2)bind(component, view, R.layout.layout_phone_4item);
  }
}
