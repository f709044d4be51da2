/*
 * Pager adapter that supplies one NewManyToManyOptionFragment per question in the list. Every page
 * shares the same total, analysis flag, record id and answer listener. As a
 * FragmentStatePagerAdapter it lets off-screen pages be destroyed and later rebuilt through
 * getItem.
 */
package com.zenvetia.course.newExamlibrary;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.course.exam.ExamQuestionEntity;
import com.zenvetia.course.newExamlibrary.examQuizzes.NewBaseQuestionAnswerReturnListener;

import java.util.List;

public class NewManyToManyQuestionFragmentAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private List<ExamQuestionEntity> mQuestionEntityList;
    private int totalQuestion;
    private NewBaseQuestionAnswerReturnListener listener;
    private boolean analyMode;
    private int recordId;

    public NewManyToManyQuestionFragmentAdapter(Context context, FragmentManager fm, List<ExamQuestionEntity> questionEntityList, int totalQuestion, boolean analyMode, NewBaseQuestionAnswerReturnListener listener) {
        super(fm);
        this.mContext = context;
        this.totalQuestion = totalQuestion;
        this.mQuestionEntityList = questionEntityList;
        this.analyMode = analyMode;
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null for an empty list or a position at or past the list size; getCount reports
        // that same size to the pager.
        NewManyToManyOptionFragment fragment = null;
        if (!CollectionUtil.isEmpty(mQuestionEntityList) && position < mQuestionEntityList.size()) {
            fragment = NewManyToManyOptionFragment.newInstance(mQuestionEntityList.get(position), totalQuestion, analyMode);
            // recordId is read when a page is created, so setRecordId only reaches pages created
            // after it is called.
            fragment.setRecordId(recordId);
            fragment.setMyAnswerListener(listener);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return CollectionUtil.isEmpty(mQuestionEntityList) ? 0 : mQuestionEntityList.size();
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }
}
