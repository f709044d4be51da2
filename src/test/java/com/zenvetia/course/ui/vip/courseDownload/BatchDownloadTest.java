/*
 * Three download tests. The first taps a subject page's header image, builds the batch download
 * screen from the intent that tap starts, and checks two lessons, the first with four items and a
 * download count of four. The second stores a sound row, runs the download service on it, waits
 * for status 4, and checks the stored path and the written file. The third adds and deletes replay
 * rows with status 4 while pausing and resuming the downloads screen, checking after each step
 * whether the list or the empty view shows.
 */
package com.zenvetia.course.ui.vip.courseDownload;

import static com.zenvetia.course.ui.vip.Screens.row;
import static com.zenvetia.course.ui.vip.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zalvarix.comes.testing.StandInServer;
import com.zenvetia.core.greendao.dao.DownloadCoursewareDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.greendao.daoutils.VodDownloadEntityDaoUtil;
import com.zenvetia.course.service.DownloadCoursewareService;
import com.zenvetia.course.ui.MyDownloadActivity;
import com.zenvetia.course.ui.vip.vipCourse.VipCourseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** A subject's downloads, from its page's download button: each held lesson with its replay, sound and handouts, all chosen. */
@RunWith(AppTestRunner.class)
public class BatchDownloadTest {

    @Test
    public void theHeldLessonsOfferTheirReplaysAndHandouts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountUtils.saveUserId(app, "20001");
        VipCourseDetailActivity page = Robolectric.buildActivity(VipCourseDetailActivity.class,
                VipCourseDetailActivity.newIntent(app, 101, 30001, 1, 0, "汉语言文学（本科）", "中国现代文学史",
                        "2025-01-01", "2025-07-01", true)).setup().get();
        // The header's right-hand image is the download button on this page.
        page.getSupportActionBar().getCustomView().findViewById(R.id.headerRightImage).performClick();
        // Robolectric only records started activities, so the intent is taken from the page's
        // shadow and the next step builds the batch screen from it.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(CoursePackageBatchDownloadActivity.class.getName(), started.getComponent().getClassName());

        CoursePackageBatchDownloadActivity downloads = Robolectric.buildActivity(CoursePackageBatchDownloadActivity.class, started).setup().get();
        RecyclerView lessons = downloads.findViewById(R.id.activity_course_package_batch_list);
        // the lesson a week ago and the one on now; only the first has a replay and handouts
        Await.until(() -> lessons.getAdapter() != null && lessons.getAdapter().getItemCount() == 2);
        android.view.View first = row(lessons, 0);
        assertEquals("第一章 文学革命", text(first, R.id.activity_course_package_batch_course_name));
        RecyclerView items = first.findViewById(R.id.activity_course_package_batch_course_data_list);
        // The first lesson's inner list holds four items, matching the "下载(4)" count below, so
        // every item starts chosen.
        assertEquals(4, items.getAdapter().getItemCount());
        assertEquals("下载(4)", ((TextView) downloads.findViewById(R.id.tv_select)).getText().toString());
    }

    /** A lesson's sound, once fetched, is stored under its own name: the whole temporary ".zenvetia" ending is dropped. */
    @Test
    public void aFetchedSoundKeepsItsName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadCoursewareDaoUtil rows = new DownloadCoursewareDaoUtil(app);
        DownloadCoursewareEntity sound = new DownloadCoursewareEntity();
        sound.setFileName("第一章 文学革命_录音");
        // The path is built on the server's base url, so the service fetches the file over HTTP.
        sound.setFilePath(StandInServer.get().getBaseUrl() + "/web/files/audio-9001.mp3");
        sound.setBundleId(9001);
        sound.setBundleName("第一章 文学革命");
        sound.setCourseType("audio");
        sound.setSize(4096L);
        // The row is stored before the service starts, so it can be looked up by bundle id 9001
        // while the service updates it.
        rows.addEntity(sound);
        // startCommand(0, 1) passes flags 0 and start id 1; the entity travels in the
        // "DownloadCoursewareEntity" extra.
        Robolectric.buildService(DownloadCoursewareService.class, new Intent().putExtra("DownloadCoursewareEntity", sound)).create().startCommand(0, 1);
        // Comparing from the constant side keeps a status that is still null from throwing while
        // the wait polls.
        Await.until(() -> Integer.valueOf(4).equals(rows.getDownloadEntity(9001).getStatus()));
        // The expected path is the SD path, the app's folder and the sound's file name ending in
        // ".mp3", so the temporary ending must already be gone.
        String dir = Utils.getSDPath() + "zenvetia/第一章 文学革命_录音.mp3";
        assertEquals(dir, rows.getDownloadEntity(9001).getDir());
        // A length above zero shows the file was actually written, not only that its path was
        // recorded.
        assertTrue(new File(dir).length() > 0);
    }

    /** A replay finished after every finished one was deleted is listed again once the downloads screen comes back. */
    @Test
    public void aReplayFinishedAfterAllWereDeletedIsListedOnReturn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VodDownloadEntityDaoUtil rows = new VodDownloadEntityDaoUtil(app);
        VodDownLoadMyEntity first = new VodDownLoadMyEntity();
        first.setDownLoadId("9101");
        first.setVodSubject("第一章 文学革命");
        first.setNStatus(4);
        rows.addEntity(first);
        // setup() runs create, start and resume. The controller is kept so the later pause and
        // resume calls reach the same screen.
        ActivityController<MyDownloadActivity> screen = Robolectric.buildActivity(MyDownloadActivity.class).setup();
        View list = screen.get().findViewById(R.id.fragment_video_download_done_listview);
        View empty = screen.get().findViewById(R.id.fragment_video_download_done_rl_empty);
        // Idling the main looper lets queued list work finish before visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.getVisibility());

        rows.deleteEntity(first);
        // A pause followed by a resume is the only step used here to make the screen read the rows
        // again.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // With no status-4 rows left, the empty view shows.
        assertEquals(View.VISIBLE, empty.getVisibility());

        VodDownLoadMyEntity next = new VodDownLoadMyEntity();
        next.setDownLoadId("9102");
        next.setVodSubject("第二章 新诗");
        next.setNStatus(4);
        // The new row is added after the list was emptied; the next resume must show the list
        // again and hide the empty view.
        rows.addEntity(next);
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
    }
}
