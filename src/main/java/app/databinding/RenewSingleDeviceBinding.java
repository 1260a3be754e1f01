/*
 * Holds final, typed references to the 51 views of the activity_renew_single_device layout and the
 * included title's binding, plus a slot for an OrderViewModule. Views are fixed at construction,
 * while the view model is a separate, non-final field that setViewModel, left abstract for a
 * subclass, is declared to set and getViewModel reads back. The included title is kept as a nested
 * binding, so its views are reached through it. Instances come from the inflate overloads, which
 * build the hierarchy from activity_renew_single_device, or from bind, which wraps an existing
 * view; each falls back to DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;
import com.smart.oem.client.order.OrderViewModule;

public abstract class RenewSingleDeviceBinding extends ViewDataBinding {
  public final WSTextView bugDeviceAddTv;

  public final RecyclerView bugDevicePriceRv;

  /**
   * buyCountEv and buyDetailCountEv are the only EditText fields; every other text field is typed
   * TextView or WSTextView.
   */
  public final EditText buyCountEv;

  public final EditText buyDetailCountEv;

  public final WSTextView buyTotalCountTv;

  public final TextView confirmBtn;

  public final LinearLayout deviceDetailLlyt;

  public final FrameLayout flPriceDetail;

  public final FrameLayout flSku;

  public final ImageView imgCouponCountdown;

  /**
   * Held as a binding object, not a view; its root view is available through
   * layoutTitle.getRoot().
   */
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  public final LinearLayout llCoupon;

  public final LinearLayout llCouponCountdown;

  public final LinearLayout llDetail;

  public final LinearLayout llDetailParent;

  public final LinearLayout llDiscountDetail;

  public final LinearLayout llPromotion;

  public final LinearLayout llPromotionInfo;

  public final LinearLayout llSpu;

  /**
   * Typed as plain View rather than LinearLayout, so layout-specific methods need a cast.
   */
  public final View llSpuEmpty;

  public final LinearLayout llSystemVersion;

  public final TextView renewDeviceNameTv;

  public final WSTextView renewDeviceTypeTv;

  public final LinearLayout renewSingleDeviceLlyt;

  public final TextView totalPriceTv;

  public final TextView tvAdd;

  public final WSTextView tvCountdownDiscountPrice;

  public final TextView tvCouponCount;

  public final TextView tvCouponDay;

  public final TextView tvCouponHour;

  public final TextView tvCouponMinute;

  public final TextView tvCouponPrice;

  public final TextView tvCouponSecond;

  public final TextView tvDetailAdd;

  public final TextView tvDetailClose;

  public final TextView tvDetailConfirm;

  public final TextView tvDetailDiscountPrice;

  public final TextView tvDetailMinus;

  public final TextView tvDetailOpen;

  public final WSTextView tvDetailTotalPrice;

  /**
   * tvDetailTotalPrice is a WSTextView while tvDetailTotalPrice2 is a plain TextView, so the two
   * are not interchangeable in code that expects the former's type.
   */
  public final TextView tvDetailTotalPrice2;

  public final TextView tvDiscountPrice;

  public final WSTextView tvDiscountTotalPrice;

  public final TextView tvMinus;

  public final TextView tvPackageName;

  public final TextView tvPackagePrice;

  public final TextView tvProduct;

  public final TextView tvPromotionName;

  public final TextView tvPromotionPrice;

  public final TextView tvTitleCount;

  public final WSTextView tvTotalCount;

  public final WSTextView tvTotalPrice;

  /**
   * Not final and not set by the constructor: it stays null until assigned, so callers of
   * getViewModel must handle null.
   */
  public OrderViewModule mViewModel;

  /**
   * There are 52 parameters after the local field count, in the same order as the fields; 25 share
   * the TextView type and 11 the LinearLayout type, so a swapped pair compiles without error and
   * the order must be kept by hand.
   */
  public RenewSingleDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WSTextView bugDeviceAddTv, RecyclerView bugDevicePriceRv, EditText buyCountEv,
      EditText buyDetailCountEv, WSTextView buyTotalCountTv, TextView confirmBtn,
      LinearLayout deviceDetailLlyt, FrameLayout flPriceDetail, FrameLayout flSku,
      ImageView imgCouponCountdown, LayoutTitleNoStatusBarBinding layoutTitle, LinearLayout llCoupon,
      LinearLayout llCouponCountdown, LinearLayout llDetail, LinearLayout llDetailParent,
      LinearLayout llDiscountDetail, LinearLayout llPromotion, LinearLayout llPromotionInfo,
      LinearLayout llSpu, View llSpuEmpty, LinearLayout llSystemVersion, TextView renewDeviceNameTv,
      WSTextView renewDeviceTypeTv, LinearLayout renewSingleDeviceLlyt, TextView totalPriceTv,
      TextView tvAdd, WSTextView tvCountdownDiscountPrice, TextView tvCouponCount,
      TextView tvCouponDay, TextView tvCouponHour, TextView tvCouponMinute, TextView tvCouponPrice,
      TextView tvCouponSecond, TextView tvDetailAdd, TextView tvDetailClose,
      TextView tvDetailConfirm, TextView tvDetailDiscountPrice, TextView tvDetailMinus,
      TextView tvDetailOpen, WSTextView tvDetailTotalPrice, TextView tvDetailTotalPrice2,
      TextView tvDiscountPrice, WSTextView tvDiscountTotalPrice, TextView tvMinus,
      TextView tvPackageName, TextView tvPackagePrice, TextView tvProduct,
      TextView tvPromotionName, TextView tvPromotionPrice, TextView tvTitleCount,
      WSTextView tvTotalCount, WSTextView tvTotalPrice) {
    // super runs first with the local field count; the field stores after it are the only
    // assignments to the final view fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bugDeviceAddTv = bugDeviceAddTv;
    this.bugDevicePriceRv = bugDevicePriceRv;
    this.buyCountEv = buyCountEv;
    this.buyDetailCountEv = buyDetailCountEv;
    this.buyTotalCountTv = buyTotalCountTv;
    this.confirmBtn = confirmBtn;
    this.deviceDetailLlyt = deviceDetailLlyt;
    this.flPriceDetail = flPriceDetail;
    this.flSku = flSku;
    this.imgCouponCountdown = imgCouponCountdown;
    this.layoutTitle = layoutTitle;
    this.llCoupon = llCoupon;
    this.llCouponCountdown = llCouponCountdown;
    this.llDetail = llDetail;
    this.llDetailParent = llDetailParent;
    this.llDiscountDetail = llDiscountDetail;
    this.llPromotion = llPromotion;
    this.llPromotionInfo = llPromotionInfo;
    this.llSpu = llSpu;
    this.llSpuEmpty = llSpuEmpty;
    this.llSystemVersion = llSystemVersion;
    this.renewDeviceNameTv = renewDeviceNameTv;
    this.renewDeviceTypeTv = renewDeviceTypeTv;
    this.renewSingleDeviceLlyt = renewSingleDeviceLlyt;
    this.totalPriceTv = totalPriceTv;
    this.tvAdd = tvAdd;
    this.tvCountdownDiscountPrice = tvCountdownDiscountPrice;
    this.tvCouponCount = tvCouponCount;
    this.tvCouponDay = tvCouponDay;
    this.tvCouponHour = tvCouponHour;
    this.tvCouponMinute = tvCouponMinute;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponSecond = tvCouponSecond;
    this.tvDetailAdd = tvDetailAdd;
    this.tvDetailClose = tvDetailClose;
    this.tvDetailConfirm = tvDetailConfirm;
    this.tvDetailDiscountPrice = tvDetailDiscountPrice;
    this.tvDetailMinus = tvDetailMinus;
    this.tvDetailOpen = tvDetailOpen;
    this.tvDetailTotalPrice = tvDetailTotalPrice;
    this.tvDetailTotalPrice2 = tvDetailTotalPrice2;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountTotalPrice = tvDiscountTotalPrice;
    this.tvMinus = tvMinus;
    this.tvPackageName = tvPackageName;
    this.tvPackagePrice = tvPackagePrice;
    this.tvProduct = tvProduct;
    this.tvPromotionName = tvPromotionName;
    this.tvPromotionPrice = tvPromotionPrice;
    this.tvTitleCount = tvTitleCount;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalPrice = tvTotalPrice;
  }

  /**
   * Abstract here, so what it stores and whether it triggers a rebind depend on the subclass;
   * getViewModel returns whatever mViewModel holds.
   */
  public abstract void setViewModel(OrderViewModule viewModel);

  public OrderViewModule getViewModel() {
    return mViewModel;
  }

  public static RenewSingleDeviceBinding inflate(LayoutInflater inflater) {
    // Forwards with the default component to the two-argument overload, which inflates with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static RenewSingleDeviceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RenewSingleDeviceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<RenewSingleDeviceBinding>inflateInternal(inflater, R.layout.activity_renew_single_device, root, attachToRoot, component);
  }

  @Deprecated
  public static RenewSingleDeviceBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and false leave the inflated root detached; the caller attaches it.
    return ViewDataBinding.<RenewSingleDeviceBinding>inflateInternal(inflater, R.layout.activity_renew_single_device, null, false, component);
  }

  public static RenewSingleDeviceBinding bind(View view) {
    // Resolves the default component and defers to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RenewSingleDeviceBinding bind(View view, Object component) {
    // Casts the binding for an existing view; this presumes the view was inflated from
    // activity_renew_single_device.
    return (RenewSingleDeviceBinding)bind(component, view, R.layout.activity_renew_single_device);
  }
}
