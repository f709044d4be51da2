/*
 * Drives the course player activity, opened through VideoPlayerTest's helpers for student 20001
 * and three lesson ids, and waits with Await on each asynchronous outcome before asserting. Two
 * tests read one replay's chapter list and follow its play marker as the position moves. One runs
 * the downloader service in the app's process, then checks that the handout is written to disk and
 * shown by the bundled PDF page. Three work the rating dialog and the problem-report dialog, which
 * latestDialog fetches once the main looper has run their show calls. The row helper lays a list
 * out at a fixed size so its holders exist before any row is read.
 */
package com.zenvetia.course.ui.video;

import static com.zenvetia.course.ui.video.VideoPlayerTest.latestDialog;
import static com.zenvetia.course.ui.video.VideoPlayerTest.openLesson;
import static com.zenvetia.course.ui.video.VideoPlayerTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.customView.CustomRatingBar;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;
import com.zenvetia.course.ui.vip.Screens;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** Replays in the course module's player, with the rating and the problem report they offer. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoReplayTest {

    /** The laid-out row of a list at this position. */
    private static View row(RecyclerView list, int position) {
        // Under Robolectric nothing sizes a RecyclerView, so it is measured and laid out by hand
        // at 720 by 2000 pixels; without this no view holders are bound and the next line finds
        // none.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        // A position beyond the adapter's count, or one that falls below the 2000-pixel height,
        // has no holder; findViewHolderForAdapterPosition then returns null and reading itemView
        // throws a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void anHtReplayListsItsChapters() throws Exception {
        NewVideoOnliveActivity player = openLesson("20001", 9004);
        RecyclerView chapters = player.findViewById(R.id.fragment_point_video_recyclerview);
        // Both the adapter and its three chapters must be in place before any row is read; row 1
        // is the second chapter, whose start is shown as 05:00.
        Await.until(() -> chapters.getAdapter() != null && chapters.getAdapter().getItemCount() == 3, VideoPlayerTest.TICK);
        assertEquals("05:00", ((TextView) row(chapters, 1).findViewById(R.id.item_point_video_position_time)).getText().toString());
    }

    @Test
    public void anHtReplayMarksItsLastChapterOnceItIsReached() throws Exception {
        NewVideoOnliveActivity player = openLesson("20001", 9004);
        RecyclerView chapters = player.findViewById(R.id.fragment_point_video_recyclerview);
        Await.until(() -> chapters.getAdapter() != null && chapters.getAdapter().getItemCount() == 3, VideoPlayerTest.TICK);
        // the last chapter starts at 20:00
        player.seekTo(1300 * 1000);
        // 1300 seconds is 21:40, past the last chapter's 20:00 start, so row 2 should take the
        // marker; the row is laid out again on every poll so the changed visibility is read from
        // fresh layout.
        Await.until(() -> row(chapters, 2).findViewById(R.id.item_point_video_position_play).getVisibility() == View.VISIBLE, VideoPlayerTest.TICK);
        // The previous chapter's marker is gone, so the marker has moved rather than been added.
        assertEquals(View.GONE, row(chapters, 1).findViewById(R.id.item_point_video_position_play).getVisibility());
    }

    @Test
    public void aMakeUpReplayThroughBaijiaShowsItsHandout() throws Exception {
        // the OS runs FileDownloader's service, which its setting puts in the app's process, when the handout's download starts it
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
        NewVideoOnliveActivity player = openLesson("20001", 9104);
        TextView teacher = player.findViewById(R.id.activity_zalrerex_video_teacher_name);
        // Waiting for the teacher's name keeps the handout checks from running before the lesson's
        // details are on screen.
        Await.until(() -> "刘老师".equals(teacher.getText().toString()), VideoPlayerTest.TICK);
        // the handout comes from the static host and the page stops waiting for it
        View downloading = player.findViewById(R.id.activity_zalrerex_video_make_missed_pro);
        Await.until(() -> downloading.getVisibility() == View.GONE, VideoPlayerTest.TICK);
        // and the shipped viewer page opens the saved file
        WebView viewer = player.findViewById(R.id.activity_zalrerex_video_make_missed_webview);
        // The shadow records the last URL passed to the WebView without fetching it, so the viewer
        // URL can be inspected directly.
        String page = shadowOf(viewer).getLastLoadedUrl();
        assertTrue(page, page.startsWith("file:///android_asset/index.html?pdf="));
        // The saved file's path follows pdf=; indexOf returns the position of p and adding 4 skips
        // the four characters of pdf=. File.length returns 0 for a missing file, so a length above
        // zero shows the download wrote content.
        assertTrue(new File(page.substring(page.indexOf("pdf=") + 4)).length() > 0);
        // AssetManager.open throws IOException for a missing asset, so these two lines check that
        // the viewer page and its script are packaged; close only releases the stream.
        player.getAssets().open("index.html").close();
        player.getAssets().open("pdfjs/pdf.min.js").close();
        // in the space below the player and the teacher's line (the frame of a WebView is set by its engine, absent here)
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewer.getMeasuredWidth() > 0 && viewer.getMeasuredHeight() > 0);
        Screens.screenshot(player.getWindow().getDecorView(), "make-up-handout");
    }

    @Test
    public void aClassIsRatedOnceWithLabelsThatFitTheScore() throws Exception {
        NewVideoOnliveActivity player = openLesson("20001", 9102);
        // The loading layout goes away once the lesson has loaded; the dialogs are opened only
        // after that.
        Await.until(() -> player.findViewById(R.id.activity_new_video_loading_layout).getVisibility() == View.GONE, VideoPlayerTest.TICK);
        player.showFeetbackView();
        // The dialog's show is only run when the main looper idles, so latestDialog would
        // otherwise not return it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog rating = latestDialog();
        View form = rating.findViewById(R.id.fragment_video_feedback_no_sumbit_layout);
        // The form without a submission is shown only while the class has not been rated.
        Await.until(form::isShown, VideoPlayerTest.TICK);

        // five stars bring the labels of a five-star class
        CustomRatingBar stars = rating.findViewById(R.id.fragment_video_feedback_sumbit_ratingbar);
        // The fifth child of the bar is the fifth star, so tapping index 4 sets a score of five.
        tap(stars.getChildAt(4));
        RecyclerView labels = rating.findViewById(R.id.fragment_video_feedback_the_comments_section);
        // A five-star score brings two labels; the check on one of them precedes the submit.
        Await.until(() -> labels.getAdapter() != null && labels.getAdapter().getItemCount() == 2, VideoPlayerTest.TICK);
        tap(row(labels, 0).findViewById(R.id.cb_item));
        tap(rating.findViewById(R.id.fragment_video_feedback_sumbit_btn));

        View rated = rating.findViewById(R.id.fragment_video_feedback_after_sumbit_layout);
        Await.until(rated::isShown, VideoPlayerTest.TICK);
        // After the submit the title reads as already rated and the submitted layout replaces the
        // form.
        assertEquals("您已评价", ((TextView) rating.findViewById(R.id.dialog_title)).getText().toString());

        // the rating is kept: opened again, the dialog shows it
        rating.cancel();
        // Reopening builds a new dialog, and latestDialog now returns it rather than the cancelled
        // one.
        player.showFeetbackView();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog again = latestDialog();
        Await.until(() -> again.findViewById(R.id.fragment_video_feedback_after_sumbit_layout).isShown(), VideoPlayerTest.TICK);
        // A star count of 5 shows that the submitted score is read back when the dialog opens
        // again.
        assertEquals(5, ((CustomRatingBar) again.findViewById(R.id.fragment_video_feedback_after_sumbit_ratingbar)).getStar());
    }

    @Test
    public void aRatingChangedBeforeSubmitSendsTheLabelsOfTheNewScore() throws Exception {
        NewVideoOnliveActivity player = openLesson("20001", 9102);
        Await.until(() -> player.findViewById(R.id.activity_new_video_loading_layout).getVisibility() == View.GONE, VideoPlayerTest.TICK);
        player.showFeetbackView();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog rating = latestDialog();
        Await.until(rating.findViewById(R.id.fragment_video_feedback_no_sumbit_layout)::isShown, VideoPlayerTest.TICK);

        // one star first, then five: the label picked is a five-star one
        CustomRatingBar stars = rating.findViewById(R.id.fragment_video_feedback_sumbit_ratingbar);
        RecyclerView labels = rating.findViewById(R.id.fragment_video_feedback_the_comments_section);
        tap(stars.getChildAt(0));
        // One star also brings two labels, so the count cannot tell the lists apart; the label
        // text checked after the second tap does.
        Await.until(() -> labels.getAdapter() != null && labels.getAdapter().getItemCount() == 2, VideoPlayerTest.TICK);
        tap(stars.getChildAt(4));
        // The row is laid out again after the five-star tap, so the checkbox read here belongs to
        // the refreshed label list.
        CheckBox first = row(labels, 0).findViewById(R.id.cb_item);
        assertEquals("讲解清晰", first.getText().toString());
        tap(first);
        tap(rating.findViewById(R.id.fragment_video_feedback_sumbit_btn));
        // The submitted layout appearing shows that the five-star label was accepted.
        Await.until(rating.findViewById(R.id.fragment_video_feedback_after_sumbit_layout)::isShown, VideoPlayerTest.TICK);
    }

    @Test
    public void aProblemIsReportedOnceOneIsChosen() throws Exception {
        NewVideoOnliveActivity player = openLesson("20001", 9102);
        Await.until(() -> player.findViewById(R.id.activity_new_video_loading_layout).getVisibility() == View.GONE, VideoPlayerTest.TICK);
        // onFeedback opens the problem report, which the main looper must run before latestDialog
        // returns it.
        player.onFeedback();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog report = latestDialog();
        View submit = report.findViewById(R.id.btn_submit);
        // Submit stays disabled until a problem is chosen.
        assertFalse(submit.isEnabled());

        RecyclerView problems = report.findViewById(R.id.rv_feedback);
        tap(row(problems, 0).findViewById(R.id.cb_item));
        assertTrue(submit.isEnabled());
        tap(submit);
        // A successful report dismisses its dialog.
        assertFalse(report.isShowing());
    }
}
