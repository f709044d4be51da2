/*
 * Shows one essay question, or one judge-then-essay question, restores any stored answer into its
 * views and reads the learner's edits back out. onCreate takes the question, the question total
 * and the analysis flag from the arguments. onCreateView binds the views and runs initView only
 * for the two discussion types. For JUDGE_ESSAY, initView shows the options of the JUDGE_CHOICE
 * child in a list and the text of the ESSAY child in the input box. isAnswerChange, updateQuestion
 * and getAnswer read the current input text and adapter selection, and compare them with
 * questionEntity or copy them into it.
 */
package com.zenvetia.course.exam.question;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenvetia.core.greendao.dao.ExamAnswerStoreEntity;
import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.core.utils.DialogUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.exam.ExamActivity;
import com.zenvetia.course.exam.ExamAnalysisView;
import com.zenvetia.course.exam.ExamAnswerEntity;
import com.zenvetia.course.exam.ExamBaseFragment;
import com.zenvetia.course.exam.ExamQuestionEntity;
import com.zenvetia.course.exam.ExamQuestionView;
import com.zenvetia.course.exam.RecycleItemClickListener;
import com.zenvetia.course.exam.VerticalLineSpacingDecoration;
import com.zenvetia.course.exam.answerSheet.ExamAnswerSheetsListener;
import com.zenvetia.course.util.AndroidUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 简答、判断简答 题型样式
 */

