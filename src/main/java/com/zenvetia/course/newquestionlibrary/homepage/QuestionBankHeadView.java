/*
 * Header of the question bank homepage, built from a data-binding layout. It inflates
 * QuestionBankHeadBinding, exposes itself to the layout as its head view and offers four handlers
 * that each record a user action under "myexercises". Three of them start a screen from the stored
 * context. The intelligent-practice handler defers to the homepage activity and does nothing when
 * the view was created with any other context.
 */
package com.zenvetia.course.newquestionlibrary.homepage;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.databinding.QuestionBankHeadBinding;
import com.zenvetia.course.newquestionlibrary.chapter.AllSubjectsActivity;
import com.zenvetia.course.newquestionlibrary.extra.ExtraWorkActivity;
import com.zenvetia.course.newquestionlibrary.mistakencollection.HomeMistakeNCollectionActivity;

/**
 * 类的作用： 题库首页头部
 */

public class QuestionBankHeadView extends FrameLayout {

    private QuestionBankHeadBinding binding;
    private Context mContext;
    private NewQuestionBankHomepageActivity mActivity;


    public QuestionBankHeadView(@NonNull Context context) {
        super(context);
        this.mContext = context;
        // mActivity is set only when the context is the homepage activity; otherwise
        // onGoIntelligent does nothing.
        if (context instanceof NewQuestionBankHomepageActivity) {
            this.mActivity = (NewQuestionBankHomepageActivity) context;
        }
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // The layout is inflated without a parent and then added as this FrameLayout's only child.
        binding = QuestionBankHeadBinding.inflate(LayoutInflater.from(mContext));
        // Gives the layout this view as its headView variable.
        binding.setHeadView(this);
        addView(binding.getRoot());
    }

    /**
     * 课后作业
     */

    public void onGoCourse(View view) {
        // The action is recorded before the course exercises screen is started.
        UserActionStatisticUtil.recordAction(mContext,"click_class_exercises","myexercises");
        mContext.startActivity(new Intent(mContext, ExtraWorkActivity.class));
    }

    /**
     * 错题与收藏
     */

    public void onGoCollection(View view) {
        UserActionStatisticUtil.recordAction(mContext,"click_misstake_collection","myexercises");
        Intent intent = new Intent(mContext,HomeMistakeNCollectionActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 智能学习
     */

    public void onGoIntelligent(View view) {
        UserActionStatisticUtil.recordAction(mContext,"click_everydayExercises","myexercises");
        if(mActivity!=null){
            // Navigation is handed to the homepage activity with -1 as its argument.
            mActivity.gotoIntelligencePage(-1);
        }
    }

    /**
     * 全部课程
     */
    public void onGoHomeAll(View view){
        // Records the all-subjects click, then opens the all-subjects screen.
        UserActionStatisticUtil.recordAction(mContext,"click_allSubjects","myexercises");
        Intent intent = new Intent(mContext, AllSubjectsActivity.class);
        mContext.startActivity(intent);
    }
}
