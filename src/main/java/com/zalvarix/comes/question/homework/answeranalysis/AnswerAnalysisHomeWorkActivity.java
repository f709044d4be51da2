/*
 * Shows the answer analysis for a homework record. This class only builds the launch intent and
 * supplies the homework presenter; the display logic lives in the base activity.
 */
package com.zalvarix.comes.question.homework.answeranalysis;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.zalvarix.comes.question.base.answeranalysis.AnswerAnalysisBaseActivity;

public class AnswerAnalysisHomeWorkActivity extends AnswerAnalysisBaseActivity<AnswerAnalysisHomeWorkView,AnswerAnalysisHomeWorkPresenter> implements AnswerAnalysisHomeWorkView {


    /**
     *
     * @param mContext 上下文
     * @param recordId 试卷的唯一值
     * @param position 当前在试卷中展示的位置
     */
    public static void launcher(Context mContext, int recordId,int position) {
        // The extra keys recordId and position must match the names used when the intent is read
        // back.
        Intent intent = new Intent(mContext, AnswerAnalysisHomeWorkActivity.class);
        intent.putExtra("recordId", recordId);
        intent.putExtra("position", position);
        mContext.startActivity(intent);

    }

    @NonNull
    @Override
    public AnswerAnalysisHomeWorkPresenter createPresenter() {
        return new AnswerAnalysisHomeWorkPresenter();
    }
}
