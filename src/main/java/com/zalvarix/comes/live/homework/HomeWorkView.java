/*
 * Callbacks the homework presenter drives; on a failed request it passes null as the list
 * argument.
 */
package com.zalvarix.comes.live.homework;

import com.zalvarix.comes.core.base.BaseMvpView;

import java.util.List;

public interface HomeWorkView extends BaseMvpView {
    void setHomeworks(List<HomeWorkModle> list);
    void setQusetions(List<HomeWorkQuestionModle> list,int position, int liveid, int stuId,int recordId);
    void submitSuccess(int recordId);
}
