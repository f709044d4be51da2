/*
 * Holds a study report for one subject: attended class time and questions done, counts of
 * knowledge points by frequency tier (very top, top and mid) with the number mastered and the
 * number done in each, correct, weak, unmastered and mastery figures, the average study time, a
 * rank, a text advice and a knowledge tree id. It is a plain holder: every value comes in through
 * a setter and goes out through a getter, and nothing is derived, checked or computed from the
 * other fields.
 */
package com.zenvetia.course.entity;

public class ReportAnalysisEntity {

    /**
     * Subject-level counterparts of the package totals kept in ReportPageEntity; this class does
     * not add them up.
     */
    private int subjectAttendClassTime;
    private int subjectDoneQuestionNum;

    /**
     * Knowledge point counts are stored one by one; the class does not keep mastered or done
     * counts within their tier totals.
     */
    private int lastKnowledgeNodeNum;
    private int topFrequentnessNum;
    private int masteryTopFrequentnessNum;
    private int doneTopFrequentnessNum;
    private int midFrequentnessNum;
    private int masteryMidFrequentnessNum;
    private int doneMidFrequentnessNum;

    /**
     * Averages sit next to the student's own values, such as correctRate beside avgCorrectRate,
     * ready for comparison by the caller.
     */
    private int avgDoneQuestionNum;
    /**
     * Rates are ints, so any fractional part must be rounded before it is set; their scale is not
     * fixed here.
     */
    private int correctRate;
    private int avgCorrectRate;

    /**
     * Stored on their own; they are not recomputed from weakNum or unMasteryNum.
     */
    private int weakRate;
    private int unMasteryRate;

    /**
     * Score, count and rate fields are separate setters; setting weakNum leaves weakRate
     * unchanged, and likewise for the others.
     */
    private int knowledgeNodeScore;
    private int weakNum;
    private int unMasteryNum;
    private int masteryNum;
    private int masteryRate;

    /**
     * Like the other ints, 0 until set, so an unset field cannot be told apart from a real 0.
     */
    private int avgStudyTime;
    /**
     * No range is enforced; whatever value is set is returned unchanged.
     */
    private int rank;
    /**
     * Free text, null until set.
     */
    private String studyAdvise;

    /**
     * Same name as the knowledgeTreeId field of ReportPageEntity's subject entries.
     */
    private int knowledgeTreeId;

    private int veryTopFrequentnessNum;//非常高频知识点数

    private int masteryVeryTopFrequentnessNum;//掌握非常高频知识点数

    /**
     * Count of very high-frequency points done, the third member of the very-top group beside the
     * total and mastered counts.
     */
    private int doneVeryTopFrequentnessNum;

    private int veryTopMasteryRate;//非常高频掌握率


    private int veryTopMasteryScore;//非常高频掌握分数

    /**
     * Accessors are not in field order; each reads or writes exactly its own field with no side
     * effects.
     */
    public int getSubjectAttendClassTime() {
        return subjectAttendClassTime;
    }

    public void setSubjectAttendClassTime(int subjectAttendClassTime) {
        this.subjectAttendClassTime = subjectAttendClassTime;
    }

    public int getSubjectDoneQuestionNum() {
        return subjectDoneQuestionNum;
    }

    public void setSubjectDoneQuestionNum(int subjectDoneQuestionNum) {
        this.subjectDoneQuestionNum = subjectDoneQuestionNum;
    }

    /**
     * Setting the very-top rate does not touch veryTopMasteryScore; the two are kept independent.
     */
    public int getVeryTopMasteryRate() {
        return veryTopMasteryRate;
    }

    public void setVeryTopMasteryRate(int veryTopMasteryRate) {
        this.veryTopMasteryRate = veryTopMasteryRate;
    }

    public int getVeryTopMasteryScore() {
        return veryTopMasteryScore;
    }

    public void setVeryTopMasteryScore(int veryTopMasteryScore) {
        this.veryTopMasteryScore = veryTopMasteryScore;
    }

    public int getVeryTopFrequentnessNum() {
        return veryTopFrequentnessNum;
    }

    public void setVeryTopFrequentnessNum(int veryTopFrequentnessNum) {
        this.veryTopFrequentnessNum = veryTopFrequentnessNum;
    }

    public int getMasteryVeryTopFrequentnessNum() {
        return masteryVeryTopFrequentnessNum;
    }

    public void setMasteryVeryTopFrequentnessNum(int masteryVeryTopFrequentnessNum) {
        this.masteryVeryTopFrequentnessNum = masteryVeryTopFrequentnessNum;
    }

    public int getDoneVeryTopFrequentnessNum() {
        return doneVeryTopFrequentnessNum;
    }

