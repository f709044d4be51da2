/*
 * Callback through which a loaded analysis model reaches the activity, which shows it as pages or
 * as an error panel.
 */
package com.zalvarix.comes.question.base.answeranalysis;

import com.zalvarix.comes.core.base.BaseMvpView;
import com.zalvarix.comes.question.model.AnswerAnalysisModel;

/**
 * 答案解析
 */
public interface AnswerAnalysisBaseView extends BaseMvpView {
    void setData(AnswerAnalysisModel analysisData);
}
