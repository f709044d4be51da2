/*
 * Drives the player's controls on lessons opened through VideoPlayerTest's helpers. Most tests
 * open a lesson with openLesson or openPlayer and wait in loaded until the loading layer is gone.
 * They then call the player's methods or tap its views, idling the main looper so dialogs and
 * toasts exist before latestDialog and toastText read them. Later tests host VideoFloatFragment in
 * a bare Activity with a recording proxy as its callback, and the last draws DanmakuRender lines
 * onto a bitmap. Every wait goes through Await.until with VideoPlayerTest.TICK, so the player's
 * timers move on while the test polls.
 */
package com.zenvetia.course.ui.video;

import static com.zenvetia.course.ui.video.VideoPlayerTest.latestDialog;
import static com.zenvetia.course.ui.video.VideoPlayerTest.openLesson;
import static com.zenvetia.course.ui.video.VideoPlayerTest.openPlayer;
import static com.zenvetia.course.ui.video.VideoPlayerTest.tap;
import static com.zenvetia.course.ui.video.VideoPlayerTest.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.data.PlaybackDataManage;
import com.zalrerex.sdk.event.OnGetNetworkChoicesCallback;
import com.zalrerex.sdk.module.NetWorkEntity;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zalvarix.comes.testing.StandInServer;
import com.zenvetia.course.R;
import com.zenvetia.course.exam.Screens;
import com.zenvetia.course.newExamlibrary.ExamObservable;
import com.zenvetia.course.newExamlibrary.NewExamAnswerCardDialog;
import com.zenvetia.course.newExamlibrary.NewExamExceptionalDialog;
import com.zenvetia.course.newExamlibrary.examQuizzes.NewQuizzesSubmitAnswerDialog;
import com.zenvetia.course.newExamlibrary.examQuizzes.NewVideoQuizzesDialog;
import com.zenvetia.course.newExamlibrary.questionResult.ExamResultDialog;
import com.zenvetia.course.ui.danmaku.DanmakuRender;
import com.zenvetia.course.ui.danmaku.DanmakuSubText;
import com.zenvetia.course.ui.video.newVideo.NewVideoMoreOperationFragment;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;
import com.zenvetia.course.ui.video.newVideo.dialog.VideoAnswerSheetDialog;
import com.zenvetia.course.ui.video.newVideo.dialog.VideoQuizzDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Map;

/** The player's controls: speed, line, the leave prompt, answer cards, quizzes and where a replay resumes. */
@RunWith(AppTestRunner.class)
public class VideoControlsTest {

    /**
     * The tests take a GONE loading layer as the point where the lesson is set up and its controls
     * can be used.
     */
    private static void loaded(NewVideoOnliveActivity player) throws InterruptedException {
        Await.until(() -> player.findViewById(R.id.activity_new_video_loading_layout).getVisibility() == View.GONE, VideoPlayerTest.TICK);
    }

    /**
     * Sends only the key-down of back and returns what onKeyDown gave: true means the player kept
     * the press. The looper is idled so a prompt it shows is on screen when the caller reads
     * latestDialog.
     */
    private static boolean back(NewVideoOnliveActivity player) {
        boolean kept = player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        return kept;
    }

