/*
 * Shows one authorization code passed in through the launching Intent, lets the user copy its
 * grant code, and lets them cancel it. initData reads the "phoneNo" and "authorCodeBean" extras,
 * looks up the device through DeviceManager, and fills every view from the bean. The cancel button
 * calls viewModel.grantCancel. initViewObservable watches grantCancelData, and a posted value
 * toasts, broadcasts a refresh event over EventBus and closes the screen.
 */
package com.smart.oem.client.author;

import com.smart.oem.client.Constant;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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

import app.databinding.AuthoriCodeBinding;

import base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class AuthorCodeActivity extends BaseActivity<AuthoriCodeBinding, AuthorModule> {

    public String phoneNo;
    public InstancePhoneRes.InstancePhone phone;
    public AuthorCodeBean authorCode;
    public SimpleDateFormat dateFormat;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authori_code;
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void initData() {
        super.initData();
        paddingStatusBar(R.id.tv_status_bar);
        binding.layoutTitle.tvTitle.setText(getString(R.string.author_detail));
        binding.layoutTitle.imageBack.setOnClickListener(view -> onBackClick(view));
        phoneNo = getIntent().getStringExtra("phoneNo");
        authorCode = getIntent().getParcelableExtra("authorCodeBean");
        // May be null when DeviceManager knows no device for this phoneNo; the check below then
        // leaves the name view as the layout set it.
        phone = DeviceManager.getInstance().getDeviceInstanceBy(phoneNo);
        // Without the bean nothing is filled and no copy or cancel listener is attached, so the
        // screen shows only its title bar and back button.
        if (authorCode == null) {
            ToastUtils.showToast("数据获取异常");
            return;
        }
        // As on the detail screen, an unknown phoneNo leaves the name blank.
        if (phone != null) {
            binding.nameTv.setText(phone.getPhoneName());
        }
        binding.phoneIdTv.setText(authorCode.getPhoneNo());
        final double remainDay = Util.getRemainDay(authorCode.getExpireTime());
        // Divides by 86400, the seconds in a day, and rounds to the nearest day: 129600 gives 1.5,
        // shown as 2. The detail screen truncates the same figure instead.
        final long day  = Math.round(remainDay/(60*60*24));
        binding.remainTimeTv.setText(day + getString(R.string.day));
        binding.codeValueTv.setText(authorCode.getGrantCode());
        binding.codeCopyTv.setOnClickListener(view -> copyGrantCode(view));
        // Divides the duration by 1440, the minutes in a day, so 4320 shows as 3 days.
        binding.authorizedDayTv.setText(authorCode.getDuration() / (60 * 24) + getString(R.string.day));
        // Only status "0" counts as unused; every other value, null included, shows the used
        // label.
        binding.authoriCodeStatueTv.setText(getString("0".equals(authorCode.getStatus()) ? R.string.authori_code_statue_not_used : R.string.authori_code_statue_used));
        binding.authorizedPermissionsTv.setText(getString(R.string.authorized_permissions_able));
        final long expireTime = authorCode.getExpireTime();
        // Uses the default locale and time zone; Date reads expireTime as epoch milliseconds.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        final String expireTimeStr = dateFormat.format(new Date(expireTime));
        binding.authorizedExpiretimeTv.setText(expireTimeStr);
        // Status "2" hides the cancel button, but its listener is still attached below.
        if ("2".equals(authorCode.getStatus())) {
            binding.cancelBtn.setVisibility(View.GONE);
        }
        binding.cancelBtn.setOnClickListener(view -> onCancelClick(view));
    }

    private void copyGrantCode(View view) {
        final ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cmb.setPrimaryClip(ClipData.newPlainText("GrantCode", authorCode.getGrantCode()));
        ToastUtils.showToast(getString(R.string.authori_code_copy_tip));
    }

    private void onCancelClick(View view) {
        // The numeric id goes to the API as a string.
        viewModel.grantCancel(""+authorCode.getId());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.grantCancelData.observe(this, aBoolean -> onCancelSuccess(aBoolean));
    }

    /**
     * The Boolean is not read; grantCancel posts true only after a successful call, and a failure
     * only toasts.
     */
    private void onCancelSuccess(Boolean aBoolean) {
        ToastUtils.showToast(getString(R.string.authori_code_clear_suc));
        // The empty payload asks for a refresh without naming a particular phone.
        EventBus.getDefault().post(new EventMessage<>(Constant.EVENT_REFRESH_INSTANCE, ""));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
