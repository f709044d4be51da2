/*
 * Converts a JSON array of course packages into entities, keeping the array order. Each element
 * goes through the private parser, which reads every key in its own try block, so a missing key
 * leaves only that field at its default. An element that is not a JSON object stops the whole
 * array call with a JSONException.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.CoursePackageEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoursePackageEntityUtil {
	/**
	 * A null or empty input returns an empty list.
	 */
	public static List<CoursePackageEntity> parseFromJsonArray(JSONArray array) throws JSONException{
		List<CoursePackageEntity> coursePackageEntitys = new ArrayList<CoursePackageEntity>();
		if (array != null && array.length() >= 1){
			for (int i = 0;i<array.length();i++){
				CoursePackageEntity coursePackageEntity = parseFromJsonObject(array.getJSONObject(i));
				coursePackageEntitys.add(coursePackageEntity);
			}
		}
		return  coursePackageEntitys;
	}

	private static CoursePackageEntity parseFromJsonObject(JSONObject json) {
		CoursePackageEntity coursePackageEntity = null;
		if (json != null) {
			coursePackageEntity = new CoursePackageEntity();
			try {
				// Ids are read with getInt here; a missing or non-numeric value throws, and the id
				// stays unset.
				coursePackageEntity.setPackageId(json.getInt("packageId"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				coursePackageEntity.setOrderDetailId(json.getInt("orderDetailId"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				// hasDatum becomes true only when the value is exactly 1; if the key is missing,
				// the flag is never set.
				coursePackageEntity.setHasDatum(1 == json.getInt("hasDatum"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				coursePackageEntity.setPackageName(json.getString("packageName"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try{
				coursePackageEntity.setTotalCount(json.getInt("totalCount"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try{
				coursePackageEntity.setTeafinishedCount(json.getInt("teafinishedCount"));
			}catch (JSONException e){
				e.printStackTrace();
			}
			try{
				coursePackageEntity.setStuFinishedCount(json.getInt("stuFinishedCount"));
			}catch (JSONException e){
				e.printStackTrace();
			}
			try{
				coursePackageEntity.setIsOld(json.getInt("isOld"));
			}catch (JSONException e){
				e.printStackTrace();
			}
			try {
				coursePackageEntity.setIsExpired(json.getInt("isExpired"));
			} catch (JSONException e){
				e.printStackTrace();
			}
		}
		return coursePackageEntity;
	}
}
