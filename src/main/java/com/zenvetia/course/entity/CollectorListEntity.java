/*
 * Parses one page of a question list response from JSON: paging numbers, overall counts and the
 * questions themselves. parseJsonObject reads the page-level numbers and passes the questionList
 * array to QuestionListEntity.parseJsonArray. That method runs QuestionListEntity.parseJsonObject
 * on each element, which in turn hands blank, option and sub-question arrays to the
 * ExamBlankEntity, ExamOptionEntity and ExamQuestionEntity parsers. Every key is read only when
 * isNull reports it present and non-null, so absent keys leave Java defaults (0, 0f, null) rather
 * than the opt getters' fallbacks. Each call builds new objects and shares no state.
 */
package com.zenvetia.course.entity;

import android.support.annotation.Nullable;

import com.zenvetia.course.exam.ExamBlankEntity;
import com.zenvetia.course.exam.ExamOptionEntity;
import com.zenvetia.course.exam.ExamQuestionEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectorListEntity {
    /**
     * Page fields are copied as sent; nothing here checks that pageStart, pageSize and the list
     * size agree with total.
     */
    private int total;
    private int pageSize;
    private int pageStart;
    private int totalSubQuestionNum;
    private int wrongQuestionCount;
    private int favorQuestionCount;
    /**
     * Stays null when the response has no questionList key or it is JSON null. An empty JSON array
     * gives an empty list instead.
     */
    private List<QuestionListEntity> questionList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageStart() {
        return pageStart;
    }

    public void setPageStart(int pageStart) {
        this.pageStart = pageStart;
    }

    public int getTotalSubQuestionNum() {
        return totalSubQuestionNum;
    }

    public void setTotalSubQuestionNum(int totalSubQuestionNum) {
        this.totalSubQuestionNum = totalSubQuestionNum;
    }

    public int getWrongQuestionCount() {
        return wrongQuestionCount;
    }

    public void setWrongQuestionCount(int wrongQuestionCount) {
        this.wrongQuestionCount = wrongQuestionCount;
    }

    public int getFavorQuestionCount() {
        return favorQuestionCount;
    }

    public void setFavorQuestionCount(int favorQuestionCount) {
        this.favorQuestionCount = favorQuestionCount;
    }

    public List<QuestionListEntity> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionListEntity> questionList) {
        this.questionList = questionList;
    }

    /**
     * One question entry. Some fields are public and written directly by the parser, others are
     * private with accessors. parseJsonObject fills both kinds the same way.
     */
    public static class QuestionListEntity {
        private int questionId;
        private String questionType;
        private String questionContent;
        /**
         * Parsed through optDouble, so fractional scores such as 2.5 survive parsing. setScore
         * only accepts an int, so 2.5 cannot be set back through it.
         */
        private float score;
        /**
         * Not written by parseJsonObject, because the JSON key studentScore goes into
         * questionScore. This field stays 0 unless setStudentScore is called.
         */
        private int studentScore;
        private String questionAnswer;
        /**
         * Set by the parser only when the key is present and non-null; otherwise it stays null
         * rather than an empty string.
         */
        public String studentAnswer;
        public String answer;
        public List<ExamBlankEntity> blankList;
        public List<ExamOptionEntity> optionList;
        /**
         * Each sub-question is a full ExamQuestionEntity, so a composite question carries its
         * parts in that type rather than as nested QuestionListEntity objects.
         */
        public List<ExamQuestionEntity> subQuestion;
        private String analysis;
        private String mainNodeName;
        public String viceNodeName1;
        public String viceNodeName2;
        private String questionSource;
        private int correct;
        private int answerTime;
        public int avgAnswerTime;
        private String avgCorrectRate;
        public String errorProneAnswer;
        public float avgScore;
        public int answeredCount;
        private int favorQuestionFlag;
        /**
         * Kept as the text sent; it is not parsed into a date or number here.
         */
        private String collectionTime;
        private int wrongTimes;
        private int wrongQuestionFlag;
        private int realQuestionFlag;
        /**
         * Read with optLong, so values beyond the int range are kept whole.
         */
        private long updateTime;
        private int answerTimes;
        /**
         * Filled from the JSON key studentScore as a float, so a fractional student score is kept.
         */
        public float questionScore;

        public int getAnswerTimes() {
            return answerTimes;
        }

        public void setAnswerTimes(int answerTimes) {
            this.answerTimes = answerTimes;
        }

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public String getCollectionTime() {
            return collectionTime;
        }

        public void setCollectionTime(String collectionTime) {
            this.collectionTime = collectionTime;
        }

        public int getWrongTimes() {
            return wrongTimes;
        }

        public void setWrongTimes(int wrongTimes) {
            this.wrongTimes = wrongTimes;
        }

        public int getWrongQuestionFlag() {
            return wrongQuestionFlag;
        }

        public void setWrongQuestionFlag(int wrongQuestionFlag) {
            this.wrongQuestionFlag = wrongQuestionFlag;
        }

        public int getFavorQuestionFlag() {
            return favorQuestionFlag;
        }

        public void setFavorQuestionFlag(int favorQuestionFlag) {
            this.favorQuestionFlag = favorQuestionFlag;
        }

        public int getRealQuestionFlag() {
            return realQuestionFlag;
        }

        public void setRealQuestionFlag(int realQuestionFlag) {
            this.realQuestionFlag = realQuestionFlag;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public void setQuestionContent(String questionContent) {
            this.questionContent = questionContent;
        }

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public String getMainNodeName() {
            return mainNodeName;
        }

        public void setMainNodeName(String mainNodeName) {
            this.mainNodeName = mainNodeName;
        }

        public String getQuestionSource() {
            return questionSource;
        }

        public void setQuestionSource(String questionSource) {
            this.questionSource = questionSource;
        }

        public float getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getStudentScore() {
            return studentScore;
        }

        public void setStudentScore(int studentScore) {
            this.studentScore = studentScore;
        }

        public String getQuestionAnswer() {
            return questionAnswer;
        }

        public void setQuestionAnswer(String questionAnswer) {
            this.questionAnswer = questionAnswer;
        }

        public int getCorrect() {
            return correct;
        }

        public void setCorrect(int correct) {
            this.correct = correct;
        }

        public int getAnswerTime() {
            return answerTime;
        }

        public void setAnswerTime(int answerTime) {
            this.answerTime = answerTime;
        }

        public String getAvgCorrectRate() {
            return avgCorrectRate;
        }

        public void setAvgCorrectRate(String avgCorrectRate) {
            this.avgCorrectRate = avgCorrectRate;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Returns a new list in every case: empty for null or a zero-length array, never null.
         */
        public static List<QuestionListEntity> parseJsonArray(@Nullable JSONArray questionList) {
            List<QuestionListEntity> list = new ArrayList<>();
            QuestionListEntity entity;
            if (questionList != null) {
                int size = questionList.length();
                // A zero-length array returns here with the same empty list the loop would have
                // produced.
                if (size < 1) {
                    return list;
                }
                for (int i = 0; i < size; i++) {
                    // optJSONObject yields null for non-object elements, and parseJsonObject turns
                    // null into an all-default entity. The list therefore has one entry per array
                    // element: a 3-element array with one number inside still gives 3 entries.
                    entity = parseJsonObject(questionList.optJSONObject(i));
                    list.add(entity);
                }
                return list;
            }
            return list;
        }

        /**
         * Public so a single question can be parsed on its own. Null input returns an entity with
         * every field at its Java default.
         */
        public static QuestionListEntity parseJsonObject(JSONObject question) {
            QuestionListEntity entity = new QuestionListEntity();
            if (question != null) {
                // isNull is true both for a missing key and for an explicit JSON null, so either
                // case leaves the field untouched: {"questionId":null} keeps questionId at 0.
                if (!question.isNull("questionId")) {
                    entity.questionId = question.optInt("questionId");
                }
                if (!question.isNull("questionType")) {
                    entity.questionType = question.optString("questionType");
                }
                if (!question.isNull("questionContent")) {
                    entity.questionContent = question.optString("questionContent");
                }
                if (!question.isNull("score")) {
                    // Without the isNull guard, a missing score would become NaN, optDouble's
                    // fallback; with it the field stays 0f. A numeric string such as "2.5" is
                    // converted to 2.5f.
                    entity.score = (float) question.optDouble("score");
                }
                if (!question.isNull("answer")) {
                    entity.answer = question.optString("answer");
                }
                if (!question.isNull("blankList")) {
                    // optJSONArray returns null when the value is present but not an array, so
                    // ExamBlankEntity.parseJsonArray can receive null here.
                    entity.blankList = ExamBlankEntity.parseJsonArray(question.optJSONArray("blankList"));
                }
                if (!question.isNull("optionList")) {
                    entity.optionList = ExamOptionEntity.parseJsonArray(question.optJSONArray("optionList"));
                }
                if (!question.isNull("subQuestion")) {
                    // Delegates each sub-question to ExamQuestionEntity's own parser rather than
                    // recursing into this method.
                    entity.subQuestion = ExamQuestionEntity.parseJsonArray(question.optJSONArray("subQuestion"));
                }
                if (!question.isNull("analysis")) {
                    entity.analysis = question.optString("analysis");
                }
                if (!question.isNull("mainNodeName")) {
                    entity.mainNodeName = question.optString("mainNodeName");
                }
                if (!question.isNull("viceNodeName1")) {
                    entity.viceNodeName1 = question.optString("viceNodeName1");
                }
                if (!question.isNull("viceNodeName2")) {
                    entity.viceNodeName2 = question.optString("viceNodeName2");
                }
                if (!question.isNull("questionSource")) {
                    entity.questionSource = question.optString("questionSource");
                }
                if (!question.isNull("studentScore")) {
                    // The studentScore key is stored in the public float questionScore, not in the
                    // private int studentScore field.
                    entity.questionScore = (float) question.optDouble("studentScore");
                }
                if (!question.isNull("questionAnswer")) {
                    // isNull has already ruled out a missing or null value, so the value is taken
                    // through its string form: a number 3 becomes "3".
                    entity.questionAnswer = question.optString("questionAnswer","");
                }
                if (!question.isNull("studentAnswer")) {
                    entity.studentAnswer = question.optString("studentAnswer","");
                }
                if (!question.isNull("correct")) {
                    entity.correct = question.optInt("correct");
                }
                if (!question.isNull("answerTime")) {
                    entity.answerTime = question.optInt("answerTime");
                }
                if (!question.isNull("avgAnswerTime")) {
                    entity.avgAnswerTime = question.optInt("avgAnswerTime");
                }
                if (!question.isNull("avgCorrectRate")) {
                    // Kept as the text sent, with no numeric parsing, unlike avgScore, which is
                    // read as a number.
                    entity.avgCorrectRate = question.optString("avgCorrectRate");
                }
                if (!question.isNull("errorProneAnswer")) {
                    entity.errorProneAnswer = question.optString("errorProneAnswer");
                }
                if (!question.isNull("avgScore")) {
                    // Same guard as score: an absent avgScore stays 0f instead of NaN.
                    entity.avgScore = (float) question.optDouble("avgScore");
                }
                if (!question.isNull("answeredCount")) {
                    entity.answeredCount = question.optInt("answeredCount");
                }
                if (!question.isNull("favorQuestionFlag")) {
                    // Flags are read as plain ints; any non-zero value the server sends is stored
                    // unchanged.
                    entity.favorQuestionFlag = question.optInt("favorQuestionFlag");
                }
                if (!question.isNull("collectionTime")) {
                    entity.collectionTime = question.optString("collectionTime");
                }
                if (!question.isNull("wrongTimes")) {
                    entity.wrongTimes = question.optInt("wrongTimes");
                }
                if (!question.isNull("wrongQuestionFlag")) {
                    entity.wrongQuestionFlag = question.optInt("wrongQuestionFlag");
                }
                if (!question.isNull("realQuestionFlag")) {
                    entity.realQuestionFlag = question.optInt("realQuestionFlag");
                }
                if (!question.isNull("updateTime")) {
                    // optLong keeps the full 64-bit value; a numeric string is converted, and an
                    // unconvertible value gives 0.
                    entity.updateTime = question.optLong("updateTime");
                }
                if (!question.isNull("answerTimes")) {
                    entity.answerTimes = question.optInt("answerTimes");
                }
            }
            return entity;
        }
    }

    /**
     * Null input returns an entity with all counts 0 and a null questionList.
     */
    public static CollectorListEntity parseJsonObject(JSONObject obj) {
        CollectorListEntity entity = new CollectorListEntity();
        if (obj != null) {
            // Each page-level number is copied only when present and non-null, leaving 0
            // otherwise, so 0 cannot tell an absent key from a real zero.
            if (!obj.isNull("total")) {
                entity.total = obj.optInt("total");
            }
            if (!obj.isNull("pageSize")) {
                entity.pageSize = obj.optInt("pageSize");
            }
            if (!obj.isNull("pageStart")) {
                entity.pageStart = obj.optInt("pageStart");
            }
            if (!obj.isNull("totalSubQuestionNum")) {
                entity.totalSubQuestionNum = obj.optInt("totalSubQuestionNum");
            }
            if (!obj.isNull("wrongQuestionCount")) {
                entity.wrongQuestionCount = obj.optInt("wrongQuestionCount");
            }
            if (!obj.isNull("favorQuestionCount")) {
                entity.favorQuestionCount = obj.optInt("favorQuestionCount");
            }
            if (!obj.isNull("questionList")) {
                // A questionList that is present but not an array reaches parseJsonArray as null
                // and gives an empty list. Only a missing or JSON-null key leaves the field null.
                entity.questionList = QuestionListEntity.parseJsonArray(obj.optJSONArray("questionList"));
            }
        }
        return entity;
    }
}
