/*
 * Answer-card adapter for exam papers that decides whether each question counts as finished. The
 * public lookup by position passes the question to a recursive check that depends on its item
 * type. Choice and essay questions need a non-empty answer, and judge-essay questions need their
 * first two parts answered. Fill-blank questions need every blank filled, and composite types need
 * every sub question finished. setQusetions replaces the held list and refreshes the card.
 */
package com.zalvarix.comes.question.exam.answercard;

import android.text.TextUtils;

import com.zalvarix.comes.question.base.answercard.popwindow.AnswerCardBaseAdapter;
import com.zalvarix.comes.question.model.BlankListModel;
import com.zalvarix.comes.question.model.CommonQuestionModel;
import com.zalvarix.comes.question.model.QuestionClassType;

import java.util.ArrayList;
import java.util.List;

public class AnswerCardExamAdapter extends AnswerCardBaseAdapter<CommonQuestionModel>
{
	@Override
	public int getQuestionFinishType(int position)
	{
		return getQuestionFinishType(qusetions.get(position));
	}
	
	/**
	 * Returns 1 when the question is fully answered, 0 otherwise.
	 * Composite questions are checked recursively through their sub questions.
	 */
	private int getQuestionFinishType(CommonQuestionModel question)
	{
		switch (QuestionClassType.getQuestionItemType(question.getQuestionType()))
		{
			case QuestionClassType.SINGLE_CHOICE_TYPE:
			case QuestionClassType.MULTI_CHOICE_TYPE:
			case QuestionClassType.JUDGE_CHOICE_TYPE:
			case QuestionClassType.ESSAY_TYPE:
				if (TextUtils.isEmpty(question.getAnswer()))
				{
					return 0;
				} else
				{
					return 1;
				}
				
			case QuestionClassType.JUDGE_ESSAY_TYPE:
				// Only the first two sub questions are checked. Fewer than two counts as
				// unfinished, and any sub questions after the second are ignored.
				if (question.getSubQuestion() != null && question.getSubQuestion().size() >= 2)
				{
					if (TextUtils.isEmpty(question.getSubQuestion().get(0).getAnswer())
							|| TextUtils.isEmpty(question.getSubQuestion().get(1).getAnswer()))
					{
						return 0;
					}
				} else
				{
					return 0;
				}
				return 1;
				
			case QuestionClassType.ORDER_FILL_BLANK_TYPE:
			case QuestionClassType.DISORDER_FILL_BLANK_TYPE:
				// A missing or empty blank list counts as unfinished, so a fill-blank question
				// with no blanks never shows as done.
				if (question.getBlankList() != null && question.getBlankList().size() > 0)
				{
					for (BlankListModel model : question.getBlankList())
					{
						if (TextUtils.isEmpty(model.getStudentAnswer()))
						{
							return 0;
						}
					}
				}else
				{
					return 0;
				}
				return 1;
			
			case QuestionClassType.COMPREHENSIVE_TYPE:
			case QuestionClassType.READING_COMPREHENSION_TYPE:
			case QuestionClassType.MANY_TO_MANY_TYPE:
				// Example: a reading question whose third nested choice has an empty answer gets 0
				// back from the child call and returns 0. A composite question with no sub
				// questions also returns 0.
				if (question.getSubQuestion() != null && question.getSubQuestion().size() > 0)
				{
					for (CommonQuestionModel child : question.getSubQuestion())
					{
						if (getQuestionFinishType(child) != 1)
						{
							return 0;
						}
					}
				} else
				{
					return 0;
				}
				return 1;
			// Any item type not listed above is reported as unfinished.
			default:
				return 0;
		}
	}

	@Override
	public void setQusetions(List<CommonQuestionModel> qusetions)
	{
		// The held list is created on first use and then cleared, not replaced, so the adapter
		// keeps one list instance. A null or empty argument leaves the list empty.
		if (this.qusetions == null) {
			this.qusetions = new ArrayList<>();
		}
		this.qusetions.clear();
		if (qusetions != null && qusetions.size() > 0) {
			this.qusetions.addAll(qusetions);
		}
		notifyDataSetChanged();
	}
}
