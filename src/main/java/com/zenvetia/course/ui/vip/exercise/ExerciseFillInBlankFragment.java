/*
 * Shows one fill-in-blank question from a serialized question set and lets the user type answers,
 * submit them, favorite the question, report a mistake, remove it from the wrong-question list and
 * open an answer card. onActivityCreated restores saved flags, picks the question at the given
 * index, then calls init before setListeners, so the ets array exists before text watchers are
 * attached. Submitting joins the blanks with "#,#", locks the inputs and sends the answer through
 * OptionBasePresenter. The presenter's setAnswerResult callback records the verdict, shows the
 * right or error banner and the analysis, and pushes the updated card state to the host. The flags
 * and myAnswer are saved in the instance bundle and reapplied in onStart.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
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
 * Implements AnswerListener so the presenter created in onCreateView can report the verdict back
 * through setAnswerResult.
 */
public class ExerciseFillInBlankFragment extends Fragment implements View.OnClickListener, OptionBasePresenter.AnswerListener {

    private static final String TAG = ExerciseFillInBlankFragment.class.getSimpleName();
    /**
     * Argument keys written by newInstance and read back in onActivityCreated; both sides must use
     * the same constants.
     */
    private static final String QUESTION_DETAIL = "questionDetail";
    private static final String POSITION = "position";
    @BindView(R.id.ll_remove_open)
    LinearLayout llRemoveOpen;
    @BindView(R.id.ll_fill_in_blank)
    LinearLayout llFillInBlank;
    @BindView(R.id.ll_answer_error)
    LinearLayout llAnswerError;
    @BindView(R.id.ll_answer_right)
    LinearLayout llAnswerRight;
    @BindView(R.id.ll_correct_mistak_normal)
    LinearLayout llCorrectMistakNormal;
    @BindView(R.id.ll_correct_mistak_selected)
    LinearLayout llCorrectMistakSelected;
    @BindView(R.id.ll_ans_card_normal)
    LinearLayout llAnsCardNormal;
    @BindView(R.id.ll_ans_card_selected)
    LinearLayout llAnsCardSelected;
    @BindView(R.id.ll_no_favorited)
    LinearLayout llNoFavor;
    @BindView(R.id.ll_favorited)
    LinearLayout llFavorited;
    @BindView(R.id.iv_arrow_up)
    ImageView iv_arrow_up;
    @BindView(R.id.iv_arrow_down)
    ImageView iv_arrow_down;
    @BindView(R.id.ll_remove_close)
    LinearLayout llRemoveClose;
    @BindView(R.id.btn_submit_answer)
    Button btnSubmit;
    @BindView(R.id.question_type_layout)
    ImageTextLayout quesType;
    @BindView(R.id.et_first)
    EditText etFirst;
    @BindView(R.id.ll_short_answer_detail)
    LinearLayout llShortAnswerDetail;
    @BindView(R.id.image_text_layout)
    ExerciseImageTextLayout imageTextLayout;
    /**
     * Container for the answer, exam point and analysis rows; it becomes visible only in
     * setAnswerAnalysis, and onStart uses its GONE state to detect a view that has not yet been
     * rebuilt.
     */
    @BindView(2131493269) View viewAnswerDetail;
    @BindView(2131495039) ImageTextLayout tvAnswer;
    @BindView(2131495038) ImageTextLayout tvExamPoint;
    @BindView(2131495037) ImageTextLayout tvAnalysis;
    @BindView(R.id.rl_bottom_middle)
    RelativeLayout rl_BottomMiddle;
    @BindView(R.id.bottom_bar)
    View bottomBar;
    @BindView(R.id.answer_card_grid_view)
    GridView gridView;
    /**
     * Material area that the arrow handlers collapse and expand.
     */
    @BindView(2131494702) RelativeLayout rlMaterial;

