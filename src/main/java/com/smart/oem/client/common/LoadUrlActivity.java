/*
 * Shows a web page whose address arrives in the launching intent inside a CommonWebView, lets page
 * scripts reach a ClientAppJsInterface under the name "clientApp", and reacts to EventBus
 * messages. Depending on the message type it copies a link to the clipboard, saves a Base64 image
 * to the gallery, or returns to the main activity. The activity registers with EventBus in
 * initData and unregisters in onDestroy. Saving needs storage permission: a denied request leads
 * to a dialog that can open this app's system settings page.
 */
package com.smart.oem.client.common;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.base.BaseViewModelImpl;
import com.smart.oem.basemodule.dialog.TwoButtonAlertDialog;
import com.smart.oem.basemodule.views.webview.CommonWebView;
import com.smart.oem.client.MainApplication;
import com.smart.oem.client.bean.EventMessage;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.FileUtils;
import app.util.PermissionUtils;
import util.ToastUtils;

import app.databinding.LoadUrlBinding;

import base.BaseActivity;

import jsbridge.ClientAppJsInterface;

public class LoadUrlActivity extends BaseActivity<LoadUrlBinding, BaseViewModelImpl> {
    public static final String PARAM_URL = "PARAM_URL";
    public static final String PARAM_TITLE = "PARAM_TITLE";
    public static final String PARAM_JS = "PARAM_JS";
    public static final String HIDE_TITLE = "HIDE_TITLE";

    @Override
    public int getLayoutId() {
        return R.layout.activity_load_url;
    }

    @Override
    public void initData() {
        super.initData();
        // 注册事件
        EventBus.getDefault().register(this);
        // Registration has already happened before this early return, so the unregister in
        // onDestroy stays balanced even when no page is loaded.
        String intentUrl = getIntent().getStringExtra(PARAM_URL);
        if (StringUtils.isBlankOrUndefined(intentUrl)) {
            ToastUtils.showToast("网址为空");
            return;
        }
        boolean hideTitle = getIntent().getBooleanExtra(HIDE_TITLE, false);
        binding.layoutTitle.llTitle.setVisibility(hideTitle ? View.GONE : View.VISIBLE);
        String stringTitle = getIntent().getStringExtra(PARAM_TITLE);
        if (!StringUtils.isBlankOrUndefined(stringTitle)) {
            binding.layoutTitle.tvTitle.setText(stringTitle);
        }
        binding.webView.setOnWebViewLoadingListener(new CommonWebView.OnWebViewLoadingListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // Whatever alpha the view had while loading is reset to fully opaque once a load
                // finishes.
                if (binding.webView.getAlpha() != 1) {
                    binding.webView.setAlpha(1);
                }
            }
        });
        binding.webView.init(this, binding.layoutTitle.progressBar, binding.layoutTitle.tvTitle);
        binding.webView.loadUrl(intentUrl);
        // The title bar back button walks back through web history first and closes the activity
        // only when there is no page to go back to.
        binding.layoutTitle.imageBack.setOnClickListener(v -> {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else finish();
        });
        binding.webView.addJavascriptInterface(new ClientAppJsInterface(), "clientApp");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销事件
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the title bar back button: web history
        // first, then close.
        if (binding.webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //返回键退回
            binding.webView.goBack();
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delivered on the main thread, so the clipboard, toast and file calls below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage msg) {
        Log.e("EventBus", getClass().getName() + "onReceiveMsg_POSTING: " + msg.toString());
        // For this type the message body is a link; it goes to the clipboard as plain text
        // labelled "activity_url".
        if (msg.getType() == 7001) {
            String url = msg.getMessage();
            if (StringUtils.isBlankOrUndefined(url)) {
                return;
            }
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("activity_url", url);
            clipboard.setPrimaryClip(clip);
            ToastUtils.showToast("链接已复制到粘贴板");
        } else if (msg.getType() == 7002) {
            // For this type the message body is a Base64 image; if permission is missing, only a
            // request is made and this image is not kept, so the page must send it again.
            int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission == PackageManager.PERMISSION_GRANTED) {
                byte[] byteArr = Base64.decode(msg.getMessage(), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(byteArr, 0, byteArr.length);
                // Data that does not decode to a bitmap is dropped silently, with no toast.
                if (bitmap == null) return;
                // Each image gets a random UUID file name inside the folder "MyAlbums/" followed
                // by the app name, so repeated saves never overwrite each other.
                FileUtils.saveBitmapToGallery(this, bitmap, UUID.randomUUID().toString(), "MyAlbums/" + getString(com.umeng.umzid.R.string.app_name));
                ToastUtils.showToast("图片已经保存到相册");
            } else {
                // 询问权限
                PermissionUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionUtils.PERMISSION_REQUEST_CODE_STORAGE);
            }
        } else if (msg.getType() == 7003) {
            // For this type the activity hands control to the application object to show the main
            // activity.
            MainApplication.getMainApplication().toMainActivity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dialog appears only when the first result is a denial; an empty result array, as
        // from a cancelled request, shows nothing.
        if (requestCode == PermissionUtils.PERMISSION_REQUEST_CODE_STORAGE) {
            // 写sd卡权限
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // 拒绝权限了
                TwoButtonAlertDialog.showDialog(this, false, getString(R.string.agreement_dialog_title), getString(R.string.storage_permission_no_grant_text), getString(R.string.gotoset), getString(R.string.cancel),
                        this::openAppSettings, null);
            }
        }
    }

    /**
     * Opens the system details page for this app's package, where the user can grant the storage
     * permission by hand.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }
}
