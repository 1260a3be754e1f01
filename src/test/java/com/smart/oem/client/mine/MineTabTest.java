package com.smart.oem.client.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.imageselector.ClipImageActivity;
import com.smart.oem.basemodule.imageselector.ImageSelectorActivity;
import com.smart.oem.client.Constant;
import com.smart.oem.client.MainActivity;
import com.smart.oem.client.StandInApp;
import com.smart.oem.client.account.AccountManageActivity;
import com.smart.oem.client.author.AuthorManageActivity;
import com.smart.oem.client.account.AccountManageDialog;
import com.smart.oem.client.common.LoadUrlActivity;
import com.smart.oem.client.imhelp.ALiImHelpActivity;
import com.smart.oem.client.login.ForgetPwdActivity;
import com.smart.oem.client.login.LoginActivity;
import com.smart.oem.client.login.TestActivity;
import com.smart.oem.client.manager.DeviceManager;
import com.smart.oem.client.room.AppDataBase;
import com.smart.oem.client.syssetting.LoginDeviceManagerActivity;
import com.smart.oem.client.syssetting.SystemSettingActivity;

import java.io.File;
import java.io.FileOutputStream;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.data.AppConfig;
import app.databinding.MineFragmentBinding;
import app.util.PrefsHelper;

import io.reactivex.schedulers.Schedulers;

import standin.BackendStandIn;

