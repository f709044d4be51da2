/*
 * Hosts a WebView that loads the URL passed in the launching Intent and switches between a loading
 * view, an error view and the page. Each time a page starts, onPageStarted also sends a separate
 * OkHttp GET of the same URL. The shared httpCallback sets isFailed and shows the error view when
 * that request fails, and its onBefore clears the flag for the next attempt, so showNormalWeb
 * reveals the page only while isFailed is false. Back presses walk the WebView history before
 * finishing. setShareContent stores JSON that the toolbar share button reads, and savePhoto
 * downloads the image under the last hit test on a worker thread and writes it to external
 * storage.
 */
package com.zalvarix.comes.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.web.CommonWebActivity;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.zalvarix.coming.core.lib.base.net.OkhttpUtilsExtend;
import com.zalvarix.coming.core.lib.base.view.HintView;
import com.zalvarix.coming.core.lib.util.OSUtils;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.calrolix.http.okhttp.callback.Callback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract, so it runs through a subclass; newIntent builds its Intent for CommonWebActivity.
 */
public abstract class ZenvetiaWebActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, which must run before initHead and initWebView read
     * webView's settings.
     */
    @BindView(R.id.activity_web_webview)
    WebView webView;
    @BindView(R.id.activity_web_progressbar)
    ProgressBar progressBar;

    private ArrayList<String> picUrls = new ArrayList<>();
    private WebView.HitTestResult hitTestResult;
    private String picUrl;
    /**
     * 关闭按钮
     */
    private ImageView ivClose;

    //分享相关
    /**
     * 分享按钮
     */
    private View shareButton;
    /**
     * 是否允许不与学校关联，跳转到非校园版页面
     */
    private boolean noSchoolJump;

    private String _url;
    private Context context;
    private TextView tvTitle;
    private Callback httpCallback;
    /**
     * While true, onProgressChanged does not switch back to the loading view for low progress;
     * onBefore and onPageStarted reset it to false.
     */
    private boolean isBackPressed;
    /**
     * Set by the side request's error callback and cleared in its onBefore; while true,
     * showNormalWeb does nothing, so the error view stays up even when the WebView reports 100%
     * progress.
     */
    boolean isFailed;
    View mErrorView;
    HintView mLoadingView;

    //判断是否为本地文件
    boolean isLocalFile = false;

    //PC网页端帖子的详情地址
    private final String PC_POST_URL = "/community-pc-war/#post/";
    private final String PC_TOPIC_URL = "/community-pc-war/#topic/";
    private final String PC_QUESTION_URL = "/community-pc-war/#question/";
    /**
     * The short segment forms below match PC links without the hash, such as
     * /community-pc-war/post/456?x=1, which isNativePage cuts between the last slash and the last
     * question mark.
     */
    private final String COMMUNITY_PC_WAR = "/community-pc-war/";
    private final String POST = "post/";
    private final String TOPIC = "topic/";
    private final String QUESTION = "question/";

    /**
     * Starts empty so that, until setShareContent runs, doShareFromH5 finds no keys and uses its
     * fallback for every value.
     */
    private JSONObject shareJsonFromButton = new JSONObject();
    private JSONObject shareJsonFromButtonCallback = new JSONObject();


    /**
     * Returns null unless context is non-null and url has at least one character; otherwise the
     * URL travels under the extra key url, which initUrl reads back.
     */
    public static Intent newIntent(Context context, String url) {
        Intent intent = null;

        if (context != null && url != null && url.length() >= 1) {
            intent = new Intent();
            intent.setClass(context, CommonWebActivity.class);
            intent.putExtra("url", url);
        }

        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // If the layout cannot be inflated, the activity finishes at once and skips the rest of
        // setup, since every later step looks up views in that layout.
        try {
            setContentView(R.layout.activity_web);
        } catch (Exception e) {
            finish();
            return;
        }

        context = this;
        // Binding comes before initHead, which reads webView's settings; without it webView would
        // still be null there.
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);

        //开启硬件加速
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Requests hardware acceleration for this window; addFlags and setFlags with the same mask
        // both set the same bit.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // initUrl fills _url before loadUrl uses it, and initHead sets the user agent before the
        // first load so the first request already carries it.
        initUrl();
        initHead();

        // 增加异常页面
        mErrorView = findViewById(R.id.activity_web_error);
        // Both views must be found before initView and the WebView callbacks call showLoadingAnim,
        // showError or showNormalWeb, which dereference them.
        mLoadingView = (HintView) findViewById(R.id.activity_web_loading);

        initWebView();

        Log.d("dfasdf", "" + mErrorView.getId());
        mErrorView.getParent();
        mLoadingView.getParent();
        /**
         * 允许使用file地址的网页访问其他http或https网页
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // 4.1之后版本使用
            webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        } else {
            // 4.1之前版本使用反射设置
            try {
                // Before API 16 the setter is looked up by name; if it is absent or the call
                // fails, the exception is printed and the setting is left as it was.
                Class<?> clazz = webView.getSettings().getClass();
                Method m = clazz.getMethod("setAllowUniversalAccessFromFileURLs", new Class[]{boolean.class});
                if (m != null) {
                    m.invoke(webView.getSettings(), true);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        loadUrl(_url, true);

        // With no network, the error view is shown at once instead of waiting for the side request
        // to fail.
        initView();

        // Shared by every side request from onPageStarted; only success or failure matters, so
        // parseNetworkResponse returns null and the body is dropped.
        httpCallback = new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("cheng", "error to request");
                // Stops the WebView's own load and sets the flag before showError, so a later 100%
                // progress event cannot hide the error view through showNormalWeb.
                webView.stopLoading();
                isFailed = true;
                showError();
            }

            @Override
            public void onResponse(Object response, int id) {
                Log.d("cheng", "normal to request");
            }

            @Override
            public void onBefore(Request request, int id) {
                Log.d("cheng", "begin to request:" + request.url());
                super.onBefore(request, id);
                // Each new side request clears the failure flag, so the page can be shown again
                // once a reload starts.
                isFailed = false;
                isBackPressed = false;
            }
        };

        // 隐藏progressbar
        progressBar.setVisibility(View.GONE);
    }

    private void initView() {
        //如果用户没有网络
        if (!isNetworkConnected()) {
            showError();
        }
    }

    /**
     * Reads the url, title and noSchoolJump extras; the title is applied only when non-empty, and
     * setTitle also ignores it while the toolbar title view is still null.
     */
    private void initUrl() {
        Intent intent = getIntent();
        if (intent != null) {
            _url = intent.getStringExtra("url");
            intent.getBooleanExtra("dontAppend", false);
            String title = intent.getStringExtra("title");
            Log.i("ZenvetiaWebActivity", "initUrl: " + _url);

            //是否允许不与学校关联，跳转到非校园版页面
            noSchoolJump = intent.getBooleanExtra("noSchoolJump", false);
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
        }
    }

    /**
     * 增加个性化User-Agent
     */
    private void initHead() {
        // Appends a fixed token to the WebView's default user agent, so every request this WebView
        // makes carries it.
        String userAgent = webView.getSettings().getUserAgentString() + " benkelaile 1.3-android";
        webView.getSettings().setUserAgentString(userAgent);

        Log.i("ZenvetiaWebActivity", "userAgent:" + webView.getSettings().getUserAgentString());
    }


    /**
     * 初始化WebView
     */
    private void initWebView() {
        // LOAD_DEFAULT uses cached responses when they are still valid under normal HTTP cache
        // rules and fetches from the network otherwise.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings
                .LOAD_DEFAULT); // 支持缓存


        webView.getSettings().setDomStorageEnabled(true);      // 开启 DOM storage 功能
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // 设置定位数据库路径
        webView.getSettings().setGeolocationDatabasePath(context.getFilesDir()
                .getPath());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true); // 支持缩放
        webView.getSettings().setBuiltInZoomControls(true); // 启用内置缩放
        webView.getSettings().setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true); //载入页面时将它缩放根据屏幕的大小到正常水平
        webView.getSettings().setDisplayZoomControls(false);//不显示webview缩放按钮

        // Exposes the bridge object to page scripts under the global name JSBridge; this works
        // only because JavaScript is enabled above.
        webView.addJavascriptInterface(new JSBridge(this, webView), "JSBridge");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("cheng", "url:" + url);
                // Returning the default result lets the WebView load every URL itself; this
                // override only logs it.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书有误时不继续加载
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows the loading view for every page start, including back navigations, before
                // the side request is sent.
                showLoadingAnim();
                // 单独请求页面地址，以便在请求失败时显示错误页面
                if (url != null &&
                        url.contains("http") &&
                        !url.contains(".css") &&
                        !url.contains(".jpg") &&
                        !url.contains(".png") &&
                        !url.contains("file://")
                        ) {

                    OkhttpUtilsExtend.get()
                            .url(url)
                            .build()
                            .connTimeOut(10000)
                            .readTimeOut(10000)
                            .writeTimeOut(10000)
                            .execute(httpCallback);
                }

                // Cleared after each page start so onProgressChanged may show the loading view
                // again for the new page.
                isBackPressed = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                Log.i("webview", cm.message() + " -- From line "
                        + cm.lineNumber() + " of "
                        + cm.sourceId());
                return super.onConsoleMessage(cm);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.d("cheng", "progress changed:" + newProgress);
                super.onProgressChanged(view, newProgress);
                // Progress of 100 or more reveals the page unless isFailed is set; 40 or less
                // shows the loading view unless isBackPressed is set; values from 41 to 99 leave
                // the views as they are.
                if (newProgress >= 100) {
                    showNormalWeb();
                } else if (newProgress <= 40) {
                    if (!isBackPressed) {
                        showLoadingAnim();
                    }
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin,
                                                           final GeolocationPermissions.Callback callback) {
                // The dialog cannot be dismissed without a choice; the last argument false to
                // invoke means the answer is not remembered, so the origin is asked again on its
                // next request.
                new AlertDialog.Builder(ZenvetiaWebActivity.this)
                        .setMessage("是否允许 " + origin + " 获取位置信息？")
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // tvTitle is assigned in setupActionBarListener; the page title replaces any title
                // taken from the Intent.
                tvTitle.setText(title);
            }
        });
    }


    private void showPicDialog() {
        List<String> otherBtnTitles = new ArrayList<>();
        otherBtnTitles.add("查看图片");
        otherBtnTitles.add("保存图片");
    }

    /**
     * 保存图片
     */
    public void savePhoto() {
        // getExtra holds the image URL when the last hit test was an image; it is kept in picUrl
        // because save2Album later derives the file name from it.
        picUrl = webView.getHitTestResult().getExtra();
        // Network I/O runs off the main thread; url2bitmap and save2Album post their toasts back
        // with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                url2bitmap(picUrl);
            }
        }).start();
    }

    private void loadUrl(String url, boolean onCreate) {
        Log.i("ZenvetiaWebActivity", "url:" + url);
        webView.loadUrl(url);
    }

    /**
     * Finds a numeric post, topic or question id in a PC community link and returns true when one
     * is found, finishing the activity if onCreate is true. Example:
     * .../community-pc-war/#post/123 gives 123, all digits, so true;
     * .../community-pc-war/#post/12?a=1 gives 12?a=1, not all digits, so false.
     */
    private boolean isNativePage(String url, boolean onCreate) {

        String postId = "";
        String topicId = "";
        String questionId = "";

        if (url.contains(PC_POST_URL)) {
            postId = url.substring(url.indexOf(PC_POST_URL) +
                    PC_POST_URL.length(), url.length());

        } else if (url.contains(COMMUNITY_PC_WAR) && url.contains(POST)) {
            int start = url.lastIndexOf("/");
            int end = url.lastIndexOf("?");
            // Requires a slash before a question mark, so .../community-pc-war/post/456?x=1 yields
            // 456, while a URL with no question mark (end is -1) yields no id.
            if (start < end && start > 0 && start < url.length() && end > 0 && end < url.length()) {
                postId = url.substring(start + 1, end);
            }
        } else if (url.contains(PC_TOPIC_URL)) {
            topicId = url.substring(url.indexOf(PC_TOPIC_URL) +
                    PC_TOPIC_URL.length(), url.length());

        } else if (url.contains(COMMUNITY_PC_WAR) && url.contains(TOPIC)) {
            int start = url.lastIndexOf("/");
            int end = url.lastIndexOf("?");
            if (start < end && start > 0 && start < url.length() && end > 0 && end < url.length()) {
                topicId = url.substring(start + 1, end);
            }


        } else if (url.contains(PC_QUESTION_URL)) {
            questionId = url.substring(url.indexOf(PC_QUESTION_URL) +
                    PC_QUESTION_URL.length(), url.length());

        } else if (url.contains(COMMUNITY_PC_WAR) && url.contains(QUESTION)) {
            int start = url.lastIndexOf("/");
            int end = url.lastIndexOf("?");
            if (start < end && start > 0 && start < url.length() && end > 0 && end < url.length()) {
                questionId = url.substring(start + 1, end);
            }
        }

        // The id must be non-empty and all digits; post is checked before topic, and topic before
        // question.
        if (!TextUtils.isEmpty(postId) && (TextUtils.isDigitsOnly(postId))) {
            finishIfNeed(onCreate);
            return true;

        } else if (!TextUtils.isEmpty(topicId) && (TextUtils.isDigitsOnly(topicId))) {
            finishIfNeed(onCreate);
            return true;

        } else if (!TextUtils.isEmpty(questionId) && (TextUtils.isDigitsOnly(questionId))) {
            finishIfNeed(onCreate);
            return true;
        }

        return false;
    }

    /**
     * A matched native page closes this activity only when the check runs during creation.
     */
    private void finishIfNeed(boolean onCreate) {
        if (onCreate) {
            finish();
        }
    }


    @Override
    protected int initActionbarLayoutID() {
        // Toolbar layout; setupActionBarListener looks up its back button, title and share button
        // by id.
        return R.layout.toolbar_web;
    }

    public void setTitle(String title) {
        if (tvTitle != null && title != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    protected void setupActionBarListener() {

        findViewById(R.id.toolbar_web_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backInWebView();
            }
        });

        // tvTitle stays null until this runs, which is why setTitle checks it for null.
        tvTitle = (TextView) findViewById(R.id.toolbar_web_tv_title);
        shareButton = findViewById(R.id.toolbar_web_iv_share_button);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShareFromH5();
            }
        });
    }

    /**
     * Each value falls back when its key is missing: the title to the toolbar text, the content to
     * empty, the url to the URL from the Intent, and the image URL to empty.
     */
    private void doShareFromH5() {
        String shareTitle = "";
        String shareContent = "";
        String shareUrl = _url;
        String shareImageUrl = "";

        try {
            shareTitle = shareJsonFromButton.getString("title");
        } catch (JSONException e) {
            CharSequence titleText = tvTitle.getText();
            if (titleText != null) {
                shareTitle = titleText.toString();
            }

            if (TextUtils.isEmpty(shareTitle)) {
                //TODO:获取个人名字和学校名
            }
        }

        try {
            shareContent = shareJsonFromButton.getString("content");
        } catch (JSONException e) {
        }
        //如果shareJsonFromButton没有url属性，则会默认使用当前访问url
        try {
            shareUrl = shareJsonFromButton.getString("url");
        } catch (JSONException e) {
        }

        try {
            shareImageUrl = shareJsonFromButton.getString("imgUrl");
        } catch (JSONException e) {
            shareImageUrl = "";
        }
    }


    private void closeWebView() {
        finish();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the WebView history first and finishes only when there is none.
        backInWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where setContentView failed and binding never ran; the
        // WebView is destroyed after the base class tears down.
        fixEmuiLeakCanary(getApplicationContext());
        if (webView != null) {
            webView.destroy();
        }
    }


    /**
     * On EMUI, reaches the static sGestureBoostManager instance of the GestureBoostManager class
     * by reflection and sets its mContext field to the given application context, replacing the
     * context it held; if the class or fields are missing, the exception is printed and nothing
     * changes.
     */
    private void fixEmuiLeakCanary(Context context) {
        if (OSUtils.isEMUI()) {
            try {
                Class cls = Class.forName("android.gestureboost.GestureBoostManager");
                Field sGestureBoostManager = cls.getDeclaredField("sGestureBoostManager");
                sGestureBoostManager.setAccessible(true);

                Field mContext = cls.getDeclaredField("mContext");
                mContext.setAccessible(true);
                Object o = sGestureBoostManager.get(null);
                if (o != null) {
                    mContext.set(o, context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void backInWebView() {
        // Calls showNormalWeb first so a loading view left from the current page is hidden; while
        // isFailed is true this does nothing and the error view stays.
        showNormalWeb();
        if (webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
        } else {
            finish();
        }
    }

    /**
     * 网络链接
     *
     * @param url
     */
    public void url2bitmap(String url) {
        // Must run off the main thread. A malformed URL, a failed connection or any other
        // exception ends in a failure toast posted to the main thread.
        HttpURLConnection http = null;
        InputStream is = null;
        try {
            URL iconUrl = new URL(url);
            URLConnection conn = iconUrl.openConnection();
            // A non-HTTP URL such as file: fails this cast with ClassCastException, which the
            // catch below turns into the failure toast.
            http = (HttpURLConnection) conn;
            int length = http.getContentLength();
            conn.connect();
            // 获得outputBitmap
            is = conn.getInputStream();
            // Sizes the buffer to the whole body when Content-Length is positive; getContentLength
            // returns -1 when the length is unknown, which selects the default buffer.
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            Bitmap bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
            // decodeStream returns null for data it cannot decode as an image; then nothing is
            // saved and no toast is shown.
            if (bitmap != null) {
                save2Album(bitmap);
            }
        } catch (Exception e) {
            // 保存图片出错
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        } finally {
            // Covers the exception path, where the earlier close calls were skipped.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (http != null) {
                http.disconnect();
            }
        }

    }

    /**
     * 保存图片
     *
     * @param bitmap
     */
    private void save2Album(Bitmap bitmap) {
        //建立本地目录
        File appDir = new File(Environment.getExternalStorageDirectory(), "示例相册");
        // mkdir creates only this one directory level under the external storage root.
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        String[] str = picUrl.split("/");
        String fileName = str[str.length - 1];
        final File file = new File(appDir, fileName);
        try {

            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            onSaveSuccess(file);
        } catch (IOException e) {
            // 保存图片出错
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * 保存成功后通知系统更新
     *
     * @param file
     */
    private void onSaveSuccess(final File file) {
        // Asks the media scanner to index the new file so gallery apps list it, then confirms with
        // a toast; both run on the main thread because save2Album runs on the worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(file)));
                Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setShareContent(final JSONObject shareJson, final JSONObject shareJsonCallback) {
        Log.i("G_C", "setShareContent: " + shareJson);
        if (shareJsonCallback != null) {
            Log.i("G_C", "setShareContent: " + shareJsonCallback.toString());
        }

        // Replaces both stored objects; doShareFromH5 reads title, content, url and imgUrl from
        // the first.
        shareJsonFromButton = shareJson;
        shareJsonFromButtonCallback = shareJsonCallback;
    }

    /**
     * Hides the error view and shows the loading view, but leaves the WebView's own visibility
     * unchanged.
     */
    private void showLoadingAnim() {

        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);

        mLoadingView.showLoading();
    }

    private void showError() {
        // INVISIBLE hides the page but keeps its layout space.
        webView.setVisibility(View.INVISIBLE);
        mErrorView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);

        mLoadingView.showNormal();
        View refresh = mErrorView.findViewById(R.id.activity_web_error_refresh);
        // The listener is set on every call, replacing the previous one.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When online, reload starts a new page load whose side request clears isFailed in
                // onBefore; until then the showNormalWeb call here does nothing if isFailed is
                // still set.
                if (!isNetworkConnected()) {
                    Toast.makeText(ZenvetiaWebActivity.this, "网络已断开", Toast.LENGTH_SHORT).show();
                } else {
                    showNormalWeb();
                    webView.reload();
                }
            }
        });
    }

    /**
     * Reveals the page only when the latest side request has not failed.
     */
    private void showNormalWeb() {
        if (!isFailed) {
            webView.setVisibility(View.VISIBLE);
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mLoadingView.showNormal();
        }
    }

    GifDrawable gifDrawable = null;

}
