/*
 * Wraps the greenDAO VodDownLoadMyEntityDao for on-demand download records, matched by DownLoadId.
 * addEntity checks hasEntity, then either inserts the record or calls updateEntity. updateEntity
 * deletes the stored row with that id and inserts the given object. The list queries split records
 * by NStatus, where 4 counts as done and any other value as not done. The constructor also
 * switches off greenDAO's SQL and value logging.
 */
package com.zenvetia.course.greendao.daoutils;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.support.annotation.Nullable;

import com.zenvetia.app.VodDownLoadMyEntityDao;
import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

public class VodDownloadEntityDaoUtil {
    private Context context;
    private VodDownLoadMyEntityDao dao;

    public VodDownloadEntityDaoUtil(Context context) {
        this.context = context;
        dao = DaoUtil.getDaoSession(context).getVodDownLoadMyEntityDao();
        dao.queryBuilder();
        // LOG_SQL and LOG_VALUES are static fields, so this affects every QueryBuilder in the
        // process, not just this DAO.
        QueryBuilder.LOG_SQL = false;
        dao.queryBuilder();
        QueryBuilder.LOG_VALUES = false;
    }

    /**
     * 增加某条点播
     * <p>
     * vod
     */
    public void addEntity(VodDownLoadMyEntity vod) {
        // hasEntity returns null both when nothing matches and when its query threw, so in either
        // case the record is inserted.
        if (hasEntity(vod) == null) {
            insertEntity(vod);
        } else {
            updateEntity(vod);
        }
    }

    /**
     * 更新某条点播
     * <p>
     * vod
     */
    public synchronized void updateEntity(VodDownLoadMyEntity vod) {
        // vod must be non-null, because getDownLoadId is called outside the try. When no row is
        // stored, getEntity returns null and deleteEntity does nothing, so the method acts as a
        // plain insert.
        VodDownLoadMyEntity softwareUpdateEntitie = getEntity(vod.getDownLoadId());
        try {
            deleteEntity(softwareUpdateEntitie);
            insertEntity(vod);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 插入某条点播
     * <p>
     * vod
     */
    public void insertEntity(VodDownLoadMyEntity vod) {
        if (vod != null) {
            try {
                // A constraint violation, such as a duplicate key, is printed and swallowed, so
                // the caller cannot tell that the insert failed.
                dao.insert(vod);
            } catch (SQLiteConstraintException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除某条点播
     * <p>
     * vod
     */
    public void deleteEntity(VodDownLoadMyEntity vod) {
        if (vod != null) {
            DeleteQuery<VodDownLoadMyEntity> bd = dao.queryBuilder()
                    .where(VodDownLoadMyEntityDao.Properties.DownLoadId.eq(vod.getDownLoadId()))
                    .buildDelete();
            // Deletes in SQL without detaching matching entities from greenDAO's identity scope.
            bd.executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * 查询数据库中是否有相应能的点播
     * <p>
     * vod
     */
    public Object hasEntity(VodDownLoadMyEntity vod) {
        // Returns the first stored entity with the same DownLoadId, typed as Object, or null.
        Object obj = null;
        if (vod != null) {
            List<VodDownLoadMyEntity> list = null;
            try {
                list = dao.queryBuilder()
                        .where(VodDownLoadMyEntityDao.Properties.DownLoadId.eq(vod.getDownLoadId())).list();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null && list.size() > 0) {
                obj = list.get(0);
            }
        }
        return obj;
    }

    /**
     * 获取某条点播数据
     * <p>
     * vodID
     */
    public VodDownLoadMyEntity getEntity(String downId) {
        QueryBuilder<VodDownLoadMyEntity> qb = dao.queryBuilder();
        List<VodDownLoadMyEntity> threads = null;
        try {
            threads = qb.where(VodDownLoadMyEntityDao.Properties.DownLoadId.eq(downId)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (threads != null) && (threads.size() > 0) ? threads.get(0) : null;
    }

    /**
     * 获取所有下载完成的点播
     */
    public List<VodDownLoadMyEntity> getDoneList() {
        QueryBuilder<VodDownLoadMyEntity> qb = dao.queryBuilder();
        List<VodDownLoadMyEntity> threads = new ArrayList<>();
        try {
            // Any query exception leaves the empty list, so callers never receive null.
            threads = qb.where(VodDownLoadMyEntityDao.Properties.NStatus.eq(4)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        threads = (threads == null) ? new ArrayList<>() : threads;
        return threads;
    }


    /**
     * 获取所有未下载完成的点播
     */
    public synchronized List<VodDownLoadMyEntity> getUnDoneList() {
        QueryBuilder<VodDownLoadMyEntity> qb = dao.queryBuilder();
        qb.where(VodDownLoadMyEntityDao.Properties.NStatus.notEq(4));
        // Unlike the other queries, a failure here throws to the caller instead of being caught.
        return qb.list();
    }


    /**
     * 获取所有点播
     */
    @Nullable
    public synchronized List<VodDownLoadMyEntity> getAllList() {
        QueryBuilder<VodDownLoadMyEntity> qb = dao.queryBuilder();
        List<VodDownLoadMyEntity> s = null;
        try {
            // A failed query is swallowed silently, and null is returned, as the @Nullable
            // annotation warns.
            s = qb.list();
        } catch (Exception e) {
        }

        return s;
    }

}
