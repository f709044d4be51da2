/*
 * Shows one choice question (multi, single or judge) in an exam, with a title bar, question body,
 * option list and analysis view. Builder stores the question and flags as fragment arguments, and
 * onCreate reads them back. onCreateView binds the views and then calls initView, which merges any
 * stored answer into the question before filling the views. While the user taps, the option
 * adapter holds the checked state; isAnswerChange, updateQuestion and getAnswer turn the checked
 * options into an answer string of concatenated option titles. Option taps go to a parent
 * fragment, and answer-sheet clicks go to the hosting ExamActivity.
 */
package com.zenvetia.course.exam.question;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenvetia.core.greendao.dao.ExamAnswerStoreEntity;
import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.exam.ExamActivity;
import com.zenvetia.course.exam.ExamAnalysisView;
import com.zenvetia.course.exam.ExamAnswerEntity;
import com.zenvetia.course.exam.ExamBaseFragment;
import com.zenvetia.course.exam.ExamOptionEntity;
import com.zenvetia.course.exam.ExamQuestionEntity;
import com.zenvetia.course.exam.ExamQuestionView;
import com.zenvetia.course.exam.RecycleItemClickListener;
import com.zenvetia.course.exam.VerticalLineSpacingDecoration;
import com.zenvetia.course.exam.answerSheet.ExamAnswerSheetsListener;

import java.util.ArrayList;
import java.util.List;

