/*
 * Lets the user upgrade one or more of their phones by picking a device type and an operating
 * system, shows the quoted price per phone, and creates an upgrade order. initData reads the phone
 * ids from the Intent and asks the view model for the device types. The observers fill spuList and
 * pick selectedSpu, then updateSystemTypes fills the system choices and calls calculatePrice to
 * request a quote. showPrice fills the price and phone lists and collects upgradeIds, which decide
 * whether the confirm button is enabled. Confirming creates the order, and its result leads to
 * payment, a zero-amount completion dialog, or handleCreateOrderError.
 */
package com.smart.oem.client.order;

import com.smart.oem.client.Constant;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.base.BaseResponse;
import com.smart.oem.basemodule.dialog.OneButtonAlertDialog;
import com.smart.oem.basemodule.dialog.WholeFunctionDialog;
import com.smart.oem.client.MainApplication;
import com.smart.oem.client.bean.EventMessage;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.bean.OrderBean;
import com.smart.oem.client.bean.PriceResBean;
import com.smart.oem.client.bean.PropertyRequestBean;
import com.smart.oem.client.bean.SpuDetailBean;
import com.smart.oem.client.util.Util;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import app.databinding.UpgradeDeviceBinding;
import app.price.DecimalStyleUtil;
import app.util.PrefsHelper;
import util.ToastUtils;
import base.BaseActivity;
import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UpgradeDeviceActivity extends BaseActivity<UpgradeDeviceBinding, OrderViewModule> {
    /**
     * A device type qualifies for upgrade only if it has at least two properties, because
     * updateSystemTypes reads the system choices from index 1. For example, a list of size 1
     * returns true and the device type is dropped.
     */
    public static boolean isSingleProperty(SpuDetailBean spuDetailBean) {
        return spuDetailBean.getProperties().size() < 2;
    }
    
    /**
     * Mirrors the "warningNoMore" preference. When it is true, onConfirmClick skips the warning
     * dialog and creates the order at once.
     */
    public boolean warningNoMore;
    /**
     * Holds the last one-button dialog so that handleCreateOrderError can dismiss it before it
     * shows a new one.
     */
    public OneButtonAlertDialog dialog;
    public HashMap<Long, ArrayList<InstancePhoneRes.InstancePhone>> instancePhonesMap;
    public HashMap<String, SpuDetailBean.SkusBean> skuMap;
    public BaseQuickAdapter<SpuDetailBean, BaseViewHolder> deviceTypeAdapter;
    public BaseQuickAdapter<SpuDetailBean.PropertiesBean.PropertyValuesBean, BaseViewHolder> systemTypeAdapter;
    public BaseQuickAdapter<PriceResBean.ItemsBean, BaseViewHolder> priceAdapter;
    public BaseQuickAdapter<PriceResBean.PhoneListBean, BaseViewHolder> phoneAdapter;
    public ArrayList<SpuDetailBean> spuList;
    public ArrayList<SpuDetailBean.PropertiesBean.PropertyValuesBean> systemTypes;
    public ArrayList<PriceResBean.ItemsBean> priceItems;
    public ArrayList<PriceResBean.PhoneListBean> phoneList;
    
    
    /**
     * The chosen operating system value. It is sent as property 2 in calculatePrice, and
     * updateSystemTypes resets it to the first value whenever the device type changes.
     */
    public SpuDetailBean.PropertiesBean.PropertyValuesBean selectedSystem;
    /**
     * The chosen device type. It stays null until a device list arrives, and calculatePrice,
     * onConfirmClick and the retry in handleCreateOrderError call getId on it without a null
     * check.
     */
    @Nullable
    public SpuDetailBean selectedSpu = null;
    /**
     * The phone ids taken from the Intent. Their count decides whether calculatePrice asks for a
     * quote or resets the totals to zero.
     */
    public ArrayList<Long> userPhoneIds = new ArrayList<>();
    /**
     * The ids of the quoted phones whose isUpgrade flag is 1. They are rebuilt on each quote, sent
     * when the order is created, and passed to payment as "instanceNos".
     */
    public ArrayList<Long> upgradeIds = new ArrayList<>();
    
    /**
     * The last non-null quote. A null result leaves it in place, and goToPayment refuses to
     * continue while it is null.
     */
    @Nullable
    public PriceResBean priceRes = null;
    public long openTime = 0;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_upgrade_device;
    }
    
    @SuppressLint({"NotifyDataSetChanged", "Instantiatable"})
    @Override
    public void initData() {
        super.initData();
        // The flag is loaded before any dialog can be shown, so a "do not remind" choice from an
        // earlier visit suppresses the warning.
        warningNoMore = PrefsHelper.getInstance(this).getBoolean("warningNoMore", false);
        binding.layoutTitle.tvTitle.setText(getString(R.string.upgrade_device));
        
        binding.layoutTitle.imageBack.setOnClickListener(this::onBackClick);
        
        Intent input = getIntent();
        Serializable userPhoneIdsInput = input.getSerializableExtra("userPhoneIds");
        // The extra must be an ArrayList. Any other type or a missing extra toasts an error and
        // closes the screen before any request is made.
        if (!(userPhoneIdsInput instanceof ArrayList<?> _userPhoneIds)) {
            ToastUtils.showToast("数据错误");
            finish();
            return;
        }
        if (_userPhoneIds.isEmpty()) {
            ToastUtils.showToast("数据错误");
            finish();
            return;
        }
        // The list is treated as holding Long values. The size-1 branch below also casts its
        // single element to Long.
        userPhoneIds.addAll((ArrayList<Long>) _userPhoneIds);
        
        // With one phone, the device types are looked up from that phone id with 2 as the second
        // argument, and the re-choose link is hidden. With several phones, the device type and
        // system must have been chosen on an earlier screen and passed in as parcelables.
        if (_userPhoneIds.size() == 1) {
            viewModel.getSpuByUserPhoneId((Long) _userPhoneIds.get(0), 2);
            binding.rechooseTv.setVisibility(View.GONE);
        } else {
            binding.rechooseTv.setVisibility(View.VISIBLE);
            // This local variable only supplies the id for the request. The selectedSpu field is
            // left null here and is set when the device list arrives.
            SpuDetailBean selectedSpu = input.getParcelableExtra("spu");
            selectedSystem = input.getParcelableExtra("system");
            if (selectedSpu == null || selectedSystem == null) {
                ToastUtils.showToast("数据错误");
                finish();
                return;
            }
            
            // The chosen system is sent as a single property with id 2, the same shape that
            // calculatePrice builds.
            ArrayList<PropertyRequestBean> properties = new ArrayList<>(1);
            PropertyRequestBean propertyRequestBean = new PropertyRequestBean();
            propertyRequestBean.setPropertyId(2);
            propertyRequestBean.setPropertyName("操作系统");
            propertyRequestBean.setValueId(selectedSystem.getValueId());
            propertyRequestBean.setValueName(selectedSystem.getValueName());
            properties.add(propertyRequestBean);
            
            viewModel.getSpuByUpgrade(selectedSpu.getId(), properties, (ArrayList<Long>) _userPhoneIds);
        }
        instancePhonesMap = new HashMap<>();
        skuMap = new HashMap<>();
        spuList = new ArrayList<>();
        systemTypes = new ArrayList<>();
        this.phoneList = new ArrayList<>();
        priceItems = new ArrayList<>();
        openTime = System.currentTimeMillis();
        
        // The device type row scrolls horizontally and is backed directly by spuList, so changing
        // that list followed by notifyDataSetChanged redraws it.
        binding.deviceTypeRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        deviceTypeAdapter = new BaseQuickAdapter<>(R.layout.adapter_device_type, spuList) {
            public final RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ai_shape_bg_ret_grey_r10);
            
            // Selecting a device type redraws every tab so only one indicator shows.
            // updateSystemTypes then replaces the system choices, selects the first one, and
            // requests a new price.
            private void onSpuClick(SpuDetailBean item, View view) {
                selectedSpu = item;
                notifyDataSetChanged();
                updateSystemTypes(selectedSpu);
            }
            
            @Override
            public void convert(BaseViewHolder holder, SpuDetailBean spuDetailBean) {
                View llParent = holder.getView(R.id.ll_parent);
                TextView tvName = holder.getView(R.id.tv_name);
                ImageView ivTab = holder.getView(R.id.iv_tab);
                tvName.setText(spuDetailBean.getName());
                ImageView ivIndicator = holder.getView(R.id.iv_indicator);
                tvName.setVisibility(View.VISIBLE);
                ivTab.setVisibility(View.GONE);
                tvName.setText(spuDetailBean.getName());
                // Tabs are matched by id rather than by object identity, so a device type from a
                // newer list still shows as selected if its id equals the current selection.
                boolean indicator = selectedSpu != null && selectedSpu.getId() == spuDetailBean.getId();
                if (indicator) {
                    ivIndicator.setVisibility(View.VISIBLE);
                } else {
                    ivIndicator.setVisibility(View.GONE);
                }
                int color = indicator ? R.color.main_color : R.color.black;
                tvName.setTextColor(getContext().getColor(color));
                llParent.setOnClickListener(v -> onSpuClick(spuDetailBean, v));
            }
        };
        binding.deviceTypeRv.setAdapter(deviceTypeAdapter);
        
        binding.systemTypeRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        systemTypeAdapter = new BaseQuickAdapter<>(R.layout.adapter_system_type, systemTypes) {
            
            // The checkbox is forced to checked, the new system triggers a fresh quote, and a full
            // redraw unchecks the previously selected system.
            private void onSystemClick(AppCompatCheckBox cbSystemType, SpuDetailBean.PropertiesBean.PropertyValuesBean propertyValuesBean, View view) {
                cbSystemType.setChecked(true);
                selectedSystem = propertyValuesBean;
                calculatePrice();
                notifyDataSetChanged();
            }
            
            @Override
            public void convert(BaseViewHolder holder, SpuDetailBean.PropertiesBean.PropertyValuesBean propertyValuesBean) {
                AppCompatCheckBox cbSystemType = holder.getView(R.id.adapter_data_cb);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cbSystemType.getLayoutParams();
                int position = getItemPosition(propertyValuesBean);
                // The first item gets a 24dp leading margin and the others 4dp. The last item gets
                // a 24dp trailing margin, so the row has even padding at both ends.
                int p1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, position == 0 ? 24 : 4, getContext().getResources().getDisplayMetrics());
                params.leftMargin = p1;
                int p2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, position == systemTypeAdapter.getData().size() - 1 ? 24 : 0, getContext().getResources().getDisplayMetrics());
                params.rightMargin = p2;
                cbSystemType.setText(propertyValuesBean.getValueName());
                // The checked state comes only from matching valueId with selectedSystem, and the
                // convert pass overwrites any checkbox state toggled by the click.
                boolean selected = selectedSystem != null && selectedSystem.getValueId() == propertyValuesBean.getValueId();
                cbSystemType.setChecked(selected);
                cbSystemType.setOnClickListener(v -> {
                    onSystemClick(cbSystemType, propertyValuesBean, v);
                });
            }
        };
        binding.systemTypeRv.setAdapter(systemTypeAdapter);
        
        binding.bugDevicePriceRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        
        priceAdapter = new BaseQuickAdapter<>(R.layout.adapter_price_item, priceItems) {
            public final RequestOptions requestOptions = new RequestOptions();
            
            public final StrikethroughSpan strikeSpan = new StrikethroughSpan();
            
            // Tapping a price item does not change any selection. It only requests the quote again
            // and redraws the list.
            private void onPriceClick(View view) {
                calculatePrice();
                notifyDataSetChanged();
            }
            
            @SuppressLint("SetTextI18n")
            @Override
            public void convert(BaseViewHolder holder, PriceResBean.ItemsBean itemsBean) {
                View flParent = holder.getView(R.id.fl_parent);
                int position = this.getItemPosition(itemsBean);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) flParent.getLayoutParams();
                // The margins follow the same pattern as the system row: 24dp before the first
                // item, 8dp between items, and 24dp after the last item.
                int leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, position == 0 ? 24 : 8, getResources().getDisplayMetrics());
                params.leftMargin = leftMargin;
                int rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, position == priceAdapter.getData().size() - 1 ? 24 : 0, getResources().getDisplayMetrics());
                params.rightMargin = rightMargin;
                View bgLlyt = holder.getView(R.id.bg_llyt);
                TextView packageDayTv = holder.getView(R.id.package_day_tv);
                TextView packagePriceTv = holder.getView(R.id.package_price_tv);
                TextView packageEachTv = holder.getView(R.id.package_each_tv);
                
                ImageView ivIcon = holder.getView(R.id.iv_package_icon);
                TextView tvMarketPrice = holder.getView(R.id.tv_market_price);
                TextView tvPriceDesc = holder.getView(R.id.tv_price_desc);
                TextView tvLabel = holder.getView(R.id.tv_label);
                itemsBean.getProperties();
                
                packageDayTv.setText(itemsBean.getSkuName());
                // Prices arrive in cents. For example, a pay price of 12345 is formatted as
                // "￥123.45".
                String price = String.format("￥%.2f", ((double) itemsBean.getPayPrice()) / 100);
                SpannableString decimalStyle = DecimalStyleUtil.setDecimalStyle(price);
                // If the decimal styling returns null, the plain formatted string is shown
                // instead.
                packagePriceTv.setText(decimalStyle != null ? decimalStyle : price);
                int bgResource, packageDayTvTextColor;
                bgResource = R.drawable.ai_shape_ret_blue_r9;
                packageDayTvTextColor = R.color.black;
                bgLlyt.setBackgroundResource(bgResource);
                packageDayTv.setTextColor(getColor(packageDayTvTextColor));
                
                flParent.setOnClickListener(this::onPriceClick);
            }
        };
        // When a quote has no price items, this empty view with the empty-package tip takes the
        // place of the price row.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        emptyTv.setText(getString(R.string.tip_empty_sku));
        priceAdapter.setEmptyView(emptyView);
        binding.bugDevicePriceRv.setAdapter(priceAdapter);
        
        
        binding.deviceListRv.setLayoutManager(new LinearLayoutManager(this));
        phoneAdapter = new BaseQuickAdapter<>(R.layout.item_upgrade_phone_detail, phoneList) {
            @Override
            public void convert(BaseViewHolder holder, PriceResBean.PhoneListBean phoneListBean) {
                View llParent = holder.getView(R.id.ll_parent);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) llParent.getLayoutParams();
                // Only the first phone row gets a 20dp top margin, which separates the list from
                // the content above it.
                int topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getItemPosition(phoneListBean) == 0 ? 20 : 0, getResources().getDisplayMetrics());
                params.topMargin = topMargin;
                holder.setText(R.id.device_name_tv, phoneListBean.getPhoneName());
                long remainTime = phoneListBean.getExpireTime();
                long nowTime = 0;
                String remindTime = Util.getRemainTimeShort(getContext(), remainTime, nowTime);
                holder.setText(R.id.device_time_tv, "剩余 " + remindTime);
                // The per-phone pay price is in cents and is divided by 100.0. For example, 990 is
                // shown as "￥9.90".
                String payPrice = String.format("￥%.2f", phoneListBean.getPayPrice() / 100.0);
                SpannableString priceString = DecimalStyleUtil.setDecimalStyle(payPrice);
                holder.setText(R.id.tv_price, priceString);
                TextView tvStatus = holder.getView(R.id.tv_status);
                // Only the first mark is shown. A missing, empty or blank mark makes the status
                // INVISIBLE rather than GONE, so the row keeps its layout space.
                String[] marks = phoneListBean.getMarks();
                String mark = null;
                if (marks != null && marks.length > 0) {
                    mark = marks[0];
                }
                if (StringUtils.isBlankOrUndefined(mark)) {
                    tvStatus.setVisibility(View.INVISIBLE);
                } else {
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText(mark);
                }
            }
        };
        binding.deviceListRv.setAdapter(phoneAdapter);
        
        binding.confirmBtn.setOnClickListener(this::onConfirmClick);
        // The re-choose link only closes this screen. It is visible only in the several-phones
        // case, where the choices were made on the previous screen.
        binding.rechooseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        binding.tvCloudPhoneUpgradeDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new WholeFunctionDialog.Builder(UpgradeDeviceActivity.this)
                        .setBgResource(R.mipmap.tk2_bg)
                        .setBgColor(getColor(R.color.white))
                        .setIcon(R.mipmap.icon_yjsj)
                        .setTitle(R.string.cloud_phone_upgrade_rule)
                        .setMsg(R.string.cloud_phone_upgrade_rule_detail)
                        .setNoButton(true)
                        .setNoticeText(R.string.cloud_phone_upgrade_rule_notice)
                        .setCancelable(true)
                        .setCancelOutside(true)
                        .show();
            }
        });
    }
    
    /**
     * The list is filtered in place, so the caller's list loses every device type that has fewer
     * than two properties.
     */
    public final void removeUnsupportedSpus(ArrayList<SpuDetailBean> spuList) {
        spuList.removeIf(UpgradeDeviceActivity::isSingleProperty);
    }
    
    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // This list result and the one from spuDetailBeanData below go through the same steps.
        // Both error streams end in showEmptyView with the server message.
        viewModel.spuDetailLiveData.observe(this, this::onSpuListLoaded);
        viewModel.spuDetailErrorLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {
                showEmptyView(errorMsg);
            }
        });
        viewModel.spuDetailBeanData.observe(this, new Observer<ArrayList<SpuDetailBean>>() {
            @Override
            public void onChanged(ArrayList<SpuDetailBean> spuDetailBeans) {
                // spuList is cleared before any check, so an empty or fully filtered result also
                // clears the device tabs before the empty view appears.
                spuList.clear();
                if (spuDetailBeans == null) {
                    showEmptyView(null);
                    return;
                }
                if (spuDetailBeans.isEmpty()) {
                    showEmptyView(null);
                    return;
                }
                // Device types without a system property are removed first. If none remain, the
                // screen shows the empty state instead of the package area.
                removeUnsupportedSpus(spuDetailBeans);
                if (spuDetailBeans.isEmpty()) {
                    showEmptyView(null);
                    return;
                }
                spuList.addAll(spuDetailBeans);
                ArrayList<Long> phoneGradeIds = new ArrayList<>();
                for (SpuDetailBean spuDetailBean : spuDetailBeans) {
                    phoneGradeIds.add(spuDetailBean.getPhoneGradeId());
                    List<SpuDetailBean.SkusBean> skus = spuDetailBean.getSkus();
                    if (skus == null || skus.size() <= 0) {
                        //无库存，不选中
                    } else {
                        // The first device type with at least one SKU becomes the default. A
                        // selection that is already set is kept, because the check only fills a
                        // null field.
                        if (selectedSpu == null) {
                            selectedSpu = spuDetailBean;
                        }
                    }
                }
                // If no device type has any SKU, the first one is still selected so that the
                // system choices and price can load.
                if (selectedSpu == null) {
                    selectedSpu = spuList.get(0);
                }
                // This call chains to calculatePrice, so every list delivery that reaches here
                // also requests a new quote.
                updateSystemTypes(selectedSpu);
                deviceTypeAdapter.notifyDataSetChanged();
                
            }
        });
        viewModel.spuDetailErrorBeanData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errMsg) {
                showEmptyView(errMsg);
            }
        });
        
        // Quotes, created orders and order errors each go to their own handler. The order error
        // handler may start a new order creation.
        viewModel.buyPriceData.observe(this, this::showPrice);
        viewModel.createOrderData.observe(this, this::onOrderCreated);
        viewModel.createOrderErrData.observe(this, this::handleCreateOrderError);
        
    }
    
    @SuppressLint("SetTextI18n")
    private void showPrice(PriceResBean bean) {
        // The phone list is emptied only when price items are present. When the new result is
        // null, the previous priceRes is kept and shown again.
        if (bean != null) {
            // A null result does not clear the last quote. The totals and lists are redrawn from
            // the earlier priceRes.
            priceRes = bean;
        }
        if (priceRes != null) {
            // The total is the quote's overall pay price in cents. For example, 29900 is shown as
            // "￥299.00".
            String priceText = String.format("￥%.2f", ((double) priceRes.getPrice().getPayPrice()) / 100);
            SpannableString decimalStyle = DecimalStyleUtil.setDecimalStyle(priceText);
            binding.totalPriceTv.setText(decimalStyle);
            
            List<PriceResBean.ItemsBean> items = priceRes.getItems();
            // An empty item list shows an error toast and returns early. The phone list, price
            // items, upgradeIds and confirm button keep their previous state.
            if (items.isEmpty()) {
                ToastUtils.showToast("数据错误");
                return;
            }
            
            phoneList.clear();
            // The phones shown come from the first price item's user phone list only.
            phoneList.addAll(items.get(0).getUserPhoneList());
            
            priceItems.clear();
            priceItems.addAll(items);
            phoneAdapter.notifyDataSetChanged();
            priceAdapter.notifyDataSetChanged();
            
            // Only phones marked with isUpgrade equal to 1 count. For example, three quoted phones
            // with flags 1, 0 and 1 give two ids, enable the confirm button, and show "2" followed
            // by the unit string.
            upgradeIds.clear();
            for (PriceResBean.PhoneListBean phoneListBean : phoneList) {
                if (phoneListBean.getIsUpgrade() == 1) {
                    upgradeIds.add(phoneListBean.getId());
                }
            }
            binding.confirmBtn.setEnabled(!upgradeIds.isEmpty());
            binding.confirmBtn.setClickable(!upgradeIds.isEmpty());
            // The button's background changes along with its enabled state, so a grey button means
            // there are no upgradeable phones.
            binding.confirmBtn.setBackgroundResource(upgradeIds.isEmpty() ? R.drawable.shape_bg_fff0f0f0_r16 : R.drawable.shape_bg_theme_r16);
            binding.buyTotalCountTv.setText(upgradeIds.size() + getString(R.string.buy_device_tai));
        }
    }
    
    @SuppressLint("NotifyDataSetChanged")
    public final void updateSystemTypes(SpuDetailBean spuDetailBean) {
        systemTypes.clear();
        // The system choices are the values of the second property, at index 1. A null or
        // single-property list leaves no choices and hides the system row.
        List<SpuDetailBean.PropertiesBean> properties = spuDetailBean.getProperties();
        if (properties != null && properties.size() > 1) {
            SpuDetailBean.PropertiesBean propertiesBean = properties.get(1);
            List<SpuDetailBean.PropertiesBean.PropertyValuesBean> propertyValues = propertiesBean.getPropertyValues();
            systemTypes.addAll(propertyValues);
        }
        // Changing the device type always resets the system to the first value, or to null when
        // there are none. With null, calculatePrice sends no properties.
        selectedSystem = systemTypes.isEmpty() ? null : systemTypes.get(0);
        binding.llSystemType.setVisibility(systemTypes.isEmpty() ? View.GONE : View.VISIBLE);
        systemTypeAdapter.notifyDataSetChanged();
        calculatePrice();
    }
    
    /**
     * Handle order creation errors
     */
    public final void handleCreateOrderError(BaseResponse error) {
        // Any open one-button dialog is closed first, so only one error dialog is showing at a
        // time.
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        
        // The confirm button is re-enabled so the user can try again after the error.
        binding.confirmBtn.setEnabled(true);
        String tip = getString(R.string.tip);
        String ok = getString(R.string.confirm);
        String message = error.getMsg();
        Runnable confirmRunnable = null;
        
        // Each error code chooses the title, button text, message and what happens after
        // confirming. Codes 112034 and 100000 close the screen, 1011009008 closes it and posts a
        // refresh event, and the default case shows the server message with no follow-up action.
        switch (error.getCode()) {
            case 112034 -> {
                tip = getString(R.string.buy_order_timeout);
                ok = getString(R.string.ok);
                message = getString(R.string.buy_order_timeout_tip);
                confirmRunnable = this::finish;
            }
            case 100000 -> {
                tip = getString(R.string.buy_order_create_err);
                // For this code the button text is empty and the message is the server message,
                // under the creation-error title.
                ok = "";
                message = error.getMsg();
                confirmRunnable = this::finish;
            }
            case 1011009008 -> {
                ok = getString(R.string.ok);
                confirmRunnable = this::finishWithRefresh;
            }
            case 1008006005 -> {
                // This code opens a two-button stock-shortage dialog instead. Confirming sends the
                // same order again with the flag set to false, where the normal confirm path
                // passes true.
                new WholeFunctionDialog.Builder(this)
                        .setTitle(R.string.agreement_dialog_title)
                        .setMsg("当前类型设备库存不足，购买后我们将尽快为您分配。\n是否确认继续购买？\n" + error.getMsg())
                        .setBgColorResource(R.color.white)
                        .setBgResource(R.mipmap.tk1_bg)
                        .setIcon(R.mipmap.icon_wxts)
                        .setLeftText("稍后再说")
                        .setRightText("确认购买")
                        .setLeftRunnable(new Runnable() {
                            @Override
                            public void run() {   }
                        })
                        .setRightRunnable(new Runnable() {
                            @Override
                            public void run() {
                                viewModel.upgradeOrderCreate(2, selectedSpu.getId(), 1, upgradeIds, "", null, false, buildPropertyRequests());
                            }
                        })
                        .show();
                // The return skips the one-button dialog at the end, so only the two-button dialog
                // is shown.
                return;
            }
            default -> {
                ok = getString(R.string.ok);
            }
        }
        dialog = OneButtonAlertDialog.showDialog(this, tip, message, true, ok, confirmRunnable);
    }
    
    /**
     * The package area is hidden and the no-package frame is shown. A blank or null tip keeps the
     * message the layout already has.
     */
    public final void showEmptyView(String tip) {
        binding.llParent.setBackgroundColor(getColor(R.color.color_FFF0F0F0));
        binding.llPackage.setVisibility(View.GONE);
        binding.flNoPackage.setVisibility(View.VISIBLE);
        if (!StringUtils.isBlankOrUndefined(tip)) {
            binding.tvEmptyMessage.setText(tip);
        }
    }
    
    /**
     * Build the property list for order creation from the first price item
     */
    public final ArrayList<PropertyRequestBean> buildPropertyRequests() {
        // The order's property comes from the first property of the first price item, not from
        // selectedSystem. This requires the price list to be non-empty, and the property id is
        // fixed at 2.
        PriceResBean.PropertiesBean defaultProperty = ((PriceResBean.ItemsBean) priceAdapter.getData().get(0)).getProperties().get(0);
        ArrayList<PropertyRequestBean> propertiesList = new ArrayList<>(1);
        PropertyRequestBean pr = new PropertyRequestBean();
        pr.setPropertyId(2);
        pr.setPropertyName(defaultProperty.getPropertyName());
        pr.setValueId(defaultProperty.getValueId());
        pr.setValueName(defaultProperty.getValueName());
        propertiesList.add(pr);
        return propertiesList;
    }
    
    public final void calculatePrice() {
        // Because initData closes the screen when the id list is empty, the else branch only runs
        // if userPhoneIds is emptied later.
        int count = userPhoneIds.size();
        ArrayList<PropertyRequestBean> properties = null;
        if (count > 0) {
            // With no system selected, properties stays null and the quote is requested without a
            // system property.
            if (selectedSystem != null) {
                properties = new ArrayList<>(1);
                PropertyRequestBean resource = new PropertyRequestBean();
                resource.setPropertyId(2);
                resource.setPropertyName("操作系统");
                resource.setValueId(selectedSystem.getValueId());
                resource.setValueName(selectedSystem.getValueName());
                properties.add(resource);
            }
            viewModel.getBuyPriceToUpgrade(2, selectedSpu.getId(), 1, userPhoneIds, properties);
        } else {
            // With no phones, the quote is dropped and the totals are reset to a count of 0 and
            // "￥0.00" without a request.
            priceRes = null;
            binding.buyTotalCountTv.setText(count + getString(R.string.buy_device_tai));
            binding.totalPriceTv.setText(DecimalStyleUtil.setDecimalStyle("￥0.00"));
        }
    }
    
    private void onBackClick(View view) {
        finish();
    }
    
    /**回到主页*/
    private void backToMain() {
        // A refresh event is posted before going to the main screen, so listeners can reload the
        // phone list. This screen then closes.
        EventBus.getDefault().post(new EventMessage<>(Constant.EVENT_REFRESH_INSTANCE, ""));
        MainApplication.getMainApplication().toMainActivity();
        finish();
    }
    
    /**
     * payOrderId 为 0 说明是 0 元订单，直接提示完成；否则跳转支付
     */
    private void onOrderCreated(OrderBean data) {
        // A payOrderId of 0 means nothing needs to be paid. The completion dialog's only action
        // returns to the main screen.
        if (data.getPayOrderId() == 0) {//0元订单
            UpgradeDeviceActivity self = this;
            dialog = OneButtonAlertDialog.showDialog(UpgradeDeviceActivity.this,
                    getString(R.string.pay_order_finish), getString(R.string.pay_back_to_main_tip),
                    false, getString(R.string.pay_back_to_main), self::backToMain);
        } else {
            goToPayment(data.getTradeOrderId(), data.getPayOrderId());
        }
    }
    
    public final void goToPayment(long tradeOrderId, long payOrderId) {
        // Both a selected device type and a quote are needed to fill the payment extras. A
        // non-positive trade order id is rejected separately with its own tip.
        if (selectedSpu == null || priceRes == null) {
            ToastUtils.showToast(getString(R.string.pay_renew_choose_tip));
            return;
        }
        if (tradeOrderId <= 0) {
            ToastUtils.showToast(getString(R.string.pay_renew_choose_tip2));
            return;
        }
        
        Intent intent = new Intent(this, PaymentActivity.class);
        // The payment screen receives the order ids, a business type of "RENEWAL", a goods count
        // fixed at 1, and the upgradeable phone ids with their count. This screen then closes, so
        // back does not return to it.
        intent.putExtra("orderBizType", "RENEWAL");
        intent.putExtra("goodsId", selectedSpu.getId());
        intent.putExtra("goodsSkuName", selectedSpu.getName());
        intent.putExtra("goodsCount", 1);
        intent.putExtra("tradeOrderId", tradeOrderId);
        intent.putExtra("payOrderId", payOrderId);
        intent.putExtra("instanceNos", upgradeIds);
        intent.putExtra("totalCount", upgradeIds.size());
        startActivity(intent);
        finish();
    }
    
    @SuppressLint("NewApi")
    private void onConfirmClick(View view) {
        // Until the user ticks "do not remind", every confirm shows the warning dialog, and only
        // its right button creates the order.
        if (!warningNoMore) {
            new WholeFunctionDialog.Builder(this)
                    .setBgResource(R.mipmap.tk1_bg)
                    .setBgColor(getColor(R.color.white))
                    .setIcon(R.mipmap.icon_wxts)
                    .setTitle(R.string.agreement_dialog_title)
                    .setMsg(R.string.cloud_phone_upgrade_warning)
                    .setLeftText(R.string.think_twice)
                    .setRightText(R.string.upgrade_confirmed)
                    .setRightRunnable(new Runnable() {
                        @Override
                        public void run() {
                            viewModel.upgradeOrderCreate(2, selectedSpu.getId(), 1, upgradeIds, "", null, true, buildPropertyRequests());
                        }
                    })
                    .setHasCheck(true)
                    .setCheckTip(R.string.not_remind)
                    .setCheckRunnable(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                            // The choice is saved as soon as the box changes, even if the user
                            // then dismisses the dialog with the left button.
                            warningNoMore = checked;
                            PrefsHelper.getInstance(UpgradeDeviceActivity.this).saveBoolean("warningNoMore", warningNoMore);
                        }
                    })
                    .show();
        } else {
            viewModel.upgradeOrderCreate(2, selectedSpu.getId(), 1, upgradeIds, "", null, true, buildPropertyRequests());
        }
    }
    
    /**
     * Takes a raw ArrayList and casts its elements to SpuDetailBean while looping. Otherwise it
     * follows the same steps as the spuDetailBeanData observer: clear, filter, select a default,
     * and load the system choices.
     */
    private void onSpuListLoaded(ArrayList spuDetailBeans) {
        spuList.clear();
        if (spuDetailBeans == null) {
            showEmptyView(null);
            return;
        }
        if (spuDetailBeans.isEmpty()) {
            showEmptyView(null);
            return;
        }
        removeUnsupportedSpus(spuDetailBeans);
        if (spuDetailBeans.isEmpty()) {
            showEmptyView(null);
            return;
        }
        spuList.addAll(spuDetailBeans);
        ArrayList<Long> phoneGradeIds = new ArrayList<>();
        for (SpuDetailBean spuDetailBean : (ArrayList<SpuDetailBean>) spuDetailBeans) {
            phoneGradeIds.add(spuDetailBean.getPhoneGradeId());
            List<SpuDetailBean.SkusBean> skus = spuDetailBean.getSkus();
            if (skus == null || skus.size() <= 0) {
                //无库存，不选中
            } else {
                if (selectedSpu == null) {
                    selectedSpu = spuDetailBean;
                }
            }
        }
        if (selectedSpu == null) {
            //此时无库存
            selectedSpu = spuList.get(0);
        }
        updateSystemTypes(selectedSpu);
        deviceTypeAdapter.notifyDataSetChanged();
    }
    
    private void finishWithRefresh() {
        // Posts an event with code 0 and the text "refresh" before closing, so any listener for
        // that code can reload.
        EventBus.getDefault().post(new EventMessage<>(0, "refresh"));
        finish();
    }
}
