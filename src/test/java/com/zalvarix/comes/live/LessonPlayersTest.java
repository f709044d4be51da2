package com.zalvarix.comes.live;

import static com.zalvarix.comes.ui.HomeTest.lessons;
import static com.zalvarix.comes.ui.HomeTest.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.Constant;
import com.zalvarix.comes.data.bean.StuCourse;
import com.zalvarix.comes.live.fragment.funtalk.question.PlaybackHTQuestionFragment;
import com.zalvarix.comes.live.funtalk.playback.PlayBackHTActivity;
import com.zalvarix.comes.live.zenvetia.live.LiveSLActivity;
import com.zalvarix.comes.live.zenvetia.playback.PlayBackSLActivity;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zalvarix.comes.ui.courses.page.CourseAdapter;
import com.zalvarix.comes.ui.home.HomeActivity;
import com.zalvarix.comes.ui.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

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

    /** The replay is prepared with its length, plays on and shows the lesson's chat history. */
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
    }

    /** The Q&A tab of an HT replay lists the questions of the lesson. */
    @Test
    public void anHtReplayListsItsQuestions() throws Exception {
        HomeActivity home = openHome();
        PlayBackHTActivity replay = Robolectric.buildActivity(PlayBackHTActivity.class, openLesson(home, 1, 9004, PlayBackHTActivity.class)).setup().get();
        replay.findViewById(R.id.tab_layout_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView questions = replay.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PlaybackHTQuestionFragment).findFirst().get().getView().findViewById(R.id.rv);
        Await.until(() -> questions.getAdapter() != null && questions.getAdapter().getItemCount() == 2);
    }

    /** A lesson live now opens the live player, which plays and shows a sent chat message once. */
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
    }

    /** A funtalk lesson live now opens its web room. */
    @Test
    public void aFuntalkLiveLessonOpensItsWebRoom() throws Exception {
        Intent room = openLesson(openHome(), 1, 9009, WebViewActivity.class);
        assertTrue(room.getStringExtra(WebViewActivity.KEY_URL).startsWith(Constant.URL_MT_LIVE + "?token="));
        Robolectric.buildActivity(WebViewActivity.class, room).setup();
    }
}
