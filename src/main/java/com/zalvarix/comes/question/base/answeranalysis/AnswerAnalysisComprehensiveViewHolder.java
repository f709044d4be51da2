/*
 * Binds a comprehensive question whose sub-questions sit in a nested horizontal list that snaps
 * one page at a time, with each page bound by AnswerAnalysisSubAdapter. The constructor wires up
 * the pager, the sub-adapter and a draggable bar once per holder. bindData only swaps in the
 * current question's sub-questions and replaces the scroll listener.
 */
package com.zalvarix.comes.question.base.answeranalysis;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.base.questionpage.SubRecyclerBarMoveListener;
import com.zalvarix.comes.question.base.questionpage.SubRecyclerView;
import com.zalvarix.comes.question.model.AnswerAnalysisQuestionModel;
import com.zalvarix.comes.utils.DeviceUtils;

public class AnswerAnalysisComprehensiveViewHolder extends AnswerAnalysisBaseViewHolder {

    private SubRecyclerView rvSubQuestion;
    private AnswerAnalysisSubAdapter subAdapter;
    private RelativeLayout bar ;
    private RecyclerView.OnScrollListener scrollListener;

    AnswerAnalysisComprehensiveViewHolder(@NonNull View itemView) {
        super(itemView);
        rvSubQuestion = itemView.findViewById(R.id.rv_sub_question);
        // A horizontal layout plus PagerSnapHelper makes each swipe settle on a single
        // sub-question rather than stopping between two items.
        rvSubQuestion.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // 创建对齐效果
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // 将效果添加到recyclerview上
        snapHelper.attachToRecyclerView(rvSubQuestion);
        //适配器
        subAdapter = new AnswerAnalysisSubAdapter();
        rvSubQuestion.setAdapter(subAdapter);
        bar = itemView.findViewById(R.id.bar);

        // This limit is passed to the bar's touch listener: the screen height minus the result of
        // dp2px for 80dp minus the status bar dimension, truncated to int. For example, a 2000px
        // screen, 240px and 75px give 1685.
        int barMaxY = (int) (DeviceUtils.getScreenHeight(itemView.getContext())
                - DeviceUtils.dp2px(itemView.getContext(), 80.0F)
                - itemView.getContext().getResources().getDimension(R.dimen.status_bar_height));
        bar.setOnTouchListener(new SubRecyclerBarMoveListener(itemView.getContext(),bar,barMaxY));

    }

    @Override
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void bindData(AnswerAnalysisQuestionModel analysisQuestionModel, int number, int currentPosition) {
        super.bindData(analysisQuestionModel, number, currentPosition);
        subAdapter.setData(analysisQuestionModel.getSubQuestion());
        subAdapter.notifyDataSetChanged();
        // The listener from the previous bind is removed before a new one is added, so rebinding a
        // recycled holder does not stack up listeners on the same list.
        rvSubQuestion.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        rvSubQuestion.addOnScrollListener(scrollListener);
    }
}
