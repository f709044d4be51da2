/*
 * Wraps an inflated exam-analysis layout in a FrameLayout and fills it from an
 * ExamAnalysisViewModel. All three constructors funnel into initViews, which inflates the
 * data-binding layout, attaches a fresh view model, switches the web view and answer view into
 * analysis mode and adds the root as a child. Questions arrive by a direct call or through the
 * "question" binding adapter, and both paths end in the view model's renderData.
 */
package com.zenvetia.course.newExamlibrary;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zenvetia.course.databinding.LayoutNewExamAnalysisBinding;
import com.zenvetia.course.exam.ExamAnalysisViewModel;
import com.zenvetia.course.exam.ExamQuestionEntity;

/**
 * 试卷解析视图
 */

public class NewExamAnalysisView extends FrameLayout implements IAnswerAnalysisView {


    private Context context;
    private LayoutNewExamAnalysisBinding binding;
    private ExamAnalysisViewModel vModel;

    public NewExamAnalysisView(@NonNull Context context) {
        this(context, null);
    }

    public NewExamAnalysisView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewExamAnalysisView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews(){
        // Inflating with attachToRoot false and then calling addView below makes the binding root
        // a child of this frame; it starts GONE, and nothing in this class changes that
        // visibility.
        binding = LayoutNewExamAnalysisBinding.inflate(LayoutInflater.from(context),this,false);
        vModel = new ExamAnalysisViewModel(context);
        binding.setVmodel(vModel);
        binding.rootView.setVisibility(GONE);
        binding.webviewAnalyse.setAnalysisMode(true);
        binding.tvAnswer.setAnalysisMode(true);
        addView(binding.getRoot());
    }

    @Override
    public void setQuestion(ExamQuestionEntity question) {
        vModel.renderData(question);
    }

    @BindingAdapter("question")
    public static void setQuestion(NewExamAnalysisView view, ExamQuestionEntity question) {
        if (view != null) {
            view.setQuestion(question);
        }
    }
}
