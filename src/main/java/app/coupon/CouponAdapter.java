/*
 * Binds coupon rows for a list that supports load-more, one `CouponBean` per row, drawing on its
 * `CouponDetailBean`. `convert` runs for every bound row. It chooses the row background by
 * comparing the coupon id with `choose_id`, and shows the mask for any status other than 1. It
 * formats the discount by `discountType` and shows the validity window from epoch-millisecond
 * strings. Finally it sets the action label and writes `canUse` back into the bean. `setChoose` is
 * the only method here that changes `choose_id`, and it rebinds every row so backgrounds and
 * labels follow the new selection.
 */
package app.coupon;

import android.view.View;
import android.widget.TextView;

import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.client.bean.CouponBean;
import com.smart.oem.client.bean.CouponDetailBean;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import java.util.Date;
import java.util.Locale;

import com.chad.library.adapter.base.module.LoadMoreModule;

public class CouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * 已经选中的优惠券id
     */
    public long choose_id = 0;

    public CouponAdapter() {
        super(R.layout.item_coupon_detail);
    }

    /**
     * Stores the selected id and calls `notifyDataSetChanged`, so every visible row runs `convert`
     * again; an id that matches no coupon leaves all rows unselected.
     */
    public void setChoose(long id) {
        choose_id = id;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, CouponBean item) {
        View maskView = holder.getView(R.id.v_mask);
        View couponTypeBg = holder.getView(R.id.ll_coupon_type);
        TextView coupon_discount = holder.getView(R.id.tv_coupon_discount);
        TextView coupon_type = holder.getView(R.id.tv_coupon_type);
        TextView coupon_type_name = holder.getView(R.id.tv_coupon_type_name);
        TextView coupon_desc = holder.getView(R.id.tv_coupon_desc);
        TextView coupon_rule = holder.getView(R.id.tv_coupon_rule);
        TextView coupon_op = holder.getView(R.id.tv_coupon_op);
        TextView coupon_time = holder.getView(R.id.tv_coupon_time);

        View ll_parent = holder.getView(R.id.ll_parent);

        CouponDetailBean data = item.getData();

        // The selected background applies only when the ids are equal; every other row gets the
        // plain background, which also undoes a selection left on a recycled view.
        ll_parent.setBackgroundResource(choose_id == data.getId() ? R.drawable.shape_bg_fff9f9f9_b_ff03eb73_r12 : R.drawable.shape_bg_fff9f9f9_r12);


        /**
         * 优惠券状态： 1.未使用 2.已使用 3.已过期
         */
        int status = data.getStatus();

        // The mask hides only for status 1, so statuses 2, 3 and any unknown value are all masked.
        maskView.setVisibility(status == 1 ? View.GONE : View.VISIBLE);

        if (data.getDiscountType() == 1) {
            couponTypeBg.setBackgroundResource(R.mipmap.rebate_image_djq);
            coupon_type.setText("元");
            // `discountPrice` is divided by 100; for example 1500 has no remainder and shows "15",
            // while 1550 shows "15.50".
            coupon_discount.setText(data.getDiscountPrice() % 100 == 0 ? String.format(Locale.getDefault(), "%.0f", data.getDiscountPrice() / 100f) : String.format(Locale.getDefault(), "%.2f", data.getDiscountPrice() / 100f));
            coupon_type_name.setText("代金券");
        } else if (data.getDiscountType() == 2) {
            couponTypeBg.setBackgroundResource(R.mipmap.rebate_image_zkq);
            coupon_type.setText("折");
            float discount = data.getDiscountPercent() / 10f;
            // `discountPercent` is divided by 10; for example 85 gives 8.5 and shows "8.5", while
            // 80 gives 8.0, which passes the `% 1 == 0` test and shows "8".
            coupon_discount.setText(discount % 1 == 0 ? String.format(Locale.getDefault(), "%.0f", discount) : String.format(Locale.getDefault(), "%.1f", discount));
            coupon_type_name.setText("折扣券");
        } else if (data.getDiscountType() == 3) {
            couponTypeBg.setBackgroundResource(R.mipmap.rebate_image_xsq);
            long continuedTime = data.getContinuedTime();

            String value = "--";
            String unit = "";

            // `continuedTime` is treated as minutes; integer division truncates, so 1500 gives
            // hour 25 and day 1.
            long hour = continuedTime / 60;
            int day = (int) (hour / 24);

            if (day > 0) {
                unit = "天";
                // `timeStep` holds the minutes left past whole days; for example 2880 leaves 0, so
                // the value is "2" with unit 天.
                long timeStep = continuedTime - day * 24 * 60;
                //若无余数的时候  不计入浮点数
                if ((int) timeStep == 0) {
                    value = String.valueOf(day);
                } else {
                    timeStep = continuedTime;
                    // `Locale.ROOT` keeps a '.' decimal separator so `parseFloat` can read the
                    // result; 2160 gives "1.5", and 1441 gives "1.0", which the check below turns
                    // into "1".
                    value = String.format(Locale.ROOT, "%.1f", timeStep / 60f / 24f);
                    float v = Float.parseFloat(value) % 1;
                    if (v == 0) {
                        value = String.format(Locale.getDefault(), "%.0f", Float.parseFloat(value));
                    }
                }
            } else {
                // Under one day: 45 shows "45" minutes; otherwise whole hours show as integers
                // (120 gives "2") and the rest with one decimal (90 gives "1.5").
                if (continuedTime < 60) {
                    unit = "分钟";
                    value = String.valueOf(continuedTime);

                } else {
                    unit = "小时";
                    if (continuedTime % 60 == 0) {
                        value = String.valueOf(hour);
                    } else {
                        value = String.format(Locale.getDefault(), "%.1f", continuedTime / 60f);
                    }
                }
            }
            coupon_discount.setText(value);
            coupon_type.setText(unit);
            coupon_type_name.setText("续时券");
        }
        coupon_rule.setText(data.getRule());

        String startTime = data.getValidStartTime();
        String endTime = data.getValidEndTime();

        String _start = "--";
        String _end = "--";
        // Each timestamp is parsed only when `isNumeric` accepts it, as epoch milliseconds; any
        // other value shows "--".
        if (StringUtils.isNumeric(startTime)) {
            Date date = new Date(Long.parseLong(startTime));
            _start = DateUtil.format(date, "yyyy.M.dd HH:mm");
        }
        if (StringUtils.isNumeric(endTime)) {
            Date date = new Date(Long.parseLong(endTime));
            _end = DateUtil.format(date, "yyyy.M.dd HH:mm");
        }
        coupon_time.setText(String.format(Locale.getDefault(), "%s - %s", _start, _end));

        coupon_desc.setText(data.getName());

        // The action button starts in the active style on every bind, because a recycled view may
        // still carry the grey style from the 不可用 branch; statuses 2 and 3 keep this style and
        // change only the text.
        coupon_op.setBackgroundResource(R.drawable.shape_border_ffff0392_w1_r8);
        coupon_op.setTextColor(getContext().getColor(R.color.color_FFFF0392));

        //当这个为false的时候  将不可继续被选择
        data.setCanUse(true);

        if (status == 1) {
            /**
             * 1.未使用
             */
            if (choose_id == data.getId()) {
                /**
                 * 已经选中
                 */
                coupon_op.setText("使用中");
            } else {
                coupon_op.setText("去使用");
                // "--" marks a time that failed `isNumeric`, so `parseLong` runs only on checked
                // strings; if either time is missing, the row stays 去使用 and `canUse` stays true.
                if (!"--".equals(_start) && !"--".equals(_end)) {
                    Date startDate = new Date(Long.parseLong(startTime));
                    Date endDate = new Date(Long.parseLong(endTime));
                    Date date = new Date(System.currentTimeMillis());
                    // With `isAbs` false, `between` returns now minus the given date in signed
                    // seconds; for example a start 10 s ago gives 10 and an end in an hour gives
                    // -3600, so the coupon is usable.
                    long start_date = DateUtil.between(startDate, date, DateUnit.SECOND, false);
                    long end_date = DateUtil.between(endDate, new Date(System.currentTimeMillis()), DateUnit.SECOND, false);
                    if (start_date > 0 && end_date < 0) {
                        coupon_op.setText("去使用");
                        coupon_op.setBackgroundResource(R.drawable.shape_border_ffff0392_w1_r8);
                        coupon_op.setTextColor(getContext().getColor(R.color.color_FFFF0392));
                    } else {
                        // Reached before the start, after the end, or when now falls in the same
                        // second as either bound (a result of 0).
                        coupon_op.setText("不可用");
                        coupon_op.setBackgroundResource(R.drawable.shape_bg_b1_ffc6c6c6_r8);
                        coupon_op.setTextColor(getContext().getColor(R.color.color_FFC6C6C6));
                        //当这个为false的时候  将不可继续被选择
                        data.setCanUse(false);
                    }
                }
            }
        } else if (status == 2) {
            /**
             * 2.已使用
             */
            coupon_op.setText("已使用");
        } else if (status == 3) {
            /**
             * 3.已过期
             */
            coupon_op.setText("已过期");
        }
    }
}
