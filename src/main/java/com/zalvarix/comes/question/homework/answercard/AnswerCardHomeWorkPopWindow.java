/*
 * Answer-card popup for homework that plugs in the homework adapter and layout and shows how many
 * questions are still unanswered. The showWindows override calls the base method first and only
 * then counts, so the count reads whatever list that call left in the adapter.
 */
package com.zalvarix.comes.question.homework.answercard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.base.answercard.popwindow.AnswerCardBasePopWindow;
import com.zalvarix.comes.question.model.CommonQuestionModel;
import com.zalvarix.comes.question.model.QuestionBaseModel;

import java.util.List;

public class AnswerCardHomeWorkPopWindow extends AnswerCardBasePopWindow<AnswerCardHomeWorkAdapter> {

    private TextView tv_number;

    @Override
    public AnswerCardHomeWorkAdapter getAdapter() {
        return new AnswerCardHomeWorkAdapter();
    }

    @Override
    public void initView(View view) {

        // tv_number is only assigned here, so showWindows depends on initView having run first.
        tv_number = view.findViewById(R.id.tv_number);

    }

    public AnswerCardHomeWorkPopWindow(Context context) {
        super(context);
    }

    private int getUnAnswerQuestionNumber() {
        // Starts from the total and subtracts each question whose model reports finish type 1,
        // e.g. 10 questions with 7 finished leaves 3; a missing adapter or an empty list gives 0.
        int unAnswerNumber = 0;
        if (adapter != null && adapter.getQusetions() != null && adapter.getQusetions().size() > 0) {
            unAnswerNumber = adapter.getQusetions().size();
            for (CommonQuestionModel commonQuestionModel : adapter.getQusetions()) {
                if (commonQuestionModel.getQuestionFinishType() == 1) {
                    unAnswerNumber--;
                }
            }
        }
        return unAnswerNumber;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showWindows(View parent, List<? extends QuestionBaseModel> models) {
        super.showWindows(parent, models);
        tv_number.setText(getUnAnswerQuestionNumber() + "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_homework_answer_card;
    }

}
