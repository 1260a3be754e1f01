/*
 * Runs the device-purchase screen hosted by BuyDeviceActivity: quantity input, price and coupon
 * display, and order creation followed by payment. The shared totalCount holds the quantity.
 * Plus/minus taps and typed input (debounced) change it, copy it into both the main bar and the
 * detail panel, and call getCouponInfo, which asks the view model to match coupons. calculatePrice
 * requests a price. setLastPrice takes a price result, caches it in lastPrice and draws it through
 * updatePromotionUI. initData and initViewObservable must both run to wire the listeners and
 * observers, and submitOrder leads through the observers to either onOrderCreated or
 * handleCreateOrderError.
 */
package app.buy.device;

import com.smart.oem.client.Constant;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.base.BaseResponse;
import com.smart.oem.basemodule.dialog.OneButtonAlertDialog;
import com.smart.oem.basemodule.dialog.WholeFunctionDialog;
import com.smart.oem.client.MainApplication;
import com.smart.oem.client.bean.CouponDetailBean;
import com.smart.oem.client.bean.EventMessage;
import com.smart.oem.client.bean.OrderBean;
import com.smart.oem.client.bean.PriceResBean;
import com.smart.oem.client.bean.SpuDetailBean;
import com.smart.oem.client.coupon.CouponChooseDialog;
import com.smart.oem.client.order.PaymentActivity;
import com.smart.oem.client.order.buy.BuyDeviceActivity;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import app.price.DecimalStyleUtil;
import util.ToastUtils;

import base.ActivityPresenter;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import purchase.PackageUtils;

/**
 * Every view it touches is reached through host.binding, and every selection (price, spu, coupon)
 * is read from and written back to the host, so the presenter itself holds only the quantity, the
 * last price and its dialogs.
 */
public class BuyDevicePricePresenter extends ActivityPresenter<BuyDeviceActivity> {

    /**
     * Kept so that the next create-order error can dismiss the alert still on screen before a new
     * one is shown.
     */
    public OneButtonAlertDialog confirmDialog;
    /**
     * Created lazily by showCouponDialog and then reused, so its choose listener is attached only
     * once.
     */
    public CouponChooseDialog couponChooseDialog;

    /**
     * Debounce timer for typed quantities; each edit cancels the pending one and starts a new one.
     */
    public CountDownTimer countDownTimer;
    /**
     * Plus/minus and typed input keep this within 1..100, but calculatePrice and getCouponInfo set
     * it to 0 when no price is chosen or the count is not positive, and submitOrder and
     * startPayment refuse 0.
     */
    public int totalCount = 1;

    /**
     * Most recent non-null price result; setLastPrice falls back to it when handed null, and it is
     * cleared whenever the count or price becomes invalid.
     */
    public PriceResBean lastPrice = null;

    public BuyDevicePricePresenter(BuyDeviceActivity host) {
        super(host);
    }

