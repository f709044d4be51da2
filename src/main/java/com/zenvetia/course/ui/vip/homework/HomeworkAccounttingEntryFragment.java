/*
 * Shows one accounting calculation question, taken by index from a serialized
 * QuestionDetailEntity, with an expandable answer card and buttons for moving between questions.
 * onActivityCreated reads the arguments, picks the question and the card list, writes the
 * "n/total" heading and attaches the click listeners. Taps on next and previous are passed to the
 * host activity through OnHomeworkDataChangeListener. The answer card is rebuilt each time it
 * expands, using a result adapter or an answer-sheet adapter depending on the hasSubmit flag from
 * the arguments. When the fragment becomes visible and the question's isDisable value is 1, a
 * toast is shown.
 */
package com.zenvetia.course.ui.vip.homework;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvarix.comes.R;
import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.course.ui.vip.exercise.ImageTextLayout;

import java.util.ArrayList;

/**
 * 会计计算题题录入
 *
 */
public class HomeworkAccounttingEntryFragment extends Fragment implements View.OnClickListener {

    /**
     * Argument keys: QUESTION_DETAIL holds the serialized entity, POSITION the question index, and
     * POSITION_STATUS the flag read into hasSubmit.
     */
    private static final String QUESTION_DETAIL = "questionDetail";
    private static final String POSITION_STATUS = "questionDetail_status";
    private static final String POSITION = "position";
    private static final String TAG = HomeworkAccounttingEntryFragment.class.getSimpleName();

    /**
     * These views are bound by ButterKnife in onCreateView and can be used only after that call.
     */
    @BindView(R.id.accountting_entry_question_type)
    ImageTextLayout quesType;
    @BindView(R.id.et_first)
    EditText etFirst;
    @BindView(R.id.tv_answer)
    ImageTextLayout tvAnswer;
    @BindView(R.id.tv_exam_point)
    ImageTextLayout tvExamPoint;
    @BindView(R.id.tv_analysis)
    ImageTextLayout tvAnalysis;
    @BindView(R.id.lt_correct_mistake_normal)
    LinearLayout llCorrectMistakNormal;
    @BindView(R.id.view_answer_detail)
    View viewAnswerDetail;
    @BindView(R.id.ll_answer_card_selected)
    LinearLayout llAnsCardSelected;
    @BindView(R.id.ll_answer_card_normal)
    LinearLayout llAnsCardNormal;
    @BindView(R.id.grid_view)
    RecyclerView gridView;
    @BindView(R.id.rl_bottom_middle)
    RelativeLayout rl_BottomMiddle;
    @BindView(R.id.btn_previous_step)
    Button lastTopic;
    @BindView(R.id.btn_next_step)
    Button btnSubmit;
    @BindView(R.id.ll_answer_card_right)
    LinearLayout llAnswerRight;
    @BindView(R.id.ll_answer_card_error)
    LinearLayout llAnswerError;
    @BindView(R.id.no_finish_layout)
    RelativeLayout noFinishLayout;
    @BindView(R.id.finish_layout)
    RelativeLayout finishLayout;
    @BindView(R.id.bottombar)
    View bottomBar;
    //答题结果
    private boolean hasSubmit;
    /**
     * Set only when the host is a HomeworkDetailActivity. Otherwise it stays null, and the answer
     * card's runOnUiThread call throws NullPointerException.
     */
    private HomeworkDetailActivity act;
    /**
     * Replaced by the entity's card list in onActivityCreated, and that same list reference is
     * handed to the answer-card adapters.
     */
    private ArrayList<QuestionDetailEntity.QuestionCardEntity> questionCards = new ArrayList<>();
    private ArrayList<QuestionDetailEntity.QuestionListEntity.OptionListEntity> optionList = new ArrayList<>();

    /**
     * The question at position in the entity's question list.
     */
    private QuestionDetailEntity.QuestionListEntity entity;
    private QuestionDetailEntity questionDetailEntity;

    /**
     * Zero-based index into the question list; the heading shows it plus one.
     */
    private int position;
    private String IN_FLAG;
    private Animation animation;
    /**
     * Set only when the host implements the interface. If it doesn't, a tap on next or previous
     * throws NullPointerException.
     */
    private OnHomeworkDataChangeListener onHomeworkDataChangeListener;

    /**
     * POSITION_STATUS is left out, so getBoolean returns false and the answer card shows the
     * unfinished layout with the answer-sheet adapter.
     */
    public static HomeworkAccounttingEntryFragment newInstance(QuestionDetailEntity questionDetailEntity, int position) {
        Bundle bundle = new Bundle();
        HomeworkAccounttingEntryFragment homeworkAccounttingEntryFragment = new HomeworkAccounttingEntryFragment();
        bundle.putSerializable(QUESTION_DETAIL, questionDetailEntity);
        bundle.putInt(POSITION, position);
        homeworkAccounttingEntryFragment.setArguments(bundle);
        return homeworkAccounttingEntryFragment;
    }


