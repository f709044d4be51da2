/*
 * Callbacks that pass a page and position, or a node id, back to the listener's owner.
 */
package com.zenvetia.course.newExamlibrary.questionResult;

public interface NewExamResultListener {
    void refreshQuestion(int currentPager,int nextPosition);
    void nextKnowledgeNodeId(int nodeId);
    void intoAnalyMode(int nodeId);
}
