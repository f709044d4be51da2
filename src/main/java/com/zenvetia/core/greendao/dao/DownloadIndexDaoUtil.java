/*
 * Wraps the DownloadIndexEntityDao from the shared DaoSession to store download records. Lookups,
 * existence checks, deletes and replacements all match on filePath; only getDownloadEntity matches
 * on bundleId. addEntity uses hasEntity to choose between inserting and updateEntityFromNet.
 * updateEntityFromNet keeps the stored row's local progress fields, deletes that row and inserts
 * the merged entity. The list queries filter on DOWNSTATUS_DONE and sort by addTime, newest first.
 * Only some methods are synchronized on this instance, so the unsynchronized ones can run
 * alongside them.
 */
package com.zenvetia.core.greendao.dao;

import android.content.Context;

import com.zenvetia.app.DownloadIndexEntityDao;
import com.zenvetia.core.greendao.daoutils.DownloadIndexEntityUtil;

import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Description: 下载视频数据库帮助类
 */
public class DownloadIndexDaoUtil {
    /**
     * Fetched once in the constructor; every query in this class goes through it.
     */
    private DownloadIndexEntityDao dao;
    private Context context;

    public DownloadIndexDaoUtil(Context context) {
        this.context = context;
        dao = DaoUtil.getDaoSession(context).getDownloadIndexEntityDao();
        dao.queryBuilder();
        // LOG_SQL and LOG_VALUES are static QueryBuilder flags, so turning them off here silences
        // query logging for every QueryBuilder in the process, not just this DAO's. The
        // queryBuilder() results around them are discarded.
        QueryBuilder.LOG_SQL = false;
        dao.queryBuilder();
        QueryBuilder.LOG_VALUES = false;
    }

    //添加记录
    public void addEntity(DownloadIndexEntity entity) {
        // When a row with this filePath already exists, the record goes through
        // updateEntityFromNet, not updateEntity, so the stored row's progress fields win over the
        // argument's.
        if (hasEntity(entity) == null) {
            insertEntity(entity);
        } else {
            updateEntityFromNet(entity);
        }
    }

