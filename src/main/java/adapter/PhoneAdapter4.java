/*
 * Binds each list row to four device cells, where a row's data is a list of DeviceViewBean and
 * slot i shows the i-th bean. The bean's item type picks the cell layout: type 0 is a buy entry,
 * type 1 a cloud phone with status, screenshot, marks, remaining time and grade icon, and type 2
 * an advertising banner. Slots past the end of the row's list are hidden. Clicks go to the
 * DeviceActionListener with a flat index of row position times four plus slot index. Screenshot
 * reloads run on TaskExecutor through Util.glideLoad with the shared handler, and the optional
 * load-more module is driven from onBindViewHolder.
 */
package adapter;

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

import java.util.ArrayList;
import java.util.List;

import util.ToastUtils;

import app.price.PhoneDeviceUtil;

import app.price.TaskExecutor;

import loadmore.NoViewLoadMoreModule;

import com.chad.library.adapter.base.module.LoadMoreModule;

import listener.DeviceActionListener;

/**
 * Each adapter item is a whole row of beans, not a single device; convert only reads the first
 * four beans of a row, so any further entries in that list are not shown.
 */
public class PhoneAdapter4 extends BaseQuickAdapter<ArrayList<DeviceViewBean>, BaseViewHolder> implements LoadMoreModule {

    /**
     * Handed to Util.glideLoad for every background screenshot load started in convert.
     */
    public Handler handler;
    /**
     * May be null; every click handler checks it before forwarding, so clicks do nothing without a
     * listener.
     */
    public DeviceActionListener listener;
    /**
     * Stays null until setNoViewLoadMoreModule is called, and onBindViewHolder skips auto-loading
     * while it is null.
     */
    public NoViewLoadMoreModule loadMoreModule;
    public Context context;
    /**
     * Resolved once in the constructor so binding does not look up resources for each cell; white
     * is used for normal remaining time and pink for the low-time warning.
     */
    public final int colorWhite, colorMain, colorPink;

    public PhoneAdapter4(Context context, int layoutResId, ArrayList<ArrayList<DeviceViewBean>> items, Handler handler, DeviceActionListener listener) {
        super(layoutResId, items);
        this.context = context;
        this.listener = listener;
        this.handler = handler;
        colorWhite = context.getResources().getColor(R.color.white);
        colorMain = context.getResources().getColor(R.color.main_color);
        colorPink = context.getResources().getColor(R.color.color_pinkFFFF64BC);
    }

