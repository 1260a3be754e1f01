/*
 * Renders a paged list of order records: convert fills one row per order from its first goods
 * item, turning amounts in cents into yuan text and mapping numeric status codes to localized
 * labels and colours. Rows whose status is 0 show pay and cancel buttons. Pay goes through
 * startPaymentActivity, which hands the order to a registered OrderRecordListener or otherwise
 * opens PaymentActivity itself. Cancel is only forwarded to the listener.
 */
package com.smart.oem.client.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.client.bean.OrderRecordRes;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.chad.library.adapter.base.module.LoadMoreModule;

/**
 * LoadMoreModule enables the adapter library's load-more support, so further pages of records can
 * be appended to the same list.
 */
public class RecordListAdapter extends BaseQuickAdapter<OrderRecordRes.ListBean, BaseViewHolder> implements LoadMoreModule {
    public Activity activity;
    /**
     * Stays null until setOnRecordOpListener is called; while null, pay taps launch
     * PaymentActivity directly and cancel taps do nothing.
     */
    public OrderRecordListener recordOpListener;
    public SimpleDateFormat sdf;

    public RecordListAdapter(Activity activity, int itemResId, List<OrderRecordRes.ListBean> data) {
        super(itemResId, data);
        this.activity = activity;
        // Formats createTime, read as epoch milliseconds, in the device time zone, e.g.
        // "2023-05-01 14:03:09".
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Does nothing for any status other than 0 (awaiting payment), so only unpaid orders can reach
     * the payment screen.
     */
    private void startPaymentActivity(int status, OrderRecordRes.ListBean item, String goodsSkuName, int totalCount, int goodsCount, View view) {
        if (status == 0) {
            // A listener starts the payment screen itself; only without one does the adapter.
            if (recordOpListener != null) {
                recordOpListener.onPay(item);
                return;
            }
            // 启动 PaymentActivity
            Intent i= new Intent(activity, PaymentActivity.class);
            // orderBizType, goodsId and systemName are sent as fixed empty or zero values; only
            // the name, counts and the two order ids come from this record.
            i.putExtra("orderBizType","");
            i.putExtra("goodsId",0L);
            i.putExtra("goodsSkuName",goodsSkuName);
            i.putExtra("totalCount",totalCount);
            i.putExtra("goodsCount",goodsCount);
            i.putExtra("systemName","");
            i.putExtra("tradeOrderId",item.getId());
            i.putExtra("payOrderId",item.getPayOrderId());
            activity.startActivity(i);
        }


    }

    public void setOnRecordOpListener(OrderRecordListener l) {
        this.recordOpListener = l;
    }

    /**
     * Callbacks for the two row actions; both receive the whole record bean of the tapped row.
     */
    public interface OrderRecordListener {

        void onPay(OrderRecordRes.ListBean item);

        void onCancel(OrderRecordRes.ListBean item);
    }

    /**
     * Row views are recycled, so the else branch below blanks every goods-dependent field and
     * hides the buttons rather than leaving a previous order's data visible.
     */
    @Override
    public void convert(BaseViewHolder helper, OrderRecordRes.ListBean item) {
        View planLlyt = helper.getView(R.id.plane_llyt);
        TextView tvTime = helper.getView(R.id.record_time_tv);
        TextView tvOrderNo = helper.getView(R.id.record_id_tv);
        TextView tvManufacturer = helper.getView(R.id.record_type_tv);
        TextView tvSpecifications = helper.getView(R.id.record_day_tv);
        TextView tvGoodsCount = helper.getView(R.id.record_goods_count);
        TextView tvDeviceCount = helper.getView(R.id.record_instance_count_tv);
        TextView tvImageQuality = helper.getView(R.id.record_instance_system_type_tv);
        TextView tvPrice = helper.getView(R.id.record_money_tv);
        TextView tvOrderState = helper.getView(R.id.record_statue_tv);
        TextView tvPayDevicePrice = helper.getView(R.id.tv_actual_pay);
        TextView tvType = helper.getView(R.id.tv_pay_type);
        View ll_biz = helper.getView(R.id.ll_record_biz);
        TextView tvCancel = helper.getView(R.id.tv_cancel);
        View sV = helper.getView(R.id.s_v);

        // bizType 0, 1 and 2 mean purchase, renewal and upgrade.
        if (item.getBizType() == 0) {
            tvType.setText("购买");
        } else if (item.getBizType() == 1) {
            tvType.setText("续费");
        } else if (item.getBizType() == 2) {
            tvType.setText("升级");
        }

        // Upgrade orders hide the business-type row.
        ll_biz.setVisibility(item.getBizType() == 2 ? View.GONE : View.VISIBLE);

        tvTime.setText(sdf.format(new Date(item.getCreateTime())));
        // The order number is appended to a localized prefix string.
        tvOrderNo.setText(activity.getString(R.string.pay_order_list_id) + item.getNo());

        // Defaults used only when the order has items; they feed the pay button's click handler.
        String goodsSkuName = "";
        int totalCount = 0;
        int goodsCount = 0;
        List<OrderRecordRes.ItemsBean> items=item.getItems();
        // 没有商品项时只显示时间和订单号
        if (items != null && items.size() > 0) {
            // Only the first goods item is shown, even when the order holds several.
            OrderRecordRes.ItemsBean itemsBean = items.get(0);
            goodsSkuName = itemsBean.getSpuName();//产品型号
            goodsCount = itemsBean.getCount();//购买数量
            totalCount = itemsBean.getPhoneCount();//实例数量
            tvManufacturer.setText(activity.getString(R.string.pay_order_list_type) + itemsBean.getSpuName());//厂商:
            List<OrderRecordRes.ItemsBean.PropertiesBean> properties = itemsBean.getProperties();
            String skuName = "";
            // The first property's value is shown as the package spec, or left empty if there are
            // no properties.
            if (properties != null && properties.size() > 0) {
                skuName = properties.get(0).getValueName();
            }
            tvSpecifications.setText(activity.getString(R.string.pay_order_list_taocan) + skuName);//规格:
            tvDeviceCount.setText(activity.getString(R.string.buy_record_count, totalCount));
            tvGoodsCount.setText("x" + goodsCount);
            // Type 1 shows a code-payment label instead of an amount. Other non-upgrade orders
            // show the higher of market and sale price as the original price, e.g. 2999 and 1999
            // give "¥29.99". Upgrades show the paid price.
            if (item.getType() == 1) {
                tvPrice.setText(activity.getString(R.string.pay_order_list_codepay));
            } else if (item.getBizType() != 2) {
                tvPrice.setText(String.format(Locale.getDefault(), "¥%.2f", Math.max(itemsBean.getMarketPrice(), itemsBean.getPrice()) / 100d));//原价
            } else {
                //升级
                tvPrice.setText(String.format(Locale.getDefault(), "¥%.2f", itemsBean.getPayPrice() / 100d));
            }
            int state = item.getStatus();
            String state_txt = "";
            String stateName = item.getStatusName();
            // Any status outside 0/10/20/30/40 leaves state_txt empty and keeps the view's
            // existing text colour.
            switch (state) {
                case 0://0 = 待支付
                    state_txt = activity.getString(R.string.pay_order_wait);
                    tvOrderState.setTextColor(activity.getColor(R.color.color_FFEB9AF5));
                    break;
                case 10://10 = 已分配
                    state_txt = activity.getString(R.string.order_list_allocated);
                    tvOrderState.setTextColor(activity.getColor(R.color.black));
                    break;
                case 20://20 = 已派单
                    state_txt = activity.getString(R.string.pay_order_assigned);
                    tvOrderState.setTextColor(activity.getColor(R.color.black));
                    break;
                case 30://30 = 完成
                    state_txt = activity.getString(R.string.pay_order_finish);
                    tvOrderState.setTextColor(activity.getColor(R.color.color_FF03EB73));
                    break;
                case 40://40 = 关闭
                    state_txt = activity.getString(R.string.pay_order_close);
                    tvOrderState.setTextColor(activity.getColor(R.color.black));
                    break;
            }
            View tvPay = helper.getView(R.id.tv_pay);
            // Pay, cancel and the separator view between them appear only for unpaid orders.
            tvPay.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
            tvCancel.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
            sV.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
            // A non-empty statusName sent with the record wins over the local label.
            tvOrderState.setText(TextUtils.isEmpty(stateName) ? state_txt : stateName);
            List<OrderRecordRes.ItemsBean> items1 = item.getItems();
            String imgType = "";
            if (items1 != null && items1.size() > 0) {
                List<OrderRecordRes.ItemsBean.PropertiesBean> propertiesBeans = items1.get(0).getProperties();
                // The second property, when present, is the system image type; with fewer than two
                // properties the field is blanked.
                if (propertiesBeans != null && propertiesBeans.size() > 1) {
                    imgType = propertiesBeans.get(1).getValueName();
                }
            }
            if (TextUtils.isEmpty(imgType)) {
                tvImageQuality.setText("");
            } else {
                tvImageQuality.setText(activity.getString(R.string.buy_record_system, imgType));
            }
            // Actual paid amount, in cents, e.g. 1999 becomes "¥19.99".
            tvPayDevicePrice.setText(String.format(Locale.getDefault(), "¥%.2f", items.get(0).getPayPrice() / 100d));
            // Lambda and anonymous-class captures must be effectively final, so the mutable locals
            // are copied first.
            int finalState = state;
            String finalGoodsSkuName = goodsSkuName;
            int finalTotalCount = totalCount;
            int finalGoodsCount = goodsCount;
            tvPay.setOnClickListener(view -> {
                startPaymentActivity(finalState,item,finalGoodsSkuName, finalTotalCount, finalGoodsCount,view);
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards again on status 0, so a cancel tap on a non-pending row or with no
                    // listener is ignored.
                    if (finalState == 0 && recordOpListener != null) {
                        recordOpListener.onCancel(item);
                    }
                }
            });
        } else {
            // No items: only the business type, time and order number stay filled.
            tvManufacturer.setText("");
            tvSpecifications.setText("");
            tvDeviceCount.setText("");
            tvGoodsCount.setText("");
            tvPrice.setText("");
            tvOrderState.setText("");
            tvImageQuality.setText("");
            tvPayDevicePrice.setText("");
            helper.getView(R.id.tv_pay).setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            sV.setVisibility(View.GONE);
        }

    }
}
