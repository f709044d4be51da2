package com.zenvetia.course.ui.vip.examplan;

import static com.zenvetia.course.ui.vip.Screens.row;
import static com.zenvetia.course.ui.vip.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.vip.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My exam arrangement: its days with the morning and afternoon subjects; changing a subject and the province. */
@RunWith(AppTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ExamPlanTest {

    /** The picker's result once the province's row is tapped and the change confirmed. */
    private static Intent pick(Intent location, String province) {
        ExamPlanLocationActivity picker = Robolectric.buildActivity(ExamPlanLocationActivity.class, location).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv_location);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView name = holder.itemView.findViewById(R.id.tv_city_name);
            if (name != null && province.contentEquals(name.getText())) {
                name.performClick();
                shadowOf(Looper.getMainLooper()).idle(); // the dialog is laid out, as before a tap
                ShadowDialog.getLatestDialog().findViewById(R.id.base_right_btn).performClick();
                return shadowOf(picker).getResultIntent();
            }
        }
        throw new AssertionError("no row " + province);
    }


    @Test
    public void aSubjectIsChangedForAnotherOfTheSessionAndTheProvinceOnce() throws Exception {
        Screens.signIn();
        ExamPlanActivity plan = Robolectric.buildActivity(ExamPlanActivity.class,
                ExamPlanActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), 30001)).setup().get();
        RecyclerView list = plan.findViewById(R.id.rv_exam_plan);
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("北京", text(plan.getWindow().getDecorView(), R.id.tv_province));
        View first = row(list, 0);
        Screens.screenshot(plan.getWindow().getDecorView(), "exam-plan");
        assertEquals("中国现代文学史", text(first, R.id.tv_am_subject_name));
        assertEquals("古代汉语", text(first, R.id.tv_pm_subject_name));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.rl_am_no_subject).getVisibility());

        // the afternoon offers no other subject: a notice instead of the choice
        first.findViewById(R.id.btn_pm_change).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("无法更改", text(notice.getWindow().getDecorView(), R.id.base_title));
        notice.dismiss();

        first.findViewById(R.id.btn_am_change).performClick();
        Intent change = shadowOf(plan).getNextStartedActivityForResult().intent;
        ExamPlanChangeActivity choice = Robolectric.buildActivity(ExamPlanChangeActivity.class, change).setup().get();
        RecyclerView options = choice.findViewById(R.id.rv_change);
        Await.until(() -> options.getAdapter().getItemCount() == 1);
        Screens.screenshot(choice.getWindow().getDecorView(), "exam-plan-change");
        View option = row(options, 0);
        assertEquals("文学概论", text(option, R.id.tv_subject_name));
        option.findViewById(R.id.btn_select).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Await.until(choice::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());

        shadowOf(plan).receiveResult(change, Activity.RESULT_OK, null);
        Await.until(() -> "文学概论".equals(text(row(list, 0), R.id.tv_am_subject_name)));
        // one subject in one slot: the next day, whose morning offered only it, is gone
        assertEquals(1, list.getAdapter().getItemCount());

        // one change of province a term; it clears the arranged subjects
        plan.findViewById(R.id.btn_change).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog is laid out, as before a tap (its tap's debounce is released once it is)
        ShadowDialog.getLatestDialog().findViewById(R.id.base_right_btn).performClick();
        Intent location = shadowOf(plan).getNextStartedActivityForResult().intent;
        assertEquals(ExamPlanLocationActivity.class.getName(), location.getComponent().getClassName());
        // a province the server does not offer is refused in words, and the change is not used up
        shadowOf(plan).receiveResult(location, Activity.RESULT_OK, pick(location, "安徽省"));
        Await.until(() -> "该省份暂未开放报考".equals(Screens.toast()));
        assertEquals("北京", text(plan.getWindow().getDecorView(), R.id.tv_province));
        shadowOf(plan).receiveResult(location, Activity.RESULT_OK, pick(location, "上海市"));
        // Shanghai offers none of the package's subjects this term
        Await.until(() -> plan.findViewById(R.id.view_no_exam_plan).getVisibility() == View.VISIBLE);
        assertEquals("上海", text(plan.getWindow().getDecorView(), R.id.tv_province));
        // the no-plan view covers Beijing's rows: a tap on a row's button reaches nothing
        View window = plan.getWindow().getDecorView();
        Screens.screenshot(window, "exam-plan-no-subjects");
        View button = list.getChildAt(0).findViewById(R.id.btn_am_change);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(plan).getNextStartedActivityForResult());
        plan.findViewById(R.id.btn_change).performClick();
        assertEquals("本学期剩余变更地区次数 0", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.base_title));
    }
}
