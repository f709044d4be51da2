/*
 * Static helpers for exam questions. They map a question type code to a display string resource,
 * decide analysis mode from whether a question carries analysis text, locate a question within a
 * list, and look up the first unanswered question of a record through ExamAnswerDaoUtil. For the
 * search, findQuestionIndex asks isQuestionFindOut about each list entry in turn. That check
 * matches the entry's own id, its blank ids or its direct sub-question ids.
 */
package com.zenvetia.course.exam;

import android.content.Context;
import android.text.TextUtils;

import com.zenvetia.core.greendao.dao.ExamAnswerStoreEntity;
import com.zenvetia.course.R;

import java.util.List;

public class ExamUtils {

    /**
     * 根据题目类型转换不同的题型名称
     * @param type 题目类型
     */
    public static int getQuestionType(String type) {
        // Null and unknown types return 0; the ordered and unordered fill-blank types share one
        // string.
        int stringId = 0;
        if (type == null) {
            return stringId;
        } else if (type.equals("SINGLE_CHOICE")) {
            stringId = R.string.question_type_signle_choice;
        } else if (type.equals("MULTI_CHOICE")) {
            stringId = R.string.question_type_multi_choice;
        } else if (type.equals("JUDGE_CHOICE")) {
            stringId = R.string.question_type_judge_choice;
        } else if (type.equals("SUBJECTIVE")) {
            stringId = R.string.question_type_subjective;
        } else if (type.equals("ORDER_FILL_BLANK")) {//有序填空
            stringId = R.string.question_type_fill_blank;
        } else if (type.equals("DISORDER_FILL_BLANK")) {//无序填空
            stringId = R.string.question_type_fill_blank;
        } else if (type.equals("JUDGE_ESSAY")) {
            stringId = R.string.question_type_judge_essay;
        } else if (type.equals("ESSAY")) {
            stringId = R.string.question_type_essay;
        } else if (type.equals("COMPREHENSIVE")) {
            stringId = R.string.question_type_comprehensive;
        } else if (type.equals("READING_COMPREHENSION")) {//阅读理解
            stringId = R.string.question_type_reading_comprehension;
        } else if (type.equals("MANY_TO_MANY")) {
            stringId = R.string.question_type_many_to_many;
        }
        return stringId;
    }

    /**
     * Analysis mode holds when the question has non-empty analysis text; a null question gives
     * false.
     */
    public static boolean isAnalysisMode(ExamQuestionEntity question) {
        boolean isAnalysisMode = false;
        if (question != null && question != null) {
             if(!TextUtils.isEmpty(question.analysis)) {
                isAnalysisMode = true;
            }
        }
        return isAnalysisMode;
    }

    public static boolean isAnalysisMode(List<ExamQuestionEntity> qList) {
        boolean isAnalysisMode = false;
        if (qList != null) {
            int size = qList.size();
            if (size >= 1) {
                // Only the first non-null entry decides and later entries are never checked. For
                // the list [null, q] the result is isAnalysisMode(q).
                for (int i = 0; i < size; i++) {
                    ExamQuestionEntity q = qList.get(i);
                    if (q != null) {
                        isAnalysisMode = isAnalysisMode(q);
                        break;
                    }
                }
            }
        }
        return isAnalysisMode;
    }


    /**
     * 在list里面找到指定题目所在的下标
     * @param questionList 题目列表
     * @param questionId 题目id
     */
    public static int findQuestionIndex(List<ExamQuestionEntity> questionList, int questionId) {
        // Returns the index of the first entry that contains the id, or -1 when a non-empty list
        // has no match. With entries A (id 3) and B (id 5, sub-question 12), asking for 12 returns
        // 1.
        int index = 0;
        if (questionList != null) {
            int size = questionList.size();
            if (size >= 1) {
                for (int i = 0; i < size; i++) {
                    ExamQuestionEntity q = questionList.get(i);
                    if (isQuestionFindOut(q, questionId)) {
                        index = i;
                        break;
                    }
                    // Reached only when the last entry also missed, since a match leaves the loop
                    // first.
                    if (i == (size - 1)) {
                        index = -1;
                    }
                }
            }
        }
        return index;
    }

    /**
     * 在question的子题目里面，找到指定的题目
     * @param question 题目主体
     * @param questionId 题目id
     */
    public static boolean isQuestionFindOut(ExamQuestionEntity question, int questionId) {
        boolean isFound = false;
        if (question != null) {
            // Checks the question's own id first, then its blank ids, then the ids of its direct
            // sub-questions; deeper nesting is not searched.
            if (questionId == question.questionId) {
                isFound = true;
            } else {
                List<ExamBlankEntity> blankList = question.blankList;
                List<ExamQuestionEntity> subQuestions = question.subQuestion;
                if (blankList != null) {
                    int size = blankList.size();
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            ExamBlankEntity blank = blankList.get(i);
                            if (blank != null) {
                                if ((blank.id == questionId)) {
                                    isFound = true;
                                    return isFound;
                                }
                            }
                        }
                    }
                }
                if (subQuestions != null) {
                    int size = subQuestions.size();
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            ExamQuestionEntity sub = subQuestions.get(i);
                            if (sub != null) {
                                if (sub.questionId == questionId) {
                                    isFound = true;
                                    return isFound;
                                }
                            }
                        }
                    }
                }
            }
        }
        return isFound;
    }

    /**
     * 找到第一个没有作答的题目id，如果不存在，则为-1
     */
    public static int findFirstNoAnswerQuestion(Context context, int recordId) {
        // The application context is passed on rather than the caller's context.
        ExamAnswerStoreEntity e = ExamAnswerDaoUtil.findFirstNoAnswerQuestion(context.getApplicationContext(), recordId);
        if (e == null) {
            return -1;
        } else {
            // A non-zero sub-question id wins, so an unanswered sub-question is reported by its
            // own id; 0 falls back to the parent question id.
            if (e.getQuestionSubId() != 0) {
                return e.getQuestionSubId();
            } else {
                return e.getQuestionId();
            }
        }
    }
}
