/*
 * Feeds a RecyclerView of question sections: title rows, leaf-node rows and one trailing footer.
 * setData copies the mixed items and appends the footer. onCreateViewHolder maps each item's type
 * to a layout and holder, and onBindViewHolder fills the title and leaf rows. A tap on a leaf row
 * compares its done and total counts. It then shows a "no questions" toast, opens the result
 * screen or opens the questions, both through OnItemQuestionClickListener.
 */
package com.zalvarix.comes.questionbank.group.chapter.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.questionbank.group.chapter.model.ChapterGroupLastItemModel;
import com.zalvarix.comes.questionbank.group.chapter.model.ChapterQuestionBankGroupItemType;
import com.zalvarix.comes.questionbank.group.chapter.model.QuestionLastLevelNodeModel;
import com.zalvarix.comes.questionbank.group.chapter.model.QuestionTitleLevelNodeItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ChapterQuestionBankGroupQuestionAdapter extends RecyclerView.Adapter<ChapterQuestionBankQuestionBaseViewHolder> {

    /**
     * Null until setData runs, and getItemCount guards against that.
     */
    private List<ChapterQuestionBankGroupItemType> list;
    private OnItemQuestionClickListener itemListener;

    @NonNull
    @Override
    public ChapterQuestionBankQuestionBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChapterQuestionBankQuestionBaseViewHolder baseViewHolder;
        View rootView;
        // -1: trailing footer item, 1: section title, anything else: node item
        switch (viewType){
            case -1:
                rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_bank_group_chapter_last_question,parent,false);
                baseViewHolder = new ChapterQuestionBankQuestionBaseViewHolder(rootView);
                break;
            case 1:
                rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_bank_group_chapter_question_title,parent,false);
                baseViewHolder = new ChapterQuestionBankQuestionTitleViewHolder(rootView);
                break;
            default:
                rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_bank_group_chapter_question,parent,false);
                baseViewHolder = new ChapterQuestionBankQuestionItemViewHolder(rootView);
                break;
        }
        return baseViewHolder;
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(@NonNull ChapterQuestionBankQuestionBaseViewHolder holder, int position) {
        // The footer holder matches neither instanceof branch, so it is left unbound.
        if (holder instanceof  ChapterQuestionBankQuestionTitleViewHolder){
            ChapterQuestionBankQuestionTitleViewHolder viewHolder = (ChapterQuestionBankQuestionTitleViewHolder) holder;
            if (list.get(position) instanceof QuestionTitleLevelNodeItemModel){
                QuestionTitleLevelNodeItemModel model = (QuestionTitleLevelNodeItemModel) this.list.get(position);
                if (model!=null){
                    String nodeName = "";
                    if (!TextUtils.isEmpty(model.getSecondLevelNodeName())){
                        nodeName = model.getSecondLevelNodeName();
                    }
                    String nodeSequence = "";
                    if (!TextUtils.isEmpty(model.getSecondLevelNodeSequence())){
                        nodeSequence = model.getSecondLevelNodeSequence();
                    }

                    //防止两个都没有的情况下,会显示：
                    if (!TextUtils.isEmpty(nodeName) && !TextUtils.isEmpty(nodeSequence)){
                        // With name "A" and sequence "1" this gives "A：1". With only one of the
                        // two, that one appears alone, and with neither the title is empty.
                        viewHolder.tvTitle.setText(nodeName + "：" +nodeSequence);
                    }else {
                        viewHolder.tvTitle.setText(nodeName + nodeSequence);
                    }

                    viewHolder.itemView.setOnClickListener(view -> {

                    });
                }
            }

        }else if (holder instanceof  ChapterQuestionBankQuestionItemViewHolder){
            ChapterQuestionBankQuestionItemViewHolder viewHolder = (ChapterQuestionBankQuestionItemViewHolder) holder;
            if (list.get(position) instanceof QuestionLastLevelNodeModel){
                QuestionLastLevelNodeModel model = (QuestionLastLevelNodeModel) this.list.get(position);
                if (model!=null){
                    if (model.getQuestionCount()!=null){
                        viewHolder.tvTotalNumber.setText(String.format("%d",model.getQuestionCount()));
                    }else {
                        viewHolder.tvTotalNumber.setText("0");
                    }
                    // A positive cached done count takes priority over the server count. For
                    // example, cache 3 and server 7 shows 3. If neither is positive, a grey 0 is
                    // shown.
                    if (model.getDoneCacheQuestionCount()!=null && model.getDoneCacheQuestionCount()>0){
                        viewHolder.tvDoneNumber.setText(String.format("%d",model.getDoneCacheQuestionCount() ));
                        viewHolder.tvDoneNumber.setTextColor(0xFFCE0000);
                    }else if (model.getDoneQuestionCount()!=null && model.getDoneQuestionCount()>0){
                        viewHolder.tvDoneNumber.setText(String.format("%d",model.getDoneQuestionCount() ));
                        viewHolder.tvDoneNumber.setTextColor(0xFFCE0000);
                    }else {
                        viewHolder.tvDoneNumber.setText("0");
                        viewHolder.tvDoneNumber.setTextColor(0xFF999999);
                    }

                    // Clears recycled text when the name is empty.
                    if (!TextUtils.isEmpty(model.getLastLevelNodeName())){
                        viewHolder.tvNodeName.setText(model.getLastLevelNodeName());
                    }else {
                        viewHolder.tvNodeName.setText("");
                    }

                    viewHolder.itemView.setOnClickListener(view -> {
                        // The decision uses the server done count, not the cached one shown in the
                        // row. Objects.equals compares the values and treats two nulls as equal.
                        // For example, done 10 of 10 opens the result, done 4 of 10 opens the
                        // questions, and both null (or 0 and 0) shows the toast.
                        if (Objects.equals(model.getDoneQuestionCount(), model.getQuestionCount())){
                            if (model.getQuestionCount() == null || model.getQuestionCount() == 0){
                                Toast.makeText(viewHolder.itemView.getContext(), "没有试题", Toast.LENGTH_SHORT).show();
                            }else {
                                if (itemListener!=null){
                                    itemListener.onItemQuestionResultClick(model.getLastLevelNodeId());
                                }
                            }
                        }else {
                            if (itemListener!=null){
                                itemListener.onItemQuestionClick(model.getLastLevelNodeId());
                            }
                        }
                    });
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // After setData this is always at least 1, because of the footer.
        if (this.list!=null && this.list.size() >0 ){
            return this.list.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    /**
     * Item order is kept as given, and the footer is always added last, even for null or empty
     * input.
     */
    public void setData(List<ChapterQuestionBankGroupItemType> mList){
        if (list==null){
            list = new ArrayList<>();
        }
        list.clear();
        if (mList!=null && mList.size() >0){
            list.addAll(mList);
        }
        list.add(new ChapterGroupLastItemModel());
        notifyDataSetChanged();
    }

    public void setOnItemQuestionClickListener(OnItemQuestionClickListener listener){
        this.itemListener = listener;
    }

    /**
     * onItemQuestionClick continues unfinished practice, and onItemQuestionResultClick is used
     * once done equals total. Both receive the leaf node id.
     */
    public interface OnItemQuestionClickListener{
        void onItemQuestionClick(int lastLevelNodeId);
        void onItemQuestionResultClick(int lastLevelNodeId);
    }

}
