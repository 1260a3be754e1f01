package adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.TwoButtonAlertDialog;
import com.smart.oem.client.Constant;
import com.smart.oem.client.MainApplication;
import com.smart.oem.client.author.AuthorCodeEnterActivity;
import com.smart.oem.client.bean.EventMessage;
import com.smart.oem.client.bean.IMHelpBean;
import com.smart.oem.client.bean.MessageUnreadCountBean;
import com.smart.oem.client.bean.StatementNameRes;
import com.smart.oem.client.bean.UserDataRes;
import com.smart.oem.client.common.LoadUrlActivity;
import com.smart.oem.client.coupon.MyCouponActivity;
import com.smart.oem.client.imhelp.ALiImHelpActivity;
import com.smart.oem.client.index.MineViewModule;
import com.smart.oem.client.login.AboutUsActivity;
import com.smart.oem.client.login.AgreementActivity;
import com.smart.oem.client.login.LoginActivity;
import com.smart.oem.client.message.MessageMainActivity;
import com.smart.oem.client.mine.ActiveCodeActivity;
import com.smart.oem.client.mine.PersonalActivity;
import com.smart.oem.client.order.RecordListActivity;
import com.smart.oem.client.order.RenewDeviceActivity;
import com.smart.oem.client.order.UpgradeChooseDeviceActivity;
import com.smart.oem.client.order.buy.BuyDeviceActivity;
import com.smart.oem.client.syssetting.SystemSettingActivity;

import app.data.AppConfig;
import app.databinding.MineFragmentBinding;
import base.BaseFragment;
import cache.CacheUtils;
import util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的: the logged-in user's name, number and avatar at the top, the unread-message dot, and one
 * row per feature page. The demo copy in app.ui.fragment is the same page before login.
 */
public class MineFragment extends BaseFragment<MineFragmentBinding, MineViewModule> {

    @Override
    public int initContentView() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData() {
        super.initData();
        binding.personalCllt.setOnClickListener(v -> open(PersonalActivity.class));
        binding.flMessage.setOnClickListener(v -> open(MessageMainActivity.class));
        binding.llytBugDevice.setOnClickListener(v -> open(BuyDeviceActivity.class));
        binding.llytBugRenew.setOnClickListener(v -> open(RenewDeviceActivity.class));
        binding.llytUpgradeDevice.setOnClickListener(v -> open(UpgradeChooseDeviceActivity.class));
        binding.llytActiveCode.setOnClickListener(v -> open(ActiveCodeActivity.class));
        binding.aliImHelpLlyt.setOnClickListener(this::onCustomerServiceClick);
        binding.llytBugRecord.setOnClickListener(v -> open(RecordListActivity.class));
        binding.llytAuthorizationCode.setOnClickListener(v -> open(AuthorCodeEnterActivity.class));
        binding.llytCoupon.setOnClickListener(v -> open(MyCouponActivity.class));
        binding.llytCache.setOnClickListener(this::onCacheClick);
        binding.llytUesrProtocol.setOnClickListener(v -> openAgreement(0));
        binding.llytPrivacyProtocol.setOnClickListener(v -> openAgreement(1));
        binding.llytAboutUs.setOnClickListener(v -> open(AboutUsActivity.class));
        binding.tvLoginOut.setOnClickListener(this::onLogoutClick);
        binding.llInvite.setOnClickListener(this::onInviteClick);
        binding.getRoot().findViewById(R.id.tv_system_setting).setOnClickListener(v -> open(SystemSettingActivity.class));

        // 协议名称
        StatementNameRes[] statements = Constant.STATEMENT_NAME_LIST;
        // Both titles need two entries. With fewer, the layout's own texts stay.
        if (statements != null && statements.length > 1) {
            binding.userProtocolNameTv.setText(statements[0].getTitle());
            binding.privacyProtocolNameTv.setText(statements[1].getTitle());
        }
        // 客服入口在拿到客服数据后显示
        binding.aliImHelpLlyt.setVisibility(View.GONE);
        // 邀请入口在有邀请活动时显示
        binding.llInvite.setVisibility(View.GONE);
        // The header is drawn at once from the values already in Constant. The userData observer
        // draws it again when fresh data arrives.
        showUserData();
        // These two calls run once per view creation. Their answers only switch the rows shown
        // here on or off, through the observers.
        viewModel.getCustomerService();
        viewModel.getActivityInfo("invite");
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The observers are tied to the view lifecycle, so they stop when the view is destroyed,
        // even while the fragment lives on.
        viewModel.userData.observe(getViewLifecycleOwner(), this::onUserData);
        viewModel.messageUnreadResult.observe(getViewLifecycleOwner(), this::onMessageUnread);
        viewModel.iMHelpBeanData.observe(getViewLifecycleOwner(), this::onCustomerService);
        viewModel.logoutData.observe(getViewLifecycleOwner(), this::onLogoutData);
        viewModel.getActivityInfoResult.observe(getViewLifecycleOwner(), hasInvite -> binding.llInvite.setVisibility(hasInvite ? View.VISIBLE : View.GONE));
    }

