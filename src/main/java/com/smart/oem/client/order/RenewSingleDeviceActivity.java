/*
 * Renews one cloud device. It finds the device by the intent's instanceNo, loads the packages
 * (SPUs) that device can renew, picks one and lists that package's SKUs as horizontal price cards.
 * Any change of SKU, buy count or coupon runs the same chain. getCouponInfo calls couponMatch, and
 * the couponMatchResult observer stores the coupons and calls calculatePrice. That method calls
 * getBuyPrice, and onPriceResult then fills the totals and the discount breakdown. A coupon passed
 * in a launching or later intent is kept in extraCoupon and decides which product or SKU is
 * preselected. Confirming creates an order, then either opens PaymentActivity or shows a dialog
 * that returns to the main screen.
 */
package com.smart.oem.client.order;

import com.smart.oem.client.Constant;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.base.BaseResponse;
import com.smart.oem.basemodule.dialog.OneButtonAlertDialog;
import com.smart.oem.basemodule.dialog.WholeFunctionDialog;
import com.smart.oem.client.MainApplication;
import com.smart.oem.client.bean.CouponCountdownBean;
import com.smart.oem.client.bean.CouponDetailBean;
import com.smart.oem.client.bean.EventMessage;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.bean.OrderBean;
import com.smart.oem.client.bean.PriceResBean;
import com.smart.oem.client.bean.SpuDetailBean;
import com.smart.oem.client.bean.SpuDetailBean.PropertiesBean.PropertyValuesBean;
import com.smart.oem.client.bean.SpuDetailBean.SkusBean;
import com.smart.oem.client.coupon.CouponChooseDialog;
import com.smart.oem.client.manager.DeviceManager;
import com.smart.oem.client.util.Util;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import app.databinding.RenewSingleDeviceBinding;
import app.price.DecimalStyleUtil;
import util.ToastUtils;
import base.BaseActivity;
import org.greenrobot.eventbus.EventBus;
import purchase.PackageUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fields below hold the current choice (product, version, SKU, count and coupon) that every
 * coupon match, price request and order reads. Most of them are written on the main thread.
 * couponCountdown and the countdown strings are the exception, because the timer task writes them
 * from its own thread.
 */
public class RenewSingleDeviceActivity extends BaseActivity<RenewSingleDeviceBinding, OrderViewModule> {

    /**
     * String-keyed SKU lookup for the selected product, filled by viewModel.initSpuDetailMap.
     * selectProduct points this reference at the cached map for that product instead of refilling
     * it.
     */
    public HashMap<String, SpuDetailBean.SkusBean> skuMap;
    //key:spuid
    public HashMap<Long, HashMap<String, SpuDetailBean.SkusBean>> skuMapCache;
    /**
     * Last one-button dialog shown. onOrderCreateError dismisses it before it shows a new one, so
     * two dialogs do not stack.
     */
    public OneButtonAlertDialog alertDialog;
    /**
     * Each text change replaces this timer, so only the last one's onFinish applies the typed
     * count.
     */
    public CountDownTimer inputDebounceTimer; //输入购买数量防抖计时器

    /**
     * The device being renewed. When it is null, initData returns before it builds the lists, the
     * adapter and the listeners.
     */
    public InstancePhoneRes.InstancePhone instancePhone;

    /**
     * Renders skuList as price cards. It holds the same list instance, so selectProduct clears and
     * refills skuList in place and then notifies the adapter.
     */
    public BaseQuickAdapter<SpuDetailBean.SkusBean, BaseViewHolder> priceAdapter;
    public ArrayList<SpuDetailBean.SkusBean> skuList;
    public SpuDetailBean selectedProduct = null;
    public PropertyValuesBean selectedVersion; //系统版本
    public SkusBean selectedSku = null;
    /**
     * Number of devices to renew. The +/- buttons and typed input keep it within 1..100.
     * getCouponInfo and calculatePrice set it to 0 when no SKU is selected.
     */
    public int buyCount = 1;
    /**
     * Holds only this device's userPhoneId. It is sent with every price request and order and
     * passed to the payment screen.
     */
    public ArrayList<Long> instanceIds;
    /**
     * Last non-null price response. onPriceResult falls back to it when a null result arrives, and
     * goToPayment will not start payment without it.
     */
    public PriceResBean priceResult = null;

    /**
     * java.util.Timer for the coupon countdown. Its task runs every 20 ms on the Timer's own
     * thread, so UI work there goes through runOnUiThread or the view model's countdown fields.
     */
    public Timer couponTimer;
    /**
     * Holds the remaining time split into day, hour, minute, second and hundredths. The timer task
     * writes it, and refreshCountdownText reads it straight after.
     */
    public final CouponCountdownBean couponCountdown = new CouponCountdownBean();
    public CouponChooseDialog couponChooseDialog;
    /**
     * Copy of the latest matched coupon list, handed to the chooser dialog. It is null when the
     * match delivered null.
     */
    public ArrayList<CouponDetailBean> coupons;
    /**
     * True only while the latest match returned a non-empty list. updateSkuUI shows the coupon
     * frame and countdown only when this is set.
     */
    public boolean hasAvailableCoupon;
    /**
     * First coupon of the latest non-empty match. An empty match does not clear it. updateSkuUI
     * ignores it while hasAvailableCoupon is false.
     */
    public CouponDetailBean defaultCoupon;
    /**
     * The coupon whose id goes into price requests and orders. selectSku resets it to null, and
     * applyCouponList, the chooser or an intent coupon set it again.
     */
    public CouponDetailBean selectedCoupon;
    public CouponDetailBean extraCoupon; //通过Intent传入的优惠券
    /**
     * When true, applyCouponList makes the first matched coupon the selected one. selectSku clears
     * it for SKUs that PackageUtils.isPackageActivity flags.
     */
    public boolean autoSelectCoupon; //自动选中优惠券
    /**
     * Remembers the user's last choice in the chooser. Picking a coupon sets it true, and tapping
     * the selected one again sets it false. selectSku copies it into autoSelectCoupon on each SKU
     * change.
     */
    public boolean defaultAutoSelect = true; //默认是否选中优惠券

    @Override
    public int getLayoutId() {
        return R.layout.activity_renew_single_device;
    }

