/*
 * Lists the round groups for one subject as checkable rows and keeps at most one of them selected
 * in the shared selecet field. setData loads the rows with the exam arrangement and subject ids,
 * clears the selection and notifies the listener. Each tap on a selectable row toggles selecet,
 * re-binds every row so the checkboxes follow it, and notifies again. getExamArrangeList then
 * turns the selected group's rounds into save entries that carry those two ids.
 */
package com.zalvarix.comes.ui.exam.choose.adapter.time;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.data.bean.exam.ExamSaveNetRequestModel;
import com.zalvarix.comes.data.bean.exam.ExamTimeNetResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块：   考试
 * 功能：   选择考试时间
 */
public class ExamPlanChooseTimeAdapter extends RecyclerView.Adapter<ExamPlanChooseTimeViewHolder> {

    private List<ExamTimeNetResultModel.RoundGroupListModel> datas;

    private OnItemBtnClickListener onItemBtnClickListener;

    /**
     * Holds the selected row, or null when there is none; it is compared with equals during bind
     * to decide each checkbox.
     */
    public ExamTimeNetResultModel.RoundGroupListModel selecet;

    /**
     * Set by setData and copied into every entry that getExamArrangeList builds; mSelectSubjectId
     * below is handled the same way.
     */
    public Integer mSelectExamArrId;

    public Integer mSelectSubjectId;

    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }


    @NonNull
    @Override
    public ExamPlanChooseTimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExamPlanChooseTimeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_plan_choose_time, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ExamPlanChooseTimeViewHolder holder, int position) {
        ExamTimeNetResultModel.RoundGroupListModel data = datas.get(position);
        if (data == null) {
            return;
        }
        // A getIsOptional value of 0 makes the row inert: the tap handler does nothing, the texts
        // take the lighter colours, and a non-empty conflict detail is shown as the hint. Any
        // other value makes the row selectable.
        if (data.getIsOptional() == 0) {
            holder.itemView.setOnClickListener(v -> {
            });
            if (!data.getConflictDetail().isEmpty()) {
                holder.tvHint.setText(data.getConflictDetail());
                holder.tvHint.setVisibility(View.VISIBLE);
            } else {
                holder.tvHint.setVisibility(View.GONE);
            }
            holder.tvName1.setTextColor(0xFFC4C4C4);
            holder.tvName2.setTextColor(0xFFC4C4C4);
            holder.tvDate1.setTextColor(0xFF999999);
            holder.tvDate2.setTextColor(0xFF999999);
        } else {
            // After the last bind the checkbox matches selecet, so a checked row means this row is
            // the selection: tapping it clears the selection, and tapping any other row makes that
            // row the selection. notifyDataSetChanged re-binds all rows so the previously checked
            // row is unticked.
            holder.itemView.setOnClickListener(v -> {
                if (holder.cb.isChecked()) {
                    selecet = null;
                    notifyDataSetChanged();
                    if (onItemBtnClickListener != null) {
                        onItemBtnClickListener.onTimeItemClick();
                    }
                } else {
                    selecet = data;
                    notifyDataSetChanged();
                    if (onItemBtnClickListener != null) {
                        onItemBtnClickListener.onTimeItemClick();
                    }
                }
            });
            // Both branches set the hint and all four colours because a recycled holder may have
            // come from a row of the other kind.
            holder.tvHint.setVisibility(View.GONE);
            holder.tvName1.setTextColor(0xFF888888);
            holder.tvName2.setTextColor(0xFF888888);
            holder.tvDate1.setTextColor(0xFF323232);
            holder.tvDate2.setTextColor(0xFF323232);
        }

        // The check state is recomputed on every bind from selecet alone, so it does not depend on
        // what a recycled holder showed before.
        if (selecet != null && data.equals(selecet)) {
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }

        // Texts are cleared before filling: with one round the second name and date stay empty,
        // and with no rounds all four stay empty.
        holder.tvDate1.setText("");
        holder.tvName1.setText("");
        holder.tvDate2.setText("");
        holder.tvName2.setText("");

        if (data.getRoundGroup() != null && data.getRoundGroup().size() > 0) {
            holder.tvName1.setText(data.getRoundGroup().get(0).getRoundType());
            holder.tvDate1.setText(String.format("%s~%s", data.getRoundGroup().get(0).getRoundStartDate(), data.getRoundGroup().get(0).getRoundEndDate()));
            if (data.getRoundGroup().size() > 1) {
                holder.tvName2.setText(data.getRoundGroup().get(1).getRoundType());
                holder.tvDate2.setText(String.format("%s~%s", data.getRoundGroup().get(1).getRoundStartDate(), data.getRoundGroup().get(1).getRoundEndDate()));
            }
        }

    }

    @Override
    public int getItemCount() {
        if (datas == null || datas.size() == 0) {
            return 0;
        }
        return datas.size();
    }

    /**
     * Builds one entry per round in the selected group, each holding that round's id plus the
     * stored arrangement and subject ids; for example, a group with two rounds gives two entries.
     * A selection must exist, since selecet's round list is read directly.
     */
    public List<ExamSaveNetRequestModel.ExamSaveListNetModel> getExamArrangeList() {
        List<ExamSaveNetRequestModel.ExamSaveListNetModel> examNet = new ArrayList<>();
        for (ExamTimeNetResultModel.RoundGroupModel model : selecet.getRoundGroup()) {
            ExamSaveNetRequestModel.ExamSaveListNetModel saveModel = new ExamSaveNetRequestModel.ExamSaveListNetModel();
            saveModel.setRoundId(model.getRoundId());
            saveModel.setExamArrId(mSelectExamArrId);
            saveModel.setSubjectId(mSelectSubjectId);
            examNet.add(saveModel);
        }
        return examNet;
    }

    /**
     * 设置数据
     *
     * @param datas 数据
     */
    public void setData(List<ExamTimeNetResultModel.RoundGroupListModel> datas, Integer mSelectExamArrId, Integer mSelectSubjectId) {
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
        selecet = null;
        this.mSelectExamArrId = mSelectExamArrId;
        this.mSelectSubjectId = mSelectSubjectId;
        this.datas.clear();
        if (datas != null && datas.size() > 0) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
        if (onItemBtnClickListener != null) {
            onItemBtnClickListener.onTimeItemClick();
        }
    }

    public interface OnItemBtnClickListener {
        void onTimeItemClick();
    }

}
