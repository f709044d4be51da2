/*
 * Feeds a RecyclerView with a mixed list of exam rows, where each model's itemType picks one of
 * four holder kinds: subject, head, divider or empty. setData replaces the list and redraws
 * everything, and onBindViewHolder fills each holder only after checking that the model has the
 * matching class. Head rows show an arranged subject with its first two rounds and a change-date
 * button. Subject rows show a choose button and label chips, and both button kinds report ids
 * through the single OnItemBtnClickListener. Until setData runs the list is null and the count is
 * zero.
 */
package com.zalvarix.comes.ui.exam.choose.adapter.chose;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.data.bean.exam.ExamSelfSubjectNetResultModel;
import com.zalvarix.comes.ui.exam.choose.model.ExamPlanChooseItemBaseModel;
import com.zalvarix.comes.ui.exam.choose.model.ExamPlanChooseItemDivModel;
import com.zalvarix.comes.widget.SuTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块：   考试
 * 功能：   已选考试
 */
public class ExamPlanChooseAdapter extends RecyclerView.Adapter<ExamPlanChooseBaseViewHolder> {

    /**
     * This is the adapter's own list, filled by setData; it stays null until the first call, and
     * getItemCount reports that as zero rows.
     */
    private List<ExamPlanChooseItemBaseModel> datas;

    /**
     * This receives clicks from both button kinds; it may stay null, in which case clicks do
     * nothing.
     */
    private OnItemBtnClickListener onItemBtnClickListener;

    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

