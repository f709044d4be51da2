/*
 * Homework question-list adapter that gives QuestionBaseAdapter the homework item layouts and each
 * question's sub questions. It also counts finished questions and collects the answers of every
 * non-null question for submission.
 */
package com.zalvarix.comes.question.homework;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.base.QuestionBaseAdapter;
import com.zalvarix.comes.question.base.QuestionBaseQuestionViewHolder;
import com.zalvarix.comes.question.base.QuestionBaseUndefinedViewHolder;
import com.zalvarix.comes.question.model.CommonQuestionModel;
import com.zalvarix.comes.question.model.SubmitAnswerModel;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkQuestionAdapter extends QuestionBaseAdapter<CommonQuestionModel>
{

	@Override
	public QuestionBaseQuestionViewHolder getQuestionItemViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework, parent, false);
		// The base adapter's linkListener is handed to each question holder it creates.
		return new HomeWorkQuestionQuestionViewHolder(root, linkListener);
	}

	@Override
	public QuestionBaseUndefinedViewHolder getUndefinedItemViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_undefined, parent, false);
		return new HomeWorkQuestionUndefinedViewHolder(root);
	}

	@Override
	public List<CommonQuestionModel> getSubQuestionData(CommonQuestionModel model)
	{
		return model.getSubQuestion();
	}

	@Override
	public int getQuestionFinishNumber()
	{
		// A question counts only when its getQuestionFinishType() returns 1; a null or empty list
		// gives 0.
		if (getQuestions() != null && getQuestions().size() > 0) {
			int number = 0;
			for (CommonQuestionModel model : getQuestions()) {
				if (model.getQuestionFinishType() == 1) {
					number++;
				}
			}
			return number;
		}
		return 0;
	}


	@Override
	public List<SubmitAnswerModel> getAnswers()
	{
		List<SubmitAnswerModel> answers = new ArrayList<>();
		// Null entries are skipped. Each remaining question adds the items from its
		// getAnswerModel() to one flat list, in question order.
		for (CommonQuestionModel model : questions) {
			if (model != null) {
				answers.addAll(model.getAnswerModel());
			}
		}
		return answers;
	}
}
