/*
 * Shows a bottom sheet that lists the user's cloud phones in pages of 20, leaving out the phone
 * whose id was passed to setUserPhoneId, so another phone can be picked to switch to. onCreateView
 * builds the view model and binding, wires the list and buttons, subscribes to deviceListsResult
 * and requests the first page. The observer adds each result and advances pageNo, so each
 * load-more asks for the next page. Tapping a row checks it in the adapter unless its status is an
 * error, and confirm hands the checked phone to the OnDeviceChooseListener before dismissing.
 */
package com.smart.oem.sdk.plus.ui.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.smart.oem.client.util.Util;
import com.smart.oem.sdk.plus.ui.oembean.InstancePhoneOemRes;
import com.smart.oem.sdk.plus.ui.utils.DeviceNameUtils;
import com.smart.oem.sdk.plus.ui.viewmodule.SdkClientModule;

import databinding.DialogChooseCloudPhoneBinding;
import util.ToastUtils;
import base.BaseApplication;

import java.lang.reflect.Method;
import java.util.Iterator;

import app.data.RepositoryProvider;

import com.kingnunu.cloudphone.R;

/**
 * 切换云手机
 */
public class CloudPhoneChooseDialog extends BottomSheetDialogFragment {
    private DialogChooseCloudPhoneBinding binding;
    /**
     * Id of the phone already in use; the observer drops the first row with this id from each
     * page, so it must be set before the first page arrives.
     */
    private long userPhoneId;
    //region viewModel
    private SdkClientModule viewModel;
    private CloudPhoneAdapter mAdapter;
    /**
     * 1-based number of the page requested next; only the observer advances it, after a non-null
     * result.
     */
    private int pageNo = 1;
    private static final int PAGE_SIZE = 20;
    private OnDeviceChooseListener onDeviceChooseListener;

    private void getDeviceList() {
        // Asks for page pageNo; the answer arrives through deviceListsResult, not as a return
        // value.
        viewModel.getPhoneListAndStatus(pageNo, PAGE_SIZE);
    }

