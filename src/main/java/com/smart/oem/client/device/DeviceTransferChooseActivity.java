/*
 * Lets the user pick up to five cloud phones for a transfer, shown by group from GroupDataManager,
 * and hands the chosen userPhoneIds back to the caller. initData seeds the selection from the
 * incoming extra, then binds an adapter whose rows list each group's eligible phones. Choice and
 * expansion are marked on the shared group and phone objects with chooseToken, while
 * selectedPhones holds the chosen ids. Confirm asks the view model to run deviceTransferCheck, and
 * the observer in initViewObservable returns the ids with CHOOSE_DEVICES_RESULT_CODE once that
 * check reports true. onDestroy clears the selection marks so the shared objects start unmarked
 * next time.
 */
package com.smart.oem.client.device;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import app.databinding.ChooseTransferDevicesBinding;
import util.ToastUtils;

import manager.GroupDataManager;

import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.client.bean.GroupListBean;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.group.GroupViewModule;
import com.smart.oem.client.manager.DeviceManager;
import com.smart.oem.client.util.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class DeviceTransferChooseActivity extends BaseActivity<ChooseTransferDevicesBinding, GroupViewModule> {

    /**
     * Passed to setResult together with the "userPhoneIds" extra, so the calling screen can tell
     * this result apart from others.
     */
    public static final int CHOOSE_DEVICES_RESULT_CODE = 889;

    /**
     * Set to the current time in initData and written into choose, expend and groupChoose on
     * shared objects; a mark counts only when it equals this value, so stale marks left by an
     * earlier screen never match.
     */
    public long chooseToken;
    public LayoutInflater inflater;
    /**
     * Chosen phones keyed by userPhoneId, so choosing the same phone from two groups keeps one
     * entry; its key set is what gets checked and returned.
     */
    public HashMap<Long, InstancePhoneRes.InstancePhone> selectedPhones;
    /**
     * The group whose id is negative, found after the adapter gets its data; cleared whenever a
     * phone or group is deselected.
     */
    public GroupListBean.ListBean defaultGroup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_transfer_devices;
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTitle.tvTitle.setText(getString(R.string.choose_cloud_phone));

        binding.layoutTitle.imageBack.setOnClickListener(view -> finish());
        binding.tvConfirm.setOnClickListener(view -> {
            // The same limits are checked again in the observer before the result is returned;
            // with six phones chosen, for example, a toast is shown and no check is requested.
            if (selectedPhones.isEmpty()) {
                ToastUtils.showToast("请选择设备");
                return;
            }
            if (selectedPhones.size() > 5) {
                ToastUtils.showToast(String.format(Locale.getDefault(),"最多支持%s台设备同时进行设备转移",5));
                return;
            }
            ArrayList<Long> userPhoneIds = new ArrayList<>(selectedPhones.size());
            userPhoneIds.addAll(selectedPhones.keySet());
            viewModel.deviceTransferCheck(userPhoneIds);
        });

        inflater = LayoutInflater.from(this);
        // Taken before any marking below, because the seeded phones are tagged with this token.
        chooseToken = System.currentTimeMillis();
        selectedPhones = new HashMap<>();
        // Ids chosen on an earlier visit to this screen; the extra may be absent, in which case
        // nothing is preselected.
        ArrayList<Long> chooseUserPhoneIds = (ArrayList<Long>) getIntent().getSerializableExtra("userPhoneIds");
        if (chooseUserPhoneIds != null && !chooseUserPhoneIds.isEmpty()) {
            for (long userPhoneId : chooseUserPhoneIds) {
                InstancePhoneRes.InstancePhone instancePhone = DeviceManager.getInstance().getDeviceInstanceByUserPhoneId(userPhoneId);
                instancePhone.setChoose(chooseToken);
                selectedPhones.put(userPhoneId, instancePhone);
                // Adds one to the count of the group whose id matches the phone's group id;
                // convert later recounts from the choose marks for groups that have eligible
                // phones.
                for (GroupListBean.ListBean listBean : GroupDataManager.getInstance().getGroupList()) {
                    if (instancePhone.getGroupId() == listBean.getId()) {
                        int selectCount = listBean.getSelectCount();
                        listBean.setSelectCount(selectCount + 1);
                    }
                }
            }
        }

        BaseQuickAdapter<GroupListBean.ListBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<GroupListBean.ListBean, BaseViewHolder>(R.layout.item_group) {
            // Created once with the adapter, so remaining hours are measured from when the screen
            // opened, not from each rebind.
            public Date currDate = new Date();
            @Override
            public void convert(BaseViewHolder baseViewHolder, GroupListBean.ListBean listBean) {
                View parentView = baseViewHolder.getView(R.id.ll_parent);
                View groupParentView = baseViewHolder.getView(R.id.ll_group_parent);
                View separate = baseViewHolder.getView(R.id.v_splitter);
                LinearLayout layoutDevice = baseViewHolder.getView(R.id.ll_device_list);
                TextView tvGroupName = baseViewHolder.getView(R.id.tv_group_name);
                TextView tvChoose = baseViewHolder.getView(R.id.tv_choose_count);
                TextView tvAllCount = baseViewHolder.getView(R.id.tv_all_count);
                ImageView imgCheck = baseViewHolder.getView(R.id.img_check);
                tvGroupName.setText(listBean.getGroupName());
                int position = getItemPosition(listBean);
                RecyclerView.LayoutParams parentLayoutParams = (RecyclerView.LayoutParams) parentView.getLayoutParams();
                // Only the first row gets a 24dp top margin; the margin is set both ways because
                // view holders are recycled.
                parentLayoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, position == 0 ? 24 : 0, getContext().getResources().getDisplayMetrics());
                // Recycled holders still carry the device rows of the group they showed before, so
                // these are cleared before rebuilding.
                layoutDevice.removeAllViews();
                ArrayList<InstancePhoneRes.InstancePhone> tg = null;
                // A negative id marks the group that lists every device; other ids read that
                // group's own device list.
                if (listBean.getId() < 0) {
                    tvGroupName.setText("全部");
                    if (GroupDataManager.getInstance().getGroupAllDevice() != null) {
                        // A new list is built so the filtering below removes entries only from
                        // this copy, leaving the manager's list as it was.
                        tg = new ArrayList<>(GroupDataManager.getInstance().getGroupAllDevice());
                    }
                } else {
                    tvGroupName.setText(listBean.getGroupName());
                    if (GroupDataManager.getInstance().getGroupDevice(listBean.getId()) != null) {
                        tg = new ArrayList<>(GroupDataManager.getInstance().getGroupDevice(listBean.getId()));
                    }
                }
                if (tg != null) {
                    Iterator<InstancePhoneRes.InstancePhone> instancePhoneIterator = tg.iterator();
                    while (instancePhoneIterator.hasNext()) {
                        InstancePhoneRes.InstancePhone instancePhone = instancePhoneIterator.next();
                        String[] markArrays = instancePhone.getMarks();
                        boolean isSubAccountGranting = false;
                        boolean isSubAccountOwn = false;
                        // The first GRANTED or BE_GRANT mark decides; if marks exist but neither
                        // appears, the phone stays eligible here, and ownership is checked only
                        // when there are no marks.
                        if (markArrays != null && markArrays.length > 0) {
                            for (String mark : markArrays) {
                                if ("GRANTED".equals(mark)) {
                                    isSubAccountGranting = true;
                                    break;
                                } else if ("BE_GRANT".equals(mark)) {
                                    isSubAccountOwn = true;
                                    break;
                                }
                            }
                        } else {
                            isSubAccountOwn = instancePhone.getOwnership() == 1;
                        }
                        // Signed hours from screen opening to expiry: 30 hours ahead is kept, 23
                        // is removed, and an already expired phone gives a negative number and is
                        // removed too.
                        long hoursSpace = DateUtil.between(currDate, new Date(instancePhone.getExpireTime()), DateUnit.HOUR, false);
                        if (isSubAccountGranting || isSubAccountOwn || hoursSpace < 24) {
                            instancePhoneIterator.remove();
                        }
                    }
                }

                // The filtered list is stored on the group so toggleGroup acts on exactly the
                // phones shown.
                listBean.setInstancePhones(tg);
                // Counts every eligible phone, including ones without an instance number that get
                // no row below.
                int count = tg == null ? 0 : tg.size();
                if (count > 0){
                    int chooseCount = 0;
                    for (InstancePhoneRes.InstancePhone instancePhone : tg) {
                        // The count is rebuilt from the phones' own marks, so selecting a phone in
                        // one group shows in any other group holding the same object after
                        // notifyDataSetChanged.
                        if (instancePhone.getChoose() == chooseToken) {
                            chooseCount++;
                        }
                    }
                    listBean.setSelectCount(chooseCount);
                    // The group box is ticked only when every eligible phone is chosen, e.g. 3 of
                    // 3; 2 of 3 shows it unticked.
                    if (chooseCount == tg.size()) {
                        imgCheck.setImageResource(R.mipmap.icon_checked);
                    } else {
                        imgCheck.setImageResource(R.mipmap.icon_check);
                    }

                    int temp = 0;
                    for (InstancePhoneRes.InstancePhone instancePhone : tg) {
                        if (TextUtils.isEmpty(instancePhone.getInstanceNo())) {
                            continue;
                        }
                        // Phones remember their positive-id group through setObject and the id 0
                        // group through setMorenObject, so deselecting one phone can also clear
                        // those groups' groupChoose.
                        if (listBean.getId() > 0) {
                            instancePhone.setObject(listBean);
                        } else if (listBean.getId() == 0) {
                            instancePhone.setMorenObject(listBean);
                        }
                        View deviceView = inflater.inflate(R.layout.item_device, null);
                        View deviceParentView = deviceView.findViewById(R.id.ll_parent);
                        TextView tvDeviceName = deviceView.findViewById(R.id.tv_device_name);
                        TextView tvDeviceStatus = deviceView.findViewById(R.id.tv_expire_time);
                        tvDeviceName.setText(instancePhone.getPhoneName());
                        tvDeviceStatus.setText(Util.getRemainTime(DeviceTransferChooseActivity.this, instancePhone.getExpireTime(), 0L));
                        tvDeviceStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, instancePhone.getChoose() == chooseToken ? R.mipmap.icon_checked : R.mipmap.icon_check, 0);
                        deviceParentView.setOnClickListener(v -> toggleDevice(instancePhone, tvDeviceStatus, imgCheck, listBean, v));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                        // Only the first device row in a group gets the 24dp top margin.
                        params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, temp == 0 ? 24 : 0, getContext().getResources().getDisplayMetrics());
                        layoutDevice.addView(deviceView, params);
                        temp++;
                    }
                } else {
                    imgCheck.setImageResource(R.mipmap.icon_check);
                }

                // The splitter and device list are shown only for groups expanded in this session,
                // so every group starts collapsed.
                if (count > 0 && listBean.getExpend() == chooseToken) {
                    separate.setVisibility(View.VISIBLE);
                } else {
                    separate.setVisibility(View.GONE);
                }
                tvChoose.setText(String.valueOf(listBean.getSelectCount()));
                tvAllCount.setText(String.valueOf(count));
                imgCheck.setOnClickListener(v -> toggleGroup(listBean, imgCheck, v));
                if (listBean.getExpend() == chooseToken){
                    layoutDevice.setVisibility(View.VISIBLE);
                } else {
                    layoutDevice.setVisibility(View.GONE);
                }
                if (count > 0){
                    groupParentView.setOnClickListener(v -> toggleExpand(layoutDevice, separate, listBean, tvGroupName, v));
                } else {
                    // An empty listener replaces one a recycled holder may still carry from a
                    // non-empty group, so tapping an empty group does nothing.
                    groupParentView.setOnClickListener(v -> {
                    });
                }
            }

            // Works from the list's current visibility and records the new state on the bean with
            // chooseToken or 0, so convert shows the same state on rebind.
            private void toggleExpand(LinearLayout layoutDevice, View separate, GroupListBean.ListBean listBean, TextView tvGroupName, View v) {
                int imgRes;
                if (layoutDevice.getVisibility() == View.VISIBLE) {
                    separate.setVisibility(View.GONE);
                    listBean.setExpend(0);
                    layoutDevice.setVisibility(View.GONE);
                    imgRes = R.mipmap.icon_down_arrow;
                } else {
                    separate.setVisibility(View.VISIBLE);
                    listBean.setExpend(chooseToken);
                    layoutDevice.setVisibility(View.VISIBLE);
                    imgRes = R.mipmap.icon_up_arrow;
                }
                tvGroupName.setCompoundDrawablesWithIntrinsicBounds(imgRes, 0, 0, 0);
            }

            // Acts on the group's groupChoose mark rather than the tick icon: a matching mark
            // deselects every listed phone, otherwise all are selected.
            private void toggleGroup(GroupListBean.ListBean listBean, ImageView imgCheck, View v) {
                ArrayList<InstancePhoneRes.InstancePhone> tg = listBean.getInstancePhones();
                if (tg == null || tg.isEmpty()) {
                    return;
                }
                int imgRes = R.mipmap.icon_checked;
                if (listBean.getGroupChoose() == chooseToken) {
                    imgRes = R.mipmap.icon_check;
                    // Deselecting any group also drops the whole-list group's mark and, for a
                    // positive-id group, the id 0 group's mark, since neither is fully selected
                    // any more.
                    if (defaultGroup != null) {
                        defaultGroup.setGroupChoose(0);
                    }
                    if (listBean.getId() > 0) {
                        ArrayList<InstancePhoneRes.InstancePhone> instancePhones = listBean.getInstancePhones();
                        if (instancePhones != null && instancePhones.size() > 0) {
                            // only the first phone that belongs to the default group is needed
                            for (InstancePhoneRes.InstancePhone instancePhone : instancePhones) {
                                Object object = instancePhone.getMorenObject();
                                if (object != null && object instanceof GroupListBean.ListBean) {
                                    GroupListBean.ListBean bean = (GroupListBean.ListBean) object;
                                    bean.setGroupChoose(0);
                                    break;
                                }
                            }
                        }
                    }
                    listBean.setGroupChoose(0);
                } else {
                    listBean.setGroupChoose(chooseToken);
                }
                imgCheck.setImageResource(imgRes);
                ArrayList<InstancePhoneRes.InstancePhone> instancePhones = listBean.getInstancePhones();
                if (instancePhones == null || instancePhones.isEmpty()) {
                    return;
                }
                for (InstancePhoneRes.InstancePhone instancePhone : instancePhones) {
                    if (TextUtils.isEmpty(instancePhone.getInstanceNo())) {
                        continue;
                    }
                    // Every phone with an instance number takes the group's new mark, either
                    // chooseToken or 0.
                    instancePhone.setChoose(listBean.getGroupChoose());
                    // The running count is provisional; it can pass the real total when some
                    // phones were already chosen, and convert recounts it on the rebind triggered
                    // below.
                    int chooseCount = listBean.getSelectCount();
                    if (listBean.getGroupChoose() > 0) {
                        selectedPhones.put(instancePhone.getUserPhoneId(), instancePhone);
                        chooseCount++;
                    } else {
                        selectedPhones.remove(instancePhone.getUserPhoneId());
                        chooseCount--;
                    }
                    listBean.setSelectCount(chooseCount);
                }
                // Rebinds all rows so other groups holding the same phones refresh their counts
                // and ticks.
                notifyDataSetChanged();
            }

            // Flips one phone between chosen and not, keeping selectedPhones in step with its
            // choose mark.
            private void toggleDevice(InstancePhoneRes.InstancePhone instancePhone, TextView tvDeviceStatus, ImageView imgCheck, GroupListBean.ListBean listBean, View v) {
                int chooseCount = 0;
                if (instancePhone.getChoose() == chooseToken) {
                    int imgRes = R.mipmap.icon_check;
                    instancePhone.setChoose(0);
                    tvDeviceStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, imgRes, 0);
                    imgCheck.setImageResource(imgRes);
                    // Clearing groupChoose on this group, the whole-list group and the phone's
                    // linked groups makes a later tap on any of their boxes select rather than
                    // deselect.
                    listBean.setGroupChoose(0);
                    if (defaultGroup != null) {
                        defaultGroup.setGroupChoose(0);
                    }

                    Object object = instancePhone.getObject();
                    if (object != null && object instanceof GroupListBean.ListBean) {
                        GroupListBean.ListBean bean = (GroupListBean.ListBean) object;
                        bean.setGroupChoose(0);
                    }

                    object = instancePhone.getMorenObject();
                    if (object != null && object instanceof GroupListBean.ListBean) {
                        GroupListBean.ListBean bean = (GroupListBean.ListBean) object;
                        bean.setGroupChoose(0);
                    }
                    selectedPhones.remove(instancePhone.getUserPhoneId());
                    // Adjusted by one here; convert overwrites it with a full recount on the
                    // rebind below.
                    chooseCount = listBean.getSelectCount() - 1;
                } else {
                    int imgRes = R.mipmap.icon_checked;
                    selectedPhones.put(instancePhone.getUserPhoneId(), instancePhone);
                    instancePhone.setChoose(chooseToken);
                    tvDeviceStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, imgRes, 0);
                    chooseCount = listBean.getSelectCount() + 1;
                }
                listBean.setSelectCount(chooseCount);
                // Rebinds every row so a phone that appears in other groups updates there as well.
                notifyDataSetChanged();
            }

        };

        binding.rvGroupDevice.setLayoutManager(new LinearLayoutManager(this));
        binding.rvGroupDevice.setAdapter(mAdapter);

        mAdapter.setNewInstance(GroupDataManager.getInstance().getGroupList());
        if (!mAdapter.getData().isEmpty()) {
            GroupListBean.ListBean listBean = mAdapter.getData().get(0);
            // If the first group has a non-negative id, the list is searched for the negative-id
            // group; otherwise the first group is it. An empty list leaves defaultGroup null.
            if (listBean.getId() >= 0) {
                for (GroupListBean.ListBean data : mAdapter.getData()) {
                    if (data.getId() < 0) {
                        defaultGroup = data;
                        break;
                    }
                }
            } else {
                defaultGroup = listBean;
            }

        }

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Fires when the view model posts the result of deviceTransferCheck; a false value leaves
        // the screen open with the selection unchanged.
        viewModel.deviceTransferPreviewBeanLiveData.observe(this, check -> {
            if (check) {
                if (selectedPhones.isEmpty()) {
                    ToastUtils.showToast("请选择设备");
                    return;
                }
                // Repeats the confirm-button limits, since the selection can change between asking
                // for the check and receiving its result.
                if (selectedPhones.size() > 5) {
                    ToastUtils.showToast(String.format(Locale.getDefault(),"最多支持%s台设备同时进行设备转移",5));
                    return;
                }
                ArrayList<Long> userPhoneIds = new ArrayList<>(selectedPhones.size());
                userPhoneIds.addAll(selectedPhones.keySet());
                Intent intent = new Intent();
                intent.putExtra("userPhoneIds", userPhoneIds);
                // The ids go back in the same "userPhoneIds" extra this screen reads in initData,
                // so reopening it restores the choice.
                setResult(CHOOSE_DEVICES_RESULT_CODE, intent);
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The groups and phones live in shared managers beyond this screen; counts and group marks
        // are reset here, and expend is left alone because a new token will not match it.
        for (GroupListBean.ListBean listBean : GroupDataManager.getInstance().getGroupList()) {
            listBean.setSelectCount(0);
            listBean.setGroupChoose(0);
        }
        // Choose marks are cleared through the whole-device list; phones are only reached this
        // way, and the list may be null.
        ArrayList<InstancePhoneRes.InstancePhone> tg = GroupDataManager.getInstance().getGroupAllDevice();
        if (tg != null) {
            for (InstancePhoneRes.InstancePhone instancePhone : tg) {
                instancePhone.setChoose(0);
            }
        }
    }
}
