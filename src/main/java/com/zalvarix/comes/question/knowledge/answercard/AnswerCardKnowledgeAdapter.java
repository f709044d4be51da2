/*
 * Answer-card adapter for knowledge exercises that decides whether each question counts as
 * finished (1) or unfinished (0). The rule depends on the question kind returned by
 * QuestionClassType. Choice, judge and essay questions need a non-empty answer, and judge-essay
 * questions need both of their first two sub-answers. Fill-blank questions need every blank, and
 * composite kinds recurse into their sub-questions. setQusetions replaces the list held by the
 * base adapter and redraws the card.
 */
package com.zalvarix.comes.question.knowledge.answercard;

import android.text.TextUtils;

import com.zalvarix.comes.question.base.answercard.popwindow.AnswerCardBaseAdapter;
import com.zalvarix.comes.question.knowledge.model.KnowledgeQuestionAnswerModel;
import com.zalvarix.comes.question.model.BlankListModel;
import com.zalvarix.comes.question.model.QuestionClassType;

import java.util.ArrayList;
import java.util.List;

public class AnswerCardKnowledgeAdapter extends AnswerCardBaseAdapter<KnowledgeQuestionAnswerModel> {
    @Override
    public int getQuestionFinishType(int position) {
        // Indexes the base adapter's list directly, so position must lie within its bounds.
        return getQuestionFinishType(qusetions.get(position));
    }
    
    // 0 = unfinished, 1 = finished
    private int getQuestionFinishType(KnowledgeQuestionAnswerModel question) {
        int finishType = 0;
        switch (QuestionClassType.getQuestionItemType(question.getQuestionType())) {
            case QuestionClassType.SINGLE_CHOICE_TYPE:
            case QuestionClassType.MULTI_CHOICE_TYPE:
            case QuestionClassType.JUDGE_CHOICE_TYPE:
            case QuestionClassType.ESSAY_TYPE:
                if (TextUtils.isEmpty(question.getAnswer())) {
                    finishType = 0;
                } else {
                    finishType = 1;
                }
                break;
            case QuestionClassType.JUDGE_ESSAY_TYPE:
                // Fewer than two sub-questions counts as unfinished; only the first two
                // sub-answers are checked, so any further sub-question is ignored.
                if (question.getSubQuestion() == null || question.getSubQuestion().size() < 2) {
                    finishType = 0;
                }else {
                    if (TextUtils.isEmpty(question.getSubQuestion().get(0).getAnswer())
                            || TextUtils.isEmpty(question.getSubQuestion().get(1).getAnswer())) {
                        finishType = 0;
                    } else {
                        finishType = 1;
                    }
                }
                
                break;
            case QuestionClassType.ORDER_FILL_BLANK_TYPE:
            case QuestionClassType.DISORDER_FILL_BLANK_TYPE:
                // A null or empty blank list counts as unfinished rather than as trivially
                // finished.
                if (question.getBlankList()==null||question.getBlankList().size()<=0){
                    finishType = 0;
                }else {
                    for (int i=0;i<question.getBlankList().size();i++){
                        BlankListModel blankListModel = question.getBlankList().get(i);
                        // Returns 0 at the first empty blank; for example, blanks "a", "", "c"
                        // stop at index 1 without checking "c".
                        if (TextUtils.isEmpty(blankListModel.getStudentAnswer())){
                            finishType = 0;
                            return finishType;
                        }
                    }
                    finishType = 1;
                    
                }
                break;
            case QuestionClassType.COMPREHENSIVE_TYPE:
            case QuestionClassType.READING_COMPREHENSION_TYPE:
            case QuestionClassType.MANY_TO_MANY_TYPE:
                // Recurses through this same method, so nested composites are checked to any
                // depth, and one unfinished child makes the parent 0. Running on into default
                // afterwards leaves finishType unchanged.
                if (question.getSubQuestion()==null||question.getSubQuestion().size()<=0){
                    finishType = 0;
                }else {
                    for (int i=0;i<question.getSubQuestion().size();i++){
                        KnowledgeQuestionAnswerModel subQuestion = question.getSubQuestion().get(i);
                        if (getQuestionFinishType(subQuestion)!=1){
                            finishType = 0;
                            return finishType;
                        }
                    }
                    finishType = 1;
                    
                }
            // Any question kind not listed above stays 0, so it always shows as unfinished.
            default:
                break;
        }
        return finishType;
    }
    
    @Override
    public void setQusetions(List<KnowledgeQuestionAnswerModel> questions) {
        // Creates the list on first use, then clears it so that repeated calls replace the items
        // rather than append; null or empty input leaves an empty card.
        if (qusetions == null) qusetions = new ArrayList<>();
        qusetions.clear();
        if (questions != null && questions.size() > 0) {
            qusetions.addAll(questions);
        }
        notifyDataSetChanged();
    }
}
