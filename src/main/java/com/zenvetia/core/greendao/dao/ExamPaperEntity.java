/*
 * Holds per-record exam paper progress: total time, answered count and the question index to jump
 * to, all primitives that start at 0, with a boxed id that stays null until set.
 */
package com.zenvetia.core.greendao.dao;

public class ExamPaperEntity {

    private Long id;
    private int recordId;
    private long totalTime;
    private int answeredCount;
    private int jumpQuestionIndex;

    public ExamPaperEntity() {
    }

    public ExamPaperEntity(Long id) {
        this.id = id;
    }

    /**
     * Stores each argument unchanged; only id can be null.
     */
    public ExamPaperEntity(Long id, int recordId, long totalTime, int answeredCount, int jumpQuestionIndex) {
        this.id = id;
        this.recordId = recordId;
        this.totalTime = totalTime;
        this.answeredCount = answeredCount;
        this.jumpQuestionIndex = jumpQuestionIndex;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public int getAnsweredCount() {
        return answeredCount;
    }

    public void setAnsweredCount(int answeredCount) {
        this.answeredCount = answeredCount;
    }

    public int getJumpQuestionIndex() {
        return jumpQuestionIndex;
    }

    public void setJumpQuestionIndex(int jumpQuestionIndex) {
        this.jumpQuestionIndex = jumpQuestionIndex;
    }

}
