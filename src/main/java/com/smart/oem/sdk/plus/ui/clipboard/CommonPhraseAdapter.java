package com.smart.oem.sdk.plus.ui.clipboard;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.oem.sdk.plus.ui.bean.CommonPhraseBean;

import java.util.List;

import adapter.ClipboardAdapter;

/**
 * Rows of the common-phrase tab, laid out like the clipboard rows.
 */
public class CommonPhraseAdapter extends RecyclerView.Adapter<ClipboardAdapter.RowHolder> {
    private final Context context;
    private final List<CommonPhraseBean> items;
    private final CommonPhraseListener listener;

    public interface CommonPhraseListener {
        void copy(int position, CommonPhraseBean bean);

        void deleted(int position, CommonPhraseBean bean);

        void locked(int position, CommonPhraseBean bean);
    }

    public CommonPhraseAdapter(Context context, List<CommonPhraseBean> items, CommonPhraseListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ClipboardAdapter.RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses ClipboardAdapter's RowHolder, so both tabs share the same row views.
        return new ClipboardAdapter.RowHolder(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ClipboardAdapter.RowHolder holder, int position) {
        CommonPhraseBean bean = items.get(position);
        // bean::setContent hands bind a way to write text back into this bean in memory; storing
        // it is left to the listener.
        holder.bind(bean.getContent(), bean.getLocked() == 1, bean::setContent);
        // Position is read at click time, because the bound position goes stale after inserts or
        // removals; it can be -1 (NO_POSITION) while the row is being removed.
        holder.copy.setOnClickListener(v -> listener.copy(holder.getAdapterPosition(), bean));
        holder.delete.setOnClickListener(v -> listener.deleted(holder.getAdapterPosition(), bean));
        holder.lock.setOnClickListener(v -> {
            // The flag flips locally and the row redraws before the listener hears of it; any
            // value other than 1 becomes 1.
            bean.setLocked(bean.getLocked() == 1 ? 0 : 1);
            notifyItemChanged(holder.getAdapterPosition());
            listener.locked(holder.getAdapterPosition(), bean);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
