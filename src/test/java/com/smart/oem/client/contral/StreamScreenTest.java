package com.smart.oem.client.contral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.MainActivity;
import com.smart.oem.client.StandInApp;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.manager.DeviceManager;
import com.smart.oem.client.view.PlayLoadView;
import com.smart.oem.sdk.plus.ui.ui.GuideFragment;
import com.smart.oem.sdk.plus.ui.view.CustomizedFlowView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import adapter.ClipboardAdapter;
import app.util.PrefsHelper;
import sdk.client.SdkPlusClient;
import standin.BackendStandIn;
import start.StartApp;

/**
 * The stream screen as a user reaches it: logged in, a phone tapped on the cloud
 * tab, against the backend stand-in and the stream stand-in it hands out. The host gives the
 * screen its decoder and surface (StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class StreamScreenTest {
    private final BackendStandIn standIn = new BackendStandIn();
    private MainActivity main;
    private ActivityController<SdkPlusActivity> screen;
    private List<InstancePhoneRes.InstancePhone> phones;

    @Before
    public void setUp() throws Exception {
        standIn.start();
        StandInApp.pointAt(standIn);
        StartApp.hostDevice();
        DeviceManager.getInstance().clearDeviceData();
        main = Robolectric.buildActivity(MainActivity.class, StandInApp.logIn()).setup().get();
        assertTrue(StandInApp.await(() -> DeviceManager.getInstance().getAllDevice().size() == 3));
        // The cloud tab's phones as listed now (the tab reloads its list from time to time).
        phones = new ArrayList<>(DeviceManager.getInstance().getAllDevice());
    }

    @After
    public void tearDown() {
        if (screen != null && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
        standIn.stop();
    }

    private InstancePhoneRes.InstancePhone phone(int index) {
        return phones.get(index);
    }

    /** Taps the phone on the cloud tab and starts the screen the app asks for. */
    private SdkPlusActivity open(InstancePhoneRes.InstancePhone phone) throws Exception {
        main.cloudFragment.itemListener.planeClick(0, phone);
        Intent[] next = new Intent[1];
        assertTrue(StandInApp.await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null));
        screen = Robolectric.buildActivity(SdkPlusActivity.class, next[0]).setup();
        return screen.get();
    }

    private SdkPlusActivity openAndStream(InstancePhoneRes.InstancePhone phone) throws Exception {
        SdkPlusActivity activity = open(phone);
        assertTrue(run(() -> activity.hasRunFrame));
        return activity;
    }

    /** Lets the app, the host and the stand-ins run until the condition holds (about 20 s at most). */
    private boolean run(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (screen != null) {
                StartApp.giveSurfaces(screen.get().getWindow().getDecorView());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    private boolean reached(String line) throws InterruptedException {
        return run(() -> standIn.stream().received().contains(line));
    }

    private boolean requested(String request) throws InterruptedException {
        return run(() -> standIn.requests().stream().anyMatch(r -> r.startsWith(request)));
    }

    private boolean toasted(String text) throws InterruptedException {
        return run(() -> text.equals(latestToast()));
    }

    /** The latest toast's text, also when the app draws the toast itself (CustomToast). */
    private static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        View custom = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.ys_toast_tv);
        return custom != null ? ((TextView) custom).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static void tap(View view) {
        tapOn(view, view);
    }

    /** A finger on target's middle, as its window hands the touch down from root. */
    private static void tapOn(View root, View target) {
        int[] r = new int[2];
        int[] t = new int[2];
        root.getLocationInWindow(r);
        target.getLocationInWindow(t);
        float x = t[0] - r[0] + target.getWidth() / 2f;
        float y = t[1] - r[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialogView(SdkPlusActivity activity, Class<? extends DialogFragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    /** The float ball: the last view the SDK put over the screen's content. */
    private View openFloatMenu(SdkPlusActivity activity) throws InterruptedException {
        ViewGroup content = activity.findViewById(android.R.id.content);
        tap(content.getChildAt(content.getChildCount() - 1));
        View[] menu = new View[1];
        assertTrue(run(() -> (menu[0] = dialogView(activity, com.smart.oem.sdk.plus.ui.ui.dialog.FloatWindDialog.class)) != null));
        return menu[0];
    }

    private static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_alert_two_confirm).performClick();
    }

    /** The row of the chooser's or the panel's list that shows this text. */
    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = withText(list.getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        return StandInApp.find(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    @Test
    public void tappingAPhoneStreamsItAndForwardsItsKeys() throws Exception {
        SdkPlusActivity activity = openAndStream(phone(0));
        assertEquals(720, activity.videoWidth);
        assertEquals(1280, activity.videoHeight);
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertTrue(standIn.stream().received().contains("open " + phone(0).getInstanceNo()));

        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(reached("key 158 up"));
        assertFalse(activity.isFinishing());
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertTrue(reached("key 139 up"));
        activity.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(reached("key 115 up"));
        activity.onKeyUp(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertTrue(reached("key 114 up"));
    }

    @Test
    public void aPhoneWhoseTimeRanOutIsRefusedWithTheExpiryMessage() throws Exception {
        InstancePhoneRes.InstancePhone trial = phone(2);
        standIn.expire(trial.getUserPhoneId());
        SdkPlusActivity activity = open(trial);

        assertTrue(run(() -> dialogView(activity, com.smart.oem.basemodule.dialog.OneButtonAlertDialog.class) != null));
        View dialog = dialogView(activity, com.smart.oem.basemodule.dialog.OneButtonAlertDialog.class);
        assertEquals("该云手机已到期", ((TextView) dialog.findViewById(R.id.dialog_alert_two_message)).getText().toString());
        assertFalse(standIn.stream().received().contains("open " + trial.getInstanceNo()));
        dialog.findViewById(R.id.dialog_alert_two_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A link lost again after a reconnect is still reported: the screen says so and closes. */
    @Test
    public void aLinkLostAfterAReconnectIsReported() throws Exception {
        SdkPlusActivity activity = openAndStream(phone(0));
        String opened = "open " + phone(0).getInstanceNo();
        standIn.stream().dropClients();
        assertTrue(run(() -> standIn.stream().received().stream().filter(opened::equals).count() == 2));
        standIn.stream().stop();
        assertTrue(toasted(activity.getString(R.string.cloud_phone_error_msg)));
        assertTrue(activity.isFinishing());
    }

    /** After a rotation the screen shows the expiry alert again, with no empty copy restored beside it. */
    @Test
    public void aRecreatedScreenRestoresNoEmptyAlert() throws Exception {
        InstancePhoneRes.InstancePhone trial = phone(2);
        standIn.expire(trial.getUserPhoneId());
        open(trial);
        assertTrue(run(() -> dialogView(screen.get(), com.smart.oem.basemodule.dialog.OneButtonAlertDialog.class) != null));
        screen.recreate();
        assertTrue(run(() -> dialogView(screen.get(), com.smart.oem.basemodule.dialog.OneButtonAlertDialog.class) != null));
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof com.smart.oem.basemodule.dialog.OneButtonAlertDialog && ((DialogFragment) f).getDialog().isShowing()) {
                assertEquals("该云手机已到期", ((TextView) ((DialogFragment) f).getDialog().findViewById(R.id.dialog_alert_two_message)).getText().toString());
            }
        }
    }

    @Test
    public void theSdkForwardsTouchesTextSensorsAndLocation() throws Exception {
        SdkPlusActivity activity = openAndStream(phone(0));
        View video = activity.binding.sdkPlusView.getSdkView().getYsDisplay();
        long now = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, video.getWidth() / 2f, video.getHeight() / 2f, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, video.getWidth() / 2f, video.getHeight() / 2f, 0));
        assertTrue(reached("touch 0 360,640"));
        assertTrue(reached("touch 1 -1,-1"));

        SdkPlusClient.me().sendString("你好");
        assertTrue(reached("text 你好"));
        SdkPlusClient.me().sendSensor(1, 0.5f, 9.8f, 0f);
        assertTrue(reached("sensor 1 0.5 9.8 0.0"));
        SdkPlusClient.me().sendGps(31.2f, 121.5f);
        // On the wire the longitude comes first, as SmartDataSource frames it.
        assertTrue(reached("gps 121.5 31.2 0.0"));
    }

    @Test
    public void theFloatBallMenuChangesClarityAndResolutionAndReboots() throws Exception {
        SdkPlusActivity activity = openAndStream(phone(0));
        View menu = openFloatMenu(activity);
        menu.findViewById(R.id.clarity_fluid).performClick();
        assertTrue(reached("profile 720x1280 20fps 1024kbps"));

        menu = openFloatMenu(activity);
        menu.findViewById(R.id.resolution_1080_cb).performClick();
        View[] tip = new View[1];
        assertTrue(run(() -> (tip[0] = dialogView(activity, com.smart.oem.basemodule.dialog.WholeFunctionDialog.class)) != null));
        tip[0].findViewById(R.id.wtv_right).performClick();
        assertTrue(requested("PUT /app-api/device/user/phone/set-resolution"));
        assertTrue(reached("profile 1080x1920 20fps 1024kbps"));

        menu = openFloatMenu(activity);
        menu.findViewById(R.id.reboot_llyt).performClick();
        confirmLatestDialog();
        assertTrue(requested("PUT /app-api/device/user/phone/reboot?userPhoneIds=" + phone(0).getUserPhoneId()));
    }

    @Test
    public void professionalModeBarsSendKeysAndClarityAndFollowTheRotation() throws Exception {
        SdkPlusActivity activity = openAndStream(phone(0));
        openFloatMenu(activity).findViewById(R.id.professional_llyt).performClick();
        CustomizedFlowView flow = activity.binding.sdkPlusView;
        assertTrue(flow.professionalTopLayout.isShown());
        assertTrue(flow.professionalSliceLayout.isShown());

        flow.volumeAddIcon.performClick();
        assertTrue(reached("key 115 up"));
        flow.volumeMinusIcon.performClick();
        assertTrue(reached("key 114 up"));
        flow.getBottomBar().getButton(2).performClick();
        assertTrue(reached("key 172 up"));

        flow.clarityText.performClick();
        assertTrue(run(() -> flow.clarityPopup != null && flow.clarityPopup.isShowing()));
        withText(flow.clarityPopup.getContentView(), "超清").performClick();
        assertTrue(reached("profile 720x1280 60fps 8192kbps"));
        assertEquals("超清", flow.clarityText.getText().toString());

        standIn.stream().rotate(1);
        assertTrue(run(() -> flow.getScreenOrientation() == 1));

        flow.rebootText.performClick();
        confirmLatestDialog();
        assertTrue(requested("PUT /app-api/device/user/phone/reboot"));
    }

    @Test
    public void switchingConnectsToTheChosenPhone() throws Exception {
        SdkPlusActivity activity = openAndStream(phone(0));
        openFloatMenu(activity).findViewById(R.id.change_ins).performClick();
        View[] chooser = new View[1];
        assertTrue(run(() -> (chooser[0] = dialogView(activity, com.smart.oem.sdk.plus.ui.ui.dialog.CloudPhoneChooseDialog.class)) != null));
        RecyclerView list = chooser[0].findViewById(R.id.rv_cloud_phone);
        assertTrue(run(() -> rowWithText(list, "云手机4") != null));
        assertNull(rowWithText(list, phone(0).getPhoneName()));

        chooser[0].findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择要切换的云手机", ShadowToast.getTextOfLatestToast());
        tapOn(list, rowWithText(list, "云手机4"));
        assertTrue(toasted("当前设备离线,请联系客服处理"));

        tapOn(list, rowWithText(list, phone(1).getPhoneName()));
        chooser[0].findViewById(R.id.tv_confirm).performClick();
        assertTrue(reached("open " + phone(1).getInstanceNo()));
        assertTrue(run(() -> activity.loadingView.getVisibility() == View.GONE && activity.binding.sdkPlusView.instanceNameText.getText().toString().startsWith(phone(1).getPhoneName())));
        // The phone switched to has no picture yet: a screenshot asks the open API for one.
        openFloatMenu(activity).findViewById(R.id.screen_shot).performClick();
        assertTrue(requested("POST /openapi/v1/instance/screenshot"));
        assertTrue(toasted(activity.getString(R.string.screenshots_success)));
        // Every phone came on the first page, so the chooser asked for no second one.
        assertTrue(standIn.requests().stream().noneMatch(r -> r.contains("/phone/list?pageNo=2")));
    }

    @Test
    public void theClipboardGoesToThePhoneAfterTheFirstFrameAndComesBack() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "本机复制的文字"));
        SdkPlusActivity activity = openAndStream(phone(0));
        assertTrue(reached("copy 本机复制的文字"));
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        standIn.stream().copyOnPhone("云机复制的文字");
        assertTrue(toasted("内容已复制到粘贴板"));
        assertEquals("云机复制的文字", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        openFloatMenu(activity).findViewById(R.id.clipboard_tv).performClick();
        View[] panel = new View[1];
        assertTrue(run(() -> (panel[0] = dialogView(activity, com.smart.oem.sdk.plus.ui.clipboard.ClipboardDialog.class)) != null
                && ((RecyclerView) panel[0].findViewById(R.id.rv_clipboard)).getChildCount() == 1));
        RecyclerView entries = panel[0].findViewById(R.id.rv_clipboard);
        ClipboardAdapter.RowHolder entry = (ClipboardAdapter.RowHolder) entries.getChildViewHolder(entries.getChildAt(0));
        entry.content.setText("面板里的一条");
        entry.copy.performClick();
        assertTrue(reached("copy 面板里的一条"));
    }

    @Test
    public void aScreenshotFromTheMenuIsFetchedAndSaved() throws Exception {
        SdkPlusActivity activity = openAndStream(phone(0));
        openFloatMenu(activity).findViewById(R.id.screen_shot).performClick();
        assertTrue(toasted(activity.getString(R.string.screenshots_success)));
        assertTrue(requested("GET /standin/img/screen-" + phone(0).getUserPhoneId()));
    }

    /** The loading dots step on again after the view is detached and attached. */
    @Test
    public void theLoadingDotsRunAgainAfterReattaching() throws Exception {
        SdkPlusActivity activity = openAndStream(phone(0));
        PlayLoadView dots = activity.loadingView;
        ViewGroup parent = (ViewGroup) dots.getParent();
        int index = parent.indexOfChild(dots);
        parent.removeView(dots);
        parent.addView(dots, index);
        int step = dots.step;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNotEquals(step, dots.step);
    }

    @Test
    public void theGuideShowsOnTheFirstUseAndStepsThrough() throws Exception {
        SdkPlusActivity activity = openAndStream(phone(0));
        View[] guide = new View[1];
        assertTrue(run(() -> (guide[0] = dialogView(activity, GuideFragment.class)) != null));
        assertFalse(PrefsHelper.getInstance(activity).getIsFirst());
        TextView next = guide[0].findViewById(R.id.tv_next);
        guide[0].findViewById(R.id.iv_guid).performClick();
        next.performClick();
        assertEquals("完　成", next.getText().toString());
        next.performClick();
        assertTrue(run(() -> dialogView(activity, GuideFragment.class) == null));
    }
}
