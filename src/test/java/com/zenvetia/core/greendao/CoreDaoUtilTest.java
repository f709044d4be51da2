/*
 * Checks that download records, courseware, watch progress and exam answers written through the
 * DAO helpers and the DAO session survive a reopened session of the app's database. It also checks
 * that writing a record whose key is already stored merges into the existing row instead of adding
 * a second one. DaoUtil.injectTestDB sets up the session before each test and again mid-test, and
 * the helper classes read and write through that session.
 */
package com.zenvetia.core.greendao;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.zenvetia.app.ExamAnswerStoreEntityDao;
import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.greendao.dao.DownloadCoursewareDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;
import com.zenvetia.core.greendao.dao.DownloadIndexDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadIndexEntity;
import com.zenvetia.core.greendao.dao.ExamAnswerStoreEntity;
import com.zenvetia.core.greendao.dao.VideoPlayDataEntity;
import com.zenvetia.core.greendao.daoutils.VideoPlayDataEntityDaoUtil;

import com.zalvarix.comes.testing.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(AppTestRunner.class)
public class CoreDaoUtilTest {

    private Application app;

    /**
     * Runs before each test on a new Robolectric application; injectTestDB with both arguments
     * null sets up the session that every DaoUtil helper below works through.
     */
    @Before
    public void openFreshDatabase() {
        app = RuntimeEnvironment.getApplication();
        DaoUtil.injectTestDB(null, null);
    }

    @Test
    public void downloadCoursewareWatchAndAnswerRecordsLiveInZenvetiaAppDb() {
        DownloadIndexDaoUtil downloads = new DownloadIndexDaoUtil(app);
        // The two download rows differ in their ninth argument (4 against 1), and getDoneList
        // later returns just one of them.
        downloads.addEntity(new DownloadIndexEntity(null, "2024-01-01", "/sd/a.pdf", "a.pdf", 7, "Unit 1", "", "/sd", 4, 0L, 100L, 10L, false));
        downloads.addEntity(new DownloadIndexEntity(null, "2024-01-02", "/sd/b.pdf", "b.pdf", 8, "Unit 2", "", "/sd", 1, 0L, 200L, 10L, false));

        DownloadCoursewareDaoUtil courseware = new DownloadCoursewareDaoUtil(app);
        // This courseware row carries the type "audio", which is what puts it in getDoneAudioList
        // after the reopen.
        courseware.addEntity(new DownloadCoursewareEntity(null, "2024-01-01", "/sd/c.mp3", "c.mp3", 9, "Unit 3", "", "/sd", 4, 0L, 300L, 10L, false, "audio", "talk-fun", false, "1M"));

        VideoPlayDataEntityDaoUtil watched = new VideoPlayDataEntityDaoUtil(app);
        VideoPlayDataEntity progress = new VideoPlayDataEntity(null, "course-1", 30, 1, 60, 1000L, 90, "Lesson", "Math", "u1", "", "gensee", "0", false, "T", "", "", "");
        watched.addEntity(progress);
        // The same entity object is changed and added again, and after the reopen one row holds
        // position 45, so a second add for "course-1" updates the stored row rather than inserting
        // another.
        progress.setPlayPosition(45);
        progress.setWatchTime(2000L);
        watched.addEntity(progress);

        // Exam answers have no helper here and go straight through the generated DAO taken from
        // the session.
        ExamAnswerStoreEntityDao answers = DaoUtil.getDaoSession(app).getExamAnswerStoreEntityDao();
        answers.insert(new ExamAnswerStoreEntity(null, 11, 501, 3, "SINGLE", 0, "B", 12, 1, 0, 30L, 1, 1, false));

        // a second session over the same file sees what the first wrote
        DaoUtil.injectTestDB(null, null);
        // Each assertion builds a new helper, so it reads through the reopened session and not
        // through an object left over from the writes.
        assertEquals("Unit 1", new DownloadIndexDaoUtil(app).getDownloadEntity(7).getBundleName());
        assertEquals(1, new DownloadIndexDaoUtil(app).getDoneList().size());
        assertEquals("c.mp3", new DownloadCoursewareDaoUtil(app).getDoneAudioList().get(0).getFileName());
        assertEquals(Integer.valueOf(45), new VideoPlayDataEntityDaoUtil(app).getEntity("course-1").getPlayPosition());
        assertEquals(1, new VideoPlayDataEntityDaoUtil(app).getAllList().size());
        List<ExamAnswerStoreEntity> stored = DaoUtil.getDaoSession(app).getExamAnswerStoreEntityDao().queryBuilder()
                .where(ExamAnswerStoreEntityDao.Properties.StudentId.eq(11), ExamAnswerStoreEntityDao.Properties.RecordId.eq(501)).list();
        assertEquals("B", stored.get(0).getAnswer());
        // The session's database file is the app's own database path for DaoUtil.DB_NAME.
        assertEquals(app.getDatabasePath(DaoUtil.DB_NAME).getPath(), DaoUtil.getSQLiteDatabase(app).getPath());
    }

    @Test
    public void reDownloadFromNetKeepsLocalProgress() {
        DownloadIndexDaoUtil downloads = new DownloadIndexDaoUtil(app);
        downloads.addEntity(new DownloadIndexEntity(null, "2024-01-01", "/sd/a.pdf", "a.pdf", 7, "Old name", "", "/sd", 4, 500L, 100L, 10L, false));
        // The second add has the same path and number 7, but a null date, a zero status and zero
        // or null progress; the assertions show the single stored row takes the new name but keeps
        // status 4 and end position 500.
        downloads.addEntity(new DownloadIndexEntity(null, null, "/sd/a.pdf", "a.pdf", 7, "New name", "", null, 0, 0L, null, null, false));

        List<DownloadIndexEntity> all = downloads.getAllList();
        assertEquals(1, all.size());
        assertEquals("New name", all.get(0).getBundleName());
        assertEquals(Integer.valueOf(4), all.get(0).getStatus());
        assertEquals(Long.valueOf(500L), all.get(0).getEndPos());
        downloads.deleteEntity(all.get(0));
        // Once the row is deleted, a lookup by its path gives null.
        assertNull(downloads.getEntity("/sd/a.pdf"));
    }
}
