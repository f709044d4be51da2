/*
 * Carries one question's answer status (question id, sequence number, correctness and whether it
 * was answered) and lets it travel between Android components inside a Parcel. writeToParcel and
 * the Parcel constructor are the two halves of one format, and CREATOR is what the platform uses
 * to rebuild instances from it.
 */
package com.zenvetia.course.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ExamStudentAnswerInfoEntity implements Parcelable {
    /**
     questionId	int	questionId	题目id
     sequence	int	sequence	题目序号
     correct	int	correct	是否回答正确 0:错误,1:正确
     answered	int	answered	学员是否回答 0:未回答,1:已回答
     */

    public int questionId;
    public int sequence;
    public int correct;
    public int answered;//0：未回答 1：回答

    public ExamStudentAnswerInfoEntity() {
    }

    /**
     * Reads the four ints in the exact order writeToParcel writes them; adding or reordering a
     * field on one side without the other shifts every later value.
     */
    protected ExamStudentAnswerInfoEntity(Parcel in) {
        questionId = in.readInt();
        sequence = in.readInt();
        correct = in.readInt();
        answered = in.readInt();
    }

    /**
     * Must stay public static final and named CREATOR, because Parcelable lookup finds it by that
     * name.
     */
    public static final Creator<ExamStudentAnswerInfoEntity> CREATOR = new Creator<ExamStudentAnswerInfoEntity>() {
        @Override
        public ExamStudentAnswerInfoEntity createFromParcel(Parcel in) {
            return new ExamStudentAnswerInfoEntity(in);
        }

        @Override
        public ExamStudentAnswerInfoEntity[] newArray(int size) {
            return new ExamStudentAnswerInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(questionId);
        dest.writeInt(sequence);
        dest.writeInt(correct);
        dest.writeInt(answered);
    }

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

    public void setCorrect(int statusCode) {
        this.correct = statusCode;
    }

    public int getAnswered() {
        return answered;
    }

    public void setAnswered(int answered) {
        this.answered = answered;
    }
}
