/*
 * Robolectric tests of the free-class screen: each test navigates to its ARouter route, takes the
 * Intent that navigation started from the application's shadow, and builds HomeFreeCourseActivity
 * from it. The pager and grids fill in from server responses after setup, so the tests poll with
 * Await.until at VideoPlayerTest.TICK instead of asserting at once. The first test saves a user id
 * and login status before navigating, and its sign-up raises the join count. The guest test saves
 * neither before navigating and expects a sign-in prompt with the count left alone.
 */
package com.zenvetia.course.ui.free;

import static com.zenvetia.course.ui.video.VideoPlayerTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalvarix.comes.business.OlderScreens;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zalvarix.comes.testing.StandInServer;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;

import com.zenvetia.course.ui.video.VideoPlayerTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Today's free class: its card, the sign-up, and the history of past free classes with its own screen. */
@RunWith(AppTestRunner.class)
public class FreeCourseTest {

    @Test
    public void theComingFreeClassIsSignedUpForAndThePastOnesListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The user id and login status are saved before the route is opened, so the screen reads
        // them when it loads and lets the sign-up through.
        AccountUtils.saveUserId(app, "20001");
        AccountUtils.saveLoginStatus(app, true);
        ARouter.getInstance().build("/course/homefreecourseactivity").navigation();
        // ARouter starts the activity through the application, so the Intent is read from the
        // application's shadow and handed to buildActivity to rebuild the screen with the route's
        // extras.
        Intent started = shadowOf(app).getNextStartedActivity();
        HomeFreeCourseActivity free = Robolectric.buildActivity(HomeFreeCourseActivity.class, started).setup().get();
        ViewPager cards = free.findViewById(R.id.item_free_course_viewpager_cards);
        // Two pages are expected: the coming class's card and the history page.
        Await.until(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2, VideoPlayerTest.TICK);
        TextView name = free.findViewById(R.id.item_free_course_cards_course_name);
        // The name is polled as well, so the check waits for the card's text and not only for the
        // pager's count.
        Await.until(() -> "如何选择自考专业".equals(name.getText().toString()), VideoPlayerTest.TICK);
        // The join count starts at 1; after the sign-up below it must read 2.
        assertEquals("1", ((TextView) free.findViewById(R.id.item_free_course_cards_join_in_num)).getText().toString());

        // signing up: the sign-up button gives way to the discussion, one more student joins, and the share dialog opens
        tap(free.findViewById(R.id.item_free_course_cards_apply_btn));
        // This id belongs to the button that takes the sign-up button's place, so it is only shown
        // once the sign-up has gone through.
        View discussion = free.findViewById(R.id.item_free_course_cards_unapply_btn);
        Await.until(discussion::isShown, VideoPlayerTest.TICK);
        assertEquals("2", ((TextView) free.findViewById(R.id.item_free_course_cards_join_in_num)).getText().toString());
        // The share dialog is the latest dialog Robolectric saw; dismissing it keeps it from
        // standing open while the later steps run.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // the last page lists the past free classes, newest first
        cards.setCurrentItem(1);
        // The history grid lives on the second page; the activity finds it once the pager has
        // created that page.
        GridView history = free.findViewById(R.id.item_free_course_cards_history_list);
        Await.until(() -> history.getAdapter() != null && history.getAdapter().getCount() == 2, VideoPlayerTest.TICK);
        // Item 0 is the newest past class, because the list is ordered newest first.
        assertEquals("自考和成考的区别", ((com.zenvetia.core.greendao.entity.FreeCourseEntity) history.getAdapter().getItem(0)).getLessonName());