    /**
     * Set when submit is tapped; with hasVerdict still false it means the answer was sent but no
     * result has arrived yet.
     */
    private boolean hasSubmit;
    private boolean isRight;
    /**
     * Only setAnswerResult sets this, so it separates "submitted, waiting" from "submitted and
     * judged".
     */
    private boolean hasVerdict;
    /**
     * Submitted answer as one "#,#"-joined string, kept so onStart can refill the blanks after
     * recreation.
     */
    private String myAnswer;
    private boolean isFavorited;
    /**
     * True only after a restore, so init does not let the server favorite flag override the
     * restored isFavorited.
     */
    private boolean stateRestored;
    /**
     * Read from preferences in init; it selects wrong-question mode, favorite mode or normal
     * practice, and decides how unfavoriting notifies the host.
     */
    private String typeCode;
    private QuestionDetailEntity questionDetailEntity;
    /**
     * Shared with AnswerCardAdapter and sent to the host through updateQuestionCards after a
     * verdict.
     */
    private ArrayList<QuestionDetailEntity.QuestionCardEntity> questionCards = new ArrayList<>();
    private int position;
    private QuestionDetailEntity.QuestionListEntity entity;
    private ExerciseDetailActivity act;
    private ArrayList<QuestionDetailEntity.QuestionListEntity.OptionListEntity> optionList = new ArrayList<>();
    private OnDataChangeListener onDataChangeListener;
    private OptionBasePresenter presenter;
    private Animation animation;
    /**
     * Stays null for a disabled question, because init returns before creating the fields in that
     * case.
     */
    private EditText[] ets;
    /**
     * Captured when the material is collapsed and reused to expand it to the same height.
     */
    private int height;

