/*
 * A RecyclerView adapter over a list of CommonQuestionModel for a quiz. Each question type string
 * maps to view type 1–4, or 0 for unknown, which picks either the question layout or a placeholder
 * layout. Binding fills the header and builds a list of QuestionItemModel for the holder's inner
 * adapter. That adapter's callbacks write answers back into the shared list and ask the link
 * listener to jump to the next position. addTime accumulates time per question and getAnswers
 * turns the list into submission models.
 */
package com.zalvarix.comes.question.poptest;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.model.CommonQuestionModel;
import com.zalvarix.comes.question.model.QuestionItemModel;
import com.zalvarix.comes.question.model.QuestionOptionModel;
import com.zalvarix.comes.question.model.SubmitAnswerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 测验题的Adapter
 */

public class PopTestAdapter extends RecyclerView.Adapter<PopTestBaseViewHolder> {

    /**
     * Called with the next position from the inner adapter's callback and not null-checked there,
     * so it must be set before that callback fires.
     */
    private PopTestQuestionChangeLink linkListener;

    private AnswerCardClickListener answerCardClickListener;

    void setLinkListener(PopTestQuestionChangeLink linkListener) {
        this.linkListener = linkListener;
    }

    /**
     * Stays null until setQusetions runs; getItemViewType, getAnswers and addTime read it without
     * a null check.
     */
    private List<CommonQuestionModel> qusetions;

    void setAnswerCardClickListener(AnswerCardClickListener answerCardClickListener) {
        this.answerCardClickListener = answerCardClickListener;
    }

