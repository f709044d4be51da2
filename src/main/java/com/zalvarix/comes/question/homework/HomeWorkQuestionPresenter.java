/*
 * Fetches a homework paper and submits its answers through tkRepository, parsing each raw JSON
 * reply itself. The record id from the fetched paper is stored here and reused by submitAnswer.
 * Until a fetch has set it, the record id is 0.
 */
package com.zalvarix.comes.question.homework;

import com.alibaba.fastjson.JSONObject;
import com.zalvarix.comes.question.base.QuestionBasePresenter;
import com.zalvarix.comes.question.model.CommonQuestionNetModel;
import com.zalvarix.comes.question.model.SubmitAnswerModel;
import com.zalvarix.comes.utils.JSONHelper;
import com.zalvarix.comes.utils.rx.AsynThread;
import com.zalvarix.comes.utils.rx.RxException;

import java.util.List;

public class HomeWorkQuestionPresenter extends QuestionBasePresenter<HomeWorkQuestionView>
{
	/**
	 * Set from the fetch reply, then used by submitAnswer and by its success callback.
	 */
	private int recordId;

	void getQuestionList(int teachUnitId, int studentId, String paperCode)
	{
		addSubscription(tkRepository.getHomeWorkQuestionList(teachUnitId, studentId, paperCode)
				.compose(new AsynThread<>())
				.subscribe(s -> {
					JSONObject object = JSONHelper.fromJson(s, JSONObject.class);
					int rs = object.getIntValue("rs");
					// Only rs 1 and rs -1 carry a paper; rs -1 sends the view straight to the
					// result screen. Any other code gives the view a null list.
					if (rs != 1 && rs != -1) {
						ifViewAttached(view -> {
							view.setQusetions(null);
						});
						return;
					}
                    // In both accepted cases the paper arrives as a JSON string inside
                    // resultMessage, which is parsed a second time into CommonQuestionNetModel.
                    CommonQuestionNetModel model = JSONHelper.fromJson(object.getString("resultMessage"), CommonQuestionNetModel.class);
                    recordId = model.getRecordId();
                    if (rs == -1) {
						ifViewAttached(view -> {
							view.goAnswerResultFirst(recordId);
						});
					} else {
	                    ifViewAttached(view -> view.setQusetions(model.getQuestionList()));
						// Even with rs 1, a reply holding only a record id, with no paper code,
						// paper id or questions, also goes to the result screen. The view has
						// already been given the null question list by then.
						if (model.getPaperCode() == null && model.getPaperId() == null
								&& model.getQuestionList() == null && model.getRecordId() != null) {
							ifViewAttached(view -> {
								view.goAnswerResultFirst(model.getRecordId());
							});
						}
					}
				}, e -> ifViewAttached(view -> view.setQusetions(null))));
	}
	
	void submitAnswer(int stuId, List<SubmitAnswerModel> answers)
	{
		addSubscription(tkRepository.submitHomework(stuId, recordId, answers)
				.compose(new AsynThread<>())
				.subscribe(s -> {
					JSONObject object = JSONHelper.fromJson(s, JSONObject.class);
					int rs = object.getIntValue("rs");
					if (rs != 1) //提交错误
					{
						// Throwing inside the success handler sends control to the error handler
						// below. A rejected submission therefore reaches the view as an exception
						// with code "0" and the server's rsdesp text.
						throw RxException.createByZenvetia("0", object.getString("rsdesp"));
					}
					ifViewAttached(view -> {
						// The view receives the record id stored by the earlier fetch.
						view.submitSuccess(recordId);
					});
				}, e -> ifViewAttached(view -> view.showException(RxException.create(e)))));
	}
}
