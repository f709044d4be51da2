/*
 * Holds one answer-card cell (question id, display number, correctness code, retry flag) and
 * parses a JSON array into a list of them. getStudentAnserInfoList turns each array slot into an
 * entry through getStudentAnswerInfoEntity, keeping index order. Slots that are not JSON objects
 * become null entries, which the adapter shows as blank cells.
 */
package com.zenvetia.course.newExamlibrary;

import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 试卷-答题卡实体类
 */

public class NewExamAnswerCardEntity implements Serializable{
    private int questionId;//题目Id
    private int sequence;//题目序号
    /**
     * Rendered by the adapter as 0 unanswered, 1 right, 2 wrong, 3 partly wrong; other values look
     * like 2.
     */
    private int correct;//正确类型
    /**
     * The JSON parser below never fills this, so parsed entries keep 0.
     */
    private int canAnswer;//判断是否可以再做一次

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getCorrect() {
        return correct;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public int getCanAnswer() {
        return canAnswer;
    }

    public void setCanAnswer(int canAnswer) {
        this.canAnswer = canAnswer;
    }

    @Override
    public String toString() {
        return "NewExamAnswerCardEntity{" +
                "questionId=" + questionId +
                ", sequence=" + sequence +
                ", correct=" + correct +
                ", canAnswer=" + canAnswer +
                '}';
    }

    @Nullable
    public static List<NewExamAnswerCardEntity> getStudentAnserInfoList(JSONArray jsonArray) {
        List<NewExamAnswerCardEntity> studentAnswerInfoEntities = null;
        // A null array yields null rather than an empty list, while an empty array yields an empty
        // list.
        if (jsonArray == null) {
            return studentAnswerInfoEntities;
        }
        studentAnswerInfoEntities = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // optJSONObject gives null for slots that are not objects, and that null is still
            // added, so the list size equals the array length.
            studentAnswerInfoEntities.add(getStudentAnswerInfoEntity(jsonArray.optJSONObject(i)));
        }
        return studentAnswerInfoEntities;
    }

    @Nullable
    private static NewExamAnswerCardEntity getStudentAnswerInfoEntity(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        NewExamAnswerCardEntity entity = new NewExamAnswerCardEntity();
        // optInt returns 0 for missing or unparsable keys, so a record with no usable fields
        // becomes question 0, sequence 0, code 0 (unanswered).
        entity.setQuestionId(jsonObject.optInt("questionId"));
        entity.setSequence(jsonObject.optInt("sequence"));
        entity.setCorrect(jsonObject.optInt("correct"));
        return entity;
    }

}
