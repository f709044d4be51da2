package com.zalvarix.comes.business.homepage;

import static com.zalvarix.comes.business.OlderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvarix.comes.MainActivity;
import com.zalvarix.comes.R;
import com.zalvarix.comes.business.OlderScreens;
import com.zalvarix.comes.business.homepage.view.HomePageGuideView;
import com.zalvarix.comes.business.login.presenter.VerifyCodePresenter;
import com.zalvarix.comes.stubserver.StubServer;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zalvarix.comes.testing.StandInServer;
import com.zalvarix.comes.zenvetia.course.constance.ZenvetiaCourseUtils;
import com.zalvarix.comes.zenvetia.course.guide.AcquireCourseGuideActivity;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The older start: the splash opens the five-tab home (a link it is opened with hands its channel on), whose learn tab
 * shows the region's feed; the timetable tab lets the lesson that is live now run on the home's marquee, which opens it
 * in the course player as its row does; a student new to the courses is guided once; the heartbeat ends a session that
 * another device took over.
 */
@RunWith(AppTestRunner.class)
public class OlderHomeTest {

    private final PrintStream out = System.out;
    /** What the stand-in server (in this process) logs while a test listens: each request with its answer's code. */
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();

    private void listenToTheServer() {
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                out.write(b);
                serverLog.write(b);
            }
        }, true));
    }

    @After
    public void stopListening() {
        System.setOut(out);
    }

    private boolean served(String request, String code) {
        return serverLog.toString().matches("(?s).*" + request + " [^\\n]* -> " + code + ".*");
    }

    /** The activities a screen started, in order. */
    private static List<String> started(Activity activity) {
        List<String> names = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    /** The list's text, laid out on a tall screen so that it binds its rows. */
    private static String shown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 6000);
        return text(list);
    }

    private static NewHomeActivity home() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity splash = OlderScreens.launch(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return OlderScreens.next(splash, NewHomeActivity.class);
    }

    @Test
    public void theSplashOpensTheHomeWhoseLearnTabShowsTheFeed() throws Exception {
        OlderScreens.signIn("13800000001");
        NewHomeActivity home = home();
        RecyclerView feed = home.findViewById(R.id.recycle_view_question);
        Await.until(() -> shown(feed).contains("考试倒计时40天") && shown(feed).contains("自考报名流程图解")); // the first material
        String shown = shown(feed);
        assertTrue(shown, shown.contains("完善个人资料")); // the top task
        assertTrue(shown, shown.contains("北京大学")); // a hot college of the region
        assertTrue(shown, shown.contains("汉语言文学")); // a hot major
        assertEquals("北京", ((android.widget.TextView) home.findViewById(R.id.headerRightText)).getText().toString());

        // each banner opens its page, which the web domain serves
        started(home);
        android.support.v4.view.ViewPager banners = home.findViewById(R.id.home_page_looper_pager);
        assertEquals(2, banners.getAdapter().getCount());
        StringBuilder pages = new StringBuilder();
        for (int i = 0; i < banners.getChildCount(); i++) {
            banners.getChildAt(i).performClick();
            try (java.io.InputStream page = new java.net.URL(shadowOf(home).getNextStartedActivity().getStringExtra("url")).openStream()) {
                pages.append(new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        assertTrue(pages.toString(), pages.toString().contains("北京下半年自考报名时间公布") && pages.toString().contains("北京自考报考指南"));

        // the wiki, graduation and score entries open their articles, which the web domain serves
        StringBuilder tools = new StringBuilder();
        for (int entry : new int[]{R.id.feeds_fragment_head_section1, R.id.feeds_fragment_head_section3, R.id.feeds_fragment_head_section4}) {
            home.findViewById(entry).performClick();
            try (java.io.InputStream page = new java.net.URL(shadowOf(home).getNextStartedActivity().getStringExtra("url")).openStream()) {
                tools.append(new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        assertTrue(tools.toString(), tools.toString().contains("<title>自考百科</title>")
                && tools.toString().contains("<title>毕业资格认定</title>") && tools.toString().contains("<title>成绩查询</title>"));

        // the countdown opens the exam calendar; the five tabs each show their page
        home.findViewById(R.id.count_down_area).performClick();
        assertTrue(started(home).contains("com.zalvarix.comes.business.feeds.exam.ExamCalendarActivity"));
        for (int tab : new int[]{R.id.btn2, R.id.btn4, R.id.btn5, R.id.btn3}) {
            home.findViewById(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> shownTabs = new ArrayList<>();
        for (android.support.v4.app.Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab.getView() != null) {
                shownTabs.add(tab.getClass().getSimpleName() + (tab.isHidden() ? "" : "*"));
            }
        }
        assertEquals("[HotLearningFragment, AcademyFragment, AnswerFragment, MineFragment, CourseListFragment*]", shownTabs.toString());
        assertFalse(feed.isShown());
    }

    @Test
    public void theSplashReportsTheInstallWhenThePhoneStateIsGrantedBeforeItsTimeIsUp() throws Exception {
        listenToTheServer();
        home();
        Await.until(() -> served("POST /bkllapi/v2/app-action-log/add", "00000"));
    }

    @Test
    public void signingInFromTheCoursesTabSwapsItsList() throws Exception {
        NewHomeActivity home = home();
        OlderScreens.tab(home, 2);
        shadowOf(Looper.getMainLooper()).idle();
        OlderScreens.signIn("13800000001");
        assertEquals("[CourseListFragment]", shownTabs(home));
        OlderScreens.tab(home, 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[MineFragment]", shownTabs(home));
    }

    private static String shownTabs(NewHomeActivity home) {
        List<String> shown = new ArrayList<>();
        for (android.support.v4.app.Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab.getView() != null && tab.getView().isShown()) {
                shown.add(tab.getClass().getSimpleName());
            }
        }
        return shown.toString();
    }

    @Test
    public void theFeedReloadedOnSignInListsEachMaterialOnce() throws Exception {
        listenToTheServer();
        NewHomeActivity home = home();
        RecyclerView feed = home.findViewById(R.id.recycle_view_question);
        Await.until(() -> shown(feed).contains("自考报名流程图解"));
        OlderScreens.signIn("13800000001"); // the sign-in event reloads the feed from page 1, as the region event did
        Await.until(() -> serverLog.toString().split("learning-materials-list \\{\"page\":\"1\"").length > 3);
        Await.until(() -> shown(feed).contains("古代汉语学习方法") && materials(feed).size() == 13
                && new java.util.HashSet<>(materials(feed)).size() == 13); // all of them, once each
    }

    private static List<String> materials(RecyclerView feed) {
        List<String> titles = new ArrayList<>();
        for (Object material : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) feed.getAdapter()).getData()) {
            titles.add(((com.zalvarix.comes.business.learn.LearningItem) material).title);
        }
        return titles;
    }

    @Test
    public void aLinkTheSplashIsOpenedWithReachesTheHomeWithItsChannel() throws Exception {
        OlderScreens.signIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity splash = OlderScreens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setData(android.net.Uri.parse("https://example.org/open?channel=weixin&advertiser=ad7")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("weixin", home.getStringExtra("channel"));
        assertEquals("ad7", home.getStringExtra("advertiser"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aStudentNewToTheCoursesIsGuidedOnce() throws Exception {
        OlderScreens.signIn("13800000001"); // has not seen the notice: the packages and the welcome come down
        listenToTheServer();
        ActivityController<NewHomeActivity> home = Robolectric.buildActivity(NewHomeActivity.class).setup();
        AcquireCourseGuideActivity guide = OlderScreens.next(home.get(), AcquireCourseGuideActivity.class);
        String shown = text(guide.getWindow().getDecorView());
        assertTrue(shown, shown.contains("欢迎你，张敏") && shown.contains("汉语言文学（本科）等3项"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the server is told it was seen
        guide.findViewById(R.id.course_hint_btn).performClick();
        assertTrue(guide.isFinishing());

        // back on the home, the tabs' guide lies over it until tapped
        home.pause().resume();
        android.view.ViewGroup root = home.get().findViewById(R.id.root_view);
        View overlay = root.getChildAt(root.getChildCount() - 1);
        assertTrue(overlay instanceof HomePageGuideView);
        overlay.performClick();
        assertFalse(root.getChildAt(root.getChildCount() - 1) instanceof HomePageGuideView);

        // the next sign-in finds the notice seen and opens no guide
        Await.until(() -> served("POST /bkllapi/v2/expire/status", "00000"));
        OlderScreens.signIn("13800000001");
        assertFalse(ZenvetiaCourseUtils.isNeedWelcomePage());
    }

    @Test
    public void theLiveLessonRunsOnTheMarqueeAndOpensInThePlayer() throws Exception {
        OlderScreens.signIn("13800000001");
        NewHomeActivity home = home();
        View marquee = home.findViewById(R.id.live_bar_hint);
        assertFalse(marquee.isShown());

        // the timetable tab reads the package's schedule; a schedule lets the home ask for the lesson live now
        home.findViewById(R.id.btn3).performClick();
        Await.until(marquee::isShown);
        // the older client's player plays the HT lesson live now; the running app's SL lessons are not its
        assertEquals("正在直播：古代汉语答疑", ((android.widget.TextView) home.findViewById(R.id.marquee_txt)).getText().toString());
        started(home);
        marquee.performClick();
        Intent player = shadowOf(home).getNextStartedActivity();
        assertEquals(NewVideoOnliveActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("ONLIVE", player.getStringExtra("newVideoStatus"));
        assertFalse(marquee.isShown());
        NewVideoOnliveActivity live = Robolectric.buildActivity(NewVideoOnliveActivity.class, player).setup().get();
        Await.until(() -> text(live.getWindow().getDecorView()).contains("古代汉语答疑"));
        assertFalse(live.isFinishing());

        // the timetable's row of the live lesson opens it live too
        assertFalse(shown(home.findViewById(R.id.course_list)).contains("第二章 鲁迅"));
        OlderScreens.tapRow(home.findViewById(R.id.course_list), "古代汉语答疑");
        Intent row = shadowOf(home).getNextStartedActivity();
        assertEquals(NewVideoOnliveActivity.class.getName(), row.getComponent().getClassName());
        assertEquals("ONLIVE", row.getStringExtra("newVideoStatus"));
    }

    @Test
    public void theLiveLessonRunsOnTheMarqueeAgainAfterSigningOutAndIn() throws Exception {
        OlderScreens.signIn("13800000001");
        NewHomeActivity home = home();
        View marquee = home.findViewById(R.id.live_bar_hint);
        home.findViewById(R.id.btn3).performClick();
        Await.until(marquee::isShown);

        // signing out from the profile hides the bar; the next sign-in's timetable shows the lesson live now again
        OlderScreens.tab(home, 4);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.user_settings).performClick();
        com.zalvarix.comes.business.personal.PersonInfoActivity profile = OlderScreens.next(home, com.zalvarix.comes.business.personal.PersonInfoActivity.class);
        profile.findViewById(R.id.login_out).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        Await.until(() -> !AccountUtils.getLoginStatus());
        assertFalse(marquee.isShown());
        OlderScreens.signIn("13800000001");
        home.findViewById(R.id.btn3).performClick();
        Await.until(marquee::isShown);
    }

    @Test
    public void theHeartbeatEndsASessionTakenOverElsewhere() throws Exception {
        OlderScreens.signIn("13800000001");
        // the same number signs in on another device: this device's token is no longer valid
        StubServer server = StandInServer.get();
        String token = AccountUtils.getToken();
        VerifyCodePresenter elsewhere = new VerifyCodePresenter();
        elsewhere.sendVerifyCode("13800000001");
        Await.until(() -> server.sentCode("13800000001") != null);
        elsewhere.doLogin("13800000001", server.sentCode("13800000001"), "", "");
        Await.until(() -> server.sentCode("13800000001") == null);
        assertEquals(token, AccountUtils.getToken());

        // the stand-in server's log shows the heartbeat refused, the home's first beat being sent as it starts
        listenToTheServer();
        ActivityController<NewHomeActivity> home = Robolectric.buildActivity(NewHomeActivity.class).setup();
        Await.until(() -> served("POST /bkllapi/v2/token/checkToken", "00015"));
        Await.until(() -> !AccountUtils.getLoginStatus());
        Intent again = null;
        for (Intent intent; again == null && (intent = shadowOf(home.get()).getNextStartedActivity()) != null; ) {
            again = intent.getBooleanExtra("is_force_logout", false) ? intent : null;
        }
        assertEquals(NewHomeActivity.class.getName(), again.getComponent().getClassName());
        home.newIntent(again); // the one home of the task takes it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