    @Test
    public void aReplayPlaysAtTheSpeedOnTheLineAndInTheLayoutChosen() throws Exception {
        NewVideoOnliveActivity player = openLesson("20001", 9004);
        loaded(player);
        player.showSpeedView();
        // Idling lets the speed dialog show, so latestDialog returns it and not an older dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // ll_line_03 is the third row of the speed dialog. Both the toast and PlaybackDataManage's
        // speed show 1.5 for it.
        tap(latestDialog().findViewById(R.id.ll_line_03));
        assertEquals("1.5倍速度播放", toastText());
        assertEquals(1.5f, PlaybackDataManage.getInstance().getSpeed(), 0.001f);

        player.onChangeLines();
        shadowOf(Looper.getMainLooper()).idle();
        tap(latestDialog().findViewById(R.id.ll_line_02));
        // The line switch finishes later, so the test waits for the success toast rather than
        // reading it right after the tap.
        Await.until(() -> "切换成功".equals(toastText()), VideoPlayerTest.TICK);
        // the SDK's server reports the line set
        String[] current = new String[1];
        // The SDK answers through a callback, so the result lands in a one-element array the wait
        // below can poll. An error message is stored there too, so the wait ends either way and
        // the assert then fails on that text.
        HtSdk.getInstance().getNetworkList(new OnGetNetworkChoicesCallback() {
            @Override
            public void onGetChoicesSuccess(NetWorkEntity network) {
                current[0] = network.getCurrent();
            }

            @Override
            public void onGetChoicesError(String message) {
                current[0] = message;
            }
        });
        Await.until(() -> current[0] != null, VideoPlayerTest.TICK);
        // The row ll_line_02 picked above is what the SDK reports as the current line, tel-1.
        assertEquals("tel-1", current[0]);
        // the line picked stays marked when the lines are shown again
        player.onChangeLines();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog lines = latestDialog();
        // The picked row's label and the other rows' labels differ in colour. Comparing tv_line_02
        // with tv_line_01 shows which row the dialog marks.
        assertEquals(Color.parseColor("#CE0000"), ((TextView) lines.findViewById(R.id.tv_line_02)).getCurrentTextColor());
        assertEquals(Color.parseColor("#323232"), ((TextView) lines.findViewById(R.id.tv_line_01)).getCurrentTextColor());
        // Cancelled so that the next latestDialog call finds the screen settings dialog instead.
        lines.cancel();

        // the layout: the teacher's window closed and opened again from the screen settings
        View teacher = player.findViewById(R.id.activity_new_video_rl_window_layout);
        player.onScreenSetting();
        shadowOf(Looper.getMainLooper()).idle();
        // The same close button toggles. The first dialog's tap hides the teacher window and a
        // second dialog's tap shows it again, each with its own toast.
        tap(latestDialog().findViewById(R.id.iv_close_teacher_video));
        assertEquals("已关闭", toastText());
        assertEquals(View.GONE, teacher.getVisibility());
        player.onScreenSetting();
        shadowOf(Looper.getMainLooper()).idle();
        tap(latestDialog().findViewById(R.id.iv_close_teacher_video));
        assertEquals("已打开", toastText());
        assertEquals(View.VISIBLE, teacher.getVisibility());
    }

