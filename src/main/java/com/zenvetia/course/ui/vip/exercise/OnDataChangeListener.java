package com.zenvetia.course.ui.vip.exercise;

import com.zenvetia.core.greendao.entity.QuestionDetailEntity;

import java.util.ArrayList;

/**
 * Callbacks from question views to their host. Each int argument is a position in the host's list,
 * and cards replaces the current question card data.
 */
public interface OnDataChangeListener {

    /**
     * 取消收藏 Listener
     * @param position
     */
    void removeFavorite(int position);

    /**
     * 移除错题 Listener
     * @param position
     */
    void removeWrong(int position);

    /**
     * 跳至 Listener
     * @param position
     */
    void jumpTargetQuestion(int position);

    /**
     * 更新题卡接口
     * @param cards data
     */
    void updateQuestionCards(ArrayList<QuestionDetailEntity.QuestionCardEntity> cards);

}
