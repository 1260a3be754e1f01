package com.smart.oem.client.index;

import static com.smart.oem.client.index.DeviceFlow.get;
import static com.smart.oem.client.index.DeviceFlow.manage;
import static com.smart.oem.client.index.DeviceFlow.next;
import static com.smart.oem.client.index.DeviceFlow.settle;
import static com.smart.oem.client.index.DeviceFlow.tap;
import static com.smart.oem.client.index.DeviceFlow.tapInDialog;
import static com.smart.oem.client.index.DeviceFlow.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.StandInApp;
import com.smart.oem.client.manager.DeviceManager;
import com.smart.sdk.BaseSdk;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.data.AppConfig;
import jsbridge.ClientAppJsInterface;
import sdk.client.SdkPlusClient;

/** The device panel a phone's "管理" opens, and its tiles. */
@RunWith(RobolectricTestRunner.class)
public class ManagerDeviceActivityTest extends LoggedIn {
    /**
     * The SDK is set on a shared client by the GPS test; cleared so later tests do not send to its
     * recorder.
     */
    @After
    public void tearDown() {
        ((SdkPlusClient) SdkPlusClient.me()).sdk = null;
    }

    private String phoneList() throws Exception {
        return get(standIn, "/app-api/device/user/phone/list?pageNo=1&pageSize=20");
    }

