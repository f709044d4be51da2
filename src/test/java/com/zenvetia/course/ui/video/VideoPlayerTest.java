/*
 * Holds the helpers the other player tests share, with its own tests of opening lessons and of
 * gifts. openPlayer saves the student, sets up GoToVideoActivity with the lesson id and waits for
 * the activity it starts. It then builds NewVideoOnliveActivity from that intent and reports
 * Wi-Fi; openLesson returns just the activity. tap, toastText and latestDialog read back what a
 * step showed once the main looper has run. The tests cover live rooms with chat, lesson ids that
 * open no player, and the coin balance that gifts spend.
 */
package com.zenvetia.course.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The course module's player: a lesson opened by its id plays through the supplier its provider names. */
@RunWith(AppTestRunner.class)
public class VideoPlayerTest {

    /** The looper clock's step in each round of a wait: the player's timers go on with it. */
    public static final Duration TICK = Duration.ofMillis(25);

    /** Signs the student in, opens the lesson through GoToVideoActivity and returns the player it starts. */
    public static NewVideoOnliveActivity openLesson(String student, int teachUnitId) throws Exception {
        return openPlayer(student, teachUnitId).get();
    }

    /** As openLesson, with the player's controller, to take it through the rest of its life. */
    public static ActivityController<NewVideoOnliveActivity> openPlayer(String student, int teachUnitId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountUtils.saveUserId(app, student);
        // GoToVideoActivity is set up only to choose the player it starts; no reference to it is
        // kept.
        Robolectric.buildActivity(GoToVideoActivity.class,
                new Intent(app, GoToVideoActivity.class).putExtra(GoToVideoActivity.GOTO_VIDEO_COURSE_ID, teachUnitId)).setup();
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the array keeps it on the first
        // non-null read. Each round moves the looper on by TICK so the lookup can finish.
        Await.until(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, TICK);
        ActivityController<NewVideoOnliveActivity> player = Robolectric.buildActivity(NewVideoOnliveActivity.class, started[0]).setup();
        // Announced after setup, so the running player gets the broadcast.
        onWifi();
        return player;
    }

