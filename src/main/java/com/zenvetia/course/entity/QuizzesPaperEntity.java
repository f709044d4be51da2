/*
 * Turns org.json quiz data into QuizzesPaperEntity objects, all of whose fields are strings.
 * pareQuizzesForJSONArray walks the array and hands each element to pareQuizzesForJSONObject,
 * which reads four keys and replaces any recordId that StringUtils.isNumeric rejects with "0".
 * Instances can also be filled directly through the setters.
 */
package com.zenvetia.course.entity;

import com.zenvetia.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuizzesPaperEntity {
    /**
     * paperId
     * paperName
     * quizzesPaperStatusCode
     * recordId
     */

    private String paperId;
    private String paperName;
    private String quizzesPaperStatusCode;
    private  String recordId;


    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }


    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getQuizzesPaperStatusCode() {
        return quizzesPaperStatusCode;
    }

    public void setQuizzesPaperStatusCode(String quizzesPaperStatusCode) {
        this.quizzesPaperStatusCode = quizzesPaperStatusCode;
    }

    /**
     * 解析考试的jsonarray
     */
    public static List<QuizzesPaperEntity> pareQuizzesForJSONArray(JSONArray jsonArray){
        // A null array gives null rather than an empty list, so callers must check the result
        // before iterating it.
        if (jsonArray == null){
            return null;
        }

        List<QuizzesPaperEntity> list = new ArrayList<>();
        int length = jsonArray.length();
        for (int i = 0; i < length; i++){
            // optJSONObject yields null for an element that is not an object; the single parser
            // then returns null, and that null is still added, so the list always has the same
            // length as the array.
            QuizzesPaperEntity entity = pareQuizzesForJSONObject(jsonArray.optJSONObject(i));
            list.add(entity);
        }
        return list;
    }

    /**
     * 解析单个Quiz 的json
     */
    public static QuizzesPaperEntity pareQuizzesForJSONObject(JSONObject jsonObject){
        QuizzesPaperEntity entity = null;
        if (jsonObject != null){
             entity = new QuizzesPaperEntity();
            // optString returns an empty string for a missing key, so the string fields are never
            // left null on this path.
            entity.setPaperId(jsonObject.optString("paperId"));
            entity.setPaperName(jsonObject.optString("paperName"));
            entity.setQuizzesPaperStatusCode(jsonObject.optString("quizzesPaperStatusCode"));
            entity.setRecordId(jsonObject.optString("recordId"));
            // For example, if isNumeric rejects a value such as "12a", recordId is rewritten to
            // "0", so callers can parse it as a number.
            if (!StringUtils.isNumeric(entity.getRecordId())){
                entity.setRecordId("0");
            }
        }
        return entity;
    }
}
