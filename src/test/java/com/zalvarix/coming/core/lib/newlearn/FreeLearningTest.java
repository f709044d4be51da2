/*
 * Walks the free-learning screens the way a student would. The student signs in, passes the splash
 * to the home, and opens the course list from the timetable tab. The course is then read through
 * the card screen and its catalogue, and the card left on comes back as the recent course, with
 * its catalogue id and card index. Each screen is built by hand from the intent the previous one
 * started, found with Await.next. RecyclerView rows are laid out before their text is read or
 * their holders tapped. Two more tests play a video card to its end by advancing the looper clock,
 * and check the hint view's error look after an empty one.
 */
package com.zalvarix.coming.core.lib.newlearn;

import static com.zalvarix.comes.business.OlderSteps.layOut;
import static com.zalvarix.comes.business.OlderSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarix.comes.MainActivity;
import com.zalvarix.comes.business.OlderScreens;
import com.zalvarix.comes.business.homepage.NewHomeActivity;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zalvarix.coming.core.lib.R;
import com.zalvarix.coming.core.lib.base.view.HintView;
import com.zalvarix.coming.core.lib.newlearn.card.LearnCourseCardActivity;
import com.zalvarix.coming.core.lib.newlearn.category.LearnCourseCatagoryActivity;
import com.zalvarix.coming.core.lib.newlearn.category.SelfLearnCourseListActivity;
import com.zalvarix.coming.core.lib.video.ijk.NiceVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The free-learning courses, opened from the older home's timetable tab: the list opens a course's cards, the
 * catalogue lists its chapters, and the card left on is saved, so the list shows the course as the recent one and
 * opens it there; a video card plays its video from the server to the end.
 */
@RunWith(AppTestRunner.class)
public class FreeLearningTest {

    @Test
    public void aCourseIsReadCardByCardAndResumedWhereLeft() throws Exception {
        // The phone number chooses the student whose courses and saved positions the screens load.
        OlderScreens.signIn("13800000001");
        // These permissions are granted before the splash starts, so its start-up runs with them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper's clock by three seconds, so the splash's timed step runs
        // before the home intent is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, Await.next(splash, NewHomeActivity.class)).setup().get();
        home.findViewById(R.id.btn3).performClick(); // the timetable tab, whose corner opens the free courses
        shadowOf(Looper.getMainLooper()).idle();
        // Drains the activities the home started on its own, so that Await.next below finds the
        // list that the tap opened.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home opened on its own (the course guide) is not the tap's
        }
        home.findViewById(R.id.course_to_self).performClick();
        SelfLearnCourseListActivity list = Robolectric.buildActivity(SelfLearnCourseListActivity.class,
                Await.next(home, SelfLearnCourseListActivity.class)).setup().get();
        RecyclerView courses = list.findViewById(R.id.recycle_view_question);
        // Three rows: the "all courses" header followed by the courses. Row 1 is therefore the
        // first course, which is tapped below.
        Await.until(() -> courses.getAdapter() != null && courses.getAdapter().getItemCount() == 3);
        layOut(list);
        assertTrue(text(courses).startsWith("所有课程\n英语音标入门\n"));
        courses.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent cardsIntent = Await.next(list, LearnCourseCardActivity.class);
        // A course never read before is opened with -1, not a saved catalogue id.
        assertEquals(-1, cardsIntent.getIntExtra("last_leave_catalog_id", 0));
        ActivityController<LearnCourseCardActivity> cards = Robolectric.buildActivity(LearnCourseCardActivity.class, cardsIntent).setup();
        RecyclerView cardList = cards.get().findViewById(R.id.recyclerView);
        Await.until(() -> cardList.getAdapter() != null && cardList.getAdapter().getItemCount() >= 2);
        TextView title = cards.get().findViewById(R.id.title);
        // The first card is the course introduction.
        assertEquals("课程介绍", title.getText().toString());

