/*
 * Logs student 20001 in through AccountUtils, opens the package list by its ARouter path and
 * follows a package to its question library and a subject to its practice page. Each activity is
 * built from the intent the previous one started. Progress texts and the teacher's progress bar
 * are checked along the way; middleOfTeacherBar renders the bar into a bitmap to read its colour.
 */
package com.zenvetia.course.ui.vip;

import static com.zenvetia.course.ui.vip.Screens.row;
import static com.zenvetia.course.ui.vip.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.vip.exercise.ExerciseSubjectDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The old question library: my packages with their progress, a package's libraries and subjects with their counts. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CourseQuestionsTest {

    @Test
    public void aPackageOpensItsLibraryAndASubjectItsPracticeHub() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountUtils.saveUserId(app, "20001");
        AccountUtils.saveLoginStatus(app, true);
        // The started intent is recorded by the shadow application, and the next line builds the
        // activity from it so it carries whatever extras the route adds.
        ARouter.getInstance().build("/course/coursequestionsactivity").navigation();
        CourseQuestionsActivity packages = Robolectric.buildActivity(CourseQuestionsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = packages.findViewById(R.id.course_package_recyclertview);
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        View first = row(list, 0);
        assertEquals("汉语言文学（本科）", text(first, R.id.course_packagelist_item_tv_title));
        // Progress arrives after the title, so it gets its own wait; the row is laid out again on
        // each poll to read the updated text.
        Await.until(() -> text(row(list, 0), R.id.course_packagelist_item_tv_studentProgress).equals("我的进度 0%"));
        // the teacher's progress bar draws its progress only: full at 100%, empty at 0%
        assertEquals("课程进度 0%", text(row(list, 1), R.id.course_packagelist_item_tv_teacherProgress));
        // Per the colour rule above, the centre of a full bar shows the fill colour 0xFFA95B99
        // while that of an empty one does not.
        assertEquals(0xFFA95B99, middleOfTeacherBar(row(list, 0)));
        assertNotEquals(0xFFA95B99, middleOfTeacherBar(row(list, 1)));
        first.performClick();

        Intent libIntent = shadowOf(packages).getNextStartedActivity();
        QuestionLibActivity library = Robolectric.buildActivity(QuestionLibActivity.class, libIntent).setup().get();
        ListView subjects = library.findViewById(R.id.rightList_exercise);
        Await.until(() -> subjects.getAdapter() != null && subjects.getAdapter().getCount() == 3);
        // getView with a null convert view builds the row straight from the adapter, with no
        // laid-out list needed; 0/11 reads as answered out of total.
        View subject = subjects.getAdapter().getView(0, null, subjects);
        assertEquals("中国现代文学史", text(subject, R.id.title_exercise_rightlist));
        assertEquals("0/11", text(subject, R.id.num_exercise_rightlist));
        subjects.performItemClick(subject, 0, 0);
        assertEquals(ExerciseSubjectDetailActivity.class.getName(),
                shadowOf(library).getNextStartedActivity().getComponent().getClassName());
    }

    private static int middleOfTeacherBar(View row) {
        View bar = row.findViewById(R.id.course_packagelist_item_pb_teacherProgress);
        // The bitmap matches the bar's laid-out size; createBitmap throws IllegalArgumentException
        // if either size is zero, so the row must already be laid out.
        Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(drawn));
        // The centre pixel is read, e.g. (150, 10) for a 300 by 20 bar.
        return drawn.getPixel(bar.getWidth() / 2, bar.getHeight() / 2);
    }
}
