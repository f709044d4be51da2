/*
 * Shared base for choice-style question screens: subclasses supply the question body view,
 * analysis view, options list and title view, and initView wires them from one
 * ChoiceParamsSetting. On setup, a stored answer replaces the question entity's studentAnswer when
 * one exists, and the options are prepared from that answer before the adapter receives them.
 * Afterwards, the adapter's current selection is the live answer: isAnswerChange compares it with
 * studentAnswer, updateQuestion writes it back into the shared entity, and getAnswer packages it
 * for return. Until initView has succeeded, every query returns false, null or an empty answer.
 */
package com.zenvetia.course.newExamlibrary.question;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;

import com.zenvetia.core.greendao.dao.ExamAnswerStoreEntity;
import com.zenvetia.course.R;
import com.zenvetia.course.exam.ExamAnswerEntity;
import com.zenvetia.course.exam.ExamBaseFragment;
import com.zenvetia.course.exam.ExamOptionEntity;
import com.zenvetia.course.exam.ExamQuestionEntity;
import com.zenvetia.course.exam.RecycleItemClickListener;
import com.zenvetia.course.exam.VerticalLineSpacingDecoration;
import com.zenvetia.course.exam.answerSheet.ExamAnswerSheetsListener;
import com.zenvetia.course.exam.question.ChoiceQuestionRecycleAdapter;
import com.zenvetia.course.exam.question.QuestionTitleView;
import com.zenvetia.course.newExamlibrary.ExamUtils;
import com.zenvetia.course.newExamlibrary.IAnswerAnalysisView;
import com.zenvetia.course.newExamlibrary.IExamQuestionView;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽象类 比如多选、单选、判断
 */

public abstract class BaseChoiceQuestionFragment extends ExamBaseFragment implements ExamBaseFragment.ExamFragmentInterface {

    /**
     * Set only by a successful initView; its question entity is the object that updateQuestion
     * changes in place.
     */
    private ChoiceParamsSetting choiceParamsSetting;
    IExamQuestionView  choiceQuestionBody;//题干  题目
    IAnswerAnalysisView questionAnalysis;//解析
    QuestionTitleView choiceQuestionTitle;//标题
    RecyclerView choiceQuestionOptions;//选项内容
    /**
     * Built in initView; getCheckAnswer and getOptionItem fall back to an empty answer or null
     * while it is absent.
     */
    private ChoiceQuestionRecycleAdapter recycleAdapter;

    protected void initView(ChoiceParamsSetting choiceParamsSetting) {
        // A missing setting or question makes the whole setup a silent no-op, which leaves every
        // field null.
        if(choiceParamsSetting == null || choiceParamsSetting.getQuestionEntity() == null){
            return;
        }
        this.choiceParamsSetting = choiceParamsSetting;
        // The abstract getters are called here, so subclasses must have their views ready before
        // calling initView; only the title may come back null, since the options list and analysis
        // view are used without a check.
        this.choiceQuestionBody = getResolverQuestionView();
        this.questionAnalysis = getQuestionAnalysis();
        this.choiceQuestionOptions = getChoiceQuestionOption();
        this.choiceQuestionTitle = getChoiceQuestionTitle();
        updateTitleContent();
        // Must run before initAdapter, because it prepares the same optionList that the adapter
        // then displays.
        restoreAnswer();//获取答案
        initQuestionBody();//构造界面
        initAdapter();
        questionAnalysis.setQuestion(this.choiceParamsSetting.getQuestionEntity());
    }

    private void initQuestionBody() {
        // When the body is hidden, choiceQuestionBody is fetched but never loaded.
        if (!choiceParamsSetting.isHidenBodyHtml()){
            choiceQuestionBody.loadData(choiceParamsSetting.getQuestionEntity(),choiceParamsSetting.isAnalyMode());
        }

    }

    /**
     * Returns null before the adapter exists; otherwise the position is passed straight to the
     * adapter.
     */
    protected ExamOptionEntity getOptionItem(int position){
        return recycleAdapter == null ? null : recycleAdapter.getItem(position);
    }

