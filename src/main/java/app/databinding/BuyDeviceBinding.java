/*
 * Holds typed references to every view of the activity_buy_device layout, plus the OrderViewModule
 * that the layout's expressions read. Callers create it with an inflate overload or attach it to a
 * view that is already inflated with bind. Every path funnels into ViewDataBinding with the same
 * layout id, and overloads without a component argument use DataBindingUtil.getDefaultComponent().
 * The view fields are fixed in the constructor. The view model is supplied afterwards through
 * setViewModel, which the concrete subclass implements, and is read back through getViewModel.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;
import com.smart.oem.client.order.OrderViewModule;

public abstract class BuyDeviceBinding extends ViewDataBinding {
  /**
   * Declared as WSTextView, like buyTotalCountTv, tvCountdownDiscountPrice, tvDetailTotalPrice,
   * tvDiscountTotalPrice, tvTotalCount and tvTotalPrice; the other text fields are plain TextView,
   * so check a field's declared type before calling WSTextView members on it.
   */
  @NonNull
  public final WSTextView bugDeviceAddTv;

  @NonNull
  public final RecyclerView bugDevicePriceRv;

  @NonNull
  public final TextView bugDeviceTipTv;

  @NonNull
  public final EditText buyCountEv;

  @NonNull
  public final EditText buyDetailCountEv;

  @NonNull
  public final WSTextView buyTotalCountTv;

  @NonNull
  public final ConstraintLayout clTipBg;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final RecyclerView deviceTypeRv;

  @NonNull
  public final FrameLayout flPriceDetail;

  @NonNull
  public final FrameLayout flSku;

  @NonNull
  public final ImageView imgCouponCountdown;

  /**
   * A nested binding for an included title layout rather than a single view; its own fields reach
   * the views inside that layout, and it arrives ready-made through the constructor.
   */
  @NonNull
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llCouponCountdown;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llDetailParent;

  @NonNull
  public final LinearLayout llDiscountDetail;

  @NonNull
  public final LinearLayout llPromotion;

  @NonNull
  public final LinearLayout llPromotionInfo;

  @NonNull
  public final LinearLayout llSpu;

  /**
   * Typed as plain View, unlike the LinearLayout containers around it, so only View members such
   * as visibility are available without a cast.
   */
  @NonNull
  public final View llSpuEmpty;

  @NonNull
  public final LinearLayout llSystemType;

  @NonNull
  public final RecyclerView systemTypeRv;

  @NonNull
  public final TextView totalPriceTv;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final WSTextView tvCountdownDiscountPrice;

  @NonNull
  public final TextView tvCouponCount;

  @NonNull
  public final TextView tvCouponDay;

  @NonNull
  public final TextView tvCouponHour;

  @NonNull
  public final TextView tvCouponMinute;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvCouponSecond;

  @NonNull
  public final TextView tvDetailAdd;

  @NonNull
  public final TextView tvDetailClose;

  @NonNull
  public final TextView tvDetailConfirm;

  @NonNull
  public final TextView tvDetailDiscountPrice;

  @NonNull
  public final TextView tvDetailMinus;

  @NonNull
  public final TextView tvDetailOpen;

  @NonNull
  public final WSTextView tvDetailTotalPrice;

  /**
   * A separate view from tvDetailTotalPrice, and a plain TextView where that one is a WSTextView,
   * so setting one does not change the other.
   */
  @NonNull
  public final TextView tvDetailTotalPrice2;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final WSTextView tvDiscountTotalPrice;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvPackagePrice;

  @NonNull
  public final TextView tvPromotionName;

  @NonNull
  public final TextView tvPromotionPrice;

  @NonNull
  public final TextView tvTipName;

  @NonNull
  public final TextView tvTitleCount;

  @NonNull
  public final WSTextView tvTotalCount;

  @NonNull
  public final WSTextView tvTotalPrice;

  @Bindable
  public OrderViewModule mViewModel;

  /**
   * Each view is stored once in its final field, in declaration order, so the references stay
   * fixed for the binding's life; the first three arguments go straight to ViewDataBinding.
   */
  public BuyDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WSTextView bugDeviceAddTv, RecyclerView bugDevicePriceRv, TextView bugDeviceTipTv,
      EditText buyCountEv, EditText buyDetailCountEv, WSTextView buyTotalCountTv,
      ConstraintLayout clTipBg, TextView confirmBtn, RecyclerView deviceTypeRv,
      FrameLayout flPriceDetail, FrameLayout flSku, ImageView imgCouponCountdown,
      LayoutTitleNoStatusBarBinding layoutTitle, LinearLayout llCoupon,
      LinearLayout llCouponCountdown, LinearLayout llDetail, LinearLayout llDetailParent,
      LinearLayout llDiscountDetail, LinearLayout llPromotion, LinearLayout llPromotionInfo,
      LinearLayout llSpu, View llSpuEmpty, LinearLayout llSystemType, RecyclerView systemTypeRv,
      TextView totalPriceTv, TextView tvAdd, WSTextView tvCountdownDiscountPrice,
      TextView tvCouponCount, TextView tvCouponDay, TextView tvCouponHour, TextView tvCouponMinute,
      TextView tvCouponPrice, TextView tvCouponSecond, TextView tvDetailAdd, TextView tvDetailClose,
      TextView tvDetailConfirm, TextView tvDetailDiscountPrice, TextView tvDetailMinus,
      TextView tvDetailOpen, WSTextView tvDetailTotalPrice, TextView tvDetailTotalPrice2,
      TextView tvDiscountPrice, WSTextView tvDiscountTotalPrice, TextView tvMinus,
      TextView tvPackageName, TextView tvPackagePrice, TextView tvPromotionName,
      TextView tvPromotionPrice, TextView tvTipName, TextView tvTitleCount, WSTextView tvTotalCount,
      WSTextView tvTotalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bugDeviceAddTv = bugDeviceAddTv;
    this.bugDevicePriceRv = bugDevicePriceRv;
    this.bugDeviceTipTv = bugDeviceTipTv;
    this.buyCountEv = buyCountEv;
    this.buyDetailCountEv = buyDetailCountEv;
    this.buyTotalCountTv = buyTotalCountTv;
    this.clTipBg = clTipBg;
    this.confirmBtn = confirmBtn;
    this.deviceTypeRv = deviceTypeRv;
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
    this.llSystemType = llSystemType;
    this.systemTypeRv = systemTypeRv;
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
    this.tvPromotionName = tvPromotionName;
    this.tvPromotionPrice = tvPromotionPrice;
    this.tvTipName = tvTipName;
    this.tvTitleCount = tvTitleCount;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalPrice = tvTotalPrice;
  }

  /**
   * The concrete subclass decides how the model reaches mViewModel and how the layout is
   * refreshed, so writing mViewModel directly would skip that logic.
   */
  public abstract void setViewModel(@Nullable OrderViewModule viewModel);

  @Nullable
  public OrderViewModule getViewModel() {
    // Returns the field as it is and triggers no refresh; the result is null when no model has
    // been stored.
    return mViewModel;
  }

  @NonNull
  public static BuyDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BuyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Defers to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuyDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The three-argument inflate reaches this call and the one-argument inflate reaches the one
    // below, both with the activity_buy_device id that inflateInternal uses to build the layout
    // and its binding.
    return ViewDataBinding.<BuyDeviceBinding>inflateInternal(inflater, R.layout.activity_buy_device, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BuyDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and false for attachToRoot, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<BuyDeviceBinding>inflateInternal(inflater, R.layout.activity_buy_device, null, false, component);
  }

  public static BuyDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BuyDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view instead of inflating; the layout id tells ViewDataBinding which
    // binding to build, and the result is cast to this type.
    return (BuyDeviceBinding)bind(component, view, R.layout.activity_buy_device);
  }
}
