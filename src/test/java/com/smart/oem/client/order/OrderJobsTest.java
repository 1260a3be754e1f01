package com.smart.oem.client.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.kingnunu.cloudphone.R;
import com.kingnunu.cloudphone.wxapi.WXPayEntryActivity;
import com.smart.oem.client.MainActivity;
import com.smart.oem.client.StandInApp;
import com.smart.oem.client.bean.CouponDetailBean;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.coupon.MyCouponActivity;
import com.smart.oem.client.manager.DeviceManager;
import com.smart.oem.client.mine.ActivateCodeHistoryActivity;
import com.smart.oem.client.mine.ActivationCodeChooseDeviceActivity;
import com.smart.oem.client.mine.ActiveCodeActivity;
import com.smart.oem.client.mine.CodeBugDeviceActivity;
import com.smart.oem.client.mine.CodeRenewDeviceActivity;
import com.smart.oem.client.order.buy.BuyDeviceActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/**
 * The buy, renew, upgrade, pay, order-record, coupon and activation-code jobs, logged in against
 * the backend stand-in and started where the app opens them: the mine tab's rows, the cloud tab's
 * "more" popup and a card's renew action. Orders stay unpaid until a test marks them paid; codes
 * are valid only once a test adds them.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    private final BackendStandIn standIn = new BackendStandIn();
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        // The device store outlives a test; the phones are those of this test's stand-in.
        DeviceManager.getInstance().clearDeviceData();
        standIn.start();
        StandInApp.pointAt(standIn);
        main = Robolectric.buildActivity(MainActivity.class, StandInApp.logIn()).setup().get();
        assertTrue(await(() -> phone("云手机1") != null));
    }

    @After
    public void tearDown() {
        PayTask.setResultStatusForTest(null);
        standIn.stop();
    }

    // ---- helpers ----

    /** Lets the main looper's clock run (the screens poll and debounce on it) until the condition holds. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static InstancePhoneRes.InstancePhone phone(String name) {
        for (InstancePhoneRes.InstancePhone p : DeviceManager.getInstance().getAllDevice()) {
            if (name.equals(p.getPhoneName())) {
                return p;
            }
        }
        return null;
    }

    /** The screen the activity started next, started as the host would. */
    private static <T extends Activity> T started(Activity from, Class<T> screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        assertTrue(await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null));
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next[0]).setup().get();
        settle();
        return activity;
    }

    /** A row of the mine tab, tapped. */
    private <T extends Activity> T mineRow(int rowId, Class<T> screen) throws InterruptedException {
        main.binding.mainIndexMine.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(rowId).performClick();
        return started(main, screen);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** The visible view showing exactly this text, under root. */
    private static TextView withText(View root, String text) {
        return (TextView) StandInApp.find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    private static TextView shownText(String text) throws InterruptedException {
        TextView[] found = new TextView[1];
        assertTrue(text, await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && (found[0] = withText(d.getWindow().getDecorView(), text)) != null;
        }));
        return found[0];
    }

    private static void tap(RecyclerView list, int position) throws InterruptedException {
        assertTrue(await(() -> list.findViewHolderForAdapterPosition(position) != null));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static boolean toastIs(String text) throws InterruptedException {
        return await(() -> text.equals(toast()));
    }

    /** A dialog fragment the screen shows, by tag, with its content drawn. */
    private static View dialogView(FragmentActivity host, String tag) throws InterruptedException {
        DialogFragment[] f = new DialogFragment[1];
        assertTrue(tag, await(() -> (f[0] = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && f[0].getDialog() != null && f[0].getDialog().isShowing()));
        return f[0].getDialog().getWindow().getDecorView();
    }

    private long submits() {
        return standIn.requests().stream().filter(r -> r.startsWith("POST /app-api/pay/order/submit")).count();
    }

    /**
     * Alipay is to answer paid; the order is marked paid once the payment went to Alipay (the
     * screen's clock stands still meanwhile, so it has not polled yet), and the poll then shows
     * the order done.
     */
    private void payAndMarkPaid(PaymentActivity pay) throws InterruptedException {
        PayTask.setResultStatusForTest("9000");
        assertTrue(await(() -> pay.binding.confirmBtn.isEnabled()));
        Thread before = pay.payThread;
        pay.binding.confirmBtn.performClick();
        assertTrue(StandInApp.await(() -> pay.payThread != before));
        assertTrue(standIn.markOrderPaid(pay.payOrderId));
        assertTrue(await(() -> pay.dialog != null && string(R.string.pay_order_finish).equals(pay.dialog.title)));
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    // ---- buy, pay, coupons ----

    /**
     * The 30-day card (49.00) takes the coupon the stand-in holds (5 off from 10), so the
     * order is 44.00; Alipay answers unpaid and the order stays unpaid; once the test marks it
     * paid the success dialog leads back to the cloud tab, which shows the bought phone.
     */
    @Test
    public void buyAndPay() throws Exception {
        BuyDeviceActivity buy = mineRow(R.id.llyt_bug_device, BuyDeviceActivity.class);
        tap(buy.binding.bugDevicePriceRv, 2);
        assertTrue(await(() -> "￥44.00".equals(text(buy.binding.totalPriceTv))));
        assertEquals("已优惠￥5.00", text(buy.binding.tvDiscountPrice));
        assertEquals("-￥5.00", text(buy.binding.tvCouponPrice));
        assertEquals("1张可用", text(buy.binding.tvCouponCount));
        buy.binding.confirmBtn.performClick();

        PaymentActivity pay = started(buy, PaymentActivity.class);
        assertTrue(await(() -> text(pay.binding.orderPriceTv).contains("44.00")));
        assertEquals("-¥5.00", text(pay.binding.tvCouponPrice));
        // Both pay modes the stand-in lists show, each in a row that can be tapped.
        assertEquals(2, pay.payTypeAdapter.getItemCount());
        tap(pay.binding.payListRv, 1);
        assertEquals("wx_app", pay.selectedPayMode.getPayMode());
        tap(pay.binding.payListRv, 0);
        assertEquals("alipay_app", pay.selectedPayMode.getPayMode());

        pay.binding.confirmBtn.performClick();
        assertTrue(await(() -> pay.dialog != null && string(R.string.pay_order_list_cancel).equals(pay.dialog.title)));
        assertEquals(1, submits());

        payAndMarkPaid(pay);
        shownText(string(R.string.pay_back_to_main)).performClick();
        assertTrue(pay.isFinishing());
        assertTrue(await(() -> phone("云手机5") != null));
    }

    /**
     * The coupon chooser marks the coupon in use; picking it again drops it and the price
     * goes back to 49.00; "all coupons" leads to my coupons, whose "use" opens the buy screen with it.
     */
    @Test
    public void chooseAndUseCoupons() throws Exception {
        BuyDeviceActivity buy = mineRow(R.id.llyt_bug_device, BuyDeviceActivity.class);
        tap(buy.binding.bugDevicePriceRv, 2);
        assertTrue(await(() -> "￥44.00".equals(text(buy.binding.totalPriceTv))));
        buy.binding.llCoupon.performClick();
        View chooser = dialogView(buy, "CouponChooseDialog");
        assertNotNull(withText(chooser, "使用中"));
        ((View) withText(chooser, "使用中").getParent()).performClick();
        assertTrue(await(() -> "￥49.00".equals(text(buy.binding.totalPriceTv))));

        MyCouponActivity coupons = mineRow(R.id.llyt_coupon, MyCouponActivity.class);
        assertTrue(await(() -> coupons.binding.rvCoupon.getChildCount() == 1));
        withText(coupons.binding.rvCoupon, "去使用").performClick();
        Intent use = shadowOf(coupons).getNextStartedActivity();
        assertEquals(BuyDeviceActivity.class.getName(), use.getComponent().getClassName());
        assertEquals("新人满减券", use.<CouponDetailBean>getParcelableExtra("coupon").getName());
        coupons.binding.llUsed.performClick();
        assertTrue(await(() -> withText(coupons.binding.rvCoupon, string(R.string.lbl_empty_tv)) != null));

        // A coupon for one card (its SKU has no system property) opens the buy screen on that card.
        CouponDetailBean forOneCard = use.getParcelableExtra("coupon");
        forOneCard.setProductScope(3);
        forOneCard.setProductScopeValues(new long[]{22});
        BuyDeviceActivity scoped = Robolectric.buildActivity(BuyDeviceActivity.class, use.putExtra("coupon", forOneCard)).setup().get();
        assertTrue(await(() -> scoped.chooseSku != null && scoped.chooseSku.getId() == 22));
    }

    /** A tab chosen while the first list is still loading gets its own coupons, not the late list of the tab before. */
    @Test
    public void aCouponTabChosenDuringTheFirstLoadKeepsItsOwnList() throws Exception {
        main.binding.mainIndexMine.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.llyt_coupon).performClick();
        org.robolectric.android.controller.ActivityController<MyCouponActivity> opening;
        // The stand-in answers under its own lock, so holding it keeps the first list on its way.
        synchronized (standIn) {
            opening = Robolectric.buildActivity(MyCouponActivity.class, shadowOf(main).getNextStartedActivity()).create();
            opening.get().binding.llUsed.performClick();
        }
        MyCouponActivity coupons = opening.get();
        opening.start().resume().visible();
        assertTrue(await(() -> standIn.requests().stream().filter(r -> r.contains("/gift-package/page")).count() == 2));
        settle();
        assertTrue(coupons.usedAdapter.getData().isEmpty());
        coupons.binding.llUnused.performClick();
        assertTrue(await(() -> withText(coupons.binding.rvCoupon, "去使用") != null));
    }

    /** The buy screen's count: typed counts are clamped to 1..100, an emptied field becomes 1, and the stepper stops at 1. */
    @Test
    public void buyCountStaysInRange() throws Exception {
        BuyDeviceActivity buy = mineRow(R.id.llyt_bug_device, BuyDeviceActivity.class);
        assertTrue(await(() -> "￥3.00".equals(text(buy.binding.totalPriceTv))));
        buy.binding.buyCountEv.setText("250");
        assertTrue(await(() -> "100台".equals(text(buy.binding.buyTotalCountTv))));
        // 100 × 3.00 reaches the coupon's 10.00, so it takes its 5.00 off.
        assertTrue(await(() -> "￥295.00".equals(text(buy.binding.totalPriceTv))));
        buy.binding.buyCountEv.setText("");
        assertTrue(await(() -> "1".equals(text(buy.binding.buyCountEv))));
        buy.binding.tvMinus.performClick();
        assertEquals("1台", text(buy.binding.buyTotalCountTv));
        buy.binding.tvAdd.performClick();
        assertTrue(await(() -> "￥6.00".equals(text(buy.binding.totalPriceTv))));
    }

    // ---- renew, upgrade ----

    /**
     * The cloud tab's "more" → renew lists the package's phones (no trial); with none ticked
     * the code refuses; 云手机1 ticked for 7 days (15.00, less the coupon's 5.00), paid, is 7 days
     * longer on the cloud tab.
     */
    @Test
    public void renewSeveralDevices() throws Exception {
        long before = phone("云手机1").getExpireTime();
        main.cloudFragment.binding.indexMore.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.index_add_time_tv).performClick();
        RenewDeviceActivity renew = started(main, RenewDeviceActivity.class);
        assertTrue(await(() -> renew.phoneAdapter.getItemCount() == 2));
        tap(renew.binding.bugDevicePriceRv, 1);
        renew.binding.confirmBtn.performClick();
        assertTrue(toastIs(string(R.string.pay_renew_choose_tip)));

        assertNotNull(withText(renew.binding.deviceListRv, "云手机1"));
        ((View) withText(renew.binding.deviceListRv, "云手机1").getParent()).performClick();
        assertTrue(await(() -> "￥10.00".equals(text(renew.binding.totalPriceTv))));
        renew.binding.confirmBtn.performClick();
        PaymentActivity pay = started(renew, PaymentActivity.class);
        assertTrue(await(() -> text(pay.binding.orderPriceTv).contains("10.00")));
        payAndMarkPaid(pay);
        shownText(string(R.string.pay_back_to_main)).performClick();
        assertTrue(await(() -> phone("云手机1").getExpireTime() == before + 7 * 24 * 3600 * 1000L));
    }

    /**
     * A card's renew action opens the one-device renewal with the phone's name and time left
     * and its package's cards; the coupon applies to the 30-day card; a trial has no package to
     * renew (no SKU: confirm refuses); an unknown phone shows the code's error.
     */
    @Test
    public void renewOneDevice() throws Exception {
        InstancePhoneRes.InstancePhone p = phone("云手机1");
        main.cloudFragment.openRenewSingle(p);
        RenewSingleDeviceActivity renew = started(main, RenewSingleDeviceActivity.class);
        assertEquals("云手机1", text(renew.binding.renewDeviceNameTv));
        assertTrue(await(() -> renew.skuList.size() == 3));
        tap(renew.binding.bugDevicePriceRv, 2);
        assertTrue(await(() -> "￥44.00".equals(text(renew.binding.totalPriceTv))));
        renew.binding.confirmBtn.performClick();
        PaymentActivity pay = started(renew, PaymentActivity.class);
        assertTrue(await(() -> text(pay.binding.orderPriceTv).contains("44.00")));

        main.cloudFragment.openRenewSingle(phone("试用云手机"));
        RenewSingleDeviceActivity trial = started(main, RenewSingleDeviceActivity.class);
        assertTrue(await(() -> trial.binding.llSpuEmpty.getVisibility() == View.VISIBLE));
        trial.binding.confirmBtn.performClick();
        assertEquals(string(R.string.device_renew_confirm_disable), toast());

        // A coupon for one card (its SKU has no system property) opens the renewal on that card.
        CouponDetailBean forOneCard = new CouponDetailBean();
        forOneCard.setProductScope(3);
        forOneCard.setProductScopeValues(new long[]{12});
        Intent withCoupon = new Intent(main, RenewSingleDeviceActivity.class).putExtra("instanceNo", p.getPhoneNo()).putExtra("coupon", forOneCard);
        RenewSingleDeviceActivity scoped = Robolectric.buildActivity(RenewSingleDeviceActivity.class, withCoupon).setup().get();
        assertTrue(await(() -> scoped.selectedSku != null && scoped.selectedSku.getId() == 12));

        Intent unknown = new Intent(main, RenewSingleDeviceActivity.class).putExtra("instanceNo", "CP0");
        Robolectric.buildActivity(RenewSingleDeviceActivity.class, unknown).setup();
        assertEquals("数据获取异常", toast());
    }

    /** The mine tab's upgrade chooser, with the user's phones of the first package listed. */
    private UpgradeChooseDeviceActivity upgradeChooser() throws InterruptedException {
        UpgradeChooseDeviceActivity chooser = mineRow(R.id.llyt_upgrade_device, UpgradeChooseDeviceActivity.class);
        assertTrue(await(() -> withText(chooser.binding.deviceListRv, "云手机1") != null));
        return chooser;
    }

    /**
     * The mine tab's upgrade, one phone chosen: the grade above it with its two systems, the
     * price for its days left (29 × 1.67), the warning, then an upgrade order to pay.
     */
    @Test
    public void upgradeDevice() throws Exception {
        UpgradeChooseDeviceActivity chooser = upgradeChooser();
        ((View) withText(chooser.binding.deviceListRv, "云手机1").getParent()).performClick();
        chooser.binding.confirmBtn.performClick();
        UpgradeDeviceActivity upgrade = started(chooser, UpgradeDeviceActivity.class);
        assertTrue(await(() -> upgrade.priceRes != null));
        assertEquals("高配云手机", upgrade.selectedSpu.getName());
        assertEquals(2, upgrade.systemTypes.size());
        assertEquals("￥48.43", text(upgrade.binding.totalPriceTv));
        assertEquals("1台", text(upgrade.binding.buyTotalCountTv));
        upgrade.binding.confirmBtn.performClick();
        shownText(string(R.string.upgrade_confirmed)).performClick();
        PaymentActivity pay = started(upgrade, PaymentActivity.class);
        assertTrue(await(() -> text(pay.binding.orderPriceTv).contains("48.43")));
    }

    /**
     * The chooser lists the standard package's phones on its first system (none on the
     * other); confirm with none ticked asks for one; a phone the server marks can't be ticked;
     * select-all takes the two that can (云手机5 from a code: 30 days), and the upgrade screen
     * prices both (48.43 + 50.10) and orders them.
     */
    @Test
    public void chooseDevicesToUpgrade() throws Exception {
        standIn.addActivationCode("CODE-U", 13);
        ActiveCodeActivity codes = mineRow(R.id.llyt_active_code, ActiveCodeActivity.class);
        codes.binding.activieCodeEdt.setText("CODE-U");
        codes.binding.confirmBtn.performClick();
        CodeBugDeviceActivity code = started(codes, CodeBugDeviceActivity.class);
        code.binding.confirmBtn.performClick();
        assertTrue(await(() -> code.dialog != null));

        UpgradeChooseDeviceActivity chooser = upgradeChooser();
        assertEquals("标准云手机", chooser.selectedSpu.getName());
        assertEquals(4, chooser.phoneAdapter.getItemCount());
        RecyclerView systems = chooser.binding.systemTypeRv;
        systems.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.adapter_data_cb).performClick();
        assertEquals(0, chooser.phoneList.size());
        settle();
        systems.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_data_cb).performClick();
        settle();
        chooser.binding.confirmBtn.performClick();
        assertEquals(string(R.string.upgrade_choose_tip), toast());
        ((View) withText(chooser.binding.deviceListRv, "云手机4").getParent()).performClick();
        assertEquals("当前设备剩余时间不足", toast());
        chooser.binding.activityChooseAllCb.performClick();
        assertEquals(2, chooser.selectedPhoneMap.size());
        chooser.binding.confirmBtn.performClick();

        UpgradeDeviceActivity upgrade = started(chooser, UpgradeDeviceActivity.class);
        assertTrue(await(() -> upgrade.priceRes != null));
        assertEquals(View.VISIBLE, upgrade.binding.rechooseTv.getVisibility());
        assertEquals("高配云手机", upgrade.selectedSpu.getName());
        assertEquals("2台", text(upgrade.binding.buyTotalCountTv));
        assertEquals("￥98.53", text(upgrade.binding.totalPriceTv));
        upgrade.binding.confirmBtn.performClick();
        shownText(string(R.string.upgrade_confirmed)).performClick();
        PaymentActivity pay = started(upgrade, PaymentActivity.class);
        assertTrue(await(() -> text(pay.binding.orderPriceTv).contains("98.53")));
    }

    // ---- order records, WeChat ----

    /**
     * An unpaid order shows as unpaid with pay and cancel; "pay" starts the payment screen
     * once; cancel asks first, then the order is closed.
     */
    @Test
    public void orderRecords() throws Exception {
        BuyDeviceActivity buy = mineRow(R.id.llyt_bug_device, BuyDeviceActivity.class);
        assertTrue(await(() -> "￥3.00".equals(text(buy.binding.totalPriceTv))));
        buy.binding.confirmBtn.performClick();
        started(buy, PaymentActivity.class);

        RecordListActivity records = mineRow(R.id.llyt_bug_record, RecordListActivity.class);
        assertTrue(await(() -> records.records.size() == 1));
        View row = records.binding.recordListRv.getChildAt(0);
        assertNotNull(withText(row, string(R.string.pay_order_wait)));
        withText(row, string(R.string.w_pay)).performClick();
        Intent payIntent = shadowOf(records).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals(null, shadowOf(records).getNextStartedActivity());

        withText(row, string(R.string.cancel)).performClick();
        shownText("确定").performClick();
        assertTrue(await(() -> records.records.size() == 1 && records.records.get(0).getStatus() == 40));
        assertEquals("取消订单成功", toast());
    }

    /**
     * With no WeChat app on the device the payment screen shows the code's own message; the
     * WeChat SDK's answer, handed to WXPayEntryActivity, reaches the payment screen (cancelled).
     */
    @Test
    public void weChatPay() throws Exception {
        BuyDeviceActivity buy = mineRow(R.id.llyt_bug_device, BuyDeviceActivity.class);
        assertTrue(await(() -> "￥3.00".equals(text(buy.binding.totalPriceTv))));
        buy.binding.confirmBtn.performClick();
        PaymentActivity pay = started(buy, PaymentActivity.class);
        assertTrue(await(() -> pay.payTypeAdapter.getItemCount() == 2));
        tap(pay.binding.payListRv, 1);
        pay.binding.confirmBtn.performClick();
        assertTrue(await(() -> pay.dialog != null && string(R.string.pay_wechat_pay_err).equals(pay.dialog.message)));

        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = -2;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        assertTrue(await(() -> string(R.string.pay_order_list_cancel).equals(pay.dialog.title)));
    }

    // ---- activation codes ----

    /**
     * Several codes for new devices: the result counts two added and one unknown; the
     * phones show on the cloud tab; the history lists the codes as done with their time; the same
     * code is refused the second time.
     */
    @Test
    public void redeemCodesForNewDevices() throws Exception {
        standIn.addActivationCode("CODE-A", 13);
        standIn.addActivationCode("CODE-B", 11);
        ActiveCodeActivity codes = mineRow(R.id.llyt_active_code, ActiveCodeActivity.class);
        codes.binding.activieCodeEdt.setText("CODE-A,CODE-B\nCODE-X");
        codes.binding.confirmBtn.performClick();
        View result = dialogView(codes, "ActivationCodeResultDialog");
        assertNotNull(withText(result, "成功（2）"));
        assertNotNull(withText(result, "失败（1）"));
        assertNotNull(withText(result, "CODE-X"));
        withText(result, string(R.string.w_back)).performClick();
        assertTrue(await(() -> phone("云手机5") != null && phone("云手机6") != null));

        codes.binding.layoutTitle.tvRight.performClick();
        ActivateCodeHistoryActivity history = started(codes, ActivateCodeHistoryActivity.class);
        assertTrue(await(() -> history.adapter.getData().size() == 2));
        View row = history.binding.rvActivateCodeHistory.getChildAt(0);
        assertNotNull(withText(row, string(R.string.op_complete)));
        assertNotNull(withText(row, "30天"));
        assertTrue(withText(row, "CODE-A") != null && !text(row.findViewById(R.id.tv_activate_code_time)).equals("--"));

        codes.binding.activieCodeEdt.setText("CODE-A CODE-B");
        codes.binding.confirmBtn.performClick();
        View again = dialogView(codes, "ActivationCodeResultDialog");
        assertTrue(await(() -> withText(again, "失败（2）") != null));
    }

    /**
     * O10 renew mode: the devices are chosen on the chooser (result 889); a code per device renews
     * them; the checks: codes and devices must pair up, several codes need devices.
     */
    @Test
    public void renewDevicesWithCodes() throws Exception {
        standIn.addActivationCode("CODE-R", 12);
        long before = phone("云手机1").getExpireTime();
        ActiveCodeActivity codes = mineRow(R.id.llyt_active_code, ActiveCodeActivity.class);
        codes.binding.renewDeviceBtn.performClick();
        codes.binding.activieCodeEdt.setText("CODE-R CODE-Q");
        codes.binding.confirmBtn.performClick();
        assertEquals("请选择续费的云手机", toast());

        codes.binding.llChooseDevices.performClick();
        ActivationCodeChooseDeviceActivity chooser = started(codes, ActivationCodeChooseDeviceActivity.class);
        ((View) withText(chooser.getWindow().getDecorView(), "全部").getParent()).performClick();
        settle();
        ((View) withText(chooser.getWindow().getDecorView(), "云手机1").getParent()).performClick();
        chooser.findViewById(R.id.tv_confirm).performClick();
        assertTrue(chooser.isFinishing());
        codes.onActivityResult(999, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("已选择1台", text(codes.binding.tvDeviceCount));
        codes.binding.confirmBtn.performClick();
        assertEquals("激活码数量与云手机数量不一致", toast());

        codes.binding.activieCodeEdt.setText("CODE-R");
        codes.binding.confirmBtn.performClick();
        View result = dialogView(codes, "ActivationCodeResultDialog");
        assertNotNull(withText(result, "成功（1）"));
        withText(result, string(R.string.w_back)).performClick();
        assertTrue(await(() -> phone("云手机1").getExpireTime() == before + 7 * 24 * 3600 * 1000L));
    }

    /**
     * One code in renew mode with no device chosen: the dialog lists the devices of the
     * code's package; activating asks for one first, then renews the chosen one.
     */
    @Test
    public void renewOneDeviceWithCodeDialog() throws Exception {
        standIn.addActivationCode("CODE-D", 11);
        long before = phone("云手机1").getExpireTime();
        ActiveCodeActivity codes = mineRow(R.id.llyt_active_code, ActiveCodeActivity.class);
        codes.binding.renewDeviceBtn.performClick();
        codes.binding.activieCodeEdt.setText("CODE-D");
        codes.binding.confirmBtn.performClick();
        View dialog = dialogView(codes, "ActivateCodeRenewDialog");
        assertNotNull(withText(dialog, "CODE-D"));
        assertNotNull(withText(dialog, "云手机1"));
        assertFalse(withText(dialog, "云手机2") != null);
        withText(dialog, string(R.string.lbl_tv_activate)).performClick();
        assertEquals("请选择要续费的设备", toast());

        ((View) withText(dialog, "云手机1").getParent().getParent().getParent()).performClick();
        withText(dialog, string(R.string.lbl_tv_activate)).performClick();
        shownText(string(R.string.activate_success));
        assertTrue(await(() -> phone("云手机1").getExpireTime() == before + 24 * 3600 * 1000L));
    }

    /**
     * One code for a new device: its package and SKU at 0.00, confirmed as an activation
     * order; the phone shows on the cloud tab. An unknown code shows the server's refusal, an
     * empty field the code's own tip.
     */
    @Test
    public void newDeviceWithOneCode() throws Exception {
        standIn.addActivationCode("CODE-N", 12);
        ActiveCodeActivity codes = mineRow(R.id.llyt_active_code, ActiveCodeActivity.class);
        codes.binding.confirmBtn.performClick();
        assertEquals(string(R.string.mine_activation_code_not_null), toast());
        codes.binding.activieCodeEdt.setText("CODE-Z");
        codes.binding.confirmBtn.performClick();
        assertTrue(toastIs("激活码无效"));

        codes.binding.activieCodeEdt.setText("CODE-N");
        codes.binding.confirmBtn.performClick();
        CodeBugDeviceActivity confirm = started(codes, CodeBugDeviceActivity.class);
        assertEquals("标准云手机", text(confirm.binding.renewDeviceTypeTv));
        assertEquals(1, confirm.skuList.size());
        assertEquals("7天", confirm.skuList.get(0).getProperties().get(0).getValueName());
        assertTrue(text(confirm.binding.totalPriceTv).endsWith("0.00"));
        confirm.binding.confirmBtn.performClick();
        assertTrue(await(() -> confirm.dialog != null && string(R.string.pay_order_finish).equals(confirm.dialog.title)));
        shownText(string(R.string.pay_back_to_main)).performClick();
        assertTrue(await(() -> phone("云手机5") != null));
    }

    /**
     * One code with two devices chosen: the renew screen lists them; confirming with none
     * tapped asks for one; a tapped row is ticked and that device is renewed.
     */
    @Test
    public void renewChosenDeviceWithOneCode() throws Exception {
        standIn.addActivationCode("CODE-C", 12);
        long before = phone("云手机2").getExpireTime();
        ActiveCodeActivity codes = mineRow(R.id.llyt_active_code, ActiveCodeActivity.class);
        codes.binding.renewDeviceBtn.performClick();
        ArrayList<InstancePhoneRes.InstancePhone> chosen = new ArrayList<>();
        chosen.add(phone("云手机1"));
        chosen.add(phone("云手机2"));
        codes.onActivityResult(999, ActivationCodeChooseDeviceActivity.CHOOSE_DEVICES_RESULT_CODE, new Intent().putParcelableArrayListExtra("devices", chosen));
        codes.binding.activieCodeEdt.setText("CODE-C");
        codes.binding.confirmBtn.performClick();
        CodeRenewDeviceActivity renew = started(codes, CodeRenewDeviceActivity.class);
        assertEquals(2, renew.deviceAdapter.getItemCount());
        renew.binding.confirmBtn.performClick();
        assertEquals("请选择要续费的设备", toast());

        View row = (View) withText(renew.binding.deviceListRv, "云手机2").getParent();
        row.performClick();
        settle();
        assertEquals("云手机2", renew.selectedPhone.getPhoneName());
        assertTrue(((android.widget.CompoundButton) renew.binding.deviceListRv.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.renew_choose_cb)).isChecked());
        renew.binding.confirmBtn.performClick();
        assertTrue(await(() -> renew.dialog != null));
        shownText(string(R.string.pay_back_to_main)).performClick();
        assertTrue(await(() -> phone("云手机2").getExpireTime() == before + 7 * 24 * 3600 * 1000L));
    }
}
