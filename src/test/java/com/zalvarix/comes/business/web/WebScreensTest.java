/*
 * Opens each web screen of the older app through its own newIntent with a page of the web domain,
 * then plays the web view's client callbacks by hand, because Robolectric's web view loads nothing
 * and calls none of them. open starts the screen from the intent, checks the loaded URL and fires
 * onPageStarted. assertShows fetches the page's title, fires onReceivedTitle and a full progress,
 * lets posted work run, and checks that the error view is hidden and the toolbar shows the title.
 * The other tests reuse these two helpers for the JS bridge, image saving and a missing page.
 */
package com.zalvarix.comes.business.web;

import static com.zalvarix.comes.business.OlderScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.OlderScreens;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zalvarix.comes.web.ZenvetiaWebActivity;
import com.zalvarix.coming.core.lib.constance.NetConstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The ten web screens of the older app, each opened with a page of the web domain as the screen that opens it does:
 * the web view loads it, the screen asks for it and shows no error, and takes the page's title; a page the server
 * lacks shows the error view.
 */
@RunWith(AppTestRunner.class)
public class WebScreensTest {

    /** Opens the screen as its newIntent does, then plays the web view's callbacks for the page it loads. */
    private static ZenvetiaWebActivity open(BiFunction<Context, String, Intent> newIntent, String page) throws Exception {
        // The page is appended to the web domain, and the same string must come back from
        // getLastLoadedUrl.
        String url = NetConstance.getWebDomain() + page;
        Intent intent = newIntent.apply(RuntimeEnvironment.getApplication(), url);
        @SuppressWarnings("unchecked")
        Class<? extends ZenvetiaWebActivity> type = (Class<? extends ZenvetiaWebActivity>) Class.forName(intent.getComponent().getClassName());
        ZenvetiaWebActivity screen = start(type, intent);
        WebView webView = screen.findViewById(R.id.activity_web_webview);
        ShadowWebView web = shadowOf(webView);
        // The screen must load exactly the URL its intent carried, query string included.
        assertEquals(url, web.getLastLoadedUrl());
        // The shadow never calls the client itself, so onPageStarted is played here to make the
        // screen react as it does when a page begins loading. The favicon argument is null.
        web.getWebViewClient().onPageStarted(webView, url, null);
        return screen;
    }

    private static void assertShows(ZenvetiaWebActivity screen) throws Exception {
        // Fetches the page from the server and takes its <title> content. Without DOTALL the group
        // stays on one line, and greedily runs to the last "</title>" on that line.
        Matcher title = Pattern.compile("<title>(.*)</title>").matcher(OlderScreens.page(screen));
        assertTrue(title.find());
        WebView webView = screen.findViewById(R.id.activity_web_webview);
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, title.group(1));
        // A progress of 100 follows the title, as a page that has finished loading reports it.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        // Gives work posted by the callbacks ten calls to Await.until and about 300 ms of sleep
        // before the checks, so a late error view or title change is seen.
        for (int i = 0; i < 10; i++) {
            Await.until(() -> true);
            Thread.sleep(30);
        }
        assertEquals(View.GONE, screen.findViewById(R.id.activity_web_error).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(title.group(1), ((TextView) screen.findViewById(R.id.toolbar_web_tv_title)).getText().toString());
    }

    @Test
    public void eachScreenShowsItsPage() throws Exception {
        assertShows(open(CommonWebActivity::newIntent, "task-detail.html?content_type=3&content=12&province=北京&region_id=11"));
        assertShows(open(CollegeDetailWebActivity::newIntent, "school-detail.html?province=北京&school=北京大学&isLogined=1&colleges_id=301"));
        assertShows(open(MajorDetailWebActivity::newIntent, "profession-detail.html?profession=会计&education=本科&province=北京&isLogined=1&major_id=1103"));
        assertShows(open(GuideWebActivity::newIntent, "guide-detail.html?position=北京&region_id=11"));
        assertShows(open(FeedsWebActivity::newIntent, "feeds.html?region_id=11"));
        assertShows(open(OfficialGuideWebActivity::newIntent, "website-nav.html?region_id=11"));
        assertShows(open(LearnVideoWebActivity::newIntent, "material.html?id=502"));
        assertShows(open(WikiWebActivity::newIntent, "article-detail.html?articleId=801"));
        assertShows(open(QualificationQueryWebActivity::newIntent, "article-detail.html?articleId=802"));
        assertShows(open(ScoreQueryWebActivity::newIntent, "help.html"));
    }

    /** A page asking for the login through the one-argument gotoNative, with no data, leaves the screen showing it. */
    @Test
    public void aPageAskingForTheLoginWithoutDataStaysShown() throws Exception {
        // Uses the same screen and page as the first entry of eachScreenShowsItsPage, so
        // assertShows at the end shows that the login request without data left the screen
        // unchanged.
        ZenvetiaWebActivity screen = open(CommonWebActivity::newIntent, "task-detail.html?content_type=3&content=12&province=北京&region_id=11");
        // Robolectric's shadow keeps each object added with addJavascriptInterface under its name,
        // and the screen's bridge is registered as "JSBridge".
        Object bridge = shadowOf((WebView) screen.findViewById(R.id.activity_web_webview)).getJavascriptInterface("JSBridge");
        // Looked up on the bridge's runtime class, with a single String parameter. setAccessible
        // lets the call go through even when the class or method is not public.
        Method gotoNative = bridge.getClass().getMethod("gotoNative", String.class);
        gotoNative.setAccessible(true);
        gotoNative.invoke(bridge, "gotoLogin");
        assertShows(screen);
    }

    @Test
    public void theBaseScreensIntentOpensAPage() throws Exception {
        assertShows(open(ZenvetiaWebActivity::newIntent, "help.html"));
    }

    @Test
    public void savingAPictureSavesThePressedOne() throws Exception {
        ZenvetiaWebActivity screen = open(CommonWebActivity::newIntent, "help.html");
        // Sets what a long press would have hit: an image on the web domain, which is the picture
        // savePhoto is expected to save.
        shadowOf((WebView) screen.findViewById(R.id.activity_web_webview)).setHitTestResult(ShadowWebView.createHitTestResult(
                WebView.HitTestResult.IMAGE_TYPE, NetConstance.getWebDomain() + "avatar/t1.png"));
        screen.savePhoto();
        // The save ends asynchronously, so this waits for a toast before checking its text.
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPageTheServerLacksShowsTheErrorView() throws Exception {
        // Content 99 has no page on the server. The error view appears only after the request
        // fails, so its visibility is polled.
        Activity screen = open(CommonWebActivity::newIntent, "task-detail.html?content_type=3&content=99");
        Await.until(() -> screen.findViewById(R.id.activity_web_error).getVisibility() == View.VISIBLE);
    }
}
