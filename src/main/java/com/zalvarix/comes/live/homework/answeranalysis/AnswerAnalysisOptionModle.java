/*
 * Option model that adds an integer correct field to the fields inherited from the homework option
 * model.
 */
package com.zalvarix.comes.live.homework.answeranalysis;

import com.zalvarix.comes.live.homework.HomeWorkQuestionOptionModle;

public class AnswerAnalysisOptionModle extends HomeWorkQuestionOptionModle {

    /**
     * Plain int, so a missing value reads as 0.
     */
    public int correct;

    public int getCorrect() {
        return correct;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }
}
