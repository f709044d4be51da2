/*
 * Shows one question as a pager page and reports the student's chosen answer back to callers. The
 * page has a title bar with sequence, total and score, a list of options and an analysis view.
 * newInstance packs the arguments and onCreate reads them back. The view is built in onCreateView
 * and rebuilt each time visibleForUser fires, both through updateView, which pulls the option list
 * from the parent fragment when that parent implements LoadOptionListListener. Tapping an option
 * forwards it to a parent implementing UpdateExamQuestionViewListener, and isAnswerChange,
 * updateQuestion and getAnswer build the answer string from the adapter's current choices.
 */
package com.zenvetia.course.newExamlibrary;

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
import com.zenvetia.course.exam.ExamActivity;
import com.zenvetia.course.exam.ExamAnswerEntity;
import com.zenvetia.course.exam.ExamBaseFragment;
import com.zenvetia.course.exam.ExamOptionEntity;
import com.zenvetia.course.exam.ExamQuestionEntity;
import com.zenvetia.course.exam.RecycleItemClickListener;
import com.zenvetia.course.exam.VerticalLineSpacingDecoration;
import com.zenvetia.course.exam.answerSheet.ExamAnswerSheetsListener;
import com.zenvetia.course.exam.question.ChoiceQuestionFragment;
import com.zenvetia.course.exam.question.ChoiceQuestionRecycleAdapter;
import com.zenvetia.course.exam.question.QuestionTitleView;
import com.zenvetia.course.exam.question.UpdateExamQuestionViewListener;

import java.util.ArrayList;
import java.util.List;

public class NewManyToManyOptionFragment extends ExamBaseFragment implements ExamAnswerSheetsListener, RecycleItemClickListener, ExamBaseFragment.ExamFragmentInterface {

    private static final String TAG = NewManyToManyOptionFragment.class.getName();

    @BindView(R.id.choice_question_title)
    QuestionTitleView choiceQuestionTitle;
    @BindView(R.id.choice_question_body)
    NewExamQuestionView choiceQuestionBody;
    @BindView(R.id.choice_question_options)
    RecyclerView choiceQuestionOptions;
    @BindView(R.id.choice_question_scrollview)
    NestedScrollView choiceQuestionScrollview;
    @BindView(R.id.question_analysis)
    NewExamAnalysisView questionAnalysis;
    private Unbinder unbinder;

    /**
     * Question read from the arguments; stays null without arguments, in which case updateView
     * draws nothing and getAnswer returns null.
     */
    private ExamQuestionEntity subQuestionItem;

    private ChoiceQuestionRecycleAdapter recycleAdapter;

