/*
 * Binds a list of DeviceViewBean rows to one layout and uses each row's item type to show a device
 * card, the ll_login_register add entry, an advertisement banner, or a buy placeholder. For device
 * rows, convert reads shared state from the DeviceManager singleton: status, a cached bitmap and
 * the grade icon URL. It may then start a background screenshot load on TaskExecutor, which is
 * handed the stored Handler. Taps go to the optional DeviceActionListener, each with the row's
 * position looked up when the tap happens. Row views are reused, so each branch sets the
 * visibility of the views it relies on.
 */
package adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.client.Constant;
import com.smart.oem.client.bean.BannerBean;
import com.smart.oem.client.bean.DeviceViewBean;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.bean.PhoneStatusBean;
import com.smart.oem.client.manager.DeviceManager;
import com.smart.oem.client.util.Util;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import java.util.List;

import util.ToastUtils;

import app.price.PhoneDeviceUtil;

import app.price.TaskExecutor;

import com.chad.library.adapter.base.module.LoadMoreModule;

import listener.DeviceActionListener;

/**
 * Implementing LoadMoreModule lets the base adapter create its load-more module for this list.
 */
public class DeviceAdapter extends BaseQuickAdapter<DeviceViewBean, BaseViewHolder> implements LoadMoreModule {

    public Context context;
    /**
     * Optional: every tap handler checks it for null and does nothing without it.
     */
    public DeviceActionListener listener;
    /**
     * Passed unchanged to Util.glideLoad for every background screenshot load.
     */
    public Handler handler;

    /**
     * Resolved once in the constructor so binding does not look colors up per row; whiteColor and
     * pinkColor are the two remaining-time text colors.
     */
    public final int whiteColor;
    public final int mainColor;
    public final int pinkColor;

    /**
     * layoutResId is used for every item type; the type only changes which child views are shown.
     */
    public DeviceAdapter(Context context, int layoutResId, List<DeviceViewBean> data, Handler handler, DeviceActionListener listener) {
        super(layoutResId, data);
        this.context = context;
        this.listener = listener;
        this.handler = handler;

        this.whiteColor = context.getResources().getColor(R.color.white);
        this.mainColor = context.getResources().getColor(R.color.main_color);
        this.pinkColor = context.getResources().getColor(R.color.color_pinkFFFF64BC);
    }

