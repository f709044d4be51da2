package com.zalvarix.comes.ui.download;

import static com.zalvarix.comes.ui.HomeTest.lessons;
import static com.zalvarix.comes.ui.HomeTest.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.zalvarix.comes.R;
import com.zalvarix.comes.business.OlderScreens;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zalvarix.comes.ui.download.data.DownloadDataActivity;
import com.zalvarix.comes.ui.download.my.DownloadMyActivity;
import com.zalvarix.comes.ui.download.subject.DownloadSubjectActivity;
import com.zalvarix.comes.ui.home.HomeActivity;
import com.zalvarix.comes.utils.download.DownloadBKLLUtils;
import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;
import com.zalvarix.comes.utils.download.worker.DownloadFDWorker;
import com.zalvarix.comes.utils.download.worker.DownloadWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;

/** The subject's downloads page, opened from the course tab, lists and downloads the lessons' files. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadsTest {

    /** The row of this title, laid out. */
    private static View row(RecyclerView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Whether the downloader calls this listener. */
    private static boolean listening(Object listener) throws Exception {
        Field observers = DownloadWorker.class.getDeclaredField("observers");
        observers.setAccessible(true);
        return ((Set<?>) observers.get(DownloadWorker.getInstance())).contains(listener);
    }

    private static int status(String fileName) {
        for (DownloadBKLLTask task : DownloadBKLLUtils.getInstance().getDownloadAllList()) {
            if (task.fileName.equals(fileName)) {
                return task.downloadStatus;
            }
        }
        return -1;
    }

    /** The first subject's downloads screen, opened from its card with its four files listed. */
    private static DownloadDataActivity openFirstSubjectsDownloads() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the OS runs FileDownloader's service, which its setting puts in the app's process, when a download starts it
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
        HomeActivity home = openHome();
        lessons(home);
        home.findViewById(R.id.view_exam_plan_btn).performClick();
        DownloadDataActivity downloads = Robolectric.buildActivity(DownloadDataActivity.class, Await.next(home, DownloadDataActivity.class)).setup().get();
        RecyclerView all = downloads.findViewById(R.id.rv_download_list);
        Await.until(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 4);
        return downloads;
    }

    /** The replay, its audio and both handouts are listed; a handout and the audio download and their rows complete; a replay paused at once stays paused until a tap resumes it. */
    @Test
    public void everyFileIsListedAHandoutDownloadsAndAPausedReplayHoldsUntilResumed() throws Exception {
        DownloadDataActivity downloads = openFirstSubjectsDownloads();
        RecyclerView all = downloads.findViewById(R.id.rv_download_list);

        // a handout is fetched whole (its file name is Chinese)
        String handout = "第1节：【中国现代文学史】第一章讲义.pdf";
        row(all, handout).performClick();
        File file = new File(DownloadFDWorker.getFileDownloadPath(handout));
        Await.until(() -> file.length() > 0 && status(handout) == DownloadBKLLTask.STATUS_FINISH, Duration.ofMillis(50));

        // the replay's audio, which the SDK finds beside its video
        row(all, "第1节：第一章 文学革命_录音.mp3").performClick();
        Await.until(() -> status("第1节：第一章 文学革命_录音.mp3") == DownloadBKLLTask.STATUS_FINISH, Duration.ofMillis(50));

        row(all, "第1节：第一章 文学革命").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(all, "第1节：第一章 文学革命").performClick(); // paused before the SDK has taken the job
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
        assertEquals(DownloadBKLLTask.STATUS_PAUSE, status("第1节：第一章 文学革命"));
        OlderScreens.screenshot(downloads, "downloads-paused"); // the paused row's control draws its word

        row(all, "第1节：第一章 文学革命").performClick(); // a tap resumes it
        Await.until(() -> status("第1节：第一章 文学革命") == DownloadBKLLTask.STATUS_FINISH, Duration.ofMillis(50));
    }

    /** Every finished lesson's audio is fetched, as the second subject's talk-fun lesson's by its URL. */
    @Test
    public void aFinishedLessonsAudioDownloadsByItsUrl() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
        HomeActivity home = openHome();
        lessons(home);
        ViewPager pager = home.findViewById(R.id.courses_viewpager);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        RecyclerView lessons = page.findViewById(R.id.courses_recycler_view);
        Await.until(() -> lessons.getAdapter().getItemCount() > 0);
        page.findViewById(R.id.view_exam_plan_btn).performClick();
        DownloadDataActivity downloads = Robolectric.buildActivity(DownloadDataActivity.class, Await.next(home, DownloadDataActivity.class)).setup().get();
        RecyclerView all = downloads.findViewById(R.id.rv_download_list);
        Await.until(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 3);
        String audio = "第1节：文字与词汇_录音.mp4";
        row(all, audio).performClick();
        Await.until(() -> status(audio) == DownloadBKLLTask.STATUS_FINISH, Duration.ofMillis(50));
        OlderScreens.screenshot(downloads, "downloads-audio");
    }

    /** A downloaded handout opens in a viewer as a content Uri of the app's file provider, granted for reading. */
    @Test
    public void aDownloadedHandoutOpensAsAContentUri() throws Exception {
        DownloadDataActivity downloads = openFirstSubjectsDownloads();
        RecyclerView all = downloads.findViewById(R.id.rv_download_list);
        String handout = "第1节：【中国现代文学史】第一章讲义.pdf";
        row(all, handout).performClick();
        Await.until(() -> status(handout) == DownloadBKLLTask.STATUS_FINISH, Duration.ofMillis(50));

        row(all, handout).performClick(); // a finished row opens its file
        Intent view = shadowOf(downloads).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.zalvarix.comes.authority", view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** A row recycled when the list has room for one row no longer listens to the downloads; the shown row does. */
    @Test
    public void aRecycledRowStopsListening() throws Exception {
        DownloadDataActivity downloads = openFirstSubjectsDownloads();
        RecyclerView all = downloads.findViewById(R.id.rv_download_list);
        int height = row(all, "第1节：第一章 文学革命").getHeight();
        all.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        all.layout(0, 0, 1080, height);
        RecyclerView.ViewHolder recycled = all.getRecycledViewPool().getRecycledView(0);
        assertNotNull(recycled);
        assertFalse(listening(recycled));
        assertTrue(listening(all.getChildViewHolder(all.getChildAt(0))));
    }

    /** A paused download deleted from the downloading list leaves the list empty; the rows of a closed list and the deleted row stop listening to the downloads. */
    @Test
    public void aDeletedDownloadLeavesItsList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = openHome();
        lessons(home);
        home.findViewById(R.id.view_exam_plan_btn).performClick();
        DownloadDataActivity downloads = Robolectric.buildActivity(DownloadDataActivity.class, Await.next(home, DownloadDataActivity.class)).setup().get();
        RecyclerView all = downloads.findViewById(R.id.rv_download_list);
        Await.until(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 4);
        row(all, "第1节：第一章 文学革命").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(all, "第1节：第一章 文学革命").performClick();
        Await.until(() -> status("第1节：第一章 文学革命") == DownloadBKLLTask.STATUS_PAUSE, Duration.ofMillis(250));

        downloads.findViewById(R.id.btn_my_download).performClick();
        DownloadMyActivity mine = Robolectric.buildActivity(DownloadMyActivity.class, Await.next(downloads, DownloadMyActivity.class)).setup().get();
        RecyclerView subjects = OlderScreens.laidOut(mine).findViewById(R.id.rv_list);
        Await.until(() -> subjects.getChildCount() > 0);
        subjects.getChildAt(0).performClick(); // the downloading row
        ActivityController<DownloadSubjectActivity> closed = Robolectric.buildActivity(DownloadSubjectActivity.class, Await.next(mine, DownloadSubjectActivity.class)).setup();
        RecyclerView closedList = OlderScreens.laidOut(closed.get()).findViewById(R.id.rv_download_list);
        Await.until(() -> closedList.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder closedRow = closedList.getChildViewHolder(row(closedList, "第1节：第一章 文学革命"));
        assertTrue(listening(closedRow));
        closed.pause().stop().destroy();
        assertFalse(listening(closedRow));

        subjects.getChildAt(0).performClick();
        DownloadSubjectActivity downloading = Robolectric.buildActivity(DownloadSubjectActivity.class, Await.next(mine, DownloadSubjectActivity.class)).setup().get();
        RecyclerView list = OlderScreens.laidOut(downloading).findViewById(R.id.rv_download_list);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        OlderScreens.screenshot(downloading, "downloading-paused");

        downloading.findViewById(R.id.tv_edit).performClick();
        RecyclerView.ViewHolder deletedRow = list.getChildViewHolder(row(list, "第1节：第一章 文学革命"));
        deletedRow.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the bar's buttons take one tap a frame
        downloading.findViewById(R.id.btn_delete).performClick();
        Await.until(() -> list.getAdapter().getItemCount() == 0);
        OlderScreens.screenshot(downloading, "downloading-deleted");
        assertFalse(listening(deletedRow));
    }
}
