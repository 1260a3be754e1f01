/*
 * Lets the user replace one or more cloud phones whose ids arrive as a serializable list in the
 * launching intent. initData checks those ids, sets up the submit button and the data-saving
 * checkbox, and starts several view-model requests: the replacement preview, the customer-service
 * info, a config switch and a rule agreement. initViewObservable then reacts as each LiveData
 * result arrives, filling bound fields, toggling rows and showing dialogs. unsupportedCount and
 * saveDataMode are shared state: observers and listeners write them, and the submit click handler
 * reads them. A confirmed submit sends the ids and mode to changeCloudPhoneSubmit, and every
 * button of the result dialog ends in notifyChangedAndFinish.
 */
package com.smart.oem.client.index;

import com.smart.oem.client.Constant;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.WholeFunctionDialog;
import com.smart.oem.client.bean.ChangeCloudPhonePreviewResultBean;
import com.smart.oem.client.bean.ChangeCloudPhoneSubmitResultBean;
import com.smart.oem.client.bean.ConfigBean;
import com.smart.oem.client.bean.EventMessage;
import com.smart.oem.client.bean.IMHelpBean;
import com.smart.oem.client.bean.StatementNameRes;
import com.smart.oem.client.bean.StatementRes;
import com.smart.oem.client.imhelp.ALiImHelpActivity;
import com.smart.oem.client.view.WeChatCustomDialog;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import app.databinding.ChangeCloudPhoneBinding;
import base.BaseActivity;
import base.BaseApplication;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChangeCloudPhoneActivity extends BaseActivity<ChangeCloudPhoneBinding, CloudViewModule> {
    /**
     * Result code passed to setResult when the screen closes after a submit, so the launching
     * screen can recognise that outcome.
     */
    public static final int FINISH_ACTIVITY = 3344;
    /**
     * Ids read from the "userPhoneIds" extra; the same list goes to both the preview request and
     * the submit request.
     */
    public ArrayList<Long> userPhoneIds;
    /**
     * Number of preview items whose status is not 0, recomputed on each preview result; while it
     * is 0 the submit click does nothing and the button shows the grey background.
     */
    public int unsupportedCount;
    // 数据保存方式,1表示不保存数据,2保存数据,默认为1
    public int saveDataMode = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_cloud_phone;
    }

    @Override
    public void initData() {
        super.initData();
        binding.setViewModel(viewModel);
        binding.layoutTitle.tvTitle.setText(getString(R.string.change_cloud_phone));
        binding.layoutTitle.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A missing extra (null) or any value that is not an ArrayList falls to the else branch
        // and closes the screen. The cast is unchecked, so the elements are assumed to be Long.
        Serializable object = getIntent().getSerializableExtra("userPhoneIds");

        if (object instanceof ArrayList) {
            userPhoneIds = (ArrayList<Long>) object;
            // An empty list also closes the screen, and the return skips every request and
            // listener set up below.
            if (userPhoneIds.isEmpty()) {
                finish();
                return;
            }
            viewModel.getReplaceCloudPhonePreview(userPhoneIds);
            String cs = getString(R.string.change_cloud_phone_cs);
            // Only the first occurrence of the word becomes clickable, and the span covers exactly
            // its two characters (idx to idx + 2, end exclusive).
            int idx = cs.indexOf("客服");
            SpannableString ss = new SpannableString(cs);
            ss.setSpan(createCustomerServiceSpan(), idx, idx + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvCs.setText(ss);
            // Without LinkMovementMethod the ClickableSpan would be drawn in its colour but would
            // never receive taps.
            binding.tvCs.setMovementMethod(LinkMovementMethod.getInstance());

            binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before the preview result arrives, the count still holds its default of 0,
                    // so early taps are ignored.
                    if (unsupportedCount == 0) {
                        return;
                    }
                    Activity activity = ChangeCloudPhoneActivity.this;
                    String msg;
                    // The warning text matches the mode at click time, and the confirm runnable
                    // passes the field's current value to the submit.
                    if (saveDataMode == 2) {
                        msg = activity.getString(R.string.change_cloud_phone_with_data_warning);
                    } else {
                        msg = activity.getString(R.string.change_cloud_phone_no_data_warning);
                    }
                    new WholeFunctionDialog.Builder(ChangeCloudPhoneActivity.this)
                            .setTitle(R.string.agreement_dialog_title)
                            .setMsg(msg)
                            .setLeftText("我再想想")
                            .setRightText("确认更换")
                            .setRightRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    viewModel.changeCloudPhoneSubmit(userPhoneIds, saveDataMode);
                                }
                            })
                            .setBgColorResource(R.color.white)
                            .setBgResource(R.mipmap.tk1_bg)
                            .setIcon(R.mipmap.icon_wxts)
                            .show();
                }
            });
            binding.cbSaveData.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The checkbox maps checked to 2 and unchecked back to 1, so the mode only
                    // ever holds those two values.
                    saveDataMode = isChecked ? 2 : 1;
                }
            });
            viewModel.getCustomerService();
            // The observer on configLiveData looks for this same key, and its value decides
            // whether the save-data row is shown.
            viewModel.getConfig(new String[]{"device.phone.replace.switch"});
            // The result arrives in grantAgreementData, which then starts a second request for the
            // agreement's content.
            viewModel.getGrantNameList(new String[]{"PHONE_REPLACE_RULE"});
        } else {
            finish();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.changeCloudPhonePreviewData.observe(this, new Observer<ArrayList<ChangeCloudPhonePreviewResultBean>>() {
            @Override
            public void onChanged(ArrayList<ChangeCloudPhonePreviewResultBean> changeCloudPhonePreviewResultBeans) {
                StringBuilder unSupportNames = new StringBuilder();
                StringBuilder supportNames = new StringBuilder();
                // The count is reset first so that a repeated preview emission replaces the
                // previous total instead of adding to it.
                unsupportedCount = 0;
                // Example: items A (status 0, remark R), B (status 1) and C (status 2) give
                // supportNames "A（R）；", unSupportNames "B；C；" and unsupportedCount 2.
                for (ChangeCloudPhonePreviewResultBean item : changeCloudPhonePreviewResultBeans) {
                    if (item.getStatus() == 0) {
                        supportNames.append(item.getPhoneName());
                        // 限制原因不为空才显示
                        if (!StringUtils.isBlankOrUndefined(item.getRemarks())) {
                            supportNames.append("（").append(item.getRemarks()).append("）");
                        }
                        supportNames.append("；");
                    } else {
                        unSupportNames.append(item.getPhoneName()).append("；");
                        unsupportedCount++;
                    }
                }

                viewModel.cloudPhoneCount.set(unsupportedCount);
                viewModel.cloudPhoneName.set(unSupportNames.toString());
                // If no item has status 0, both rows are hidden and notSupportCloudPhoneName keeps
                // whatever value it held before.
                if (StringUtils.isBlankOrUndefined(supportNames.toString())) {
                    viewModel.canChangeDeviceTitleVisibility.set(View.GONE);
                    viewModel.canChangeDeviceContentVisibility.set(View.GONE);
                } else {
                    viewModel.canChangeDeviceTitleVisibility.set(View.VISIBLE);
                    viewModel.canChangeDeviceContentVisibility.set(View.VISIBLE);
                    viewModel.notSupportCloudPhoneName.set(supportNames.toString());
                }
                // The grey background marks the state in which the submit click handler returns
                // early.
                binding.tvSubmit.setBackgroundResource(unsupportedCount == 0 ? R.drawable.shape_bg_fff0f0f0_r16 : R.drawable.shape_bg_theme_r16);
            }
        });
        // The customer-service text keeps its layout visibility until a non-null help bean
        // arrives; a null bean changes nothing.
        viewModel.iMHelpBeanData.observe(this, this::showCustomerServiceLink);
        viewModel.configLiveData.observe(this, new Observer<List<ConfigBean>>() {
            @Override
            public void onChanged(List<ConfigBean> data) {
                // Only the first bean with the matching key is used; if none matches, the row's
                // visibility stays as it was.
                if (data.isEmpty()) return;
                for (ConfigBean bean : data) {
                    if ("device.phone.replace.switch".equals(bean.getConfigKey())) {
                        // A value of 2 shows the save-data option, and any other value hides it.
                        binding.llSaveData.setVisibility(bean.getValue() == 2 ? View.VISIBLE : View.GONE);
                        break;
                    }
                }
            }
        });
        viewModel.ChangeCloudPhoneSubmitResultLiveData.observe(this, new Observer<ArrayList<ChangeCloudPhoneSubmitResultBean>>() {
            @Override
            public void onChanged(ArrayList<ChangeCloudPhoneSubmitResultBean> data) {
                StringBuilder sb = new StringBuilder();
                int errorCount = appendSubmitResult(data, sb);
                WholeFunctionDialog.Builder builder = new WholeFunctionDialog.Builder(ChangeCloudPhoneActivity.this);
                builder.setTitle(R.string.agreement_dialog_title)
                        .setMsg(sb.toString())
                        .setBgColorResource(R.color.white)
                        .setBgResource(R.mipmap.tk1_bg)
                        .setIcon(R.mipmap.icon_wxts);
                // The contact button is offered only when help info has loaded and at least one
                // item failed; otherwise a single button closes the screen.
                if (viewModel.iMHelpBeanData.getValue() == null || errorCount <= 0) {
                    builder.setSingleButton(true)
                            .setSingleButtonText("我知道了")
                            .setSingleRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    notifyChangedAndFinish();
                                }
                            });
                } else {
                    builder.setLeftText("联系客服")
                            .setRightText("我知道了")
                            .setLeftRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    // Passing true makes channel code "2" post an event instead of
                                    // showing a dialog owned by this activity, which finishes
                                    // right after.
                                    openCustomerService(true);
                                    notifyChangedAndFinish();
                                }
                            })
                            .setRightRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    notifyChangedAndFinish();
                                }
                            });
                }
                builder.show();
            }
        });
        viewModel.grantAgreementData.observe(this, new Observer<StatementNameRes>() {
            @Override
            public void onChanged(StatementNameRes data) {
                if (data == null) {
                    return;
                }
                viewModel.ruleTitle.set(data.getTitle());
                // The agreement id and two string resources are passed on, and the content arrives
                // in statementResData.
                viewModel.getStatementContent(data.getAgreementId(), getString(R.string.company_copyright), getString(com.umeng.umzid.R.string.app_name));
            }
        });
        viewModel.statementResData.observe(this, new Observer<StatementRes>() {
            @Override
            public void onChanged(StatementRes statementRes) {
                if (statementRes == null || StringUtils.isBlankOrUndefined(statementRes.getContent())) {
                    return;
                }
                // The HTML is reduced to plain text, so markup such as links or bold is dropped
                // before the text is stored in ruleContent.
                viewModel.ruleContent.set(Html.fromHtml(statementRes.getContent(), Html.FROM_HTML_MODE_LEGACY).toString());
            }
        });
    }

    /**
     * Items with status 0 count as failures, and each one adds a line of its name and remarks. A
     * summary of replacing and failed counts follows. Example: 5 items with 2 at status 0 give two
     * failure lines, then a summary of 3 replacing and 2 failed, and the method returns 2.
     */
    public final int appendSubmitResult(ArrayList<ChangeCloudPhoneSubmitResultBean> data, StringBuilder sb) {
        int errorCount = 0;
        for (ChangeCloudPhoneSubmitResultBean bean : data) {
            if (bean.getStatus() == 0) {
                sb.append(bean.getPhoneName()).append("：").append(bean.getRemarks()).append("\n");
                errorCount++;
            }
        }
        sb.append("正在更换：").append(data.size() - errorCount).append("，").append("失败：").append(errorCount);
        return errorCount;
    }

    /**
     * Bound to iMHelpBeanData, so it runs on each help-info emission but only ever makes the link
     * visible, never hides it.
     */
    private void showCustomerServiceLink(IMHelpBean helpBean) {
        if (helpBean != null) {
            binding.tvCs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tapping the span opens customer service with sendDirect false, so channel code "2" shows the
     * dialog on this screen.
     */
    public final ClickableSpan createCustomerServiceSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openCustomerService(false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF03EB73"));
            }
        };
    }

    /**
     * Does nothing while help info has not loaded. Channel code "1" with a non-empty value opens
     * the help chat activity with that value. Code "2" either posts the channel picture as an
     * event or shows it in a dialog under the "url" argument. Any other code does nothing.
     */
    public final void openCustomerService(boolean sendDirect) {
        if (viewModel.iMHelpBeanData.getValue() != null) {
            IMHelpBean helpBean = viewModel.iMHelpBeanData.getValue();
            String channelCode = helpBean.getChannelCode();          // 渠道编码
            String channelValue = helpBean.getChannelValue();        // 渠道值
            String channelPicture = helpBean.getChannelPicture();    // 渠道图片

            if ("1".equals(channelCode) && !TextUtils.isEmpty(channelValue)) {
                Intent i = new Intent(BaseApplication.getApplication(), ALiImHelpActivity.class);
                i.putExtra("channelValue", channelValue);
                startActivity(i);

            } else if ("2".equals(channelCode)) {
                if (sendDirect) {
                    EventBus.getDefault().post(new EventMessage<>(Constant.EVENT_SHOW_WECHAT_CUSTOM, channelPicture));
                } else {
                    WeChatCustomDialog dialog = new WeChatCustomDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", channelPicture);
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), "WeChatCustomDialog");
                }
            }
        }
    }

    /**
     * Posts a refresh event to EventBus subscribers, then sets FINISH_ACTIVITY as the result;
     * setResult has to come before finish for the caller to receive it.
     */
    public final void notifyChangedAndFinish() {
        EventBus.getDefault().post(new EventMessage<>(Constant.EVENT_REFRESH_INSTANCE, ""));
        setResult(FINISH_ACTIVITY);
        finish();
    }
}
