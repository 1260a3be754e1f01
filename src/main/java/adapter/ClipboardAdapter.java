package adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.sdk.plus.ui.bean.ClipboardsItem;

import java.util.List;

/**
 * Rows of the clipboard tab: the editable text of the entry, then copy, lock and delete. The
 * list is the dialog's own, changed in place by the dialog.
 */
public class ClipboardAdapter extends RecyclerView.Adapter<ClipboardAdapter.RowHolder> {
    private final Context context;
    private final List<ClipboardsItem> items;
    private final ClipboardItemListener listener;

    public ClipboardAdapter(Context context, List<ClipboardsItem> items, ClipboardItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        ClipboardsItem item = items.get(position);
        // A locked value of 1 means locked and any other value shows as unlocked. Edits are
        // written straight into this bean through the setter, and the adapter is not notified of
        // them.
        holder.bind(item.getContent(), item.getLocked() == 1, item::setContent);
        // The position is read at click time, not at bind time, so a row that has moved since
        // binding reports where it is now.
        holder.copy.setOnClickListener(v -> listener.copy(holder.getAdapterPosition(), item));
        holder.delete.setOnClickListener(v -> listener.deleted(holder.getAdapterPosition(), item));
        holder.lock.setOnClickListener(v -> {
            // This toggles between 1 and 0, and any value other than 1 becomes 1. The row is
            // rebound before the listener runs, so the label is already redrawn when locked() is
            // called.
            item.setLocked(item.getLocked() == 1 ? 0 : 1);
            notifyItemChanged(holder.getAdapterPosition());
            listener.locked(holder.getAdapterPosition(), item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * One entry row; also used by the common-phrase tab.
     */
    public static class RowHolder extends RecyclerView.ViewHolder {
        public final EditText content;
        public final TextView copy;
        public final TextView lock;
        public final TextView delete;
        private TextWatcher watcher;

        public interface ContentSetter {
            void setContent(String content);
        }

        public RowHolder(Context context) {
            // The row is built in code and has no layout file, so every view and its spacing is
            // set here.
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            content = new EditText(context);
            content.setTextColor(context.getColor(R.color.black));
            content.setHintTextColor(context.getColor(R.color.color_FF9B9B9B));
            content.setHint("输入内容");
            // A width of 0 with weight 1 lets the text field take all the width the three action
            // labels leave.
            row.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            copy = action(context, row, "复制", context.getColor(R.color.color_FF0D84FF));
            lock = action(context, row, "锁定", context.getColor(R.color.color_FF5B5B5B));
            delete = action(context, row, "删除", context.getColor(R.color.color_FFE61414));
        }

        private static TextView action(Context context, LinearLayout row, String text, int color) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextColor(color);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
            view.setPadding(padding, padding, padding, padding);
            row.addView(view);
            return view;
        }

        /**
         * Shows the entry; edits go straight back into it. A locked entry shows "已锁定" in orange.
         */
        public void bind(String text, boolean locked, ContentSetter setter) {
            // The old watcher must come off before setText. Otherwise a recycled row would fire it
            // and write this entry's text into the item it was bound to before.
            if (watcher != null) {
                content.removeTextChangedListener(watcher);
            }
            content.setText(text);
            lock.setText(locked ? "已锁定" : "锁定");
            lock.setTextColor(itemView.getContext().getColor(locked ? R.color.orange_FFFF7900 : R.color.color_FF5B5B5B));
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    setter.setContent(s.toString());
                }
            };
            // The new watcher is added only after setText, so binding itself never calls the
            // setter.
            content.addTextChangedListener(watcher);
        }
    }
}
