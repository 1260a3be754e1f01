/*
 * Lists coupons passed in through fragment arguments, lets the user pick one, and reports the pick
 * through OnCouponChooseListener before dismissing. dialog() inflates the binding and creates the
 * view model, then initViews reads the "coupon" list, the "chooseCoupon" entry and the "from"
 * string, and wraps each coupon for the adapter. The current choice is marked by id. A link opens
 * MyCouponActivity and forwards "from". The listener must be set through the setter before the
 * user taps a coupon, or the pick only closes the dialog.
 */
package com.smart.oem.client.coupon;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.BaseDialogFragment;
import com.smart.oem.client.bean.CouponBean;
import com.smart.oem.client.bean.CouponDetailBean;
import com.smart.oem.client.order.OrderViewModule;

import base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import app.data.RepositoryProvider;

import app.coupon.CouponAdapter;

import app.databinding.DialogChooseCouponBinding;

public class CouponChooseDialog extends BaseDialogFragment {
    private DialogChooseCouponBinding binding;
    private OnCouponChooseListener onCouponChooseListener;
    private CouponAdapter mAdapter;
    private OrderViewModule viewModule;
    /**
     * The coupon already chosen by the caller, used only to mark its id in the list.
     */
    private CouponDetailBean chooseCoupon;
    /**
     * Origin tag forwarded unchanged to MyCouponActivity; it stays null when the dialog has no
     * arguments.
     */
    private String from;

    public interface OnCouponChooseListener {
        void onCouponChoose(CouponDetailBean coupon);
    }

    @Override
    public Dialog dialog() {
        // The binding must exist before initViews runs, because every view and listener set up
        // there is reached through it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_choose_coupon, null, false);
        viewModule = new OrderViewModule(BaseApplication.getApplication(), RepositoryProvider.getRepository());
        binding.setViewModel(viewModule);
        Dialog dialog = getBaseDialog();
        dialog.setContentView(binding.getRoot());
        initViews();
        return dialog;
    }

    private void initViews() {
        Bundle arguments = getArguments();
        List<CouponDetailBean> data = null;
        if (arguments != null) {
            data = arguments.getParcelableArrayList("coupon");
            chooseCoupon = arguments.getParcelable("chooseCoupon");
            from = arguments.getString("from", "");
        }
        // Tapping the outer layer outside the panel closes the dialog.
        binding.flParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // This empty listener makes the inner panel clickable so it consumes taps, which keeps
        // touches inside the panel from reaching the outer dismiss handler.
        binding.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mAdapter = new CouponAdapter();
        binding.rvCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvCoupon.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.layout_coupon_empty);
        // Child clicks are reported only for registered ids, so without this call the listener
        // below would never fire.
        mAdapter.addChildClickViewIds(R.id.ll_parent);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.ll_parent) {
                    CouponBean item = mAdapter.getData().get(position);
                    // An entry with no coupon data is ignored and the dialog stays open.
                    if (item == null || item.getData() == null)
                        return;
                    CouponDetailBean data = item.getData();
                    if (onCouponChooseListener != null) {
                        onCouponChooseListener.onCouponChoose(data);
                    }
                    // Dismissal comes after the callback, so the listener receives the pick before
                    // the dialog closes.
                    dismissAllowingStateLoss();
                }
            }
        });
        binding.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        binding.tvToAllCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireContext(), MyCouponActivity.class);
                intent.putExtra("from", from);
                startActivity(intent);
            }
        });

        List<CouponBean> couponBeanList = null;
        // A null or empty list leaves the adapter without data so its empty view shows; for
        // example, three coupons become three entries of type "coupon" in the same order.
        if (data != null && !data.isEmpty()) {
            couponBeanList = new ArrayList<>(data.size());
            for (CouponDetailBean datum : data) {
                CouponBean couponBean = new CouponBean();
                couponBean.setType("coupon");
                couponBean.setData(datum);
                couponBeanList.add(couponBean);
            }
            mAdapter.setNewInstance(couponBeanList);
        }
        if (chooseCoupon != null) {
            // The choice is passed as an id, so the matching entry is found by id rather than by
            // object identity.
            mAdapter.setChoose(chooseCoupon.getId());
        }
    }

    public void setOnCouponChooseListener(OnCouponChooseListener onCouponChooseListener) {
        this.onCouponChooseListener = onCouponChooseListener;
    }
}
