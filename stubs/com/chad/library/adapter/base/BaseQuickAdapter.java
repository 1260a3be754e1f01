// Replacement for BaseRecyclerViewAdapterHelper 3.x (com.github.CymChad), written for this project:
// a RecyclerView adapter over a list, one layout per row filled by convert(), with row and
// child-view click listeners, an empty view, footer views and (for adapters that implement
// LoadMoreModule) a load-more row.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    /** View types of the rows that are not data rows. */
    public static final int EMPTY_VIEW = 0x5eb00001;
    public static final int FOOTER_VIEW = 0x5eb00002;
    public static final int LOAD_MORE_VIEW = 0x5eb00003;

    private final int layoutResId;
    private List<T> data;
    private RecyclerView recyclerView;

    private FrameLayout emptyLayout;
    private LinearLayout footerLayout;
    private boolean useEmpty = true;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();

    private final BaseLoadMoreModule loadMoreModule;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
        this.loadMoreModule = this instanceof LoadMoreModule ? new BaseLoadMoreModule(this) : null;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Fills one data row. */
    protected abstract void convert(VH holder, T item);

    // ---- data ----

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** Index of item in getData(), or -1. */
    public int getItemPosition(T item) {
        return item != null && !data.isEmpty() ? data.indexOf(item) : -1;
    }

    /** Shows this list (kept, not copied) in place of the current one. */
    public void setNewInstance(List<T> list) {
        if (list == data) {
            return;
        }
        data = list == null ? new ArrayList<T>() : list;
        if (loadMoreModule != null) {
            loadMoreModule.reset();
        }
        notifyDataSetChanged();
    }

    /** Replaces the rows with a copy of list. */
    public void setList(Collection<? extends T> list) {
        // Unlike BRVAH, which clears and refills the list it already holds, this puts a fresh copy
        // in place and leaves the old list unchanged.
        List<T> copy = new ArrayList<>();
        if (list != null) {
            copy.addAll(list);
        }
        data = copy;
        if (loadMoreModule != null) {
            loadMoreModule.reset();
        }
        notifyDataSetChanged();
    }

    public void setData(int index, T item) {
        if (index >= data.size()) {
            return;
        }
        data.set(index, item);
        notifyItemChanged(index);
    }

    public void addData(T item) {
        data.add(item);
        onRowsAdded(1);
    }

    public void addData(int position, T item) {
        data.add(position, item);
        if (data.size() == 1) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(position);
        }
    }

    public void addData(Collection<? extends T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        data.addAll(items);
        onRowsAdded(items.size());
    }

    public void remove(T item) {
        int index = data.indexOf(item);
        if (index != -1) {
            removeAt(index);
        }
    }

    public void removeAt(int position) {
        if (position >= data.size()) {
            return;
        }
        data.remove(position);
        if (data.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, data.size() - position);
        }
    }

    private void onRowsAdded(int count) {
        int firstNew = data.size() - count;
        if (firstNew == 0) {
            // the empty view goes away
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(firstNew, count);
        }
    }

    // ---- empty view, footers ----

    /** Shown in place of the rows while the list is empty. */
    public void setEmptyView(View emptyView) {
        boolean added = false;
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            added = true;
        } else {
            emptyLayout.removeAllViews();
        }
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        if (lp != null) {
            ViewGroup.LayoutParams own = emptyLayout.getLayoutParams();
            own.width = lp.width;
            own.height = lp.height;
            emptyLayout.setLayoutParams(own);
        }
        detach(emptyView);
        emptyLayout.addView(emptyView);
        useEmpty = true;
        if (added && hasEmptyView()) {
            notifyDataSetChanged();
        }
    }

    /** Inflates the layout into the attached RecyclerView and uses it as the empty view. */
    public void setEmptyView(int layoutResId) {
        if (recyclerView != null) {
            View view = LayoutInflater.from(recyclerView.getContext()).inflate(layoutResId, recyclerView, false);
            setEmptyView(view);
        }
    }

    public FrameLayout getEmptyLayout() {
        return emptyLayout;
    }

    public void setUseEmpty(boolean useEmpty) {
        this.useEmpty = useEmpty;
        notifyDataSetChanged();
    }

    public boolean hasEmptyView() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && useEmpty && data.isEmpty();
    }

    /** Adds a view to the footer, shown after the rows. */
    public int addFooterView(View view) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(view.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        detach(view);
        footerLayout.addView(view);
        if (footerLayout.getChildCount() == 1 && !hasEmptyView()) {
            notifyItemInserted(data.size());
        }
        return footerLayout.getChildCount() - 1;
    }

    public void removeAllFooterView() {
        if (hasFooterLayout()) {
            footerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public boolean hasFooterLayout() {
        return footerLayout != null && footerLayout.getChildCount() > 0;
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /** The row views (by id) whose clicks go to the OnItemChildClickListener. */
    public void addChildClickViewIds(int... viewIds) {
        for (int viewId : viewIds) {
            childClickViewIds.add(viewId);
        }
    }

    public LinkedHashSet<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }

    // ---- load more ----

    /** The load-more state of an adapter that implements LoadMoreModule. */
    public BaseLoadMoreModule getLoadMoreModule() {
        if (loadMoreModule == null) {
            throw new IllegalStateException(getClass().getName() + " does not implement LoadMoreModule");
        }
        return loadMoreModule;
    }

    // ---- RecyclerView.Adapter ----

    public Context getContext() {
        if (recyclerView == null) {
            throw new IllegalStateException(getClass().getName() + " is not attached to a RecyclerView");
        }
        return recyclerView.getContext();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // In a grid the empty view, the footer and the load-more row take a whole line.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    // Data rows always take one span; BRVAH asks the lookup the grid had before.
                    return type == EMPTY_VIEW || type == FOOTER_VIEW || type == LOAD_MORE_VIEW ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public int getItemCount() {
        if (hasEmptyView()) {
            return 1;
        }
        int count = data.size();
        if (hasFooterLayout()) {
            count++;
        }
        if (loadMoreModule != null && loadMoreModule.hasLoadMoreView()) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasEmptyView()) {
            return EMPTY_VIEW;
        }
        if (position < data.size()) {
            return getDefItemViewType(position);
        }
        if (position == data.size() && hasFooterLayout()) {
            return FOOTER_VIEW;
        }
        return LOAD_MORE_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case EMPTY_VIEW:
                detach(emptyLayout);
                return createBaseViewHolder(emptyLayout);
            case FOOTER_VIEW:
                detach(footerLayout);
                return createBaseViewHolder(footerLayout);
            case LOAD_MORE_VIEW:
                return createBaseViewHolder(loadMoreModule.createLoadMoreView(parent));
            default:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
                VH holder = createBaseViewHolder(itemView);
                bindViewClickListener(holder);
                return holder;
        }
    }

    /** Wraps a row view in the holder type of this adapter. */
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        // Always a plain BaseViewHolder; BRVAH creates the adapter's own VH subclass by
        // reflection, so here an adapter with its own holder type must override this.
        return (VH) new BaseViewHolder(view);
    }

    private void bindViewClickListener(final VH holder) {
        // Row and child click listeners are set on every new row even with no listener yet; BRVAH
        // sets each only if its listener was set when the holder is created.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemLongClickListener == null || position == RecyclerView.NO_POSITION) {
                    return false;
                }
                return onItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position);
            }
        });
        for (int id : childClickViewIds) {
            View child = holder.itemView.findViewById(id);
            if (child == null) {
                continue;
            }
            if (!child.isClickable()) {
                child.setClickable(true);
            }
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (onItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemChildClickListener.onItemChildClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (loadMoreModule != null) {
            loadMoreModule.autoLoadMore(position);
        }
        switch (holder.getItemViewType()) {
            case EMPTY_VIEW:
            case FOOTER_VIEW:
                break;
            case LOAD_MORE_VIEW:
                loadMoreModule.bindLoadMoreView(holder.itemView);
                break;
            default:
                convert(holder, getItem(position));
                break;
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        // Payloads are dropped and the row is fully rebound; BRVAH passes non-empty payloads to
        // convert(holder, item, payloads), which does nothing unless overridden.
        onBindViewHolder(holder, position);
    }
}
