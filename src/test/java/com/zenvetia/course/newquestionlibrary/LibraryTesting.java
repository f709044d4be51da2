package com.zenvetia.course.newquestionlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;
import com.zenvetia.course.newExamlibrary.homework.NewHomeworkActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The question library's tests: the course module's student (student 20001 of the stand-in
 * server's data) signed in, waiting for the server's answers, reading the screens' lists and
 * answering a question set.
 */
final class LibraryTesting {
    static final String STUDENT = "20001";

    private LibraryTesting() {
    }

    /**
     * The student signed in to the course module. The question library is for VIP students; a
     * paid student is set by code of the tests alone.
     */
    static Application student(boolean vip) {
        Application app = RuntimeEnvironment.getApplication();
        AccountUtils.saveUserId(app, STUDENT);
        AccountUtils.saveVip(app, vip);
        return app;
    }

    /** The activity started through the application (routes and views without an activity). */
    static Intent nextFromApp(String expectedClass) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expectedClass, intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The list laid out on a phone-sized area, so that its rows exist. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = laidOut(list).findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }

    /** Lets the main looper's delayed work run, as time passes on a device. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Answers an open question set as a student does: past the swipe guide, the given option of
     * the question shown, that question put among the favourites when asked, and the set handed
     * in through the confirmation; returns the result dialog.
     */
    static Dialog answerAndHandIn(NewHomeworkActivity set, int option, boolean favourite) throws InterruptedException {
        Await.until(() -> set.findViewById(R.id.dialog_new_quizzes_one).isShown());
        set.findViewById(R.id.dialog_new_quizzes_one).performClick();
        set.findViewById(R.id.dialog_new_quizzes_two).performClick();
        settle();
        shownOption(set, option).performClick();
        settle();
        if (favourite) {
            set.findViewById(R.id.btn_fav).performClick();
            settle();
        }
        set.findViewById(R.id.submit_have_finished).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.item_quizzes_submit_btn).performClick();
        settle();
        return ShadowDialog.getLatestDialog();
    }

    /** An option of the choice question on screen. */
    static View shownOption(Activity activity, int index) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        List<View> lists = new ArrayList<>();
        find(root, R.id.choice_question_options, lists);
        for (View list : lists) {
            if (list.isShown() && list.getGlobalVisibleRect(new Rect())) {
                return ((RecyclerView) list).findViewHolderForAdapterPosition(index).itemView;
            }
        }
        throw new AssertionError("no options shown");
    }

    private static void find(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
