/*
 * Adapter for the pages of a multi-part question, one page per sub-question of type D. It creates
 * question or fallback holders by view type, fills each page's header, turns the model into rows
 * (stem, options, answer boxes, submit) for the page's inner PopTestItemAdapter, and writes
 * answers from that adapter back into the models. Paging goes through two QuestionChangeLink
 * listeners, one to the next sub-question and one to the next main question. addTime and
 * lastPosition hold the per-page timing that the owning view holder drives while pages are swiped.
 */
package com.zalvarix.comes.question.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.question.base.questionpage.PopTestItemAdapter;
import com.zalvarix.comes.question.model.BlankListModel;
import com.zalvarix.comes.question.model.QuestionBaseModel;
import com.zalvarix.comes.question.model.QuestionClassType;
import com.zalvarix.comes.question.model.QuestionItemModel;
import com.zalvarix.comes.question.model.QuestionOptionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 子题目的基类
 *
 */
public abstract class QuestionSubBaseAdapter<D extends QuestionBaseModel> extends RecyclerView.Adapter<QuestionBaseViewHolder> {

    /**
     * Receives link(mainPosition + 1, 0) when next is pressed on the last page; set by the owning
     * view holder.
     */
    public QuestionChangeLink mainLinkListener;
    /**
     * Receives link(mainPosition, position + 1) when next is pressed on any other page.
     */
    public QuestionChangeLink selfLinkListener;

    void setMainLinkListener(QuestionChangeLink listener) {
        this.mainLinkListener = listener;
    }

    /**
     * Until this is called, next on a page other than the last does nothing, because of the null
     * check at bind time.
     */
    void setSelfLinkListener(QuestionChangeLink listener) {
        this.selfLinkListener = listener;
    }

    //所属大题的位置
    public int mainPosition;

    //上一个选中的位置
    public int lastPosition = 0;

    /**
     * Both link calls are built from this value, so it must be set before the next button is used;
     * it stays 0 until then.
     */
    public void setMainPosition(int mainPosition) {
        this.mainPosition = mainPosition;
    }

