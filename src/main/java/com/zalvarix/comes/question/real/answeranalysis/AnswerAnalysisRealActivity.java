/*
 * Screen that shows the analysis of answers to a real exam paper. The shared base activity does
 * the work, and this class only supplies its own presenter and a way to start it.
 */
package com.zalvarix.comes.question.real.answeranalysis;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.zalvarix.comes.question.base.answeranalysis.AnswerAnalysisBaseActivity;

public class AnswerAnalysisRealActivity extends AnswerAnalysisBaseActivity<AnswerAnalysisRealView, AnswerAnalysisRealPresenter> implements AnswerAnalysisRealView {
    @Override
    @NonNull
    public AnswerAnalysisRealPresenter createPresenter() {
        return new AnswerAnalysisRealPresenter();
    }

    /**
     * Puts recordId and position into the Intent under those exact keys, which the base activity
     * is expected to read back.
     */
    public static void launcher(Context context, int recordId,
                                int position) {
        Intent intent = new Intent(context, AnswerAnalysisRealActivity.class);
        intent.putExtra("recordId", recordId);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

}
