package com.zenvetia.course.exam;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable request carrying one student's answers for one exam record. equals and hashCode use
 * all three fields, so requests with the same student, record and answer list compare equal.
 */
public class ExamAnswerRequest implements Parcelable {
    private String studentId;
    private int recordId;
    private List<ExamAnswerEntity> answerList;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ExamAnswerRequest that = (ExamAnswerRequest) o;

        if (recordId != that.recordId) return false;
        if (studentId != null ? !studentId.equals(that.studentId) : that.studentId != null)
            return false;
        return answerList != null ? answerList.equals(that.answerList) : that.answerList == null;

    }

    @Override
    public int hashCode() {
        int result = studentId != null ? studentId.hashCode() : 0;
        // Standard 31-multiplier combination. A null studentId or answerList adds 0, which matches
        // equals treating two nulls as equal.
        result = 31 * result + recordId;
        result = 31 * result + (answerList != null ? answerList.hashCode() : 0);
        return result;
    }

    public String getStudentId() {

        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public List<ExamAnswerEntity> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<ExamAnswerEntity> answerList) {
        this.answerList = answerList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: student id, record
        // id, then the answer list.
        dest.writeString(this.studentId);
        dest.writeInt(this.recordId);
        dest.writeTypedList(this.answerList);
    }

    public ExamAnswerRequest() {
    }

    protected ExamAnswerRequest(Parcel in) {
        this.studentId = in.readString();
        this.recordId = in.readInt();
        // A list written as null by writeTypedList reads back as null here, not as an empty list.
        this.answerList = in.createTypedArrayList(ExamAnswerEntity.CREATOR);
    }

    public static final Parcelable.Creator<ExamAnswerRequest> CREATOR = new Parcelable.Creator<ExamAnswerRequest>() {
        @Override
        public ExamAnswerRequest createFromParcel(Parcel source) {
            return new ExamAnswerRequest(source);
        }

        @Override
        public ExamAnswerRequest[] newArray(int size) {
            return new ExamAnswerRequest[size];
        }
    };

    @Override
    public String toString() {
        return "ExamAnswerRequest{" +
                "studentId='" + studentId + '\'' +
                ", recordId=" + recordId +
                ", answerList=" + answerList +
                '}';
    }
}