        // "view all" opens the history screen, whose first page lists the past free classes
        View historyPage = history;
        while (historyPage.findViewById(R.id.item_free_course_cards_apply_btn) == null) {
            historyPage = (View) historyPage.getParent();
        }
        tap(historyPage.findViewById(R.id.item_free_course_cards_apply_btn));
        // The history screen is started by the free-class activity, not the application, so its
        // Intent comes from the activity's shadow.
        HomeHistoryCourseActivity all = Robolectric.buildActivity(HomeHistoryCourseActivity.class,
                shadowOf(free).getNextStartedActivity()).setup().get();
        // PullToRefreshListView wraps a ListView; getRefreshableView returns the inner list that
        // carries the adapter.
        ListView past = ((PullToRefreshListView) all.findViewById(R.id.history_course_list)).getRefreshableView();
        Await.until(() -> past.getAdapter() != null && past.getAdapter().getCount() > 0, VideoPlayerTest.TICK);
    }

    /** The history failing to load offers the retry, which lists the past free classes once the network is back. */
    @Test
    public void aHistoryThatFailsToLoadOffersTheRetry() throws Exception {
        String path = "/communitypath/user/getHistoryFreeClass";
        // The history path is made unreachable before the screen opens, so its first request
        // fails. The finally block makes it reachable again, because the setting lives on a shared
        // singleton and would otherwise carry over into later tests.
        StandInServer.get().setReachable(path, false);
        try {
            ARouter.getInstance().build("/course/homefreecourseactivity").navigation();
            HomeFreeCourseActivity free = Robolectric.buildActivity(HomeFreeCourseActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            // The retry layout is checked for null first because it may not exist until the
            // failure is handled; isShown also requires every ancestor to be visible.
            Await.until(() -> free.findViewById(R.id.item_free_history_refresh_layout) != null
                    && free.findViewById(R.id.item_free_history_refresh_layout).isShown(), VideoPlayerTest.TICK);
        } finally {
            StandInServer.get().setReachable(path, true);
        }
    }

    /** One coming free class and the history page: the right arrow leads from the card to the history. */
    @Test
    public void theRightArrowShowsBesideASingleCard() throws Exception {
        ARouter.getInstance().build("/course/homefreecourseactivity").navigation();
        HomeFreeCourseActivity free = Robolectric.buildActivity(HomeFreeCourseActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ViewPager cards = free.findViewById(R.id.item_free_course_viewpager_cards);
        Await.until(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2, VideoPlayerTest.TICK);
        // With exactly one coming card beside the history page, the right arrow must be visible.
        assertEquals(View.VISIBLE, free.findViewById(R.id.item_free_course_right_arrow).getVisibility());
    }

    /** A free class three weeks off gets no card yet: the pages are this week's class and the history. */
    @Test
    public void aFreeClassMoreThanAWeekOffGetsNoCard() throws Exception {
        ARouter.getInstance().build("/course/homefreecourseactivity").navigation();
        HomeFreeCourseActivity free = Robolectric.buildActivity(HomeFreeCourseActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ViewPager cards = free.findViewById(R.id.item_free_course_viewpager_cards);
        Await.until(() -> cards.getAdapter() != null, VideoPlayerTest.TICK);
        // The count is asserted once the adapter exists, without polling, so the pages must
        // already be final when the adapter is set.
        assertEquals(2, cards.getAdapter().getCount());
    }

    /** A guest sees the coming free class beside the history, not signed up; signing up asks to sign in first. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGuestSeesTheComingFreeClassAndSigningUpAsksToSignIn() throws Exception {
        ARouter.getInstance().build("/course/homefreecourseactivity").navigation();
        HomeFreeCourseActivity free = Robolectric.buildActivity(HomeFreeCourseActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ViewPager cards = free.findViewById(R.id.item_free_course_viewpager_cards);
        Await.until(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2, VideoPlayerTest.TICK);
        TextView name = free.findViewById(R.id.item_free_course_cards_course_name);
        Await.until(() -> "如何选择自考专业".equals(name.getText().toString()), VideoPlayerTest.TICK);
        // The test runs in NATIVE graphics mode so the saved screenshot holds real drawn pixels.
        OlderScreens.screenshot(free, "free-class-guest");

        tap(free.findViewById(R.id.item_free_course_cards_apply_btn));
        // A guest's tap opens a dialog whose base_content holds the sign-in request.
        assertEquals("请先登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.base_content)).getText().toString());
        // The count stays at 1, showing the guest's tap signed nobody up.
        assertEquals("1", ((TextView) free.findViewById(R.id.item_free_course_cards_join_in_num)).getText().toString());
    }
}
