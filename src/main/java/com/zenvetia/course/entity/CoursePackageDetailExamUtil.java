/*
 * Builds a CoursePackageDetailExamEntity from a paged JSON object. getAttachments reads pageNo,
 * pageSize and total, then turns each element of "rows" into a row entity through
 * getAttachmentBean. Because the opt getters are used, missing keys become 0, an empty string or
 * NaN instead of throwing.
 */
package com.zenvetia.course.entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoursePackageDetailExamUtil {

	public static CoursePackageDetailExamEntity getAttachments(JSONObject jsonObject) throws JSONException {
		CoursePackageDetailExamEntity entity = new CoursePackageDetailExamEntity();
		// For null input the returned entity is not null, but its mockExamList is null.
		if (jsonObject != null) {
			CoursePackageDetailExamEntity.CoursePackageDetailMockExamList mockExamList =new CoursePackageDetailExamEntity.CoursePackageDetailMockExamList();
			mockExamList.setPageNo(jsonObject.optInt("pageNo"));
			mockExamList.setPageSize(jsonObject.optInt("pageSize"));
			mockExamList.setTotal(jsonObject.optInt("total"));
			JSONArray jsonArray = jsonObject.optJSONArray("rows");
			// The list, including its paging counts, is attached only when rows is non-empty. With
			// {"total":0,"rows":[]} the counts are parsed and then dropped, and getMockExamList()
			// returns null.
			if (jsonArray != null && jsonArray.length() > 0) {
				ArrayList<CoursePackageDetailExamEntity.CoursePackageDetailMockExamList.CoursePackageDetailExamInnerEntity> list = new ArrayList<>();
				for (int i = 0; i < jsonArray.length(); i++) {
					// getJSONObject throws JSONException for a row that is not an object. This
					// method declares that exception, so it reaches the caller.
					list.add(getAttachmentBean(jsonArray.getJSONObject(i)));
				}
				mockExamList.setCoursePackageDetailExamList(list);
				entity.setMockExamList(mockExamList);
			}
		}
		return entity;
	}

	public static CoursePackageDetailExamEntity.CoursePackageDetailMockExamList.CoursePackageDetailExamInnerEntity getAttachmentBean(JSONObject jsonObject) {
		// Returns null only for null input.
		CoursePackageDetailExamEntity.CoursePackageDetailMockExamList.CoursePackageDetailExamInnerEntity entity = null;
		if (jsonObject != null) {
			// mockExamId, mockExamName, exercisePaperId, recordId and exerciseRecordId are never
			// set here and keep their default values.
			entity = new CoursePackageDetailExamEntity.CoursePackageDetailMockExamList.CoursePackageDetailExamInnerEntity();
			// Read as int, so the value fits the int-typed setter of the long field.
			entity.setEndTime(jsonObject.optInt("endTime"));
			entity.setEndTimeStr(jsonObject.optString("examEndTime"));
			entity.setStartTimeStr(jsonObject.optString("examStartTime"));
			entity.setExamUrl(jsonObject.optString("examUrl"));
			entity.setExerciseExamId(jsonObject.optInt("exerciseExamId"));
			entity.setWaitDays(jsonObject.optInt("leftDay"));
			entity.setShowDetailUrl(jsonObject.optString("showDetailUrl"));
			entity.setStartTime(jsonObject.optInt("startTime"));
			entity.setStatusCode(jsonObject.optString("studentExamStatus"));
			entity.setSubjectName(jsonObject.optString("subjectName"));
			entity.setExamName(jsonObject.optString("examName"));
			entity.setExamId(jsonObject.optInt("examId"));
			entity.setSubjectId(jsonObject.optInt("subjectId"));
			entity.setPaperIdSource(jsonObject.optString("paperIdSource"));
			entity.setLeftTime(jsonObject.optInt("leftTime"));
			entity.setPaperId(jsonObject.optInt("paperId"));
			entity.setOrdDetailId(jsonObject.optInt("ordDetailId"));
			entity.setQuestionAmount(jsonObject.optInt("questionAmount"));
			// optDouble gives NaN when "score" is absent or not a number, and the cast keeps NaN.
			// {"score":87.5} becomes 87.5f.
			entity.setScore((float) jsonObject.optDouble("score"));

		}
		return entity;

	}
}
