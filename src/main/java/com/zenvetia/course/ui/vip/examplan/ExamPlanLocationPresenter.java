/*
 * Holds a context passed in by the activity and has no other behaviour.
 */
package com.zenvetia.course.ui.vip.examplan;

import android.content.Context;

public class ExamPlanLocationPresenter {
    private Context mContext;

    public  ExamPlanLocationPresenter (Context context){
        mContext = context;
    }
}
