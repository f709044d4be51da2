/*
 * Holds one answer entry that Gson fills from the JSON keys answer, is_right and remark.
 */
package com.zalvarix.is.coming.business.newlearn.card.item;

import com.google.gson.annotations.SerializedName;

public class Answer {

    @SerializedName("answer")
    private String mAnswer;
    /**
     * A boxed Long stays null when is_right is missing, and unboxing it to long then throws
     * NullPointerException.
     */
    @SerializedName("is_right")
    private Long mIsRight;
    @SerializedName("remark")
    private String mRemark;

    public String getAnswer() {
        return mAnswer;
    }

    public void setAnswer(String answer) {
        mAnswer = answer;
    }

    public Long getIsRight() {
        return mIsRight;
    }

    public void setIsRight(Long isRight) {
        mIsRight = isRight;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }

}
