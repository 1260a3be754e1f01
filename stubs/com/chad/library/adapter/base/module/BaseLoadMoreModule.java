// Replacement for BaseRecyclerViewAdapterHelper 3.x (com.github.CymChad), written for this project:
// the paging state of an adapter. Once a listener is set, a load-more row follows the data rows;
// when that row is bound (the list is scrolled to its end) the listener is asked for the next page,
// and the caller answers with loadMoreComplete(), loadMoreEnd() or loadMoreFail().
package com.chad.library.adapter.base.module;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public class BaseLoadMoreModule {

    /** Where paging stands. */
    public enum LoadMoreStatus { Complete, Loading, Fail, End }

    private final BaseQuickAdapter<?, ?> baseQuickAdapter;
    private OnLoadMoreListener mLoadMoreListener;
    private LoadMoreStatus loadMoreStatus = LoadMoreStatus.Complete;
    private boolean isEnableLoadMore = false;
    private boolean isAutoLoadMore = true;
    private boolean isLoadEndMoreGone = false;
    private boolean mNextLoadEnable = true;
    private int preLoadNumber = 1;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        this.baseQuickAdapter = baseQuickAdapter;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        setEnableLoadMore(true);
    }

    public LoadMoreStatus getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public boolean isLoading() {
        return loadMoreStatus == LoadMoreStatus.Loading;
    }

    public boolean isEnableLoadMore() {
        return isEnableLoadMore;
    }

    /** Shows or removes the load-more row. */
    public void setEnableLoadMore(boolean enable) {
        boolean had = hasLoadMoreView();
        isEnableLoadMore = enable;
        boolean has = hasLoadMoreView();
        if (had && !has) {
            baseQuickAdapter.notifyItemRemoved(getLoadMoreViewPosition());
        } else if (!had && has) {
            loadMoreStatus = LoadMoreStatus.Complete;
            baseQuickAdapter.notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public boolean isAutoLoadMore() {
        return isAutoLoadMore;
    }

    /** true: the next page is fetched when the list is scrolled to its end; false: on a tap on the row. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        isAutoLoadMore = autoLoadMore;
    }

    /** How many rows before the end the next page is fetched. */
    public void setPreLoadNumber(int preLoadNumber) {
        if (preLoadNumber > 1) {
            this.preLoadNumber = preLoadNumber;
        }
    }

    public boolean hasLoadMoreView() {
        if (mLoadMoreListener == null || !isEnableLoadMore) {
            return false;
        }
        if (loadMoreStatus == LoadMoreStatus.End && isLoadEndMoreGone) {
            return false;
        }
        return !baseQuickAdapter.getData().isEmpty();
    }

    public int getLoadMoreViewPosition() {
        if (baseQuickAdapter.hasEmptyView()) {
            return -1;
        }
        return baseQuickAdapter.getData().size() + (baseQuickAdapter.hasFooterLayout() ? 1 : 0);
    }

    /** Called for each bound row: fetches the next page when the row is near the end. */
    public void autoLoadMore(int position) {
        if (!isAutoLoadMore || !hasLoadMoreView() || !mNextLoadEnable) {
            return;
        }
        if (position < baseQuickAdapter.getItemCount() - preLoadNumber) {
            return;
        }
        if (loadMoreStatus != LoadMoreStatus.Complete) {
            return;
        }
        invokeLoadMoreListener();
    }

    /** Asks for the next page now, as a tap on the row does. */
    public void loadMoreToLoading() {
        if (loadMoreStatus == LoadMoreStatus.Loading) {
            return;
        }
        loadMoreStatus = LoadMoreStatus.Loading;
        notifyLoadMoreRow();
        invokeLoadMoreListener();
    }

    private void invokeLoadMoreListener() {
        loadMoreStatus = LoadMoreStatus.Loading;
        final OnLoadMoreListener listener = mLoadMoreListener;
        if (listener == null) {
            return;
        }
        RecyclerView recyclerView = baseQuickAdapter.getRecyclerView();
        if (recyclerView != null) {
            // not during the bind pass: the listener changes the data
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadMore();
                }
            });
        } else {
            listener.onLoadMore();
        }
    }

    /** This page arrived; more may follow. */
    public void loadMoreComplete() {
        if (!hasLoadMoreView()) {
            return;
        }
        loadMoreStatus = LoadMoreStatus.Complete;
        notifyLoadMoreRow();
    }

    /** No more pages: the row says so. */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages: the row says so, or with gone it goes away. */
    public void loadMoreEnd(boolean gone) {
        if (!hasLoadMoreView()) {
            return;
        }
        mNextLoadEnable = false;
        int position = getLoadMoreViewPosition();
        isLoadEndMoreGone = gone;
        loadMoreStatus = LoadMoreStatus.End;
        if (gone) {
            baseQuickAdapter.notifyItemRemoved(position);
        } else {
            baseQuickAdapter.notifyItemChanged(position);
        }
    }

    /** The page could not be loaded: the row offers a retry. */
    public void loadMoreFail() {
        if (!hasLoadMoreView()) {
            return;
        }
        loadMoreStatus = LoadMoreStatus.Fail;
        notifyLoadMoreRow();
    }

    /** Back to the first page (new data set). */
    public void reset() {
        if (mLoadMoreListener != null) {
            isEnableLoadMore = true;
            mNextLoadEnable = true;
            isLoadEndMoreGone = false;
            loadMoreStatus = LoadMoreStatus.Complete;
        }
    }

    private void notifyLoadMoreRow() {
        if (hasLoadMoreView()) {
            baseQuickAdapter.notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    // ---- the row ----

    /** Builds the load-more row: a spinner and a line of text. */
    public View createLoadMoreView(ViewGroup parent) {
        // This fixed row is always used; BRVAH builds the row from a replaceable load-more view.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ProgressBar progressBar = new ProgressBar(parent.getContext(), null, android.R.attr.progressBarStyleSmall);
        row.addView(progressBar);
        TextView textView = new TextView(parent.getContext());
        textView.setPadding(padding / 2, 0, 0, 0);
        row.addView(textView);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadMoreStatus == LoadMoreStatus.Fail || loadMoreStatus == LoadMoreStatus.Complete) {
                    loadMoreToLoading();
                }
            }
        });
        return row;
    }

    /** Shows the current status on a row made by createLoadMoreView. */
    public void bindLoadMoreView(View view) {
        LinearLayout row = (LinearLayout) view;
        ProgressBar progressBar = (ProgressBar) row.getChildAt(0);
        TextView textView = (TextView) row.getChildAt(1);
        progressBar.setVisibility(loadMoreStatus == LoadMoreStatus.Loading ? View.VISIBLE : View.GONE);
        switch (loadMoreStatus) {
            case Loading:
                textView.setText("正在加载…");
                break;
            case Fail:
                textView.setText("加载失败，点击重试");
                break;
            case End:
                textView.setText("没有更多了");
                break;
            default:
                textView.setText("点击加载更多");
                break;
        }
    }
}
