/*
 * Drives the device-purchase screen: it loads a product (SPU) list through the host's view model
 * and shows it in three linked RecyclerViews, namely package types, system values and priced SKUs.
 * initData builds the adapters and sends the list request, and initViewObservable routes the
 * replies to setSpuList, host.setLatPrice and the coupon badge. setSpuList picks a default SPU and
 * then either follows the package coupon or calls selectSpu, which ends in refreshSpuSelection
 * rebuilding the system and SKU lists. The backing lists are shared with the adapters, so they are
 * cleared and refilled in place, never replaced. initData must run before any list reply arrives,
 * because refreshSpuSelection notifies systemTypeAdapter and priceAdapter.
 */
package app.buy.device;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.client.bean.CouponDetailBean;
import com.smart.oem.client.bean.SpuDetailBean;
import com.smart.oem.client.order.buy.BuyDeviceActivity;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import base.ActivityPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import util.ToastUtils;

import app.price.DecimalStyleUtil;

public class BuyDevicePresenter extends ActivityPresenter<BuyDeviceActivity> {
    /**
     * Each of the three adapters is created in initData and stays null until then.
     */
    public BaseQuickAdapter<SpuDetailBean, BaseViewHolder> deviceTypeAdapter = null;
    public BaseQuickAdapter<SpuDetailBean.PropertiesBean.PropertyValuesBean, BaseViewHolder> systemTypeAdapter = null;
    public BaseQuickAdapter<SpuDetailBean.SkusBean, BaseViewHolder> priceAdapter = null;
    /**
     * The currently selected SPU, compared by id when rows are bound, so another instance with the
     * same id still shows as selected.
     */
    public SpuDetailBean chooseSpu = null;
    public RequestOptions glideOptions = new RequestOptions();
    /**
     * Backing list of deviceTypeAdapter, so setSpuList refills it in place rather than assigning a
     * new list.
     */
    public ArrayList<SpuDetailBean> spuList = new ArrayList<>();
    /**
     * Backing list of systemTypeAdapter, holding the values of property index 1 of the chosen SPU.
     */
    public ArrayList<SpuDetailBean.PropertiesBean.PropertyValuesBean> sysPropertyValues = new ArrayList<>();
    /**
     * The selected system value, matched against rows by valueId rather than by reference.
     */
    public SpuDetailBean.PropertiesBean.PropertyValuesBean sysProperty = null;
    /**
     * SKU maps keyed by SPU id, built once by initSpuDetailMap and reused when the user returns to
     * an SPU.
     */
    public HashMap<Long, HashMap<String, SpuDetailBean.SkusBean>> skuMapCache = new HashMap<>();
    /**
     * The map of the current SPU, handed to calculatePrice2 both on SPU changes and on
     * system-value clicks.
     */
    public HashMap<String, SpuDetailBean.SkusBean> skuMap = new HashMap<>();
    /**
     * Backing list of priceAdapter, filled by calculatePrice2 with the SKUs that match the package
     * property and sysProperty.
     */
    public ArrayList<SpuDetailBean.SkusBean> skuList = new ArrayList<>();

    public BuyDevicePresenter(BuyDeviceActivity host) {
        super(host);
        // The grey placeholder is shown while an SKU icon is loaded by Glide in priceAdapter.
        glideOptions = glideOptions.placeholder(R.drawable.ai_shape_bg_ret_grey_r10);
    }

    public SpuDetailBean getChooseSpu() {
        return chooseSpu;
    }

    public SpuDetailBean.PropertiesBean.PropertyValuesBean getSysPropertiesBean() {
        return sysProperty;
    }