    private void initViews() {
        binding.rvCloudPhone.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CloudPhoneAdapter();
        binding.rvCloudPhone.setAdapter(mAdapter);
        // With auto load-more on, scrolling near the end calls onLoadMore, which requests the page
        // stored in pageNo.
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getDeviceList();
            }
        });
        // Only the row container is registered, so it is the only view id this child click
        // listener receives.
        mAdapter.addChildClickViewIds(R.id.ll_parent);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                InstancePhoneOemRes.InstancePhone item = mAdapter.getData().get(position);
                if (item == null) {
                    return;
                }
                int viewId = view.getId();
                if (viewId == R.id.ll_parent) {
                    // Phones in an error state cannot be selected; the user sees the status
                    // message and the current choice stays unchanged.
                    if (DeviceNameUtils.isDeviceError(item.getPhoneStatusOemBean())) {
                        ToastUtils.showToast(DeviceNameUtils.getDeviceErrorMsg(item.getPhoneStatusOemBean()));
                        return;
                    }
                    mAdapter.chooseDevice(item.getUserPhoneId());
                }
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is read from the adapter's per-item check flags rather than from a
                // separate field.
                InstancePhoneOemRes.InstancePhone chooseDevice = mAdapter.getChooseDevice();
                if (chooseDevice == null) {
                    ToastUtils.showToast("请选择要切换的云手机");
                    return;
                }
                if (onDeviceChooseListener != null) {
                    // The listener runs before dismissal; the cancel button dismisses without
                    // calling it.
                    onDeviceChooseListener.onDeviceChooseListener(chooseDevice);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    public void initViewObservable() {
        viewModel.deviceListsResult.observe(this, new Observer<InstancePhoneOemRes>() {
            @Override
            public void onChanged(@Nullable InstancePhoneOemRes data) {
                if (data != null) {
                    // Hide the phone that is currently in use
                    Iterator<InstancePhoneOemRes.InstancePhone> iterator = data.getList().iterator();
                    while (iterator.hasNext()) {
                        InstancePhoneOemRes.InstancePhone item = iterator.next();
                        if (item.getUserPhoneId() == userPhoneId) {
                            iterator.remove();
                            break;
                        }
                    }
                    // The first page replaces any earlier rows; later pages are appended.
                    if (pageNo == 1) {
                        mAdapter.setNewInstance(data.getList());
                    } else {
                        mAdapter.addData(data.getList());
                    }
                    // Compares the rows requested so far with the server total, because the current
                    // phone was removed locally and is never shown. Example: total 25 after page 1
                    // gives 20 < 25, so loading continues.
                    if (pageNo * PAGE_SIZE < data.getTotal()) {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreEnd(true);
                    }
                    // Advanced after every non-null page, so the next load-more request asks for
                    // the following page.
                    pageNo++;
                } else {
                    // A null result is treated as the end of the list.
                    mAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }
        });
    }

    //endregion

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before onCreateDialog builds the dialog, for it to take
        // effect.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.SdkBottomSheetDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //viewModel
        viewModel = new SdkClientModule(BaseApplication.getApplication(), RepositoryProvider.getRepository());
        // Inflated without a parent; the bottom sheet dialog attaches the returned root view.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_choose_cloud_phone, null, false);
        View view = binding.getRoot();
        //UI及事件
        initViews();
        // The views and adapter must exist before the observer and the first request, since the
        // observer writes into mAdapter.
        initViewObservable();
        //设备列表
        getDeviceList();

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        pageNo = 0;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((BottomSheetDialog) getDialog()).getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        try {
            FrameLayout bottomSheet = ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // Fixes the sheet at 600 dp converted to pixels; at a display density of 2.0 this is
            // 1200 px. If the sheet view is missing or lacks CoordinatorLayout params, the
            // exception is printed and the default height stays.
            int windowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 600f, getContext().getResources().getDisplayMetrics());
            layoutParams.height = windowHeight;
            bottomSheet.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnDeviceChooseListener(OnDeviceChooseListener onDeviceChooseListener) {
        this.onDeviceChooseListener = onDeviceChooseListener;
    }

    public void setUserPhoneId(long userPhoneId) {
        this.userPhoneId = userPhoneId;
    }

    public interface OnDeviceChooseListener {
        void onDeviceChooseListener(InstancePhoneOemRes.InstancePhone data);
    }

    /**
     * Holds the phone rows and marks the selection through each item's check flag; load-more
     * support comes from implementing LoadMoreModule.
     */
    public static class CloudPhoneAdapter extends BaseQuickAdapter<InstancePhoneOemRes.InstancePhone, BaseViewHolder> implements LoadMoreModule {
        /**
         * Cached reflective handle to Util.getRemainTime, filled on first use by
         * getRemainTimeMethod.
         */
        public Method remainTimeMethod;

        public CloudPhoneAdapter() {
            super(R.layout.item_cloud_phone);
        }

        /**
         * Checks every row whose id equals the given one and unchecks all others, then redraws the
         * whole list so the old checkmark is cleared.
         */
        public void chooseDevice(long data) {
            for (InstancePhoneOemRes.InstancePhone instancePhone : getData()) {
                instancePhone.setCheck(data == instancePhone.getUserPhoneId());
            }
            notifyDataSetChanged();
        }

        /**
         * Returns the first checked row, or null when none is checked.
         */
        public InstancePhoneOemRes.InstancePhone getChooseDevice() {
            for (InstancePhoneOemRes.InstancePhone instancePhone : getData()) {
                if (instancePhone.isCheck()) {
                    return instancePhone;
                }
            }
            return null;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, InstancePhoneOemRes.InstancePhone item) {
            ImageView imgStatus = holder.getView(R.id.img_device_status);
            TextView tvName = holder.getView(R.id.tv_device_name);
            TextView tvTime = holder.getView(R.id.tv_device_left_time);
            TextView tvNo = holder.getView(R.id.tv_device_num);
            ImageView imgCheck = holder.getView(R.id.img_check);
            tvName.setText(item.getPhoneName());
            tvNo.setText(item.getPhoneNo());
            imgCheck.setImageResource(item.isCheck() ? R.drawable.icon_dx_selected : R.drawable.user_btn_xz1);
            if (DeviceNameUtils.isDeviceError(item.getPhoneStatusOemBean())) {
                imgStatus.setVisibility(View.VISIBLE);
                // Offline phones get one icon; maintaining, changing, transferring or cloning
                // phones get a second; any other error state gets a third.
                imgStatus.setImageResource(DeviceNameUtils.isDeviceOffline(item.getPhoneStatusOemBean()) ? R.drawable.icon_sdk_lx : (DeviceNameUtils.isDeviceMaintaining(item.getPhoneStatusOemBean()) || DeviceNameUtils.isDeviceChanging(item.getPhoneStatusOemBean()) || DeviceNameUtils.isDeviceTransferring(item.getPhoneStatusOemBean()) || DeviceNameUtils.isDeviceCloning(item.getPhoneStatusOemBean())) ? R.drawable.icon_sdk_wf : R.drawable.icon_sdk_gz);
            } else {
                imgStatus.setVisibility(View.GONE);
            }
            try {
                // Calls the static Util.getRemainTime(Context, long, long) with the phone's expire
                // time and 0, and shows the result as text. If the method can't be found or the
                // call throws, the error is printed and the time text is not updated.
                tvTime.setText(remainTimeMethod == null ? getRemainTimeMethod().invoke(null, getContext(), item.getExpireTime(), 0).toString() : remainTimeMethod.invoke(null, getContext(), item.getExpireTime(), 0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public final Method getRemainTimeMethod() {
            try {
                // On lookup failure the stack trace is printed and null is returned, so the
                // caller's invoke throws and is caught there.
                remainTimeMethod = Util.class.getDeclaredMethod("getRemainTime", Context.class, long.class, long.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return remainTimeMethod;
        }
    }
}
