/*
 * Supplies the pages for a reading-comprehension question, one ChoiceQuestionNewFragment per
 * sub-question, built with the total question count, analysis mode and the reading-comprehension
 * title. Each page also receives the record id and the answer listener. setRecordId is read in
 * getItem, so it has to be called before the adapter creates pages. As a FragmentStatePagerAdapter
 * it saves and destroys pages that fall outside the retained range.
 */
package com.zenvetia.course.newExamlibrary;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.exam.ExamBaseFragment;
import com.zenvetia.course.exam.ExamQuestionEntity;
import com.zenvetia.course.newExamlibrary.examQuizzes.NewBaseQuestionAnswerReturnListener;
import com.zenvetia.course.newExamlibrary.question.ChoiceQuestionNewFragment;

import java.util.ArrayList;
import java.util.List;

public class NewClozeQuestionFragmentAdapter extends FragmentStatePagerAdapter {
    private Context mContext;
    private List<ExamQuestionEntity> mQuestionList;
    private int totalQuestion;
    private boolean analyMode;
    private int recordId;
    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }
    private NewBaseQuestionAnswerReturnListener listener;

    public NewClozeQuestionFragmentAdapter(Context context, FragmentManager fm,
                                           List<ExamQuestionEntity> questionList,
                                           int total, boolean isanaly, NewBaseQuestionAnswerReturnListener listener) {
        super(fm);
        mContext = context;
        totalQuestion = total;
        // A null list is replaced by an empty one, so getCount returns 0 and getItem is never
        // reached.
        if (questionList == null) {
            questionList = new ArrayList<>();
        }
        mQuestionList = questionList;
        analyMode = isanaly;
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on every call; position indexes mQuestionList directly.
        ExamBaseFragment choiceQuestionFragment = ChoiceQuestionNewFragment.newInstance(mQuestionList.get(position), totalQuestion, analyMode,
                mContext.getResources().getString(R.string.question_type_reading_comprehension_title), true);
        choiceQuestionFragment.setRecordId(recordId);
        choiceQuestionFragment.setMyAnswerListener(listener);
        return choiceQuestionFragment;
    }


    @Override
    public int getCount() {
        return CollectionUtil.isEmpty(mQuestionList) ? 0 : mQuestionList.size();
    }
}
