package com.zalvarix.comes.live;

import static com.zalvarix.comes.ui.HomeTest.lessons;
import static com.zalvarix.comes.ui.HomeTest.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ListPopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.Constant;
import com.zalvarix.comes.data.bean.StuCourse;
import com.zalvarix.comes.live.fragment.funtalk.question.PlaybackHTQuestionFragment;
import com.zalvarix.comes.live.fragment.funtalk.section.PlaybackHTSectionFragment;
import com.zalvarix.comes.live.funtalk.playback.PlayBackHTActivity;
import com.zalvarix.comes.live.zenvetia.live.LiveSLActivity;
import com.zalvarix.comes.live.zenvetia.playback.PlayBackSLActivity;
import com.zalvarix.comes.question.model.CommonQuestionModel;
import com.zalvarix.comes.question.poptest.PopTestFragment;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zalvarix.comes.ui.courses.page.CourseAdapter;
import com.zalvarix.comes.ui.home.HomeActivity;
import com.zalvarix.comes.ui.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The course tab's lessons open in their players, which play against the stand-in server. */
@RunWith(AppTestRunner.class)
public class LessonPlayersTest {

    /** Shows the subject's page of the course tab and taps the lesson; returns the screen it opens. */
    static Intent openLesson(HomeActivity home, int page, int teachUnitId, Class<? extends Activity> screen) throws Exception {
        lessons(home);
        ViewPager subjects = home.findViewById(R.id.courses_viewpager);
        subjects.setCurrentItem(page);
        RecyclerView[] list = new RecyclerView[1];
        Await.until(() -> (list[0] = lessonList(subjects, teachUnitId)) != null);
        int i = position(list[0], teachUnitId);
        list[0].scrollToPosition(i);
        list[0].measure(0, 0);
        list[0].layout(0, 0, 1000, 4000);
        list[0].findViewHolderForAdapterPosition(i).itemView.performClick();
        return Await.next(home, screen);
    }

    /** The subject's lesson list that holds this lesson, or null while none does. */
    private static RecyclerView lessonList(View subjects, int teachUnitId) {
        for (View view : allViews(subjects)) {
            if (view.getId() == R.id.courses_recycler_view && position((RecyclerView) view, teachUnitId) >= 0) {
                return (RecyclerView) view;
            }
        }
        return null;
    }

    private static int position(RecyclerView list, int teachUnitId) {
        List<StuCourse> data = list.getAdapter() instanceof CourseAdapter ? ((CourseAdapter) list.getAdapter()).getData() : null;
        for (int i = 0; data != null && i < data.size(); i++) {
            if (data.get(i).getTeachUnitId() == teachUnitId) {
                return i;
            }
        }
        return -1;
    }

