/*
 * Holds the loaded answer analysis: two counts plus the list of questions that the view holders
 * bind.
 */
package com.zalvarix.comes.live.homework.answeranalysis;

import java.util.List;

public class AnswerAnalysisModle {

    public int total;
    public int totalSubQuestionNum;
    public List<AnswerAnalysisQuestionModle> questionList;

}
