/*
 * Shows a dialog listing device groups, each expandable into its usable phones, and lets the user
 * pick one phone or many before confirming. The adapter's bind step rebuilds each group's phone
 * rows from GroupDataManager, filters them, and derives counts and check icons from marks stored
 * on the beans, while the click handlers change those marks and the selection map and then rebind
 * every row. A mark only counts when it equals curChooseId, a stamp taken when the dialog is
 * built, so values left on the shared beans by other dialogs read as unchosen. Confirm hands the
 * selected ids to the listener; cancel reports that nothing was chosen.
 */
package com.smart.oem.client.view;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.BaseDialogFragment;
import com.smart.oem.client.Constant;
import com.smart.oem.client.bean.GroupListBean;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.util.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import app.price.PhoneDeviceUtil;
import app.databinding.DialogChooseDevicesBinding;
import util.ToastUtils;
import manager.GroupDataManager;

public class ChooseDeviceDialog extends BaseDialogFragment {

    private String title;
    private boolean isSingleChoice;
    private DeviceChooseListener onDeviceChooseListener;
    private LayoutInflater layoutInflater;
    /**
     * Session stamp set in dialog(); phone choose, group choose and group expand values mean on
     * only when equal to it, and 0 means off.
     */
    private long curChooseId;
    private DialogChooseDevicesBinding binding;
    /**
     * Current selection keyed by user phone id; confirm reads only this map, so every toggle must
     * keep it in step with the phone marks.
     */
    private HashMap<Long, InstancePhoneRes.InstancePhone> hashMap;
    /**
     * The group at adapter position 0, set in initView; deselecting a phone or a group also clears
     * this group's mark.
     */
    private GroupListBean.ListBean holdGroupBean;
    private BaseQuickAdapter<GroupListBean.ListBean, BaseViewHolder> groupAdapter;

    /**
     * In single-choice mode the group check boxes are hidden and a tap on a phone replaces the
     * whole selection; otherwise taps add and remove phones one by one or a group at a time.
     */
    public static void showDialog(FragmentActivity fragmentActivity, String title, boolean isSingleChoice, DeviceChooseListener onDeviceChooseListener) {
        ChooseDeviceDialog dialog = new ChooseDeviceDialog();
        dialog.title = title;
        dialog.isSingleChoice = isSingleChoice;
        dialog.onDeviceChooseListener = onDeviceChooseListener;
        dialog.show(fragmentActivity.getSupportFragmentManager(), "ChooseDeviceDialog");
    }

