/*
 * Shows a page in a WebView, taking the starting address from the KEY_URL intent extra. onCreate
 * binds the views, lets WebViewConfig apply the settings and link routing, and installs a listener
 * that keeps mUrl on the last http or https address the page moved to. The WebView's resume, pause
 * and destroy follow the activity lifecycle, and start() builds the launching intent.
 */
package com.zalvarix.comes.ui.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseActivity;
import com.zalvarix.comes.widget.Toolbar;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {

    public final static String KEY_URL = "URL";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.web_view)
    WebView mWebView;

    private String mUrl;
    private static final int MAX_PROCESS = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        // getStringExtra gives null when the extra is absent; start() is what fills it.
        mUrl = getIntent().getStringExtra(KEY_URL);
        WebViewConfig webViewConfig = new WebViewConfig(mWebView);
        webViewConfig.setOnWebViewClientListener(new WebViewConfig.OnWebViewClientListener() {
            @Override
            public void shouldOverrideUrlLoading(String url) {
                // The "http" prefix matches https too, so links to other schemes, which are routed
                // out of the app, never replace mUrl.
                if (url.startsWith("http")){
                    mUrl = url;
                }
            }
        });
        webViewConfig.setShouldOverrideUrlLoadingDefault();
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

        });
        Map<String, String> map = new HashMap<>();
        mWebView.loadUrl(mUrl, map);
    }

    /**
     * WebView.onResume and onPause exist only from API 11, which this annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context, open
     * this screen.
     */
    public static void start(Context mContext, String url) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_URL, url);
        mContext.startActivity(intent);
    }
}
