package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowSurfaceView;

import app.data.ApiClientManager;
import app.data.AppConfig;

import standin.BackendStandIn;

/**
 * The start command (README, "Start the app"): runs the app in its host, Robolectric. It starts the
 * backend stand-in and the stream stand-in it hands out, points the app at them through its own
 * settings, launches the launcher activity the manifest names, starts each activity the app asks for
 * as the host would, gives the stream screen its video decoder and surface, lets the app run,
 * then prints the texts on screen and writes start.png. It does only the host's part.
 * Not a test (its name matches no surefire pattern): run it with
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendStandIn standIn = new BackendStandIn();
        standIn.start();
        try {
            AppConfig.BASEURL = standIn.url();
            AppConfig.openApiHost = standIn.url().substring(0, standIn.url().length() - 1);
            // Rebuilt so the new BASEURL takes effect; a client built earlier would keep the old
            // address.
            ApiClientManager.getInstance().reSetRetrofitClient();
            System.out.println("backend stand-in: " + standIn.url());
            System.out.println("stream stand-in: ws://127.0.0.1:" + standIn.stream().port());
            // Storage and the decoder must be in place before the first screen starts.
            hostDevice();

            Context app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = null;
            // Run the app: idle the main looper while its requests answer on Rx io threads, and
            // start what it starts, until nothing new happens for 3 s (at most 30 s).
            long quietSince = System.currentTimeMillis();
            // quietSince is reset on each start, so the loop ends 3 s after the last new screen,
            // or after 30 s in all.
            for (long end = quietSince + 30000; System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 3000; ) {
                if (intent != null) {
                    System.out.println("start " + intent.getComponent().getClassName());
                    Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    activity = Robolectric.buildActivity(screen, intent).setup().get();
                    quietSince = System.currentTimeMillis();
                }
                shadowOf(Looper.getMainLooper()).idle();
                // Surfaces are handed out each round, as the stream screen adds its SurfaceView
                // after it starts.
                giveSurfaces(activity.getWindow().getDecorView());
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                // Only the latest screen is asked; consuming its intent makes it the next one to
                // start.
                intent = shadowOf(activity).getNextStartedActivity();
            }

            System.out.println("screen: " + activity.getClass().getName());
            View screen = activity.getWindow().getDecorView();
            printTexts(screen);
            Dialog dialog = ShadowDialog.getLatestDialog();
            View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
            if (dialogView != null) {
                System.out.println("dialog:");
                printTexts(dialogView);
            }

            // Drawing produces real pixels only because the class runs in NATIVE graphics mode.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            if (dialogView != null && dialogView.getWidth() > 0) {
                // A half-opaque black wash (0x80 of 0xFF) over the screen, as behind a dialog.
                canvas.drawARGB(0x80, 0, 0, 0);
                // Centres the dialog: on a 1080-wide screen, a 900-wide dialog is drawn from x =
                // 90.
                canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
                dialogView.draw(canvas);
            }
            try (FileOutputStream out = new FileOutputStream("start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("wrote start.png");
        } finally {
            standIn.stop();
        }
    }

    /**
     * The device's parts the stream screen uses: shared storage, mounted, and an H.264 decoder
     * (MediaCodec on Robolectric's shadow, whose buffers are made large enough for the stream's
     * access units; it decodes to the surface, so it outputs no bytes).
     */
    public static void hostDevice() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Its volume is listed, as all-files access (the upload screen's check) looks it up.
        ShadowEnvironment.addExternalDir("sdcard");
        // 256 KiB input buffers hold a whole access unit; 1024-byte output buffers. The codec
        // consumes each input by moving its position to the limit and writes nothing.
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(256 * 1024, 1024, (in, out) -> in.position(in.limit())));
    }

    /**
     * Weak keys, so SurfaceViews of destroyed screens do not stay reachable through this set.
     */
    private static final Set<SurfaceView> surfaced = Collections.newSetFromMap(new WeakHashMap<>());

    /** The window system's part: each SurfaceView on screen gets its surface once. */
    public static void giveSurfaces(View view) {
        // add returns false for a view already served, so surfaceCreated is called once per view.
        if (view instanceof SurfaceView && surfaced.add((SurfaceView) view)) {
            Surface surface = new Surface(new SurfaceTexture(0));
            SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
                @Override
                public Surface getSurface() {
                    return surface;
                }
            };
            // The view's own callbacks are handed a holder that returns a real Surface, with
            // format 0 and the view's laid-out size.
            for (SurfaceHolder.Callback callback : shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(holder);
                callback.surfaceChanged(holder, 0, view.getWidth(), view.getHeight());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                giveSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void printTexts(View view) {
        // A hidden view and everything under it are skipped, so only visible text is printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
