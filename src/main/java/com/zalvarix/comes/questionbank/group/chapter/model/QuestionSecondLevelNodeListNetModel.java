/*
 * Wraps the second-level chapter list from the list request; the field has no initial value, so it
 * stays null until setSecondLevelNodeList is called.
 */
package com.zalvarix.comes.questionbank.group.chapter.model;

import java.util.List;

/**
 * 二级章节列表接口的数据
 */
public class QuestionSecondLevelNodeListNetModel {

    private List<QuestionSecondLevelNodeModel> secondLevelNodeList;

    public List<QuestionSecondLevelNodeModel> getSecondLevelNodeList() {
        return secondLevelNodeList;
    }

    public void setSecondLevelNodeList(List<QuestionSecondLevelNodeModel> secondLevelNodeList) {
        this.secondLevelNodeList = secondLevelNodeList;
    }
}