    @Override
    public void initData() {
        super.initData();
        binding.setViewModel(viewModel);

        binding.layoutTitle.tvTitle.setText(getString(R.string.device_renew));
        binding.layoutTitle.imageBack.setOnClickListener(this::onBackClick);
        // Runs before the device lookup, while selectedProduct is still null. A coupon in the
        // intent is therefore only stored here, and onSpuListLoaded applies its scope later.
        this.applyIntentCoupon(this.getIntent());
        //获取传递过来的设备信息
        String instanceNo = getIntent().getStringExtra("instanceNo");
        Log.e("TAG", "initData: phoneNo" + instanceNo);
        // A null result stops setup below with a toast, and no package request is made.
        instancePhone = DeviceManager.getInstance().getDeviceInstanceBy(instanceNo);

        // The type line stays hidden until the package list arrives with its introduction text.
        binding.renewDeviceTypeTv.setVisibility(View.GONE);

        if (instancePhone == null) {
            ToastUtils.showToast("数据获取异常");
            return;
        }
        //展示当前设备信息
        binding.renewDeviceNameTv.setText(instancePhone.getPhoneName());
        String remineTime = Util.getRemainTime(this, instancePhone.getExpireTime(), 0);
        viewModel.deviceLeftTime.setValue(remineTime);
        //查询当前设备可以续费的套餐spu信息
        List<Long> proudctAttr = new ArrayList<>();
        proudctAttr.add(instancePhone.getPhoneGradeId());


        // Requests the packages this device can renew. onSpuListLoaded handles the list published
        // on spuDetailBeanData.
        viewModel.getSpuByUserPhoneId(instancePhone.getUserPhoneId(),1);

        skuMapCache = new HashMap<>(); //缓存，当重选套餐时不需要一直计算
        skuMap = new HashMap<>();

        skuList = new ArrayList<>();
        instanceIds = new ArrayList<>();
        instanceIds.add(instancePhone.getUserPhoneId());

        // Price cards scroll horizontally in a single row.
        binding.bugDevicePriceRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Each card shows the SKU's first property as its label, its price, an optional icon, a
        // struck-through market price and a badge. Tapping a card selects that SKU and restarts
        // the coupon and price chain.
        priceAdapter = new BaseQuickAdapter<SkusBean, BaseViewHolder>(R.layout.adapter_price_item, skuList) {

            private final RequestOptions requestOptions = new RequestOptions();
            private final StrikethroughSpan strikethroughSpan = new StrikethroughSpan();

            @Override
            public void convert(BaseViewHolder baseViewHolder, SkusBean skusBean) {
                View parent = baseViewHolder.getView(R.id.fl_parent);

                // The first card gets a 24dp left margin and the last a 24dp right margin; the
                // others get 12dp left and 0 right. With three cards that gives 24/0, 12/0 and
                // 12/24. A single card gets 24/24.
                int itemPosition = this.getItemPosition(skusBean);
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) parent.getLayoutParams();
                layoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemPosition == 0 ? 24 : 12, RenewSingleDeviceActivity.this.getResources().getDisplayMetrics());
                layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemPosition == priceAdapter.getData().size() - 1 ? 24 : 0, RenewSingleDeviceActivity.this.getResources().getDisplayMetrics());

                View llytItem = baseViewHolder.getView(R.id.bg_llyt);
                TextView tvProperty = baseViewHolder.getView(R.id.package_day_tv);
                TextView tvPrice = baseViewHolder.getView(R.id.package_price_tv);
                TextView tvPriceUnit = baseViewHolder.getView(R.id.package_each_tv);
                ImageView ivAdpt = baseViewHolder.getView(R.id.iv_package_icon);
                TextView tvMarketPriceTv = baseViewHolder.getView(R.id.tv_market_price);
                TextView tvPriceDesc = baseViewHolder.getView(R.id.tv_price_desc);
                TextView tvLabel = baseViewHolder.getView(R.id.tv_label);


                List<SkusBean.PropertiesBean> properties = skusBean.getProperties();
                // The label is the value name of the SKU's first property, or empty when the SKU
                // has no properties.
                tvProperty.setText(properties == null || properties.size() <= 0 ? "" : properties.get(0).getValueName());
                // Prices are kept in hundredths, so a price of 1990 shows as ￥19.90. No Locale is
                // passed, so the default format locale applies.
                String priceStr = String.format("￥%.2f", skusBean.getPrice() / 100.0);
                // DecimalStyleUtil may return null, and the plain string is shown then.
                SpannableString spannableString = DecimalStyleUtil.setDecimalStyle(priceStr);
                tvPrice.setText(spannableString == null ? priceStr : spannableString);
                if (TextUtils.isEmpty(skusBean.getPicUrl())) {
                    ivAdpt.setVisibility(View.GONE);
                } else {
                    ivAdpt.setVisibility(View.VISIBLE);
                    Glide.with(this.getContext()).load(skusBean.getPicUrl()).apply(requestOptions).into(ivAdpt);
                }
                tvPriceUnit.setText(skusBean.getPriceDesc());

                // The selected card gets the main-color border. The grey-tinted backgrounds are
                // used whenever selectedCoupon or defaultCoupon is set, whether or not the card is
                // selected.
                if (selectedSku != null && skusBean.getId() == selectedSku.getId()) {
                    llytItem.setBackgroundResource(selectedCoupon != null || defaultCoupon != null ? R.drawable.shape_bg_fff9f9f9_b_maincolor_r12 : R.drawable.shape_bg_white_b_maincolor_r12);
                    tvProperty.setTextColor(RenewSingleDeviceActivity.this.getColor(R.color.black));
                } else {
                    llytItem.setBackgroundResource(selectedCoupon != null || defaultCoupon != null ? R.drawable.shape_bg_fff9f9f9_r12 : R.drawable.shape_bg_white_r12);
                    tvProperty.setTextColor(RenewSingleDeviceActivity.this.getColor(R.color.color_383838));
                }