    /**
     * Passes the whole question set plus an index, so the fragment can show "n/total" and reach
     * the shared card list.
     */
    public static ExerciseFillInBlankFragment newInstance(QuestionDetailEntity questionDetail, int position) {
        Bundle bundle = new Bundle();
        ExerciseFillInBlankFragment fragment = new ExerciseFillInBlankFragment();
        bundle.putSerializable(QUESTION_DETAIL, questionDetail);
        bundle.putInt(POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e(TAG, "onAttach()方法");
        // act is used as the Context for toasts, preferences, resources and the presenter calls,
        // so it is assigned only when the host is ExerciseDetailActivity.
        if (context instanceof ExerciseDetailActivity) {
            act = (ExerciseDetailActivity) context;
        }
        if (context instanceof OnDataChangeListener) {
            onDataChangeListener = (OnDataChangeListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView()方法");
        View view = inflater.inflate(R.layout.fill_in_blank_question, container, false);
        ButterKnife.bind(this, view);
        // A fresh presenter is made per view, and its listener is set so verdicts come back to
        // this instance.
        presenter = new OptionBasePresenter();
        presenter.setListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(TAG, "onActivityCreated()方法");
        // Restoring before init matters: init reads stateRestored when deciding whether to apply
        // the server favorite flag.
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
                // position indexes the question list; an index outside the list would throw here.
                entity = questionDetailEntity.getQuestionList().get(position);
                questionCards = questionDetailEntity.getCardList();
            }
        }
        init();
        setListeners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before onActivityCreated, when entity is still null, hence the
        // check; a disabled question shows a toast each time its page becomes visible.
        if (isVisibleToUser && entity != null) {
            if (entity.getIsDisable() == 1) {
                ToastManager.showText(act, getString(R.string.question_no_support_answer));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A GONE analysis after a submit means the view was recreated. With no verdict yet, only
        // the filled, locked inputs are restored; with a verdict, the matching banner and the
        // analysis are restored too.
        if (hasSubmit && viewAnswerDetail.getVisibility() == View.GONE) {
            //点击提交，需显示正确解析等内容
            if (!hasVerdict) {
                setMyAnswer(myAnswer);
                setResultBySubmit();
            } else if (isRight) {
                setMyAnswer(myAnswer);
                llAnswerRight.setVisibility(View.VISIBLE);
                setResult();
            } else {
                setMyAnswer(myAnswer);
                llAnswerError.setVisibility(View.VISIBLE);
                setResult();
            }
        }
        // Reapplies a favorite toggled during this session, since the layout starts in the
        // not-favorited state.
        if (isFavorited) {
            llNoFavor.setVisibility(View.GONE);
            llFavorited.setVisibility(View.VISIBLE);
        }
    }

    /**
     * String.split drops trailing empty pieces, so "a#,# #,#" yields ["a"," "]: two blanks
     * refilled, the second with a space.
     */
    private void setMyAnswer(String myAnswers) {
        String[] split = myAnswers.split("#,#");
        for (int i = 0; i < split.length; i++) {
            ets[i].setText(split[i]);
        }
    }

    /**
     * Saves the flags and myAnswer that onActivityCreated and onStart read back after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e(TAG, "执行onSaveInstanceState()方法");
        outState.putBoolean("hasSubmit", hasSubmit);
        outState.putBoolean("isRight", isRight);
        outState.putBoolean("hasVerdict", hasVerdict);
        outState.putBoolean("isFavorited", isFavorited);
        outState.putString("myAnswer", myAnswer);
    }

    /**
     * For position 2 in a set of 10, the label starts with "3/10". A disabled question gets only
     * the label and button text, with no input fields.
     */
    private void init() {
        if (questionDetailEntity == null || entity == null)
            return;
        int size = questionDetailEntity.getQuestionList().size();
        int num = position + 1;
        String num_total = num + "/" + size + "(填空题)";
        quesType.setContent(num_total, num_total + entity.getTitle(), "nameTitle");

        if (entity.getIsDisable() == 1) {
            btnSubmit.setText("不可作答");
        } else {
            if (entity.getHasMaterial() == 1) {
                llShortAnswerDetail.setVisibility(View.VISIBLE);
                String material = entity.getMaterial();
                imageTextLayout.setContent(material);
            }

            // One EditText per blank, added in order, so index i of ets matches piece i of a
            // "#,#"-joined answer.
            int size1 = entity.getFillinBlankSize();
            ets = new EditText[size1];
            for (int i = 0; i < ets.length; i++) {
                ets[i] = addEditText();
                llFillInBlank.addView(ets[i]);
            }

            typeCode = PreferenceUtil.getInstance(act).getString(KeyConstant.TYPECODE_KEY,
                    KeyConstant.TYPECODE_KNOWLEDGE);
            // In wrong-question and favorite modes the analysis is shown at once; setResult
            // disables the button and then the label is set back to the submit text.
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
                // Normal mode: 1 means previously answered right, 0 previously wrong, and both
                // refill the old answer; any other value counts as unanswered, where only the
                // server favorite flag is applied.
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
                    if (isFavorite == 1 && !stateRestored) {
                        isFavorited = true;
                        llNoFavor.setVisibility(View.GONE);
                        llFavorited.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * The length check stops extra pieces in a stored result from indexing past the array; any
     * extra pieces are ignored.
     */
    private void getMyAnswer() {
        String questionResult = entity.getQuestionResult();
        String[] split = questionResult.split("#,#");
        for (int i = 0; i < split.length; i++) {
            //保证不会数组越界
            if (ets.length > i){
                ets[i].setText(split[i]);
            }
        }
    }

    /**
     * Must run after init, because the text watchers are attached to the fields init created.
     */
    private void setListeners() {
        llNoFavor.setOnClickListener(this);
        llFavorited.setOnClickListener(this);
        llRemoveClose.setOnClickListener(this);
        llCorrectMistakNormal.setOnClickListener(this);
        rl_BottomMiddle.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onDataChangeListener != null)
                    onDataChangeListener.jumpTargetQuestion(position);
            }
        });

        //editText内容改变监听，未作答且有内容时才可提交
        if (ets != null) {
            for (EditText et : ets) {
                et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each watcher looks only at its own field, so typing in any single blank
                        // enables submit; this happens only while the server marks the question
                        // unanswered (-1).
                        if (s == null || s.length() <= 0 || entity.getIsAnswered() != -1) {
                            changeSubmitState(act.getResources().getColor(R.color.question_selected_red_light), false);
                        } else {
                            changeSubmitState(act.getResources().getColor(R.color.question_selected_red), true);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        }

        iv_arrow_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_arrow_up.setVisibility(View.GONE);
                iv_arrow_down.setVisibility(View.VISIBLE);
                // The height is recorded before collapsing, because closeAnim shrinks the view and
                // the expand handler needs the original value.
                height = rlMaterial.getHeight();
                QuestionAnimUtil.closeAnim(act, rlMaterial, height);
            }
        });

        iv_arrow_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_arrow_up.setVisibility(View.VISIBLE);
                iv_arrow_down.setVisibility(View.GONE);
                QuestionAnimUtil.openAnim(rlMaterial, height);
            }
        });
    }

    private void changeSubmitState(int color, boolean isEnable) {
        btnSubmit.setBackgroundColor(color);
        btnSubmit.setEnabled(isEnable);
    }

    /**
     * Dispatches on view id; every branch reads entity, so these clicks assume init found a
     * question.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_no_favorited) { //添加至收藏夹
            UserActionStatisticUtil.recordAction(act, "click_collect", "Answerpage", entity.getQuestionId());
            ToastManager.showText(act, act.getResources().getString(R.string.question_favorite_success));
            llNoFavor.setVisibility(View.GONE);
            llFavorited.setVisibility(View.VISIBLE);
            isFavorited = true;
            // The subject id comes from preferences, with -1 when none is stored.
            presenter.addToFavoriteList(act, entity.getQuestionId(),
                    PreferenceUtil.getInstance(act).getInt(KeyConstant.SUBJECTID, -1), KeyConstant.TYPECODE_KNOWLEDGE, entity.getUserQuestionId());
        } else if (id == R.id.ll_favorited) { //取消收藏
            ToastManager.showText(act, act.getResources().getString(R.string.question_cancel_favorite));
            llFavorited.setVisibility(View.GONE);
            llNoFavor.setVisibility(View.VISIBLE);
            isFavorited = false;
            // Both branches delete the favorite; only in favorite mode is the host also told to
            // drop this page at position.
            if (!KeyConstant.TYPECODE_FAVORITE.equals(typeCode)) {
                presenter.deleteFavoriteList(act, String.valueOf(entity.getFavoriteId()));
            } else {
                presenter.deleteFavoriteList(act, String.valueOf(entity.getFavoriteId()));
                if (onDataChangeListener != null)
                    onDataChangeListener.removeFavorite(position);
            }
        } else if (id == R.id.ll_remove_close) { //移除错题
            UserActionStatisticUtil.recordAction(act, "click_remove", "mistakedetailpage", entity.getQuestionId());
            llRemoveClose.setVisibility(View.GONE);
            llRemoveOpen.setVisibility(View.VISIBLE);
            // The host is told to remove this page from the wrong-question list after the delete
            // request is sent.
            presenter.deleteQuestionsFromIncorrect(act, entity.getQuestionId());
            llRemoveOpen.setVisibility(View.GONE);
            llRemoveClose.setVisibility(View.VISIBLE);
            ToastManager.showText(act, act.getResources().getString(R.string.question_remove_error));
            if (onDataChangeListener != null) onDataChangeListener.removeWrong(position);
        } else if (id == R.id.ll_correct_mistak_normal) { //纠错
            UserActionStatisticUtil.recordAction(act, "click_mis_report", "Answerpage", entity.getQuestionId());
            // Dialog.show returns at once, so the selected look is reset to normal right after the
            // dialog opens.
            setCorrectMistakBackground(true);
            QuestionCorrectMistakDialog dialog = new QuestionCorrectMistakDialog(act, R.style.correctMistakDialogTheme, entity.getQuestionId());
            dialog.show();
            setCorrectMistakBackground(false);
        } else if (id == R.id.rl_bottom_middle) { //展开答题卡
            UserActionStatisticUtil.recordAction(act, "click_answersheet", "Answerpage", entity.getQuestionId());
            switchAnswerCard();
        } else if (id == R.id.btn_submit_answer) { //提交答案
            UserActionStatisticUtil.recordAction(act, "submit_answers", "Answerpage", entity.getQuestionId());
            // The answer is built before the emoji check; an emoji aborts without changing any
            // state.
            String myAnswers = saveMyAnswer();
            if (Utils.containsEmoji(myAnswers)){
                ToastManager.showText(act,act.getString(R.string.no_support_emoji));
                return;
            }
            // hasSubmit is set before the request, so a recreation before the verdict still
            // rebuilds the locked inputs in onStart.
            hasSubmit = true;
            setResultBySubmit();
            myAnswer = myAnswers;
            presenter.confirmMyAnswer(act, entity.getQuestionId(), entity.getUserPaperId(),
                    entity.getUserQuestionId(), myAnswers);
        }
    }

    public void setCorrectMistakBackground(boolean isSelected) {
        if (isSelected) {
            llCorrectMistakNormal.setVisibility(View.GONE);
            llCorrectMistakSelected.setVisibility(View.VISIBLE);
        } else {
            llCorrectMistakSelected.setVisibility(View.GONE);
            llCorrectMistakNormal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 保存我的答案
     */
    private String saveMyAnswer() {
        StringBuilder sb = new StringBuilder();
        for (EditText et : ets) {
            if (TextUtils.isEmpty(et.getText().toString())) {
                sb.append(" #,#");
            } else {
                sb.append(et.getText().toString() + "#,#");
            }
        }
        return sb.toString();
    }

    /**
     * 回答完此题显示答案解析;更改按钮和editText状态
     */

    private void setResult() {
        for (EditText et : ets) {
            et.setTextColor(Color.parseColor("#888888"));
            et.setEnabled(false);
        }
        //更改提交按钮状态
        changeSubmitState(Color.parseColor("#40ce0000"), false);
        btnSubmit.setText("已完成");
        setAnswerAnalysis();
    }

    /**
     * Used right after submit, before a verdict: it locks the inputs and the button but leaves the
     * analysis hidden.
     */
    private void setResultBySubmit(){
        for (EditText et : ets){
            et.setTextColor(act.getResources().getColor(R.color.question_analysis_content_light));
            et.setEnabled(false);
        }
        //更改提交按钮状态
        changeSubmitState(act.getResources().getColor(R.color.question_selected_red_light), false);
        btnSubmit.setText("已完成");
    }

    /**
     * The correct answer shown is the content of every option joined with spaces, in list order.
     */
    private void setAnswerAnalysis() {
        viewAnswerDetail.setVisibility(View.VISIBLE);

        optionList = entity.getOptionList();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < optionList.size(); i++) {
            sb.append(optionList.get(i).getOptioncolContent() + " ");
        }
        tvAnswer.setContent("答案:", "答案:" + sb.toString(), "analysis");
        tvExamPoint.setContent("考点:", "考点:" + entity.getExamPoint(), "analysis");
        tvAnalysis.setContent("解析:", "解析:" + entity.getExpertContent(), "analysis");
    }

    /**
     * Toggles on the normal card header's visibility; each opening builds a new adapter, so it
     * reflects the latest questionCards.
     */
    private void switchAnswerCard() {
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

    /* 点击答题卡之后，显示答题卡界面，并启动动画 */
    private void setAnswerCardAdapter() {

        AnswerCardAdapter adapter = new AnswerCardAdapter(act, questionCards, position);
        gridView.setAdapter(adapter);
        startAswernCardAnim();
    }

    /**
     * Slides the bottom bar in each time the card is opened.
     */
    private void startAswernCardAnim() {
        animation = AnimationUtils.loadAnimation(act, R.anim.answer_card_from_bottom);
        bottomBar.startAnimation(animation);
    }

    /**
     * 创建一个填空用的editText
     */
    private EditText addEditText() {
        EditText et = new EditText(act);
        et.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        et.setMinHeight((int) Utils.dip2px(act, 120.0F));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) et.getLayoutParams();
        layoutParams.setMargins(0, (int) Utils.dip2px(act, 15.0F), 0, 0);
        et.setPadding((int) Utils.dip2px(act, 10.0F), (int) Utils.dip2px(act, 10.0F)
                , (int) Utils.dip2px(act, 10.0F), (int) Utils.dip2px(act, 10.0F));
        et.setHint("请输入答案");
        et.setGravity(Gravity.TOP | Gravity.LEFT);
        et.setTextSize(14);
        et.setTextColor(act.getResources().getColor(R.color.question_title_text));
        et.setHintTextColor(act.getResources().getColor(R.color.question_analysis_content_light));
        et.setBackgroundResource(R.drawable.edit_text_bg);
        return et;
    }

    @Override
    public void setAnswerResult(final boolean isRight) {

        this.isRight = isRight;
        this.hasVerdict = true;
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
                // The bounds check guards the card update; the card at position is marked 1 for
                // right or 0 for wrong, and the host receives the whole list.
                if (questionCards != null && questionCards.size() >= 1 && position < questionCards.size()) {
                    QuestionDetailEntity.QuestionCardEntity cardEntity = questionCards.get(position);
                    cardEntity.setIsAnswered(isRight ? 1 : 0);
                    questionCards.set(position, cardEntity);
                    if (onDataChangeListener != null)
                        onDataChangeListener.updateQuestionCards(questionCards);
                }
            }
        });
    }

}