    /**
     * Shown in the title next to the sequence; taken from the arguments, not counted from any
     * list.
     */
    private int questionTotal;
    /**
     * Host context captured in onAttach; answerSheetOnClick only acts when it is an ExamActivity.
     */
    private Context context;
    /**
     * Read once in onCreate and handed to the adapter constructor, so it is fixed once the adapter
     * exists.
     */
    private boolean isAnalyMode;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The keys written here must match those read in onCreate; keeping the data in the arguments
     * Bundle lets the framework recreate the fragment with the same question.
     */
    public static NewManyToManyOptionFragment newInstance(@NonNull ExamQuestionEntity item, int questionTotal, boolean isAnalyMode) {
        NewManyToManyOptionFragment fragment = new NewManyToManyOptionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundleData", item);
        bundle.putInt("bundleDataExt", questionTotal);
        bundle.putBoolean("bundleDataExt1", isAnalyMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults: null question, zero total, not
        // analysis mode.
        if (bundle != null) {
            subQuestionItem = bundle.getParcelable("bundleData");
            questionTotal = bundle.getInt("bundleDataExt");
            isAnalyMode = bundle.getBoolean("bundleDataExt1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choice_question_new, container, false);
        unbinder = ButterKnife.bind(this, view);
        choiceQuestionTitle.setClickable(true);
        choiceQuestionTitle.setAnswerSheetsListener(this);
        choiceQuestionTitle.setAnswerSheetsVisible();
        // Turned off so the option list scrolls with the enclosing NestedScrollView instead of on
        // its own.
        choiceQuestionOptions.setNestedScrollingEnabled(false);
        // Draws at once if the parent already supplies options; otherwise the page stays empty
        // until visibleForUser calls updateView again.
        updateView();
        return view;
    }

    @Override
    protected void visibleForUser() {
        super.visibleForUser();
        Log.d(TAG, "visibleForUser: ");
        updateView();
    }

    private void updateView() {
        // Options come from the parent fragment, not from subQuestionItem; with no such parent, a
        // null question or an empty list nothing is drawn and the views keep whatever they showed
        // before.
        if (getParentFragment() instanceof LoadOptionListListener) {
            LoadOptionListListener listener = (LoadOptionListListener) getParentFragment();
            List<ExamOptionEntity> list = listener.loadOptionList();
            if (subQuestionItem != null && !CollectionUtil.isEmpty(list)) {
                initView(subQuestionItem, list);
            }
        }
    }

    private void initView(ExamQuestionEntity item, List<ExamOptionEntity> list) {
        //标题
        choiceQuestionTitle.setCurQuestionName(R.string.question_type_many_to_many);
        choiceQuestionTitle.setCurQuestionSequence(item.sequence);
        choiceQuestionTitle.setCurQuestionTotal(questionTotal);
        choiceQuestionTitle.setCurQuestionScore(item.score);

        choiceQuestionScrollview.setNestedScrollingEnabled(true);

        //选项
        if (choiceQuestionOptions.getAdapter() == null) {
            if (recycleAdapter == null) {
                // The adapter outlives a view rebuild, so after a new view is inflated the same
                // instance gets the new list and is attached to the fresh RecyclerView.
                recycleAdapter = new ChoiceQuestionRecycleAdapter(getContext(), "SINGLE_CHOICE", isAnalyMode, true);
            }
            recycleAdapter.setList(list);
            choiceQuestionOptions.setAdapter(recycleAdapter);
            // The gap of 20 dp is converted to pixels for the screen density, e.g. 40 px at
            // density 2.0.
            choiceQuestionOptions.addItemDecoration(new VerticalLineSpacingDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics())));
            recycleAdapter.setListener(this);
        } else {
            recycleAdapter.setList(list);
            recycleAdapter.notifyDataSetChanged();
        }

        //题目解析
        questionAnalysis.setQuestion(item);
    }

    @Override
    protected Unbinder getBinder() {
        return unbinder;
    }


    @Override
    public boolean isAnswerChange() {
        boolean isAnswerChange = false;
        // Returns false before the adapter exists or without a question; otherwise it compares the
        // stored studentAnswer with the string built from the checked options, using
        // ChoiceQuestionFragment.checkEqualContainNull.
        if (recycleAdapter != null && subQuestionItem != null) {
            List<ExamOptionEntity> list = recycleAdapter.getChoiceItemList();
            String studentAnswer = ChoiceQuestionFragment.getCheckAnswer(list);
            if (!ChoiceQuestionFragment.checkEqualContainNull(subQuestionItem.studentAnswer, studentAnswer)) {
                isAnswerChange = true;
            }
        }
        return isAnswerChange;
    }

    @Override
    public ExamQuestionEntity updateQuestion() {
        // Writes into subQuestionItem only when the answer differs, so the returned object carries
        // the latest choice; isAnswerChange is true only when subQuestionItem is set.
        if (isAnswerChange()) {
            subQuestionItem.studentAnswer = getCheckAnswer();
        }
        return subQuestionItem;
    }

    @Override
    public List<ExamAnswerEntity> getAnswer() {
        // Null rather than an empty list when there is no question; otherwise exactly one entity
        // built from the question's id, type and sequence plus the current answer.
        List<ExamAnswerEntity> entityList = null;
        if (subQuestionItem != null) {
            entityList = new ArrayList<>();
            ExamAnswerEntity entity = new ExamAnswerEntity();
            entity.setAnswer(getCheckAnswer());
            entity.setQuestionId(subQuestionItem.questionId);
            entity.setQuestionType(subQuestionItem.questionType);
            entity.setSequence(subQuestionItem.sequence);
            entityList.add(entity);
        }
        return entityList;
    }

    private String getCheckAnswer() {
        // Empty string before the adapter is created, so callers still get an answer if options
        // were never loaded.
        return recycleAdapter == null ? "" : ChoiceQuestionFragment.getCheckAnswer(recycleAdapter.getChoiceItemList());
    }

    @Override
    public void onItemClick(View view, int position) {
        // Negative positions are ignored before the adapter is indexed.
        if (position < 0) {
            return;
        }
        // Selection handling is left to the parent, which receives the tapped option; without such
        // a parent the tap does nothing here.
        if (getParentFragment() instanceof UpdateExamQuestionViewListener) {
            UpdateExamQuestionViewListener listener = (UpdateExamQuestionViewListener) getParentFragment();
            ExamOptionEntity option = recycleAdapter.getItem(position);
            listener.updateText(option);
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    @Override
    public void answerSheetOnClick() {
        // Moves the host ExamActivity's answer sheet to this question's id; other hosts ignore the
        // click.
        if (context != null && context instanceof ExamActivity) {
            ((ExamActivity) context).setAnswerSheetItem(subQuestionItem.questionId);
        }
    }

    /**
     * Implemented by the parent fragment to supply the options shown on this page; updateView
     * calls it every time the page is drawn.
     */
    public interface LoadOptionListListener {
        List<ExamOptionEntity> loadOptionList();
    }
}
