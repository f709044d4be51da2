package com.zenvetia.course.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.text.Spanned;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;
import com.zenvetia.course.exam.guide.ExamGuideActivity;
import com.zenvetia.course.newExamlibrary.ReplaceSpan;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * What the course exam tests do as a user: wait for the stand-in server's answers, open the
 * screen an activity started, tap the option of the question in view.
 */
public final class Screens {

    /** The looper clock's step in each round of a wait: the exams' count-downs and the pager's scrolling go on with it. */
    public static final Duration FRAME = Duration.ofMillis(50);

    private Screens() {
    }

    /** Lets the network answers and the main looper run for a while. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The activity the app started last, created as the system would. */
    public static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Intent[] started = new Intent[1];
        Await.until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, FRAME);
        assertTrue(started[0].getComponent().getClassName(), type.getName().equals(started[0].getComponent().getClassName()));
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Lays the window out at a phone's size, so lists bind their rows. */
    public static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return root;
    }

    /** The views with this id under the root that are on screen. */
    public static List<View> shown(View root, int id) {
        List<View> found = new ArrayList<>();
        collect(laidOut(root), id, found);
        found.removeIf(v -> !v.isShown() || !v.getGlobalVisibleRect(new Rect()));
        return found;
    }

    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** The row at a position of the list with this id that is on screen. */
    public static View row(View root, int listId, int position) {
        List<View> lists = shown(root, listId);
        assertTrue("no list on screen", !lists.isEmpty());
        RecyclerView.ViewHolder holder = ((RecyclerView) lists.get(0)).findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The text of the first view with this id on screen. */
    public static String text(View root, int id) {
        List<View> views = shown(root, id);
        assertTrue("nothing on screen", !views.isEmpty());
        return ((TextView) views.get(0)).getText().toString();
    }

    /**
     * Signs the student in to the course module, opens the mock exam's guide as its push does and
     * starts the exam; the system binds the answer-upload service.
     */
    public static ExamActivity startMockExam(int examId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountUtils.saveUserId(app, "20001");
        AccountUtils.saveUserName(app, "张同学");
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ExamService.class),
                Robolectric.setupService(ExamService.class).onBind(null));
        ModuleIntent.intentExamGuide(examId, 0);
        ExamGuideActivity guide = next(ExamGuideActivity.class);
        Await.until(() -> guide.findViewById(R.id.exam_paper_llyt).getVisibility() == View.VISIBLE, FRAME);
        ((CheckBox) guide.findViewById(R.id.exam_paper_agree)).setChecked(true);
        guide.findViewById(R.id.exam_paper_start).performClick();
        ExamActivity exam = next(ExamActivity.class);
        Await.until(() -> !shown(exam.getWindow().getDecorView(), R.id.choice_question_options).isEmpty(), FRAME);
        return exam;
    }

    /** All the text that the views under the first on-screen view with this id show. */
    public static String words(View root, int id) {
        List<View> views = shown(root, id);
        assertTrue("nothing on screen", !views.isEmpty());
        StringBuilder text = new StringBuilder();
        collectText(views.get(0), text);
        return text.toString();
    }

    private static void collectText(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The words of the app's last toast, which shows them in its own view. */
    public static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(com.zenvetia.core.R.id.tv_tips)).getText().toString();
    }

    /** The dialog shown last, once it is showing. */
    public static Dialog dialog(Class<? extends Dialog> type) throws InterruptedException {
        Await.until(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing(), FRAME);
        return ShadowDialog.getLatestDialog();
    }

    /** The views of this type under the root that are on screen, in layout order. */
    public static <T extends View> List<T> shownOf(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collectOf(laidOut(root), type, found);
        found.removeIf(v -> !v.isShown() || !v.getGlobalVisibleRect(new Rect()));
        return found;
    }

    private static <T extends View> void collectOf(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectOf(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /**
     * Plays the browser, which Robolectric lacks, for the question pages loaded under the root:
     * each page finishes loading and its script reports where the blank placeholders of its HTML sit.
     */
    public static void pagesLoaded(View root) {
        List<android.webkit.WebView> pages = new ArrayList<>();
        collectOf(root, android.webkit.WebView.class, pages);
        pages.removeIf(page -> shadowOf(page).getLastEvaluatedJavascriptCallback() != null || shadowOf(page).getLastLoadData() == null);
        for (android.webkit.WebView page : pages) {
            if (shadowOf(page).getWebViewClient() != null) {
                shadowOf(page).getWebViewClient().onPageFinished(page, "about:blank");
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (android.webkit.WebView page : pages) {
            org.robolectric.shadows.ShadowWebView browser = shadowOf(page);
            if (browser.getLastEvaluatedJavascriptCallback() == null) {
                continue;   // a page without blanks to place
            }
            String html = browser.getLastLoadData().data;
            StringBuilder rects = new StringBuilder("[");
            for (int i = 0, at = html.indexOf("class=\"__blank__placeholder\""); at >= 0; i++, at = html.indexOf("class=\"__blank__placeholder\"", at + 1)) {
                rects.append(i == 0 ? "" : ",").append("{\"top\":").append(10 + 30 * i)
                        .append(",\"left\":20,\"bottom\":").append(30 + 30 * i).append(",\"right\":80,\"width\":60,\"height\":20}");
            }
            browser.getLastEvaluatedJavascriptCallback().onReceiveValue(rects.append("]").toString());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes the answers into the blanks of the question on screen, as the student does: a tap on
     * each blank moves the input over it, then the answer is typed.
     */
    public static void fill(View root, String... answers) {
        for (com.zenvetia.course.newExamlibrary.NewExamQuestionView question
                : shownOf(root, com.zenvetia.course.newExamlibrary.NewExamQuestionView.class)) {
            EditText input = null;
            for (int i = 0; i < question.getChildCount(); i++) {
                input = question.getChildAt(i) instanceof EditText ? (EditText) question.getChildAt(i) : input;
            }
            for (TextView text : shownOf(question, TextView.class)) {
                CharSequence words = text.getText();
                ReplaceSpan[] blanks = words instanceof Spanned && text != input
                        ? ((Spanned) words).getSpans(0, words.length(), ReplaceSpan.class) : new ReplaceSpan[0];
                if (blanks.length == 0) {
                    continue;
                }
                Arrays.sort(blanks, Comparator.comparingInt(((Spanned) words)::getSpanStart));
                assertEquals(answers.length, blanks.length);
                for (int i = 0; i < answers.length; i++) {
                    blanks[i].clickSpan(text);
                    input.setText(answers[i]);
                }
                return;
            }
        }
        throw new AssertionError("no blanks on screen");
    }

    /** Whether a question page loaded under the root holds these words. */
    public static boolean pagesShow(View root, String words) {
        List<android.webkit.WebView> pages = new ArrayList<>();
        collectOf(root, android.webkit.WebView.class, pages);
        return pages.stream().anyMatch(page -> shadowOf(page).getLastLoadData() != null
                && shadowOf(page).getLastLoadData().data.contains(words));
    }

    /**
     * Turns the pager with this id on screen (the paper's, or a composite question's) to a page.
     * The frames that a device draws carry a pager's scrolling on; here they are played by hand,
     * so that a page the app turned to by itself is on screen too.
     */
    public static void turn(View root, int pagerId, int page) throws InterruptedException {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) shown(root, pagerId).get(0);
        pager.setCurrentItem(page, false);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            pager.computeScroll();
        }
    }

    /** Types a written answer into the question on screen. */
    public static void write(View root, String answer) {
        ((EditText) shown(root, R.id.discuss_question_input).get(0)).setText(answer);
    }
}
