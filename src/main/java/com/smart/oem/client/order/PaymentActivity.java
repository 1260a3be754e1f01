/*
 * Runs the checkout screen for one payment order. It reads order ids from the launching intent and
 * asks the view model for the order detail and the enabled pay channels, which fill a selectable
 * list. Confirming requests payment data, which goes to the Alipay SDK on a worker thread, to the
 * WeChat SDK, or down a mock path. Alipay results return as handler message 200 and WeChat results
 * as a sticky EventBus event. Both lead into order-status polling, which shares the main-looper
 * handler, retryCount and the single dialog field and ends in a dialog chosen by status code.
 */
package com.smart.oem.client.order;

import com.smart.oem.client.Constant;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.base.BaseResponse;
import com.smart.oem.basemodule.dialog.OneButtonAlertDialog;
import com.smart.oem.client.MainApplication;
import com.smart.oem.client.bean.EventMessage;
import com.smart.oem.client.bean.OrderDetailBean;
import com.smart.oem.client.bean.OrderStatusBean;
import com.smart.oem.client.bean.PayMentBean;
import com.smart.oem.client.bean.PayModeBean;
import com.smart.oem.client.bean.PayResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import util.ToastUtils;

import app.price.DecimalStyleUtil;

import app.databinding.PaymentBinding;

import base.BaseActivity;
import base.BaseApplication;

/**
 * Talks to the server only through OrderViewModule calls, whose results come back through the
 * LiveData observers registered in initViewObservable.
 */
public class PaymentActivity extends BaseActivity<PaymentBinding, OrderViewModule> {
    /**
     * Only one alert is tracked: every method that shows a dialog first dismisses the one held
     * here.
     */
    public OneButtonAlertDialog dialog;
    public BaseQuickAdapter payTypeAdapter;
    /**
     * Replaced by a fresh thread each time an Alipay payment starts.
     */
    public Thread payThread;

    /**
     * Backing list of payTypeAdapter, so changes here show up after a notifyDataSetChanged call.
     */
    public ArrayList<PayModeBean> payModes;
    /**
     * Compared with list items by payMode string, not by identity, when rows are bound.
     */
    public PayModeBean selectedPayMode;

    /**
     * Used for payment requests and every status query; 0 when the intent extra is missing.
     */
    public long payOrderId;
    /**
     * Only used to fetch the order detail.
     */
    public long tradeOrderId;
    public long goodsId;
    public String goodsSkuName;
    public String systemName;
    public int goodsCount;
    public int totalCount;
    /**
     * In yuan; showOrderDetail derives it from the detail's price in cents, so 1999 becomes 19.99.
     */
    public double payPrice;

    /**
     * Passed to showStatusDialog, where -1 selects the cancelled-payment dialog.
     */
    public final int noneIndex = -1;
    /**
     * Final fields with literal initializers are constant variables, which is what lets
     * startPayment and showPayModes use these as switch case labels.
     */
    public final String alipayPayMode = "alipay_app";
    public final String wxPayMode = "wx_app";
    public final String activeCodePayMode = "ACTIVE_CODE";
    public final String mockPayMode = "mock";

    /**
     * Local mode for activation-code entries built in initData; it differs from the server mode
     * string "ACTIVE_CODE".
     */
    public final String activationPayMode = "ACTIVATION";
    /**
     * Empty by default, so initData takes the server branch unless it was set to CODE_BUY or
     * CODE_RENEW first.
     */
    @Deprecated
    public String buyType = "";

    /**
     * Created on the main looper in initData and set to null in onDestroy; it carries the Alipay
     * result message and every delayed query or retry.
     */
    public Handler handler;

