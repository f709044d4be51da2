/*
 * Pop-up answer card for a real exam. It uses AnswerCardRealAdapter for the grid and shows in
 * tv_number how many questions are still unanswered.
 */
package com.zalvarix.comes.question.real.answercard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.base.answercard.popwindow.AnswerCardBasePopWindow;
import com.zalvarix.comes.question.model.CommonQuestionModel;
import com.zalvarix.comes.question.model.QuestionBaseModel;

import java.util.List;

public class AnswerCardRealPopWindow extends AnswerCardBasePopWindow<AnswerCardRealAdapter> {
    @Override
    public AnswerCardRealAdapter getAdapter() {
        return new AnswerCardRealAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_homework_answer_card;
    }

    @Override
    public void initView(View layout) {
        tv_number = layout.findViewById(R.id.tv_number);
    }

    /**
     * Found in initView, and read by showWindows to display the count.
     */
    private TextView tv_number;

    public AnswerCardRealPopWindow(Context context) {
        super(context);
    }

    /**
     * Counts questions whose finish type stored on the model is not 1. It does not use the
     * adapter's own calculation. With no adapter or no questions the result is 0. For example, 10
     * questions with 7 marked 1 gives 3.
     */
    private int getUnAnswerQuestionNumber() {

        if (adapter == null || adapter.getQusetions() == null || adapter.getQusetions().size() <= 0) {
            return 0;
        }
        int allQuestionNumber = adapter.getQusetions().size();
        int answeredQuestionNumber = 0;
        for (CommonQuestionModel question : adapter.getQusetions()) {
            // finish type 1 means answered
            if (question.getQuestionFinishType() == 1) {
                answeredQuestionNumber++;
            }
        }
        return allQuestionNumber - answeredQuestionNumber;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showWindows(View parent, List<? extends QuestionBaseModel> datas) {
        super.showWindows(parent, datas);
        // The count is taken only after the base showWindows call returns.
        tv_number.setText(getUnAnswerQuestionNumber() + "");
    }

}
