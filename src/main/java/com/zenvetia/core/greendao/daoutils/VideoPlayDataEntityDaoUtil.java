/*
 * Stores per-course video playback progress through a greenDAO DAO, keyed by course id. The
 * constructor fetches the DAO from the shared session, and addEntity looks the course up first to
 * pick insert or update. Reads return the first match by course id, or lists ordered by watch time
 * with the newest first.
 */
package com.zenvetia.core.greendao.daoutils;

import android.content.Context;

import com.zenvetia.app.VideoPlayDataEntityDao;
import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.greendao.dao.VideoPlayDataEntity;

import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 视频播放数据工具类
 */
public class VideoPlayDataEntityDaoUtil {

    private VideoPlayDataEntityDao dao;
    private Context context;

    public VideoPlayDataEntityDaoUtil(Context context) {
        this.context = context;
        dao = DaoUtil.getDaoSession(context).getVideoPlayDataEntityDao();
        dao.queryBuilder();
        // LOG_SQL and LOG_VALUES are static flags on QueryBuilder, so switching them off here
        // silences query logging for every DAO in the process.
        QueryBuilder.LOG_SQL = false;
        dao.queryBuilder();
        QueryBuilder.LOG_VALUES = false;
    }

    /**
     * 如果存在则更新，如果不存在则插入
     */
    public void addEntity(VideoPlayDataEntity courseEntity) {
        // A course with no stored row is inserted whole; otherwise only its play position and
        // watch time are written over the stored row.
        if (hasEntity(courseEntity) == null) {
            insertEntity(courseEntity);
        } else {
            updateEntity(courseEntity);
        }
    }

    /**
     * 是否存在
     */
    public Object hasEntity(VideoPlayDataEntity courseEntity) {
        Object obj = null;
        if (courseEntity != null) {
            // If several rows share the course id, only the first returned is reported; the result
            // is typed Object, so callers just test it against null.
            List<VideoPlayDataEntity> uplods = dao.queryBuilder()
                    .where(VideoPlayDataEntityDao.Properties.CourseId.eq(courseEntity.getCourseId())).list();
            if (uplods != null && uplods.size() > 0) {
                obj = uplods.get(0);
            }
        }
        return obj;
    }

    /**
     * 更新
     */
    public void updateEntity(VideoPlayDataEntity courseEntity) {
        // When no row exists, entity is null and the setter throws; the catch prints the exception
        // and nothing is written.
        VideoPlayDataEntity entity = getEntity(courseEntity.getCourseId());
        try {
            entity.setPlayPosition(courseEntity.getPlayPosition());
            entity.setWatchTime(courseEntity.getWatchTime());
            dao.update(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入
     */
    public void insertEntity(VideoPlayDataEntity courseEntity) {
        if (courseEntity != null) {
            dao.insert(courseEntity);
        }
    }

    /**
     * 删除
     */
    public void deleteEntity(VideoPlayDataEntity courseEntity) {
        if (courseEntity != null) {
            // Removes every row with this course id, ignores the entity's other fields, and leaves
            // already loaded entities in greenDAO's cache.
            DeleteQuery<VideoPlayDataEntity> bd = dao.queryBuilder()
                    .where(VideoPlayDataEntityDao.Properties.CourseId.eq(courseEntity.getCourseId())).buildDelete();
            bd.executeDeleteWithoutDetachingEntities();
        }
    }

    public VideoPlayDataEntity getEntity(String courseId) {
        QueryBuilder<VideoPlayDataEntity> qb = dao.queryBuilder();
        List<VideoPlayDataEntity> list = null;
        try {
            list = qb.where(VideoPlayDataEntityDao.Properties.CourseId.eq(courseId)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (list != null && list.size() > 0) ? list.get(0) : null;
    }

    public List<VideoPlayDataEntity> getAllList() {
        List<VideoPlayDataEntity> list = null;
        QueryBuilder<VideoPlayDataEntity> qb = dao.queryBuilder();
        list = qb.orderDesc(VideoPlayDataEntityDao.Properties.WatchTime).list();
        return list;
    }

    /**
     * 获取列表
     */
    public List<VideoPlayDataEntity> getLimitList(int length, int offest) {
        List<VideoPlayDataEntity> list = null;
        QueryBuilder<VideoPlayDataEntity> qb = dao.queryBuilder();
        // Pages through history newest first; for example, length 10 and offset 20 return the 21st
        // to 30th most recently watched rows.
        list = qb.orderDesc(VideoPlayDataEntityDao.Properties.WatchTime).limit(length).offset(offest).list();
        return list;
    }
}