    /**
     * Creates the three adapters over the shared lists and only then requests the SPU list, so the
     * reply always finds the adapters ready.
     */
    public void initData() {
        //------------------------- 套餐选择 -------------------------------
        host.binding.deviceTypeRv.setLayoutManager(new LinearLayoutManager(host, RecyclerView.HORIZONTAL, false));
        deviceTypeAdapter = new BaseQuickAdapter<SpuDetailBean, BaseViewHolder>(R.layout.adapter_device_type, spuList) {

            @Override
            protected void convert(BaseViewHolder helper, SpuDetailBean spu) {
                View llParent = helper.getView(R.id.ll_parent);
                ImageView ivTab = helper.getView(R.id.iv_tab);
                TextView tvName = helper.getView(R.id.tv_name);
                tvName.setText(spu.getName());
                ImageView ivIndicator = helper.getView(R.id.iv_indicator);
                ivTab.setVisibility(View.GONE);
                // Only the row whose id equals chooseSpu's id gets the indicator and main color,
                // and all other rows are reset to black.
                boolean isSelected = getChooseSpu() != null && getChooseSpu().getId() == spu.getId();
                if (isSelected) {
                    ivIndicator.setVisibility(View.VISIBLE);
                } else {
                    ivIndicator.setVisibility(View.GONE);
                }
                tvName.setTextColor(getContext().getColor(isSelected ? R.color.main_color : R.color.black));
                // chooseSpu is set before notifyDataSetChanged so the rebind highlights the new
                // row, then selectSpu rebuilds the system and price lists for it.
                llParent.setOnClickListener(v -> {
                    chooseSpu = spu;
                    notifyDataSetChanged();
                    selectSpu(chooseSpu);
                    showSpuTip(chooseSpu);
                });
            }
        };
        host.binding.deviceTypeRv.setAdapter(deviceTypeAdapter);
        //------------------------- 系统选择 -------------------------------
        host.binding.systemTypeRv.setLayoutManager(new GridLayoutManager(host, 3));
        systemTypeAdapter = new BaseQuickAdapter<SpuDetailBean.PropertiesBean.PropertyValuesBean, BaseViewHolder>(R.layout.adapter_system_type, sysPropertyValues) {

            @Override
            protected void convert(BaseViewHolder helper, SpuDetailBean.PropertiesBean.PropertyValuesBean item) {
                AppCompatCheckBox checkBox = helper.getView(R.id.adapter_data_cb);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) checkBox.getLayoutParams();
                // The grid has 3 columns, so positions 3 and up sit on the second row or lower and
                // get an 8dp gap above them; for example, position 4 is on row two and gets 8dp,
                // while position 2 gets 0.
                if (getItemPosition(item) > 2) {
                    layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getContext().getResources().getDisplayMetrics());
                } else {
                    layoutParams.topMargin = 0;
                }
                checkBox.setText(item.getValueName());
                if (getSysPropertiesBean() != null && getSysPropertiesBean().getValueId() == item.getValueId()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                checkBox.setOnClickListener(view -> {
                    // A click on an already checked box would toggle it off, so it is forced back
                    // to checked, and the rebind then sets every box from sysProperty.
                    checkBox.setChecked(true);
                    sysProperty = item;
                    systemTypeAdapter.notifyDataSetChanged();
                    // skuList is emptied first because calculatePrice2 refills the same list,
                    // using package property 0 and the newly chosen system value.
                    skuList.clear();
                    host.viewModel.calculatePrice2(skuMap, chooseSpu.getProperties().get(0), getSysPropertiesBean(), skuList);
                    // The first matching SKU becomes the chosen price, and with no match the
                    // choice is cleared.
                    if (skuList.size() > 0) {
                        host.setChoosePrice(skuList.get(0));
                    } else {
                        host.setChoosePrice(null);
                    }

                    /* 重新计算优惠券 */
                    host.getCouponInfo();
                    // Redraws the price cards so the selection outline follows the new chosen SKU.
                    priceAdapter.notifyDataSetChanged();
                });
            }
        };
        host.binding.systemTypeRv.setAdapter(systemTypeAdapter);
        //------------------------- 套餐选择 -------------------------------
        host.binding.bugDevicePriceRv.setLayoutManager(new LinearLayoutManager(host, RecyclerView.HORIZONTAL, false));
        priceAdapter = new BaseQuickAdapter<SpuDetailBean.SkusBean, BaseViewHolder>(R.layout.adapter_price_item, skuList) {
            public final StrikethroughSpan strikethroughSpan = new StrikethroughSpan();

            @Override
            protected void convert(BaseViewHolder helper, SpuDetailBean.SkusBean item) {
                View itemLayout = helper.getView(R.id.fl_parent);
                int position = getItemPosition(item);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
                // The first card gets 24dp on the left and the others 12dp, and only the last gets
                // 24dp on the right; with three cards the margins are 24/0, 12/0 and 12/24, and a
                // single card gets 24/24.
                layoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, position == 0 ? 24 : 12, host.getResources().getDisplayMetrics());
                layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, position == priceAdapter.getData().size() - 1 ? 24 : 0, host.getResources().getDisplayMetrics());

