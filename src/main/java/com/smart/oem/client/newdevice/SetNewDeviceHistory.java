/*
 * Shows a paged list of the user's new-device setting records and lets the user recover or retry
 * each finished record. initData sets up the adapter and its load-more and child-click listeners,
 * then asks for the first page. The history observer puts each page into the adapter and advances
 * the page number. A confirmed tap on an item's op button calls viewModel.mockReset, and a
 * successful result reloads from page 1. The page field is the state shared by these parts:
 * requestHistory asks for it, the observer increments it, and reload resets it.
 */
package com.smart.oem.client.newdevice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseActivity;

import cn.hutool.core.date.DateTime;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.TwoButtonAlertDialog;
import com.smart.oem.client.bean.SetNewDeviceDetailBean;
import com.smart.oem.client.bean.SetNewDeviceHistoryBean;
import com.smart.oem.client.vm.MainViewModule;

import app.databinding.ActivitySetNewDeviceHistoryBinding;
import util.ToastUtils;

import java.util.Locale;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;

public class SetNewDeviceHistory extends BaseActivity<ActivitySetNewDeviceHistoryBinding, MainViewModule> {

    /**
     * The child-click listener reaches this field through SetNewDeviceHistory.this because that
     * listener's own parameter is also named adapter.
     */
    public SetNewDeviceAdapter adapter;

    /**
     * The page the next requestHistory asks for. It starts at 1, is advanced only by the history
     * observer after a non-null result, and is reset by reload.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_new_device_history;
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTitle.tvTitle.setText(getString(R.string.set_new_device_log));
        binding.layoutTitle.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new SetNewDeviceAdapter();
        binding.rvHistory.setLayoutManager(new LinearLayoutManager(this));
        binding.rvHistory.setAdapter(adapter);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_spu_empty,null);
        TextView textView = emptyView.findViewById(R.id.tv_empty);
        textView.setText("暂无操作记录");
        adapter.setEmptyView(emptyView);

        // With auto load-more on, reaching the end of the list calls requestHistory with whatever
        // page currently holds.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestHistory();
            }
        });
        // Only views registered here raise child-click callbacks, so tv_op and tv_detail are the
        // only two ids the listener below can receive.
        adapter.addChildClickViewIds(R.id.tv_op);
        adapter.addChildClickViewIds(R.id.tv_detail);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions at or beyond the data size are dropped so that get(position) stays in
                // range.
                if(position >= SetNewDeviceHistory.this.adapter.getData().size()) return;
                SetNewDeviceDetailBean detail = (SetNewDeviceDetailBean)SetNewDeviceHistory.this.adapter.getData().get(position);
                if(detail == null) return;
                // The op button only opens a confirmation dialog. mockReset runs only when the
                // dialog runs the Runnable, which captures this row's detail.
                if(view.getId() == R.id.tv_op) {
                    TwoButtonAlertDialog.showDialog(SetNewDeviceHistory.this, getString(R.string.tip), getString(R.string.new_device_type_set_tip), new Runnable() {
                        @Override
                        public void run() {
                            mockReset(detail);
                        }
                    });
                    return;
                }
                if(view.getId() == R.id.tv_detail) {
                    SetNewDeviceDetailDialog dialog = new SetNewDeviceDetailDialog();
                    Bundle bundle = new Bundle();
                    // The bean goes to the dialog as a Parcelable under the key "detail".
                    bundle.putParcelable("detail", detail);
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), "SetNewDeviceDetailDialog");
                }
            }
        });

        requestHistory();
    }

    /**
     * Chooses the action from the record's status: 0 sends "RECOVER" and any other value sends
     * "RETRY", both tagged "LOG". This matches the op button label set in convert.
     */
    private void mockReset(SetNewDeviceDetailBean detail) {
        // 0 成功，非 0 失败
        if(detail.getStatus() == 0) {
            viewModel.mockReset(detail.getId(), "LOG", "RECOVER");
        } else {
            viewModel.mockReset(detail.getId(), "LOG", "RETRY");
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.SetNewDeviceHistoryResult.observe(this, new Observer<SetNewDeviceHistoryBean>() {
            @Override
            public void onChanged(SetNewDeviceHistoryBean setNewDeviceHistoryBean) {
                if(setNewDeviceHistoryBean != null) {
                    // Page 1 replaces the whole list, which covers the first load and every
                    // reload. Later pages are appended.
                    if (page == 1) {
                        adapter.setNewInstance(setNewDeviceHistoryBean.getList());
                    } else {
                        adapter.addData(setNewDeviceHistoryBean.getList());
                    }

                    // With 20 per page and a total of 45, pages 1 and 2 leave 20 and 40 rows,
                    // which is below 45, so loading continues. Page 3 brings 45 rows and ends
                    // load-more.
                    if (adapter.getData().size() < setNewDeviceHistoryBean.getTotal()) {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd(true);
                    }
                    // The page advances after every non-null result, so the next load-more asks
                    // for the following page.
                    page ++;
                } else {
                    // A null result marks the load as failed. The page is left as it was, so
                    // the next load-more asks for it again.
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });

        viewModel.mockResetResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if(aBoolean) {
                    ToastUtils.showToast(getString(R.string.new_device_type_set_tip1));
                    // On success the list is reloaded from page 1 so the changed record shows its
                    // new state.
                    reload();
                } else {
                    ToastUtils.showToast("执行失败，请稍后再试");
                }
            }
        });
    }

