/*
 * Shows a customer-service web page in a WebView, takes its address from the "channelValue" intent
 * extra, and adds the user's id and name as query parameters. A loading view stays visible until
 * the first page finishes. File inputs on the page are sent to the system content picker:
 * onShowFileChooser keeps the WebView's callback in uploadCallback, and onActivityResult answers
 * that callback and then clears it. A global-layout listener measures how much of the window the
 * soft keyboard covers and uses that height as the WebView's bottom margin, so the page stays
 * above the keyboard.
 */
package com.smart.oem.client.imhelp;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.Constant;
import com.smart.oem.client.index.MineViewModule;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import java.util.Locale;

import app.databinding.ActivityAliimHelpBinding;

import base.BaseActivity;

public class ALiImHelpActivity extends BaseActivity<ActivityAliimHelpBinding, MineViewModule> {
    public int imageRequestCode = 301;
    public int fileRequestCode = 302;
    /**
     * Holds the chooser callback that is pending between onShowFileChooser and onActivityResult.
     * The WebView expects it to be answered exactly once, with URIs or null.
     */
    public ValueCallback<Uri[]> uploadCallback;

    /**
     * Holds the bottom margin last applied to the WebView, so the layout listener only requests a
     * relayout when the measured keyboard height changes.
     */
    public int keyboardHeight = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_aliim_help;
    }


    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void initData() {
        super.initData();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        paddingStatusBar(R.id.tv_status_bar);
        String channelValue = getIntent().getStringExtra("channelValue");
        ((ActivityAliimHelpBinding) binding).layoutTitle.tvTitle.setText("客服");
        ((ActivityAliimHelpBinding) binding).layoutTitle.imageBack.setOnClickListener(this::onBackClick);
        WebSettings webSetting = ((ActivityAliimHelpBinding) binding).webview.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        // With this mode, a cached copy of a page is used whenever one exists, even if it has
        // expired, and the network is used only when nothing is cached.
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setAllowContentAccess(true);
        webSetting.getUserAgentString();
        // The whole user-agent string is replaced with the user number, not added to the default
        // one.
        webSetting.setUserAgentString(Constant.userNo);

        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setTextSize(WebSettings.TextSize.NORMAL);

        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDisplayZoomControls(false);

        ((ActivityAliimHelpBinding) binding).loadingView.setVisibility(View.VISIBLE);
        ((ActivityAliimHelpBinding) binding).loadingView.start();
        ((ActivityAliimHelpBinding) binding).webview.setWebViewClient(new WebViewClient() {
            // The loading views are hidden on every page load that finishes, including later
            // navigations inside the support page.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ((ActivityAliimHelpBinding) binding).loadingLlyt.setVisibility(View.GONE);
                ((ActivityAliimHelpBinding) binding).loadingView.stop();
            }

        });
        ((ActivityAliimHelpBinding) binding).webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                boolean acceptImage = false;
                boolean acceptFile = false;
                if (acceptTypes != null) {
                    for (String acceptType : fileChooserParams.getAcceptTypes()) {
                        if (!TextUtils.isEmpty(acceptType)) {
                            if (acceptType.contains("image") || acceptType.contains("video")) {
                                acceptImage = true;
                                acceptFile = false;
                            }
                        } else {
                            acceptFile = true;
                            acceptImage = false;
                        }
                        Log.e("TAG", "onShowFileChooser: acceptType" + acceptType);
                    }
                }
                // When no flag ends up set, the any-file picker opens so the callback is answered.
                if (!acceptImage && !acceptFile) {
                    acceptFile = true;
                }
                uploadCallback = filePathCallback;
                // Setting one flag always clears the other, and the fallback sets acceptFile only
                // when both are false, so exactly one picker launches for each chooser request.
                if (acceptImage) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, fileRequestCode);
                }
                if (acceptFile) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");//无类型限制
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, fileRequestCode);
                }
                // Returning true tells the WebView that the request is now handled, so
                // uploadCallback has to be answered later in onActivityResult.
                return true;

            }
        });
        // When the check rejects the value, no page loads and the loading view stays visible,
        // because only onPageFinished hides it.
        if (!StringUtils.isBlankOrUndefined(channelValue)) {
            // A "?" already in the address means parameters exist, so the user values are appended
            // with "&". For example, "…/chat?c=1" becomes "…/chat?c=1&userId=…&userName=…", and
            // "…/chat" becomes "…/chat?userId=…".
            int paramsIndex = channelValue.indexOf("?");
            ((ActivityAliimHelpBinding) binding).webview.loadUrl(paramsIndex > -1 ? channelValue + String.format(Locale.getDefault(), "&userId=%s&userName=%s", Constant.userNo, Constant.userName) : channelValue + String.format(Locale.getDefault(), "?userId=%s&userName=%s", Constant.userNo, Constant.userName));
        }

// 获取活动布局中根视图
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ((ActivityAliimHelpBinding) binding).webview.getLayoutParams();
        // The layoutParams object fetched above is captured once and changed in place by the
        // listener, and requestLayout then applies the new margin.
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);

// 计算出软键盘占用的高度
                int KeyboardHeight = decorView.getHeight() - r.bottom;

                // The keyboard height is the part of the window below the visible frame. For
                // example, a decor height of 2400 with a visible bottom of 1600 gives a margin of
                // 800, and a visible bottom equal to the decor height gives 0, which clears the
                // margin.
                if (keyboardHeight != KeyboardHeight && KeyboardHeight > 1) {
                    keyboardHeight = KeyboardHeight;
                    layoutParams.bottomMargin = keyboardHeight;
                    ((ActivityAliimHelpBinding) binding).webview.requestLayout();
                } else if (keyboardHeight != KeyboardHeight && KeyboardHeight < 1) {
                    keyboardHeight = 0;
                    layoutParams.bottomMargin = keyboardHeight;
                    ((ActivityAliimHelpBinding) binding).webview.requestLayout();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == imageRequestCode && intent != null) {
            intent.getStringArrayListExtra("select_result");
            Log.e("TAG", "onActivityResult: images.get(0)");
        } else {
            // A returned intent passes a one-element array holding its data URI. A cancelled
            // picker usually returns a null intent and goes to the else branch, which answers with
            // null so the page can open the chooser again.
            if (requestCode == fileRequestCode && intent != null) {
                Uri uri = intent.getData();
                Uri[] uris = new Uri[1];
                uris[0] = uri;
                if (uploadCallback == null) return;
                uploadCallback.onReceiveValue(uris);
            } else {
                Log.e("TAG", "onActivityResult: ");
                if (uploadCallback == null) return;
                uploadCallback.onReceiveValue(null);
            }
            // The callback is cleared after it is answered, so a later result cannot reuse the
            // callback of a chooser that is already done.
            uploadCallback = null;
        }
    }


}
