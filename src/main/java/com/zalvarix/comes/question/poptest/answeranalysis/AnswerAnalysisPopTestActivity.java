/*
 * Answer-analysis screen for pop tests. It supplies its presenter to the base activity and offers
 * a launcher that starts the screen with record and question-position extras.
 */
package com.zalvarix.comes.question.poptest.answeranalysis;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.zalvarix.comes.question.base.answeranalysis.AnswerAnalysisBaseActivity;

public class AnswerAnalysisPopTestActivity extends AnswerAnalysisBaseActivity<AnswerAnalysisPopTestView, AnswerAnalysisPopTestPresenter>
        implements AnswerAnalysisPopTestView {

    @NonNull
    @Override
    public AnswerAnalysisPopTestPresenter createPresenter() {
        return new AnswerAnalysisPopTestPresenter();
    }

    /**
     * quizId is stored under the "recordId" key and sequence under "position", and those key
     * strings carry the values in the Intent.
     */
    public static void launcher(Context context, int quizId, int sequence) {
        Intent intent = new Intent(context, AnswerAnalysisPopTestActivity.class);
        intent.putExtra("recordId", quizId);
        intent.putExtra("position", sequence);
        context.startActivity(intent);
    }
}
