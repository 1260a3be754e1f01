package com.smart.oem.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.WholeFunctionDialog;
import com.smart.oem.client.common.LoadUrlActivity;
import com.smart.oem.client.imhelp.ALiImHelpActivity;
import com.smart.oem.client.login.AboutUsActivity;
import com.smart.oem.client.login.AgreementActivity;
import com.smart.oem.client.message.MessageDetailActivity;
import com.smart.oem.client.message.MessageMainActivity;
import com.smart.oem.client.mine.ModifyPhoneActivity;
import com.smart.oem.client.mine.PersonalActivity;
import com.smart.oem.client.order.RenewDeviceActivity;
import com.smart.oem.client.view.WeChatCustomDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import adapter.MineFragment;
import jsbridge.ClientAppJsInterface;
import standin.BackendStandIn;

/**
 * Messages, web pages, about us and customer service, each run from where the app
 * opens it: the launcher, a password login, the main screen's mine tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagesWebAndHelpTest {
    /**
     * Native graphics mode gives real PNG encoding and decoding, which the gallery checks need to
     * read saved pixels back.
     */
    private final BackendStandIn standIn = new BackendStandIn();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        standIn.start();
        StandInApp.pointAt(standIn);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** Runs the main looper and its clock until the condition holds, for about 10 s at most. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms looper time and 20 ms real sleep make 10 s of looper time and about
        // 4 s of real time. The looper runs before each check, so even a condition already true
        // costs one round. On timeout this returns false; callers wrap it in assertTrue.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Starts the screen the activity asked for, as the host does. */
    private static <T extends Activity> ActivityController<T> follow(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started screen is followed
        // once.
        assertTrue(await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null));
        @SuppressWarnings("unchecked")
        Class<T> screen = (Class<T>) Class.forName(next[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, next[0]).setup();
    }

    /** Launcher (client data, agreement names), password login, then the main screen's mine tab. */
    private ActivityController<MainActivity> logInToTheMineTab() throws Exception {
        Activity start = Robolectric.buildActivity(StartActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // The launcher's next screen is never built. Only its request and
        // Constant.STATEMENT_NAME_LIST are awaited before MainActivity is built from the login
        // intent.
        assertTrue(await(() -> shadowOf(start).getNextStartedActivity() != null));
        assertTrue(await(() -> Constant.STATEMENT_NAME_LIST != null));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, StandInApp.logIn()).setup();
        main.get().binding.mainIndexMine.performClick();
        assertTrue(await(() -> main.get().mineFragment != null && main.get().mineFragment.isVisible()));
        return main;
    }

    private ActivityController<MessageMainActivity> openMessages(MainActivity main) throws Exception {
        main.mineFragment.binding.flMessage.performClick();
        ActivityController<MessageMainActivity> centre = follow(main);
        // The all tab holds four messages, and tests index its rows 0 to 3.
        assertTrue(await(() -> centre.get().allAdapter.getData().size() == 4));
        return centre;
    }

    private static View row(MessageMainActivity messages, int position) throws InterruptedException {
        View[] row = new View[1];
        // A row has a view holder only once it is laid out, so it is polled for.
        assertTrue(await(() -> messages.binding.rvMessage.findViewHolderForAdapterPosition(position) != null
                && (row[0] = messages.binding.rvMessage.findViewHolderForAdapterPosition(position).itemView) != null));
        return row[0];
    }

    /** Opens the message at this row of the shown tab; the detail marks it read, then goes back. */
    private void read(ActivityController<MessageMainActivity> centre, int position) throws Exception {
        // Counting earlier update-read requests lets the wait see a new one even after previous
        // reads matched the same path.
        long reads = standIn.requests().stream().filter(r -> r.startsWith("PUT /app-api/system/notify-message/update-read")).count();
        row(centre.get(), position).performClick();
        ActivityController<MessageDetailActivity> detail = follow(centre.get());
        assertTrue(await(() -> standIn.requests().stream().filter(r -> r.startsWith("PUT /app-api/system/notify-message/update-read")).count() > reads));
        // The detail is destroyed and the centre paused and resumed, as when coming back from the
        // detail. The dots are checked after that.
        detail.pause().stop().destroy();
        centre.pause().resume();
    }

    private MessageDetailActivity openDetail(ActivityController<MessageMainActivity> centre, int position) throws Exception {
        row(centre.get(), position).performClick();
        MessageDetailActivity detail = MessagesWebAndHelpTest.<MessageDetailActivity>follow(centre.get()).get();
        // Detail fields are read only after its result has loaded.
        assertTrue(await(() -> detail.viewModel.messageDetailResult.getValue() != null));
        return detail;
    }

    @Test
    public void readingMessagesClearsTheirUnreadMarksAndThenTheMineDot() throws Exception {
        ActivityController<MainActivity> main = logInToTheMineTab();
        MineFragment mine = main.get().mineFragment;
        assertTrue(await(() -> mine.binding.vMsgRedPoint.getVisibility() == View.VISIBLE));
        ActivityController<MessageMainActivity> centre = openMessages(main.get());
        MessageMainActivity messages = centre.get();
        assertTrue(await(() -> messages.binding.vNoticeRedPoint.getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, messages.binding.vNewsRedPoint.getVisibility());
        assertEquals(View.VISIBLE, messages.binding.vActivityRedPoint.getVisibility());

        // The notice tab's one message: its row's dot and the tab's dot go, the others stay.
        messages.binding.llNotice.performClick();
        assertTrue(await(() -> messages.noticeAdapter.getData().size() == 1));
        read(centre, 0);
        assertEquals(View.GONE, row(messages, 0).findViewById(R.id.v_msg_red_point).getVisibility());
        assertTrue(await(() -> messages.binding.vNoticeRedPoint.getVisibility() == View.INVISIBLE));
        assertEquals(View.VISIBLE, messages.binding.vNewsRedPoint.getVisibility());

        // The all tab reloads (a row read there was unread) and the rest are read from it.
        messages.binding.llAllMessage.performClick();
        // Exactly one message of the all tab is read, the one read from the notice tab. The loop
        // reads the other three.
        assertTrue(await(() -> messages.allAdapter.getData().stream().filter(m -> m.isReadStatus()).count() == 1));
        for (int i = 0; i < 4; i++) {
            if (!messages.allAdapter.getData().get(i).isReadStatus()) {
                read(centre, i);
            }
        }
        assertTrue(await(() -> messages.binding.vNewsRedPoint.getVisibility() == View.INVISIBLE
                && messages.binding.vActivityRedPoint.getVisibility() == View.INVISIBLE));
        // The mine tab's dot is checked once the main screen resumes.
        main.pause().resume();
        assertTrue(await(() -> mine.binding.vMsgRedPoint.getVisibility() == View.GONE));
    }

    @Test
    public void aMessageShowsItsTimeAndItsLinkOpensItsPage() throws Exception {
        ActivityController<MessageMainActivity> centre = openMessages(logInToTheMineTab().get());

        // Newest first: a link to a page of the app, two without a link, a link to a web page.
        MessageDetailActivity web = openDetail(centre, 3);
        assertEquals("续费优惠", web.binding.tvTitle.getText().toString());
        // Minutes are shown, seconds are not.
        assertTrue(web.binding.tvTime.getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        assertEquals(View.VISIBLE, web.binding.flDetail.getVisibility());
        web.binding.flDetail.performClick();
        LoadUrlActivity page = MessagesWebAndHelpTest.<LoadUrlActivity>follow(web).get();
        // The message's link is resolved against the backend's base URL.
        assertEquals(standIn.url() + "standin/page/renew-offer", shadowOf(page.binding.webView).getLastLoadedUrl());

        MessageDetailActivity route = openDetail(centre, 0);
        route.binding.flDetail.performClick();
        assertEquals(RenewDeviceActivity.class.getName(), shadowOf(route).getNextStartedActivity().getComponent().getClassName());

        // A message without a link hides flDetail.
        assertEquals(View.GONE, openDetail(centre, 1).binding.flDetail.getVisibility());
    }

    /** The app explains the storage permission first; "去开启" asks for it, and it is granted. */
    private void allowStorage(FragmentActivity activity) throws InterruptedException {
        WholeFunctionDialog[] explain = new WholeFunctionDialog[1];
        // The explanation is a fragment dialog, found by type among the activity's fragments.
        assertTrue(await(() -> (explain[0] = (WholeFunctionDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WholeFunctionDialog).findFirst().orElse(null)) != null));
        explain[0].getDialog().findViewById(R.id.wtv_right).performClick();
        // The button must request WRITE_EXTERNAL_STORAGE as the first permission.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The grant is set on the application and no permission result reaches the activity, so
        // the caller must repeat the save.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void theWebPageCopiesLinksAndSavesImagesToTheGallery() throws Exception {
        MessageDetailActivity detail = openDetail(openMessages(logInToTheMineTab().get()), 3);
        detail.binding.flDetail.performClick();
        LoadUrlActivity page = MessagesWebAndHelpTest.<LoadUrlActivity>follow(detail).get();
        // The page's script bridge is registered as "clientApp", and the test calls it as the
        // page's script would.
        ClientAppJsInterface clientApp = (ClientAppJsInterface) shadowOf(page.binding.webView).getJavascriptInterface("clientApp");

        clientApp.copyUrl("https://example.com/invite");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/invite", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A 40×30 bitmap of one opaque colour: (20, 15) is its centre, and the full alpha survives
        // PNG unchanged.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF0D84FF);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        String base64 = Base64.encodeToString(png.toByteArray(), Base64.DEFAULT);
        // Without the storage permission it is asked for and nothing is saved.
        clientApp.saveImage(base64);
        // The first saveImage only brings up the explanation; the second, after the grant, does
        // the saving.
        allowStorage(page);
        clientApp.saveImage(base64);
        assertEquals("图片已经保存到相册", ShadowToast.getTextOfLatestToast());

        String album = Environment.DIRECTORY_DCIM + "/MyAlbums/" + app.getString(com.umeng.umzid.R.string.app_name);
        // Only finished entries (IS_PENDING = 0) under DCIM/MyAlbums/<app name> count.
        try (Cursor gallery = app.getContentResolver().query(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.RELATIVE_PATH + "=? AND " + MediaStore.Images.Media.IS_PENDING + "=0",
                new String[]{album}, null)) {
            assertTrue(gallery.moveToFirst());
            Uri image = Uri.withAppendedPath(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), gallery.getString(0));
            try (InputStream in = app.getContentResolver().openInputStream(image)) {
                Bitmap saved = BitmapFactory.decodeStream(in);
                assertEquals(40, saved.getWidth());
                assertEquals(0xFF0D84FF, saved.getPixel(20, 15));
            }
        }
    }

    @Test
    public void aboutUsShowsTheAppAndOpensItsAgreements() throws Exception {
        MainActivity main = logInToTheMineTab().get();
        main.mineFragment.binding.llytAboutUs.performClick();
        AboutUsActivity about = MessagesWebAndHelpTest.<AboutUsActivity>follow(main).get();
        assertEquals("版本号:2.4.0", about.binding.versionTv.getText().toString());
        assertEquals("隐私政策", about.binding.tvProtocol2.getText().toString());

        about.binding.tvProtocol2.performClick();
        AgreementActivity agreement = MessagesWebAndHelpTest.<AgreementActivity>follow(about).get();
        assertTrue(await(() -> agreement.binding.agreementTv.getText().toString().contains("隐私政策的内容")));
        assertEquals("隐私政策", agreement.binding.agreementTitleTv.getText().toString());

        // More than five taps on the title open magic mode.
        for (int i = 0; i < 6; i++) {
            // Six taps are one more than five.
            about.binding.layoutTitle.tvTitle.performClick();
        }
        // Constant.openMagic is static and is not set back here.
        assertTrue(Constant.openMagic);

        // An agreement the server doesn't hold shows its message and leaves the page empty.
        Intent missing = new Intent(app, AgreementActivity.class).putExtra("agreementId", "99");
        AgreementActivity none = Robolectric.buildActivity(AgreementActivity.class, missing).setup().get();
        assertTrue(await(() -> "协议不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", none.binding.agreementTv.getText().toString());
    }

    /** The change-phone screen's "…？联系客服" link, reached from the mine tab's header. */
    private ModifyPhoneActivity openChangePhone(MainActivity main) throws Exception {
        main.mineFragment.binding.personalCllt.performClick();
        PersonalActivity personal = MessagesWebAndHelpTest.<PersonalActivity>follow(main).get();
        personal.binding.llPhoneNum.performClick();
        ModifyPhoneActivity change = MessagesWebAndHelpTest.<ModifyPhoneActivity>follow(personal).get();
        assertTrue(await(() -> change.binding.tvContactCustomService.getVisibility() == View.VISIBLE));
        // A ClickableSpan reacts to touches at its place in the text, not to performClick on the
        // view. So the first span's onClick is called directly, and the link must hold at least
        // one span.
        TextView link = change.binding.tvContactCustomService;
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        return change;
    }

    @Test
    public void theWebChatOpensWithTheChannelUrlPicksFilesAndStaysAboveTheKeyboard() throws Exception {
        ActivityController<MainActivity> main = logInToTheMineTab();
        MineFragment mine = main.get().mineFragment;
        assertTrue(await(() -> mine.binding.aliImHelpLlyt.getVisibility() == View.VISIBLE));
        mine.binding.aliImHelpLlyt.performClick();
        ALiImHelpActivity chat = MessagesWebAndHelpTest.<ALiImHelpActivity>follow(main.get()).get();
        WebView web = chat.binding.webview;
        // The chat URL carries the user's number and nickname as query parameters.
        assertEquals(standIn.url() + "standin/page/customer-service?userId=" + BackendStandIn.USER_NO + "&userName=" + BackendStandIn.NICKNAME,
                shadowOf(web).getLastLoadedUrl());
        // The shadow WebView loads nothing, so onPageFinished is called by hand; it must hide the
        // loading view.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, chat.binding.loadingLlyt.getVisibility());

        // The page's image input opens the picker; the picked file is handed back to the page.
        Uri[][] picked = new Uri[1][];
        ValueCallback<Uri[]> callback = uris -> picked[0] = uris;
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        // The chooser is started for a result, and the picked file returns through receiveResult
        // into the page's callback.
        Intent chooser = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        assertEquals("image/*", chooser.getType());
        Uri file = Uri.parse("content://media/external/images/media/7");
        shadowOf(chat).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, picked[0]);

        // The keyboard takes the bottom of the screen: the page's bottom margin follows it.
        View decor = chat.getWindow().getDecorView();
        // Shrinking the display by 200 px, as a keyboard would, must give a bottom margin of 200;
        // restoring it gives 0. dispatchOnGlobalLayout runs the listener as a layout pass would.
        Display display = ShadowDisplay.getDefaultDisplay();
        int height = display.getHeight();
        shadowOf(display).setHeight(height - 200);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(200, ((ConstraintLayout.LayoutParams) web.getLayoutParams()).bottomMargin);
        shadowOf(display).setHeight(height);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(0, ((ConstraintLayout.LayoutParams) web.getLayoutParams()).bottomMargin);

        // The change-phone screen's link opens the same chat.
        ModifyPhoneActivity change = openChangePhone(main.get());
        assertEquals(ALiImHelpActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theWeChatChannelShowsItsQrWhichSavesToTheGallery() throws Exception {
        String qr = standIn.url() + "standin/img/wechat-qr.png";
        // The channel is switched before login, so both the mine tab and the change-phone screen
        // take the WeChat one.
        standIn.useWeChatCustomerService(qr);
        ActivityController<MainActivity> main = logInToTheMineTab();
        MineFragment mine = main.get().mineFragment;
        assertTrue(await(() -> mine.binding.aliImHelpLlyt.getVisibility() == View.VISIBLE));
        mine.binding.aliImHelpLlyt.performClick();
        WeChatCustomDialog dialog = shownQr(main.get());
        assertEquals(qr, dialog.getArguments().getString("url"));
        View card = dialog.getDialog().getWindow().getDecorView();
        // The QR image loads asynchronously, and saving waits until it is set.
        assertTrue(await(() -> ((android.widget.ImageView) card.findViewById(R.id.img_code)).getDrawable() != null));

        // Save asks for the storage permission first; once granted, a second tap saves.
        card.findViewById(R.id.tv_save).performClick();
        // The first save tap only asks for the permission. Exactly one file afterwards shows it
        // saved nothing.
        allowStorage(main.get());
        card.findViewById(R.id.tv_save).performClick();
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "MyAlbums/" + app.getString(com.umeng.umzid.R.string.app_name));
        File[] saved = album.listFiles();
        assertEquals(1, saved.length);
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
        // The last broadcast must be a media scan of the saved file.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        card.findViewById(R.id.img_close).performClick();
        assertTrue(await(() -> !dialog.isAdded()));

        ModifyPhoneActivity change = openChangePhone(main.get());
        assertEquals(qr, shownQr(change).getArguments().getString("url"));
    }

    private static WeChatCustomDialog shownQr(FragmentActivity activity) throws InterruptedException {
        // The dialog is found by the tag it is shown with. A non-null getDialog() shows it was
        // created, not only added.
        assertTrue(await(() -> activity.getSupportFragmentManager().findFragmentByTag("WeChatCustomDialog") != null));
        WeChatCustomDialog dialog = (WeChatCustomDialog) activity.getSupportFragmentManager().findFragmentByTag("WeChatCustomDialog");
        assertNotNull(dialog.getDialog());
        return dialog;
    }
}
