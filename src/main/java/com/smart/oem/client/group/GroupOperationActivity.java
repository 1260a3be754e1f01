/*
 * Shows the user's device groups as expandable rows, with a checkbox for each phone and a
 * select-all checkbox for each group, and gathers the checked phones into one map keyed by
 * instance number. A function bar runs batch actions on that map. Each action first checks that
 * the selection is not empty and applies any count limit. It then filters the selection by a
 * function id through PhoneDeviceUtil, and when some phones drop out, a confirm dialog offers to
 * go on with the rest. Actions either call the view model or start another activity with the
 * phones' ids. Marks on phones, groups and expanded rows count only when they equal chooseMarker,
 * and onResume resets every mark and the map.
 */
package com.smart.oem.client.group;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ControlGroupBinding;
import app.price.PhoneDeviceUtil;
import util.ToastUtils;
import base.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.OneButtonAlertDialog;
import com.smart.oem.basemodule.dialog.TwoBtnEdtAlertDialog;
import com.smart.oem.basemodule.dialog.TwoButtonAlertDialog;
import com.smart.oem.client.Constant;
import com.smart.oem.client.bean.EventMessage;
import com.smart.oem.client.bean.FunctionBean;
import com.smart.oem.client.bean.GroupListBean;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.bean.RenameVO;
import com.smart.oem.client.clone.DeviceCloneMainActivity;
import com.smart.oem.client.device.DeviceTransferActivity;
import com.smart.oem.client.index.ChangeCloudPhoneActivity;
import com.smart.oem.client.newdevice.SetNewDeviceActivity;
import com.smart.oem.client.util.Util;
import com.smart.oem.sdk.plus.ui.ui.upload.SdkUploadMainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import manager.GroupDataManager;
import org.greenrobot.eventbus.EventBus;

public class GroupOperationActivity extends BaseActivity<ControlGroupBinding, GroupViewModule> {

    /**
     * Set in initData to the first list entry, and only when some entry has a negative id. The
     * phone and group handlers clear its group mark whenever a phone or a positive-id group is
     * deselected.
     */
    public GroupListBean.ListBean chosenGroup;//当前选中的分组
    /**
     * The same list instance is handed to the adapter as its data, so it is the adapter's backing
     * list. It is filled once from GroupDataManager in initData.
     */
    public ArrayList<GroupListBean.ListBean> groupList;
    public BaseQuickAdapter<GroupListBean.ListBean, BaseViewHolder> deviceAdapter;
    /**
     * The current selection, keyed by instance number. A phone shown both under the all-devices
     * row and under its own group row is stored once: checking it in both rows leaves size 1.
     * Every batch action reads this map.
     */
    public HashMap<String, InstancePhoneRes.InstancePhone> selectedPhones;
    public LayoutInflater inflater;

    /**
     * Token for selection and expansion state. A phone, group or expanded row counts as set only
     * when its stored value equals this timestamp, and 0 means cleared. Being positive, it also
     * passes the > 0 test in onGroupChecked.
     */
    public long chooseMarker;
    /**
     * Kept so the confirm callbacks can read the typed name after the dialog is shown. Each rename
     * dialog replaces it.
     */
    public TwoBtnEdtAlertDialog renameDialog;
    /**
     * User phone ids of the last transfer check. It is written before deviceTransferCheck is
     * called, and the transfer preview observer reads it to start DeviceTransferActivity, so it
     * must hold the checked ids when that result arrives.
     */
    public ArrayList<Long> selectedPhoneIds;

    private void onBackClick(View v){
        finish();
    }
    /**
     *    12 复制设备
     */
    private void copyPhoneNumbers() {
        // Message used when nothing is selected. It is replaced by the copied-notice string once
        // the clipboard has been set.
        String text = "请选择设备";
        if (null != selectedPhones && !selectedPhones.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            builder.append("");
            for (Map.Entry<String, InstancePhoneRes.InstancePhone> item : selectedPhones.entrySet()) {
                InstancePhoneRes.InstancePhone instancePhone = item.getValue();

                // A separator goes before every number except the first, judged by whether the
                // builder already holds text. The order follows HashMap iteration, not the order
                // in which phones were checked.
                if (builder.length() > 1) {
                    builder.append(",");
                }
                builder.append(instancePhone.getPhoneNo());
            }

            // The joined numbers, e.g. "n1,n2" for two phones, go to the system clipboard as plain
            // text labelled phoneNo.
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("phoneNo", builder.toString()));
            text = getString(R.string.index_instance_no1);
        }

