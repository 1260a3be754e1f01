/*
 * Binds a list of stored accounts for picking one, and reports taps and deletions to a
 * SelectListener instead of switching accounts itself. Every row uses the single account layout,
 * and the shared editMode flag, set through toggleEdit, decides whether delete icons or the
 * current-account marker show. In normal mode the marker follows the currentMobile given at
 * construction, while in edit mode the signed-in account, matched by Constant.userNo, is the one
 * that cannot be deleted. A confirmed deletion removes the bean from the shared list, passes it to
 * the model, and then tells the listener either that the list is empty or which account is now
 * first.
 */
package account.manage;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.TwoButtonAlertDialog;
import com.smart.oem.client.Constant;
import com.smart.oem.client.account.AccountManageModel;
import com.smart.oem.client.bean.AccountBean;

import java.util.ArrayList;

import app.price.Base64Util;
import app.databinding.AccountItemBinding;
import app.util.LogUtils;

public class AccountSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean editMode = false;
    public final FragmentActivity activity;
    /**
     * The caller's list itself; deletions remove from it directly.
     */
    public ArrayList<AccountBean> accounts;
    public final AccountManageModel model;
    public final SelectListener listener;
    /**
     * Fixed at construction, so the marker stays on this mobile for the adapter's lifetime.
     */
    public final String currentMobile;

    public AccountSelectAdapter(FragmentActivity activity, ArrayList<AccountBean> accounts, AccountManageModel model, String currentMobile, SelectListener listener) {
        this.activity = activity;
        this.accounts = accounts;
        this.model = model;
        this.listener = listener;
        this.currentMobile = currentMobile;
    }

    public final RequestOptions avatarOptions = new RequestOptions().placeholder(R.mipmap.user_default).circleCrop();

    @Override
    public int getItemCount() {
        // A null list gives an empty adapter.
        return accounts != null ? accounts.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Always one type, so every position, the last included, is an account row.
        return 1;
    }

    public void toggleEdit(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 is handled; getItemViewType never returns another.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                AccountItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.account_item_layout, parent, false);
                holder = new SelectItemHolder(itemBinding);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccountBean account = accounts.get(position);
        holder.itemView.setTag(account);
        if (holder instanceof SelectItemHolder) {
            try {
                // The avatar is Base64-decoded before loading; an IllegalArgumentException from
                // decoding is caught, so the text fields still get bound.
                Glide.with(activity).load(Base64Util.decode(account.getAvatar())).placeholder(R.mipmap.user_default).apply(avatarOptions).into(((SelectItemHolder) holder).binding.ivAccountAvatar);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            LogUtils.i("headerUrl", account.getAvatar());
            ((SelectItemHolder) holder).binding.tvName.setText(account.getName());
            ((SelectItemHolder) holder).binding.tvMobile.setText(account.getMobile());
            if (editMode) {
                ((SelectItemHolder) holder).binding.ivClose.setVisibility(View.VISIBLE);
                ((SelectItemHolder) holder).binding.ivCurrent.setVisibility(View.GONE);

                if (TextUtils.equals(Constant.userNo, account.getUserNo())) {
                    ((SelectItemHolder) holder).binding.ivClose.setVisibility(View.GONE);
                }
            } else {
                ((SelectItemHolder) holder).binding.ivClose.setVisibility(View.GONE);
                // Normal mode matches currentMobile by mobile, while edit mode matches by userNo,
                // so the two modes can single out different rows.
                if (TextUtils.equals(currentMobile, account.getMobile())) {
                    ((SelectItemHolder) holder).binding.ivCurrent.setVisibility(View.VISIBLE);
                } else {
                    ((SelectItemHolder) holder).binding.ivCurrent.setVisibility(View.GONE);
                }
            }
        }

    }

    public class SelectItemHolder extends RecyclerView.ViewHolder {

        public final AccountItemBinding binding;

        public SelectItemHolder(AccountItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
            binding.getRoot().setOnClickListener(v -> onItemClick(binding, v));
            binding.ivClose.setOnClickListener(this::onCloseClick);
        }

        private void onCloseClick(View view) {
            TwoButtonAlertDialog.showDialog(activity, true, activity.getString(R.string.agreement_dialog_title), "删除后该账号下次登录时需重新验证，是否确认删除？", "删除", "取消", () -> {
                // The position is captured before removal. Afterward the listener learns the new
                // state: clear() when no accounts remain, otherwise lastFirst(0, first remaining
                // account). For example, deleting the first of two accounts reports index 0 with
                // the former second account.
                int position = getAdapterPosition();
                AccountBean remove = accounts.remove(position);
                notifyItemRemoved(getAdapterPosition());
                model.delete(remove);
                if (listener != null) {
                    if (accounts.isEmpty()) {
                        listener.clear();
                    } else {
                        listener.lastFirst(0, accounts.get(0));
                    }
                }
            }, () -> {
            });
        }

        private void onItemClick(AccountItemBinding binding, View v) {
            // The bean comes from the view tag set at bind time; without a listener a tap does
            // nothing.
            AccountBean data = (AccountBean) binding.getRoot().getTag();
            if (listener != null) {
                listener.selected(data);
            }
        }
    }
}
