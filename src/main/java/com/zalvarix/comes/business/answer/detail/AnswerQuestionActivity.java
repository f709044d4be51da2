/*
 * Shows the answer-question layout under the title "问答" and makes no requests, so a plain
 * MvpBasePresenter serves as its presenter.
 */
package com.zalvarix.comes.business.answer.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public class AnswerQuestionActivity extends BaseActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_answer_question);
        // The layout is set before the base onCreate runs, the same order AnswerDetailActivity
        // uses.
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter<>();
    }

    @Override
    protected void initActionbarView(View actionbarView) {
        super.initActionbarView(actionbarView);
        ((TextView) actionbarView.findViewById(R.id.actionbarTitle)).setText("问答");
    }

}
