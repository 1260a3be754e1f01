package com.smart.oem.client.login;

import android.content.Intent;
import android.view.View;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.Constant;
import com.smart.oem.client.bean.StatementNameRes;
import com.smart.oem.client.vm.LoginViewModule;

import app.databinding.AboutUsBinding;

import base.BaseActivity;

import java.lang.ref.WeakReference;

public class AboutUsActivity extends BaseActivity<AboutUsBinding, LoginViewModule> {
    public int clickCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTitle.tvTitle.setText(getString(R.string.mine_about));
        binding.layoutTitle.tvTitle.setBold(4);
        binding.layoutTitle.imageBack.setOnClickListener(this::onBackClick);

        binding.versionTv.setText("版本号:2.4.0");
        if (getString(R.string.company_copyright).length() <= 1) {
            binding.companyNameLlyt.setVisibility(View.GONE);
        }

        // The channel label is hidden only when the channel resource is exactly "SELF".
        if (getString(R.string.channel).equals("SELF")) {
            binding.channelTv.setVisibility(View.GONE);
        }
        String icpStrName = getString(R.string.icp);
        // The ICP line is hidden when the resource text is the literal "icpStrName"; its text is
        // still set below, so only its visibility depends on this check.
        if (icpStrName.equals("icpStrName")) {
            binding.icpTv.setVisibility(View.GONE);
        }
        binding.icpTv.setText(getString(R.string.icp_head) + icpStrName);

        binding.sdkTv.setText("SDK版本:2.1.1");
        binding.layoutTitle.tvTitle.setOnClickListener(this::onTitleClick);

        setupProtocolLinks();
        
    }

    /**
     * Taps one to five change nothing; the sixth and any later tap set Constant.openMagic, which
     * nothing here resets.
     */
    private void onTitleClick(View view) {
        clickCount++;
        if (clickCount > 5) {
            Constant.openMagic = true;
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
 
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * 设置协议链接
     */
    public final void setupProtocolLinks() {
        // All three views are made visible first, so each branch below only hides what it does not
        // fill; without this, a view hidden in the layout would stay hidden.
        binding.llProtocol.setVisibility(View.VISIBLE);
        binding.tvProtocol1.setVisibility(View.VISIBLE);
        binding.tvProtocol2.setVisibility(View.VISIBLE);

        StatementNameRes[] statements = Constant.STATEMENT_NAME_LIST;

        // 如果有两条及以上协议，显示两个名称
        if (statements != null && statements.length > 1) {
            // Only the first two entries are used, so with three statements the third gets no
            // link.
            String name1 = statements[0].getTitle();
            String name2 = statements[1].getTitle();
            binding.tvProtocol1.setText(name1);
            binding.tvProtocol2.setText(name2);

            // 设置点击事件
            binding.tvProtocol1.setOnClickListener(new AgreementLinkListener(this, Constant.STATEMENT_NAME_LIST[0].getAgreementId()));
            binding.tvProtocol2.setOnClickListener(new AgreementLinkListener(this, Constant.STATEMENT_NAME_LIST[1].getAgreementId()));
        }
        // 如果只有一条协议，显示一个名称，隐藏第二个
        else if (statements != null && statements.length > 0) {
            String name1 = statements[0].getTitle();
            binding.tvProtocol1.setText(name1);
            binding.tvProtocol2.setVisibility(View.GONE);

            binding.tvProtocol1.setOnClickListener(new AgreementLinkListener(this, Constant.STATEMENT_NAME_LIST[0].getAgreementId()));
        }
        // 没有协议数据时隐藏协议区域
        else {
            binding.llProtocol.setVisibility(View.GONE);
        }
    }

    /**
     * 协议链接点击监听器
     */
    public static class AgreementLinkListener implements View.OnClickListener {
        public final String agreementId;
        /**
         * Held weakly so a listener left on a view does not keep the activity alive; onClick does
         * nothing once the activity has been collected.
         */
        public final WeakReference<AboutUsActivity> activityRef;

        public AgreementLinkListener(AboutUsActivity activity, String agreementId) {
            this.agreementId = agreementId;
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onClick(View v) {
            if (activityRef != null && activityRef.get() != null) {
                Intent intent = new Intent(activityRef.get(), AgreementActivity.class);
                intent.putExtra("agreementId", agreementId);
                activityRef.get().startActivity(intent);
            }
        }
    }
}
