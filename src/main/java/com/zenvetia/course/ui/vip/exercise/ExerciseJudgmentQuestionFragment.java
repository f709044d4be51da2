/*
 * Shows one true/false question from a serialized QuestionDetailEntity, lets the user pick one of
 * two radio options, submits the choice through a presenter, and then shows the verdict, correct
 * answer, exam point and analysis. newInstance puts the entity and the question index into the
 * arguments. onActivityCreated reads them, along with any restored flags, then calls init, which
 * sets up the view for the type code stored in preferences, and then setListeners. A submit click
 * calls confirmMyAnswer on the presenter, which reports back through setAnswerResult; that
 * callback locks the question, shows the analysis and pushes the updated answer card to the host
 * through OnDataChangeListener. The flags hasSubmit, isRight, hasVerdict and isFavorited are saved
 * across recreation and applied again in onStart.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.core.utils.KeyConstant;
import com.zalvarix.comes.utils.PreferenceUtil;
import com.zenvetia.core.utils.QuestionAnimUtil;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener for the bottom-bar buttons and AnswerListener so the presenter
 * can deliver the verdict to setAnswerResult.
 */
public class ExerciseJudgmentQuestionFragment extends Fragment implements View.OnClickListener, OptionBasePresenter.AnswerListener {
    private static final String TAG = ExerciseJudgmentQuestionFragment.class.getSimpleName();
    /**
     * ButterKnife fills these view fields in onCreateView, so they are null before that call.
     */
    @BindView(R.id.quesType)
    ImageTextLayout quesType;
    @BindView(R.id.viewAnswerDetail)
    View viewAnswerDetail;
    @BindView(R.id.rbJudgeA)
    RadioButton rbJudgeA;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rbJudgeB)
    RadioButton rbJudgeB;
    @BindView(R.id.ll_shortAnswerDetail)
    LinearLayout llShortAnswerDetail;
    @BindView(R.id.image_text_layout)
    ExerciseImageTextLayout imageTextLayout;
    @BindView(R.id.bottom_bar)
    View bottomBar;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.ll_no_favorited)
    LinearLayout llNoFavor;
    @BindView(R.id.ll_favorited)
    LinearLayout llFavorited;
    @BindView(R.id.ll_remove_open)
    LinearLayout llRemoveOpen;
    @BindView(R.id.ll_remove_close)
    LinearLayout llRemoveClose;
    @BindView(R.id.ll_correct_mistak_normal)
    LinearLayout llCorrectMistakNormal;
    @BindView(R.id.ll_correct_mistak_selected)
    LinearLayout llCorrectMistakSelected;
    @BindView(R.id.rl_bottom_middle)
    RelativeLayout rl_BottomMiddle;
    @BindView(R.id.ll_answer_card_normal)
    LinearLayout llAnsCardNormal;
    @BindView(R.id.ll_answer_card_selected)
    LinearLayout llAnsCardSelected;
    @BindView(R.id.ll_answer_right)
    LinearLayout llAnswerRight;
    @BindView(R.id.ll_answer_error)
    LinearLayout llAnswerError;
    @BindView(R.id.btn_submit_answer)
    Button btnSubmit;
    @BindView(R.id.tv_answer)
    ImageTextLayout tvAnswer;
    @BindView(R.id.tv_examPoint)
    ImageTextLayout tvExamPoint;
    @BindView(R.id.tv_analysis)
    ImageTextLayout tvAnalysis;
    @BindView(R.id.rl_material)
    RelativeLayout rlMaterial;
    @BindView(R.id.iv_arrow_up)
    ImageView iv_arrow_up;
    @BindView(R.id.iv_arrow_down)
    ImageView iv_arrow_down;
    private LayoutInflater mInflater;
    /**
     * Replaced by datas.getCardList() and handed to the answer-card adapter; after a verdict, the
     * entry at position is rewritten and passed back to the host.
     */
    private ArrayList<QuestionDetailEntity.QuestionCardEntity> questionCards = new ArrayList<QuestionDetailEntity.QuestionCardEntity>();
    private QuestionDetailEntity datas;
    /**
     * Set as soon as submit is clicked, before the presenter answers.
     */
    private boolean hasSubmit;
    private boolean isRight;
    /**
     * Set only in setAnswerResult. With hasSubmit it separates "submitted, waiting for the result"
     * from "verdict known".
     */
    private boolean hasVerdict;
    private boolean isFavorited;
    /**
     * True only after a restore, so init does not overwrite the restored favorite flag with the
     * value from the entity.
     */
    private boolean stateRestored;
    private Animation animation;
    private QuestionDetailEntity.QuestionListEntity entity;
    /**
     * Index of this question in both questionList and questionCards.
     */
    private int position;
    private String typeCode;
    public static final String BUNDLE_KEY = "bundle_key";
    public static final String BUNDLE_KEY_INT = "bundle_key_int";
    private OnDataChangeListener onDataChangeListener;
    private ArrayList<QuestionDetailEntity.QuestionListEntity.OptionListEntity> optionList;
    /**
     * -1 means no saved answer has been found, and setOptions then checks nothing.
     */
    private int optionIndex = -1;
    private OptionBasePresenter mPresenter;
    private String myAnswer;
    private ExerciseDetailActivity act;
    /**
     * 0 selects the first option and 1 the second; it starts at 0 until the radio group reports a
     * change.
     */
    private int myResultIndex;
    private String IN_FLAG;
    /**
     * Recorded when the material block is collapsed, so the same height can be used to expand it
     * again.
     */
    private int height;

    /**
     * The whole entity and the index travel in the arguments, so each page can rebuild itself
     * after recreation without the host.
     */
    public static ExerciseJudgmentQuestionFragment newInstance(QuestionDetailEntity datas, int position){
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY, datas);
        bundle.putInt(BUNDLE_KEY_INT, position);
        ExerciseJudgmentQuestionFragment fragment = new ExerciseJudgmentQuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 在fragment绑定到宿主activity时调用
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e(TAG,"onAttach()方法");
        // act is assigned only when the host is ExerciseDetailActivity; preferences, toasts,
        // runOnUiThread and the presenter calls all go through it.
        if (context instanceof ExerciseDetailActivity){
            act = (ExerciseDetailActivity)context;
        }
        if (context instanceof OnDataChangeListener){
            onDataChangeListener = (OnDataChangeListener)context;
        }
    }

    /**
     * 创建和回复UI视图结构，
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView()方法");
        View view = inflater.inflate(R.layout.judgment_question, container, false);
        ButterKnife.bind(this, view);
        mInflater = inflater;
        // A new presenter is made for every view, and its listener is this fragment, so
        // confirmMyAnswer results come back to setAnswerResult.
        mPresenter = new ExerciseSingleSelectionPresenter();
        mPresenter.setListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(TAG, "onActivityCreated()方法");
        //恢复状态
        if (savedInstanceState != null){
            hasSubmit = savedInstanceState.getBoolean("hasSubmit", false);
            isRight = savedInstanceState.getBoolean("isRight", false);
            hasVerdict = savedInstanceState.getBoolean("hasVerdict", false);
            isFavorited = savedInstanceState.getBoolean("isFavorited", false);
            stateRestored = true;
        }
        Bundle bundle = getArguments();
        if (bundle != null){
            datas = (QuestionDetailEntity) bundle.getSerializable(BUNDLE_KEY);
            position = bundle.getInt(BUNDLE_KEY_INT);
            try {
                if (datas != null){
                    ArrayList<QuestionDetailEntity.QuestionListEntity> questionList = datas.getQuestionList();
                    // Returning here skips both init and setListeners, so an empty list leaves the
                    // page unpopulated and without click handling.
                    if (questionList == null || questionList.size() == 0) return;
                    // position must lie within questionList.
                    entity = questionList.get(position);
                    questionCards = datas.getCardList();
                    optionList = entity.getOptionList();
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
        // init runs before the radio listener exists, so the radio checks made by getMyAnswer
        // during init do not fire onCheckedChanged and re-enable the submit button.
        init();
        setListeners();
    }

    /**
     * 当填充如视图系统中，但对用户不可见时调用
     */
    @Override
    public void onStart() {
        super.onStart();
        //设置判断题的作答结果是否显示，答案选项
        if (hasSubmit && !hasVerdict){
            // setOptions must come first, because its checks fire onCheckedChanged, which enables
            // the button; the following call then disables it again.
            setOptions();
            setResultBySubmit();
        }else if (hasSubmit && viewAnswerDetail.getVisibility() == View.GONE){
            if (isRight){
                llAnswerRight.setVisibility(View.VISIBLE);
            }else {
                llAnswerError.setVisibility(View.VISIBLE);
            }
            setOptions();
            setResult();
        }
        // A favorited state restored from saved state is shown again here, after init.
        if (isFavorited){
            llNoFavor.setVisibility(View.GONE);
            llFavorited.setVisibility(View.VISIBLE);
        }
    }

    private void setOptions() {
        // Runs at once when called on the UI thread. optionIndex 0 checks A, 1 checks B, and any
        // other value leaves both as they are.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (optionIndex == 0){
                    rbJudgeA.setChecked(true);
                    rbJudgeB.setChecked(false);
                }else if (optionIndex == 1){
                    rbJudgeA.setChecked(false);
                    rbJudgeB.setChecked(true);
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e(TAG, "执行onSaveInstanceState()方法");
        // These four flags are all that survives recreation; optionIndex and myResultIndex are not
        // saved.
        outState.putBoolean("hasSubmit", hasSubmit);
        outState.putBoolean("isRight", isRight);
        outState.putBoolean("hasVerdict", hasVerdict);
        outState.putBoolean("isFavorited", isFavorited);
    }

    private void init() {
        // Both are set only when onActivityCreated found a question at position.
        if (datas == null || entity == null) return;
        setQuestionAndOption();
        // A value of 1 shows the material block with the entity's material content.
        if (entity.getHasMaterial() == 1){
            llShortAnswerDetail.setVisibility(View.VISIBLE);
            String content = entity.getMaterial();
            imageTextLayout.setContent(content);
        }
        //答题模块，typeCode ，用来标记错题集，或收藏夹
        typeCode = PreferenceUtil.getInstance(act).getString(KeyConstant.TYPECODE_KEY, KeyConstant.TYPECODE_FAST);
        // Wrong-question mode shows the remove control and goes straight to the locked result with
        // analysis.
        if (KeyConstant.TYPECODE_WRONGQUESTION.equals(typeCode)){
            llNoFavor.setVisibility(View.GONE);
            llRemoveClose.setVisibility(View.VISIBLE);
            setResult();
        }else if (KeyConstant.TYPECODE_FAVORITE.equals(typeCode)){
            llNoFavor.setVisibility(View.GONE);
            llFavorited.setVisibility(View.VISIBLE);
            setResult();
        }else {
            // In practice mode, 1 means answered right and 0 means answered wrong; any other value
            // leaves the options open for answering.
            int isAnswered = entity.getIsAnswered();
            Log.i(TAG, "init: isAnswered = " + isAnswered);
            if (isAnswered == 1){
                getMyAnswer();
                llAnswerRight.setVisibility(View.VISIBLE);
                setResult();
            }else if (isAnswered == 0){
                getMyAnswer();
                llAnswerError.setVisibility(View.VISIBLE);
                setResult();
            }
            int isFavorite = entity.getIsFavorite();
            // The entity's favorite flag is applied only on a fresh start, so a state restored
            // from a bundle wins.
            if (isFavorite == 1 && !stateRestored){
                llNoFavor.setVisibility(View.GONE);
                llFavorited.setVisibility(View.VISIBLE);
                isFavorited = true;
            }
        }
    }

    //回显我的答案-选项
    private void getMyAnswer() {
        // Takes the first comma-separated id, so "12," gives 12. A non-numeric value throws
        // NumberFormatException, which is not caught here.
        int resultId = Integer.parseInt(entity.getQuestionResult().split(",")[0]);
        for (int i = 0; i < optionList.size(); i ++){
            Log.i(TAG, "getMyAnswer: resultId = " + resultId);
            Log.i(TAG, "getMyAnswer: optionListgetid = " + optionList.get(i).getId());
            // optionIndex is set to the matching option's index; if no id matches, it stays -1.
            if (optionList.get(i).getId() == resultId){
                optionIndex = i;
            }
        }
        setOptions();
    }

    private void setQuestionAndOption() {
        ArrayList<QuestionDetailEntity.QuestionListEntity> questionList = datas.getQuestionList();
        if (questionList != null && questionList.size() != 0){
            int questionCount = questionList.size();
            StringBuilder sb = new StringBuilder();
            sb.append(position + 1).append("/").append(questionCount).append("(判断题)");
            // For example, position 2 in a 10-question list gives "3/10(判断题)". The header is
            // passed as the styled prefix and also put in front of the title.
            String header = position + 1 + "/" + questionCount + "(判断题)";
            quesType.setContent(header, header + entity.getTitle(), "nameTitle");
            // A disabled question gets a "cannot answer" label and locked radios; the option texts
            // are set only in the other branch.
            if (1 == entity.getIsDisable()){
                btnSubmit.setText("不可作答");
                setOptionsUnClickable();
            }else {
                rbJudgeA.setText("正确");
                rbJudgeB.setText("错误");
            }
        }
    }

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
                //点击答题卡，跳到答题卡对应的题目
                if (onDataChangeListener != null){
                    onDataChangeListener.jumpTargetQuestion(position);
                }
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.e(TAG, "onCheckedChanged()方法");
                // Every check change, programmatic ones included, enables the button in red; code
                // that locks the button must therefore run after it checks an option.
                changeSubmitState(ContextCompat.getColor(act, R.color.question_selected_red), true);
                if (checkedId == R.id.rb_judgment_A){
                    rbJudgeA.setChecked(true);
                    rbJudgeB.setChecked(false);
                    // getMyOptions reads this index when submit is clicked.
                    myResultIndex = 0;
                }else if (checkedId == R.id.rb_judgment_B){
                    rbJudgeA.setChecked(false);
                    rbJudgeB.setChecked(true);
                    myResultIndex = 1;
                }
            }
        });

        iv_arrow_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                iv_arrow_up.setVisibility(View.GONE);
                iv_arrow_down.setVisibility(View.VISIBLE);
                // Measured before collapsing so that the down arrow can reopen the block to the
                // same height.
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

    //根据状态，设置颜色和是否可点击
    private  void changeSubmitState(int color, boolean enabled){
        btnSubmit.setBackgroundColor(color);
        btnSubmit.setEnabled(enabled);
    }

    /**
     * 收藏，错题集
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Handles each bottom-bar control and the submit button, all of which are registered in
        // setListeners.
        int id = v.getId();
        //收藏
        if (id == R.id.ll_no_favorited) {
            UserActionStatisticUtil.recordAction(act,"click_collect","Answerpage",entity.getQuestionId());
            ToastManager.showText(act, getResources().getString(R.string.question_favorite_success));
            llNoFavor.setVisibility(View.GONE);
            llFavorited.setVisibility(View.VISIBLE);
            isFavorited = true;
            // The UI changes before the request. The subject id comes from preferences, with -1 as
            // the default, and the type code is fixed to TYPECODE_KNOWLEDGE.
            mPresenter.addToFavoriteList(act, entity.getQuestionId(), PreferenceUtil.getInstance(act).getInt(KeyConstant.SUBJECTID, -1), KeyConstant.TYPECODE_KNOWLEDGE, entity.getUserQuestionId());
        //取消收藏
        } else if (id == R.id.ll_favorited) {
            ToastManager.showText(act, getResources().getString(R.string.question_cancel_favorite));
            llFavorited.setVisibility(View.GONE);
            isFavorited = false;
            llNoFavor.setVisibility(View.VISIBLE);
            // The favorite is deleted by the entity's favorite id, not by the question id.
            mPresenter.deleteFavoriteList(act,  String.valueOf(entity.getFavoriteId()));  //收藏Id
            //如果是收藏夹，移除后通知更改集合数据和UI
            if (KeyConstant.TYPECODE_FAVORITE.equals(typeCode)){
                if (onDataChangeListener != null){
                    onDataChangeListener.removeFavorite(position);
                }
            }
        //MARK:移除错题
        } else if (id == R.id.ll_remove_close) {
            UserActionStatisticUtil.recordAction(act,"click_remove","mistakedetailpage",entity.getQuestionId());
            // The open and close toggles swap and then swap back within one click, so the view
            // ends showing the close control again.
            llRemoveClose.setVisibility(View.GONE);
            llRemoveOpen.setVisibility(View.VISIBLE);
            mPresenter.deleteQuestionsFromIncorrect(act, entity.getQuestionId());
            //这里不判断请求信息，直接成功
            llRemoveOpen.setVisibility(View.GONE);
            llRemoveClose.setVisibility(View.VISIBLE);
            ToastManager.showText(act, getResources().getString(R.string.question_remove_error));
            if (onDataChangeListener != null){
                onDataChangeListener.removeWrong(position);
            }
        } else if (id == R.id.ll_correct_mistak_normal) {
            UserActionStatisticUtil.recordAction(act,"click_mis_report","Answerpage",entity.getQuestionId());
            // Dialog.show does not wait for the dialog to close, so the normal background comes
            // back in the same click.
            setCorrectMistakBackground(true);
            QuestionCorrectMistakDialog dialog = new QuestionCorrectMistakDialog(act, R.style.correctMistakDialogTheme, entity.getQuestionId());
            dialog.show();
            setCorrectMistakBackground(false);
        //点击方格
        } else if (id == R.id.rl_bottom_middle) {
            UserActionStatisticUtil.recordAction(act,"click_answersheet","Answerpage",entity.getQuestionId());
            switchAnswerCard();
        //提交答案
        } else if (id == R.id.btn_submit_answer) {
            UserActionStatisticUtil.recordAction(act,"submit_answers","Answerpage",entity.getQuestionId());
            // hasSubmit is set before the request, so a save during the wait keeps the page
            // locked; the verdict arrives later in setAnswerResult.
            hasSubmit = true;
            setResultBySubmit();
            //获取我的答案
            myAnswer = getMyOptions();
            mPresenter.confirmMyAnswer(act, entity.getQuestionId(), entity.getUserPaperId(), entity.getUserQuestionId(), myAnswer);
        }
    }

    /**
     * 接口设置矫正错误按钮的背景
     * @param isSelected
     */
    public void setCorrectMistakBackground(boolean isSelected){
        if (isSelected){
            llCorrectMistakNormal.setVisibility(View.GONE);
            llCorrectMistakSelected.setVisibility(View.VISIBLE);
        }else {
            llCorrectMistakSelected.setVisibility(View.GONE);
            llCorrectMistakNormal.setVisibility(View.VISIBLE);
        }
    }

    //现在判断题的选项是对的与错
    private String getMyOptions() {
        String myOption;
        // Any value other than 0 picks the second option, so optionList needs at least two
        // entries.
        if (myResultIndex == 0){
            myOption = optionList.get(0).getId() + ",";
        }else {
            myOption = optionList.get(1).getId() + ",";
        }
        return myOption;
    }

    /**
     * Final locked state: faded button, "已完成" label, analysis shown and options disabled.
     */
    private void setResult() {
        changeSubmitState(Color.parseColor("#40ce0000"), false);
        btnSubmit.setText("已完成");
        setAnswerAnalysis();
        setOptionsUnClickable();
    }

    /**
     * Waiting state after submit: the button and options are locked, but no analysis is shown yet.
     */
    private void  setResultBySubmit(){
        changeSubmitState(getResources().getColor(R.color.question_selected_red_light), false);
        btnSubmit.setText("已完成");
        setOptionsUnClickable();
    }

    private void setOptionsUnClickable() {
        rbJudgeA.setEnabled(false);
        rbJudgeB.setEnabled(false);
    }

    private void setAnswerAnalysis() {
        rbJudgeA.setEnabled(false);
        rbJudgeB.setEnabled(false);
        viewAnswerDetail.setVisibility(View.VISIBLE);
        // The first comma-separated id is the correct option. For "7,", the option with id 7 at
        // index 1 gives "B"; with no match, the answer stays empty.
        String[] split = entity.getResultContent().split(",");
        String correctResult = "";
        try {
            for (int i = 0; i < optionList.size(); i ++){
                if (optionList.get(i).getId() == Integer.parseInt(split[0])){
                    String[] options = {"A", "B"};
                    correctResult = options[i];
                }
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        // The first argument is the styled prefix and the second the full text; "analysis" selects
        // the display style.
        tvAnswer.setContent("答案:", "答案:" + correctResult, "analysis");
        tvExamPoint.setContent("考点:", "考点:" + entity.getExamPoint(),"analysis");
        tvAnalysis.setContent("解析:", "解析:" + entity.getExpertContent(), "analysis");
    }

    //点击方格，显示答题
    private void switchAnswerCard(){
        // Toggles the card on the visibility of the normal icon. The adapter is rebuilt each time
        // the card opens, so it shows the latest questionCards.
        if (llAnsCardNormal.getVisibility() == View.VISIBLE){
            llAnsCardNormal.setVisibility(View.GONE);
            llAnsCardSelected.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.VISIBLE);
            setAnswerCardAdapter();
        }else {
            llAnsCardNormal.setVisibility(View.VISIBLE);
            llAnsCardSelected.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        }
    }

    private void setAnswerCardAdapter() {
        // The current position is passed so the adapter can mark this question.
        AnswerCardAdapter adapter = new AnswerCardAdapter(act, questionCards, position);
        gridView.setAdapter(adapter);
        startAswernCardAnim();
    }

    //答题卡从底部弹出的动画
    private void startAswernCardAnim(){
        // The bottom bar is what slides in, since the grid is part of it.
        animation = AnimationUtils.loadAnimation(act, R.anim.answer_card_from_bottom);
        bottomBar.startAnimation(animation);
    }

    //设置答案的结果
    @Override
    public void setAnswerResult(final boolean isRight) {
        ExerciseJudgmentQuestionFragment.this.isRight = isRight;
        hasVerdict = true;
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastManager.showIcon(act, isRight ? com.zenvetia.core.R.drawable.right_icon : com.zenvetia.core.R.drawable.error_icon, isRight ? "回答正确" : "回答错误");
                if (isRight){
                    llAnswerRight.setVisibility(View.VISIBLE);
                }else {
                    llAnswerError.setVisibility(View.VISIBLE);
                }
                setResult();
                //修改答题卡的状态
                if (questionCards!= null && questionCards.size() >= 1 && position < questionCards.size()){
                    QuestionDetailEntity.QuestionCardEntity questionCardEntity = questionCards.get(position);
                    // Same convention as getIsAnswered in init: 1 for right, 0 for wrong.
                    questionCardEntity.setIsAnswered(isRight ? 1 : 0);
                    questionCards.set(position, questionCardEntity);
                    //通知Activity更改答题卡的UI
                    if (onDataChangeListener != null){
                        // The whole modified list is handed over so the host can refresh every
                        // page's answer card.
                        onDataChangeListener.updateQuestionCards(questionCards);
                    }
                }
            }
        });
    }
}