    //更新记录
    public synchronized void updateEntity(DownloadIndexEntity entity) {
        // Copies twelve fields onto the stored row found by filePath and updates that row, so the
        // stored id is kept. A null argument or a filePath with no row does nothing. Exceptions
        // from the update are printed and not rethrown.
        if(entity == null){
            return;
        }
        DownloadIndexEntity res = getEntity(entity.getFilePath());
        if(res == null){
            return;
        }
        try {
            res.setAddTime(entity.getAddTime());
            res.setBundleId(entity.getBundleId());
            res.setBundleName(entity.getBundleName());
            res.setCreateTime(entity.getCreateTime());
            res.setDir(entity.getDir());
            res.setDsc(entity.getDsc());
            res.setEndPos(entity.getEndPos());
            res.setFileName(entity.getFileName());
            res.setFilePath(entity.getFilePath());
            res.setStatus(entity.getStatus());
            res.setHasOpen(entity.getHasOpen());
            res.setSize(entity.getSize());
            dao.update(res);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 当从网络更新数据时，createTime、endPos、status、dir、addTime、size不变,其他改变 如果不存在，则插入此条数据
     */
    public synchronized void updateEntityFromNet(DownloadIndexEntity entity) {
        // A null entity throws here, before the try. The preserved fields are copied into the
        // argument before the old row is deleted, so they survive the replacement. Example: the
        // old row has endPos 500 and status 2 and the network entity has neither; the inserted row
        // carries 500 and 2. fileName, bundle fields, dsc and hasOpen come from the argument.
        DownloadIndexEntity old = getEntity(entity.getFilePath());
        try {
            if (old != null) {
                entity.setCreateTime(old.getCreateTime());
                entity.setEndPos(old.getEndPos());
                entity.setStatus(old.getStatus());
                entity.setDir(old.getDir());
                entity.setAddTime(old.getAddTime());
                entity.setSize(old.getSize());
                deleteEntity(old);
            }
            insertEntity(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //  寻找特定下载任务 没有返回null
    public DownloadIndexEntity getEntity(String filePath) {
        DownloadIndexEntityDao downloadIndexDao = dao;
        QueryBuilder<DownloadIndexEntity> qb = downloadIndexDao
                .queryBuilder();
        List<DownloadIndexEntity> temp = qb.where(
                DownloadIndexEntityDao.Properties.FilePath.eq(filePath))
                .list();
        // If several rows share a filePath, only the first returned row is used; no match gives
        // null.
        return temp != null && temp.size() > 0 ? temp.get(0) : null;
    }

    //  寻找特定下载任务 没有返回null
    public DownloadIndexEntity getDownloadEntity(int bundleId) {
        DownloadIndexEntityDao downloadIndexDao = dao;
        QueryBuilder<DownloadIndexEntity> qb = downloadIndexDao
                .queryBuilder();
        List<DownloadIndexEntity> temp = qb.where(
                DownloadIndexEntityDao.Properties.BundleId.eq(bundleId))
                .list();
        // Matches on bundleId, so with several downloads in one bundle only the first returned row
        // comes back.
        return temp != null && temp.size() > 0 ? temp.get(0) : null;
    }

    //删除一条记录
    public void deleteEntity(DownloadIndexEntity entity) {
        if(entity != null) {
            DownloadIndexEntityDao downloadIndexDao = dao;
            QueryBuilder<DownloadIndexEntity> qb = downloadIndexDao.queryBuilder();
            // Deletes every row with this filePath, not only the row with the entity's id.
            // executeDeleteWithoutDetachingEntities leaves already-loaded entity objects in the
            // session's identity scope.
            DeleteQuery<DownloadIndexEntity> bd = qb.where(DownloadIndexEntityDao.Properties.FilePath.eq(entity.getFilePath())).buildDelete();
            bd.executeDeleteWithoutDetachingEntities();
        }
    }

    //插入一条记录
    private void insertEntity(DownloadIndexEntity entity) {
        if(entity != null) {
            try {
                // An insert failure is printed and swallowed, so addEntity and updateEntityFromNet
                // give the caller no sign that it failed.
                dao.insert(entity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 是否已经存在此记录
    public Object hasEntity(DownloadIndexEntity entity) {
        // Runs the same filePath query as getEntity but returns the match as Object; callers only
        // compare the result with null.
        if(entity != null) {
            QueryBuilder<DownloadIndexEntity> qb = dao
                    .queryBuilder();
            List<DownloadIndexEntity> vid = qb
                    .where(DownloadIndexEntityDao.Properties.FilePath.eq(entity
                            .getFilePath())).list();
            return (vid != null && vid.size() > 0) ? vid.get(0) : null;
        }
        return null;
    }

    // 获取所有已下载的文件
    public List<DownloadIndexEntity> getDoneList() {
        QueryBuilder<DownloadIndexEntity> qb = dao.queryBuilder();
        // Only rows whose status equals DOWNSTATUS_DONE, newest addTime first.
        return qb
                .where(DownloadIndexEntityDao.Properties.Status
                        .eq(DownloadIndexEntityUtil.DOWNSTATUS_DONE))
                .orderDesc(DownloadIndexEntityDao.Properties.AddTime).list();
    }

    // 下载完成的课程，最多count条
    public List<DownloadIndexEntity> getDoneList(int count) {
        QueryBuilder<DownloadIndexEntity> qb = dao.queryBuilder();
        // Same filter and order as getDoneList(), cut to at most count rows.
        return qb
                .where(DownloadIndexEntityDao.Properties.Status
                        .eq(DownloadIndexEntityUtil.DOWNSTATUS_DONE))
                .orderDesc(DownloadIndexEntityDao.Properties.AddTime)
                .limit(count).list();
    }

    // 将status不等于已完成(4)的所有任务取出。
    public synchronized List<DownloadIndexEntity> getUnDoneList() {
        QueryBuilder<DownloadIndexEntity> qb = dao.queryBuilder();
        // Rows whose status column is NULL are left out too, because an SQL comparison with NULL
        // is never true.
        return qb
                .where(DownloadIndexEntityDao.Properties.Status
                        .notEq(DownloadIndexEntityUtil.DOWNSTATUS_DONE))
                .orderDesc(DownloadIndexEntityDao.Properties.AddTime).list();
    }

    // 所有任务
    public synchronized List<DownloadIndexEntity> getAllList() {
        QueryBuilder<DownloadIndexEntity> qb = dao.queryBuilder();
        // Every row, with no filter and no ordering guaranteed.
        return qb.list();
    }

}
