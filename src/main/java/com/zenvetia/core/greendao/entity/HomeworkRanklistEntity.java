/*
 * Result of one homework: the user's own totals plus a ranking of students, each a nested
 * PersnalResultEntity. Both classes are Serializable and offer getters only. The nested class must
 * stay Serializable too, because serializing the outer object also serializes every entry of its
 * list.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 作业结果统计及排行榜
 */
public class HomeworkRanklistEntity implements Serializable {
    private int questionCorrect;//答对题数
    private int questionTotal;//总题数
    private int shortAnswerNum;//简答题数
    private String correctLevel;//击败比例
    private long totalTime;//用时(秒)
    /**
     * Declared as ArrayList rather than List, so getRankList hands callers the concrete type; the
     * field stays null unless something fills it.
     */
    private ArrayList<PersnalResultEntity> rankList;

    public int getQuestionCorrect() {
        return questionCorrect;
    }

    public int getQuestionTotal() {
        return questionTotal;
    }

    public int getShortAnswerNum() {
        return shortAnswerNum;
    }

    public String getCorrectLevel() {
        return correctLevel;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public ArrayList<PersnalResultEntity> getRankList() {
        return rankList;
    }

    /**
     * Prints every field, including each rank-list entry through that entry's own toString.
     * PersnalResultEntity does not override toString, so entries print as a class name and hash.
     */
    @Override
    public String toString() {
        return "HomeworkRanklistEntity{questionCorrect=" + questionCorrect + ", questionTotal=" + questionTotal
                + ", shortAnswerNum=" + shortAnswerNum + ", correctLevel='" + correctLevel + "', totalTime="
                + totalTime + ", rankList=" + rankList + '}';
    }

    /**
     * 排行榜中一名学生
     */
    public static class PersnalResultEntity implements Serializable {
        private int rank;//排名
        private int isCurrectUser;//1为当前学生
        private String userName;
        private int correctNum;//答对题数
        private long answeredTime;//用时(秒)

        public int getRank() {
            return rank;
        }

        public int getIsCurrectUser() {
            return isCurrectUser;
        }

        public String getUserName() {
            return userName;
        }

        public int getCorrectNum() {
            return correctNum;
        }

        public long getAnsweredTime() {
            return answeredTime;
        }
    }
}
