package com.zenvetia.course.ui.vip.homework;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenvetia.core.greendao.entity.QuestionDetailEntity;

import java.util.ArrayList;

/**
 * 作业题目详情适配器,按题型创建对应的fragment. hasSubmit (the review flag of the answering screen)
 * is handed to every page, which then shows the results and the analysis and takes no answers.
 */
public class HomeworkDetailFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<QuestionDetailEntity.QuestionListEntity> list;
    private QuestionDetailEntity datas;
    private final boolean hasSubmit;

    public HomeworkDetailFragmentPagerAdapter(FragmentManager fm, QuestionDetailEntity datas, boolean hasSubmit) {
        super(fm);
        this.datas = datas;
        this.hasSubmit = hasSubmit;
        if (datas != null) {
            this.list = datas.getQuestionList();
        }
    }

    /**
     * 替换数据并手动notify
     */
    public void updateAdapter(QuestionDetailEntity datas) {
        this.datas = datas;
        this.list = datas.getQuestionList();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Unknown or null types fall back to single choice, as on the exercise pages.
        String type = list.get(position).getQuestionType();
        if ("FILLIN_BLANKS".equals(type)) { //填空题
            return HomeworkFillInBlankFragment.newInstance(datas, position, hasSubmit);
        } else if ("MULTI_CHOICE".equals(type) || "UNCERTAIN_CHOICE".equals(type)) { //多选题
            return HomeworkMultipleSelectionFragment.newInstance(datas, position, hasSubmit);
        } else if ("JUDGE_CHOICE".equals(type)) { //判断题
            return HomeworkJudgmentQuestionFragment.newInstance(datas, position, hasSubmit);
        } else if ("ACCOUNTING_ENTRY".equals(type)) { //分录题
            return HomeworkAccounttingEntryFragment.newInstance(datas, position, hasSubmit);
        } else if ("SHORT_ANSWER".equals(type)) { //简答题
            return HomeworkShortAnswerFragment.newInstance(datas, position, hasSubmit);
        } else { //单选及其他题型
            return HomeworkSingleSelectionFragment.newInstance(datas, position, hasSubmit);
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is rebuilt on notifyDataSetChanged, so a removal leaves no stale page.
        return POSITION_NONE;
    }
}
