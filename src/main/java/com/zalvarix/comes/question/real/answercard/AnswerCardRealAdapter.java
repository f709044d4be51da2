/*
 * Adapter for the answer card of a real exam. It decides whether each question counts as finished
 * (1) or not (0), and list changes reach it through setQusetions.
 */
package com.zalvarix.comes.question.real.answercard;

import android.text.TextUtils;

import com.zalvarix.comes.question.base.answercard.popwindow.AnswerCardBaseAdapter;
import com.zalvarix.comes.question.model.BlankListModel;
import com.zalvarix.comes.question.model.CommonQuestionModel;
import com.zalvarix.comes.question.model.QuestionClassType;

import java.util.ArrayList;
import java.util.List;

public class AnswerCardRealAdapter extends AnswerCardBaseAdapter<CommonQuestionModel> {

    @Override
    public int getQuestionFinishType(int position) {
        return getQuestionFinishType(qusetions.get(position));
    }

    /**
     * Works out completion from the question's item type. Any type that no case matches keeps the
     * starting value 0, which means unfinished.
     */
    private int getQuestionFinishType(CommonQuestionModel question) {
        int finishType = 0;
        switch (QuestionClassType.getQuestionItemType(question.getQuestionType())) {
            case QuestionClassType.SINGLE_CHOICE_TYPE:
            case QuestionClassType.MULTI_CHOICE_TYPE:
            case QuestionClassType.JUDGE_CHOICE_TYPE:
            case QuestionClassType.ESSAY_TYPE:
                // Whole-question types count as finished as soon as the question's own answer text
                // is non-empty.
                if (TextUtils.isEmpty(question.getAnswer())) {
                    finishType = 0;
                } else {
                    finishType = 1;
                }
                break;
            case QuestionClassType.JUDGE_ESSAY_TYPE:
                // This type needs at least two sub-questions, and both of the first two must have
                // answers. Any sub-questions after the second are never checked.
                if (question.getSubQuestion() != null && question.getSubQuestion().size() >= 2) {
                    if (!TextUtils.isEmpty(question.getSubQuestion().get(0).getAnswer())
                            && !TextUtils.isEmpty(question.getSubQuestion().get(1).getAnswer())) {
                        finishType = 1;
                    } else {
                        finishType = 0;
                    }
                } else {
                    finishType = 0;
                }
                break;

            case QuestionClassType.ORDER_FILL_BLANK_TYPE:
            case QuestionClassType.DISORDER_FILL_BLANK_TYPE:
                if (question.getBlankList() != null && question.getBlankList().size() > 0) {
                    // blankIndex counts filled blanks until the first empty one stops the loop.
                    // With 3 blanks and the second one empty, it stops at 1, and 1 != 3 leaves
                    // finishType at 0. Only when every blank is filled does it reach the size and
                    // give 1.
                    int blankIndex = 0;
                    for (BlankListModel blank : question.getBlankList()) {
                        if (TextUtils.isEmpty(blank.getStudentAnswer())) {
                            finishType = 0;
                            break;
                        } else {
                            blankIndex++;
                            continue;
                        }
                    }
                    if (blankIndex == question.getBlankList().size()) {
                        finishType = 1;
                    }
                } else {
                    finishType = 0;
                }
                break;
            case QuestionClassType.COMPREHENSIVE_TYPE:
            case QuestionClassType.READING_COMPREHENSION_TYPE:
            case QuestionClassType.MANY_TO_MANY_TYPE:
                // Composite types check each sub-question with this same method. A single
                // unfinished or unrecognised sub-question makes the parent 0, and an empty
                // sub-list also gives 0.
                if (question.getSubQuestion() != null && question.getSubQuestion().size() > 0) {
                    int qaIndex = 0;
                    for (CommonQuestionModel qa : question.getSubQuestion()) {
                        if (getQuestionFinishType(qa) == 1) {
                            qaIndex++;
                        } else {
                            finishType = 0;
                            break;
                        }
                    }
                    if (qaIndex == question.getSubQuestion().size()) {
                        finishType = 1;
                    }
                } else {
                    finishType = 0;
                }
                break;
        }
        return finishType;
    }

    @Override
    public void setQusetions(List<CommonQuestionModel> listQuestion) {
        // Creates the list lazily, then clears it and copies the input. A null or empty input
        // therefore leaves an empty card, not stale items.
        if (qusetions == null) {
            qusetions = new ArrayList<>();
        }
        qusetions.clear();
        if (listQuestion != null && listQuestion.size() > 0) {
            qusetions.addAll(listQuestion);
        }
        notifyDataSetChanged();
    }
}
