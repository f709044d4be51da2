/*
 * Keeps recorded-lesson download records in a greenDAO table keyed by download id. addEntity
 * checks for an existing row and then either inserts or replaces; replacing deletes every row with
 * that id and inserts the new entity. Status-based reads split rows on the done code from
 * VodDownLoadEntityUtil. updateEntity, getUnDoneList and getAllList lock on the instance, and the
 * other methods do not.
 */
package com.zenvetia.core.greendao.daoutils;

import android.content.Context;

import com.zenvetia.app.VodDownLoadMyEntityDao;
import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;

import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 录播下载dao篇
 *
 */
public class VodDownloadEntityDaoUtil {

    private VodDownLoadMyEntityDao dao;
    private Context context;

    public VodDownloadEntityDaoUtil(Context context) {
        this.context = context;
        dao = DaoUtil.getDaoSession(context).getVodDownLoadMyEntityDao();
        dao.queryBuilder();
        // These logging flags are static on QueryBuilder, so they apply to every query in the
        // process.
        QueryBuilder.LOG_SQL = false;
        dao.queryBuilder();
        QueryBuilder.LOG_VALUES = false;

    }

    public void addEntity(VodDownLoadMyEntity courseEntity) {
        if (hasEntity(courseEntity) == null) {
            insertEntity(courseEntity);
        } else {
            updateEntity(courseEntity);
        }
    }

    /**
     * 修改：删除旧记录后重新插入
     */
    public synchronized void updateEntity(VodDownLoadMyEntity courseEntity) {
        // The lookup uses the new entity's download id; if none is stored, deleteEntity skips the
        // null and the entity is simply inserted.
        VodDownLoadMyEntity entity = getEntity(courseEntity.getDownLoadId());
        try {
            // Delete then insert replaces the whole row, so fields that courseEntity lacks are not
            // carried over from the old record.
            deleteEntity(entity);
            insertEntity(courseEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入
     */
    public void insertEntity(VodDownLoadMyEntity courseEntity) {
        if (courseEntity != null) {
            try {
                // Any insert failure is swallowed without logging, so callers cannot tell whether
                // the row was written.
                dao.insert(courseEntity);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 删除
     */
    public void deleteEntity(VodDownLoadMyEntity courseEntity) {
        if (courseEntity != null) {
            DeleteQuery<VodDownLoadMyEntity> bd = dao.queryBuilder()
                    .where(VodDownLoadMyEntityDao.Properties.DownLoadId.eq(courseEntity.getDownLoadId())).buildDelete();
            bd.executeDeleteWithoutDetachingEntities();
        }
    }

    public Object hasEntity(VodDownLoadMyEntity courseEntity) {
        Object obj = null;
        if (courseEntity != null) {
            List<VodDownLoadMyEntity> uplods = null;
            try {
                // A failing query is logged and treated as no match, which makes addEntity choose
                // insert.
                uplods = dao.queryBuilder()
                        .where(VodDownLoadMyEntityDao.Properties.DownLoadId.eq(courseEntity.getDownLoadId())).list();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (uplods != null && uplods.size() > 0) {
                obj = uplods.get(0);
            }
        }
        return obj;
    }

    public VodDownLoadMyEntity getEntity(String id) {
        QueryBuilder<VodDownLoadMyEntity> qb = dao.queryBuilder();
        List<VodDownLoadMyEntity> list = null;
        try {
            list = qb.where(VodDownLoadMyEntityDao.Properties.DownLoadId.eq(id)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (list != null && list.size() > 0) ? list.get(0) : null;

    }

    /**
     * 获取已下载完成的列表
     */
    public List<VodDownLoadMyEntity> getDoneList() {
        List<VodDownLoadMyEntity> list = null;
        QueryBuilder<VodDownLoadMyEntity> qb = dao.queryBuilder();
        // Only rows whose status equals DOWNSTATUS_DONE are returned; rows with any other code,
        // errors included, appear in getUnDoneList.
        qb.where(VodDownLoadMyEntityDao.Properties.NStatus.eq(VodDownLoadEntityUtil.DOWNSTATUS_DONE));
        list = qb.list();
        return list;
    }

    /**
     * 获取未下载完成的列表
     */
    public synchronized List<VodDownLoadMyEntity> getUnDoneList() {
        List<VodDownLoadMyEntity> list = null;
        QueryBuilder<VodDownLoadMyEntity> qb = dao.queryBuilder();
        qb.where(VodDownLoadMyEntityDao.Properties.NStatus.notEq(VodDownLoadEntityUtil.DOWNSTATUS_DONE));
        list = qb.list();
        return list;
    }

    /**
     * 获取列表
     */
    public synchronized List<VodDownLoadMyEntity> getAllList() {
        List<VodDownLoadMyEntity> list = null;
        QueryBuilder<VodDownLoadMyEntity> qb = dao.queryBuilder();
        // No ordering is set, so rows come back in whatever order the database yields them.
        list = qb.list();
        return list;
    }

}