    /**
     * Setting page to 1 before the request makes the observer replace the list instead of
     * appending to it.
     */
    public final void reload(){
        page = 1;
        requestHistory();
    }

    public final void requestHistory(){
        // The page size is fixed at 20, and the observer compares the loaded row count against the
        // server total.
        viewModel.setNewDeviceHistory(page, 20);
    }

    /**
     * The adapter implements LoadMoreModule so that the library gives it a load-more module for
     * getLoadMoreModule.
     */
    public static class SetNewDeviceAdapter extends BaseQuickAdapter<SetNewDeviceDetailBean, BaseViewHolder> implements LoadMoreModule {
        public SetNewDeviceAdapter() {
            super(R.layout.item_set_new_device);
        }

        @Override
        public void convert(BaseViewHolder helper, SetNewDeviceDetailBean item) {
            helper.setText(R.id.tv_phone_num, String.format(Locale.getDefault(), "云手机编号  %s", item.getPhoneNo()));
            TextView statusTextView = (TextView)helper.getView(R.id.tv_set_new_device_status);
            TextView detailTextView = (TextView)helper.getView(R.id.tv_detail);
            View margin = helper.getView(R.id.marginer);
            TextView tvOp = helper.getView(R.id.tv_op);
            // mockStatus == 0 修改中
            if(item.getMockStatus() == 0) {
                statusTextView.setText("修改中");
                statusTextView.setTextColor(getContext().getColor(R.color.color_FF045DF9));
                detailTextView.setVisibility(View.VISIBLE);
            } else {
                if(item.getStatus() == 0) {
                    statusTextView.setText(getContext().getString(R.string.op_complete));
                    statusTextView.setTextColor(getContext().getColor(R.color.color_FF03EB73));
                    detailTextView.setVisibility(View.VISIBLE);
                } else {
                    statusTextView.setText(getContext().getString(R.string.op_fail));
                    statusTextView.setTextColor(getContext().getColor(R.color.color_FFEB9AF5));
                    detailTextView.setVisibility(View.GONE);
                }
            }
            // A time of 0 shows "--". Any other value is read as epoch milliseconds by hutool's
            // DateTime and formatted to the minute.
            helper.setText(R.id.tv_time, item.getUserSetTime() == 0 ? "--" : new DateTime(item.getUserSetTime()).toString("yyyy.MM.dd HH:mm"));
            // While the change is in progress the spacer and op button are hidden. Once done, the
            // op label follows status the same way mockReset does.
            margin.setVisibility(item.getMockStatus() == 0 ? View.GONE : View.VISIBLE);
            tvOp.setVisibility(item.getMockStatus() == 0 ? View.GONE : View.VISIBLE);
            tvOp.setText(item.getStatus() == 0 ? "恢复" : "重试");
        }
    }
}
