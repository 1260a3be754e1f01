/*
 * Walks the user through replacing the bound phone number in four stages driven by the step field:
 * a prompt, verifying the current number by SMS code, entering and verifying a new number, and a
 * success panel. Each button sends a request to the view model, and the LiveData observers
 * registered in initViewObservable advance step and call showStep when a result arrives. After a
 * successful change, a handler-posted runnable counts down and closes the screen. Back presses
 * walk step down one stage at a time.
 */
package com.smart.oem.client.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.Constant;
import com.smart.oem.client.bean.EventMessage;
import com.smart.oem.client.bean.IMHelpBean;
import com.smart.oem.client.imhelp.ALiImHelpActivity;
import com.smart.oem.client.view.WeChatCustomDialog;
import com.smart.oem.client.vm.LoginViewModule;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import java.util.Locale;

import app.databinding.ActivityModifyPhoneBinding;
import util.ToastUtils;
import app.util.VerifyCodeTimer;
import base.BaseActivity;
import org.greenrobot.eventbus.EventBus;

/**
 * 更换手机号
 */

public class ModifyPhoneActivity extends BaseActivity<ActivityModifyPhoneBinding, LoginViewModule> {

    /**
     * Holds the latest code countdown so the validation observer and onDestroy can stop it; each
     * accepted code request replaces it.
     */
    public VerifyCodeTimer countDownTimer;
    // 当前步骤：1-提示，2-验证原手机号，3-输入新手机号，4-更换成功
    public int step = 1;
    public Handler handler = new Handler();
    /**
     * Posted once after a successful change; its counter is never reset, since reaching zero
     * finishes the activity.
     */
    public final Runnable countdownRunnable = new Runnable() {
        // 倒计时时长
        public int remainingSeconds = 3;

        @Override
        public void run() {
            // Starting from 3, the label reads 3, 2, then 1 on successive one-second runs, and the
            // fourth run, about three seconds after the first, closes the page.
            if (remainingSeconds > 0) {
                binding.tvCountdown.setText(String.format(Locale.getDefault(), "%dS后自动返回", remainingSeconds));
                remainingSeconds--;
                handler.postDelayed(this, 1000); // 每秒触发一次
            } else {
                finish(); // 倒计时结束后关闭页面
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTitle.tvTitle.setText(getString(R.string.phone_num_bind_title));
        binding.layoutTitle.imageBack.setOnClickListener(v -> onBackPressed());

        String phoneNum = "";
        // Keeps the first three and last four characters and stars the rest, so 12345678901 has
        // indices 3 to 6 replaced and shows 123****8901. Four characters or fewer leave the label
        // empty, and with seven or fewer the loop masks nothing.
        if (Constant.phoneNum.length() > 4) {
            byte[] array = Constant.phoneNum.getBytes();
            int phoneNumLength = Constant.phoneNum.length();
            for (int i = 3; i < phoneNumLength - 4; i++) {
                array[i] = '*';
            }
            phoneNum = new String(array);
        }
        binding.tvPhoneNumStep1.setText(phoneNum);
        binding.tvPhoneNumStep2.setText(phoneNum);
        // 设置客服文本
        String fullText = binding.tvContactCustomService.getText().toString();
        SpannableString spannableString = new SpannableString(fullText);
        // 设置"?"后的文本为可点击，使用配置好的客服
        int questionMarkIndex = fullText.indexOf("？");
        // The span runs from just after the full-width question mark to the end of the text; if
        // the mark is absent, indexOf gives -1, the span starts at 0 and the whole text becomes
        // clickable.
        spannableString.setSpan(
                createCustomerServiceSpan(),
                questionMarkIndex + 1,
                fullText.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        binding.tvContactCustomService.setText(spannableString);
        // 设置可点击
        binding.tvContactCustomService.setMovementMethod(LinkMovementMethod.getInstance());
        // 检查是否可以更换手机号
        binding.tvChangePhone.setOnClickListener(v -> viewModel.canChangeMobile(Constant.phoneNum));
        // 下一步：验证
        binding.tvNextStep.setOnClickListener(v -> {
            String verifyCode = binding.etVerifyCodeStep2.getText().toString();
            if (StringUtils.isBlankOrUndefined(verifyCode)) {
                ToastUtils.showToast(getString(R.string.login_input_code));
                return;
            }
            // The code is checked against the currently bound number, not the new one.
            viewModel.validateSmsCode(Constant.phoneNum, verifyCode, Constant.UPDATE_MOBILE);
        });
        // 绑定手机号
        binding.tvBind.setOnClickListener(v -> {
            String phoneNumText = binding.etNewPhoneNum.getText().toString();
            if (StringUtils.isBlankOrUndefined(phoneNumText)) {
                ToastUtils.showToast(getString(R.string.login_input_phone));
                return;
            }
            String verifyCode = binding.etVerifyCodeStep3.getText().toString();
            if (StringUtils.isBlankOrUndefined(verifyCode)) {
                ToastUtils.showToast(getString(R.string.login_input_code));
                return;
            }
            viewModel.changePhone(phoneNumText, verifyCode);
        });
        binding.tvGetCodeStep2.setOnClickListener(v -> {
            // The button stays disabled until the codeData observer re-enables it, so no second
            // request can be sent while one is pending.
            binding.tvGetCodeStep2.setEnabled(false);
            binding.tvGetCodeStep2.setClickable(false);
            viewModel.getCode(Constant.phoneNum, Constant.UPDATE_MOBILE);
        });
        binding.tvGetCodeStep3.setOnClickListener(v -> {
            String newPhoneNum = binding.etNewPhoneNum.getText().toString();
            if (StringUtils.isBlankOrUndefined(newPhoneNum)) {
                ToastUtils.showToast(getString(R.string.login_input_phone));
                return;
            }
            binding.tvGetCodeStep3.setEnabled(false);
            binding.tvGetCodeStep3.setClickable(false);
            // The stage-three code is sent to the number typed so far, so that number must be
            // entered before a code can be requested.
            viewModel.getCode(newPhoneNum, Constant.UPDATE_MOBILE);
        });
        // Until this result arrives, iMHelpBeanData has no value, so tapping the link does
        // nothing.
        viewModel.getCustomerService();
    }

    /**
     * 创建可点击的Span，用于打开客服
     */
    public final ClickableSpan createCustomerServiceSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openCustomerService();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF03EB73")); // 设置点击文字的颜色为绿色
            }
        };
    }

