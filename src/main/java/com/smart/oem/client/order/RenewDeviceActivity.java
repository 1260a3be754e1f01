/*
 * Renewal screen where the user picks a plan (SPU), an optional system-type value, a SKU, a
 * per-device quantity and the existing devices to renew, then creates a renewal order that either
 * completes at once or opens PaymentActivity. Data arrives through the view model's LiveData. The
 * SPU list reaches onSpuListLoaded, which requests device instances per phone grade, and their
 * arrival in onGradePhoneListLoaded triggers selectSpu. Every selection or quantity change ends in
 * getCouponInfo, whose coupon match result picks a default coupon, redraws the coupon frame and
 * calls calculatePrice. The returned price lands in updatePriceUI and then updatePromotionUI,
 * while the fields below hold the selection state shared by adapters, listeners and these
 * callbacks.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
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
import com.smart.oem.client.bean.GradePhone;
import com.smart.oem.client.bean.OrderBean;
import com.smart.oem.client.bean.PriceResBean;
import com.smart.oem.client.bean.SpuDetailBean;
import com.smart.oem.client.bean.SpuDetailBean.PropertiesBean;
import com.smart.oem.client.bean.SpuDetailBean.PropertiesBean.PropertyValuesBean;
import com.smart.oem.client.bean.SpuDetailBean.SkusBean;
import com.smart.oem.client.coupon.CouponChooseDialog;
import com.smart.oem.client.util.Util;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import base.BaseActivity;
import app.databinding.RenewDeviceBinding;
import org.greenrobot.eventbus.EventBus;
import app.price.DecimalStyleUtil;
import purchase.PackageUtils;
import util.ToastUtils;

/**
 * The adapters are bound to the list fields below and are never replaced, so every update clears
 * and refills those lists in place and then notifies the adapter.
 */
public class RenewDeviceActivity extends BaseActivity<RenewDeviceBinding, OrderViewModule> {

    public BaseQuickAdapter<SpuDetailBean, BaseViewHolder> spuAdapter;
    public ArrayList<SpuDetailBean> spuList;
    public ArrayList<PropertyValuesBean> propertyValueList;
    public BaseQuickAdapter<PropertyValuesBean, BaseViewHolder> propertyValueAdapter;
    public BaseQuickAdapter<SkusBean, BaseViewHolder> priceAdapter;
    public BaseQuickAdapter<GradePhone, BaseViewHolder> phoneAdapter;
    public ArrayList<GradePhone> gradePhoneList;
    public ArrayList<SkusBean> skuList;
    public PropertyValuesBean selectedPropertyValue; // 当前选择的操作系统类型
    public SpuDetailBean selectedSpu = null; // 当前选择的套餐
    public SkusBean selectedSku = null; // 当前选择的套餐规格
    /**
     * Kept between 1 and 100 by the buttons and the input. calculatePrice and getCouponInfo set it
     * to 0 when no SKU or no device is selected, and both turn a 0 back into 1 before checking.
     */
    public int buyCount = 1; // 购买数量
    public long openTimeMillis;
    /**
     * Holds the pending 500 ms quantity-input timer so the next edit can cancel it.
     */
    public CountDownTimer debounceTimer;
    public CouponChooseDialog couponDialog;
    public ArrayList<CouponDetailBean> couponList;
    /**
     * First coupon of the latest match result; the coupon frame and countdown use it even when it
     * isn't applied to the price.
     */
    public CouponDetailBean availableCoupon;
    /**
     * Coupon whose id is sent with price and order requests; selectSku clears it, and so does a
     * match with no results.
     */
    public CouponDetailBean selectedCoupon;
    /**
     * Coupon from the launching intent; it stays set, so its product scope is applied again each
     * time the device list arrives.
     */
    public CouponDetailBean pendingCoupon;
    /**
     * True only while the last coupon match returned at least one coupon; updateSkuUI shows the
     * coupon frame only when it is set.
     */
    public boolean couponEnabled;
    /**
     * When true, selectDefaultCoupon applies the first matched coupon to the price.
     */
    public boolean couponAutoSelect;
    /**
     * Screen-wide preference that selectSku copies into couponAutoSelect; the coupon dialog turns
     * it off when the user removes a coupon and on when the user picks one.
     */
    public boolean defaultCouponAutoSelect = true;
    /**
     * Written by the countdown timer thread and read by updateCountdownUI.
     */
    public final CouponCountdownBean countdownBean = new CouponCountdownBean();
    /**
     * Ticks every 20 ms while a coupon countdown is shown; startCountdown creates a new one each
     * time.
     */
    public Timer countdownTimer;

    /**
     * Keyed by SPU id; each inner map is built once by initSpuDetailMap and reused when that SPU
     * is selected again.
     */
    public HashMap<Long, HashMap<String, SkusBean>> skuMapCache; // 缓存规格信息
    /**
     * Points at the skuMapCache entry of the selected SPU; the system-type click recomputes SKUs
     * from it.
     */
    public HashMap<String, SkusBean> currentSkuMap; // 当前操作系统类型下的规格
    /**
     * Device instances grouped by phone grade id, filled through getGradeInstanceList and read by
     * loadGradePhones.
     */
    public HashMap<Long, ArrayList<GradePhone>> gradePhoneMap;

    public OneButtonAlertDialog alertDialog;
    /**
     * Checked devices keyed by phone number, so two devices with the same number share one entry.
     * Its size multiplies the quantity in every unit count and amount.
     */
    public HashMap<String, GradePhone> selectedPhoneMap = null;
    /**
     * Scratch list of user phone ids, rebuilt from selectedPhoneMap before each price, order or
     * payment call; the retry in onCreateOrderError sends its last content.
     */
    public ArrayList<Long> selectedPhoneIds = new ArrayList<>();
    /**
     * Last successful price response; updatePriceUI falls back to it when a null result arrives,
     * and navigateToPayment requires it.
     */
    public PriceResBean priceResult = null;
    public String logTag = "RenewDeviceActivity";


    @Override
    public int getLayoutId() {
        return R.layout.activity_renew_device;
    }

