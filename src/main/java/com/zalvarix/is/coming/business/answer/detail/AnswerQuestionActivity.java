/*
 * Shows the screen for writing an answer, which the reply button on the question detail screen
 * opens. It only sets its layout and action bar title, setting the layout before super.onCreate.
 */
package com.zalvarix.is.coming.business.answer.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.is.coming.R;
import com.zalvarix.is.coming.base.BaseActivity;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public class AnswerQuestionActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_answer_question);
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // Nothing here calls the presenter, so the generic MvpBasePresenter is enough for
        // BaseActivity.
        return new MvpBasePresenter();
    }

    @Override
    protected void initActionbarView(View view) {
        // The base setup runs first; then the action bar title is set to 问答.
        super.initActionbarView(view);
        ((TextView)(view.findViewById(R.id.actionbarTitle))).setText("问答");
    }
}
