/*
 * Loads the analysis of one exam question and passes it to the attached view, or passes null when
 * loading fails.
 */
package com.zalvarix.comes.question.exam.answeranalysis;

import com.zalvarix.comes.question.base.answeranalysis.AnswerAnalysisBasePresenter;
import com.zalvarix.comes.utils.rx.AsynThread;

public class AnswerAnalysisExamPresenter extends AnswerAnalysisBasePresenter<AnswerAnalysisExamView>
{
	@Override
	public void getData(int record, int position)
	{
		// The view receives null on error, so setData must accept null as the failure case. The
		// subscription goes through addSubscription so the base presenter keeps hold of it.
		addSubscription(tkRepository.getExamAnswerAnalysis(record, position)
				.compose(new AsynThread<>())
				.subscribe(model -> ifViewAttached(view -> view.setData(model)),
						e -> ifViewAttached(view -> view.setData(null))));
	}
}