    /**
     * MainActivity also calls this when the tab is shown again, so the user data and the unread
     * count are fetched each time the page comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        // This method can be called from outside before the view model exists. In that case the
        // fetches are skipped.
        if (viewModel != null) {
            viewModel.getUserData();
            viewModel.getMessageUnreadCount();
        }
    }

    /**
     * The argument is not read. The header is drawn again from the Constant fields.
     */
    private void onUserData(UserDataRes userDataRes) {
        showUserData();
    }

    private void showUserData() {
        // Null and empty values both show as empty text.
        binding.mineNameTv.setText(TextUtils.isEmpty(Constant.userName) ? "" : Constant.userName);
        binding.minePhoneNumTv.setText(TextUtils.isEmpty(Constant.phoneNum) ? "" : Constant.phoneNum);
        // The placeholder shows until the avatar loads. circleCrop draws the avatar as a circle.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.user_tx).circleCrop();
        Glide.with(this).asBitmap().load(Constant.headUrl).apply(options).into(binding.mineHeadIv);
    }

    private void onMessageUnread(MessageUnreadCountBean bean) {
        // With no bean, the dot is hidden.
        binding.vMsgRedPoint.setVisibility(bean != null && !bean.isMessageAllRead() ? View.VISIBLE : View.GONE);
    }

    private void onCustomerService(IMHelpBean imHelpBean) {
        binding.aliImHelpLlyt.setVisibility(imHelpBean != null ? View.VISIBLE : View.GONE);
    }

    private void open(Class<?> activityClass) {
        startActivity(new Intent(requireActivity(), activityClass));
    }

    /**
     * index 0 is the user agreement, 1 the privacy policy, as the server lists them.
     */
    private void openAgreement(int index) {
        StatementNameRes[] statements = Constant.STATEMENT_NAME_LIST;
        // An index past the end of the list does nothing.
        if (statements == null || statements.length <= index) {
            return;
        }
        Intent intent = new Intent(requireActivity(), AgreementActivity.class);
        intent.putExtra("agreementId", statements[index].getAgreementId());
        startActivity(intent);
    }

    /**
     * 在线客服: channel "1" opens the IM page, channel "2" asks MainActivity for the WeChat QR
     * dialog.
     */
    private void onCustomerServiceClick(View view) {
        IMHelpBean imHelpBean = viewModel.iMHelpBeanData.getValue();
        // This is null until the customer-service data arrives, and the click then does nothing.
        if (imHelpBean == null) {
            return;
        }
        // Channel 1 also needs a non-empty channel value. Any other channel code does nothing.
        if ("1".equals(imHelpBean.getChannelCode()) && !TextUtils.isEmpty(imHelpBean.getChannelValue())) {
            Intent intent = new Intent(requireActivity(), ALiImHelpActivity.class);
            intent.putExtra("channelValue", imHelpBean.getChannelValue());
            startActivity(intent);
        } else if ("2".equals(imHelpBean.getChannelCode())) {
            EventBus.getDefault().post(new EventMessage<>(Constant.EVENT_SHOW_WECHAT_CUSTOM, imHelpBean.getChannelPicture()));
        }
    }

    /**
     * 邀请好友: the invite page of this client, in the app's web screen.
     */
    private void onInviteClick(View view) {
        Intent intent = new Intent(requireActivity(), LoadUrlActivity.class);
        intent.putExtra(LoadUrlActivity.PARAM_URL, AppConfig.getInviteActivityUrl());
        intent.putExtra(LoadUrlActivity.PARAM_TITLE, getString(R.string.lbl_ll_invite));
        startActivity(intent);
    }

    private void onCacheClick(View view) {
        CacheUtils.clearCache(requireContext());
        ToastUtils.showToast(getString(R.string.mine_cache_suc));
    }

    private void onLogoutClick(View view) {
        // Logout starts only after the user confirms in the dialog.
        TwoButtonAlertDialog.showDialog(requireActivity(), getString(R.string.mine_logout), getString(R.string.mine_logout_tip), viewModel::logout);
    }

    /**
     * Whatever the server answers, the local login is dropped and the login screen opens.
     */
    private void onLogoutData(String msg) {
        // The login screen is started only after the other activities are finished, so it is not
        // closed along with them. The login data is cleared before it opens.
        MainApplication.getMainApplication().finishAllActivity();
        Constant.clearLoginData();
        AppConfig.clearTokenData();
        startActivity(new Intent(requireActivity(), LoginActivity.class));
        requireActivity().finish();
    }
}
