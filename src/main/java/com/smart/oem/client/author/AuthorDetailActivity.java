/*
 * Shows one grant record from the management list and lets the user cancel it. The "type" extra
 * selects the side shown. With 1, the default, the screen shows the receiving account and the
 * remaining days of the granting device. Any other value shows the granting account and hides the
 * remaining time. Cancelling goes through viewModel.grantCancel. initViewObservable watches
 * grantCancelData, and a posted value toasts, broadcasts a refresh event and closes the screen.
 */
package com.smart.oem.client.author;

import com.smart.oem.client.Constant;
import android.text.TextUtils;
import android.view.View;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.bean.AuthorCodeBean;
import com.smart.oem.client.bean.EventMessage;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.manager.DeviceManager;
import com.smart.oem.client.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

import util.ToastUtils;

import app.databinding.ActivityAuthoriDetailBinding;

import base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class AuthorDetailActivity extends BaseActivity<ActivityAuthoriDetailBinding, AuthorModule> {

    public int type = 1;
    public String phoneNo;
    public InstancePhoneRes.InstancePhone phone;
    public AuthorCodeBean authorCode;
    public SimpleDateFormat dateFormat;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authori_detail;
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTitle.tvTitle.setText(getString(R.string.author_detail));
        binding.layoutTitle.imageBack.setOnClickListener(view -> onBackClick(view));
        phoneNo = getIntent().getStringExtra("phoneNo");
        // Falls back to 1 when the extra is absent.
        type = getIntent().getIntExtra("type", 1);
        phone = DeviceManager.getInstance().getDeviceInstanceBy(phoneNo);
        authorCode = getIntent().getParcelableExtra("authorCodeBean");
        // A missing bean leaves the views unfilled and the cancel button without a listener.
        if (authorCode == null) {
            ToastUtils.showToast("数据获取异常");
            return;
        }
        if (phone != null) {
            binding.nameTv.setText(phone.getPhoneName());
        }
        binding.phoneIdTv.setText(authorCode.getPhoneNo());
        if (type == 1) {
            binding.accountNameTv.setText(getString(R.string.authorized_be_account));
            // Shows "--" when the receiving account's mobile is null or empty.
            binding.accountTv.setText(TextUtils.isEmpty(authorCode.getBeGrantUserMobile()) ? "--" : authorCode.getBeGrantUserMobile());
            binding.llytRemainTime.setVisibility(View.VISIBLE);
            // Remaining time comes from the device matching the grant's user phone id, not from
            // the bean. If no such device is known, the remaining-time view keeps its layout text.
            final InstancePhoneRes.InstancePhone deviceInstanceByUserPhoneId = DeviceManager.getInstance().getDeviceInstanceByUserPhoneId(authorCode.getGrantUserPhoneId());
            if (deviceInstanceByUserPhoneId != null) {
                final double remainDay = Util.getRemainDay(deviceInstanceByUserPhoneId.getExpireTime());
                // The cast truncates: 129600 seconds is 1.5 days and shows as 1, whereas the code
                // screen rounds it to 2.
                final long day  = (long) (remainDay/(60*60*24));
                binding.remainTimeTv.setText(day + getString(R.string.day));
            }
        } else {
            binding.accountNameTv.setText(getString(R.string.authorized_account));
            // This branch has no "--" fallback for an empty mobile.
            binding.accountTv.setText(authorCode.getGrantUserMobile());
            binding.llytRemainTime.setVisibility(View.GONE);
        }
        // Duration is divided by 1440 minutes per day: 2880 shows as 2.
        binding.authorizedDayTv.setText(authorCode.getDuration() / (60 * 24) + getString(R.string.day));

        final long expireTime = authorCode.getExpireTime();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        final String expireTimeStr = dateFormat.format(new Date(expireTime));
        binding.authorizedExpiretimeTv.setText(expireTimeStr);
        // Status "2" hides the cancel button; its listener is still set.
        if ("2".equals(authorCode.getStatus())) {
            binding.cancelBtn.setVisibility(View.GONE);
        }
        binding.cancelBtn.setOnClickListener(view -> onCancelClick(view));
    }

    private void onCancelClick(View view) {
        viewModel.grantCancel(""+authorCode.getId());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.grantCancelData.observe(this, aBoolean -> onCancelSuccess(aBoolean));
    }

    /**
     * The Boolean is ignored because AuthorModule posts only true, and only on success.
     */
    private void onCancelSuccess(Boolean aBoolean) {
        ToastUtils.showToast(getString(R.string.author_cancel_scu));
        EventBus.getDefault().post(new EventMessage<>(Constant.EVENT_REFRESH_INSTANCE, ""));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
