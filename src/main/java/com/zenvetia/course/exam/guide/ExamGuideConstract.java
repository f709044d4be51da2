/*
 * MVP contract for the exam guide. View lists what the presenter calls to render exam info, switch
 * between normal and failure layouts, toggle the start button and close the page. Presenter lists
 * what the page calls to load exam info and to start the exam.
 */
package com.zenvetia.course.exam.guide;

import android.content.Context;

import com.zenvetia.core.ui.base.MvpPresenter;
import com.zenvetia.core.ui.base.MvpView;

public class ExamGuideConstract {


    public interface View extends MvpView {
        void updateExanInfo(StudentExamInfo studentExamInfo);

        Context getContext();

        void convToFailView();

        void convToNormalView();

        void startSuccess();

        /**
         * This toggles the start button around a pending start request.
         */
        void setConfirmEnable(boolean checked);

    }

    public interface Presenter extends MvpPresenter {
        void loadExamInfo(int examID);
        void startExam(StudentExamInfo studentExamInfo,int ordDetailId);

    }
}
