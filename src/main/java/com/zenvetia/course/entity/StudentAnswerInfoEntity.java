/*
 * Builds per-question-type answer summaries from JSON and carries them between Android components
 * as Parcelables. getStudentAnserInfoList maps each array element through
 * getStudentAnswerInfoEntity. That method reads the type name and maps each element of
 * "questionTypeAnswerInfo" through getExamStudentAnswerInfoEntity. The Parcel is written and read
 * list first, then name, and both sides must keep that order.
 */
package com.zenvetia.course.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentAnswerInfoEntity implements Parcelable {
    /**
     * Public fields, so callers may bypass the setters; the Parcel and JSON code both act on these
     * same fields.
     */
    public String questionName;
    public List<ExamStudentAnswerInfoEntity> answerInfoEntityList;
    public StudentAnswerInfoEntity(){

    }
    protected StudentAnswerInfoEntity(Parcel in) {
        // The list must be read before the string because writeToParcel writes them in that order.
        this.answerInfoEntityList = in.createTypedArrayList(ExamStudentAnswerInfoEntity.CREATOR);
        this.questionName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.answerInfoEntityList);
        dest.writeString(this.questionName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StudentAnswerInfoEntity> CREATOR = new Creator<StudentAnswerInfoEntity>() {
        @Override
        public StudentAnswerInfoEntity createFromParcel(Parcel source) {
            return new StudentAnswerInfoEntity(source);
        }

        @Override
        public StudentAnswerInfoEntity[] newArray(int size) {
            return new StudentAnswerInfoEntity[size];
        }
    };

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public List<ExamStudentAnswerInfoEntity> getAnswerInfoEntityList() {
        return answerInfoEntityList;
    }

    public void setAnswerInfoEntityList(List<ExamStudentAnswerInfoEntity> answerInfoEntityList) {
        this.answerInfoEntityList = answerInfoEntityList;
    }

    /**
     * Returns null only for a null array; an empty array gives an empty list. An element that is
     * not a JSON object becomes a null entry instead of being skipped, so the result always has
     * jsonArray.length() items. Example: [{"questionTypeName":"A"}, 7] yields [entity "A" with an
     * empty answer list, null].
     */
    public static List<StudentAnswerInfoEntity> getStudentAnserInfoList(JSONArray jsonArray){
        if (null == jsonArray){
            return null;
        }
        List<StudentAnswerInfoEntity> studentAnswerInfoEntities = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            studentAnswerInfoEntities.add(getStudentAnswerInfoEntity(jsonArray.optJSONObject(i)));
        }
        return studentAnswerInfoEntities;
    }
    public static StudentAnswerInfoEntity getStudentAnswerInfoEntity(JSONObject jsonObject){
        StudentAnswerInfoEntity studentAnswerInfoEntity = null;
        if (null != jsonObject){
            studentAnswerInfoEntity = new StudentAnswerInfoEntity();
            studentAnswerInfoEntity.setQuestionName(jsonObject.optString("questionTypeName"));
            JSONArray jsonArray = jsonObject.optJSONArray("questionTypeAnswerInfo");
            // Created before the key is checked, so a missing "questionTypeAnswerInfo" still gives
            // an empty, non-null answer list.
            List<ExamStudentAnswerInfoEntity> answerInfoEntityList = new ArrayList<>();
            if (null != jsonArray) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    answerInfoEntityList.add(getExamStudentAnswerInfoEntity(jsonArray.optJSONObject(i)));
                }
            }
            studentAnswerInfoEntity.setAnswerInfoEntityList(answerInfoEntityList);
        }
        return studentAnswerInfoEntity;
    }
    /**
     * Returns null for a null object; otherwise any absent key reads as 0 through optInt.
     */
    public static ExamStudentAnswerInfoEntity getExamStudentAnswerInfoEntity(JSONObject jsonObject){
        ExamStudentAnswerInfoEntity examStudentAnswerInfoEntity = null;
        if (null != jsonObject){
            examStudentAnswerInfoEntity = new ExamStudentAnswerInfoEntity();
            examStudentAnswerInfoEntity.setAnswered(jsonObject.optInt("answered"));
            examStudentAnswerInfoEntity.setQuestionId(jsonObject.optInt("questionId"));
            examStudentAnswerInfoEntity.setSequence(jsonObject.optInt("sequence"));
            examStudentAnswerInfoEntity.setCorrect(jsonObject.optInt("correct"));
        }
        return examStudentAnswerInfoEntity;
    }
}
