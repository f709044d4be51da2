/*
 * Shows, inside a WebView under an action bar with a fixed title, the page whose address arrives
 * in the launching intent's "LINK" extra. Links that start with http: or https: open in the same
 * WebView, and any other scheme is dropped.
 */
package com.zenvetia.course.ui.vip;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.course.R;

public class CourseMarketActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_market);
        super.onCreate(savedInstanceState);
        // customActionBar is read right after super.onCreate returns, after the layout has been
        // set.
        TextView titleTv = (TextView) customActionBar.findViewById(R.id.actionbarTitle);
        titleTv.setText("示例学院");
        WebView mWebView = (WebView) findViewById(R.id.market_webView);
        setWebView(mWebView);
        Intent intent = getIntent();
        String link = intent.getStringExtra("LINK");
        mWebView.loadUrl(link);
    }

    private void setWebView(WebView webView) {
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                // Any scheme other than http: or https:, such as mailto:, returns true, so the
                // load is cancelled and nothing else happens.
                boolean returnValue = true;
                if (url.startsWith("http:")||url.startsWith("https:") ) {
                    // Web links are loaded into this same view rather than handed to another app.
                    view.loadUrl(url);
                    returnValue = false;
                }
                return returnValue;
            }
        });
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDisplayZoomControls(false);
        // A wide viewport together with overview mode scales the page to fit the screen width.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setLoadWithOverviewMode(true);
    }
}
