/*
 * Status codes for download items, with two helpers: one finds the download entity whose id equals
 * a URL, and one copies a stored download record field by field into a new instance. Both are
 * instance methods and keep no state.
 */
package com.zenvetia.course.util;

import com.gensee.download.VodDownLoadEntity;
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;

import java.util.List;

public class VodDownLoadEntityUtil {
	/**等待*/
	public final static int DOWNSTATUS_WAIT=1;
	/**暂停*/
	public final static int DOWNSTATUS_STOP=2;
	/**下载中*/
	public final static int DOWNSTATUS_START=3;
	/**下载完成*/
	public final static int DOWNSTATUS_DONE=4;
	/**下载失败*/
	public final static int DOWNSTATUS_ERROR=5;
	
	
	/**
	 * A linear search that returns the first entity whose getDownLoadId equals url. It returns
	 * null when nothing matches or the list is empty.
	 */
	public VodDownLoadEntity getEntityForNet(String url,List<VodDownLoadEntity> downEntities){
		int i;
		int temp = -1;
		for (i = 0; i < downEntities.size(); i++)//在下载列表中查找对应的下载项
        {
			if (url.equals(downEntities.get(i).getDownLoadId()))
            {
				temp = i;
                break;
            }
		}
		return temp < 0 ? null : downEntities.get(temp);
	}
	
	/**
	 * Returns a new entity with status, progress, ids, names, times and reserved fields copied one
	 * by one, and leaves the source untouched. Any field not set here keeps the new object's
	 * default.
	 */
	public VodDownLoadMyEntity setUpdateEntity(VodDownLoadMyEntity VodDownEntity){
		VodDownLoadMyEntity vodDownUpdateEntity = new VodDownLoadMyEntity();
		vodDownUpdateEntity.setNStatus(VodDownEntity.getNStatus());
		vodDownUpdateEntity.setDownLoadId(VodDownEntity.getDownLoadId());
		vodDownUpdateEntity.setNickName(VodDownEntity.getNickName());
		vodDownUpdateEntity.setConnectSvr(VodDownEntity.getConnectSvr());
		vodDownUpdateEntity.setUserId(VodDownEntity.getUserId());
		vodDownUpdateEntity.setDownLoadUrl(VodDownEntity.getDownLoadUrl());
		vodDownUpdateEntity.setNLength(VodDownEntity.getNLength());
		vodDownUpdateEntity.setNPercent(VodDownEntity.getNPercent());
		vodDownUpdateEntity.setSAddTime(VodDownEntity.getSAddTime());
		
		vodDownUpdateEntity.setNReserved1(VodDownEntity.getNReserved1());
		vodDownUpdateEntity.setNReserved2(VodDownEntity.getNReserved2());
		vodDownUpdateEntity.setSReserved3(VodDownEntity.getSReserved3());
		vodDownUpdateEntity.setSReserved4(VodDownEntity.getSReserved4());
		vodDownUpdateEntity.setUUID(VodDownEntity.getUUID());
		vodDownUpdateEntity.setVodSubject(VodDownEntity.getVodSubject());
		vodDownUpdateEntity.setSiteId(VodDownEntity.getSiteId());
		vodDownUpdateEntity.setUserId(VodDownEntity.getUserId());
		
		
		return vodDownUpdateEntity;
	}
	
}