                View bgLayout = helper.getView(R.id.bg_llyt);
                TextView packageDay = helper.getView(R.id.package_day_tv);
                TextView packagePrice = helper.getView(R.id.package_price_tv);
                TextView packageEach = helper.getView(R.id.package_each_tv);
                ImageView packageIcon = helper.getView(R.id.iv_package_icon);
                packageEach.getPaint().setFlags(packageEach.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                TextView tvMarketPrice = helper.getView(R.id.tv_market_price);
                TextView tvPriceDesc = helper.getView(R.id.tv_price_desc);
                TextView tvLabel = helper.getView(R.id.tv_label);

                List<SpuDetailBean.SkusBean.PropertiesBean> properties = item.getProperties();
                // The day label is the value name of the SKU's first property, or blank when the
                // SKU has no properties.
                packageDay.setText((properties != null && properties.size() > 0) ? properties.get(0).getValueName() : "");
                // Prices are held in cents, so 1999 becomes "￥19.99".
                String priceStr = String.format("￥%.2f", item.getPrice() / 100d);
                SpannableString styledText = DecimalStyleUtil.setDecimalStyle(priceStr);
                // Falls back to the plain string when DecimalStyleUtil returns no styled text.
                packagePrice.setText(styledText != null ? styledText : priceStr);
                if (TextUtils.isEmpty(item.getPicUrl())) {
                    packageIcon.setVisibility(View.GONE);
                } else {
                    packageIcon.setVisibility(View.VISIBLE);
                    Glide.with(host).load(item.getPicUrl()).apply(glideOptions).into(packageIcon);
                }
                packageEach.setText(item.getPriceDesc());

                // A card counts as selected when its id equals the host's chosen SKU.
                if (host.getChoosePrice() != null && item.getId() == host.getChoosePrice().getId()) {
                    // 设备包选中时的背景
                    bgLayout.setBackgroundResource((host.getChooseCoupon() == null && host.getBestCoupon() == null) ? R.drawable.shape_bg_white_b_maincolor_r12 : R.drawable.shape_bg_fff9f9f9_b_maincolor_r12);
                    packageDay.setTextColor(host.getColor(R.color.black));
                } else {
                    // 设备包未选中时的背景
                    bgLayout.setBackgroundResource((host.getChooseCoupon() == null && host.getBestCoupon() == null) ? R.drawable.shape_bg_white_r12 : R.drawable.shape_bg_fff9f9f9_r12);
                    packageDay.setTextColor(host.getColor(R.color.color_383838));
                }

                // 市场价格，优惠后价格
                if (item.getMarketPrice() > item.getPrice()) {
                    tvMarketPrice.setVisibility(View.VISIBLE);
                    float marketPrice = item.getMarketPrice() / 100f;
                    String price = String.format(Locale.getDefault(), "¥%.2f", marketPrice);
                    SpannableString spannableString = new SpannableString(price);
                    spannableString.setSpan(strikethroughSpan, 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvMarketPrice.setText(spannableString);
                } else {
                    tvMarketPrice.setVisibility(View.GONE);
                }
                // 标签
                if (StringUtils.isBlankOrUndefined(item.getBadge())) {
                    tvLabel.setVisibility(View.GONE);
                } else {
                    tvLabel.setVisibility(View.VISIBLE);
                    tvLabel.setText(item.getBadge());
                }
                // 描述
                tvPriceDesc.setText(item.getPriceDesc());

                // Picking a card stores the SKU, resets the total, refetches coupons for it and
                // redraws so the outline moves.
                itemLayout.setOnClickListener(v -> {
                    host.setChoosePrice(item);
                    host.resetTotal();
                    host.getCouponInfo();
                    notifyDataSetChanged();
                });
            }
        };
        //settings the empty view
        View emptyView = LayoutInflater.from(host).inflate(R.layout.layout_empty_view, null);
        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        emptyTv.setText(host.getString(R.string.tip_empty_sku));
        priceAdapter.setEmptyView(emptyView);
        host.binding.bugDevicePriceRv.setAdapter(priceAdapter);


