/*
 * Builds the subject objects of a course package from JSON. The list method maps each array
 * element through the single-object parser, which copies the name, id and four counters.
 * CurrentTermEntity calls the list method for its "currentSubjectList" array, and the
 * single-object parser is public as well, so it can also be used on one object.
 */
package com.zenvetia.course.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课程包中单个科目的实体
 */
public class CurrentTermItemEntity {
    private String subjectName;//科目名称
    private int subjectId;
    private int knowledgeNodeNum;
    private int hasDoneQuestionNum;
    private int questionCollectionCount;
    /**
     * Like the other counters, this defaults to 0 when its JSON key is absent, so a subject
     * without data shows zero rather than failing to parse.
     */
    private int totalQuestionNum;

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getKnowledgeNodeNum() {
        return knowledgeNodeNum;
    }

    public void setKnowledgeNodeNum(int knowledgeNodeNum) {
        this.knowledgeNodeNum = knowledgeNodeNum;
    }

    public int getHasDoneQuestionNum() {
        return hasDoneQuestionNum;
    }

    public void setHasDoneQuestionNum(int hasDoneQuestionNum) {
        this.hasDoneQuestionNum = hasDoneQuestionNum;
    }

    public int getTotalQuestionNum() {
        return totalQuestionNum;
    }

    public void setTotalQuestionNum(int totalQuestionNum) {
        this.totalQuestionNum = totalQuestionNum;
    }

    public int getQuestionCollectionCount() {
        return questionCollectionCount;
    }

    public void setQuestionCollectionCount(int questionCollectionCount) {
        this.questionCollectionCount = questionCollectionCount;
    }

    @Override
    public String toString() {
        return "CurrentTermItemEntity{" +
                "subjectName='" + subjectName + '\'' +
                ", subjectId=" + subjectId +
                ", knowledgeNodeNum=" + knowledgeNodeNum +
                ", hasDoneQuestionNum=" + hasDoneQuestionNum +
                ", questionCollectionCount=" + questionCollectionCount +
                ", totalQuestionNum=" + totalQuestionNum +
                '}';
    }

    public static List<CurrentTermItemEntity> getCurrentTermSubject(JSONArray jab){
        // Null input returns null rather than an empty list, and CurrentTermEntity stores that
        // null as its subject list.
        if(jab == null){
            return null;
        }
        List<CurrentTermItemEntity> list = new ArrayList<>();
        for(int i = 0;i<jab.length();i++){
            // A non-object element arrives here as null and comes back as an all-default entity,
            // which keeps each list index aligned with its JSON array index.
            CurrentTermItemEntity currentSubjectListEntity = getCurrentTermSubjectEntity(jab.optJSONObject(i));
            list.add(currentSubjectListEntity);
        }
        return list;
    }
    public static CurrentTermItemEntity getCurrentTermSubjectEntity(JSONObject job){
        // The entity is created before the null check, so a null object gives an entity with
        // subjectName null and every count 0 instead of a null result.
        CurrentTermItemEntity entity = new CurrentTermItemEntity();
        if(job != null){
            // optString gives an empty string, not null, for a missing key, so an object that
            // lacks the name yields "" while a null object leaves the name null.
            entity.setSubjectName(job.optString("subjectName"));
            entity.setSubjectId(job.optInt("subjectId"));
            entity.setKnowledgeNodeNum(job.optInt("knowledgeNodeNum"));
            entity.setHasDoneQuestionNum(job.optInt("hasDoneQuestionNum"));
            entity.setQuestionCollectionCount(job.optInt("questionCollectionCount"));
            entity.setTotalQuestionNum(job.optInt("totalQuestionNum"));
        }
        return entity;
    }
}
