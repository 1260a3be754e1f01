/*
 * Shows a paged history of device transfers in two tabs, initiated (type 1) and received (type 2),
 * that take turns on one RecyclerView by swapping its adapter. Both tabs load through
 * viewModel.getDeviceTransferHistory and come back on the single deviceTransferHistoryResult
 * LiveData. For that reason requestHistory lets only one request run at a time and holds at most
 * one other. The observer sends each result to the adapter of the type still awaited, moves that
 * tab's page forward, and then sends the held request. Each row nests a DeviceListAdapter that
 * lists the devices moved in that transfer, and a tap expands or collapses it.
 */
package com.smart.oem.client.device;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import cn.hutool.core.date.DateTime;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.client.bean.DeviceTransferHistoryBean;
import com.smart.oem.client.index.CloudViewModule;

import app.databinding.DeviceTransferHistoryBinding;

import java.util.Locale;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.chad.library.adapter.base.module.LoadMoreModule;

public class DeviceTransferHistoryActivity extends BaseActivity<DeviceTransferHistoryBinding, CloudViewModule> {
    /**
     * Each tab keeps its own adapter and page counter, so loaded rows and load-more state survive
     * switching tabs; a page counter always holds the next page to ask for, starting at 1.
     */
    public TransferHistoryAdapter initiateAdapter, receiveAdapter;
    // transferType: 1 = initiated transfers, 2 = received transfers
    public int transferType = 1, initiatePage = 1, receivePage = 1;
    // Type of the request awaiting its result (0 = none), and of one request held until it arrives.
    private int loadingType = 0, queuedType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_transger_history;
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTitle.tvTitle.setText(getString(R.string.device_transfer_history));
        binding.layoutTitle.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The initiate adapter is attached first because transferType starts at 1, so the visible
        // tab and the attached adapter agree from the start.
        initiateAdapter = new TransferHistoryAdapter(1);
        binding.rvData.setLayoutManager(new LinearLayoutManager(this));
        binding.rvData.setAdapter(initiateAdapter);
        receiveAdapter = new TransferHistoryAdapter(2);
        // Each adapter gets its own inflated empty view, since one View cannot sit under two
        // parents at once.
        View empty1 = LayoutInflater.from(this).inflate(R.layout.layout_activate_history_empty, null, false);
        TextView tvDesc1 = empty1.findViewById(R.id.tv_desc);
        tvDesc1.setText("转移记录为空");
        View empty2 = LayoutInflater.from(this).inflate(R.layout.layout_activate_history_empty, null, false);
        TextView tvDesc2 = empty2.findViewById(R.id.tv_desc);
        tvDesc2.setText("转移记录为空");
        initiateAdapter.setEmptyView(empty1);
        receiveAdapter.setEmptyView(empty2);
        // With auto load-more on, scrolling near the end calls onLoadMore, which asks for the next
        // page of this tab; a repeat call while this tab is already loading is dropped by
        // requestHistory.
        initiateAdapter.getLoadMoreModule().setEnableLoadMore(true);
        initiateAdapter.getLoadMoreModule().setAutoLoadMore(true);
        initiateAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestHistory(1);
            }
        });
        receiveAdapter.getLoadMoreModule().setEnableLoadMore(true);
        receiveAdapter.getLoadMoreModule().setAutoLoadMore(true);
        receiveAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestHistory(2);
            }
        });
        binding.llTransferTypeInitiate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateTransferType(1);
            }
        });
        binding.llTransferTypeReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateTransferType(2);
            }
        });
        // Only the initiated tab loads at start; the received tab first loads when
        // updateTransferType switches to it.
        requestHistory(1);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.deviceTransferHistoryResult.observe(this, new Observer<DeviceTransferHistoryBean>() {
            @Override
            public void onChanged(DeviceTransferHistoryBean bean) {
                // Results go to the adapter of the type that was requested. Both tabs share one
                // LiveData, so only one request is outstanding at a time.
                int type = loadingType;
                loadingType = 0;
                if (type == 1) {
                    // A null result marks the load as failed and leaves the page counter as it is,
                    // so the next load-more asks for the same page again.
                    if (bean != null) {
                        if (initiatePage == 1) {
                            initiateAdapter.setNewInstance(bean.getList());
                        } else {
                            initiateAdapter.addData(bean.getList());
                        }
                        // With a total of 45 and pages of 20, the list holds 20 after page 1 and
                        // 40 after page 2, so loading stays open; after page 3 it holds 45, and
                        // loadMoreEnd(true) closes loading and hides the end view.
                        if (initiateAdapter.getData().size() < bean.getTotal()) {
                            initiateAdapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            initiateAdapter.getLoadMoreModule().loadMoreEnd(true);
                        }
                        initiatePage++;
                    } else {
                        initiateAdapter.getLoadMoreModule().loadMoreFail();
                    }
                } else if (type == 2) {
                    if (bean != null) {
                        if (receivePage == 1) {
                            receiveAdapter.setNewInstance(bean.getList());
                        } else {
                            receiveAdapter.addData(bean.getList());
                        }
                        if (receiveAdapter.getData().size() < bean.getTotal()) {
                            receiveAdapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            receiveAdapter.getLoadMoreModule().loadMoreEnd(true);
                        }
                        receivePage++;
                    } else {
                        receiveAdapter.getLoadMoreModule().loadMoreFail();
                    }
                }
                // The held request is sent only after this result is applied, so it reads a page
                // counter that is already up to date.
                if (queuedType != 0) {
                    int next = queuedType;
                    queuedType = 0;
                    requestHistory(next);
                }
            }
        });
    }

    /**
     * Three cases: the same type already in flight is ignored; a different type in flight is held
     * in queuedType, replacing any type held before; an idle state sends at once with that tab's
     * page and a page size of 20. Example: while tab 1 is loading, the user opens tab 2, so
     * queuedType becomes 2 and tab 2 is fetched once tab 1's result arrives.
     */
    private void requestHistory(int type) {
        if (loadingType == type) {
            return;
        }
        if (loadingType != 0) {
            queuedType = type;
            return;
        }
        loadingType = type;
        viewModel.getDeviceTransferHistory(type, type == 1 ? initiatePage : receivePage, 20);
    }

    /**
     * Selecting the tab already shown does nothing. Otherwise the chosen label is made bold and
     * black with its underline shown, the other is set plain and grey with its underline hidden,
     * and the matching adapter is attached. A request is sent only when that adapter has no rows,
     * so a tab whose earlier load failed or came back empty is asked for again on each visit.
     */
    public final void updateTransferType(int type) {
        if (transferType == type) {
            return;
        }
        transferType = type;
        if (transferType == 1) {
            binding.tvTransferInitiate.setBold(2);
            binding.tvTransferInitiate.setTextColor(getColor(R.color.black));
            binding.vTransferInitiate.setVisibility(View.VISIBLE);
            binding.tvTransferReceive.setBold(0);
            binding.tvTransferReceive.setTextColor(getColor(R.color.color_FF5B5B5B));
            binding.vTransferReceive.setVisibility(View.INVISIBLE);
            binding.rvData.setAdapter(initiateAdapter);
            if (initiateAdapter.getData().isEmpty()) {
                requestHistory(1);
            }
        } else if (transferType == 2) {
            binding.tvTransferInitiate.setBold(0);
            binding.tvTransferInitiate.setTextColor(getColor(R.color.color_FF5B5B5B));
            binding.vTransferInitiate.setVisibility(View.INVISIBLE);
            binding.tvTransferReceive.setBold(2);
            binding.tvTransferReceive.setTextColor(getColor(R.color.black));
            binding.vTransferReceive.setVisibility(View.VISIBLE);
            binding.rvData.setAdapter(receiveAdapter);
            if (receiveAdapter.getData().isEmpty()) {
                requestHistory(2);
            }
        }
    }

    /**
     * The type decides which account the row names: type 1 (initiated) shows the recipient, and
     * type 2 (received) shows the old owner. Implementing LoadMoreModule is what lets
     * getLoadMoreModule work in the activity.
     */
    public static class TransferHistoryAdapter extends BaseQuickAdapter<DeviceTransferHistoryBean.DeviceTransferHistoryDetailBean, BaseViewHolder> implements LoadMoreModule {
        public final int type;

        public TransferHistoryAdapter(int type) {
            super(R.layout.item_device_transfer_data);
            this.type = type;
        }

        @Override
        public void convert(BaseViewHolder holder, DeviceTransferHistoryBean.DeviceTransferHistoryDetailBean bean) {
            // Only the first row gets a 20dp top margin, and every other row is set to 0
            // explicitly, because recycled holders keep the margin from their earlier binding.
            int position = getItemPosition(bean);
            View parent = holder.getView(R.id.ll_parent);
            RecyclerView.LayoutParams parentLp = (RecyclerView.LayoutParams) parent.getLayoutParams();
            parentLp.topMargin = position == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getContext().getResources().getDisplayMetrics()) : 0;
            View data = holder.getView(R.id.ll_data);
            TextView deviceCountView = holder.getView(R.id.tv_device_count);
            // createTime is wrapped in a hutool DateTime and formatted to minutes.
            holder.setText(R.id.tv_create_time, new DateTime(bean.getCreateTime()).toString("yyyy-MM-dd HH:mm"));
            holder.setText(R.id.tv_order_no, String.format(Locale.getDefault(), "单号 %s", bean.getGiveNo()));
            holder.setText(R.id.tv_transfer_type, this.type == 1 ? "接收账号" : "发起账号");
            holder.setText(R.id.tv_transfer_type_no, this.type == 1 ? bean.getRecipientUser() : bean.getOldUserNo());
            // The device count is the size of the row's item list, which is the same list the
            // nested adapter shows.
            holder.setText(R.id.tv_device_count, String.format(Locale.getDefault(), "%d台", bean.getItemList().size()));
            RecyclerView deviceList = holder.getView(R.id.frv_device_list);
            // The nested adapter is created once per holder and reused on later binds, with only
            // its data replaced by setNewInstance.
            deviceList.setLayoutManager(new LinearLayoutManager(getContext()));
            RecyclerView.Adapter<?> adapter = deviceList.getAdapter();
            if (adapter == null) {
                adapter = new DeviceListAdapter(this.type);
                deviceList.setAdapter(adapter);
            }
            ((DeviceListAdapter) adapter).setNewInstance(bean.getItemList());
            // The expanded flag lives on the bean, not the holder, so a recycled row shows each
            // record's own state. The click handler flips the flag and updates the nested list and
            // arrow directly, without notifying the adapter.
            deviceList.setVisibility(bean.isExpend() ? View.VISIBLE : View.GONE);
            deviceCountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, bean.isExpend() ? R.mipmap.icon_up_arrow : R.mipmap.icon_down_arrow, 0);
            data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bean.setExpend(!bean.isExpend());
                    deviceList.setVisibility(bean.isExpend() ? View.VISIBLE : View.GONE);
                    deviceCountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, bean.isExpend() ? R.mipmap.icon_up_arrow : R.mipmap.icon_down_arrow, 0);
                }
            });
        }
    }

    /**
     * The outer row's type is passed down so that the transfer status column shows only for
     * initiated transfers (type 1).
     */
    public static class DeviceListAdapter extends BaseQuickAdapter<DeviceTransferHistoryBean.DeviceTransferHistoryDetailBean.DeviceTransferHistoryDetailItemBean, BaseViewHolder> {
        public final int type;

        public DeviceListAdapter(int type) {
            super(R.layout.item_device_transfer_detail);
            this.type = type;
        }

        @Override
        public void convert(BaseViewHolder holder, DeviceTransferHistoryBean.DeviceTransferHistoryDetailBean.DeviceTransferHistoryDetailItemBean bean) {
            int position = getItemPosition(bean);
            // The divider is hidden under the last device, so the list ends without a trailing
            // line.
            holder.getView(R.id.v_splitter).setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);
            holder.setVisible(R.id.tv_transfer_state, this.type == 1);
            holder.setText(R.id.tv_device_name, bean.getPhoneName());
            holder.setText(R.id.tv_phone_no, String.format(Locale.getDefault(), "设备编号 %s", bean.getPhoneNo()));
            // OS type and OS value are joined with no separator between them.
            holder.setText(R.id.tv_system_memory, String.format(Locale.getDefault(), "%s%s", bean.getOsType(), bean.getOs()));
            TextView stateView = holder.getView(R.id.tv_transfer_state);
            // Statuses 0 and 1 share the in-progress label, 2 marks a failure and 3 a success,
            // each with its own colour; any other value changes neither the text nor the colour.
            if (bean.getStatus() == 0 || bean.getStatus() == 1) {
                stateView.setText("转移中");
                stateView.setTextColor(getContext().getColor(R.color.color_FF045DF9));
            } else if (bean.getStatus() == 2) {
                stateView.setText("转移失败");
                stateView.setTextColor(getContext().getColor(R.color.color_FFEB9AF5));
            } else if (bean.getStatus() == 3) {
                stateView.setText("转移成功");
                stateView.setTextColor(getContext().getColor(R.color.color_FF03EB73));
            }
        }
    }
}
