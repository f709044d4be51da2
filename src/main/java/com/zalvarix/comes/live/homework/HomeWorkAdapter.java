/*
 * RecyclerView adapter that shows one homework question per item and gathers answers.
 * getItemViewType maps questionType strings to 1–4, or 0 for anything else. onCreateViewHolder
 * picks a layout from that type, and onBindViewHolder builds the inner item list (stem, options,
 * submit row or text box) for the holder's nested adapter. Answers and accumulated answer time are
 * written back onto the question models, and getAnswers turns them into submission models.
 * setQusetions must run before getItemViewType, getAnswers or addTime are used, since the list
 * starts null.
 */
package com.zalvarix.comes.live.homework;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.live.HomeWorkQuestionChangeLink;
import com.zalvarix.comes.live.homework.questionpage.HomeWorkQuestionItemModle;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkAdapter extends RecyclerView.Adapter{
    /**
     * Adapter-owned list; setQusetions refills it from a copy of the caller's list.
     */
    private List<HomeWorkQuestionModle> qusetions;
    //布局类型：0 未定义 1 单选 2 多选 3 判断 4 文本

    public void setLinkListener(HomeWorkQuestionChangeLink linkListener) {
        this.linkListener = linkListener;
    }

    /**
     * Must be set before a bound item's next action fires, because the bind lambda calls it
     * without a null check.
     */
    public HomeWorkQuestionChangeLink linkListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Types 1–4 share one layout; type 0 (unknown questionType) gets the undefined layout.
        switch (viewType){
            case 1:
            case 2:
            case 3:
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework, parent, false);
                holder = new HomeWorkViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_undefined, parent, false);
                holder = new HomeWorkUndefinedViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Undefined questions show a fixed layout and get no data or listeners.
        if(holder instanceof HomeWorkUndefinedViewHolder){
            return;
        }else if(holder instanceof HomeWorkViewHolder){
            HomeWorkViewHolder viewHolder = (HomeWorkViewHolder)holder;
            HomeWorkQuestionModle modle = qusetions.get(position);
            List<HomeWorkQuestionItemModle> itemModles = new ArrayList<>();

            //条目类型：1 题干 2 文字输入 4 选项 5 多选提示
            switch (getItemViewType(position)){
                case 1:
                case 3:
                    itemModles.add(new HomeWorkQuestionItemModle(HomeWorkQuestionItemModle.TYPE_CONTENT, modle.questionContent,null));
                    for(HomeWorkQuestionOptionModle option : modle.optionList){
                        itemModles.add(new HomeWorkQuestionItemModle(HomeWorkQuestionItemModle.TYPE_OPTION,
                                option.optionTitle, option.optionContent));
                    }
                    viewHolder.adapter.setData(getItemViewType(position), itemModles);

                    break;
                case 2:
                    itemModles.add(new HomeWorkQuestionItemModle(HomeWorkQuestionItemModle.TYPE_CONTENT, modle.questionContent,null));
                    for(HomeWorkQuestionOptionModle option : modle.optionList){
                        itemModles.add(new HomeWorkQuestionItemModle(HomeWorkQuestionItemModle.TYPE_OPTION,
                                option.optionTitle, option.optionContent));
                    }
                    // Multiple choice adds a submit row after the options, since choosing one
                    // option does not finish the answer.
                    itemModles.add(new HomeWorkQuestionItemModle(HomeWorkQuestionItemModle.TYPE_SUBMIT,null,null));
                    viewHolder.adapter.setData(2, itemModles);
                    break;
                case 4:
                    // Essay questions have no options, only the stem and a text input row.
                    itemModles.add(new HomeWorkQuestionItemModle(HomeWorkQuestionItemModle.TYPE_CONTENT, modle.questionContent,null));
                    itemModles.add(new HomeWorkQuestionItemModle(HomeWorkQuestionItemModle.TYPE_EDIT_ESSAY,null,null));
                    viewHolder.adapter.setData(4,itemModles);
                    break;
            }
            // Captures the position at bind time, so finishing question 2 asks the host for
            // position 3.
            viewHolder.adapter.setLinkNextListener(() -> {
                linkListener.link(position+1);
            });
            viewHolder.adapter.setAnswerListener(answer ->{
                // Stores the answer on the model at the bound position, which is where getAnswers
                // reads it.
                qusetions.get(position).answer=answer;
            });
        }
    }

    /**
     * Builds one submission per non-null question, in list order; questionSubId is always 0.
     */
    public List<SubmitAnswerModle> getAnswers(){
        List<SubmitAnswerModle> res = new ArrayList<>();
        for(HomeWorkQuestionModle q : qusetions){
            if(q!=null){
                SubmitAnswerModle submitAnswerModle = new SubmitAnswerModle();
                submitAnswerModle.questionId = q.questionId;
                submitAnswerModle.sequence = q.sequence;
                submitAnswerModle.questionType = q.questionType;
                submitAnswerModle.questionSubId = 0;
                submitAnswerModle.answer = q.answer;
                //毫秒向上取整为秒
                submitAnswerModle.answerTime = (q.answerTime+999L)/1000L;
                res.add(submitAnswerModle);
            }
        }
        return res;
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<HomeWorkQuestionModle> getQusetions() {
        return qusetions;
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero items.
        return qusetions!=null && qusetions.size()>0?qusetions.size():0;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // questionType must be non-null, since a switch on a null String throws
        // NullPointerException.
        switch (qusetions.get(position).questionType){
            case "SINGLE_CHOICE":
                type = 1;
                break;
            case "MULTI_CHOICE":
                type = 2;
                break;
            case "JUDGE_CHOICE":
                type = 3;
                break;
            case "ESSAY":
                type = 4;
                break;
        }
        return type;
    }

    public void setQusetions(List<HomeWorkQuestionModle> qusetions) {
        if(this.qusetions==null){
            this.qusetions = new ArrayList<>();
        }
        // The copy is taken before clear(), so passing the adapter's own list (from getQusetions)
        // does not empty the source before addAll.
        List<HomeWorkQuestionModle> source = qusetions==null ? null : new ArrayList<>(qusetions);
        this.qusetions.clear();
        if(source!=null && source.size()>0){
            this.qusetions.addAll(source);
        }
        // Rebinds every item, since the contents may have changed entirely.
        notifyDataSetChanged();
    }

    public HomeWorkQuestionModle getItemData(int index) {
        // Out-of-range or negative indexes, and a null list, return null instead of throwing.
        if(index >= 0 && qusetions!=null && qusetions.size()>index){
            return qusetions.get(index);
        }else{
            return null;
        }
    }

    /**
     * Uses the same type mapping as getItemViewType; unknown types give an empty string.
     */
    public String getItemViewTypeName(int currentPage) {
        String res = "";
        switch (getItemViewType(currentPage)){
            case 1:
                res = "单选题";
                break;
            case 2:
                res = "多选题";
                break;
            case 3:
                res = "判断题";
                break;
            case 4:
                res = "文字题";
                break;
        }
        return res;
    }

    /**
     * Adds milliseconds to the question's running total, which getAnswers rounds up to seconds;
     * index must be within the list.
     */
    public void addTime(int index,long time) {
        qusetions.get(index).answerTime+=time;
    }
}
