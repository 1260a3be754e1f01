/*
 * Binds a list whose entries are rows of up to nine DeviceViewBean cells into a nine-slot grid,
 * one grid per RecyclerView item. convert looks up the nine slot layouts and their child views,
 * hides slots past the row's size, and fills each remaining slot by item type: an add tile, a
 * device tile or a banner tile. Clicks become a flat index of row times nine plus cell, which is
 * passed with the device or bean to the DeviceActionListener. onBindViewHolder also feeds each
 * bound position to an optional NoViewLoadMoreModule so it can request more rows as the list
 * scrolls.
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

import app.price.PhoneDeviceUtil;
import app.price.TaskExecutor;
import util.ToastUtils;
import listener.DeviceActionListener;
import loadmore.NoViewLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.List;

public class PhoneAdapter9 extends BaseQuickAdapter<ArrayList<DeviceViewBean>, BaseViewHolder> implements LoadMoreModule{
    /**
     * Used for resource strings, Glide banner loads and the device image helper.
     */
    public Context context;
    /**
     * Receives every tile action; when it is null the click handlers report nothing, and a device
     * in error does not even show its toast.
     */
    public DeviceActionListener callback;
    /**
     * Passed to Util.glideLoad with each device image request.
     */
    public Handler handler;
    /**
     * The colors are resolved once in the constructor, so convert does not look them up for every
     * tile: white is used for a normal remaining time and pink when time is running out.
     */
    public final int whiteColor;
    public final int mainColor;
    public final int pinkColor;

    /**
     * mList holds the rows; convert only walks nine slots, so a row entry past index 8 is never
     * shown.
     */
    public PhoneAdapter9(Context mContext, int layoutResId, ArrayList<ArrayList<DeviceViewBean>> mList, Handler mHandler, DeviceActionListener listener) {
        super(layoutResId, mList);
        context = mContext;
        callback = listener;
        handler = mHandler;
        whiteColor = mContext.getResources().getColor(R.color.white);
        mainColor = mContext.getResources().getColor(R.color.main_color);
        pinkColor = mContext.getResources().getColor(R.color.color_pinkFFFF64BC);
    }



    public static void onBuyClick(View view) {
    }

    /**
     * Wired to the tip text of a type 0 tile; it asks the listener to start adding a device.
     */
    private void onAddClick(View view) {
        if (callback != null) {
            callback.itemAdd();
        }
    }

    /**
     * This reports its position as row * 9 + cell, like the device handlers.
     */
    private void onBannerClick(ArrayList<DeviceViewBean> data, DeviceViewBean deviceViewBean,View view) {
        // The row index comes from the adapter's data. The cell comes from indexOf on the row
        // list, so it is the first bean equal to the clicked one.
        int position = getItemPosition(data);
        int subPosition = data.indexOf(deviceViewBean);
        if (callback != null) {
            callback.advertise(position*9+subPosition, deviceViewBean);
        }
    }

    /**
     * A device that PhoneDeviceUtil reports as in error shows its error message as a toast and is
     * not reported. Otherwise, for example, cell 3 of row 2 is reported as 2*9+3 = 21.
     */
    private void onPlaneClick(InstancePhoneRes.InstancePhone instancePhone, ArrayList<DeviceViewBean> data, View view) {
        if (callback != null) {
            if (PhoneDeviceUtil.isDeviceError(instancePhone)) {
                ToastUtils.showToast(PhoneDeviceUtil.getDeviceErrorMsg(instancePhone));
            }else {
                int position = getItemPosition(data);
                int subPosition = DeviceViewBean.indexOfPhone(data, instancePhone);
                callback.planeClick(position*9+subPosition, instancePhone);
            }
        }
    }
    /**
     * Called on a TaskExecutor thread from convert; it passes the adapter's handler to the image
     * helper along with the device and the target view.
     */
    private void loadPhoneImage(InstancePhoneRes.InstancePhone instancePhone, ImageView imageView) {
        Util.glideLoad(context, handler, instancePhone, imageView);
    }

    /**
     * Wired to the manager area of a device tile; the cell is found with indexOfPhone, and the
     * index is computed the same way as in the other device handlers.
     */
    private void onPopupClick(ArrayList<DeviceViewBean> data, InstancePhoneRes.InstancePhone instancePhone, View view) {
        if (callback != null) {
            int position = getItemPosition(data);
            int subPosition = DeviceViewBean.indexOfPhone(data, instancePhone);
            callback.popupWindowClick(position*9+subPosition, instancePhone);
        }
    }

    /**
     * Wired to the refresh button of a device tile; the position is computed at click time, so it
     * reflects where the row is now.
     */
    private void onRefreshClick(ArrayList<DeviceViewBean> data, InstancePhoneRes.InstancePhone instancePhone, View view) {
        if (callback != null) {
            int position = getItemPosition(data);
            int subPosition = DeviceViewBean.indexOfPhone(data, instancePhone);
            callback.refreshImg(position*9+subPosition, instancePhone);
        }
    }

    /**
     * Wired to the renew button of a device tile; the index is computed as row*9+cell, like the
     * other handlers.
     */
    private void onRenewClick(ArrayList<DeviceViewBean> data, InstancePhoneRes.InstancePhone instancePhone, View view) {
        if (callback != null) {
            int position = getItemPosition(data);
            int subPosition = DeviceViewBean.indexOfPhone(data, instancePhone);
            callback.reNewDevice(position*9+subPosition, instancePhone);
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ArrayList<DeviceViewBean> mList) {
        // The nine slot ids are fixed, and slot i shows cell i of the row, which the row*9+cell
        // arithmetic in the click handlers relies on.
        View[] itemLayoutArr = new View[9];
        itemLayoutArr[0] = baseViewHolder.getView(R.id.layout_index0);
        itemLayoutArr[1] = baseViewHolder.getView(R.id.layout_index1);
        itemLayoutArr[2] = baseViewHolder.getView(R.id.layout_index2);
        itemLayoutArr[3] = baseViewHolder.getView(R.id.layout_index3);
        itemLayoutArr[4] = baseViewHolder.getView(R.id.layout_index4);
        itemLayoutArr[5] = baseViewHolder.getView(R.id.layout_index5);
        itemLayoutArr[6] = baseViewHolder.getView(R.id.layout_index6);
        itemLayoutArr[7] = baseViewHolder.getView(R.id.layout_index7);
        itemLayoutArr[8] = baseViewHolder.getView(R.id.layout_index8);



        // These arrays run parallel to itemLayoutArr, so index i always names a child of the same
        // slot.
        View[] phone = new View[itemLayoutArr.length];
        View[] add = new View[itemLayoutArr.length];
        LinearLayout[] deviceStatueLayout = new LinearLayout[itemLayoutArr.length];
        ImageView[]  deviceStatueIv = new ImageView[itemLayoutArr.length];
        TextView[]  deviceStatueTv = new TextView[itemLayoutArr.length];
        TextView[]  addTip = new TextView[itemLayoutArr.length];
        ImageView[]  addDeviceIv = new ImageView[itemLayoutArr.length];
        ImageView[]  phoneImg = new ImageView[itemLayoutArr.length];
        TextView[]  timeLeftTv = new TextView[itemLayoutArr.length];
        TextView[] modifyNameTv = new TextView[itemLayoutArr.length];
        TextView[] authorTapTv = new TextView[itemLayoutArr.length];
        TextView[] freeDeviceTapTv = new TextView[itemLayoutArr.length];
        View[] cltManager = new View[itemLayoutArr.length];
        ImageView[] adapterItemSpuIv = new ImageView[itemLayoutArr.length];
        ImageView[] adapterItemDeviceRefresh = new ImageView[itemLayoutArr.length];
        ImageView[] adapterItemDeviceRenew = new ImageView[itemLayoutArr.length];
        for (int i = 0; i < itemLayoutArr.length; i++) {
            phone[i] = itemLayoutArr[i].findViewById(R.id.adapter_plane);
            add[i] = itemLayoutArr[i].findViewById(R.id.adapter_add);
            deviceStatueLayout[i] = itemLayoutArr[i].findViewById(R.id.device_statue_llyt);
            deviceStatueIv[i] = itemLayoutArr[i].findViewById(R.id.device_statue_iv);
            deviceStatueTv[i] = itemLayoutArr[i].findViewById(R.id.device_statue_tv);
            phoneImg[i] = itemLayoutArr[i].findViewById(R.id.adapter_img);
            addTip[i] = itemLayoutArr[i].findViewById(R.id.adapter_add_tip);
            addDeviceIv[i] = itemLayoutArr[i].findViewById(R.id.add_device_iv);
            timeLeftTv[i] = itemLayoutArr[i].findViewById(R.id.adapter_time_left_tv);
            cltManager[i] = itemLayoutArr[i].findViewById(R.id.clt_manager);
            adapterItemSpuIv[i] = itemLayoutArr[i].findViewById(R.id.adapter_item_spu_iv);
            modifyNameTv[i] = itemLayoutArr[i].findViewById(R.id.adapter_modify_name_tv);
            authorTapTv[i] = itemLayoutArr[i].findViewById(R.id.adapter_author_tap_tv);
            freeDeviceTapTv[i] = itemLayoutArr[i].findViewById(R.id.adapter_free_device_tap_tv);
            adapterItemDeviceRefresh[i] = itemLayoutArr[i].findViewById(R.id.adapter_device_refresh_tv);
            adapterItemDeviceRenew[i] = itemLayoutArr[i].findViewById(R.id.adapter_device_renew_tv);
            // This handles rows shorter than nine; for example, a row of five beans leaves slots 5
            // to 8 blank. INVISIBLE on the slot keeps its space so the grid keeps its shape.
            // Disabling the buttons keeps them from reacting to clicks through listeners set on an
            // earlier binding.
            if (i >= mList.size()) {
                phone[i].setVisibility(View.GONE);
                itemLayoutArr[i].setVisibility(View.INVISIBLE);
                add[i].setVisibility(View.INVISIBLE);
                deviceStatueLayout[i].setVisibility(View.GONE);
                phoneImg[i].setVisibility(View.INVISIBLE);
                cltManager[i].setVisibility(View.GONE);
                add[i].setEnabled(false);

                adapterItemDeviceRefresh[i].setEnabled(false);
                adapterItemDeviceRenew[i].setEnabled(false);
                authorTapTv[i].setVisibility(View.GONE);

                continue;
            }
            // Holders are recycled, so each case sets the visibility and listeners of the views it
            // uses instead of relying on their previous state.
            DeviceViewBean item = mList.get(i);
            switch (item.getItemType()) {
                // Type 0 is the add tile: the device panel, status strip and tags are hidden, and
                // the tip text leads to itemAdd.
                case 0: {
                    phone[i].setVisibility(View.GONE);
                    itemLayoutArr[i].setVisibility(View.VISIBLE);
                    add[i].setVisibility(View.VISIBLE);
                    deviceStatueLayout[i].setVisibility(View.GONE);
                    phoneImg[i].setVisibility(View.GONE);
                    cltManager[i].setVisibility(View.GONE);
                    add[i].setEnabled(true);
                    add[i].setOnClickListener(PhoneAdapter9::onBuyClick);
                    addTip[i].setOnClickListener(this::onAddClick);
                    addTip[i].setVisibility(View.VISIBLE);
                    addTip[i].setText(R.string.index_buy_instance);
                    addDeviceIv[i].setImageResource(R.mipmap.item_device_add);
                    freeDeviceTapTv[i].setVisibility(View.GONE);
                    authorTapTv[i].setVisibility(View.GONE);
                    break;
                }


                // Type 1 is a device tile, showing the status, image, name, tags, grade icon,
                // remaining time and the manager, refresh and renew actions.
                case 1: {
                    InstancePhoneRes.InstancePhone item_device = item.getInstancePhone();
                    phone[i].setVisibility(View.VISIBLE);
                    itemLayoutArr[i].setVisibility(View.VISIBLE);
                    add[i].setVisibility(View.GONE);
                    phoneImg[i].setVisibility(View.VISIBLE);
                    cltManager[i].setVisibility(View.VISIBLE);
                    adapterItemDeviceRefresh[i].setEnabled(true);
                    adapterItemDeviceRenew[i].setEnabled(true);
                    itemLayoutArr[i].setOnClickListener((view) -> onPlaneClick(item_device, mList, view));
                    // The status is looked up by userPhoneId; a null status hides the strip,
                    // because updateDeviceStatus then treats both codes as 0.
                    PhoneStatusBean phoneStatus = DeviceManager.getInstance().getDeviceState(item_device.getUserPhoneId());
                    updateDeviceStatus(phoneStatus, deviceStatueLayout[i], deviceStatueIv[i], deviceStatueTv[i]);
                    // The image falls back in this order: the device's own bitmap, then the bitmap
                    // DeviceManager holds for the userPhoneId, then the launch icon if the
                    // resource is in error, then the add placeholder.
                    if (item_device.getResource() == null) {
                        //先冲缓存获取
                        Bitmap bitmapHead = DeviceManager.getInstance().getBitmapByUserPhoneId(item_device.getUserPhoneId());
                        if (bitmapHead != null) {
                            phoneImg[i].setImageBitmap(bitmapHead);
                        } else {
                            if (item_device.isResourceErr()) {
                                phoneImg[i].setImageResource(R.mipmap.icon_launch);
                            } else {
                                phoneImg[i].setImageResource(R.mipmap.item_device_add);
                            }
                        }
                    } else {
                        phoneImg[i].setImageBitmap(item_device.getResource());
                    }

                    // With NetWorkState above 0, a fresh load is queued even when a bitmap was
                    // already set. The view is copied to a local because the lambda cannot capture
                    // the changing loop index.
                    if(Constant.NetWorkState >0) {
                        ImageView finalImgPhone = phoneImg[i];
                        TaskExecutor.getInstance().execute(() -> loadPhoneImage(item_device, finalImgPhone));
                    }


                    modifyNameTv[i].setText(item_device.getPhoneName());
                    //授权设备
                    String[] marks = item_device.getMarks();
                    boolean bAuGranted = false, bBeGranted = false, bAuTrial = false;
                    if( marks != null && marks.length > 0){
                        for(String mark :marks){
                            if("GRANTED".equals(mark)){
                                bAuGranted = true;
                            }else if("BE_GRANT".equals(mark)){
                                bBeGranted = true;
                            }else if("TRIAL".equals(mark)){
                                bAuTrial = true;
                            }
                        }
                    }
                    //是否已授权
                    if(bAuGranted){
                        authorTapTv[i].setVisibility(View.VISIBLE);
                        authorTapTv[i].setText("已授权");
                        authorTapTv[i].setBackgroundResource(R.drawable.shape_ret_bg_grant_r12);
                    }else if(bBeGranted || item_device.getOwnership() == 1){
                        authorTapTv[i].setVisibility(View.VISIBLE);
                        authorTapTv[i].setText("被授权");
                        authorTapTv[i].setBackgroundResource(R.drawable.shape_ret_bg_begrant_r12);
                    }else{
                        authorTapTv[i].setVisibility(View.GONE);
                    }

                    // A blank or undefined grade icon URL hides the icon; otherwise Glide loads it
                    // into the slot.
                    String gradeIconUrl = DeviceManager.getInstance().getGradeIconUrlById(item_device.getPhoneGradeId() );
                    if(StringUtils.isBlankOrUndefined(gradeIconUrl)){
                        adapterItemSpuIv[i].setVisibility(View.GONE);
                    }else{
                        adapterItemSpuIv[i].setVisibility(View.VISIBLE);
                        Glide.with(getContext()).load(gradeIconUrl).into(adapterItemSpuIv[i]);
                    }

                    // When the remaining seconds fall below DEVICE_EXPIRE_TIME, the label switches
                    // to the time-not-enough text in pink; otherwise it shows the formatted
                    // remaining time in white.
                    if (Util.getRemainTimeSecond(item_device.getExpireTime()) < PhoneDeviceUtil.DEVICE_EXPIRE_TIME) {
                        timeLeftTv[i].setText(context.getString(R.string.index_time_not_enough));
                        timeLeftTv[i].setTextColor(pinkColor);
                    } else {
                        String time = Util.getRemainTimeName(context, item_device.getExpireTime());
                        timeLeftTv[i].setText(time);
                        timeLeftTv[i].setTextColor(whiteColor);
                    }
                    //体验设备
                    if(bAuTrial){
                        freeDeviceTapTv[i].setVisibility(View.VISIBLE);
                        freeDeviceTapTv[i].setText("免费设备");
                    }else{
                        freeDeviceTapTv[i].setVisibility(View.GONE);
                    }
                    // The listeners capture the row list and the device, not i, so each handler
                    // works out its index when clicked.
                    cltManager[i].setOnClickListener((view) -> onPopupClick(mList, item_device, view));
                    adapterItemDeviceRefresh[i].setOnClickListener((view) -> onRefreshClick(mList, item_device, view));
                    adapterItemDeviceRenew[i].setOnClickListener((view) -> onRenewClick(mList, item_device, view));
                    break;
                }


                // Type 2 is a banner tile: the add view is its click target and the tip text is
                // hidden.
                case 2: {
                    phone[i].setVisibility(View.GONE);
                    itemLayoutArr[i].setVisibility(View.VISIBLE);
                    addTip[i].setVisibility(View.GONE);
                    add[i].setVisibility(View.VISIBLE);
                    deviceStatueLayout[i].setVisibility(View.GONE);
                    phoneImg[i].setVisibility(View.GONE);
                    cltManager[i].setVisibility(View.GONE);
                    add[i].setEnabled(true);
                    BannerBean bean = item.getBannerBean();
                    // The banner handler finds the cell with indexOf on the bean, not with
                    // indexOfPhone.
                    add[i].setOnClickListener((view) -> onBannerClick(mList, item, view));
                    // The placeholder is set first, so a recycled slot does not keep an earlier
                    // picture when there is no URL or no network.
                    addDeviceIv[i].setImageResource(R.mipmap.item_device_add);
                    if (!TextUtils.isEmpty(bean.getPicUrl()) && Constant.NetWorkState > 0) {
                        Glide.with(context).load(bean.getPicUrl()).into(addDeviceIv[i]);
                    }
                    freeDeviceTapTv[i].setVisibility(View.GONE);
                    authorTapTv[i].setVisibility(View.GONE);
                    break;
                }
            }
        }

    }


    /**
     * The branches are checked in order, so maintenance states win over the online state. For
     * example, maintainStatus 3 with onlineStatus 1 shows the transfer text, not offline. Codes 5
     * and 6 share one text. A null bean counts as 0/0, which hides the strip.
     */
    public final void updateDeviceStatus(PhoneStatusBean bean, final LinearLayout layout, final ImageView img, final TextView tv) {
        int maintainStatus = 0;
        int onlineStatus = 0;
        if (bean != null) {
            maintainStatus = bean.getMaintainStatus();
            onlineStatus = bean.getOnlineStatus();//服务态,1.掉线
        }
        String showTxt = "";

        if(maintainStatus == 5 || maintainStatus == 6){
            layout.setVisibility(View.VISIBLE);

            img.setImageResource(R.mipmap.icon_wh);
            showTxt = getContext().getString(R.string.device_status_content_cloning);
        }else  if (maintainStatus == 2) {
            layout.setVisibility(View.VISIBLE);

            img.setImageResource(R.mipmap.image_ghysj);
            showTxt = getContext().getString(R.string.device_status_content_change_phone);

        }else if (maintainStatus == 1) {
            layout.setVisibility(View.VISIBLE);

            img.setImageResource(R.mipmap.icon_wh);
            showTxt = getContext().getString(R.string.device_status_content_maintain);
        }
        else if (maintainStatus == 3) {
            layout.setVisibility(View.VISIBLE);

            img.setImageResource(R.mipmap.image_ghysj);
            showTxt = getContext().getString(R.string.device_status_content_transfer);
        }
        else if (maintainStatus == 4) {
            layout.setVisibility(View.VISIBLE);

            img.setImageResource(R.mipmap.image_ghysj);
            showTxt = getContext().getString(R.string.device_status_content_transfer_fail);
        }
        else if (onlineStatus == 1) {
            // This is reached only when maintainStatus is not 1 to 6; onlineStatus 1 then shows
            // the offline icon and text.
            layout.setVisibility(View.VISIBLE);

            img.setImageResource(R.mipmap.icon_lx);
            showTxt = getContext().getString(R.string.device_status_content_offline);
        }
        else if (onlineStatus == 0 && maintainStatus != 0) {
            layout.setVisibility(View.VISIBLE);

            img.setImageResource(R.mipmap.icon_lx);
            showTxt = getContext().getString(R.string.device_status_content_failure);
        } else {
            // The early return skips setText, so tv keeps its previous text while the strip is
            // hidden.
            layout.setVisibility(View.GONE);
            return;
        }
        tv.setText(showTxt);

    }




    /**
     * Set only through setNoViewLoadMoreModule; while it is null, binding triggers no automatic
     * loading.
     */
    public NoViewLoadMoreModule mLoadMoreModule;
    public NoViewLoadMoreModule getmLoadMoreModule() {
        return mLoadMoreModule;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // super binds the row, which runs convert, before the module is told which position was
        // reached.
        super.onBindViewHolder(holder, position, payloads);
        if (mLoadMoreModule != null) {
            // Each bound position is passed on, so the module can decide from it when to request
            // the next page.
            mLoadMoreModule.autoLoadMore(position);
        }
    }
    public long minPassTime = 0;
    /**
     * Storing the value rebinds every row through notifyDataSetChanged, which reruns convert for
     * each visible grid.
     */
    public void setMinPass(long minPassTime) {
        this.minPassTime = minPassTime;
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier module; passing null turns automatic loading off for later bindings.
     */
    public void setNoViewLoadMoreModule(NoViewLoadMoreModule loadMoreModule) {
        mLoadMoreModule = loadMoreModule;
    }



}
