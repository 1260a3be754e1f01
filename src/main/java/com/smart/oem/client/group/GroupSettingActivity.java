/*
 * Shows the device groups as an expandable list in which the user picks phones one by one or a
 * whole group at a time, then sends the chosen phone numbers to ChooseGroupActivity. The group and
 * phone objects come from the GroupDataManager singleton and are shared with it, so selection,
 * expansion and whole-group marks are written straight onto them as the page's chooseToken
 * timestamp, and a value of 0 clears a mark. selectedPhones mirrors the phone marks and drives the
 * bottom count and whether the choose button is enabled. Results from the view model trigger a
 * fresh group fetch and rebind the adapter. Returning from a child screen with result 303 also
 * refetches, and both returning and destroying clear the manager's choose status.
 */
package com.smart.oem.client.group;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.TwoBtnEdtAlertDialog;
import com.smart.oem.client.bean.GroupListBean;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import base.BaseActivity;
import manager.GroupDataManager;
import app.databinding.GroupSettingBinding;
import util.ToastUtils;

/**
 * 分组设置类
 *
 */
public class GroupSettingActivity extends BaseActivity<GroupSettingBinding, GroupViewModule> {
    /**
     * Adapter data, copied from the manager at start and replaced whenever the view model posts a
     * new list; the copy is shallow, so the elements are the manager's own objects.
     */
    public ArrayList<GroupListBean.ListBean> groupList;
    public BaseQuickAdapter<GroupListBean.ListBean, BaseViewHolder> groupAdapter;
    /**
     * Keyed by userPhoneId, so the same id picked from two group rows yields one entry; its size
     * is the count shown at the bottom.
     */
    public HashMap<Long, InstancePhoneRes.InstancePhone> selectedPhones;
    /**
     * Stays null unless some group has a negative id, and is then always the first list entry; any
     * deselection clears its groupChoose.
     */
    public GroupListBean.ListBean allGroup;
    public String newGroupName;
    /**
     * -1 means no rename is pending; onUpdateResult only renames editingGroup when this is 0 or
     * more.
     */
    public int editPosition = -1;
    public TwoBtnEdtAlertDialog newGroupDialog;
    public GroupListBean.ListBean editingGroup;
    /**
     * Marks are compared against this exact value, so choose, expend or groupChoose values left by
     * other screens or earlier visits never count as set here.
     */
    public long chooseToken;//本页的选中标记（时间戳）
    public LayoutInflater inflater;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_setting;
    }

    @Override
    public void initData() {
        super.initData();
        // Kept for inflating device rows inside convert.
        inflater = LayoutInflater.from(this);

        //标记时间戳
        chooseToken = System.currentTimeMillis();
        selectedPhones = new HashMap<>();
        binding.layoutTitle.tvTitle.setText(getString(R.string.index_group_set));
        binding.layoutTitle.tvRight.setText("管理分组");
        binding.layoutTitle.tvRight.setTextColor(getColor(R.color.main_color));
        binding.layoutTitle.tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        binding.layoutTitle.tvRight.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.layoutTitle.tvRight.getLayoutParams();
        // Converts 24dp to pixels for the current screen, so at density 3.0 the margin is 72px;
        // the params object is changed in place.
        params.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());


        binding.layoutTitle.imageBack.setOnClickListener(this::onBackClick);
        binding.layoutTitle.tvRight.setOnClickListener(this::onManageClick);
        binding.activityChooseGroupTv.setOnClickListener(this::onChooseClick);
        binding.tvNewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNewGroupDialog();
            }
        });

        //拿到群控数据
        groupList = new ArrayList<>(GroupDataManager.getInstance().getGroupList());
        // For example, ids [-1, 5, 0] make the id -1 entry allGroup, ids [3, -1] make the id 3
        // entry allGroup because the first entry is always taken, and ids [3, 4] leave allGroup
        // null.
        if (!groupList.isEmpty()) {
            GroupListBean.ListBean allGroupList = groupList.get(0);
            //第一个分组id小于0，或者列表中存在id小于0的分组时，记录第一个分组
            boolean hasNegativeId = allGroupList.getId() < 0;
            if (!hasNegativeId) {
                for (GroupListBean.ListBean group : groupList) {
                    if (group.getId() < 0) {
                        hasNegativeId = true;
                        break;
                    }
                }
            }
            if (hasNegativeId) {
                allGroup = allGroupList;
            }
        }

        // convert rebuilds a whole group row, including its device rows and listeners, on every
        // bind, and each click handler below ends in notifyDataSetChanged, so all rows are
        // recounted after any change.
        groupAdapter = new BaseQuickAdapter<GroupListBean.ListBean, BaseViewHolder>(R.layout.item_group) {
            @Override
            public void convert(BaseViewHolder holder, GroupListBean.ListBean item) {
                View ll_parent = holder.getView(R.id.ll_parent);
                View ll_group_parent = holder.getView(R.id.ll_group_parent);
                View v_splitter = holder.getView(R.id.v_splitter);
                LinearLayout ll_device_list = holder.getView(R.id.ll_device_list);
                TextView tv_group_name = holder.getView(R.id.tv_group_name);
                TextView tv_choose_count = holder.getView(R.id.tv_choose_count);
                TextView tv_all_count = holder.getView(R.id.tv_all_count);
                ImageView img_check = holder.getView(R.id.img_check);
                //设置分组的名字
                tv_group_name.setText(item.getGroupName());
                // Only the row at position 0 gets a 24dp top gap.
                int position = getItemPosition(item);
                //列表第一个，最上面需要加24dp的空白
                ((RecyclerView.LayoutParams) ll_parent.getLayoutParams()).topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, position == 0 ? 24 : 0, getContext().getResources().getDisplayMetrics());
                //先清空分组数据
                ll_device_list.removeAllViews();
                ArrayList<InstancePhoneRes.InstancePhone> phoneList = null;

                //获取该分组的机器
                if (item.getId() < 0) {
                    tv_group_name.setText("全部");
                    if (GroupDataManager.getInstance().getGroupAllDevice() != null) {
                        phoneList = new ArrayList<>(GroupDataManager.getInstance().getGroupAllDevice());
                    }
                } else {
                    tv_group_name.setText(item.getGroupName());
                    //获取对应分组的数据列表
                    if (GroupDataManager.getInstance().getGroupDevice(item.getId()) != null) {
                        phoneList = new ArrayList<>(GroupDataManager.getInstance().getGroupDevice(item.getId()));
                    }
                }

                //存储分组下的手机
                item.setInstancePhones(phoneList);
                int cCount = 0;
                if (phoneList != null) {
                    cCount = phoneList.size();
                }
                //如果分组中存在设备
                if (cCount > 0) {
                    //统计已选中的手机数量
                    int selectCount = 0;
                    int selectableCount = 0;
                    // Example: four phones, one with no instance number, two carrying the token
                    // gives selectableCount 3 and selectCount 2, so the group icon stays
                    // unchecked.
                    for (InstancePhoneRes.InstancePhone phone : phoneList) {
                        if (!TextUtils.isEmpty(phone.getInstanceNo())) {
                            selectableCount++;
                        }
                        if (phone.getChoose() == chooseToken) {
                            selectCount++;
                        }
                    }
                    //分组点击的数量
                    item.setSelectCount(selectCount);
                    // The group shows as checked only when every phone that has an instance
                    // number carries the current token.
                    if (selectableCount > 0 && selectCount == selectableCount) {
                        //已经选中
                        img_check.setImageResource(R.mipmap.icon_checked);
                    } else {
                        img_check.setImageResource(R.mipmap.icon_check);
                    }

                    //设备列表
                    int index = 0;
                    for (InstancePhoneRes.InstancePhone phone : phoneList) {
                        //跳过没有实例编号的设备
                        if (TextUtils.isEmpty(phone.getInstanceNo())) {
                            continue;
                        }
                        // Records the owning group on the phone, in one slot for positive ids and
                        // another for id 0; negative ids set neither, and the deselect path uses
                        // these links to clear those groups' whole-group marks.
                        if (item.getId() > 0) {
                            phone.setObject(item);
                        } else if (item.getId() == 0) {
                            phone.setMorenObject(item);
                        }
                        // Inflated without a parent; its layout params are supplied when it is
                        // added to the list below.
                        View v = inflater.inflate(R.layout.item_device, null);
                        View ll_device_parent = v.findViewById(R.id.ll_parent);
                        TextView tv_device_name = v.findViewById(R.id.tv_device_name);
                        TextView tv_expire_time = v.findViewById(R.id.tv_expire_time);
                        tv_device_name.setText(phone.getPhoneName());
                        tv_expire_time.setText(Util.getRemainTime(GroupSettingActivity.this, phone.getExpireTime(), 0L));
                        tv_expire_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, phone.getChoose() == chooseToken ? R.mipmap.icon_checked : R.mipmap.icon_check, 0);
                        //点击每个手机
                        ll_device_parent.setOnClickListener(view -> {
                            //已经选中
                            if (phone.getChoose() == chooseToken) {
                                selectedPhones.remove(phone.getUserPhoneId());
                                phone.setChoose(0L);
                                tv_expire_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_check, 0);
                                //更新状态
                                img_check.setImageResource(R.mipmap.icon_check);
                                item.setSelectCount(item.getSelectCount() - 1);
                                //所有分组取消选择
                                item.setGroupChoose(0L);
                                if (allGroup != null) {
                                    allGroup.setGroupChoose(0L);
                                }
                                Object it = phone.getObject();
                                if (it != null && it instanceof GroupListBean.ListBean) {
                                    ((GroupListBean.ListBean) phone.getObject()).setGroupChoose(0L);
                                }
                                Object morenPhone = phone.getMorenObject();
                                if (morenPhone != null && morenPhone instanceof GroupListBean.ListBean) {
                                    ((GroupListBean.ListBean) phone.getMorenObject()).setGroupChoose(0L);
                                }
                            } else {
                                selectedPhones.put(phone.getUserPhoneId(), phone);
                                phone.setChoose(chooseToken);
                                tv_expire_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_checked, 0);
                                item.setSelectCount(item.getSelectCount() + 1);
                            }
                            // Rebinds every row, so other rows whose lists hold the same phone
                            // object also pick up the new mark.
                            notifyDataSetChanged();
                        });
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Only the first shown device row gets a 24dp top gap; skipped phones
                        // without an instance number do not advance index.
                        layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, index == 0 ? 24 : 0, getContext().getResources().getDisplayMetrics());
                        ll_device_list.addView(v, layoutParams);
                        index++;
                    }
                } else {
                    img_check.setImageResource(R.mipmap.icon_check);
                }
                //首先显示是否要显示分割线
                if (cCount > 0 && item.getExpend() == chooseToken) {
                    v_splitter.setVisibility(View.VISIBLE);
                } else {
                    v_splitter.setVisibility(View.GONE);
                }
                tv_choose_count.setText(String.valueOf(item.getSelectCount()));
                tv_all_count.setText(String.valueOf(cCount));
                // Called on every bind so the bottom count follows selectedPhones after any tap,
                // since taps end in notifyDataSetChanged.
                updateChooseCount();
                //点击全选选项
                img_check.setOnClickListener(view -> {
                    if (item.getInstancePhones() == null || item.getInstancePhones().isEmpty()) {
                        //该分组没有设备，就不用继续了
                        return;
                    }
                    if (item.getGroupChoose() == chooseToken) {
                        item.setGroupChoose(0L);
                        //更新状态
                        img_check.setImageResource(R.mipmap.icon_check);
                        //更新全部分组状体
                        if (allGroup != null) {
                            allGroup.setGroupChoose(0L);
                        }
                        //如果是分组
                        if (item.getId() > 0) {
                            //默认分组取消选择
                            ArrayList<InstancePhoneRes.InstancePhone> phoenes = item.getInstancePhones();
                            if (phoenes != null && phoenes.size() > 0) {
                                for (InstancePhoneRes.InstancePhone phone : phoenes) {
                                    Object obj = phone.getMorenObject();
                                    if (obj != null && obj instanceof GroupListBean.ListBean) {
                                        ((GroupListBean.ListBean) obj).setGroupChoose(0L);
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        item.setGroupChoose(chooseToken);
                        img_check.setImageResource(R.mipmap.icon_checked);
                    }
                    //分组改变
                    ArrayList<InstancePhoneRes.InstancePhone> insList = item.getInstancePhones();
                    if (insList != null && !insList.isEmpty()) {
                        for (InstancePhoneRes.InstancePhone phone : insList) {
                            //跳过没有实例编号的设备
                            if (TextUtils.isEmpty(phone.getInstanceNo())) {
                                continue;
                            }
                            //选择整个分组
                            phone.setChoose(item.getGroupChoose());
                            // The token comes from currentTimeMillis and is above 0, while a
                            // cleared mark is exactly 0.
                            if (item.getGroupChoose() > 0) {
                                selectedPhones.put(phone.getUserPhoneId(), phone);
                                //选中新增一条
                                item.setSelectCount(item.getSelectCount() + 1);
                            } else {
                                selectedPhones.remove(phone.getUserPhoneId());
                                //取消一条
                                item.setSelectCount(item.getSelectCount() - 1);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
                //显示或者收起分组
                if (item.getExpend() == chooseToken) {
                    ll_device_list.setVisibility(View.VISIBLE);
                } else {
                    ll_device_list.setVisibility(View.GONE);
                }
                //点击某个分组
                if (cCount > 0) {
                    ll_group_parent.setOnClickListener(view -> {
                        //这里替换展示的组合状态
                        if (ll_device_list.getVisibility() == View.VISIBLE) {
                            v_splitter.setVisibility(View.GONE);
                            item.setExpend(0L);
                            ll_device_list.setVisibility(View.GONE);
                            tv_group_name.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_down_arrow, 0, 0, 0);
                        } else {
                            v_splitter.setVisibility(View.VISIBLE);
                            item.setExpend(chooseToken);
                            ll_device_list.setVisibility(View.VISIBLE);
                            tv_group_name.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_up_arrow, 0, 0, 0);
                        }
                    });
                } else {
                    tv_group_name.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_down_arrow, 0, 0, 0);
                    // The empty listener replaces any toggle listener left on a reused holder, so
                    // an empty group cannot be expanded.
                    ll_group_parent.setOnClickListener(view -> {

                    });
                }
            }
        };
        binding.groupDataRv.setAdapter(groupAdapter);
        binding.groupDataRv.setLayoutManager(new LinearLayoutManager(this));
        // Rows are bound only after the adapter and layout manager are attached.
        groupAdapter.setNewInstance(groupList);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each LiveData result is sent to its handler below; all are tied to this activity's
        // lifecycle.
        viewModel.createData.observe(this, aBoolean -> {
            onCreateResult(aBoolean);
        });
        viewModel.groupListData.observe(this, groupList -> {
            onGroupListChanged(groupList);
        });
        viewModel.updateData.observe(this, aBoolean -> {
            onUpdateResult(aBoolean);
        });
        viewModel.deleteData.observe(this, aBoolean -> {
            onDeleteResult(aBoolean);
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Sends the phone numbers of the selected phones as the "list" extra; their order follows
     * HashMap iteration.
     */
    private void onChooseClick(View v) {
        Intent intent = new Intent(GroupSettingActivity.this, ChooseGroupActivity.class);
        ArrayList<String> list = new ArrayList<>();
        //获取列表
        for (Map.Entry<Long, InstancePhoneRes.InstancePhone> entry : selectedPhones.entrySet()) {
            list.add(entry.getValue().getPhoneNo());
        }
        intent.putExtra("list", list);
        startActivityForResult(intent, 300);
    }

    /**
     * Uses the same request code 300; onActivityResult looks only at the result code.
     */
    private void onManageClick(View v) {
        Intent intent = new Intent(GroupSettingActivity.this, GroupManagementActivity.class);
        startActivityForResult(intent, 300);
    }

    /**
     * Refetches whether the delete succeeded or not.
     */
    private void onDeleteResult(Boolean b) {
        //刷新群控数据
        //重新获取群控数据
        viewModel.getDeviceGroupSimpleList();
    }

    private void onUpdateResult(Boolean aBoolean) {
        // Set before success is checked, so the caller receives 303 even when the rename failed.
        setResult(303);
        if (aBoolean) {
            // editingGroup must be non-null whenever editPosition is 0 or more; only that one row
            // is rebound.
            if (editPosition >= 0) {
                editingGroup.setGroupName(newGroupName);
                groupAdapter.notifyItemChanged(editPosition);
            }
        }
    }

    private void onGroupListChanged(ArrayList<GroupListBean.ListBean> groupList) {
        // Tells the caller that groups may have changed.
        setResult(303);
        Log.e("TAG", "initViewObservable: ");
        // A null list keeps the previous list, but the adapter is still reset with it.
        if (groupList != null) {
            //更新分组列表
            this.groupList = new ArrayList<>(groupList);
        }
        groupAdapter.setNewInstance(this.groupList);
    }

    /**
     * 监听新建结果
     */

    private void onCreateResult(Boolean aBoolean) {
        // Only success gives feedback and a refetch; a failure does nothing here.
        if (aBoolean) {
            ToastUtils.showToast(getString(R.string.do_work_suc));
            viewModel.getDeviceGroupSimpleList();
        }
    }

    private void showNewGroupDialog() {
        // The dialog opens with empty text and passes createGroup as its callback; newGroupDialog
        // is kept so createGroup can read the entered text.
        newGroupDialog = TwoBtnEdtAlertDialog.showDialog(GroupSettingActivity.this, getString(R.string.index_group_new_name), "", getString(R.string.index_group_new_name), 20, getString(R.string.confirm), getString(R.string.cancel), this::createGroup);
    }
    //监听返回值

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 303 result refetches, but the steps after it run for every result.
        if (resultCode == 303) {
            //重新获取群控列表
            viewModel.getDeviceGroupSimpleList();
        }
        //清空群控状态
        GroupDataManager.getInstance().clearChooseStatus();
        //清除选择手机
        selectedPhones.clear();
        updateChooseCount();
    }

    private void createGroup() {
        // An empty name only shows a toast; otherwise the create request goes out, and success
        // comes back through onCreateResult.
        String groupName = newGroupDialog.getEdtText();
        if (TextUtils.isEmpty(groupName)) {
            ToastUtils.showToast(getString(R.string.index_group_new_name_not_null));
        } else {
            viewModel.getDeviceGroupCreate(0L, groupName);
        }
    }

    /**
     * The choose button is enabled only while at least one phone is selected.
     */
    private void updateChooseCount() {
        binding.groupChooseTv.setText("" + selectedPhones.size());
        if (selectedPhones.size() > 0) {
            binding.activityChooseGroupTv.setEnabled(true);
        } else {
            binding.activityChooseGroupTv.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        // Clears the choose status in the manager when the page is destroyed, because the marks
        // were written onto its objects.
        super.onDestroy();
        //清空状态
        GroupDataManager.getInstance().clearChooseStatus();
    }

}