public class ChoiceQuestionFragment extends ExamBaseFragment
    implements ExamBaseFragment.ExamFragmentInterface, RecycleItemClickListener,ExamAnswerSheetsListener
{
    /**
     * Answer returned when there is no adapter or no option is checked.
     */
    public static final String BLANK = "";
    private Unbinder unbinder;
    @BindView(R.id.choice_question_title)
    QuestionTitleView choiceQuestionTitle;
    @BindView(R.id.choice_question_body)
    ExamQuestionView choiceQuestionBody;
    @BindView(R.id.choice_question_options)
    RecyclerView choiceQuestionOptions;
    @BindView(R.id.choice_question_scrollview)
    NestedScrollView choiceQuestionScrollview;
    @BindView(R.id.question_analysis)
    ExamAnalysisView questionAnalysis;

    private ChoiceQuestionRecycleAdapter recycleAdapter;
    //是否答案解析模式
    private boolean isAnalyMode;
    //是否需要隐藏文字题目
    private boolean isHidenBodyHtml;
    //自定义试卷名
    private String customTitleName;
    //当前题目
    private ExamQuestionEntity questionEntity;
    //题目总数
    private int questionTotal;
    /**
     * Set in onAttach and null until the fragment is attached, which answerSheetOnClick checks
     * for.
     */
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Collects the question and display flags and stores them as fragment arguments so they
     * survive the fragment being recreated. Values left unset default to null, 0 or false.
     */
    public static final class Builder {
        private ExamQuestionEntity questionEntity;
        private int questionTotal;
        private String customTitleName;
        private boolean isAnalyMode;
        private boolean isHidenBodyHtml;

        public Builder() {
        }

        public Builder setQuestionEntity(ExamQuestionEntity val) {
            questionEntity = val;
            return this;
        }

        public Builder setQuestionTotal(int val) {
            questionTotal = val;
            return this;
        }

        public Builder setCustomTitleName(String val) {
            customTitleName = val;
            return this;
        }

        public Builder setIsAnalyMode(boolean val) {
            isAnalyMode = val;
            return this;
        }

        public Builder setIsHidenBodyHtml(boolean val) {
            isHidenBodyHtml = val;
            return this;
        }

        public ChoiceQuestionFragment build() {
            ChoiceQuestionFragment fragment = new ChoiceQuestionFragment();
            // These keys must match the ones read in onCreate; renaming one side alone silently
            // yields default values.
            Bundle args = new Bundle();
            args.putParcelable("bundleData", questionEntity);
            args.putInt("bundleDataExt",questionTotal);
            args.putString("bundleDataExt1",customTitleName);
            args.putBoolean("bundleDataExt2",isAnalyMode);
            args.putBoolean("bundleDataExt3",isHidenBodyHtml);
            fragment.setArguments(args);
            return fragment;
        }
    }

    public static ChoiceQuestionFragment newInstance(@NonNull ExamQuestionEntity entity,
                                                     int questionTotal,boolean analyMode)
    {
        return newInstance(entity,questionTotal,null,analyMode);
    }

    public static ChoiceQuestionFragment newInstance(@NonNull ExamQuestionEntity entity,
                                                     int questionTotal,
                                                     String customTitleName,
                                                     boolean analyMode)
    {
        Builder builder = new Builder();
        builder.setQuestionEntity(entity);
        builder.setQuestionTotal(questionTotal);
        builder.setCustomTitleName(customTitleName);
        builder.setIsAnalyMode(analyMode);
        return builder.build();
    }

    public static boolean isChoiceType(ExamQuestionEntity question){
        return((question!=null)&&isChoiceType(question.questionType));
    }

    /**
     * True only for the three exact choice type strings; empty or other strings give false.
     */
    public static boolean isChoiceType( @NonNull String type){
        return (!TextUtils.isEmpty(type))&&
            ("MULTI_CHOICE".equals(type) || "SINGLE_CHOICE".equals(type)|| "JUDGE_CHOICE".equals(type));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no arguments were set, every field keeps its default and questionEntity stays null.
        Bundle bundle = getArguments();
        if(bundle!=null){
            questionEntity = bundle.getParcelable("bundleData");
            questionTotal = bundle.getInt("bundleDataExt");
            customTitleName = bundle.getString("bundleDataExt1");
            isAnalyMode = bundle.getBoolean("bundleDataExt2");
            isHidenBodyHtml = bundle.getBoolean("bundleDataExt3");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_choice_question,  container, false);
        unbinder = ButterKnife.bind(this,mView);
        // Converts 20 dp to pixels for the gap between options; on a screen with density 2.0 this
        // gives 40 px.
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,20, getResources().getDisplayMetrics());
        choiceQuestionOptions.addItemDecoration(new VerticalLineSpacingDecoration(space));
        choiceQuestionScrollview.setNestedScrollingEnabled(true);
        choiceQuestionTitle.setAnswerSheetsListener(this);
        initView(questionEntity);
        return mView;
    }

    /**
     * Needs a non-null entity. The title-view check skips all work when the views are not bound.
     */
    private void initView(ExamQuestionEntity entity){
        if(choiceQuestionTitle!=null){
            //提取数据库中保存的数据
            ExamAnswerStoreEntity storeEntity = getStoreAnswer(entity.questionId,0);
            // A non-empty answer saved in the local store replaces the answer carried by the
            // question, so a previously saved choice wins over the one passed in.
            if((storeEntity!=null)&& (!TextUtils.isEmpty(storeEntity.getAnswer()))){
                entity.studentAnswer = storeEntity.getAnswer();
            }
            // Marks options as checked before the adapter is built, so the list opens showing the
            // restored selection.
            restoreAnswer(entity.optionList, entity.studentAnswer);
            // A custom name takes priority. Otherwise the label follows the type, and any type
            // other than multi or single gets the judge label.
            if(!TextUtils.isEmpty(customTitleName))
                choiceQuestionTitle.setCurQuestionNameTxt(customTitleName);
            else if("MULTI_CHOICE".equals(entity.questionType))
                choiceQuestionTitle.setCurQuestionName(R.string.question_type_multi_choice);
            else if("SINGLE_CHOICE".equals(entity.questionType))
                choiceQuestionTitle.setCurQuestionName(R.string.question_type_signle_choice);
            else
                choiceQuestionTitle.setCurQuestionName(R.string.question_type_judge_choice);
            choiceQuestionTitle.setCurQuestionSequence(entity.sequence);
            choiceQuestionTitle.setCurQuestionTotal(questionTotal);
            choiceQuestionTitle.setCurQuestionScore(entity.score);
            if(!isHidenBodyHtml){
                choiceQuestionBody.loadData(entity, isAnalyMode);
            }
            recycleAdapter = new ChoiceQuestionRecycleAdapter(getContext(),
                    entity.questionType,isAnalyMode);
            recycleAdapter.setList(entity.optionList);
            recycleAdapter.setListener(this);
            choiceQuestionOptions.setAdapter(recycleAdapter);
            // Lets the outer NestedScrollView do the scrolling, so the option list scrolls
            // together with the question body.
            choiceQuestionOptions.setNestedScrollingEnabled(false);
            questionAnalysis.setQuestion(entity);

        }
    }


    @Override
    protected Unbinder getBinder() {
        return unbinder;
    }

    /**
     * Marks each option whose title occurs anywhere in the answer string. For answer "AC" and
     * titles A, B, C, options A and C become checked and B unchecked. A null or empty list or
     * answer leaves every option unchanged.
     */
    public static void restoreAnswer(List<ExamOptionEntity> list, String answer){
        if(CollectionUtil.isEmpty(list))
            return;
        if(TextUtils.isEmpty(answer))
            return;
        for(ExamOptionEntity entity: list){
            entity.optionChecked=answer.contains(entity.optionTitle);
        }
    }

    /**
     * Compares two answers while treating null and empty as the same: null vs "" gives true, null
     * vs "B" gives false, and "AB" vs "AB" gives true.
     */
    public static boolean checkEqualContainNull(String str1, String str2){
        if (!(TextUtils.isEmpty(str1)) || !(TextUtils.isEmpty(str2)))
            return (str1==null? str2.equals(str1) : str1.equals(str2));
        else
            return true;

    }

    private String getCheckAnswer(){
        return (recycleAdapter==null? BLANK:getCheckAnswer(recycleAdapter.getChoiceItemList()));
    }

    /**
     * Builds the answer string from the given options, or returns BLANK when the list is null or
     * empty.
     */
    public static String getCheckAnswer(List<ExamOptionEntity> list){
        return (CollectionUtil.isEmpty(list)? BLANK: appendAnswer(list));
    }

    /**
     * Concatenates option titles in list order, so checked A and C give "AC"; the order of the
     * adapter's list decides the string.
     */
    private static String appendAnswer(List<ExamOptionEntity> list){
        StringBuffer buffer = new StringBuffer();
        for(ExamOptionEntity choiceEntity :list){
            buffer.append(choiceEntity.optionTitle);
        }
        return buffer.toString();
    }


    /**
     * Reports a change when the titles of the checked options differ from the question's last
     * stored answer. Returns false when no adapter or question exists yet.
     */
    @Override
    public boolean isAnswerChange() {
        boolean isChange = false;
        if((recycleAdapter!=null)&&(questionEntity!=null)){
            List<ExamOptionEntity> list =  recycleAdapter.getChoiceItemList();
            String optionStr = getCheckAnswer(list);
            //上次答案与本次答案不一致
            if(!checkEqualContainNull(questionEntity.studentAnswer, optionStr)){
                isChange = true;
            }
        }
        return isChange;
    }

    @Override
    public ExamQuestionEntity updateQuestion() {
        // Writes the new answer string into the question only when it changed, then returns the
        // same question object. That object is null when no arguments were given.
        if(isAnswerChange())
            questionEntity.studentAnswer = getCheckAnswer();
        return questionEntity;
    }

    /**
     * Returns a one-element list holding the current answer, question id and type, or null when no
     * question was set. With nothing checked, the answer is BLANK.
     */
    @Override
    public List<ExamAnswerEntity> getAnswer() {
        //处理返回答案信息
        if(questionEntity==null)
            return null;
        List<ExamAnswerEntity> answerEntityList = new ArrayList<>();
        ExamAnswerEntity entity = new ExamAnswerEntity();
        entity.setAnswer(getCheckAnswer());
        entity.setQuestionId(questionEntity.questionId);
        entity.setQuestionType(questionEntity.questionType);
        //构造答案信息返回
        answerEntityList.add(entity);
        return answerEntityList;
    }


    @Override
    protected void visibleForUser() {
        super.visibleForUser();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Negative positions, such as that of a holder no longer in the adapter, are ignored.
        if (position < 0) {
            return;
        }
        //对于接口的实现，答案更新在父Fragment中
        if(getParentFragment() instanceof UpdateExamQuestionViewListener){
            UpdateExamQuestionViewListener listener = (UpdateExamQuestionViewListener) getParentFragment();
            ExamOptionEntity entity = recycleAdapter.getItem(position);
            listener.updateText(entity);
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        return false;
    }

    @Override
    public void answerSheetOnClick() {
        if(context == null)
            return;

        // Moves the exam's answer sheet to this question when the host is ExamActivity; other
        // hosts get nothing.
        if(context instanceof ExamActivity){
            ((ExamActivity) context).setAnswerSheetItem(questionEntity.questionId);

        }
    }

}