    @Test
    public void thePanelShowsThePhoneAndItsTilesAndCopiesItsNumber() throws Exception {
        ManagerDeviceActivity panel = manage(main, "云手机1");

        assertEquals("云手机1", panel.binding.adapterModifyNameTv.getText().toString());
        String phoneNo = panel.binding.adapterDeviceNoTv.getText().toString();
        // Number and name side by side in the JSON tie the shown number to this very phone.
        assertTrue(phoneList().contains("\"phoneNo\":\"" + phoneNo + "\",\"phoneName\":\"云手机1\""));
        assertTrue(panel.binding.adapterTimeLeftTv.getText().toString().startsWith("剩余"));
        // The full tile set of a regular phone; tile() pages through the pager to find each.
        for (String label : new String[]{"进入", "续费", "升级", "一键新机", "截图", "重启", "恢复出厂", "开启ROOT", "授权", "更换", "转移", "一键克隆"}) {
            assertNotNull(label, tile(panel, label));
        }

        // Tapping the number both toasts and copies it to the clipboard.
        panel.binding.adapterDeviceNoLlty.performClick();
        assertEquals(panel.getString(R.string.index_instance_no1), ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals(phoneNo, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aTrialOrNearlyExpiredPhoneOffersOnlyWhatItMayDoAndAnUnknownOneNothing() throws Exception {
        // A trial phone keeps reboot but none of the tiles below.
        ManagerDeviceActivity trial = manage(main, "试用云手机");
        assertNotNull(tile(trial, "重启"));
        for (String label : new String[]{"一键新机", "授权", "更换", "转移", "一键克隆", "升级"}) {
            assertNull(label, tile(trial, label));
        }
        // 云手机2 may be changed but neither given away nor authorised.
        ManagerDeviceActivity lastDay = manage(main, "云手机2");
        assertNotNull(tile(lastDay, "更换"));
        assertNull(tile(lastDay, "转移"));
        assertNull(tile(lastDay, "授权"));

        // "CP0" matches no phone: the panel toasts, builds no function list and stays open.
        Intent unknown = new Intent(main, ManagerDeviceActivity.class).putExtra("phoneNo", "CP0");
        ManagerDeviceActivity none = Robolectric.buildActivity(ManagerDeviceActivity.class, unknown).setup().get();
        assertEquals("数据获取异常", ShadowToast.getTextOfLatestToast());
        assertNull(none.functionList);
        assertFalse(none.isFinishing());
    }

    @Test
    public void renameShowsTheNewNameEverywhereAndABlankOneIsRefused() throws Exception {
        ManagerDeviceActivity panel = manage(main, "云手机1");
        panel.binding.adapterModifyNameTv.performClick();
        settle();
        DialogFragment dialog = (DialogFragment) panel.getSupportFragmentManager().findFragmentByTag("AlertDialog");
        EditText name = dialog.getDialog().findViewById(R.id.dialog_alert_two_message);
        assertEquals("云手机1", name.getText().toString());

        // Empty and blank names give different messages, and neither sends a rename.
        name.setText("");
        tapInDialog(R.id.dialog_alert_two_confirm);
        assertEquals(panel.getString(R.string.index_renew_modify_phone_name), ShadowToast.getTextOfLatestToast());
        name.setText("   ");
        tapInDialog(R.id.dialog_alert_two_confirm);
        assertEquals(panel.getString(R.string.index_renew_phone_name_not_null), ShadowToast.getTextOfLatestToast());
        assertTrue(standIn.requests().stream().noneMatch(r -> r.contains("/phone/rename")));

        panel.binding.adapterModifyNameTv.performClick();
        settle();
        dialog = (DialogFragment) panel.getSupportFragmentManager().findFragmentByTag("AlertDialog");
        ((EditText) dialog.getDialog().findViewById(R.id.dialog_alert_two_message)).setText("工作机");
        tapInDialog(R.id.dialog_alert_two_confirm);
        assertEquals(panel.getString(R.string.index_renew_moiyfy_suc), ShadowToast.getTextOfLatestToast());
        assertEquals("工作机", panel.binding.adapterModifyNameTv.getText().toString());
        // A rename sets result 200 for the screen that opened the panel.
        assertEquals(200, shadowOf(panel).getResultCode());
        assertTrue(phoneList().contains("\"phoneName\":\"工作机\""));
    }

    @Test
    public void rebootResetAndRootAskFirstThenReachThePhone() throws Exception {
        ManagerDeviceActivity panel = manage(main, "云手机1");
        tap(panel, "重启");
        tapInDialog(R.id.dialog_alert_two_confirm);
        assertTrue(StandInApp.await(() -> "云手机即将进行重启".equals(ShadowToast.getTextOfLatestToast())));
        // Requests carry the user phone id, not the phone number shown.
        long id = DeviceManager.getInstance().getDeviceInstanceBy(panel.phoneNo).getUserPhoneId();
        assertTrue(standIn.requests().contains("PUT /app-api/device/user/phone/reboot?userPhoneIds=" + id));

        tap(panel, "恢复出厂");
        // Cancelling the reset question sends nothing.
        tapInDialog(R.id.dialog_alert_two_cancel);
        assertTrue(standIn.requests().stream().noneMatch(r -> r.contains("/phone/reset")));
        tap(panel, "恢复出厂");
        tapInDialog(R.id.dialog_alert_two_confirm);
        assertTrue(StandInApp.await(() -> standIn.requests().contains("PUT /app-api/device/user/phone/reset?userPhoneIds=" + id)));

        tap(panel, "开启ROOT");
        tapInDialog(R.id.dialog_alert_two_confirm);
        assertTrue(StandInApp.await(() -> "模式切换成功".equals(ShadowToast.getTextOfLatestToast())));
        // Once root is on, the tile offers the opposite.
        assertNotNull(tile(panel, "关闭ROOT"));
        assertTrue(get(standIn, "/app-api/device/user/phone/status?userPhoneIds=" + id).contains("\"rootStatus\":1"));
    }

    @Test
    public void theScreenshotIsSavedToTheAlbumOnceStorageMayBeWritten() throws Exception {
        ManagerDeviceActivity panel = manage(main, "云手机1");
        tap(panel, "截图");
        tapInDialog(R.id.wtv_right);
        // Without write permission the first tap asks for it instead of saving.
        assertEquals(703, shadowOf(panel).getLastRequestedPermission().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The second tap waits until the phone's resource has loaded.
        assertTrue(StandInApp.await(() -> panel.phoneInstance.getResource() != null));
        tap(panel, "截图");
        assertEquals(panel.getString(R.string.do_work_suc), ShadowToast.getTextOfLatestToast());
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "MyAlbums/" + panel.getString(com.umeng.umzid.R.string.app_name));
        // Exactly one file: the first tap saved nothing.
        assertEquals(1, album.listFiles().length);
    }

    /** Records what reaches the streaming SDK's GPS call. */
    private static class GpsRecorder extends BaseSdk {
        /**
         * Each entry is {lat, lon}, in call order.
         */
        final ArrayList<float[]> sent = new ArrayList<>();

        GpsRecorder(Activity activity) {
            super(activity);
        }

        @Override
        public int sendGps(float lat, float lon) {
            sent.add(new float[]{lat, lon});
            return 0;
        }
    }

    @Test
    public void theMapPagePlaceReachesThePhoneLatitudeFirstAndWestOrSouthIsIgnored() throws Exception {
        AppConfig.LOCATION_MAP_URL = standIn.url() + "standin/map.html";
        assertTrue(get(standIn, "/standin/map.html").contains("clientApp.sendLocation("));
        ManagerDeviceActivity panel = manage(main, "云手机1");
        GpsRecorder sdk = new GpsRecorder(panel);
        ((SdkPlusClient) SdkPlusClient.me()).sdk = sdk;

        // What the page's button calls through the "clientApp" bridge.
        new ClientAppJsInterface().sendLocation(39.9042f, 116.4074f);
        settle();
        float[] last = sdk.sent.get(sdk.sent.size() - 1);
        assertEquals(39.9042f, last[0], 0f);
        assertEquals(116.4074f, last[1], 0f);
        assertEquals(panel.getString(R.string.change_location_success), ShadowToast.getTextOfLatestToast());

        int before = sdk.sent.size();
        // A negative latitude is dropped: nothing more reaches the SDK.
        new ClientAppJsInterface().sendLocation(-33.86f, 151.2f);
        settle();
        assertEquals(before, sdk.sent.size());
    }

    @Test
    public void changeMovesThePhoneToANewMachineAndClosesThePanel() throws Exception {
        ManagerDeviceActivity panel = manage(main, "云手机1");
        String instanceNo = panel.phoneInstance.getInstanceNo();
        tap(panel, "更换");
        ChangeCloudPhoneActivity change = next(panel);
        // The header counts the phones that may be changed.
        assertEquals("可更换的云手机（1台）", ((android.widget.TextView) change.getWindow().getDecorView().findViewWithTag("binding_6")).getText().toString());

        change.binding.tvSubmit.performClick();
        // The first right-hand button confirms the change; the second below closes the done
        // dialog.
        tapInDialog(R.id.wtv_right);
        assertTrue(StandInApp.await(() -> standIn.requests().contains("POST /app-api/device/user/phone/replace-submit")));
        tapInDialog(R.id.wtv_right);
        assertEquals(ChangeCloudPhoneActivity.FINISH_ACTIVITY, shadowOf(change).getResultCode());
        assertTrue(change.isFinishing());
        // The result is handed to the panel by hand; FINISH_ACTIVITY makes the panel close.
        shadowOf(panel).receiveResult(change.getIntent(), ChangeCloudPhoneActivity.FINISH_ACTIVITY, null);
        assertTrue(panel.isFinishing());

        // The list reloads on the change event and shows the new machine under the same number.
        assertTrue(StandInApp.await(() -> !instanceNo.equals(DeviceManager.getInstance().getDeviceInstanceBy(panel.phoneNo).getInstanceNo())));
        // The old instance number is gone from the server's list too.
        assertFalse(phoneList().contains(instanceNo));
    }

    @Test
    public void phonesThatCannotBeChangedAreListedWithWhyAndSubmitStaysInert() throws Exception {
        ArrayList<Long> ids = new ArrayList<>();
        // The change screen is built directly with only the trial phone's id.
        ids.add(DeviceManager.getInstance().getAllDevice().stream().filter(p -> "试用云手机".equals(p.getPhoneName())).findFirst().get().getUserPhoneId());
        ChangeCloudPhoneActivity change = Robolectric.buildActivity(ChangeCloudPhoneActivity.class,
                new Intent(main, ChangeCloudPhoneActivity.class).putExtra("userPhoneIds", ids)).setup().get();
        assertTrue(StandInApp.await(() -> change.viewModel.notSupportCloudPhoneName.get().contains("试用云手机（试用云手机不能更换）")));
        settle();
        assertEquals("可更换的云手机（0台）", ((android.widget.TextView) change.getWindow().getDecorView().findViewWithTag("binding_6")).getText().toString());
        change.binding.tvSubmit.performClick();
        settle();
        // Submit with nothing changeable opens no dialog.
        assertTrue(change.getSupportFragmentManager().getFragments().isEmpty());

        ChangeCloudPhoneActivity none = Robolectric.buildActivity(ChangeCloudPhoneActivity.class,
                new Intent(main, ChangeCloudPhoneActivity.class).putExtra("userPhoneIds", new ArrayList<Long>())).setup().get();
        // An empty id list finishes the screen at once.
        assertTrue(none.isFinishing());
    }
}
