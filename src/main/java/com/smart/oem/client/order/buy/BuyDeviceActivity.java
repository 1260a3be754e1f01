/*
 * Screen for buying a device plan, splitting its work between a SPU/SKU presenter and a price
 * presenter that both call back into this activity. The activity holds the shared selection state:
 * the chosen SKU, the coupon the user picked, the best coupon computed elsewhere, and a coupon
 * carried in by the launching intent. A coupon in the intent selects the matching SPU/SKU, and
 * choosing a new SKU clears the picked coupon. A timer counts down to the active coupon's expiry
 * every 20 ms and re-fetches coupon info once it runs out.
 */
package com.smart.oem.client.order.buy;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import base.BaseActivity;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.bean.CouponCountdownBean;
import com.smart.oem.client.bean.CouponDetailBean;
import com.smart.oem.client.bean.PriceResBean;
import com.smart.oem.client.bean.SpuDetailBean;
import com.smart.oem.client.order.OrderViewModule;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import app.buy.device.BuyDevicePresenter;
import app.buy.device.BuyDevicePricePresenter;

import app.databinding.BuyDeviceBinding;

import purchase.PackageUtils;

public class BuyDeviceActivity extends BaseActivity<BuyDeviceBinding, OrderViewModule> {
    /**
     * Replaced on each startCountdown and cancelled in onDestroy.
     */
    public Timer countdownTimer;        // 倒计时的timer
    /**
     * Holds the latest day/hour/minute/second/centisecond split written by the timer task.
     */
    public final CouponCountdownBean countdownBean = new CouponCountdownBean();      // 当前倒计时

    public ArrayList<CouponDetailBean> couponDetailBeans;      // 优惠券信息
    public BuyDevicePresenter spuHelper = null;
    public BuyDevicePricePresenter priceHelper = null;

    /**
     * Set through setChoosePrice; setting it also resets the picked coupon.
     */
    public SpuDetailBean.SkusBean chooseSku = null;    // 已经选中的SKU
    @Nullable
    public CouponDetailBean couponFromPackage;     // 在套餐版本中会带入一定的优惠券
    @Nullable
    public CouponDetailBean chooseCoupon;          // 使用者切换的优惠券
    /**
     * Used by the countdown when chooseCoupon is null.
     */
    public @Nullable
    CouponDetailBean bestCoupon;                    // 与chooseCoupon相对的，如果使用者没有选择优惠券 那其实是去用bestCoupon

    public boolean packageHasCoupon;               // 内购项有优惠券
    public boolean autoSelectCoupon;               // 普通产品是否需要自动去选择优惠券

