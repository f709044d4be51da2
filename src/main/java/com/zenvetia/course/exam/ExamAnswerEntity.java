/*
 * Holds one answer to one exam question, passed between Android components as a Parcelable and
 * turned into org.json objects and arrays. The two JSON shapes differ in two ways. wrapJsonObject
 * and wrapJsonArray leave out sequence and always send questionSubId, while wrapNewJsonObject and
 * wrapNewJsonArray add sequence and drop a zero questionSubId. ExamAnswerDaoUtil.parse copies
 * these fields into store rows.
 */
package com.zenvetia.course.exam;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamAnswerEntity implements Parcelable {
    private int questionId;
    private String questionType;
    private int questionSubId;
    private String answer;
    private int answerTime;
    private int sequence;

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * Equality and hash use only questionId, so answers to different sub ids or blanks of the same
     * question are equal. A HashSet, or List.remove called with one of these objects, treats them
     * as the same answer.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ExamAnswerEntity that = (ExamAnswerEntity) o;
        return questionId == that.questionId;
    }

    @Override
    public int hashCode() {
        return questionId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public int getQuestionSubId() {
        return questionSubId;
    }

    public void setQuestionSubId(int questionSubId) {
        this.questionSubId = questionSubId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }

    public ExamAnswerEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the Parcel constructor exactly; a new field has to be
     * written and read at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.questionId);
        dest.writeString(this.questionType);
        dest.writeInt(this.questionSubId);
        dest.writeString(this.answer);
        dest.writeInt(this.answerTime);
        dest.writeInt(this.sequence);
    }

    protected ExamAnswerEntity(Parcel in) {
        this.questionId = in.readInt();
        this.questionType = in.readString();
        this.questionSubId = in.readInt();
        this.answer = in.readString();
        this.answerTime = in.readInt();
        this.sequence = in.readInt();
    }

    public static final Parcelable.Creator<ExamAnswerEntity> CREATOR = new Parcelable.Creator<ExamAnswerEntity>() {
        @Override
        public ExamAnswerEntity createFromParcel(Parcel source) {
            return new ExamAnswerEntity(source);
        }

        @Override
        public ExamAnswerEntity[] newArray(int size) {
            return new ExamAnswerEntity[size];
        }
    };

    /**
     * Writes five keys and leaves out sequence; questionSubId is always written, even when it is
     * 0. org.json drops a key whose value is null, so a null type or answer is absent rather than
     * JSON null. A null answer gives an empty object.
     */
    public static JSONObject wrapJsonObject(ExamAnswerEntity answer){
        JSONObject jsonObject = new JSONObject();
        if (answer != null){
            try {
                jsonObject.put("questionId", answer.questionId);
                jsonObject.put("questionType", answer.questionType);
                jsonObject.put("questionSubId", answer.questionSubId);
                jsonObject.put("answer", answer.answer);
                jsonObject.put("answerTime", answer.answerTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * Adds sequence and omits questionSubId when it is 0. For example, questionId 7 with sub id 0
     * and sequence 3 produces questionId, questionType, sequence, answer and answerTime, but no
     * questionSubId.
     */
    public static JSONObject wrapNewJsonObject(ExamAnswerEntity answer) {
        JSONObject jsonObject = new JSONObject();
        if (answer != null) {
            try {
                jsonObject.put("questionId", answer.questionId);
                jsonObject.put("questionType", answer.questionType);
                if (answer.questionSubId != 0) {
                    jsonObject.put("questionSubId", answer.questionSubId);
                }
                jsonObject.put("sequence", answer.sequence);
                jsonObject.put("answer", answer.answer);
                jsonObject.put("answerTime", answer.answerTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * Null or empty input gives an empty array, never null; null list elements become empty
     * objects through wrapJsonObject.
     */
    public static JSONArray wrapJsonArray(List<ExamAnswerEntity> answerList){
        JSONArray jsonArray = new JSONArray();
        if (answerList != null) {
            int listSize = answerList.size();
            if (listSize >= 1) {
                for (int i = 0; i < listSize; i++) {
                    jsonArray.put(wrapJsonObject(answerList.get(i)));
                }
            }
        }
        return jsonArray;
    }

    /**
     * Builds the array from wrapNewJsonObject, one object per element in list order; null or empty
     * input gives an empty array.
     */
    public static JSONArray wrapNewJsonArray(List<ExamAnswerEntity> answerList, boolean fromHomework) {
        JSONArray jsonArray = new JSONArray();
        if (answerList != null) {
            int listSize = answerList.size();
            if (listSize >= 1) {
                for (int i = 0; i < listSize; i++) {
                    jsonArray.put(wrapNewJsonObject(answerList.get(i)));
                }
            }
        }
        return jsonArray;
    }

    @Override
    public String toString() {
        return "ExamAnswerEntity{" +
                "questionId=" + questionId +
                ", questionType='" + questionType + '\'' +
                ", questionSubId=" + questionSubId +
                ", answer='" + answer + '\'' +
                ", answerTime=" + answerTime +
                ", sequence=" + sequence +
                '}';
    }
}