    private static List<View> allViews(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(allViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }

    /** The replay is prepared with its length, plays on and shows the lesson's chat history at its clock times. */
    @Test
    public void aReplayPlaysAndShowsItsChat() throws Exception {
        HomeActivity home = openHome();
        PlayBackSLActivity replay = Robolectric.buildActivity(PlayBackSLActivity.class, openLesson(home, 0, 9001, PlayBackSLActivity.class)).setup().get();

        SeekBar seekBar = replay.findViewById(R.id.seek_bar);
        Await.until(() -> replay.getSDK() != null);
        assertEquals(3600, seekBar.getMax());
        assertEquals("01:00:00", ((TextView) replay.findViewById(R.id.total_duration)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(replay.getSDK().getCurrentPosition() >= 10_000);

        // the chat of the part played so far (the room's messages at 5 s and 12 s)
        ListView chat = replay.findViewById(R.id.lv);
        Await.until(() -> chat.getCount() >= 2, Duration.ofSeconds(1));
        assertEquals(2, chat.getCount());
        // each row at its clock time, within the lesson's time as the course tab shows it
        RecyclerView lessons = lessonList(home.findViewById(R.id.courses_viewpager), 9001);
        String[] lessonTime = ((CourseAdapter) lessons.getAdapter()).getData().get(position(lessons, 9001)).getAttendClassTime().split("-");
        String rowTime = ((TextView) chat.getAdapter().getView(0, null, chat).findViewById(R.id.tv_chat_time)).getText().toString();
        assertTrue(rowTime + " in " + String.join("-", lessonTime), rowTime.compareTo(lessonTime[0]) >= 0 && rowTime.compareTo(lessonTime[1]) <= 0);
    }

    /** A replay paused and resumed without being stopped, as under a dialog, lets the screen sleep once it stops. */
    @Test
    public void aReplayLetsTheScreenSleepOnceStopped() throws Exception {
        HomeActivity home = openHome();
        ActivityController<PlayBackSLActivity> replay = Robolectric.buildActivity(PlayBackSLActivity.class, openLesson(home, 0, 9001, PlayBackSLActivity.class)).setup();
        Await.until(() -> replay.get().getSDK() != null);
        PowerManager.WakeLock screenOn = ReflectionHelpers.getField(replay.get(), "wakeLock");
        assertTrue(screenOn.isHeld());

        replay.pause().resume();
        replay.pause().stop();
        assertFalse(screenOn.isHeld());
    }

    /** A replay's in-class test credits its question no time while its tab is hidden, though the replay pauses and resumes meanwhile. */
    @Test
    public void aHiddenPopTestCreditsNoTimeWhilePausedAndResumed() throws Exception {
        HomeActivity home = openHome();
        ActivityController<PlayBackSLActivity> replay = Robolectric.buildActivity(PlayBackSLActivity.class, openLesson(home, 0, 9001, PlayBackSLActivity.class)).setup();
        PopTestFragment popTest = openFirstPopTest(replay.get());

        replay.get().findViewById(R.id.tab_layout_1).performClick(); // the test's tab is hidden: its time so far is credited
        shadowOf(Looper.getMainLooper()).idle();
        Integer credited = questions(popTest).get(0).answerTime;
        for (int i = 0; i < 2; i++) { // paused and resumed while hidden
            Thread.sleep(1100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            replay.pause();
            Thread.sleep(1100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            replay.resume();
        }
        assertEquals(credited, questions(popTest).get(0).answerTime);
    }

    /** A live lesson's pull-down paper list, opened over the questions, stays open and leaves the questions on screen. */
    @Test
    public void aLivePopTestsPullDownListKeepsTheQuestions() throws Exception {
        LiveSLActivity live = Robolectric.buildActivity(LiveSLActivity.class, openLesson(openHome(), 0, 9002, LiveSLActivity.class)).setup().get();
        PopTestFragment popTest = openFirstPopTest(live);

        live.findViewById(R.id.tab_layout_4).performClick(); // the test's tab again: the list, fetched anew, pulls down
        Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, popTest.getView().findViewById(R.id.ll_homework).getVisibility());
        assertEquals(View.VISIBLE, popTest.getView().findViewById(R.id.pull_layout).getVisibility());
    }

    /** Opens the in-class test tab and its first paper; returns the test once its questions are in. */
    private static PopTestFragment openFirstPopTest(FragmentActivity screen) throws InterruptedException {
        screen.findViewById(R.id.tab_layout_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopTestFragment popTest = (PopTestFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PopTestFragment).findFirst().get();
        RecyclerView papers = popTest.getView().findViewById(R.id.rv_homework_list);
        Await.until(() -> papers.getAdapter().getItemCount() > 0);
        papers.measure(0, 0);
        papers.layout(0, 0, 1000, 4000);
        papers.findViewHolderForAdapterPosition(0).itemView.performClick();
        Await.until(() -> !questions(popTest).isEmpty());
        return popTest;
    }

    private static List<CommonQuestionModel> questions(PopTestFragment popTest) {
        List<CommonQuestionModel> questions = ReflectionHelpers.getField(ReflectionHelpers.getField(popTest, "questionAdapter"), "qusetions");
        return questions == null ? new ArrayList<>() : questions;
    }

    /** The replay's speed list shows its four speeds whole in the list's height. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReplaysSpeedListShowsEverySpeed() throws Exception {
        HomeActivity home = openHome();
        PlayBackSLActivity replay = Robolectric.buildActivity(PlayBackSLActivity.class, openLesson(home, 0, 9001, PlayBackSLActivity.class)).setup().get();
        Await.until(() -> replay.getSDK() != null);
        replay.findViewById(R.id.speed_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListPopupWindow popup = shadowOf(replay.getApplication()).getLatestListPopupWindow();
        ListView speeds = popup.getListView();
        speeds.measure(View.MeasureSpec.makeMeasureSpec(popup.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(popup.getHeight(), View.MeasureSpec.EXACTLY));
        speeds.layout(0, 0, popup.getWidth(), popup.getHeight());
        assertEquals(4, speeds.getChildCount());
        assertTrue(speeds.getChildAt(3).getBottom() <= speeds.getHeight());

        Bitmap shot = Bitmap.createBitmap(popup.getWidth(), popup.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        canvas.drawColor(Color.DKGRAY); // the list has no background of its own: the player shows behind it
        speeds.draw(canvas);
        new File("target/screenshots").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screenshots/replay-speeds.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The Q&A and chapter tabs of an HT replay list the lesson's questions and chapters at their times into the class. */
    @Test
    public void anHtReplayListsItsQuestionsAndChapters() throws Exception {
        HomeActivity home = openHome();
        PlayBackHTActivity replay = Robolectric.buildActivity(PlayBackHTActivity.class, openLesson(home, 1, 9004, PlayBackHTActivity.class)).setup().get();
        replay.findViewById(R.id.tab_layout_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView questions = replay.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PlaybackHTQuestionFragment).findFirst().get().getView().findViewById(R.id.rv);
        Await.until(() -> questions.getAdapter() != null && questions.getAdapter().getItemCount() == 2);
        assertEquals("00:07:00", timeOfRow(questions)); // asked 420 s into the class

        replay.findViewById(R.id.tab_layout_3).performClick(); // the chapters, at their times too
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView chapters = replay.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PlaybackHTSectionFragment).findFirst().get().getView().findViewById(R.id.rv);
        Await.until(() -> chapters.getAdapter() != null && chapters.getAdapter().getItemCount() == 3);
        assertEquals("00:00:00", timeOfRow(chapters));
    }

    private static String timeOfRow(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_chat_time)).getText().toString();
    }

    /** A lesson live now opens the live player, which plays and shows a sent chat message once, and no empty one. */
    @Test
    public void aLiveLessonPlaysAndChats() throws Exception {
        HomeActivity home = openHome();
        LiveSLActivity live = Robolectric.buildActivity(LiveSLActivity.class, openLesson(home, 0, 9002, LiveSLActivity.class)).setup().get();
        Await.until(() -> live.getSDK() != null && live.getSDK().isPlaying());

        for (int i = 0; i < 20; i++) { // the chat room lets the student in
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        RecyclerView chat = live.findViewById(R.id.rv);
        ((EditText) live.findViewById(R.id.et_im_input)).setText("老师好");
        live.findViewById(R.id.btn_im_send).performClick();
        Await.until(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() > 0);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(1, chat.getAdapter().getItemCount());

        live.findViewById(R.id.btn_im_send).performClick(); // the input is empty now: the server refuses it
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(1, chat.getAdapter().getItemCount());
    }

    /** A funtalk lesson live now opens its web room. */
    @Test
    public void aFuntalkLiveLessonOpensItsWebRoom() throws Exception {
        Intent room = openLesson(openHome(), 1, 9009, WebViewActivity.class);
        assertTrue(room.getStringExtra(WebViewActivity.KEY_URL).startsWith(Constant.URL_MT_LIVE + "?token="));
        Robolectric.buildActivity(WebViewActivity.class, room).setup();
    }
}
