/*
 * Shows one sub-question under the many-to-many question type as a title, an option list and an
 * analysis view. The question, question total and analysis flag come through arguments set by
 * newInstance, while the options come from the parent fragment through LoadOptionListListener
 * whenever the view is created or the page becomes visible. Option taps are forwarded to the
 * parent through UpdateExamQuestionViewListener, and the chosen answer is read back from the
 * adapter with ChoiceQuestionFragment's static helpers when the host asks for it.
 */
package com.zenvetia.course.exam.question;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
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

/**
 * 多对多选择题
 */

public class ManyToManyOptionFragment extends ExamBaseFragment implements ExamBaseFragment.ExamFragmentInterface, RecycleItemClickListener,ExamAnswerSheetsListener {

    private static final String TAG = ManyToManyOptionFragment.class.getName();
    /**
     * Kept from onAttach and used to reach ExamActivity when the title's answer-sheet area is
     * clicked.
     */
    private Context context;
    /**
     * Read from the arguments and passed on to the option adapter.
     */
    private boolean isAnalyMode;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The three keys written here must match those read in onCreate;
     * ManyToManyQuestionFragmentAdapter builds every page through this method.
     */
    public static ManyToManyOptionFragment newInstance(@NonNull ExamQuestionEntity subQuestionItem, int total, boolean isAnalyMode) {
        ManyToManyOptionFragment fragment = new ManyToManyOptionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundleData",subQuestionItem);
        bundle.putInt("bundleDataExt",total);
        bundle.putBoolean("bundleDataExt1",isAnalyMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            // Arguments are kept across fragment re-creation, so these fields are restored from
            // them rather than from saved state.
            subQuestionItem = bundle.getParcelable("bundleData");
            total = bundle.getInt("bundleDataExt");
            isAnalyMode = bundle.getBoolean("bundleDataExt1");
        }
    }

    private Unbinder unbinder;
    @BindView(R2.id.choice_question_title)
    QuestionTitleView choiceQuestionTitle;
    @BindView(R2.id.choice_question_body)
    ExamQuestionView choiceQuestionBody;
    @BindView(R2.id.choice_question_options)
    RecyclerView choiceQuestionOptions;
    @BindView(R2.id.choice_question_scrollview)
    NestedScrollView choiceQuestionScrollview;
    @BindView(R2.id.question_analysis)
    ExamAnalysisView questionAnalysis;