    @NonNull
    @Override
    public QuestionBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The seven known types share the subclass's question holder, which also receives
        // viewType; any other value gets the fallback holder.
        switch (viewType) {
            case QuestionClassType.SINGLE_CHOICE_TYPE://单选
            case QuestionClassType.MULTI_CHOICE_TYPE://多选
            case QuestionClassType.JUDGE_CHOICE_TYPE://判断
            case QuestionClassType.ESSAY_TYPE://文字
            case QuestionClassType.JUDGE_ESSAY_TYPE://判断论述
            case QuestionClassType.ORDER_FILL_BLANK_TYPE://填空
            case QuestionClassType.DISORDER_FILL_BLANK_TYPE:
                return getQuestionItemViewHolder(parent, viewType);
            default:
                return getUndefinedItemViewHolder(parent, viewType);
        }
    }

    /**
     * 题目的类型
     *
     * @param holder
     * @param position
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull QuestionBaseViewHolder holder, int position) {
        // The header is filled for every holder: 1-based number, total page count, type label and
        // score; position 1 of 4 shows "2" and "4".
        QuestionBaseModel model = qusetions.get(position);
        holder.tvQNumber.setText(String.valueOf(position + 1));
        holder.tvQNumberAll.setText(String.format("%d", getItemCount()));
        holder.tvQType.setText(getItemViewTypeName(position));
        //对应的分数等
        holder.tvQMark.setText(String.format("(%d分)", model.getScore()));
        // Only question holders get rows and listeners; fallback holders keep just the header.
        if (holder instanceof QuestionBaseSubQuestionViewHolder) {
            QuestionBaseSubQuestionViewHolder audioViewHolder = (QuestionBaseSubQuestionViewHolder) holder;
            List<QuestionItemModel> items = new ArrayList<>();
            switch (getItemViewType(position)) {
                case QuestionClassType.SINGLE_CHOICE_TYPE://单选
                case QuestionClassType.JUDGE_CHOICE_TYPE://判断
                    //题干
                    if (!TextUtils.isEmpty(model.getQuestionContent())) {
                        // The stem row appears only for non-empty content, since TextUtils.isEmpty
                        // treats null and "" alike.
                        items.add(new QuestionItemModel(QuestionItemModel.TYPE_CONTENT, model.getQuestionContent(), null));
                    }
                    //选项
                    List<QuestionOptionModel> optionList = model.getOptionList();
                    if (optionList != null && optionList.size() > 0) {
                        for (QuestionOptionModel optionModel : optionList) {
                            // Single and judge match by equality, so only the option whose title
                            // equals the stored answer is built with it as the fourth argument; a
                            // null answer leaves every option unmarked, and no submit row is added
                            // for these types.
                            if (model.getAnswer() != null && model.getAnswer().equals(optionModel.getOptionTitle())) {
                                items.add(new QuestionItemModel(QuestionItemModel.TYPE_OPTION, optionModel.getOptionTitle(), optionModel.getOptionContent(), model.getAnswer()));
                            } else {
                                items.add(new QuestionItemModel(QuestionItemModel.TYPE_OPTION, optionModel.getOptionTitle(), optionModel.getOptionContent()));
                            }
                        }
                    }
                    //答案类型
                    audioViewHolder.adapter.setData(getItemViewType(position), items);
                    break;
                case QuestionClassType.MULTI_CHOICE_TYPE://多选
                    if (!TextUtils.isEmpty(model.getQuestionContent())) {
                        items.add(new QuestionItemModel(QuestionItemModel.TYPE_CONTENT, model.getQuestionContent(), null));
                    }
                    //选项
                    List<QuestionOptionModel> optionList2 = model.getOptionList();
                    if (optionList2 != null && optionList2.size() > 0) {
                        for (QuestionOptionModel optionModel : optionList2) {
                            // Multiple choice matches by substring: an answer "AC" marks options
                            // titled "A" and "C", each built with its own title as the fourth
                            // argument.
                            if (model.getAnswer() != null && model.getAnswer().contains(optionModel.getOptionTitle())) {
                                items.add(new QuestionItemModel(QuestionItemModel.TYPE_OPTION, optionModel.getOptionTitle(), optionModel.getOptionContent(), optionModel.getOptionTitle()));
                            } else {
                                items.add(new QuestionItemModel(QuestionItemModel.TYPE_OPTION, optionModel.getOptionTitle(), optionModel.getOptionContent()));
                            }
                        }
                    }
                    //答案类型
                    items.add(new QuestionItemModel(QuestionItemModel.TYPE_SUBMIT, null, null));
                    audioViewHolder.adapter.setData(getItemViewType(position), items);
                    break;
                case QuestionClassType.ESSAY_TYPE://文字
                    //题干
                    if (!TextUtils.isEmpty(model.getQuestionContent())) {
                        items.add(new QuestionItemModel(QuestionItemModel.TYPE_CONTENT, model.getQuestionContent(), null));
                    }
                    //答案
                    items.add(new QuestionItemModel(QuestionItemModel.TYPE_EDIT_ESSAY, null, null, model.getAnswer()));
                    //提交答案
                    items.add(new QuestionItemModel(QuestionItemModel.TYPE_SUBMIT, null, null));
                    // The bar callbacks go only to the types with edit rows (essay, judge-essay
                    // and fill-blank), and only once the owner has set them.
                    if (barMoveLister != null) {
                        audioViewHolder.adapter.setBarMoveListener(barMoveLister);
                    }
                    audioViewHolder.adapter.setData(getItemViewType(position), items);
                    break;
                case QuestionClassType.JUDGE_ESSAY_TYPE://判断论述
                    //题干
                    if (!TextUtils.isEmpty(model.getQuestionContent())) {
                        items.add(new QuestionItemModel(QuestionItemModel.TYPE_CONTENT, model.getQuestionContent(), null));
                    }
                    // Needs at least two sub-models: the first supplies the options, matched by
                    // substring as in multiple choice, and the second's answer seeds the essay
                    // box; with fewer, the page holds only the stem and submit rows.
                    List<D> data = getSubQuestionData((D) model);
                    if (data != null && data.size() >= 2) {
                        QuestionBaseModel subModel = data.get(0);
                        QuestionBaseModel secondSubModel = data.get(1);
                        //选项
                        List<QuestionOptionModel> subOption = subModel.getOptionList();
                        if (subOption != null && subOption.size() > 0) {
                            for (QuestionOptionModel optionModel : subOption) {
                                if (subModel.getAnswer() != null && subModel.getAnswer().contains(optionModel.getOptionTitle())) {
                                    items.add(new QuestionItemModel(QuestionItemModel.TYPE_OPTION, optionModel.getOptionTitle(), optionModel.getOptionContent(), optionModel.getOptionTitle()));
                                } else {
                                    items.add(new QuestionItemModel(QuestionItemModel.TYPE_OPTION, optionModel.getOptionTitle(), optionModel.getOptionContent()));
                                }
                            }
                        }
                        //答案
                        items.add(new QuestionItemModel(QuestionItemModel.TYPE_EDIT_ESSAY, null, null, secondSubModel.getAnswer()));
                    }
                    //提交答案
                    items.add(new QuestionItemModel(QuestionItemModel.TYPE_SUBMIT, null, null));
                    if (barMoveLister != null) {
                        audioViewHolder.adapter.setBarMoveListener(barMoveLister);
                    }
                    audioViewHolder.adapter.setData(getItemViewType(position), items);
                    break;
                case QuestionClassType.ORDER_FILL_BLANK_TYPE://填空
                case QuestionClassType.DISORDER_FILL_BLANK_TYPE://填空
                    //题干
                    if (!TextUtils.isEmpty(model.getQuestionContent())) {
                        items.add(new QuestionItemModel(QuestionItemModel.TYPE_CONTENT, model.getQuestionContent(), null));
                    }
                    List<BlankListModel> list = model.getBlankList();
                    if (list != null && list.size() > 0) {
                        int i = 1;
                        for (BlankListModel blank : list) {
                            // One edit row per blank, labelled "1", "2" and so on in list order
                            // and prefilled with the stored student answer.
                            items.add(new QuestionItemModel(QuestionItemModel.TYPE_EDIT_FILL, String.valueOf(i), null, blank.getStudentAnswer()));
                            i++;
                        }
                    }
                    //提交答案
                    items.add(new QuestionItemModel(QuestionItemModel.TYPE_SUBMIT, null, null));
                    if (barMoveLister != null) {
                        audioViewHolder.adapter.setBarMoveListener(barMoveLister);
                    }
                    audioViewHolder.adapter.setData(getItemViewType(position), items);
                    break;
            }

            // Next hides the keyboard, then moves on 100 ms later. With three pages and
            // mainPosition 2, page 2 sends link(3, 0) to the main listener and page 0 sends
            // link(2, 1) to the self listener; position is the one captured at this bind.
            audioViewHolder.adapter.setLinkNextListener(() -> {
                //键盘收起
                InputMethodManager inputMethodManager = (InputMethodManager) holder.itemView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(holder.itemView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                holder.itemView.postDelayed(() -> {
                    if (position == getItemCount() - 1) {
                        if (mainLinkListener != null) {
                            mainLinkListener.link(mainPosition + 1, 0);
                        }
                    } else {
                        if (selfLinkListener != null) {
                            selfLinkListener.link(mainPosition, position + 1);
                        }
                    }
                }, 100);
            });
            // Writes answers back into the models; a null or empty list changes nothing.
            audioViewHolder.adapter.setAnswerListener(answers -> {
                if (answers != null && answers.size() > 0) {
                    //答案
                    switch (getItemViewType(position)) {
                        case QuestionClassType.SINGLE_CHOICE_TYPE://单选
                        case QuestionClassType.MULTI_CHOICE_TYPE://多选
                        case QuestionClassType.JUDGE_CHOICE_TYPE://判断
                        case QuestionClassType.ESSAY_TYPE://文字
                            // These four types keep just the first answer as the model's answer
                            // string.
                            qusetions.get(position).setAnswer(answers.get(0));
                            break;
                        case QuestionClassType.JUDGE_ESSAY_TYPE://判断论述
                            // Both sub-models and both answers must exist, otherwise neither
                            // answer is written.
                            if (getSubQuestionData(qusetions.get(position)) != null
                                    && getSubQuestionData(qusetions.get(position)).size() >= 2
                                    && answers.size() >= 2) {
                                //答案
                                getSubQuestionData(qusetions.get(position)).get(0).setAnswer(answers.get(0));
                                getSubQuestionData(qusetions.get(position)).get(1).setAnswer(answers.get(1));
                            }
                            break;
                        case QuestionClassType.ORDER_FILL_BLANK_TYPE://填空
                        case QuestionClassType.DISORDER_FILL_BLANK_TYPE:
                            if (qusetions.get(position).getBlankList() != null && qusetions.get(position).getBlankList().size() > 0) {
                                // Answers go to blanks by index and surplus blanks are cleared:
                                // three blanks and answers ["x", "y"] give "x", "y", null; extra
                                // answers are dropped.
                                for (int i = 0; i < qusetions.get(position).getBlankList().size(); i++) {
                                    if (i < answers.size()) {
                                        qusetions.get(position).getBlankList().get(i).setStudentAnswer(
                                                answers.get(i));
                                    } else {
                                        qusetions.get(position).getBlankList().get(i).setStudentAnswer(
                                                null);
                                    }
                                }
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * 获取子题目的列表
     *
     * @param model
     * @return
     */
    public abstract List<D> getSubQuestionData(D model);

    /**
     * viewholder
     */
    public abstract QuestionBaseSubQuestionViewHolder getQuestionItemViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * 未定义类型的viewholder
     *
     * @param parent
     * @param viewType
     * @return
     */
    public abstract QuestionBaseUndefinedViewHolder getUndefinedItemViewHolder(@NonNull ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {
        // Zero while no list has been set, so the adapter can be attached before setQusetions.
        if (qusetions != null && qusetions.size() > 0) {
            return qusetions.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the model's question type through QuestionClassType; the result drives holder
        // choice, the type label and row building.
        return QuestionClassType.getQuestionItemType(qusetions.get(position).getQuestionType());
    }

    /**
     * Adapter-owned list, filled by setQusetions and null until the first call.
     */
    protected List<D> qusetions;

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen; null or empty input clears the pages. Redraws everything afterwards.
     */
    public void setQusetions(List<D> questions) {
        if (qusetions == null) {
            qusetions = new ArrayList<>();
        }
        qusetions.clear();
        if (questions != null && questions.size() > 0) {
            qusetions.addAll(questions);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list holding the answers written back at bind time, or null before the
     * first setQusetions; changes made through it are not announced to the RecyclerView.
     */
    public List<D> getQusetions() {
        return qusetions;
    }

    public QuestionBaseModel getItemData(int position) {
        // Null for a negative or out-of-range position, or before any list is set, so callers such
        // as addTime can pass any index.
        if (position < 0 || qusetions == null || qusetions.size() <= position) {
            return null;
        }
        return (QuestionBaseModel) qusetions.get(position);
    }

    /**
     * 获取item的名字
     *
     * @param position
     * @return
     */
    private String getItemViewTypeName(int position) {
        // Label shown in the header; an unknown type gives an empty label.
        switch (getItemViewType(position)) {
            case QuestionClassType.SINGLE_CHOICE_TYPE:
                return "单选题";
            case QuestionClassType.MULTI_CHOICE_TYPE:
                return "多选题";
            case QuestionClassType.JUDGE_CHOICE_TYPE:
                return "判断题";
            case QuestionClassType.ESSAY_TYPE:
                return "文字题";
            case QuestionClassType.JUDGE_ESSAY_TYPE:
                return "判断论述题";
            case QuestionClassType.ORDER_FILL_BLANK_TYPE:
            case QuestionClassType.DISORDER_FILL_BLANK_TYPE:
                return "填空题";
        }
        return "";
    }

    /**
     * Adds milliseconds to a page's answer time, treating a null time as 0: null, then 15,000,
     * then 5,000 gives 20,000. Out-of-range positions are ignored. The owning holder calls it with
     * lastPosition, the page last timed, which starts at 0.
     */
    void addTime(int position, int time) {
        if (getItemData(position) != null) {
            if (getItemData(position).getAnswerTime() == null) {
                getItemData(position).setAnswerTime(0);
            }
            getItemData(position).setAnswerTime(getItemData(position).getAnswerTime() + time);
        }
    }

    /**
     * Bar callbacks from the owning holder, passed on to inner adapters at bind time; a change
     * made after a page is bound reaches that page only on its next bind.
     */
    private PopTestItemAdapter.BarMoveLister barMoveLister;
    public void setBarMoveListener(PopTestItemAdapter.BarMoveLister barMoveLister){
        this.barMoveLister = barMoveLister;
    }
}
