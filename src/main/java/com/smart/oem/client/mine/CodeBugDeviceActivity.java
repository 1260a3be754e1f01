/*
 * Shows the SKUs of one goods item passed in the intent as price cards in a three-column grid,
 * with the first SKU highlighted, and redeems the activation code when the confirm button is
 * pressed. initData reads the "goods" and "activationCode" extras and builds the card adapter.
 * onConfirmClick disables the button and asks the view model to submit. The view model's
 * orderBeanData then drives showOrderResult, which turns the button back on and, when an order
 * comes back, opens a one-button dialog. That dialog's button leads to returnToMain.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.OneButtonAlertDialog;
import com.smart.oem.client.MainApplication;
import com.smart.oem.client.bean.EventMessage;
import com.smart.oem.client.bean.OrderBean;
import com.smart.oem.client.bean.SpuDetailBean;
import com.smart.oem.client.vm.ActiveCodeModule;

import java.util.ArrayList;
import java.util.List;

import app.databinding.RenewSingleDeviceBinding;
import app.price.DecimalStyleUtil;
import base.BaseActivity;
import org.greenrobot.eventbus.EventBus;

/**
 * 激活码 展示列表
 */
public class CodeBugDeviceActivity extends BaseActivity<RenewSingleDeviceBinding, ActiveCodeModule> {
    /**
     * Binds skuList to the price cards. convert reads the adapter's data size to decide which card
     * is last.
     */
    public BaseQuickAdapter<SpuDetailBean.SkusBean, BaseViewHolder> priceAdapter;
    /**
     * Holds the last result dialog shown, so that a later result can dismiss it before opening a
     * new one.
     */
    public OneButtonAlertDialog dialog;
    /**
     * Read once from the intent and passed unchanged to every submit call.
     */
    public String activationCode;
    public ArrayList<SpuDetailBean.SkusBean> skuList;
    /**
     * Compared by id in convert to choose the highlighted card. initData sets it to the first SKU.
     */
    public SpuDetailBean.SkusBean selectedSku = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_renew_single_device;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Submit results come back only through this observer, so the button is re-enabled here
        // and not in onConfirmClick.
        viewModel.orderBeanData.observe(this, this::showOrderResult);
    }

    @Override
    public void initData() {
        super.initData();
        paddingStatusBar(R.id.tv_status_bar);
        binding.layoutTitle.tvTitle.setText(getString(R.string.device_bug));
        binding.layoutTitle.imageBack.setOnClickListener(this::onBackClick);
        binding.deviceDetailLlyt.setVisibility(View.GONE);
        // Must exist before the adapter is built, because the adapter is given this list as its
        // data.
        skuList = new ArrayList<>();
        SpuDetailBean spuDetailBean = getIntent().getParcelableExtra("goods");
        activationCode = getIntent().getStringExtra("activationCode");
        // The "goods" extra and its SKU list must be non-null, and the list must have at least one
        // entry, since get(0) below has no check.
        skuList.addAll(spuDetailBean.getSkus());
        selectedSku = skuList.get(0);
        binding.renewDeviceTypeTv.setVisibility(View.VISIBLE);
        binding.renewDeviceTypeTv.setText(spuDetailBean.getName());
        // With three columns, only the first card overall gets the wide left margin, not the first
        // card of each row.
        binding.bugDevicePriceRv.setLayoutManager(new GridLayoutManager(this, 3));
        priceAdapter = new BaseQuickAdapter<SpuDetailBean.SkusBean, BaseViewHolder>(R.layout.adapter_price_item, skuList) {
            private final RequestOptions requestOptions = new RequestOptions();

            @Override
            public void convert(BaseViewHolder helper, SpuDetailBean.SkusBean item) {
                CardView planeCv = helper.getView(R.id.plane_cv);
                int currentPosition = getItemPosition(item);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) planeCv.getLayoutParams();
                // Margins are in dp and converted to pixels, then truncated to int. With three
                // SKUs the left/right margins are 24/0, 8/0 and 8/24.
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
                // The price is divided by 100 and shown with two decimals, so a price of 1990
                // shows as "￥19.90".
                String packageTemp = String.format("￥%.2f", item.getPrice() / 100d);
                SpannableString packageString = DecimalStyleUtil.setDecimalStyle(packageTemp);
                // If the styling helper returns null, the plain formatted string is shown instead.
                packagePriceTV.setText(packageString != null ? packageString : packageTemp);
                if (TextUtils.isEmpty(item.getPicUrl())) {
                    ivPackageIcon.setVisibility(View.GONE);
                } else {
                    ivPackageIcon.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(item.getPicUrl()).apply(requestOptions).into(ivPackageIcon);
                }
                packageEachTV.setText(item.getPriceDesc());
                // With no selection, or a different id, the card gets the white background and
                // grey text. Only the matching SKU gets the blue background and black text.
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
        // The total starts at a fixed zero amount.
        binding.totalPriceTv.setText(getString(R.string.money) + "0.00");
        binding.confirmBtn.setText(getString(R.string.confirm));
        binding.confirmBtn.setOnClickListener(this::onConfirmClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void showOrderResult(OrderBean orderBean) {
        // Runs before the null check, so a null result also re-enables the button, but no dialog
        // is shown for it.
        binding.confirmBtn.setEnabled(true);
        if (orderBean != null) {
            // Closes any earlier result dialog so that only one is open at a time.
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
            String title = getString(R.string.pay_order_finish);
            String buttonLabel = getString(R.string.pay_back_to_main);
            String remark = getString(R.string.pay_back_to_main_tip);
            dialog = OneButtonAlertDialog.showDialog(this, title, remark, false, buttonLabel, this::returnToMain);
        }
    }

    private void returnToMain() {
        // Sends the refresh event with an empty payload before opening the main screen. finish
        // then removes this screen from the back stack.
        EventBus.getDefault().post(new EventMessage<>(Constant.EVENT_REFRESH_INSTANCE, ""));
        MainApplication.getMainApplication().toMainActivity();
        finish();
    }

    private void onConfirmClick(View view) {
        // Stays disabled until showOrderResult runs, which blocks repeat submits while a request
        // is pending.
        binding.confirmBtn.setEnabled(false);
        // Sends type 0 with 0L as the last argument. The renew screen sends the chosen device's
        // user phone id in that place.
        viewModel.activationSubmit(0, activationCode, 0L);
    }

    private BaseQuickAdapter getPriceAdapter() {
        return priceAdapter;
    }

    /**
     * The adapter reads the selection through this getter each time it binds, so a changed
     * selection shows only after the cards are rebound.
     */
    private SpuDetailBean.SkusBean getSelectedSku() {
        return selectedSku;
    }
}
