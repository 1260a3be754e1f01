/*
 * Shows the user's device groups with ids above 0, lets each be renamed inline or deleted, and
 * lets new groups be created from the title bar's right button. Each cached GroupListBean.ListBean
 * is wrapped in a GroupManagementBean that carries an edit flag and the text typed so far. The
 * adapter reads both when binding a row. The child click listener flips the flag, checks the typed
 * name and asks the view model to rename. Create, delete, rename and reload results come back
 * through view model LiveData. Create and delete trigger a fresh list load, and a rename updates
 * the row in place. While a row is being edited the title button is disabled, and onPause resets
 * every row to display mode.
 */
package com.smart.oem.client.group;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.TwoBtnEdtAlertDialog;
import com.smart.oem.basemodule.dialog.TwoButtonAlertDialog;
import com.smart.oem.client.bean.GroupListBean;
import com.smart.oem.client.group.bean.GroupManagementBean;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import app.databinding.GroupManagementBinding;
import manager.GroupDataManager;
import tools.KeyboardUtils;
import app.util.ClickUtils;
import util.ToastUtils;

public class GroupManagementActivity extends BaseActivity<GroupManagementBinding, GroupViewModule> {

    /**
     * Dialog from the last openCreateDialog call; submitCreateGroup reads the typed name from it.
     */
    public TwoBtnEdtAlertDialog editDialog;
    public GroupManagementAdapter groupAdapter;
    /**
     * Row whose rename request is in flight; onUpdateResult applies the typed name to it once the
     * server answers.
     */
    public GroupManagementBean editingBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_management;
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTitle.tvTitle.setText("分组管理");
        binding.layoutTitle.tvRight.setText(getString(R.string.index_group_new));
        binding.layoutTitle.tvRight.setTextColor(getColor(R.color.main_color));
        binding.layoutTitle.tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        binding.layoutTitle.tvRight.setGravity(Gravity.CENTER);
        ((FrameLayout.LayoutParams) binding.layoutTitle.tvRight.getLayoutParams()).rightMargin
                = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        binding.layoutTitle.imageBack.setOnClickListener(this::onBackClick);
        binding.layoutTitle.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCreateDialog();
            }
        });

        binding.rvGroup.setLayoutManager(new LinearLayoutManager(this));
        groupAdapter = new GroupManagementAdapter(this);
        binding.rvGroup.setAdapter(groupAdapter);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_spu_empty, null, false);
        TextView tvEmpty = inflate.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无其他分组");
        groupAdapter.setEmptyView(inflate);

        // Copies the cached list so removing the id 0 and negative groups doesn't change
        // GroupDataManager's own list.
        List<GroupListBean.ListBean> groupList = new ArrayList<>(GroupDataManager.getInstance().getGroupList());
        groupList.removeIf(GroupManagementActivity::isAllGroup);
        List<GroupManagementBean> list = new ArrayList<>(groupList.size());
        for (GroupListBean.ListBean item : groupList) {
            list.add(new GroupManagementBean(item));
        }

        groupAdapter.setNewInstance(list);
        // The edit and delete icons must be registered here, or the child click listener below
        // never receives their clicks.
        groupAdapter.addChildClickViewIds(R.id.img_edit_group, R.id.img_delete_group);
        groupAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull final BaseQuickAdapter adapter,
                                         @NonNull final View view, final int position) {
                // Taps that come too quickly after the previous one are ignored.
                if (!ClickUtils.isNotFastClick()) {
                    return;
                }
                GroupManagementBean bean = groupAdapter.getData().get(position);
                if (bean == null || bean.getListBean() == null) {
                    return;
                }

                if (view.getId() == R.id.img_edit_group) {
                    // Second tap on the edit icon: the row is already editing, so the typed text
                    // is checked and sent as the new name.
                    if (bean.isEdit()) {
                        String cacheInputString = bean.getCacheInputString();

                        if (TextUtils.isEmpty(cacheInputString)) {
                            ToastUtils.showToast(getString(R.string.index_group_new_name_not_null));
                            return;
                        }

                        // Length is counted in Java chars, so a name of 21 characters is refused
                        // before any request is sent.
                        if (cacheInputString.length() > 20) {
                            ToastUtils.showToast("分组名字长度不能超过20个字");
                            return;
                        }

                        editingBean = bean;
                        viewModel.getDeviceGroupUpdate(bean.getListBean().getId(), cacheInputString);
                        // The title button is enabled again as soon as the rename is sent, before
                        // the result arrives.
                        binding.layoutTitle.tvRight.setEnabled(true);
                        binding.layoutTitle.tvRight.setClickable(true);
                        binding.layoutTitle.tvRight.setTextColor(getColor(R.color.main_color));
                    } else {
                        // First tap on the edit icon puts the row into edit mode and rebinds,
                        // which swaps in the text field and shows the keyboard.
                        bean.setEdit(!bean.isEdit());
                        adapter.notifyDataSetChanged();
                        // Creating a group is blocked while a row is being edited.
                        binding.layoutTitle.tvRight.setEnabled(false);
                        binding.layoutTitle.tvRight.setClickable(false);
                        binding.layoutTitle.tvRight.setTextColor(getColor(R.color.color_FF9B9B9B));
                    }

                    if (!bean.isEdit()) {
                        bean.setCacheInputString("");
                    }

                } else if (view.getId() == R.id.img_delete_group) {
                    // The delete icon does nothing while its row is in edit mode.
                    if (bean.isEdit()) {
                        return;
                    }
                    openDeleteDialog(bean.getListBean());
                }
            }
        });
    }

    /**
     * Filters out every group whose id is 0 or below, so those groups never appear on this screen.
     */
    public static boolean isAllGroup(final GroupListBean.ListBean listBean) {
        // id 不大于 0 的组都需要过滤
        return listBean.getId() <= 0;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.createData.observe(this, this::onCreateResult);
        viewModel.groupListData.observe(this, this::onGroupListLoaded);
        viewModel.deleteData.observe(this, this::onDeleteResult);
        viewModel.updateData.observe(this, this::onUpdateResult);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen drops any unfinished edit, so a row never stays in edit mode after
        // the user returns.
        clearEditStates();
    }

    public final void openDeleteDialog(final GroupListBean.ListBean data) {
        TwoButtonAlertDialog.showDialog(this, getString(R.string.tip),
                getString(R.string.index_group_delete), () -> requestDeleteGroup(data));
    }

    private void requestDeleteGroup(final GroupListBean.ListBean data) {
        viewModel.getDeviceGroupDelete(data.getId());
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onUpdateResult(Boolean aBoolean) {
        // Result code 303 is set whatever the outcome, while the row only changes when the server
        // reports success.
        setResult(303);
        if (aBoolean == true) {
            if (editingBean != null) {
                editingBean.setEdit(false);
                editingBean.getListBean().setGroupName(editingBean.getCacheInputString());

                editingBean.setCacheInputString("");
                groupAdapter.notifyDataSetChanged();
            }
        }
    }

    private void onDeleteResult(Boolean result) {
        // The list is reloaded after any delete answer, successful or not, and onGroupListLoaded
        // rebuilds the rows.
        viewModel.getDeviceGroupSimpleList();
        setResult(300);
    }

    private void onGroupListLoaded(ArrayList<GroupListBean.ListBean> listBeans) {
        setResult(303);

        Log.e("TAG", "initViewObservable: " );
        if (listBeans != null) {
            // Removes the id 0 and negative groups from the delivered list itself, just as
            // initData does with its copy.
            listBeans.removeIf(GroupManagementActivity::isPseudoGroup);
            final List<GroupManagementBean> beans = new ArrayList<>(listBeans.size());
            for (GroupListBean.ListBean listBean : listBeans) {
                beans.add(new GroupManagementBean(listBean));
            }
            groupAdapter.setNewInstance(beans);
        }
    }

    /**
     * 判断是不是 id 不大于 0 的组
     */
    public static boolean isPseudoGroup(final GroupListBean.ListBean listBean) {
        // Same test as isAllGroup, used on lists that come back from the view model.
        return listBean.getId() <= 0;
    }

    private void onCreateResult(Boolean result) {
        if (result) {
            ToastUtils.showToast(getString(R.string.do_work_suc));
            // A successful create reloads the list so the new group appears with its server id.
            viewModel.getDeviceGroupSimpleList();
            setResult(300);
        }
    }

    public static final class GroupManagementAdapter
            extends BaseQuickAdapter<GroupManagementBean, BaseViewHolder> {

        /**
         * Weak reference so the adapter does not keep the activity alive after it is destroyed.
         */
        public WeakReference<GroupManagementActivity> activityRef;

        public GroupManagementAdapter(final GroupManagementActivity activity) {
            super(R.layout.item_group_edit);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void convert(BaseViewHolder holder, final GroupManagementBean item) {
            // 第一个 item 顶部留出 24dp 间距
            final int position = getItemPosition(item);
            final RecyclerView.LayoutParams layoutParams =
                    (RecyclerView.LayoutParams) holder
                            .getView(R.id.ll_parent).getLayoutParams();
            layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue
                            .COMPLEX_UNIT_DIP,
                    position == 0 ? 24 : 0, getContext().getResources()
                            .getDisplayMetrics());


            final TextView tvGroupName = holder.getView(R.id.tv_group_name);
            final EditText etGroupName = holder.getView(R.id.et_group_name);
            final ImageView imgEditGroup = holder.getView(R.id.img_edit_group);
            final ImageView imgDeleteGroup = holder.getView(R.id.img_delete_group);

            final GroupListBean.ListBean bean = item.getListBean();

            // Rows are recycled, so the watcher added for an earlier item has to go first, or
            // typing would write into that item's cached text too.
            clearTextListeners(etGroupName);

            // Both texts are set while no watcher is attached, so binding alone does not overwrite
            // the cached input.
            tvGroupName.setText(bean.getGroupName());
            etGroupName.setText(bean.getGroupName());
            etGroupName.setHint(bean.getGroupName());
            etGroupName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence s, final int start,
                                              final int count, final int after) {

                }

                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before,
                                          final int count) {

                }

                @Override
                public void afterTextChanged(final Editable s) {
                    // Every edit lands in the bean right away, which is how the click listener
                    // reads the typed name without touching the view.
                    item.setCacheInputString(s.toString());
                }
            });

            if (item.isEdit()) {
                imgEditGroup.setImageResource(R.mipmap.list_btn_bj2);
                imgDeleteGroup.setImageResource(R.mipmap.list_btn_close1);
                tvGroupName.setVisibility(View.GONE);
                etGroupName.setVisibility(View.VISIBLE);

                // Runs after the watcher is attached, so the cached text is shown and written back
                // unchanged.
                etGroupName.setText(item.getCacheInputString());
                // Posted so the field is visible and laid out before it takes focus and the
                // keyboard opens.
                etGroupName.post(() -> {
                    showKeyboard(etGroupName);
                });

            } else {
                imgEditGroup.setImageResource(R.mipmap.list_btn_bj);
                imgDeleteGroup.setImageResource(R.mipmap.list_btn_close_20);
                tvGroupName.setVisibility(View.VISIBLE);
                etGroupName.setVisibility(View.GONE);

                // Hides the keyboard only when it is showing, so rebinding rows in display mode
                // leaves it alone otherwise.
                if (KeyboardUtils.isSoftInputVisible(activityRef.get())) {
                    etGroupName.post(() -> {
                        hideKeyboard(etGroupName);
                    });
                }
            }

        }

        private void hideKeyboard(final EditText editText) {
            editText.clearFocus();
            KeyboardUtils.hideSoftInput(editText, getContext());
        }

        private void showKeyboard(final EditText editText) {
            editText.requestFocus();
            KeyboardUtils.showSoftInput(editText, getContext());
        }


        public final void clearTextListeners(final EditText editText) {
            try {
                // EditText's superclass is TextView; its private "mListeners" list holds the
                // watchers added with addTextChangedListener, and clearing it removes them all at
                // once.
                final Field declaredField = EditText.class.getSuperclass().getDeclaredField("mListeners");
                declaredField.setAccessible(true);
                final ArrayList<TextWatcher> list = (ArrayList<TextWatcher>) declaredField.get(editText);
                if (list != null) {
                    list.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    public final void openCreateDialog() {
        editDialog = TwoBtnEdtAlertDialog.showDialog(this, getString(R.string.index_group_new_name), "", getString(R.string.index_group_new_name),
                20, getString(R.string.confirm), getString(R.string.cancel), () -> submitCreateGroup());
    }

    private void submitCreateGroup() {
        // The name is read from the dialog only when its confirm callback runs, after the user has
        // typed it.
        String group = editDialog.getEdtText();
        if (TextUtils.isEmpty(group)) {
            ToastUtils.showToast(getString(R.string.index_group_new_name_not_null));
            return;
        }
        // The id 0 creates a new group; the name length is limited to 20 by the dialog.
        viewModel.getDeviceGroupCreate(0L, group);
    }

    public final void clearEditStates() {
        final List<GroupManagementBean> data = groupAdapter.getData();
        // With no rows the title button is left as it is and nothing is rebound.
        if (data.isEmpty()) {
            return;
        }
        for (GroupManagementBean item : data) {
            item.setEdit(false);
        }
        // No row is editing after the loop, so the create button is restored to its enabled look.
        binding.layoutTitle.tvRight.setEnabled(true);
        binding.layoutTitle.tvRight.setClickable(true);
        binding.layoutTitle.tvRight.setTextColor(getColor(R.color.main_color));
        groupAdapter.notifyDataSetChanged();
    }
}
