/*
 * Collects one JSON reply into an object holding answer time, objective score, paper total,
 * current and next knowledge node, the next node's submit flag and record data, and the student
 * answer list. The static parser copies each key from the JSON object and delegates the
 * "studentAnswerInfo" array to NewExamAnswerCardEntity, so that class decides what a missing array
 * turns into.
 */
package com.zenvetia.course.entity;

import android.support.annotation.NonNull;

import com.zenvetia.course.newExamlibrary.NewExamAnswerCardEntity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 考试暂离对话框提交答案得到返回结果
 *
 */

public class ExamDialogResultEntity {
    private int nextKnowledgeNodeRecordId;//下一节点的试卷记录ID
    private int nextKnowledgeNodeSubmit = 0;//1表示可提交,0表示不可提交
    private int answerTime = 0;//当前答题时间
    /**
     * The 0 initializer only holds for entities built without JSON: the parser reads this with
     * optDouble, which returns NaN for a missing key. A reply without "totalScore" therefore
     * leaves NaN here, and a ratio such as totalScore / paperScore then also comes out NaN;
     * paperScore behaves the same way.
     */
    private double totalScore = 0;//客观题已得总分数
    private int currentKnowledgeNodeId;//当前节点ID
    private int nextKnowledgeNodeId;//下一节点ID
    private double paperScore = 0;//试卷总分
    private List<NewExamAnswerCardEntity> studentAnswerInfo;//学员答案信息列表
    /**
     * Null on a bare entity but an empty string once parsed, because the parser passes "" as the
     * fallback.
     */
    private String nextKnowledgeNodeRecordName;


    public int getNextKnowledgeNodeRecordId() {
        return nextKnowledgeNodeRecordId;
    }

    public void setNextKnowledgeNodeRecordId(int nextKnowledgeNodeRecordId) {
        this.nextKnowledgeNodeRecordId = nextKnowledgeNodeRecordId;
    }

    /**
     * Exposes nextKnowledgeNodeSubmit under a shorter name; the parser fills it from the
     * "nextKnowledgeNodeSubmit" key.
     */
    public int getSubmit() {
        return nextKnowledgeNodeSubmit;
    }

    public void setSubmit(int submit) {
        this.nextKnowledgeNodeSubmit = submit;
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public double getPaperScore() {
        return paperScore;
    }

    public void setPaperScore(double paperScore) {
        this.paperScore = paperScore;
    }

    public List<NewExamAnswerCardEntity> getStudentAnswerInfo() {
        return studentAnswerInfo;
    }

    public void setStudentAnswerInfo(List<NewExamAnswerCardEntity> studentAnswerInfo) {
        this.studentAnswerInfo = studentAnswerInfo;
    }

    public int getCurrentKnowledgeNodeId() {
        return currentKnowledgeNodeId;
    }

    public void setCurrentKnowledgeNodeId(int currentKnowledgeNodeId) {
        this.currentKnowledgeNodeId = currentKnowledgeNodeId;
    }

    public int getNextKnowledgeNodeId() {
        return nextKnowledgeNodeId;
    }

    public void setNextKnowledgeNodeId(int nextKnowledgeNodeId) {
        this.nextKnowledgeNodeId = nextKnowledgeNodeId;
    }

    @Override
    public String toString() {
        // Leaves out nextKnowledgeNodeRecordId and nextKnowledgeNodeRecordName, so log output does
        // not show them.
        return "ExamDialogResultEntity{" +
                "answerTime=" + answerTime +
                ", totalScore=" + totalScore +
                ", currentKnowledgeNodeId=" + currentKnowledgeNodeId +
                ", nextKnowledgeNodeId=" + nextKnowledgeNodeId +
                ", submit=" + nextKnowledgeNodeSubmit +
                ", paperScore=" + paperScore +
                ", studentAnswerInfo=" + studentAnswerInfo +
                '}';
    }

    public String getNextKnowledgeNodeRecordName() {
        return nextKnowledgeNodeRecordName;
    }

    public void setNextKnowledgeNodeRecordName(String nextKnowledgeNodeRecordName) {
        this.nextKnowledgeNodeRecordName = nextKnowledgeNodeRecordName;
    }

    @NonNull
    public static ExamDialogResultEntity parseJSONObject(JSONObject obj){
        // Created before the null check, so the method keeps its @NonNull promise: a null object
        // returns an entity with only the field initializers applied.
        ExamDialogResultEntity entity = new ExamDialogResultEntity();
        if(obj != null){
            entity.setAnswerTime(obj.optInt("answerTime"));
            entity.setTotalScore(obj.optDouble("totalScore"));
            entity.setPaperScore(obj.optDouble("paperScore"));
            entity.setCurrentKnowledgeNodeId(obj.optInt("currentKnowledgeNodeId"));
            entity.setNextKnowledgeNodeId(obj.optInt("nextKnowledgeNodeId"));
            entity.setSubmit(obj.optInt("nextKnowledgeNodeSubmit"));
            entity.setNextKnowledgeNodeRecordName(obj.optString("nextKnowledgeNodeRecordName",""));
            entity.setNextKnowledgeNodeRecordId(obj.optInt("nextKnowledgeNodeRecordId"));
            JSONArray jab = obj.optJSONArray("studentAnswerInfo");
            entity.setStudentAnswerInfo(NewExamAnswerCardEntity.getStudentAnserInfoList(jab));
        }
        return entity;
    }
}
