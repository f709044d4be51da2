package com.zenvetia.course.newquestionlibrary;

import static com.zenvetia.course.newquestionlibrary.LibraryTesting.nextFromApp;
import static com.zenvetia.course.newquestionlibrary.LibraryTesting.row;
import static com.zenvetia.course.newquestionlibrary.LibraryTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.utils.AccountUtils;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zenvetia.course.R;
import com.zenvetia.course.newExamlibrary.homework.NewHomeworkActivity;
import com.zenvetia.course.newquestionlibrary.chapter.ChapterActivity;
import com.zenvetia.course.newquestionlibrary.homepage.NewQuestionBankHomepageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The question-bank home through its route: a VIP student's current-term subjects with progress,
 * a subject opening its chapters, the daily practice; a student who is no VIP is sent to the store.
 */
@RunWith(AppTestRunner.class)
public class QuestionBankHomeTest {

    @Test
    public void theHomeListsTheCurrentTermAndOpensPracticeOnlyForVips() throws Exception {
        Application app = LibraryTesting.student(false);
        ModuleIntent.intentCourseQuestion();
        NewQuestionBankHomepageActivity refused = LibraryTesting.open(NewQuestionBankHomepageActivity.class,
                nextFromApp(NewQuestionBankHomepageActivity.class.getName()));
        // it hands the student to the store's web page and asks the question bank nothing
        assertTrue(refused.isFinishing());
        assertEquals(null, ((RecyclerView) refused.findViewById(R.id.rv_question_bank_homepage)).getAdapter());

        AccountUtils.saveVip(app, true);
        ModuleIntent.intentCourseQuestion();
        NewQuestionBankHomepageActivity home = LibraryTesting.open(NewQuestionBankHomepageActivity.class,
                nextFromApp(NewQuestionBankHomepageActivity.class.getName()));
        RecyclerView list = home.findViewById(R.id.rv_question_bank_homepage);
        // the header and the one paid order's current term
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        View term = row(list, 1);
        RecyclerView subjects = term.findViewById(R.id.rv_course_cell_row);
        assertEquals(2, subjects.getAdapter().getItemCount());
        View subject = row(subjects, 0);
        assertEquals("中国近现代史纲要", text(subject, R.id.tv_course_title));
        assertEquals("/12", text(subject, R.id.tv_course_total_progress));
        subject.performClick();
        Intent chapter = Await.next(home, ChapterActivity.class);
        assertEquals(101, chapter.getIntExtra("subjectId", 0));
        assertEquals(30001, chapter.getIntExtra("ordDetailId", 0));

        // the header's first entry is the daily practice
        ((ViewGroup) ((ViewGroup) row(list, 0)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals("INTELLIGENT_EXERCISE", Await.next(home, NewHomeworkActivity.class).getStringExtra("questionStatus"));
    }
}