    @Override
    public void convert(BaseViewHolder holder, ArrayList<DeviceViewBean> itemDatas) {
        // Slot order here defines the slot index used in every click callback, so reordering these
        // ids changes the flat positions the listener receives.
        View[] itemContainers = new View[4];
        itemContainers[0] = holder.getView(R.id.layout_index1);
        itemContainers[1] = holder.getView(R.id.layout_index2);
        itemContainers[2] = holder.getView(R.id.layout_index3);
        itemContainers[3] = holder.getView(R.id.layout_index4);
        
        View[] planeLays = new View[4];
        View[] addLays = new View[4];
        LinearLayout[] statusLlyt = new LinearLayout[4];
        ImageView[] statusIv = new ImageView[4];
        TextView[] statusTv = new TextView[4];
        TextView[] textAdds = new TextView[4];
        ImageView[] imageAdds = new ImageView[4];
        ImageView[] deviceImgs = new ImageView[4];
        TextView[] tvTimeLefts = new TextView[4];
        TextView[] tvDeviceNames = new TextView[4];
        TextView[] tvAuthorTaps = new TextView[4];
        TextView[] tvDeviceFreeTapss = new TextView[4];
        View[] managerLays = new View[4];
        ImageView[] itemSpuIvs = new ImageView[4];
        ImageView[] tvRenew = new ImageView[4];
        ImageView[] tvRefresh = new ImageView[4];

        // Always runs four times, one pass per slot, whatever the size of itemDatas.
        for (int i = 0; i < planeLays.length; i++) {
            View item = itemContainers[i];
            planeLays[i] = item.findViewById(R.id.adapter_plane);
            addLays[i] = item.findViewById(R.id.adapter_add);
            statusLlyt[i] = item.findViewById(R.id.device_statue_llyt);
            statusIv[i] = item.findViewById(R.id.device_statue_iv);
            statusTv[i] = item.findViewById(R.id.device_statue_tv);
            deviceImgs[i] = item.findViewById(R.id.adapter_img);
            textAdds[i] = item.findViewById(R.id.adapter_add_tip);
            imageAdds[i] = item.findViewById(R.id.add_device_iv);
            tvTimeLefts[i] = item.findViewById(R.id.adapter_time_left_tv);
            managerLays[i] = item.findViewById(R.id.clt_manager);
            itemSpuIvs[i] = item.findViewById(R.id.adapter_item_spu_iv);
            tvDeviceNames[i] = item.findViewById(R.id.adapter_modify_name_tv);
            tvAuthorTaps[i] = item.findViewById(R.id.adapter_author_tap_tv);
            tvDeviceFreeTapss[i] = item.findViewById(R.id.adapter_free_device_tap_tv);
            tvRefresh[i] = item.findViewById(R.id.adapter_device_refresh_tv);
            tvRenew[i] = item.findViewById(R.id.adapter_device_renew_tv);

            // A short row hides and disables the trailing slots; with two beans, slots 2 and 3
            // become invisible and their buttons cannot fire.
            if (i >= itemDatas.size()) {
                planeLays[i].setVisibility(View.GONE);
                addLays[i].setVisibility(View.GONE);
                deviceImgs[i].setVisibility(View.INVISIBLE);
                managerLays[i].setVisibility(View.GONE);
                addLays[i].setEnabled(false);
                tvRefresh[i].setEnabled(false);
                tvRenew[i].setEnabled(false);
                tvAuthorTaps[i].setVisibility(View.GONE);
                item.setVisibility(View.INVISIBLE);
                continue;
            } else {
                // Needed because row views are recycled, and a slot hidden in an earlier bind must
                // be shown again.
                item.setVisibility(View.VISIBLE);
            }

            DeviceViewBean bean = itemDatas.get(i);
            switch (bean.getItemType()) {
                case 0:
                    //购买入口
                    planeLays[i].setVisibility(View.GONE);
                    addLays[i].setVisibility(View.VISIBLE);
                    deviceImgs[i].setVisibility(View.GONE);
                    statusLlyt[i].setVisibility(View.GONE);
                    managerLays[i].setVisibility(View.GONE);
                    addLays[i].setEnabled(true);
                    // Gives the container its own empty listener, so a tap on the container does
                    // nothing and only the tip text below starts the buy flow.
                    addLays[i].setOnClickListener(PhoneAdapter4::ignoreClick);
                    textAdds[i].setOnClickListener(this::onAddClick);
                    textAdds[i].setVisibility(View.VISIBLE);
                    textAdds[i].setText(R.string.index_buy_instance);
                    imageAdds[i].setImageResource(R.mipmap.item_device_add);
                    tvAuthorTaps[i].setVisibility(View.GONE);
                    tvDeviceFreeTapss[i].setVisibility(View.GONE);
                    break;
                case 1:
                    //设备
                    InstancePhoneRes.InstancePhone instancePhone = bean.getInstancePhone();
                    planeLays[i].setVisibility(View.VISIBLE);
                    addLays[i].setVisibility(View.GONE);
                    deviceImgs[i].setVisibility(View.VISIBLE);
                    managerLays[i].setVisibility(View.VISIBLE);
                    tvRefresh[i].setEnabled(true);
                    tvRenew[i].setEnabled(true);
                    // The lambda keeps the row list and phone, not an index, so the flat position
                    // is worked out at click time from the row's current adapter position.
                    planeLays[i].setOnClickListener(v -> onPlaneClick(instancePhone, itemDatas, v));

                    //状态
                    PhoneStatusBean statusBean = DeviceManager.getInstance().getDeviceState(instancePhone.getUserPhoneId());
                    // Status comes from DeviceManager's per-device state lookup; a null result is
                    // handled inside setStatus and hides the badge.
                    setStatus(statusBean, statusLlyt[i], statusIv[i], statusTv[i]);
                    //图片
                    if (instancePhone.getResource() == null) {
                        // Image order: the phone's own bitmap first, then DeviceManager's bitmap
                        // for this user phone id, then a fallback icon chosen by isResourceErr.
                        Bitmap bitmap = DeviceManager.getInstance().getBitmapByUserPhoneId(instancePhone.getUserPhoneId());
                        if (bitmap != null) {
                            deviceImgs[i].setImageBitmap(bitmap);
                        } else {
                            if (instancePhone.isResourceErr()) {
                                deviceImgs[i].setImageResource(R.mipmap.icon_launch);
                            } else {
                                deviceImgs[i].setImageResource(R.mipmap.item_device_add);
                            }
                        }
                    } else {
                        deviceImgs[i].setImageBitmap(instancePhone.getResource());
                    }

                    // Copied to a local so the background task holds this slot's ImageView and not
                    // the array.
                    ImageView finalHolder = deviceImgs[i];
                    // A refreshed screenshot is only requested when Constant.NetWorkState is above
                    // zero; otherwise the image chosen above stays.
                    if (Constant.NetWorkState > 0) {
                        TaskExecutor.getInstance().execute(() -> {
                            loadPhoneImage(instancePhone, finalHolder);
                        });
                    }
                    tvDeviceNames[i].setText(instancePhone.getPhoneName());

                    //授权 被授权
                    boolean isTrial = false;
                    boolean isGranted = false;
                    boolean isBeGranted = false;
                    // The scan stops at the first GRANTED or BE_GRANT mark, and TRIAL only counts
                    // if it comes before them: ["TRIAL","GRANTED"] gives trial and granted, while
                    // ["GRANTED","TRIAL"] gives granted only.
                    String[] marks = instancePhone.getMarks();
                    if (marks != null && marks.length > 0) {
                        for (String mark : marks) {
                            if ("GRANTED".equals(mark)) {
                                isGranted = true;
                                isBeGranted = false;
                                break;
                            } else if ("BE_GRANT".equals(mark)) {
                                isBeGranted = true;
                                break;
                            } else if ("TRIAL".equals(mark)) {
                                isTrial = true;
                            }
                        }
                    }

                    if (isGranted) {
                        tvAuthorTaps[i].setVisibility(View.VISIBLE);
                        tvAuthorTaps[i].setText("已授权");
                        tvAuthorTaps[i].setBackgroundResource(R.drawable.shape_ret_bg_grant_r12);
                    } else if (isBeGranted || instancePhone.getOwnership() == 1) {
                        tvAuthorTaps[i].setVisibility(View.VISIBLE);
                        tvAuthorTaps[i].setText("被授权");
                        tvAuthorTaps[i].setBackgroundResource(R.drawable.shape_ret_bg_begrant_r12);
                    } else {
                        tvAuthorTaps[i].setVisibility(View.GONE);
                    }

                    //剩余时长
                    long deviceTimes = Util.getRemainTimeSecond(instancePhone.getExpireTime());
                    // Remaining seconds below PhoneDeviceUtil.DEVICE_EXPIRE_TIME show the
                    // not-enough text in pink; otherwise Util formats the remaining time in white.
                    if (deviceTimes < PhoneDeviceUtil.DEVICE_EXPIRE_TIME) {
                        tvTimeLefts[i].setText(context.getString(R.string.index_time_not_enough));
                        tvTimeLefts[i].setTextColor(colorPink);
                    } else {
                        String remainTimeStr = Util.getRemainTimeName(context, instancePhone.getExpireTime());
                        tvTimeLefts[i].setText(remainTimeStr);
                        tvTimeLefts[i].setTextColor(colorWhite);
                    }

                    //是否为免费设备
                    if (isTrial) {
                        tvDeviceFreeTapss[i].setVisibility(View.VISIBLE);
                        tvDeviceFreeTapss[i].setText("免费设备");
                    } else {
                        tvDeviceFreeTapss[i].setVisibility(View.GONE);
                    }

                    // The grade icon is loaded with Glide only for a non-blank URL; blank or
                    // undefined hides the icon so a recycled slot does not keep an old one.
                    String iconUrlById = DeviceManager.getInstance().getGradeIconUrlById(instancePhone.getPhoneGradeId());
                    if (!StringUtils.isBlankOrUndefined(iconUrlById)) {
                        itemSpuIvs[i].setVisibility(View.VISIBLE);
                        Glide.with(getContext()).load(iconUrlById).into(itemSpuIvs[i]);
                    } else {
                        itemSpuIvs[i].setVisibility(View.GONE);
                    }
                    // Manage, refresh and renew each forward the same phone with a flat index
                    // worked out at click time.
                    managerLays[i].setOnClickListener(v -> onPopupClick(itemDatas, instancePhone, v));
                    tvRefresh[i].setOnClickListener(v2 -> onRefreshClick(itemDatas, instancePhone, v2));
                    tvRenew[i].setOnClickListener(v1 -> onRenewClick(itemDatas, instancePhone, v1));
                    break;
                case 2:
                    //广告位
                    planeLays[i].setVisibility(View.GONE);
                    addLays[i].setVisibility(View.VISIBLE);

                    // The banner's picture URL is read below to fill the add image.
                    BannerBean bannerBean = bean.getBannerBean();
                    deviceImgs[i].setVisibility(View.GONE);
                    statusLlyt[i].setVisibility(View.GONE);
                    managerLays[i].setVisibility(View.GONE);
                    addLays[i].setEnabled(true);
                    addLays[i].setOnClickListener(v -> onAdvertiseClick(itemDatas, bean, v));
                    textAdds[i].setVisibility(View.GONE);
                    // The default image is set first so that, when the URL is empty or there is no
                    // network, the slot does not keep a banner from an earlier bind.
                    imageAdds[i].setImageResource(R.mipmap.item_device_add);
                    if (!TextUtils.isEmpty(bannerBean.getPicUrl()) && Constant.NetWorkState > 0) {
                        Glide.with(context).load(bannerBean.getPicUrl()).into(imageAdds[i]);
                    }
                    tvAuthorTaps[i].setVisibility(View.GONE);
                    tvDeviceFreeTapss[i].setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * No-op handler used to absorb taps on the buy container.
     */
    public static void ignoreClick(View view) {
    }

    private void onAddClick(View view) {
        if (listener != null) {
            listener.itemAdd();
        }
    }

    /**
     * Slot is found with indexOf, which uses the bean's equals; a bean in row 3, slot 2 is
     * reported as 3 * 4 + 2 = 14.
     */
    private void onAdvertiseClick(ArrayList<DeviceViewBean> itemDatas, DeviceViewBean bean, View view) {
        int actualPosition = getItemPosition(itemDatas);
        int deviceIndex = itemDatas.indexOf(bean);
        if (listener != null) {
            listener.advertise(actualPosition * 4 + deviceIndex, bean);
        }
    }

    /**
     * A device that PhoneDeviceUtil reports as in error shows its error message in a toast and
     * never reaches planeClick.
     */
    private void onPlaneClick(InstancePhoneRes.InstancePhone instancePhone, ArrayList<DeviceViewBean> itemDatas, View view) {
        if (listener != null) {
            if (PhoneDeviceUtil.isDeviceError(instancePhone)) {
                ToastUtils.showToast(PhoneDeviceUtil.getDeviceErrorMsg(instancePhone));
            } else {
                int actualPosition = getItemPosition(itemDatas);
                // Looks up the phone's slot again at click time instead of keeping the slot index
                // from binding.
                int deviceIndex = DeviceViewBean.indexOfPhone(itemDatas, instancePhone);
                listener.planeClick(actualPosition * 4 + deviceIndex, instancePhone);
            }
        }
    }

    private void onPopupClick(ArrayList<DeviceViewBean> itemDatas, InstancePhoneRes.InstancePhone instancePhone, View view) {
        if (listener != null) {
            int actualPosition = getItemPosition(itemDatas);
            int deviceIndex = DeviceViewBean.indexOfPhone(itemDatas, instancePhone);
            // Same flat index rule as the other handlers: row position times four plus slot.
            listener.popupWindowClick(actualPosition * 4 + deviceIndex, instancePhone);
        }
    }

    private void onRefreshClick(ArrayList<DeviceViewBean> itemDatas, InstancePhoneRes.InstancePhone instancePhone, View view) {
        if (listener != null) {
            int actualPosition = getItemPosition(itemDatas);
            int deviceIndex = DeviceViewBean.indexOfPhone(itemDatas, instancePhone);
            // Passes the flat index so the listener can find the device in its own flat list.
            listener.refreshImg(actualPosition * 4 + deviceIndex, instancePhone);
        }
    }

    private void onRenewClick(ArrayList<DeviceViewBean> itemDatas, InstancePhoneRes.InstancePhone instancePhone, View view) {
        if (listener != null) {
            int actualPosition = getItemPosition(itemDatas);
            int deviceIndex = DeviceViewBean.indexOfPhone(itemDatas, instancePhone);
            // Renewal uses the same index math as refresh and popup clicks.
            listener.reNewDevice(actualPosition * 4 + deviceIndex, instancePhone);
        }
    }

    private void loadPhoneImage(InstancePhoneRes.InstancePhone instancePhone, ImageView holder) {
        // Runs on a TaskExecutor thread; the handler is passed along to Util.glideLoad with the
        // target view.
        Util.glideLoad(context, handler, instancePhone, holder);
    }

    /**
     * Order of checks decides the badge: maintain status 5 or 6, then 2, 1, 3 and 4, then online
     * status 1, then online 0 with any other non-zero maintain status, else hidden. A null bean
     * leaves both at 0 and hides the badge; maintain 7 with online 0 shows the failure text.
     */
    public final void setStatus(PhoneStatusBean statusBean, LinearLayout statusLlyt, ImageView statusIv, TextView statusTv) {
        int maintainStatus = 0;
        int onlineStatus = 0;
        if (statusBean != null) {
            maintainStatus = statusBean.getMaintainStatus();
            onlineStatus = statusBean.getOnlineStatus();
        }
        if (maintainStatus == 5 || maintainStatus == 6) {
            statusLlyt.setVisibility(View.VISIBLE);
            statusIv.setImageResource(R.mipmap.icon_wh);
            statusTv.setText(getContext().getString(R.string.device_status_content_cloning));
        } else if (maintainStatus == 2) {
            statusLlyt.setVisibility(View.VISIBLE);
            statusIv.setImageResource(R.mipmap.image_ghysj);
            statusTv.setText(getContext().getString(R.string.device_status_content_change_phone));
        } else if (maintainStatus == 1) {
            statusLlyt.setVisibility(View.VISIBLE);
            statusIv.setImageResource(R.mipmap.icon_wh);
            statusTv.setText(getContext().getString(R.string.device_status_content_maintain));
        } else if (maintainStatus == 3) {
            statusLlyt.setVisibility(View.VISIBLE);
            statusIv.setImageResource(R.mipmap.image_ghysj);
            statusTv.setText(getContext().getString(R.string.device_status_content_transfer));
        } else if (maintainStatus == 4) {
            statusLlyt.setVisibility(View.VISIBLE);
            statusIv.setImageResource(R.mipmap.image_ghysj);
            statusTv.setText(getContext().getString(R.string.device_status_content_transfer_fail));
        } else if (onlineStatus == 1) {
            statusLlyt.setVisibility(View.VISIBLE);
            statusIv.setImageResource(R.mipmap.icon_lx);
            statusTv.setText(getContext().getString(R.string.device_status_content_offline));
        } else if (onlineStatus == 0 && maintainStatus != 0) {
            statusLlyt.setVisibility(View.VISIBLE);
            statusIv.setImageResource(R.mipmap.icon_lx);
            statusTv.setText(getContext().getString(R.string.device_status_content_failure));
        } else {
            statusLlyt.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the module set through setNoViewLoadMoreModule, or null if none was set.
     */
    public NoViewLoadMoreModule getmLoadMoreModule() {
        return loadMoreModule;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (loadMoreModule != null) {
            loadMoreModule.autoLoadMore(position);
        }
    }

    /**
     * Rebinds every row, which recomputes remaining-time text for all visible devices; the
     * argument is not read.
     */
    public void setMinPass(long minPass) {
        notifyDataSetChanged();
    }

    /**
     * Passing null turns off auto load-more in onBindViewHolder.
     */
    public void setNoViewLoadMoreModule(NoViewLoadMoreModule loadMoreModule) {
        this.loadMoreModule = loadMoreModule;
    }
}
