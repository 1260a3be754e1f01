/*
 * Binds the account list for the account-management screen: every row but the last shows a stored
 * account, and the last row opens the login screen to add one. How a row looks depends on the
 * shared editMode flag and on whether the row's userNo equals Constant.userNo; toggleEdit flips
 * the flag and redraws every row. Click listeners are attached once per holder and read the row's
 * AccountBean back from the item view's tag, which onBindViewHolder sets on each bind. Deleting
 * removes the bean from the shared list and hands it to the model. Switching saves the chosen
 * account's tokens, then logs in by password, fetches user info, or posts a null login result.
 */
package account.manage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.TwoButtonAlertDialog;
import com.smart.oem.client.Constant;
import com.smart.oem.client.account.AccountManageActivity;
import com.smart.oem.client.account.AccountManageModel;
import com.smart.oem.client.bean.AccountBean;
import com.smart.oem.client.login.LoginActivity;

import java.util.ArrayList;

import app.price.Base64Util;
import app.data.AppConfig;
import app.databinding.AccountAddLayoutBinding;
import app.databinding.AccountItemBinding;
import app.util.LogUtils;

public class AccountManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * toggleEdit sets this together with a full redraw; assigning it directly leaves rows that are
     * already bound unchanged.
     */
    public boolean editMode = false;
    public AccountManageActivity activity;
    /**
     * The caller's list object is stored, not copied, so deletions remove from that same list; its
     * final element backs the add row.
     */
    public ArrayList<AccountBean> accounts;
    public AccountManageModel model;

    public AccountManageAdapter(AccountManageActivity activity, ArrayList<AccountBean> accounts, AccountManageModel model) {
        this.activity = activity;
        this.accounts = accounts;
        this.model = model;
    }

    /**
     * Placeholder and circular crop applied to each account avatar load.
     */
    public RequestOptions avatarOptions = new RequestOptions().placeholder(R.mipmap.user_default).circleCrop();

    @Override
    public int getItemCount() {
        // A null list gives an empty adapter; the other methods assume a non-null list once items
        // exist.
        return accounts != null ? accounts.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the "add account" entry.
        if (accounts.size() == position + 1) {
            // Type 2 is the add row and type 1 an account row; with three entries, positions 0 and
            // 1 return 1 and position 2 returns 2.
            return 2;
        } else {
            return 1;
        }
    }

    public void toggleEdit(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 or 2 leaves holder null; getItemViewType produces only those
        // two.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                AccountItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.account_item_layout, parent, false);
                holder = new AccountItemHolder(itemBinding);
                break;
            case 2:
                AccountAddLayoutBinding accountAddLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.account_add_layout, parent, false);
                holder = new AddAccountHolder(accountAddLayoutBinding);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add row also gets a bean here: the last list element is tagged on it and otherwise
        // ignored, so that element is never shown as an account.
        AccountBean account = accounts.get(position);
        holder.itemView.setTag(account);
        if (holder instanceof AccountItemHolder) {
            try {
                // Avatars are stored Base64-encoded and decoded before loading; an
                // IllegalArgumentException from decoding is caught, so the name and mobile below
                // still get bound.
                Glide.with(activity).load(Base64Util.decode(account.getAvatar())).placeholder(R.mipmap.user_tx).apply(avatarOptions).into(((AccountItemHolder) holder).binding.ivAccountAvatar);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            LogUtils.i("headerUrl", account.getAvatar());
            ((AccountItemHolder) holder).binding.tvName.setText(account.getName());
            ((AccountItemHolder) holder).binding.tvMobile.setText(account.getMobile());
            // Edit mode shows the delete icon on every account except the signed-in one, matched
            // by userNo, and hides the current marker. Normal mode hides delete and marks only the
            // signed-in account.
            if (editMode) {
                ((AccountItemHolder) holder).binding.ivClose.setVisibility(View.VISIBLE);
                ((AccountItemHolder) holder).binding.ivCurrent.setVisibility(View.GONE);

                if (TextUtils.equals(Constant.userNo, account.getUserNo())) {
                    ((AccountItemHolder) holder).binding.ivClose.setVisibility(View.GONE);
                }
            } else {
                ((AccountItemHolder) holder).binding.ivClose.setVisibility(View.GONE);
                if (TextUtils.equals(Constant.userNo, account.getUserNo())) {
                    ((AccountItemHolder) holder).binding.ivCurrent.setVisibility(View.VISIBLE);
                } else {
                    ((AccountItemHolder) holder).binding.ivCurrent.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof AddAccountHolder) {
            Glide.with(activity).load(R.mipmap.account_add).into(((AddAccountHolder) holder).binding.ivAccountAvatar);
        }


    }

    public class AccountItemHolder extends RecyclerView.ViewHolder {

        public final AccountItemBinding binding;

        public AccountItemHolder(AccountItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
            // Listeners are set once per holder; because holders are recycled, the handlers find
            // the bound account through the view tag or the adapter position instead of capturing
            // one.
            binding.getRoot().setOnClickListener(v -> onItemClick(binding, v));
            binding.ivClose.setOnClickListener(this::onCloseClick);
        }

        private void onCloseClick(View view) {
            // The position is read only when deletion is confirmed, so it reflects the row's place
            // at that moment. The bean leaves the list before the view is notified and is then
            // passed to the model.
            TwoButtonAlertDialog.showDialog(activity, true, activity.getString(R.string.agreement_dialog_title), "删除后该账号下次登录时需重新验证，是否确认删除？", "删除", "取消", () -> {
                AccountBean remove = accounts.remove(getAdapterPosition());
                notifyItemRemoved(getAdapterPosition());
                model.delete(remove);
            }, () -> {
            });
        }

        private void onItemClick(AccountItemBinding binding, View v) {
            AccountBean data = (AccountBean) binding.getRoot().getTag();
            // Picking the account already signed in only shows a toast; any other account asks for
            // confirmation first.
            if (TextUtils.equals(Constant.userNo, data.getUserNo())) {
                Toast.makeText(activity, "当前账号无需切换！", Toast.LENGTH_LONG).show();
                return;
            }
            TwoButtonAlertDialog.showDialog(activity, true, activity.getString(R.string.agreement_dialog_title),
                    "切换账号 " + data.getName() + " ?",
                    "切换", "取消", () -> switchAccount(data), () -> {
                    });

        }

        public final void switchAccount(AccountBean data) {
            // The flag is set and the tokens saved before Constant.switchAccount, the redraw and
            // any model call below.
            Constant.switchAccount = true;
            AppConfig.refreshAndSaveData(data.getAccessToken(), data.getRefreshToken());
            Constant.switchAccount(data);
            notifyDataSetChanged();
            // With a stored password, the account logs in again using its mobile and the
            // Base64-decoded password. Without a password but with a refresh token, user info is
            // fetched. With neither, a null login result is posted to observers of loginSucData.
            if (TextUtils.isEmpty(data.getPwd())) {
                if (TextUtils.isEmpty(data.getRefreshToken())) {
                    model.loginSucData.postValue(null);
                } else {
                    model.getUserInfo();
                }

            } else {
                model.loginPwd(data.getMobile(), Base64Util.decode(data.getPwd()));
            }
        }
    }

    public class AddAccountHolder extends RecyclerView.ViewHolder {

        public final AccountAddLayoutBinding binding;

        public AddAccountHolder(AccountAddLayoutBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
            binding.getRoot().setOnClickListener(this::openLogin);
        }

        private void openLogin(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "AccountManage");
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtras(bundle);
            // The result returns to the activity under request code 10008; the from extra tags
            // this launch as AccountManage.
            activity.startActivityForResult(intent, 10008);
        }

    }
}