    /**
     * 初始化选项列表
     */
    private void initAdapter() {
        recycleAdapter =
                new ChoiceQuestionRecycleAdapter(getContext(), choiceParamsSetting.getQuestionEntity().questionType,choiceParamsSetting.isAnalyMode());
        recycleAdapter.setList(choiceParamsSetting.getQuestionEntity().optionList);
        // Option clicks are delivered only if the concrete subclass implements
        // RecycleItemClickListener.
        if(this instanceof RecycleItemClickListener){
            recycleAdapter.setListener((RecycleItemClickListener)this);
        }
        // Spacing of 20 dp is converted to pixels and truncated to int, for example 40 px at
        // density 2.0 or 52 px at 2.625.
        choiceQuestionOptions.addItemDecoration(new VerticalLineSpacingDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics())));
        choiceQuestionOptions.setAdapter(recycleAdapter);
        // Disabling nested scrolling lets the options scroll with their enclosing container
        // instead of separately.
        choiceQuestionOptions.setNestedScrollingEnabled(false);
    }

    /**
     * 恢复答案
     */
    private void restoreAnswer() {
        // Looks up the stored answer by question ID, with 0 as the second argument.
        ExamAnswerStoreEntity examAnswerStoreEntity = getStoreAnswer(choiceParamsSetting.getQuestionEntity().questionId,0);
        // A null or empty stored answer keeps whatever studentAnswer the entity already had.
        if(examAnswerStoreEntity != null && !TextUtils.isEmpty(examAnswerStoreEntity.getAnswer())){
            choiceParamsSetting.getQuestionEntity().studentAnswer = examAnswerStoreEntity.getAnswer();
        }
        ExamUtils.restoreAnswer(choiceParamsSetting.getQuestionEntity().optionList,choiceParamsSetting.getQuestionEntity().studentAnswer);
    }

    private void updateTitleContent() {
       if(choiceQuestionTitle == null){
           return;
       }
        // With a custom title name, the type label is set to an empty string; the custom name
        // itself is not applied here.
        if(!TextUtils.isEmpty(choiceParamsSetting.getCustomTitleName())){
            choiceQuestionTitle.setCurQuestionNameTxt("");
        }else{
            if("MULTI_CHOICE".equals(choiceParamsSetting.getQuestionEntity().questionType)){
                choiceQuestionTitle.setCurQuestionName(R.string.question_type_multi_choice);
            }else if("SINGLE_CHOICE".equals(choiceParamsSetting.getQuestionEntity().questionType)){
                choiceQuestionTitle.setCurQuestionName(R.string.question_type_signle_choice);
            }else{
                // Any type other than MULTI_CHOICE or SINGLE_CHOICE, including a null type, gets
                // the judge label.
                choiceQuestionTitle.setCurQuestionName(R.string.question_type_judge_choice);
            }
        }
        choiceQuestionTitle.setCurQuestionSequence(choiceParamsSetting.getQuestionEntity().sequence);
        choiceQuestionTitle.setCurQuestionTotal(choiceParamsSetting.getQuestionTotal());
        choiceQuestionTitle.setCurQuestionScore(choiceParamsSetting.getQuestionEntity().score);
        choiceQuestionTitle.setAnswerSheetsVisible();
        // The answer-sheet entry is wired only when the subclass implements
        // ExamAnswerSheetsListener.
        if(this instanceof ExamAnswerSheetsListener){
            choiceQuestionTitle.setAnswerSheetsListener((ExamAnswerSheetsListener)this);
        }
    }

    private String getCheckAnswer() {
        return recycleAdapter == null ? "": ExamUtils.getCheckAnswer(recycleAdapter.getChoiceItemList());
    }

    @Override
    public boolean isAnswerChange() {
        boolean answerChange = false;
        if(recycleAdapter != null && choiceParamsSetting != null && choiceParamsSetting.getQuestionEntity() != null) {
            List<ExamOptionEntity> items = recycleAdapter.getChoiceItemList();
            String curAnswer = ExamUtils.getCheckAnswer(items);
            if (!ExamUtils.checkEqualContainNull(choiceParamsSetting.getQuestionEntity().studentAnswer, curAnswer)) {
               answerChange = true;
            }
        }
        return answerChange;
    }

    @Override
    public ExamQuestionEntity updateQuestion() {
        if(choiceParamsSetting != null && choiceParamsSetting.getQuestionEntity() != null) {
            // studentAnswer is overwritten only when the selection differs from it.
            if (isAnswerChange()){
                choiceParamsSetting.getQuestionEntity().studentAnswer = getCheckAnswer();
            }
            return choiceParamsSetting.getQuestionEntity();
        }
        return null;
    }

    @Override
    public List<ExamAnswerEntity> getAnswer() {
        if(choiceParamsSetting != null && choiceParamsSetting.getQuestionEntity() != null) {
            List<ExamAnswerEntity> examAnswerEntities = new ArrayList<>();
            ExamAnswerEntity examAnswerEntity = new ExamAnswerEntity();
            examAnswerEntity.setAnswer(getCheckAnswer());
            examAnswerEntity.setQuestionId(choiceParamsSetting.getQuestionEntity().questionId);
            examAnswerEntity.setQuestionType(choiceParamsSetting.getQuestionEntity().questionType);
            examAnswerEntity.setSequence(choiceParamsSetting.getQuestionEntity().sequence);
            examAnswerEntities.add(examAnswerEntity);
            return examAnswerEntities;
        }
        return null;
    }

    /**
     * Supplies the view that renders the question body; it is loaded only when the body is not
     * hidden.
     */
    protected abstract IExamQuestionView getResolverQuestionView();

    protected abstract IAnswerAnalysisView getQuestionAnalysis();

    protected abstract RecyclerView getChoiceQuestionOption();

    /**
     * May return null, in which case title setup is skipped.
     */
    protected abstract QuestionTitleView getChoiceQuestionTitle();
}
