/*
 * Gson-bound holder for one answer option of a practice question, filled from each element of a
 * question card's answer array.
 */
package com.zalvarix.coming.core.lib.newlearn.card.item;

import com.google.gson.annotations.SerializedName;

/**
 * 练习题的答案
 */
public class Answer {

    @SerializedName("answer")
    private String mAnswer;
    /**
     * is_right is a boxed Long, so it stays null when the key is absent, and callers must check
     * before unboxing.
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
