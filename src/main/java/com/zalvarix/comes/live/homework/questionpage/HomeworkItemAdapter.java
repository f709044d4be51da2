/*
 * Shows one homework question as a RecyclerView list of rows: question text, essay or fill-in
 * fields, options and a next/submit button. setData stores the question kind and a copy of the row
 * list. onBindViewHolder wires edits and clicks so that they write into each row model's answer
 * field. Each such change calls getAnswer, which joins the answers into one comma-separated string
 * and hands it to AnswerListener. Picking a single-choice option or tapping the button calls
 * LinkNextListener.
 */
package com.zalvarix.comes.live.homework.questionpage;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.live.TextHtmlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业题目的 adapter
 */
public class HomeworkItemAdapter extends RecyclerView.Adapter<HomeWorkItemBaseViewHolder> {
    /**
     * Holds references to the caller's model objects, so answers written here are also visible in
     * the objects the caller passed.
     */
    private List<HomeWorkQuestionItemModle> list;
    /**
     * Set by setData. With 2, options toggle independently. With 4, getAnswer reads only the text
     * fields. With 1 to 3, it reads every answer. Any other value reports an empty string.
     */
    private int questionType;

    /**
     * Optional. getAnswer does nothing while it is null.
     */
    public AnswerListener answerListener;//答案回调

    public void setAnswerListener(AnswerListener answerListener) {
        this.answerListener = answerListener;
    }

    /**
     * Optional and checked for null before each call.
     */
    public LinkNextListener linkNextListener;//下一题

    public void setLinkNextListener(LinkNextListener linkNextListener) {
        this.linkNextListener = linkNextListener;
    }

    public interface AnswerListener{
        void setAnswer(String answer);

    }
    public interface LinkNextListener{
        void linkNext();
    }

    /**
     * 获取用户输入或选择的答案 （并返回）
     * 多项答案用逗号隔开
     */
    private void getAnswer(){
        // Runs after every text change and every option click, so the listener gets the full
        // answer each time, not a delta.
        if(answerListener == null || list == null){
            return;
        }

        StringBuffer buffer=new StringBuffer();
        switch (questionType){
            case 4:
                // 只取输入框的答案，空项也保留占位逗号
                int count=0;
                // Every essay or fill row adds a comma even when it is blank, so each answer keeps
                // its position.
                for(HomeWorkQuestionItemModle modle:list){
                    if(modle.type == HomeWorkQuestionItemModle.TYPE_EDIT_ESSAY
                            || modle.type == HomeWorkQuestionItemModle.TYPE_EDIT_FILL){
                        if(!TextUtils.isEmpty(modle.answer)){
                            count++;
                            buffer.append(modle.answer);
                        }
                        buffer.append(",");
                    }
                }
                // Example: answers "a", blank and "c" build "a,,c,", count is 2, and the trailing
                // comma is cut to give "a,,c". If all are blank, the result is "" instead of ",,".
                if(count == 0){
                    buffer.setLength(0);
                }else{
                    if(buffer.length()>0){
                        buffer.deleteCharAt(buffer.length() - 1);
                    }
                }
                break;
            case 1:
            case 2:
            case 3:
                // Blank answers are skipped rather than kept as placeholders. Options store their
                // text as the answer, so picking A and C gives "A,C".
                for(HomeWorkQuestionItemModle modle:list){
                    if(!TextUtils.isEmpty(modle.answer)){
                        if(buffer.length()>0){
                            buffer.append(",");
                        }
                        buffer.append(modle.answer);
                    }
                }
                break;
        }
        // Spaces are stripped from the whole string, including inside typed text ("a b" becomes
        // "ab").
        answerListener.setAnswer(buffer.toString().replace(" ",""));
    }

