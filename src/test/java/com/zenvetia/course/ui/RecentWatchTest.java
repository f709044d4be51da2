package com.zenvetia.course.ui;

import static com.zalvarix.comes.ui.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zenvetia.course.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The recently watched lessons open through their route, with the bar's title and edit button. */
@RunWith(AppTestRunner.class)
public class RecentWatchTest {

    @Test
    public void opensThroughItsRouteWithItsBar() throws Exception {
        ARouter.getInstance().build("/course/recentwatchactivity").navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RecentWatchActivity recent = Robolectric.buildActivity(RecentWatchActivity.class, started).setup().get();

        assertEquals(recent.getString(R.string.mine_recent_watch), ((TextView) recent.findViewById(R.id.actionbarTitle)).getText().toString());
        // nothing watched yet: the empty panel, and no edit button
        await(() -> recent.findViewById(R.id.recent_watch_ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, recent.findViewById(R.id.headerRightText).getVisibility());
    }
}
