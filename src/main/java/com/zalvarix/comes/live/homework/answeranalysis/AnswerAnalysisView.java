/*
 * Single callback through which the presenter delivers the analysis model, or null when loading
 * failed.
 */
package com.zalvarix.comes.live.homework.answeranalysis;

import com.zalvarix.comes.core.base.BaseMvpView;

public interface AnswerAnalysisView extends BaseMvpView {

    void setData(AnswerAnalysisModle data);

}
