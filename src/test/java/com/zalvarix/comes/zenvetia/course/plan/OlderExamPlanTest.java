/*
 * Drives the older exam screens as one signed-in student would, with each screen built from the
 * intent the previous one started, found through next. A ticket is bound after a refused attempt,
 * and the plan screen it opens then gets its free slot filled from the subject chooser and is
 * submitted. The saved plan and the bound ticket are then read back from fresh screens. Further
 * tests check that the submit warning depends on whether the plan is full, and that a province
 * with no exam time shows a hint while keeping its title bar usable.
 */
package com.zalvarix.comes.zenvetia.course.plan;

import static com.zalvarix.comes.business.OlderScreens.laidOut;
import static com.zalvarix.comes.business.OlderScreens.launch;
import static com.zalvarix.comes.business.OlderScreens.next;
import static com.zalvarix.comes.business.OlderScreens.start;
import static com.zalvarix.comes.business.OlderScreens.tapRow;
import static com.zalvarix.comes.business.OlderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.OlderScreens;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zalvarix.comes.zenvetia.course.cert.MyCertActivity;
import com.zalvarix.comes.zenvetia.course.score.BindCertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older exam screens: the tickets of the student's packages, binding one with the fields the package's province
 * asks for (a name that is not the student's is refused), then the exam plan it opens, where the free slot takes the
 * one subject and class time that clash with nothing and the plan is saved.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OlderExamPlanTest {

    /**
     * Fills the three fields this province asks for (ticket number, name and ID number) and taps
     * bind. The caller waits for the result, either a refusal dialog or the plan screen.
     */
    private static void fill(BindCertActivity bind, String name) {
        ((EditText) bind.findViewById(R.id.cert_num_edit_txt)).setText("110120230001");
        ((EditText) bind.findViewById(R.id.user_name_edit_txt)).setText(name);
        ((EditText) bind.findViewById(R.id.id_num_edit_txt)).setText("11010519900101123X");
        bind.findViewById(R.id.bind_cert_btn).performClick();
    }

    @Test
    public void aTicketIsBoundAndThePlanSaved() throws Exception {
        // The signed-in phone number selects the student, and with it the packages and tickets
        // that the screens load.
        OlderScreens.signIn("13800000001");

        MyCertActivity tickets = launch(MyCertActivity.class);
        RecyclerView ticketList = tickets.findViewById(R.id.recycler_view_my_cert);
        // The wait ends once the adapter exists and holds exactly the three tickets of this
        // student's packages.
        Await.until(() -> ticketList.getAdapter() != null && ticketList.getAdapter().getItemCount() == 3);

        BindCertActivity bind = launch(BindCertActivity.class);
        // This package's province asks for no password, so the password row stays hidden and fill
        // leaves it empty.
        assertEquals(View.GONE, bind.findViewById(R.id.pwd_area).getVisibility());
        OlderScreens.screenshot(bind, "bind-ticket");
        // A name that is not the student's is refused with a dialog. It is dismissed so that the
        // later wait for the plan screen is not blocked by it.
        fill(bind, "张三");
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // With the student's own name, the binding succeeds and opens the exam plan screen.
        fill(bind, "张敏");
        ExamPlanActivity plan = next(bind, ExamPlanActivity.class);

        RecyclerView slots = plan.findViewById(R.id.exam_plan_list);
        // The plan has two rows. The second row's first subject selector is the free slot that the
        // test fills.
        Await.until(() -> slots.getAdapter() != null && slots.getAdapter().getItemCount() == 2);
        OlderScreens.screenshot(plan, "older-exam-plan");
        laidOut(slots).getChildAt(1).findViewById(R.id.subject_1_select).performClick();
        ChooseSubjectActivity choose = next(plan, ChooseSubjectActivity.class);
        RecyclerView options = choose.findViewById(R.id.recycler_view_choose_subject);
        Await.until(() -> options.getAdapter().getItemCount() > 0);
        OlderScreens.screenshot(choose, "choose-subject");
        // Only one subject fits the free slot without clashing with anything already planned.
        assertEquals(1, options.getAdapter().getItemCount());
        tapRow(options, "文学概论");
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The chooser confirms the tapped subject in its own dialog. After confirm it finishes,
        // and the plan's row shows the subject.
        confirm.findViewById(R.id.confirm_btn).performClick();
        assertTrue(choose.isFinishing());
        assertTrue(text(laidOut(slots)).contains("文学概论"));

        // Submit asks for confirmation, and its positive button saves. The plan screen finishes
        // only once the save has completed.
        plan.findViewById(R.id.submit_subjects).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(plan::isFinishing);

        // A fresh plan screen built with false must show the saved choice. Its rows are laid out
        // before their text is read.
        ExamPlanActivity saved = start(ExamPlanActivity.class, ExamPlanActivity.getIntent(RuntimeEnvironment.getApplication(), false));
        RecyclerView chosen = saved.findViewById(R.id.exam_plan_list);
        Await.until(() -> chosen.getAdapter() != null && text(laidOut(chosen)).contains("文学概论"));
        // The other slot already held this subject before the test began, so both subjects now
        // appear together.
        assertTrue(text(chosen).contains("中国现代文学史"));

        MyCertActivity bound = launch(MyCertActivity.class);
        RecyclerView boundList = bound.findViewById(R.id.recycler_view_my_cert);
        // The bound ticket number now appears in the ticket list.
        Await.until(() -> boundList.getAdapter() != null && text(laidOut(boundList)).contains("110120230001"));
    }

    /** The submit's warning is that of the plan at the tap: once the free slot is chosen, the plan is full. */
    @Test
    public void theSubmitWarningFollowsThePlan() throws Exception {
        OlderScreens.signIn("13800000001");
        // Built with true, as in the next test, the plan again loads the same two rows with the
        // slot still free.
        ExamPlanActivity plan = start(ExamPlanActivity.class, ExamPlanActivity.getIntent(RuntimeEnvironment.getApplication(), true));
        RecyclerView slots = plan.findViewById(R.id.exam_plan_list);
        Await.until(() -> slots.getAdapter() != null && slots.getAdapter().getItemCount() == 2);
        plan.findViewById(R.id.submit_subjects).performClick();
        AlertDialog notFull = (AlertDialog) ShadowDialog.getLatestDialog();
        // Submitting with the slot still free warns that the plan is not full, and the negative
        // button answers that dialog.
        assertTrue(shadowOf(notFull).getMessage().toString().contains("考试计划未排满"));
        notFull.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // The same steps as the first test fill the free slot with the only subject offered.
        laidOut(slots).getChildAt(1).findViewById(R.id.subject_1_select).performClick();
        ChooseSubjectActivity choose = next(plan, ChooseSubjectActivity.class);
        RecyclerView options = choose.findViewById(R.id.recycler_view_choose_subject);
        Await.until(() -> options.getAdapter().getItemCount() > 0);
        tapRow(options, "文学概论");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // With the plan full, the same button shows a different message: the warning that a
        // submitted plan cannot be changed.
        plan.findViewById(R.id.submit_subjects).performClick();
        assertEquals("考试计划一旦提交，进入排课，将无法修改，请注意核对哦~",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    /** A package whose province has no exam plan: the hint says so below the title bar, whose back closes the screen. */
    @Test
    public void aPlanWithNoExamTimeKeepsItsTitleBar() throws Exception {
        // This second student's package is in a province with no exam time.
        OlderScreens.signIn("13800000002");
        ExamPlanActivity plan = start(ExamPlanActivity.class, ExamPlanActivity.getIntent(RuntimeEnvironment.getApplication(), true));
        // The hint view reports that there is no exam time, so no plan can be chosen.
        Await.until(() -> text(plan.findViewById(R.id.hint_view)).contains("没有考试时间，无法选择考试计划哦~"));
        OlderScreens.screenshot(plan, "older-exam-plan-empty");
        // The title bar's back button still works above the hint and finishes the screen.
        plan.findViewById(R.id.actionbarButtonBack).performClick();
        assertTrue(plan.isFinishing());
    }
}
