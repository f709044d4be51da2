/*
 * Binds a choice-type question in the answer analysis list. After the shared header binding from
 * the base holder, it rebuilds one option row per option, marks the row whose title matches the
 * student's answer, and fills in the error-prone answer line.
 */
package com.zalvarix.comes.question.base.answeranalysis;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.base.OptionLayoutView;
import com.zalvarix.comes.question.model.AnswerAnalysisQuestionModel;
import com.zalvarix.comes.question.model.QuestionOptionModel;

import java.util.List;

public class AnswerAnalysisChoiceViewHolder extends AnswerAnalysisBaseViewHolder {

    private LinearLayout llOptions;
    private TextView tvErrorProne;

    AnswerAnalysisChoiceViewHolder(@NonNull View itemView) {
        super(itemView);
        llOptions = itemView.findViewById(R.id.ll_options);
        tvErrorProne = itemView.findViewById(R.id.tv_error_prone);
    }

    @Override
    public void bindData(AnswerAnalysisQuestionModel analysisQuestionModel, int number, int currentPosition) {
        super.bindData(analysisQuestionModel, number, currentPosition);
        // The holder is reused across questions, so the old option rows are cleared first;
        // otherwise rows from the previous question would pile up under the new ones.
        llOptions.removeAllViews();
        List<QuestionOptionModel> options = analysisQuestionModel.getOptionList();
        for (QuestionOptionModel option : options) {
            // An option is marked only on an exact, case-sensitive match with the whole student
            // answer string, e.g. a student answer "B" marks the option titled "B" and no other.
            boolean isChoose = option.getOptionTitle().equals(analysisQuestionModel.getStudentAnswer());
            OptionLayoutView optionView = new OptionLayoutView(llOptions.getContext());
            optionView.setData(option, isChoose);
            llOptions.addView(optionView);
        }
        // TextUtils.isEmpty covers both null and an empty string, so either one shows a dash
        // instead of a blank line.
        if (TextUtils.isEmpty(analysisQuestionModel.getErrorProneAnswer())){
            tvErrorProne.setText("-");
        }else {
            tvErrorProne.setText(analysisQuestionModel.getErrorProneAnswer());
        }
    }
}
