/*
 * Holds one paper record as a plain mutable bean: two int ids that default to 0 and two strings,
 * one of them a status code kept as raw text.
 */
package com.zalvarix.comes.question.model;

public class PopTestModel {
    int recordId;
    int paperId;
    /**
     * The status stays a string; nothing here maps it to a fixed set of values.
     */
    String quizzesPaperStatusCode;
    String paperName;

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
