/*
 * Holds one student's assigned exam record (ids, names, duration, question count, total score,
 * source and a string status) and lets it be passed between Android components through a Parcel.
 * Plain getters and setters fill and read the fields. writeToParcel flattens them, and the
 * protected Parcel constructor, reached through CREATOR, rebuilds them. Both sides use one fixed
 * field order, so any field that is added or moved has to be changed in both places together.
 */
package com.zenvetia.course.exam.guide;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.core.IKeepEntity;

/**
 * 学生考试信息
 */

public class StudentExamInfo implements  Parcelable, IKeepEntity{


    /**
     * examId : 老师布置考试编号
     * examName : 老师布置考试名称
     * paperId : 试卷编号
     * paperName : 试卷名称
     * totalTime : 考试时长
     * questionAmount : 考试题目数
     * score : 考试总分
     * paperIdSource : 试卷来源
     * studentExamStatus : 考试状态
     */

    private int examId;
    private String examName;
    private int paperId;
    private String paperName;
    private int totalTime;
    private int questionAmount;
    private float score;
    private int paperIdSource;
    private String studentExamStatus;

    public String getStudentExamStatus() {
        return studentExamStatus;
    }

    public void setStudentExamStatus(String studentExamStatus) {
        this.studentExamStatus = studentExamStatus;
    }

    public int getExamId() {
        return examId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getQuestionAmount() {
        return questionAmount;
    }

    public void setQuestionAmount(int questionAmount) {
        this.questionAmount = questionAmount;
    }

    public int getPaperIdSource() {
        return paperIdSource;
    }

    public void setPaperIdSource(int paperIdSource) {
        this.paperIdSource = paperIdSource;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public StudentExamInfo() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes paperIdSource before score, which differs from the declaration order. The Parcel
     * constructor reads in this same order; a mismatch would shift every later value, for example
     * reading the score's bits into paperIdSource.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.examId);
        dest.writeString(this.examName);
        dest.writeInt(this.paperId);
        dest.writeString(this.paperName);
        dest.writeInt(this.totalTime);
        dest.writeInt(this.questionAmount);
        dest.writeInt(this.paperIdSource);
        dest.writeFloat(this.score);
        dest.writeString(this.studentExamStatus);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. A string that was
     * written as null comes back as null.
     */
    protected StudentExamInfo(Parcel in) {
        this.examId = in.readInt();
        this.examName = in.readString();
        this.paperId = in.readInt();
        this.paperName = in.readString();
        this.totalTime = in.readInt();
        this.questionAmount = in.readInt();
        this.paperIdSource = in.readInt();
        this.score = in.readFloat();
        this.studentExamStatus = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to size arrays of them; newArray
     * returns slots that are all null.
     */
    public static final Parcelable.Creator<StudentExamInfo> CREATOR = new Parcelable.Creator<StudentExamInfo>() {
        @Override
        public StudentExamInfo createFromParcel(Parcel source) {
            return new StudentExamInfo(source);
        }

        @Override
        public StudentExamInfo[] newArray(int size) {
            return new StudentExamInfo[size];
        }
    };
}
