/*
 * Turns JSON arrays from the course endpoints into two kinds of cacheable entities: course
 * packages and per-subject progress rows. Each public array method walks the array in order and
 * passes every element to a private per-object parser, so the returned list keeps the source
 * order. The per-object parsers read each key in its own try block. A missing or mistyped key
 * therefore leaves only that one field at the entity's default, and the remaining fields are still
 * filled. Subject rows also receive the order and term values passed in by the caller, which are
 * not read from the JSON.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.CoursePackageListEntity;
import com.zenvetia.core.greendao.dao.CourseSubjectEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseCacheUtil {
    /**
     * Returns an empty list for a null or empty array. An element that is not a JSON object makes
     * getJSONObject throw, and the exception escapes, so the caller gets no partial list.
     */
    public static List<CoursePackageListEntity> parsePackageJsonArray(JSONArray array) throws JSONException{
        List<CoursePackageListEntity> courseEntities = new ArrayList<>();
        if (array != null && array.length() >= 1){
            for (int i = 0;i<array.length();i++){
                CoursePackageListEntity coursePackageEntity = parseFromJsonObject(array.getJSONObject(i));
                courseEntities.add(coursePackageEntity);
            }
        }
        return  courseEntities;
    }
    /**
     * Walks the array the same way as parsePackageJsonArray, but passes the caller's orderId and
     * termName to every element, so all rows from one call share them; for example, three subjects
     * parsed with orderId 42 and termName 2 all come back with orderDetailId 42 and termNum 2.
     */
    public static List<CourseSubjectEntity> parseSubjectJsonArray(JSONArray array,long orderId,int termName) throws JSONException{
        List<CourseSubjectEntity> courseEntities = new ArrayList<>();
        if (array != null && array.length() >= 1){
            for (int i = 0;i<array.length();i++){
                CourseSubjectEntity courseSubjectEntity = parseSubjectFromJsonObject(array.getJSONObject(i),orderId,termName);
                courseEntities.add(courseSubjectEntity);
            }
        }
        return  courseEntities;
    }

    /**
     * Returns null only for a null object; otherwise it returns an entity holding whichever keys
     * could be read.
     */
    private static CourseSubjectEntity parseSubjectFromJsonObject(JSONObject json,long oderId,int termName) {
        CourseSubjectEntity courseEntity = null;
        if (json != null) {
            courseEntity = new CourseSubjectEntity();
            try {
                // getLong throws when the key is missing or its value cannot be converted to a
                // number; the catch only prints the trace, so parsing goes on with the next field.
                courseEntity.setSubjectId(json.getLong("subjectId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try{
                courseEntity.setAttendLessonCount(json.getInt("attendLessonCount"));
            } catch (JSONException e){
                e.printStackTrace();
            }
            try{
                courseEntity.setCompletedWorkCount(json.getInt("completedWorkCount"));
            }catch(JSONException e){
                e.printStackTrace();
            }
            try{
                courseEntity.setParticipateMockExamCount(json.getInt("participateMockExamCount"));
            }catch (JSONException e){
                e.printStackTrace();
            }
            try{
                courseEntity.setTotalLessonCountOfStarted(json.getInt("totalLessonCountOfStarted"));
            }catch (JSONException e){
                e.printStackTrace();
            }
            try{
                courseEntity.setTotalLessonCountOfAll(json.getInt("totalLessonCountOfAll"));
            }catch (JSONException e){
                e.printStackTrace();
            }
            try{
                courseEntity.setTotalMockExamCount(json.getInt("totalMockExamCount"));
            }catch (JSONException e){
                e.printStackTrace();
            }
            try{
                courseEntity.setTotalWorkCount(json.getInt("totalWorkCount"));
            }catch (JSONException e){
                e.printStackTrace();
            }
            try{
                // Name and date fields are copied as the raw strings from the JSON, with no
                // parsing or validation.
                courseEntity.setSubjectName(json.getString("subjectName"));
            }catch (JSONException e){
                e.printStackTrace();
            }
            try{
                courseEntity.setBeginDate(json.getString("beginDate"));
            }catch (JSONException e){
                e.printStackTrace();
            }
            try{
                courseEntity.setEndDate(json.getString("endDate"));
            }catch (JSONException e){
                e.printStackTrace();
            }

            // These two setters sit outside any try block, so they always run, even if every JSON
            // field above failed.
            courseEntity.setOrderDetailId(oderId);
            courseEntity.setTermNum(termName);


        }
        return courseEntity;
    }

    /**
     * Package counterpart of parseSubjectFromJsonObject, with the same per-field tolerance, but it
     * takes no values from the caller.
     */
    private static CoursePackageListEntity parseFromJsonObject(JSONObject json) {
        CoursePackageListEntity coursePackageEntity = null;
        if (json != null) {
            coursePackageEntity = new CoursePackageListEntity();
            try {
                coursePackageEntity.setOrderDetailId(json.getLong("orderDetailId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                coursePackageEntity.setPackageId(json.getLong("packageId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // Flags such as isExpired and isFreezed are stored as the raw ints and are not
                // converted to booleans.
                coursePackageEntity.setIsExpired(json.getInt("isExpired"));
            } catch (JSONException e){
                e.printStackTrace();
            }
            try {
                coursePackageEntity.setIsFreezed(json.getInt("isFreezed"));
            } catch (JSONException e){
                e.printStackTrace();
            }
            try {
                coursePackageEntity.setHasExamPlan(json.getInt("hasExamPlan"));
            } catch (JSONException e){
                e.printStackTrace();
            }
            try {
                coursePackageEntity.setCanChangeExamPlan(json.getInt("canChangeExamPlan"));
            } catch (JSONException e){
                e.printStackTrace();
            }
            try {
                coursePackageEntity.setEndDate(json.getString("endDate"));
            } catch (JSONException e){
                e.printStackTrace();
            }
            try {
                coursePackageEntity.setBeginDate(json.getString("beginDate"));
            } catch (JSONException e){
                e.printStackTrace();
            }
            try {
                coursePackageEntity.setPackageName(json.getString("packageName"));
            } catch (JSONException e){
                e.printStackTrace();
            }

            try {
                // The nested packageInfo object is stored as its serialized JSON text rather than
                // parsed into fields; if the key is absent or holds something other than an
                // object, getJSONObject throws and packageInfo keeps its default.
                JSONObject object = json.getJSONObject("packageInfo");
                if (object != null){
                    coursePackageEntity.setPackageInfo(object.toString());
                }else{
                    coursePackageEntity.setPackageInfo("");
                }
            }catch (JSONException e){
                e.printStackTrace();
            }



        }
        return coursePackageEntity;
    }
}
