/*
 * Supplies one question page per entity to a view pager, choosing a choice, fill-in-blank or essay
 * fragment from the entity's questionType. Each fragment gets the shared question amount, the
 * analysis-mode flag and the record id. The state pager adapter creates pages on demand and saves
 * and restores their state itself.
 */
package com.zenvetia.course.exam;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenvetia.course.exam.question.ChoiceQuestionFragment;
import com.zenvetia.course.exam.question.DiscussQuestionFragment;

import java.util.List;

/**
 * 类的介绍：综合题目
 */
public class ExamSynthesiseQuestionAdapter extends FragmentStatePagerAdapter {

    private List<ExamQuestionEntity> entityList;

    private int questionAmount;
    private int recordId;
    private boolean isAnalyMode;

    public ExamSynthesiseQuestionAdapter(FragmentManager fm, List<ExamQuestionEntity> entities ,int questionAmount,boolean analyMode) {
        super(fm);
        entityList = entities;
        this.questionAmount = questionAmount;
        this.isAnalyMode = analyMode;
    }

    /**
     * Read only when getItem creates a page, so call it before pages are created; pages already
     * built keep the id they were given.
     */
    public void setRecordId(int recordId){
        this.recordId = recordId;
    }

    @Override
    public Fragment getItem(int position) {

        ExamBaseFragment examBaseFragment = null;
        // Returns an empty page for an out-of-range position, a null entity, or a null or unknown
        // questionType, since the state pager adapter cannot take null.
        if (position < entityList.size()){
            ExamQuestionEntity entity = entityList.get(position);
            if (entity != null){
                String questionType = entity.questionType;
                if (questionType != null){
                    // The three choice types share one fragment, as do the two fill-blank types
                    // and the two essay types; the comparisons are case-sensitive.
                    if (questionType.equals("SINGLE_CHOICE") || questionType.equals("MULTI_CHOICE") || questionType.equals("JUDGE_CHOICE")){
                        examBaseFragment = ChoiceQuestionFragment.newInstance(entity, questionAmount,isAnalyMode).setRecordId(recordId);
                    }else if (questionType.equals("DISORDER_FILL_BLANK") || questionType.equals("ORDER_FILL_BLANK")){
                        examBaseFragment = ExamFillBlankFragment.getFragment(entity,questionAmount,isAnalyMode).setRecordId(recordId);
                    }else if (questionType.equals("JUDGE_ESSAY") || questionType.equals("ESSAY")){
                        examBaseFragment = DiscussQuestionFragment.newInstance(entity, questionAmount,isAnalyMode).setRecordId(recordId);
                    }
                }
            }
        }
        return examBaseFragment != null ? examBaseFragment : new Fragment();
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so the pager never asks getItem for a page from it.
        return entityList == null ? 0 : entityList.size();
    }
}