    private ExamQuestionEntity subQuestionItem;
    private int total;
    /**
     * Held by the fragment, not the view, so a re-created view gets the same adapter and its
     * selections back.
     */
    private ChoiceQuestionRecycleAdapter recycleAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choice_question,container,false);
        unbinder = ButterKnife.bind(this,view);
        choiceQuestionTitle.setClickable(true);
        choiceQuestionTitle.setAnswerSheetsListener(this);
        //禁止滑动
        choiceQuestionOptions.setNestedScrollingEnabled(false);
        // Fills options now if the parent already has them; otherwise visibleForUser fills them
        // later.
        updateView();
        return view;
    }

    /**
     * 对用户可见
     */
    @Override
    protected void visibleForUser(){
        super.visibleForUser();
        Log.d(TAG, "visibleForUser: ");
        updateView();
    }

    private void updateView() {
        // Nothing is shown unless the parent supplies options, the question is set and the list is
        // non-empty.
        if (getParentFragment() instanceof LoadOptionListListener) {
            LoadOptionListListener listListener = (LoadOptionListListener) getParentFragment();
            List<ExamOptionEntity> optionList = listListener.loadOptionList();
            if (subQuestionItem != null && !CollectionUtil.isEmpty(optionList)) {
                initView(subQuestionItem, optionList);
            }
        }
    }

    @Override
    protected Unbinder getBinder() {
        return unbinder;
    }

    /**
     * 初始化控件
     */
    private void initView(ExamQuestionEntity subQuestionItem, List<ExamOptionEntity> optionList) {
        choiceQuestionTitle.setCurQuestionName(R.string.question_type_many_to_many);
        choiceQuestionTitle.setCurQuestionSequence(subQuestionItem.sequence);
        choiceQuestionTitle.setCurQuestionTotal(total);
        choiceQuestionTitle.setCurQuestionScore(subQuestionItem.score);
        choiceQuestionScrollview.setNestedScrollingEnabled(true);

        //每次点击刷新数据
        if (choiceQuestionOptions.getAdapter() == null){
            // A newly inflated RecyclerView has no adapter, so this branch runs once per view,
            // while the adapter object is created once per fragment.
            if (recycleAdapter == null){
                recycleAdapter = new ChoiceQuestionRecycleAdapter(getContext(),"SINGLE_CHOICE",isAnalyMode,true);
            }
            recycleAdapter.setList(optionList);
            // The adapter, decoration and listener are set once per view. Adding the decoration on
            // every refresh would stack the 20dp spacing.
            choiceQuestionOptions.setAdapter(recycleAdapter);
            choiceQuestionOptions.addItemDecoration(new VerticalLineSpacingDecoration((int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()))));
            recycleAdapter.setListener(this);
        }else{
            // Later refreshes swap in the parent's current list and redraw.
            recycleAdapter.setList(optionList);
            recycleAdapter.notifyDataSetChanged();
        }

        questionAnalysis.setQuestion(subQuestionItem);
    }

    @Override
    public boolean isAnswerChange() {
        // Before the adapter or question exists there is nothing to compare, so no change is
        // reported.
        if (recycleAdapter == null || subQuestionItem == null)
            return false;
        List<ExamOptionEntity> currentList = recycleAdapter.getChoiceItemList();
        String curAnswer = ChoiceQuestionFragment.getCheckAnswer(currentList);
        // Compares the stored studentAnswer with the answer string built from the adapter's
        // current option states.
        return !ChoiceQuestionFragment.checkEqualContainNull(subQuestionItem.studentAnswer,curAnswer);
    }


    @Override
    public ExamQuestionEntity updateQuestion() {
        if (isAnswerChange()){
            // Writes into the entity in place; the same object is returned, or null when no
            // question was given.
            subQuestionItem.studentAnswer = getCheckAnswer();
        }
        return subQuestionItem;
    }

    @Override
    public List<ExamAnswerEntity> getAnswer() {
        // Returns null rather than an empty list without a question; otherwise one entry with the
        // current answer, question id and type.
        if (subQuestionItem == null)
            return null;
        List<ExamAnswerEntity> examAnswerEntities = new ArrayList<>();
        ExamAnswerEntity examAnswerEntity = new ExamAnswerEntity();
        examAnswerEntity.setAnswer(getCheckAnswer());
        examAnswerEntity.setQuestionId(subQuestionItem.questionId);
        examAnswerEntity.setQuestionType(subQuestionItem.questionType);
        examAnswerEntities.add(examAnswerEntity);
        return examAnswerEntities;
    }

    private String getCheckAnswer() {
        // Empty answer while no adapter exists yet.
        String answer = "";
        if (recycleAdapter == null)
            return answer;
        List<ExamOptionEntity> optionEntityList = recycleAdapter.getChoiceItemList();
        answer = ChoiceQuestionFragment.getCheckAnswer(optionEntityList);
        return answer;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Negative positions, such as RecyclerView.NO_POSITION, are ignored.
        if (position < 0) {
            return;
        }
        if (getParentFragment() instanceof UpdateExamQuestionViewListener) {
            //adapter中已经更新了答案
            UpdateExamQuestionViewListener listener = (UpdateExamQuestionViewListener) getParentFragment();
            ExamOptionEntity examOptionEntity = recycleAdapter.getItem(position);
            // The parent receives the tapped option entity to update its own view.
            listener.updateText(examOptionEntity);
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        return false;
    }


    @Override
    public void answerSheetOnClick() {
        // Uses the question id, so the question must have come in through the arguments; other
        // hosts are ignored.
        if (context != null && context instanceof ExamActivity){
            ((ExamActivity)context).setAnswerSheetItem(subQuestionItem.questionId);
        }
    }

    /**
     * Implemented by the parent fragment to hand this page its option list.
     */
    public interface LoadOptionListListener {
        List<ExamOptionEntity> loadOptionList();
    }
}
