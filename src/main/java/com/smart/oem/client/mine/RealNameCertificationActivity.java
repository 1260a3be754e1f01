/*
 * Lets the user submit a name and an ID number for real-name certification through
 * LoginViewModule. The confirm button checks, in order, for a non-blank name, a non-blank ID, and
 * an ID that matches the pattern, showing a toast and stopping at the first failure.
 * initViewObservable reacts to two results. A success flag shows a toast, closes the screen and
 * posts the refresh event that PersonalActivity listens for. A result code maps a few values to
 * specific failure toasts.
 */
package com.smart.oem.client.mine;

import com.smart.oem.client.Constant;
import android.view.View;

import androidx.lifecycle.Observer;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.bean.EventMessage;
import com.smart.oem.client.vm.LoginViewModule;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import base.BaseActivity;
import app.databinding.RealNameCertificationBinding;
import org.greenrobot.eventbus.EventBus;
import util.ToastUtils;

public class RealNameCertificationActivity extends BaseActivity<RealNameCertificationBinding, LoginViewModule> {


    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name_certification;
    }

    @Override
    public void initData() {
        super.initData();

        binding.layoutTitle.tvTitle.setText(getString(R.string.real_name_certification));
        binding.layoutTitle.imageBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String name = binding.etName.getText().toString();
                if (StringUtils.isBlankOrUndefined(name)) {
                    ToastUtils.showToast(getString(R.string.real_name_certification_name_hint));
                    return;
                }
                String id = binding.etId.getText().toString();
                if (StringUtils.isBlankOrUndefined(id)) {
                    ToastUtils.showToast(getString(R.string.real_name_certification_no_hint));
                    return;
                }
                // Eighteen characters: a six-digit area code not starting with 0, a year starting
                // 18, 19 or any two digits followed by two digits, month 01 to 12, day 01 to 31, three
                // digits and a final digit or X/x.
                String idPattern = "^[1-9]\\d{5}(18|19|(\\d{2}))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$";
                // String.matches tests the whole input, so any extra characters before or after
                // the eighteen fail. Only the format is checked, and the last character is only
                // required to be a digit or X/x.
                if (!id.matches(idPattern)) {
                    ToastUtils.showToast("请输入正确的身份证号");
                    return;
                }
                viewModel.realNameCertification(name, id);
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.realNameCertificationResult.observe(this, new Observer<Boolean>() {


            @Override
            public void onChanged(Boolean result) {
                ToastUtils.showToast(result ? "实名认证成功" : "实名认证失败");
                if (result) {
                    // finish does not stop this method, so the refresh event is still posted, and
                    // PersonalActivity's onEvent then fetches the user data again.
                    finish();
                    EventBus.getDefault().post(new EventMessage<String>(Constant.EVENT_REFRESH_USER_DATA, ""));
                }
            }
        });

        viewModel.realNameCertificationResultCode.observe(this, new Observer<Integer>() {


            @Override
            public void onChanged(Integer result) {

                // Only these three codes have messages, and 2002000001 and 1004001008 share one.
                // Every other code shows nothing here.
                switch (result) {
                    case 1004001007:
                        ToastUtils.showToast("认证失败,当前身份信息已被绑定");
                        break;
                    case 2002000001:
                    case 1004001008:
                        ToastUtils.showToast("认证失败,请填写自己的身份信息");
                        break;
                    default:
                        break;
                }

            }
        });
    }
}
