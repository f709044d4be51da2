/*
 * Holds one quiz paper as shown in the lists: the record and paper ids the fragment sends when
 * opening results or loading questions, the display name, and the status. A status of exactly
 * "COMPLETE" marks the paper as finished, and any other value, including null, is treated as not
 * yet answered. All fields are public and also have plain getters and setters.
 */
package com.zalvarix.comes.live.homework;

/**
 * 这是一个承载题库列表信息的Model
 */
public class HomeWorkModle {
    /**
     * 记录ID
     */
    public int recordId;
    /**
     * 试卷id
     */
    public int paperId;
    /**
     * 当前考卷状态
     */
    public String quizzesPaperStatusCode;
    /**
     * 题库名称
     */
    public String paperName;

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public String getQuizzesPaperStatusCode() {
        return quizzesPaperStatusCode;
    }

    public void setQuizzesPaperStatusCode(String quizzesPaperStatusCode) {
        this.quizzesPaperStatusCode = quizzesPaperStatusCode;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }
}