    @NonNull
    @Override
    public PopTestBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 1 to 4 share one layout; type 0 from an unrecognized question type gets the
        // placeholder layout.
        switch (viewType) {
            case 1:
            case 2:
            case 3:
            case 4:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poptest, parent, false);
                return new PopTestViewHolder(view);
            default:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poptest_undefined, parent, false);
                return new PopTestUndefinedViewHolder(view1);
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull PopTestBaseViewHolder holder, int position) {
        CommonQuestionModel commonQuestionModel = qusetions.get(position);
        holder.tvQNumber.setText(String.valueOf(commonQuestionModel.getSequence()));
        // Shows the total after the sequence number, e.g. "/5" when five questions are loaded.
        holder.tvQNumberAll.setText(String.format("/%d", getItemCount()));
        holder.tvQType.setText(getItemViewTypeName(position));
        holder.tvQMark.setText(String.format("(%d分)", commonQuestionModel.getScore()));
        // Reassigned on every bind so recycled holders do not keep a stale listener.
        holder.imACard.setOnClickListener(v -> {
            if (null != answerCardClickListener) {
                answerCardClickListener.answerCardClickListener();
            }
        });
        if (holder instanceof PopTestViewHolder) {
            PopTestViewHolder viewHolder = (PopTestViewHolder) holder;
            List<QuestionItemModel> data = new ArrayList<>();
            switch (getItemViewType(position)) {
                case 1:
                case 3:
                    if (!TextUtils.isEmpty(commonQuestionModel.getQuestionContent())) {
                        data.add(new QuestionItemModel(QuestionItemModel.TYPE_CONTENT, commonQuestionModel.getQuestionContent(), null));
                    }
                    for (QuestionOptionModel option : commonQuestionModel.getOptionList()) {
                        // Single choice and judge questions match by exact equality, e.g. answer
                        // "B" pre-marks only option B.
                        if (commonQuestionModel.getAnswer() != null
                            && commonQuestionModel.getAnswer().equals(option.getOptionTitle())) {
                            data.add(new QuestionItemModel(QuestionItemModel.TYPE_OPTION, option.getOptionTitle(), option.getOptionContent(), commonQuestionModel.getAnswer()));
                        } else {
                            data.add(new QuestionItemModel(QuestionItemModel.TYPE_OPTION, option.getOptionTitle(), option.getOptionContent()));
                        }
                    }
                    viewHolder.adapter.setData(getItemViewType(position), data);
                    break;
                case 2:
                    if (!TextUtils.isEmpty(commonQuestionModel.getQuestionContent())) {
                        data.add(new QuestionItemModel(QuestionItemModel.TYPE_CONTENT, commonQuestionModel.getQuestionContent(), null));
                    }
                    for (QuestionOptionModel option : commonQuestionModel.getOptionList()) {
                        // Multiple choice matches by substring, e.g. answer "AC" pre-marks options
                        // A and C, each carrying its own title as its answer.
                        if (commonQuestionModel.getAnswer() != null
                            && commonQuestionModel.getAnswer().contains(option.getOptionTitle())) {
                            data.add(new QuestionItemModel(QuestionItemModel.TYPE_OPTION, option.getOptionTitle(), option.getOptionContent(), option.getOptionTitle()));
                        } else {
                            data.add(new QuestionItemModel(QuestionItemModel.TYPE_OPTION, option.getOptionTitle(), option.getOptionContent()));
                        }
                    }
                    // The submit row is appended after all options, so it is always last.
                    data.add(new QuestionItemModel(QuestionItemModel.TYPE_SUBMIT, null, null));
                    viewHolder.adapter.setData(2, data);
                    break;
                case 4:
                    if (!TextUtils.isEmpty(commonQuestionModel.getQuestionContent())) {
                        data.add(new QuestionItemModel(QuestionItemModel.TYPE_CONTENT, commonQuestionModel.getQuestionContent(), null));
                    }
                    // Essay questions get no option rows, only the content and an edit row.
                    data.add(new QuestionItemModel(QuestionItemModel.TYPE_EDIT_ESSAY, null, null));
                    viewHolder.adapter.setData(4, data);
                    break;
            }
            // position is captured at bind time, so the link targets the index after the one
            // bound.
            viewHolder.adapter.setLinkNextListener(() -> linkListener.link(position + 1));
            // Writes the answer into the shared list rather than the holder, which is what
            // getAnswers later reads.
            viewHolder.adapter.setAnswerListener(answer -> qusetions.get(position).setAnswer(answer));
        }
    }

    /**
     * 所有的Answers。
     * 保留答案
     *
     * @return 返回答案列表
     */
    List<SubmitAnswerModel> getAnswers() {
        // Builds one SubmitAnswerModel per non-null question in list order; null entries are
        // skipped.
        List<SubmitAnswerModel> submitAnswerModels = new ArrayList<>();
        for (CommonQuestionModel model : qusetions) {
            if (model != null) {
                SubmitAnswerModel submitAnswerModel = new SubmitAnswerModel();
                submitAnswerModel.setQuestionId(model.getQuestionId());
                submitAnswerModel.setSequence(model.getSequence());
                submitAnswerModel.setQuestionType(model.getQuestionType());
                // Sub-question id is always 0 here.
                submitAnswerModel.setQuestionSubId(0);
                //答案可以为空
                submitAnswerModel.setAnswer(model.getAnswer());
                // Also writes 0 back into the model, so a later addTime starts from zero.
                if (model.answerTime == null) {
                    model.answerTime = 0;
                }
                //答题时长，单位：秒，需要对时间向上取整
                submitAnswerModel.setAnswerTime((model.answerTime + 999) / 1000);
                submitAnswerModels.add(submitAnswerModel);
            }
        }
        return submitAnswerModels;
    }

    /**
     * Returns the adapter's own list, so changes made through it affect what is displayed.
     */
    List<CommonQuestionModel> getQusetions() {
        return qusetions;
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero items.
        if (null != qusetions && qusetions.size() > 0) {
            return qusetions.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        switch (qusetions.get(position).getQuestionType()) {
            case "SINGLE_CHOICE"://Single choice questions
                return 1;
            case "MULTI_CHOICE"://Multiple choice questions
                return 2;
            case "JUDGE_CHOICE"://True or false questions
                return 3;
            case "ESSAY"://Text questions
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Copies entries into a list the adapter keeps reusing; passing null or an empty list just
     * clears it before refreshing.
     */
    void setQusetions(List<CommonQuestionModel> datas) {
        if (null == qusetions) {
            qusetions = new ArrayList<>();
        }
        qusetions.clear();
        if (null != datas && datas.size() > 0) {
            qusetions.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null for a negative or out-of-range position, or before any list is set.
     */
    CommonQuestionModel getItemData(int position) {
        if (position >= 0 && null != qusetions && qusetions.size() > position) {
            return qusetions.get(position);
        }
        return null;
    }

    /**
     * 获取题型名字
     *
     * @param position int
     * @return String
     */
    private String getItemViewTypeName(int position) {
        // Labels follow the view types: 1 single choice, 2 multiple choice, 3 true or false, 4
        // text question, and empty for anything else.
        switch (getItemViewType(position)) {
            case 1:
                return "单选题";
            case 2:
                return "多选题";
            case 3:
                return "判断题";
            case 4:
                return "文字题";
            default:
                return "";
        }
    }

    /**
     * Adds to the running total for one question, e.g. two calls with 300 leave 600; the position
     * is not range-checked.
     */
    void addTime(int position, int time) {
        if (null == qusetions.get(position)) return;
        if (qusetions.get(position).answerTime == null) {
            qusetions.get(position).answerTime = 0;
        }
        qusetions.get(position).answerTime += time;
    }

    /**
     * Fired when the answer-card icon in any question header is tapped.
     */
    public interface AnswerCardClickListener {
        void answerCardClickListener();
    }
}
