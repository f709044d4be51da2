/*
 * Converts a JSON array of reminding tasks into RemindingTaskEntity objects. parseFromJsonArray
 * loops over the elements, and parseFromJsonObject fills each entity with task, course and live
 * data, one key per try block, so a missing key only prints a stack trace. Course start and end
 * times are read as longs, dates and class times stay as strings, and the attachments array is
 * converted by AttachmentEntityUtil.getAttachments.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.RemindingTaskEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemindingTaskEntityUtil {

    private static final SimpleDateFormat TASK_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * A null or empty array gives an empty list. getJSONObject(i) throws on a non-object element,
     * and that aborts the whole parse with no partial result.
     */
    public static List<RemindingTaskEntity> parseFromJsonArray(JSONArray array) throws JSONException {
        List<RemindingTaskEntity> list = new ArrayList<>();
        if (array != null && array.length() >= 1) {
            for (int i = 0; i < array.length(); i++)
                list.add(parseFromJsonObject(array.getJSONObject(i)));
        }
        return list;
    }

    private static RemindingTaskEntity parseFromJsonObject(JSONObject object) {
        RemindingTaskEntity entity = null;
        if (object != null) {
            entity = new RemindingTaskEntity();
            try {
                // taskFinished is kept as the integer sent, not as a boolean, so callers decide
                // which values count as finished.
                entity.setTaskFinished(object.getInt("taskFinished"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // quizzesGroupId and courseOnShowId are read as strings even though they look like
                // ids; getInt is not used for them.
                entity.setQuizzesGroupId(object.getString("quizzesGroupId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setLiveProvider(object.getString("liveProvider"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // attendClassTime and attendClassDate are stored as the raw strings from the JSON;
                // no date parsing happens here.
                entity.setAttendClassTime(object.getString("attendClassTime"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setModuleId(object.getInt("moduleId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setCourseOnShowId(object.getString("courseOnShowId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setCourseTeacherName(object.getString("courseTeacherName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setTaskType(object.getString("taskType"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setCourseLiveStatus(object.getInt("courseLiveStatus"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setCourseId(object.getInt("courseId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // getLong lets values beyond the int range fit, which the int fields here could
                // not hold.
                entity.setCourseStartTime(object.getLong("courseStartTime"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setCourseEndTime(object.getLong("courseEndTime"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setPlayWebcastId(object.getString("playWebcastId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setProductionName(object.getString("productionName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setAttendClassDate(object.getString("attendClassDate"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setIsTraining(object.getInt("isTraining"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setCourseName(object.getString("courseName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // getJSONArray throws when "attachments" is absent or not an array; the catch then
                // leaves the entity's attachments at their default, and
                // AttachmentEntityUtil.getAttachments is never called.
                entity.setAttachments(AttachmentEntityUtil.getAttachments(object.getJSONArray("attachments")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return entity;
    }
}