    @Override
    public Dialog dialog() {
        Dialog dialog = getBaseDialog();
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_choose_devices, null, false);
        dialog.setContentView(binding.getRoot());
        layoutInflater = LayoutInflater.from(getContext());
        // Must be set before initView, whose bindings compare every mark against it.
        curChooseId = System.currentTimeMillis();
        hashMap = new HashMap<>();
        initView();
        return dialog;
    }

    private void initView() {
        binding.tvTitle.setText(title);
        binding.dialogAlertTwoCancel.setOnClickListener(v -> {
            if (onDeviceChooseListener != null)
                onDeviceChooseListener.onNothingChoose();
            dismissAllowingStateLoss();
        });
        binding.dialogAlertTwoConfirm.setOnClickListener(view -> {
            // An empty selection keeps the dialog open with a prompt instead of calling the
            // listener.
            if (hashMap == null || hashMap.isEmpty()) {
                ToastUtils.showToast("请选择云手机");
                return;
            }
            if (onDeviceChooseListener != null) {
                // After the loop this holds the last key in HashMap iteration order, not the most
                // recent tap; in single-choice mode the map has one key, so it is that phone's id.
                Long compatiableId = 0L;
                Set<Long> phoneIdSet = hashMap.keySet();
                ArrayList<Long> phoneIdList = new ArrayList<>(hashMap.size());
                for (Long phoneId : phoneIdSet) {
                    compatiableId = phoneId;
                    phoneIdList.add(compatiableId);
                }
                onDeviceChooseListener.onDevicesChoose(isSingleChoice, compatiableId, phoneIdList);
            }
            dismissAllowingStateLoss();
        });

        // Binds one row per group; each bind rebuilds the group's phone rows, so the handlers
        // below only change data and marks and then call notifyDataSetChanged to redraw.
        groupAdapter = new BaseQuickAdapter<GroupListBean.ListBean, BaseViewHolder>(R.layout.item_group) {

            Date createdDate = new Date();

            @Override
            public void convert(BaseViewHolder baseViewHolder, GroupListBean.ListBean listBean) {
                View llParent = baseViewHolder.getView(R.id.ll_parent);
                View llParentTitle = baseViewHolder.getView(R.id.ll_group_parent);
                View vSplitter = baseViewHolder.getView(R.id.v_splitter);
                LinearLayout llDeviceList = baseViewHolder.getView(R.id.ll_device_list);
                TextView tvGroupName = baseViewHolder.getView(R.id.tv_group_name);
                TextView tvChoose = baseViewHolder.getView(R.id.tv_choose_count);
                TextView tvAll = baseViewHolder.getView(R.id.tv_all_count);
                ImageView checkImg = baseViewHolder.getView(R.id.img_check);
                tvGroupName.setText(listBean.getGroupName());
                int pos = getItemPosition(listBean);
                ((RecyclerView.LayoutParams) llParent.getLayoutParams()).topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pos == 0 ? 24 : 0, getContext().getResources().getDisplayMetrics());
                checkImg.setVisibility(isSingleChoice ? View.GONE : View.VISIBLE);
                llDeviceList.removeAllViews();
                // Copies are taken so the filter below removes entries without altering the
                // manager's lists; items stays null when the manager has nothing for this group.
                ArrayList<InstancePhoneRes.InstancePhone> items = null;
                // A negative id marks the all-devices group, which is labelled 全部 and lists every
                // device from getGroupAllDevice.
                if (listBean.getId() < 0) {
                    tvGroupName.setText("全部");
                    if (GroupDataManager.getInstance().getGroupAllDevice() != null) {
                        items = new ArrayList<>(GroupDataManager.getInstance().getGroupAllDevice());
                    }
                } else {
                    tvGroupName.setText(listBean.getGroupName());
                    if (GroupDataManager.getInstance().getGroupDevice(listBean.getId()) != null) {
                        items = new ArrayList<>(GroupDataManager.getInstance().getGroupDevice(listBean.getId()));
                    }
                }
                if (items != null){
                    for (Iterator<InstancePhoneRes.InstancePhone> iter = items.iterator(); iter.hasNext();){
                        InstancePhoneRes.InstancePhone p = iter.next();
                        // Drops phones for which isDeviceError, isDeviceGranted or isDeviceBeGrant
                        // holds, or that isDeviceExpire flags against the
                        // PHONE_CLONE_BY_EXPIRE_TIME_LIMIT server value, 7200 by default.
                        if (PhoneDeviceUtil.isDeviceError(p) || PhoneDeviceUtil.isDeviceGranted(p) || PhoneDeviceUtil.isDeviceBeGrant(p)
                            || PhoneDeviceUtil.isDeviceExpire(p, Constant.getServerConfig("PHONE_CLONE_BY_EXPIRE_TIME_LIMIT", 2 * 60 * 60))) {
                            iter.remove();
                        }
                    }
                }
                // The filtered list is stored on the group so toggleGroupChoice and singleChoice
                // act on the same phones the row shows.
                listBean.setInstancePhones(items);
                int count = items != null ? items.size() : 0;
                if (count > 0) {
                    // The select count is recounted from marks on every bind, so a running count
                    // set by a click handler is replaced on the next redraw; for example 3 phones
                    // with 2 stamped gives 2, and the group icon shows checked only when all 3
                    // are.
                    int chooseCount = 0;
                    for (InstancePhoneRes.InstancePhone phone : items) {
                        if (phone.getChoose() == curChooseId) {
                            chooseCount++;
                        }
                    }
                    listBean.setSelectCount(chooseCount);
                    checkImg.setImageResource(chooseCount == items.size() ? (isSingleChoice ? R.mipmap.user_btn_xz3 : R.mipmap.icon_checked) : (isSingleChoice ? R.mipmap.user_btn_xz4 : R.mipmap.icon_check));
                    int pos2 = 0;
                    for (InstancePhoneRes.InstancePhone phone : items) {
                        // Back-links from the phone to its group: positive ids via setObject, id 0
                        // via setMorenObject, negative ids neither; the toggle handlers read them
                        // to clear group marks.
                        if (listBean.getId() > 0){
                            phone.setObject(listBean);
                        }else if(listBean.getId() == 0){
                            phone.setMorenObject(listBean);
                        }
                        View childView = layoutInflater.inflate(R.layout.item_device, null);
                        View topView = childView.findViewById(R.id.ll_parent);
                        TextView deviceNameTv = childView.findViewById(R.id.tv_device_name);
                        TextView phoneExpire = childView.findViewById(R.id.tv_expire_time);
                        deviceNameTv.setText(phone.getPhoneName());
                        phoneExpire.setText(Util.getRemainTime(getContext(), phone.getExpireTime(), 0));
                        phoneExpire.setCompoundDrawablesWithIntrinsicBounds(0, 0, phone.getChoose() == curChooseId ? (isSingleChoice ? R.mipmap.user_btn_xz3 : R.mipmap.icon_checked) : (isSingleChoice ? R.mipmap.user_btn_xz4 : R.mipmap.icon_check), 0);
                        topView.setOnClickListener(v -> toggleDeviceChoice(phone, listBean, v));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Only the first phone row in a group gets the 24dp top margin.
                        layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pos2 == 0 ? 24 : 0, getContext().getResources().getDisplayMetrics());
                        llDeviceList.addView(childView, layoutParams);
                        pos2++;
                    }
                } else {
                    checkImg.setImageResource(isSingleChoice ? R.mipmap.user_btn_xz4 : R.mipmap.icon_check);
                }
                // Expansion is kept on the bean as the stamp, so a group stays open across the
                // rebinds that every click triggers.
                vSplitter.setVisibility(count > 0 && listBean.getExpend() == curChooseId ? View.VISIBLE : View.GONE);
                tvChoose.setText(String.valueOf(listBean.getSelectCount()));
                tvAll.setText(String.valueOf(count));
                checkImg.setOnClickListener(v -> toggleGroupChoice(listBean, v));
                llDeviceList.setVisibility(listBean.getExpend() == curChooseId ? View.VISIBLE : View.GONE);
                // Groups with no usable phones get a no-op title listener, replacing any expand
                // handler left on a recycled row.
                if (count > 0) {
                    llParentTitle.setOnClickListener(v -> toggleGroupExpand(llDeviceList, vSplitter, listBean, tvGroupName, v));
                } else {
                    llParentTitle.setOnClickListener(v -> ignoreClick(v));
                }
            }

            private void ignoreClick(View v) {}

            // In multi-choice mode a tap flips one phone: deselecting also clears the mark on this
            // group, the held first group and the groups linked from the phone, so no group stays
            // marked as chosen with a member missing; selecting sets no group mark.
            private void toggleDeviceChoice(InstancePhoneRes.InstancePhone phone, GroupListBean.ListBean listBean, View source) {
                int chooseCount;
                if (isSingleChoice) {
                    singleChoice(phone.getUserPhoneId());
                } else {
                    if (phone.getChoose() == curChooseId) {
                        phone.setChoose(0);
                        listBean.setGroupChoose(0);
                        if (holdGroupBean != null) {
                            holdGroupBean.setGroupChoose(0);
                        }
                        Object object = phone.getObject();
                        if (object != null && object instanceof GroupListBean.ListBean){
                            ((GroupListBean.ListBean) object).setGroupChoose(0);
                        }
                        Object morenObject = phone.getMorenObject();
                        if (morenObject != null && morenObject instanceof GroupListBean.ListBean){
                            ((GroupListBean.ListBean) morenObject).setGroupChoose(0);
                        }
                        hashMap.remove(phone.getUserPhoneId());
                        chooseCount = listBean.getSelectCount() - 1;
                    } else {
                        hashMap.put(phone.getUserPhoneId(), phone);
                        phone.setChoose(curChooseId);
                        chooseCount = listBean.getSelectCount() + 1;
                    }
                    listBean.setSelectCount(chooseCount);
                }
                notifyDataSetChanged();
            }

            // Changes the views directly for immediate feedback and records the state on the bean,
            // which convert reads on later binds; the arrow icon is set only here.
            private void toggleGroupExpand(LinearLayout llDeviceList, View vSplitter, GroupListBean.ListBean listBean, TextView tvGroupName, View v) {
                int imgArrow;
                if (llDeviceList.getVisibility() == View.VISIBLE) {
                    vSplitter.setVisibility(View.GONE);
                    listBean.setExpend(0);
                    llDeviceList.setVisibility(View.GONE);
                    imgArrow = R.mipmap.icon_down_arrow;
                } else {
                    vSplitter.setVisibility(View.VISIBLE);
                    listBean.setExpend(curChooseId);
                    llDeviceList.setVisibility(View.VISIBLE);
                    imgArrow = R.mipmap.icon_up_arrow;
                }
                tvGroupName.setCompoundDrawablesWithIntrinsicBounds(imgArrow, 0, 0, 0);
            }

            // Flips a whole group in multi-choice mode; clearing also clears the held first group
            // and, for positive ids, the default group linked from the first phone that has one,
            // then each phone with a non-empty instance number takes the group's new mark and is
            // added to or removed from the selection, while phones without one are left as they
            // were.
            private void toggleGroupChoice(GroupListBean.ListBean listBean, View source) {
                ArrayList<InstancePhoneRes.InstancePhone> items = listBean.getInstancePhones();
                if (items == null || items.isEmpty()) {
                    return;
                }
                if (listBean.getGroupChoose() == curChooseId) {
                    if (holdGroupBean != null) {
                        holdGroupBean.setGroupChoose(0);
                    }
                    if (listBean.getId() > 0){
                        ArrayList<InstancePhoneRes.InstancePhone> children = listBean.getInstancePhones();
                        if (children != null && children.size() > 0){
                            for (InstancePhoneRes.InstancePhone phone : children) {
                                Object morenObject = phone.getMorenObject();
                                if (morenObject != null && morenObject instanceof GroupListBean.ListBean){
                                    ((GroupListBean.ListBean) morenObject).setGroupChoose(0);
                                    break;
                                }
                            }
                        }
                    }
                    listBean.setGroupChoose(0);
                } else {
                    listBean.setGroupChoose(curChooseId);
                }
                ArrayList<InstancePhoneRes.InstancePhone> instancePhones = listBean.getInstancePhones();
                if (instancePhones == null || instancePhones.isEmpty()) {
                    return;
                }
                for (InstancePhoneRes.InstancePhone phone : instancePhones) {
                    if (TextUtils.isEmpty(phone.getInstanceNo())) {
                        continue;
                    }
                    phone.setChoose(listBean.getGroupChoose());
                    int selectCount;
                    // The stamp is a positive time in milliseconds, so a value above 0 means the
                    // group was just chosen.
                    if (listBean.getGroupChoose() > 0) {
                        hashMap.put(phone.getUserPhoneId(), phone);
                        selectCount = listBean.getSelectCount() + 1;
                    } else {
                        hashMap.remove(phone.getUserPhoneId());
                        selectCount = listBean.getSelectCount() - 1;
                    }
                    listBean.setSelectCount(selectCount);
                }
                notifyDataSetChanged();
            }
        };
        binding.rvDevice.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvDevice.setAdapter(groupAdapter);
        // The adapter gets the manager's own group list, so counts and marks written during
        // binding live on shared beans; onDestroy resets the counts.
        groupAdapter.setNewInstance(GroupDataManager.getInstance().getGroupList());
        if (!groupAdapter.getData().isEmpty()){
            GroupListBean.ListBean defaultListBean = groupAdapter.getData().get(0);
            // A first group with a negative id is the all-devices group and is held directly.
            if (defaultListBean.getId() < 0) {
                holdGroupBean = defaultListBean;

            }else {
                // the first group is held only when an "all" group (negative id) exists
                boolean hasAllGroup = false;
                for (GroupListBean.ListBean all : groupAdapter.getData()) {
                    if (all.getId() < 0){
                        hasAllGroup = true;
                        break;
                    }
                }
                if (hasAllGroup){
                    holdGroupBean = defaultListBean;
                }
            }
        }
    }

    /**
     * Replaces the whole selection with the phone whose user id matches: every group's count and
     * mark are reset and each matching phone entry is stamped, so a phone listed in several groups
     * shows as chosen in each and sets each of those counts to 1, while the map ends with at most
     * one key.
     */
    private void singleChoice(long userPhoneId) {
        hashMap.clear();
        for (GroupListBean.ListBean bean : groupAdapter.getData()) {
            bean.setSelectCount(0);
            bean.setGroupChoose(0);
            ArrayList<InstancePhoneRes.InstancePhone> instancePhones = bean.getInstancePhones();
            if (instancePhones == null || instancePhones.isEmpty()) {
                continue;
            }
            for (InstancePhoneRes.InstancePhone phoneRes : instancePhones) {
                if (phoneRes.getUserPhoneId() == userPhoneId) {
                    phoneRes.setChoose(curChooseId);
                    bean.setSelectCount(1);
                    hashMap.put(phoneRes.getUserPhoneId(), phoneRes);
                } else {
                    phoneRes.setChoose(0);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The choose marks are left on the shared beans, but the next dialog takes a new stamp and
        // so ignores them.
        for (GroupListBean.ListBean bean : GroupDataManager.getInstance().getGroupList()) {
            bean.setSelectCount(0);
        }
    }

    /**
     * onNothingChoose fires on cancel; onDevicesChoose fires on confirm only when at least one
     * phone is chosen.
     */
    public interface DeviceChooseListener {
        void onNothingChoose();

        void onDevicesChoose(boolean isSingleChoice, long lastChoose, ArrayList<Long> allChoose);
    }

}
