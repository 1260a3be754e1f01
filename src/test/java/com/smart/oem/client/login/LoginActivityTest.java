package com.smart.oem.client.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.MainActivity;
import com.smart.oem.client.StandInApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final BackendStandIn standIn = new BackendStandIn();
    private LoginActivity activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() throws Exception {
        standIn.start();
        StandInApp.pointAt(standIn);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Kept so each test can read the screen the activity started.
        shadow = shadowOf(activity);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private Intent awaitNextScreen() throws InterruptedException {
        // A one-element array, because the lambda cannot assign a local.
        Intent[] next = new Intent[1];
        assertTrue(StandInApp.await(() -> (next[0] = shadow.getNextStartedActivity()) != null));
        return next[0];
    }

    @Test
    public void passwordLoginAfterAgreeingOpensTheMainScreen() throws Exception {
        // Switches to password login: the code field hides and the password field shows.
        activity.binding.activityLoginTypeTv.performClick();
        assertFalse(activity.binding.activityLoginCodeEdt.isShown());
        assertTrue(activity.binding.activityLoginPwdEdt.isShown());
        activity.binding.activityPhoneNumEdt.setText(BackendStandIn.PHONE);
        activity.binding.activityLoginPwdEdt.setText(BackendStandIn.PASSWORD);
        activity.binding.activityLoginBtn.performClick();

        // The agreement is not ticked yet: its dialog asks first, and agreeing logs in.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ProtocolAgreementDialog");
        dialog.getDialog().findViewById(R.id.tv_agree).performClick();

        Intent next = awaitNextScreen();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Agreeing in the dialog also ticks the agreement box.
        assertTrue(activity.binding.activityAgreementCb.isChecked());
        assertTrue(activity.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The main screen built from that intent asks for the phone list with the new login.
        assertTrue(StandInApp.await(() -> standIn.requests().stream().anyMatch(r -> r.contains("/phone/list"))));
        assertFalse(main.isFinishing());
    }

    @Test
    public void codeLoginWithTheSentCodeOpensTheMainScreen() throws Exception {
        activity.binding.activityAgreementCb.setChecked(true);
        activity.binding.activityPhoneNumEdt.setText(BackendStandIn.PHONE);
        activity.binding.activityGetCodeTv.performClick();
        assertTrue(StandInApp.await(() -> standIn.lastSmsCode(BackendStandIn.PHONE) != null));

        activity.binding.activityLoginCodeEdt.setText(standIn.lastSmsCode(BackendStandIn.PHONE));
        activity.binding.activityLoginBtn.performClick();

        assertEquals("com.smart.oem.client.MainActivity", awaitNextScreen().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsTheServersRefusal() throws Exception {
        activity.binding.activityAgreementCb.setChecked(true);
        activity.binding.activityLoginTypeTv.performClick();
        activity.binding.activityPhoneNumEdt.setText(BackendStandIn.PHONE);
        activity.binding.activityLoginPwdEdt.setText("wrong-password");
        activity.binding.activityLoginBtn.performClick();

        // Waits for any toast, then compares exactly, so a mismatch reports the text shown.
        assertTrue(StandInApp.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("登录失败：账号或密码不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEmptyPhoneShowsTheMessageAndSendsNothing() throws Exception {
        activity.binding.activityAgreementCb.setChecked(true);
        // A code is filled in but the phone is empty: the phone is checked before any login
        // request.
        activity.binding.activityLoginCodeEdt.setText("123456");
        activity.binding.activityLoginBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.login_input_phone), ShadowToast.getTextOfLatestToast());
        // No request under /auth/ reached the server.
        assertTrue(standIn.requests().stream().noneMatch(r -> r.contains("/auth/")));
    }
}