    @Override
    public void convert(BaseViewHolder helper, DeviceViewBean item) {
        final View rootView = helper.getView(R.id.adapter_plane);
        final View cltManager = helper.getView(R.id.clt_manager);
        final View addLayer = helper.getView(R.id.adapter_add);
        TextView addTapTv = helper.getView(R.id.adapter_add_tip);
        ImageView addDeviceIv = helper.getView(R.id.add_device_iv);
        ImageView screenshotImg = helper.getView(R.id.adapter_img);
        ImageView gradeIv = helper.getView(R.id.adapter_grade_iv);
        TextView timeLeftTv = helper.getView(R.id.adapter_time_left_tv);
        View adapter_manage_tv = helper.getView(R.id.adapter_manage_tv);
        TextView modifyNameTv = helper.getView(R.id.adapter_modify_name_tv);
        TextView authorTapTv = helper.getView(R.id.adapter_author_tap_tv);
        TextView freeDeviceTapTv = helper.getView(R.id.adapter_free_device_tap_tv);
        LinearLayout statue_llyt = helper.getView(R.id.device_statue_llyt);
        ImageView statue_iv = helper.getView(R.id.device_statue_iv);
        TextView statue_tv = helper.getView(R.id.device_statue_tv);
        ImageView adapter_device_renew_iv = helper.getView(R.id.adapter_device_renew_iv);
        View ll_login_register = helper.getView(R.id.ll_login_register);

        // Item types 1, 4, 2 and 0 each have a branch; any other type sets nothing, so a reused
        // row keeps whatever it showed before.
        switch (item.getItemType()) {
            case 1:
                InstancePhoneRes.InstancePhone instancePhone = item.getInstancePhone();

                addTapTv.setVisibility(View.GONE);
                cltManager.setVisibility(View.VISIBLE);
                addLayer.setVisibility(View.GONE);
                timeLeftTv.setVisibility(View.VISIBLE);
                modifyNameTv.setVisibility(View.VISIBLE);

                // The view is tagged with this item's screenshot URL before any image is set or
                // the background load starts.
                screenshotImg.setTag(instancePhone.getScreenShotUrl());

                // 展示设备状态
                PhoneStatusBean phoneStatusBean = DeviceManager.getInstance().getDeviceState(instancePhone.getUserPhoneId());
                showDeviceStatus(phoneStatusBean, statue_llyt, statue_iv, statue_tv);

                screenshotImg.setVisibility(View.VISIBLE);

                // Image fallback order: a bitmap the phone already holds, then one cached in
                // DeviceManager under the user phone ID, then a static icon (icon_launch when the
                // phone flags a resource error, item_device_add otherwise).
                Bitmap bitmap = null;
                if (instancePhone.getResource() == null) {
                    bitmap = DeviceManager.getInstance().getBitmapByUserPhoneId(instancePhone.getUserPhoneId());
                    if (bitmap == null) {
                        screenshotImg.setImageResource(instancePhone.isResourceErr() ? R.mipmap.icon_launch : R.mipmap.item_device_add);
                    } else {
                        screenshotImg.setImageBitmap(bitmap);
                    }
                } else {
                    bitmap = instancePhone.getResource();
                    screenshotImg.setImageBitmap(bitmap);
                }

                // The network load runs only when Constant.NetWorkState is positive; otherwise the
                // fallback image chosen above stays.
                if (Constant.NetWorkState > 0) {
                    TaskExecutor.getInstance().execute(() -> {
                        loadScreenshot(instancePhone, screenshotImg);
                    });
                }

                // 解析设备标记：已授权、被授权、免费设备
                boolean isGrant = false;
                boolean isBeGrant = false;
                boolean isFreeExcr = false;
                String[] marks = instancePhone.getMarks();
                if (marks != null && marks.length > 0) {
                    // The scan stops at the first GRANTED or BE_GRANT mark, so a TRIAL mark after
                    // it is never seen: marks {"GRANTED", "TRIAL"} leave isFreeExcr false, while
                    // {"TRIAL", "GRANTED"} set both flags.
                    for (int i = 0, length = marks.length; i < length; i++) {
                        String mark = marks[i];

                        if ("GRANTED".equals(mark)) {
                            isGrant = true;
                            break;
                        }
                        else if ("BE_GRANT".equals(mark)) {
                            isBeGrant = true;
                            break;
                        }
                        else if ("TRIAL".equals(mark)) {
                            isFreeExcr = true;
                        }
                    }
                }

                // GRANTED outranks the be-granted badge, and ownership 1 alone also shows the
                // be-granted badge even when there are no marks.
                if (isGrant){
                    authorTapTv.setVisibility(View.VISIBLE);

                    authorTapTv.setText("已授权");
                    authorTapTv.setBackgroundResource(R.drawable.shape_ret_bg_grant_r12);
                }
                // 被授权设备
                else if (isBeGrant || instancePhone.getOwnership() == 1) {
                    authorTapTv.setVisibility(View.VISIBLE);

                    authorTapTv.setText("被授权");
                    authorTapTv.setBackgroundResource(R.drawable.shape_ret_bg_begrant_r12);
                } else {
                    authorTapTv.setVisibility(View.GONE);
                }

                // 剩余时间

                long expireTime = instancePhone.getExpireTime();

                long calForDay = Util.getRemainTimeSecond(expireTime);
                // Below PhoneDeviceUtil.DEVICE_EXPIRE_TIME the card replaces the countdown with a
                // fixed pink warning and shows the renew icon; otherwise it shows the formatted
                // time left in white and hides the icon.
                if (calForDay < PhoneDeviceUtil.DEVICE_EXPIRE_TIME) {
                    // 不足一天展示备注
                    timeLeftTv.setText(context.getString(R.string.index_time_not_enough));
                    timeLeftTv.setTextColor(pinkColor);

                    // 续费图标展示
                    adapter_device_renew_iv.setVisibility(View.VISIBLE);
                    // 免费设备显示
                    freeDeviceTapTv.setVisibility(View.VISIBLE);
                } else {
                    // 显示时间
                    timeLeftTv.setText(Util.getRemainTimeName(context, expireTime));
                    timeLeftTv.setTextColor(whiteColor);
                    adapter_device_renew_iv.setVisibility(View.GONE);
                }
                modifyNameTv.setText(instancePhone.getPhoneName());
                // 免费设备显示
                if (isFreeExcr) {
                    freeDeviceTapTv.setText("免费设备");
                } else {
                    freeDeviceTapTv.setVisibility(View.GONE);
                }

                // Listeners are set again on each bind so a reused view always acts on the item it
                // currently shows.
                adapter_device_renew_iv.setOnClickListener(view -> {
                    onRenewClick(item, instancePhone, view);
                });

                // The grade icon is hidden when the URL from DeviceManager is blank or undefined
                // according to StringUtils; otherwise Glide loads it with the adapter's context.
                String grandIconUrl = DeviceManager.getInstance().getGradeIconUrlById(instancePhone.getPhoneGradeId());
                if (StringUtils.isBlankOrUndefined(grandIconUrl)) {
                    gradeIv.setVisibility(View.GONE);
                } else {
                    gradeIv.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(grandIconUrl).into(gradeIv);
                }

                rootView.setOnClickListener(view -> {
                    onPlaneClick(instancePhone, item, view);
                });

                adapter_manage_tv.setOnClickListener(view -> {
                    onManageClick(item, instancePhone, view);
                });

                // Even an empty click listener makes the card clickable, so the tap stops here; a
                // long press instead copies the instance number.
                cltManager.setOnClickListener(r -> onNoOpClick(r)); // empty method
                cltManager.setOnLongClickListener(r -> copyPhoneNo(instancePhone, r));

                break;

            // Hides every device view and shows the add layer plus the ll_login_register entry;
            // tapping that entry calls listener.itemAdd, the same as the buy tip of type 0.
            case 4:
                ll_login_register.setVisibility(View.VISIBLE);
                addLayer.setVisibility(View.VISIBLE);
                addTapTv.setVisibility(View.GONE);
                cltManager.setVisibility(View.GONE);
                screenshotImg.setVisibility(View.GONE);
                statue_llyt.setVisibility(View.GONE);
                timeLeftTv.setVisibility(View.GONE);
                modifyNameTv.setVisibility(View.INVISIBLE);

                addLayer.setOnClickListener(r->onAddClick(r));
                ll_login_register.setOnClickListener(r->onAddDeviceClick(r));
                addDeviceIv.setImageResource(R.mipmap.item_device_add);
                authorTapTv.setVisibility(View.GONE);
                freeDeviceTapTv.setVisibility(View.GONE);
                break;

            // The advertisement reuses the add layer and dereferences bannerBean, so the row must
            // carry one.
            case 2:
                ll_login_register.setVisibility(View.GONE);
                addLayer.setVisibility(View.VISIBLE);
                addTapTv.setVisibility(View.GONE);
                cltManager.setVisibility(View.GONE);
                screenshotImg.setVisibility(View.GONE);
                statue_llyt.setVisibility(View.GONE);
                timeLeftTv.setVisibility(View.GONE);
                modifyNameTv.setVisibility(View.INVISIBLE);
                addLayer.setOnClickListener(r -> onAdvertiseClick(item, r));
                BannerBean bannerBean = item.getBannerBean();
                // The picture starts as item_device_add and is replaced by the banner image only
                // when the URL is non-empty and the network state is positive.
                addDeviceIv.setImageResource(R.mipmap.item_device_add);
                if (!TextUtils.isEmpty(bannerBean.getPicUrl()) && Constant.NetWorkState > 0) {
                    Glide.with(context).load(bannerBean.getPicUrl()).into(addDeviceIv);
                }
                authorTapTv.setVisibility(View.GONE);
                freeDeviceTapTv.setVisibility(View.GONE);
                break;

            // Shows the add layer with the buy text; only the text view forwards the tap to
            // listener.itemAdd.
            case 0:
                ll_login_register.setVisibility(View.GONE);
                addLayer.setVisibility(View.VISIBLE);
                addTapTv.setVisibility(View.VISIBLE);
                cltManager.setVisibility(View.GONE);
                screenshotImg.setVisibility(View.GONE);
                statue_llyt.setVisibility(View.GONE);
                timeLeftTv.setVisibility(View.GONE);
                modifyNameTv.setVisibility(View.INVISIBLE);
                addLayer.setOnClickListener(r->onPlaceholderClick(r));
                addTapTv.setText(R.string.index_buy_instance);
                addTapTv.setOnClickListener(r -> onItemAddClick(r));
                addDeviceIv.setImageResource(R.mipmap.item_device_add);
                authorTapTv.setVisibility(View.GONE);
                freeDeviceTapTv.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Picks one badge by priority: maintenance states 5 or 6, then 2, 1, 3, 4, then offline, then
     * any other non-zero maintenance state. A null bean counts as 0 and 0, which hides the badge.
     * For example, maintenance 3 with online status 1 shows the transfer text, not offline.
     */
    public final void showDeviceStatus(PhoneStatusBean phoneStatusBean, LinearLayout statue_llyt, ImageView statue_iv, TextView statue_tv) {
        int maintainStatus = 0;  // 运维状态，0 正常；1 维护中；2 换机中；3 转移中; 4 转移失败; 5 克隆中; 6 克隆中
        int onlineStatus = 0;   // 在线状态，0在线，1离线
        if (phoneStatusBean != null) {
            maintainStatus = phoneStatusBean.getMaintainStatus();
            onlineStatus = phoneStatusBean.getOnlineStatus();
        }

        String statusText = "";
        if (maintainStatus == 5 || maintainStatus == 6) {
            statue_llyt.setVisibility(View.VISIBLE);
            statue_iv.setImageResource(R.mipmap.icon_wh);
            statusText = getContext().getString(R.string.device_status_content_cloning);
        }
        else if (maintainStatus == 2) {
            statue_llyt.setVisibility(View.VISIBLE);
            statue_iv.setImageResource(R.mipmap.image_ghysj);
            statusText = getContext().getString(R.string.device_status_content_change_phone);
        }
        else if (maintainStatus == 1) {
            statue_llyt.setVisibility(View.VISIBLE);
            statue_iv.setImageResource(R.mipmap.icon_wh);
            statusText = getContext().getString(R.string.device_status_content_maintain);
        }
        else if (maintainStatus == 3) {
            statue_llyt.setVisibility(View.VISIBLE);
            statue_iv.setImageResource(R.mipmap.image_ghysj);
            statusText = getContext().getString(R.string.device_status_content_transfer);
        }
        else if (maintainStatus == 4) {
            statue_llyt.setVisibility(View.VISIBLE);
            statue_iv.setImageResource(R.mipmap.image_ghysj);
            statusText = getContext().getString(R.string.device_status_content_transfer_fail);
        }
        else if (onlineStatus == 1) {
            statue_llyt.setVisibility(View.VISIBLE);
            statue_iv.setImageResource(R.mipmap.icon_lx);
            statusText = getContext().getString(R.string.device_status_content_offline);
        }
        else if (onlineStatus == 0 && maintainStatus != 0) {
            statue_llyt.setVisibility(View.VISIBLE);
            statue_iv.setImageResource(R.mipmap.icon_lx);
            statusText = getContext().getString(R.string.device_status_content_failure);
        } else {
            statue_llyt.setVisibility(View.GONE);
            // Returning skips setText, so the hidden badge keeps its earlier text.
            return;
        }

        statue_tv.setText(statusText);
    }

    /**
     * Rebinds every row, and each rebind reads device state and remaining time again.
     */
    public void setMinPass() {
        notifyDataSetChanged();
    }


    /**
     * 添加
     *
     * @param view
     */
    private void onItemAddClick(View view) {
        if (listener != null) {
            listener.itemAdd();
        }
    }

    /**
     * 添加设备
     *
     * @param view
     */
    private void onAddDeviceClick(View view) {
        if (listener != null) {
            listener.itemAdd();
        }
    }


    /**
     * 处理复制剪切版点击事件
     *
     * @param instancePhone
     */
    private boolean copyPhoneNo(InstancePhoneRes.InstancePhone instancePhone, View v) {
        if (Constant.openMagic) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("phoneNo", instancePhone.getInstanceNo());
            cmb.setPrimaryClip(mClipData);
            ToastUtils.showToast(context.getString(R.string.index_instance_no1));
            return false;
        }

        return false;
    }

    /**
     * Delegates to Util.glideLoad; convert calls this from a TaskExecutor task.
     */
    private void loadScreenshot(InstancePhoneRes.InstancePhone instancePhone, ImageView imageView) {
        Util.glideLoad(context, handler, instancePhone, imageView);
    }

    /***
     * 处理续费图标点击事件
     */
    private void onRenewClick(DeviceViewBean instance, InstancePhoneRes.InstancePhone instancePhone, View view) {
        // The position comes from getItemPosition when the tap happens, so it reflects inserts or
        // removals made after the row was bound; the other tap handlers do the same.
        if (listener != null) {
            int position = getItemPosition(instance);
            listener.reNewDevice(position, instancePhone);
        }
    }

    /***
     * 处理平板图片点击事件
     */
    private void onPlaneClick(InstancePhoneRes.InstancePhone instancePhone, DeviceViewBean item, View view) {
        // For a phone that PhoneDeviceUtil reports as in error, this only shows the error message
        // and does not call the listener.
        if (PhoneDeviceUtil.isDeviceError(instancePhone)) {
            ToastUtils.showToast(PhoneDeviceUtil.getDeviceErrorMsg(instancePhone));
            return;
        }

        if (listener != null) {
            int position = getItemPosition(item);
            listener.planeClick(position, instancePhone);
        }
    }

    /***
     * 处理管理点击事件
     */
    private void onManageClick(DeviceViewBean item, InstancePhoneRes.InstancePhone instancePhone, View view) {
        // Forwards the manage tap with the row position and phone to listener.popupWindowClick.
        if (listener != null) {
            int position = getItemPosition(item);
            listener.popupWindowClick(position, instancePhone);
        }
    }

    /***
     * 处理广告图标点击事件
     */
    private void onAdvertiseClick(DeviceViewBean instance, View view) {
        // Passes the whole DeviceViewBean rather than a phone, since an advertisement row has no
        // instance.
        if (listener != null) {
            int position = getItemPosition(instance);
            listener.advertise(position, instance);
        }
    }

    /**
     * Empty handlers bound as click listeners on the add layer and the device card; they only make
     * those views take the tap.
     */
    public static void onAddClick(View view) {
    }

    public static void onNoOpClick(View view) {
    }

    public static void onPlaceholderClick(View view) {
    }
}