        // the catalogue: the introduction, then the numbered chapters; a section jumps the cards to it
        cards.get().findViewById(R.id.catalog_btn).performClick();
        LearnCourseCatagoryActivity catalog = Robolectric.buildActivity(LearnCourseCatagoryActivity.class,
                Await.next(cards.get(), LearnCourseCatagoryActivity.class)).setup().get();
        RecyclerView chapters = catalog.findViewById(R.id.recycle_view);
        // The catalogue shows four rows before any chapter is expanded, and its text lists each
        // chapter with its count of knowledge points.
        Await.until(() -> chapters.getAdapter() != null && chapters.getAdapter().getItemCount() == 4);
        layOut(catalog);
        assertTrue(text(chapters), text(chapters).contains("第1章  元音\n2知识点\n第2章  辅音\n1知识点"));
        chapters.findViewHolderForAdapterPosition(2).itemView.performClick(); // opens chapter 1
        // Opening the chapter adds its section rows. The catalogue is laid out again so that a
        // holder exists at position 4.
        layOut(catalog);
        chapters.findViewHolderForAdapterPosition(4).itemView.performClick(); // its second section
        // Choosing the section moves the card screen to that section's cover card, whose title is
        // the chapter's name.
        Await.until(() -> title.getText().toString().equals("第1章 元音")); // the section's cover card
        layOut(cards.get());
        // The text reads card 2 of 2 of chapter 1. That is the position saved when the screen is
        // left.
        assertTrue(text(cardList), text(cardList).startsWith("知识点 2/2\n双元音\n"));

        // leaving saves the card; the list then offers the course as the recent one, opened there
        cards.pause().stop().destroy();
        SelfLearnCourseListActivity again = Robolectric.buildActivity(SelfLearnCourseListActivity.class).setup().get();
        RecyclerView recent = again.findViewById(R.id.recycle_view_question);
        // The list now has five rows, because a "recent" section precedes the full list.
        Await.until(() -> recent.getAdapter() != null && recent.getAdapter().getItemCount() == 5);
        layOut(again);
        assertTrue(text(recent), text(recent).startsWith("最近学习\n英语音标入门\n"));
        // "正在看1-2" is the chapter 1, section 2 position left in the card screen.
        assertTrue(text(recent), text(recent).contains("正在看1-2"));
        recent.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent resumed = Await.next(again, LearnCourseCardActivity.class);
        // The resumed intent carries that section's catalogue id and a card index of 1. Index 1 is
        // the second card, shown earlier as 2/2.
        assertEquals(6112, resumed.getIntExtra("last_leave_catalog_id", 0));
        assertEquals(1, resumed.getIntExtra("last_leave_card_index", 0));
    }

    @Test
    public void aVideoCardPlaysToItsEnd() throws Exception {
        OlderScreens.signIn("13800000001");
        // The card screen is opened straight from getIntent, with no list or catalogue before it.
        LearnCourseCardActivity cards = Robolectric.buildActivity(LearnCourseCardActivity.class,
                LearnCourseCardActivity.getIntent(RuntimeEnvironment.getApplication(), 61, 6111, 2)).setup().get();
        RecyclerView cardList = cards.findViewById(R.id.recyclerView);
        // At least four cards must load before the video card's player exists in the layout.
        Await.until(() -> cardList.getAdapter() != null && cardList.getAdapter().getItemCount() >= 4);
        layOut(cards);
        NiceVideoPlayer player = cards.findViewById(R.id.nice_video_player);
        TextView time = player.findViewById(R.id.time_hint);
        // The player's last child takes the tap that starts playback.
        player.getChildAt(player.getChildCount() - 1).performClick(); // a tap on the video
        // Playback has started once the player reports playing and the time reads 00:00 of the
        // 01:35 length, with the loading spinner gone.
        Await.until(() -> player.isPlaying() && time.getText().toString().equals("00:00 / 01:35"));
        assertEquals(View.GONE, player.findViewById(R.id.pb_loading).getVisibility());

        // 96 seconds is one more than the 95 seconds of 01:35, so the clock passes the end and the
        // player reports completed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(96));
        assertTrue(player.isCompleted());
        assertEquals("01:35 / 01:35", time.getText().toString());
    }

    @Test
    public void anErrorAfterAnEmptyListShowsTheErrorLook() {
        // No sign-in is needed here: the hint view is driven by hand, not by a load.
        SelfLearnCourseListActivity list = Robolectric.buildActivity(SelfLearnCourseListActivity.class).setup().get();
        HintView hint = list.findViewById(R.id.recycle_view_error);
        hint.showEmptyView("哎哟，这里什么都没有");
        // Calling showError after showEmptyView must replace the empty look. The image is cleared
        // and the title becomes the failure text.
        hint.showError();
        assertNull(((ImageView) hint.findViewById(R.id.hint_img)).getDrawable());
        assertEquals("加载失败", ((TextView) hint.findViewById(R.id.error_title)).getText().toString());
    }
}