    /**
     * islist is stored under POSITION_STATUS and read back as hasSubmit. When it is true, the card
     * shows the finished layout with HomeworkAnswerResultAdapter.
     */
    public static HomeworkAccounttingEntryFragment newInstance(QuestionDetailEntity questionDetailEntity, int position, boolean islist) {
        Bundle bundle = new Bundle();
        HomeworkAccounttingEntryFragment homeworkAccounttingEntryFragment = new HomeworkAccounttingEntryFragment();
        bundle.putSerializable(QUESTION_DETAIL, questionDetailEntity);
        bundle.putBoolean(POSITION_STATUS, islist);
        bundle.putInt(POSITION, position);
        homeworkAccounttingEntryFragment.setArguments(bundle);
        return homeworkAccounttingEntryFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The two checks are separate, so a host can provide the activity, the listener, both or
        // neither.
        if (context instanceof HomeworkDetailActivity) {
            act = (HomeworkDetailActivity) context;
        }

        if (context instanceof OnHomeworkDataChangeListener) {
            onHomeworkDataChangeListener = (OnHomeworkDataChangeListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.zenvetia.course.R.layout.homework_accounting_entry, container, false);
        // Binds the @BindView fields to the inflated layout. Every later view access depends on
        // this having run first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the bound views exist when init sets the heading.
        // Without arguments or an entity, neither init nor setListeners runs, and the buttons get
        // no listeners.
        Bundle bundle = getArguments();
        if (bundle != null) {
            questionDetailEntity = (QuestionDetailEntity) bundle.getSerializable(QUESTION_DETAIL);
            hasSubmit = bundle.getBoolean(POSITION_STATUS);
            position = bundle.getInt(POSITION, 0);

            if (questionDetailEntity != null) {
                // get throws IndexOutOfBoundsException when position is outside the question list.
                entity = questionDetailEntity.getQuestionList().get(position);
                questionCards = questionDetailEntity.getCardList();
                init();
                setListeners();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void init() {
        int currentPosition = position + 1;
        int totalNum = questionDetailEntity.getQuestionList().size();
        // For position 0 in a list of 5 questions, the heading reads 1/5 followed by the type
        // label in parentheses. The first argument gets the heading alone, and the second gets the
        // heading with the title appended.
        String showType = currentPosition + "/" + totalNum + "(会计计算分析题)";
        quesType.setContent(showType, showType + entity.getTitle(), "nameTitle");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The platform can call this before onActivityCreated has set entity, so the null
            // check skips the toast then. After that, the toast shows each time the fragment
            // becomes visible while isDisable is 1.
            if (entity != null && entity.getIsDisable() == 1) {
                ToastManager.showText(act, getString(com.zenvetia.course.R.string.question_no_support_answer));
            }
        }
    }

    private void setListeners() {
        // All three controls share this fragment's onClick, which tells them apart by view id.
        rl_BottomMiddle.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        lastTopic.setOnClickListener(this);
        etFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // rl_bottom_middle toggles the answer card. The two step buttons only forward to the
        // listener and change nothing here.
        if (id == com.zenvetia.course.R.id.rl_bottom_middle) {
            switchAnswerCard();
        } else if (id == com.zenvetia.course.R.id.btn_next_step) {
            onHomeworkDataChangeListener.nextQuestion();
        } else if (id == com.zenvetia.course.R.id.btn_previous_step) {
            onHomeworkDataChangeListener.lastQuestion();
        }
    }

    /**
     * 设置答案解析
     */
    private void setResult() {
        etFirst.setTextColor(getResources().getColor(com.zenvetia.course.R.color.question_analysis_content_light));
        etFirst.setEnabled(false);
        setAnswerAnalysis();
    }

    /**
     * 显示答案，解析，考点
     */
    private void setAnswerAnalysis() {
        viewAnswerDetail.setVisibility(View.VISIBLE);
        tvAnswer.setContent("答案:", "答案:" + "A", "analysis");
        tvExamPoint.setContent("考点:", "考点:把来吧来吧来吧把来吧来吧来吧", "analysis");
        tvAnalysis.setContent("解析:", "解析:把来吧来吧来吧把来吧来吧来吧", "analysis");
    }

    /**
     * 答题卡折叠展开
     */
    private void switchAnswerCard() {
        // The collapsed header's visibility holds the toggle state. When the header is showing,
        // the card expands with a newly built adapter. Otherwise the header returns and the grid
        // hides, keeping its last adapter.
        if (llAnsCardNormal.getVisibility() == View.VISIBLE) {
            llAnsCardNormal.setVisibility(View.GONE);
            llAnsCardSelected.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.VISIBLE);
            setAnswerCardAdapter();
        } else {
            llAnsCardNormal.setVisibility(View.VISIBLE);
            llAnsCardSelected.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        }
    }

    /**
     * 答题卡初始化
     */
    private void setAnswerCardAdapter() {
        // Both branches use a 5-column grid, and both adapters get the card list and the current
        // position.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // hasSubmit is set only in onActivityCreated, so every expansion in this fragment
                // takes the same branch.
                if (hasSubmit) {
                    noFinishLayout.setVisibility(View.GONE);
                    finishLayout.setVisibility(View.VISIBLE);
                    gridView.setLayoutManager(new GridLayoutManager(act, 5));
                    HomeworkAnswerResultAdapter homeworkAnswerResultAdapter =
                            new HomeworkAnswerResultAdapter(act, questionCards, position);
                    gridView.setAdapter(homeworkAnswerResultAdapter);
                } else {
                    noFinishLayout.setVisibility(View.VISIBLE);
                    finishLayout.setVisibility(View.GONE);
                    gridView.setLayoutManager(new GridLayoutManager(act, 5));
                    HomeworkDetailAnswersheetAdapter answersheetAdapter = new HomeworkDetailAnswersheetAdapter(act, questionCards, position);
                    gridView.setAdapter(answersheetAdapter);

                }
            }
        });
    }
}
