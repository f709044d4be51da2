/*
 * Parses a JSON summary of favorited questions into a total typeNum and a list of per-type
 * entries, each holding a type name and a count. parseFromJsonObject reads typeNum and hands the
 * questionTypeList array to parseFromJsonArray. parseFromJsonArray turns each element into a
 * QuestionTypeListEntity through parseJsonObject. A missing or mistyped key is logged and leaves
 * its field at the default, so one bad key does not fail the whole parse.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteQuestionTypeEntity implements Serializable {
    private int typeNum;//类型的总数
    private List<QuestionTypeListEntity> questionTypeList;//每个类型对应的详细列表

    public int getTypeNum() {
        return typeNum;
    }

    public void setTypeNum(int typeNum) {
        this.typeNum = typeNum;
    }

    public List<QuestionTypeListEntity> getQuestionTypeList() {
        return questionTypeList;
    }

    public void setQuestionTypeList(List<QuestionTypeListEntity> questionTypeList) {
        this.questionTypeList = questionTypeList;
    }

    public static class QuestionTypeListEntity implements Serializable {
        private String questionType;//类型名称
        private int questionNum;//对应类型的收藏题数量

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }
    }

    /**
     * Returns null for a null object. Otherwise each key is read in its own try, so a missing
     * "questionNum" leaves 0 while "questionType" can still be set.
     */
    private static QuestionTypeListEntity parseJsonObject(JSONObject jsonObject){
        QuestionTypeListEntity entity = null;
        if (jsonObject == null)
            return entity;
        else
            entity = new QuestionTypeListEntity();

        try {
            entity.setQuestionNum(jsonObject.getInt("questionNum"));
        }catch (JSONException e){
            e.printStackTrace();
        }

        try {
            entity.setQuestionType(jsonObject.getString("questionType"));
        }catch (JSONException e){
            e.printStackTrace();
        }

        return entity;
    }

    /**
     * Returns an empty list, never null, for a null or empty array. An element that is not an
     * object makes getJSONObject throw, and that exception reaches the caller with no list
     * returned.
     */
    public static List<QuestionTypeListEntity> parseFromJsonArray(JSONArray jsonArray) throws JSONException{
        List<QuestionTypeListEntity> list = new ArrayList<>();
        if (jsonArray == null || jsonArray.length() < 1)
            return list;

        for (int i=0;i<jsonArray.length();i++){
            list.add(parseJsonObject(jsonArray.getJSONObject(i)));
        }


        return list;
    }

    /**
     * Returns null only for null input. If "questionTypeList" is absent or not an array, the
     * exception is caught and the list stays null, so callers must handle both a null and an empty
     * list. For example, {"typeNum":2} yields typeNum 2 with a null list.
     */
    public static FavoriteQuestionTypeEntity parseFromJsonObject(JSONObject jsonObject){
        FavoriteQuestionTypeEntity entity = null;
        if (jsonObject == null)
            return entity;
        else
            entity = new FavoriteQuestionTypeEntity();

        try {
            entity.setTypeNum(jsonObject.getInt("typeNum"));
        }catch (JSONException e){
            e.printStackTrace();
        }

        try {
            entity.setQuestionTypeList(FavoriteQuestionTypeEntity.parseFromJsonArray(jsonObject.getJSONArray("questionTypeList")));
        }catch (JSONException e){
            e.printStackTrace();
        }

        return entity;
    }
}