        ToastUtils.showToast(text);
    }

    /**
     * Reboots only the phones in the given list; used after the user accepts running on the
     * filtered subset.
     */
    private void rebootPhones(List<InstancePhoneRes.InstancePhone> data) {
        Long[] phoneIds = toUserPhoneIdArray(data);
        viewModel.phoneRebootOem(phoneIds);
    }

    private void confirmReboot(List<InstancePhoneRes.InstancePhone> data) {
        // An empty filtered list means no selected phone passed the filter, so only an information
        // dialog is shown and nothing is sent.
        if (data.isEmpty()) {
            OneButtonAlertDialog.showDialog(GroupOperationActivity.this, getString(R.string.tip), "没有设备可操作，请选择支持的设备", true,
                    getString(R.string.confirm), null);
        } else {
            TwoButtonAlertDialog.showDialog(GroupOperationActivity.this, getString(R.string.tip),
                    getString(R.string.device_control_reboot_tip),
                    () -> rebootPhones(data));
        }
    }

    /**
     * Reboots the whole selection; only reached when filtering kept every selected phone.
     */
    private void rebootSelected() {
        Long[] phoneIds = toUserPhoneIds(selectedPhones);
        viewModel.phoneRebootOem(phoneIds);
    }
    /**
     * 6 重启
     */
    private void onRebootClick(){
        if (null != selectedPhones && !selectedPhones.isEmpty()) {
            // Filters with function id 6. Equal sizes mean every selected phone passed, so the
            // plain confirm is shown. Otherwise the invalid-device dialog leads to confirmReboot,
            // which asks again for the filtered list only.
            List<InstancePhoneRes.InstancePhone> list = filterByFunction(6);
            if (list.size() == selectedPhones.size()) {
                TwoButtonAlertDialog.showDialog(GroupOperationActivity.this, getString(R.string.tip),
                        getString(R.string.device_control_reboot_tip),
                        () -> rebootSelected());
            } else {
                showInvalidDeviceDialog(6, () -> confirmReboot(list));
            }
        } else {
            ToastUtils.showToast("请选择设备");
        }
    }

    /**
     * Fallback for the exchange action: it uses the same intent, but the extra carries only the
     * filtered phones.
     */
    private void launchChangeCloudPhone(List<InstancePhoneRes.InstancePhone> list, Intent intent) {
        if (list.isEmpty()) {
            OneButtonAlertDialog.showDialog(GroupOperationActivity.this, getString(R.string.tip), "没有设备可操作，请选择支持的设备", true,
                    getString(R.string.confirm), null);
        } else {
            intent.putExtra("userPhoneIds",
                    new ArrayList<Long>(Arrays.asList(toUserPhoneIdArray(list))));
            // Request code 11111 is shared with the transfer launch; onActivityResult closes this
            // screen when such a launch returns result code 3344.
            startActivityForResult(intent, 11111);
        }
    }
    /**
     * 10.换云手机
     */
    private void onExchangeClick(){
        if (null != selectedPhones && !selectedPhones.isEmpty()) {
            Intent intent = new Intent(this, ChangeCloudPhoneActivity.class);

            if (selectedPhones.isEmpty()) {
                ToastUtils.showToast("请选择设备");
                return;
            }

            // A selection of more than 10 stops here before any filtering; e.g. 11 selected shows
            // the limit toast and launches nothing.
            if (selectedPhones.size() > 10) {
                ToastUtils.showToast(String.format(Locale.getDefault(), "最多支持%s台设备同时进行操作", 10));
                return;
            }

            List<InstancePhoneRes.InstancePhone> list = filterByFunction(10);
            if (list.size() == selectedPhones.size()) {
                // The ids go as an ArrayList<Long> extra named userPhoneIds, built from the
                // filtered list, which here equals the whole selection.
                intent.putExtra("userPhoneIds",
                        new ArrayList<Long>(Arrays.asList(toUserPhoneIdArray(list))));
                startActivityForResult(intent, 11111);
            } else {
                showInvalidDeviceDialog(10, () -> launchChangeCloudPhone(list, intent));
            }
        } else {
            ToastUtils.showToast("请选择设备");
        }
    }

    private void startTransferCheck(List<InstancePhoneRes.InstancePhone> list) {
        if (list.isEmpty()) {
            OneButtonAlertDialog.showDialog(GroupOperationActivity.this, getString(R.string.tip), "没有设备可操作，请选择支持的设备", true,
                    getString(R.string.confirm), null);
        } else {
            // Stored in the field as well as sent, because the transfer preview observer reads
            // selectedPhoneIds when the check result arrives.
            selectedPhoneIds = new ArrayList<>(Arrays.asList(toUserPhoneIdArray(list)));
            viewModel.deviceTransferCheck(selectedPhoneIds);
        }
    }
    /**
     * 11 设备转移
     */
    private void onTransferClick(){
        if (null != selectedPhones && !selectedPhones.isEmpty()) {
            // Ids are collected first, so the limit of 5 applies to the whole selection before
            // filtering. Null map values are skipped.
            selectedPhoneIds = new ArrayList<>(selectedPhones.size());
            for (String instanceNo : selectedPhones.keySet()) {
                InstancePhoneRes.InstancePhone item = selectedPhones.get(instanceNo);
                if (item != null) {
                    selectedPhoneIds.add(item.getUserPhoneId());
                }
            }

            if (selectedPhoneIds.isEmpty()) {
                ToastUtils.showToast("请选择设备");
                return;
            }

            // E.g. 6 selected phones show the transfer limit toast, and no check is sent.
            if (selectedPhoneIds.size() > 5) {
                ToastUtils.showToast(String.format(Locale.getDefault(), "最多支持%s台设备同时进行设备转移", 5));
                return;
            }

            List<InstancePhoneRes.InstancePhone> list = filterByFunction(11);
            // When every phone passes, the full id list already in selectedPhoneIds is sent.
            // Otherwise startTransferCheck replaces it with the filtered ids before sending.
            if (selectedPhoneIds.size() == list.size()) {
                viewModel.deviceTransferCheck(selectedPhoneIds);
            } else {
                showInvalidDeviceDialog(11, () -> startTransferCheck(list));
            }
        } else {
            ToastUtils.showToast("请选择设备");
        }
    }

    private void openSetNewDevice(List<InstancePhoneRes.InstancePhone> list) {
        if (list.isEmpty()) {
            OneButtonAlertDialog.showDialog(GroupOperationActivity.this, getString(R.string.tip), "没有设备可操作，请选择支持的设备", true,
                    getString(R.string.confirm), null);
        } else {
            // Unlike the exchange and clone launches, this extra is a primitive long[] of user
            // phone ids.
            long[] userPhoneIds = new long[list.size()];
            for (int i = 0; i < list.size(); i++) {
                userPhoneIds[i] = list.get(i).getUserPhoneId();
            }

            Intent intent = new Intent(GroupOperationActivity.this, SetNewDeviceActivity.class);
            intent.putExtra("userPhoneIds", userPhoneIds);
            startActivity(intent);
        }
    }
    /**
     * 4  新机型设置
     */
    private void onNewDeviceTypeClick(){
        if (null != selectedPhones && !selectedPhones.isEmpty()) {
            List<InstancePhoneRes.InstancePhone> data = new ArrayList<>(selectedPhones.size());
            for (String instanceNo : selectedPhones.keySet()) {
                data.add(selectedPhones.get(instanceNo));
            }

            // Filters with function id 4. The unfiltered list is kept as well, because the ids on
            // the all-pass path are taken from it.
            List<InstancePhoneRes.InstancePhone> list = PhoneDeviceUtil.filterInvalidDeviceByFunctionId(4, data);
            if (list.size() == data.size()) {
                long[] userPhoneIds = new long[data.size()];
                for (int i = 0; i < data.size(); i++) {
                    userPhoneIds[i] = data.get(i).getUserPhoneId();
                }

                Intent intent = new Intent(GroupOperationActivity.this, SetNewDeviceActivity.class);
                intent.putExtra("userPhoneIds", userPhoneIds);
                startActivity(intent);
            } else {
                showInvalidDeviceDialog(4, () -> openSetNewDevice(list));
            }
        } else {
            ToastUtils.showToast("请选择设备");
        }
    }

    /**
     * Confirm callback for renaming the filtered list. A null, empty or whitespace-only name gets
     * a toast; otherwise only the listed phones are renamed, with the name untrimmed.
     */
    private void renameSelectedPhones(List<InstancePhoneRes.InstancePhone> list) {
        String name = renameDialog.getEdtText();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            ToastUtils.showToast(getString(R.string.index_renew_phone_name_not_null));
        } else {
            Long[] phoneIds = toUserPhoneIdArray(list);
            viewModel.renamePhone(phoneIds, name);
        }
    }

    private void openCloneActivity(List<InstancePhoneRes.InstancePhone> list) {
        if (list.isEmpty()) {
            OneButtonAlertDialog.showDialog(GroupOperationActivity.this, getString(R.string.tip), "没有设备可操作，请选择支持的设备", true,
                    getString(R.string.confirm), null);
        } else {
            // Clone receives an ArrayList<Long> of user phone ids plus isBatch=true, the same
            // extras as the all-pass path in onCloneClick.
            ArrayList<Long> userPhoneIds = new ArrayList<>(list.size());
            for (InstancePhoneRes.InstancePhone item : list) {
                userPhoneIds.add(item.getUserPhoneId());
            }

            Intent intent = new Intent(GroupOperationActivity.this, DeviceCloneMainActivity.class);
            intent.putExtra("userPhoneIds", userPhoneIds);
            intent.putExtra("isBatch", true);
            startActivity(intent);
        }
    }
    /**
     *   13 云机克隆
     */
    private void onCloneClick(){
        String text = "请选择设备";
        if (null != selectedPhones && !selectedPhones.isEmpty()) {
            List<InstancePhoneRes.InstancePhone> data = new ArrayList<>(selectedPhones.size());
            for (String instanceNo : selectedPhones.keySet()) {
                data.add(selectedPhones.get(instanceNo));
            }
            // The batch limit comes from server config, defaulting to 5. E.g. with limit 5 and 6
            // selected, text becomes the limit message and the method falls through to the toast
            // below.
            int countLimit = Constant.getServerConfig("PHONE_CLONE_BY_BATCH_COUNT_LIMIT", 5);
            if (data.size() > countLimit) {
                text = String.format(Locale.getDefault(), "最多支持%s台设备同时进行云机克隆", countLimit);
            } else {
                List<InstancePhoneRes.InstancePhone> list = PhoneDeviceUtil.filterInvalidDeviceByFunctionId(13, data);
                if (list.size() == data.size()) {
                    ArrayList<Long> userPhoneIds = new ArrayList<>(list.size());
                    for (InstancePhoneRes.InstancePhone item : list) {
                        userPhoneIds.add(item.getUserPhoneId());
                    }

                    Intent intent = new Intent(GroupOperationActivity.this, DeviceCloneMainActivity.class);
                    intent.putExtra("userPhoneIds", userPhoneIds);
                    intent.putExtra("isBatch", true);
                    startActivity(intent);
                } else {
                    showInvalidDeviceDialog(13, () -> openCloneActivity(list));
                }
                // Returning here skips the trailing toast, which is reached only on an empty
                // selection or when the limit is exceeded.
                return;
            }
        }

        ToastUtils.showToast(text);
    }

    /**
     *   14 文件上传
     */
    private void onFileUploadClick(){
        if (null != selectedPhones && !selectedPhones.isEmpty()) {
            List<InstancePhoneRes.InstancePhone> data = new ArrayList<>(selectedPhones.size());
            for (String instanceNo : selectedPhones.keySet()) {
                data.add(selectedPhones.get(instanceNo));
            }

            // File upload caps at 10 and does no function filtering. It sends getPhoneId values in
            // a long[] named phoneIds, not the user phone ids the other actions use.
            if (data.size() > 10) {
                ToastUtils.showToast(String.format(Locale.getDefault(), "最多支持%s台设备同时进行文件上传", 10));
            } else {
                long[] phoneIds = new long[data.size()];
                for (int i  = 0; i < data.size(); i++) {
                    phoneIds[i] = data.get(i).getPhoneId();
                }

                Intent intent = new Intent(this, SdkUploadMainActivity.class);
                intent.putExtra("phoneIds", phoneIds);
                startActivity(intent);
            }
        } else {
            ToastUtils.showToast("请选择设备");
        }
    }

    /**
     * Fallback for rename. It shows the same edit dialog as onChangeNameClick, but its confirm
     * renames only the filtered list, and the dialog is kept in renameDialog for that callback.
     */
    private void showRenameDialog(final List<InstancePhoneRes.InstancePhone> list) {
        if (list.isEmpty()) {
            OneButtonAlertDialog.showDialog(GroupOperationActivity.this, getString(R.string.tip), "没有设备可操作，请选择支持的设备", true,
                    getString(R.string.confirm), null);
        } else {
            renameDialog = TwoBtnEdtAlertDialog.showDialog(this,
                    getString(R.string.index_renew_modify_phone_name_title),
                    "", getString(R.string.index_renew_modify_phone_name), 20,
                    getString(R.string.confirm), getString(R.string.cancel), () -> renameSelectedPhones(list));
        }
    }

    /**
     * Confirm callback for renaming the whole selection. It reads renameDialog, so that field must
     * still hold the dialog that triggered it.
     */
    private void renameFromDialog() {
        String name = renameDialog.getEdtText();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            ToastUtils.showToast(getString(R.string.index_renew_phone_name_not_null));
        } else {
            Long[] phoneIds = toUserPhoneIds(selectedPhones);
            viewModel.renamePhone(phoneIds, name);
        }
    }
    /**
     * 15.修改名称
     */
    private void onChangeNameClick(){
        if (null != selectedPhones && !selectedPhones.isEmpty()) {

            // Filters with function id 15. When every phone passes, the rename covers the whole
            // selection; otherwise the invalid-device dialog leads to a second edit dialog limited
            // to the filtered phones.
            List<InstancePhoneRes.InstancePhone> list = filterByFunction(15);
            if (list.size() == selectedPhones.size()) {
                renameDialog = TwoBtnEdtAlertDialog.showDialog(this,
                        getString(R.string.index_renew_modify_phone_name_title),
                        "", getString(R.string.index_renew_modify_phone_name), 20,
                        getString(R.string.confirm), getString(R.string.cancel), () -> renameFromDialog());
            } else {
                showInvalidDeviceDialog(15, () -> showRenameDialog(list));
            }
        } else {
            ToastUtils.showToast("请选择设备");
        }
    }

    /**
     * Resets only the filtered phones, after the second confirm in confirmReset.
     */
    private void resetPhones(List<InstancePhoneRes.InstancePhone> data) {
        Long[] phoneIds = toUserPhoneIdArray(data);
        viewModel.phoneResetOem(phoneIds);
    }

    /**
     * Same two-step pattern as confirmReboot. An empty list only informs; otherwise the reset tip
     * is confirmed before anything is sent.
     */
    private void confirmReset(List<InstancePhoneRes.InstancePhone> data) {
        if (data.isEmpty()) {
            OneButtonAlertDialog.showDialog(GroupOperationActivity.this, getString(R.string.tip), "没有设备可操作，请选择支持的设备", true,
                    getString(R.string.confirm), null);
        } else {
            TwoButtonAlertDialog.showDialog(GroupOperationActivity.this, getString(R.string.tip),
                    getString(R.string.device_control_reset_tip),
                    () -> resetPhones(data));
        }
    }

    /**
     * Resets the whole selection; only reached when filtering kept every phone.
     */
    private void resetSelected() {
        Long[] phoneIds = toUserPhoneIds(selectedPhones);
        viewModel.phoneResetOem(phoneIds);
    }
    /**
     * 7.恢复出厂
     * */
    private void onResetClick(){
        if (null != selectedPhones && !selectedPhones.isEmpty()) {
            // Filters with function id 7. Equal sizes lead to the plain reset confirm; any
            // drop-out leads to the invalid-device dialog first.
            List<InstancePhoneRes.InstancePhone> list = filterByFunction(7);
            if (list.size() == selectedPhones.size()) {
                TwoButtonAlertDialog.showDialog(GroupOperationActivity.this, getString(R.string.tip),
                        getString(R.string.device_control_reset_tip),
                        () -> resetSelected());
            } else {
                showInvalidDeviceDialog(7, () -> confirmReset(list));
            }
        } else {
            ToastUtils.showToast("请选择设备");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_control_group;
    }

    @Override
    public void initData() {
        super.initData();
        inflater = LayoutInflater.from(this);
        // Taken fresh on each initData, so marks left on the shared GroupDataManager beans with
        // any other value show as unchecked.
        chooseMarker = System.currentTimeMillis();
        paddingStatusBar(R.id.tv_status_bar);
        binding.layoutTitle.tvTitle.setText(getString(R.string.index_window_contral_device));
        binding.layoutTitle.imageBack.setOnClickListener(this::onBackClick);
        selectedPhones = new HashMap<>();
        groupList = new ArrayList<>();

        // Copies the manager's current groups into groupList. Later changes in the manager reach
        // the rows only through the per-bind device lookups in convert.
        groupList.addAll(GroupDataManager.getInstance().getGroupList());
        if (groupList.size() > 0) {
            GroupListBean.ListBean item = groupList.get(0);
            boolean exist = false;
            // When the first entry has a non-negative id, the loop looks for any negative-id
            // entry. When it has a negative id, the check passes at once. Either way chosenGroup
            // becomes the first entry.
            if (item.getId() >= 0) {
                for (GroupListBean.ListBean chose : groupList) {
                    if (chose.getId() < 0) {
                        exist = true;
                        break;
                    }
                }
            } else {
                exist = true;
            }

            if (exist) {
                chosenGroup = groupList.get(0);
            }
        }

        // Each FunctionBean carries a function id, a label, an icon, a color and the handler. The
        // ids match the ones the handlers pass to filterByFunction, except copy and upload, which
        // do no filtering.
        List<FunctionBean> functions = new ArrayList<>();
        functions.add(
                new FunctionBean(
                        12,
                        getString(R.string.device_control_copy),
                        R.mipmap.icon_btn_szbh,
                        R.color.black,
                        this::copyPhoneNumbers));
        functions.add(
                new FunctionBean(
                        15,
                        getString(R.string.device_change_name),
                        R.mipmap.icon_btn_mcxg,
                        R.color.black,
                        this::onChangeNameClick));
        functions.add(new FunctionBean(7, getString(R.string.device_reset),
                R.mipmap.icon_btn_hfcc, R.color.black,
                this::onResetClick));
        functions.add(new FunctionBean(6, getString(R.string.device_control_reboot),
                R.mipmap.icon_btn_cqsb, R.color.black,
                this::onRebootClick));
        functions.add(
                new FunctionBean(
                        10,
                        getString(R.string.device_control_exchange),
                        R.mipmap.icon_btn_ghysj,
                        R.color.black,
                        this::onExchangeClick));
        functions.add(
                new FunctionBean(
                        11,
                        getString(R.string.device_control_transfer),
                        R.mipmap.icon_btn_sbzy_dark,
                        R.color.black,
                        this::onTransferClick));
        functions.add(
                new FunctionBean(
                        4,
                        getString(R.string.new_device_type),
                        R.mipmap.icon_btn_yjgx,
                        R.color.black,
                        this::onNewDeviceTypeClick));
        functions.add(
                new FunctionBean(
                        13,
                        getString(R.string.device_control_clone),
                        R.mipmap.icon_btn_jykl,
                        R.color.black,
                        this::onCloneClick));
        functions.add(
                new FunctionBean(
                        14,
                        getString(R.string.device_file_upload),
                        R.mipmap.icon_btn_yjsc,
                        R.color.black,
                        this::onFileUploadClick));
        binding.cvp.setFunction(functions);

        // Each row binds one group; the adapter reads groupList directly.
        deviceAdapter = new BaseQuickAdapter<GroupListBean.ListBean, BaseViewHolder>(R.layout.adapter_item_group_device, groupList) {
            @Override
            public void convert(BaseViewHolder holder, GroupListBean.ListBean data) {
                View upperLlyt = holder.getView(R.id.upper_llyt);
                View viewLine = holder.getView(R.id.view_line);
                ImageView moreIv = (ImageView) holder.getView(R.id.more_iv);
                LinearLayout planeLlyt = (LinearLayout) holder.getView(R.id.adapter_device_plane_llyt);
                TextView name = (TextView) holder.getView(R.id.adapter_group_name_tv);
                View editIv = holder.getView(R.id.adapter_modify_iv);
                TextView deviceNumTv = (TextView) holder.getView(R.id.group_device_num_tv);
                View deleteIv = holder.getView(R.id.group_delete_iv);
                AppCompatCheckBox selectAll = (AppCompatCheckBox) holder.getView(R.id.activity_selectall_cb);
                deleteIv.setVisibility(View.GONE);
                editIv.setVisibility(View.GONE);
                name.setText(data.getGroupName());
                float rotation;
                // Old child views are removed first, because rows are rebound on every
                // notifyDataSetChanged and would otherwise pile up duplicates.
                planeLlyt.removeAllViews();
                ArrayList<InstancePhoneRes.InstancePhone> dataList = null;
                int size = 0;
                // A negative id marks the row that lists every device under a fixed label. Other
                // ids look up that group's devices.
                if (data.getId() < 0) {
                    name.setText("全部");
                    if (GroupDataManager.getInstance().getGroupAllDevice() == null) {
                    } else {
                        // The manager's list is copied, so the row holds its own list object; the
                        // phone objects inside are shared.
                        dataList = new ArrayList<>(GroupDataManager.getInstance().getGroupAllDevice());
                        size = dataList.size();
                    }
                } else {
                    name.setText(data.getGroupName());
                    if (GroupDataManager.getInstance().getGroupDevice(data.getId()) == null) {
                    } else {
                        dataList = new ArrayList<>(GroupDataManager.getInstance().getGroupDevice(data.getId()));
                        size = dataList.size();
                    }
                }
                // Stored on the group bean so onGroupChecked toggles exactly the phones listed in
                // this row. It stays null when the manager has no list for the group.
                data.setInstancePhones(dataList);
                if (size > 0){
                    for (InstancePhoneRes.InstancePhone instancePhone : dataList) {
                        // Phones without an instance number get no view and cannot be selected,
                        // since the selection map is keyed by it.
                        if (TextUtils.isEmpty(instancePhone.getInstanceNo())) {
                            continue;
                        }

                        // Links the phone back to its row: positive ids through setObject, id 0
                        // through setMorenObject, and negative ids not at all. The uncheck
                        // handlers follow these links to clear those rows' group marks.
                        if (data.getId() > 0) {
                            instancePhone.setObject(data);
                        } else if (data.getId() == 0) {
                            instancePhone.setMorenObject(data);
                        }

                        View sonView = inflater.inflate(R.layout.layout_device_group_view, null);
                        TextView instanceName = sonView.findViewById(R.id.adapter_device_name_tv);
                        TextView time = sonView.findViewById(R.id.adapter_device_expiretime_tv);
                        AppCompatCheckBox select = sonView.findViewById(R.id.adapter_select_cb);
                        instanceName.setText(instancePhone.getPhoneName());
                        time.setText(Util.getRemainTime(GroupOperationActivity.this, instancePhone.getExpireTime(), 0L));
                        // A phone shows as checked only if its mark equals this activity's token.
                        select.setChecked(instancePhone.getChoose() == chooseMarker);
                        select.setOnClickListener(v -> {
                            onPhoneChecked(instancePhone, select, selectAll, data, v);
                        });
                        planeLlyt.addView(sonView);
                    }
                } else {
                    viewLine.setVisibility(View.GONE);
                }
                // The count shows the row's list size, including any phones skipped for a missing
                // instance number.
                deviceNumTv.setText("共" + size + "台");
                // The group checkbox state is derived from its mark, the same way as the phone
                // checkboxes.
                selectAll.setChecked(data.getGroupChoose() == chooseMarker); // 全选状态
                selectAll.setOnClickListener(v -> {
                    onGroupChecked(data, selectAll, v);
                });
                // Expansion is also compared to the token, so rebinding keeps a row open; the
                // arrow turns 90 when open and -90 when closed.
                if (data.getExpend() == chooseMarker){
                    // 展开
                    planeLlyt.setVisibility(View.VISIBLE);
                    rotation = 90;

                } else {
                    planeLlyt.setVisibility(View.GONE);
                    rotation = -90;
                }
                moreIv.setRotation(rotation);
                // Only rows with phones can toggle open; empty rows get a handler that does
                // nothing.
                if (size > 0) {
                    upperLlyt.setOnClickListener(view ->
                            onExpandToggle(planeLlyt, viewLine, data, moreIv, view));
                } else {
                    upperLlyt.setOnClickListener(view -> onEmptyClick(view));
                }
            }

            // Toggles one phone. Unchecking also unchecks every group mark that could claim it —
            // this row, chosenGroup and the rows linked through getObject and getMorenObject —
            // before removing it from the map. Checking only marks the phone and adds it.
            private void onPhoneChecked(InstancePhoneRes.InstancePhone instancePhone,
                                        AppCompatCheckBox select, AppCompatCheckBox selectAll,
                                        GroupListBean.ListBean data, View v) {
                if (instancePhone.getChoose() == chooseMarker) {
                    instancePhone.setChoose(0); // 实例
                    select.setChecked(false);
                    selectAll.setChecked(false);
                    data.setGroupChoose(0);
                    // Deselecting any phone clears chosenGroup's mark, even when the phone is
                    // unchecked in another row.
                    if (chosenGroup!= null){ // 分组全部
                        chosenGroup.setGroupChoose(0);
                    }
                    Object choose = instancePhone.getObject();
                    if (choose != null && choose instanceof GroupListBean.ListBean){ // 反选选中的分组
                        GroupListBean.ListBean object_l = (GroupListBean.ListBean)choose;
                        object_l.setGroupChoose(0);
                    }

                    Object choose_moren = instancePhone.getMorenObject();
                    if (choose_moren != null && choose_moren instanceof GroupListBean.ListBean){ // 反选未分组
                        GroupListBean.ListBean object_moren = (GroupListBean.ListBean)choose_moren;
                        object_moren.setGroupChoose(0);
                    }
                    selectedPhones.remove(instancePhone.getInstanceNo());
                } else {
                    selectedPhones.put(instancePhone.getInstanceNo(), instancePhone);
                    instancePhone.setChoose(chooseMarker);
                    select.setChecked(true);
                }

                // Full rebind recomputes every row's checkboxes from the marks, so the same phone
                // shown in two rows stays in step.
                updateSelectedCount();
                // 更新全选状态
                notifyDataSetChanged();
            }

            // Toggles a whole group. It flips the group mark and then copies it onto every listed
            // phone with an instance number, adding or removing each from the selection map.
            private void onGroupChecked(GroupListBean.ListBean data, AppCompatCheckBox selectAll, View v) {
                // 全选组
                boolean b = false;
                if (data.getGroupChoose() == chooseMarker) {
                    if (chosenGroup!= null){
                        chosenGroup.setGroupChoose(0);
                    }
                    // Deselecting a positive-id group also clears the mark on the first ListBean
                    // found through getMorenObject among its phones, then stops searching.
                    if (data.getId() > 0){ // 分组
                        List<InstancePhoneRes.InstancePhone> choose = data.getInstancePhones();
                        if (null != choose && choose.size() > 0) {
                            for (InstancePhoneRes.InstancePhone instancePhone : choose) {
                                Object object_moren = instancePhone.getMorenObject();
                                if (object_moren != null && object_moren instanceof GroupListBean.ListBean) {
                                    GroupListBean.ListBean object_b = (GroupListBean.ListBean) object_moren;
                                    object_b.setGroupChoose(0);
                                    break;
                                }
                            }
                        }
                    }
                    data.setGroupChoose(0);
                } else {
                    data.setGroupChoose(chooseMarker);
                    b = true;
                }
                selectAll.setChecked(b);
                List<InstancePhoneRes.InstancePhone> dataList = data.getInstancePhones();
                // With no phones, only the group mark and checkbox change, and the counter is not
                // refreshed.
                if (dataList == null || dataList.isEmpty()) {
                    return;
                }

                for (InstancePhoneRes.InstancePhone item : dataList) {
                    if (TextUtils.isEmpty(item.getInstanceNo())) {
                        continue;
                    }

                    // Each phone's mark becomes the group's, either 0 or chooseMarker. E.g.
                    // selecting a group of 3 puts 3 keys into the map, fewer if some are already
                    // present from another row.
                    item.setChoose(data.getGroupChoose());
                    if (data.getGroupChoose() > 0) {
                        selectedPhones.put(item.getInstanceNo(), item);
                    } else {
                        selectedPhones.remove(item.getInstanceNo());
                    }
                }

                updateSelectedCount();
                // 更新全选状态
                notifyDataSetChanged();
            }

            // Toggles the device list from its current visibility and records the state in the
            // group's expend mark, so a rebind shows it the same way.
            private void onExpandToggle(LinearLayout planeLlyt, View viewLine, GroupListBean.ListBean data,
                                        ImageView moreIv, View v) {
                float rotation;
                if (planeLlyt.getVisibility() == View.VISIBLE) {
                    viewLine.setVisibility(View.GONE);
                    data.setExpend(0);
                    planeLlyt.setVisibility(View.GONE);
                    rotation = -90;
                } else {
                    viewLine.setVisibility(View.VISIBLE);
                    data.setExpend(chooseMarker);
                    planeLlyt.setVisibility(View.VISIBLE);
                    rotation = 90;
                }
                moreIv.setRotation(rotation);
            }

            private void onEmptyClick(View v) {
                // 空： 根布局是链接，只是该分组下无实例展示而已
            }
        };
        binding.groupDataRv.setAdapter(deviceAdapter);
        binding.groupDataRv.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A true result from the transfer check opens DeviceTransferActivity with the ids stored
        // before the check was sent. False or repeated results start nothing.
        viewModel.deviceTransferPreviewBeanLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean changed) {
                if (changed) {
                    Intent intent = new Intent(GroupOperationActivity.this, DeviceTransferActivity.class);
                    intent.putExtra("userPhoneIds", selectedPhoneIds);
                    startActivityForResult(intent, 11111);
                }
            }
        });
        viewModel.renameResult.observe(this, new Observer<RenameVO>() {
            @Override
            public void onChanged(RenameVO renameVO) {
                // After a rename, a refresh event is posted for instance lists elsewhere.
                EventBus.getDefault().post(new EventMessage<>(Constant.EVENT_REFRESH_INSTANCE, ""));
                // 重新分组布局
                binding.groupDataRv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onResume();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes this screen only for request code 11111 returning 3344; other results are
        // ignored.
        if (requestCode == 11111 && resultCode == 3344) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the selection marks held in the shared manager, so other screens do not see this
        // screen's marks.
        GroupDataManager.getInstance().clearChooseStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every phone mark in the manager's all-devices list is reset, so a return from another
        // screen starts with no selection.
        List<InstancePhoneRes.InstancePhone> list = GroupDataManager.getInstance().getGroupAllDevice();
        if (list != null) {
            for (InstancePhoneRes.InstancePhone i : list) {
                // 恢复状态
                i.setChoose(0);
            }
        }
        // Group marks are reset through the adapter's data, which is groupList.
        List<GroupListBean.ListBean> deviceAdapterlist = deviceAdapter.getData();

        for (GroupListBean.ListBean i : deviceAdapterlist) {
            // 恢复状态
            i.setGroupChoose(0);
        }
        deviceAdapter.notifyDataSetChanged();

        // The map is cleared after the marks, then the counter is refreshed, leaving the view, the
        // marks and the map all empty.
        if (selectedPhones != null) {
            selectedPhones.clear();
        }
        updateSelectedCount();
    }

    public final void updateSelectedCount() {
        // Shows the map size, so a phone checked in two rows counts once.
        binding.groupChooseTv.setText("" + selectedPhones.size());
    }

    /**
     * Asks whether to go on with the supported subset. The message comes from PhoneDeviceUtil for
     * the function id, and onConfirm runs only on confirm.
     */
    public final void showInvalidDeviceDialog(int functionId, Runnable onConfirm) {
        TwoButtonAlertDialog.showDialog(GroupOperationActivity.this,
                getString(R.string.tip),
                PhoneDeviceUtil.getInvalidDeviceToastMsg(functionId),
                onConfirm);
    }

    /**
     * Returns a new empty list when nothing is selected. Otherwise it copies the map values into a
     * list, in HashMap order, and returns what PhoneDeviceUtil keeps for the function id. Callers
     * compare that size with the selection size to tell whether every phone passed.
     */
    public final List<InstancePhoneRes.InstancePhone> filterByFunction(int functionId) {
        if (null == selectedPhones || selectedPhones.isEmpty()) {
            return new ArrayList<>(1);
        }

        List<InstancePhoneRes.InstancePhone> data = new ArrayList<>(selectedPhones.size());
        for (String instanceNo : selectedPhones.keySet()) {
            data.add(selectedPhones.get(instanceNo));
        }

        return PhoneDeviceUtil.filterInvalidDeviceByFunctionId(functionId, data);
    }

    /**
     * Builds an array of the same length as the map, filled in map iteration order.
     */
    public final Long[] toUserPhoneIds(HashMap<String, InstancePhoneRes.InstancePhone> phones) {
        Long[] phoneIds = new Long[phones.size()];
        int i = 0;
        for (Map.Entry<String, InstancePhoneRes.InstancePhone> item : phones.entrySet()) {
            phoneIds[i] = item.getValue().getUserPhoneId();
            ++i;
        }
        return phoneIds;
    }

    /**
     * Keeps the list order; an empty list gives an empty array.
     */
    public final Long[] toUserPhoneIdArray(List<InstancePhoneRes.InstancePhone> list) {
        Long[] phoneIds = new Long[list.size()];
        for (int i = 0; i < list.size(); i++) {
            phoneIds[i] = list.get(i).getUserPhoneId();
        }
        return phoneIds;
    }
}
