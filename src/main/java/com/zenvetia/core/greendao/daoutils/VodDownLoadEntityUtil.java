/*
 * Holds the download status codes kept in a recorded-lesson download entity's nStatus field, and a
 * helper that copies such an entity field by field into a new instance.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;

/**
 * 录播下载entity工具类
 */
public class VodDownLoadEntityUtil {

    /**
     * Values stored in nStatus.
     */
    public static final int DOWNSTATUS_WAIT = 1;  // 等待执行
    public static final int DOWNSTATUS_STOP = 2; // 已经停止执行
    public static final int DOWNSTATUS_START = 3;// :正在下载
    public static final int DOWNSTATUS_DONE = 4;    //下载结束
    /**
     * DOWNSTATUS_DONE is the only code the download DAO helper tests for, and it uses that code to
     * split finished rows from all others, this one included.
     */
    public static final int DOWNSTATUS_ERROR = 5;

    /**
     * 复制一份用于更新的实体
     */
    public VodDownLoadMyEntity setUpdateEntity(VodDownLoadMyEntity entity) {
        // Fields not set below keep the defaults of a fresh entity; entity must not be null, or
        // the first getter throws.
        VodDownLoadMyEntity mEntity = new VodDownLoadMyEntity();
        mEntity.setNStatus(entity.getNStatus());
        mEntity.setDownLoadId(entity.getDownLoadId());
        mEntity.setNickName(entity.getNickName());
        mEntity.setConnectSvr(entity.getConnectSvr());
        mEntity.setUserId(entity.getUserId());
        mEntity.setDownLoadUrl(entity.getDownLoadUrl());
        mEntity.setNLength(entity.getNLength());
        mEntity.setNPercent(entity.getNPercent());
        mEntity.setSAddTime(entity.getSAddTime());
        mEntity.setNReserved1(entity.getNReserved1());
        mEntity.setNReserved2(entity.getNReserved2());
        mEntity.setSReserved3(entity.getSReserved3());
        mEntity.setSReserved4(entity.getSReserved4());
        mEntity.setUUID(entity.getUUID());
        mEntity.setVodSubject(entity.getVodSubject());
        mEntity.setSiteId(entity.getSiteId());
        mEntity.setUserId(entity.getUserId());
        return mEntity;
    }
}
