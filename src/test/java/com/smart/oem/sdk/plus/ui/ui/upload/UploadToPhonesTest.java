package com.smart.oem.sdk.plus.ui.ui.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingnunu.cloudphone.R;
import com.smart.oem.client.MainActivity;
import com.smart.oem.client.StandInApp;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.contral.SdkPlusActivity;
import com.smart.oem.client.manager.DeviceManager;
import com.smart.oem.sdk.plus.ui.db.SdkDataBase;
import com.smart.oem.sdk.plus.ui.ui.InstallApkListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import core.InstallManager;
import fileupload.FileUploadFragment;
import fileupload2.FileUploadManager;
import standin.BackendStandIn;
import start.StartApp;

/**
 * Upload to cloud phones as a user reaches it: logged in, from the stream screen's
 * upload, or with the phones a group's operations hand on, against the backend stand-in. The host
 * gives the device shared storage with the test's files and a media store over its pictures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class UploadToPhonesTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets fresh phones and files.
     */
    private final BackendStandIn standIn = new BackendStandIn();
    /**
     * Every activity this test starts; run() gives their surfaces and tearDown destroys them.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private MainActivity main;
    private List<InstancePhoneRes.InstancePhone> phones;

    @Before
    public void setUp() throws Exception {
        standIn.start();
        StandInApp.pointAt(standIn);
        StartApp.hostDevice();
        // These singletons outlive a test's application; clearing them here stops one test's
        // records, uploads or installs from showing up in the next.
        SdkDataBase.instance = null;
        FileUploadManager.instance = null;
        InstallManager.instance = null;
        // Files and the media store must exist before any upload screen queries them.
        hostStorage();
        // Cleared before logging in, so the three phones awaited below all come from this login.
        DeviceManager.getInstance().clearDeviceData();
        main = Robolectric.buildActivity(MainActivity.class, StandInApp.logIn()).setup().get();
        assertTrue(StandInApp.await(() -> DeviceManager.getInstance().getAllDevice().size() == 3));
        // A copy, so later refreshes of the device list cannot reorder the phones the tests pick
        // by index.
        phones = new ArrayList<>(DeviceManager.getInstance().getAllDevice());
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            // Some screens finish themselves during a test; only those still alive are taken down.
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        standIn.stop();
    }

    /**
     * Storage access, and a picture, a document and a package on the device's shared storage
     * (notes.apk holds only a manifest, made with aapt: com.example.notes 1.2, "记事本").
     */
    private void hostStorage() throws Exception {
        // Granted before anything asks, so the lists read shared storage instead of opening the
        // permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "Pictures/beach.png"), "picture of a beach".getBytes());
        write(new File(root, "Documents/notes.txt"), "meeting notes".getBytes());
        // A missing resource gives a null stream and fails here rather than later in the upload.
        try (InputStream apk = getClass().getResourceAsStream("/upload/notes.apk")) {
            write(new File(root, "Download/notes.apk"), apk.readAllBytes());
        }
        // Registered last, after the picture is on storage, although the provider lists the folder
        // again on every query.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    private static void write(File file, byte[] data) throws Exception {
        // The folders do not exist on a fresh device; mkdirs' result is not checked, so a failure
        // shows up as the open below failing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    /**
     * The host's media store: the pictures in shared storage's Pictures folder, with the columns the
     * app reads, and their bytes.
     */
    public static class MediaStoreStandIn extends ContentProvider {
        private static File[] pictures(Uri uri) {
            // Only URIs under /external/images/ have files; any other URI, or a missing Pictures
            // folder, gives an empty list.
            File[] files = uri.getPath().startsWith("/external/images/") ? new File(Environment.getExternalStorageDirectory(), "Pictures").listFiles() : null;
            return files == null ? new File[0] : files;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            File[] files = pictures(uri);
            MatrixCursor cursor = new MatrixCursor(projection);
            // Ids are 1-based positions in listFiles' order, so beach.png alone is id 1. A last
            // segment of "media" asks for the whole collection; any other segment picks the single
            // row with that id.
            for (int i = 0; i < files.length; i++) {
                if (!uri.getLastPathSegment().equals("media") && !uri.getLastPathSegment().equals(String.valueOf(i + 1))) {
                    continue;
                }
                List<Object> row = new ArrayList<>();
                for (String column : projection) {
                    // Columns outside these five are filled with 0, so the cursor always has a
                    // value for every column asked for.
                    row.add(column.equals(MediaStore.MediaColumns._ID) ? i + 1
                            : column.equals(MediaStore.MediaColumns.DISPLAY_NAME) ? files[i].getName()
                            : column.equals(MediaStore.MediaColumns.MIME_TYPE) ? "image/png"
                            : column.equals(MediaStore.MediaColumns.SIZE) ? files[i].length()
                            : column.equals(MediaStore.MediaColumns.DATA) ? files[i].getAbsolutePath() : 0);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The last segment is taken as a 1-based id: "1" opens the first picture. A segment
            // that is not a number, or an id past the end, throws instead of returning null.
            return ParcelFileDescriptor.open(pictures(uri)[Integer.parseInt(uri.getLastPathSegment()) - 1], ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a PNG, matching the MIME_TYPE column in query.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The store is read-only: inserts, deletes and updates change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Starts the activity the app asked for last, as the host does. */
    private Activity next(Activity from) throws InterruptedException {
        // An array cell, because the lambda cannot assign a local; it keeps the intent the poll
        // took.
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so the one found by the poll is kept rather
        // than asked for again.
        assertTrue(run(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null));
        return start(next[0]);
    }

    private Activity start(Intent intent) throws InterruptedException {
        try {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            // Added before running, so this run round and later ones give the new screen its
            // surfaces.
            started.add(c);
            // One round of idling, so work posted by the screen's creation has run before it is
            // returned.
            run(() -> true);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the app, the host and the stand-ins run until the condition holds (about 30 s at most). */
    private boolean run(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            for (ActivityController<?> c : started) {
                // Given again every round because SurfaceViews can be added at any time;
                // giveSurfaces serves each only once.
                StartApp.giveSurfaces(c.get().getWindow().getDecorView());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The stream screen of this phone, streaming, and its upload screen opened from the float ball's menu. */
    private SdkUploadMainActivity uploadFromStream(InstancePhoneRes.InstancePhone phone) throws InterruptedException {
        // Position 0 is passed with the phone, as a tap on the first card of the cloud list.
        main.cloudFragment.itemListener.planeClick(0, phone);
        SdkPlusActivity stream = (SdkPlusActivity) next(main);
        // The float ball is only tapped after the stream has drawn a frame.
        assertTrue(run(() -> stream.hasRunFrame));
        ViewGroup content = stream.findViewById(android.R.id.content);
        // The float ball is taken to be the last view added to the content frame.
        tap(content.getChildAt(content.getChildCount() - 1));
        View[] menu = new View[1];
        // Polled, since the menu dialog shows only after the touch has been handled.
        assertTrue(run(() -> (menu[0] = dialogView(stream, com.smart.oem.sdk.plus.ui.ui.dialog.FloatWindDialog.class)) != null));
        menu[0].findViewById(R.id.upload_apk).performClick();
        // Read without waiting, so the menu's upload item must start the upload screen at once.
        Intent intent = shadowOf(stream).getNextStartedActivity();
        // The stream's own phone must be the first id handed on.
        assertEquals(phone.getPhoneId(), intent.getLongArrayExtra("phoneIds")[0]);
        return (SdkUploadMainActivity) start(intent);
    }

    /** A finger on the view's middle (the float ball takes touches, not clicks). */
    private static void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            // ACTION_DOWN is 0, so the finger lands at `now` and lifts 50 ms later; both at the
            // view's centre.
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + (action == 0 ? 0 : 50), action, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        }
        // Lets the handlers posted by the touch run before the caller looks for the menu.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialogView(androidx.fragment.app.FragmentActivity activity, Class<? extends DialogFragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only a dialog that is showing counts, so a created but hidden dialog still yields
            // null and the poll keeps waiting.
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    private FileUploadFragment fileTab(SdkUploadMainActivity upload) throws InterruptedException {
        upload.binding.tvFile.performClick();
        // Index 1 is the file tab; index 0 holds the app list used in the install test.
        FileUploadFragment files = (FileUploadFragment) upload.fragments.get(1);
        // The fragment's views exist only once it has been created and resumed.
        assertTrue(run(() -> files.binding != null && files.isResumed()));
        return files;
    }

    /** The row of the list that shows this text, once it shows. */
    private View row(RecyclerView list, String text) throws InterruptedException {
        assertTrue("no row " + text, run(() -> rowOf(list, text) != null));
        // Looked up again, since the poll only reports that a row exists.
        return rowOf(list, text);
    }

    private static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        // A prefix match on shown text, so "notes.txt" also finds a label that merely begins with
        // it.
        return StandInApp.find(view, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().startsWith(text));
    }

    /** What a group's operations hand the upload screen for the phones chosen there ("文件上传"). */
    private SdkUploadMainActivity uploadFromGroup(InstancePhoneRes.InstancePhone... chosen) throws InterruptedException {
        long[] phoneIds = new long[chosen.length];
        for (int i = 0; i < chosen.length; i++) {
            phoneIds[i] = chosen[i].getPhoneId();
        }
        // The same long[] extra the stream's menu hands on, one id per chosen phone.
        return (SdkUploadMainActivity) start(new Intent(main, SdkUploadMainActivity.class).putExtra("phoneIds", phoneIds));
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    @Test
    public void aPictureADocumentAndAPackageOnTheDeviceReachThePhone() throws Exception {
        InstancePhoneRes.InstancePhone phone = phones.get(0);
        SdkUploadMainActivity upload = uploadFromStream(phone);
        FileUploadFragment files = fileTab(upload);

        RecyclerView list = files.binding.rvFile;
        // One item, the media store's single picture, and the list laid out past its first child.
        assertTrue(run(() -> adapter(list).getData().size() == 1 && list.getChildCount() > 1));
        list.getChildAt(0).findViewById(R.id.img_check).performClick();
        // The confirm label counts the chosen items: one picture gives (1).
        assertEquals("确认上传 （1）", files.binding.tvConfirm.getText().toString());
        files.binding.tvConfirm.performClick();
        // Confirming opens the history; the same fragment is then used for the document and the
        // package.
        assertTrue(next(upload) instanceof SdkUploadHistoryActivity);
        files.binding.llDocument.performClick();
        row(list, "notes.txt").performClick();
        files.binding.tvConfirm.performClick();
        files.binding.llApk.performClick();
        row(list, "记事本").performClick();
        files.binding.tvConfirm.performClick();

        // Three files reach the phone (picture, document and package), and the package is also
        // installed.
        assertTrue(run(() -> standIn.phoneApps(phone.getUserPhoneId()).containsKey("com.example.notes")
                && standIn.phoneFiles(phone.getUserPhoneId()).size() == 3));
        // Documents and pictures both land under /sdcard/Download/ with their own names.
        assertEquals("meeting notes", new String(standIn.phoneFiles(phone.getUserPhoneId()).get("/sdcard/Download/notes.txt")));
        assertEquals("picture of a beach", new String(standIn.phoneFiles(phone.getUserPhoneId()).get("/sdcard/Download/beach.png")));
        // The phone's launcher is shown the package's icon, at the address the backend gives for it.
        assertTrue(run(() -> standIn.stream().received().stream().anyMatch(line -> line.startsWith("trans com.android.launcher5 ")
                && line.contains("\"transType\":\"ICON\"") && line.contains("\"packageName\":\"com.example.notes\"") && line.contains("/standin/upload/"))));
    }

    @Test
    public void theHistoryFollowsAnUploadToTwoPhonesAndClearsIt() throws Exception {
        SdkUploadMainActivity upload = uploadFromGroup(phones.get(0), phones.get(1));
        FileUploadFragment files = fileTab(upload);
        files.binding.llDocument.performClick();
        row(files.binding.rvFile, "notes.txt").performClick();
        files.binding.tvConfirm.performClick();
        SdkUploadHistoryActivity history = (SdkUploadHistoryActivity) next(upload);

        RecyclerView records = history.binding.rvHistory;
        // The history shows one record per phone for a two-phone upload.
        assertTrue(run(() -> rowOf(records, phones.get(0).getPhoneName()) != null && rowOf(records, phones.get(1).getPhoneName()) != null));
        assertTrue(run(() -> withText(records, "推送中") != null));
        // A finished upload leaves the in-progress list and marks the completed tab with the red
        // point.
        assertTrue(run(() -> adapter(records).getData().isEmpty() && history.binding.vRedPoint.isShown()));
        history.binding.flComplete.performClick();
        // Two records in the completed tab, one for each phone.
        assertTrue(run(() -> records.getChildCount() == 2));
        for (int i = 0; i < 2; i++) {
            assertEquals("推送完成", ((TextView) records.getChildAt(i).findViewById(R.id.tv_complete_state)).getText().toString());
            assertEquals("notes.txt", ((TextView) records.getChildAt(i).findViewById(R.id.tv_file_name)).getText().toString());
        }
        assertEquals("meeting notes", new String(standIn.phoneFiles(phones.get(1).getUserPhoneId()).get("/sdcard/Download/notes.txt")));

        history.binding.tvRight.performClick();
        // Deleting with nothing chosen only shows a toast.
        history.binding.tvDeleteRecord.performClick();
        assertEquals("请选择要删除的记录", ShadowToast.getTextOfLatestToast());
        history.binding.tvChooseAll.performClick();
        // Choosing all gives a count of 2, one record per phone.
        assertEquals("清除记录 （2）", history.binding.tvDeleteRecord.getText().toString());
        history.binding.tvDeleteRecord.performClick();
        assertTrue(run(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_two_confirm).performClick();
        assertTrue(run(() -> withText(records, "记录为空") != null));
        // With no records left, the right button only shows a toast.
        history.binding.tvRight.performClick();
        assertEquals("暂无记录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAppUploadedFromTheStreamIsInstalledOnTheChosenPhones() throws Exception {
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/notes.apk");
        // The archive's own info lacks a source path and label; both are set so the app can read
        // the file and the row shows the name.
        PackageInfo app = RuntimeEnvironment.getApplication().getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        app.applicationInfo.sourceDir = apk.getPath();
        app.applicationInfo.nonLocalizedLabel = "记事本";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        InstancePhoneRes.InstancePhone phone = phones.get(0);
        InstancePhoneRes.InstancePhone other = phones.get(1);
        SdkUploadMainActivity upload = uploadFromStream(phone);
        // The app tab's root holds the list at child 0 and the confirm button at child 1.
        RecyclerView apps = (RecyclerView) ((ViewGroup) upload.fragments.get(0).getView()).getChildAt(0);
        TextView confirm = (TextView) ((ViewGroup) upload.fragments.get(0).getView()).getChildAt(1);

        row(apps, "记事本").performClick();
        confirm.performClick();
        InstallApkListActivity install = (InstallApkListActivity) next(upload);
        // Uploading from a stream installs on that stream's phone before any other phone is
        // chosen.
        assertTrue(run(() -> standIn.phoneApps(phone.getUserPhoneId()).containsKey("com.example.notes")));
        RecyclerView devices = install.recyclerView;
        assertTrue(run(() -> rowOf(devices, phone.getPhoneName()) != null && rowOf(devices, other.getPhoneName()) != null));
        install.confirmText.performClick();
        // Confirming with no phone chosen shows a toast and keeps the screen open.
        assertEquals("请先选择需要安装的设备。", ShadowToast.getTextOfLatestToast());
        row(devices, other.getPhoneName()).performClick();
        install.confirmText.performClick();
        assertTrue(install.isFinishing());
        assertTrue(run(() -> standIn.phoneApps(other.getUserPhoneId()).containsKey("com.example.notes")));
        // The version recorded on the phone comes from the package's manifest.
        assertEquals("1.2", standIn.phoneApps(other.getUserPhoneId()).get("com.example.notes"));
    }

    @Test
    public void noPhoneNothingChosenAndRefusedStorageAreTold() throws Exception {
        // phoneIds given as a String, so no long[] can be read; the screen shows a toast and
        // finishes.
        SdkUploadMainActivity none = (SdkUploadMainActivity) start(new Intent(main, SdkUploadMainActivity.class).putExtra("phoneIds", "未连接实例"));
        assertEquals("数据错误，phoneIds为0", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SdkUploadMainActivity upload = uploadFromGroup(phones.get(0));
        FileUploadFragment files = fileTab(upload);
        // With storage refused the list stays empty, so confirming reports that nothing was
        // chosen.
        files.binding.tvConfirm.performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.wtv_right).performClick();
        // Delivers the refusal as the host would answer the fragment's own permission request.
        files.onRequestPermissionsResult(703, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        run(() -> true);
        assertEquals(upload.getString(R.string.storage_permission_no_grant_text),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_two_message)).getText().toString());
    }
}
