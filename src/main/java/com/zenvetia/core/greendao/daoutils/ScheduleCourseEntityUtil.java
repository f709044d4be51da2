/*
 * Parses schedule course data from JSON into CourseEntity objects, plus a small
 * CoursewareMakeUpEntity for the nested make-up PDF. parseFromJsonArray loops over the elements
 * and calls parseFromJsonObject. That method mixes two styles. Required-looking keys use get calls
 * in their own try blocks, so a missing key prints a stack trace and leaves the field at its
 * default. Other keys use opt calls with explicit fallbacks ("" for strings, "0" for the PDF read
 * time, -1 for times, 0 for flags), so these always receive a value.
 * parparseFromCourseEntityJsonObject handles the nested "pdfForMakeUp" object.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.greendao.entity.CoursewareMakeUpEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleCourseEntityUtil {
    /**
     * A null or empty array gives an empty list. A non-object element makes getJSONObject throw
     * and ends the whole parse.
     */
    public static List<CourseEntity> parseFromJsonArray(JSONArray array) throws JSONException {
        List<CourseEntity> list = new ArrayList<>();
        if (array != null && array.length() >= 1) {
            for (int i = 0; i < array.length(); i++)
                list.add(parseFromJsonObject(array.getJSONObject(i)));
        }
        return list;
    }

    /**
     * Returns null only for a null object. Every field uses optString with "" as the fallback, so
     * this method never throws, and an object lacking all four keys yields an entity of empty
     * strings.
     */
    public static CoursewareMakeUpEntity parparseFromCourseEntityJsonObject(JSONObject object) {
        CoursewareMakeUpEntity coursewareMakeUpEntity = null;
        if(object != null){
            coursewareMakeUpEntity = new CoursewareMakeUpEntity();
            coursewareMakeUpEntity.setPdfUrlForMakeUp(object.optString("pdfUrlForMakeUp", ""));
            coursewareMakeUpEntity.setPdfIdForMakeUp(object.optString("pdfIdForMakeUp", ""));
            coursewareMakeUpEntity.setPdfNameForMakeUp(object.optString("pdfNameForMakeUp", ""));
            coursewareMakeUpEntity.setPdfSizeForMakeUp(object.optString("pdfSizeForMakeUp", ""));
        }
        return coursewareMakeUpEntity;
    }

    public static CourseEntity parseFromJsonObject(JSONObject object) {
        CourseEntity courseEntity = null;
        if (object != null) {
            courseEntity = new CourseEntity();
            try {
                // The course id comes from the "teachUnitId" key, not from a "courseId" key.
                courseEntity.setCourseId(object.getInt("teachUnitId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                courseEntity.setAttendClassDate(object.getString("attendClassDate"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                courseEntity.setCourseLiveStatus(object.getInt("courseLiveStatus"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // optString falls back to "0" when the key is absent, so the read time is never left
            // unset.
            courseEntity.setPdfReadTimeForMakeUp(object.optString("pdfReadTimeForMakeUp", "0"));
            try {
                courseEntity.setAttendClassTime(object.getString("attendClassTime"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // -1 marks an absent end time; the same fallback is used for the start time below, so
            // callers can test for -1 instead of a missing value.
            courseEntity.setCourseEndTime(object.optLong("courseEndTime", -1));
            try {
                courseEntity.setProductionName(object.getString("productionName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                courseEntity.setCourseName(object.getString("courseName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                courseEntity.setCourseOnShowId(object.getString("courseOnShowId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            courseEntity.setCourseStartTime(object.optLong("courseStartTime", -1));
            courseEntity.setCourseTeacherName(object.optString("courseTeacherName", ""));
            try {
                // getJSONObject throws if "pdfForMakeUp" is absent or not an object, and the
                // make-up entity is then not set. When present, the nested object is parsed with
                // the "" fallbacks above.
                courseEntity.setPdfUrlForMakeUp(ScheduleCourseEntityUtil.parparseFromCourseEntityJsonObject(object.getJSONObject("pdfForMakeUp")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            courseEntity.setPlayWebcastIdForMakeUp(object.optString("playWebcastIdForMakeUp", ""));
            try {
                courseEntity.setLiveProvider(object.getString("liveProvider"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                courseEntity.setPlayWebcastId(object.getString("playWebcastId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                courseEntity.setIsTraining(object.getInt("isTraining"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                courseEntity.setQuizzesGroupId(object.getString("quizzesGroupId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only an exact 1 counts as true. An absent key falls back to 0, which gives false,
            // and a value of 2 also gives false. isAttend follows the same rule.
            courseEntity.setQuizzesFinished(1 == object.optInt("quizzesFinished", 0));
            courseEntity.setIsAttend(1 == object.optInt("isAttend", 0));
            try {
                // productionName is read a second time with the same key. This catch is empty, so
                // a missing key is reported only once, by the earlier attempt.
                courseEntity.setProductionName(object.getString("productionName"));
            } catch (JSONException e) {
            }
            try {
                courseEntity.setAudioURL(object.getString("audioURL"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                courseEntity.setAttachments(AttachmentEntityUtil.getAttachments(object.getJSONArray("attachments")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // The key is spelled "homeworkId", while the setter is setHomeWorkId.
                courseEntity.setHomeWorkId(object.getString("homeworkId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                courseEntity.setIsExpired(object.getInt("isExpired"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                courseEntity.setExpiredLessonName(object.getString("expiredLessonName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return courseEntity;
    }
}
