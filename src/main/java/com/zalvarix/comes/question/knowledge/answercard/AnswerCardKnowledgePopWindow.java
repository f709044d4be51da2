/*
 * Popup answer card for knowledge exercises. It builds an AnswerCardKnowledgeAdapter and binds the
 * count label from the layout. After the base class shows the window, it writes the number of
 * still-unanswered questions into that label.
 */
package com.zalvarix.comes.question.knowledge.answercard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.base.answercard.popwindow.AnswerCardBasePopWindow;
import com.zalvarix.comes.question.knowledge.model.KnowledgeQuestionAnswerModel;
import com.zalvarix.comes.question.model.QuestionBaseModel;

import java.util.List;

public class AnswerCardKnowledgePopWindow extends AnswerCardBasePopWindow<AnswerCardKnowledgeAdapter> {
    
    private TextView tv_number;
    
    @Override
    public AnswerCardKnowledgeAdapter getAdapter() {
        return new AnswerCardKnowledgeAdapter();
    }
    
    @Override
    public void initView(View contentView) {
        tv_number = contentView.findViewById(R.id.tv_number);
    }

    public AnswerCardKnowledgePopWindow(Context context) {
        super(context);
    }
    
    /**
     * Counts the items whose model reports finish type 1 and subtracts that from the total; for
     * example, 10 questions with 7 finished gives 3. With no adapter or no questions it returns 0.
     * This uses the model's own getQuestionFinishType, not the adapter's rule.
     */
    private int getUnAnswerQuestionNumber(){
        if (adapter==null||adapter.getQusetions()==null||adapter.getQusetions().size()<=0){
            return 0;
        }
        int all = adapter.getQusetions().size();
        int questionAll = 0;
        for (KnowledgeQuestionAnswerModel knowledgeQuestionAnswerModel : adapter.getQusetions()){
            if (knowledgeQuestionAnswerModel.getQuestionFinishType()==1){
                questionAll = questionAll + 1;
            }
        }
        return all - questionAll ;
    }
    
    @Override
    @SuppressLint("SetTextI18n")
    public void showWindows(View anchor, List<? extends QuestionBaseModel> qusetions) {
        // The count is taken after the base call, from whatever questions the adapter holds at
        // that point.
        super.showWindows(anchor, qusetions);
        tv_number.setText("" + getUnAnswerQuestionNumber());
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.pop_homework_answer_card;
    }
}
