/*
 * A read-only transcript: the current exam's score per subject, plus past exam sessions that each
 * carry their own subject scores. There are no setters, so the private fields keep their defaults
 * unless something fills them by reflection.
 */
package com.zenvetia.course.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 成绩单：本次考试成绩及历史成绩
 * status 1 有本次成绩，2 按准考证号未查到，3 成绩未出，4 暂不支持查询
 */
public class TscriptScoreEntity {
    private int status;
    private String userName;
    private String ticketId;//准考证号
    /**
     * currentScoreList starts as an empty list while historyScoreList starts as null, so until
     * they are filled only the history getter can return null.
     */
    private List<CurrentScoreListEntity> currentScoreList = new ArrayList<>();
    private List<HistoryScoreListEntity> historyScoreList;

    public int getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public String getTicketId() {
        return ticketId;
    }

    public List<CurrentScoreListEntity> getCurrentScoreList() {
        return currentScoreList;
    }

    public List<HistoryScoreListEntity> getHistoryScoreList() {
        return historyScoreList;
    }

    public static class CurrentScoreListEntity {
        private String examName;//科目
        private String score;//分数或等级
        /**
         * Year and month are packed as yyyyMM; for example 201710 / 100 gives 2017 and 201710 %
         * 100 gives 10.
         */
        private int examDate;//考试年月，如201710

        public String getExamName() {
            return examName;
        }

        public String getScore() {
            return score;
        }

        public int getExamDate() {
            return examDate;
        }
    }

    public static class HistoryScoreListEntity {
        private int examDate;//考试年月，如201710
        /**
         * Each history entry groups one session's subjects under a single examDate; its items
         * carry only a name and a score.
         */
        private List<ScoreListEntity> scoreList;

        public int getExamDate() {
            return examDate;
        }

        public List<ScoreListEntity> getScoreList() {
            return scoreList;
        }

        public static class ScoreListEntity {
            private String examName;
            private String score;

            public String getExamName() {
                return examName;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