    @Test
    public void aReplayResumesWhereItWasLeft() throws Exception {
        ActivityController<NewVideoOnliveActivity> player = openPlayer("20001", 9004);
        loaded(player.get());
        // seekTo takes milliseconds while getVideoCurrentTime is compared in seconds: 300 * 1000
        // ms is the 300 s awaited next.
        player.get().seekTo(300 * 1000);
        // the player notes its place once a second, and keeps the last one when it closes
        Await.until(() -> HtSdk.getInstance().getVideoCurrentTime() >= 300, VideoPlayerTest.TICK);
        // With the place noted once a second, 1.5 s of real time lets a note be taken after the
        // seek has landed, before the player is torn down.
        Thread.sleep(1500);
        // The full pause, stop, destroy sequence runs the player's closing path, where the last
        // place is kept.
        player.pause().stop().destroy();

        // opened again, the replay goes on from there rather than from its start
        NewVideoOnliveActivity again = openLesson("20001", 9004);
        loaded(again);
        Await.until(() -> HtSdk.getInstance().getVideoCurrentTime() >= 300, VideoPlayerTest.TICK);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPausedReplayDraggedToItsMiddleShowsThatTime() throws Exception {
        NewVideoOnliveActivity player = openLesson("20001", 9004);
        loaded(player);
        // The replay is paused first, so the time shown comes from the drag and not from playback
        // moving on.
        tap(player.findViewById(R.id.new_fragment_video_float_play));
        // the bar, beside the player's buttons, has room to be dragged: half of the 30 minutes
        SeekBar bar = player.findViewById(R.id.fragment_video_float_seekbar);
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, half the bar's width, is a tap at its middle. With 30
        // minutes of replay that is 15 minutes, shown as 00:15:00.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        TextView time = player.findViewById(R.id.fragment_video_float_tv_curtime);
        Await.until(() -> "00:15:00".equals(time.getText().toString()), VideoPlayerTest.TICK);
    }

    @Test
    public void leavingALiveClassEarlyIsAskedOnce() throws Exception {
        NewVideoOnliveActivity player = openLesson("20001", 9101);
        loaded(player);
        // true: the first back is kept by the player, and a prompt is shown instead of leaving.
        assertTrue(back(player));
        Dialog prompt = latestDialog();
        assertTrue(prompt.isShowing());
        assertFalse(player.isFinishing());
        // This prompt button keeps the class open, so the player is still not finishing after it.
        tap(prompt.findViewById(R.id.item_video_go_back_continue_to));
        assertFalse(player.isFinishing());

        // asked once a class: the next back leaves
        back(player);
        assertTrue(player.isFinishing());
    }

    @Test
    public void aClosedPlayerNoLongerHearsExamEvents() throws Exception {
        ActivityController<NewVideoOnliveActivity> controller = openPlayer("20001", 9004);
        NewVideoOnliveActivity player = controller.get();
        loaded(player);
        // Landscape is requested before closing, so a later turn to upright by a still-listening
        // player would show in the orientation read below.
        player.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        controller.pause().stop().destroy();
        // a result shown after it closed turns no screen of its upright
        ExamObservable.getSimpleObservable().showExamResult();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
    }

    @Test
    public void backInFullScreenTurnsTheReplayUprightAndKeepsItOpen() throws Exception {
        ActivityController<NewVideoOnliveActivity> controller = openPlayer("20001", 9004);
        NewVideoOnliveActivity player = controller.get();
        loaded(player);
        tap(player.findViewById(R.id.new_fragment_video_float_iv_change));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        // The change button only requests landscape, so the qualifiers and configurationChange
        // give the activity a landscape configuration before back is pressed.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // back, pressed and let go, only turns the screen upright again
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        assertFalse(player.isFinishing());
    }

    @Test
    public void anAnswerCardSendsTheChoiceToTheServer() throws Exception {
        NewVideoOnliveActivity player = openLesson("20001", 9101);
        loaded(player);
        // the teacher hands out a single-choice card in the room
        player.broadCastDX(0, "DX-31");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog card = latestDialog();
        assertTrue(card instanceof VideoAnswerSheetDialog);
        // rb_2 is the third option and is sent as C, counting options from A.
        tap(card.findViewById(R.id.rb_2));
        Await.until(() -> !card.isShowing(), VideoPlayerTest.TICK);
        assertEquals("答题结束，请听老师讲解", toastText());
        // The same list object is polled below for one answer and then for two, so the test relies
        // on it growing as answers are recorded.
        java.util.List<Map<String, Object>> cards = StandInServer.get().cardAnswers();
        Await.until(() -> !cards.isEmpty(), VideoPlayerTest.TICK);
        Map<String, Object> sent = cards.get(0);
        assertEquals("DX-31", sent.get("questionId"));
        assertEquals("C", sent.get("questionAnswers"));
        // The id comes back as an Integer, so it is compared with the int 9101; a long would not
        // be equal.
        assertEquals(9101, sent.get("teachUnitId"));

        // a yes-or-no card offers 是 and 否 only, and sends Y for 是
        player.broadCastPD(0, "PD-32");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog yesNo = latestDialog();
        assertEquals("是", ((TextView) yesNo.findViewById(R.id.rb_0)).getText().toString());
        // On a yes-or-no card the third option is INVISIBLE rather than GONE, so it keeps its
        // place in the row.
        assertEquals(View.INVISIBLE, yesNo.findViewById(R.id.rb_2).getVisibility());
        tap(yesNo.findViewById(R.id.rb_0));
        // The second answer is appended after the first, so it is read at index 1.
        Await.until(() -> cards.size() == 2, VideoPlayerTest.TICK);
        assertEquals("PD-32", cards.get(1).get("questionId"));
        assertEquals("Y", cards.get(1).get("questionAnswers"));
    }

    @Test
    public void theTeachersQuizOpensInTheLiveClass() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NewVideoOnliveActivity player = openLesson("20001", 9101);
        loaded(player);
        // the teacher starts the quiz; the open paper of the class's group opens at once
        player.showQuizzes(true);
        Intent[] quiz = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the assignment keeps it on the
        // first non-null read.
        Await.until(() -> (quiz[0] = shadowOf(app).getNextStartedActivity()) != null, VideoPlayerTest.TICK);
        assertEquals("Q5101-1", quiz[0].getStringExtra("paperCode"));
        assertTrue(quiz[0].getBooleanExtra("isOnlive", false));
        // the paper opens on its questions
        NewVideoQuizzesDialog paper = Robolectric.buildActivity(NewVideoQuizzesDialog.class, quiz[0]).setup().get();
        // The paper is built as its own activity from the captured intent. The wait ends once at
        // least one choice_question_options view is shown.
        Await.until(() -> !Screens.shown(paper.getWindow().getDecorView(), R.id.choice_question_options).isEmpty(), VideoPlayerTest.TICK);
    }

