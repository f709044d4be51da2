/*
 * Starts the market activity with a LINK extra naming a page, then checks the custom action-bar
 * title and that the WebView was asked to load that link unchanged.
 */
package com.zenvetia.course.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalvarix.comes.testing.AppTestRunner;
import com.zenvetia.course.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The course market: the page its link names, under the college's title. */
@RunWith(AppTestRunner.class)
public class CourseMarketTest {

    @Test
    public void theMarketShowsThePageOfItsLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseMarketActivity.class)
                .putExtra("LINK", "http://courses.example/market/index.html");
        // setup runs create, start and resume, so the page load has been requested before the
        // checks run.
        CourseMarketActivity market = Robolectric.buildActivity(CourseMarketActivity.class, intent).setup().get();
        assertEquals("示例学院", ((TextView) market.getSupportActionBar().getCustomView().findViewById(R.id.actionbarTitle)).getText().toString());
        WebView page = market.findViewById(R.id.market_webView);
        // The shadow records the URL passed to the WebView without fetching it.
        assertEquals("http://courses.example/market/index.html", shadowOf(page).getLastLoadedUrl());
    }
}
