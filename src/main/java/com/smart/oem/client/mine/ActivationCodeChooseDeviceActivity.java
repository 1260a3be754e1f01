/*
 * Lets the user pick cloud-phone devices, sorted into device groups, and hands the picked devices
 * back to the caller as a parcelable list under "devices" with result code 889. initData stamps
 * the session with chooseTime and pre-marks any devices passed in. It then binds
 * GroupDataManager's group list to a RecyclerView whose anonymous adapter builds each group's
 * device rows and handles group check, expand and device taps. Selection, group-choose and expand
 * marks are written onto the shared group and device objects, and they count as set only when they
 * equal chooseTime, so marks left from another session are ignored. selectedDevices mirrors the
 * chosen devices by user phone id, and onDestroy clears the marks and counts on the shared
 * objects.
 */
package com.smart.oem.client.mine;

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
import com.smart.oem.client.bean.GroupListBean;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.group.GroupViewModule;
import com.smart.oem.client.manager.DeviceManager;
import com.smart.oem.client.util.Util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.price.PhoneDeviceUtil;
import app.databinding.ChooseActivationCodeDeviceBinding;
import util.ToastUtils;
import base.BaseActivity;
import manager.GroupDataManager;

/**
 * 激活码，选择设备
 */
public class ActivationCodeChooseDeviceActivity extends BaseActivity<ChooseActivationCodeDeviceBinding, GroupViewModule> {
    //选择设备返回码
    public static final int CHOOSE_DEVICES_RESULT_CODE = 889;

