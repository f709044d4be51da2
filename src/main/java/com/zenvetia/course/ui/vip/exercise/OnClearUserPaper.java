/*
 * Callback through which the adapter's clear buttons pass the clicked row's entity.
 */
package com.zenvetia.course.ui.vip.exercise;

import com.zenvetia.core.greendao.entity.KnowledgeTreeEntity;

/**
 * 知识树目录页,删除大节监听接口
 */

public interface OnClearUserPaper {
    void onClear(KnowledgeTreeEntity knowledgeTreeEntity);
}
