/*
 * Callbacks the paper-list presenter uses: a total count for the host activity, a first page that
 * replaces the list, and a further page that is appended.
 */
package com.zalvarix.comes.questionbank.group.realexam;

import com.zalvarix.comes.core.base.BaseMvpView;
import com.zalvarix.comes.questionbank.group.realexam.model.PaperQuestionPaperListModel;

import java.util.List;

public interface PaperQuestionBankGroupView extends BaseMvpView {

    void setNumber(Integer number, int tab); // 将数据传递给activity

    void setList(List<PaperQuestionPaperListModel> list);

    void addList(List<PaperQuestionPaperListModel> list);
}