    /**
     * Created in initData and used by convert to inflate one item_device row per listed device.
     */
    private LayoutInflater layoutInflater;
    //本次选择的时间
    private long chooseTime;
    //已选中的数据
    private HashMap<Long, InstancePhoneRes.InstancePhone> selectedDevices;
    /**
     * Its group-choose mark is cleared whenever a group or a single device is deselected; it stays
     * null when the list has no group with a negative id.
     */
    private GroupListBean.ListBean defaultGroup;//默认分组

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_activation_code_device;
    }

    /**
     * Steps run in a fixed order: listeners first, then the inflater, chooseTime and
     * selectedDevices, which the pre-selection loop and the adapter both read, and only then is
     * the adapter set and filled.
     */
    @Override
    public void initData() {
        super.initData();
        binding.layoutTitle.tvTitle.setText(getString(R.string.choose_cloud_phone));
        binding.layoutTitle.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While no device is chosen, nothing is returned; the toast asks the user to pick
                // one and the screen stays open.
                if (selectedDevices.isEmpty()) {
                    ToastUtils.showToast("请选择设备");
                    return;
                }
                // Values come out in HashMap iteration order, not in the order they were tapped.
                ArrayList<InstancePhoneRes.InstancePhone> list = new ArrayList<>(selectedDevices.size());
                list.addAll(selectedDevices.values());
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("devices", list);
                setResult(CHOOSE_DEVICES_RESULT_CODE, intent);
                finish();
            }
        });
        layoutInflater = LayoutInflater.from(this);
        // Wall-clock millis serve as this session's stamp: a device whose choose field holds 2000
        // while this session's stamp is 3000 counts as unchosen, so marks left on shared objects
        // by an earlier screen have no effect.
        chooseTime = System.currentTimeMillis();
        selectedDevices = new HashMap<>();

        // The incoming list uses the same "devices" key that the confirm button writes; each entry
        // is pre-marked as chosen.
        ArrayList<InstancePhoneRes.InstancePhone> list = getIntent().getParcelableArrayListExtra("devices");
        if (list != null && !list.isEmpty()) {
            for (InstancePhoneRes.InstancePhone instancePhone : list) {
                // The device kept by DeviceManager, looked up by user phone id, is marked and
                // stored, not the unparcelled copy read from the intent.
                InstancePhoneRes.InstancePhone phone = DeviceManager.getInstance().getDeviceInstanceByUserPhoneId(instancePhone.getUserPhoneId());
                phone.setChoose(chooseTime);
                selectedDevices.put(instancePhone.getUserPhoneId(), phone);
                List<GroupListBean.ListBean> groups = GroupDataManager.getInstance().getGroupList();
                // Every group whose id equals the device's group id has its select count raised by
                // one. For groups that list devices, convert later overwrites this with a recount,
                // so the raised value stays shown only for groups with no listed devices.
                for (GroupListBean.ListBean bean : groups) {
                    if (phone.getGroupId() == bean.getId()) {
                        bean.setSelectCount(bean.getSelectCount() + 1);
                    }
                }
            }
        }

        // Each bound row is one group. convert rebuilds the group's device rows from scratch on
        // every bind, and the three click handlers change the shared marks and then call
        // notifyDataSetChanged so all rows are rebuilt from those marks.
        BaseQuickAdapter<GroupListBean.ListBean, BaseViewHolder> adapter = new BaseQuickAdapter<GroupListBean.ListBean, BaseViewHolder>(R.layout.item_group) {
            public Date createTime = new Date();

            @Override
            public void convert(BaseViewHolder holder, GroupListBean.ListBean item) {
                View llParent = holder.getView(R.id.ll_parent);
                View llGroupParent = holder.getView(R.id.ll_group_parent);
                View vSplitter = holder.getView(R.id.v_splitter);
                LinearLayout llDevices = (LinearLayout) holder.getView(R.id.ll_device_list);
                TextView tvName = (TextView) holder.getView(R.id.tv_group_name);
                TextView tvChooseCount = (TextView) holder.getView(R.id.tv_choose_count);
                TextView tvCount = (TextView) holder.getView(R.id.tv_all_count);
                ImageView imgCheck = (ImageView) holder.getView(R.id.img_check);
                tvName.setText(item.getGroupName());

                // The top margin is set on every bind because rows are recycled: 24dp for the
                // first group and 0 otherwise, converted with the screen density (24dp is 48px at
                // density 2).
                int pos = getItemPosition(item);
                RecyclerView.LayoutParams rvParams = (RecyclerView.LayoutParams) llParent.getLayoutParams();
                float h = pos == 0 ? 24 : 0;
                rvParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, getContext().getResources().getDisplayMetrics());

                //设备的布局
                llDevices.removeAllViews();

                // A negative id marks the group of all devices, shown as "全部" and fed from
                // getGroupAllDevice; other ids are looked up per group. Either list is copied into
                // a new list so the sort and removals below leave the manager's lists untouched,
                // and devices stays null when the manager returns none.
                ArrayList<InstancePhoneRes.InstancePhone> devices = null;
                if (item.getId() < 0) {
                    tvName.setText("全部");
                    if(GroupDataManager.getInstance().getGroupAllDevice()!=null){
                        devices = new ArrayList<>(GroupDataManager.getInstance().getGroupAllDevice());
                    }
                } else {
                    tvName.setText(item.getGroupName());
                    if(GroupDataManager.getInstance().getGroupDevice(item.getId())!=null){
                        devices = new ArrayList<>(GroupDataManager.getInstance().getGroupDevice(item.getId()));
                    }
                }

                if(devices!=null){
                    // Devices are ordered by expire time, soonest first. Any device for which
                    // PhoneDeviceUtil.isDeviceBeGrant returns true is then dropped through the
                    // iterator, which avoids a ConcurrentModificationException.
                    devices.sort(new Comparator<InstancePhoneRes.InstancePhone>() {
                        @Override
                        public int compare(InstancePhoneRes.InstancePhone o1, InstancePhoneRes.InstancePhone o2) {
                            return Long.compare(o1.getExpireTime(), o2.getExpireTime());
                        }
                    });

                    Iterator<InstancePhoneRes.InstancePhone> ite = devices.iterator();
                    while (ite.hasNext()) {
                        InstancePhoneRes.InstancePhone phone = ite.next();
                        if (PhoneDeviceUtil.isDeviceBeGrant(phone)) {
                            ite.remove();
                        }
                    }
                }

                //缓存起来
                item.setInstancePhones(devices);

                // The filtered list was just cached on the group, so the group check handler works
                // on exactly the devices listed here; count is 0 when the list is null or empty.
                int count = devices != null ? devices.size() : 0;
                if (count > 0) {
                    int chooseCount = 0;//已选择的设备数量
                    for (InstancePhoneRes.InstancePhone phone : devices) {
                        // The select count is recounted here from the chooseTime marks, which
                        // replaces the one-step counts made by the click handlers once they
                        // trigger a rebind.
                        if (phone.getChoose() == chooseTime) {
                            chooseCount++;
                        }
                    }

                    //全部选中
                    item.setSelectCount(chooseCount);
                    // The group box shows checked only when every listed device is chosen: with 2
                    // of 3 chosen it stays unchecked, with 3 of 3 it is checked.
                    if (chooseCount == devices.size()) {
                        imgCheck.setImageResource(R.mipmap.icon_checked);
                    } else {
                        imgCheck.setImageResource(R.mipmap.icon_check);
                    }

                    // number of device views already added, for the top margin of the first one
                    int shown = 0;
                    for (int i = 0; i < devices.size(); i++) {
                        InstancePhoneRes.InstancePhone phone = devices.get(i);
                        // Devices without an instance number get no row and can't be chosen from
                        // this screen.
                        if (TextUtils.isEmpty(phone.getInstanceNo())) {
                            continue;
                        }

                        // Each shown device keeps a link to the group it was listed under. A
                        // positive id goes in the object field, id 0 goes in the moren field, and
                        // the all-devices group sets neither; the click handlers follow these
                        // links to clear group marks.
                        if(item.getId()>0){
                            phone.setObject(item);
                        }else if(item.getId()==0){
                            phone.setMorenObject(item);
                        }

                        // Inflated without a parent, the row has no layout params of its own, so
                        // full-width params are built below. The count of shown rows, not i,
                        // decides the 24dp margin, because skipped devices add no row.
                        View deviceView = layoutInflater.inflate(R.layout.item_device, null);
                        View ll = deviceView.findViewById(R.id.ll_parent);
                        TextView name = deviceView.findViewById(R.id.tv_device_name);
                        TextView expireTime = deviceView.findViewById(R.id.tv_expire_time);

                        name.setText(phone.getPhoneName());
                        String expire = Util.getRemainTime(ActivationCodeChooseDeviceActivity.this, phone.getExpireTime(), 0);
                        expireTime.setText(expire);
                        expireTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, phone.getChoose() == chooseTime ? R.mipmap.icon_checked : R.mipmap.icon_check, 0);
                        // The tap handler captures this row's icon views and group so it can
                        // redraw them before the full rebind.
                        ll.setOnClickListener(v -> onDeviceClick(phone, expireTime, imgCheck, item, v));


                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        float t = shown == 0 ? 24 : 0;
                        params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, t, getContext().getResources().getDisplayMetrics());
                        llDevices.addView(deviceView,params);
                        shown++;
                    }
                } else {
                    imgCheck.setImageResource(R.mipmap.icon_check);
                }

                // The splitter and device list show only when the group was expanded in this
                // session; a group with no listed devices never shows its splitter.
                if (count > 0 && item.getExpend() == chooseTime) {
                    vSplitter.setVisibility(View.VISIBLE);
                } else {
                    vSplitter.setVisibility(View.GONE);
                }
                // For groups with listed devices this is the recount from above; for the rest it
                // is whatever count the group object already held.
                tvChooseCount.setText(String.valueOf(item.getSelectCount()));//选择的设备数量
                tvCount.setText(String.valueOf(count));
                // Listeners are set on every bind. A group with no listed devices gets a no-op
                // header listener, so a recycled row can't keep the expand handler of the group
                // bound to it before.
                imgCheck.setOnClickListener(v -> onGroupCheckClick(item, imgCheck, v));

                if (item.getExpend() == chooseTime) {
                    llDevices.setVisibility(View.VISIBLE);
                } else {
                    llDevices.setVisibility(View.GONE);
                }

                TextView tv = tvName;
                if (count > 0) {
                    llGroupParent.setOnClickListener(v -> onGroupExpandClick(llDevices, vSplitter, item, tv, v));
                } else {
                    llGroupParent.setOnClickListener(v -> {
                        return;
                    });
                }
            }

            /**
             * 分组选中
             */
            private void onGroupCheckClick(GroupListBean.ListBean item, ImageView imgCheck, View v) {
                // Groups with no cached devices ignore the tap.
                List<InstancePhoneRes.InstancePhone> phones = item.getInstancePhones();
                if (phones == null || phones.isEmpty()) {
                    return;
                }

                int res;
                // The direction follows the group-choose mark set by an earlier group tap, not
                // whether every device is currently chosen.
                if (item.getGroupChoose() == chooseTime) {
                    if(defaultGroup!=null){
                        defaultGroup.setGroupChoose(0);
                    }
                    // For a positive-id group, the id-0 group linked from the first device that
                    // carries a moren link also loses its group-choose mark.
                    if(item.getId()>0){
                        List<InstancePhoneRes.InstancePhone> list = item.getInstancePhones();
                        if(list!=null && list.size()>0){
                            for(InstancePhoneRes.InstancePhone instance : list){
                                Object obj = instance.getMorenObject();
                                if(obj!=null && obj instanceof GroupListBean.ListBean){
                                    GroupListBean.ListBean listBean = (GroupListBean.ListBean) obj;
                                    listBean.setGroupChoose(0);
                                    break;
                                }
                            }
                        }
                    }
                    item.setGroupChoose(0);
                    res = R.mipmap.icon_check;
                } else {
                    item.setGroupChoose(chooseTime);
                    res = R.mipmap.icon_checked;
                }
                imgCheck.setImageResource(res);

                List<InstancePhoneRes.InstancePhone> devices = item.getInstancePhones();

                //分组里面的所有设备全选
                if (devices == null || devices.isEmpty()) {
                    return;
                }
                // Each device with an instance number gets the group's new mark, chooseTime or 0,
                // and is added to or removed from selectedDevices. The select count steps here are
                // provisional and are replaced by the recount in convert.
                for (InstancePhoneRes.InstancePhone phone : devices) {
                    if (TextUtils.isEmpty(phone.getInstanceNo())) {
                        continue;
                    }
                    phone.setChoose(item.getGroupChoose());
                    if (item.getGroupChoose() > 0) {
                        selectedDevices.put(phone.getUserPhoneId(), phone);
                        item.setSelectCount(item.getSelectCount() + 1);
                    } else {
                        selectedDevices.remove(phone.getUserPhoneId());
                        item.setSelectCount(item.getSelectCount() - 1);
                    }
                }
                // Redraws every group, so a device object chosen here also shows as chosen in any
                // other group row that lists the same object.
                notifyDataSetChanged();
            }

            /**
             * 展开或折叠分组界面
             */
            private void onGroupExpandClick(LinearLayout llDevices, View vSplitter, GroupListBean.ListBean item, TextView tv, View v) {
                int res;
                // The current visibility decides the direction. The expend field is stamped with
                // chooseTime or reset to 0, so the next bind of this group restores the same
                // state.
                if (llDevices.getVisibility() == View.VISIBLE) {
                    vSplitter.setVisibility(View.GONE);
                    item.setExpend(0);
                    llDevices.setVisibility(View.GONE);
                    res = R.mipmap.icon_down_arrow;
                } else {
                    vSplitter.setVisibility(View.VISIBLE);
                    item.setExpend(chooseTime);
                    llDevices.setVisibility(View.VISIBLE);
                    res = R.mipmap.icon_up_arrow;
                }
                // The arrow drawable goes on the left of the group name.
                tv.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
            }

            /**
             * 独立的设备选中
             */
            private void onDeviceClick(InstancePhoneRes.InstancePhone phone, TextView tvExtime, ImageView imgCheck, GroupListBean.ListBean item, View v) {
                int res;
                // Deselecting a device clears the group-choose marks of this row's group, the
                // all-devices group and both linked groups, so their next group tap selects rather
                // than deselects.
                if (phone.getChoose() == chooseTime) {
                    //从已选择的设备中剔除
                    phone.setChoose(0);
                    res = R.mipmap.icon_check;
                    tvExtime.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
                    imgCheck.setImageResource(res);

                    item.setGroupChoose(0);//设置组选择状态
                    if(defaultGroup!=null){
                        defaultGroup.setGroupChoose(0);
                    }

                    Object object = phone.getObject();
                    if (object != null && object instanceof GroupListBean.ListBean) {
                        GroupListBean.ListBean bean = (GroupListBean.ListBean) object;
                        bean.setGroupChoose(0);
                    }

                    Object moren = phone.getMorenObject();
                    if (moren != null && moren instanceof GroupListBean.ListBean) {
                        GroupListBean.ListBean bean1 = (GroupListBean.ListBean) moren;
                        bean1.setGroupChoose(0);
                    }
                    // The select count steps by one here and is recounted on the rebind.
                    selectedDevices.remove(phone.getUserPhoneId());
                    item.setSelectCount(item.getSelectCount() - 1);
                } else {
                    // Selecting a device sets no group-choose mark, even when it completes its
                    // group.
                    selectedDevices.put(phone.getUserPhoneId(), phone);
                    phone.setChoose(chooseTime);
                    res = R.mipmap.icon_checked;
                    tvExtime.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
                    item.setSelectCount(item.getSelectCount() + 1);
                }
                notifyDataSetChanged();
            }
        };

        binding.rvGroupDevice.setLayoutManager(new LinearLayoutManager(this));
        binding.rvGroupDevice.setAdapter(adapter);
        // The adapter's items are the group objects held by GroupDataManager, so convert and the
        // handlers change the same objects that onDestroy later resets.
        adapter.setNewInstance(GroupDataManager.getInstance().getGroupList());

        // defaultGroup is the "All" group (id < 0), wherever it stands in the list. Without one it
        // stays null and the null checks above skip it.
        if(!adapter.getData().isEmpty()){
            // A first item with a negative id is taken at once; otherwise the list is scanned for
            // one, and the method ends early when none exists.
            GroupListBean.ListBean listBean = adapter.getData().get(0);
            if(listBean.getId()>=0){
                boolean hasAllGroup = false;
                for(GroupListBean.ListBean bean : adapter.getData()){
                    if(bean.getId()<0){
                        hasAllGroup = true;
                        listBean = bean;
                        break;
                    }
                }
                if(!hasAllGroup){
                    return;
                }
            }
            defaultGroup = listBean;
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    /**
     * The group and device objects are shared through GroupDataManager, so their select counts and
     * choose marks are cleared here. The expend stamps are left as they are, and the chooseTime
     * comparison keeps them from counting in a later session.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        List<GroupListBean.ListBean> groups = GroupDataManager.getInstance().getGroupList();
        for(GroupListBean.ListBean bean : groups){
            bean.setSelectCount(0);
            bean.setGroupChoose(0);
        }

        // Clears the choose mark on every device in the all-devices list; a null list is skipped.
        List<InstancePhoneRes.InstancePhone> phones = GroupDataManager.getInstance().getGroupAllDevice();
        if(phones!=null){
            for(InstancePhoneRes.InstancePhone phone : phones){
                phone.setChoose(0);
            }
        }
    }
}
