/*
 * Lets the user pick cloud phones to clone to and returns their user phone ids to the caller.
 * Groups from GroupDataManager are shown as expandable rows, each holding its own devices minus
 * those in error, granted, being granted or near expiry. Selection, select-all and expansion are
 * stored on the shared phone and group beans as a marker equal to chooseTime, so markers from
 * earlier openings never count. selectedPhones holds the ids sent back on confirm. Ids passed in
 * are pre-selected, and onDestroy resets the group select counts.
 */
package com.smart.oem.client.clone;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.client.Constant;
import com.smart.oem.client.bean.GroupListBean;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.manager.DeviceManager;
import com.smart.oem.client.util.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import base.BaseActivity;
import app.databinding.DeviceCloneChooseBinding;
import app.price.PhoneDeviceUtil;
import manager.GroupDataManager;
import util.ToastUtils;

public class DeviceCloneChooseDeviceActivity extends BaseActivity<DeviceCloneChooseBinding, DeviceCloneViewModel> {

    /**
     * The "All" row (negative id) found at the end of initData. Cleared whenever a phone or a
     * whole group is deselected; stays null if the list has no such row.
     */
    private GroupListBean.ListBean selectedGroup; //选中的分组
    /**
     * Marker written into choose, groupChoose and expend. A field counts as set only when it
     * equals this value; 0 or a timestamp from an earlier opening counts as unset.
     */
    private long chooseTime;// 选中的时间戳
    /**
     * Source of the ids returned on confirm, keyed by user phone id, so a phone shown in two rows
     * (its group and "All") is counted once.
     */
    private HashMap<Long, InstancePhoneRes.InstancePhone> selectedPhones; // 选中的设备列表<设备id,设备>
    /**
     * Used in convert to inflate one item_device view per phone on every bind.
     */
    private LayoutInflater inflater;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_clone_choose_device;
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTitle.tvTitle.setText("选择克隆云手机");
        binding.layoutTitle.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 保存选择分组或者设备
                if (selectedPhones.isEmpty()) {
                    ToastUtils.showToast("请选择设备");
                    return;
                }
                // Server-configured upper limit, 5 if the key is absent. With the default,
                // choosing 6 phones shows the toast and keeps the screen open.
                int DEVICE_CLONE_LIMIT = Constant.getServerConfig("PHONE_CLONE_BY_BATCH_COUNT_LIMIT", 5);
                if (selectedPhones.size() > DEVICE_CLONE_LIMIT) {
                    ToastUtils.showToast(String.format(Locale.getDefault(), "最多支持选择%s台云手机", DEVICE_CLONE_LIMIT));
                    return;
                }
                // Keys are copied into an ArrayList so they can travel as a Serializable extra
                // under the same "userPhoneIds" key this screen reads on entry.
                ArrayList<Long> userPhoneIds = new ArrayList<>(selectedPhones.size());
                userPhoneIds.addAll(selectedPhones.keySet());
                Intent intent = new Intent();
                intent.putExtra("userPhoneIds", userPhoneIds);
                setResult(DeviceCloneMainActivity.CHOOSE_CLONE_DEVICE_RESULT_CODE, intent);
                finish();
            }
        });
        // chooseTime must be set before the pre-selection loop below, which stamps the incoming
        // phones with it.
        inflater = LayoutInflater.from(this);
        chooseTime = System.currentTimeMillis();
        selectedPhones = new HashMap<>();

        // Ids already chosen by the caller; absent or empty means nothing starts selected.
        ArrayList<Long> userPhoneIds = (ArrayList<Long>) getIntent().getSerializableExtra("userPhoneIds");
        if (userPhoneIds != null && !userPhoneIds.isEmpty()) {
            // Shows the incoming count on the confirm button before any row is bound.
            setConfirmCount(userPhoneIds.size());
            for (Long userPhoneId : userPhoneIds) {
                InstancePhoneRes.InstancePhone instancePhone = DeviceManager.getInstance().getDeviceInstanceByUserPhoneId(userPhoneId);
                instancePhone.setChoose(chooseTime);
                selectedPhones.put(userPhoneId, instancePhone);

                // Bumps the count of each group the phone belongs to. Binding a row later
                // recomputes the count from the choose markers, and onDestroy resets these counts.
                for (GroupListBean.ListBean listBean : GroupDataManager.getInstance().getGroupList()) {
                    if (instancePhone.getGroupId() == listBean.getId()) {
                        listBean.setSelectCount(listBean.getSelectCount() + 1);
                    }
                }
            }
        }

        // Row adapter. Each bind rebuilds the row's device views, its counts and icons, and
        // attaches the phone, select-all and expand listeners.
        BaseQuickAdapter<GroupListBean.ListBean, BaseViewHolder> groupAdapter = new BaseQuickAdapter<GroupListBean.ListBean, BaseViewHolder>(R.layout.item_group) {

            private Date createdAt = new Date();
            @Override
            public void convert(BaseViewHolder holder, GroupListBean.ListBean listBean) {
                View llParent = holder.getView(R.id.ll_parent);
                View llGroupParent = holder.getView(R.id.ll_group_parent);
                View vSplitter = holder.getView(R.id.v_splitter);
                LinearLayout llDeviceList = holder.getView(R.id.ll_device_list);
                TextView tvGroupName = holder.getView(R.id.tv_group_name);
                TextView tvChooseCount = holder.getView(R.id.tv_choose_count);
                TextView tvAllCount = holder.getView(R.id.tv_all_count);
                ImageView imgCheck = holder.getView(R.id.img_check);
                tvGroupName.setText(listBean.getGroupName());

                // The first row gets a 24dp top margin, every other row none.
                int position = getItemPosition(listBean);
                RecyclerView.LayoutParams llParams = (RecyclerView.LayoutParams) llParent.getLayoutParams();
                llParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, position == 0 ? 24 : 0, getContext().getResources().getDisplayMetrics());

                // Device views are built by hand inside the recycled row, so old ones must go
                // before rebuilding or they would pile up.
                llDeviceList.removeAllViews(); // 每次刷新先清除设备列表

                ArrayList<InstancePhoneRes.InstancePhone> list = null;
                // A negative id is the "All" row, which lists every device; any other id lists
                // only that group's devices.
                if (listBean.getId() < 0) {// 全部
                    tvGroupName.setText("全部");
                    if (GroupDataManager.getInstance().getGroupAllDevice() != null) {
                        // Filtering works on a new ArrayList so the iterator removals below leave
                        // the manager's own list untouched.
                        list = new ArrayList<>(GroupDataManager.getInstance().getGroupAllDevice());
                    }
                } else {// 0是默认分组
                    tvGroupName.setText(listBean.getGroupName());
                    if (GroupDataManager.getInstance().getGroupDevice(listBean.getId()) != null) {
                        list = new ArrayList<>(GroupDataManager.getInstance().getGroupDevice(listBean.getId()));
                    }
                }
                if (list != null) {
                    Iterator<InstancePhoneRes.InstancePhone> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        InstancePhoneRes.InstancePhone next = iterator.next();
                        // A device is dropped if it is in error, granted, being granted, or judged
                        // expiring by isDeviceExpire against the PHONE_CLONE_BY_EXPIRE_TIME_LIMIT
                        // config (default 7200).
                        if (PhoneDeviceUtil.isDeviceError(next) || PhoneDeviceUtil.isDeviceGranted(next) || PhoneDeviceUtil.isDeviceBeGrant(next)
                                || PhoneDeviceUtil.isDeviceExpire(next, Constant.getServerConfig("PHONE_CLONE_BY_EXPIRE_TIME_LIMIT", 7200))) {
                            iterator.remove();
                        }
                    }
                }
                // The filtered list (possibly null) is stored on the bean and is what the
                // select-all listener walks.
                listBean.setInstancePhones(list);

                int deviceSize = list != null ? list.size() : 0;
                if (deviceSize > 0) {
                    int defaultSelectCount = 0;
                    for (InstancePhoneRes.InstancePhone ins : list) {
                        // The count comes from markers, not from the stored value. With 3 listed
                        // devices of which 2 carry chooseTime the count is 2 and the icon stays
                        // unchecked; with all 3 it shows checked.
                        if (ins.getChoose() == chooseTime) { // 分组内默认选中状态
                            defaultSelectCount++;
                        }
                    }
                    listBean.setSelectCount(defaultSelectCount);
                    if (listBean.getSelectCount() == list.size()) {
                        imgCheck.setImageResource(R.mipmap.icon_checked);
                    } else {
                        imgCheck.setImageResource(R.mipmap.icon_check);
                    }
                    int deviceIndex = 0;
                    for (InstancePhoneRes.InstancePhone phone : list) {

                        // Back-links from phone to row: positive ids set the object link, id 0
                        // sets the default-group link, and the "All" row sets neither, so a phone
                        // keeps pointing at its own group. Deselecting reads these links.
                        if (listBean.getId() > 0) {//0为默认
                            phone.setObject(listBean);
                        } else if (listBean.getId() == 0) {
                            phone.setMorenObject(listBean);
                        }

                        // 循环添加分组内的设备
                        View view = inflater.inflate(R.layout.item_device, null);
                        View llDeviceParent = view.findViewById(R.id.ll_parent);
                        TextView tvDeviceName = view.findViewById(R.id.tv_device_name);
                        TextView tvExpireTime = view.findViewById(R.id.tv_expire_time);

                        tvDeviceName.setText(phone.getPhoneName());
                        // Expiry text comes from Util.getRemainTime using the phone's expire time.
                        tvExpireTime.setText(Util.getRemainTime(DeviceCloneChooseDeviceActivity.this, phone.getExpireTime(), 0));
                        tvExpireTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, phone.getChoose() == chooseTime ? R.mipmap.icon_checked : R.mipmap.icon_check, 0);
                        // Toggles one phone. Both branches update selectedPhones, then rebind the
                        // list so every row showing this phone recounts from the markers.
                        llDeviceParent.setOnClickListener(v -> { // 分组内部点击
                            // 切换设备选中状态
                            if (phone.getChoose() == chooseTime) { // 取消设备选中
                                // Resetting to 0 makes the marker check fail on the next bind.
                                phone.setChoose(0);
                                tvExpireTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_check, 0);
                                imgCheck.setImageResource(R.mipmap.icon_check);

                                // Deselecting any single phone cancels select-all on this row, on
                                // the "All" row (selectedGroup), and on the rows the phone is
                                // linked to, so no row still shows as fully selected.
                                listBean.setGroupChoose(0);

                                if (selectedGroup != null) {
                                    selectedGroup.setGroupChoose(0);
                                }
                                Object object = phone.getObject();//清除所属分组状态
                                if (object != null) {
                                    if (object instanceof GroupListBean.ListBean) {
                                        ((GroupListBean.ListBean) object).setGroupChoose(0);
                                    }
                                }
                                Object object2 = phone.getMorenObject();//清除未分组状态
                                if (object2 != null) {
                                    if (object2 instanceof GroupListBean.ListBean) {
                                        ((GroupListBean.ListBean) object2).setGroupChoose(0);
                                    }
                                }

                                selectedPhones.remove(phone.getUserPhoneId());
                                listBean.setSelectCount(listBean.getSelectCount() - 1); // 降低分组内数量
                            } else { // 选中设备
                                // Selection is recorded in the map and as a chooseTime marker on
                                // the phone.
                                selectedPhones.put((long) phone.getUserPhoneId(), phone);
                                phone.setChoose(chooseTime);
                                tvExpireTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_checked, 0);
                                listBean.setSelectCount(listBean.getSelectCount() + 1);
                            }
                            // The button shows the map size, so a phone listed in both "All" and
                            // its group counts once.
                            setConfirmCount(selectedPhones.size()); //刷新页面总选中的设备数量
                            // Rebinding all rows recomputes each row's count and check icon,
                            // replacing the ±1 adjustment made above.
                            notifyDataSetChanged(); // 刷新列表
                        });
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Only the first device in a row gets a 24dp top margin.
                        params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, deviceIndex == 0 ? 24 : 0, getContext().getResources().getDisplayMetrics());
                        llDeviceList.addView(view, params);
                        deviceIndex++;
                    }
                } else {
                    // A row with no listed devices always shows unchecked.
                    imgCheck.setImageResource(R.mipmap.icon_check);
                }

                // The splitter appears only when the row is expanded for this opening and has
                // devices.
                if (deviceSize > 0 && listBean.getExpend() == chooseTime) {
                    vSplitter.setVisibility(View.VISIBLE);
                } else {
                    vSplitter.setVisibility(View.GONE);
                }

                tvChooseCount.setText(String.valueOf(listBean.getSelectCount()));
                tvAllCount.setText(String.valueOf(deviceSize));

                // Select-all toggle. It acts only when the row has listed devices, and it decides
                // by groupChoose, not by how many phones are currently checked.
                imgCheck.setOnClickListener(v -> {
                    // 分组内全部设备的选中状态
                    if (listBean.getInstancePhones() != null && !listBean.getInstancePhones().isEmpty()) {
                        if (listBean.getGroupChoose() == chooseTime) { // 取消选中
                            // 点击已选中的，取消选中，然后重置选中全部状态
                            if (selectedGroup != null) {
                                selectedGroup.setGroupChoose(0);
                            }
                            // For a positive group id, clears select-all on the default group
                            // through the first listed phone that has a default-group link, then
                            // stops.
                            if (listBean.getId() > 0) {
                                ArrayList<InstancePhoneRes.InstancePhone> phones = listBean.getInstancePhones();
                                if (phones != null && phones.size() > 0) {
                                    for (InstancePhoneRes.InstancePhone item : phones) {
                                        Object object2 = item.getMorenObject();//清除未分组状态
                                        if (object2 != null) {
                                            if (object2 instanceof GroupListBean.ListBean) {
                                                ((GroupListBean.ListBean) object2).setGroupChoose(0);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            listBean.setGroupChoose(0);
                            imgCheck.setImageResource(R.mipmap.icon_check);
                        } else { // 选中
                            // groupChoose becomes chooseTime here, and the loop below copies it to
                            // every phone.
                            listBean.setGroupChoose(chooseTime); // 更新选择状态
                            imgCheck.setImageResource(R.mipmap.icon_checked);
                        }
                        ArrayList<InstancePhoneRes.InstancePhone> groupDeviceList = listBean.getInstancePhones();

                        if (groupDeviceList != null && !groupDeviceList.isEmpty()) {
                            for (InstancePhoneRes.InstancePhone instancePhone : groupDeviceList) {
                                // Phones with an empty instance number are left untouched by
                                // select-all.
                                if (TextUtils.isEmpty(instancePhone.getInstanceNo())) {//非正常状态跳过
                                    continue;
                                }
                                // Copies the row's state to the phone: chooseTime selects it, 0
                                // deselects it.
                                instancePhone.setChoose(listBean.getGroupChoose()); //更新选中状态
                                // A positive groupChoose means select-all was just turned on.
                                if (listBean.getGroupChoose() > 0) {// 全选
                                    selectedPhones.put((long) instancePhone.getUserPhoneId(), instancePhone);
                                    listBean.setSelectCount(listBean.getSelectCount() + 1);
                                } else {
                                    selectedPhones.remove(instancePhone.getUserPhoneId());
                                    listBean.setSelectCount(listBean.getSelectCount() - 1);
                                }
                            }
                            setConfirmCount(selectedPhones.size()); // 刷新页面总选中的设备数量
                            // Rebind recomputes every row's count from the markers, so the
                            // increments and decrements above are replaced there.
                            notifyDataSetChanged();
                        }
                    }
                });
                // Expansion lasts only across rebinds in this opening, because expend is compared
                // with chooseTime.
                if (listBean.getExpend() == chooseTime) { // 分组展开
                    llDeviceList.setVisibility(View.VISIBLE);
                } else {
                    llDeviceList.setVisibility(View.GONE);
                }
                // Only rows with devices can expand; the visibility check decides open or close.
                if (deviceSize > 0) {
                    llGroupParent.setOnClickListener(v -> {
                        // 展开或关闭设备分组
                        if (llDeviceList.getVisibility() == View.VISIBLE) {
                            vSplitter.setVisibility(View.GONE);
                            listBean.setExpend(0);
                            llDeviceList.setVisibility(View.GONE);
                            tvGroupName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_down_arrow, 0, 0, 0);
                        } else {
                            vSplitter.setVisibility(View.VISIBLE);
                            listBean.setExpend(chooseTime);
                            llDeviceList.setVisibility(View.VISIBLE);
                            tvGroupName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_up_arrow, 0, 0, 0);
                        }
                    });
                } else {
                    // An empty-group row still gets a listener, replacing any toggle the recycled
                    // view kept from an earlier row.
                    llGroupParent.setOnClickListener(v -> {

                    });
                }
            }
        };
        binding.rvGroupDevice.setLayoutManager(new LinearLayoutManager(this));
        binding.rvGroupDevice.setAdapter(groupAdapter);
        // The adapter is given the group list from GroupDataManager, the same beans counted in the
        // pre-selection loop above.
        groupAdapter.setNewInstance(GroupDataManager.getInstance().getGroupList());

        // selectedGroup is the "All" row, wherever it stands in the list. Without one it stays null
        // and the code that clears it is skipped.
        if (!groupAdapter.getData().isEmpty()) {
            // The "All" row is usually first, so that case is taken directly and the search below
            // runs only otherwise.
            GroupListBean.ListBean group = groupAdapter.getData().get(0);
            // 第一个不是“全部”时，只有列表中存在“全部”分组才记录
            if (group.getId() >= 0) {
                boolean hasAllGroup = false;
                for (GroupListBean.ListBean listBean : groupAdapter.getData()) {
                    if (listBean.getId() < 0) {
                        hasAllGroup = true;
                        group = listBean;
                        break;
                    }
                }
                if (!hasAllGroup) {
                    // Leaves initData with selectedGroup still null; nothing follows in the
                    // method, so only that assignment is skipped.
                    return;
                }
            }
            selectedGroup = group;
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The group beans outlive this screen and their counts were raised on entry, so they are
        // zeroed here. The choose, groupChoose and expend markers are left in place but go stale,
        // because the next opening uses a new chooseTime.
        List<GroupListBean.ListBean> groupList = GroupDataManager.getInstance().getGroupList();
        for (GroupListBean.ListBean list : groupList) {
            list.setSelectCount(0);
        }
    }

    private void setConfirmCount(int count) {
        // Formats the total number of selected phones into the confirm button's label.
        binding.tvConfirm.setText(String.format(Locale.getDefault(), "克隆到%d台云手机", count));
    }
}