    /**
     * Binds every click handler and then the text watchers; call once the host's binding exists.
     */
    public void initData() {

        // One instance of each listener serves both the main-bar and detail-panel buttons, so both
        // counters step and clamp the same way.
        MinusClickListener minusClickListener = new MinusClickListener();
        PlusClickListener plusClickListener = new PlusClickListener();

        //初始化数量点击事件
        host.binding.tvMinus.setOnClickListener(minusClickListener);
        host.binding.tvAdd.setOnClickListener(plusClickListener);
        host.binding.tvDetailMinus.setOnClickListener(minusClickListener);
        host.binding.tvDetailAdd.setOnClickListener(plusClickListener);

        //关闭订单明细相关
        host.binding.flPriceDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setVisibility(View.GONE);
            }
        });
        host.binding.llDiscountDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                host.binding.flPriceDetail.setVisibility(View.GONE);
            }
        });
        host.binding.llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The price detail cannot be opened while the quantity is 0, which happens after
                // no price is chosen.
                if (getTotalCount() <= 0)
                    return;
                host.binding.flPriceDetail.setVisibility(View.VISIBLE);
            }
        });

        //确认支付相关
        host.binding.confirmBtn.setOnClickListener(this::onConfirmClicked);
        host.binding.tvDetailConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitOrder();
            }
        });
        host.binding.llDetailParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //消耗点击了 防止穿透
            }
        });

        //显示优惠券弹窗
        host.binding.llCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCouponDialog();
            }
        });
        // Tapping the coupon countdown strip opens the price detail panel.
        host.binding.llCouponCountdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                host.binding.flPriceDetail.setVisibility(View.VISIBLE);
            }
        });

        // Watchers are attached last, after the click wiring; from here on every setText on the
        // two count fields schedules another debounce pass.
        bindCountInputs();
    }

    /**
     * Both observers use the host as lifecycle owner, so results arrive only while the activity is
     * active.
     */
    public void initViewObservable() {
        host.viewModel.createOrderData.observe(host, orderBean -> {
            //订单创建成功
            onOrderCreated(orderBean);
        });

        host.viewModel.createOrderErrData.observe(host, baseResponse -> {

            //订单创建失败
            handleCreateOrderError(baseResponse);
        });
    }

    /**
     * Applies a typed quantity 500 ms after the last edit: each call cancels the previous timer,
     * so typing "4" then "45" quickly applies only 45. onTick is unused; all the work is in
     * onFinish.
     */
    public final void scheduleCountUpdate(Editable editable) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(500, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                try {
                    if (editable == null)
                        return;
                    // Clearing the field resets the quantity to 1 and refreshes coupons. The
                    // setText calls fire the watcher again, and that pass sees "1" equal to
                    // totalCount and stops.
                    if (TextUtils.isEmpty(editable.toString())) {
                        totalCount = 1;
                        host.binding.buyCountEv.setText(totalCount + "");

                        host.binding.buyDetailCountEv.setText(totalCount + "");

                        getCouponInfo();
                        return;
                    }
                    // Stops the feedback loop: the setText calls below fire the watcher again, and
                    // that later pass sees the written value equal to totalCount and returns. The
                    // comparison runs before clamping, so typing "250" sets 100, and the re-fired
                    // pass parses 100 and stops.
                    if (getTotalCount() == Integer.parseInt(editable.toString()))
                        return;
                    // Text that is not a valid int, such as a value beyond Integer.MAX_VALUE,
                    // throws here. The catch below swallows it, so totalCount and the fields keep
                    // their previous state.
                    totalCount = Integer.parseInt(editable.toString());
                    if (getTotalCount() < 1) {
                        totalCount = 1;
                    }
                    if (getTotalCount() > 100) {
                        totalCount = 100;
                    }
                    host.binding.buyCountEv.setText(totalCount + "");
                    // Moves the cursor to the end of the rewritten number so further typing
                    // appends.
                    host.binding.buyCountEv.setSelection(String.valueOf(getTotalCount()).length());
                    host.binding.buyTotalCountTv.setText(getTotalCount() + host.getString(R.string.buy_device_tai));

                    host.binding.buyDetailCountEv.setText(totalCount + "");
                    host.binding.buyDetailCountEv.setSelection(String.valueOf(getTotalCount()).length());
                    host.binding.tvTotalCount.setText(getTotalCount() + host.getString(R.string.buy_device_tai));
                    // Any accepted change goes on to coupon matching, which also refreshes the
                    // matched coupon before pricing.
                    getCouponInfo();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void onConfirmClicked(View view) {
        submitOrder();
    }

    /**
     * Only creates the order; the outcome comes back through the view model observers set in
     * initViewObservable.
     */
    public final void submitOrder() {
        if (host.getChoosePrice() == null || getTotalCount() == 0) {
            ToastUtils.showToast(host.getString(R.string.pay_renew_choose_tip));
            return;
        }
        host.createOrder(host.getChoosePrice().getId(), getTotalCount());
    }

    /**
     * Posts the instance-refresh event before navigating, then finishes this screen so it is not
     * left in the back stack.
     */
    private void returnToMain() {
        EventBus.getDefault().post(new EventMessage<>(Constant.EVENT_REFRESH_INSTANCE, ""));
        MainApplication.getMainApplication().toMainActivity();
        host.finish();
    }

    /**
     * Opens payment for an already created order. Unlike submitOrder it also needs a cached
     * lastPrice, and a non-positive tradeOrderId gets its own message. goodsCount is always 1
     * while totalCount carries the quantity.
     */
    public final void startPayment(long tradeOrderId, long payOrderId) {
        if (host.getChoosePrice() == null || getTotalCount() == 0 || lastPrice == null) {
            ToastUtils.showToast(host.getString(R.string.pay_renew_choose_tip));
            return;
        }
        if (tradeOrderId <= 0) {
            ToastUtils.showToast(host.getString(R.string.pay_renew_choose_tip2));
            return;
        }
        Intent intent = new Intent(host, PaymentActivity.class);
        intent.putExtra("orderBizType", "BUY");
        intent.putExtra("goodsId", host.getChoosePrice().getId());
        intent.putExtra("goodsSkuName", host.getChooseSpu().getName());
        intent.putExtra("totalCount", getTotalCount());
        intent.putExtra("goodsCount", 1);
        intent.putExtra("tradeOrderId", tradeOrderId);
        intent.putExtra("payOrderId", payOrderId);
        // systemName is added only when a system property value has been chosen on the host.
        if (host.getSysPropertiesBean() != null) {
            intent.putExtra("systemName", host.getSysPropertiesBean().getValueName());
        }
        host.startActivity(intent);
    }

    /**
     * A payOrderId of 0 takes the branch with the order-finished dialog, whose button returns to
     * the main screen, instead of opening payment. Coupons are re-matched in both cases.
     */
    private void onOrderCreated(OrderBean orderBean) {
        if (orderBean.getPayOrderId() == 0) {
            OneButtonAlertDialog.showDialog(host,
                    host.getString(R.string.pay_order_finish),
                    host.getString(R.string.pay_back_to_main_tip),
                    false,
                    host.getString(R.string.pay_back_to_main), this::returnToMain);
        } else {
            startPayment(orderBean.getTradeOrderId(), orderBean.getPayOrderId());
        }
        getCouponInfo();
    }

    //计算价格
    public void calculatePrice() {
        if (host.getChoosePrice() == null || getTotalCount() <= 0) {
            lastPrice = null;
            totalCount = 0;
            host.binding.buyCountEv.setText("0");
            host.binding.buyTotalCountTv.setText("0" + host.getString(R.string.buy_device_tai));
            host.binding.totalPriceTv.setText("¥0");

            host.binding.buyDetailCountEv.setText("0");
            host.binding.tvTotalCount.setText("0" + host.getString(R.string.buy_device_tai));
            host.binding.tvDetailTotalPrice2.setText("¥0");
            return;
        }
        if (host.getChooseCoupon() == null) {
            host.viewModel.getBuyPrice(0, host.getChoosePrice().getId(), getTotalCount(), null);
        } else {
            host.viewModel.getBuyPrice(0, host.getChoosePrice().getId(), getTotalCount(), null,
                    host.getChooseCoupon().getId());
        }
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Amounts are in cents and shown divided by 100. Expects host.getChoosePrice() to be non-null,
     * because the first condition reads it. Only the first promotion in the list is used, and
     * discountPrice sums the promotion and any platform discount for the "已优惠" labels.
     */
    public final void updatePromotionUI(List<PriceResBean.Promotions> promotions) {
        float discountPrice = 0;
        // Plain case: no promotions and market price not above the sale price. For example, price
        // 1990 at count 3 gives "￥59.70" with all discount labels cleared.
        if ((promotions == null || promotions.isEmpty())
                && host.getChoosePrice().getMarketPrice() <= host.getChoosePrice().getPrice()) {
            host.binding.llPromotionInfo.setVisibility(View.GONE);
            host.binding.tvDiscountTotalPrice.setText("");
            host.binding.tvDiscountPrice.setText("");
            host.binding.tvDetailDiscountPrice.setText("");
            host.binding.tvPromotionName.setText("--");
            host.binding.tvPromotionPrice.setText("¥0");
            host.binding.tvTotalPrice.setText(
                    String.format(Locale.getDefault(),
                            "￥%.2f",
                            host.getChoosePrice().getPrice() * getTotalCount() / 100.0)
            );
            host.binding.tvPackagePrice.setText(String.format(Locale.getDefault(), "￥%.2f", host.getChoosePrice().getPrice() / 100.0));
            host.binding.tvCouponPrice.setText("");
        } else {
            host.binding.llPromotionInfo.setVisibility(View.VISIBLE);
            //优惠活动
            if (promotions != null && !promotions.isEmpty()) {
                String activityType = host.getChoosePrice().getActivityType();
                PriceResBean.Promotions promotion = promotions.get(0);
                host.binding.tvPromotionName.setText(promotion.getName());
                host.binding.tvPromotionPrice.setText(String.format(Locale.getDefault(), "-￥%.2f", promotion.getDiscountPrice() / 100.0));
                discountPrice += promotion.getDiscountPrice() / 100.0f;
                String couponPriceStr = String.format(Locale.getDefault(),
                        "￥%.2f", promotion.getDiscountPrice() / 100.0);

                //设置金额
                int price = host.getChoosePrice().getMarketPrice();
                if (host.getChoosePrice().getPrice() > price) {
                    price = host.getChoosePrice().getPrice();
                }
                host.binding.tvTotalPrice.setText(
                        String.format(Locale.getDefault(), "￥%.2f", getTotalCount() * price / 100.0)
                );
                host.binding.tvPackagePrice.setText(String.format(Locale.getDefault(), "￥%.2f", price / 100.0));
                // For a discount_product activity, the coupon line shows the promotion discount
                // only when a coupon is chosen. Any other type always shows it, and also adds a
                // platform-discount row when market exceeds price.
                if (!StringUtils.isBlankOrUndefined(activityType) && activityType.contains("discount_product")) {
                    if (host.getChooseCoupon() == null) {
                        host.binding.tvCouponPrice.setText("");

                    } else {
                        host.binding.llPromotionInfo.setVisibility(View.GONE);
                        host.binding.tvCouponPrice.setText("-" + couponPriceStr);
                        host.binding.tvCountdownDiscountPrice.setText(couponPriceStr);
                    }
                } else {
                    host.binding.llPromotionInfo.setVisibility(View.GONE);
                    host.binding.tvCouponPrice.setText("-" + couponPriceStr);
                    host.binding.tvCountdownDiscountPrice.setText(couponPriceStr);

                    if (host.getChoosePrice().getMarketPrice() > host.getChoosePrice().getPrice()) {
                        host.binding.llPromotionInfo.setVisibility(View.VISIBLE);
                        host.binding.tvTotalPrice.setText(
                                String.format(Locale.getDefault(), "￥%.2f",
                                        host.getChoosePrice().getMarketPrice() * getTotalCount() / 100.0)
                        );
                        host.binding.tvPackagePrice.setText(String.format(Locale.getDefault(), "￥%.2f", host.getChoosePrice().getMarketPrice() / 100.0));


                        host.binding.tvPromotionName.setText("平台优惠");
                        // The platform discount covers the whole quantity. For example, market
                        // 3000, price 2500, count 2 gives (3000-2500)/100*2 = 10, shown as
                        // "-￥10.00".
                        discountPrice += (host.getChoosePrice().getMarketPrice() - host.getChoosePrice().getPrice()) / 100.0f * getTotalCount();
                        couponPriceStr = String.format(Locale.getDefault(), "￥%.2f",
                                (host.getChoosePrice().getMarketPrice() - host.getChoosePrice().getPrice()) / 100.0 * getTotalCount());
                        host.binding.tvPromotionPrice.setText("-" + couponPriceStr);
                    }
                }
            } else if (host.getChoosePrice().getMarketPrice() > host.getChoosePrice().getPrice()) {
                host.binding.tvTotalPrice.setText(
                        String.format(Locale.getDefault(), "￥%.2f",
                                host.getChoosePrice().getMarketPrice() * getTotalCount() / 100.0)
                );
                host.binding.tvPackagePrice.setText(String.format(Locale.getDefault(), "￥%.2f", host.getChoosePrice().getMarketPrice() / 100.0));


                host.binding.tvPromotionName.setText("平台优惠");
                discountPrice += (host.getChoosePrice().getMarketPrice() - host.getChoosePrice().getPrice()) / 100.0f * getTotalCount();
                String couponPriceStr = String.format(Locale.getDefault(), "￥%.2f",
                        (host.getChoosePrice().getMarketPrice() - host.getChoosePrice().getPrice()) / 100.0 * getTotalCount());
                host.binding.tvPromotionPrice.setText("-" + couponPriceStr);
                host.binding.tvCouponPrice.setText("");
            }

            host.binding.tvDiscountTotalPrice.setText(
                    String.format(Locale.getDefault(), "-￥%.2f", discountPrice)
            );

            host.binding.tvDiscountPrice.setText(
                    String.format(Locale.getDefault(), "已优惠￥%.2f", discountPrice)
            );

            host.binding.tvDetailDiscountPrice.setText(
                    String.format(Locale.getDefault(), "已优惠￥%.2f", discountPrice)
            );
        }
        // Builds a label from the spu name, system value name, a space with the first property
        // value, then the count. For example, "X" + "Y" + " Z" + "（3台）".
        StringBuilder lblPackageNameBuilder = new StringBuilder();
        SpuDetailBean spuDetailBean = host.getChooseSpu();
        if (spuDetailBean != null) {
            lblPackageNameBuilder.append(spuDetailBean.getName());
        }
        SpuDetailBean.PropertiesBean.PropertyValuesBean sysPropertiesBean = host.getSysPropertiesBean();
        if (sysPropertiesBean != null) {
            lblPackageNameBuilder.append(sysPropertiesBean.getValueName());
        }
        if (host.getChoosePrice() != null) {
            if (host.getChoosePrice().getProperties() != null && !host.getChoosePrice().getProperties().isEmpty()) {
                lblPackageNameBuilder.append(" ");
                lblPackageNameBuilder.append(host.getChoosePrice().getProperties().get(0).getValueName());
            }
        }

        lblPackageNameBuilder.append("（").append(getTotalCount()).append("台）");
        host.binding.tvPackageName.setText(lblPackageNameBuilder);
        // The host redraws its spu item after this label and the prices are updated.
        host.updateSpuItemUI();
    }

    /**
     * The same watcher sits on both fields, so an edit in either cancels the other's pending
     * debounce and only the last one applies.
     */
    public final void bindCountInputs() {
        CountTextWatcher watcher = new CountTextWatcher();
        host.binding.buyCountEv.addTextChangedListener(watcher);
        host.binding.buyDetailCountEv.addTextChangedListener(watcher);
    }

    public class CountTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            scheduleCountUpdate(s);
        }
    }

    public class PlusClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View v) {
            // Capped at 100. Starting from 0 after an invalid state, one tap gives 1.
            totalCount += 1;
            if (getTotalCount() > 100) {
                totalCount = 100;
            }
            host.binding.buyCountEv.setText(totalCount + "");
            host.binding.buyTotalCountTv.setText(getTotalCount() + host.getString(R.string.buy_device_tai));

            host.binding.buyDetailCountEv.setText(totalCount + "");
            host.binding.tvTotalCount.setText(getTotalCount() + host.getString(R.string.buy_device_tai));
            getCouponInfo();
        }
    }

    public class MinusClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View v) {
            // Floored at 1, so minus never brings the quantity back to 0.
            totalCount -= 1;
            if (getTotalCount() < 1) {
                totalCount = 1;
            }

            host.binding.buyCountEv.setText(totalCount + "");
            host.binding.buyTotalCountTv.setText(getTotalCount() + host.getString(R.string.buy_device_tai));

            host.binding.buyDetailCountEv.setText(totalCount + "");
            host.binding.tvTotalCount.setText(getTotalCount() + host.getString(R.string.buy_device_tai));
            getCouponInfo();
        }
    }

    /**
     * Choosing the already selected coupon (same id) deselects it, and the manual-selection flags
     * follow the result. Then the sku styling is redrawn and the host recalculates the price.
     */
    public final void showCouponDialog() {
        if (couponChooseDialog == null) {
            couponChooseDialog = new CouponChooseDialog();
            couponChooseDialog.setOnCouponChooseListener(new CouponChooseDialog.OnCouponChooseListener() {
                @Override
                public void onCouponChoose(CouponDetailBean chooseCoupon) {
                    if (host.getChooseCoupon() == null || host.getChooseCoupon().getId() != chooseCoupon.getId()) {
                        host.setChooseCoupon(chooseCoupon);
                        //手动选择优惠卷
                        host.setAutoSelectCoupon(true);
                        host.setNormalSkuSelectCouponFlag(true);
                    } else {
                        host.setChooseCoupon(null);
                        //手动选择优惠卷
                        host.setAutoSelectCoupon(false);
                        host.setNormalSkuSelectCouponFlag(false);
                    }
                    updateSkuUI();
                    host.calculatePrice();
                }
            });
        }
        // Skips a second show while the dialog is already attached, for example after a quick
        // double tap.
        if (couponChooseDialog.isAdded() || couponChooseDialog.isVisible()) {
            return;
        }
        // The existing arguments bundle is reused and overwritten with the current coupon list and
        // selection each time the dialog opens.
        Bundle bundle = couponChooseDialog.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putParcelableArrayList("coupon", host.getCouponDetailBeans());
        bundle.putParcelable("chooseCoupon", host.getChooseCoupon());
        couponChooseDialog.setArguments(bundle);
        couponChooseDialog.show(host.getSupportFragmentManager(), "CouponChooseDialog");
    }


    public CouponChooseDialog getCouponChooseDialog() {
        return couponChooseDialog;
    }


    /**
     * Resets only the main-bar fields; the detail-panel count fields are left as they were.
     */
    public void resetTotal() {
        totalCount = 1;
        host.binding.buyCountEv.setText(totalCount + "");
        host.binding.buyTotalCountTv.setText(totalCount + host.getString(R.string.buy_device_tai));
    }

    /**
     * The coupon shown is the chosen one, falling back to the host's best coupon, or none at all
     * when the package has no coupon. With a coupon, the sku frame gets a white rounded
     * background, padding of 18/24 dp and margins of 24/24/54 dp, and the countdown starts.
     * Without one, the background and padding are removed, the margins become 0/0/24 dp, and the
     * countdown stops.
     */
    public void updateSkuUI() {

        CouponDetailBean couponDetailBean = host.getChooseCoupon();
        CouponDetailBean bestCoupon = host.getBestCoupon();

        if (!host.isPackageHasCoupon()) {
            couponDetailBean = null;
        } else {
            if (couponDetailBean == null) {
                couponDetailBean = bestCoupon;
            }
        }

        host.binding.flSku.setBackgroundResource(couponDetailBean == null ? 0 : R.drawable.shape_bg_white_r_22);

        int paddingVertical = couponDetailBean == null ? 0 : 18;
        int paddingBottom = couponDetailBean == null ? 0 : 24;

        int marginStart = couponDetailBean == null ? 0 : 24;
        int marginEnd = couponDetailBean == null ? 0 : 24;
        int marginTop = couponDetailBean == null ? 24 : 54;

        int paddingTopPx = ToastUtils.dp2px(host, paddingVertical);
        int paddingBottomPx = ToastUtils.dp2px(host, paddingBottom);

        host.binding.flSku.setPadding(0, paddingTopPx, 0, paddingBottomPx);

        int marginStartPx = ToastUtils.dp2px(host, marginStart);
        int marginEndPx = ToastUtils.dp2px(host, marginEnd);
        int marginTopPx = ToastUtils.dp2px(host, marginTop);

        // Assumes flSku sits in a FrameLayout; the cast fails for any other parent's layout
        // params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) host.binding.flSku.getLayoutParams();
        params.leftMargin = marginStartPx;
        params.rightMargin = marginEndPx;
        params.topMargin = marginTopPx;
        host.binding.flSku.setLayoutParams(params);


        host.binding.imgCouponCountdown.setVisibility(couponDetailBean == null ? View.GONE : View.VISIBLE);
        host.binding.llCouponCountdown.setVisibility(couponDetailBean == null ? View.GONE : View.VISIBLE);
        if (couponDetailBean != null) {
            host.startCountdown();
            // The coupon price is in cents; 500 shows as "￥5.00".
            host.binding.tvCountdownDiscountPrice.setText(
                    String.format(Locale.getDefault(),
                            "￥%.2f",
                            (couponDetailBean.getCouponPrice() / 100.0f)));
        } else {
            host.stopCountdown();
        }

    }

    //更新优惠券
    public void getCouponInfo() {
        if (host.getChoosePrice() == null || getTotalCount() <= 0) {
            lastPrice = null;
            totalCount = 0;
            host.binding.buyCountEv.setText("0");
            host.binding.buyTotalCountTv.setText("0" + host.getString(R.string.buy_device_tai));
            host.binding.totalPriceTv.setText("¥0");

            host.binding.buyDetailCountEv.setText("0");
            host.binding.tvTotalCount.setText("0" + host.getString(R.string.buy_device_tai));
            host.binding.tvDetailTotalPrice2.setText("¥0");
            host.binding.tvDiscountPrice.setText("");

            host.setChooseCoupon(null);
            host.setPackageHasCoupon(false);

            updateSkuUI();
            return;
        }
        int price = host.getChoosePrice().getPrice();
        // Packages in an activity are matched on market price rather than sale price. For example,
        // a unit price of 1990 at count 3 sends "5970".
        if (PackageUtils.isPackageActivity(host.getChoosePrice())) {
            price = host.getChoosePrice().getMarketPrice();
        }
        host.viewModel.couponMatch(String.valueOf(price * getTotalCount()),
                new String[]{String.valueOf(host.getChooseSpu().getId())},
                new String[]{String.valueOf(host.getChoosePrice().getId())}, "buy");
    }

    /**
     * Dismisses any earlier alert and re-enables confirm, then picks the title, message and OK
     * action from the response code. Unlisted codes show the server message with no action.
     */
    public final void handleCreateOrderError(BaseResponse response) {
        if (confirmDialog != null) {
            confirmDialog.dismissAllowingStateLoss();
        }
        host.binding.confirmBtn.setEnabled(true);

        String okStr = host.getString(R.string.ok);

        String title = host.getString(R.string.tip);
        String msg = response.getMsg();
        Runnable runnable = null;
        switch (response.getCode()) {
            // For these two codes, pressing OK re-runs coupon matching.
            case 1013005002:
            case 1013005003:
                title = host.getString(R.string.tip);
                msg = response.getMsg();
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        getCouponInfo();
                    }
                };
                break;
            // Shows an empty OK label, and closing the dialog finishes the activity.
            case 100000:
                title = host.getString(R.string.buy_order_create_err);
                msg = response.getMsg();
                okStr = "";
                runnable = host::finish;
                break;
            // Shows local timeout strings instead of the server message, and closing the dialog
            // finishes the activity.
            case 112034:
                title = host.getString(R.string.buy_order_timeout);
                msg = host.getString(R.string.buy_order_timeout_tip);
                runnable = host::finish;
                break;
            // Shows a two-button confirmation. The right button creates the order again through
            // the view model with the current price, count and coupon, and the left button does
            // nothing. The early return leaves confirmDialog as it was.
            case 1008006005: {
                new WholeFunctionDialog.Builder(host)
                        .setTitle(R.string.agreement_dialog_title)
                        .setMsg("当前类型设备库存不足，购买后我们将尽快为您分配。\n是否确认继续购买？\n" + response.getMsg())
                        .setBgColorResource(R.color.white)
                        .setBgResource(R.mipmap.tk1_bg)
                        .setIcon(R.mipmap.icon_wxts)
                        .setLeftText("稍后再说")
                        .setRightText("确认购买")
                        .setLeftRunnable(new Runnable() {
                            @Override
                            public void run() {

                            }
                        })
                        .setRightRunnable(new Runnable() {
                            @Override
                            public void run() {
                                CouponDetailBean couponDetailBean = host.getChooseCoupon();
                                host.viewModel.orderCreate(0, host.getChoosePrice().getId(),
                                        getTotalCount(), null, "",
                                        couponDetailBean == null ? null : couponDetailBean.getId());
                            }
                        }).show();
                return;
            }
        }
        confirmDialog = OneButtonAlertDialog.showDialog(host, title, msg, true, okStr, runnable);
    }

    /**
     * Re-enables both main-bar count buttons. With null and no cached price it returns there,
     * leaving the prices and promotions untouched. With null and a cache, it restores the count
     * from the cached price's first item and redisplays the cached pay price. With a result, it
     * caches it, shows its pay price, and writes the current count back to all count fields.
     */
    public void setLastPrice(PriceResBean priceResBean) {
        host.binding.tvMinus.setEnabled(true);
        host.binding.tvAdd.setEnabled(true);
        if (priceResBean == null) {
            if (lastPrice != null) {
                totalCount = lastPrice.getItems().get(0).getCount();
                host.binding.buyCountEv.setText(totalCount + "");
                host.binding.buyTotalCountTv.setText(totalCount + host.getString(R.string.buy_device_tai));

                host.binding.buyDetailCountEv.setText(totalCount + "");
                host.binding.tvTotalCount.setText(totalCount + host.getString(R.string.buy_device_tai));

                // Formats with the default locale, like the other branch. When DecimalStyleUtil
                // returns null, the plain text is used instead.
                String text = String.format("￥%.2f",
                        lastPrice.getPrice().getPayPrice() / 100.0);

                SpannableString spannableString = DecimalStyleUtil.setDecimalStyle(text);
                host.binding.totalPriceTv.setText(spannableString == null ? text : spannableString);
                host.binding.tvDetailTotalPrice2.setText(spannableString == null ? text : spannableString);
                priceResBean = lastPrice;
            } else {
                return;
            }
        } else {
            lastPrice = priceResBean;
            String text = String.format("￥%.2f",
                    priceResBean.getPrice().getPayPrice() / 100.0);

            // tvDetailTotalPrice is set only in this branch; the cached-price fallback does not
            // refresh it.
            host.binding.tvDetailTotalPrice.setText(text);

            SpannableString spannableString = DecimalStyleUtil.setDecimalStyle(text);
            host.binding.totalPriceTv.setText(spannableString == null ? text : spannableString);
            host.binding.tvDetailTotalPrice2.setText(spannableString == null ? text : spannableString);

            host.binding.buyCountEv.setText(totalCount + "");
            host.binding.buyTotalCountTv.setText(totalCount + host.getString(R.string.buy_device_tai));

            host.binding.buyDetailCountEv.setText(totalCount + "");
            host.binding.tvTotalCount.setText(totalCount + host.getString(R.string.buy_device_tai));
        }

        //平台券or优惠活动
        updatePromotionUI(priceResBean.getPromotions());
    }

}
