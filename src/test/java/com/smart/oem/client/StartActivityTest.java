package com.smart.oem.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.data.AppConfig;
import app.util.PrefsHelper;

import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private final BackendStandIn standIn = new BackendStandIn();

    @Before
    public void setUp() throws Exception {
        // Started before the app is pointed at it, so the first requests find it listening.
        standIn.start();
        StandInApp.pointAt(standIn);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** Launches the app as the launcher does and returns the screen it routes to. */
    private Intent launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher activity is read from the manifest, so this follows whatever screen the
        // manifest marks as the entry point.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        Intent[] next = new Intent[1];
        assertTrue(StandInApp.await(() -> (next[0] = shadow.getNextStartedActivity()) != null));
        // The launch screen only routes. It must have finished itself once it has started the next
        // screen.
        assertTrue(activity.isFinishing());
        return next[0];
    }

    @Test
    public void freshStartFetchesTheClientDataAndOpensTheGuestHome() throws Exception {
        Intent next = launch();

        assertEquals("com.smart.oem.client.demo.StartDemoActivity", next.getComponent().getClassName());
        assertEquals(BackendStandIn.TENANT_ID, AppConfig.tenantId);
    }

    @Test
    public void aStoredLoginOpensTheMainScreen() throws Exception {
        // Written after pointAt's reset, so it lands in the fresh preferences the launch reads.
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).saveString("accessToken", "stored-token");

        Intent next = launch();

        assertEquals("com.smart.oem.client.MainActivity", next.getComponent().getClassName());
    }
}