public class DiscussQuestionFragment extends ExamBaseFragment implements
        RecycleItemClickListener, ExamBaseFragment.ExamFragmentInterface,
        ExamAnswerSheetsListener {

    /**
     * Used only in initView, where 200 - 128 = 72 dp is converted to pixels and taken off half the
     * screen height to set the input box height.
     */
    private static final int SOFT_KEY_BOARD_HEIGHT = 200;
    @BindView(R2.id.question_title)
    QuestionTitleView questionTitle;
    @BindView(R2.id.question_body)
    ExamQuestionView questionBody;
    @BindView(R2.id.question_options)
    RecyclerView questionOptions;
    @BindView(R2.id.question_scrollview)
    NestedScrollView questionScrollview;
    @BindView(R2.id.discuss_question_input)
    EditText discussQuestionInput;
    @BindView(R2.id.discuss_question_input_relt)
    RelativeLayout discussQuestionInputRelt;
    @BindView(R2.id.discuss_question_count)
    TextView discussQuestionCount;
    @BindView(R2.id.question_analysis)
    ExamAnalysisView questionAnalysis;
    @BindView(R2.id.discuss_question_analy_content)
    TextView discussQuestionAnalyContent;
    @BindView(R2.id.discuss_question_analy_llyt)
    LinearLayout discussQuestionAnalyLlyt;
    /**
     * Set in onCreateView and handed to the base class through getBinder.
     */
    private Unbinder unbinder;

    // 是否为解析模式
    private boolean isAnalyMode ;
    /**
     * Created only in the JUDGE_ESSAY branch of initView; while it is null, getChoiceAnswer
     * returns null and the choice parts of updateQuestion and getAnswer are skipped.
     */
    private ChoiceQuestionRecycleAdapter recycleAdapter; // 判断题 adapter
    /**
     * Read from the arguments; updateQuestion writes the edited answers back into this object or
     * into its children.
     */
    private ExamQuestionEntity questionEntity;
    /**
     * Shown as the total count in the title view.
     */
    private int questionTotal;

    /**
     * Kept from onAttach so that answerSheetOnClick can reach the hosting ExamActivity.
     */
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    /**
     * 生成一个非解析模式的DiscussQuestionFragment
     */
    public static DiscussQuestionFragment newInstance(
            @NonNull ExamQuestionEntity questEntity,
            int questTotal) {
        // Same as the three-argument factory with isAnalyMode false.
        return  newInstance(questEntity, questTotal, false);
    }

    /**
     * The three argument keys must match the ones onCreate reads back.
     */
    public static DiscussQuestionFragment newInstance(@NonNull ExamQuestionEntity questEntity,
                                                      int questTotal, boolean isAnalyMode) {
        DiscussQuestionFragment fragment = new DiscussQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundleData", questEntity);
        bundle.putInt("bundleDataExt", questTotal);
        bundle.putBoolean("bundleDataExt1", isAnalyMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 是否为简答类题目
     */
    public static boolean isDiscussType(ExamQuestionEntity examQuestionEntity) {
        // Null-safe overload: a null entity counts as not a discussion question.
        return (null != examQuestionEntity && isDiscussType(examQuestionEntity.questionType));
    }

    public static boolean isDiscussType(@NonNull String questType) {
        // Matching is exact and case-sensitive, so "essay" or "Essay" returns false.
        return !TextUtils.isEmpty(questType) && ("JUDGE_ESSAY".equals(questType)
                                                    || "ESSAY".equals(questType));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the fields stay null, 0 and false, and onCreateView then skips
        // initView.
        Bundle bundle = getArguments();
        if (null != bundle) {
            questionEntity = bundle.getParcelable("bundleData");
            questionTotal = bundle.getInt("bundleDataExt");
            isAnalyMode = bundle.getBoolean("bundleDataExt1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discuss_question, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Any other question type leaves the bound views unfilled.
        if (null != questionEntity && isDiscussType(questionEntity)) {
            initView(questionEntity);
        }

        return view;
    }

    private void initView(final ExamQuestionEntity examQuestionEntity) {

        ExamQuestionEntity choiceQuest = null;
        ExamQuestionEntity textQuest = null;

        // Plain essay: the stored answer for sub id 0 replaces the entity's answer only when it is
        // non-empty.
        if (!isJudgeEssayQuestion(examQuestionEntity.questionType)) { // isDiscussType触发
            // 简答题
            //read Db
            ExamAnswerStoreEntity storeEntity = getStoreAnswer(examQuestionEntity.questionId, 0);
            if (null != storeEntity && !TextUtils.isEmpty(storeEntity.getAnswer())) {
                examQuestionEntity.studentAnswer = storeEntity.getAnswer();
            }

            if (!TextUtils.isEmpty(examQuestionEntity.studentAnswer)) {
                discussQuestionInput.setText(examQuestionEntity.studentAnswer);
            }
            // 选择题 不需要显示
            questionTitle.setCurQuestionName(R.string.question_type_essay);
            questionOptions.setVisibility(View.GONE);
            // 输入框
            discussQuestionInputRelt.setEnabled(true);
            discussQuestionInput.setEnabled(true);
            discussQuestionInput.setText(examQuestionEntity.studentAnswer);
            // Analysis mode shows the same text read-only.
            discussQuestionAnalyContent.setText(examQuestionEntity.studentAnswer);
            discussQuestionInput.setHint(R.string.question_discuss_essay_hint);
        } else { // 判断简答
            // A child's stored answer, looked up by parent id and child id, replaces its answer
            // only when non-empty.
            for (ExamQuestionEntity questionItemEntity : examQuestionEntity.subQuestion) {
                ExamAnswerStoreEntity storeEntity = getStoreAnswer(examQuestionEntity.questionId,
                        questionItemEntity.questionId);
                if (null != storeEntity && !TextUtils.isEmpty(storeEntity.getAnswer())) {
                    questionItemEntity.studentAnswer = storeEntity.getAnswer();
                }
            }

            // The choice child's saved answer is passed to ChoiceQuestionFragment.restoreAnswer
            // together with its option list before the adapter receives that list.
            choiceQuest = getChoiceChildQuestion(examQuestionEntity);
            if (null != choiceQuest) {
                ChoiceQuestionFragment.restoreAnswer(choiceQuest.optionList,
                        choiceQuest.studentAnswer);
            }

            questionTitle.setCurQuestionName(R.string.question_type_judge_essay);
            questionOptions.setVisibility(View.VISIBLE);
            questionOptions.setNestedScrollingEnabled(false);
            recycleAdapter = new ChoiceQuestionRecycleAdapter(getContext(),
                    examQuestionEntity.questionType, isAnalyMode);
            // Puts 20 dp, converted to pixels, between the option rows.
            questionOptions.addItemDecoration(new VerticalLineSpacingDecoration(
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                            getResources().getDisplayMetrics())));
            // With no JUDGE_CHOICE child the adapter gets a null list.
            recycleAdapter.setList(null == choiceQuest ? null : choiceQuest.optionList);
            // With this as listener, onItemClick enables the input once any option is clicked.
            recycleAdapter.setListener(this);
            questionOptions.setAdapter(recycleAdapter);

            // The essay part stays disabled until a choice is selected, judged by the adapter's
            // checked items.
            if (TextUtils.isEmpty(getChoiceAnswer())) {
                discussQuestionInputRelt.setEnabled(false);
                discussQuestionInput.setEnabled(false);
            } else {
                discussQuestionInputRelt.setEnabled(true);
                discussQuestionInput.setEnabled(true);
            }

            textQuest = getTextChildQuestion(examQuestionEntity);
            discussQuestionInput.setText(
                    null == textQuest ? null : textQuest.studentAnswer);
            discussQuestionAnalyContent.setText(
                    null == textQuest ? null : textQuest.studentAnswer);
            discussQuestionInput.setHint(R.string.question_discuss_judge_hint);
        }
        // Analysis mode swaps the editable box for the read-only answer block.
        if (isAnalyMode) {
            discussQuestionInputRelt.setVisibility(View.GONE);
            discussQuestionAnalyLlyt.setVisibility(View.VISIBLE);
        } else {
            discussQuestionInputRelt.setVisibility(View.VISIBLE);
            discussQuestionAnalyLlyt.setVisibility(View.GONE);
        }

        // 输入框
        discussQuestionInput.setHeight(DialogUtil.getScreenHeight(getActivity()) / 2
                - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                SOFT_KEY_BOARD_HEIGHT - 128, getResources().getDisplayMetrics()));
        Utils.addEmojiFilter(discussQuestionInput);

        // 标题
        questionTitle.setCurQuestionSequence(examQuestionEntity.sequence);
        questionTitle.setCurQuestionTotal(questionTotal);
        questionTitle.setCurQuestionScore(examQuestionEntity.score);
        questionTitle.setClickable(true);
        questionTitle.setAnswerSheetsListener(this);
        // 内容
        questionBody.loadData(examQuestionEntity, isAnalyMode);

        questionScrollview.setNestedScrollingEnabled(true);

        // Counts the restored text once. The watcher is added only after every setText above, so
        // it reacts to later edits only.
        updateInputTextCount();
        setInputTextListener();
        discussQuestionInput.addTextChangedListener(checkCount);
        // 解析
        questionAnalysis.setQuestion(examQuestionEntity);
    }

    private void setInputTextListener() {
        // Returning false leaves the touch to the EditText itself; the listener only changes
        // whether the parent may intercept.
        discussQuestionInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 输入框可滚动时不让外层滚动视图拦截触摸事件
                if (canVerticalScroll(discussQuestionInput)) {
                    // While the box can scroll, the outer scroll view may not steal the gesture.
                    // ACTION_UP hands control back so that later gestures scroll the page.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
    }

    private ExamQuestionEntity getChoiceChildQuestion(ExamQuestionEntity examQuestionEntity) {
        return getChildQuestion(examQuestionEntity, "JUDGE_CHOICE");
    }

    private ExamQuestionEntity getTextChildQuestion(ExamQuestionEntity examQuestionEntity) {
        return getChildQuestion(examQuestionEntity, "ESSAY");
    }

    /**
     * Returns the first child whose type matches exactly, or null when the child list is empty or
     * has no match.
     */
    private ExamQuestionEntity getChildQuestion(ExamQuestionEntity examQuestionEntity,
                                                String questionType) {
        if (!CollectionUtil.isEmpty(examQuestionEntity.subQuestion)) {
            Iterator<ExamQuestionEntity> iterator = examQuestionEntity.subQuestion.iterator();
            while (iterator.hasNext()) {
                ExamQuestionEntity item = iterator.next();
                if (questionType.equals(item.questionType)) {
                    return item;
                }
            }
        }

        return null;
    }

    @Override
    protected Unbinder getBinder() {
        return unbinder;
    }

    @Override
    public void onItemClick(View view, int position) {
        discussQuestionInputRelt.setEnabled(true);
        discussQuestionInput.setEnabled(true);
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        return false;
    }


    /**
     * Only afterTextChanged does work, refreshing the counter after each edit.
     */
    private TextWatcher checkCount = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateInputTextCount();
        }
    };

    private void updateInputTextCount() {
        // The null check covers calls made after unbind has cleared the view fields.
        if (null != discussQuestionInput) {
            int count = null == discussQuestionInput.getText() ?
                    0 : discussQuestionInput.getText().length();
            discussQuestionCount.setText(String.valueOf(count));
            // Red only at exactly 2000 characters. For example, 1999 stays grey and 2000 turns
            // red.
            discussQuestionCount.setTextColor(count == 2000 ?
                    AndroidUtils.getColor(getContext(), R.color.color_red_ce0000) :
                    AndroidUtils.getColor(getContext(), R.color.color_gray_999999));
        }
    }

    public boolean canVerticalScroll(EditText editText) {
        if (editText == null) {
            return false;
        }

        // -1 checks upward scrolling and 1 checks downward, so scrolling in either direction
        // counts.
        return editText.canScrollVertically(-1) || editText.canScrollVertically(1);
    }


    @Override
    public boolean isAnswerChange() {
        // A plain essay compares the entity answer with the input text. A judge-essay compares
        // both children's answers and returns false if either child is missing.
        if (null != questionEntity) {
            if (!isJudgeEssayQuestion(questionEntity.questionType)) { // isDiscussType触发
                // 简答题 选择题区已经不在了
                if (!ChoiceQuestionFragment.checkEqualContainNull(questionEntity.studentAnswer,
                        getTextAnswer())) {
                    return true;
                }
            } else { // 判断简答
                ExamQuestionEntity textQuest = getTextChildQuestion(questionEntity);
                ExamQuestionEntity choiceQuest = getChoiceChildQuestion(questionEntity);
                if (null != textQuest && null != choiceQuest) {
                    if (!ChoiceQuestionFragment.checkEqualContainNull(choiceQuest.studentAnswer,
                            getChoiceAnswer())
                            || !ChoiceQuestionFragment.checkEqualContainNull(textQuest.studentAnswer,
                            getTextAnswer())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    private boolean isJudgeEssayQuestion(String questionType) {
        return "JUDGE_ESSAY".equals(questionType);
    }

    @Override
    public ExamQuestionEntity updateQuestion() {
        // Answers are copied only when isAnswerChange reports a difference, so an unchanged
        // question is returned untouched.
        if (isAnswerChange()) {
            if (!isJudgeEssayQuestion(questionEntity.questionType)) { // isDiscussType触发
                // 简答题
                questionEntity.studentAnswer = getTextAnswer();
            } else { // 判断简答
                ExamQuestionEntity textQuest = getTextChildQuestion(questionEntity);
                textQuest.studentAnswer = getTextAnswer();
                ExamQuestionEntity choiceQuest = getChoiceChildQuestion(questionEntity);
                // The choice answer is copied only when both the JUDGE_CHOICE child and the
                // adapter exist.
                if (null != choiceQuest && null != recycleAdapter) {
                    choiceQuest.studentAnswer = getChoiceAnswer();
                }
            }
        }

        return questionEntity;
    }

    @Override
    public List<ExamAnswerEntity> getAnswer() {
        // A plain essay yields one entry carrying the parent id and type. A judge-essay with both
        // children yields [choice entry, text entry], both under the parent id with their own sub
        // ids.
        if (null == questionEntity) {
            return null;
        }

        List<ExamAnswerEntity> answerList = new ArrayList<>();
        ExamAnswerEntity answerEntity = new ExamAnswerEntity();
        answerEntity.setAnswer(getTextAnswer());
        answerEntity.setQuestionId(questionEntity.questionId);
        answerEntity.setQuestionType(questionEntity.questionType);

        if (!isJudgeEssayQuestion(questionEntity.questionType)) { // isDiscussType触发
            // 简答题
        } else { // 判断简答
            ExamQuestionEntity textQuest = getTextChildQuestion(questionEntity);
            if (null != textQuest) {
                answerEntity.setQuestionSubId(textQuest.questionId);
            } else {
                Log.w("DiscussQuestionFragment", "question entity data is error");
            }
            if (null != recycleAdapter) {
                String choiceAnswer = getChoiceAnswer();
                ExamQuestionEntity choiceQuest = getChoiceChildQuestion(questionEntity);
                if (null != choiceQuest) {
                    ExamAnswerEntity choiceAnswerEntity = new ExamAnswerEntity();
                    choiceAnswerEntity.setAnswer(choiceAnswer);
                    choiceAnswerEntity.setQuestionId(questionEntity.questionId);
                    choiceAnswerEntity.setQuestionType(choiceQuest.questionType);
                    choiceAnswerEntity.setQuestionSubId(choiceQuest.questionId);
                    answerList.add(choiceAnswerEntity);
                } else {
                    Log.w("DiscussQuestionFragment", "question entity data is error");
                    // With the adapter set but no choice child, the list comes back empty and the
                    // text entry is dropped.
                    return answerList;
                }
            }
        }
        answerList.add(answerEntity);

        return answerList;
    }


    private String getChoiceAnswer() {
        // ChoiceQuestionFragment.getCheckAnswer is given the adapter's choice item list; the
        // result is null for plain essays, which have no adapter.
        return null == recycleAdapter ?
                null : ChoiceQuestionFragment.getCheckAnswer(recycleAdapter.getChoiceItemList());
    }

    private String getTextAnswer() {
        // Returns "" rather than null once the views are unbound.
        return null == discussQuestionInput ? "" : discussQuestionInput.getText().toString();
    }

    @Override
    public void answerSheetOnClick() {
        // Acts only when attached to an ExamActivity; it asks that activity to set its
        // answer-sheet item to this question's id.
        if (context != null && context instanceof ExamActivity) {
            ((ExamActivity) context).setAnswerSheetItem(questionEntity.questionId);
        }
    }
}
