/*
 * Answer-card adapter for homework that keeps its own copy of the question list and reports, per
 * position, whether a question counts as answered. The rule depends on question type, and
 * composite types recurse into their sub-questions, so a parent counts as answered only when every
 * child does.
 */
package com.zalvarix.comes.question.homework.answercard;

import android.text.TextUtils;

import com.zalvarix.comes.question.base.answercard.popwindow.AnswerCardBaseAdapter;
import com.zalvarix.comes.question.model.BlankListModel;
import com.zalvarix.comes.question.model.CommonQuestionModel;
import com.zalvarix.comes.question.model.QuestionClassType;

import java.util.ArrayList;
import java.util.List;

public class AnswerCardHomeWorkAdapter extends AnswerCardBaseAdapter<CommonQuestionModel> {


    @Override
    public int getQuestionFinishType(int i) {
        return getQuestionFinishType(qusetions.get(i));

    }

    // Returns 1 when the question is fully answered, otherwise 0.
    private int getQuestionFinishType(CommonQuestionModel commonQuestionModel) {
        // Maps the raw question type to one of the item-type constants so that related types share
        // a rule.
        int type = QuestionClassType.getQuestionItemType(commonQuestionModel.getQuestionType());
        switch (type) {
            case QuestionClassType.SINGLE_CHOICE_TYPE:
            case QuestionClassType.MULTI_CHOICE_TYPE:
            case QuestionClassType.JUDGE_CHOICE_TYPE:
            case QuestionClassType.ESSAY_TYPE:
                return TextUtils.isEmpty(commonQuestionModel.getAnswer())?0:1;

            case QuestionClassType.JUDGE_ESSAY_TYPE:
                // Needs answers on the first two sub-questions; a null list or fewer than two
                // sub-questions gives 0.
                return commonQuestionModel.getSubQuestion()!=null&&commonQuestionModel.getSubQuestion().size() >=2&&!TextUtils.isEmpty(commonQuestionModel.getSubQuestion().get(0).getAnswer())&&!TextUtils.isEmpty(commonQuestionModel.getSubQuestion().get(1).getAnswer())?1:0;
            case QuestionClassType.ORDER_FILL_BLANK_TYPE:
            case QuestionClassType.DISORDER_FILL_BLANK_TYPE:
                // Every blank needs a student answer; an empty or null blank list falls through
                // the break and returns 0.
                if (commonQuestionModel.getBlankList() != null && commonQuestionModel.getBlankList().size() > 0) {
                    for (BlankListModel blankListModel : commonQuestionModel.getBlankList()) {
                        if (TextUtils.isEmpty(blankListModel.getStudentAnswer())) {
                            return 0;
                        }
                    }
                    return 1;
                }
                break;

            case QuestionClassType.COMPREHENSIVE_TYPE:
            case QuestionClassType.READING_COMPREHENSION_TYPE:
            case QuestionClassType.MANY_TO_MANY_TYPE:

                // Each child is checked with the same rules, e.g. three children with one
                // unanswered give 0.
                if (commonQuestionModel.getSubQuestion() != null && commonQuestionModel.getSubQuestion().size() > 0) {
                    for (CommonQuestionModel questionModel : commonQuestionModel.getSubQuestion()) {
                        if (getQuestionFinishType(questionModel) != 1) {
                            return 0;
                        }
                    }
                    return 1;
                }
                break;


            default:

        }
        // Reached by unknown types and by empty blank or sub-question lists.
        return 0;
    }

    @Override
    public void setQusetions(List<CommonQuestionModel> qusetions) {
        // Copies the items into the adapter's own list rather than keeping the caller's list, so
        // null or empty input just leaves the card empty before the refresh.
        if (this.qusetions == null) {
            this.qusetions = new ArrayList<>();
        }
        this.qusetions.clear();
        if (qusetions != null && qusetions.size() > 0) {
            this.qusetions.addAll(qusetions);
        }
        notifyDataSetChanged();
    }

}
