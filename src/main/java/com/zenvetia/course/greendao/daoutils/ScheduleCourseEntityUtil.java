/*
 * Converts schedule JSON into CourseEntity objects. parseFromJsonArray sends each array element
 * through parseFromJsonObject. That method reads each required key in its own try block, so a
 * missing or mistyped key only leaves that field unset and prints a stack trace instead of
 * dropping the whole course. Optional keys use opt* defaults instead: -1 for the start and end
 * times, "0" for the makeup read time, and empty strings for the teacher name and makeup webcast
 * id. The nested "pdfForMakeUp" object is parsed by parparseFromCourseEntityJsonObject, and
 * "attachments" by AttachmentEntityUtil.
 */
package com.zenvetia.course.greendao.daoutils;

import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.greendao.daoutils.AttachmentEntityUtil;
import com.zenvetia.core.greendao.entity.CoursewareMakeUpEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleCourseEntityUtil {
    /**
     * A null or empty array gives an empty list, never null. An element that is not a JSON object
     * makes getJSONObject throw, which aborts the whole list.
     */
    public static List<CourseEntity> parseFromJsonArray(JSONArray jsonArray) throws JSONException {
        List<CourseEntity> courseFormsEntitys = new ArrayList<>();
        if (jsonArray != null) {
            if (jsonArray.length() >= 1) {
                for (int num = 0; num < jsonArray.length(); num++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(num);
                    courseFormsEntitys.add(parseFromJsonObject(jsonObject));
                }
            }
        }
        return courseFormsEntitys;
    }


    /**
     * Returns null for null input. Otherwise each of the four makeup PDF fields defaults to ""
     * when its key is absent.
     */
    public static CoursewareMakeUpEntity parparseFromCourseEntityJsonObject(JSONObject jsonObject) {
        CoursewareMakeUpEntity courseWareMakeUpBean = null;
        if (jsonObject != null) {
            courseWareMakeUpBean = new CoursewareMakeUpEntity();
            courseWareMakeUpBean.setPdfUrlForMakeUp(jsonObject.optString("pdfUrlForMakeUp", ""));
            courseWareMakeUpBean.setPdfIdForMakeUp(jsonObject.optString("pdfIdForMakeUp", ""));
            courseWareMakeUpBean.setPdfNameForMakeUp(jsonObject.optString("pdfNameForMakeUp", ""));
            courseWareMakeUpBean.setPdfSizeForMakeUp(jsonObject.optString("pdfSizeForMakeUp", ""));
        }
        return courseWareMakeUpBean;
    }

    /**
     * Returns null only for null input. Otherwise an entity is always returned, possibly only
     * partly filled.
     */
    public static CourseEntity parseFromJsonObject(JSONObject jsonObject) {
        CourseEntity courseForm = null;
        if (jsonObject != null) {
            courseForm = new CourseEntity();

            try {
                // getInt throws when the key is missing or its value cannot be read as an int, and
                // the catch then leaves courseId unset.
                int teachUnitId = jsonObject.getInt("teachUnitId");
                courseForm.setCourseId(teachUnitId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                String classDate = jsonObject.getString("attendClassDate");
                courseForm.setAttendClassDate(classDate);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                int status = jsonObject.getInt("courseLiveStatus");
                courseForm.setCourseLiveStatus(status);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String pdfReadProgressForMakeUp = jsonObject.optString("pdfReadTimeForMakeUp", "0");
            courseForm.setPdfReadTimeForMakeUp(pdfReadProgressForMakeUp);

            try {
                String classTime = jsonObject.getString("attendClassTime");
                courseForm.setAttendClassTime(classTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // -1 marks a course with no end time in the JSON; the start time below uses the same
            // convention.
            courseForm.setCourseEndTime(jsonObject.optLong("courseEndTime", -1));

            try {
                String courseTypeName = jsonObject.getString("productionName");
                courseForm.setProductionName(courseTypeName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                String className = jsonObject.getString("courseName");
                courseForm.setCourseName(className);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                String teachUnitId = jsonObject.getString("courseOnShowId");
                courseForm.setCourseOnShowId(teachUnitId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            courseForm.setCourseStartTime(jsonObject.optLong("courseStartTime", -1));

            String courseTeacherName = jsonObject.optString("courseTeacherName", "");
            courseForm.setCourseTeacherName(courseTeacherName);

            try {
                // Without a "pdfForMakeUp" object the makeup PDF stays unset. When it is present,
                // the parsed CoursewareMakeUpEntity is passed to setPdfUrlForMakeUp.
                JSONObject courseWareMakeUpJsonObject = jsonObject.getJSONObject("pdfForMakeUp");
                courseForm.setPdfUrlForMakeUp(parparseFromCourseEntityJsonObject(courseWareMakeUpJsonObject));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String playWebcastIdForMakeUp = jsonObject.optString("playWebcastIdForMakeUp", "");
            courseForm.setPlayWebcastIdForMakeUp(playWebcastIdForMakeUp);

            try {
                String webcast = jsonObject.getString("liveProvider");
                courseForm.setLiveProvider(webcast);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                String PlayWebcastId = jsonObject.getString("playWebcastId");
                courseForm.setPlayWebcastId(PlayWebcastId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                int isTraining = jsonObject.getInt("isTraining");
                courseForm.setIsTraining(isTraining);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                String quizzesGroupId = jsonObject.getString("quizzesGroupId");
                courseForm.setQuizzesGroupId(quizzesGroupId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only exactly 1 gives true. For example, 0, 2 or an absent key all give false;
            // isAttend below follows the same rule.
            int quizzesFinished = jsonObject.optInt("quizzesFinished", 0);
            if (1 == quizzesFinished) {
                courseForm.setQuizzesFinished(true);
            } else {
                courseForm.setQuizzesFinished(false);
            }

            int isAttend = jsonObject.optInt("isAttend", 0);
            if (1 == isAttend) {
                courseForm.setIsAttend(true);
            } else {
                courseForm.setIsAttend(false);
            }

            // Reads productionName a second time and sets the same value; unlike the other fields,
            // a failure here prints nothing.
            try {
                String courseTypeName = jsonObject.getString("productionName");
                courseForm.setProductionName(courseTypeName);
            } catch (JSONException e) {
            }

            try {
                String audioURL = jsonObject.getString("audioURL");
                courseForm.setAudioURL(audioURL);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // The attachments array is handed whole to AttachmentEntityUtil; an absent key
                // leaves attachments unset.
                JSONArray autoPlaysJson = jsonObject.getJSONArray("attachments");
                courseForm.setAttachments(AttachmentEntityUtil.getAttachments(autoPlaysJson));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                String homeworkId = jsonObject.getString("homeworkId");
                courseForm.setHomeWorkId(homeworkId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // isExpired stays an int, unlike quizzesFinished and isAttend, which become
                // booleans.
                int isExpired = jsonObject.getInt("isExpired");
                courseForm.setIsExpired(isExpired);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                String expiredLessonName = jsonObject.getString("expiredLessonName");
                courseForm.setExpiredLessonName(expiredLessonName);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return courseForm;
    }
}
