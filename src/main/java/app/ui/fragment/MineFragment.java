/*
 * Shows a profile screen in a signed-out state. initData gives every row and button a click
 * handler, hides the logout button, and fills the phone and name fields with a masked value and a
 * sign-in prompt. Each of the thirteen handlers does the same thing: it starts LoginActivity and
 * finishes the host activity. So whichever item the user taps (purchase, renewal, records, codes,
 * protocols, cache, coupons or profile), the screen is replaced by the login screen.
 */
package app.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.index.MineViewModule;
import com.smart.oem.client.login.LoginActivity;

import base.BaseFragment;

import app.databinding.MineFragmentBinding;

public class MineFragment extends BaseFragment<MineFragmentBinding, MineViewModule> {

    @Override
    public int initContentView() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData() {
        super.initData();
        // 设置跳转登录页面
        binding.llytBugDevice.setOnClickListener(this::onBugDeviceClick);
        binding.llytBugRenew.setOnClickListener(this::onBugRenewClick);
        binding.llytBugRecord.setOnClickListener(this::onBugRecordClick);
        binding.llytActiveCode.setOnClickListener(this::onActiveCodeClick);
        binding.personalCllt.setOnClickListener(this::onPersonalClick);
        binding.llytPrivacyProtocol.setOnClickListener(this::onPrivacyProtocolClick);
        binding.llytUesrProtocol.setOnClickListener(this::onUserProtocolClick);
        binding.llytCache.setOnClickListener(this::onCacheClick);
        // The logout button still gets a listener even though it is hidden a few lines below. If
        // it is shown, a tap leads to login like every other item.
        binding.tvLoginOut.setOnClickListener(this::onLogoutClick);
        binding.llytAboutUs.setOnClickListener(this::onAboutUsClick);
        binding.llytAuthorizationCode.setOnClickListener(this::onAuthorizationCodeClick);
        binding.llytUpgradeDevice.setOnClickListener(this::onUpgradeDeviceClick);
        binding.llytCoupon.setOnClickListener(this::onCouponClick);
        // 设置隐藏退出登录按钮
        binding.tvLoginOut.setVisibility(View.GONE);
        // Puts a masked value in place of a phone number, and a sign-in prompt in place of a user
        // name, because no account data is loaded here.
        binding.minePhoneNumTv.setText("********");
        binding.mineNameTv.setText("请登录账号");
    }

    /**
     * 购买设备
     */
    private void onBugDeviceClick(View view) {
        // requireActivity throws IllegalStateException if the fragment is not attached, so these
        // handlers rely on clicks arriving only while it is.
        Intent intent = new Intent(requireActivity(), LoginActivity.class);
        startActivity(intent);
        // Finishing the host activity takes it off the back stack, so pressing back from the login
        // screen does not return here.
        requireActivity().finish();
    }

    /**
     * 续费
     */
    private void onBugRenewClick(View view) {
        Intent intent = new Intent(requireActivity(), LoginActivity.class);
        startActivity(intent);
        requireActivity().finish();
    }

    /**
     * 购买记录
     */
    private void onBugRecordClick(View view) {
        Intent intent = new Intent(requireActivity(), LoginActivity.class);
        startActivity(intent);
        requireActivity().finish();
    }

    /**
     * 激活码
     */
    private void onActiveCodeClick(View view) {
        Intent intent = new Intent(requireActivity(), LoginActivity.class);
        startActivity(intent);
        requireActivity().finish();
    }

    /**
     * 个人信息
     */
    private void onPersonalClick(View v) {
        Intent intent = new Intent(requireActivity(), LoginActivity.class);
        startActivity(intent);
        requireActivity().finish();
    }

    /**
     * 隐私协议
     */
    private void onPrivacyProtocolClick(View view) {
        Intent intent = new Intent(requireActivity(), LoginActivity.class);
        startActivity(intent);
        requireActivity().finish();
    }

    /**
     * 用户协议
     */
    private void onUserProtocolClick(View view) {
        Intent intent = new Intent(requireActivity(), LoginActivity.class);
        startActivity(intent);
        requireActivity().finish();
    }

    /**
     * 清理缓存
     */
    private void onCacheClick(View view) {
        Intent intent = new Intent(requireActivity(), LoginActivity.class);
        startActivity(intent);
        requireActivity().finish();
    }

    /**
     * 退出登录
     */
    private void onLogoutClick(View view) {
        Intent intent = new Intent(requireActivity(), LoginActivity.class);
        startActivity(intent);
        requireActivity().finish();
    }

    /**
     * 关于我们
     */
    private void onAboutUsClick(View view) {
        Intent intent = new Intent(requireActivity(), LoginActivity.class);
        startActivity(intent);
        requireActivity().finish();
    }

    /**
     * 我的授权码
     */
    private void onAuthorizationCodeClick(View view) {
        Intent intent = new Intent(requireActivity(), LoginActivity.class);
        startActivity(intent);
        requireActivity().finish();
    }

    /**
     * 升级设备
     */
    private void onUpgradeDeviceClick(View view) {
        Intent intent = new Intent(requireActivity(), LoginActivity.class);
        startActivity(intent);
        requireActivity().finish();
    }

    /**
     * 优惠券
     */
    private void onCouponClick(View view) {
        Intent intent = new Intent(requireActivity(), LoginActivity.class);
        startActivity(intent);
        // As in every other handler here, the host activity is finished after LoginActivity is
        // started.
        requireActivity().finish();
    }
}
