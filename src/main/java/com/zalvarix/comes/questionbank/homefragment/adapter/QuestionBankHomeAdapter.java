/*
 * Shows the question bank home list, mixing title rows with subject rows that carry progress text.
 * RecyclerView takes each row's view type from the model's getType(). onCreateViewHolder builds
 * the matching holder, and onBindViewHolder fills it after checking both the holder class and the
 * model class. setData swaps the whole list and redraws every row. A click on a subject row passes
 * its order detail id, subject id and name to the one registered listener.
 */
package com.zalvarix.comes.questionbank.homefragment.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.questionbank.homefragment.model.QuestionBankHomeItemModel;
import com.zalvarix.comes.questionbank.homefragment.model.QuestionBankHomeTitleModel;
import com.zalvarix.comes.questionbank.homefragment.model.QuestionBankHomeViewHolderModel;

import java.util.ArrayList;
import java.util.List;

public class QuestionBankHomeAdapter extends RecyclerView.Adapter<QuestionBankHomeBaseViewHolder> {

    /**
     * Stays null until the first setData call, and getItemCount treats null as an empty list.
     * setData then reuses this same list and copies the caller's elements into it, so later edits
     * to the caller's list are not seen here.
     */
    private List<QuestionBankHomeViewHolderModel> list;

    @NonNull
    @Override
    public QuestionBankHomeBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view type 1 is the title row, every other type is a subject row
        if (viewType == 1) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_bank_home_title, parent, false);
            return new QuestionBankHomeTitleViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_bank_home_item, parent, false);
            return new QuestionBankHomeViewHolder(itemView);
        }
    }

    /**
     * The suppression covers String.format below, which uses the default locale to format the two
     * counts.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull QuestionBankHomeBaseViewHolder holder, int position) {
        // Binding goes by holder class, and the model is checked again. If the model at this
        // position is not of the matching class, nothing is set and a recycled row keeps its old
        // text.
        if (holder instanceof QuestionBankHomeTitleViewHolder) {
            QuestionBankHomeTitleViewHolder titleViewHolder = (QuestionBankHomeTitleViewHolder) holder;
            if (list.get(position) != null && list.get(position) instanceof QuestionBankHomeTitleModel){
                QuestionBankHomeTitleModel currentModel = (QuestionBankHomeTitleModel) list.get(position);
                // A null or empty title is written as "" so a recycled row never shows the title
                // of an earlier item.
                if (TextUtils.isEmpty(currentModel.getTitle())){
                    titleViewHolder.tvTitle.setText("");
                }else {
                    titleViewHolder.tvTitle.setText(currentModel.getTitle());
                }
            }
        } else if (holder instanceof QuestionBankHomeViewHolder) {
            QuestionBankHomeViewHolder viewHolder = (QuestionBankHomeViewHolder) holder;
            if (list.get(position) != null && list.get(position) instanceof QuestionBankHomeItemModel){
                QuestionBankHomeItemModel currentModel = (QuestionBankHomeItemModel) list.get(position);
                // getCurrentSubjectNetModel() is used without a null check, so every item model
                // put in the list must carry a subject model.
                if (TextUtils.isEmpty(currentModel.getCurrentSubjectNetModel().getSubjectName())){
                    viewHolder.tvSubjectName.setText("");
                }else {
                    viewHolder.tvSubjectName.setText(currentModel.getCurrentSubjectNetModel().getSubjectName());
                }
                // If either count is null the row shows 0/0. Otherwise, for example, 12 done out
                // of 40 gives "做题进度：12/40".
                if (currentModel.getCurrentSubjectNetModel().getHasDoneQuestionNum() == null || currentModel.getCurrentSubjectNetModel().getTotalQuestionNum() == null){
                    viewHolder.tvQuestionNumber.setText("做题进度：0/0");
                }else {
                    viewHolder.tvQuestionNumber.setText(String.format("做题进度：%d/%d", currentModel.getCurrentSubjectNetModel().getHasDoneQuestionNum(), currentModel.getCurrentSubjectNetModel().getTotalQuestionNum()));
                }
                // Each bind replaces the row's listener, so a recycled view always reports the
                // model it currently shows. The ids are read at click time. The click is ignored
                // when no listener is set or when either id is null, and that null check comes
                // before the Integers are unboxed into the int parameters.
                viewHolder.itemView.setOnClickListener(v -> {
                    Integer ordDetailId = currentModel.getOrdDetailId();
                    Integer subjectId = currentModel.getCurrentSubjectNetModel().getSubjectId();
                    if (itemClickListener != null && ordDetailId != null && subjectId != null){
                        itemClickListener.onItemClick(ordDetailId, subjectId, currentModel.getCurrentSubjectNetModel().getSubjectName());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        if (list == null || list.size() <= 0){
            return 0;
        }else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // There is no null check here. RecyclerView only asks about positions below getItemCount,
        // which is 0 while the list is null.
        return list.get(position).getType();
    }

    /**
     * Clears the list and then copies in the new items, so a null or empty argument leaves an
     * empty list. notifyDataSetChanged rebinds every row because no finer change is computed.
     */
    public void setData(List<QuestionBankHomeViewHolderModel> list){
        if (this.list == null){
            this.list = new ArrayList<>();
        }
        this.list.clear();
        if (list != null && list.size() > 0){
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A null value means subject-row clicks do nothing.
     */
    private OnItemClickListener itemClickListener;
    public interface OnItemClickListener{
        void onItemClick(int ordDetailId, int subjectId, String subjectName);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }
}