    /**
     * 打开客服IM
     */
    public final void openCustomerService() {
        // Channel code "1" with a non-empty value opens ALiImHelpActivity with that value, "2"
        // shows a dialog with the channel picture URL, and any other code does nothing.
        if (viewModel.iMHelpBeanData.getValue() != null) {
            IMHelpBean imHelpBean = viewModel.iMHelpBeanData.getValue();
            String channelCode = imHelpBean.getChannelCode();
            String channelValue = imHelpBean.getChannelValue();
            String channelPicture = imHelpBean.getChannelPicture();
            if ("1".equals(channelCode) && !TextUtils.isEmpty(channelValue)) {
                Intent intent = new Intent(this, ALiImHelpActivity.class);
                intent.putExtra("channelValue", channelValue);
                startActivity(intent);
            } else if ("2".equals(channelCode)) {
                WeChatCustomDialog weChatCustomDialog = new WeChatCustomDialog();
                Bundle bundle = new Bundle();
                bundle.putString("url", channelPicture);
                weChatCustomDialog.setArguments(bundle);
                weChatCustomDialog.show(this.getSupportFragmentManager(), "WeChatCustomDialog");
            }
        }
    }

    private void updateCustomerServiceVisibility(@Nullable IMHelpBean imHelpBean) {
        binding.tvContactCustomService.setVisibility(imHelpBean != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.iMHelpBeanData.observe(this, this::updateCustomerServiceVisibility);
        // 监听判断是否可以更换手机号的结果
        viewModel.canChangeMobileResult.observe(this, canChange -> {
            if (canChange) {
                // Expects step to be 1 here, so the increment moves to the verification stage.
                showStep(++step);
            } else {
                ToastUtils.showToast("无法更换手机号");
            }
        });
        // Stages 2 and 3 share this stream, so step decides which button is re-enabled and which
        // one gets the 60-second timer ticking every 1000 ms. Re-enabling happens before the type
        // check, so a result of another code type still unlocks the button; results outside stages
        // 2 and 3 are ignored.
        viewModel.codeData.observe(this, integer -> {
            if (step == 2) {
                binding.tvGetCodeStep2.setEnabled(true);
                binding.tvGetCodeStep2.setClickable(true);
                if (Constant.UPDATE_MOBILE != integer) {
                    return;
                }
                countDownTimer = new VerifyCodeTimer(binding.tvGetCodeStep2, 60000, 1000);
            } else if (step == 3) {
                binding.tvGetCodeStep3.setEnabled(true);
                binding.tvGetCodeStep3.setClickable(true);
                if (Constant.UPDATE_MOBILE != integer) {
                    return;
                }
                countDownTimer = new VerifyCodeTimer(binding.tvGetCodeStep3, 60000, 1000);
            } else {
                return;
            }
            countDownTimer.start();
        });
        // 监听验证结果
        viewModel.validateSmsCodeResult.observe(this, success -> {
            if (success) {
                // Moves from stage 2 to 3, clears the old code and stops the stage-two timer;
                // calling onFinish directly runs the timer's end-of-countdown handling at once.
                showStep(++step);
                binding.etVerifyCodeStep2.setText("");
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
            } else {
                ToastUtils.showToast("验证码验证失败，请重试");
            }
        });
        // 监听更换手机号结果
        viewModel.changePhoneResult.observe(this, success -> {
            if (success) {
                // showStep gets 4 for the success panel, then step resets to 1 so a back press
                // during the countdown leaves the screen instead of revealing earlier stages.
                showStep(++step);
                step = 1;
                handler.post(countdownRunnable);
                // 通知刷新个人资料
                EventBus.getDefault().post(new EventMessage<>(Constant.EVENT_REFRESH_USER_DATA, ""));
            } else {
                ToastUtils.showToast("更换手机号失败，请重试");
            }
        });
    }

    /**
     * For 1 to 3, shows only that stage's layout; for 4, hides all stages and shows the success
     * panel; any other value changes nothing. The parameter shadows the field, so callers update
     * the field themselves.
     */
    public final void showStep(int step) {
        switch (step) {
            case 1:
                binding.llStep1.setVisibility(View.VISIBLE);
                binding.llStep2.setVisibility(View.GONE);
                binding.llStep3.setVisibility(View.GONE);
                break;
            case 2:
                binding.llStep1.setVisibility(View.GONE);
                binding.llStep2.setVisibility(View.VISIBLE);
                binding.llStep3.setVisibility(View.GONE);
                break;
            case 3:
                binding.llStep1.setVisibility(View.GONE);
                binding.llStep2.setVisibility(View.GONE);
                binding.llStep3.setVisibility(View.VISIBLE);
                break;
            case 4:
                binding.llStep1.setVisibility(View.GONE);
                binding.llStep2.setVisibility(View.GONE);
                binding.llStep3.setVisibility(View.GONE);
                binding.llRebindSuccess.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
        binding.llRebindSuccess.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (step == 1) {
            super.onBackPressed();
        } else {
            // Moves back one stage, e.g. 3 to 2, without clearing typed fields or stopping a
            // running timer.
            showStep(--step);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Drops the pending countdown runnable so it cannot touch views or call finish after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
