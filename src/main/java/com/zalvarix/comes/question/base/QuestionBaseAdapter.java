/*
 * Drives a paged list of questions, each shown in one holder whose inner adapter gets a flat list
 * of rows built from the question model. onCreateViewHolder sends the ten known type constants to
 * the subclass's question holder and any other value to its undefined holder. onBindViewHolder
 * fills the header, builds rows by type and, for composite types, hands sub-questions to a nested
 * sub-adapter. Answers come back through the inner adapter's answer listener and are written into
 * the same model objects held in questions. The next listener moves on through linkListener.
 * Subclasses supply the holders, the sub-question lookup, the answer collection and the finished
 * count.
 */
package com.zalvarix.comes.question.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.question.model.BlankListModel;
import com.zalvarix.comes.question.model.QuestionBaseModel;
import com.zalvarix.comes.question.model.QuestionClassType;
import com.zalvarix.comes.question.model.QuestionItemModel;
import com.zalvarix.comes.question.model.QuestionOptionModel;
import com.zalvarix.comes.question.model.SubmitAnswerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目适配器
 */
public abstract class QuestionBaseAdapter<D extends QuestionBaseModel> extends RecyclerView.Adapter<QuestionBaseViewHolder> {

    /**
     * Set through setLinkListener; the fragment passes itself in initQuestion. The next-question
     * callback calls it with the bound position plus one and a time of 0.
     */
    protected QuestionChangeLink linkListener;//题目切换联动

    /**
     * Stays null until the first setQuestions; getItemCount returns 0 while it is null, so no bind
     * or type lookup reaches it before then.
     */
    protected List<D> questions;

    void setLinkListener(QuestionChangeLink linkListener) {
        this.linkListener = linkListener;
    }

    /**
     * 创建一个空的普通题目ViewHolder
     */
    public abstract QuestionBaseQuestionViewHolder getQuestionItemViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * 创建一个空的不可识别题目ViewHolder
     */
    public abstract QuestionBaseUndefinedViewHolder getUndefinedItemViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * 获取子题目模型数据
     */
    public abstract List<D> getSubQuestionData(D parentModel);

