/*
 * Converts a JSON array of free-course entries into entities, in array order. The private parser
 * reads each scalar key in its own try block, so a missing or mistyped key leaves only that field
 * unset. It then collects the content string of every entry in the nested resPostSlaveList array
 * into the entity's album content. getCommendContent extracts that string from each entry.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.entity.FreeCourseEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeCourseEntityUtil {
	/**
	 * A null or empty input returns an empty list; a non-object element makes getJSONObject throw,
	 * and the partial list is lost.
	 */
	public static List<FreeCourseEntity> parseFromJsonArray(JSONArray array) throws JSONException{
		List<FreeCourseEntity> freeEntitys = new ArrayList<FreeCourseEntity>();
		if (array != null && array.length() >= 1){
			for (int i = 0;i<array.length();i++){
				FreeCourseEntity freeCourseEntity = parseFromJsonObject(array.getJSONObject(i));
				freeEntitys.add(freeCourseEntity);
			}
		}
		return  freeEntitys;
	}

	/**
	 * Returns null only for a null object.
	 */
	private static FreeCourseEntity parseFromJsonObject(JSONObject json) {
		FreeCourseEntity freeCourseEntity = null;
		List<String> list = new ArrayList<>();
		// Starts as an empty array, so if resPostSlaveList is missing, the loop below runs zero
		// times and album content is set to an empty list rather than being skipped.
		JSONArray array = new JSONArray();
		if (json != null) {
			freeCourseEntity = new FreeCourseEntity();
			try {
				freeCourseEntity.setClassId(json.getInt("classId"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				freeCourseEntity.setClassSubject(json.getString("classSubject"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				freeCourseEntity.setClassOperator(json.getString("classOperator"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				freeCourseEntity.setClassOperatorDetail(json.getString("classOperatorDetail"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try{
				freeCourseEntity.setClassVideo(json.getString("classVideo"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try{
				// The JSON key beginTime fills the entity's start time.
				freeCourseEntity.setStartTime(json.getString("beginTime"));
			}catch (JSONException e){
				e.printStackTrace();
			}
			try{
				freeCourseEntity.setEndTime(json.getString("endTime"));
			}catch (JSONException e){
				e.printStackTrace();
			}
			try {
				freeCourseEntity.setShareUrl(json.getString("shareUrl"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				freeCourseEntity.setFriendsShareIcon(json.getString("friendsShareIcon"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				freeCourseEntity.setFriendsShareSubject(json.getString("friendsShareSubject"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				freeCourseEntity.setCircleShareIcon(json.getString("circleShareIcon"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				freeCourseEntity.setCircleShareSubject(json.getString("circleShareSubject"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				// Numeric ids and counts use getInt, so a missing or non-numeric value throws and
				// leaves that field unset.
				freeCourseEntity.setAlbumParentId(json.getInt("albumParentId"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				freeCourseEntity.setAlbumChildId(json.getInt("albumChildId"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				freeCourseEntity.setPostMasterId(json.getInt("postMasterId"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				freeCourseEntity.setCreateTime(json.getString("createTime"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				freeCourseEntity.setModifyTime(json.getString("modifyTime"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				freeCourseEntity.setDeleteFlag(json.getInt("deleteFlag"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				freeCourseEntity.setPostSlaveCount(json.getInt("postSlaveCount"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				freeCourseEntity.setPostReplyCount(json.getInt("postReplyCount"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				freeCourseEntity.setLiveProvider(json.getString("liveProvider"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				freeCourseEntity.setLiveWebcastid(json.getString("liveWebcastid"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				freeCourseEntity.setPlayWebcastid(json.getString("playWebcastid"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				freeCourseEntity.setLiveStatus(json.getString("liveStatus"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				freeCourseEntity.setRegisteredFlag(json.getString("registeredFlag"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				freeCourseEntity.setLessonName(json.getString("lessonName"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				freeCourseEntity.setImgUrl(json.getString("imgUrl"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				freeCourseEntity.setLessonDate(json.getString("lessonDate"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				// If the value is missing or not an array, this throws and array keeps the empty
				// default set above.
				array = json.getJSONArray("resPostSlaveList");
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				// Each pass looks the array up again by key and takes element n. If any element is
				// not an object, the exception skips setAlbumContent, so album content stays unset
				// instead of holding a partial list; for example, three entries where the second
				// is a number give no album content at all.
				for (int n = 0;n<array.length();n++){
					String string = getCommendContent(json.getJSONArray("resPostSlaveList").getJSONObject(n));
					// getCommendContent returns null for an entry without content, so the list can
					// hold null items; entries {"content":"a"} and {} give ["a", null].
					list.add(string);
				}
				freeCourseEntity.setAlbumContent(list);
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				freeCourseEntity.setDiff(json.getString("diff"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				freeCourseEntity.setUserCount(json.getInt("userCount"));
			} catch (JSONException e){
				e.printStackTrace();
			}


		}
		return freeCourseEntity;
	}

	/**
	 * Reads the content string of one reply entry; a missing key prints the trace and yields null
	 * instead of throwing.
	 */
	private static String getCommendContent(JSONObject object){
		String content = null;
		try {
			content = object.getString("content");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return content;
	}
}
