/*
 * Renews a device with an activation code. The device must be chosen from the devices named in the
 * intent, while the goods' SKUs are shown as a horizontal row of price cards with the first one
 * highlighted. initData turns the "instanceNos" extra into phone objects through DeviceManager,
 * then builds two adapters: one for the price cards and one for a checkbox list of devices.
 * Tapping a device row stores it in selectedPhone and rebinds the list, so only matching rows stay
 * checked. onConfirmClick requires a chosen device before it disables the button and submits.
 * orderBeanData then feeds showOrderResult, whose dialog leads to returnToMain.
 */
package com.smart.oem.client.mine;

import com.smart.oem.client.Constant;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.OneButtonAlertDialog;
import com.smart.oem.client.MainApplication;
import com.smart.oem.client.bean.EventMessage;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.bean.OrderBean;
import com.smart.oem.client.bean.SpuDetailBean;
import com.smart.oem.client.manager.DeviceManager;
import com.smart.oem.client.vm.ActiveCodeModule;

import java.util.ArrayList;
import java.util.List;

import app.databinding.RenewDeviceBinding;
import app.price.DecimalStyleUtil;
import base.BaseActivity;
import org.greenrobot.eventbus.EventBus;
import util.ToastUtils;

/**
 * 激活码 续费
 */
