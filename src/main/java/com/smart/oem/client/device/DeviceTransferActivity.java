/*
 * Lets the user transfer a set of cloud phones, identified by user phone IDs, to another account.
 * The user enters a receiver number and a verification code and confirms in a notice dialog; the
 * view model then performs the transfer and a success dialog offers follow-up actions. The ID list
 * comes in through the launching intent and can be replaced by the device chooser screen. The list
 * is shared by the click handlers, the count label and the pre-transfer check. View model LiveData
 * results come back through the observers registered in initViewObservable.
 */
package com.smart.oem.client.device;

import com.smart.oem.client.Constant;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.MainApplication;
import com.smart.oem.client.bean.EventMessage;
import com.smart.oem.client.bean.IMHelpBean;
import com.smart.oem.client.bean.StatementNameRes;
import com.smart.oem.client.bean.StatementRes;
import com.smart.oem.client.device.dialog.DeviceTransferNoticeDialog;
import com.smart.oem.client.device.dialog.DeviceTransferSuccessDialog;
import com.smart.oem.client.imhelp.ALiImHelpActivity;
import com.smart.oem.client.index.CloudViewModule;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import app.databinding.ActivityChooseDevicesBinding;
import util.ToastUtils;
import app.util.VerifyCodeTimer;
import base.BaseActivity;
import base.BaseApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * @des 设备转移页面
 */
public class DeviceTransferActivity extends BaseActivity<ActivityChooseDevicesBinding, CloudViewModule> {

    public final Date createTime = new Date();

