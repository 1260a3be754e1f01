package com.smart.oem.client;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.smart.oem.client.login.LoginActivity;
import com.smart.oem.client.room.AppDataBase;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.data.ApiClientManager;
import app.data.AppConfig;
import app.util.ClickUtils;
import app.util.PrefsHelper;

import org.robolectric.Robolectric;

import standin.BackendStandIn;

/**
 * Test setup for the start and login tests: the app as on a fresh install, pointed at a running
 * backend stand-in through its own settings.
 */
public final class StandInApp {

    private StandInApp() {
    }

    public static void pointAt(BackendStandIn standIn) {
        // Robolectric keeps the app's static singletons from test to test; drop them so each test
        // starts from a fresh install (new preferences, new account database, no login).
        PrefsHelper.instance = null;
        AppDataBase.instance = null;
        AppConfig.accessToken = "";
        AppConfig.refreshToken = "";
        AppConfig.tenantId = "";
        AppConfig.clientId = "";
        Constant.agreementInit = false;
        Constant.STATEMENT_NAME_LIST = null;
        Constant.clearLoginData();
        // A tap within 500 ms of the last test's is not taken as a too-fast second tap.
        ClickUtils.lastClickTime = 0;
        ClickUtils.lastLongClickTime = 0;
        AppConfig.BASEURL = standIn.url();
        AppConfig.openApiHost = standIn.url().substring(0, standIn.url().length() - 1);
        ApiClientManager.getInstance().reSetRetrofitClient();
    }

    /** Logs in with the stand-in's account and password, as a user does; returns the intent for the main screen. */
    public static Intent logIn() throws InterruptedException {
        return logIn(BackendStandIn.PHONE, BackendStandIn.PASSWORD);
    }

    /** Logs in with this account and password, as a user does; returns the intent for the main screen. */
    public static Intent logIn(String phone, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.activityAgreementCb.setChecked(true);
        login.binding.activityLoginTypeTv.performClick();
        login.binding.activityPhoneNumEdt.setText(phone);
        login.binding.activityLoginPwdEdt.setText(password);
        login.binding.activityLoginBtn.performClick();
        Intent[] next = new Intent[1];
        if (!await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null)) {
            throw new AssertionError("no main screen after logging in");
        }
        return next[0];
    }

    /**
     * Requests run on Rx io threads and answer on the main looper: idles it until the condition
     * holds, for about 10 s at most.
     */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * The first view under root, root included, that matches, looking only where a user could see
     * (a view that is not VISIBLE is passed over with all it holds); null if none.
     */
    public static View find(View root, Predicate<View> match) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