    /**
     * Copied into autoSelectCoupon for non-package SKUs in setChoosePrice.
     */
    public boolean normalSkuSelectCouponFlag = true;   // 普通产品默认自动选券

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_device;
    }

    @Override
    public void onBindingReady() {
        super.onBindingReady();
        // The presenters must exist before initData and initViewObservable run, since both
        // delegate to them without null checks.
        spuHelper = new BuyDevicePresenter(this);
        priceHelper = new BuyDevicePricePresenter(this);
    }


    @Override
    public void initData() {
        super.initData();
        binding.setViewModel(viewModel);
        binding.layoutTitle.tvTitle.setText(getString(R.string.device_bug));
        binding.layoutTitle.imageBack.setOnClickListener(this::onBackClick);

        // handleIntent runs after the presenters' initData so selectSpuSkuByCoupon works on
        // initialized presenters.
        spuHelper.initData();
        priceHelper.initData();

        // 处理跳转参数
        handleIntent(getIntent());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        spuHelper.initViewObservable();
        priceHelper.initViewObservable();
    }

    /*** BEGIN 处理套餐相关参数 */

    public final void handleIntent(Intent intent) {
        // A coupon picker left open from the previous intent is dismissed; the state-loss variant
        // avoids an exception if state was already saved.
        if (priceHelper != null && priceHelper.getCouponChooseDialog() != null && priceHelper.getCouponChooseDialog().isAdded()) {
            priceHelper.getCouponChooseDialog().dismissAllowingStateLoss();
        }
        binding.flPriceDetail.setVisibility(View.GONE);

        // 带入优惠券时按优惠券选择对应的SPU/SKU
        couponFromPackage = intent.getParcelableExtra("coupon");
        // With no coupon extra the current selection and chooseCoupon are left as they were.
        if (couponFromPackage == null) {
            return;
        }
        chooseCoupon = couponFromPackage;

        // Picks the SPU/SKU matching the carried-in coupon.
        spuHelper.selectSpuSkuByCoupon();
    }


    /***  END 处理套餐相关参数 */


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer thread, which otherwise keeps scheduling tasks after the
        // screen is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void onBackClick(View view) {
        finish();
    }

    public void resetTotal() {
        priceHelper.resetTotal();
    }

    public SpuDetailBean.SkusBean getChoosePrice() {
        return chooseSku;
    }

    public void calculatePrice() {
        priceHelper.calculatePrice();
    }

    public ArrayList<CouponDetailBean> getCouponDetailBeans() {
        return couponDetailBeans;
    }

    public void setCouponDetailBeans(ArrayList<CouponDetailBean> couponDetailBeans) {
        this.couponDetailBeans = couponDetailBeans;
    }

    public void getCouponInfo() {
        priceHelper.getCouponInfo();
    }

    public void setChoosePrice(SpuDetailBean.SkusBean priceBean) {
        chooseSku = priceBean;

        // Package SKUs never auto-select a coupon; normal ones follow normalSkuSelectCouponFlag.
        autoSelectCoupon = PackageUtils.isPackageActivity(priceBean)
                ? false
                : normalSkuSelectCouponFlag;

        // A coupon picked for the previous SKU is dropped, so createOrder sends no coupon until
        // one is chosen again.
        chooseCoupon = null;
    }

    public void setLatPrice(PriceResBean res) {
        priceHelper.setLastPrice(res);
    }

    public int getTotalCount() {
        return priceHelper.getTotalCount();
    }

    public boolean isNormalSkuSelectCouponFlag() {
        return normalSkuSelectCouponFlag;
    }

    public void setNormalSkuSelectCouponFlag(boolean normalSkuSelectCouponFlag) {
        this.normalSkuSelectCouponFlag = normalSkuSelectCouponFlag;
    }

    public SpuDetailBean.PropertiesBean.PropertyValuesBean getSysPropertiesBean() {
        return spuHelper.getSysPropertiesBean();
    }

    public void updateSkuUI() {
        priceHelper.updateSkuUI();
    }

    public void updateSpuItemUI() {
        spuHelper.updateSpuItemUI();
    }

    public SpuDetailBean getChooseSpu() {
        return spuHelper.getChooseSpu();
    }

    public CouponDetailBean getChooseCoupon() {
        return chooseCoupon;
    }

    public void setChooseCoupon(@Nullable CouponDetailBean chooseCoupon) {
        this.chooseCoupon = chooseCoupon;
    }

    public CouponDetailBean getBestCoupon() {
        return bestCoupon;
    }

    public void setBestCoupon(CouponDetailBean bestCoupon) {
        this.bestCoupon = bestCoupon;
    }

    /**
     * Only the SKU id, quantity and picked coupon id vary; the rest are fixed. bestCoupon is not
     * sent here, so a coupon reaches the order only through chooseCoupon.
     */
    public void createOrder(long goodsSkuId, int goodsCount) {
        viewModel.orderCreate(
                0,
                goodsSkuId,
                goodsCount,
                null,
                "",
                null,
                true,
                chooseCoupon == null ? null : chooseCoupon.getId());
    }

    public boolean isAutoSelectCoupon() {
        return autoSelectCoupon;
    }

    public void setAutoSelectCoupon(boolean autoSelectCoupon) {
        this.autoSelectCoupon = autoSelectCoupon;
    }

    public boolean isPackageHasCoupon() {
        return packageHasCoupon;
    }

    public void setPackageHasCoupon(boolean packageHasCoupon) {
        this.packageHasCoupon = packageHasCoupon;
    }

    @Nullable
    public CouponDetailBean getCouponFromPackage() {
        return couponFromPackage;
    }

    public void setCouponFromPackage(@Nullable CouponDetailBean couponFromPackage) {
        this.couponFromPackage = couponFromPackage;
    }

    /**
     * Call again whenever the active coupon changes; the old timer is cancelled first so two tasks
     * never write countdownBean at once.
     */
    public void startCountdown() {
        // 重新刷新倒计时
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        // 拿到当前使用的优惠券并计算倒计时
        final CouponDetailBean countdownCoupon = chooseCoupon == null ? bestCoupon : chooseCoupon;
        // validEndTime must be a numeric epoch-millisecond string; otherwise no new timer starts
        // and the displayed values stay as last set.
        if (countdownCoupon != null && !StringUtils.isBlankOrUndefined(countdownCoupon.getValidEndTime()) && StringUtils.isNumeric(countdownCoupon.getValidEndTime())) {
            countdownTimer = new Timer(false);
            // Runs immediately, then every 20 ms on the timer thread.
            countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (countdownCoupon == null) {
                        return;
                    }

                    long deltaTime = Long.parseLong(countdownCoupon.getValidEndTime()) - System.currentTimeMillis();
                    // On expiry the timer stops and coupon info is fetched again on the UI thread.
                    if (deltaTime <= 0) {
                        // 过期
                        countdownTimer.cancel();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getCouponInfo();
                            }
                        });
                        return;
                    }

                    // Example: deltaTime 90061010 gives 90061 s, so day 1, hour 1, minute 1,
                    // second 1.
                    long totalSeconds = deltaTime / 1000;
                    // 计算天、时、分、秒
                    long day = (totalSeconds / 3600) / 24;
                    long hour = (totalSeconds - day * 24 * 3600) / 3600;
                    long minute = (totalSeconds - (day * 24 * 3600) - (hour * 3600)) / 60;
                    long second = totalSeconds - ((day * 24 * 3600) + (hour * 3600) + (minute * 60));
                    // The leftover milliseconds divided by 10 give hundredths, e.g. 10 ms left
                    // gives 1.
                    int mills = (int) (deltaTime - ((day * 24 * 3600) + (hour * 3600) + (minute * 60) + second) * 1000) / 10;

                    countdownBean.setDay((int) day);
                    countdownBean.setHour((int) hour);
                    countdownBean.setMinute((int) minute);
                    countdownBean.setSecond((int) second);
                    countdownBean.setMills(mills);
                    refreshCountdownUi();
                }
            }, 0, 20);
        }
    }

    public void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * Called from the timer task; it folds days into hours for display.
     */
    public final void refreshCountdownUi() {
        final int dayByHour = countdownBean.getDay() * 24;
        int totalHour = countdownBean.getHour() + dayByHour;
        // Hours cap at 99 to stay two digits, e.g. 5 days shows 99.
        totalHour = Math.min(totalHour, 99);
        final int minute = countdownBean.getMinute();
        final int second = countdownBean.getSecond();
        final int mills = countdownBean.getMills();

        // Values below 10 get a leading zero, e.g. 7 becomes "07".
        viewModel.countDownHour.set(String.format(Locale.getDefault(), totalHour < 10 ? "0%d" : "%d", totalHour));
        viewModel.countDownMinutes.set(String.format(Locale.getDefault(), minute < 10 ? "0%d" : "%d", minute));
        viewModel.countDownSecond.set(String.format(Locale.getDefault(), second < 10 ? "0%d" : "%d", second));
        // Same padding for hundredths: 5 gives "05", 42 stays "42".
        viewModel.countDownMillis.set(String.format(Locale.getDefault(), mills >= 10 ? "%d" : "0%d", mills));
    }
}
