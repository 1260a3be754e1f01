/*
 * Collects a clone template and a set of cloud phones, shows the clone rules, and submits the
 * clone order after a confirmation dialog. The phone ids arrive as a serializable list extra, and
 * an absent or empty list closes the screen at once. Template and device choices come back from
 * two picker screens through onActivityResult, which replaces selectedTemplate or
 * selectedPhoneIds. The rules are fetched in two steps: first the agreement name and id, then its
 * content. A successful create posts a refresh event and returns to the main screen.
 */
package com.smart.oem.client.clone;

import com.smart.oem.client.Constant;
import android.content.Intent;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.WholeFunctionDialog;
import com.smart.oem.client.MainApplication;
import com.smart.oem.client.bean.EventMessage;
import com.smart.oem.client.bean.StatementNameRes;
import com.smart.oem.client.bean.StatementRes;
import com.smart.oem.client.bean.TemplateDetailBean;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import util.ToastUtils;

import app.databinding.DeviceCloneBinding;
import base.BaseActivity;
import org.greenrobot.eventbus.EventBus;

/**
 * 设备克隆
 */
public class DeviceCloneMainActivity extends BaseActivity<DeviceCloneBinding, DeviceCloneViewModel> {

    /**
     * These values are sent as request codes, but onActivityResult switches on the result code, so
     * each picker must return the matching value as its result code for its selection to be read.
     */
    public static final int CHOOSE_CLONE_DEVICE_RESULT_CODE = 8899;
    public static final int CHOOSE_CLONE_TEMPLATE_RESULT_CODE = 9988;
    /**
     * Replaced wholesale by the device picker's result; the confirm button checks it again because
     * the returned list may be empty.
     */
    public ArrayList<Long> selectedPhoneIds;
    public TemplateDetailBean selectedTemplate;
    /**
     * In single mode the first id is also kept in singlePhoneId and passed to the template picker;
     * batch mode passes -1 instead.
     */
    public boolean batch;
    public long singlePhoneId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_clone_main;
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTitle.tvTitle.setText(getString(R.string.device_control_clone));