    /**
     * Stores the question kind before rebinding, so click handling and getAnswer use the new
     * value. A null or empty list leaves the adapter empty.
     */
    public void setData(int type,List<HomeWorkQuestionItemModle> modles){
        this.questionType=type;
        if(list == null){
            list=new ArrayList<>();
        }
        list.clear();
        if(modles!=null && modles.size()>0){
            list.addAll(modles);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeWorkItemBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        switch (viewType){
            // The default case shares the content layout, so view type 0 (from getItemViewType for
            // unknown types) gets a question-text row.
            default:
            case HomeWorkQuestionItemModle.TYPE_CONTENT:
                itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_content,parent,false);
                return new HomeWorkItemQuestionContentViewHolder(itemView);
            case HomeWorkQuestionItemModle.TYPE_EDIT_ESSAY:
                itemView=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_edittext_essay,parent,false);
                return new HomeWorkItemQuestionEditEssayViewHolder(itemView);
            case HomeWorkQuestionItemModle.TYPE_EDIT_FILL:
                itemView=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_edittext_fill,parent,false);
                return new HomeWorkItemQuestionEditFillViewHolder(itemView);
            case HomeWorkQuestionItemModle.TYPE_OPTION:
                itemView=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_option,parent,false);
                return new HomeWorkItemQuestionOptionViewHolder(itemView);
            case HomeWorkQuestionItemModle.TYPE_SUBMIT:
                itemView=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_submit,parent,false);
                return new HomeWorkItemQuestionSubmitViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull HomeWorkItemBaseViewHolder holder, int position) {
        if(list == null){
            return;
        }
        // data is final so that the watchers and click lambda created below write into this row's
        // model.
        final HomeWorkQuestionItemModle data=list.get(position);
        if(data==null){
            return;
        }
        if(holder instanceof HomeWorkItemQuestionContentViewHolder){//题目内容
            TextHtmlUtils.setTextHtml(((HomeWorkItemQuestionContentViewHolder) holder).tvContent,data.text);
        }else if(holder instanceof HomeWorkItemQuestionEditEssayViewHolder){//问答题
            HomeWorkItemQuestionEditEssayViewHolder essayViewHolder=(HomeWorkItemQuestionEditEssayViewHolder)holder;
            // Holders are recycled. The watcher left in the tag by an earlier bind is removed
            // before setText. Otherwise setText would fire it and write this row's text into the
            // earlier row's model, and watchers would pile up.
            if(essayViewHolder.etEssay.getTag() instanceof TextWatcher){
                essayViewHolder.etEssay.removeTextChangedListener((TextWatcher) essayViewHolder.etEssay.getTag());
            }
            // No watcher is attached at this point, so filling the field from the model does not
            // trigger getAnswer.
            essayViewHolder.etEssay.setText(data.answer);
            TextWatcher essayWatcher=new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each keystroke updates the model and rebuilds the whole answer.
                    data.answer=s.toString();
                    getAnswer();
                }
            };
            essayViewHolder.etEssay.addTextChangedListener(essayWatcher);
            essayViewHolder.etEssay.setTag(essayWatcher);
        }else if(holder instanceof HomeWorkItemQuestionEditFillViewHolder){//填空题
            HomeWorkItemQuestionEditFillViewHolder fillViewHolder=(HomeWorkItemQuestionEditFillViewHolder)holder;
            // Same remove, set, then add order as the essay row, for the same reason.
            fillViewHolder.tvNumber.setText(data.text);
            if(fillViewHolder.etFill.getTag() instanceof TextWatcher){
                fillViewHolder.etFill.removeTextChangedListener((TextWatcher) fillViewHolder.etFill.getTag());
            }
            fillViewHolder.etFill.setText(data.answer);
            TextWatcher fillWatcher=new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    data.answer=s.toString();
                    getAnswer();
                }
            };
            fillViewHolder.etFill.addTextChangedListener(fillWatcher);
            fillViewHolder.etFill.setTag(fillWatcher);
        }else if(holder instanceof HomeWorkItemQuestionOptionViewHolder){//选项
            HomeWorkItemQuestionOptionViewHolder optionViewHolder=(HomeWorkItemQuestionOptionViewHolder)holder;
            optionViewHolder.tvTitle.setText(data.text);
            TextHtmlUtils.setTextHtml(optionViewHolder.tvOption,data.optionContent);
            // Selection is drawn only from whether answer is null, so the model is the single
            // source of truth.
            if(data.answer == null){
                optionViewHolder.llOption.setSelected(false);
            }else{
                optionViewHolder.llOption.setSelected(true);
            }
            optionViewHolder.llOption.setOnClickListener(v -> {
                // Multi-select toggles only this row and leaves the other rows' answers alone.
                if(questionType == 2){//可多选
                    if(v.isSelected()){
                        data.answer=null;
                    }else{
                        data.answer=data.text;
                    }
                }else{
                    if(v.isSelected()){//取消选中
                        data.answer=null;
                    }else{
                        // Single choice clears the answer of every row in the list before marking
                        // this one. linkNext then runs before the new answer is reported below.
                        for(HomeWorkQuestionItemModle modle:list){
                            modle.answer=null;
                        }
                        data.answer=data.text;
                        if(linkNextListener!=null){
                            linkNextListener.linkNext();
                        }
                    }
                }
                // A full rebind is needed because single choice may have unselected other rows.
                notifyDataSetChanged();
                getAnswer();
            });
        }else if(holder instanceof HomeWorkItemQuestionSubmitViewHolder){//提交 下一题
            ((HomeWorkItemQuestionSubmitViewHolder)holder).imSubmit.setOnClickListener(v -> {
                // The button only requests the next step; it does not call getAnswer.
                if(linkNextListener!=null){
                    linkNextListener.linkNext();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 before setData has run, so getItemViewType and onBindViewHolder are not
        // reached with a null list.
        return list!=null && list.size()>0 ? list.size():0;
    }

    @Override
    public int getItemViewType(int position) {
        // Unknown types map to 0, which onCreateViewHolder's default turns into a content row.
        switch (list.get(position).type){
            case HomeWorkQuestionItemModle.TYPE_CONTENT:
            case HomeWorkQuestionItemModle.TYPE_EDIT_ESSAY:
            case HomeWorkQuestionItemModle.TYPE_EDIT_FILL:
            case HomeWorkQuestionItemModle.TYPE_OPTION:
            case HomeWorkQuestionItemModle.TYPE_SUBMIT:
                return list.get(position).type;
            default:
                return 0;
        }
    }
}
