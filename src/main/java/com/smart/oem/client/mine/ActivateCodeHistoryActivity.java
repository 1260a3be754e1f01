/*
 * Shows the user's activation-code history as a paged list that loads more pages as the user
 * scrolls. Each request asks the view model for page pageNum with 20 items. The observer replaces
 * or appends rows, then tells the load-more module whether more remain by comparing the row count
 * with the reported total. pageNum advances only after a successful response. Long-pressing a row
 * copies its activation code to the clipboard. The nested adapter formats each record's time,
 * status, device and duration.
 */
package com.smart.oem.client.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.hutool.core.date.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.client.bean.ActivateCodeHistoryBean;
import com.smart.oem.client.bean.ActivateCodeHistoryDetailBean;
import com.smart.oem.client.vm.ActiveCodeModule;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import java.util.Date;

import util.ToastUtils;

import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.chad.library.adapter.base.module.LoadMoreModule;

import app.databinding.ActivateCodeHistoryBinding;

import base.BaseActivity;

public class ActivateCodeHistoryActivity extends BaseActivity<ActivateCodeHistoryBinding, ActiveCodeModule> {

    /**
     * Page number of the next request. It starts at 1 and is shared between requestHistory and the
     * observer, which tells a first page from later pages by this value.
     */
    public int pageNum = 1;
    public ActivateCodeHistoryAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_activate_code_history;
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTitle.tvTitle.setText(getString(R.string.active_code_history));
        binding.layoutTitle.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.rvActivateCodeHistory.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ActivateCodeHistoryAdapter();
        binding.rvActivateCodeHistory.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_activate_history_empty);
        // With auto load enabled, reaching the end of the list calls the listener below, which
        // requests the current pageNum.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多
                requestHistory();
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions past the data, such as a footer row, are ignored. Returning true still
                // consumes the long press.
                if (position >= ActivateCodeHistoryActivity.this.adapter.getData().size()) {
                    return true;
                }
                ActivateCodeHistoryDetailBean bean = (ActivateCodeHistoryDetailBean) ActivateCodeHistoryActivity.this.adapter.getData().get(position);
                if (bean == null) {
                    return true;
                }
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the activation code is copied, labelled as plain text; an empty code is
                // copied as-is.
                ClipData clip = ClipData.newPlainText("ActivationCode", bean.getActivationCode());
                clipboardManager.setPrimaryClip(clip);
                ToastUtils.showToast(getString(R.string.activate_code_copy_tip));
                return true;
            }
        });
        requestHistory();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.activateCodeHistoryLiveData.observe(this, new Observer<ActivateCodeHistoryBean>() {
            @Override
            public void onChanged(ActivateCodeHistoryBean activateCodeHistoryBean) {
                if (activateCodeHistoryBean != null) {
                    // Page 1 replaces whatever the adapter held, so a fresh start shows no stale
                    // rows; later pages are appended.
                    if (pageNum == 1) {
                        adapter.setNewInstance(activateCodeHistoryBean.getList());
                    } else {
                        adapter.addData(activateCodeHistoryBean.getList());
                    }
                    // With a total of 45, pages of 20 give 20 and 40 rows, which both allow more
                    // loading; at 45 rows loading ends.
                    if (adapter.getData().size() < activateCodeHistoryBean.getTotal()) {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd(true);
                    }
                    pageNum++;
                } else {
                    // A null response marks the load as failed. The page number stays the same,
                    // so the next load-more asks for the same page again.
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    public final void requestHistory() {
        // Page size is fixed at 20 and must match the total comparison in the observer.
        viewModel.getActivateCodeHistory(pageNum, 20);
    }

    /**
     * Binds one history record per row and implements LoadMoreModule so the adapter exposes the
     * load-more module used by the activity.
     */
    public static class ActivateCodeHistoryAdapter extends BaseQuickAdapter<ActivateCodeHistoryDetailBean, BaseViewHolder> implements LoadMoreModule {

        public ActivateCodeHistoryAdapter() {
            super(R.layout.item_activate_code_history);
        }

        @Override
        public void convert(BaseViewHolder holder, ActivateCodeHistoryDetailBean item) {
            final TextView tvActivateCodeTime = holder.getView(R.id.tv_activate_code_time);
            final TextView tvActivateCodeStatus = holder.getView(R.id.tv_activate_code_status);
            final TextView tvActivationCode = holder.getView(R.id.tv_activation_code);
            final TextView tvInstanceNo = holder.getView(R.id.tv_instance_no);
            final TextView tvActivateDuration = holder.getView(R.id.tv_activate_duration);
            View tvActivateTip = holder.getView(R.id.tv_activate_code_status_tip);

            String activateTime = item.getActivateTime();
            // The activation time is a numeric string of epoch milliseconds; a blank or
            // non-numeric value shows "--".
            if (StringUtils.isBlankOrUndefined(activateTime) || !StringUtils.isNumeric(activateTime)) {
                tvActivateCodeTime.setText("--");
            } else {
                tvActivateCodeTime.setText(DateUtil.format(new Date(Long.parseLong(activateTime)), "yyyy-MM-dd HH:mm:ss"));
            }

            // Result 0 is shown as complete, 1 as out of stock with the extra tip visible, and 2
            // as activating. The tip is hidden for 0 and 2.
            switch (item.getActivateResult()) {
                case 0:
                    tvActivateCodeStatus.setText(getContext().getString(R.string.op_complete));
                    tvActivateCodeStatus.setTextColor(getContext().getColor(R.color.color_FF03EB73));
                    tvActivateTip.setVisibility(View.GONE);
                    break;
                case 1:
                    tvActivateCodeStatus.setText(getContext().getString(R.string.op_no_stoke));
                    tvActivateCodeStatus.setTextColor(getContext().getColor(R.color.color_FFFF0392));
                    tvActivateTip.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tvActivateCodeStatus.setText(getContext().getString(R.string.op_activating));
                    tvActivateCodeStatus.setTextColor(getContext().getColor(R.color.black));
                    tvActivateTip.setVisibility(View.GONE);
                    break;
            }

            tvActivationCode.setText(item.getActivationCode());

            if (StringUtils.isBlankOrUndefined(item.getPhoneNo())) {
                tvInstanceNo.setText("--");
            } else {
                tvInstanceNo.setText(item.getPhoneNo());
            }

            StringBuilder stringBuilder = new StringBuilder();
            // The duration is in seconds. For example, 90061 gives hour 25, so day 1 and h 1, and
            // minute is 1501 % 60 = 1. The text reads 1天1小时1分钟, and leftover seconds are dropped.
            int activateDuration = item.getActivateDuration();
            long hour = (activateDuration / 3600);
            long day = hour / 24;
            long h = hour % 24;
            long minute = activateDuration / 60 % 60;
            // Each zero part is left out, so a duration under one minute gives an empty string.
            if (day > 0) {
                stringBuilder.append(day).append("天");
            }
            if (h > 0) {
                stringBuilder.append(h).append("小时");
            }
            if (minute > 0) {
                stringBuilder.append(minute).append("分钟");
            }
            tvActivateDuration.setText(stringBuilder.toString());
        }

    }
}
