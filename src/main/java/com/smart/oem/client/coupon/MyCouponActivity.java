/*
 * Shows the user's coupons in three tabs (1 unused, 2 used, 3 expired) that share one
 * RecyclerView, and loads each tab 20 coupons per page. Each tab gets its own adapter the first
 * time it is selected. All tabs request data through the same view-model call and read the answer
 * from one shared LiveData. To keep answers apart, loadCoupons allows only one request at a time,
 * records its tab in loadingType and queues other tabs. The observer routes each result to the tab
 * that asked, advances that tab's page and then starts the next queued tab.
 */
package com.smart.oem.client.coupon;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.kingnunu.cloudphone.R;
import com.smart.oem.client.bean.CouponBean;
import com.smart.oem.client.bean.CouponDetailBean;
import com.smart.oem.client.order.OrderViewModule;
import com.smart.oem.client.order.RenewDeviceActivity;
import com.smart.oem.client.order.RenewSingleDeviceActivity;
import com.smart.oem.client.order.buy.BuyDeviceActivity;

import java.util.ArrayDeque;
import java.util.List;

import util.ToastUtils;

import app.coupon.CouponAdapter;

import app.databinding.MyCouponBinding;

import base.BaseActivity;

public class MyCouponActivity extends BaseActivity<MyCouponBinding, OrderViewModule> {
    /**
     * Currently shown tab; it starts at 0 so the first showTab(1) is not skipped by its "same tab"
     * check.
     */
    public int tab;
    /**
     * Each adapter is created lazily in showTab and stays null until its tab is first opened;
     * loadCoupons dereferences it, so it must exist before a load for its type.
     */
    public CouponAdapter unusedAdapter, usedAdapter, expireAdapter;
    /**
     * Next page number to request per tab; it only advances when a non-null result arrives for
     * that tab.
     */
    public int unusedPage = 1, usedPage = 1, expirePage = 1;
    /**
     * Intent extra "from"; only a case-insensitive "renewSingle" changes where a renewal coupon
     * leads.
     */
    public String from;
    /**
     * Tab type of the request in flight, or 0 when idle.
     */
    private int loadingType = 0;
    /**
     * Tab types waiting for the in-flight request to finish; a type is added at most once and
     * never while it is the one in flight.
     */
    private final ArrayDeque<Integer> queuedTypes = new ArrayDeque<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    public void initData() {
        super.initData();
        // May be null; equalsIgnoreCase then returns false, so renewal coupons go to
        // RenewDeviceActivity.
        from = getIntent().getStringExtra("from");
        binding.layoutTitle.tvTitle.setText(getString(R.string.my_coupon));
        binding.layoutTitle.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.rvCoupon.setLayoutManager(new LinearLayoutManager(this));
        // Because tab starts at 0, this builds the unused adapter, attaches it and starts its
        // first page load.
        showTab(1);
        binding.llUnused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(1);
            }
        });
        binding.llUsed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(2);
            }
        });
        binding.llExpire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(3);
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.allCouponResult.observe(this, new Observer<List<CouponBean>>() {
            @Override
            public void onChanged(List<CouponBean> couponBeans) {
                // Results go to the tab that asked for them. All tabs share one LiveData, so one
                // request is outstanding at a time and the others wait their turn.
                int type = loadingType;
                // Cleared before the result is handled so that the queued load at the end is
                // started rather than queued again.
                loadingType = 0;
                if (couponBeans == null) {
                    // A failed load keeps the page counter, so the next load-more asks again.
                    CouponAdapter failed = type == 1 ? unusedAdapter : type == 2 ? usedAdapter : type == 3 ? expireAdapter : null;
                    if (failed != null) {
                        failed.getLoadMoreModule().loadMoreFail();
                    }
                } else if (type == 1) {
                    // Page 1 replaces the list; later pages are appended.
                    if (unusedPage == 1) {
                        unusedAdapter.setNewInstance(couponBeans);
                    } else {
                        unusedAdapter.addData(couponBeans);
                    }
                    // A short page means there is nothing more: for example, 13 items ends
                    // loading, while exactly 20 leaves load-more open for the next page.
                    if (couponBeans.isEmpty() || couponBeans.size() < 20) {
                        unusedAdapter.getLoadMoreModule().loadMoreEnd(true);
                    } else {
                        unusedAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    // For example, after page 1 arrives unusedPage becomes 2, so the next
                    // load-more asks for page 2.
                    unusedPage++;
                } else if (type == 2) {
                    if (usedPage == 1) {
                        usedAdapter.setNewInstance(couponBeans);
                    } else {
                        usedAdapter.addData(couponBeans);
                    }
                    if (couponBeans.isEmpty() || couponBeans.size() < 20) {
                        usedAdapter.getLoadMoreModule().loadMoreEnd(true);
                    } else {
                        usedAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    usedPage++;
                } else if (type == 3) {
                    if (expirePage == 1) {
                        expireAdapter.setNewInstance(couponBeans);
                    } else {
                        expireAdapter.addData(couponBeans);
                    }
                    if (couponBeans.isEmpty() || couponBeans.size() < 20) {
                        expireAdapter.getLoadMoreModule().loadMoreEnd(true);
                    } else {
                        expireAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    expirePage++;
                }
                // One queued type is started per response; its own response starts the next one,
                // so queued loads run one after another.
                if (!queuedTypes.isEmpty()) {
                    loadCoupons(queuedTypes.poll());
                }
            }
        });
    }

    /**
     * Re-selecting the current tab does nothing. A first visit builds the adapter and loads page
     * 1. Later visits only re-attach the existing adapter, so its loaded data and page counter are
     * kept.
     */
    public final void showTab(int type) {
        if (type == tab) return;
        this.tab = type;
        updateTabStyles(type);
        if (type == 1) {
            if (unusedAdapter == null) {
                unusedAdapter = new CouponAdapter();
                unusedAdapter.getLoadMoreModule().setEnableLoadMore(true);
                unusedAdapter.getLoadMoreModule().setAutoLoadMore(true);
                unusedAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Uses the captured type parameter, so each adapter's load-more always
                        // loads its own tab.
                        loadCoupons(type);
                    }
                });
                unusedAdapter.addChildClickViewIds(R.id.tv_coupon_op);
                unusedAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        if (view.getId() == R.id.tv_coupon_op) {
                            // The position indexes the adapter's data list directly.
                            CouponBean item = unusedAdapter.getData().get(position);
                            if (item == null || item.getData() == null)
                                return;
                            CouponDetailBean data = item.getData();
                            // Coupons that cannot be used yet only show a toast and stay on this
                            // screen.
                            if (!data.isCanUse()) {
                                ToastUtils.showToast("当前优惠券还未到可使用时间");
                                return;
                            }

                            String useCase = data.getUseCase();
                            Intent intent = new Intent();
                            // Purchase is the default target; only a use case of "renewal"
                            // switches to a renewal screen.
                            Class<?> cls = BuyDeviceActivity.class;
                            if ("renewal".equals(useCase)) {
                                if ("renewSingle".equalsIgnoreCase(from)) {
                                    cls = RenewSingleDeviceActivity.class;
                                } else {
                                    cls = RenewDeviceActivity.class;
                                }
                            }
                            intent.setClass(MyCouponActivity.this, cls);
                            // The coupon detail travels to the next screen under the "coupon"
                            // extra.
                            intent.putExtra("coupon", data);
                            MyCouponActivity.this.startActivity(intent);
                            // This screen closes once the next one is launched.
                            MyCouponActivity.this.finish();
                        }
                    }
                });
                // Called only after unusedAdapter is assigned, because loadCoupons reads its data
                // for the last coupon id.
                loadCoupons(type);
            }
            binding.rvCoupon.setAdapter(unusedAdapter);
            // The empty layout is set again each time the adapter is attached.
            unusedAdapter.setEmptyView(R.layout.layout_coupon_empty);
        } else if (type == 2) {
            if (usedAdapter == null) {
                usedAdapter = new CouponAdapter();
                usedAdapter.getLoadMoreModule().setEnableLoadMore(true);
                usedAdapter.getLoadMoreModule().setAutoLoadMore(true);
                usedAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        loadCoupons(type);
                    }
                });
                loadCoupons(type);
            }
            binding.rvCoupon.setAdapter(usedAdapter);
            usedAdapter.setEmptyView(R.layout.layout_coupon_empty);
        } else if (type == 3) {
            if (expireAdapter == null) {
                expireAdapter = new CouponAdapter();
                expireAdapter.getLoadMoreModule().setEnableLoadMore(true);
                expireAdapter.getLoadMoreModule().setAutoLoadMore(true);
                expireAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        loadCoupons(type);
                    }
                });
                loadCoupons(type);
            }
            binding.rvCoupon.setAdapter(expireAdapter);
            expireAdapter.setEmptyView(R.layout.layout_coupon_empty);
        }
    }

    /**
     * Highlights the chosen tab (bold level 2, black text, visible indicator) and resets the other
     * two (bold 0, grey text, invisible indicator, which keeps its layout space).
     */
    public final void updateTabStyles(int type) {
        binding.tvUnused.setBold(type == 1 ? 2 : 0);
        binding.tvUnused.setTextColor(type == 1 ? getColor(R.color.black) : getColor(R.color.color_FF5B5B5B));
        binding.vUnused.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);

        binding.tvUsed.setBold(type == 2 ? 2 : 0);
        binding.tvUsed.setTextColor(type == 2 ? getColor(R.color.black) : getColor(R.color.color_FF5B5B5B));
        binding.vUsed.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);

        binding.tvExpire.setBold(type == 3 ? 2 : 0);
        binding.tvExpire.setTextColor(type == 3 ? getColor(R.color.black) : getColor(R.color.color_FF5B5B5B));
        binding.vExpire.setVisibility(type == 3 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * While a request is in flight, this only queues a different, not yet queued type and returns;
     * a repeat of the in-flight type is dropped. Otherwise it records the type and requests that
     * tab's current page of 20 with the id of the last loaded coupon, or null when the list is
     * empty.
     */
    public final void loadCoupons(int type) {
        if (loadingType != 0) {
            if (loadingType != type && !queuedTypes.contains(type)) {
                queuedTypes.add(type);
            }
            return;
        }
        loadingType = type;
        if (type == 1) {
            // For example, with 20 unused coupons loaded this asks for page 2, size 20, type 1,
            // and the id of the 20th coupon.
            viewModel.getAllCoupon(unusedPage, 20, type, unusedAdapter.getData().isEmpty() ? null : unusedAdapter.getData().get(unusedAdapter.getData().size() - 1).getId());
        } else if (type == 2) {
            viewModel.getAllCoupon(usedPage, 20, type, usedAdapter.getData().isEmpty() ? null : usedAdapter.getData().get(usedAdapter.getData().size() - 1).getId());
        } else if (type == 3) {
            viewModel.getAllCoupon(expirePage, 20, type, expireAdapter.getData().isEmpty() ? null : expireAdapter.getData().get(expireAdapter.getData().size() - 1).getId());
        }
    }
}
