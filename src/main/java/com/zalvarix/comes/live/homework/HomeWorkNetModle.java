/*
 * Wraps a paper-list response: the teacher id and the list of quiz papers. The list starts out
 * null and stays null unless it is filled or set.
 */
package com.zalvarix.comes.live.homework;

import java.util.List;

public class HomeWorkNetModle {
    /**
     * 教室老师id
     */
    public int teacherId;
    /**
     * 考卷列表
     */
    public List<HomeWorkModle> quizzesPaperList = null;

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public List<HomeWorkModle> getQuizzesPaperList() {
        return quizzesPaperList;
    }

    public void setQuizzesPaperList(List<HomeWorkModle> quizzesPaperList) {
        this.quizzesPaperList = quizzesPaperList;
    }
}
