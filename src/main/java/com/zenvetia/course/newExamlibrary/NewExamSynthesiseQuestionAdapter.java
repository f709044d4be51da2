/*
 * Supplies a pager with one question page per list entry and chooses the fragment type from the
 * question's type string. Choice types share one fragment, the two fill-blank types use
 * NewExamFillBlankFragment, and essay types use the discussion fragment. Each page receives the
 * question count, the analysis flag, the record id and the shared answer listener. Because pages
 * can be destroyed and rebuilt through getItem, the record id must be set before pages are
 * created.
 */
package com.zenvetia.course.newExamlibrary;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenvetia.course.exam.ExamBaseFragment;
import com.zenvetia.course.exam.ExamQuestionEntity;
import com.zenvetia.course.newExamlibrary.examQuizzes.NewBaseQuestionAnswerReturnListener;
import com.zenvetia.course.newExamlibrary.question.ChoiceQuestionNewFragment;
import com.zenvetia.course.newExamlibrary.question.NewDiscussQuestionFragment;

import java.util.List;

/**
 * 按题型创建对应题目页面的适配器
 */

public class NewExamSynthesiseQuestionAdapter extends FragmentStatePagerAdapter {
    private List<ExamQuestionEntity> entityList;
    private int questionAmount;
    private boolean isAnalyMode;
    private NewBaseQuestionAnswerReturnListener listener;
    private Context context;

    /**
     * Defaults to 0 until setRecordId is called. It is copied into each fragment when getItem
     * creates that fragment, so pages already created keep the older value.
     */
    private int recordId;

    public NewExamSynthesiseQuestionAdapter(FragmentManager supportFragmentManager, Context context, List<ExamQuestionEntity> entityList, int questionAmount, boolean isAnalyMode, NewBaseQuestionAnswerReturnListener listener) {
        super(supportFragmentManager);
        this.entityList = entityList;
        this.questionAmount = questionAmount;
        this.isAnalyMode = isAnalyMode;
        this.listener = listener;
        this.context = context;
    }


    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }


    @Nullable
    @Override
    public Fragment getItem(int position) {
        ExamBaseFragment  newQuestionFragment = null;
        // Positions past the list, null entries, null types and unknown type strings all fall
        // through to an empty Fragment, so the pager always receives a page.
        if (null != entityList && position < entityList.size()) {
            ExamQuestionEntity examQuestionEntity = entityList.get(position);
            if (null != examQuestionEntity && examQuestionEntity.questionType != null) {
                switch (examQuestionEntity.questionType) {
                    case "SINGLE_CHOICE":
                    case "MULTI_CHOICE":
                    case "JUDGE_CHOICE":
                        newQuestionFragment = ChoiceQuestionNewFragment.newInstance(examQuestionEntity, questionAmount, isAnalyMode);
                        newQuestionFragment.setRecordId(recordId);
                        newQuestionFragment.setMyAnswerListener(listener);
                        break;
                    case "DISORDER_FILL_BLANK":
                    case "ORDER_FILL_BLANK":
                        ExamBaseFragment exerciseFillBlankNewFragment = NewExamFillBlankFragment.getFragment(examQuestionEntity, questionAmount, isAnalyMode);
                        exerciseFillBlankNewFragment.setRecordId(recordId);
                        exerciseFillBlankNewFragment.setMyAnswerListener(listener);
                        newQuestionFragment = exerciseFillBlankNewFragment;
                        break;
                    case "JUDGE_ESSAY":
                    case "ESSAY":
                        newQuestionFragment = NewDiscussQuestionFragment.newInstance(examQuestionEntity, questionAmount, isAnalyMode,recordId);
                        newQuestionFragment.setRecordId(recordId);
                        newQuestionFragment.setMyAnswerListener(listener);
                        break;
                }
            }
        }

        return newQuestionFragment != null ? newQuestionFragment : new Fragment();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return entityList == null ? 0 : entityList.size();
    }

}
