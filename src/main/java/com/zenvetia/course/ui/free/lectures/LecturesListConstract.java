/*
 * Declares the contract between the lecture list screen and its presenter. The presenter
 * refreshes, pages through more courses and submits sign-up requests, where status 1 signs up and
 * 0 cancels. The view receives full or appended lists, footer and empty or error states, and the
 * sign-up results.
 */
package com.zenvetia.course.ui.free.lectures;

import android.content.Context;

import com.zenvetia.core.ui.base.MvpPresenter;
import com.zenvetia.core.ui.base.MvpView;
import com.zenvetia.course.entity.LecturesCourseEntity;
import com.zenvetia.course.entity.LecturesCourseLiveEntity;
import com.zenvetia.course.entity.LecturesMyEntity;

import java.util.List;

/**
 * 前台名师大讲堂列表
 */
public class LecturesListConstract {
    public interface Presenter extends MvpPresenter {

        // 课程刷新
        void refreshList();

        // 课程加载更多
        void loadMoreList();

        // 课程报名
        void courseSignUp(LecturesCourseLiveEntity entity, int status);

    }

    public interface View extends MvpView {
        void updateList(List<LecturesMyEntity> myEntityList, List<LecturesCourseEntity>
                courseEntities);

        void addList(List<? extends LecturesCourseEntity> courseEntities);

        void showFooterLoading();

        void showFooterEnd();

        void showFooterClick();

        void hideFooter();

        void showNoDateView();

        void showDateView();

        void showNoNetworkView();

        /**
         * Called with the same entity that was submitted, after its link field has been set from
         * the response.
         */
        void signUpSuccess(LecturesCourseLiveEntity entity);

        void cancelSignUpSuccess(LecturesCourseLiveEntity entity);

        Context getContext();
    }
}
