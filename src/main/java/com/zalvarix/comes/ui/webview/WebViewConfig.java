package com.zalvarix.comes.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvarix.comes.utils.LogUtils;

class WebViewConfig {

    private OnWebViewClientListener onWebViewClientListener;
    private WebView mWebView;

    WebViewConfig(WebView webView) {
        this.mWebView = webView;
        // Downloads are not saved here; the URL goes to whatever app answers a browsable VIEW
        // intent, and a failure such as no matching app is only logged.
        this.mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            try {
                Uri uri = Uri.parse(url);

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                mWebView.getContext().startActivity(intent);
            } catch (Exception e) {
                LogUtils.d(e.getLocalizedMessage(), e);
            }
        });

        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        // This mode is replaced below once the network state is known.
        mWebSettings.setCacheMode(-1);

        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setAllowFileAccess(false);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // A null context counts as offline and gets the cache-first mode; offline,
        // LOAD_CACHE_ELSE_NETWORK serves cached pages even when they are stale.
        if (isNetAvailable(webView.getContext())) {
            mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    void setOnWebViewClientListener(OnWebViewClientListener onWebViewClientListener) {
        this.onWebViewClientListener = onWebViewClientListener;
    }

    void setShouldOverrideUrlLoadingDefault() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every path in the routed method returns true, so the WebView never navigates by
                // itself; http and https pages are loaded explicitly through loadUrl instead.
                return WebViewConfig.this.shouldOverrideUrlLoading(url);
            }

        });
    }

    private boolean shouldOverrideUrlLoading(String url) {
        if (onWebViewClientListener != null) {
            onWebViewClientListener.shouldOverrideUrlLoading(url);
        }

        if (url.startsWith("http:") || url.startsWith("https:")) {
            if (onWebViewClientListener == null || !onWebViewClientListener.toHttp(url))
                mWebView.loadUrl(url);
            return true;
        }
        try {
            if (url.startsWith("webbower://")) {
                if (onWebViewClientListener == null || !onWebViewClientListener.toWeb(url)) {
                    String httpUrl = "http://" + url.substring(11);
                    mWebView.getContext().startActivity(browsableIntent(Uri.parse(httpUrl)));
                }
                return true;
            }
            if (onWebViewClientListener == null || !onWebViewClientListener.toApp(url)) {
                mWebView.getContext().startActivity(browsableIntent(Uri.parse(url)));
            }
            return true;
        } catch (Exception e2) {
            LogUtils.e(e2.getLocalizedMessage(), e2);
            return true;
        }
    }

    /**
     * Clearing the component leaves the choice of app to the action, category and data.
     */
    private static Intent browsableIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        return intent;
    }

    private static boolean isNetAvailable(Context context) {
        if (context != null) {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            return info != null && info.isAvailable();
        }
        return false;
    }

    /**
     * Each hook returns false by default, which lets the built-in route run; an override returns
     * true once it has handled the URL itself.
     */
    public static abstract class OnWebViewClientListener {

        public boolean toWeb(String url) {
            return false;
        }

        public boolean toHttp(String url) {
            return false;
        }

        public boolean toApp(String url) {
            return false;
        }

        public void shouldOverrideUrlLoading(String url) {

        }
    }
}