    /**
     * Shared by status polling and status-error retries; see handleOrderStatus and
     * handleStatusError for how each path counts.
     */
    public int retryCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscriber is sticky, so a WeChat result event posted before this registration is
        // still delivered to onReceiveMsg right here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops all pending delayed queries and messages so none run after destruction; nulling
        // the field makes the null checks in resetStatusQuery, retryStatusQuery and the Alipay
        // runnable skip their work.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTitle.tvTitle.setText(getString(R.string.pay_order));
        binding.layoutTitle.imageBack.setOnClickListener(this::onBackClick);
        Intent intent = getIntent();
        // Missing extras fall back to 0 for ids and counts, and to 1 for goodsCount.
        goodsId = intent.getLongExtra("goodsId", 0);
        goodsSkuName = intent.getStringExtra("goodsSkuName");
        systemName = intent.getStringExtra("systemName");
        goodsCount = intent.getIntExtra("goodsCount", 1);
        totalCount = intent.getIntExtra("totalCount", 0);
        tradeOrderId = intent.getLongExtra("tradeOrderId", 0);
        payOrderId = intent.getLongExtra("payOrderId", 0);
        payModes = new ArrayList<>();

        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Every message re-enables confirm, but only what 200, the Alipay result, is
                // examined further.
                binding.confirmBtn.setEnabled(true);
                if (msg.what == 200) {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        scheduleOrderCheck();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 用户中途取消
                        showStatusDialog(-1);
                    } else {
                        // 其它状态 主动进行订单状态的查询
                        retryCount = 15;
                        // Setting 15 turns this into a single query: a pending status fails the
                        // retryCount < 5 test at once, and an error pushes the count to 16, past
                        // the retry limit, so showPayError runs.
                        viewModel.getOrderStatus(payOrderId);
                    }
                }
            }
        };
        // Activation-code branches build one local entry and make no server calls, so no status
        // timer is scheduled.
        if ("CODE_BUY".equals(buyType)) {
            // 代表通过激活码购买
            PayModeBean bean = new PayModeBean();
            bean.setPayMode(activationPayMode);
            bean.setPayModeName(getString(R.string.mine_activation_code));
            bean.setDefaultChoice(1);
            payModes.add(bean);
            selectedPayMode = bean;
        } else if ("CODE_RENEW".equals(buyType)) {
            PayModeBean bean = new PayModeBean();
            bean.setPayModeName(getString(R.string.mine_activation_code));
            bean.setDefaultChoice(1);
            bean.setPayMode(activationPayMode);
            payModes.add(bean);
            selectedPayMode = bean;
        } else {
            viewModel.getOrderDetail(tradeOrderId);
            viewModel.getPayMode(1);
            // After 905000 ms (905 s) the counter is reset and one status query is sent; any
            // status response removes this pending call first.
            handler.postDelayed(this::resetStatusQuery, 905000);
        }

        // payPrice is not read from the intent, so this first text is replaced by showOrderDetail
        // once the detail arrives.
        String money = getString(R.string.money) + String.format("￥%.2f", payPrice);
        CharSequence chars = DecimalStyleUtil.setDecimalStyle(money);
        binding.orderPriceTv.setText(chars != null ? chars : money);
        binding.confirmBtn.setText(getResources().getText(R.string.payment_confirm) + "  " + money);
        binding.orderNameTv.setText(getString(R.string.pay_order_list_type) + goodsSkuName);
        binding.orderCountTv.setText("X" + goodsCount);
        binding.instanceCountTv.setText(totalCount + getString(R.string.buy_device_tai));
        if (TextUtils.isEmpty(systemName)) {
            binding.instanceSystemLlyt.setVisibility(View.GONE);
        } else {
            binding.systemVersionTv.setText(systemName);
        }
        payTypeAdapter = new BaseQuickAdapter<PayModeBean, BaseViewHolder>(R.layout.adapter_paytype_item, payModes) {
            @Override
            public void convert(BaseViewHolder helper, PayModeBean item) {
                View parent = helper.getView(R.id.parent);
                ImageView icon = helper.getView(R.id.adapter_pay_icon_iv);
                TextView name = helper.getView(R.id.adapter_pay_name_tv);
                AppCompatCheckBox checkBox = helper.getView(R.id.adapter_pay_cb);
                // Activation entries built in initData get no icon set, so the fixed active_code
                // image is used for them.
                icon.setImageResource(item.getPayMode().equals(activationPayMode) ? R.mipmap.active_code : item.getPayModeIcon());
                name.setText(item.getPayModeName());
                if (selectedPayMode != null) {
                    // 当前选中的有效设置选中状态
                    boolean check = item.getPayMode().equals(selectedPayMode.getPayMode());
                    checkBox.setChecked(check);
                } else {
                    checkBox.setChecked(false);
                }
                // The checkbox ignores taps, so a row click is the only way to select;
                // notifyDataSetChanged rebinds every row so the old row's check clears.
                checkBox.setClickable(false);
                parent.setOnClickListener(v -> {
                    checkBox.setChecked(true);
                    selectedPayMode = item;
                    notifyDataSetChanged();
                });
            }
        };
        binding.payListRv.setLayoutManager(new LinearLayoutManager(this));
        binding.payListRv.setAdapter(payTypeAdapter);

        binding.confirmBtn.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        // Disabled at once to block repeated taps; the 2 s timer in startPayment, error dialogs
        // and status responses re-enable it.
        binding.confirmBtn.setEnabled(false);
        if (selectedPayMode == null) {
            ToastUtils.showToast(getString(R.string.pay_choose_payment));
            binding.confirmBtn.setEnabled(true);
            return;
        }
        if (payOrderId <= 0) {
            ToastUtils.showToast(getString(R.string.pay_renew_choose_tip2));
            return;
        }
        // The response reaches startPayment on success or showPayError on failure through the
        // observers below.
        viewModel.getPayment(payOrderId, selectedPayMode.getPayMode());
    }

    /**
     * Only reached from the 905 s timer; it restarts the shared counter before querying.
     */
    private void resetStatusQuery() {
        retryCount = 0;
        if (handler != null) {
            viewModel.getOrderStatus(payOrderId);
        }
    }

    private void queryOrderStatusNow() {
        viewModel.getOrderStatus(payOrderId);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.orderDetailBeanData.observe(this, this::showOrderDetail);
        viewModel.payModeBeanListData.observe(this, this::showPayModes);
        viewModel.payMentBeanData.observe(this, this::startPayment);
        viewModel.payMentBeanErrData.observe(this, this::showPayError);
        viewModel.orderStatusBeanData.observe(this, this::handleOrderStatus);
        viewModel.orderStatusErr.observe(this, this::handleStatusError);
    }

    /**
     * Any status response first clears every pending handler task, including the 905 s timer, the
     * 2 s button re-enable and queued retries, so at most one poll chain stays active.
     */
    private void handleOrderStatus(OrderStatusBean data) {
        // 成功的回调直接移除所有轮询
        handler.removeCallbacksAndMessages(null);
        if (data != null) {
            int code = data.getStatus();
            binding.confirmBtn.setEnabled(true);
            if (code != 0) {
                // 当前不是待支付状态计算最终结果
                showStatusDialog(code);
            } else {
                // 订单仍为待支付状态，最多主动刷新5次
                if (retryCount < 5) {
                    // Trace after scheduleOrderCheck with status still 0: queries run with
                    // retryCount 0, 1, 2, 3, 4 and 5. That is six queries, and the last reaches
                    // showStatusDialog(0), which shows nothing.
                    handler.postDelayed(this::scheduleRetry, 1000);
                } else {
                    // 刷新次数已用完，按当前状态处理
                    showStatusDialog(code);
                }
            }
        } else {
            Log.e("TAG", "check order statue err :data is null");
        }
    }

    /**
     * 订单状态的请求结果异常
     *
     * @param err 错误响应
     */
    private void handleStatusError(BaseResponse err) {
        // Counts up from whatever polling left behind: from 0, errors 1 to 5 retry every 500 ms
        // and the sixth shows the error dialog.
        retryCount++;
        // 最多重试5次，之后告知用户状态异常
        if (retryCount > 5) {
            // 提示用户状态检查失败
            showPayError(err);
        } else {
            handler.postDelayed(this::retryStatusQuery, 500);
        }
    }

    private void retryStatusQuery() {
        // Skips the query once onDestroy has cleared the handler.
        if (handler != null) {
            viewModel.getOrderStatus(payOrderId);
        }
    }

    private void scheduleRetry() {
        // Increments before querying so handleOrderStatus sees the updated count when the response
        // arrives.
        retryCount++;
        viewModel.getOrderStatus(payOrderId);
    }

    private void startPayment(PayMentBean bean) {
        // Button stays disabled for 2 s to debounce while the payment app is launched.
        binding.confirmBtn.setEnabled(false);
        // 2S后再恢复点击
        handler.postDelayed(this::enableConfirmButton, 2000);
        // 开始拉起支付流程
        switch (bean.getChannelCode()) {
            case alipayPayMode:
                // PayTask.payV2 blocks until the Alipay flow returns, so it runs on its own thread
                // and posts the result map back to the main-looper handler.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(PaymentActivity.this);
                        Map<String, String> result = alipay.payV2(bean.getDisplayContent(), true);
                        Log.i("msp", result.toString());
                        Message msg = new Message();
                        msg.what = 200;
                        msg.obj = result;
                        // The activity may have been destroyed while payV2 was blocking, leaving
                        // the handler null.
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    }
                };
                payThread = new Thread(payRunnable);
                payThread.start();
                break;
            case wxPayMode:
                String content = bean.getDisplayContent();
                String sign = null;
                String prepayid = null;
                String partnerId = null;
                String appid = null;
                String pack_value = null;
                String timeStamp = null;
                String nonceStr = null;
                try {
                    // optString yields an empty string for absent keys; a parse failure leaves
                    // every field null and the request goes out anyway.
                    JSONObject jsonObject = new JSONObject(content);
                    sign = jsonObject.optString("sign");
                    prepayid = jsonObject.optString("prepayId");
                    partnerId = jsonObject.optString("partnerId");
                    appid = jsonObject.optString("appid");
                    // Both lower- and camel-case spellings are accepted for appid, timestamp and
                    // noncestr.
                    if (TextUtils.isEmpty(appid)){
                        appid = jsonObject.optString("appId");
                    }
                    pack_value = jsonObject.optString("packageValue");
                    timeStamp = jsonObject.optString("timestamp");
                    if (TextUtils.isEmpty(timeStamp)){
                        timeStamp = jsonObject.optString("timeStamp");
                    }
                    nonceStr = jsonObject.optString("noncestr");
                    if (TextUtils.isEmpty(nonceStr)){
                        nonceStr = jsonObject.optString("nonceStr");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // 解析失败时仍以空参数发起请求，由发送结果决定是否提示
                PayReq payReq = new PayReq();
                payReq.appId = appid;
                payReq.partnerId = partnerId;
                payReq.prepayId = prepayid;
                payReq.packageValue = pack_value;
                payReq.nonceStr = nonceStr;
                payReq.timeStamp = timeStamp;
                payReq.sign = sign;
                IWXAPI msgApi = WXAPIFactory.createWXAPI(this, appid, true);
                // false means the WeChat SDK did not dispatch the request, which triggers the
                // alert below; on true the outcome arrives later in onReceiveMsg.
                boolean b = msgApi.sendReq(payReq);
                // Keeps this API instance on the application object for use outside this screen.
                MainApplication.getMainApplication().setWxApi(msgApi);
                if (!b) {
                    if (dialog != null) {
                        dialog.dismissAllowingStateLoss();
                    }
                    dialog = OneButtonAlertDialog.showDialog(PaymentActivity.this,
                            getString(R.string.tip), getString(R.string.pay_wechat_pay_err),
                            false, getString(R.string.ok),
                            PaymentActivity::onAlertOk);
                    binding.confirmBtn.setEnabled(true);

                }
                Log.e("TAG", "initViewObservable: b===" + b);
                break;
            case mockPayMode:
                Log.e("TAG", "initViewObservable: mock");
                // Mock payment goes straight to polling, incrementing the current retryCount
                // rather than resetting it.
                handler.postDelayed(this::scheduleRetry, 1000);
        }
    }

    /**
     * Button callback for the WeChat launch alert; it does nothing, so the dialog simply closes.
     */
    public static void onAlertOk() {

    }

    private void enableConfirmButton() {
        binding.confirmBtn.setEnabled(true);
    }

    /**
     * Every variant finishes the activity on acknowledgement; only codes 112034 and 100000 get
     * their own titles, and 100000 passes empty button text.
     */
    public final void showPayError(BaseResponse err) {
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        binding.confirmBtn.setEnabled(true);
        String title;
        String subTitle;
        String btn = getString(R.string.confirm);
        Runnable ackFunc = this::finish;
        int code = err.getCode();
        switch (code) {
            case 112034: {
                title = getString(R.string.buy_order_timeout);
                subTitle = getString(R.string.buy_order_timeout_tip);
                btn = getString(R.string.ok);
            }
            break;
            case 100000: {
                title = getString(R.string.buy_order_create_err);
                subTitle = err.getMsg();
                btn = "";
            }
            break;
            default: {
                title = getString(R.string.tip);
                subTitle = err.getMsg();
                btn = getString(R.string.ok);
            }
            break;
        }
        dialog = OneButtonAlertDialog.showDialog(PaymentActivity.this, title, subTitle, false, btn, ackFunc);
    }

    /**
     * The old dialog is dismissed before the switch, so codes 0 and unknown codes clear any
     * visible dialog and show nothing new.
     */
    public final void showStatusDialog(int code) {
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        String title;
        String subTitle;
        String btn = getString(R.string.confirm);
        Runnable ackFunc;
        switch (code) {
            case 40: {
                title = getString(R.string.pay_order_close);
                subTitle = getString(R.string.pay_order_close_tip);
                btn = getString(R.string.confirm);
                ackFunc = PaymentActivity::onCloseAck;
            }
            break;
            case -2: {
                title = getString(R.string.pay_order_timeout);
                btn = getString(R.string.ok);
                subTitle = getString(R.string.pay_order_timeout_tip);
                ackFunc = this::finish;
            }
            break;
            case -1: {
                title = getString(R.string.pay_order_list_cancel);
                btn = getString(R.string.confirm);
                subTitle = getString(R.string.pay_cancel_tip);
                ackFunc = PaymentActivity::onCancelAck;
            }
            break;
            case 0: {
                title = getString(R.string.pay_order_wait);
                btn = getString(R.string.confirm);
                return;
            }
            // Statuses 10, 20 and 30 all count as paid and lead back to the main screen.
            case 30:
            case 20:
            case 10: {
                // 完成态告知用户支付成功，并返回主界面
                title = getString(R.string.pay_order_finish);
                subTitle = getString(R.string.pay_back_to_main_tip);
                btn = getString(R.string.pay_back_to_main);
                ackFunc = this::backToMainPage;
            }
            break;
            default: {
                return;
            }
        }
        dialog = OneButtonAlertDialog.showDialog(PaymentActivity.this, title, subTitle, false, btn, ackFunc);
    }

    /**
     * 取消的回调
     */
    public static void onCancelAck() {

    }

    /**
     * 关闭订单的回调
     */
    public static void onCloseAck() {

    }

    /**
     * 订单完成后的后续操作
     */
    private void backToMainPage() {
        // Posts the instance-refresh event before leaving so listeners can reload, then finishes
        // this screen.
        EventBus.getDefault().post(new EventMessage<String>(Constant.EVENT_REFRESH_INSTANCE, ""));
        MainApplication.getMainApplication().toMainActivity();
        finish();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void showOrderDetail(OrderDetailBean data) {
        if (data != null) {
            // Detail prices are in cents; all amounts below divide by 100.
            payPrice = data.getPayPrice() / 100d;
            String money = getString(R.string.money) + String.format("%.2f", payPrice);
            CharSequence chars = DecimalStyleUtil.setDecimalStyle(money);
            binding.orderPriceTv.setText(chars != null ? chars : money);
            binding.confirmBtn.setText(getResources().getText(R.string.payment_confirm) + "  " + money);
            if (data.getItems() != null && data.getItems().size() > 0) {
                binding.orderNameTv.setText(getString(R.string.pay_order_list_type) + data.getItems().get(0).getSpuName());
            }
            //订单总价
            if (data.getBizType() == 2) {
                // bizType 2 shows the paid price as the total; other types rebuild it from the
                // first item.
                binding.tvOrderPrice.setText(String.format(Locale.getDefault(), "¥%.2f", data.getPayPrice() / 100.0));
            } else {
                List<OrderDetailBean.ItemsBean> items = data.getItems();
                if (items != null && !items.isEmpty()) {
                    //markprice单位是分
                    OrderDetailBean.ItemsBean bean = items.get(0);
                    // Example: price 900, marketPrice 1000, count 2, phoneCount 3, bizType 1 gives
                    // 1000 * 2 * 3 = 6000, shown as ¥60.00; bizType 0 ignores phoneCount.
                    double priceTotal = Math.max(bean.getPrice(), bean.getMarketPrice()) * bean.getCount() * (data.getBizType() == 0 ? 1 : bean.getPhoneCount());
                    binding.tvOrderPrice.setText(String.format(Locale.getDefault(), "¥%.2f", priceTotal / 100.0));
                } else {
                    binding.tvOrderPrice.setText(String.format(Locale.getDefault(), "¥%.2f", data.getTotalPrice() / 100.0));
                }
            }
            //订单优惠
            List<OrderDetailBean.Promotion> promotions = data.getPromotions();
            if (promotions != null && !promotions.isEmpty()) {
                // Only the first promotion is shown: type 7 fills the coupon row, type 4 the named
                // discount row.
                OrderDetailBean.Promotion promotion = data.getPromotions().get(0);
                if (promotion.getType() == 7) {
                    binding.llCoupon.setVisibility(View.VISIBLE);
                    binding.tvCouponPrice.setText(String.format(Locale.getDefault(), "-¥%.2f", promotion.getDiscountPrice() / 100.0));
                } else if (promotion.getType() == 4) {
                    binding.llDiscount.setVisibility(View.VISIBLE);
                    binding.tvDiscountName.setText(promotion.getName());
                    binding.tvDiscountPrice.setText(String.format(Locale.getDefault(), "-¥%.2f", promotion.getDiscountPrice() / 100.0));
                } else {
                    binding.llDiscount.setVisibility(View.GONE);
                }
            } else {
                binding.llCoupon.setVisibility(View.GONE);
            }
            // 优惠活动为空或不是类型4时，若bean的markPrice > price,显示平台优惠
            if (promotions == null || promotions.isEmpty() || promotions.get(0).getType() != 4) {
                // This runs after the promotion block, so it can re-show the discount row hidden
                // above.
                List<OrderDetailBean.ItemsBean> items = data.getItems();
                if (items != null && !items.isEmpty()) {
                    OrderDetailBean.ItemsBean bean = items.get(0);
                    if (bean.getMarketPrice() > bean.getPrice()) {
                        binding.llDiscount.setVisibility(View.VISIBLE);
                        binding.tvDiscountName.setText("平台优惠");
                        // Example: marketPrice 1000, price 900, count 2, phoneCount 3 and nonzero
                        // bizType give (1000 - 900) * 2 * 3 = 600, shown as -¥6.00.
                        binding.tvDiscountPrice.setText(
                                String.format(Locale.getDefault(), "-¥%.2f",
                                        (bean.getMarketPrice() - bean.getPrice()) *
                                                bean.getCount() * (data.getBizType() != 0 ? bean.getPhoneCount() : 1) / 100.0));
                    }
                } else {
                    binding.llDiscount.setVisibility(View.GONE);
                }
            }
        }
    }

    private void showPayModes(ArrayList<String> data) {
        // Entries are appended to the adapter's list; mode strings outside the four known ones get
        // no name and are not added.
        for (String modeInfo : data) {
            PayModeBean payModeBean = new PayModeBean();
            payModeBean.setPayMode(modeInfo);
            int iconRes = R.mipmap.active_code;
            switch (modeInfo) {
                case wxPayMode:
                    payModeBean.setPayModeName(getString(R.string.pay_wechat));
                    iconRes = R.mipmap.icon_wechat_pay;
                    payModeBean.setPayModeIcon(iconRes);
                    payModes.add(payModeBean);
                    break;
                case alipayPayMode:
                    payModeBean.setPayModeName(getString(R.string.pay_alipay));
                    iconRes = R.mipmap.icon_ali_pay;
                    payModeBean.setPayModeIcon(iconRes);
                    payModes.add(payModeBean);
                    break;
                case activeCodePayMode:
                    payModeBean.setPayModeName(getString(R.string.pay_active_code));
                    payModeBean.setPayModeIcon(iconRes);
                    payModes.add(payModeBean);
                    break;
                case mockPayMode:
                    payModeBean.setPayModeName(getString(R.string.pay_mock));
                    payModeBean.setPayModeIcon(iconRes);
                    payModes.add(payModeBean);
                    break;
            }
            // The first named mode becomes the default only while nothing is selected yet.
            if (!TextUtils.isEmpty(payModeBean.getPayModeName()) && selectedPayMode == null) {
                payModeBean.setDefaultChoice(1);
                selectedPayMode = payModeBean;
            }
        }
        ViewGroup.LayoutParams lp = binding.payListRv.getLayoutParams();
        int item = payModes.size();
        // The list is sized to fit every row with no scrolling: 3 modes at 46 dp give a 138 dp
        // tall list.
        lp.height = item * ToastUtils.dp2px(BaseApplication.getApplication(), 46f);
        binding.payListRv.setLayoutParams(lp);
        payTypeAdapter.notifyDataSetChanged();
    }

    /**
     * POSTING delivers on the posting thread; sticky delivery means an event posted earlier still
     * arrives when this screen registers.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.POSTING)
    public void onReceiveMsg(EventMessage<BaseResp> message) {
        Log.e("EventBus", this.getClass().getName() + "onReceiveMsg_POSTING:type= " + message.getType());
        if (message.getType() == Constant.EVENT_WECHAT_PAY_RES) {
            BaseResp resp = message.getT();
            int errCode = resp.errCode;
            String errMsg = resp.errStr;
            // WeChat codes: 0 paid, which starts polling; -1 error, shown only when errStr is
            // non-empty; -2 cancelled, shown as the cancel dialog.
            if (errCode == 0) {
                scheduleOrderCheck();
            } else if (errCode == -1) {
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss();
                }
                binding.confirmBtn.setEnabled(true);
                String title = getString(R.string.tip);
                String btn = getString(R.string.confirm);
                if (!TextUtils.isEmpty(errMsg)) {
                    dialog = OneButtonAlertDialog.showDialog(PaymentActivity.this, title, errMsg, false, btn, null);
                }
            } else if (errCode == -2) {
                showStatusDialog(noneIndex);
            }
        }
    }

    public final void scheduleOrderCheck() {
        // Starts a fresh poll chain: the counter resets, then the first query runs after 1 s.
        retryCount = 0;
        handler.postDelayed(this::queryOrderStatusNow, 1000);
    }
}
