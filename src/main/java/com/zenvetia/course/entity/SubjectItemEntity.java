/*
 * A subject with the number of its questions the student has done and the total number of
 * questions. parseJSONArray builds a list of these from a JSON array, and both counts are taken as
 * given, with nothing checking one against the other.
 */
package com.zenvetia.course.entity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A subject of a term in the question bank, with how many of its questions the student has done.
 */
public class SubjectItemEntity {
    private int subjectId;
    private String subjectName;
    private int doneQuestionCount;
    private int questionCount;

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getDoneQuestionCount() {
        return doneQuestionCount;
    }

    public void setDoneQuestionCount(int doneQuestionCount) {
        this.doneQuestionCount = doneQuestionCount;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    /**
     * Returns an empty list for a null array and never returns null. Elements that are not objects
     * are skipped, so list positions can differ from array positions.
     */
    public static List<SubjectItemEntity> parseJSONArray(JSONArray jsonArray) {
        List<SubjectItemEntity> list = new ArrayList<>();
        if (jsonArray == null) {
            return list;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.optJSONObject(i);
            if (object == null) {
                continue;
            }
            SubjectItemEntity entity = new SubjectItemEntity();
            entity.setSubjectId(object.optInt("subjectId"));
            entity.setSubjectName(object.optString("subjectName"));
            // A missing count reads as 0; a subject that lacks questionCount therefore shows a
            // total of 0 rather than causing an error.
            entity.setDoneQuestionCount(object.optInt("doneQuestionCount"));
            entity.setQuestionCount(object.optInt("questionCount"));
            list.add(entity);
        }
        return list;
    }
}
