package com.smart.oem.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import adapter.CloudFragment;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.bean.DeviceViewBean;
import com.smart.oem.client.bean.EventMessage;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.clone.DeviceCloneMainActivity;
import com.smart.oem.client.common.LoadUrlActivity;
import com.smart.oem.client.contral.SdkPlusActivity;
import com.smart.oem.client.coupon.MyCouponActivity;
import com.smart.oem.client.device.DeviceTransferActivity;
import com.smart.oem.client.group.ChooseGroupActivity;
import com.smart.oem.client.group.GroupManagementActivity;
import com.smart.oem.client.group.GroupOperationActivity;
import com.smart.oem.client.group.GroupSettingActivity;
import com.smart.oem.client.index.ChangeCloudPhoneActivity;
import com.smart.oem.client.newdevice.SetNewDeviceActivity;
import com.smart.oem.client.order.RenewDeviceActivity;
import com.smart.oem.client.order.buy.BuyDeviceActivity;
import com.smart.oem.sdk.plus.ui.application.form.SdkInitParam;
import com.smart.oem.sdk.plus.ui.ui.upload.SdkUploadMainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/**
 * The home (cloud) tab and the group screens, reached as a user does: log in with the stand-in's
 * account, the main screen opens on the cloud tab, then taps.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudTabTest {
    private final BackendStandIn standIn = new BackendStandIn();
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private CloudFragment cloud;

    @Before
    public void setUp() throws Exception {
        standIn.start();
        StandInApp.pointAt(standIn);
        controller = Robolectric.buildActivity(MainActivity.class, StandInApp.logIn()).setup();
        main = controller.get();
        cloud = main.cloudFragment;
        assertTrue(StandInApp.await(() -> phoneNames().size() == 3 && requested("/phone-group/simple-list")));
        settle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        standIn.stop();
    }

    /** The main screen opens on the cloud tab; "我的" switches tabs, event 6001 comes back; one back press only warns. */
    @Test
    public void mainScreenHostsTheCloudAndMineTabs() throws Exception {
        assertTrue(cloud.isVisible());
        assertTrue(texts(main.getWindow().getDecorView()).contains("云手机1"));
        main.binding.mainIndexMine.performClick();
        settle();
        assertTrue(main.mineFragment.isVisible());
        assertFalse(cloud.isVisible());

        EventBus.getDefault().post(new EventMessage<>(Constant.EVENT_REFRESH_INSTANCE, ""));
        settle();
        assertTrue(cloud.isVisible());
        assertFalse(main.mineFragment.isVisible());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    /**
     * List, 4- and 9-per-page modes show the live phones (the expired one left out); load more
     * asks for the next page with the page size the app sends.
     */
    @Test
    public void phoneListInThreeModesAndLoadMore() throws Exception {
        assertTrue(requested("/phone/list?pageNo=1&pageSize=321"));
        assertEquals(List.of("云手机1", "云手机2", "试用云手机"), phoneNames());
        for (int mode = 1; mode <= 2; mode++) {
            cloud.binding.indexModeChange.performClick();
            settle();
            assertEquals(mode, cloud.mode);
            View pager = mode == 1 ? cloud.binding.cloudPhoneData1Vp : cloud.binding.cloudPhoneData2Vp;
            assertTrue(pager.isShown());
            List<String> shown = texts(pager);
            assertTrue(shown.toString(), shown.containsAll(phoneNames()));
            assertFalse(shown.contains("云手机4"));
        }
        cloud.binding.indexModeChange.performClick();
        settle();
        assertTrue(cloud.binding.cloudPhoneDataRv.isShown());
        assertTrue(texts(cloud.binding.cloudPhoneDataRv).contains("云手机1"));

        // Two to a page: the first page, then the rest when the list is scrolled to its end.
        cloud.viewModel.pageSize = 2;
        Thread.sleep(1600);
        cloud.binding.indexRefresh.performClick();
        assertTrue(StandInApp.await(() -> phoneNames().equals(List.of("云手机1", "云手机2"))));
        RecyclerView list = cloud.binding.cloudPhoneDataRv;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        awaitRequest("/phone/list?pageNo=2&pageSize=2");
        assertTrue(StandInApp.await(() -> phoneNames().equals(List.of("云手机1", "云手机2", "试用云手机"))));
    }

    /** Tapping a phone asks for its security token and opens the stream screen with its parameters. */
    @Test
    public void tappingAPhoneOpensItsStreamScreen() throws Exception {
        InstancePhoneRes.InstancePhone phone = cloud.deviceList.get(0).getInstancePhone();
        cloud.binding.cloudPhoneDataRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_plane).performClick();
        Intent stream = awaitStarted(main);
        assertEquals(SdkPlusActivity.class.getName(), stream.getComponent().getClassName());
        assertTrue(requested("POST /app-api/device/user/phone/security-token?userPhoneId=" + phone.getUserPhoneId()));
        SdkInitParam param = (SdkInitParam) stream.getSerializableExtra("initParam");
        assertEquals(BackendStandIn.USER_NO, param.getUid());
        assertEquals(phone.getInstanceNo(), param.getInstanceNo());
        assertEquals(phone.getUserPhoneId(), param.getUserPhoneId());
        assertEquals(phone.getPhoneId(), param.getPhoneId());
        assertEquals(phone.getExpireTime(), stream.getLongExtra("expireTime", 0));
        assertFalse(Constant.AccessKey.isEmpty());
    }

    /**
     * A plain banner opens its page; the coupon claim lands in "my coupons", the free-phone ad
     * card puts a phone on the list, and a second claim is refused with the server's message.
     */
    @Test
    public void bannersAndPromotionClaims() throws Exception {
        RecyclerView banners = (RecyclerView) cloud.binding.vp2Banner.getChildAt(0);
        banners.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = awaitStarted(main);
        assertEquals(LoadUrlActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(LoadUrlActivity.PARAM_URL).contains("/standin/page/banner-"));

        for (int claim = 0; claim < 2; claim++) {
            Thread.sleep(600);
            cloud.binding.vp2Banner.setCurrentItem(1, false);
            settle();
            banners.findViewHolderForAdapterPosition(1).itemView.performClick();
            awaitRequest("POST /app-api/promotion/activity/receive");
            settle();
        }
        assertEquals("您已参加过该活动", ShadowToast.getTextOfLatestToast());
        Dialog claimed = ShadowDialog.getShownDialogs().stream().filter(d -> texts(d.getWindow().getDecorView())
                .contains("领取成功，优惠券已放入您的礼包")).findFirst().get();
        tap(claimed.getWindow().getDecorView(), "前往礼包查看");
        Intent coupons = awaitStarted(main);
        assertEquals(MyCouponActivity.class.getName(), coupons.getComponent().getClassName());
        MyCouponActivity couponScreen = Robolectric.buildActivity(MyCouponActivity.class, coupons).setup().get();
        assertTrue(StandInApp.await(() -> couponScreen.unusedAdapter != null && couponScreen.unusedAdapter.getData().stream()
                .anyMatch(c -> "活动满减券".equals(c.getData().getName()))));

        // The free phone is an ad card in the list, after the phones.
        int card = -1;
        for (int i = 0; i < cloud.deviceList.size(); i++) {
            DeviceViewBean bean = cloud.deviceList.get(i);
            if (bean.getBannerBean() != null && "activity".equals(bean.getBannerBean().getRelationType())) {
                card = i;
            }
        }
        RecyclerView list = cloud.binding.cloudPhoneDataRv;
        list.scrollToPosition(card);
        settle();
        Thread.sleep(600);
        list.findViewHolderForAdapterPosition(card).itemView.findViewById(R.id.adapter_add).performClick();
        awaitRequest("POST /app-api/promotion/activity/free-phone");
        assertTrue(StandInApp.await(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("领取成功，免费云手机已放入您的设备列表")));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(StandInApp.await(() -> phoneNames().contains("免费云手机")));
    }

    /** The "more" menu opens group control, buying and renewing. */
    @Test
    public void moreMenuOpensGroupControlBuyAndRenew() throws Exception {
        String[] items = {"群控", "购买云手机", "续费"};
        Class<?>[] screens = {GroupOperationActivity.class, BuyDeviceActivity.class, RenewDeviceActivity.class};
        for (int i = 0; i < items.length; i++) {
            cloud.binding.indexMore.performClick();
            settle();
            assertTrue(cloud.morePopup.popupWindow.isShowing());
            tap(cloud.morePopup.popupWindow.getContentView(), items[i]);
            assertFalse(cloud.morePopup.popupWindow.isShowing());
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The receiver the main screen registers keeps the network state the screenshots wait for. */
    @Test
    public void networkReceiverTracksTheConnection() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
            main.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
            settle();
            assertEquals(0, Constant.NetWorkState);
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, true, NetworkInfo.State.CONNECTED));
            main.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
            settle();
            assertEquals(3, Constant.NetWorkState);
        } finally {
            Constant.NetWorkState = 4;
        }
    }

    /** The drawer counts each group's phones, the default group's too, and a tap shows that group. */
    @Test
    public void drawerFiltersThePhonesByGroup() throws Exception {
        cloud.binding.indexGroupAll.performClick();
        slideDrawer();
        assertTrue(main.binding.drawerlayout.isDrawerOpen(GravityCompat.START));
        assertEquals(List.of("全部设备 4", "未分组 3", "工作 1"), texts(main.binding.groupManagerRv));

        tap(main.binding.groupManagerRv, "工作 1");
        assertTrue(StandInApp.await(() -> phoneNames().equals(List.of("云手机1"))));
        assertTrue(requested("/phone/list?pageNo=1&pageSize=321&groupId="));
        assertEquals("工作 1", cloud.binding.indexGroupAll.getText().toString());

        cloud.binding.indexGroupAllIv.performClick();
        slideDrawer();
        tap(main.binding.groupManagerRv, "未分组 3");
        awaitRequest("&groupId=0");
        assertTrue(StandInApp.await(() -> phoneNames().equals(List.of("云手机2", "试用云手机"))));
        assertEquals("未分组 3", cloud.binding.indexGroupAll.getText().toString());
    }

    /**
     * From the drawer's "设置分组" a group is created (not with an empty name) and a chosen
     * phone is moved into it (not before a group is picked); the drawer then counts it there.
     */
    @Test
    public void groupSettingsCreateAGroupAndMoveAPhoneIntoIt() throws Exception {
        main.openDrawer();
        settle();
        main.binding.groupManagerTv.performClick();
        ShadowActivity.IntentForResult toSettings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Constant.GROUP_REQUEST, toSettings.requestCode);
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class, toSettings.intent).setup().get();
        settle();
        assertFalse(settings.binding.activityChooseGroupTv.isEnabled());

        settings.binding.tvNewGroup.performClick();
        settle();
        // An empty name: the dialog stays, its hint as the toast, nothing sent.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(dialog, "确定");
        assertEquals("分组名称", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShown());
        assertFalse(requested("/phone-group/create"));
        ((EditText) dialog.findViewById(R.id.dialog_alert_two_message)).setText("测试组");
        tap(dialog, "确定");
        awaitRequest("POST /app-api/device/phone-group/create");
        assertTrue(StandInApp.await(() -> texts(settings.binding.groupDataRv).contains("测试组")));

        tap(settings.binding.groupDataRv, "未分组");
        settle();
        tap(settings.binding.groupDataRv, "云手机2");
        settle();
        assertEquals("1", settings.binding.groupChooseTv.getText().toString());
        assertTrue(settings.binding.activityChooseGroupTv.isEnabled());
        settings.binding.activityChooseGroupTv.performClick();
        ShadowActivity.IntentForResult toChoose = shadowOf(settings).getNextStartedActivityForResult();
        ChooseGroupActivity choose = Robolectric.buildActivity(ChooseGroupActivity.class, toChoose.intent).setup().get();
        settle();
        assertEquals(List.of("未分组", "共3台", "全选", "工作", "共1台", "全选", "测试组", "共0台", "全选"), texts(choose.binding.groupDataRv));
        choose.binding.activityChooseGroupTv.performClick();
        settle();
        assertFalse(requested("/phone/set-group"));
        RecyclerView rows = choose.binding.groupDataRv;
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.activity_selectall_cb).performClick();
        choose.binding.activityChooseGroupTv.performClick();
        awaitRequest("PUT /app-api/device/user/phone/set-group");
        assertTrue(StandInApp.await(choose::isFinishing));
        assertEquals(303, shadowOf(choose).getResultCode());

        shadowOf(settings).receiveResult(toChoose.intent, 303, null);
        assertTrue(StandInApp.await(() -> settings.groupList.stream().anyMatch(g -> "测试组".equals(g.getGroupName()) && g.getPhoneCnt() == 1)));
        settings.finish();
        shadowOf(main).receiveResult(toSettings.intent, shadowOf(settings).getResultCode(), null);
        main.openDrawer();
        slideDrawer();
        assertTrue(texts(main.binding.groupManagerRv).contains("测试组 1"));
    }

    /** Managing groups renames (not to an empty or over-long name) and deletes after asking. */
    @Test
    public void groupManagementRenamesAndDeletesGroups() throws Exception {
        main.binding.groupManagerTv.performClick();
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        settings.binding.layoutTitle.tvRight.performClick();
        GroupManagementActivity manage = Robolectric.buildActivity(GroupManagementActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        settle();
        assertEquals(List.of("工作"), texts(manage.binding.rvGroup));

        RecyclerView rows = manage.binding.rvGroup;
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_edit_group).performClick();
        settle();
        EditText name = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_group_name);
        assertTrue(name.isShown());
        String[] typed = {"", "一二三四五六七八九十一二三四五六七八九十一", "办公"};
        String[] toasts = {"分组名称不能为空", "分组名字长度不能超过20个字"};
        for (int i = 0; i < typed.length; i++) {
            name.setText(typed[i]);
            Thread.sleep(600);
            rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_edit_group).performClick();
            if (i < toasts.length) {
                assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            }
        }
        awaitRequest("PUT /app-api/device/phone-group/update");
        // The typed name shows while the row is still in edit mode, where delete is ignored.
        assertTrue(StandInApp.await(() -> texts(manage.binding.rvGroup).equals(List.of("办公"))
                && !rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_group_name).isShown()));

        Thread.sleep(600);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_delete_group).performClick();
        settle();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        awaitRequest("DELETE /app-api/device/phone-group/delete");
        assertTrue(StandInApp.await(() -> texts(manage.binding.rvGroup).equals(List.of("暂无其他分组"))));
    }

    /**
     * Group control from "more" refuses to act with no phone chosen, then reboots, resets and
     * renames the chosen phones at the stand-in, and hands them to the screens of its other functions.
     */
    @Test
    public void groupControlRunsBatchOperationsOnTheChosenPhones() throws Exception {
        cloud.binding.indexMore.performClick();
        settle();
        tap(cloud.morePopup.popupWindow.getContentView(), "群控");
        GroupOperationActivity control = Robolectric.buildActivity(GroupOperationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        View screen = control.getWindow().getDecorView();
        tap(screen, "重启");
        assertEquals("请选择设备", ShadowToast.getTextOfLatestToast());

        long phone = cloud.deviceList.get(0).getInstancePhone().getUserPhoneId();
        control.binding.groupDataRv.scrollToPosition(2);
        settle();
        control.binding.groupDataRv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.activity_selectall_cb).performClick();
        settle();
        assertEquals("1", control.binding.groupChooseTv.getText().toString());
        String[] functions = {"重启", "恢复出厂"};
        String[] paths = {"PUT /app-api/device/user/phone/reboot?userPhoneIds=" + phone, "PUT /app-api/device/user/phone/reset?userPhoneIds=" + phone};
        for (int i = 0; i < functions.length; i++) {
            tap(screen, functions[i]);
            settle();
            tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            awaitRequest(paths[i]);
        }
        // The functions that go on in other screens open them with the chosen phone; copying fills the clipboard.
        String[] opens = {"转移", "更换云手机", "一键新机", "一键克隆", "文件上传"};
        Class<?>[] screens = {DeviceTransferActivity.class, ChangeCloudPhoneActivity.class, SetNewDeviceActivity.class,
                DeviceCloneMainActivity.class, SdkUploadMainActivity.class};
        for (int i = 0; i < opens.length; i++) {
            tap(screen, opens[i]);
            assertEquals(screens[i].getName(), awaitStarted(control).getComponent().getClassName());
        }
        assertTrue(requested("PUT /app-api/device/user/phone/give-check"));
        tap(screen, "复制ID");
        ClipboardManager clipboard = (ClipboardManager) control.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(cloud.deviceList.get(0).getInstancePhone().getPhoneNo(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(screen, "修改名称");
        settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.dialog_alert_two_message)).setText("办公手机");
        tap(dialog, "确定");
        awaitRequest("PUT /app-api/device/user/phone/rename");
        assertTrue(StandInApp.await(() -> phoneNames().contains("办公手机")));
    }

    /** Lets the drawer slide to where it was sent: the host draws no frames here. */
    private void slideDrawer() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            main.binding.drawerlayout.computeScroll();
        }
        settle();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    private boolean requested(String part) {
        return standIn.requests().stream().anyMatch(r -> r.contains(part));
    }

    private void awaitRequest(String part) throws InterruptedException {
        assertTrue(part, StandInApp.await(() -> requested(part)));
    }

    private static Intent awaitStarted(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        assertTrue(StandInApp.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null));
        return next[0];
    }

    /** The names of the phones the cloud tab lists. */
    private List<String> phoneNames() {
        List<String> names = new ArrayList<>();
        if (cloud.deviceList != null) {
            for (DeviceViewBean bean : cloud.deviceList) {
                if (bean.getInstancePhone() != null) {
                    names.add(bean.getInstancePhone().getPhoneName());
                }
            }
        }
        return names;
    }

    /** The texts a user sees under this view, in order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Taps the text a user sees under this view, through the view that takes the tap. */
    private static void tap(View root, String text) {
        View hit = find(root, text);
        assertNotNull(text, hit);
        while (!hit.isClickable()) {
            hit = (View) hit.getParent();
        }
        hit.performClick();
    }

    private static View find(View view, String text) {
        return StandInApp.find(view, v -> v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }
}
