package com.zalvarix.comes.ui.download;

import static com.zalvarix.comes.ui.HomeTest.lessons;
import static com.zalvarix.comes.ui.HomeTest.openHome;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zalvarix.comes.ui.download.data.DownloadDataActivity;
import com.zalvarix.comes.ui.home.HomeActivity;
import com.zalvarix.comes.utils.download.DownloadBKLLUtils;
import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;
import com.zalvarix.comes.utils.download.worker.DownloadFDWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/** The subject's downloads page, opened from the course tab, lists and downloads the lessons' files. */
@RunWith(AppTestRunner.class)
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

    private static int status(String fileName) {
        for (DownloadBKLLTask task : DownloadBKLLUtils.getInstance().getDownloadAllList()) {
            if (task.fileName.equals(fileName)) {
                return task.downloadStatus;
            }
        }
        return -1;
    }

    /** The replay, its audio and both handouts are listed; a handout downloads; a replay paused at once stays paused. */
    @Test
    public void everyFileIsListedAHandoutDownloadsAndAPausedReplayHolds() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = openHome();
        lessons(home);
        home.findViewById(R.id.view_exam_plan_btn).performClick();
        DownloadDataActivity downloads = Robolectric.buildActivity(DownloadDataActivity.class, Await.next(home, DownloadDataActivity.class)).setup().get();
        RecyclerView all = downloads.findViewById(R.id.rv_download_list);
        Await.until(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 4);

        // a handout is fetched whole (its file name is Chinese)
        String handout = "第1节：【中国现代文学史】第一章讲义.pdf";
        row(all, handout).performClick();
        File file = new File(DownloadFDWorker.getFileDownloadPath(handout));
        Await.until(() -> file.length() > 0);

        row(all, "第1节：第一章 文学革命").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(all, "第1节：第一章 文学革命").performClick(); // paused before the SDK has taken the job
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
        assertEquals(DownloadBKLLTask.STATUS_PAUSE, status("第1节：第一章 文学革命"));
    }
}
