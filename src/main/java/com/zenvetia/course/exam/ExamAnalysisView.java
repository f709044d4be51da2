/*
 * Read-only view that shows the analysis of one question. It inflates its layout through data
 * binding and renders the question with an ExamAnalysisViewModel. The question arrives either
 * through setQuestion or through the "question" binding attribute.
 */
package com.zenvetia.course.exam;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zenvetia.course.databinding.LayoutExamAnalysisBinding;
import com.zenvetia.course.newExamlibrary.IAnswerAnalysisView;

/**
 * 答案解析页面
 * 仅仅显示的视图
 */

public class ExamAnalysisView extends FrameLayout implements IAnswerAnalysisView {

    private LayoutExamAnalysisBinding binding;

    private Context context;

    private ExamAnalysisViewModel vModel;

    public ExamAnalysisView(@NonNull Context context) {
        this(context,null);
    }

    public ExamAnalysisView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExamAnalysisView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews(){
        // Inflated without attaching to this view; addView at the end of this method adds the root
        // as the only child.
        binding = LayoutExamAnalysisBinding.inflate(LayoutInflater.from(context), this, false);
        vModel = new ExamAnalysisViewModel(context);
        binding.setVmodel(vModel);
        // Both the web view and the answer text are put in analysis mode, so they only display
        // content.
        binding.webviewAnalyse.setAnalysisMode(true);
        binding.tvAnswer.setAnalysisMode(true);
        addView(binding.getRoot());
    }

    @Override
    public void setQuestion(ExamQuestionEntity question) {
        vModel.renderData(question);
    }

    /**
     * Lets a data-binding layout set the question with a "question" attribute; it passes the value
     * to the instance setQuestion.
     */
    @BindingAdapter(value = "question")
    public static void setQuestion(ExamAnalysisView view,ExamQuestionEntity question){
        view.setQuestion(question);
    }
}
