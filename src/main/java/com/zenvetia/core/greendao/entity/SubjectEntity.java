/*
 * Turns JSON subject records into SubjectEntity objects holding an id, a name and three question
 * counts. parseFromJsonArray parses each element in order through parseFromJsonObject. That method
 * reads each key on its own, so a record missing some keys still yields an object with those
 * fields at their defaults.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubjectEntity implements Serializable {

    private int subjectId; /**科目id*/
    private int testNum; /**科目可做题目总数*/
    /**
     * Has its own JSON key, totalNum, read separately from testNum. Nothing here relates the two
     * or checks finishedNum against either.
     */
    private int totalNum;
    private int finishedNum; /**科目做过题目数*/
    private String subjectName; /**科目名*/

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getTestNum() {
        return testNum;
    }

    public void setTestNum(int testNum) {
        this.testNum = testNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getFinishedNum() {
        return finishedNum;
    }

    public void setFinishedNum(int finishedNum) {
        this.finishedNum = finishedNum;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * 从json数据解析集合
     */
    public static List<SubjectEntity> parseFromJsonArray(JSONArray array) throws JSONException {
        List<SubjectEntity> results = new ArrayList<>();
        // A null or empty array yields an empty list, never null. A non-object element makes
        // getJSONObject throw, and the exception leaves this method with the items parsed so far
        // discarded.
        if (array == null || array.length() < 1) {
            return results;
        } else {
            for (int i = 0; i < array.length(); i++) {
                results.add(parseFromJsonObject(array.getJSONObject(i)));
            }
        }
        return results;
    }

    /**
     * 解析具体的item
     */
    public static SubjectEntity parseFromJsonObject(JSONObject item) {
        SubjectEntity entity = null;
        if (item != null) {
            entity = new SubjectEntity();
            // Keys are read with finishedNum first, but the order does not matter because each try
            // block is independent. A missing key prints a stack trace and leaves 0 or null.
            try {
                entity.setFinishedNum(item.getInt("finishedNum"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setSubjectId(item.getInt("subjectId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setSubjectName(item.getString("subjectName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setTotalNum(item.getInt("totalNum"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setTestNum(item.getInt("testNum"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return entity;
    }
}
