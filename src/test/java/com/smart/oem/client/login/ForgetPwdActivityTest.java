package com.smart.oem.client.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.smart.oem.client.StandInApp;
import com.smart.oem.client.vm.LoginViewModule;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.RepositoryProvider;
import base.BaseApplication;
import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {
    private final BackendStandIn standIn = new BackendStandIn();

    @Before
    public void setUp() throws Exception {
        standIn.start();
        StandInApp.pointAt(standIn);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** Logs in through the view model, as the login screen does; returns what loginSucData got. */
    private String loginPwd(String pwd) throws InterruptedException {
        // A fresh view model per call, so values from an earlier login do not mix in.
        LoginViewModule viewModel = new LoginViewModule((BaseApplication) RuntimeEnvironment.getApplication(), RepositoryProvider.getRepository());
        List<String> results = new ArrayList<>();
        // observeForever records without a lifecycle owner; only the first value is returned.
        viewModel.loginSucData.observeForever(results::add);
        viewModel.loginPwd(BackendStandIn.PHONE, pwd);
        assertTrue(StandInApp.await(() -> !results.isEmpty()));
        return results.get(0);
    }

    @Test
    public void resetPasswordWithTheSentCodeChangesTheLoginPassword() throws Exception {
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        activity.binding.activityPhoneNumEdt.setText(BackendStandIn.PHONE);
        activity.binding.activityGetCodeTv.performClick();
        assertTrue(StandInApp.await(() -> standIn.lastSmsCode(BackendStandIn.PHONE) != null));

        activity.binding.activityForgetCodeEdt.setText(standIn.lastSmsCode(BackendStandIn.PHONE));
        activity.binding.activityNewPwdEdt.setText("new123456");
        activity.binding.activityConfirmBtn.performClick();
        assertTrue(StandInApp.await(activity::isFinishing));

        // loginSucData gets "true" on success and null on refusal, so after the reset the old
        // password no longer logs in.
        assertEquals("true", loginPwd("new123456"));
        assertEquals(null, loginPwd(BackendStandIn.PASSWORD));
    }
}