    /**
     * 创建一个ViewHolder
     */
    @NonNull
    @Override
    public QuestionBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The same viewType reaches onBindViewHolder. Because of that, every question holder's
        // type matches one of the cases in the conversion switch there.
        switch (viewType) {
            case QuestionClassType.SINGLE_CHOICE_TYPE:
            case QuestionClassType.MULTI_CHOICE_TYPE:
            case QuestionClassType.JUDGE_CHOICE_TYPE:
            case QuestionClassType.ESSAY_TYPE:
            case QuestionClassType.JUDGE_ESSAY_TYPE:
            case QuestionClassType.ORDER_FILL_BLANK_TYPE:
            case QuestionClassType.DISORDER_FILL_BLANK_TYPE:
            case QuestionClassType.COMPREHENSIVE_TYPE:
            case QuestionClassType.READING_COMPREHENSION_TYPE:
            case QuestionClassType.MANY_TO_MANY_TYPE:
                return getQuestionItemViewHolder(parent, viewType);
            default:
                return getUndefinedItemViewHolder(parent, viewType);
        }

    }

    /**
     * ViewHolder与数据绑定
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull QuestionBaseViewHolder holder, int position) {
        // The header is filled for every holder, undefined ones too. The number shown comes from
        // the model's sequence, not from the position, and the total is the current item count.
        QuestionBaseModel model = questions.get(position);
        holder.tvQNumber.setText(String.valueOf(model.getSequence()));//序号
        holder.tvQNumberAll.setText(String.format("%d", getItemCount()));//题目总数
        holder.tvQType.setText(getItemViewTypeName(position));
        // For example, a score of 5 shows as "(5分)".
        holder.tvQMark.setText(String.format("(%d分)", model.getScore()));
        //数据转换
        if (holder instanceof QuestionBaseQuestionViewHolder) {
            QuestionBaseQuestionViewHolder questionHolder = (QuestionBaseQuestionViewHolder) holder;
            // A new row list is built on every bind, in this order: a content row (only when the
            // question text is non-empty), the option or input rows, then a submit row for most
            // types.
            List<QuestionItemModel> list = new ArrayList<>();
            switch (getItemViewType(position)) {
                case QuestionClassType.SINGLE_CHOICE_TYPE://单选题
                case QuestionClassType.JUDGE_CHOICE_TYPE://判断题
                    questionHolder.rvSubHome.setVisibility(View.GONE);//综合题不显示
                    questionHolder.bar.setVisibility(View.GONE);
                    questionHolder.tvD.setVisibility(View.VISIBLE);//题目类型显示
                    questionHolder.tvQNumber.setVisibility(View.VISIBLE);//题目序号
                    questionHolder.tvQNumberAll.setVisibility(View.VISIBLE);//题目总数
                    if (!TextUtils.isEmpty(model.getQuestionContent())) {
                        list.add(new QuestionItemModel(QuestionItemModel.TYPE_CONTENT, model.getQuestionContent(), null));//标题
                    }
                    List<QuestionOptionModel> optionModels = model.getOptionList();
                    if (optionModels != null && optionModels.size() > 0) {
                        for (QuestionOptionModel optionModel : optionModels) {
                            // The stored answer must equal the option title exactly. An answer "B"
                            // marks only option B, and the four-argument row carries that answer.
                            if (model.getAnswer() != null && model.getAnswer().equals(optionModel.getOptionTitle())) {
                                list.add(new QuestionItemModel(QuestionItemModel.TYPE_OPTION, optionModel.getOptionTitle(), optionModel.getOptionContent(), model.getAnswer()));//选项
                            } else {
                                list.add(new QuestionItemModel(QuestionItemModel.TYPE_OPTION, optionModel.getOptionTitle(), optionModel.getOptionContent()));//选项
                            }
                        }
                    }
                    questionHolder.adapter.setData(getItemViewType(position), list);
                    break;
                case QuestionClassType.MULTI_CHOICE_TYPE://多选题
                    questionHolder.rvSubHome.setVisibility(View.GONE);//综合题不显示
                    questionHolder.bar.setVisibility(View.GONE);
                    questionHolder.tvD.setVisibility(View.VISIBLE);//题目类型显示
                    questionHolder.tvQNumber.setVisibility(View.VISIBLE);//题目序号
                    questionHolder.tvQNumberAll.setVisibility(View.VISIBLE);//题目总数
                    if (!TextUtils.isEmpty(model.getQuestionContent())) {
                        list.add(new QuestionItemModel(QuestionItemModel.TYPE_CONTENT, model.getQuestionContent(), null));//标题
                    }
                    List<QuestionOptionModel> optionModels2 = model.getOptionList();
                    if (optionModels2 != null && optionModels2.size() > 0) {
                        for (QuestionOptionModel optionModel : optionModels2) {
                            // contains is a substring test, so a stored answer "AC" marks both A
                            // and C. Each marked row carries its own option title rather than the
                            // whole answer.
                            if (model.getAnswer() != null && model.getAnswer().contains(optionModel.getOptionTitle())) {
                                list.add(new QuestionItemModel(QuestionItemModel.TYPE_OPTION, optionModel.getOptionTitle(), optionModel.getOptionContent(), optionModel.getOptionTitle()));//选项
                            } else {
                                list.add(new QuestionItemModel(QuestionItemModel.TYPE_OPTION, optionModel.getOptionTitle(), optionModel.getOptionContent()));//选项
                            }
                        }
                    }
                    // Multi-choice gets a trailing submit row, which the single-choice and judge
                    // cases do not add.
                    list.add(new QuestionItemModel(QuestionItemModel.TYPE_SUBMIT, null, null));//空位
                    // The inner adapter gets the fixed types 2, 4, 5 and 8 here. Cases 1/3 and
                    // 6/7 pass the real item type instead.
                    questionHolder.adapter.setData(QuestionClassType.MULTI_CHOICE_TYPE, list);
                    break;
                case QuestionClassType.ESSAY_TYPE://文字题
                    questionHolder.rvSubHome.setVisibility(View.GONE);//综合题不显示
                    questionHolder.bar.setVisibility(View.GONE);
                    questionHolder.tvD.setVisibility(View.VISIBLE);//题目类型显示
                    questionHolder.tvQNumber.setVisibility(View.VISIBLE);//题目序号
                    questionHolder.tvQNumberAll.setVisibility(View.VISIBLE);//题目总数
                    if (!TextUtils.isEmpty(model.getQuestionContent())) {
                        list.add(new QuestionItemModel(QuestionItemModel.TYPE_CONTENT, model.getQuestionContent(), null));//标题
                    }
                    // The essay row carries the stored answer, so binding the holder again brings
                    // the earlier text back.
                    list.add(new QuestionItemModel(QuestionItemModel.TYPE_EDIT_ESSAY, null, null, model.getAnswer()));//文字输入
                    list.add(new QuestionItemModel(QuestionItemModel.TYPE_SUBMIT, null, null));//空位
                    questionHolder.adapter.setData(QuestionClassType.ESSAY_TYPE, list);
                    break;
                case QuestionClassType.JUDGE_ESSAY_TYPE://判断论述题
                    questionHolder.rvSubHome.setVisibility(View.GONE);//综合题不显示
                    questionHolder.bar.setVisibility(View.GONE);
                    questionHolder.tvD.setVisibility(View.VISIBLE);//题目类型显示
                    questionHolder.tvQNumber.setVisibility(View.VISIBLE);//题目序号
                    questionHolder.tvQNumberAll.setVisibility(View.VISIBLE);//题目总数
                    if (!TextUtils.isEmpty(model.getQuestionContent())) {
                        list.add(new QuestionItemModel(QuestionItemModel.TYPE_CONTENT, model.getQuestionContent(), null));//标题
                    }
                    // The first sub-question supplies the judgment options and their marks, and
                    // the second supplies the essay text. With fewer than two sub-questions, only
                    // the content and submit rows are shown.
                    List<D> subQuestionList = getSubQuestionData((D) model);
                    if (subQuestionList != null && subQuestionList.size() >= 2) {
                        QuestionBaseModel firstSubModel = subQuestionList.get(0);
                        QuestionBaseModel secondSubModel = subQuestionList.get(1);
                        List<QuestionOptionModel> optionModels3 = firstSubModel.getOptionList();
                        if (optionModels3 != null && optionModels3.size() > 0) {
                            for (QuestionOptionModel optionModel : optionModels3) {
                                if (firstSubModel.getAnswer() != null && firstSubModel.getAnswer().contains(optionModel.getOptionTitle())) {
                                    list.add(new QuestionItemModel(QuestionItemModel.TYPE_OPTION, optionModel.getOptionTitle(), optionModel.getOptionContent(), optionModel.getOptionTitle()));//选项
                                } else {
                                    list.add(new QuestionItemModel(QuestionItemModel.TYPE_OPTION, optionModel.getOptionTitle(), optionModel.getOptionContent()));//选项
                                }
                            }
                        }
                        list.add(new QuestionItemModel(QuestionItemModel.TYPE_EDIT_ESSAY, null, null, secondSubModel.getAnswer()));//文字输入
                    }
                    list.add(new QuestionItemModel(QuestionItemModel.TYPE_SUBMIT, null, null));//空位
                    questionHolder.adapter.setData(QuestionClassType.JUDGE_ESSAY_TYPE, list);
                    break;
                case QuestionClassType.ORDER_FILL_BLANK_TYPE://填空题
                case QuestionClassType.DISORDER_FILL_BLANK_TYPE://填空题
                    questionHolder.rvSubHome.setVisibility(View.GONE);//综合题不显示
                    questionHolder.bar.setVisibility(View.GONE);
                    questionHolder.tvD.setVisibility(View.VISIBLE);//题目类型显示
                    questionHolder.tvQNumber.setVisibility(View.VISIBLE);//题目序号
                    questionHolder.tvQNumberAll.setVisibility(View.VISIBLE);//题目总数
                    if (!TextUtils.isEmpty(model.getQuestionContent())) {
                        list.add(new QuestionItemModel(QuestionItemModel.TYPE_CONTENT, model.getQuestionContent(), null));//标题
                    }
                    List<BlankListModel> blankSubModels = model.getBlankList();
                    if (blankSubModels != null && blankSubModels.size() > 0) {
                        int sequence = 1;
                        for (BlankListModel blank : blankSubModels) {
                            // Blanks get labels counted from 1 as strings, for example three
                            // blanks give "1", "2" and "3". Each row is prefilled with that
                            // blank's student answer.
                            list.add(new QuestionItemModel(QuestionItemModel.TYPE_EDIT_FILL, String.valueOf(sequence), null, blank.getStudentAnswer()));
                            sequence++;
                        }
                    }
                    list.add(new QuestionItemModel(QuestionItemModel.TYPE_SUBMIT, null, null));//空位
                    questionHolder.adapter.setData(getItemViewType(position), list);
                    break;
                case QuestionClassType.COMPREHENSIVE_TYPE://综合题
                case QuestionClassType.READING_COMPREHENSION_TYPE://完型填空
                    // The inner adapter gets only the content row here, with no submit row. The
                    // sub-questions go to subAdapter, shown in rvSubHome, while the type label and
                    // numbering are hidden.
                    if (!TextUtils.isEmpty(model.getQuestionContent())) {
                        list.add(new QuestionItemModel(QuestionItemModel.TYPE_CONTENT, model.getQuestionContent(), null));//标题
                    }
                    questionHolder.rvSubHome.setVisibility(View.VISIBLE);//显示子列表
                    questionHolder.bar.setVisibility(View.VISIBLE);
                    questionHolder.tvD.setVisibility(View.GONE);//隐藏题目类型
                    questionHolder.tvQNumber.setVisibility(View.GONE);//隐藏序号
                    questionHolder.tvQNumberAll.setVisibility(View.GONE);
                    List<D> subQuestionData = getSubQuestionData((D) model);
                    questionHolder.subAdapter.setQusetions(subQuestionData);
                    // The sub-adapter is given the parent position so its callbacks can report
                    // which main question they belong to.
                    questionHolder.subAdapter.setMainPosition(position);
                    //子题目切换联动
                    questionHolder.subAdapter.setSelfLinkListener((mainPosition, subPosition) -> questionHolder.rvSubHome.smoothScrollToPosition(subPosition));
                    questionHolder.adapter.setData(QuestionClassType.COMPREHENSIVE_TYPE, list);
                    break;
                case QuestionClassType.MANY_TO_MANY_TYPE://多选多
                    if (!TextUtils.isEmpty(model.getQuestionContent())) {
                        list.add(new QuestionItemModel(QuestionItemModel.TYPE_CONTENT, model.getQuestionContent(), null));//标题
                    }
                    questionHolder.rvSubHome.setVisibility(View.VISIBLE);//显示子列表
                    questionHolder.bar.setVisibility(View.VISIBLE);
                    questionHolder.tvD.setVisibility(View.GONE);//隐藏题目类型
                    questionHolder.tvQNumber.setVisibility(View.GONE);//隐藏序号
                    questionHolder.tvQNumberAll.setVisibility(View.GONE);
                    List<D> subQuestions = getSubQuestionData((D) model);
                    // A sub-question with no options of its own takes the parent's option list.
                    // The sub-question models are changed in place, so the borrowed options stay
                    // on them after this bind.
                    if (subQuestions != null && subQuestions.size() > 0) {
                        for (D d : subQuestions) {
                            if (d.getOptionList() == null || d.getOptionList().size() == 0) {
                                d.setOptionList(model.getOptionList());//子题目为空时赋予总选项内容
                            }
                        }
                    }
                    questionHolder.subAdapter.setQusetions(subQuestions);
                    questionHolder.subAdapter.setMainPosition(position);
                    //子题目切换联动
                    questionHolder.subAdapter.setSelfLinkListener((mainPosition, subPosition) -> questionHolder.rvSubHome.smoothScrollToPosition(subPosition));
                    questionHolder.adapter.setData(QuestionClassType.COMPREHENSIVE_TYPE, list);
                    break;
            }

            // The keyboard is hidden first, then after a 100 ms delay the link moves to the
            // question after the one bound here. In the fragment, reaching the item count ends the
            // answering instead of scrolling.
            questionHolder.adapter.setLinkNextListener(() -> {//下一个
                InputMethodManager imm = (InputMethodManager) holder.itemView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(holder.itemView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                holder.itemView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (linkListener != null) {
                            linkListener.link(position + 1, 0);
                        }
                    }
                }, 100);
            });
            questionHolder.adapter.setAnswerListener(answer -> {//答案获取
                // A null or empty answer list changes nothing, so the answers stored earlier stay
                // as they are.
                if (answer != null && answer.size() > 0) {
                    switch (getItemViewType(position)) {//答案保存
                        case QuestionClassType.SINGLE_CHOICE_TYPE:
                        case QuestionClassType.MULTI_CHOICE_TYPE:
                        case QuestionClassType.JUDGE_CHOICE_TYPE:
                        case QuestionClassType.ESSAY_TYPE:
                            // These types keep only the first element as the whole answer string.
                            questions.get(position).setAnswer(answer.get(0));
                            break;
                        // Composite types store nothing at this level.
                        case QuestionClassType.COMPREHENSIVE_TYPE:
                        case QuestionClassType.READING_COMPREHENSION_TYPE:
                            break;
                        case QuestionClassType.JUDGE_ESSAY_TYPE:
                            // Both sub-questions and both answers must be present. Answer 0 goes
                            // to the judgment sub-question and answer 1 to the essay one, matching
                            // the row order used when binding.
                            if (getSubQuestionData(questions.get(position)) != null && getSubQuestionData(questions.get(position)).size() >= 2 && answer.size() >= 2) {
                                getSubQuestionData(questions.get(position)).get(0).setAnswer(answer.get(0));
                                getSubQuestionData(questions.get(position)).get(1).setAnswer(answer.get(1));
                            }
                            break;
                        case QuestionClassType.ORDER_FILL_BLANK_TYPE:
                        case QuestionClassType.DISORDER_FILL_BLANK_TYPE:
                            if (questions.get(position).getBlankList() != null && questions.get(position).getBlankList().size() > 0) {
                                // Answers are matched to blanks by index. With 3 blanks and 2
                                // answers, the third blank is set to null; with more answers than
                                // blanks, the extras are dropped.
                                for (int i = 0; i < questions.get(position).getBlankList().size(); i++) {
                                    if (i < answer.size()) {
                                        questions.get(position).getBlankList().get(i).setStudentAnswer(answer.get(i));
                                    } else {
                                        questions.get(position).getBlankList().get(i).setStudentAnswer(null);
                                    }
                                }
                            }
                            break;
                        case QuestionClassType.MANY_TO_MANY_TYPE:
                            break;
                    }
                }
            });
        }
    }

    /**
     * 返回实际数据
     */
    @Override
    public int getItemCount() {
        // Returns 0 for both a null and an empty list.
        return questions != null && questions.size() > 0 ? questions.size() : 0;
    }

    /**
     * 返回View布局类型
     */
    @Override
    public int getItemViewType(int position) {
        // Maps the model's raw question type to a view type constant. It is only safe for
        // positions below getItemCount, since it indexes the list directly.
        return QuestionClassType.getQuestionItemType(questions.get(position).getQuestionType());
    }

    /**
     * 设置列表数据
     */
    public void setQuestions(List<D> datas) {
        // The list is created once, then cleared and refilled by copying. Passing the list from
        // getQuestions back in empties it before the copy, leaving it empty; null or empty input
        // also leaves it empty.
        if (questions == null) questions = new ArrayList<>();
        questions.clear();
        if (datas != null && datas.size() > 0) {
            questions.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取列表数据
     */
    public List<D> getQuestions() {
        // Returns the adapter's own list, not a copy; it is null before the first setQuestions.
        return questions;
    }

    /**
     * 获取item数据
     */
    public QuestionBaseModel getItemData(int position) {
        // Bounds-checked lookup that returns null for a negative or out-of-range position, or when
        // no data has been set.
        if (position >= 0 && questions != null && questions.size() > position) {
            return questions.get(position);
        }
        return null;
    }

    /**
     * 校验及提交答案
     */
    public abstract List<SubmitAnswerModel> getAnswers();

    /**
     * 获取做完的题目数量
     */
    public abstract int getQuestionFinishNumber();

    /**
     * 根据不同的type 来返回不同的类型名字
     */
    private String getItemViewTypeName(int position) {
        // An unmatched type leaves the label empty. Holders for undefined types therefore show an
        // empty type label in the header.
        String typeName = "";
        switch (getItemViewType(position)) {
            case QuestionClassType.SINGLE_CHOICE_TYPE://单选
                typeName = "单选题";
                break;
            case QuestionClassType.MULTI_CHOICE_TYPE://多选
                typeName = "多选题";
                break;
            case QuestionClassType.JUDGE_CHOICE_TYPE:
                typeName = "判断题";
                break;
            case QuestionClassType.ESSAY_TYPE:
                typeName = "文字题";
                break;
            case QuestionClassType.JUDGE_ESSAY_TYPE:
                typeName = "判断论述题";
                break;
            case QuestionClassType.ORDER_FILL_BLANK_TYPE:
                typeName = "填空题";
                break;
            case QuestionClassType.DISORDER_FILL_BLANK_TYPE:
                // Ordered and unordered fill-in types share the same label.
                typeName = "填空题";
                break;
            case QuestionClassType.COMPREHENSIVE_TYPE:
                typeName = "综合题";
                break;
            case QuestionClassType.READING_COMPREHENSION_TYPE:
                typeName = "完型填空";
                break;
            case QuestionClassType.MANY_TO_MANY_TYPE:
                typeName = "多选多";
                break;
        }
        return typeName;
    }

    /**
     * 做题时长累加
     */
    void addTime(int position, int time) {
        // Adds the given time to the question's answer time, treating null as 0. For example, null
        // plus 3000 gives 3000, then plus 2000 gives 5000; an out-of-range position is ignored.
        if (getItemData(position) != null) {
            if (getItemData(position).getAnswerTime() == null) {
                getItemData(position).setAnswerTime(0);
            }
            getItemData(position).setAnswerTime(getItemData(position).getAnswerTime() + time);
        }
    }
}