        // The request carries only bizType 0, and its reply comes back through
        // spuDetailBeanBeanData.
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("bizType", 0);
        host.viewModel.getProductSpuList(map);
    }

    /**
     * Binds the view model's LiveData to this presenter and the host, scoped to the host's
     * lifecycle.
     */
    public void initViewObservable() {
        host.viewModel.spuDetailBeanBeanData.observe(host, this::setSpuList);
        host.viewModel.buyPriceData.observe(host, host::setLatPrice);

        host.viewModel.couponMatchResult.observe(host, new Observer<List<CouponDetailBean>>() {
            @Override
            public void onChanged(List<CouponDetailBean> couponDetailBeans) {
                // The host gets its own copy of the list, or an empty list when the result is
                // null.
                host.setCouponDetailBeans(couponDetailBeans != null ? new ArrayList<>(couponDetailBeans) : new ArrayList<>());
                // With no coupons, the chosen coupon is cleared and the count badge turns grey.
                if (couponDetailBeans == null || couponDetailBeans.isEmpty()) {
                    host.setChooseCoupon(null);
                    host.binding.tvCouponCount.setBackgroundResource(R.drawable.shape_bg_ffe0e0e0_r4);
                    host.binding.tvCouponCount.setText("无可用");
                    host.binding.tvCouponCount.setTextColor(host.getColor(R.color.black));
                    host.setPackageHasCoupon(false);
                } else {
                    host.binding.tvCouponCount.setBackgroundResource(R.drawable.shape_bg_ffeb9af5_ffff0392_r4);
                    host.binding.tvCouponCount.setText(String.format(Locale.getDefault(), "%d张可用", couponDetailBeans.size()));
                    host.binding.tvCouponCount.setTextColor(host.getColor(R.color.white));
                    // With coupons, the badge shows the count and the first coupon becomes the
                    // best one.
                    applyBestCoupon(couponDetailBeans);
                    host.setPackageHasCoupon(true);
                }
                // Both branches end by redrawing the SKU cards and recalculating the price, since
                // coupon state changes the card backgrounds and the total.
                host.updateSkuUI();
                host.calculatePrice();
            }
        });

    }


    /**
     * Takes the first list entry as the best coupon, so the list must not be empty and its order
     * is whatever the view model delivered. The best coupon is only made the chosen one while
     * auto-select is on.
     */
    public final void applyBestCoupon(List<CouponDetailBean> couponDetailBeans) {
        // set the first coupon as the best coupon
        CouponDetailBean bestCoupon = couponDetailBeans.get(0);
        host.setBestCoupon(bestCoupon);
        // Auto-select coupon only if enabled
        if (host.isAutoSelectCoupon()) {
            // choose the best coupon
            host.setChooseCoupon(bestCoupon);
        }
    }


    /**
     * Passes 0 for both preferred ids, so refreshSpuSelection picks the first system value and the
     * first SKU unless an item carries id 0.
     */
    public final void selectSpu(SpuDetailBean spu) {
        selectSpuWithSku(spu, 0, 0);
    }

    /**
     * A null SPU is ignored; otherwise the previous SKU choice is cleared before the lists are
     * rebuilt, so a stale SKU from the old SPU is not kept.
     */
    public final void selectSpuWithSku(SpuDetailBean spuDetailBean, long specValueId, long specSkuId) {
        if (spuDetailBean == null) {
            return;
        }
        host.setChoosePrice(null);
        host.binding.bugDeviceTipTv.setText(spuDetailBean.getIntroduction());
        skuList.clear();

        refreshSpuSelection(spuDetailBean, specValueId, specSkuId);
    }

    public void updateSpuItemUI() {
        if (priceAdapter != null) {
            priceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds sysPropertyValues and skuList for one SPU, preferring the given system value id and
     * SKU id. It then requests coupons and refreshes both lists on every path, including a null
     * SPU.
     */
    public final void refreshSpuSelection(SpuDetailBean spuDetailBean, long spuSpecValueId, long spuSkuId) {
        if (spuDetailBean != null) {
            skuList.clear();
            sysPropertyValues.clear();
            sysProperty = null;
            List<SpuDetailBean.PropertiesBean> properties = spuDetailBean.getProperties();
            // System values exist only when the SPU has at least two properties: index 1 holds
            // them and index 0 is the property used for pricing.
            if (properties != null && properties.size() > 1) {
                SpuDetailBean.PropertiesBean propertiesBean = properties.get(1);
                List<SpuDetailBean.PropertiesBean.PropertyValuesBean> propertyValues = propertiesBean.getPropertyValues();
                sysPropertyValues.addAll(propertyValues);
            }

            if (sysProperty == null && sysPropertyValues.size() > 0) {

                // The first system value whose id equals spuSpecValueId is selected.
                for (SpuDetailBean.PropertiesBean.PropertyValuesBean bean : sysPropertyValues) {
                    if (spuSpecValueId == bean.getValueId()) {
                        sysProperty = bean;
                        break;
                    }
                }
                // 首选优惠券限定的规格Id，若不存在，则选择第一个规格
                if (sysProperty == null) {
                    sysProperty = sysPropertyValues.get(0);

                }

            }

            // The SKU map is built on first use of an SPU id and then served from the cache.
            HashMap<String, SpuDetailBean.SkusBean> skuMapBean = skuMapCache.get(spuDetailBean.getId());
            if (skuMapBean == null) {
                skuMapBean = new HashMap<>();
                host.viewModel.initSpuDetailMap(spuDetailBean, skuMapBean);
                skuMapCache.put(spuDetailBean.getId(), skuMapBean);
            }
            skuMap = skuMapBean;
            if (properties != null && properties.size() > 0) {
                host.viewModel.calculatePrice2(skuMap, properties.get(0), this.sysProperty, skuList);
            }
            if (skuList.size() > 0) {

                SpuDetailBean.SkusBean skusBean = null;
                // The SKU with id spuSkuId is preferred, otherwise the first one; the total is
                // reset only when some SKU was chosen.
                for (SpuDetailBean.SkusBean skuBean : skuList) {
                    if (skuBean.getId() == spuSkuId) {
                        skusBean = skuBean;
                        break;
                    }
                }
                if (skusBean != null) {
                    host.setChoosePrice(skusBean);
                } else host.setChoosePrice(skuList.get(0));

                host.resetTotal();
            }
        } else {
            host.setChoosePrice(null);
            sysProperty = null;
        }
        // Coupons are refetched in every path, even when no SKU was found.
        host.getCouponInfo();
        systemTypeAdapter.notifyDataSetChanged();
        // The system section is hidden when the SPU offers no system values.
        if (sysPropertyValues == null || sysPropertyValues.size() == 0) {
            host.binding.llSystemType.setVisibility(View.GONE);
        } else {
            host.binding.llSystemType.setVisibility(View.VISIBLE);
        }
        priceAdapter.notifyDataSetChanged();
    }


    /**
     * 根据优惠券，选中指定Spu
     */

    public void selectSpuSkuByCoupon() {

        // Needs a loaded list and is only called once the package coupon is present.
        if (spuList == null || spuList.isEmpty()) return;
        // Scope 1 accepts any product, 2 lists SPU ids and 3 lists SKU ids; any other scope skips
        // the switch but still applies the coupon below.
        int productScope = host.getCouponFromPackage().getProductScope();

        switch (productScope) {
            case 2: {
                // The first SPU in spuList order whose id appears among the scope values is
                // selected, with its default system value and SKU.
                long[] scopeValues = host.getCouponFromPackage().getProductScopeValues();
                if (scopeValues == null || scopeValues.length == 0) return;

                for (SpuDetailBean spuDetailBean : spuList) {
                    for (long value : scopeValues) {
                        if (spuDetailBean.getId() == value) {
                            chooseSpu = spuDetailBean;
                            deviceTypeAdapter.notifyDataSetChanged();
                            selectSpu(chooseSpu);
                            showSpuTip(chooseSpu);
                            return;
                        }
                    }
                }
                // No SPU matched, so a toast is shown and the current SPU, or the first one if
                // none, is selected instead.
                ToastUtils.showToast("优惠券不适用");
                if (chooseSpu == null) {
                    chooseSpu = spuList.get(0);
                }
                deviceTypeAdapter.notifyDataSetChanged();
                selectSpu(chooseSpu);
                showSpuTip(chooseSpu);
            }
            break;
            // Scope 3 holds SKU ids. The matching SKU's property at index 1 gives the system value
            // to preselect. Without it, the first system value is used.
            case 3: {
                long[] scopeValues = host.getCouponFromPackage().getProductScopeValues();
                if (scopeValues == null || scopeValues.length == 0) return;

                boolean isSkuContain = false;
                loop:
                for (SpuDetailBean spuDetailBean : spuList) {
                    // SPUs without SKUs are skipped, and the labeled break stops at the first SKU
                    // whose id is in the scope values.
                    if (spuDetailBean.getSkus() == null) continue;
                    for (SpuDetailBean.SkusBean skusBean : spuDetailBean.getSkus()) {
                        for (long value : scopeValues) {
                            if (value == skusBean.getId()) {
                                // When the SKU has fewer than two properties, 0 is passed as the
                                // system value id.
                                SpuDetailBean.SkusBean.PropertiesBean propertiesBeans = (skusBean.getProperties() != null && skusBean.getProperties().size() > 1) ? skusBean.getProperties().get(1) : null;
                                chooseSpu = spuDetailBean;
                                isSkuContain = true;
                                deviceTypeAdapter.notifyDataSetChanged();
                                selectSpuWithSku(chooseSpu, propertiesBeans != null ? propertiesBeans.getValueId() : 0, skusBean.getId());
                                showSpuTip(chooseSpu);
                                break loop;


                            }
                        }
                    }
                }
                if (!isSkuContain) {
                    // No SKU matched, so a toast is shown and selection falls back as for scope 2.
                    ToastUtils.showToast("优惠券不适用");
                    if (chooseSpu == null) {
                        chooseSpu = spuList.get(0);
                    }
                    deviceTypeAdapter.notifyDataSetChanged();
                    selectSpu(chooseSpu);
                    showSpuTip(chooseSpu);

                }
            }
            break;
            // Any SPU is valid, so the current one, or the first one, is reselected.
            case 1: {
                // productScope == 1 任意产品都可以使用，不做处理
                if (chooseSpu == null) {
                    chooseSpu = spuList.get(0);
                }
                deviceTypeAdapter.notifyDataSetChanged();
                selectSpu(chooseSpu);
                showSpuTip(chooseSpu);
            }
        }
        // Picking the SKU clears the chosen coupon, so the package coupon is chosen again after it.
        host.setChooseCoupon(host.getCouponFromPackage());
        // Turning auto-select off keeps later coupon results from replacing the package coupon in
        // applyBestCoupon.
        host.setAutoSelectCoupon(false);


    }


    /**
     * A null reply shows a toast and leaves spuList empty, and an empty reply swaps in the empty
     * layout.
     */
    public void setSpuList(ArrayList<SpuDetailBean> spuDetailBeans) {
        spuList.clear();
        if (spuDetailBeans == null) {
            ToastUtils.showToast("获取套餐数据异常");
            return;
        }

        if (spuDetailBeans.size() == 0) {
            host.binding.llSpu.setVisibility(View.GONE);
            host.binding.llSpuEmpty.setVisibility(View.VISIBLE);
            return;
        } else {
            host.binding.llSpu.setVisibility(View.VISIBLE);
            host.binding.llSpuEmpty.setVisibility(View.GONE);
        }
        spuList.addAll(spuDetailBeans);
        //设置默认选择的spu
        for (SpuDetailBean spuDetailBean : spuDetailBeans) {
            List<SpuDetailBean.SkusBean> skus = spuDetailBean.getSkus();
            if (skus != null && skus.size() > 0) {
                //默认为第一个有sku的，如果没有选第一个
                chooseSpu = spuDetailBean;
                break;
            }
        }
        if (chooseSpu == null) {
            chooseSpu = spuList.get(0);
        }
        // A package coupon drives the selection through selectSpuSkuByCoupon; otherwise the
        // default SPU is selected directly.
        if (host.getCouponFromPackage() != null) {
            selectSpuSkuByCoupon();
        } else {
            selectSpu(chooseSpu);
            deviceTypeAdapter.notifyDataSetChanged();
        }
        showSpuTip(chooseSpu);
    }

    /**
     * Shows the SPU's name and introduction in the tip area.
     */
    public final void showSpuTip(SpuDetailBean spuDetailBean) {
        host.binding.tvTipName.setText(spuDetailBean.getName());
        host.binding.bugDeviceTipTv.setText(spuDetailBean.getIntroduction());
    }

}