        binding.layoutTitle.tvRight.setText("记录");
        binding.layoutTitle.tvRight.setTextColor(getColor(R.color.main_color));
        binding.layoutTitle.tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        binding.layoutTitle.tvRight.setGravity(Gravity.CENTER);
        ((FrameLayout.LayoutParams) binding.layoutTitle.tvRight.getLayoutParams()).rightMargin =
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());

        binding.layoutTitle.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        final Intent sourceIntent = getIntent();
        final Serializable userPhoneIds = sourceIntent.getSerializableExtra("userPhoneIds");
        if (null == userPhoneIds) {
            ToastUtils.showToast("数据错误，userPhoneId为空");
            finish();
            return;
        }

        // Unchecked cast: the extra must be an ArrayList of Long, otherwise a ClassCastException
        // is thrown here.
        selectedPhoneIds = (ArrayList<Long>) userPhoneIds;

        if (selectedPhoneIds.isEmpty()) {
            ToastUtils.showToast("数据错误，userPhoneId为空");
            finish();
            return;
        }

        batch = sourceIntent.getBooleanExtra("isBatch", false);
        if (!batch) {
            singlePhoneId = selectedPhoneIds.get(0);
        }

        binding.tvDeviceCount.setText(String.format(Locale.getDefault(), "已选择 %d 台"
                , selectedPhoneIds.size()));
        binding.tvDeviceCount.setTextColor(getColor(R.color.main_color));


        // Starts the rule chain: the name result arrives in grantAgreementData, whose observer
        // then requests the content by agreement id.
        viewModel.getGrantNameList(new String[]{"PHONE_CLONE_RULE"});
        // 设备克隆记录
        binding.layoutTitle.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DeviceCloneMainActivity.this, DeviceCloneHistoryActivity.class));
            }
        });
        binding.llChooseTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(DeviceCloneMainActivity.this, DeviceCloneTemplateActivity.class);
                if (batch) {
                    intent.putExtra("userPhoneId", -1);
                } else {
                    intent.putExtra("userPhoneId", singlePhoneId);
                }
                startActivityForResult(intent, CHOOSE_CLONE_TEMPLATE_RESULT_CODE);
            }
        });

        binding.llChooseDevices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(DeviceCloneMainActivity.this, DeviceCloneChooseDeviceActivity.class);
                // Hands the current selection to the device picker; its reply is read back under
                // the same extra key.
                intent.putExtra("userPhoneIds", selectedPhoneIds);
                startActivityForResult(intent, CHOOSE_CLONE_DEVICE_RESULT_CODE);
            }
        });

        binding.tvCloneConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both a template and at least one phone are required before the dialog opens; the
                // create call itself runs only from the dialog's right button.
                if (null == selectedTemplate) {
                    ToastUtils.showToast("请选择模板");
                    return;
                }
                if (null == selectedPhoneIds || selectedPhoneIds.isEmpty()) {
                    ToastUtils.showToast("请选择云手机");
                    return;
                }

                new WholeFunctionDialog.Builder(DeviceCloneMainActivity.this)
                        .setTitle(R.string.agreement_dialog_title)
                        .setMsg("克隆云手机将覆盖原有的全部数据。\n" +
                                "克隆完成前无法使用，完成后云手机自动重启，是否确认发起云机克隆?")
                        .setBgColorResource(R.color.white)
                        .setBgResource(R.mipmap.tk1_bg)
                        .setIcon(R.mipmap.icon_wxts)
                        .setLeftText("我再想想")
                        .setRightText("确认")
                        .setLeftRunnable(new Runnable() {
                            @Override
                            public void run() {
                            }
                        })
                        .setRightRunnable(new Runnable() {
                            @Override
                            public void run() {
                                // Sends the template id with the current phone list; the outcome
                                // arrives through cloneCreateResult.
                                viewModel.cloneCreate(selectedTemplate.getId(), selectedPhoneIds);
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.grantAgreementData.observe(this, new Observer<StatementNameRes>() {
            @Override
            public void onChanged(StatementNameRes data) {
                if (null != data) {
                    binding.tvRuleName.setText(data.getTitle());
                    // Content is requested only when an agreement id is present, so a missing id
                    // leaves the rule text unset.
                    if (!StringUtils.isBlankOrUndefined(data.getAgreementId())) {
                        viewModel.getStatementContent(data.getAgreementId(), getString(R.string.company_copyright), getString(com.umeng.umzid.R.string.app_name));
                    }
                }
            }
        });


        viewModel.statementResData.observe(this, new Observer<StatementRes>() {
            @Override
            public void onChanged(StatementRes data) {
                if (null != data) {
                    // The HTML is converted to a plain string, so markup styling is dropped and
                    // only the text remains.
                    binding.tvRuleContent.setText(Html.fromHtml(data.getContent(), Html.FROM_HTML_MODE_LEGACY).toString());
                }
            }
        });

        viewModel.cloneCreateResult.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                // Any emitted value is treated as success: a refresh event with an empty payload
                // is posted, a toast is shown, and the screen hands off to the main activity
                // before closing.
                EventBus.getDefault().post(new EventMessage<>(Constant.EVENT_REFRESH_INSTANCE, ""));
                ToastUtils.showToast("克隆成功");

                MainApplication.getMainApplication().toMainActivity();
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Missing data or extras throw inside the try and are only logged; when the template extra
        // is absent, selectedTemplate is set to null before the throw, so confirm will ask for a
        // template again.
        try {
            switch (resultCode) {
                case CHOOSE_CLONE_TEMPLATE_RESULT_CODE:
                    selectedTemplate = (TemplateDetailBean) data.getSerializableExtra("template");
                    binding.tvTemplateName.setText(selectedTemplate.getUserTemplateName());
                    binding.tvTemplateName.setTextColor(getColor(R.color.main_color));
                    break;
                case CHOOSE_CLONE_DEVICE_RESULT_CODE:
                    selectedPhoneIds = (ArrayList<Long>) data.getSerializableExtra("userPhoneIds");
                    binding.tvDeviceCount.setText(String.format(Locale.getDefault(), "已选择 %d 台"
                            , selectedPhoneIds.size()));
                    binding.tvDeviceCount.setTextColor(getColor(R.color.main_color));
                    break;
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
