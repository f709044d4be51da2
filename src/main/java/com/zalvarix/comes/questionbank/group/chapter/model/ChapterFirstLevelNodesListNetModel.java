/*
 * Wraps the first-level chapter list of a subject. The list is null until it is set, and the
 * getter returns it as stored.
 */
package com.zalvarix.comes.questionbank.group.chapter.model;

import java.util.List;

/**
 * 科目下的一级章节列表
 */
public class ChapterFirstLevelNodesListNetModel {

    private List<ChapterFirstLevelNodesModel> firstLevelNodeList;

    public List<ChapterFirstLevelNodesModel> getFirstLevelNodeList() {
        return firstLevelNodeList;
    }

    public void setFirstLevelNodeList(List<ChapterFirstLevelNodesModel> firstLevelNodeList) {
        this.firstLevelNodeList = firstLevelNodeList;
    }
}
