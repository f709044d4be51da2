/*
 * Carries one question-and-answer record between screens: writeToParcel flattens the six fields,
 * and the protected constructor, reached through CREATOR, rebuilds them in the same order.
 */
package com.zalvarix.comes.business.answer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One answered question of the Q&A list, filled by Gson from the JSON keys; handed to the detail screen as a parcel.
 */
public class AnswerItem implements Parcelable {
    public int id;
    public int questionId;
    public String question;//问题
    public String answer;//答复
    public long answerTime;
    public int isMoreUseful;//是否精选

    public AnswerItem() {
    }

    /**
     * Reads must follow writeToParcel's order and types exactly; reordering or retyping either
     * side shifts every later field.
     */
    protected AnswerItem(Parcel in) {
        id = in.readInt();
        questionId = in.readInt();
        question = in.readString();
        answer = in.readString();
        answerTime = in.readLong();
        isMoreUseful = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(questionId);
        dest.writeString(question);
        dest.writeString(answer);
        dest.writeLong(answerTime);
        dest.writeInt(isMoreUseful);
    }

    @Override
    public int describeContents() {
        // Zero, since no field holds a file descriptor.
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild an item and newArray to size an array of items.
     */
    public static final Creator<AnswerItem> CREATOR = new Creator<AnswerItem>() {
        @Override
        public AnswerItem createFromParcel(Parcel in) {
            return new AnswerItem(in);
        }

        @Override
        public AnswerItem[] newArray(int size) {
            return new AnswerItem[size];
        }
    };
}
