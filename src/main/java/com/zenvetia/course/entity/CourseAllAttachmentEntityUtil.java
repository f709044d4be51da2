/*
 * Turns course-session JSON into CourseAllAttachmentsEntity objects. parseFromJsonArray walks the
 * array and passes each element to parseFromJsonObject. That method copies the scalar fields with
 * opt getters, so a missing key becomes an empty string or 0. It hands the nested make-up object
 * to CourseEntityUtil and the "attachmentList" array to AttachmentEntityUtil. The checkout flag is
 * set to true only after every field has been copied.
 */
package com.zenvetia.course.entity;

import com.zenvetia.core.greendao.daoutils.AttachmentEntityUtil;
import com.zenvetia.core.greendao.daoutils.CourseEntityUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseAllAttachmentEntityUtil {

	/**
	 * <p>
	 * Description: parse from JsonArray to List of CourseAllAttachmentsEntity
	 * <p>
	 * @return a list of CourseAllAttachmentsEntity parsed from jsonArray
	 * @throws JSONException
	 */
	public static List<CourseAllAttachmentsEntity> parseFromJsonArray(JSONArray jsonArray) throws JSONException{
		List<CourseAllAttachmentsEntity> entities = new ArrayList<CourseAllAttachmentsEntity>();
		// A null or empty array gives back an empty list that is not null, so callers can iterate
		// without checking for null.
		if (jsonArray == null || jsonArray.length() < 1){
			return entities;
		}
		int attachmentLength = jsonArray.length();
		for (int i = 0; i < attachmentLength; i++) {
			// getJSONObject throws JSONException when element i is not an object, which ends the
			// whole parse. Otherwise it never yields null, so no list entry here is null.
			CourseAllAttachmentsEntity courseAllAttachmentsEntity = parseFromJsonObject(jsonArray.getJSONObject(i));
			entities.add(courseAllAttachmentsEntity);
		}
		return entities;
	}

	/**
	 * <p>
	 * Description: parse from jsonObject to CourseAllAttachmentsEntity
	 * <p>
	 * @return an instance of CourseAllAttachmentsEntity parsed from jsonObject
	 */
	public static CourseAllAttachmentsEntity parseFromJsonObject(JSONObject jsonObject) {
		// The result is null only for null input. Otherwise a new entity is returned, even when it
		// is only partly filled.
		CourseAllAttachmentsEntity allAttachment = null;
		if (jsonObject != null) {
			allAttachment = new CourseAllAttachmentsEntity();
			try {
				allAttachment.setAttendClassDate(jsonObject.optString("attendClassDate"));
				allAttachment.setAttendClassTime(jsonObject.optString("attendClassTime"));
				allAttachment.setAudioURL(jsonObject.optString("audioURL"));
				allAttachment.setTeachUnitName(jsonObject.optString("teachUnitName"));
				allAttachment.setPlayWebcastId(jsonObject.optString("playWebcastId"));
				allAttachment.setCourseLiveStatus(jsonObject.optInt("courseLiveStatus"));
				allAttachment.setLiveProvider(jsonObject.optString("liveProvider"));
				allAttachment.setCourseOnShowId(jsonObject.optString("courseOnShowId"));
				// The JSON key is "id", not "courseId".
				allAttachment.setCourseId(jsonObject.optInt("id"));
				JSONObject makeUpObject = jsonObject.optJSONObject("attachmentForMakeUp");
				allAttachment.setAttachmentForMakeUp(CourseEntityUtil.parparseFromCourseEntityJsonObject(makeUpObject));
				allAttachment.setAttachmentList(AttachmentEntityUtil.getAttachments(jsonObject.optJSONArray("attachmentList")));
				allAttachment.setLiveProviderMakeUp(jsonObject.optString("liveProviderForMakeUp"));
				allAttachment.setReplayState(jsonObject.optInt("replayState"));
				allAttachment.setCheckout(true);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allAttachment;
	}
}
