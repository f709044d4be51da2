/*
 * Creates a record by handing in the first node, then walks the records screen. The list's first
 * row is a strip of packages, followed by the first package's terms, and each term nests a list of
 * subjects. A subject opens RecordListActivity, whose handed-in record opens ExamResultDialog.
 * Last, choosing the frozen package in the strip shows the empty view with its tip at once.
 */
package com.zenvetia.course.newquestionlibrary;

import static com.zenvetia.course.newquestionlibrary.LibraryTesting.row;
import static com.zenvetia.course.newquestionlibrary.LibraryTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.PostRecyclerView;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zenvetia.course.R;
import com.zenvetia.course.newExamlibrary.homework.NewHomeworkActivity;
import com.zenvetia.course.newExamlibrary.questionResult.ExamResultDialog;
import com.zenvetia.course.newquestionlibrary.chapter.ChapterActivity;
import com.zenvetia.course.newquestionlibrary.record.QuestionRecordActivity;
import com.zenvetia.course.newquestionlibrary.record.RecordListActivity;
import com.zenvetia.course.newquestionlibrary.record.RecordListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Exercise records: per package the subjects practised, per subject its records, a handed-in one
 * opening its result; a frozen package shows why it has none.
 */
@RunWith(AppTestRunner.class)
public class ExerciseRecordsTest {

    @Test
    public void recordsArePerPackageThenPerSubject() throws Exception {
        LibraryTesting.student(true);
        ChapterActivity chapter = LibraryTesting.open(ChapterActivity.class,
                ChapterActivity.newIntent(RuntimeEnvironment.getApplication(), "中国近现代史纲要", 30001, 101));
        RecyclerView nodes = chapter.findViewById(R.id.rv_right);
        Await.until(() -> nodes.getAdapter().getItemCount() == 2);
        row(nodes, 0).performClick();
        // Option 1 without a favourite; handing in is what creates the record listed below.
        LibraryTesting.answerAndHandIn(LibraryTesting.open(NewHomeworkActivity.class, Await.next(chapter, NewHomeworkActivity.class)), 1, false);

        QuestionRecordActivity records = LibraryTesting.open(QuestionRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuestionRecordActivity.class));
        RecyclerView list = records.findViewById(R.id.rv);
        // the packages' strip, then the first package's two terms
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        // The first term row's order label is hidden, while the second term shows its name there.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_record_order).getVisibility());
        View secondTerm = row(list, 2);
        assertEquals("第二学期", text(secondTerm, R.id.tv_record_order));
        // The subject is read from the term's nested rv_record list.
        View subject = row(secondTerm.findViewById(R.id.rv_record), 0);
        assertEquals("中国近现代史纲要", text(subject, R.id.tv_record_subject));
        subject.performClick();
        Intent bySubject = Await.next(records, RecordListActivity.class);
        assertEquals(30001, bySubject.getIntExtra("ordDetailId", 0));

        RecordListActivity subjectRecords = LibraryTesting.open(RecordListActivity.class, bySubject);
        RecyclerView handedIn = ((PostRecyclerView) subjectRecords.findViewById(R.id.rv_reocrd)).getRefreshableView();
        // The wait uses the adapter's _getItemCount, not getItemCount, and expects the one
        // handed-in record.
        Await.until(() -> ((RecordListAdapter) handedIn.getAdapter())._getItemCount() == 1);
        View record = row(handedIn, 0);
        assertEquals("第一章 第一节 资本—帝国主义对中国的侵略", text(record, R.id.tv_record_list_name));
        assertEquals(subjectRecords.getString(R.string.course_library_record_done), text(record, R.id.tv_record_list_state));
        record.performClick();
        // A handed-in record opens a dialog rather than an activity, so the shadow's latest dialog
        // is checked.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExamResultDialog);

        // a frozen package is not asked for
        RecyclerView strip = row(list, 0).findViewById(R.id.rv_headerview);
        // No wait follows the click: the frozen package's empty view must be visible at once.
        row(strip, 1).performClick();
        View frozen = records.findViewById(R.id.view_no_data);
        assertEquals(View.VISIBLE, frozen.getVisibility());
        // The tip is the frozen-package text, read from the empty view's tv_no_network_tips.
        assertEquals(records.getString(R.string.question_record_freezed_tips), text(frozen, R.id.tv_no_network_tips));
    }
}
