/*
 * Typed references to the views of the layout_phone_9item layout, sixteen in all: two CardViews
 * (adapterAdd and adapterPlane), a ConstraintLayout named cltManager, a LinearLayout named
 * deviceStatueLlyt, six ImageViews and six TextViews. There is no listener, variable or logic
 * here; code that uses the binding reads these final fields to set text, images and clicks. The
 * static inflate methods inflate layout_phone_9item, and the bind methods wrap a view already
 * inflated from it, in both cases through the data binding library's lookup by layout id.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

public abstract class LayoutPhone9itemBinding extends ViewDataBinding {
  /**
   * One of two CardViews in the layout; the other is adapterPlane.
   */
  public final CardView adapterAdd;

  public final TextView adapterAddTip;

  public final TextView adapterAuthorTapTv;

  public final ImageView adapterDeviceRefreshTv;

  public final ImageView adapterDeviceRenewTv;

  public final TextView adapterFreeDeviceTapTv;

  public final ImageView adapterImg;

  public final ImageView adapterItemSpuIv;

  public final TextView adapterModifyNameTv;

  public final CardView adapterPlane;

  public final TextView adapterTimeLeftTv;

  public final ImageView addDeviceIv;

  /**
   * The only ConstraintLayout field; the root itself is reached through the base class.
   */
  public final ConstraintLayout cltManager;

  public final ImageView deviceStatueIv;

  public final LinearLayout deviceStatueLlyt;

  public final TextView deviceStatueTv;

  /**
   * Parameters follow field-name order, not layout order, so a subclass must pass each mapped view
   * to the parameter of the same name. Every reference is stored once and never reassigned,
   * because each field is final.
   */
  public LayoutPhone9itemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView adapterAdd, TextView adapterAddTip, TextView adapterAuthorTapTv,
      ImageView adapterDeviceRefreshTv, ImageView adapterDeviceRenewTv,
      TextView adapterFreeDeviceTapTv, ImageView adapterImg, ImageView adapterItemSpuIv,
      TextView adapterModifyNameTv, CardView adapterPlane, TextView adapterTimeLeftTv,
      ImageView addDeviceIv, ConstraintLayout cltManager, ImageView deviceStatueIv,
      LinearLayout deviceStatueLlyt, TextView deviceStatueTv) {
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
  }

  /**
   * Inflates without a parent, using the default binding component; the caller must attach the
   * returned root.
   */
  public static LayoutPhone9itemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPhone9itemBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<LayoutPhone9itemBinding>inflateInternal(inflater, R.layout.layout_phone_9item, null, false, bindingComponent);
  }

  /**
   * With attachToRoot true the inflated layout is added to root; otherwise root only supplies
   * layout parameters.
   */
  public static LayoutPhone9itemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPhone9itemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<LayoutPhone9itemBinding>inflateInternal(inflater, R.layout.layout_phone_9item, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view already inflated from layout_phone_9item, using the default binding component,
   * without inflating anything new.
   */
  public static LayoutPhone9itemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPhone9itemBinding bind(View view, Object bindingComponent) {
    return (LayoutPhone9itemBinding)bind(bindingComponent, view, R.layout.layout_phone_9item);
  }
}