    /**
     * Selected cloud phone IDs. Set from the launching intent in initData and replaced only by a
     * non-empty list from the chooser, so the click handlers can call size() on it.
     */
    public ArrayList<Long> userPhoneIds;
    /**
     * Holds only the most recently started countdown; onDestroy cancels this one.
     */
    public VerifyCodeTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_transfer;
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTitle.tvTitle.setText(getString(R.string.device_control_transfer));
        binding.layoutTitle.tvRight.setText(getString(R.string.device_transfer_history));
        binding.layoutTitle.tvRight.setTextColor(getColor(R.color.main_color));
        // A density of 3 turns the 24dp right margin below into 72 pixels.
        binding.layoutTitle.tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        binding.layoutTitle.tvRight.setGravity(Gravity.CENTER);
        ((FrameLayout.LayoutParams) binding.layoutTitle.tvRight.getLayoutParams()).rightMargin =
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());

        binding.layoutTitle.imageBack.setOnClickListener(this::onBackClicked);
        binding.layoutTitle.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DeviceTransferActivity.this, DeviceTransferHistoryActivity.class));
            }
        });

        binding.llChooseDevices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current selection so the chooser can start from it. The result is
                // matched in onActivityResult by result code, not by the 999 request code.
                Intent intent = new Intent(DeviceTransferActivity.this, DeviceTransferChooseActivity.class);
                intent.putExtra("userPhoneIds", userPhoneIds);
                startActivityForResult(intent, 999);
            }
        });
        binding.tvConfirmTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The receiver number is checked before the code, so only the first missing field
                // is reported.
                String phoneNo = binding.etReceiveNo.getText().toString();
                if (StringUtils.isBlankOrUndefined(phoneNo)) {
                    ToastUtils.showToast(getString(R.string.device_transfer_input_phone_uid));
                    return;
                }
                String code = binding.etVerifyCode.getText().toString();
                if (StringUtils.isBlankOrUndefined(code)) {
                    ToastUtils.showToast(getString(R.string.device_transfer_input_code));
                    return;
                }

                // The transfer request is sent only from the dialog's right action. Dismissing the
                // dialog leaves everything unchanged.
                DeviceTransferNoticeDialog deviceTransferNoticeDialog = new DeviceTransferNoticeDialog();
                deviceTransferNoticeDialog.setRightRunnable(new Runnable() {
                    @Override
                    public void run() {
                        viewModel.deviceTransfer(phoneNo, userPhoneIds, code);
                    }
                });
                // The dialog shows the device count and the receiver number as they are at click
                // time; the right action uses the phoneNo captured earlier.
                deviceTransferNoticeDialog.setChooseDeviceCount(userPhoneIds.size());
                deviceTransferNoticeDialog.setReceiveNo(binding.etReceiveNo.getText().toString());
                deviceTransferNoticeDialog.show(getSupportFragmentManager(), "DeviceTransferNoticeDialog");
            }
        });
        //获取验证码
        binding.tvGetVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no devices selected this returns without any message.
                if (userPhoneIds == null || userPhoneIds.isEmpty()) {
                    return;
                }
                String phoneNo = binding.etReceiveNo.getText().toString();
                if (StringUtils.isBlankOrUndefined(phoneNo)) {
                    ToastUtils.showToast(getString(R.string.device_transfer_input_phone_uid));
                    return;
                }
                // The button stays disabled until codeData delivers a value, which re-enables it
                // in onVerifyCodeReceived.
                viewModel.getVerifyCode(Constant.DEVICE_TRANSFER);
                binding.tvGetVerifyCode.setEnabled(false);
            }
        });
        // Read after the listeners are set. An empty or missing list finishes the screen before
        // any view model request, so the handlers never run with a null list.
        userPhoneIds = (ArrayList<Long>) getIntent().getSerializableExtra("userPhoneIds");
        if (userPhoneIds == null || userPhoneIds.isEmpty()) {
            ToastUtils.showToast("数据出错，没有选择任何一台云手机");
            finish();
            return;
        }
        // Loads the customer service info, the rule agreement name for the given key and the
        // transferability check. Their results arrive through the observers in initViewObservable.
        viewModel.getCustomerService();
        viewModel.getGrantNameList(new String[]{"PHONE_GIVE_RULE"});
        viewModel.deviceTransferCheck(userPhoneIds);
        updateChooseCount();
    }

    /**
     * Re-enables the button for any type, but starts the countdown only for the transfer code
     * type.
     */
    private void onVerifyCodeReceived(Integer type) {
        binding.tvGetVerifyCode.setEnabled(true);
        if (Constant.DEVICE_TRANSFER == type) {
            // 60 * 1000 ms with a 1000 ms interval gives a 60-second countdown with one-second
            // ticks on the button.
            countDownTimer = new VerifyCodeTimer(binding.tvGetVerifyCode, 60 * 1000, 1000);
            countDownTimer.start();
        }
    }

    /**
     * For example, three selected IDs show "已选择3台" (digits follow the default locale).
     */
    public final void updateChooseCount() {
        binding.tvChooseCount.setText(String.format(Locale.getDefault(), "已选择%d台", userPhoneIds.size()));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.grantAgreementData.observe(this, new Observer<StatementNameRes>() {

            @Override
            public void onChanged(StatementNameRes statementNameRes) {
                // Statement content is requested only when an agreement ID is present; the result
                // arrives in statementResData.
                if (statementNameRes == null || StringUtils.isBlankOrUndefined(statementNameRes.getAgreementId())) {
                    return;
                }
                viewModel.getStatementContent(statementNameRes.getAgreementId(), getString(R.string.company_copyright), getString(R.string.app_name));
            }
        });
        viewModel.codeData.observe(this, this::onVerifyCodeReceived);

        viewModel.deviceTransferResult.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String o) {
                // The transfer number from the view model appears in the success dialog.
                DeviceTransferSuccessDialog deviceTransferSuccessDialog = new DeviceTransferSuccessDialog();
                deviceTransferSuccessDialog.setTransferNo(o);
                // The customer service option is offered only if the service info has already
                // arrived when the transfer result is observed.
                deviceTransferSuccessDialog.setShowCustomerService(viewModel.iMHelpBeanData.getValue() != null);
                deviceTransferSuccessDialog.setCustomerServiceRunnable(new Runnable() {
                    @Override
                    public void run() {
                        showCustomerService();
                        // Result code 3344 is set before finishing so the caller can tell this
                        // exit path apart.
                        setResult(3344);
                        finish();
                    }
                });

                // The left and right actions both finish and return to the main activity. The
                // right action also opens the transfer history.
                deviceTransferSuccessDialog.setLeftRunnable(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        ToastUtils.showToast("转移成功，云手机列表显示可能会有延迟，请勿对转移设备进行操作");
                        MainApplication.getMainApplication().toMainActivity();
                    }
                });
                deviceTransferSuccessDialog.setRightRunnable(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        ToastUtils.showToast("转移成功，云手机列表显示可能会有延迟，请勿对转移设备进行操作");
                        MainApplication.getMainApplication().toMainActivity();
                        startActivity(new Intent(DeviceTransferActivity.this, DeviceTransferHistoryActivity.class));
                    }
                });

                deviceTransferSuccessDialog.show(getSupportFragmentManager(), "DeviceTransferSuccessDialog");
                // Posted right after the dialog is shown so other screens refresh their instance
                // list, independent of which dialog action is taken.
                EventBus.getDefault().post(new EventMessage<String>(Constant.EVENT_REFRESH_INSTANCE_FOR_A_WHILE, ""));
            }
        });

        viewModel.deviceTransferPreviewBeanLiveData.observe(this, new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean enable) {
                // The check result drives enabled state, clickability and background together, so
                // the button never looks active while disabled.
                binding.tvConfirmTransfer.setEnabled(enable);
                binding.tvConfirmTransfer.setClickable(enable);
                binding.tvConfirmTransfer.setBackgroundResource(enable ? R.drawable.shape_bg_theme_r16 : R.drawable.shape_bg_fff0f0f0_r16);
            }
        });
        viewModel.statementResData.observe(this, new Observer<StatementRes>() {

            @Override
            public void onChanged(StatementRes statementRes) {
                if (statementRes == null || StringUtils.isBlankOrUndefined(statementRes.getContent())) {
                    return;
                }
                // The rule content is rendered as HTML in legacy mode.
                binding.tvTransferRule.setText((Html.fromHtml(statementRes.getContent(), Html.FROM_HTML_MODE_LEGACY)));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the chooser's result code is handled. Other results, and a null data intent, leave
        // the selection unchanged.
        if (resultCode == DeviceTransferChooseActivity.CHOOSE_DEVICES_RESULT_CODE) {
            if (data == null) {
                return;
            }
            // A non-empty list replaces the selection, refreshes the count and reruns the check.
            // An empty or missing list only shows a toast and keeps the old selection.
            ArrayList<Long> list = (ArrayList<Long>) data.getSerializableExtra("userPhoneIds");
            if (list != null && !list.isEmpty()) {
                userPhoneIds = list;
                updateChooseCount();
                viewModel.deviceTransferCheck(list);
                return;
            }
            ToastUtils.showToast("数据出错，userPhoneId为空");
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Copied to a local so the null check and cancel act on the same reference.
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    public final void showCustomerService() {
        // Without service info nothing happens; the success dialog hides this option in that case.
        if (viewModel.iMHelpBeanData.getValue() == null) {
            return;
        }
        IMHelpBean bean = viewModel.iMHelpBeanData.getValue();
        String channelCode = bean.getChannelCode();
        String channelValue = bean.getChannelValue();
        String channelPicture = bean.getChannelPicture();
        // Code "1" with a non-empty value opens the in-app help screen with that value. Code "2"
        // posts the picture in an event. Any other code does nothing.
        if ("1".equals(channelCode) && !TextUtils.isEmpty(channelValue)) {
            Intent intent = new Intent(BaseApplication.getApplication(), ALiImHelpActivity.class);
            intent.putExtra("channelValue", channelValue);
            startActivity(intent);
        } else if ("2".equals(channelCode)) {
            EventBus.getDefault().post(new EventMessage<String>(Constant.EVENT_SHOW_WECHAT_CUSTOM, channelPicture));
        }
    }
}
