package com.zalvarix.comes.questionbank.group.chapter;

import com.zalvarix.comes.core.base.BaseMvpView;
import com.zalvarix.comes.questionbank.group.chapter.model.ChapterFirstLevelNodesModel;
import com.zalvarix.comes.questionbank.group.chapter.model.QuestionSecondLevelNodeModel;

import java.util.List;

public interface ChapterQuestionBankGroupView extends BaseMvpView {

    /**
     * A null list means the load failed; it is shown like an empty one.
     */
    void setChapterList(List<ChapterFirstLevelNodesModel> list); // 一级章节

    void setQuestionList(List<QuestionSecondLevelNodeModel> list); // 选中章节下的二级章节和最后一级节点
}
