/*
 * View contract for a homework or test screen: open the answer results, report a successful
 * submission, and receive the question list.
 */
package com.zalvarix.comes.question.base;

import com.zalvarix.comes.core.base.BaseMvpView;
import com.zalvarix.comes.question.model.QuestionBaseModel;

import java.util.List;

/**
 * 作业试卷的接口
 *
 */
public interface QuestionBaseView extends BaseMvpView {

    /**
     * 跳转到答案页面
     */
    void goAnswerResult(int height);

    /**
     * 提交成功
     */
    void submitSuccess(int workId);

    void setQusetions(List<? extends QuestionBaseModel> questions);

}
