/*
 * Shows one short-answer (subjective) question taken from a QuestionDetailEntity passed in the
 * arguments, lets the user type and submit an answer, and then reveals the verdict with keywords,
 * exam point and analysis. The lifecycle order matters: onAttach picks up the host activity and
 * listener, onCreateView binds the views and creates the presenter, and onActivityCreated reads
 * the arguments before calling init and then setListeners. init picks a display mode from a stored
 * type code and the question's own flags. On submit the presenter sends the answer and calls back
 * setAnswerResult, which marks the answer right or wrong and updates the shared answer-card list
 * through OnDataChangeListener. The flags hasSubmit, hasVerdict, isRight, isFavorited and myAnswer
 * are saved with the instance state and replayed in onStart.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.core.utils.KeyConstant;
import com.zalvarix.comes.utils.PreferenceUtil;
import com.zenvetia.core.utils.QuestionAnimUtil;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;

import java.util.ArrayList;

/**
 * Fragment 主观题
 */
public class ExerciseShortAnswerFragment extends Fragment implements
        View.OnClickListener, OptionBasePresenter.AnswerListener {
    /**
     * Argument keys; newInstance writes them and onActivityCreated reads them back.
     */
    private static final String QUESTION_DETAIL = "questionDetail";
    private static final String POSITION = "position";
    private static final String TAG = ExerciseShortAnswerFragment.class.getSimpleName();
    /**
     * Set in onAttach only when the host is an ExerciseDetailActivity; otherwise it stays null. It
     * serves as the context for toasts, preferences, presenter calls and runOnUiThread.
     */
    private ExerciseDetailActivity act;
    private QuestionDetailEntity questionDetailEntity;
    /**
     * Replaced in onActivityCreated by the entity's card list; position indexes into it when a
     * verdict arrives.
     */
    private ArrayList<QuestionDetailEntity.QuestionCardEntity> questionCards = new ArrayList<>();
    /**
     * The question at index position of the question list. Most click handlers use it without a
     * null check, so they rely on onActivityCreated having set it.
     */
    private QuestionDetailEntity.QuestionListEntity entity;
    /**
     * Filled in setAnswerAnalysis; the option contents are joined into the keyword line.
     */
    private ArrayList<QuestionDetailEntity.QuestionListEntity.OptionListEntity> optionList = new ArrayList<>();
    /**
     * The favourite controls come as a pair of views; the code shows one and hides the other to
     * represent the two states.
     */
    @BindView(R.id.ll_no_favorited)
    LinearLayout llNoFavor;
    @BindView(R.id.ll_favorited)
    LinearLayout llFavorited;
    /**
     * Pair for removing a question from the wrong-question list.
     */
    @BindView(R.id.ll_remove_close)
    LinearLayout llRemoveClose;
    @BindView(R.id.ll_remove_open)
    LinearLayout llRemoveOpen;
    /**
     * Pair for the error-report control; the selected view is shown only while the dialog is being
     * opened.
     */
    @BindView(R.id.ll_correct_mistak_normal)
    LinearLayout llCorrectMistakNormal;
    @BindView(R.id.ll_correct_mistak_selected)
    LinearLayout llCorrectMistakSelected;
    /**
     * Right and wrong markers; onStart and setAnswerResult make one of them visible.
     */
    @BindView(R.id.ll_answer_right)
    LinearLayout llAnswerRight;
    @BindView(R.id.ll_answer_error)
    LinearLayout llAnswerError;
    /**
     * Tapping this area toggles the answer-card grid.
     */
    @BindView(R.id.rl_bottom_middle)
    RelativeLayout rl_BottomMiddle;
    @BindView(R.id.ll_ans_card_normal)
    LinearLayout llAnsCardNormal;
    @BindView(R.id.ll_ans_card_selected)
    LinearLayout llAnsCardSelected;
    @BindView(R.id.et_answer)
    EditText etAnswer;
    @BindView(R.id.btn_submit_answer)
    Button btnSubmit;
    @BindView(R.id.gv)
    GridView gridView;
    @BindView(R.id.bottom_bar)
    View bottomBar;
    @BindView(R.id.viewAnswerDetail)
    View viewAnswerDetail;
    @BindView(R.id.quesType)
    ImageTextLayout quesType;
    @BindView(R.id.tvAnswer)
    ImageTextLayout tvAnswer;
    @BindView(R.id.tvExamPoint)
    ImageTextLayout tvExamPoint;
    @BindView(R.id.tvAnalysis)
    ImageTextLayout tvAnalysis;
    /**
     * Created in onCreateView with this fragment as its listener, so verdicts come back through
     * setAnswerResult.
     */
    private OptionBasePresenter presenter;
    /**
     * Reflects the favourite toggle; it is saved and restored so onStart can redraw the favourited
     * state.
     */
    private boolean isFavorited;
    /**
     * Verdict from the last setAnswerResult call.
     */
    private boolean isRight;
    /**
     * True once setAnswerResult has run. Together with hasSubmit it lets onStart tell "submitted,
     * waiting for a verdict" apart from "judged".
     */
    private boolean hasVerdict;
    private boolean hasSubmit; // 是否提交过答案
    private String myAnswer; // 我的答案
    private OnDataChangeListener onDataChangeListener;
    /**
     * Zero-based index into both the question list and the card list; the header shows it plus
     * one.
     */
    private int position;
    private Animation animation;
    @BindView(R.id.ll_short_answer_detail)
    LinearLayout llShortAnswerDetail;
    @BindView(R.id.rlMaterial)
    RelativeLayout rlMaterial;
    @BindView(R.id.imagetext_short_answer)
    ExerciseImageTextLayout imageTextLayout;
    @BindView(R.id.iv_arrow_up)
    ImageView iv_arrow_up;
    @BindView(R.id.iv_arrow_down)
    ImageView iv_arrow_down;
    /**
     * Height of rlMaterial measured before it is collapsed, reused by the expand animation.
     */
    private int height;
    /**
     * Read from preferences in init; besides choosing the display mode, it decides whether
     * unfavouriting also tells the host to drop the page.
     */
    private String typeCode;
    /**
     * True when state was restored, so init won't overwrite the restored isFavorited with the
     * entity's stored favourite flag.
     */
    private boolean stateRestored;

    /**
     * @param questionDetailEntity 整个问题详情实体类
     * @param position             当前所在问题主索引
     */
    public static ExerciseShortAnswerFragment newInstance(
            QuestionDetailEntity questionDetailEntity, int position) {

        // The whole entity goes in as a Serializable together with the index; onActivityCreated
        // reads both back.
        Bundle bundle = new Bundle();
        ExerciseShortAnswerFragment fragment = new ExerciseShortAnswerFragment();
        bundle.putSerializable(QUESTION_DETAIL, questionDetailEntity);
        bundle.putInt(POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e(TAG, "onAttach()方法");
        // If the host is some other type, act stays null and later calls that use it as a context
        // will fail.
        if (context instanceof ExerciseDetailActivity) {
            act = (ExerciseDetailActivity) context;
        }

        // The listener is optional; every call on it below is guarded by a null check.
        if (context instanceof OnDataChangeListener) {
            onDataChangeListener = (OnDataChangeListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView()方法");
        View view = inflater.inflate(R.layout.short_answer_question, container,
                false);
        // Must run before any bound field is touched; init and setListeners run later, in
        // onActivityCreated.
        ButterKnife.bind(this, view);
        presenter = new OptionBasePresenter();
        presenter.setListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(TAG, "onActivityCreated()方法");
        // Restores the flags written in onSaveInstanceState; myAnswer falls back to an empty
        // string when absent.
        if (savedInstanceState != null) {
            hasSubmit = savedInstanceState.getBoolean("hasSubmit", false);
            isRight = savedInstanceState.getBoolean("isRight", false);
            hasVerdict = savedInstanceState.getBoolean("hasVerdict", false);
            isFavorited = savedInstanceState.getBoolean("isFavorited", false);
            stateRestored = true;
            myAnswer = savedInstanceState.getString("myAnswer", "");
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            questionDetailEntity = (QuestionDetailEntity) bundle.getSerializable(QUESTION_DETAIL);
            position = bundle.getInt(POSITION, 0);
            if (questionDetailEntity != null) {
                // position must be a valid index into the question list; the entity and the card
                // list both come from this one argument.
                entity = questionDetailEntity.getQuestionList().get(position);
                questionCards = questionDetailEntity.getCardList();
            }
        }
        // init runs before the TextWatcher is added, so a stored answer loaded into the field
        // there does not trigger the submit-button logic.
        init();
        setListeners();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onActivityCreated; while entity is still null no toast is
        // shown.
        if (isVisibleToUser && entity != null) {
            if (entity.getIsDisable() == 1) {
                ToastManager.showText(act, getString(R.string.question_no_support_answer));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A submitted answer still waiting for a verdict gets its text back and the locked submit
        // style, without analysis. setText triggers the TextWatcher, which may enable the button,
        // so the locking call must come after it.
        if (hasSubmit && !hasVerdict) {
            etAnswer.setText(myAnswer);
            setResultBySubmit();
        } else if (hasSubmit) {
            if (viewAnswerDetail.getVisibility() == View.GONE) {
                if (isRight) {
                    etAnswer.setText(myAnswer);
                    llAnswerRight.setVisibility(View.VISIBLE);
                    setResult();
                } else {
                    etAnswer.setText(myAnswer);
                    llAnswerError.setVisibility(View.VISIBLE);
                    setResult();
                }
            }
        }

        // Reapplies a favourite made or restored during this session over the default unfavourited
        // views.
        if (isFavorited) {
            llNoFavor.setVisibility(View.GONE);
            llFavorited.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e(TAG, "执行onSaveInstanceState()方法");
        // These keys must match the ones read in onActivityCreated.
        outState.putBoolean("hasSubmit", hasSubmit);
        outState.putBoolean("isRight", isRight);
        outState.putBoolean("hasVerdict", hasVerdict);
        outState.putBoolean("isFavorited", isFavorited);
        outState.putString("myAnswer", myAnswer);
    }

    private void init() {
        if (questionDetailEntity != null && entity != null) {
            // For example, position 2 in a list of 10 gives the header "3/10(主观题)".
            int currentPosition = position + 1;
            int totalNum = questionDetailEntity.getQuestionList().size();
            String header = currentPosition + "/" + totalNum + "(主观题)";
            // The header is passed on its own and again as a prefix of the title.
            quesType.setContent(header, header + entity.getTitle(), "nameTitle");
            // A disabled question hides the input and skips the material and mode logic;
            // setUserVisibleHint also shows a toast for it.
            if (entity.getIsDisable() == 1) {
                etAnswer.setVisibility(View.GONE);
                btnSubmit.setText("不可作答");
            } else {
                if (entity.getHasMaterial() == 1) {
                    llShortAnswerDetail.setVisibility(View.VISIBLE);
                    String content = entity.getMaterial();
                    imageTextLayout.setContent(content);
                }

                // Defaults to the knowledge type when no type code is stored.
                typeCode = PreferenceUtil.getInstance(act)
                        .getString(KeyConstant.TYPECODE_KEY, KeyConstant.TYPECODE_KNOWLEDGE);
                // Wrong-question mode shows the removal control and locks the question with the
                // analysis visible. The label is then overwritten after setResult, but the button
                // stays disabled.
                if (KeyConstant.TYPECODE_WRONGQUESTION.equals(typeCode)) {
                    llNoFavor.setVisibility(View.GONE);
                    llRemoveClose.setVisibility(View.VISIBLE);
                    setResult();
                    btnSubmit.setText("提交答案");
                } else if (KeyConstant.TYPECODE_FAVORITE.equals(typeCode)) {
                    llNoFavor.setVisibility(View.GONE);
                    llFavorited.setVisibility(View.VISIBLE);
                    setResult();
                    btnSubmit.setText("提交答案");

                } else {
                    // isAnswered 1 means answered right and 0 means answered wrong; any other
                    // value, such as the -1 checked in the TextWatcher, leaves the question open.
                    int isAnswered = entity.getIsAnswered();
                    if (isAnswered == 1) {
                        getMyAnswer();
                        llAnswerRight.setVisibility(View.VISIBLE);
                        setResult();
                    } else if (isAnswered == 0) {
                        getMyAnswer();
                        llAnswerError.setVisibility(View.VISIBLE);
                        setResult();
                    } else {
                        int isFavorite = entity.getIsFavorite();
                        // Applies the stored favourite flag only on a fresh start; restored state
                        // wins otherwise.
                        if (isFavorite == 1 && !stateRestored) {
                            isFavorited = true;
                            llNoFavor.setVisibility(View.GONE);
                            llFavorited.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取到本题的答案
     */
    private void getMyAnswer() {
        // The local variable shadows the field, so the field is not updated here; only an answer
        // submitted in this fragment is kept for saving.
        String myAnswer = entity.getQuestionResult();
        etAnswer.setText(myAnswer);
    }


    /**
     * 监听器注册
     */
    private void setListeners() {
        llNoFavor.setOnClickListener(this);
        llFavorited.setOnClickListener(this);
        llRemoveClose.setOnClickListener(this);
        llCorrectMistakNormal.setOnClickListener(this);
        rl_BottomMiddle.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // Here position is the tapped card index, which hides the field of the same name.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onDataChangeListener != null) {
                    onDataChangeListener.jumpTargetQuestion(position);
                }
            }
        });
        etAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submitting is allowed only for an unanswered question (isAnswered == -1) with
                // non-empty text. The disabled colour is the same red at 0x40 alpha.
                if (s != null && s.length() > 0 && entity.getIsAnswered() == -1) {
                    changeSubmitState(Color.parseColor("#ce0000"), true);
                } else {
                    changeSubmitState(Color.parseColor("#40ce0000"), false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the answer box collapses an expanded material panel. Its height is
                // measured only once and then cached.
                if (entity.getHasMaterial() == 1) {
                    if (iv_arrow_up.getVisibility() == View.VISIBLE) {
                        iv_arrow_up.setVisibility(View.GONE);
                        iv_arrow_down.setVisibility(View.VISIBLE);
                        if (height == 0) {
                            height = rlMaterial.getHeight();
                        }
                        QuestionAnimUtil.closeAnim(act, rlMaterial, height);
                    }
                }
            }
        });
        iv_arrow_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_arrow_up.setVisibility(View.GONE);
                iv_arrow_down.setVisibility(View.VISIBLE);
                // Re-measured on each collapse so the expand step can restore the current size.
                height = rlMaterial.getHeight();
                QuestionAnimUtil.closeAnim(act, rlMaterial, height);
            }
        });
        iv_arrow_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_arrow_up.setVisibility(View.VISIBLE);
                iv_arrow_down.setVisibility(View.GONE);
                // The down arrow only becomes visible after a collapse, which has stored the
                // height used here.
                QuestionAnimUtil.openAnim(rlMaterial, height);
            }
        });
    }

    /**
     * 提交按钮状态和是否可点击
     */
    private void changeSubmitState(int color, boolean enabled) {
        // Colour and enabled state change together so the button's look matches whether it can be
        // tapped.
        btnSubmit.setBackgroundColor(color);
        btnSubmit.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The UI flips to favourited before the presenter call. The subject id falls back to -1
        // and the type code sent is always the knowledge one.
        if (id == R.id.ll_no_favorited) {
            UserActionStatisticUtil.recordAction(act, "click_collect",
                    "Answerpage", entity.getQuestionId());
            ToastManager.showText(act, getResources().getString(R.string.question_favorite_success));
            llNoFavor.setVisibility(View.GONE);
            llFavorited.setVisibility(View.VISIBLE);
            isFavorited = true;
            presenter.addToFavoriteList(act, entity.getQuestionId(),
                    PreferenceUtil.getInstance(act).getInt(KeyConstant.SUBJECTID, -1),
                    KeyConstant.TYPECODE_KNOWLEDGE, entity.getUserQuestionId());
        } else if (id == R.id.ll_favorited) {
            ToastManager.showText(act, getResources().getString(R.string.question_cancel_favorite));
            llFavorited.setVisibility(View.GONE);
            llNoFavor.setVisibility(View.VISIBLE);
            isFavorited = false;
            // Both branches delete the favourite by its id; in favourites mode the host is also
            // told to remove this page.
            if (!KeyConstant.TYPECODE_FAVORITE.equals(typeCode)) {
                presenter.deleteFavoriteList(act, String.valueOf(entity.getFavoriteId()));
            } else {
                presenter.deleteFavoriteList(act, String.valueOf(entity.getFavoriteId()));
                if (onDataChangeListener != null) {
                    onDataChangeListener.removeFavorite(position);
                }
            }
        } else if (id == R.id.ll_remove_close) {
            // The open state is shown and then reverted within the same call, so the close state
            // is what ends up on screen; the host is then asked to remove the page.
            UserActionStatisticUtil.recordAction(act, "click_remove",
                    "mistakedetailpage", entity.getQuestionId());
            llRemoveClose.setVisibility(View.GONE);
            llRemoveOpen.setVisibility(View.VISIBLE);

            presenter.deleteQuestionsFromIncorrect(act, entity.getQuestionId());
            llRemoveOpen.setVisibility(View.GONE);
            llRemoveClose.setVisibility(View.VISIBLE);
            ToastManager.showText(act, getResources().getString(R.string.question_remove_error));
            if (onDataChangeListener != null) {
                onDataChangeListener.removeWrong(position);
            }
        } else if (id == R.id.ll_correct_mistak_normal) {
            UserActionStatisticUtil.recordAction(act, "click_mis_report",
                    "Answerpage", entity.getQuestionId());
            // Dialog.show does not block, so the highlight is reset as soon as the dialog is
            // opened.
            setCorrectMistakBackground(true);
            QuestionCorrectMistakDialog dialog = new QuestionCorrectMistakDialog(act,
                    R.style.correctMistakDialogTheme, entity.getQuestionId());
            dialog.show();
            setCorrectMistakBackground(false);
        } else if (id == R.id.rl_bottom_middle) {
            UserActionStatisticUtil.recordAction(act, "click_answersheet",
                    "Answerpage", entity.getQuestionId());
            switchAnswerCard();
        } else if (id == R.id.btn_submit_answer) {
            UserActionStatisticUtil.recordAction(act, "submit_answers",
                    "Answerpage", entity.getQuestionId());
            // Answers with emoji are rejected with a toast and are not submitted.
            String questionResult = etAnswer.getText().toString();
            if (Utils.containsEmoji(questionResult)) {
                ToastManager.showText(act, act.getString(R.string.no_support_emoji));
            } else {
                // The submit flag is set and the UI locked before the presenter call, which blocks
                // a second submit. The text is kept in myAnswer for state saving.
                hasSubmit = true;
                setResultBySubmit();
                myAnswer = questionResult;
                presenter.confirmMyAnswer(act, entity.getQuestionId(),
                        entity.getUserPaperId(), entity.getUserQuestionId(), questionResult);
            }
        }
    }

    /**
     * 是否需要纠错
     */
    public void setCorrectMistakBackground(boolean isSelected) {
        // Shows the selected view while the dialog is being opened and the normal one otherwise.
        if (isSelected) {
            llCorrectMistakNormal.setVisibility(View.GONE);
            llCorrectMistakSelected.setVisibility(View.VISIBLE);
        } else {
            llCorrectMistakSelected.setVisibility(View.GONE);
            llCorrectMistakNormal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置结果
     */
    private void setResult() {
        // Locks the input, dims the button, labels it done and reveals the analysis.
        etAnswer.setTextColor(Color.parseColor("#888888"));
        etAnswer.setEnabled(false);
        changeSubmitState(Color.parseColor("#40ce0000"), false);
        btnSubmit.setText("已完成");
        setAnswerAnalysis();
    }

    /**
     * 点击提交答案以后的结果
     */
    private void setResultBySubmit() {
        // Unlike setResult, this uses resource colours and leaves the analysis hidden until a
        // verdict arrives.
        etAnswer.setTextColor(getResources().getColor(R.color.question_analysis_content_light));
        etAnswer.setEnabled(false);
        changeSubmitState(getResources().getColor(R.color.question_selected_red_light), false);
        btnSubmit.setText("已完成");
    }

    /**
     * 显示答案、考点、解析
     */
    private void setAnswerAnalysis() {
        // Keywords are shown only when scoringRulesId is 6. For example, options "A" and "B" give
        // "关键字:A B ", with a trailing space.
        viewAnswerDetail.setVisibility(View.VISIBLE);
        optionList = entity.getOptionList();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < optionList.size(); i++) {
            sb.append(optionList.get(i).getOptioncolContent() + " ");
        }
        if (entity.getScoringRulesId() != 6) {
            tvAnswer.setVisibility(View.GONE);
        } else {
            tvAnswer.setContent("关键字:", "关键字:" + sb.toString(), "analysis");
        }
        tvExamPoint.setContent("考点:", "考点:" + entity.getExamPoint(), "analysis");
        tvAnalysis.setContent("解析:", "解析:" + entity.getExpertContent(), "analysis");
    }

    /**
     * 切换答题卡
     */
    private void switchAnswerCard() {
        // The normal card view being visible means the grid is closed, so this call opens it;
        // otherwise it closes it.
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
     * 给答题卡列表Gridview设置Adapter
     */
    private void setAnswerCardAdapter() {
        // A new adapter is built on every open from the current card list, which highlights this
        // position.
        AnswerCardAdapter adapter = new AnswerCardAdapter(act, questionCards, position);
        gridView.setAdapter(adapter);
        startAswernCardAnim();
    }

    /**
     * 开始播放答题卡弹出动画
     */
    private void startAswernCardAnim() {
        // Slides the bottom bar in from the bottom each time the answer card opens.
        animation = AnimationUtils.loadAnimation(act, R.anim.answer_card_from_bottom);
        bottomBar.startAnimation(animation);
    }


    @Override
    public void setAnswerResult(final boolean isRight) {
        // The flags are set on the calling thread, and the view work is posted through
        // runOnUiThread, which runs at once if already on the UI thread.
        this.isRight = isRight;
        hasVerdict = true;
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastManager.showIcon(act,
                        isRight ? com.zenvetia.core.R.drawable.right_icon : com.zenvetia.core.R.drawable.error_icon,
                        isRight ? "回答正确" : "回答错误");
                if (isRight) {
                    llAnswerRight.setVisibility(View.VISIBLE);
                } else {
                    llAnswerError.setVisibility(View.VISIBLE);
                }
                setResult();
                // Guards the index, then stores 1 or 0 in this question's card and hands the whole
                // list to the host.
                if (questionCards != null && questionCards.size() >= 1 && position < questionCards.size()) {
                    QuestionDetailEntity.QuestionCardEntity questionCardEntity = questionCards.get(position);
                    questionCardEntity.setIsAnswered(isRight ? 1 : 0);
                    questionCards.set(position, questionCardEntity);
                    if (onDataChangeListener != null) {
                        onDataChangeListener.updateQuestionCards(questionCards);
                    }
                }
            }
        });

    }
}
