package com.smart.oem.basemodule.views.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * WebView of the in-app pages: JavaScript on, page loads kept inside the view, loading progress
 * shown on the given bar and the page title on the given text view when the caller set none.
 */
public class CommonWebView extends WebView {

    public interface OnWebViewLoadingListener {
        void onStart();

        void onFinish();
    }

    public OnWebViewLoadingListener onWebViewLoadingListener;

    public CommonWebView(Context context) {
        super(context);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnWebViewLoadingListener(OnWebViewLoadingListener listener) {
        this.onWebViewLoadingListener = listener;
    }

    /**
     * A null progressBar or titleView is skipped. activity is read only when a title arrives for
     * an empty title view, and must be non-null then.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void init(Activity activity, ProgressBar progressBar, TextView titleView) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The listener field is read on each callback, so it may be set before or after init.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (onWebViewLoadingListener != null) {
                    onWebViewLoadingListener.onStart();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (onWebViewLoadingListener != null) {
                    onWebViewLoadingListener.onFinish();
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // The bar hides at 100 and shows again as soon as a new load reports lower
                    // progress.
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title the caller already set wins. The page title fills the view only while it
                // is empty, and not once the activity is finishing.
                if (titleView != null && TextUtils.isEmpty(titleView.getText()) && !activity.isFinishing()) {
                    titleView.setText(title);
                }
            }
        });
    }
}
