/*
 * Both tests reach the recent-watch screen through its ARouter path. They take the intent the
 * shadow application recorded and build the activity from it. The first test checks the bar title
 * and the empty state. The second first plays a replay through VideoPlayerTest's helper, then
 * checks the listed lesson and that tapping it starts the player again.
 */
package com.zenvetia.course.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalvarix.comes.testing.AppTestRunner;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.video.VideoPlayerTest;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;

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
        // Under Robolectric the navigation's startActivity is only recorded, so the activity has
        // to be built by hand from the recorded intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RecentWatchActivity recent = Robolectric.buildActivity(RecentWatchActivity.class, started).setup().get();

        assertEquals(recent.getString(R.string.mine_recent_watch), ((TextView) recent.findViewById(R.id.actionbarTitle)).getText().toString());
        // nothing watched yet: the empty panel, and no edit button
        Await.until(() -> recent.findViewById(R.id.recent_watch_ll_empty).getVisibility() == View.VISIBLE);
        // With no records the edit button stays hidden.
        assertEquals(View.GONE, recent.findViewById(R.id.headerRightText).getVisibility());
    }

    @Test
    public void aReplayWatchedIsListedAndOpensAgain() throws Exception {
        // The teach unit 9004 opened here is the one the replay intent is expected to carry at the
        // end.
        org.robolectric.android.controller.ActivityController<NewVideoOnliveActivity> player = VideoPlayerTest.openPlayer("20001", 9004);
        Await.until(() -> player.get().findViewById(R.id.activity_new_video_loading_layout).getVisibility() == View.GONE, VideoPlayerTest.TICK);
        // The seek is given in milliseconds, so this moves to 600 seconds; the
        // one-and-a-half-second sleep lets playback run in real time.
        player.get().seekTo(600 * 1000);
        Thread.sleep(1500);
        // The player is taken down through pause, stop and destroy before the recent-watch screen
        // opens.
        player.pause().stop().destroy();

        ARouter.getInstance().build("/course/recentwatchactivity").navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RecentWatchActivity recent = Robolectric.buildActivity(RecentWatchActivity.class, started).setup().get();
        ListView list = ((PullToRefreshListView) recent.findViewById(R.id.recent_watch_list_view)).getRefreshableView();
        // The list carries header views, so only a count above the header count means a real
        // record has loaded.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        // Adapter positions include the headers, so the first record sits at the header count.
        int row = list.getHeaderViewsCount();
        // The row is built straight from the adapter, with no layout pass needed.
        View watched = list.getAdapter().getView(row, null, list);
        assertEquals("文字与词汇", ((TextView) watched.findViewById(R.id.watch_record_tv_course_name)).getText().toString());

        // tapped, the lesson (not expired) opens as a replay again
        list.performItemClick(watched, row, 0);
        Intent[] again = new Intent[1];
        // Opening the record may start the player asynchronously, so the shadow application is
        // polled until an intent appears.
        Await.until(() -> (again[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, VideoPlayerTest.TICK);
        assertEquals(NewVideoOnliveActivity.class.getName(), again[0].getComponent().getClassName());
        // The id is read as a long, matching the 9004 the player was opened with.
        assertEquals(9004L, again[0].getLongExtra("teachUnitId", 0));
        assertEquals("POINT", again[0].getStringExtra("newVideoStatus"));
    }
}
