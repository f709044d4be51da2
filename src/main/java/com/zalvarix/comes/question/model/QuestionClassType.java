/*
 * Maps the question-type strings found in the data to integer codes so callers can switch on them,
 * as CommonQuestionModel does. Each string constant equals its own name, and getQuestionItemType
 * pairs it with the code that shares its stem.
 */
package com.zalvarix.comes.question.model;

public class QuestionClassType {
    /**
     * Codes run from 1 to 10 with no gaps; 0 is left free and stands for an unrecognised type.
     */
    public static final int SINGLE_CHOICE_TYPE = 1;
    public static final int MULTI_CHOICE_TYPE = 2;
    public static final int JUDGE_CHOICE_TYPE = 3;
    public static final int ESSAY_TYPE = 4;                                  //简答题
    public static final int JUDGE_ESSAY_TYPE = 5;                            //变式判断简答题
    public static final int ORDER_FILL_BLANK_TYPE = 6;                       //有序填空题
    public static final int DISORDER_FILL_BLANK_TYPE = 7;                    //无序填空题
    public static final int COMPREHENSIVE_TYPE = 8;                          //综合题
    public static final int READING_COMPREHENSION_TYPE = 9;                  //阅读理解
    public static final int MANY_TO_MANY_TYPE = 10;                           //多对多匹配


    public static final String SINGLE_CHOICE = "SINGLE_CHOICE";
    public static final String MULTI_CHOICE = "MULTI_CHOICE";
    public static final String JUDGE_CHOICE = "JUDGE_CHOICE";
    public static final String ESSAY = "ESSAY";
    public static final String JUDGE_ESSAY = "JUDGE_ESSAY";
    public static final String ORDER_FILL_BLANK = "ORDER_FILL_BLANK";
    public static final String DISORDER_FILL_BLANK = "DISORDER_FILL_BLANK";
    public static final String COMPREHENSIVE = "COMPREHENSIVE";
    public static final String READING_COMPREHENSION = "READING_COMPREHENSION";
    public static final String MANY_TO_MANY = "MANY_TO_MANY";

    /**
     * Matching is exact and case-sensitive: "ESSAY" gives 4, while "essay" or "ESSAY " fall
     * through to 0.
     */
    public static int getQuestionItemType(String questionType) {
        // A null questionType throws NullPointerException here, since a switch on a String calls
        // hashCode on it.
        switch (questionType) {
            case SINGLE_CHOICE:
                return SINGLE_CHOICE_TYPE;
            case MULTI_CHOICE:
                return MULTI_CHOICE_TYPE;
            case JUDGE_CHOICE:
                return JUDGE_CHOICE_TYPE;
            case ESSAY:
                return ESSAY_TYPE;
            case JUDGE_ESSAY:
                return JUDGE_ESSAY_TYPE;
            case ORDER_FILL_BLANK:
                return ORDER_FILL_BLANK_TYPE;
            case DISORDER_FILL_BLANK:
                return DISORDER_FILL_BLANK_TYPE;
            case COMPREHENSIVE:
                return COMPREHENSIVE_TYPE;
            case READING_COMPREHENSION:
                return READING_COMPREHENSION_TYPE;
            case MANY_TO_MANY:
                return MANY_TO_MANY_TYPE;
        }

        // 0 matches no constant, so callers' switches take their default branch or add nothing for
        // unknown types.
        return 0;
    }


}
