/*
 * Binds the activity_renew_device layout to final fields and carries one mutable, bindable
 * OrderViewModule reference. The views include four RecyclerViews, two EditTexts, a group of
 * coupon text views, a detail panel with its own add, minus, confirm, open and close views, and
 * price and total text views, several of them WSTextView. The static factories inflate the layout
 * or bind an existing view through ViewDataBinding with this layout id. They use DataBindingUtil's
 * default component unless one is given. The view model is set through the abstract setViewModel,
 * which a subclass implements, and is read back with getViewModel.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;
import com.smart.oem.client.order.OrderViewModule;

public abstract class RenewDeviceBinding extends ViewDataBinding {
  /**
   * Public and not final, starting as null; the Bindable mark lets the data binding library give
   * it a property id for change notification. Writing the field directly skips whatever
   * setViewModel does, so callers should go through the setter.
   */
  @Bindable
  public OrderViewModule mViewModel;

  @NonNull
  public final AppCompatCheckBox activityChooseAllCb;

  @NonNull
  public final WSTextView bugDeviceAddTv;

  @NonNull
  public final RecyclerView bugDevicePriceRv;

  @NonNull
  public final TextView bugDeviceTipTv;

  /**
   * buyCountEv and buyDetailCountEv are the only text inputs here. Each is a separate EditText, so
   * a value typed in one does not appear in the other unless other code copies it.
   */
  @NonNull
  public final EditText buyCountEv;

  @NonNull
  public final EditText buyDetailCountEv;

  @NonNull
  public final WSTextView buyTotalCountTv;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final RecyclerView deviceListRv;

  @NonNull
  public final RecyclerView deviceTypeRv;

  @NonNull
  public final FrameLayout flPriceDetail;

  @NonNull
  public final FrameLayout flSku;

  @NonNull
  public final ImageView imgCouponCountdown;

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
   * llSpuEmpty and vSystemSplitter are typed as plain View, so only View methods such as
   * setVisibility are available on them without a cast.
   */
  @NonNull
  public final View llSpuEmpty;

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

  /**
   * Day, hour, minute and second of the coupon block are split across four separate TextViews, so
   * each unit's text is set independently.
   */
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

  /**
   * tvDetailAdd and tvDetailMinus are separate views from tvAdd and tvMinus, so any listener or
   * text set on one pair has no effect on the other.
   */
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
   * tvDetailTotalPrice is a WSTextView while tvDetailTotalPrice2 is a plain TextView, so
   * WSTextView-specific calls work only on the first.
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

  @NonNull
  public final View vSystemSplitter;

  /**
   * Parameters are positional in alphabetical field order. With dozens of TextView and
   * LinearLayout arguments of the same type, a swapped pair compiles silently and wires fields to
   * the wrong views.
   */
  public RenewDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox activityChooseAllCb, WSTextView bugDeviceAddTv,
      RecyclerView bugDevicePriceRv, TextView bugDeviceTipTv, EditText buyCountEv,
      EditText buyDetailCountEv, WSTextView buyTotalCountTv, TextView confirmBtn,
      RecyclerView deviceListRv, RecyclerView deviceTypeRv, FrameLayout flPriceDetail,
      FrameLayout flSku, ImageView imgCouponCountdown, LayoutTitleNoStatusBarBinding layoutTitle,
      LinearLayout llCoupon, LinearLayout llCouponCountdown, LinearLayout llDetail,
      LinearLayout llDetailParent, LinearLayout llDiscountDetail, LinearLayout llPromotion,
      LinearLayout llPromotionInfo, LinearLayout llSpu, View llSpuEmpty,
      RecyclerView systemTypeRv, TextView totalPriceTv, TextView tvAdd,
      WSTextView tvCountdownDiscountPrice, TextView tvCouponCount, TextView tvCouponDay,
      TextView tvCouponHour, TextView tvCouponMinute, TextView tvCouponPrice,
      TextView tvCouponSecond, TextView tvDetailAdd, TextView tvDetailClose,
      TextView tvDetailConfirm, TextView tvDetailDiscountPrice, TextView tvDetailMinus,
      TextView tvDetailOpen, WSTextView tvDetailTotalPrice, TextView tvDetailTotalPrice2,
      TextView tvDiscountPrice, WSTextView tvDiscountTotalPrice, TextView tvMinus,
      TextView tvPackageName, TextView tvPackagePrice, TextView tvPromotionName,
      TextView tvPromotionPrice, TextView tvTipName, TextView tvTitleCount,
      WSTextView tvTotalCount, WSTextView tvTotalPrice, View vSystemSplitter) {
    // Called first, as Java requires, passing the component, root and observed local field count
    // to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityChooseAllCb = activityChooseAllCb;
    this.bugDeviceAddTv = bugDeviceAddTv;
    this.bugDevicePriceRv = bugDevicePriceRv;
    this.bugDeviceTipTv = bugDeviceTipTv;
    this.buyCountEv = buyCountEv;
    this.buyDetailCountEv = buyDetailCountEv;
    this.buyTotalCountTv = buyTotalCountTv;
    this.confirmBtn = confirmBtn;
    this.deviceListRv = deviceListRv;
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
    this.vSystemSplitter = vSystemSplitter;
  }

  /**
   * Abstract, so the subclass supplies the body; the Nullable mark allows null as the argument.
   */
  public abstract void setViewModel(@Nullable OrderViewModule viewModel);

  /**
   * Returns the mViewModel field as it stands, which is null until something assigns it.
   */
  @Nullable
  public OrderViewModule getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RenewDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RenewDeviceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RenewDeviceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is true the inflated tree is added to root; when false, root may be null
    // and only lends layout parameters.
    return ViewDataBinding.<RenewDeviceBinding>inflateInternal(inflater, R.layout.activity_renew_device, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RenewDeviceBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<RenewDeviceBinding>inflateInternal(inflater, R.layout.activity_renew_device, null, false, component);
  }

  public static RenewDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RenewDeviceBinding bind(@NonNull View view, Object component) {
    // The view must come from activity_renew_device; the library's result is cast to this binding
    // type.
    return (RenewDeviceBinding)bind(component, view, R.layout.activity_renew_device);
  }
}
