/*
 * Stores and queries downloaded course files, keyed mainly by file path, through the shared
 * session from DaoUtil. addEntity inserts a new row or, when the path already exists, replaces
 * that row while keeping its local download progress. updateEntity instead copies fresh values
 * onto the stored row. The list queries split rows into status 4 versus every other status,
 * optionally by course type, newest addTime first. Several helpers print and swallow failures,
 * while hasEntity, deleteEntity and the list queries let exceptions reach the caller.
 */
package com.zenvetia.core.greendao.dao;

import android.content.Context;

import com.zenvetia.app.DaoSession;
import com.zenvetia.app.DownloadCoursewareEntityDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

public class DownloadCoursewareDaoUtil {
    private DownloadCoursewareEntityDao dao;
    private Context context;

    /**
     * Clears the global SQL and value logging that DaoUtil.getDaoSession may have turned on; the
     * next getDaoSession call in a debuggable build turns it back on.
     */
    public DownloadCoursewareDaoUtil(Context context) {
        this.context = context;
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        dao = daoSession.getDownloadCoursewareEntityDao();
        dao.queryBuilder();
        QueryBuilder.LOG_SQL = false;
        dao.queryBuilder();
        QueryBuilder.LOG_VALUES = false;
    }

    /**
     * hasEntity matches by file path; a null entity or null path counts as absent and goes to
     * insertEntity, which ignores a null entity.
     */
    public void addEntity(DownloadCoursewareEntity entity) {
        Object o = hasEntity(entity);
        if (o == null) {
            insertEntity(entity);
        } else {
            updateEntityFromNet(entity);
        }
    }
    /**
     * Synchronized on this instance only, so two DownloadCoursewareDaoUtil objects do not block
     * each other.
     */
    public synchronized void updateEntity(DownloadCoursewareEntity entity) {
        if (entity != null) {
            DownloadCoursewareEntity e1 = null;
            // courseType must be non-null here because equals is called on it; audio rows are
            // found by bundleId, all others by file path.
            if (entity.getCourseType().equals("audio")) {
                e1 = getDownloadEntity(entity.getBundleId());
            } else {
                e1 = getEntity(entity.getFilePath());
            }

            // Only the twelve listed fields are copied, so courseType and any other field keep
            // their stored values; dao.update then writes the row by its key.
            if (e1 != null) {
                try {
                    e1.setAddTime(entity.getAddTime());
                    e1.setBundleId(entity.getBundleId());
                    e1.setBundleName(entity.getBundleName());
                    e1.setCreateTime(entity.getCreateTime());
                    e1.setDir(entity.getDir());
                    e1.setDsc(entity.getDsc());
                    e1.setEndPos(entity.getEndPos());
                    e1.setFileName(entity.getFileName());
                    e1.setFilePath(entity.getFilePath());
                    e1.setStatus(entity.getStatus());
                    e1.setHasOpen(entity.getHasOpen());
                    e1.setSize(entity.getSize());
                    dao.update(e1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Puts the stored row's createTime, endPos, status, dir, addTime and size onto the incoming
     * entity, so data from the net does not reset download progress; for example, a stored row at
     * status 4 is still at status 4 after a refresh with a new bundleName.
     */
    public synchronized void updateEntityFromNet(DownloadCoursewareEntity entity) {
        DownloadCoursewareEntity e1 = getEntity(entity.getFilePath());
        try {
            if (e1 != null) {
                entity.setCreateTime(e1.getCreateTime());
                entity.setEndPos(e1.getEndPos());
                entity.setStatus(e1.getStatus());
                entity.setDir(e1.getDir());
                entity.setAddTime(e1.getAddTime());
                entity.setSize(e1.getSize());
                // Deleting by path before inserting leaves a single row for this path instead of
                // two.
                deleteEntity(e1);
            }
            // Also runs when no stored row exists, so in that case this method is a plain insert.
            insertEntity(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DownloadCoursewareEntity getEntity(String filePath) {
        QueryBuilder<DownloadCoursewareEntity> builder = dao.queryBuilder();
        List<DownloadCoursewareEntity> list = new ArrayList<DownloadCoursewareEntity>();
        try {
            // On a query failure the list stays empty and the method returns null, the same result
            // as no match.
            list = builder.where(DownloadCoursewareEntityDao.Properties.FilePath.eq(filePath)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns the first row whose bundleId equals dounloadId, or null on no match or on a query
     * error.
     */
    public DownloadCoursewareEntity getDownloadEntity(int dounloadId) {
        QueryBuilder<DownloadCoursewareEntity> builder = dao.queryBuilder();
        List<DownloadCoursewareEntity> list = null;
        try {
            list = builder.where(DownloadCoursewareEntityDao.Properties.BundleId.eq(dounloadId)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    public void deleteEntity(DownloadCoursewareEntity entity) {
        if (entity != null) {
            DeleteQuery<DownloadCoursewareEntity> query = dao.queryBuilder()
                    .where(DownloadCoursewareEntityDao.Properties.FilePath.eq(entity.getFilePath())).buildDelete();
            // Removes every row with this path; because nothing is detached, objects already
            // cached in the session's identity scope remain there.
            query.executeDeleteWithoutDetachingEntities();
        }
    }

    private void insertEntity(DownloadCoursewareEntity entity) {
        if (entity != null) {
            try {
                // A failed insert is only printed, so the caller cannot tell whether the row was
                // written.
                dao.insert(entity);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public Object hasEntity(DownloadCoursewareEntity entity) {
        Object object = null;
        if (entity != null && entity.getFilePath() != null) {
            QueryBuilder<DownloadCoursewareEntity> builder = dao.queryBuilder();
            // Unlike getEntity, a failure in this query propagates to the caller.
            List<DownloadCoursewareEntity> tempList = builder.where(DownloadCoursewareEntityDao.Properties.FilePath.eq(entity.getFilePath())).list();
            if (tempList != null && tempList.size() > 0) {
                object = tempList.get(0);
            }
        }
        return object;
    }

    /**
     * 获取已下载列表
     */
    public List<DownloadCoursewareEntity> getDoneList() {
        QueryBuilder<DownloadCoursewareEntity> builder = dao.queryBuilder();
        // Rows with status 4, ordered by addTime descending so the most recently added comes
        // first.
        builder.where(DownloadCoursewareEntityDao.Properties.Status.eq(4)).orderDesc(DownloadCoursewareEntityDao.Properties.AddTime);
        return builder.list();
    }

    public List<DownloadCoursewareEntity> getDoneList(int limit) {
        QueryBuilder<DownloadCoursewareEntity> builder = dao.queryBuilder();
        // Same query capped at limit rows; for example, limit 5 returns the five latest done rows.
        builder.where(DownloadCoursewareEntityDao.Properties.Status.eq(4)).orderDesc(DownloadCoursewareEntityDao.Properties.AddTime).limit(limit);
        return builder.list();
    }

    /**
     * 获取等待列表
     */
    public synchronized List<DownloadCoursewareEntity> getUnDoneList() {
        QueryBuilder<DownloadCoursewareEntity> builder = dao.queryBuilder();
        // notEq becomes SQL <>, so a row with a null status matches neither this list nor the done
        // lists.
        builder.where(DownloadCoursewareEntityDao.Properties.Status.notEq(4)).orderDesc(DownloadCoursewareEntityDao.Properties.AddTime);
        return builder.list();
    }

    /**
     * 获取已下载列表(音频)
     */
    public List<DownloadCoursewareEntity> getDoneAudioList() {
        QueryBuilder<DownloadCoursewareEntity> builder = dao.queryBuilder();
        // Both conditions are joined with AND, so only audio rows that also have status 4 match.
        builder.where(DownloadCoursewareEntityDao.Properties.Status.eq(4),
                DownloadCoursewareEntityDao.Properties.CourseType.eq("audio"))
                .orderDesc(DownloadCoursewareEntityDao.Properties.AddTime);
        return builder.list();
    }

    /**
     * 获取等待列表(音频)
     */
    public synchronized List<DownloadCoursewareEntity> getUnDoneAudioList() {
        QueryBuilder<DownloadCoursewareEntity> builder = dao.queryBuilder();
        builder.where(DownloadCoursewareEntityDao.Properties.Status.notEq(4),
                DownloadCoursewareEntityDao.Properties.CourseType.eq("audio"))
                .orderDesc(DownloadCoursewareEntityDao.Properties.AddTime);
        return builder.list();
    }

    /**
     * Same split as the audio lists, applied to the courseware course type.
     */
    public List<DownloadCoursewareEntity> getDoneCoursewareList() {
        QueryBuilder<DownloadCoursewareEntity> builder = dao.queryBuilder();
        builder.where(DownloadCoursewareEntityDao.Properties.Status.eq(4),
                DownloadCoursewareEntityDao.Properties.CourseType.eq("courseware"))
                .orderDesc(DownloadCoursewareEntityDao.Properties.AddTime);
        return builder.list();
    }

    public synchronized List<DownloadCoursewareEntity> getUnDoneCoursewareList() {
        QueryBuilder<DownloadCoursewareEntity> builder = dao.queryBuilder();
        builder.where(DownloadCoursewareEntityDao.Properties.Status.notEq(4),
                DownloadCoursewareEntityDao.Properties.CourseType.eq("courseware"))
                .orderDesc(DownloadCoursewareEntityDao.Properties.AddTime);
        return builder.list();
    }

    public  synchronized  List<DownloadCoursewareEntity> getAllList(){
        QueryBuilder<DownloadCoursewareEntity> builder = dao.queryBuilder();
        // Returns every row, with no ORDER BY and so no guaranteed order.
        return builder.list();
    }
}