/**
 * The mine tab and what it leads to (personal information, settings, accounts), each started as a
 * user does: log in, the "我的" tab, then taps, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTabTest {
    private final BackendStandIn standIn = new BackendStandIn();
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        standIn.start();
        StandInApp.pointAt(standIn);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        return StandInApp.await(condition);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        // Queued main-thread work runs first, so a toast posted by a click is the latest one.
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private boolean reached(String request) {
        // Requests are matched by prefix, so a recorded query string or file name after the path
        // still counts.
        return standIn.requests().stream().anyMatch(r -> r.startsWith(request));
    }

    private long count(String request) {
        return standIn.requests().stream().filter(r -> r.startsWith(request)).count();
    }

    /** Logs in on the login screen with the password, agreeing to the terms. */
    private LoginActivity login(LoginActivity login, String phone, String password) {
        login.binding.activityAgreementCb.setChecked(true);
        // When the screen opens in code-login mode, one tap on the type switch changes it to
        // password login. In password mode nothing is tapped, since a tap would switch it away.
        if (login.codeLogin) {
            login.binding.activityLoginTypeTv.performClick();
        }
        login.binding.activityPhoneNumEdt.setText(phone);
        login.binding.activityLoginPwdEdt.setText(password);
        login.binding.activityLoginBtn.performClick();
        return login;
    }

    private void loginToMineTab() throws Exception {
        LoginActivity login = login(Robolectric.buildActivity(LoginActivity.class).setup().get(), BackendStandIn.PHONE, BackendStandIn.PASSWORD);
        // The main screen is built from the intent the login started, so it gets the same extras
        // it would have in use.
        mainController = Robolectric.buildActivity(MainActivity.class, startedBy(login)).setup();
        main = mainController.get();
        main.binding.mainIndexMine.performClick();
        // The tab counts as loaded once the nickname from the user request is shown.
        assertTrue(await(() -> BackendStandIn.NICKNAME.equals(mine().mineNameTv.getText().toString())));
        assertEquals(BackendStandIn.PHONE, mine().minePhoneNumTv.getText().toString());
    }

    private MineFragmentBinding mine() {
        return main.mineFragment.binding;
    }

    private static Intent startedBy(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // A lambda cannot assign a local variable, so the one-element array carries the started
        // intent out of the polled condition. The poll repeats until the activity has started
        // something or await gives up.
        assertTrue(await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        return next[0];
    }

    /** Opens the screen that activity started last, as the host does. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from, Class<T> expected) throws InterruptedException {
        Intent intent = startedBy(from);
        // The started screen's class is checked before it is built, so a wrong target fails here
        // and not on a cast.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void tapInDialog(int id) {
        idle();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** Coming back to the main screen from another one resumes it. */
    private void backToMain() {
        // Pausing and resuming the main screen runs its resume path again, which reloads the user.
        mainController.pause().resume();
    }

    private static int centerColor(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            // 0 is taken when no bitmap is shown yet. Its red channel differs from Color.RED by
            // 255, so near fails and the await keeps polling.
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static boolean near(int color, int expected) {
        // Each of the red, green and blue channels must be within 23 of the expected one, and
        // alpha is ignored. For example, 0xFFF00A0A is near Color.RED, with differences of 15, 10
        // and 10.
        return Math.abs(Color.red(color) - Color.red(expected)) < 24 && Math.abs(Color.green(color) - Color.green(expected)) < 24
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 24;
    }

    @Test
    public void mineTabShowsTheUserAndOpensPersonalInformationAndSettings() throws Exception {
        loginToMineTab();
        assertTrue(reached("GET /app-api/merchant/user/get"));

        mine().personalCllt.performClick();
        PersonalActivity personal = open(main, PersonalActivity.class);
        assertEquals(BackendStandIn.NICKNAME, personal.binding.mineNameTv.getText().toString());
        assertEquals(BackendStandIn.USER_NO, personal.binding.mineUserIdTv.getText().toString());
        // The phone number is shown with its middle four digits masked.
        assertEquals("138****8000", personal.binding.tvPhoneNum.getText().toString());
        personal.binding.mineUserIdLlyt.performClick();
        assertEquals(BackendStandIn.USER_NO, ((android.content.ClipboardManager) app.getSystemService(Application.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());

        mine().getRoot().findViewById(R.id.tv_system_setting).performClick();
        SystemSettingActivity settings = open(main, SystemSettingActivity.class);
        settings.binding.llytCache.performClick();
        assertEquals(settings.getString(R.string.mine_cache_suc), toast());
        settings.binding.llytAuthorizationManagement.performClick();
        assertEquals(AuthorManageActivity.class.getName(), startedBy(settings).getComponent().getClassName());

        // The tab's own logout asks first, then ends the session.
        mine().tvLoginOut.performClick();
        tapInDialog(R.id.dialog_alert_two_confirm);
        assertEquals(LoginActivity.class.getName(), startedBy(main).getComponent().getClassName());
        assertTrue(reached("POST /app-api/merchant/auth/logout"));
        // Logging out leaves the access token as an empty string.
        assertEquals("", AppConfig.accessToken);
    }

    @Test
    public void inviteEntryShowsForTheRunningActivityAndOpensItsPage() throws Exception {
        loginToMineTab();
        assertTrue(await(() -> mine().llInvite.isShown()));
        assertTrue(reached("POST /app-api/promotion/activity/get-activity-info"));

        mine().llInvite.performClick();
        Intent page = startedBy(main);
        assertEquals(LoadUrlActivity.class.getName(), page.getComponent().getClassName());
        // The invite page address is the server address, then "activity/invite/", then the client
        // number.
        assertEquals(standIn.url() + "activity/invite/" + AppConfig.clientNo, page.getStringExtra(LoadUrlActivity.PARAM_URL));
    }

    @Test
    public void shootIntervalPickedInSettingsIsSavedAndPacesTheCloudTabRefresh() throws Exception {
        loginToMineTab();
        mine().getRoot().findViewById(R.id.tv_system_setting).performClick();
        SystemSettingActivity settings = open(main, SystemSettingActivity.class);
        assertEquals("5秒", settings.binding.tvShotRate.getText().toString());

        settings.binding.llytShotRate.performClick();
        idle();
        // The dialog's root view is reached through one known child, so all of its options and
        // check boxes can be looked up.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_15s_llyt).getRootView();
        dialog.findViewById(R.id.dialog_alert_15s_llyt).performClick();
        assertTrue(((AppCompatCheckBox) dialog.findViewById(R.id.dialog_alert_15s_cb)).isChecked());
        assertFalse(((AppCompatCheckBox) dialog.findViewById(R.id.dialog_alert_5s_cb)).isChecked());
        tapInDialog(R.id.dialog_alert_confirm_tv);
        assertEquals("15秒", settings.binding.tvShotRate.getText().toString());
        assertEquals(15000, PrefsHelper.getInstance(app).getInt(Constant.KEY_SHOOT_INTERVAL));
        settings.finish();

        // Back on the cloud tab, its refresh ticks every 15 s.
        main.binding.mainIndexCloud.performClick();
        List<Integer> ticks = new ArrayList<>();
        int last = main.cloudFragment.viewModel.refreshDataCount;
        for (int second = 1; second <= 40; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (main.cloudFragment.viewModel.refreshDataCount != last) {
                last = main.cloudFragment.viewModel.refreshDataCount;
                ticks.add(second);
            }
        }
        // Only the gap between the last two ticks is checked, because earlier ticks may come from
        // the first load or the old 5 s pace. With fewer than two ticks in the 40 seconds, get
        // throws instead of asserting.
        assertEquals(15, ticks.get(ticks.size() - 1) - ticks.get(ticks.size() - 2));
    }

    @Test
    public void avatarPickedCroppedAndUploadedShowsOnThePersonalPageAndTheMineTab() throws Exception {
        // The device's media store holds one red picture, wider than high, and the user lets the
        // app read it.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "red.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File picture;
        // The media store gives the row a file path in its DATA column. The PNG is written to that
        // path so the picker has a real image to decode.
        try (Cursor row = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            assertTrue(row.moveToFirst());
            picture = new File(row.getString(0));
        }
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // At 300 by 200 the picture is wider than high, so the square crop takes the shorter
            // side and comes out 200 by 200, as asserted below.
            Bitmap red = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Both read permissions are granted, so image access is allowed whichever of them the
        // picker asks for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        loginToMineTab();
        mine().personalCllt.performClick();
        PersonalActivity personal = open(main, PersonalActivity.class);

        personal.binding.mineHeadIv.performClick();
        Intent pickIntent = startedBy(personal);
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, pickIntent).setup().get();
        assertEquals(1, picker.grid.getAdapter().getCount());
        picker.grid.performItemClick(picker.grid.getChildAt(0), 0, 0);
        Intent clipIntent = startedBy(picker);
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, clipIntent).setup().get();
        assertEquals(200, clip.clipped.getWidth());
        assertEquals(200, clip.clipped.getHeight());
        clip.confirm.performClick();
        // Results are not passed between the built activities on their own. The crop screen's
        // result is handed to the picker, and only then is the picker's result handed to the
        // personal page.
        shadowOf(picker).receiveResult(clipIntent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        assertTrue(picker.isFinishing());
        shadowOf(personal).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // Upload mode, the file itself, its record, then the user's new avatar.
        assertTrue(await(() -> Constant.headUrl.startsWith(standIn.url() + "standin/upload/")));
        assertTrue(reached("PUT /app-api/merchant/user/update"));
        assertTrue(reached("POST /app-api/infra/file/get-upload-mode"));
        assertTrue(reached("PUT /standin/upload/"));
        assertTrue(reached("POST /app-api/infra/file/save"));
        assertTrue(await(() -> near(centerColor(personal.binding.mineHeadIv), Color.RED)));

        // The mine tab loads the new avatar from the server when the user comes back.
        personal.finish();
        backToMain();
        assertTrue(await(() -> near(centerColor(mine().mineHeadIv), Color.RED)));
    }

    @Test
    public void nicknameChangeReachesTheServerAndShowsAndAnEmptyOneIsRefused() throws Exception {
        loginToMineTab();
        mine().personalCllt.performClick();
        PersonalActivity personal = open(main, PersonalActivity.class);

        personal.binding.mineModifyNameLlyt.performClick();
        idle();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_two_message)).setText("");
        tapInDialog(R.id.dialog_alert_two_confirm);
        assertEquals(personal.getString(R.string.mine_modify_usernam_hint), toast());
        assertFalse(reached("PUT /app-api/merchant/user/update"));

        personal.binding.mineModifyNameLlyt.performClick();
        idle();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_two_message)).setText("新名字");
        tapInDialog(R.id.dialog_alert_two_confirm);
        assertTrue(await(() -> "新名字".equals(personal.binding.mineNameTv.getText().toString())));
        assertTrue(reached("PUT /app-api/merchant/user/update"));

        personal.finish();
        backToMain();
        assertTrue(await(() -> "新名字".equals(mine().mineNameTv.getText().toString())));
    }

    @Test
    public void loginDevicesMarkThisDeviceAndDeleteAnother() throws Exception {
        // An earlier login on another phone, then this one.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "other-phone");
        LoginActivity elsewhere = login(Robolectric.buildActivity(LoginActivity.class).setup().get(), BackendStandIn.PHONE, BackendStandIn.PASSWORD);
        // This waits until the first login has finished before the device id changes.
        startedBy(elsewhere);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "this-phone");
        loginToMineTab();
        mine().getRoot().findViewById(R.id.tv_system_setting).performClick();
        SystemSettingActivity settings = open(main, SystemSettingActivity.class);
        settings.binding.llytLoginManager.performClick();
        LoginDeviceManagerActivity devices = open(settings, LoginDeviceManagerActivity.class);

        RecyclerView list = devices.binding.dataRv;
        assertTrue(await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2));
        // The current device is expected in the first row. It shows the current mark and no delete
        // icon.
        View current = list.getChildAt(0);
        View other = list.getChildAt(1);
        assertTrue(current.findViewById(R.id.cur_device_tv).isShown());
        assertFalse(current.findViewById(R.id.device_delete_iv).isShown());
        assertFalse(other.findViewById(R.id.cur_device_tv).isShown());

        other.findViewById(R.id.device_delete_iv).performClick();
        tapInDialog(R.id.dialog_alert_two_confirm);
        assertTrue(await(() -> list.getAdapter().getItemCount() == 1));
        assertTrue(reached("DELETE /app-api/merchant/user/delete-login-device"));
    }

    @Test
    public void callsFailingTogetherRefreshOnceEachAndStayLoggedInUntilTheRefreshTokenExpires() throws Exception {
        loginToMineTab();
        String refreshToken = AppConfig.refreshToken;

        // Coming back to the tab asks for the user and the unread count at once; both fail.
        standIn.expireAccessTokens();
        long before = count("GET /app-api/merchant/user/get");
        backToMain();
        // Both failed calls must have refreshed and retried, and a new access token must be set.
        // The refresh token itself is expected to stay unchanged.
        assertTrue(await(() -> count("POST /app-api/merchant/auth/refresh-token") >= 2
                && count("GET /app-api/merchant/user/get") >= before + 2 && AppConfig.accessToken.length() > 0));
        // Main-thread work still queued after the retries runs here, so that a late redirect to
        // login would show up in the next check.
        idle();
        assertEquals(refreshToken, AppConfig.refreshToken);
        // Nothing is started, so the user has not been sent to log in.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(BackendStandIn.NICKNAME, mine().mineNameTv.getText().toString());

        // Once the refresh token is gone too, the user is sent to log in again.
        standIn.expireAccessTokens();
        standIn.expireRefreshTokens();
        backToMain();
        Intent[] next = new Intent[1];
        // The redirect to login is looked for on the application, not on an activity.
        assertTrue(await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("", AppConfig.accessToken);
    }

    @Test
    public void logoutFromSettingsThenTheSavedAccountLogsBackIn() throws Exception {
        loginToMineTab();
        mine().getRoot().findViewById(R.id.tv_system_setting).performClick();
        SystemSettingActivity settings = open(main, SystemSettingActivity.class);
        settings.binding.llytLogout.performClick();
        tapInDialog(R.id.dialog_alert_two_confirm);
        LoginActivity login = open(settings, LoginActivity.class);
        assertTrue(reached("POST /app-api/merchant/auth/logout"));
        assertEquals("", AppConfig.accessToken);
        // Logging out from settings also finishes the main screen.
        assertTrue(main.isFinishing());

        // The account picker offers the saved account with its password.
        login.binding.ivSelect.performClick();
        idle();
        AccountManageDialog picker = (AccountManageDialog) login.getSupportFragmentManager().findFragmentByTag("AccountManageDialog");
        RecyclerView accounts = picker.getView().findViewById(R.id.rv_account_list);
        // Only one account is saved at this point.
        assertTrue(await(() -> accounts.getChildCount() == 1));
        accounts.getChildAt(0).performClick();
        assertEquals(BackendStandIn.PHONE, login.binding.activityPhoneNumEdt.getText().toString());
        assertEquals(BackendStandIn.PASSWORD, login.binding.activityLoginPwdEdt.getText().toString());
        login.binding.activityAgreementCb.setChecked(true);
        login.binding.activityLoginBtn.performClick();
        assertEquals(MainActivity.class.getName(), startedBy(login).getComponent().getClassName());
    }

    @Test
    public void accountManagerAddsSwitchesAndDeletesAccounts() throws Exception {
        loginToMineTab();
        mine().personalCllt.performClick();
        PersonalActivity personal = open(main, PersonalActivity.class);
        personal.binding.llytAccountManage.performClick();
        AccountManageActivity manager = open(personal, AccountManageActivity.class);
        RecyclerView list = manager.binding.rvAccountList;
        // The list holds one row per saved account plus one more row, the one tapped below to add
        // an account. With a single account it therefore holds 2 items, and with two it holds 3.
        assertTrue(await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2));
        assertTrue(list.getChildAt(0).findViewById(R.id.iv_current).isShown());
        list.getChildAt(0).performClick();
        assertEquals("当前账号无需切换！", toast());

        // Add: log in to the second account, which comes back to the list.
        list.getChildAt(1).performClick();
        Intent addIntent = startedBy(manager);
        assertEquals("AccountManage", addIntent.getStringExtra("from"));
        LoginActivity add = login(Robolectric.buildActivity(LoginActivity.class, addIntent).setup().get(), BackendStandIn.OTHER_PHONE, BackendStandIn.OTHER_PASSWORD);
        // The login screen opened for adding closes itself once the second account has logged in.
        assertTrue(await(add::isFinishing));
        // 10008 is the result code the manager's screen is handed below. The add-account login
        // must finish with exactly this code.
        assertEquals(10008, shadowOf(add).getResultCode());
        // The login stores the account on a worker thread while the screen closes.
        assertTrue(await(() -> AppDataBase.getInstance(app).accountDao().loadAll().subscribeOn(Schedulers.io()).blockingGet().size() == 2));
        shadowOf(manager).receiveResult(addIntent, 10008, null);
        assertTrue(await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3));
        assertEquals(BackendStandIn.OTHER_USER_NO, Constant.userNo);

        // Switch back to the first account, signed in again with its saved password.
        int first = BackendStandIn.PHONE.equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_mobile)).getText().toString()) ? 0 : 1;
        list.getChildAt(first).performClick();
        idle();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_two_message)).getText().toString().startsWith("切换账号"));
        tapInDialog(R.id.dialog_alert_two_confirm);
        assertTrue(await(() -> BackendStandIn.USER_NO.equals(Constant.userNo)));
        // Three password logins have happened: the first one, the added account and the switch
        // back.
        assertEquals(3, count("POST /app-api/merchant/auth/login"));

        // Delete the other one in edit mode; the current one has no delete icon.
        manager.binding.layoutTitle.tvRight.performClick();
        assertTrue(await(() -> list.getChildCount() == 3 && list.getChildAt(1 - first).findViewById(R.id.iv_close).isShown()));
        assertFalse(list.getChildAt(first).findViewById(R.id.iv_close).isShown());
        list.getChildAt(1 - first).findViewById(R.id.iv_close).performClick();
        tapInDialog(R.id.dialog_alert_two_confirm);
        assertTrue(await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        // The count of 2 is the one remaining account plus the add row.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void passwordChangeReachesTheServerAndTheNewOneLogsIn() throws Exception {
        loginToMineTab();
        mine().personalCllt.performClick();
        PersonalActivity personal = open(main, PersonalActivity.class);
        personal.binding.llytPwdChange.performClick();
        ModifyPwdActivity modify = open(personal, ModifyPwdActivity.class);
        assertEquals("138****8000", modify.binding.phoneNumTv.getText().toString());

        modify.binding.getCodeTv.performClick();
        assertTrue(await(() -> standIn.lastSmsCode(BackendStandIn.PHONE) != null));
        modify.binding.codeEdt.setText(standIn.lastSmsCode(BackendStandIn.PHONE));
        modify.binding.newPwdEdt.setText("newpass123");
        modify.binding.pwdAgainEdt.setText("newpass123");
        modify.binding.confirmBtn.performClick();
        LoginActivity login = open(modify, LoginActivity.class);
        assertTrue(reached("PUT /app-api/merchant/user/update-password"));
        assertEquals("", AppConfig.accessToken);

        login(login, BackendStandIn.PHONE, "newpass123");
        assertEquals(MainActivity.class.getName(), startedBy(login).getComponent().getClassName());
    }

    @Test
    public void passwordChangeChecksShowTheirMessageAndSendNothing() throws Exception {
        loginToMineTab();
        mine().personalCllt.performClick();
        PersonalActivity personal = open(main, PersonalActivity.class);
        personal.binding.llytPwdChange.performClick();
        ModifyPwdActivity modify = open(personal, ModifyPwdActivity.class);
        // Each row holds the code, the new password, the password typed again and the expected
        // toast. Every row breaks one check, so no update request may be sent.
        String[][] cases = {
                {"", "abc12345", "abc12345", modify.getString(R.string.mine_pwd_code_notnull)},
                {"1234567", "abc12345", "abc12345", modify.getString(R.string.mine_pwd_code_not_confirm)},
                {"123456", "", "", modify.getString(R.string.mine_pwd_notnull)},
                {"123456", "abc12345", "", modify.getString(R.string.mine_pwd_notnull)},
                {"123456", "abc12345", "abc12346", modify.getString(R.string.mine_pwd_not_same)},
                {"123456", "abcdefgh", "abcdefgh", modify.getString(R.string.mine_pwd_illegar)},
        };
        for (String[] c : cases) {
            modify.binding.codeEdt.setText(c[0]);
            modify.binding.newPwdEdt.setText(c[1]);
            modify.binding.pwdAgainEdt.setText(c[2]);
            modify.binding.confirmBtn.performClick();
            assertEquals(c[3], toast());
        }
        assertFalse(reached("PUT /app-api/merchant/user/update-password"));
    }

    @Test
    public void phoneChangeGoesThroughItsStepsAndTheNewNumberShows() throws Exception {
        loginToMineTab();
        mine().personalCllt.performClick();
        PersonalActivity personal = open(main, PersonalActivity.class);
        personal.binding.llPhoneNum.performClick();
        ModifyPhoneActivity modify = open(personal, ModifyPhoneActivity.class);
        assertTrue(modify.binding.llStep1.isShown());
        assertFalse(modify.binding.llStep2.isShown());
        // "联系客服" opens the customer service the server names.
        assertTrue(await(() -> modify.binding.tvContactCustomService.isShown()));
        CharSequence contact = modify.binding.tvContactCustomService.getText();
        ((Spanned) contact).getSpans(0, contact.length(), ClickableSpan.class)[0].onClick(modify.binding.tvContactCustomService);
        assertEquals(ALiImHelpActivity.class.getName(), startedBy(modify).getComponent().getClassName());

        modify.binding.tvChangePhone.performClick();
        assertTrue(await(() -> modify.binding.llStep2.isShown() && !modify.binding.llStep1.isShown()));
        modify.binding.tvNextStep.performClick();
        assertEquals(modify.getString(R.string.login_input_code), toast());
        modify.binding.tvGetCodeStep2.performClick();
        assertTrue(await(() -> standIn.lastSmsCode(BackendStandIn.PHONE) != null));
        String sent = standIn.lastSmsCode(BackendStandIn.PHONE);
        // The entered code is chosen to differ from the one that was sent, whatever that one is.
        modify.binding.etVerifyCodeStep2.setText("000000".equals(sent) ? "111111" : "000000");
        modify.binding.tvNextStep.performClick();
        assertTrue(await(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast())));
        modify.binding.etVerifyCodeStep2.setText(sent);
        modify.binding.tvNextStep.performClick();
        assertTrue(await(() -> modify.binding.llStep3.isShown()));

        String newPhone = "13700137000";
        modify.binding.tvBind.performClick();
        assertEquals(modify.getString(R.string.login_input_phone), toast());
        modify.binding.tvGetCodeStep3.performClick();
        assertEquals(modify.getString(R.string.login_input_phone), toast());
        modify.binding.etNewPhoneNum.setText(newPhone);
        modify.binding.tvBind.performClick();
        assertEquals(modify.getString(R.string.login_input_code), toast());
        modify.binding.tvGetCodeStep3.performClick();
        assertTrue(await(() -> standIn.lastSmsCode(newPhone) != null));
        modify.binding.etVerifyCodeStep3.setText(standIn.lastSmsCode(newPhone));
        modify.binding.tvBind.performClick();
        // The rebind succeeded only when the success view shows and the new number is stored.
        assertTrue(await(() -> modify.binding.llRebindSuccess.isShown() && newPhone.equals(Constant.phoneNum)));
        assertTrue(reached("PUT /app-api/merchant/user/change-mobile"));
        assertTrue(await(() -> "137****7000".equals(personal.binding.tvPhoneNum.getText().toString())));
        // The success screen closes itself after a delay. Four seconds of clock lets that happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(modify.isFinishing());

        personal.finish();
        backToMain();
        assertTrue(await(() -> newPhone.equals(mine().minePhoneNumTv.getText().toString())));
    }

    @Test
    public void realNameChecksTheEntriesThenCertifiesAndThePersonalPageShowsIt() throws Exception {
        loginToMineTab();
        mine().personalCllt.performClick();
        PersonalActivity personal = open(main, PersonalActivity.class);
        assertEquals("未实名", personal.binding.tvCertification.getText().toString());
        personal.binding.llCertification.performClick();
        RealNameCertificationActivity realName = open(personal, RealNameCertificationActivity.class);

        realName.binding.tvConfirm.performClick();
        assertEquals(realName.getString(R.string.real_name_certification_name_hint), toast());
        realName.binding.etName.setText("张三");
        realName.binding.tvConfirm.performClick();
        assertEquals(realName.getString(R.string.real_name_certification_no_hint), toast());
        // This number differs from the one accepted below only in its first two digits.
        realName.binding.etId.setText("01010519491231002X");
        realName.binding.tvConfirm.performClick();
        assertEquals("请输入正确的身份证号", toast());
        // Seventeen characters, a birth year of three digits.
        realName.binding.etId.setText("11010520001010012");
        realName.binding.tvConfirm.performClick();
        assertEquals("请输入正确的身份证号", toast());
        assertFalse(reached("POST /app-api/merchant/user/real-name"));

        realName.binding.etId.setText("11010519491231002X");
        realName.binding.tvConfirm.performClick();
        assertTrue(await(realName::isFinishing));
        assertEquals("实名认证成功", toast());
        assertTrue(await(() -> "已完成".equals(personal.binding.tvCertification.getText().toString())));
        assertTrue(Constant.isRealName);
        personal.binding.llCertification.performClick();
        // Once the user is certified, tapping the entry opens nothing.
        assertNull(shadowOf(personal).getNextStartedActivity());
    }

    @Test
    public void accountCancelSendsTheCodeAfterTheWarningAndClosesTheAccount() throws Exception {
        loginToMineTab();
        mine().personalCllt.performClick();
        PersonalActivity personal = open(main, PersonalActivity.class);
        personal.binding.llytAccountCancel.performClick();
        AccountCancelActivity cancel = open(personal, AccountCancelActivity.class);
        // The cancel steps run only after the device list has loaded.
        assertTrue(await(() -> DeviceManager.getInstance().getDeviceCount() > 0));

        cancel.binding.confirmBtn.performClick();
        assertEquals(cancel.getString(R.string.mine_pwd_code_notnull), toast());
        cancel.binding.getCodeTv.performClick();
        idle();
        assertEquals(cancel.getString(R.string.mine_account_cancel_tip_2),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_two_message)).getText().toString());
        tapInDialog(R.id.dialog_alert_two_confirm);
        assertTrue(await(() -> standIn.lastSmsCode(BackendStandIn.PHONE) != null));
        cancel.binding.codeEdt.setText(standIn.lastSmsCode(BackendStandIn.PHONE));
        cancel.binding.confirmBtn.performClick();
        LoginActivity login = open(cancel, LoginActivity.class);
        assertTrue(reached("PUT /app-api/merchant/user/unregister"));

        // The account is gone: its password no longer logs in.
        login(login, BackendStandIn.PHONE, BackendStandIn.PASSWORD);
        assertTrue(await(() -> "登录失败：账号或密码不正确".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void hiddenServerSwitchTakesTheTypedAddress() throws Exception {
        BackendStandIn other = new BackendStandIn();
        other.start();
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.binding.activityLoginTypeTv.performClick();
            login.binding.activityForgetPwdTv.performClick();
            ForgetPwdActivity forget = open(login, ForgetPwdActivity.class);
            // Eleven taps on the title, then "888888" as the phone number and confirm, open the
            // hidden server switch.
            for (int i = 0; i < 11; i++) {
                forget.binding.layoutTitle.tvTitle.performClick();
            }
            forget.binding.activityPhoneNumEdt.setText("888888");
            forget.binding.activityConfirmBtn.performClick();
            TestActivity test = open(forget, TestActivity.class);
            assertEquals(standIn.url(), test.binding.activityUrlEdt.getText().toString());

            // The production preset and the log switch need their passwords.
            test.binding.prodBtn.performClick();
            idle();
            ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_two_message)).setText("000000");
            tapInDialog(R.id.dialog_alert_two_confirm);
            assertEquals("psw not correct", toast());
            assertEquals(standIn.url(), test.binding.activityUrlEdt.getText().toString());
            test.binding.activityLogSwitch.performClick();
            idle();
            ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_two_message)).setText("000000");
            tapInDialog(R.id.dialog_alert_two_confirm);
            assertFalse(AppConfig.isLog);

            test.binding.activityUrlEdt.setText(other.url());
            // The open-api field takes the same address without its last character.
            test.binding.aopenApiEdt.setText(other.url().substring(0, other.url().length() - 1));
            test.binding.activityConfirmBtn.performClick();
            assertTrue(await(test::isFinishing));
            assertTrue(other.requests().stream().anyMatch(r -> r.startsWith("GET /app-api/merchant/client/get-client-secure-data")));
            assertEquals(other.url(), AppConfig.BASEURL);
            assertEquals(other.url(), PrefsHelper.getInstance(app).getString("url"));
        } finally {
            other.stop();
        }
    }
}
