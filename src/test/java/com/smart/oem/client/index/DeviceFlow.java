package com.smart.oem.client.index;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.MainActivity;
import com.smart.oem.client.StandInApp;
import com.smart.oem.client.manager.DeviceManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.data.AppConfig;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendStandIn;

/**
 * The way a user reaches the device jobs, for their tests: log in, the main screen's cloud tab, a
 * phone's "管理", its function tiles; then the screens and dialogs they open.
 */
public final class DeviceFlow {

    private DeviceFlow() {
    }

    /** Logs in with the password as a user does and returns the main screen once the phones are listed. */
    public static MainActivity login(BackendStandIn standIn, String phone, String password) throws InterruptedException {
        StandInApp.pointAt(standIn);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, StandInApp.logIn(phone, password)).setup().get();
        settle();
        // Tests look cards up by name straight after, so this waits until phones are loaded, then
        // settles again for the list to bind.
        assertTrue(StandInApp.await(() -> !DeviceManager.getInstance().getAllDevice().isEmpty()));
        settle();
        return main;
    }

    /** Lets requests answer and delayed work run for about a second. */
    public static void settle() throws InterruptedException {
        // Ten rounds of 100 ms on the main looper plus 20 ms of real sleep: about a second of
        // delayed work, with time for answers on other threads.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Starts, as the host would, the screen this one asked for, and returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws InterruptedException {
        // A one-element array, because the lambda cannot assign a local.
        Intent[] next = new Intent[1];
        assertTrue(StandInApp.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null));
        try {
            // Only explicit intents can be followed: the class comes from the component name.
            Class<T> screen = (Class<T>) Class.forName(next[0].getComponent().getClassName());
            T activity = Robolectric.buildActivity(screen, next[0]).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            // An unknown screen class fails the test.
            throw new AssertionError(e);
        }
    }

    /** Lays the window out, so lists and pagers bind their rows. */
    public static void layout(View root) {
        // Without a measure and layout pass at a fixed 720×1280, RecyclerView and ViewPager2 bind
        // no rows and lookups by position return null.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** The cloud tab's "管理" on the card of the phone with this name. */
    public static ManagerDeviceActivity manage(MainActivity main, String phoneName) throws InterruptedException {
        RecyclerView list = main.cloudFragment.binding.cloudPhoneDataRv;
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // Each position is scrolled to and laid out so off-screen cards get a holder; a card
            // still without one is skipped.
            list.scrollToPosition(position);
            layout(main.getWindow().getDecorView());
            RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(position);
            TextView name = card == null ? null : card.itemView.findViewById(R.id.adapter_modify_name_tv);
            if (name != null && phoneName.contentEquals(name.getText())) {
                card.itemView.findViewById(R.id.adapter_manage_tv).performClick();
                return next(main);
            }
        }
        // Fails the test instead of returning null.
        throw new AssertionError("no card for " + phoneName);
    }

    /** The panel's function tile with this label, looked for page by page; null if none shows. */
    public static View tile(ManagerDeviceActivity panel, String label) {
        ViewPager2 pager = panel.binding.controlVp.viewPager;
        for (int page = 0; page < pager.getAdapter().getItemCount(); page++) {
            // Switched without animation, so the page is current at once for the layout below.
            pager.setCurrentItem(page, false);
            layout(panel.getWindow().getDecorView());
            View found = find(pager, label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void tap(ManagerDeviceActivity panel, String label) throws InterruptedException {
        View tile = tile(panel, label);
        assertNotNull("tile " + label, tile);
        tile.performClick();
        settle();
    }

    private static View find(View view, String label) {
        // isShown keeps tiles on pages not shown from matching; a tile is an ll_parent whose
        // tv_function text equals the label.
        return StandInApp.find(view, v -> v.getId() == R.id.ll_parent && v.isShown()
                && v.findViewById(R.id.tv_function) instanceof TextView
                && label.contentEquals(((TextView) v.findViewById(R.id.tv_function)).getText()));
    }

    /** What the stand-in answers the logged-in user on this path, as the app would read it. */
    public static String get(BackendStandIn standIn, String pathAndQuery) throws IOException {
        // substring(1) drops the path's leading slash, since url() is joined to paths that start
        // without one.
        HttpURLConnection c = (HttpURLConnection) new URL(standIn.url() + pathAndQuery.substring(1)).openConnection();
        // Whoever logged in last is the user asked about.
        c.setRequestProperty("Authorization", "Bearer " + AppConfig.accessToken);
        // An error status makes getInputStream throw, so a refused request fails the test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Taps the view with this id in the dialog shown last. */
    public static void tapInDialog(int id) throws InterruptedException {
        // Settles first so a dialog opened by pending work is showing before it is looked up.
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        dialog.findViewById(id).performClick();
        settle();
    }
}
