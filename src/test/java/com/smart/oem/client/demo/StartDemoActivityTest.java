package com.smart.oem.client.demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.WholeFunctionDialog;
import com.smart.oem.client.Constant;
import com.smart.oem.client.StartActivity;
import com.smart.oem.client.dialog.UpgradeAlertDialog;
import com.smart.oem.client.login.LoginActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.ApiClientManager;
import app.data.AppConfig;
import app.util.PrefsHelper;
import config.PrefKeys;
import standin.BackendStandIn;

/**
 * The guest start: launcher -> StartDemoActivity, its consent dialog, the guest tabs and the
 * in-app upgrade, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartDemoActivityTest {
    private final BackendStandIn standIn = new BackendStandIn();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // State a previous test's process would not have left behind on a fresh install.
        PrefsHelper.instance = null;
        Constant.versionBean = null;
        Constant.agreementInit = false;
        Constant.STATEMENT_NAME_LIST = null;
        standIn.start();
        AppConfig.BASEURL = standIn.url();
        AppConfig.openApiHost = standIn.url().substring(0, standIn.url().length() - 1);
        ApiClientManager.getInstance().reSetRetrofitClient();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void freshStartShowsTheConsentDialogWithTheAgreementTitles() {
        StartDemoActivity activity = startFromLauncher();

        View dialog = consentDialog(activity);
        assertEquals("温馨提示", text(dialog, R.id.tv_title));
        assertTrue(text(dialog, R.id.tv_msg).contains("《用户协议》和《隐私政策》"));
        assertFalse(PrefsHelper.getInstance(app).getBoolean(PrefKeys.SHOWED_AGREEMENT, false));
    }

    @Test
    public void acceptingShowsTheGuestTabsAndATapLeadsToLogin() {
        StartDemoActivity activity = startFromLauncher();

        consentDialog(activity).findViewById(R.id.wtv_right).performClick();
        await(() -> PrefsHelper.getInstance(app).getBoolean(PrefKeys.SHOWED_AGREEMENT, false));
        assertTrue(activity.cloudFragment.isVisible());

        activity.binding.mainIndexMine.performClick();
        await(() -> activity.mineFragment.isVisible());
        View mine = activity.mineFragment.getView();
        assertEquals("请登录账号", text(mine, R.id.mine_name_tv));
        mine.findViewById(R.id.llyt_bug_device).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void decliningClosesTheApp() {
        StartDemoActivity activity = startFromLauncher();

        consentDialog(activity).findViewById(R.id.wtv_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertFalse(PrefsHelper.getInstance(app).getBoolean(PrefKeys.SHOWED_AGREEMENT, false));
    }

    @Test
    public void aNewerVersionShowsTheUpgradeDialogAndDownloadsTheApk() throws Exception {
        byte[] apk = "PK\u0003\u0004 cloud phone client 2.5.0 #0\n".repeat(300).getBytes(StandardCharsets.UTF_8);
        standIn.offerNewVersion(20500000, "2.5.0", "修复已知问题", apk);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartDemoActivity activity = startFromLauncher();

        consentDialog(activity).findViewById(R.id.wtv_right).performClick();
        UpgradeAlertDialog upgrade = await(() -> shown(activity, UpgradeAlertDialog.class));
        View dialog = upgrade.getDialog().getWindow().getDecorView();
        assertEquals("V2.5.0 抢先体验", text(dialog, R.id.dialog_alert_one_title));
        assertEquals("修复已知问题", text(dialog, R.id.dialog_alert_one_message));

        upgrade.confirmBtn.performClick();
        // Downloaded and MD5-checked, the app asks to be allowed to install it.
        Intent next = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, next.getAction());
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                activity.getPackageName() + "2.5.0.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.dialog_alert_progress_pg)).getProgress());
        assertEquals("下载完成", text(dialog, R.id.dialog_alert_progress_tv));
        assertTrue(standIn.requests().contains("GET /standin/apk/client-2.5.0.apk"));
    }

    @Test
    public void aFailedDownloadGivesTheUpgradeDialogItsButtonsBack() throws Exception {
        standIn.offerNewVersion(20500000, "2.5.0", "修复已知问题", "PK\u0003\u0004".getBytes(StandardCharsets.UTF_8));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartDemoActivity activity = startFromLauncher();

        consentDialog(activity).findViewById(R.id.wtv_right).performClick();
        UpgradeAlertDialog upgrade = await(() -> shown(activity, UpgradeAlertDialog.class));
        View dialog = upgrade.getDialog().getWindow().getDecorView();
        standIn.stop();
        upgrade.confirmBtn.performClick();
        await(() -> "下载失败".equals(text(dialog, R.id.dialog_alert_progress_tv)));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_parent_llyt).getVisibility());
    }

    /** Starts the app from its launcher and follows it to the guest home. */
    private StartDemoActivity startFromLauncher() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        Intent next = await(() -> shadowOf(start).getNextStartedActivity());
        assertEquals(StartDemoActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(StartDemoActivity.class, next).setup().get();
    }

    private static View consentDialog(FragmentActivity activity) {
        return await(() -> shown(activity, WholeFunctionDialog.class)).getDialog().getWindow().getDecorView();
    }

    private static <T extends DialogFragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper (and its clock) until the value is there, for at most about 10 s. */
    private static <T> T await(Supplier<T> value) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T t = value.get();
            if (t != null && !Boolean.FALSE.equals(t)) {
                return t;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
