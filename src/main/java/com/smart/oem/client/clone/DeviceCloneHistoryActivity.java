/*
 * Shows the clone-order history as a paged list that loads more rows automatically, and each row
 * can expand to show its cloned phone numbers. initData sets up the list and requests page one.
 * Each load-more callback asks the view model for the current page. The observer in
 * initViewObservable replaces or appends rows depending on page, then compares the row count with
 * the reported total to decide whether more pages remain. The page field is the only paging state
 * and advances only after a non-null result arrives. Expansion state lives on each bean, so
 * tapping a row flips that flag and rebinds the list.
 */
package com.smart.oem.client.clone;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.date.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.client.bean.DeviceCloneHistoryBean;
import com.smart.oem.client.bean.DeviceCloneHistoryListBean;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import java.util.Date;
import java.util.Locale;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import app.databinding.ActivityDeviceCloneHistoryBinding;
import base.BaseActivity;
import com.chad.library.adapter.base.module.LoadMoreModule;

/**
 * 克隆记录
 */
public class DeviceCloneHistoryActivity
        extends BaseActivity<ActivityDeviceCloneHistoryBinding, DeviceCloneViewModel> {

    public CloneHistoryAdapter adapter;
    /**
     * Next page number to request, starting at 1; the page 1 result replaces the list and later
     * pages are appended.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_clone_history;
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTitle.tvTitle.setText("克隆记录");
        binding.layoutTitle.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        binding.rvCloneHistory.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CloneHistoryAdapter();
        binding.rvCloneHistory.setAdapter(adapter);

        // The adapter shows this view whenever it holds no rows, including after a first page
        // whose list is empty.
        final View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_spu_empty, null, false);
        final TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("克隆记录为空");
        adapter.setEmptyView(emptyView);


        // Auto load-more calls the listener below as the user nears the end, so each
        // scroll-triggered call requests whatever page is current at that moment.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setAutoLoadMore(true);

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadCloneHistory();
            }
        });

        loadCloneHistory();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.cloneHistoryResult.observe(this, new Observer<DeviceCloneHistoryListBean>() {

            @Override
            public void onChanged(DeviceCloneHistoryListBean data) {
                // A null result leaves page unchanged and only clears the loading state, so the
                // next load-more retries the same page.
                if (null != data) {
                    if (page == 1) {
                        adapter.setNewInstance(data.getList());
                    } else {
                        adapter.addData(data.getList());
                    }

                    // More pages remain while the loaded row count is below the server total; for
                    // example 40 rows of a total of 45 keeps loading, while 45 of 45 ends it with
                    // loadMoreEnd.
                    if (adapter.getData().size() < data.getTotal()) {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd(true);
                    }
                    // Advanced after every non-null result, even an empty one, so the next request
                    // asks for the following page.
                    page++;
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }


    public final void loadCloneHistory() {
        // Requests the current page with a fixed size of 20 rows; the result arrives
        // asynchronously through cloneHistoryResult.
        viewModel.cloneHistory(page, 20);
    }

    public static class CloneHistoryAdapter extends BaseQuickAdapter<DeviceCloneHistoryBean, BaseViewHolder>
            implements LoadMoreModule {

        public CloneHistoryAdapter() {
            super(R.layout.item_device_clone_history);
        }

        @Override
        public void convert(BaseViewHolder helper, final DeviceCloneHistoryBean item) {
            // Only the first row gets a 30dp top margin, and every other row resets it to 0
            // because recycled views keep their earlier layout params.
            int position = getItemPosition(item);

            final View llParent = helper.getView(R.id.ll_parent);
            ((RecyclerView.LayoutParams) llParent.getLayoutParams()).topMargin =
                    position == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getContext().getResources().getDisplayMetrics()) : 0;

            final TextView tvCloneId = helper.getView(R.id.tv_clone_id);
            final TextView tvCloneTime = helper.getView(R.id.tv_clone_time);
            final TextView tvTemplateName = helper.getView(R.id.tv_template_name);
            final TextView tvTemplateSize = helper.getView(R.id.tv_template_size);
            final TextView tvPhoneCount = helper.getView(R.id.tv_phone_count);
            final ProgressBar pbClone = helper.getView(R.id.pb_clone);
            final TextView tvCloneStatus = helper.getView(R.id.tv_clone_status_count);
            final ImageView imgArrow = helper.getView(R.id.img_arrow);
            final View flPhoneNum = helper.getView(R.id.fl_phone_num);
            final TextView tvPhoneNum = helper.getView(R.id.tv_phone_num);

            tvCloneId.setText(String.format("克隆单号：%s", item.getReductionNo()));
            String createTime = item.getCreateTime();
            // createTime is parsed as epoch milliseconds in text form; blank, undefined or
            // non-numeric values show "--" instead of reaching parseLong.
            if (StringUtils.isBlankOrUndefined(createTime) || !StringUtils.isNumeric(createTime)) {
                createTime = "--";
            } else {
                createTime = DateUtil.format(new Date(Long.parseLong(createTime)), "yyyy-MM-dd HH:mm");
            }
            tvCloneTime.setText(createTime);
            tvTemplateName.setText(String.format("克隆模版：%s", item.getTemplateName()));
            // The raw size is labelled as KB. Above 1,048,576 it is divided twice, e.g. 2,097,152
            // shows "2.00G". Above 1024 it is divided once, e.g. 1536 shows "1.50M". A size of 0
            // shows "--", and anything else prints as whole KB.
            if (item.getFileSize() > 1024 * 1024) {
                tvTemplateSize.setText(String.format(Locale.getDefault(), "模版大小：%.2fG",
                        item.getFileSize() / 1024.0f / 1024.0f));
            } else {
                if (item.getFileSize() > 1024) {
                    tvTemplateSize.setText(String.format(Locale.getDefault(), "模版大小：%.2fM",
                            item.getFileSize() / 1024.0f));
                } else {
                    if (item.getFileSize() == 0) {
                        tvTemplateSize.setText("模版大小：--");
                    } else {
                        tvTemplateSize.setText(String.format(Locale.getDefault(), "模版大小：%dKB",
                                item.getFileSize()));
                    }
                }
            }

            imgArrow.setImageResource(item.isExpend() ? R.mipmap.icon_up_arrow : R.mipmap.icon_down_arrow);

            // cloneInfo stays empty unless the row is expanded, so a collapsed row sets an empty
            // phone list that the visibility rule below hides anyway.
            int cloneCount = 0;
            String cloneInfo = "";
            if (null != item.getCloneInfos() && !item.getCloneInfos().isEmpty()) {
                cloneCount = item.getCloneInfos().size();
                int loading = 0;
                int failed = 0;

                StringBuilder stringBuilder = new StringBuilder();
                tvPhoneCount.setText(String.format(Locale.getDefault(), "x%d", cloneCount));

                // Counts entries with status 3 into loading and status 2 into failed while joining
                // every phone number with a trailing comma; the label reads loading/failed/total,
                // e.g. 2 and 1 out of 5 gives "2/1/5".
                for (DeviceCloneHistoryBean.CloneInfo info : item.getCloneInfos()) {
                    if (info.getStatus() == 3) {
                        loading++;
                    } else if (info.getStatus() == 2) {
                        failed++;
                    }
                    stringBuilder.append(info.getPhoneNo()).append(",");
                }

                tvCloneStatus.setText(String.format(Locale.getDefault(), "%d/%d/%d", loading, failed, cloneCount));
                pbClone.setMax(cloneCount);
                // Progress counts both tallied statuses against the total, so the 2/1/5 example
                // fills 3 of 5.
                pbClone.setProgress(loading + failed);

                if (item.isExpend()) {
                    // Removes the trailing comma; the list is non-empty in this branch, so the
                    // builder holds at least one character.
                    stringBuilder.delete(stringBuilder.toString().length() - 1, stringBuilder.toString().length());
                    cloneInfo = stringBuilder.toString();
                    SpannableString spannableString = new SpannableString(cloneInfo);
                    for (DeviceCloneHistoryBean.CloneInfo info : item.getCloneInfos()) {
                        String cloneNum = String.valueOf(info.getPhoneNo());
                        // Each number's span starts at its first occurrence in the joined string;
                        // status 3 and status 2 each get their own colour and any other status is
                        // grey.
                        int end = cloneInfo.indexOf(cloneNum) + cloneNum.length();
                        if (info.getStatus() == 3) {
                            spannableString.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.color_FF03EB73))
                                    , cloneInfo.indexOf(cloneNum), end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {
                            if (info.getStatus() == 2) {
                                spannableString.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.color_FFEB9AF5))
                                        , cloneInfo.indexOf(cloneNum), end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            } else {
                                spannableString.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.color_FFC6C6C6))
                                        , cloneInfo.indexOf(cloneNum), end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                    tvPhoneNum.setText(spannableString);
                } else {
                    tvPhoneNum.setText(cloneInfo);
                }
            } else {
                // With no clone entries the bar gets a max of 0 and every counter shows zero.
                tvPhoneCount.setText(String.format(Locale.getDefault(), "x%d", cloneCount));

                pbClone.setMax(cloneCount);
                pbClone.setProgress(0);
                tvCloneStatus.setText("0/0/0");
                tvPhoneNum.setText("");
            }

            // Visibility follows the per-item flag on every bind, so a recycled row never keeps
            // another item's expanded state.
            flPhoneNum.setVisibility(item.isExpend() ? View.VISIBLE : View.GONE);


            llParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the flag stored on the bean and rebinds the whole list, so the arrow,
                    // phone list and visibility all refresh together.
                    item.setExpend(!item.isExpend());
                    notifyDataSetChanged();
                }
            });
        }
    }

}
