/*
 * Exam answer-card pop-up built on the shared pop-window base, using an AnswerCardExamAdapter and
 * the pop_homework_answer_card layout. After the base has shown the window, it writes the number
 * of unanswered questions into tv_number.
 */
package com.zalvarix.comes.question.exam.answercard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.base.answercard.popwindow.AnswerCardBasePopWindow;
import com.zalvarix.comes.question.model.CommonQuestionModel;
import com.zalvarix.comes.question.model.QuestionBaseModel;

import java.util.List;

public class AnswerCardExamPopWindow extends AnswerCardBasePopWindow<AnswerCardExamAdapter> {
	private TextView tv_number;

	@Override
	public AnswerCardExamAdapter getAdapter() {
		return new AnswerCardExamAdapter();
	}

	@Override
	public void initView(View view) {
		tv_number = view.findViewById(R.id.tv_number);
	}

	public AnswerCardExamPopWindow(Context c) {
		super(c);
	}
	
	/**
	 * Subtracts the questions whose own getQuestionFinishType() is 1 from the total. Example: 10
	 * questions with 7 finished gives 3. With no adapter, or no questions, it returns 0.
	 */
	private int getUnAnswerQuestionNumber()
	{
		if (adapter != null && adapter.getQusetions() != null && adapter.getQusetions().size() > 0) {
			int count = adapter.getQusetions().size();
			int number = 0;
			for (CommonQuestionModel model : adapter.getQusetions()) {
				if (model.getQuestionFinishType() == 1) {
					number++;
				}
			}
			return count - number;
		}
		return 0;
	}
	
	@SuppressLint("SetTextI18n")
	@Override
	public void showWindows(View v, List<? extends QuestionBaseModel> questions)
	{
		super.showWindows(v, questions);
		// Runs after super.showWindows, so the count comes from whatever list the adapter holds at
		// that point.
		tv_number.setText(getUnAnswerQuestionNumber() + "");
	}

	@Override
	public int getLayoutId() {
		return R.layout.pop_homework_answer_card;
	}
}
