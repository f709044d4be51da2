/*
 * Binds a choice question's analysis row, adding one option view per option under the fields the
 * base holder fills. The student's chosen option is flagged, and the most commonly wrong answer is
 * shown with a dash when absent.
 */
package com.zalvarix.comes.live.homework.answeranalysis;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;
import com.zalvarix.comes.live.homework.OptionLayoutView;

public class AnswerAnalysisChoiceViewHolder extends AnswerAnalysisBaseViewHolder {

    /**
     * Container that gets rebuilt with one OptionLayoutView per option on every bind.
     */
    LinearLayout llOptions;
    TextView tvErrorProne;

    public AnswerAnalysisChoiceViewHolder(@NonNull View itemView) {
        super(itemView);
        llOptions = itemView.findViewById(R.id.ll_options);
        tvErrorProne = itemView.findViewById(R.id.tv_error_prone);
    }

    @Override
    public void bindData(AnswerAnalysisQuestionModle data, int total, int subTotal) {
        super.bindData(data, total, subTotal);

        // Holders are recycled, so old option views are removed first; otherwise each rebind would
        // append another full set.
        llOptions.removeAllViews();
        for (AnswerAnalysisOptionModle modle : data.optionList) {
            OptionLayoutView optionLayoutView = new OptionLayoutView(llOptions.getContext());
            // An option is flagged when its title equals the student answer exactly, so
            // optionTitle must be non-null; for example, answer "B" flags only the option titled
            // "B".
            optionLayoutView.setData(modle, modle.optionTitle.equals(data.studentAnswer));
            llOptions.addView(optionLayoutView);
        }

        // Both null and "" count as empty here and show "-".
        if (TextUtils.isEmpty(data.errorProneAnswer)) {
            tvErrorProne.setText("-");
        } else {
            tvErrorProne.setText(data.errorProneAnswer);
        }

    }

}
