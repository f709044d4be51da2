/*
 * Robolectric tests of the transcript screen and its admission-ticket form, reading views through
 * their data bindings. The first test adds a ticket number that the exam register does not know:
 * the form checks it twice, asks about the exam, and succeeds. It then reopens the transcript,
 * finds two tickets, opens the new one and deletes it. The second test posts eleven tickets to the
 * save endpoint and swipes a twelve-tab pager forth and back, checking tab colours. The third
 * builds the add form directly from newIntentAdd.
 */
package com.zenvetia.course.ui.transcript;

import static com.zenvetia.course.ui.vip.Screens.text;
import static com.zenvetia.course.ui.vip.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;
import com.zenvetia.course.databinding.ActivityLayoutAdmissionTicketBinding;
import com.zenvetia.course.databinding.ActivityTranscriptBinding;
import com.zenvetia.course.entity.StuInfoEntity;
import com.zenvetia.course.ui.vip.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The transcript of my admission tickets; a ticket added after the register's check, and deleted again. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TranscriptTest {

    private static TranscriptActivity openTranscript() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/course/TranscriptActivity").navigation();
        return Robolectric.buildActivity(TranscriptActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static ActivityTranscriptBinding binding(TranscriptActivity transcript) {
        // The layout set as content sits as the first child of android.R.id.content, and
        // findBinding returns the binding attached to that root.
        return DataBindingUtil.findBinding(((ViewGroup) transcript.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void theNewestScoresComeFirstAndATicketIsAddedAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.signIn();
        TranscriptActivity transcript = openTranscript();
        ActivityTranscriptBinding page = binding(transcript);
        // The current tab's rows are inflated after the scores load, so the first subject name is
        // awaited.
        Await.until(() -> page.viewpagerContentTscript.findViewById(R.id.tscript_fgt_name) != null);
        LinearLayout current = page.viewpagerContentTscript.findViewById(R.id.layout);
        assertEquals("本次成绩", text(page.viewpagerContentTscript, R.id.tscript_fgt_term));
        // Two subjects are expected under the current ticket.
        assertEquals(2, current.getChildCount());
        assertEquals("文学概论", text(current.getChildAt(0), R.id.tscript_fgt_name));
        assertEquals("78", text(current.getChildAt(0), R.id.tscript_fgt_score));
        assertEquals("张同学的准考证", page.addName.getText().toString());

        // a second ticket of the same student, checked against the exam register
        page.addtext.performClick();
        // The add form is started by the transcript activity, so its Intent comes from that
        // activity's shadow.
        Intent addIntent = shadowOf(transcript).getNextStartedActivity();
        AdmissionTicketActivity add = Robolectric.buildActivity(AdmissionTicketActivity.class, addIntent).setup().get();
        ActivityLayoutAdmissionTicketBinding form = DataBindingUtil.findBinding(((ViewGroup) add.findViewById(android.R.id.content)).getChildAt(0));
        // The area field is prefilled from the student's existing ticket.
        assertEquals("北京", form.areaEditTscript.getText().toString());
        // a number the register does not know: checked once more, then asked whether an exam was sat
        form.ticketNumberEditTscript.setText("010117100003");
        form.getRoot().findViewById(R.id.tscript_confirm).performClick();
        // The first confirm only sets isDoubleCheck; the second one below sends the number again.
        Await.until(() -> form.getVmodel().isDoubleCheck.get());
        form.getRoot().findViewById(R.id.tscript_confirm).performClick();
        // The form shows its question as a dialog fragment, which is polled until attached.
        Await.until(() -> add.getSupportFragmentManager().findFragmentByTag("") != null);
        DialogFragment asking = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("");
        Screens.screenshot(asking.getDialog().getWindow().getDecorView(), "transcript-unknown-ticket");
        View ask = asking.getView();
        assertEquals(View.VISIBLE, ask.findViewById(R.id.ll_choose_service).getVisibility());
        assertEquals("从未参加过考试", text(ask, R.id.tv_no_scores));
        // Both choices must be laid out with a nonzero size, which the native graphics mode
        // measures.
        assertTrue(ask.findViewById(R.id.tv_has_scores).getWidth() > 0 && ask.findViewById(R.id.tv_no_scores).getHeight() > 0);
        ask.findViewById(R.id.tv_no_scores).performClick();
        // The same lookup then yields the result fragment, which is polled until its warning reads
        // as success.
        Await.until(() -> add.getSupportFragmentManager().findFragmentByTag("") != null
                && "添加成功".equals(text(add.getSupportFragmentManager().findFragmentByTag("").getView(), R.id.tv_add_warning)));
        // After a successful add the form finishes itself.
        Await.until(add::isFinishing);

        TranscriptActivity again = openTranscript();
        ActivityTranscriptBinding twoTickets = binding(again);
        // Two tabs show that the ticket added above was saved.
        Await.until(() -> twoTickets.viewpagerTabTscript.getAdapter() != null && twoTickets.viewpagerTabTscript.getAdapter().getCount() == 2);
        ViewPager tabs = twoTickets.viewpagerTabTscript;
        // Each tab's ticket image is tagged with its position; the tab tagged 1, the new ticket's,
        // is clicked to open the check form.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View ticketTab = tabs.getChildAt(i).findViewById(R.id.tscript_ticket_image);
            if (Integer.valueOf(1).equals(ticketTab.getTag())) {
                ticketTab.performClick();
            }
        }
        AdmissionTicketActivity check = Robolectric.buildActivity(AdmissionTicketActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        ActivityLayoutAdmissionTicketBinding ticket = DataBindingUtil.findBinding(((ViewGroup) check.findViewById(android.R.id.content)).getChildAt(0));
        // The form fills the ticket number after loading the ticket.
        Await.until(() -> "010117100003".equals(ticket.ticketNumberEditTscript.getText().toString()));
        // Deleting asks for confirmation, answered next with the positive button.
        ticket.getRoot().findViewById(R.id.tscript_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Await.until(() -> "删除成功".equals(toast()));
    }

    /** Twelve tickets: more tabs than the pager keeps on either side; swiped to the last and back, each one is marked. */
    @Test
    public void twelveTicketTabsAreSwipedToTheLastAndBack() throws Exception {
        Screens.signIn();
        // i runs 10 to 20, eleven tickets such as 010117100010; with the student's existing ticket
        // that makes the twelve tabs awaited below.
        for (int i = 10; i < 21; i++) {
            // saved as the add form saves a ticket that the student confirmed
            ZenvetiaOkHttp.post().url(NetEnv.getQYJHost() + "info/app/ticketCheckSave")
                    .putInt("id", AccountUtils.getIntUserId(RuntimeEnvironment.getApplication())).putInt("packageId", 501)
                    .putInt("checkFlag", 0).putParams("ticketId", "0101171000" + i).build().buildCall(null).execute().close();
        }
        ViewPager tabs = binding(openTranscript()).viewpagerTabTscript;
        Await.until(() -> tabs.getAdapter().getCount() == 12);
        // Black marks the selected tab and grey the others.
        int black = ContextCompat.getColor(tabs.getContext(), R.color.color_black_323232);
        int grey = ContextCompat.getColor(tabs.getContext(), R.color.color_gray_acacac);
        for (int step = 1; step <= 22; step++) {
            // Steps 1 to 11 select positions 1 to 11; steps 12 to 22 go back from 10 to 0. For
            // example, step 12 gives 10 and step 22 gives 0.
            int position = step <= 11 ? step : 22 - step;
            tabs.setCurrentItem(position);
            assertEquals(black, ticketOnTab(tabs, position).getCurrentTextColor());
            if (step > 1) {
                // The previously selected tab must have turned grey: position - 1 going forward,
                // position + 1 going back. Step 12 selects 10 after 11, so tab 11 is checked.
                assertEquals(grey, ticketOnTab(tabs, step <= 11 ? position - 1 : position + 1).getCurrentTextColor());
            }
        }
        // the first tab and the ten after it, each in the pager once
        assertEquals(11, tabs.getChildCount());
    }

    /**
     * Finds the view tagged with the position, the tab's ticket image, then reads the ticket text
     * beside it in the same parent. The tab must be attached to the pager, or the lookup returns
     * null.
     */
    private static TextView ticketOnTab(ViewPager tabs, int position) {
        return ((View) tabs.findViewWithTag(position).getParent()).findViewById(R.id.tscript_ticket);
    }

    /** A student with no exam package yet still gets the add form, with the name filled in. */
    @Test
    public void theAddFormOpensForAStudentWithoutPackages() {
        // The student has no exam package; only the name is set.
        StuInfoEntity student = new StuInfoEntity();
        student.setUserName("张同学");
        AdmissionTicketActivity add = Robolectric.buildActivity(AdmissionTicketActivity.class,
                AdmissionTicketActivity.newIntentAdd(RuntimeEnvironment.getApplication(), student, 1)).setup().get();
        ActivityLayoutAdmissionTicketBinding form = DataBindingUtil.findBinding(((ViewGroup) add.findViewById(android.R.id.content)).getChildAt(0));
        // The name field is prefilled from the student passed in the Intent.
        assertEquals("张同学", form.nameEditTscript.getText().toString());
    }

}
