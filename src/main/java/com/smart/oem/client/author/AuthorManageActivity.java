/*
 * Lists authorization records in two tabs: listType 1 for grants this user made, 2 for grants this
 * user received. Both tabs share one adapter and one dataList, and pageNo remembers the last page
 * accepted. onResume and a tab click load page 1 as a fresh list; the adapter's load-more hook
 * asks for pageNo + 1 and appends. Results for both tabs arrive on separate LiveData, and only
 * those for the current tab reach handleListResult. handleListResult sets the load-more state,
 * clears the list on a fresh load and appends the rows.
 */
package com.smart.oem.client.author;

import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.bean.AuthorCodeBean;
import com.smart.oem.client.bean.AuthorCodesBean;

import java.util.ArrayList;

import app.util.LogUtils;

import sb.AuthorAdapter;

import app.databinding.AuthorManageBinding;

import base.BaseActivity;

public class AuthorManageActivity extends BaseActivity<AuthorManageBinding, AuthorModule> {

    /**
     * 1 selects the grant list and 2 the received list; each callback and request branches on this
     * value.
     */
    public int listType = 1;
    public AuthorAdapter adapter;
    public ArrayList<AuthorCodeBean> dataList;

    public ImageView emptyImage;
    public TextView emptyText;

    /**
     * Moved forward only by handleListResult, and reset to 1 on every tab switch and resume.
     */
    public int pageNo = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authorimanage;
    }

    @Override
    public void initData() {
        super.initData();
        paddingStatusBar(R.id.tv_status_bar);
        binding.layoutTitle.tvTitle.setText(getString(R.string.mine_authorization_management));
        binding.layoutTitle.imageBack.setOnClickListener(view -> onBackClick(view));
        binding.authorizationCb.setOnClickListener(view -> onGrantTabClick(view));
        binding.authorizedCb.setOnClickListener(view -> onBeGrantTabClick(view));
        dataList = new ArrayList<>();
        binding.dataListRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AuthorAdapter(this, dataList);
        binding.dataListRv.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        // A single empty view is inflated here; refreshList swaps its image and text for each tab.
        View empty = LayoutInflater.from(this).inflate(R.layout.layout_empty_view2, null);
        emptyImage = empty.findViewById(R.id.empty_iv);
        emptyText = empty.findViewById(R.id.empty_tv);
        emptyImage.setImageResource(R.mipmap.icon_sqwk);
        emptyText.setText("授权记录为空");
        adapter.setEmptyView(empty);
    }

    private void loadMore() {
        LogUtils.e("onLoadMore");
        if (listType == 1) {
            // Passes more=true so the result is appended instead of replacing the list.
            viewModel.getGrantList((pageNo + 1), viewModel.pageSize, true);
        } else {
            viewModel.getBeGrantList((pageNo + 1), viewModel.pageSize, true);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.grantListData.observe(this, authorCodesBean -> onGrantListLoaded(authorCodesBean));
        viewModel.beGrantListData.observe(this, authorCodesBean -> onBeGrantListLoaded(authorCodesBean));
    }

    private void onGrantListLoaded(AuthorCodesBean authorCodesBean) {
        // Drops results from the other tab, such as a response still in flight after the user
        // switched.
        if (listType == 1) {
            handleListResult(authorCodesBean);
        }
    }

    private void onBeGrantListLoaded(AuthorCodesBean authorCodesBean) {
        if (listType == 2) {
            handleListResult(authorCodesBean);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onGrantTabClick(View view) {
        Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        binding.authorizationCb.setTypeface(typeface);
        binding.authorizedCb.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        listType = 1;
        pageNo = 1;
        refreshList();
    }

    private void onBeGrantTabClick(View view) {
        Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        binding.authorizedCb.setTypeface(typeface);
        binding.authorizationCb.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        listType = 2;
        pageNo = 1;
        refreshList();
    }

    public final void handleListResult(AuthorCodesBean authorCodesBean) {
        if (authorCodesBean != null && authorCodesBean.getList() != null) {
            final int total = authorCodesBean.getTotal();
            final int length = authorCodesBean.getList().size();
            // A short page is the last one: with pageSize 20, a page of 7 rows ends loading.
            if (length == 0 || length < viewModel.pageSize) {
                adapter.getLoadMoreModule().loadMoreEnd();
                Log.e("TAG", "initViewObservable: loadMoreEnd");
            } else {
                // A full page is checked against the total. Total 45 with page 2 gives 45 >= 40,
                // so pageNo becomes 2 and more may load; page 3 then returns 5 rows and ends.
                // pageNo changes only in this branch.
                if (total >= ( viewModel.pageSize * authorCodesBean.getPageNo())) {
                    pageNo = authorCodesBean.getPageNo();
                    adapter.getLoadMoreModule().loadMoreComplete();
                    Log.e("TAG", "initViewObservable: loadMoreComplete");
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                    Log.e("TAG", "initViewObservable: loadMoreEnd");
                }
            }
            // Runs after the end/complete decision above, so a fresh short page calls loadMoreEnd
            // and then loadMoreComplete before the old rows are cleared.
            if (!authorCodesBean.isLoadMore()) {
                adapter.getLoadMoreModule().loadMoreComplete();
                LogUtils.e("TAG", "onSuccess:value.clear() ");
                dataList.clear();
            }
            if (authorCodesBean.getList() != null) {
                dataList.addAll(authorCodesBean.getList());
            }
            // Redraws the whole list whether rows were replaced or appended.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void refreshList() {
        // The two tab checkboxes always mirror listType, whichever one was tapped.
        binding.authorizationCb.setChecked(listType == 1);
        binding.authorizedCb.setChecked(listType == 2);
        // The adapter is told the tab before the new rows arrive.
        adapter.setType(listType);
        if (listType == 1) {
            emptyImage.setImageResource(R.mipmap.icon_sqwk);
            emptyText.setText("授权记录为空");
            viewModel.getGrantList(pageNo, viewModel.pageSize, false);
        } else {
            emptyImage.setImageResource(R.mipmap.icon_besqwk);
            emptyText.setText("被授权记录为空");
            viewModel.getBeGrantList(pageNo, viewModel.pageSize, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("TAG", "onResume: ");
        adapter.setType(listType);
        pageNo = 1;
        if (listType == 1) {
            viewModel.getGrantList(pageNo, viewModel.pageSize, false);
        } else if (listType == 2) {
            viewModel.getBeGrantList(pageNo, viewModel.pageSize, false);
        }
    }
}
