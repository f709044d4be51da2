/*
 * Callbacks through which favorites results reach the screen: the question list, and the
 * question-type data for the filter popup.
 */
package com.zenvetia.course.ui.vip.exercise;

import com.zenvetia.core.greendao.entity.FavoriteQuestionTypeEntity;
import com.zenvetia.core.greendao.entity.QuestionDetailEntity;

public interface FavoriteInterface {

    /**
     * 获取收藏夹列表成功,更新列表
     */
    void showFavoriteList(QuestionDetailEntity entity);

    /**
     * 获取 popupWindow 布局数据
     */
    void showPopupWindow(FavoriteQuestionTypeEntity entity);

}
