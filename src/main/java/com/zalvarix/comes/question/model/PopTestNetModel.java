/*
 * Pairs a teacher id, which defaults to 0, with a list of PopTestModel entries that stays null
 * until set; a plain bean with no logic.
 */
package com.zalvarix.comes.question.model;

import java.util.List;

/**
 * PopTestNet模型
 */
public class PopTestNetModel {
    int teacherId;
    List<PopTestModel> quizzesPaperList = null;

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public List<PopTestModel> getQuizzesPaperList() {
        return quizzesPaperList;
    }

    public void setQuizzesPaperList(List<PopTestModel> quizzesPaperList) {
        this.quizzesPaperList = quizzesPaperList;
    }

}
