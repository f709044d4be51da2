/*
 * Feeds ClozeQuestionFragment's pager with one ChoiceQuestionFragment per sub-question, all built
 * with the reading-comprehension title, the shared total count, the analysis flag and the record
 * id. Each page has its body HTML hidden, because the passage is already drawn above the pager. As
 * a FragmentStatePagerAdapter it may destroy pages and rebuild them through getItem.
 */
package com.zenvetia.course.exam.question;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.exam.ExamQuestionEntity;

import java.util.ArrayList;
import java.util.List;

public class ClozeQuestionFragmentAdapter extends FragmentStatePagerAdapter {
    private List<ExamQuestionEntity> mQuestionList;
    private int totalQuestion;
    private Context mContext;
    private boolean analyMode;
    /**
     * Read in getItem, so setRecordId only affects pages created after the call.
     */
    private int recordId;
    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }
    public ClozeQuestionFragmentAdapter(Context _context,
                                        FragmentManager fm, List<ExamQuestionEntity> list, int totalQuestion,boolean analyMode) {
        super(fm);
        mContext = _context;
        this.totalQuestion = totalQuestion;

        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        if (list == null) {
            mQuestionList = new ArrayList<>();
        } else {
            mQuestionList = list;
        }

        this.analyMode = analyMode;

    }
    @Override
    public Fragment getItem(int position) {
        // Position n maps straight to sub-question n, matching blank n in the passage.
        ChoiceQuestionFragment.Builder builder = new ChoiceQuestionFragment.Builder();
        builder.setQuestionEntity(mQuestionList.get(position));
        builder.setQuestionTotal(totalQuestion);
        builder.setCustomTitleName(mContext.getResources().getString(R.string.question_type_reading_comprehension_title));
        builder.setIsAnalyMode(analyMode);
        builder.setIsHidenBodyHtml(true);
        ChoiceQuestionFragment fragment = builder.build();
        fragment.setRecordId(this.recordId);
        return fragment;
    }


    @Override
    public int getCount() {
        return CollectionUtil.isEmpty(mQuestionList) ? 0 : mQuestionList.size();
    }
}
