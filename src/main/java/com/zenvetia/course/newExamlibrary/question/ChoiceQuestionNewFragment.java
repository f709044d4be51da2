/*
 * Shows one choice question with its options and analysis, using arguments packed by the inherited
 * Builder. newInstance stores the question, total, custom title, analysis mode and hide-body flag.
 * The parent's onCreate unpacks them into paramsSetting before onCreateView binds the views and
 * calls initView with it. The protected getters hand this class's own bound views to the base
 * class. Option clicks go to the parent fragment and move on to the next item at once for single
 * and judge questions.
 */
package com.zenvetia.course.newExamlibrary.question;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenvetia.course.R;
import com.zenvetia.course.exam.ExamOptionEntity;
import com.zenvetia.course.exam.ExamQuestionEntity;
import com.zenvetia.course.exam.RecycleItemClickListener;
import com.zenvetia.course.exam.question.QuestionTitleView;
import com.zenvetia.course.exam.question.UpdateExamQuestionViewListener;
import com.zenvetia.course.newExamlibrary.IAnswerAnalysisView;
import com.zenvetia.course.newExamlibrary.IExamQuestionView;
import com.zenvetia.course.newExamlibrary.NewExamAnalysisView;
import com.zenvetia.course.newExamlibrary.NewExamQuestionView;

/**
 * 新-选择题
 */
public class ChoiceQuestionNewFragment extends ChoiceQuestionOldFragment implements RecycleItemClickListener {

    /**
     * These fields repeat the parent's view ids, and the getters below return these, so the base
     * class works on the views bound here.
     */
    @BindView(R.id.choice_question_title)
    QuestionTitleView choiceQuestionTitle;
    @BindView(R.id.choice_question_body)
    NewExamQuestionView choiceQuestionBody;
    @BindView(R.id.choice_question_options)
    RecyclerView choiceQuestionOptions;
    @BindView(R.id.choice_question_scrollview)
    NestedScrollView choiceQuestionScrollview;
    @BindView(R.id.question_analysis)
    NewExamAnalysisView questionAnalysis;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must follow inflation, because the scroll, title and initView calls below use
        // the bound fields, which stay null until ButterKnife.bind returns.
        View itemView = inflater.inflate(R.layout.fragment_choice_question_new, container, false);
        unbinder = ButterKnife.bind(this, itemView);
        choiceQuestionScrollview.setNestedScrollingEnabled(true);
        choiceQuestionTitle.setAnswerSheetsListener(this);
        // paramsSetting comes from the parent's onCreate, which runs before onCreateView; it stays
        // null if the fragment was made without arguments.
        initView(paramsSetting);
        choiceQuestionBody.setBlankEditable(false);
        return itemView;
    }

    /**
     * Unlike the parent's factories, this one also sets the hide-body-HTML flag, which onCreate
     * reads back under its own key.
     */
    public static ChoiceQuestionNewFragment newInstance(@NonNull ExamQuestionEntity pEntity, int total,
                                                        boolean isAnalyMode, String customTitleName, boolean isHdBodyHtml) {
        Builder builder = new Builder();
        builder.setQuestionEntity(pEntity);
        builder.setQuestionTotal(total);
        builder.setCustomTitleName(customTitleName);
        builder.setIsAnalyMode(isAnalyMode);
        builder.setIsHidenBodyHtml(isHdBodyHtml);

        ChoiceQuestionNewFragment fragment = new ChoiceQuestionNewFragment();
        fragment.setArguments(builder.build());
        return fragment;
    }

    @Override
    protected Unbinder getBinder() {
        return unbinder;
    }

    @Override
    protected IExamQuestionView getResolverQuestionView() {
        return choiceQuestionBody;
    }

    @Override
    protected QuestionTitleView getChoiceQuestionTitle() {
        return choiceQuestionTitle;
    }

    @Override
    protected RecyclerView getChoiceQuestionOption() {
        return choiceQuestionOptions;
    }

    @Override
    protected IAnswerAnalysisView getQuestionAnalysis() {
        return questionAnalysis;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A negative position, such as RecyclerView's -1 for an item no longer in the adapter, is
        // ignored so getOptionItem never gets an invalid index.
        if (position < 0) {
            return;
        }
        //选项点击操作
        if (getParentFragment() instanceof UpdateExamQuestionViewListener) {
            UpdateExamQuestionViewListener viewListener = (UpdateExamQuestionViewListener) getParentFragment();
            ExamOptionEntity item = getOptionItem(position);
            viewListener.updateText(item);
        }

        //跳转下一题
        String questionType = paramsSetting.getQuestionEntity().questionType;
        // Only single and judge questions advance at once; any other question type stays on this
        // page after an option is picked.
        if ("SINGLE_CHOICE".equals(questionType)
                || "JUDGE_CHOICE".equals(questionType)) {
            setNextCurrentItem();
        }
    }
}
