/*
 * Turns a question set into pager pages, building one fragment per question according to that
 * question's type string. Each fragment gets the whole entity plus its own index. updateAdapter
 * swaps in a new entity and notifies. Because getItemPosition always answers POSITION_NONE, every
 * existing page is rebuilt, so indexes stay aligned after a question is removed.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenvetia.core.greendao.entity.QuestionDetailEntity;

import java.util.ArrayList;

/**
 * 练习题目详情适配器,按题型创建对应的fragment
 */
public class ExerciseDetailFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private static final String TAG = ExerciseDetailFragmentPagerAdapter.class.getSimpleName();

    /**
     * Question list of datas; null when the adapter was built with a null entity.
     */
    private ArrayList<QuestionDetailEntity.QuestionListEntity> list;
    private QuestionDetailEntity datas;
    public ExerciseDetailFragmentPagerAdapter(FragmentManager fm, QuestionDetailEntity datas) {
        super(fm);
        this.datas = datas;
        if (datas != null) {
            this.list = datas.getQuestionList();
        }
    }

    /**
     * 替换数据并手动notify
     * @param datas
     */
    public void updateAdapter(QuestionDetailEntity datas){
        this.datas = datas;
        // datas must not be null here, since its question list is read straight away.
        this.list = datas.getQuestionList();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // position is below getCount, so list is non-null whenever the pager asks for a page.
        String type = list.get(position).getQuestionType();
        if ("SINGLE_CHOICE".equals(type)) { //单项选择题
            return ExerciseSingleSelectionFragment.newInstance(datas, position);
        } else if ("FILLIN_BLANKS".equals(type)) { //填空题
            return ExerciseFillInBlankFragment.newInstance(datas, position);
        } else if ("MULTI_CHOICE".equals(type) || "UNCERTAIN_CHOICE".equals(type)) { //多选题
            return ExerciseMultipleSelectionFragment.newInstance(datas, position);
        } else if ("JUDGE_CHOICE".equals(type)) { //判断题
            return ExerciseJudgmentQuestionFragment.newInstance(datas, position);
        } else if ("ACCOUNTING_ENTRY".equals(type)) { //分录题
            return ExerciseAccounttingEntryFragment.newInstance(datas, position);
        } else if ("SHORT_ANSWER".equals(type)) { //简答题
            return ExerciseShortAnswerFragment.newInstance(datas, position);
        } else { //其他题型默认为单选
            // Unknown or null type strings also get the single-choice page.
            return ExerciseSingleSelectionFragment.newInstance(datas, position);
        }
    }

    @Override
    public int getCount() {
        // A missing list counts as zero pages rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces all fragments to be recreated on every notify, so a page after a removed question
        // is rebuilt for its new index.
        return POSITION_NONE;
    }

}