    @Test
    public void theMorePanelLaysItsItemsOutInRows() throws Exception {
        NewVideoOnliveActivity player = openLesson("20001", 9101);
        loaded(player);
        tap(player.findViewById(R.id.activity_new_video_iv_more_operation));
        View panel = null;
        // The panel view comes from the NewVideoOnliveActivity's support fragments, picked by
        // type.
        for (android.support.v4.app.Fragment shown : player.getSupportFragmentManager().getFragments()) {
            if (shown instanceof NewVideoMoreOperationFragment) {
                panel = shown.getView();
            }
        }
        // Measured and laid out at exactly 720 by 1280 so the child tops are real positions.
        // Without layout every top would be 0 and the row checks would prove nothing.
        panel.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 720, 1280);
        // The exam and screen items share the first row's top, while change-line and feedback
        // share a lower one, which shows more than one row.
        int firstRow = panel.findViewById(R.id.iv_exam_more_opration).getTop();
        assertEquals(firstRow, panel.findViewById(R.id.iv_screen_more_opration).getTop());
        View feedback = panel.findViewById(R.id.iv_feedback_more_opration);
        assertEquals(panel.findViewById(R.id.iv_changeline_more_opration).getTop(), feedback.getTop());
        assertTrue(feedback.getTop() > firstRow);
    }

    /** Answers the first option of the quiz paper opened and hands it in from the answer card, leaving the reward offer. */
    private static void handIn(Intent opened) throws Exception {
        NewVideoQuizzesDialog paper = Robolectric.buildActivity(NewVideoQuizzesDialog.class, opened).setup().get();
        View panel = paper.getWindow().getDecorView();
        Await.until(() -> !Screens.shown(panel, R.id.choice_question_options).isEmpty(), VideoPlayerTest.TICK);
        // Answers the first question by clicking its first option row.
        Screens.row(panel, R.id.choice_question_options, 0).performClick();
        paper.findViewById(R.id.iv_answer_card).performClick();
        // The dialogs are taken in the order they open: the answer card's submit, then the quiz
        // confirmation.
        Screens.dialog(NewExamAnswerCardDialog.class).findViewById(R.id.item_new_exam_submit_btn).performClick();
        Screens.dialog(NewQuizzesSubmitAnswerDialog.class).findViewById(R.id.item_quizzes_submit_btn).performClick();
        Screens.dialog(NewExamExceptionalDialog.class);    // handed in: the result, with the reward offer on top
    }

    /** The replay's quiz list, as the player's quiz item opens it once no paper is open. */
    private static View quizRow(NewVideoOnliveActivity player) throws Exception {
        // With the paper handed in, showQuizzesView opens the list dialog instead of a paper.
        player.showQuizzesView();
        Await.until(() -> latestDialog() instanceof VideoQuizzDialog && latestDialog().isShowing(), VideoPlayerTest.TICK);
        RecyclerView list = latestDialog().findViewById(R.id.fragment_onlive_quizz_list);
        // Exactly one row is expected: the paper handed in.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, VideoPlayerTest.TICK);
        // Measured 720 wide and at most 1000 high, then laid out at its measured height, so
        // position 0 has a view holder with a size a tap can use.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.getWidth() > 0 && row.getHeight() > 0);
        return row;
    }

    @Test
    public void aReplaysDoneQuizIsListedAndItsRowOffersTheRewardOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NewVideoOnliveActivity first = openLesson("20001", 9102);
        loaded(first);
        // the class's open paper opens at once, and is handed in
        first.showQuizzesView();
        Intent[] quiz = new Intent[1];
        Await.until(() -> (quiz[0] = shadowOf(app).getNextStartedActivity()) != null, VideoPlayerTest.TICK);
        assertEquals("Q5102-1", quiz[0].getStringExtra("paperCode"));
        handIn(quiz[0]);

        // the replay opened again lists it done; its row opens the result with the reward offer
        NewVideoOnliveActivity player = openLesson("20001", 9102);
        loaded(player);
        tap(quizRow(player));
        Dialog reward = Screens.dialog(NewExamExceptionalDialog.class);
        tap(reward.findViewById(R.id.send_gold_coins_one));     // 1 coin in a replay
        // Submits the one coin chosen. The thank-you toast is read through Screens.lastToast.
        tap(reward.findViewById(R.id.dialog_exceptional_submit_layou));
        Await.until(() -> "打赏成功，感谢您对老师的支持！".equals(Screens.lastToast()), VideoPlayerTest.TICK);
        // once rewarded, the result comes alone
        tap(quizRow(player));
        Screens.dialog(ExamResultDialog.class);
        // and the coins paid are gone from the balance the player's gifts spend
        NewVideoOnliveActivity live = openLesson("20001", 9101);
        loaded(live);
        // The same student starts at 60 in aGiftCostsItsPriceFromTheCoinBalance. After the one
        // coin spent in the replay, the live class's gift dialog shows 59.
        VideoPlayerTest.openGifts(live, "59");
    }

    /** A volume key pressed once over the floating controls, its key-down and its key-up, raises the volume one step. */
    @Test
    public void aVolumeKeyPressedOnceRaisesTheVolumeOneStep() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoFloatFragment controls = new VideoFloatFragment();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, controls).commitNow();
        AudioManager audio = (AudioManager) host.getSystemService(Context.AUDIO_SERVICE);
        // The music stream starts at 5, so one step up gives 6; flag 0 asks for no volume UI.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // onKey is called directly with the fragment's own view for the down and then the up. If
        // both raised the volume, the stream would end at 7.
        controls.onKey(controls.getView(), KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        controls.onKey(controls.getView(), KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /** The floating controls in a bare activity, with a host that notes the calls it gets (none of which answer). */
    private static VideoFloatFragment controls(java.util.List<String> calls) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoFloatFragment controls = new VideoFloatFragment();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, controls).commitNow();
        // A dynamic Proxy implements CallBack: each call appends its method name to calls and
        // returns null, so the list shows the host calls in order.
        controls.setCallBack((VideoFloatFragment.CallBack) java.lang.reflect.Proxy.newProxyInstance(VideoFloatFragment.CallBack.class.getClassLoader(),
                new Class<?>[]{VideoFloatFragment.CallBack.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
        return controls;
    }

    /** Bullet comments turned on by the host are shown, and stay on. */
    @Test
    public void bulletCommentsTurnedOnAreShown() {
        java.util.List<String> calls = new ArrayList<>();
        VideoFloatFragment controls = controls(calls);
        // Turning bullet comments on makes exactly one host call, showDanmaku, and the fragment
        // then reports them on.
        controls.setDanmakuOn(true);
        assertEquals("[showDanmaku]", calls.toString());
        assertTrue(controls.getIsDanmakuOn());
    }

    /** The bullet comment button is off while the interaction area is big, and usable again once it is small. */
    @Test
    public void theBulletCommentButtonWorksAgainOnceTheInteractionAreaIsSmall() {
        VideoFloatFragment controls = controls(new ArrayList<>());
        View change = controls.getView().findViewById(R.id.fragment_video_float_iv_change);
        View danmaku = controls.getView().findViewById(R.id.fragment_video_float_iv_danmuku);
        // The change button toggles: the first click disables the bullet comment button and the
        // second enables it again.
        change.performClick();
        assertFalse(danmaku.isEnabled());
        change.performClick();
        assertTrue(danmaku.isEnabled());
    }

    /** Every line a bullet comment is given on a 300px overlay is drawn inside it, down to its lowest pixel. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void everyBulletCommentLineIsDrawnInsideTheOverlay() {
        // Sized 1080 by 300 to match the bitmap drawn on below.
        DanmakuRender render = new DanmakuRender(1080, 300, 36f);
        render.renderTexts(new Canvas(Bitmap.createBitmap(1080, 300, Bitmap.Config.ARGB_8888)), new ArrayList<>()); // a frame frees every line
        // descent is how far glyphs reach below the baseline, so y plus descent is a line's lowest
        // pixel.
        float descent = render.getTextPaint().getFontMetrics().descent;
        // Ten comments in a row take whichever line getAvailableLine hands out, so each line it
        // gives is checked against the bottom at 300.
        for (int i = 0; i < 10; i++) {
            DanmakuSubText text = new DanmakuSubText("弹幕", render.getTextPaint(), render.getAvailableLine(), 1080, 300, Color.WHITE);
            assertTrue("line " + text.getLine() + " ends at " + (text.getY() + descent), text.getY() + descent <= 300);
        }
    }
}
