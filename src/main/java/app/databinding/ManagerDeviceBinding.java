/*
 * Gives typed access to the seventeen views of activity_manager_device: six ImageViews, four
 * TextViews, three LinearLayouts, a CardView, a ConstraintLayout, a CustomViewPager2 and a plain
 * View. The static inflate and bind methods route through ViewDataBinding with that layout id and
 * cast the result to this type. Overloads without a component argument forward with
 * DataBindingUtil.getDefaultComponent(). The fields are final and set once in the constructor.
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
import com.smart.oem.client.view.CustomViewPager2;

public abstract class ManagerDeviceBinding extends ViewDataBinding {
  /**
   * An ImageView despite the Tv suffix; treat it as an image, not text.
   */
  public final ImageView adapterCopyTv;

  public final LinearLayout adapterDeviceNoLlty;

  public final TextView adapterDeviceNoTv;

  public final ImageView adapterImg;

  public final TextView adapterModifyNameTv;

  public final CardView adapterPlane;

  public final TextView adapterTimeLeftTv;

  public final ConstraintLayout bgLlyt;

  /**
   * A CustomViewPager2 from the app's own view package rather than the AndroidX ViewPager2.
   */
  public final CustomViewPager2 controlVp;

  public final ImageView deviceStatueIv;

  public final LinearLayout deviceStatueLlyt;

  public final TextView deviceStatueTv;

  public final ImageView imageBack;

  public final ImageView imgAiraBg;

  public final LinearLayout llPhoneItem;

  /**
   * Also an ImageView, not a TextView.
   */
  public final ImageView tvRight;

  /**
   * Typed as a plain View, so only View methods are available on it.
   */
  public final View tvStatusBar;

  /**
   * Seventeen views in a fixed order; several neighbours share a type, so a mismatch with the
   * subclass's argument order would compile but swap views.
   */
  public ManagerDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adapterCopyTv, LinearLayout adapterDeviceNoLlty, TextView adapterDeviceNoTv,
      ImageView adapterImg, TextView adapterModifyNameTv, CardView adapterPlane,
      TextView adapterTimeLeftTv, ConstraintLayout bgLlyt, CustomViewPager2 controlVp,
      ImageView deviceStatueIv, LinearLayout deviceStatueLlyt, TextView deviceStatueTv,
      ImageView imageBack, ImageView imgAiraBg, LinearLayout llPhoneItem, ImageView tvRight,
      View tvStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adapterCopyTv = adapterCopyTv;
    this.adapterDeviceNoLlty = adapterDeviceNoLlty;
    this.adapterDeviceNoTv = adapterDeviceNoTv;
    this.adapterImg = adapterImg;
    this.adapterModifyNameTv = adapterModifyNameTv;
    this.adapterPlane = adapterPlane;
    this.adapterTimeLeftTv = adapterTimeLeftTv;
    this.bgLlyt = bgLlyt;
    this.controlVp = controlVp;
    this.deviceStatueIv = deviceStatueIv;
    this.deviceStatueLlyt = deviceStatueLlyt;
    this.deviceStatueTv = deviceStatueTv;
    this.imageBack = imageBack;
    this.imgAiraBg = imgAiraBg;
    this.llPhoneItem = llPhoneItem;
    this.tvRight = tvRight;
    this.tvStatusBar = tvStatusBar;
  }

  /**
   * attachToRoot true adds the tree to root; false only uses root for layout params.
   */
  public static ManagerDeviceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ManagerDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManagerDeviceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Takes the component explicitly; the overloads above fill in the default one.
    return ViewDataBinding.<ManagerDeviceBinding>inflateInternal(inflater, R.layout.activity_manager_device, root, attachToRoot, component);
  }

  @Deprecated
  public static ManagerDeviceBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ManagerDeviceBinding>inflateInternal(inflater, R.layout.activity_manager_device, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_manager_device instead of inflating a new tree.
   */
  public static ManagerDeviceBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManagerDeviceBinding bind(View view, Object component) {
    return (ManagerDeviceBinding)bind(component, view, R.layout.activity_manager_device);
  }
}