    /** The device is on Wi-Fi, and the OS tells the player's network receiver so. */
    public static void onWifi() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow first reports a connected Wi-Fi network, so anything that reads the active
        // network on the broadcast below sees Wi-Fi.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void tap(View view) {
        view.performClick();
        // Idling after the click runs posted work, so a dialog or toast it causes exists when
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the toast shown last (ToastManager shows its text in a view of its own). */
    public static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Null before any toast, which lets an equals check inside a wait keep polling instead of
        // throwing.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_tips)).getText().toString();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aLiveGenseeClassJoinsItsRoomWithChat() throws Exception {
        NewVideoOnliveActivity player = openLesson("20001", 9101);
        View loading = player.findViewById(R.id.activity_new_video_loading_layout);
        Await.until(() -> loading.getVisibility() == View.GONE, TICK);
        // a live class has the chat input under its chat list; a message sent shows in the list
        TextView input = player.findViewById(R.id.fragment_video_chatroom_et_message);
        assertTrue(input.isShown());
        input.setText("老师好");
        tap(player.findViewById(R.id.fragment_video_chatroom_btn_send));
        android.widget.ListView chat = player.findViewById(R.id.fragment_video_chatroom_listview);
        // Only the last row is built and checked, so the message sent must be the newest entry.
        Await.until(() -> chat.getAdapter() != null && chat.getAdapter().getCount() > 0
                && shows(chat.getAdapter().getView(chat.getAdapter().getCount() - 1, null, chat), "老师好"), TICK);
    }

    /**
     * Depth-first search: true as soon as any TextView under the view contains the text. Leaf
     * views that are not TextViews give false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains(text);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aLiveBaijiaClassJoinsItsRoomWithChat() throws Exception {
        NewVideoOnliveActivity player = openLesson("20001", 9103);
        View loading = player.findViewById(R.id.activity_new_video_loading_layout);
        Await.until(() -> loading.getVisibility() == View.GONE, TICK);
        // For this lesson only the chat input is checked, not a sent message.
        assertTrue(player.findViewById(R.id.fragment_video_chatroom_et_message).isShown());
    }

    @Test
    public void aLessonOpenedByIdWhileItIsBeingRecordedOpensNoPlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountUtils.saveUserId(app, "20001");
        GoToVideoActivity recording = Robolectric.buildActivity(GoToVideoActivity.class,
                new Intent(app, GoToVideoActivity.class).putExtra(GoToVideoActivity.GOTO_VIDEO_COURSE_ID, 9106)).setup().get();
        // For this id GoToVideoActivity shows the recording toast and finishes.
        Await.until(() -> "课程正在录制中，请稍后观看".equals(toastText()), TICK);
        assertTrue(recording.isFinishing());
        // Null proves that no player was started after the toast.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aLessonOpenedByAnIdTheServerDoesNotKnowClosesWithAMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountUtils.saveUserId(app, "20001");
        GoToVideoActivity unknown = Robolectric.buildActivity(GoToVideoActivity.class,
                new Intent(app, GoToVideoActivity.class).putExtra(GoToVideoActivity.GOTO_VIDEO_COURSE_ID, 9999)).setup().get();
        Await.until(() -> "好像不是你的课程，快去看看其他内容".equals(toastText()), TICK);
        assertTrue(unknown.isFinishing());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** Opens the gift dialog as the more panel's gift item does and waits for the balance to arrive. */
    static Dialog openGifts(NewVideoOnliveActivity player, String balance) throws Exception {
        player.showGiftLayout();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog gifts = latestDialog();
        TextView shown = gifts.findViewById(R.id.item_video_gift_dialog_my_shangde_yuan);
        // The label is the prefix, a space and the balance, so callers pass the balance as text
        // such as 60.
        Await.until(() -> shown.getText().toString().equals("我的尚德元 " + balance), TICK);
        return gifts;
    }

    /** Picks the gift at this place of the dialog's first page. */
    private static void pick(Dialog gifts, int place) throws Exception {
        android.support.v4.view.ViewPager pages = gifts.findViewById(R.id.item_video_gift_dialog_gift_show_layout);
        Await.until(() -> pages.getChildCount() > 0, TICK);
        // Only the first page is used, so place must fall within that page's gifts.
        GridView page = (GridView) pages.getChildAt(0);
        // performItemClick gets a null view and an id equal to the position; place 3 is the fourth
        // gift.
        page.performItemClick(null, place, place);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aGiftCostsItsPriceFromTheCoinBalance() throws Exception {
        NewVideoOnliveActivity player = openLesson("20001", 9101);
        Await.until(() -> player.findViewById(R.id.activity_new_video_loading_layout).getVisibility() == View.GONE, TICK);
        Dialog gifts = openGifts(player, "60");
        // the fourth gift, 金话筒 at 10 coins
        pick(gifts, 3);
        tap(gifts.findViewById(R.id.item_video_gift_dialog_send_gift_btn));
        Await.until(() -> "赠送成功".equals(toastText()), TICK);
        // A sent gift closes the dialog.
        assertFalse(gifts.isShowing());

        // the balance that the server keeps has lost the gift's price
        openGifts(player, "50");
    }

    @Test
    public void aGiftDearerThanTheBalanceIsNotSent() throws Exception {
        // Student 20002 starts with 5 coins, below the fourth gift's 10.
        NewVideoOnliveActivity player = openLesson("20002", 9101);
        Await.until(() -> player.findViewById(R.id.activity_new_video_loading_layout).getVisibility() == View.GONE, TICK);
        Dialog gifts = openGifts(player, "5");
        pick(gifts, 3);
        tap(gifts.findViewById(R.id.item_video_gift_dialog_send_gift_btn));
        Await.until(() -> "您的尚德元余额不足".equals(toastText()), TICK);
        // A refused gift leaves the dialog open.
        assertTrue(gifts.isShowing());
        gifts.cancel();
        // Reopened after cancel, the balance still reads 5, so nothing was taken.
        openGifts(player, "5");
    }
}
