/*
 * Exam version of the answer-analysis screen. The static launcher puts a record id and a question
 * position into the starting Intent. The screen binds to an AnswerAnalysisExamPresenter, whose
 * getData fetches the analysis for that record and position.
 */
package com.zalvarix.comes.question.exam.answeranalysis;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.zalvarix.comes.question.base.answeranalysis.AnswerAnalysisBaseActivity;

public class AnswerAnalysisExamActivity
		extends AnswerAnalysisBaseActivity<AnswerAnalysisExamView, AnswerAnalysisExamPresenter>
		implements AnswerAnalysisExamView
{
	public static void launcher(Context context, int recordId, int position)
	{
		Intent intent = new Intent(context, AnswerAnalysisExamActivity.class);
		// The extras use the keys "recordId" and "position", so any code that reads them must use
		// the same strings.
		intent.putExtra("recordId", recordId);
		intent.putExtra("position", position);
		context.startActivity(intent);
	}

	@NonNull
	@Override
	public AnswerAnalysisExamPresenter createPresenter()
	{
		return new AnswerAnalysisExamPresenter();
	}
}
