/*
 * Supplies one ManyToManyOptionFragment page per sub-question, passing each the shared question
 * total, analysis flag and record id. As a state pager adapter, pages away from the current one
 * may be destroyed and rebuilt later through getItem.
 */
package com.zenvetia.course.exam.question;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.course.exam.ExamQuestionEntity;

import java.util.List;

public class ManyToManyQuestionFragmentAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private List<ExamQuestionEntity> mQuestionEntityList;
    private int totalQuestion;
    private boolean analyMode;
    /**
     * Only read when getItem builds a page, so it reaches pages created after it is set.
     */
    private int recordId;
    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public ManyToManyQuestionFragmentAdapter(Context context, FragmentManager fm, List<ExamQuestionEntity> questionEntityList, int total,boolean analyMode) {
        super(fm);
        mContext = context;
        totalQuestion = total;
        mQuestionEntityList = questionEntityList;
        this.analyMode = analyMode;
    }

    /**获取对应position的Fragment
     */
    @Override
    public Fragment getItem(int position) {
        // Called by the pager only for positions below getCount; the record id is applied to the
        // new fragment through the chained setRecordId.
        return ManyToManyOptionFragment.newInstance(mQuestionEntityList.get(position),totalQuestion,analyMode)
                .setRecordId(recordId);
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages.
        return CollectionUtil.isEmpty(mQuestionEntityList) ? 0 : mQuestionEntityList.size();
    }
}
