/*
 * Builds lesson entities from JSON, one per array element, in array order. parseFromJsonObject
 * mixes two reading styles: keys read with getX sit in their own try blocks and leave the field
 * unset when missing, while keys read with optX always call the setter, using a fallback value.
 * The nested attachmentForMakeUp object is parsed by parparseFromCourseEntityJsonObject, and the
 * attachments array is passed to AttachmentEntityUtil.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.greendao.entity.CoursewareMakeUpEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseEntityUtil {
	/**
	 * A null or empty array yields an empty list; a non-object element makes getJSONObject throw
	 * out of the method, which drops the list built so far.
	 */
	public static List<CourseEntity> parseFromJsonArray(JSONArray array) throws JSONException{
		List<CourseEntity> courseEntitys = new ArrayList<CourseEntity>();
		if (array != null && array.length() >= 1){
			for (int i = 0;i<array.length();i++){
				CourseEntity  courseEntity = parseFromJsonObject(array.getJSONObject(i));
				courseEntitys.add(courseEntity);
			}
		}
		return  courseEntitys;
	}

	/**
	 * Returns null for null input; every key is read with optX and a fallback, so a missing key
	 * gives the fallback instead of an exception; for example, an object holding only teachUnitId
	 * 7 yields empty strings, a read time of 0 and teachUnitId 7.
	 */
	public static CoursewareMakeUpEntity parparseFromCourseEntityJsonObject(JSONObject jsonObject){
		CoursewareMakeUpEntity coursewareMakeUpEntity = null;
		if(null != jsonObject){
			coursewareMakeUpEntity = new CoursewareMakeUpEntity();
			coursewareMakeUpEntity.setPdfUrlForMakeUp(jsonObject.optString("pdfUrlForMakeUp",""));
			coursewareMakeUpEntity.setPdfReadTimeForMakeUp(jsonObject.optLong("pdfReadTimeForMakeUp",0));
			coursewareMakeUpEntity.setPdfIdForMakeUp(jsonObject.optString("pdfIdForMakeUp",""));
			coursewareMakeUpEntity.setPdfNameForMakeUp(jsonObject.optString("pdfNameForMakeUp",""));
			coursewareMakeUpEntity.setPdfSizeForMakeUp(jsonObject.optString("pdfSizeForMakeUp", ""));
			coursewareMakeUpEntity.setTeachUnitId(jsonObject.optInt("teachUnitId", 0));
		}
		return  coursewareMakeUpEntity;
	}

	public static CourseEntity parseFromJsonObject(JSONObject json) {
		CourseEntity courseEntity = null;
		if (json != null) {
			courseEntity = new CourseEntity();
			// The lesson id comes from "id" when present, otherwise from "teachUnitId";
			// {"id":5,"teachUnitId":9} gives 5. If "id" exists but is not numeric, getInt throws,
			// teachUnitId is not tried, and courseId stays unset.
			try {
				if(json.has("id")){
					courseEntity.setCourseId(json.getInt("id"));
				}else if(json.has("teachUnitId")){
					courseEntity.setCourseId(json.getInt("teachUnitId"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try{
				courseEntity.setAttendClassDate(json.getString("attendClassDate"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try{
				courseEntity.setCourseLiveStatus(json.getInt("courseLiveStatus"));
			}catch(JSONException e){
				e.printStackTrace();
			}
			try{
				courseEntity.setAttendClassTime(json.getString("attendClassTime"));
			}catch (JSONException e){
				e.printStackTrace();
			}
			// -1 is the fallback when courseEndTime is missing, so an absent time is kept apart
			// from a real value of 0.
			courseEntity.setCourseEndTime(json.optLong("courseEndTime", -1));
			try{
				courseEntity.setProductionName(json.getString("productionName"));
			}catch (JSONException e){
				e.printStackTrace();
			}
			try{
				// The JSON key teachUnitName fills the entity's course name.
				courseEntity.setCourseName(json.getString("teachUnitName"));
			}catch (JSONException e){
				e.printStackTrace();
			}
			try {
				courseEntity.setCourseOnShowId(json.getString("courseOnShowId"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			courseEntity.setCourseStartTime(json.optLong("courseStartTime", -1));
			courseEntity.setCourseTeacherName(json.optString("attendClassTeacher", ""));
			try{
				courseEntity.setLiveProvider(json.getString("liveProvider"));
			}catch(JSONException e){
				e.printStackTrace();
			}
			try {
				courseEntity.setPlayWebcastId(json.getString("playWebcastId"));
			}catch (JSONException e){
				e.printStackTrace();
			}
			try {
				courseEntity.setIsTraining(json.getInt("isTraining"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				courseEntity.setQuizzesGroupId(json.getString("quizzesGroupId"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			// Only a value of exactly 1 counts as true; a missing key, 0 or any other number gives
			// false.
			courseEntity.setQuizzesFinished(1 == json.optInt("isQuizzesFinished", 0));
			courseEntity.setIsAttend(1 == json.optInt("isAttend", 0));
			try {
				courseEntity.setProductionName(json.getString("productionName"));
			} catch (JSONException e){
			}
			try {
				courseEntity.setAudioURL(json.getString("audioURL"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				// When the key is missing or not an array, getJSONArray throws and attachments
				// stay unset; otherwise AttachmentEntityUtil converts the array.
				courseEntity.setAttachments(AttachmentEntityUtil.getAttachments(json.getJSONArray("attachments")));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try {
				courseEntity.setHomeWorkId(json.getString("homeworkId"));
			} catch (JSONException e){
				e.printStackTrace();
			}
			try{
				// A missing attachmentForMakeUp key makes getJSONObject throw, so the setter is
				// skipped rather than called with null.
				courseEntity.setPdfUrlForMakeUp(parparseFromCourseEntityJsonObject(json.getJSONObject("attachmentForMakeUp")));
			}catch (JSONException e){
				e.printStackTrace();
			}
			courseEntity.setPlayWebcastIdForMakeUp(json.optString("playWebCastIdForMakeUp", ""));
			courseEntity.setPreparePostUrl(json.optString("preparePostUrl"));
			// The avatar value from the JSON is appended to a fixed static-host prefix.
			courseEntity.setTeacherAvatar("http://static.example" +json.optString("teacherAvatar"));
			courseEntity.setType(json.optString("type"));
			courseEntity.setOrdDetailId(json.optInt("ordDetailId"));
			courseEntity.setMockExamId(json.optInt("mockExamId"));
			courseEntity.setMockExamName(json.optString("mockExamName"));
			courseEntity.setStartTime(json.optString("startTime"));
			courseEntity.setEndTime(json.optString("endTime"));
			courseEntity.setExerciseExamId(json.optInt("exerciseExamId"));
			courseEntity.setExercisePaperId(json.optInt("exercisePaperId"));
			courseEntity.setStatusCode(json.optString("statusCode"));
			courseEntity.setRecordId(json.optInt("recordId"));
			courseEntity.setExerciseRecordId(json.optInt("exerciseRecordId"));
			courseEntity.setScore(json.optString("score"));
			courseEntity.setWaitDays(json.optInt("waitDays"));
			courseEntity.setExamUrl(json.optString("examUrl"));
			courseEntity.setShowDetailUrl(json.optString("showDetailUrl"));
			courseEntity.setLeftTime(json.optLong("leftTime"));
			courseEntity.setTeacherId(json.optInt("teacherId"));
			courseEntity.setIsWorkFinished(1 == json.optInt("isWorkFinished", 0));
			courseEntity.setPaperIdSource(json.optString("paperIdSource"));
			courseEntity.setReplayState(json.optInt("replayState"));
			courseEntity.setLiveProviderMakeUp(json.optString("liveProviderForMakeUp"));
			courseEntity.setHasAttachment(json.optInt("hasAttachment"));
		}
		return courseEntity;
	}
}
