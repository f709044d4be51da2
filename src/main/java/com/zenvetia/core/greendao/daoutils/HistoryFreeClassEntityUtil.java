/*
 * Builds FreeCourseEntity objects from a JSON array of course records. parseFromJsonArray drives
 * the loop, and parseFromJsonObject copies about twenty keys into a new entity. Each key is read
 * in its own try block, so a record missing some keys still yields an entity with the remaining
 * fields set. Times such as begin, end, create and modify time are kept as the raw strings the
 * JSON holds, with no date parsing. Two keys differ from their setters: "beginTime" fills
 * setStartTime, and "lessonRemark" fills setLessonRemaek.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.entity.FreeCourseEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryFreeClassEntityUtil {
    /**
     * A null or empty array gives an empty list. An element that is not a JSON object makes
     * getJSONObject throw, which ends the whole call, so no partial list is returned.
     */
    public static List<FreeCourseEntity> parseFromJsonArray(JSONArray array) throws JSONException {
        List<FreeCourseEntity> list = new ArrayList<>();
        if (array != null && array.length() >= 1) {
            for (int i = 0; i < array.length(); i++)
                list.add(parseFromJsonObject(array.getJSONObject(i)));
        }
        return list;
    }

    private static FreeCourseEntity parseFromJsonObject(JSONObject object) {
        FreeCourseEntity entity = null;
        if (object != null) {
            // The entity is created before any key is read, so even a record with none of the
            // expected keys comes back as a non-null entity with default field values. For
            // example, if only "shareUrl" is missing, that one setter is skipped after a printed
            // stack trace and every other field is still filled.
            entity = new FreeCourseEntity();
            try {
                entity.setClassId(object.getInt("classId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setClassSubject(object.getString("classSubject"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setClassOperator(object.getString("classOperator"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setClassOperatorDetail(object.getString("classOperatorDetail"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setClassVideo(object.getString("classVideo"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // The JSON key is "beginTime", but the value lands in the start time field;
                // renaming either side breaks this mapping.
                entity.setStartTime(object.getString("beginTime"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setEndTime(object.getString("endTime"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setShareUrl(object.getString("shareUrl"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // org.json's getInt turns a numeric string such as "12" into 12, but text such as
                // "abc" or an absent key throws, leaving this id at the entity's default.
                entity.setAlbumParentId(object.getInt("albumParentId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setAlbumChildId(object.getInt("albumChildId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setPostMasterId(object.getInt("postMasterId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setCreateTime(object.getString("createTime"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setModifyTime(object.getString("modifyTime"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setDeleteFlag(object.getInt("deleteFlag"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // The slave and reply counts are copied as sent; no check ties them to each other
                // or to the other fields.
                entity.setPostSlaveCount(object.getInt("postSlaveCount"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setPostReplyCount(object.getInt("postReplyCount"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setLiveProvider(object.getString("liveProvider"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setLiveWebcastid(object.getString("liveWebcastid"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setPlayWebcastid(object.getString("playWebcastid"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setLessonName(object.getString("lessonName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setImgUrl(object.getString("imgUrl"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // The key is spelled "lessonRemark", while the setter is named setLessonRemaek;
                // both spellings must stay as they are for the value to arrive.
                entity.setLessonRemaek(object.getString("lessonRemark"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return entity;
    }
}