    @Override
    public void initData() {
        super.initData();
        binding.setViewModel(viewModel);
        binding.layoutTitle.tvTitle.setText(getString(R.string.device_renew));
        binding.layoutTitle.imageBack.setOnClickListener(this::onBackClicked);
        handleIntent(getIntent());
        gradePhoneMap = new HashMap<>();
        skuMapCache = new HashMap<>();
        currentSkuMap = new HashMap<>();
        spuList = new ArrayList<>();
        propertyValueList = new ArrayList<>();
        gradePhoneList = new ArrayList<>();
        skuList = new ArrayList<>();
        selectedPhoneMap = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("bizType", 1);
        // The result arrives through spuDetailBeanBeanData and is handled by onSpuListLoaded.
        viewModel.getProductSpuList(params);
        openTimeMillis = System.currentTimeMillis();
        // 设备套餐
        binding.deviceTypeRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        spuAdapter = new BaseQuickAdapter<SpuDetailBean, BaseViewHolder>(R.layout.adapter_device_type, spuList) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, SpuDetailBean data) {
                View ll_parent = baseViewHolder.getView(R.id.ll_parent);
                ImageView iv_tab = baseViewHolder.getView(R.id.iv_tab);
                TextView tv_name = baseViewHolder.getView(R.id.tv_name);
                tv_name.setText(data.getName());
                ImageView iv_indicator = baseViewHolder.getView(R.id.iv_indicator);
                boolean isSelected = false;
                iv_tab.setVisibility(View.GONE);
                // Compared by id, so a reloaded list still marks the chosen SPU as selected.
                if (selectedSpu!=null&&selectedSpu.getId() == data.getId()) {
                    isSelected = true;
                }

                if (isSelected) {
                    iv_indicator.setVisibility(View.VISIBLE);
                } else {
                    iv_indicator.setVisibility(View.GONE);
                }
                tv_name.setTextColor(getContext().getColor(isSelected ? R.color.main_color : R.color.black));
                // Picking a plan redraws all tabs, rebuilds system types, SKUs and devices in
                // selectSpu, then updates the header texts.
                ll_parent.setOnClickListener(v -> {
                    selectedSpu = data;
                    notifyDataSetChanged();
                    selectSpu(selectedSpu);
                    updateSpuHeader(selectedSpu);
                });
            }
        };
        binding.deviceTypeRv.setAdapter(spuAdapter);
        // 操作系统类型
        binding.systemTypeRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        propertyValueAdapter = new BaseQuickAdapter<PropertyValuesBean, BaseViewHolder>(R.layout.adapter_system_type, propertyValueList) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, PropertyValuesBean data) {
                AppCompatCheckBox adapter_data_cb = baseViewHolder.getView(R.id.adapter_data_cb);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adapter_data_cb.getLayoutParams();
                int position = getItemPosition(data);
                // Edge items get 24 dp toward the screen edge and inner items 4 dp on the left and
                // none on the right; with three values the left/right margins are 24/0, 4/0, 4/24.
                layoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        position == 0 ? 24 : 4,
                        getContext().getResources().getDisplayMetrics());
                layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        position == propertyValueAdapter.getData().size() - 1 ? 24 : 0,
                        getContext().getResources().getDisplayMetrics());
                adapter_data_cb.setText(data.getValueName());
                if (selectedPropertyValue != null && selectedPropertyValue.getValueId() == data.getValueId()) {
                    adapter_data_cb.setChecked(true);
                } else {
                    adapter_data_cb.setChecked(false);
                }
                // The box is forced back to checked, so tapping the current value can't uncheck
                // it. The click recomputes SKUs for the first property and this value, selects the
                // first SKU or none, and reloads devices filtered by this value.
                adapter_data_cb.setOnClickListener((v) -> {
                    adapter_data_cb.setChecked(true);
                    selectedPropertyValue = data;
                    notifyDataSetChanged();
                    skuList.clear();
                    viewModel.calculatePrice2(
                                    currentSkuMap,
                                    selectedSpu.getProperties().get(0),
                                    selectedPropertyValue,
                                    skuList);
                    selectSku(skuList.size() > 0 ? skuList.get(0) : null);
                    loadGradePhones(selectedSpu);
                    // The count reflects the filtered device list that loadGradePhones just built.
                    binding.activityChooseAllCb.setText(String.format(Locale.getDefault(), "共%d台", gradePhoneList.size()));
                    // loadGradePhones has just cleared the device selection, so this call takes
                    // getCouponInfo's empty branch and shows quantity and price as 0 until devices
                    // are checked.
                    getCouponInfo();
                    priceAdapter.notifyDataSetChanged();
                });
            }
        };
        binding.systemTypeRv.setAdapter(propertyValueAdapter);
        // 套餐列表
        binding.bugDevicePriceRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        priceAdapter = new BaseQuickAdapter<SkusBean, BaseViewHolder>(R.layout.adapter_price_item, skuList) {
            private final RequestOptions requestOptions = new RequestOptions();
            private final StrikethroughSpan strikethroughSpan = new StrikethroughSpan();

            @Override
            public void convert(BaseViewHolder baseViewHolder, SkusBean data) {
                View fl_parent=baseViewHolder.getView(R.id.fl_parent);
                int position=getItemPosition(data);
                ViewGroup.MarginLayoutParams layoutParams=(RecyclerView.LayoutParams)fl_parent.getLayoutParams();
                // Edge cards get 24 dp toward the screen edge and inner cards a 12 dp gap on the
                // left.
                layoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        position == 0 ? 24 : 12,
                        getResources().getDisplayMetrics());
                layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        position == priceAdapter.getData().size() - 1 ? 24 : 0,
                        getResources().getDisplayMetrics());
                View bg_llyt = baseViewHolder.getView(R.id.bg_llyt);
                TextView package_day_tv = baseViewHolder.getView(R.id.package_day_tv);
                TextView package_price_tv = baseViewHolder.getView(R.id.package_price_tv);
                TextView package_each_tv = baseViewHolder.getView(R.id.package_each_tv);
                ImageView iv_package_icon = baseViewHolder.getView(R.id.iv_package_icon);
                TextView tv_market_price = baseViewHolder.getView(R.id.tv_market_price);
                TextView tv_price_desc = baseViewHolder.getView(R.id.tv_price_desc);
                TextView tv_label = baseViewHolder.getView(R.id.tv_label);
                List<SkusBean.PropertiesBean> properties = data.getProperties();
                package_day_tv.setText(properties != null && properties.size() > 0 ? properties.get(0).getValueName() : "");
                // Prices are in hundredths, e.g. 2990 becomes ￥29.90. DecimalStyleUtil may style
                // the decimals, and the plain string is used when it returns null.
                String powerString = String.format("￥%.2f", data.getPrice() / 100.0);
                SpannableString powerSpan = DecimalStyleUtil.setDecimalStyle(powerString);
                package_price_tv.setText(powerSpan == null ? powerString : powerSpan);
                if (TextUtils.isEmpty(data.getPicUrl())) {
                    iv_package_icon.setVisibility(View.GONE);
                } else {
                    iv_package_icon.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(data.getPicUrl()).apply(requestOptions).into(iv_package_icon);
                }
                package_each_tv.setText(data.getPriceDesc());

                if (selectedSku != null && data.getId() == selectedSku.getId()) {
                    // The background depends on selection and on whether any coupon is chosen or
                    // available, so the cards match the coupon frame drawn by updateSkuUI.
                    bg_llyt.setBackgroundResource((selectedCoupon == null && availableCoupon == null) ? R.drawable.shape_bg_white_b_maincolor_r12 : R.drawable.shape_bg_fff9f9f9_b_maincolor_r12);
                    package_day_tv.setTextColor(getColor(R.color.black));
                } else {
                    bg_llyt.setBackgroundResource((selectedCoupon == null && availableCoupon == null) ? R.drawable.shape_bg_white_r12 : R.drawable.shape_bg_fff9f9f9_r12);
                    package_day_tv.setTextColor(getColor(R.color.color_383838));
                }
                // 套餐原价
                if (data.getMarketPrice() > data.getPrice()) {
                    // Shown struck through only when the market price exceeds the sale price, e.g.
                    // 3990 over 2990 shows ¥39.90.
                    tv_market_price.setVisibility(View.VISIBLE);
                    String marketPriceStr = String.format(Locale.getDefault(), "¥%.2f", (float) data.getMarketPrice() / 100);
                    SpannableString stringSpan = new SpannableString(marketPriceStr);
                    stringSpan.setSpan(strikethroughSpan, 0, marketPriceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_market_price.setText(stringSpan);
                } else {
                    tv_market_price.setVisibility(View.GONE);
                }

                if (StringUtils.isBlankOrUndefined(data.getBadge())) {
                    tv_label.setVisibility(View.GONE);
                } else {
                    tv_label.setVisibility(View.VISIBLE);
                    tv_label.setText(data.getBadge());
                }
                // 套餐描述
                tv_price_desc.setText(data.getPriceDesc());

                // selectSku drops the chosen coupon before coupons are matched again for the new
                // SKU.
                fl_parent.setOnClickListener((view) -> {
                    selectSku(data);
                    getCouponInfo();
                    notifyDataSetChanged();
                });
            }
        };
        // Shown by the adapter when the chosen SPU and system type yield no SKU.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        TextView empty_tv = emptyView.findViewById(R.id.empty_tv);
        empty_tv.setText(getString(R.string.tip_empty_sku));
        priceAdapter.setEmptyView(emptyView);
        binding.bugDevicePriceRv.setAdapter(priceAdapter);
        // 设备列表
        binding.deviceListRv.setLayoutManager(new LinearLayoutManager(this));
        phoneAdapter = new BaseQuickAdapter<GradePhone, BaseViewHolder>(R.layout.adapter_device_detal_item, gradePhoneList) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, GradePhone data) {
                View device_detail_plane = baseViewHolder.getView(R.id.device_detail_plane);
                TextView device_name_tv = baseViewHolder.getView(R.id.device_name_tv);
                TextView device_time_tv = baseViewHolder.getView(R.id.device_time_tv);
                device_time_tv.setText("剩余 " + Util.getRemainTimeShort(RenewDeviceActivity.this, data.getExpireTime(), 0));
                AppCompatCheckBox renew_choose_cb = baseViewHolder.getView(R.id.renew_choose_cb);
                // The state is read from selectedPhoneMap, so recycled rows show the right check.
                renew_choose_cb.setChecked(selectedPhoneMap.containsKey(data.getPhoneNo()));
                device_name_tv.setText(data.getPhoneName());
                device_detail_plane.setOnClickListener((view) -> {
                    // Tapping a row toggles its device. Any removal unchecks select-all, and each
                    // toggle re-matches coupons, which leads on to a new price request.
                    if (selectedPhoneMap.containsKey(data.getPhoneNo())) {
                        selectedPhoneMap.remove(data.getPhoneNo());
                        renew_choose_cb.setChecked(false);
                        binding.activityChooseAllCb.setChecked(false);
                    } else {
                        selectedPhoneMap.put(data.getPhoneNo(), data);
                        renew_choose_cb.setChecked(true);
                        // Select-all is checked only once the map holds as many entries as the
                        // adapter has rows.
                        if (selectedPhoneMap.keySet().size() == getData().size()) {
                            binding.activityChooseAllCb.setChecked(true);
                        }
                    }
                    getCouponInfo();
                });
            }
        };
        binding.deviceListRv.setAdapter(phoneAdapter);
        View emptyView2 = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        TextView empty_tv2 = emptyView2.findViewById(R.id.empty_tv);
        empty_tv2.setText(getString(R.string.tip_empty_phone));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) empty_tv2.getLayoutParams();
        layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                24,
                getResources().getDisplayMetrics());
        phoneAdapter.setEmptyView(emptyView2);
        // 全选
        binding.activityChooseAllCb.setOnClickListener(this::onSelectAllClicked);
        // 减号
        MinusClickListener minusClickListener = new MinusClickListener();
        // 加号
        PlusClickListener plusClickListener = new PlusClickListener();
        // The same listener instances serve the main bar and the price detail panel, so both
        // quantity fields always get the same value.
        binding.tvMinus.setOnClickListener(minusClickListener);
        binding.tvAdd.setOnClickListener(plusClickListener);
        binding.tvDetailMinus.setOnClickListener(minusClickListener);
        binding.tvDetailAdd.setOnClickListener(plusClickListener);
        // One watcher serves both inputs and shares one debounce timer, so an edit in either field
        // cancels the other's pending update.
        CountInputWatcher textWatcher = new CountInputWatcher();
        binding.buyCountEv.addTextChangedListener(textWatcher);
        binding.buyDetailCountEv.addTextChangedListener(textWatcher);
        // 提交
        binding.confirmBtn.setOnClickListener(this::onConfirmClicked);
        binding.tvDetailConfirm.setOnClickListener(this::onDetailConfirmClicked);

        // Tapping the overlay or the discount row closes the price detail.
        binding.flPriceDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
            }
        });
        binding.llDiscountDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.flPriceDetail.setVisibility(View.GONE);
            }
        });
        binding.llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail opens only when a quantity is priced; buyCount is 0 while no SKU or
                // device is selected.
                if (buyCount <= 0) {
                    return;
                }
                binding.flPriceDetail.setVisibility(View.VISIBLE);
            }
        });
        binding.llDetailParent.setOnClickListener(new View.OnClickListener() {
            // The empty listener makes this view clickable, so taps on it are consumed here.
            @Override
            public void onClick(View v) {

            }
        });
        binding.llCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCouponDialog();
            }
        });
        binding.llCouponCountdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the price detail without the quantity check that llDetail applies.
                binding.flPriceDetail.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Rebuilds the phone ids from the current selection and creates the order, with the chosen
     * coupon id or null. The answer comes back through createOrderData or createOrderErrData.
     */
    private void onConfirmClicked(View view) {
        selectedPhoneIds.clear();
        for (Map.Entry<String, GradePhone> entry : selectedPhoneMap.entrySet()) {
            selectedPhoneIds.add(entry.getValue().getUserPhoneId());
        }
        if (selectedSku == null || selectedPhoneIds.size() == 0) {
            ToastUtils.showToast(getString(R.string.pay_renew_choose_tip));
            return;
        }
        viewModel.orderCreate(1, selectedSku.getId(), buyCount, selectedPhoneIds, "", selectedCoupon == null ? null : selectedCoupon.getId());
    }

    /**
     * Same checks and request as onConfirmClicked, for the confirm button inside the price detail
     * panel.
     */
    private void onDetailConfirmClicked(View view) {
        selectedPhoneIds.clear();
        for (Map.Entry<String, GradePhone> entry : selectedPhoneMap.entrySet()) {
            selectedPhoneIds.add(entry.getValue().getUserPhoneId());
        }
        if (selectedSku == null || selectedPhoneIds.size() == 0) {
            ToastUtils.showToast(getString(R.string.pay_renew_choose_tip));
            return;
        }
        viewModel.orderCreate(1, selectedSku.getId(), buyCount, selectedPhoneIds, "", selectedCoupon == null ? null : selectedCoupon.getId());
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Reads the checkbox after the click has toggled it: checked adds every listed device,
     * unchecked clears the whole selection.
     */
    private void onSelectAllClicked(View view) {
        if (binding.activityChooseAllCb.isChecked()) {
            for (GradePhone phoneRes : gradePhoneList) {
                selectedPhoneMap.put(phoneRes.getPhoneNo(), phoneRes);
            }
        } else {
            selectedPhoneMap.clear();
        }
        phoneAdapter.notifyDataSetChanged();
        getCouponInfo();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.spuDetailBeanBeanData.observe(this, this::onSpuListLoaded);
        viewModel.gradePhoneListData.observe(this, this::onGradePhoneListLoaded);
        viewModel.buyPriceData.observe(this, this::updatePriceUI);
        viewModel.createOrderData.observe(this, this::onOrderCreated);
        viewModel.createOrderErrData.observe(this, this::onCreateOrderError);
        viewModel.couponMatchResult.observe(this, new Observer<List<CouponDetailBean>>() {
            @Override
            public void onChanged(List<CouponDetailBean> couponDetailBeans) {
                // Copied into an ArrayList, the type the dialog's bundle needs for
                // putParcelableArrayList.
                couponList = couponDetailBeans == null ? null : new ArrayList<>(couponDetailBeans);
                // No match clears the chosen coupon and the coupon flag. Otherwise the first
                // coupon becomes available, and it is chosen too if auto-select is on.
                if (couponDetailBeans == null || couponDetailBeans.isEmpty()) {
                    selectedCoupon = null;
                    binding.tvCouponCount.setBackgroundResource(R.drawable.shape_bg_ffe0e0e0_r4);
                    binding.tvCouponCount.setText("无可用");
                    binding.tvCouponCount.setTextColor(getColor(R.color.black));
                    couponEnabled = false;
                } else {
                    binding.tvCouponCount.setBackgroundResource(R.drawable.shape_bg_ffeb9af5_ffff0392_r4);
                    binding.tvCouponCount.setText(String.format(Locale.getDefault(), "%d张可用", couponDetailBeans.size()));
                    binding.tvCouponCount.setTextColor(getColor(R.color.white));
                    selectDefaultCoupon(couponDetailBeans);
                    couponEnabled = true;
                }
                // The price is requested only after the coupon choice is settled, so the request
                // carries the right coupon id.
                updateSkuUI();
                calculatePrice();
            }
        });
    }

    /**
     * An empty list swaps in the empty layout, and null only shows a toast. In both cases the
     * adapter's list has already been cleared.
     */
    private void onSpuListLoaded(ArrayList<SpuDetailBean> spuList) {
        this.spuList.clear();
        if (spuList == null) {
            ToastUtils.showToast("获取套餐数据异常");
            return;
        }
        if (spuList.isEmpty()) {
            binding.llSpu.setVisibility(View.GONE);
            binding.llSpuEmpty.setVisibility(View.VISIBLE);
            return;
        } else {
            binding.llSpu.setVisibility(View.VISIBLE);
            binding.llSpuEmpty.setVisibility(View.GONE);
        }
        this.spuList.addAll(spuList);
        // Collects each SPU's phone grade id for the instance request. The first SPU with at least
        // one SKU becomes the selection unless one is already chosen.
        ArrayList<Long> spuIds = new ArrayList<>();
        for (SpuDetailBean spuDetailBean : spuList) {
            spuIds.add(spuDetailBean.getPhoneGradeId());
            List<SkusBean> skusList = spuDetailBean.getSkus();
            if (skusList != null && skusList.size() > 0) {
                if (selectedSpu == null) {
                    selectedSpu = spuDetailBean;
                }
            }
        }
        // 获取套餐下已有的设备列表
        viewModel.getGradeInstanceList(spuIds, gradePhoneMap);
        // Fallback when no SPU has SKUs: the first one is taken.
        if (selectedSpu == null && this.spuList.size() > 0) {
            selectedSpu = this.spuList.get(0);
        }
        spuAdapter.notifyDataSetChanged();
        // Only the header is refreshed here; SKUs and devices are built by selectSpu once the
        // device list arrives.
        updateSpuHeader(selectedSpu);
    }

    /**
     * Looks only at the first non-empty group in gradePhoneMap's HashMap iteration order. If an
     * SPU's id equals that group's key, that SPU becomes the selection; otherwise the selection
     * stays. A pending intent coupon then applies its product scope, which for scopes 1 to 3
     * rebuilds the page itself. Without such a coupon, selectSpu rebuilds the page.
     */
    private void onGradePhoneListLoaded(ArrayList<GradePhone> dataList) {
        spuEntity:
        for (Map.Entry<Long, ArrayList<GradePhone>> entry : gradePhoneMap.entrySet()) {
            ArrayList<GradePhone> child = entry.getValue();
            long key = entry.getKey();
            if (child != null && child.size() > 0) {
                for (SpuDetailBean spuDetailBean : spuList) {
                    if (key == spuDetailBean.getId()) {
                        if (selectedSpu.hashCode() != spuDetailBean.hashCode()) {
                            selectedSpu = spuDetailBean;
                        }
                        break spuEntity;
                    }
                }
                // only the first non-empty group is considered
                break;
            }
        }
        if (pendingCoupon != null) {
            applyCouponProductScope();
            // Set after the scope step because selectSpu runs selectSku, which clears
            // selectedCoupon. Auto-select is switched off so the coming match result won't replace
            // this coupon.
            selectedCoupon = pendingCoupon;
            couponAutoSelect = false;
        } else {
            selectSpu(selectedSpu);
            spuAdapter.notifyDataSetChanged();
        }
        phoneAdapter.notifyDataSetChanged();
    }


    /**
     * A non-null result is stored and shown. Null restores quantity and pay price from the stored
     * result, or does nothing if there is none. Either way the promotions of the shown result
     * drive updatePromotionUI.
     */
    private void updatePriceUI(PriceResBean bean) {
        if (bean != null) {
            priceResult = bean;
            //价格计算成功
            String totalPrice = String.format("￥%.2f", bean.getPrice().getPayPrice() / 100.0);
            binding.tvDetailTotalPrice.setText(totalPrice);
            SpannableString powerSpan = DecimalStyleUtil.setDecimalStyle(totalPrice);
            binding.totalPriceTv.setText(powerSpan == null ? totalPrice : powerSpan);
            binding.tvDetailTotalPrice2.setText(powerSpan == null ? totalPrice : powerSpan);
            // Writing the quantity fires the input watcher, and its debounced check finds the same
            // number in buyCount and returns, so no extra request follows.
            binding.buyCountEv.setText(buyCount + "");
            // Units are quantity times selected devices, e.g. 2 with 3 devices shows 6.
            binding.buyTotalCountTv.setText((buyCount * selectedPhoneMap.size()) + getString(R.string.buy_device_tai));
            binding.buyDetailCountEv.setText(buyCount + "");
            binding.tvTotalCount.setText((buyCount * selectedPhoneMap.size()) + getString(R.string.buy_device_tai));
        } else {
            if (priceResult == null) return;
            // The stored result must carry at least one item; its count replaces buyCount.
            PriceResBean.ItemsBean itemsBean = priceResult.getItems().get(0);
            buyCount = itemsBean.getCount();
            binding.buyCountEv.setText(buyCount + "");
            binding.buyTotalCountTv.setText((buyCount * selectedPhoneMap.size()) + getString(R.string.buy_device_tai));
            binding.buyDetailCountEv.setText(buyCount + "");
            binding.tvTotalCount.setText((buyCount * selectedPhoneMap.size()) + getString(R.string.buy_device_tai));
            String totalPrice = String.format("￥%.2f", priceResult.getPrice().getPayPrice() / 100.0);
            SpannableString powerSpan = DecimalStyleUtil.setDecimalStyle(totalPrice);
            binding.totalPriceTv.setText(powerSpan == null ? totalPrice : powerSpan);
            binding.tvDetailTotalPrice2.setText(powerSpan == null ? totalPrice : powerSpan);
            bean = priceResult;
        }
        updatePromotionUI(bean.getPromotions());
    }

    private void returnToMainActivity() {
        // Posts EVENT_REFRESH_INSTANCE on the default EventBus before switching to the main screen
        // and closing this one.
        EventBus.getDefault().post(new EventMessage<>(Constant.EVENT_REFRESH_INSTANCE, ""));
        MainApplication.getMainApplication().toMainActivity();
        finish();
    }

    private void onOrderCreated(OrderBean resBean) {

        // With pay order id 0, a one-button dialog leads back to the main screen; otherwise
        // payment opens. Coupons are matched again in both cases, which refreshes the coupon area
        // and price.
        if (resBean.getPayOrderId() == 0) {
            // 用户无需支付
            alertDialog = OneButtonAlertDialog.showDialog(this,
                    getString(R.string.pay_order_finish),
                    getString(R.string.pay_back_to_main_tip),
                    false,
                    getString(R.string.pay_back_to_main),
                    this::returnToMainActivity);
        } else {
            navigateToPayment(resBean.getTradeOrderId(), resBean.getPayOrderId());
        }
        getCouponInfo();
    }

    /**
     * Every SKU change drops the chosen coupon. Auto-select is off for SKUs that PackageUtils
     * reports as package activities, and otherwise follows the screen-wide preference.
     */
    public final void selectSku(SkusBean sku) {
        selectedSku = sku;
        couponAutoSelect = PackageUtils.isPackageActivity(selectedSku) ? false : defaultCouponAutoSelect;
        selectedCoupon = null;
    }

    /**
     * Called with selectedSpu, which must not be null here.
     */
    public final void updateSpuHeader(SpuDetailBean spu) {
        binding.tvTipName.setText(spu.getName());
        binding.bugDeviceTipTv.setText(spu.getIntroduction());
    }

    /**
     * The dialog is created once with its listener and reused. Each opening passes the current
     * coupon list and choice in its arguments.
     */
    public final void showCouponDialog() {
        if (couponDialog == null) {
            couponDialog = new CouponChooseDialog();
            couponDialog.setOnCouponChooseListener(new CouponChooseDialog.OnCouponChooseListener() {
                @Override
                public void onCouponChoose(CouponDetailBean coupon) {
                    // Picking the coupon already applied removes it and keeps auto-select off for
                    // the rest of this screen; picking another applies it and turns auto-select
                    // back on.
                    if (selectedCoupon != null && selectedCoupon.getId() == coupon.getId()) {
                        // take off coupon
                        selectedCoupon = null;
                        couponAutoSelect = defaultCouponAutoSelect = false;
                    } else {
                        selectedCoupon = coupon;
                        couponAutoSelect = defaultCouponAutoSelect = true;
                    }
                    updateSkuUI();
                    calculatePrice();
                }
            });
        }
        // Shows the fragment only when it isn't already added or visible, so the same instance is
        // never added twice.
        if (!couponDialog.isAdded() && !couponDialog.isVisible()) {
            Bundle bundle = couponDialog.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putParcelableArrayList("coupon", couponList);
            bundle.putParcelable("chooseCoupon", selectedCoupon);
            couponDialog.setArguments(bundle);
            couponDialog.show(getSupportFragmentManager(), CouponChooseDialog.class.getSimpleName());
        }
    }

    /**
     * Closes any earlier dialog and re-enables the confirm button, then chooses the dialog's
     * title, message, button text and action by response code. Every code except 1008006005 ends
     * in the one-button dialog at the end.
     */
    public final void onCreateOrderError(BaseResponse resBean) {
        if (alertDialog != null) {
            alertDialog.dismissAllowingStateLoss();
        }
        binding.confirmBtn.setEnabled(true);
        String btnTv = getString(R.string.confirm);
        String titleTv = getString(R.string.tip);
        String msgTv = resBean.getMsg();
        Runnable confirmRunnable = null;
        switch (resBean.getCode()) {
            // Execution runs on from this case into the next, so both codes end with an OK button
            // and a runnable that re-matches coupons when confirmed.
            case 1013005003:
                btnTv = getString(R.string.ok);
                msgTv = resBean.getMsg();
                confirmRunnable = new Runnable() {
                    @Override
                    public void run() {
                        getCouponInfo();
                    }
                };
            case 1013005002:
                btnTv = getString(R.string.ok);
                msgTv = resBean.getMsg();
                confirmRunnable = new Runnable() {
                    @Override
                    public void run() {
                        getCouponInfo();
                    }
                };
                break;
            case 1008006005:
                // Shows a two-button dialog instead. The right button repeats the order request
                // with the current SKU, quantity, last phone ids and coupon, and the return skips
                // the one-button dialog below.
                new WholeFunctionDialog.Builder(RenewDeviceActivity.this)
                        .setTitle(R.string.agreement_dialog_title)
                        .setMsg("当前类型设备库存不足，续费后我们将尽快为您分配。\n是否确认继续续费？\n" + resBean.getMsg())
                        .setBgColorResource(R.color.white)
                        .setBgResource(R.mipmap.tk1_bg)
                        .setIcon(R.mipmap.icon_wxts)
                        .setLeftText("稍后再说")
                        .setRightText("确认续费")
                        .setLeftRunnable(new Runnable() {
                            @Override
                            public void run() {
                            }
                        })
                        .setRightRunnable(new Runnable() {
                            @Override
                            public void run() {
                                viewModel.orderCreate(1, selectedSku.getId(), buyCount, selectedPhoneIds, "", selectedCoupon == null ? null : selectedCoupon.getId());
                            }
                        })
                        .show();
                return;
            case 112034:
                // Confirming this dialog closes the screen.
                btnTv = getString(R.string.ok);
                titleTv = getString(R.string.buy_order_timeout);
                msgTv = getString(R.string.buy_order_timeout_tip);
                confirmRunnable = new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                };
                break;
            case 100000:
                // An empty button text is passed, and confirming closes the screen.
                btnTv = "";
                titleTv = getString(R.string.buy_order_create_err);
                msgTv = resBean.getMsg();
                confirmRunnable = new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                };
                break;
            default:
                // Other codes show the server message with an OK button and no action.
                btnTv = getString(R.string.ok);
                break;
        }
        alertDialog = OneButtonAlertDialog.showDialog(this,
                titleTv,
                msgTv,
                true,
                btnTv,
                confirmRunnable);
    }

    /**
     * Lowers the per-device quantity, never below 1, and writes it to both quantity fields.
     * getCouponInfo then rewrites both total labels as quantity times devices.
     */
    public class MinusClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            buyCount -= 1;
            if (buyCount < 1) {
                buyCount = 1;
            }
            binding.buyCountEv.setText(buyCount + "");
            binding.buyTotalCountTv.setText(buyCount + getString(R.string.buy_device_tai));
            binding.buyDetailCountEv.setText(buyCount + "");
            binding.tvTotalCount.setText(buyCount + getString(R.string.buy_device_tai));
            getCouponInfo();
        }
    }

    /**
     * Raises the per-device quantity, never above 100, with the same label and coupon refresh as
     * the minus button.
     */
    public class PlusClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            buyCount += 1;
            if (buyCount > 100) {
                buyCount = 100;
            }
            binding.buyCountEv.setText(buyCount + "");
            binding.buyTotalCountTv.setText(buyCount + getString(R.string.buy_device_tai));
            binding.buyDetailCountEv.setText(buyCount + "");
            binding.tvTotalCount.setText(buyCount + getString(R.string.buy_device_tai));
            getCouponInfo();
        }
    }

    /**
     * Only afterTextChanged acts; it hands the text to the debounced handler.
     */
    public class CountInputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            onBuyCountInputChanged(s);
        }
    }

    /**
     * Debounces typing: each change cancels the pending timer and starts a new 500 ms one, so only
     * the last edit in a burst is applied, on the main thread.
     */
    public final void onBuyCountInputChanged(Editable s) {
        if (debounceTimer != null) {
            debounceTimer.cancel();
        }
        debounceTimer = new CountDownTimer(500, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                try {
                    if (s == null) return;
                    // A cleared field snaps back to 1.
                    if (TextUtils.isEmpty(s.toString())) {
                        buyCount = 1;
                        binding.buyCountEv.setText(buyCount + "");
                        binding.buyDetailCountEv.setText(buyCount + "");
                        getCouponInfo();
                    } else {
                        // Returns when the text already equals buyCount. This also ends the cycle
                        // started by the setText calls below, since they fire this watcher again.
                        if (buyCount == Integer.parseInt(s.toString())) return;
                        // Out-of-range values are clamped, e.g. 250 becomes 100 and 0 becomes 1.
                        // Non-numeric or too-long text throws NumberFormatException, which the
                        // catch swallows, leaving buyCount unchanged.
                        buyCount = Integer.parseInt(s.toString());
                        if (buyCount < 1) {
                            buyCount = 1;
                        }
                        if (buyCount > 100) {
                            buyCount = 100;
                        }
                        binding.buyCountEv.setText(buyCount + "");
                        // Moves the cursor to the end of the rewritten number.
                        binding.buyCountEv.setSelection(String.valueOf(buyCount).length());
                        binding.buyTotalCountTv.setText(buyCount + getString(R.string.buy_device_tai));
                        binding.buyDetailCountEv.setText(buyCount + "");
                        binding.buyDetailCountEv.setSelection(String.valueOf(buyCount).length());
                        binding.tvTotalCount.setText(buyCount + getString(R.string.buy_device_tai));
                        getCouponInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Requires a SKU, a non-zero quantity, a stored price result and a positive trade order id.
     * PaymentActivity receives both order ids, the SKU id, the plan name, the quantity, and the
     * freshly rebuilt user phone ids with their count.
     */
    public final void navigateToPayment(long tradeOrderId, long payOrderId) {
        if (selectedSku == null || buyCount == 0 || priceResult == null) {
            ToastUtils.showToast(getString(R.string.pay_renew_choose_tip));
            return;
        }
        if (tradeOrderId <= 0) {
            ToastUtils.showToast(getString(R.string.pay_renew_choose_tip2));
            return;
        }
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("orderBizType", "RENEWAL");
        intent.putExtra("goodsId", selectedSku.getId());
        intent.putExtra("goodsSkuName", selectedSpu.getName());
        intent.putExtra("goodsCount", buyCount);
        intent.putExtra("tradeOrderId", tradeOrderId);
        intent.putExtra("payOrderId", payOrderId);
        selectedPhoneIds.clear();
        for (Map.Entry<String, GradePhone> entry : selectedPhoneMap.entrySet()) {
            selectedPhoneIds.add(entry.getValue().getUserPhoneId());
        }
        intent.putExtra("instanceNos", selectedPhoneIds);
        intent.putExtra("totalCount", selectedPhoneIds.size());
        startActivity(intent);
    }

    public final void updateCountdownUI() {
        // Days fold into hours, capped at 99 so the field stays two digits: 1 day 1 hour shows 25,
        // and 5 days shows 99. Values below 10 get a leading zero, e.g. 7 becomes 07. Mills holds
        // hundredths of a second, from 0 to 99.
        int day = countdownBean.getDay();
        int hour = day * 24 + countdownBean.getHour();
        if (hour > 99) {
            hour = 99;
        }
        int minute = countdownBean.getMinute();
        int second = countdownBean.getSecond();
        int mills = countdownBean.getMills();
        viewModel.countDownHour.set(String.format(Locale.getDefault(), hour < 10 ? "0%d" : "%d", hour));
        viewModel.countDownMinutes.set(String.format(Locale.getDefault(), minute < 10 ? "0%d" : "%d", minute));
        viewModel.countDownSecond.set(String.format(Locale.getDefault(), second < 10 ? "0%d" : "%d", second));
        viewModel.countDownMillis.set(String.format(Locale.getDefault(), mills < 10 ? "0%d" : "%d", mills));
    }

    /**
     * Requests the server price for the selected SKU, quantity and devices, adding the coupon id
     * when one is chosen; the answer arrives in updatePriceUI. Without a SKU or a device it zeroes
     * the quantity and totals and drops the stored price result.
     */
    public final void calculatePrice() {
        int selectPhoneCount = selectedPhoneMap.size();
        if (buyCount == 0) {
            buyCount = 1;
        }
        if (selectedSku != null && buyCount > 0 && selectPhoneCount > 0) {
            selectedPhoneIds.clear();
            for (Map.Entry<String, GradePhone> entry : selectedPhoneMap.entrySet()) {
                selectedPhoneIds.add(entry.getValue().getUserPhoneId());
            }
            if (selectedCoupon == null) {
                viewModel.getBuyPrice(1, selectedSku.getId(), buyCount, selectedPhoneIds);
            } else {
                viewModel.getBuyPrice(1, selectedSku.getId(), buyCount, selectedPhoneIds, selectedCoupon.getId());
            }
        } else {
            priceResult = null;
            buyCount = 0;
            binding.buyCountEv.setText(buyCount + "");
            binding.buyTotalCountTv.setText(buyCount + getString(R.string.buy_device_tai));
            binding.totalPriceTv.setText("¥" + buyCount);
            binding.buyDetailCountEv.setText(buyCount + "");
            binding.tvTotalCount.setText(buyCount + getString(R.string.buy_device_tai));
            binding.tvDetailTotalPrice2.setText("¥" + buyCount);
        }
    }

    /**
     * Entry point after any selection change: refreshes the unit labels, then asks the view model
     * to match coupons against the order amount. The match result drives coupon choice and pricing
     * in the observer.
     */
    public final void getCouponInfo() {
        int selectPhoneCount = selectedPhoneMap.size();
        if (buyCount == 0) {
            buyCount = 1;
        }
        binding.buyTotalCountTv.setText((buyCount * selectPhoneCount) + getString(R.string.buy_device_tai));
        binding.tvTotalCount.setText((buyCount * selectPhoneCount) + getString(R.string.buy_device_tai));
        if (selectedSku != null && buyCount > 0 && selectPhoneCount > 0) {
            // The amount uses the market price for package-activity SKUs and the sale price
            // otherwise, multiplied as an int by quantity and devices, e.g. 1000 × 2 × 3 sends
            // "6000".
            int price = PackageUtils.isPackageActivity(selectedSku) ? selectedSku.getMarketPrice() : selectedSku.getPrice();
            viewModel.couponMatch(String.valueOf(price * buyCount * selectPhoneCount),
                    new String[]{String.valueOf(selectedSpu.getId())},
                    new String[]{String.valueOf(selectedSku.getId())},
                    "renewal");
        } else {
            // Empty state: quantity and totals show 0, the coupon is dropped and the coupon frame
            // and countdown are hidden. No price request is made.
            priceResult = null;
            buyCount = 0;
            binding.buyCountEv.setText(buyCount + "");
            binding.buyTotalCountTv.setText(buyCount + getString(R.string.buy_device_tai));
            binding.totalPriceTv.setText("¥" + buyCount);
            binding.buyDetailCountEv.setText(buyCount + "");
            binding.tvTotalCount.setText(buyCount + getString(R.string.buy_device_tai));
            binding.tvDetailTotalPrice2.setText("¥" + buyCount);
            binding.tvDiscountPrice.setText("");
            selectedCoupon = null;
            couponEnabled = false;
            updateSkuUI();
        }
    }

    /**
     * Rebuilds the device list for the SPU from its phone grade id group and clears any device
     * selection. A device qualifies when its product SPU id is 0 or equals this SPU's id. When a
     * system value is selected, its second property must also carry that value id, and devices
     * with fewer than two properties are skipped.
     */
    public final void loadGradePhones(SpuDetailBean spu) {
        gradePhoneList.clear();
        selectedPhoneMap.clear();
        binding.activityChooseAllCb.setChecked(false);
        binding.buyTotalCountTv.setText(0 + getString(R.string.buy_device_tai));
        Log.e(logTag, "getInstanceList: " + spu);
        if (spu != null) {
            ArrayList<GradePhone> customPhoneList = gradePhoneMap.get(spu.getPhoneGradeId());
            if (customPhoneList != null) {
                for (GradePhone phoneEntity : customPhoneList) {
                    List<PropertyValuesBean> properties = phoneEntity.getProperties();
                    if (selectedPropertyValue == null) {
                        if ((phoneEntity.getProductSpuId() > 0 && phoneEntity.getProductSpuId() == spu.getId())
                                || phoneEntity.getProductSpuId() == 0) {
                            gradePhoneList.add(phoneEntity);
                        }
                    } else {
                        if (properties == null || properties.size() <= 1) {
                            continue;
                        }
                        PropertyValuesBean sku = properties.get(1);
                        if (sku != null && sku.getValueId() == selectedPropertyValue.getValueId()) {
                            if ((phoneEntity.getProductSpuId() > 0 && phoneEntity.getProductSpuId() == spu.getId())
                                    || phoneEntity.getProductSpuId() == 0) {
                                gradePhoneList.add(phoneEntity);
                            }
                        }
                    }
                }
            }
            phoneAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The observer only calls this with a non-empty list. The first coupon becomes available, and
     * it is chosen only while auto-select is on.
     */
    public final void selectDefaultCoupon(List<CouponDetailBean> couponDetailBeans) {
        availableCoupon = couponDetailBeans.get(0);
        if (couponAutoSelect) {
            selectedCoupon = availableCoupon;
        }
    }

    /**
     * Closes an open coupon dialog and the price detail, then reads a coupon from the "coupon"
     * extra.
     */
    public final void handleIntent(Intent intent) {
        if (couponDialog != null && couponDialog.isAdded()) {
            couponDialog.dismissAllowingStateLoss();
        }
        binding.flPriceDetail.setVisibility(View.GONE);
        pendingCoupon = intent.getParcelableExtra("coupon");
        // Without a "coupon" extra, the current selection is left untouched. The coupon is
        // selected after the product scope is applied.
        if (pendingCoupon == null) return;
        applyCouponProductScope();
        selectedCoupon = pendingCoupon;
        couponAutoSelect = false;
    }

    /**
     * Moves the selection to what pendingCoupon covers, so pendingCoupon must be set. Scope 1
     * keeps the current SPU or takes the first. Scope 2 takes the first SPU in list order whose id
     * is among the coupon's values. Scope 3 takes the SPU holding the first SKU whose id is among
     * them and preselects that SKU and its second property value. No match shows a toast and keeps
     * or defaults the selection; other scopes and an empty list change nothing.
     */
    public final void applyCouponProductScope() {
        if (spuList == null || spuList.isEmpty()) {
            return;
        }
        int productScope = pendingCoupon.getProductScope();
        if (productScope == 1) {
            if (selectedSpu == null) {
                selectedSpu = spuList.get(0);
            }
        } else if (productScope == 2) {
            long[] pids = pendingCoupon.getProductScopeValues();
            // Empty scope values return without a toast or any selection change.
            if (pids == null || pids.length == 0) return;
            for (SpuDetailBean spuDetailBean : spuList) {
                for (long pid : pids) {
                    if (spuDetailBean.getId() == pid) {
                        selectedSpu = spuDetailBean;
                        spuAdapter.notifyDataSetChanged();
                        selectSpu(selectedSpu);
                        updateSpuHeader(selectedSpu);
                        return;
                    }
                }
            }
            ToastUtils.showToast("优惠券不适用");
            if (selectedSpu == null) {
                selectedSpu = spuList.get(0);
            }
        } else if (productScope == 3) {
            // 限定规格套餐
            long[] spuIds = pendingCoupon.getProductScopeValues();
            if (spuIds == null || spuIds.length == 0) return;
            for (SpuDetailBean spuDetailBean : spuList) {
                if (spuDetailBean.getSkus() == null) continue;
                for (SkusBean skusBean : spuDetailBean.getSkus()) {
                    for (long skuId : spuIds) {
                        if (skuId == skusBean.getId()) {
                            List<SkusBean.PropertiesBean> properties = skusBean.getProperties();
                            // The SKU's second property, when present, gives the system value to
                            // preselect; 0 is passed when absent, and an id that matches no value
                            // falls back to the first value.
                            SkusBean.PropertiesBean pBean = properties != null && properties.size() > 1 ? properties.get(1) : null;
                            selectedSpu = spuDetailBean;
                            spuAdapter.notifyDataSetChanged();
                            selectSpuWithProperty(selectedSpu, pBean == null ? 0 : pBean.getValueId(), skusBean.getId());
                            updateSpuHeader(selectedSpu);
                            return;
                        }
                    }
                }
            }
            ToastUtils.showToast("优惠券不适用");
            if (selectedSpu == null) {
                selectedSpu = spuList.get(0);
            }
        } else {
            return;
        }
        // Shared tail for scope 1 and for the unmatched cases of scopes 2 and 3.
        spuAdapter.notifyDataSetChanged();
        selectSpu(selectedSpu);
        updateSpuHeader(selectedSpu);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The countdown Timer is created as a non-daemon thread and keeps running until cancelled,
        // so it is stopped here.
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Fills the discount breakdown and needs selectedSku to be set. With server promotions, the
     * first one gives the name and amount, and the list price is the higher of market and sale
     * price. For "discount_product" activity types, a chosen coupon hides the promotion row. For
     * other types the row shows a market-price markdown when there is one. Without promotions, a
     * markdown alone fills the row. The discount total adds the promotion amount to any markdown.
     */
    public final void updatePromotionUI(List<PriceResBean.Promotions> promotions) {
        float totalDiscountPrice = 0;
        String totalDiscountPriceStr = "";
        if ((promotions != null && promotions.size() > 0) || selectedSku.getMarketPrice() > selectedSku.getPrice()) {
            binding.llPromotionInfo.setVisibility(View.VISIBLE);
            if (promotions != null && promotions.size() > 0) {
                String promotionTypeStr = selectedSku.getActivityType();
                PriceResBean.Promotions theOne = promotions.get(0);
                binding.tvPromotionName.setText(theOne.getName());
                binding.tvPromotionPrice.setText(String.format(Locale.getDefault(), "-￥%.2f", theOne.getDiscountPrice() / 100.0));
                // The promotion amount is taken once, while the markdowns below are multiplied by
                // quantity and devices.
                totalDiscountPrice += (float) theOne.getDiscountPrice()/100;
                totalDiscountPriceStr = String.format(Locale.getDefault(), "￥%.2f", theOne.getDiscountPrice() / 100.0);
                int handsetMarketPrice = selectedSku.getMarketPrice();
                if (selectedSku.getPrice() > selectedSku.getMarketPrice()) {
                    handsetMarketPrice = selectedSku.getPrice();
                }
                // E.g. max(3000, 2500) × 2 × 3 devices shows ￥180.00.
                binding.tvTotalPrice.setText(String.format(Locale.getDefault(), "￥%.2f", (buyCount * handsetMarketPrice * selectedPhoneMap.size()) / 100.0));
                binding.tvPackagePrice.setText(String.format(Locale.getDefault(), "￥%.2f", handsetMarketPrice / 100.0));
                if (!StringUtils.isBlankOrUndefined(promotionTypeStr) && promotionTypeStr.contains("discount_product")) {
                    // 商品直降类型
                    if (selectedCoupon == null) {
                        binding.tvCouponPrice.setText("");
                    } else {
                        binding.llPromotionInfo.setVisibility(View.GONE);
                        binding.tvCouponPrice.setText("-" + totalDiscountPriceStr);
                        binding.tvCountdownDiscountPrice.setText(totalDiscountPriceStr);
                    }
                } else {
                    // 非商品直降活动
                    binding.llPromotionInfo.setVisibility(View.GONE);
                    binding.tvCouponPrice.setText("-" + totalDiscountPriceStr);
                    binding.tvCountdownDiscountPrice.setText(totalDiscountPriceStr);
                    if (selectedSku.getMarketPrice() > selectedSku.getPrice()) {
                        binding.llPromotionInfo.setVisibility(View.VISIBLE);
                        binding.tvTotalPrice.setText(String.format(Locale.getDefault(), "￥%.2f", (selectedSku.getMarketPrice() * buyCount * selectedPhoneMap.size()) / 100.0));
                        binding.tvPackagePrice.setText(String.format(Locale.getDefault(), "￥%.2f", selectedSku.getMarketPrice() / 100.0));
                        binding.tvPromotionName.setText("平台优惠");
                        // Markdown for the whole order, e.g. (3000 − 2500) / 100 × 2 × 3 = 30.00.
                        // With a 10.00 promotion, the total discount shown is ￥40.00.
                        totalDiscountPrice += ((float) (selectedSku.getMarketPrice() - selectedSku.getPrice()) / 100) * buyCount * selectedPhoneMap.size();
                        totalDiscountPriceStr = String.format(Locale.getDefault(), "￥%.2f", ((selectedSku.getMarketPrice() - selectedSku.getPrice()) / 100.0) * buyCount * selectedPhoneMap.size());
                        binding.tvPromotionPrice.setText("-" + totalDiscountPriceStr);
                    }
                }
            } else {
                if (selectedSku.getMarketPrice() > selectedSku.getPrice()) {
                    binding.tvTotalPrice.setText(String.format(Locale.getDefault(), "￥%.2f", (selectedSku.getMarketPrice() * buyCount * selectedPhoneMap.size()) / 100.0));
                    binding.tvPackagePrice.setText(String.format(Locale.getDefault(), "￥%.2f", selectedSku.getMarketPrice() / 100.0));
                    binding.tvPromotionName.setText("平台优惠");
                    totalDiscountPrice += ((float) (selectedSku.getMarketPrice() - selectedSku.getPrice()) / 100) * buyCount * selectedPhoneMap.size();
                    totalDiscountPriceStr = String.format(Locale.getDefault(), "￥%.2f", ((selectedSku.getMarketPrice() - selectedSku.getPrice()) / 100.0) * buyCount * selectedPhoneMap.size());
                    binding.tvPromotionPrice.setText("-" + totalDiscountPriceStr);
                    binding.tvCouponPrice.setText("");
                }
            }
            // The same summed discount appears in three labels.
            binding.tvDiscountTotalPrice.setText(String.format(Locale.getDefault(), "-￥%.2f", totalDiscountPrice));
            binding.tvDiscountPrice.setText(String.format(Locale.getDefault(), "已优惠￥%.2f", totalDiscountPrice));
            binding.tvDetailDiscountPrice.setText(String.format(Locale.getDefault(), "已优惠￥%.2f", totalDiscountPrice));
        } else {
            // 没有优惠
            binding.llPromotionInfo.setVisibility(View.GONE);
            binding.tvDiscountTotalPrice.setText("");
            binding.tvDiscountPrice.setText("");
            binding.tvDetailDiscountPrice.setText("");
            binding.tvPromotionName.setText("--");
            binding.tvPromotionPrice.setText("¥0");
            // Without any discount, the list totals use the sale price, e.g. 2500 × 2 × 3 shows
            // ￥150.00.
            binding.tvTotalPrice.setText(String.format(Locale.getDefault(), "￥%.2f", (selectedSku.getPrice() * buyCount * selectedPhoneMap.size()) / 100.0));
            binding.tvPackagePrice.setText(String.format(Locale.getDefault(), "￥%.2f", selectedSku.getPrice() / 100.0));
            binding.tvCouponPrice.setText("");
        }
        // Summary label: plan name, system value, first SKU property and total units, e.g.
        // quantity 2 with 3 devices ends in （6台）.
        StringBuilder tipBuilder = new StringBuilder();
        if (selectedSpu != null) {
            tipBuilder.append(selectedSpu.getName());
        }
        if (selectedPropertyValue != null) {
            tipBuilder.append(selectedPropertyValue.getValueName());
        }
        if (selectedSku != null && selectedSku.getProperties() != null && !selectedSku.getProperties().isEmpty()) {
            tipBuilder.append(" ").append(selectedSku.getProperties().get(0).getValueName());
        }
        tipBuilder.append("（").append((buyCount * selectedPhoneMap.size())).append("台）");
        binding.tvPackageName.setText(tipBuilder);
        // SKU cards are redrawn because their backgrounds depend on the coupon state.
        priceAdapter.notifyDataSetChanged();
    }

    /**
     * Selects an SPU with no preferred system value or SKU, so the first of each is used.
     */
    public final void selectSpu(SpuDetailBean spuBean) {
        selectSpuWithProperty(spuBean, 0, 0);
    }

    /**
     * Rebuilds everything under an SPU. It clears the SKU and coupon, lists the values of the
     * second property as system types and preselects propertyId or the first value. It then loads
     * devices, fetches or builds the SKU map, computes SKUs for the first property and the chosen
     * value, preselects skuId or the first SKU and re-matches coupons.
     */
    public final void selectSpuWithProperty(SpuDetailBean spuBean, long propertyId, long skuId) {
        selectSku(null);
        skuList.clear();
        propertyValueList.clear();
        selectedPropertyValue = null;
        List<PropertiesBean> propertiesBeans = spuBean.getProperties();
        // Only the second property group feeds the system list; an SPU with fewer than two groups
        // hides the system row.
        if (propertiesBeans != null && propertiesBeans.size() > 1) {
            PropertiesBean firstPb = propertiesBeans.get(1);
            List<PropertyValuesBean> propertyValuesBeans = firstPb.getPropertyValues();
            propertyValueList.addAll(propertyValuesBeans);
        }
        if (selectedPropertyValue == null && propertyValueList.size() > 0) {
            for (PropertyValuesBean bean : propertyValueList) {
                if (propertyId == bean.getValueId()) {
                    selectedPropertyValue = bean;
                    break;
                }
            }
            if (selectedPropertyValue == null) {
                selectedPropertyValue = propertyValueList.get(0);
            }
        }
        if (propertyValueList == null || propertyValueList.size() == 0) {
            binding.systemTypeRv.setVisibility(View.GONE);
            binding.vSystemSplitter.setVisibility(View.GONE);
        } else {
            binding.systemTypeRv.setVisibility(View.VISIBLE);
            binding.vSystemSplitter.setVisibility(View.VISIBLE);
        }
        // Devices are loaded after the system value is chosen, because loadGradePhones filters by
        // it.
        loadGradePhones(spuBean);
        binding.activityChooseAllCb.setText(String.format(Locale.getDefault(), "共%d台", gradePhoneList.size()));
        HashMap<String, SkusBean> skuMap = skuMapCache.get(spuBean.getId());
        if (skuMap == null) {
            skuMap = new HashMap<>();
            viewModel.initSpuDetailMap(spuBean, skuMap);
            skuMapCache.put(spuBean.getId(), skuMap);
        }
        currentSkuMap = skuMap;
        if (propertiesBeans != null && propertiesBeans.size() > 0) {
            // skuList was cleared above and is read right after, so its content comes from this
            // call.
            viewModel.calculatePrice2(currentSkuMap, propertiesBeans.get(0), selectedPropertyValue, skuList);
        }
        if (skuList.size() > 0) {
            for (SkusBean skusBean : skuList) {
                if (skuId == skusBean.getId()) {
                    selectSku(skusBean);
                    break;
                }
            }
            if (selectedSku == null) {
                selectSku(skuList.get(0));
            }
            // Quantity resets to 1 only when a SKU exists; otherwise getCouponInfo below sets it
            // to 0.
            buyCount = 1;
        }
        propertyValueAdapter.notifyDataSetChanged();
        priceAdapter.notifyDataSetChanged();
        getCouponInfo();
    }

    /**
     * Counts down to the end time of the chosen coupon, or of the available one when none is
     * chosen. The end time must be a numeric string, and it is read as epoch milliseconds by
     * subtracting System.currentTimeMillis.
     */
    public final void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        final CouponDetailBean coupon = selectedCoupon == null ? availableCoupon : selectedCoupon;
        if (coupon == null) return;
        if (StringUtils.isBlankOrUndefined(coupon.getValidEndTime())) return;
        if (!StringUtils.isNumeric(coupon.getValidEndTime())) return;
        countdownTimer = new Timer(false);
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (coupon == null) return;
                // Runs on the timer thread every 20 ms. The expired branch cancels the timer and
                // moves to the UI thread to re-match coupons; the ticking branch calls
                // updateCountdownUI from the timer thread.
                long diff = Long.parseLong(coupon.getValidEndTime()) - System.currentTimeMillis();
                if (diff <= 0) {
                    countdownTimer.cancel();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 更新优惠信息
                            getCouponInfo();
                        }
                    });
                } else {
                    // E.g. diff 90 061 234 ms gives 90 061 s, which splits into 1 day, 1 hour, 1
                    // minute, 1 second and 234 ms, stored as 23 hundredths.
                    long seconds = diff / 1000;
                    long day = seconds / 3600 / 24;
                    long hour = (seconds - 24 * 3600 * day) / 3600;
                    long min = (seconds - 24 * 3600 * day - hour * 3600) / 60;
                    long sec = seconds - 24 * 3600 * day - hour * 3600 - min * 60;
                    long ms = diff - (day * 24 * 3600 + hour * 3600 + 60 * min + sec) * 1000;

                    countdownBean.setDay((int) day);
                    countdownBean.setHour((int) hour);
                    countdownBean.setMinute((int) min);
                    countdownBean.setSecond((int) sec);
                    countdownBean.setMills((int) ms / 10);

                    updateCountdownUI();
                }
            }
        }, 0, 20);
    }

    /**
     * A cancelled java.util.Timer can't schedule again, which is why startCountdown creates a new
     * one.
     */
    public final void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * With coupons enabled and one chosen or available, the SKU area gets the white rounded frame,
     * 18/24 dp vertical padding, 24 dp side margins, a 54 dp top margin and the running countdown.
     * Without one, padding and side margins drop to 0, the top margin to 24 dp, and the countdown
     * stops.
     */
    public final void updateSkuUI() {
        CouponDetailBean targetCoupon = couponEnabled ? (selectedCoupon == null ? availableCoupon : selectedCoupon) : null;
        binding.flSku.setBackgroundResource(targetCoupon == null ? 0 : R.drawable.shape_bg_white_r_22);
        int padding18 = ToastUtils.dp2px(this, targetCoupon == null ? 0 : 18);
        int padding24 = ToastUtils.dp2px(this, targetCoupon == null ? 0 : 24);
        int margin24 = ToastUtils.dp2px(this, targetCoupon == null ? 0 : 24);
        int margin242 = ToastUtils.dp2px(this, targetCoupon == null ? 0 : 24);
        int margin43 = ToastUtils.dp2px(this, targetCoupon == null ? 24 : 54);
        binding.flSku.setPadding(0, padding18, 0, padding24);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.flSku.getLayoutParams();
        layoutParams.leftMargin = margin24;
        layoutParams.rightMargin = margin242;
        layoutParams.topMargin = margin43;
        binding.flSku.setLayoutParams(layoutParams);
        binding.imgCouponCountdown.setVisibility(targetCoupon == null ? View.GONE : View.VISIBLE);
        binding.llCouponCountdown.setVisibility(targetCoupon == null ? View.GONE : View.VISIBLE);
        if (targetCoupon != null) {
            startCountdown();
            // The coupon value is in hundredths, e.g. 500 shows ￥5.00.
            binding.tvCountdownDiscountPrice.setText(String.format(Locale.getDefault(), "￥%.2f", (float) targetCoupon.getCouponPrice() / 100));
        } else {
            stopCountdown();
        }
    }
}
