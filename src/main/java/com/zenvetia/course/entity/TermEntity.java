/*
 * Converts a JSON array of timetable terms into TermEntity objects, handing each term's
 * "subjectList" array to SubjectItemEntity.parseJSONArray.
 */
package com.zenvetia.course.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 课程表学期实体
 */

public class TermEntity {
    private String term;
    private List<SubjectItemEntity> subjectList;

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public List<SubjectItemEntity> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<SubjectItemEntity> subjectList) {
        this.subjectList = subjectList;
    }

    @Override
    public String toString() {
        return "TermEntity{" +
                "term='" + term + '\'' +
                ", subjectList=" + subjectList +
                '}';
    }

    /**
     * 将JSON格式数据转换为term实体类
     * @param jsonArray,JSON格式数据
     * @return 转换后的term实体
     */
    public static List<TermEntity> parseJSONArray(JSONArray jsonArray) {
        // The result is never null: a null or empty input gives an empty list.
        List<TermEntity> termEntityList = new ArrayList<>();
        if (null == jsonArray || jsonArray.length() == 0) {
            return termEntityList;
        }
        TermEntity termEntity;
        for (int i = 0; i < jsonArray.length(); i++) {
            // Non-object elements are not skipped; they come back as blank entities, so the output
            // length always equals the input length.
            termEntity = parseJSONObject(jsonArray.optJSONObject(i));
            termEntityList.add(termEntity);
        }
        return termEntityList;
    }

    private static TermEntity parseJSONObject(JSONObject jsonObject) {
        // A blank entity has a null term and a null subject list, unlike a parsed one, where a
        // missing "term" becomes "".
        TermEntity termEntity = new TermEntity();
        if (null == jsonObject) {
            return termEntity;
        }
        termEntity.setTerm(jsonObject.optString("term"));
        termEntity.setSubjectList(SubjectItemEntity.parseJSONArray(jsonObject.optJSONArray("subjectList")));
        return termEntity;
    }
}
