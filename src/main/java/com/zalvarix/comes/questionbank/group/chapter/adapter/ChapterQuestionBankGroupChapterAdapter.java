/*
 * Feeds a RecyclerView of first-level chapters that ends in one footer row. setData copies the
 * given models and appends that footer. onCreateViewHolder picks a row layout from each item's
 * type, and onBindViewHolder fills the chapter rows. The adapter keeps one selected chapter in
 * selectItem and paints it white. The first bind of position 0 selects that row by itself, and a
 * click selects another. Each selection reports the node id through OnItemChapterClickListener, so
 * the host can load that chapter's content.
 */
package com.zalvarix.comes.questionbank.group.chapter.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.questionbank.group.chapter.model.ChapterFirstLevelNodesModel;
import com.zalvarix.comes.questionbank.group.chapter.model.ChapterGroupLastItemModel;
import com.zalvarix.comes.questionbank.group.chapter.model.ChapterQuestionBankGroupItemType;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class ChapterQuestionBankGroupChapterAdapter extends RecyclerView.Adapter<ChapterQuestionBankChapterBaseViewHolder> {

    /**
     * Stays null until the first setData call, so getItemCount reports 0 before then.
     */
    private List<ChapterQuestionBankGroupItemType> list;
    private OnItemChapterClickListener itemListener;
    /**
     * The chapter currently highlighted. It is public, and setData does not clear it, so it can
     * still hold a model from an earlier data set.
     */
    public ChapterFirstLevelNodesModel selectItem;

    @NonNull
    @Override
    public ChapterQuestionBankChapterBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChapterQuestionBankChapterBaseViewHolder baseViewHolder;
        View rootView;
        // -1 is the trailing footer item
        if (viewType != -1){
            rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_bank_group_chapter_chapter,parent,false);
            baseViewHolder = new ChapterQuestionBankChapterItemViewHolder(rootView);
        }else {
            rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_bank_group_chapter_last_chapter,parent,false);
            // The footer uses the bare base holder, so onBindViewHolder's instanceof check skips
            // it and the footer row is never filled.
            baseViewHolder = new ChapterQuestionBankChapterBaseViewHolder(rootView);
        }
        return baseViewHolder;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull ChapterQuestionBankChapterBaseViewHolder holder, int position) {
        if ((holder instanceof ChapterQuestionBankChapterItemViewHolder)){
            ChapterQuestionBankChapterItemViewHolder viewHolder = (ChapterQuestionBankChapterItemViewHolder) holder;
            if (list.get(position) instanceof ChapterFirstLevelNodesModel){
                ChapterFirstLevelNodesModel model = (ChapterFirstLevelNodesModel) list.get(position);
                if (model!=null){

                    // Auto-selection happens only while nothing is selected, and only when
                    // position 0 is bound. The listener is therefore first called during layout,
                    // before any tap.
                    if(position == 0 && selectItem == null){
                        selectItem = model;
                        if(itemListener!=null){
                            itemListener.onItemChapterClick(selectItem.getFirstLevelNodeId());
                        }
                    }

                    // The highlight relies on the model's equals, so a new model equal to the old
                    // selection stays highlighted.
                    if(model.equals(selectItem)){
                        viewHolder.rlBg.setBackgroundColor(Color.WHITE);
                    }else {
                        viewHolder.rlBg.setBackgroundColor(0xFFF9F9F9);
                    }


                    if (model.getQuestionCount()!=null){
                        viewHolder.tvTotalNumber.setText(String.format("%d",model.getQuestionCount()));
                    }else {
                        viewHolder.tvTotalNumber.setText("0");
                    }
                    // Builds a per-student, per-chapter preferences key, so that each student and
                    // chapter keeps its own locally cached done count.
                    String key = "question_cache_knowledge_chapter_" + AccountHelper.getInstance().getStuId() + "_" + model.getFirstLevelNodeId() + "_number";
                    int chapterCount = SharedPreferencesUtils.getInt(viewHolder.itemView.getContext(), key, 0);
                    // The server done count is shown when it is non-null and not below the cached
                    // count; otherwise the cached count wins. For example, with server 5 and cache
                    // 8 the row shows 8 in red, and with server null and cache 0 it shows a grey
                    // 0.
                    if (model.getDoneQuestionCount() !=null &&(model.getDoneQuestionCount() ==null ||  (chapterCount <= model.getDoneQuestionCount()))){
                        // A zero server count falls through to the grey "0" style rather than red.
                        if (model.getDoneQuestionCount() !=null && model.getDoneQuestionCount() >0){
                            viewHolder.tvDoneNumber.setText(String.format("%d", model.getDoneQuestionCount()));
                            viewHolder.tvDoneNumber.setTextColor(0xFFCE0000);
                        }else {
                            viewHolder.tvDoneNumber.setText("0");
                            viewHolder.tvDoneNumber.setTextColor(0xFF999999);
                        }
                    } else {
                        if (chapterCount > 0) {
                            viewHolder.tvDoneNumber.setText(String.format("%d", chapterCount));
                            viewHolder.tvDoneNumber.setTextColor(0xFFCE0000);
                        } else {
                            viewHolder.tvDoneNumber.setText("0");
                            viewHolder.tvDoneNumber.setTextColor(0xFF999999);
                        }
                    }


                    // Views are recycled, so empty names are set to an explicit "" to clear text
                    // left over from another row.
                    if (!TextUtils.isEmpty(model.getFirstLevelNodeName())){
                        viewHolder.tvNodeName.setText(model.getFirstLevelNodeName());
                    }else {
                        viewHolder.tvNodeName.setText("");
                    }

                    if (!TextUtils.isEmpty(model.getFirstLevelNodeSequence())){
                        viewHolder.tvNodeSequence.setText(model.getFirstLevelNodeSequence());
                    }else {
                        viewHolder.tvNodeSequence.setText("");
                    }

                    // The listener is set again on every bind, so it always holds the model now at
                    // this position.
                    viewHolder.itemView.setOnClickListener(view -> {
                        selectItem = model;
                        // A full refresh rebinds every row, so the previously white row goes back
                        // to grey.
                        ChapterQuestionBankGroupChapterAdapter.this.notifyDataSetChanged();
                        if (itemListener!=null){
                            itemListener.onItemChapterClick(selectItem.getFirstLevelNodeId());
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // After any setData call this is at least 1, because the footer is always appended.
        if (list!=null && list.size() >0 ){
            return list.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Called only for positions below getItemCount, so the list is non-null here.
        return list.get(position).getType();
    }

    /**
     * Replaces the contents in place and always appends the footer last, so null or empty input
     * gives a list with only the footer.
     */
    public void setData(List<ChapterFirstLevelNodesModel> mList){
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

    public void setOnItemChapterClickListener(OnItemChapterClickListener listener){
        this.itemListener = listener;
    }

    /**
     * Receives the id of the newly selected first-level node, both for the auto-selection and for
     * taps.
     */
    public interface OnItemChapterClickListener{
        void onItemChapterClick(int firstLevelNodesId);
    }
}