    public void setDoneVeryTopFrequentnessNum(int doneVeryTopFrequentnessNum) {
        this.doneVeryTopFrequentnessNum = doneVeryTopFrequentnessNum;
    }

    public int getKnowledgeTreeId() {
        return knowledgeTreeId;
    }

    public void setKnowledgeTreeId(int knowledgeTreeId) {
        this.knowledgeTreeId = knowledgeTreeId;
    }

    /**
     * Returns the stored score as is; the class does not compute it from the mastery figures.
     */
    public int getKnowledgeNodeScore() {
        return knowledgeNodeScore;
    }

    public void setKnowledgeNodeScore(int knowledgeNodeScore) {
        this.knowledgeNodeScore = knowledgeNodeScore;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getStudyAdvise() {
        return studyAdvise;
    }

    public void setStudyAdvise(String studyAdvise) {
        this.studyAdvise = studyAdvise;
    }

    public int getAvgStudyTime() {
        return avgStudyTime;
    }

    public void setAvgStudyTime(int avgStudyTime) {
        this.avgStudyTime = avgStudyTime;
    }

    public int getAvgDoneQuestionNum() {
        return avgDoneQuestionNum;
    }

    public void setAvgDoneQuestionNum(int avgDoneQuestionNum) {
        this.avgDoneQuestionNum = avgDoneQuestionNum;
    }

    public int getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(int correctRate) {
        this.correctRate = correctRate;
    }

    public int getAvgCorrectRate() {
        return avgCorrectRate;
    }

    public void setAvgCorrectRate(int avgCorrectRate) {
        this.avgCorrectRate = avgCorrectRate;
    }

    public int getLastKnowledgeNodeNum() {
        return lastKnowledgeNodeNum;
    }

    public void setLastKnowledgeNodeNum(int lastKnowledgeNodeNum) {
        this.lastKnowledgeNodeNum = lastKnowledgeNodeNum;
    }

    public int getTopFrequentnessNum() {
        return topFrequentnessNum;
    }

    public void setTopFrequentnessNum(int topFrequentnessNum) {
        this.topFrequentnessNum = topFrequentnessNum;
    }

    public int getMasteryTopFrequentnessNum() {
        return masteryTopFrequentnessNum;
    }

    public void setMasteryTopFrequentnessNum(int masteryTopFrequentnessNum) {
        this.masteryTopFrequentnessNum = masteryTopFrequentnessNum;
    }

    public int getDoneTopFrequentnessNum() {
        return doneTopFrequentnessNum;
    }

    public void setDoneTopFrequentnessNum(int doneTopFrequentnessNum) {
        this.doneTopFrequentnessNum = doneTopFrequentnessNum;
    }

    public int getMidFrequentnessNum() {
        return midFrequentnessNum;
    }

    public void setMidFrequentnessNum(int midFrequentnessNum) {
        this.midFrequentnessNum = midFrequentnessNum;
    }

    public int getMasteryMidFrequentnessNum() {
        return masteryMidFrequentnessNum;
    }

    public void setMasteryMidFrequentnessNum(int masteryMidFrequentnessNum) {
        this.masteryMidFrequentnessNum = masteryMidFrequentnessNum;
    }

    public int getDoneMidFrequentnessNum() {
        return doneMidFrequentnessNum;
    }

    public void setDoneMidFrequentnessNum(int doneMidFrequentnessNum) {
        this.doneMidFrequentnessNum = doneMidFrequentnessNum;
    }

    public int getWeakRate() {
        return weakRate;
    }

    public void setWeakRate(int weakRate) {
        this.weakRate = weakRate;
    }

    public int getWeakNum() {
        return weakNum;
    }

    public void setWeakNum(int weakNum) {
        this.weakNum = weakNum;
    }

    public int getUnMasteryRate() {
        return unMasteryRate;
    }

    public void setUnMasteryRate(int unMasteryRate) {
        this.unMasteryRate = unMasteryRate;
    }

    public int getUnMasteryNum() {
        return unMasteryNum;
    }

    public void setUnMasteryNum(int unMasteryNum) {
        this.unMasteryNum = unMasteryNum;
    }

    /**
     * Returned as stored, not recomputed from masteryNum.
     */
    public int getMasteryRate() {
        return masteryRate;
    }

    public void setMasteryRate(int masteryRate) {
        this.masteryRate = masteryRate;
    }

    /**
     * Last accessor pair; the class defines no toString, so printing an instance shows only the
     * default object text.
     */
    public int getMasteryNum() {
        return masteryNum;
    }

    public void setMasteryNum(int masteryNum) {
        this.masteryNum = masteryNum;
    }
}
