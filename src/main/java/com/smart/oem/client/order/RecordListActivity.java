/*
 * Lists the user's purchase orders, with a row of status filter tabs and paging. Each tab sets
 * statusFilter and calls updateFilterTabs, which restyles the tabs and requests page 1. onResume
 * and a successful cancel also request page 1, while load-more requests page + 1.
 * onOrderListResult then decides whether more pages exist, clears records for any result not
 * flagged as load-more, appends the new rows and refreshes the adapter. Cancelling an order goes
 * through a confirmation dialog and then deleteOrder. Paying opens PaymentActivity with data from
 * the order's first item.
 */
package com.smart.oem.client.order;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseActivity;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.TwoButtonAlertDialog;
import com.smart.oem.client.bean.OrderRecordRes;
import com.smart.oem.client.order.buy.BuyDeviceActivity;

import app.databinding.RecordListBinding;
import app.util.LogUtils;
import util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordListActivity extends BaseActivity<RecordListBinding, OrderViewModule> {
    public RecordListAdapter adapter;
    //-1 全部  0-待支付  10-已分配  30-支付完成  40-订单关闭
    public int statusFilter = -1;


    /**
     * The list handed to the adapter's constructor. onOrderListResult clears and fills it in place
     * before calling notifyDataSetChanged.
     */
    public ArrayList<OrderRecordRes.ListBean> records;
    /**
     * The last page number that arrived full. It is set only in onOrderListResult, and loadMore
     * asks for page + 1.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recordlist;
    }

    @Override
    public void initData() {
        super.initData();
        paddingStatusBar(R.id.tv_status_bar);
        binding.layoutTitle.tvTitle.setText(getString(R.string.buy_record));

        binding.layoutTitle.imageBack.setOnClickListener(this::onBackClick);
        binding.recordAllCb.setOnClickListener(this::onAllClick);
        binding.recordUnpayCb.setOnClickListener(this::onUnpayClick);
        binding.recordAllocatedCb.setOnClickListener(this::onAllocatedClick);
        binding.recordFinishCb.setOnClickListener(this::onFinishClick);
        binding.recordCloseCb.setOnClickListener(this::onCloseClick);

        records = new ArrayList<>();
        binding.recordListRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordListAdapter(this,R.layout.adapter_record_item,records);
        binding.recordListRv.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_buy_record_empty);

        // Tapping the empty view opens BuyDeviceActivity and closes this screen.
        adapter.getEmptyLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RecordListActivity.this, BuyDeviceActivity.class));
                finish();
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        adapter.setOnRecordOpListener(new RecordListAdapter.OrderRecordListener() {
            @Override
            public void onCancel(OrderRecordRes.ListBean bean) {
                TwoButtonAlertDialog.showDialog(RecordListActivity.this, "提示", "确定取消订单吗？", "确定", "取消", new Runnable() {
                    @Override
                    public void run() {
                        // The outcome arrives through deleteOrderResult, observed in
                        // initViewObservable.
                        viewModel.deleteOrder(bean.getId());
                    }
                });
            }

            @Override
            public void onPay(OrderRecordRes.ListBean bean) {
                List<OrderRecordRes.ItemsBean> beans = bean.getItems();
                // Only the first item is used. An order with no items does nothing when tapped.
                if(beans == null || beans.isEmpty()) return;
                OrderRecordRes.ItemsBean spu = beans.get(0);
                String skuName = spu.getSpuName(); // 商品名称
                int buyCount = spu.getCount(); // 购买数量
                int phoneCount = spu.getPhoneCount(); // 手机数量
                Intent intent = new Intent(RecordListActivity.this, PaymentActivity.class);
                //购买类型
                intent.putExtra("orderBizType", "");
                //商品id
                intent.putExtra("goodsId",0L);
                //商品Sku
                intent.putExtra("goodsSkuName", skuName);
                //总数量
                intent.putExtra("totalCount", phoneCount);
                //购买数量
                intent.putExtra("goodsCount",buyCount);
                //购买手机系统类型
                intent.putExtra("systemName", "");
                //订单id
                intent.putExtra("tradeOrderId", bean.getId());
                //支付单Id
                intent.putExtra("payOrderId", bean.getPayOrderId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.orderResData.observe(this,this::onOrderListResult);
        viewModel.deleteOrderResult.observe(this, new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean aBoolean) {
                if(aBoolean) {
                    ToastUtils.showToast("取消订单成功");
                    // After a cancel the current filter is reloaded from page 1, using false as
                    // the last argument like updateFilterTabs and onResume. loadMore passes true
                    // instead.
                    viewModel.getOrderList(1, statusFilter, false);
                }
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }


    private void onAllClick(View view) {
        statusFilter=-1;
        updateFilterTabs();
    }

    private void onUnpayClick(View view) {
        statusFilter=0;
        updateFilterTabs();
    }

    private void onAllocatedClick(View view) {
        statusFilter=10;
        updateFilterTabs();
    }

    private void onFinishClick(View view) {
        statusFilter=30;
        updateFilterTabs();
    }

    private void onCloseClick(View view) {
        statusFilter=40;
        updateFilterTabs();
    }

    /**
     * The selected tab gets black text, bold 2 and a visible underline. The others get grey text,
     * bold 0 and an INVISIBLE underline, which keeps its layout space. The method then requests
     * page 1 for the new filter.
     */
    public final void updateFilterTabs() {
        binding.recordAllTv.setTextColor(statusFilter == -1 ? getColor(R.color.black) : getColor(R.color.color_FF5B5B5B));
        binding.recordAllTv.setBold(statusFilter == -1 ? 2 : 0);
        binding.recordAllV.setVisibility(statusFilter == -1 ? View.VISIBLE : View.INVISIBLE);

        binding.recordUnpayTv.setTextColor(statusFilter == 0 ? getColor(R.color.black) : getColor(R.color.color_FF5B5B5B));
        binding.recordUnpayTv.setBold(statusFilter == 0 ? 2 : 0);
        binding.recordUnpayV.setVisibility(statusFilter == 0 ? View.VISIBLE : View.INVISIBLE);

        binding.recordAllocatedTv.setTextColor(statusFilter == 10 ? getColor(R.color.black) : getColor(R.color.color_FF5B5B5B));
        binding.recordAllocatedTv.setBold(statusFilter == 10 ? 2 : 0);
        binding.recordAllocatedV.setVisibility(statusFilter == 10 ? View.VISIBLE : View.INVISIBLE);

        binding.recordFinishTv.setTextColor(statusFilter == 30 ? getColor(R.color.black) : getColor(R.color.color_FF5B5B5B));
        binding.recordFinishTv.setBold(statusFilter == 30 ? 2 : 0);
        binding.recordFinishV.setVisibility(statusFilter == 30 ? View.VISIBLE : View.INVISIBLE);

        binding.recordCloseTv.setTextColor(statusFilter == 40 ? getColor(R.color.black) : getColor(R.color.color_FF5B5B5B));
        binding.recordCloseTv.setBold(statusFilter == 40 ? 2 : 0);
        binding.recordCloseV.setVisibility(statusFilter == 40 ? View.VISIBLE : View.INVISIBLE);

        viewModel.getOrderList(1,statusFilter, false);
    }

    private void loadMore(){
        LogUtils.e("onLoadMore");
        // Because page only advances when a full page arrives, a short page is never followed by a
        // request for the page after it.
        viewModel.getOrderList(page + 1, statusFilter, true);
    }

    private void onOrderListResult(OrderRecordRes listResult) {
        // A null result is ignored, so the load-more state and records stay as they were.
        if(listResult == null)return;
        int total = listResult.getTotal();
        int size = listResult.getList() == null ? 0 : listResult.getList().size();
        if(size == 0){
            adapter.getLoadMoreModule().loadMoreEnd();
            Log.e("TAG", "initViewObservable: loadMoreEnd");
        }else{
            // The list ends on a short page or when the total is below pageSize × pageNo. For
            // example, with pageSize 20 and page 2 returning 20 rows, a total of 35 is below 40
            // and ends the list, while a total of 60 sets page to 2 and allows more.
            if(listResult.getList().size() < viewModel.pageSize || total < viewModel.pageSize*listResult.getPageNo()){
                adapter.getLoadMoreModule().loadMoreEnd();
                Log.e("TAG", "initViewObservable: loadMoreEnd");
            }else{
                page = listResult.getPageNo();
                adapter.getLoadMoreModule().loadMoreComplete();
                Log.e("TAG", "initViewObservable: loadMoreComplete");
            }
        }
        // A result not flagged as load-more clears records first, so rows from an earlier filter
        // or page set are replaced rather than kept.
        if(!listResult.isLoadMore()){
            adapter.getLoadMoreModule().loadMoreComplete();
            LogUtils.e("TAG","onSuccess:value.clear() ");
            records.clear();
        }
        if(listResult.getList() !=null)
            records.addAll(listResult.getList());
        // A full refresh is used because records may have been both cleared and refilled.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen comes to the front, including after returning from
        // PaymentActivity. It reloads page 1 for the current filter, which starts at -1.
        viewModel.getOrderList(1, statusFilter, false);
    }
}