                // The market price shows only when it is above the selling price. For example,
                // market 2990 and price 1990 shows ¥29.90 crossed out.
                if (skusBean.getMarketPrice() > skusBean.getPrice()) {
                    tvMarketPriceTv.setVisibility(View.VISIBLE);
                    String oriStr = String.format(Locale.getDefault(), "¥%.2f", (float) skusBean.getMarketPrice() / 100);
                    SpannableString marketPriceStr = new SpannableString(oriStr);
                    marketPriceStr.setSpan(this.strikethroughSpan, 0, oriStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvMarketPriceTv.setText(marketPriceStr);
                } else {
                    tvMarketPriceTv.setVisibility(View.GONE);
                }
                if (StringUtils.isBlankOrUndefined(skusBean.getBadge())) {
                    tvLabel.setVisibility(View.GONE);
                } else {
                    tvLabel.setVisibility(View.VISIBLE);
                    tvLabel.setText(skusBean.getBadge());
                }

                tvPriceDesc.setText(skusBean.getPriceDesc());

                // Clicking a card drops the coupon through selectSku and starts a coupon match for
                // the new SKU. It then redraws every card so the border moves.
                parent.setOnClickListener(v -> {
                    selectSku(skusBean);
                    getCouponInfo();
                    notifyDataSetChanged();
                });
            }
        };

        // Shown in place of the cards when skuList is empty.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        TextView hintTv = view.findViewById(R.id.empty_tv);
        hintTv.setText(getString(R.string.tip_empty_sku));
        priceAdapter.setEmptyView(view);
        binding.bugDevicePriceRv.setAdapter(priceAdapter);

        //声明监听器对象
        DecreaseClickListener decreaseClickListener = new DecreaseClickListener();
        IncreaseClickListener increaseClickListener = new IncreaseClickListener();
        binding.tvMinus.setOnClickListener(decreaseClickListener);
        binding.tvAdd.setOnClickListener(increaseClickListener);
        binding.tvDetailMinus.setOnClickListener(decreaseClickListener);
        binding.tvDetailAdd.setOnClickListener(increaseClickListener);
        BuyCountWatcher watcher = new BuyCountWatcher();
        // setText calls on these fields also fire the watcher. The debounced handler returns early
        // when the parsed text already equals buyCount, and that keeps the updates from looping.
        binding.buyCountEv.addTextChangedListener(watcher);
        binding.buyDetailCountEv.addTextChangedListener(watcher);

        // Both confirm buttons run the same checks and send the same order request.
        binding.confirmBtn.setOnClickListener(this::onConfirmClick);
        binding.tvDetailConfirm.setOnClickListener(this::onDetailConfirmClick);

        // Tapping the overlay itself hides it.
        binding.flPriceDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setVisibility(View.GONE);
            }
        });

        binding.llDiscountDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.flPriceDetail.setVisibility(View.GONE);
            }
        });

        // The detail panel opens only while buyCount is above zero. getCouponInfo sets it to 0
        // when no SKU is selected.
        binding.llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buyCount <= 0) return;
                binding.flPriceDetail.setVisibility(View.VISIBLE);
            }
        });

        // The empty listener makes this view clickable, so it consumes taps that would otherwise
        // reach the views beneath it.
        binding.llDetailParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        binding.llCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCouponChooser();
            }
        });

        // Tapping the countdown strip also opens the price-detail panel.
        binding.llCouponCountdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.flPriceDetail.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Called from initData and onNewIntent. It closes an open chooser and the detail panel, then
     * reads the "coupon" extra. An intent without that extra clears extraCoupon and leaves
     * selectedCoupon as it was. A coupon found here becomes both extraCoupon and selectedCoupon,
     * and applyProductScope redoes the preselection when a product is already loaded.
     */
    public final void applyIntentCoupon(Intent intent) {
        // dismissAllowingStateLoss lets the dialog close even after the activity's state has been
        // saved.
        if(this.couponChooseDialog != null && this.couponChooseDialog.isAdded()) {
            this.couponChooseDialog.dismissAllowingStateLoss();
        }

        this.binding.flPriceDetail.setVisibility(View.GONE);

        extraCoupon = intent.getParcelableExtra("coupon");
        if(extraCoupon == null) {
            return;
        }

        selectedCoupon = extraCoupon;
        applyProductScope();
    }

    /**
     * Chooses the preselected SKU for extraCoupon, which callers set before calling. It returns at
     * once while no product is loaded. Scope 3 example: ids {12, 40} checked against SKUs 7, 40
     * and 55 stop at SKU 40 and select it. Scope 2 or 3 with ids that match nothing shows the
     * toast and loads the default SKUs.
     */
    public final void applyProductScope() {
        if(selectedProduct == null) {
            return;
        }

        //关联范围类型1: 所有商品 2: 指定的商品 ID 关联 3: 指定的商品 SKU ID 关联
        int productScope = extraCoupon.getProductScope();
        // Scope 1 fits every product. Scope 2 matches the product id, and scope 3 matches a SKU
        // id. An unknown scope loads the default SKUs with no toast.
        if(productScope == 1) {
            // Passes 0 as the SKU id. selectProduct finds no card with that id unless one has id
            // 0, so it picks the last card.
            selectProduct(selectedProduct, 0, 0);
            return;
        } else if(productScope == 2) {
            long[] productScopeValues = extraCoupon.getProductScopeValues();
            // A missing or empty id list places no limit on the choice: the default SKUs load with
            // no toast.
            if(productScopeValues == null || productScopeValues.length == 0) {
                loadSkus(selectedProduct);
                return;
            }

            boolean found = false;
            for(long productID : productScopeValues) {
                if(selectedProduct.getId() == productID) {
                    found = true;
                    break;
                }
            }

            if(found) {
                selectProduct(selectedProduct, 0, 0);
                return;
            }
        } else if(productScope == 3) {
            long[] productScopeValues = extraCoupon.getProductScopeValues();
            if(productScopeValues == null || productScopeValues.length == 0) {
                loadSkus(selectedProduct);
                return;
            }

            boolean found = false;
            if(selectedProduct.getSkus() != null)
            for(SkusBean sku : selectedProduct.getSkus()) {
                for(long skuID : productScopeValues) {
                    if(skuID == sku.getId()) {
                        // Reads the second property as the system version when the SKU has
                        // one. Otherwise no version id is passed.
                        List<SkusBean.PropertiesBean> skuProperties = sku.getProperties();
                        long versionId = skuProperties != null && skuProperties.size() > 1 ? skuProperties.get(1).getValueId() : 0;
                        selectProduct(selectedProduct, versionId, sku.getId());
                        found = true;
                        break;
                    }
                }

                // Leaves the outer loop after the first match. SKUs are tried in product order and
                // ids in coupon order.
                if(found) {
                    break;
                }
            }

            if(found) {
                return;
            }
        } else {
            loadSkus(selectedProduct);
            return;
        }

        // Reached only when scope 2 or 3 had ids but none matched the product or any of its SKUs.
        ToastUtils.showToast("优惠券不适用");
        loadSkus(selectedProduct);
    }

    /**
     * Builds the chooser once and reuses it. The listener toggles the choice. A different coupon
     * becomes selected and turns auto-select on. Picking the one already selected clears it and
     * turns auto-select off for later SKU changes. In both cases the card frame and the price
     * refresh without a new coupon match.
     */
    public final void showCouponChooser() {
        if(couponChooseDialog == null) {
            couponChooseDialog = new CouponChooseDialog();
            couponChooseDialog.setOnCouponChooseListener(new CouponChooseDialog.OnCouponChooseListener() {
                @Override
                public void onCouponChoose(CouponDetailBean coupon) {
                    if(selectedCoupon == null || selectedCoupon.getId() != coupon.getId()) {
                        selectedCoupon = coupon;
                        autoSelectCoupon = true;
                        defaultAutoSelect = true;
                    } else {
                        selectedCoupon = null;
                        autoSelectCoupon = false;
                        defaultAutoSelect = false;
                    }
                    updateSkuUI();
                    calculatePrice();
                }
            });
        }

        // Prevents a second show while the dialog is still attached, for example after a quick
        // double tap.
        if(couponChooseDialog.isAdded() || couponChooseDialog.isVisible()) {
            return;
        }

        // Reuses the earlier arguments bundle and overwrites its keys with the current coupon
        // list, the selection and the source tag.
        Bundle bundle = couponChooseDialog.getArguments();
        if(bundle == null) {
            bundle = new Bundle();
        }

        bundle.putParcelableArrayList("coupon", coupons);
        bundle.putParcelable("chooseCoupon", selectedCoupon);;
        bundle.putString("from", "renewSingle");
        couponChooseDialog.setArguments(bundle);

        couponChooseDialog.show(this.getSupportFragmentManager(), "CouponChooseDialog");
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Each view-model stream is bound to one handler. LiveData delivers to these on the main
        // thread while the activity is at least started.
        viewModel.spuDetailBeanData.observe(this, this::onSpuListLoaded);
        viewModel.buyPriceData.observe(this, this::onPriceResult);
        viewModel.createOrderData.observe(this, this::onOrderCreated);
        viewModel.createOrderErrData.observe(this, this::onOrderCreateError);

        // Stores the matched coupons, updates the count badge, picks the default coupon and then
        // asks for a price.
        viewModel.couponMatchResult.observe(this, new Observer<List<CouponDetailBean>>() {
            @Override
            public void onChanged(List<CouponDetailBean> coupons) {
                // Copies the list into the field. A null list leaves the field null and takes the
                // empty-list branch.
                RenewSingleDeviceActivity.this.coupons = coupons == null ? null : new ArrayList<>(coupons);
                // An empty result drops any selected coupon. defaultCoupon stays set, but
                // hasAvailableCoupon=false keeps updateSkuUI from showing it.
                if(coupons == null || coupons.isEmpty()) {
                    selectedCoupon = null;
                    binding.tvCouponCount.setBackgroundResource(R.drawable.shape_bg_ffe0e0e0_r4);
                    binding.tvCouponCount.setText("无可用");
                    binding.tvCouponCount.setTextColor(RenewSingleDeviceActivity.this.getColor(R.color.black));
                    hasAvailableCoupon = false;
                } else {
                    binding.tvCouponCount.setBackgroundResource(R.drawable.shape_bg_ffeb9af5_ffff0392_r4);
                    binding.tvCouponCount.setText(String.format(Locale.getDefault(), "%d张可用", coupons.size()));
                    binding.tvCouponCount.setTextColor(RenewSingleDeviceActivity.this.getColor(R.color.white));

                    applyCouponList(coupons);
                    hasAvailableCoupon = true;
                }
                // Must run after hasAvailableCoupon is set, because it reads that flag to show or
                // hide the coupon frame and countdown.
                updateSkuUI();
                calculatePrice();
            }
        });
    }

    /**
     * Handles the renewable package list. Null gets a toast, and an empty list swaps in the
     * empty-state block. On the first load the cheapest product is chosen, with ties broken by
     * sort. A product already chosen is kept on later loads. The method ends by applying the
     * intent coupon's scope or by loading the product's SKUs.
     */
    private void onSpuListLoaded(ArrayList<SpuDetailBean> spuData) {
        if (spuData == null) {
            ToastUtils.showToast("获取套餐数据异常");
            return;
        }

        if (spuData.isEmpty()) {
            binding.llSpu.setVisibility(View.GONE);
            binding.llSpuEmpty.setVisibility(View.VISIBLE);
            return;
        } else {
            binding.llSpu.setVisibility(View.VISIBLE);
            binding.llSpuEmpty.setVisibility(View.GONE);
        }

        binding.renewDeviceTypeTv.setText(spuData.get(0).getIntroduction());
        binding.renewDeviceTypeTv.setVisibility(View.VISIBLE);
        //选中最低价spu
        if (selectedProduct == null) {
            // Sorts by price ascending, then by sort. Prices 30, 20, 20 with sorts 5, 2, 1 give
            // the order (20,1), (20,2), (30,5).
            spuData.sort(new Comparator<SpuDetailBean>() {
                @Override
                public int compare(SpuDetailBean o1, SpuDetailBean o2) {
                    return o1.getPrice() == o2.getPrice() ? o1.getSort() - o2.getSort() : o1.getPrice() - o2.getPrice();
                }
            });
            selectedProduct = spuData.get(0);
        }
        binding.tvProduct.setText(selectedProduct.getName());
        //选中系统版本
        binding.llSystemVersion.setVisibility(View.GONE);
        // Only the second property group is read as the system version, and its first value
        // becomes the default. With fewer than two groups, or no values, the version row stays
        // hidden.
        List<SpuDetailBean.PropertiesBean> properties = spuData.get(0).getProperties();
        if (properties != null && properties.size() > 1) {
            SpuDetailBean.PropertiesBean propertiesBean = properties.get(1);
            List<PropertyValuesBean> propertyValues = propertiesBean.getPropertyValues();
            if (!propertyValues.isEmpty()) {
                selectedVersion = propertyValues.get(0);
                viewModel.systemVersion.setValue(selectedVersion.getValueName());
                binding.llSystemVersion.setVisibility(View.VISIBLE);
            }
        }

        // An intent coupon decides the preselected SKU. Without one, loadSkus preselects the last
        // card.
        if(extraCoupon != null) {
            applyProductScope();
        } else {
            loadSkus(selectedProduct);
        }
    }

    /**
     * Rebuilds skuList for the product and preselects a card. The product's SKU map is built once
     * with initSpuDetailMap and then cached. calculatePrice2 fills skuList from that map, the
     * first property group and selectedVersion. When cards exist, the count returns to 1 and the
     * card whose id equals skuId is chosen, or else the last card. An intent coupon then overrides
     * selectSku's reset, and a coupon match starts.
     */
    public final void selectProduct(SpuDetailBean product, long selectedVersionId, long skuId) {
        // Clearing first means an empty list leaves no SKU selected, so getCouponInfo then zeroes
        // the count and the totals.
        selectSku(null);

        //展示当前选中的spu信息，切换spu后重新计算spu下的sku信息
        binding.renewDeviceTypeTv.setText(product.getIntroduction());
        // Cleared in place because the adapter holds this same list.
        skuList.clear();
        List<SpuDetailBean.PropertiesBean> properties = product.getProperties();
        HashMap<String, SpuDetailBean.SkusBean> skuMap2 = skuMapCache.get(product.getId());
        if (skuMap2 == null) {
            skuMap2 = new HashMap<>();
            viewModel.initSpuDetailMap(product, skuMap2); //同样版本的skus缓存下来
            skuMapCache.put(product.getId(), skuMap2);
        }

        skuMap = skuMap2;

        if (properties != null && properties.size() > 0) {
            // A product with no property groups adds nothing, so skuList stays empty and the empty
            // view shows.
            viewModel.calculatePrice2(skuMap, properties.get(0), selectedVersion, skuList);
        }
        if (!skuList.isEmpty()) {
            //设置购买计数值
            buyCount = 1;
            binding.buyCountEv.setText(String.valueOf(1));
            binding.buyTotalCountTv.setText(buyCount + getString(R.string.buy_device_tai));
            binding.totalPriceTv.setText(String.valueOf(buyCount));

            for(SkusBean skusBean : skuList) {
                if(skuId == skusBean.getId()) {
                    selectSku(skusBean);
                    break;
                }
            }

            // Fallback to the last card: with three cards and no id match, the third is chosen.
            if(selectedSku == null) {
                selectSku(skuList.get(skuList.size() - 1));
            }
        }

        // Sets the coupon again after selectSku cleared it. autoSelectCoupon goes off so the match
        // result does not replace it with the first coupon.
        if(extraCoupon != null) {
            selectedCoupon = extraCoupon;
            autoSelectCoupon = false;
        }

        getCouponInfo();

        priceAdapter.notifyDataSetChanged();
    }

    /**
     * Every SKU change drops the chosen coupon. Auto-select follows defaultAutoSelect, except for
     * package-activity SKUs, where no coupon is picked automatically. selectProduct calls this
     * with null to clear the selection.
     */
    public final void selectSku(SkusBean skusBean) {
        selectedSku = skusBean;
        autoSelectCoupon = PackageUtils.isPackageActivity(skusBean) ? false : defaultAutoSelect;
        selectedCoupon = null; //默认不使用优惠券
    }

    /**
     * Selects the product with no preferred SKU, so the fallback card is chosen.
     */
    public final void loadSkus(SpuDetailBean spuDetailBean) {
        selectProduct(spuDetailBean, 0, 0);
    }

    /**
     * 价格获取不到时，价格会显示上次获取到的价格
     */
    private void onPriceResult(PriceResBean priceBean) {
        // A new result is stored and its payPrice, in hundredths, is shown in the total fields, so
        // 3980 shows as ￥39.80. A null result restores buyCount from the first item of the stored
        // result, so the count matches the price still shown.
        if (priceBean != null) {
            priceResult = priceBean;
            String priceStr = String.format("￥%.2f", priceResult.getPrice().getPayPrice() / 100.0);
            binding.tvDetailTotalPrice.setText(priceStr);
            SpannableString spannableString = DecimalStyleUtil.setDecimalStyle(priceStr);
            binding.totalPriceTv.setText(spannableString == null ? priceStr : spannableString);
            binding.tvDetailTotalPrice2.setText(spannableString == null ? priceStr : spannableString);
            //刷新购买数量
            binding.buyCountEv.setText(buyCount + "");
            binding.buyTotalCountTv.setText(buyCount + getString(R.string.buy_device_tai));
            binding.buyDetailCountEv.setText(buyCount + "");
            binding.tvTotalCount.setText(buyCount + getString(R.string.buy_device_tai));
        } else {
            if (priceResult == null) return; //没有数据可以展示，直接忽略
            buyCount = priceResult.getItems().get(0).getCount();
            binding.buyCountEv.setText(buyCount + "");
            binding.buyTotalCountTv.setText(buyCount + getString(R.string.buy_device_tai));
            binding.buyDetailCountEv.setText(buyCount + "");
            binding.tvTotalCount.setText(buyCount + getString(R.string.buy_device_tai));
            String priceStr = String.format("￥%.2f", priceResult.getPrice().getPayPrice() / 100.0);
            SpannableString spannableString = DecimalStyleUtil.setDecimalStyle(priceStr);
            binding.totalPriceTv.setText(spannableString == null ? priceStr : spannableString);
            binding.tvDetailTotalPrice2.setText(spannableString == null ? priceStr : spannableString);
            // Continues with the stored result so the discount section matches the restored
            // totals.
            priceBean = priceResult;
        }

        updatePriceDisplay(priceBean.getPromotions());
    }

    /**
     * Needs a non-empty SKU list, a selected SKU and a non-zero count. The request carries the
     * SKU, the count, this device and the coupon id when one is selected. onOrderCreated or
     * onOrderCreateError handle the outcome.
     */
    private void onConfirmClick(View view) {
        if (skuList == null || skuList.isEmpty()) {
            ToastUtils.showToast(getString(R.string.device_renew_confirm_disable));
            return;
        }
        if (selectedSku == null || buyCount == 0) {
            ToastUtils.showToast(getString(R.string.pay_renew_choose_tip));
            return;
        }

        viewModel.orderCreate(1,
                selectedSku.getId(), buyCount, instanceIds, "",  selectedCoupon == null ? null : selectedCoupon.getId());
    }

    /**
     * Same checks and the same request as onConfirmClick, for the button in the detail panel.
     */
    private void onDetailConfirmClick(View view) {
        if (skuList == null || skuList.isEmpty()) {
            ToastUtils.showToast(getString(R.string.device_renew_confirm_disable));
            return;
        }
        if (selectedSku == null || buyCount == 0) {
            ToastUtils.showToast(getString(R.string.pay_renew_choose_tip));
            return;
        }

        viewModel.orderCreate(1,
                selectedSku.getId(), buyCount, instanceIds, "",  selectedCoupon == null ? null : selectedCoupon.getId());
    }

    /**
     * Orders that need payment go to goToPayment, which stops with a toast while priceResult is
     * still null. A new coupon match, and so a new price request, follows in both cases.
     */
    private void onOrderCreated(OrderBean orderData) {
        //没有支付单的订单不需要进入支付页面
        if (orderData.getPayOrderId() == 0) {
            alertDialog = OneButtonAlertDialog.showDialog(RenewSingleDeviceActivity.this, getString(R.string.pay_order_finish), getString(R.string.pay_back_to_main_tip), false, getString(R.string.pay_back_to_main), () -> {
                goBackToMain();
            });
        } else { //付费订单，需要进入支付页面进行支付
            goToPayment(orderData.getTradeOrderId(), orderData.getPayOrderId());
        }

        //重新获取优惠券信息
        getCouponInfo();
    }

    /**
     * Turns the error code into a dialog. The stock code shows a two-button dialog whose right
     * button sends the order again; that case returns before the one-button dialog. Codes 100000
     * and 112034 finish the screen on confirm, the two coupon codes start a new coupon match, and
     * other codes show the server message.
     */
    public final void onOrderCreateError(BaseResponse response) {
        if(alertDialog != null) {
            alertDialog.dismissAllowingStateLoss();
        }

        binding.confirmBtn.setEnabled(true); //允许重新点击提交订单
        String dialogTitle = getString(R.string.tip);
        String dialogOkName = getString(R.string.confirm);
        String dialogTip;
        Runnable confirmAction = null;
        switch (response.getCode()) {
            case 1008006005: //没有库存，需要用户确认是否继续购买
                new WholeFunctionDialog.Builder(RenewSingleDeviceActivity.this)
                        .setTitle(R.string.agreement_dialog_title)
                        .setMsg("当前类型设备库存不足，续费后我们将尽快为您分配。" + "\n" + "是否确认继续续费？" + "\n" + response.getMsg())
                        .setBgColorResource(R.color.white).setBgResource(R.mipmap.tk1_bg)
                        .setIcon(R.mipmap.icon_wxts).setLeftText("稍后再说").setRightText("确认续费")
                        .setLeftRunnable(new Runnable() {
                            @Override
                            public void run() {

                            }
                        }).setRightRunnable(new Runnable() {
                            @Override
                            public void run() {
                                // Reads the selection when the button is tapped, so any change
                                // made while the dialog was open is what gets sent.
                                viewModel.orderCreate(1,
                                       selectedSku.getId(), buyCount, instanceIds, "",
                                        selectedCoupon == null ? null : selectedCoupon.getId());
                            }
                        }).show();
                return;
            case 100000:
                dialogTitle = getString(R.string.buy_order_create_err);
                dialogTip = response.getMsg();
                dialogOkName = "";
                confirmAction = new Runnable() {
                    @Override
                    public void run() {
                       RenewSingleDeviceActivity.this.finish();
                    }
                };
                break;
            case 112034:
                dialogTitle = getString(R.string.buy_order_timeout);
                dialogOkName = getString(R.string.ok);
                dialogTip = getString(R.string.buy_order_timeout_tip);
                confirmAction = new Runnable() {
                    @Override
                    public void run() {
                        RenewSingleDeviceActivity.this.finish();
                    }
                };
                break;
            case 1013005002:
            case 1013005003:
                dialogOkName = getString(R.string.ok);
                dialogTip = response.getMsg();
                confirmAction = new Runnable() {
                    @Override
                    public void run() {
                        getCouponInfo(); //重新获取优惠券信息
                    }
                };
                break;
            default:
                dialogOkName = getString(R.string.ok);
                dialogTip = response.getMsg();
                break;
        }

        alertDialog = OneButtonAlertDialog.showDialog(this, dialogTitle, dialogTip, true, dialogOkName, confirmAction);
    }

    /**
     * 按选中的套餐和购买数量匹配可用优惠券
     */
    public final void getCouponInfo() {
        // Without a SKU, or with a count of 0 or less, it zeroes the count, the totals and the
        // discount text, drops the coupon, updates the frame and makes no request. Otherwise it
        // sends the order amount, the product id and the SKU id to couponMatch.
        if (selectedSku == null || buyCount <= 0) {
            priceResult=null;
            buyCount = 0;
            binding.buyCountEv.setText("0");
            binding.buyTotalCountTv.setText(0 + getString(R.string.buy_device_tai));
            binding.totalPriceTv.setText("¥0");

            binding.buyDetailCountEv.setText("0");
            binding.tvTotalCount.setText(0 + getString(R.string.buy_device_tai));
            binding.tvDetailTotalPrice2.setText("¥0");

            binding.tvDiscountPrice.setText("");
            selectedCoupon = null;
            hasAvailableCoupon = false;
            updateSkuUI();
            return;
        }

        // Package-activity SKUs use the market price. For example, price 1990 with buyCount 3
        // sends "5970". The product and SKU ids go as one-element string arrays with the tag
        // "renewal".
        int price = PackageUtils.isPackageActivity(selectedSku) ? selectedSku.getMarketPrice() : selectedSku.getPrice();
        viewModel.couponMatch(String.valueOf(price * buyCount), new String[] {String.valueOf(selectedProduct.getId())}, new String[] {String.valueOf(selectedSku.getId())}, "renewal");
    }

    /**
     * 获取到优惠券后，开始计算价格
     */
    public final void calculatePrice() {
        // Does the same reset as getCouponInfo but leaves the coupon, the discount text and the
        // frame as they are.
        if (selectedSku == null || buyCount <= 0) {
            priceResult = null;
            buyCount = 0;
            binding.buyCountEv.setText("0");
            binding.buyTotalCountTv.setText(0 + getString(R.string.buy_device_tai));
            binding.totalPriceTv.setText("¥0");
            binding.buyDetailCountEv.setText("0");
            binding.tvTotalCount.setText(0 + getString(R.string.buy_device_tai));
            binding.tvDetailTotalPrice2.setText("¥0");
            return;
        }

        // The coupon id is sent only when a coupon is selected.
        if(selectedCoupon == null) {
            viewModel.getBuyPrice(1, selectedSku.getId(), buyCount, instanceIds);
        } else {
            viewModel.getBuyPrice(1, selectedSku.getId(), buyCount, instanceIds, selectedCoupon.getId());
        }
    }

    /**
     * 减 点击监听器
     */
    public class DecreaseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Lowered with a floor of 1, so a count of 0 (no SKU) also becomes 1. Writing both
            // fields fires the watcher, which ends early because the text already matches
            // buyCount.
            buyCount--;
            if (buyCount < 1) buyCount = 1;
            binding.buyCountEv.setText(buyCount + "");
            binding.buyTotalCountTv.setText(buyCount + getString(R.string.buy_device_tai));
            binding.buyDetailCountEv.setText(buyCount + "");
            binding.tvTotalCount.setText(buyCount + getString(R.string.buy_device_tai));
            getCouponInfo(); //获取优惠券信息，完成后进行购买价格计算
        }
    }

    /**
     * 加 点击监听器
     */
    public class IncreaseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Raised with a cap of 100, so a tap at 100 leaves it at 100.
            buyCount++;
            if (buyCount > 100) buyCount = 100;
            binding.buyCountEv.setText(buyCount + "");
            binding.buyTotalCountTv.setText(buyCount + getString(R.string.buy_device_tai));
            binding.buyDetailCountEv.setText(buyCount + "");
            binding.tvTotalCount.setText(buyCount + getString(R.string.buy_device_tai));
            getCouponInfo(); //获取优惠券信息，完成后进行购买价格计算
        }
    }

    /**
     * Only afterTextChanged acts. It sends each edit of either count field to the debounced
     * handler.
     */
    public class BuyCountWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            onBuyCountInput(s);
        }
    }

    /**
     * Debounces typing. Each edit cancels the pending timer and starts a new 500 ms one, so only
     * the last edit in that window is applied. CountDownTimer calls onFinish on the thread that
     * created it, here the main thread.
     */
    public final void onBuyCountInput(Editable editable) {
        // 取消前一个任务
        if (inputDebounceTimer != null) {
            inputDebounceTimer.cancel();
        }
        inputDebounceTimer = new CountDownTimer(500, 100) { //停下500ms 后开始更新购买台数
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Any parse failure, such as a number too large for an int, is caught and printed,
                // and buyCount keeps its old value.
                try {
                    if (editable == null) return;
                    // An emptied field becomes 1 rather than 0.
                    if (TextUtils.isEmpty(editable.toString())) {
                        buyCount = 1;
                        binding.buyCountEv.setText(buyCount + "");
                        binding.buyDetailCountEv.setText(buyCount + "");
                        getCouponInfo(); //获取优惠券信息，完成后进行购买价格计算
                        return;
                    }
                    // Equal values stop here. This ends the round trip from the setText calls
                    // below and in the +/- listeners.
                    if (buyCount == Integer.parseInt(editable.toString())) return;
                    buyCount = Integer.parseInt(editable.toString());
                    // Clamped to 1..100, so typing 250 shows 100 and typing 0 shows 1.
                    if (buyCount < 1) buyCount = 1;
                    if (buyCount > 100) buyCount = 100;
                    binding.buyCountEv.setText(buyCount + "");
                    // Puts the caret after the last digit, because setText moves it.
                    binding.buyCountEv.setSelection(String.valueOf(buyCount).length());
                    binding.buyTotalCountTv.setText(buyCount + getString(R.string.buy_device_tai));
                    binding.buyDetailCountEv.setText(buyCount + "");
                    binding.buyDetailCountEv.setSelection(String.valueOf(buyCount).length());
                    binding.tvTotalCount.setText(buyCount + getString(R.string.buy_device_tai));
                    getCouponInfo(); //获取优惠券信息，完成后进行购买价格计算
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        inputDebounceTimer.start();
    }

    /**
     * Needs a selected SKU, a stored price result and a trade order id above 0. The payment screen
     * receives the business type, the SKU id, the count, both order ids and this device's id list.
     */
    public final void goToPayment(long tradeOrderId, long payOrderId) {
        if (selectedSku == null || priceResult == null) {
            ToastUtils.showToast(getString(R.string.pay_renew_choose_tip));
            return;
        }

        if (tradeOrderId <= 0) {
            ToastUtils.showToast(getString(R.string.pay_renew_choose_tip2));
            return;
        }
        Intent tofirm = new Intent(this, PaymentActivity.class);
        tofirm.putExtra("orderBizType", "RENEWAL");
        tofirm.putExtra("goodsId", selectedSku.getId());
        tofirm.putExtra("totalCount", 1);
        tofirm.putExtra("goodsCount", buyCount);
        tofirm.putExtra("tradeOrderId", tradeOrderId);
        tofirm.putExtra("payOrderId", payOrderId);
        tofirm.putExtra("instanceNos", instanceIds);
        startActivity(tofirm);
    }

    //发送事件并回到首页
    private void goBackToMain() {
        // Posts EVENT_REFRESH_INSTANCE on the default EventBus, switches to the main screen and
        // closes this one.
        EventBus.getDefault().post(new EventMessage<>(Constant.EVENT_REFRESH_INSTANCE, ""));
        MainApplication.getMainApplication().toMainActivity();
        finish();
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        // The countdown Timer was created as a non-daemon thread (false), and without this cancel
        // it would keep ticking after the screen closes.
        super.onDestroy();
        if(couponTimer != null) {
            couponTimer.cancel();
            couponTimer = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // When the activity gets a new launch intent, that intent's coupon is applied the same way
        // as in initData. The preselection is redone at once if a product is already loaded.
        super.onNewIntent(intent);
        this.applyIntentCoupon(intent);
    }

    /**
     * Expects a non-empty list, which the observer checks before calling. The first coupon becomes
     * the default and, when auto-select is on, the selected one as well.
     */
    public final void applyCouponList(List<CouponDetailBean> coupons) {
        defaultCoupon = coupons.get(0);
        if(autoSelectCoupon) {
            selectedCoupon = defaultCoupon;
        }
    }

    /**
     * Counts down to the expiry of the selected coupon, or the default one. The end time must be a
     * numeric string in epoch milliseconds, because it is compared with System.currentTimeMillis.
     * A blank or non-numeric value starts nothing. The coupon is captured once, so the task keeps
     * using it until a new call replaces the timer.
     */
    public final void startCountdown() {
        if(couponTimer != null) {
            couponTimer.cancel();
        }

        CouponDetailBean[] couponDetailBeans = {selectedCoupon != null ? selectedCoupon : defaultCoupon};
        if(couponDetailBeans[0] == null || StringUtils.isBlankOrUndefined(couponDetailBeans[0].getValidEndTime()) || !StringUtils.isNumeric(couponDetailBeans[0].getValidEndTime())) {
            return;
        }

        // Ticks every 20 ms starting at once, on the Timer's own thread.
        couponTimer = new Timer(false);
        couponTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                CouponDetailBean countdownCoupon = couponDetailBeans[0];
                if(countdownCoupon == null) {
                    return;
                }

                long endTime = Long.parseLong(countdownCoupon.getValidEndTime());
                long remainTime = endTime - System.currentTimeMillis();
                // On expiry the timer stops itself and a new coupon match runs on the main thread,
                // which can replace or drop the coupon.
                if(remainTime <= 0) {
                    couponTimer.cancel();
                    RenewSingleDeviceActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getCouponInfo();
                        }
                    });
                } else {
                    // Example: 90061234 ms left gives 90061 s, which splits into 1 day, 1 hour, 1
                    // minute and 1 second. 234 ms remain.
                    long remainSeconds = remainTime / 1000;
                    long day = remainSeconds / 3600 / 24;
                    long dayHours = day * 3600 * 24;
                    long hours = (remainSeconds - dayHours) / 3600;
                    long hourTime = dayHours + hours * 3600;
                    long minute = (remainSeconds - hourTime) / 60;
                    long minuteTime = hourTime + minute * 60;
                    long second = remainSeconds - minuteTime;
                    long millSecond = remainTime - (minuteTime + second) * 1000;

                    couponCountdown.setDay((int) day);
                    couponCountdown.setHour((int) hours);
                    couponCountdown.setMinute((int) minute);
                    couponCountdown.setSecond((int) second);
                    // Stored in hundredths of a second, so 234 ms becomes 23.
                    couponCountdown.setMills((int) millSecond / 10);

                    // Runs on the timer thread, so the view model's countdown fields are written
                    // from that thread.
                    RenewSingleDeviceActivity.this.refreshCountdownText();
                }
            }
        }, 0, 20);
    }

    /**
     * Folds the days into hours and caps the hour at 99. Each part is zero-padded to two digits,
     * so 1 day 1 h 1 min 1 s 23 shows as 25, 01, 01, 23.
     */
    public final void refreshCountdownText() {
        int day = couponCountdown.getDay();
        int hour = couponCountdown.getHour();
        hour += day * 24;
        if(hour > 99) {
            hour = 99;
        }
        int minute = couponCountdown.getMinute();
        int second = couponCountdown.getSecond();
        int mills = couponCountdown.getMills();
        viewModel.countDownHour.set(String.format(Locale.getDefault(), hour < 10 ? "0%d" : "%d", hour));
        viewModel.countDownMinutes.set(String.format(Locale.getDefault(), minute < 10 ? "0%d" : "%d", minute));
        viewModel.countDownSecond.set(String.format(Locale.getDefault(), second < 10 ? "0%d" : "%d", second));
        viewModel.countDownMillis.set(String.format(Locale.getDefault(), mills < 10 ? "0%d" : "%d", mills));
    }

    /**
     * Cancels without clearing the field. startCountdown cancels the timer again, which has no
     * further effect, and then replaces it.
     */
    public final void stopCountdown() {
        if(couponTimer != null) {
            couponTimer.cancel();
        }
    }

    /**
     * Fills the discount breakdown; selectedSku must be set. With no promotion and no market price
     * above the selling price, the block is hidden and plain totals show. With no promotion but a
     * higher market price, the per-unit gap times the count shows as a platform discount. With a
     * promotion, the first one is shown, and for SKUs that are not discount_product the
     * market-price gap is added when there is one.
     */
    public final void updatePriceDisplay(List<PriceResBean.Promotions> promotions) {
        if((promotions == null || promotions.isEmpty()) && selectedSku.getMarketPrice() <= selectedSku.getPrice()) { //没有优惠信息
            binding.llPromotionInfo.setVisibility(View.GONE);
            binding.tvDiscountTotalPrice.setText("");
            binding.tvDiscountPrice.setText("");
            binding.tvDetailDiscountPrice.setText("");

            binding.tvPromotionName.setText("--");
            binding.tvPromotionPrice.setText("¥0");
            // Amounts are in hundredths: price 1990 and count 2 give a total of ￥39.80 and a unit
            // price of ￥19.90.
            binding.tvTotalPrice.setText(String.format(Locale.getDefault(), "￥%.2f", selectedSku.getPrice() * buyCount / 100.0));
            binding.tvPackagePrice.setText(String.format(Locale.getDefault(), "￥%.2f", selectedSku.getPrice() / 100.0));
            binding.tvCouponPrice.setText("");
        } else {
            float totalDiscount = 0;
            binding.llPromotionInfo.setVisibility(View.VISIBLE);
            if(promotions == null || promotions.isEmpty()) {
                if(selectedSku.getMarketPrice() > selectedSku.getPrice()) { //有划线价时显示平台优惠
                    binding.tvTotalPrice.setText(String.format(Locale.getDefault(), "￥%.2f", selectedSku.getMarketPrice() * buyCount / 100.0));
                    binding.tvPackagePrice.setText(String.format(Locale.getDefault(), "￥%.2f", selectedSku.getMarketPrice() / 100.0));

                    binding.tvPromotionName.setText("平台优惠");
                    // Example: market 2990, price 1990 and count 2 give (2990-1990)/100×2 = 20.00.
                    totalDiscount += (selectedSku.getMarketPrice() - selectedSku.getPrice()) / 100.0f * buyCount;
                    String priceStr = String.format(Locale.getDefault(), "￥%.2f", (selectedSku.getMarketPrice() - selectedSku.getPrice()) / 100.0 * buyCount);
                    binding.tvPromotionPrice.setText("-" + priceStr);
                    binding.tvCouponPrice.setText("");
                }
            } else {
                String activityType = selectedSku.getActivityType();
                PriceResBean.Promotions detailBean = promotions.get(0);
                binding.tvPromotionName.setText(detailBean.getName());
                binding.tvPromotionPrice.setText(String.format(Locale.getDefault(), "-￥%.2f", detailBean.getDiscountPrice() / 100.0));
                // The promotion's discountPrice is added once for the whole order, not multiplied
                // by the count.
                totalDiscount += detailBean.getDiscountPrice() / 100.0f;

                String priceStr = String.format(Locale.getDefault(), "￥%.2f", detailBean.getDiscountPrice() / 100.0);
                // The unit price and the list total use the higher of the market and selling
                // prices.
                int singlePrice = selectedSku.getMarketPrice() > selectedSku.getPrice() ? selectedSku.getMarketPrice() : selectedSku.getPrice();
                binding.tvTotalPrice.setText(String.format(Locale.getDefault(), "￥%.2f", singlePrice * buyCount / 100.0));
                binding.tvPackagePrice.setText(String.format(Locale.getDefault(), "￥%.2f", singlePrice / 100.0));

                // For discount_product SKUs the promotion shows as the coupon line only when a
                // coupon is selected. Without a coupon it stays in the promotion row.
                if(!StringUtils.isBlankOrUndefined(activityType) && activityType.contains("discount_product") ) {
                    if(selectedCoupon == null) {
                        binding.tvCouponPrice.setText("");
                    } else {
                        binding.llPromotionInfo.setVisibility(View.GONE);
                        binding.tvCouponPrice.setText("-" + priceStr);
                        binding.tvCountdownDiscountPrice.setText(priceStr);
                    }
                } else {
                    // Other SKUs always show the promotion as the coupon line. The promotion row
                    // comes back only when there is a market-price gap.
                    binding.llPromotionInfo.setVisibility(View.GONE);
                    binding.tvCouponPrice.setText("-" + priceStr);
                    binding.tvCountdownDiscountPrice.setText(priceStr);

                    if (selectedSku.getMarketPrice() > selectedSku.getPrice()) { //有划线价时显示平台优惠
                        binding.llPromotionInfo.setVisibility(View.VISIBLE);

                        binding.tvTotalPrice.setText(String.format(Locale.getDefault(), "￥%.2f", selectedSku.getMarketPrice() * buyCount / 100.0));
                        binding.tvPackagePrice.setText(String.format(Locale.getDefault(), "￥%.2f", selectedSku.getMarketPrice() / 100.0));

                        binding.tvPromotionName.setText("平台优惠");
                        totalDiscount += (selectedSku.getMarketPrice() - selectedSku.getPrice()) / 100.0f * buyCount;
                        priceStr = String.format(Locale.getDefault(), "￥%.2f", (selectedSku.getMarketPrice() - selectedSku.getPrice()) / 100.0 * buyCount);
                        binding.tvPromotionPrice.setText("-" + priceStr);
                    }
                }
            }

            // Sum of the discounts added above; a coupon of 5.00 plus a platform discount of 20.00
            // shows -￥25.00.
            binding.tvDiscountTotalPrice.setText(String.format(Locale.getDefault(), "-￥%.2f", totalDiscount));
            binding.tvDiscountPrice.setText(String.format(Locale.getDefault(), "已优惠￥%.2f", totalDiscount));
            binding.tvDetailDiscountPrice.setText(String.format(Locale.getDefault(), "已优惠￥%.2f", totalDiscount));
        }

        // Builds a label from the product name, the version value, the first SKU property and the
        // count in full-width brackets.
        StringBuilder nameStr = new StringBuilder();
        if(selectedProduct != null) {
            nameStr.append(selectedProduct.getName());
        }
        if(selectedVersion != null) {
            nameStr.append(selectedVersion.getValueName());
        }
        if(selectedSku != null && selectedSku.getProperties() != null && !selectedSku.getProperties().isEmpty()) {
            nameStr.append(" ");
            SkusBean.PropertiesBean propertiesBean = selectedSku.getProperties().get(0);
            nameStr.append(propertiesBean.getValueName());
        }
        nameStr.append("（").append(buyCount).append("台）");
        binding.tvPackageName.setText(nameStr);

        // Redraws the cards, because their backgrounds depend on the coupon state.
        priceAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the coupon frame only after a match found coupons, using the selected coupon or else
     * the default one. With a coupon the frame gets a white rounded background, 18dp/24dp vertical
     * padding, 24dp side margins, a 54dp top margin instead of 24dp and a running countdown.
     * Without one the padding and side margins drop to 0 and the countdown stops.
     */
    public final void updateSkuUI() {
        CouponDetailBean coupon = hasAvailableCoupon ? (selectedCoupon != null  ? selectedCoupon : defaultCoupon) : null;
        // Resource id 0 removes the background.
        binding.flSku.setBackgroundResource(coupon == null ? 0 : R.drawable.shape_bg_white_r_22);
        int topPadding = ToastUtils.dp2px(this, coupon == null ? 0 : 18);
        int bottomPadding = ToastUtils.dp2px(this, coupon == null ? 0 : 24);
        int leftMargin = ToastUtils.dp2px(this, coupon == null ? 0 : 24);
        int rightMargin = ToastUtils.dp2px(this, coupon == null ? 0 : 24);
        int topMargin = ToastUtils.dp2px(this, coupon == null ? 24 : 54);
        binding.flSku.setPadding(0, topPadding, 0, bottomPadding);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.flSku.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        layoutParams.rightMargin = rightMargin;
        layoutParams.topMargin = topMargin;
        binding.flSku.setLayoutParams(layoutParams);

        binding.imgCouponCountdown.setVisibility(coupon == null ? View.GONE : View.VISIBLE);

        binding.llCouponCountdown.setVisibility(coupon == null ? View.GONE : View.VISIBLE);
        if(coupon != null) {
            startCountdown();
            // The coupon value is in hundredths, so 500 shows as ￥5.00.
            binding.tvCountdownDiscountPrice.setText(String.format(Locale.getDefault(), "￥%.2f", coupon.getCouponPrice() / 100f));
        } else {
            stopCountdown();
        }
    }
}