    /**
     * Each branch inflates its own layout without attaching it to the parent, since RecyclerView
     * attaches item views itself.
     */
    @NonNull
    @Override
    public ExamPlanChooseBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0: subject, 1: head, 2: divider, otherwise empty
        switch (viewType) {
            case 0:
                return new ExamPlanChooseSubjectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_plan_choose_subject, parent, false));
            case 1:
                return new ExamPlanChooseHeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_plan_choose_head, parent, false));
            case 2:
                return new ExamPlanChooseDivViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_plan_choose_div, parent, false));
            default:
                return new ExamPlanChooseEmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_plan_choose_empty, parent, false));
        }
    }

    /**
     * Branches on the holder class, then checks that the model at this position is the matching
     * class before casting; a null or mismatched model returns early and leaves the holder showing
     * whatever it held before.
     */
    @Override
    public void onBindViewHolder(@NonNull ExamPlanChooseBaseViewHolder holder, int position) {
        if (holder instanceof ExamPlanChooseHeadViewHolder) {
            if (datas.get(position) == null || !(datas.get(position) instanceof ExamSelfSubjectNetResultModel.HasAllotExamArr)) {
                return;
            }
            ExamPlanChooseHeadViewHolder viewHolder = (ExamPlanChooseHeadViewHolder) holder;
            ExamSelfSubjectNetResultModel.HasAllotExamArr examArr = (ExamSelfSubjectNetResultModel.HasAllotExamArr) datas.get(position);

            viewHolder.tvNowSubjectName.setText(examArr.getSubjectName());
            // Only the first two rounds are shown. A null or shorter list leaves the matching
            // fields empty.
            viewHolder.tvName1.setText("");
            viewHolder.tvDate1.setText("");
            viewHolder.tvName2.setText("");
            viewHolder.tvDate2.setText("");
            if (examArr.getRoundGruop() != null) {
                if (examArr.getRoundGruop().size() > 0) {
                    viewHolder.tvName1.setText(examArr.getRoundGruop().get(0).getRoundType());
                    viewHolder.tvDate1.setText(String.format("%s~%s", examArr.getRoundGruop().get(0).getRoundStartDate(), examArr.getRoundGruop().get(0).getRoundEndDate()));
                }
                if (examArr.getRoundGruop().size() > 1) {
                    viewHolder.tvName2.setText(examArr.getRoundGruop().get(1).getRoundType());
                    viewHolder.tvDate2.setText(String.format("%s~%s", examArr.getRoundGruop().get(1).getRoundStartDate(), examArr.getRoundGruop().get(1).getRoundEndDate()));
                }
            }

            // The listener field is read at click time, so a listener set after binding still gets
            // clicks, with the ids of the model bound here.
            viewHolder.btnChangeDate.setOnClickListener(v -> {
                if (onItemBtnClickListener != null) {
                    onItemBtnClickListener.onClickChangeTime(examArr.getExamArrId(), examArr.getSubjectId());
                }
            });
        } else if (holder instanceof ExamPlanChooseDivViewHolder) {
            if (datas.get(position) == null || !(datas.get(position) instanceof ExamPlanChooseItemDivModel)) {
                return;
            }
            ExamPlanChooseDivViewHolder viewHolder = (ExamPlanChooseDivViewHolder) holder;
            ExamPlanChooseItemDivModel divModel = (ExamPlanChooseItemDivModel) datas.get(position);
            viewHolder.tvDiv.setText(divModel.divHit);
        } else if (holder instanceof ExamPlanChooseSubjectViewHolder) {
            if (datas.get(position) == null || !(datas.get(position) instanceof ExamSelfSubjectNetResultModel.ExamArr)) {
                return;
            }
            ExamPlanChooseSubjectViewHolder viewHolder = (ExamPlanChooseSubjectViewHolder) holder;
            ExamSelfSubjectNetResultModel.ExamArr examArr = (ExamSelfSubjectNetResultModel.ExamArr) datas.get(position);
            viewHolder.tvSubjectName.setText(examArr.getSubjectName());

            viewHolder.tvAllot.setText(examArr.getAllotDetail());

            // Only an isOptional value of 1 makes the button active; any other value gets the grey
            // colours and an empty click handler, which also replaces a handler left over from a
            // recycled row.
            if (examArr.getIsOptional() == 1) {
                viewHolder.btnChoose.setGradientDrawableColor(0xFF0093FF);
                viewHolder.btnChoose.setTextColor(0xFFFFFFFF);
                viewHolder.btnChoose.notifyChanged();
                viewHolder.btnChoose.setOnClickListener(v -> {
                    if (onItemBtnClickListener != null) {
                        onItemBtnClickListener.onClickChangeSubject(examArr.getExamArrId(), examArr.getSubjectId());
                    }
                });
            } else {
                viewHolder.btnChoose.setGradientDrawableColor(0xFFF8F8F8);
                viewHolder.btnChoose.setTextColor(0xFFCCCCCC);
                viewHolder.btnChoose.notifyChanged();
                viewHolder.btnChoose.setOnClickListener(v -> {
                });
            }

            // Chips are cleared first because holders are recycled: a row with three labels reused
            // for a row with one label would otherwise show four chips.
            viewHolder.llTab.removeAllViews();
            if (examArr.getLabelList() != null && examArr.getLabelList().size() > 0) {
                for (ExamSelfSubjectNetResultModel.Label label : examArr.getLabelList()) {
                    // Each label inflates its own chip layout into llTab and gets the label type
                    // as its text.
                    View view = LayoutInflater.from(viewHolder.llTab.getContext()).inflate(R.layout.item_exam_plan_choose_subject_tab, viewHolder.llTab, false);
                    ((SuTextView) view.findViewById(R.id.tv_tab)).setText(label.getLabelType());
                    viewHolder.llTab.addView(view);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the model's itemType, so each model must carry the value that
        // onCreateViewHolder maps to the layout it needs.
        return datas.get(position).itemType;
    }

    @Override
    public int getItemCount() {
        if (datas == null || datas.size() == 0) {
            return 0;
        }
        return datas.size();
    }

    /**
     * 设置数据
     *
     * @param datas 数据
     */
    public void setData(List<ExamPlanChooseItemBaseModel> datas) {
        // The list is created once and then reused; clear and addAll copy the caller's elements
        // in, so later adds or removes on the caller's list are not seen here.
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
        this.datas.clear();
        this.datas.addAll(datas);
        // A full refresh is used because the whole list is replaced.
        notifyDataSetChanged();
    }

    /**
     * Both callbacks receive the row's exam arrangement id and subject id; onClickChangeTime comes
     * from head rows and onClickChangeSubject from active subject rows.
     */
    public interface OnItemBtnClickListener {
        void onClickChangeTime(Integer ExamArrId, Integer SubjectId);

        void onClickChangeSubject(Integer ExamArrId, Integer SubjectId);
    }

}