public class CodeRenewDeviceActivity extends BaseActivity<RenewDeviceBinding, ActiveCodeModule> {
    /**
     * Null when the intent has no "instanceNos" extra. The loop in initData checks for that.
     */
    public ArrayList<String> instanceNos;
    /**
     * Holds only the devices that DeviceManager resolved, so it can be shorter than instanceNos or
     * empty.
     */
    public ArrayList<InstancePhoneRes.InstancePhone> phoneList;
    public BaseQuickAdapter<InstancePhoneRes.InstancePhone, BaseViewHolder> deviceAdapter;
    public ArrayList<SpuDetailBean.SkusBean> skuList;
    public String activationCode;
    public BaseQuickAdapter<SpuDetailBean.SkusBean, BaseViewHolder> priceAdapter;
    public OneButtonAlertDialog dialog;
    public SpuDetailBean.SkusBean selectedSku = null;
    /**
     * Set only by tapping a device row. Confirm is refused while it is null.
     */
    public InstancePhoneRes.InstancePhone selectedPhone = null;
    public ArrayList<String> selectedInstanceNos = new ArrayList<>();
    public long startTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_renew_device;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.orderBeanData.observe(this, this::showOrderResult);
    }

    @Override
    public void initData() {
        super.initData();
        paddingStatusBar(R.id.tv_status_bar);
        binding.layoutTitle.tvTitle.setText(getString(R.string.device_renew));
        binding.layoutTitle.imageBack.setOnClickListener(this::onBackClick);
        binding.buyTotalCountTv.setVisibility(View.GONE);
        binding.activityChooseAllCb.setVisibility(View.GONE);
        startTime = System.currentTimeMillis();
        SpuDetailBean spuDetailBean = getIntent().getParcelableExtra("goods");
        activationCode = getIntent().getStringExtra("activationCode");
        // The order of instanceNos sets the order of rows in the device list.
        instanceNos = getIntent().getStringArrayListExtra("instanceNos");
        phoneList = new ArrayList<>();
        skuList = new ArrayList<>();
        if (instanceNos != null) {
            for (String instanceNo : instanceNos) {
                // A device missing from DeviceManager's cache is skipped.
                InstancePhoneRes.InstancePhone p = DeviceManager.getInstance().getDeviceInstanceBy(instanceNo);
                if (p != null) {
                    phoneList.add(p);
                }
            }
        }
        binding.deviceTypeRv.setVisibility(View.GONE);
        binding.totalPriceTv.setText(getString(R.string.money) + "0.00");
        skuList.addAll(spuDetailBean.getSkus());
        // Takes the same first element that was added to skuList. The SKU list must be non-null
        // and non-empty, since get(0) has no check.
        selectedSku = spuDetailBean.getSkus().get(0);
        // The row is horizontal and scrolls sideways, so the 24dp edge margins fall on the two
        // ends of the row.
        binding.bugDevicePriceRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        priceAdapter = new BaseQuickAdapter<SpuDetailBean.SkusBean, BaseViewHolder>(R.layout.adapter_price_item, skuList) {
            private final RequestOptions requestOptions = new RequestOptions();

            @Override
            public void convert(BaseViewHolder helper, SpuDetailBean.SkusBean item) {
                CardView planeCv = helper.getView(R.id.plane_cv);
                int currentPosition = getItemPosition(item);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) planeCv.getLayoutParams();
                // Margins are converted from dp to pixels and truncated. With three SKUs the
                // left/right margins are 24/0, 8/0 and 8/24.
                lp.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        currentPosition == 0 ? 24 : 8, getResources().getDisplayMetrics());
                lp.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        currentPosition == getPriceAdapter().getData().size() - 1 ? 24 : 0, getResources().getDisplayMetrics());
                View bgLLyt = helper.getView(R.id.bg_llyt);
                TextView packageDayTV = helper.getView(R.id.package_day_tv);
                TextView packagePriceTV = helper.getView(R.id.package_price_tv);
                TextView packageEachTV = helper.getView(R.id.package_each_tv);
                ImageView ivPackageIcon = helper.getView(R.id.iv_package_icon);
                List<SpuDetailBean.SkusBean.PropertiesBean> property = item.getProperties();
                packageDayTV.setText(property != null && property.size() > 0 ? property.get(0).getValueName() : "");
                // Divides by 100 with two decimals, so 2500 shows as "￥25.00". The plain text is
                // used when styling returns null.
                String packageTemp = String.format("￥%.2f", item.getPrice() / 100d);
                SpannableString packageString = DecimalStyleUtil.setDecimalStyle(packageTemp);
                packagePriceTV.setText(packageString != null ? packageString : packageTemp);
                if (TextUtils.isEmpty(item.getPicUrl())) {
                    ivPackageIcon.setVisibility(View.GONE);
                } else {
                    ivPackageIcon.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(item.getPicUrl()).apply(requestOptions).into(ivPackageIcon);
                }
                packageEachTV.setText(item.getPriceDesc());
                // Only the card whose id matches the selected SKU gets the blue background and
                // black text.
                if (getSelectedSku() == null || item.getId() != getSelectedSku().getId()) {
                    bgLLyt.setBackgroundResource(R.drawable.shape_bg_ret_white_r10);
                    packageDayTV.setTextColor(getColor(R.color.color_383838));
                } else {
                    bgLLyt.setBackgroundResource(R.drawable.ai_shape_ret_blue_r9);
                    packageDayTV.setTextColor(getColor(R.color.black));
                }
            }
        };
        binding.bugDevicePriceRv.setAdapter(priceAdapter);
        binding.deviceListRv.setLayoutManager(new LinearLayoutManager(this));
        deviceAdapter = new BaseQuickAdapter<InstancePhoneRes.InstancePhone, BaseViewHolder>(R.layout.adapter_device_detal_item, phoneList) {
            @Override
            public void convert(BaseViewHolder helper, InstancePhoneRes.InstancePhone item) {
                View devicePlane = helper.getView(R.id.device_detail_plane);
                TextView devNo = helper.getView(R.id.device_name_tv);
                TextView deviceExpireTime = helper.getView(R.id.device_time_tv);
                deviceExpireTime.setVisibility(View.GONE);
                AppCompatCheckBox renewChooseCB = helper.getView(R.id.renew_choose_cb);
                // The checkbox state is decided on every bind by comparing phone numbers. Two rows
                // with the same phone number would both show as checked.
                renewChooseCB.setChecked(getSelectedPhone() != null && item.getPhoneNo().equals(getSelectedPhone().getPhoneNo()));
                devNo.setText(item.getPhoneName());
                // The whole row is the click target, not only the checkbox.
                devicePlane.setOnClickListener(v -> selectPhone(item, renewChooseCB, v));
            }

            // Checks the tapped box at once, then rebinds every row so that convert clears the box
            // on the row chosen before.
            private void selectPhone(InstancePhoneRes.InstancePhone item, AppCompatCheckBox checkBox, View view) {
                setSelectedPhone(item);
                checkBox.setChecked(true);
                notifyDataSetChanged();
            }
        };
        binding.deviceListRv.setAdapter(deviceAdapter);
        binding.confirmBtn.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Re-enables confirm for any result, including null. Only a non-null order replaces the
     * dialog.
     */
    private void showOrderResult(OrderBean orderBean) {
        binding.confirmBtn.setEnabled(true);
        if (orderBean != null) {
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
            String title = getString(R.string.pay_order_finish);
            String buttonLabel = getString(R.string.pay_back_to_main);
            String remark = getString(R.string.pay_back_to_main_tip);
            dialog = OneButtonAlertDialog.showDialog(this, title, remark, false, buttonLabel, this::returnToMain);
        }
    }

    /**
     * Sends the instance refresh event first, then opens the main screen and closes this one.
     */
    private void returnToMain() {
        EventBus.getDefault().post(new EventMessage<>(Constant.EVENT_REFRESH_INSTANCE, ""));
        MainApplication.getMainApplication().toMainActivity();
        finish();
    }

    private void onConfirmClick(View view) {
        // When no device is chosen, it shows a toast and returns, and the button stays enabled.
        if (selectedPhone == null) {
            ToastUtils.showToast("请选择要续费的设备");
            return;
        }
        // Re-enabled only when the observer delivers a result.
        binding.confirmBtn.setEnabled(false);
        // Type 1 renews the chosen device.
        viewModel.activationSubmit(1, activationCode, selectedPhone.getUserPhoneId());
    }


    /**
     * The price adapter uses this to read the card count when it picks the last card's right
     * margin.
     */
    private BaseQuickAdapter getPriceAdapter() {
        return priceAdapter;
    }

    private void onBackClick(View view) {
        finish();
    }

    private SpuDetailBean.SkusBean getSelectedSku() {
        return selectedSku;
    }

    private InstancePhoneRes.InstancePhone getSelectedPhone() {
        return selectedPhone;
    }

    /**
     * Stores the device and returns the same value. The device list only updates after the caller
     * rebinds it.
     */
    private InstancePhoneRes.InstancePhone setSelectedPhone(InstancePhoneRes.InstancePhone selectedPhone) {
        this.selectedPhone = selectedPhone;
        return selectedPhone;
    }

}
