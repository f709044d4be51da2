/*
 * Shows one accounting-entry question from a question detail, picked by index from the fragment
 * arguments. newInstance packs the detail and index into a Bundle, and onActivityCreated reads
 * them back after ButterKnife has bound the views, then fills the header and marks the submit
 * button as not answerable. Click handling toggles favourite and exclusion views, opens or closes
 * an answer card grid built from the detail's card list, and on submit locks the input and reveals
 * the analysis area with fixed text. Typing in the entry field turns the submit button on or off.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvarix.comes.R;
import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.core.utils.ToastManager;

import java.util.ArrayList;

/**
 * VIP-会计分录题页面
 */
public class ExerciseAccounttingEntryFragment extends Fragment implements View.OnClickListener{
    private static final String TAG = ExerciseAccounttingEntryFragment.class.getSimpleName();
    private static final String QUESTION_DETAIL = "questionDetail";
    private static final String POSITION = "position";
    /**
     * Question at the arguments' index within the detail's question list; it stays null until
     * onActivityCreated has run.
     */
    private QuestionDetailEntity.QuestionListEntity entity;
    /**
     * Starts empty and is replaced by the detail's card list; this list, with the current index,
     * feeds the answer card adapter.
     */
    private ArrayList<QuestionDetailEntity.QuestionCardEntity> questionCards = new ArrayList<>();
    private String IN_FLAG;
    private ArrayList<QuestionDetailEntity.QuestionListEntity.OptionListEntity> optionList = new ArrayList<>();
    private QuestionDetailEntity questionDetailEntity;
    /**
     * Zero-based index of this question in the detail's question list.
     */
    private int position;
    /**
     * Set on submit and not reset anywhere here.
     */
    private boolean hasSubmit;
    /**
     * Host activity, set only when the fragment is attached to an ExerciseDetailActivity;
     * otherwise it stays null and the toasts and answer card adapter receive a null context.
     */
    private ExerciseDetailActivity act;
    private Animation animation;

    @BindView(R.id.accountting_entry_question_type) ImageTextLayout quesType; // 题目类型
    @BindView(R.id.ll_remove_open) LinearLayout llRemoveOpen;// 打开排除选项
    @BindView(R.id.ll_remove_close) LinearLayout llRemoveClose;// 关闭排除选项
    @BindView(R.id.ll_favorited) LinearLayout llFavorited; // 收藏
    @BindView(R.id.ll_no_favorited) LinearLayout llNoFavor; // 未收藏
    @BindView(R.id.rl_bottom_middle) RelativeLayout rl_BottomMiddle; // 答题卡区域
    @BindView(R.id.ll_answer_card_normal) LinearLayout llAnsCardNormal; // 普通显示状态
    @BindView(R.id.ll_answer_card_selected) LinearLayout llAnsCardSelected; // 选中显示状态
    @BindView(R.id.gridView_answer_card) GridView gridView; // 答题卡
    @BindView(R.id.question_bottom_bar) View bottomBar; // 控制答题卡动画

    @BindView(R.id.et_accountting_entry_first) EditText etFirst;
    @BindView(R.id.btn_submit_answer) Button btnSubmit;

    @BindView(R.id.answer_detail_ll) View viewAnswerDetail;// 解析内容区
    @BindView(R.id.ll_answer_result_right) LinearLayout llAnswerRight;
    @BindView(R.id.ll_answer_result_error) LinearLayout llAnswerError;
    @BindView(R.id.tv_question_text_answer_or_keys) ImageTextLayout tvAnswer;
    @BindView(R.id.tv_question_examPoint) ImageTextLayout tvExamPoint;
    @BindView(R.id.tv_question_analysis) ImageTextLayout tvAnalysis;

    /**
     * The whole detail is put in the arguments as a Serializable, so each question page carries
     * its own serialized copy. Arguments set here are kept when the framework recreates the
     * fragment.
     */
    public static ExerciseAccounttingEntryFragment newInstance(QuestionDetailEntity questionDetailEntity, int position) {
        Bundle args = new Bundle();
        ExerciseAccounttingEntryFragment fragment = new ExerciseAccounttingEntryFragment();
        args.putSerializable(QUESTION_DETAIL, questionDetailEntity);
        args.putInt(POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ExerciseDetailActivity) {
            act = (ExerciseDetailActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.zenvetia.course.R.layout.accounting_entry, container, false);
        // Views are bound here, before onActivityCreated calls init, which writes to the bound
        // views.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            questionDetailEntity = (QuestionDetailEntity) bundle.getSerializable(QUESTION_DETAIL);
            position = bundle.getInt(POSITION, 0);
            if (questionDetailEntity != null) {
                // The index from the arguments must lie inside the question list, or get throws.
                entity = questionDetailEntity.getQuestionList().get(position);
                questionCards = questionDetailEntity.getCardList();

                // init runs only when the detail was found in the arguments; otherwise the header
                // and submit label keep their layout defaults.
                init();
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
        // Header numbers from 1: index 2 of a 10-question list gives "3/10(会计计算分析题)".
        int currentPosition = position+1;
        int totalNum = questionDetailEntity.getQuestionList().size();
        String header = currentPosition + "/" + totalNum + "(会计计算分析题)";
        quesType.setContent(header, header + entity.getTitle(), "nameTitle"); // 题目类型简述


        btnSubmit.setText("不可作答");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            // This hint can arrive before onActivityCreated, while entity is still null, so the
            // null check comes first; a question with isDisable 1 shows a not-supported toast each
            // time it becomes visible.
            if (entity != null && entity.getIsDisable() == 1){
                ToastManager.showText(act, getString(com.zenvetia.course.R.string.question_no_support_answer));
            }
        }
    }

    private void setListeners() {
        llNoFavor.setOnClickListener(this);
        llFavorited.setOnClickListener(this);
        llRemoveClose.setOnClickListener(this);
        rl_BottomMiddle.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Shows the tapped cell's zero-based index as a toast.
                ToastManager.showText(act, String.valueOf(position));
            }
        });

        /** 检测填空题如果为空，提交按钮不可选, 有文字输入可点击提交 */
        etFirst.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables submit with the strong colour; clearing the field
                // disables it with the light colour.
                if (s != null && s.length()>0) {
                    changeSubmitState(getResources().getColor(com.zenvetia.course.R.color.question_selected_red), true);
                } else {
                    changeSubmitState(getResources().getColor(com.zenvetia.course.R.color.question_selected_red_light), false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Colour and enabled state always change together so the button's look matches whether it
     * accepts clicks.
     */
    private void changeSubmitState(int color, boolean flag) {
        btnSubmit.setBackgroundColor(color);
        btnSubmit.setEnabled(flag);
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == com.zenvetia.course.R.id.ll_no_favorited) {
            ToastManager.showText(act, getResources().getString(com.zenvetia.course.R.string.question_favorite_success));
            llNoFavor.setVisibility(View.GONE);
            llFavorited.setVisibility(View.VISIBLE);
        } else if (vId == com.zenvetia.course.R.id.ll_favorited) {
            ToastManager.showText(act, getResources().getString(com.zenvetia.course.R.string.question_cancel_favorite));
            llFavorited.setVisibility(View.GONE);
            llNoFavor.setVisibility(View.VISIBLE);
        } else if (vId == com.zenvetia.course.R.id.ll_remove_close) {
            // These four calls end with llRemoveClose visible and llRemoveOpen gone, followed by a
            // toast.
            llRemoveClose.setVisibility(View.GONE);
            llRemoveOpen.setVisibility(View.VISIBLE);
            llRemoveOpen.setVisibility(View.GONE);
            llRemoveClose.setVisibility(View.VISIBLE);
            ToastManager.showText(act, getResources().getString(com.zenvetia.course.R.string.question_remove_error));
        } else if (vId == com.zenvetia.course.R.id.rl_bottom_middle) { // 打开关闭答题卡区 按钮
            switchAnswerCard();
        } else if (vId == com.zenvetia.course.R.id.btn_submit_answer) { // 提交按钮
            // The flag is set before setResult locks the input and shows the analysis.
            hasSubmit = true;
            setResult();
        }
    }

    private void setResult() {
        // etFirst 设置不可点击， 提交按钮不可点击，字体变灰
        etFirst.setTextColor(getResources().getColor(com.zenvetia.course.R.color.question_analysis_content_light));
        // Input is disabled and greyed so the submitted text can't change, and the button is
        // relabelled and disabled.
        etFirst.setEnabled(false);
        changeSubmitState(getResources().getColor(com.zenvetia.course.R.color.question_selected_red_light), false);
        btnSubmit.setText("已完成");

        setAnswerAnalysis();
    }

    /***
     * 填空会计分录题答案解析
     */
    private void setAnswerAnalysis() {
        // Reveals the analysis area and fills answer, exam point and analysis with fixed strings.
        viewAnswerDetail.setVisibility(View.VISIBLE);
        // 答案，看考点，解析
        tvAnswer.setContent("答案:", "答案:A", "analysis");
        tvExamPoint.setContent("考点:", "考点:把来吧来吧来吧把来吧来吧来吧", "analysis");
        tvAnalysis.setContent("解析:", "解析:把来吧来吧来吧把来吧来吧来吧", "analysis");
    }

    /***
     * 答题卡的切换
     */
    private void switchAnswerCard() {
        // Open or closed is judged by whether the normal-state row is visible. Opening shows the
        // selected row and the grid and builds a fresh adapter, so the grid reflects the card list
        // as it is then; closing only hides views.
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

    private void setAnswerCardAdapter() {
        // Passing act as the context requires the host to be an ExerciseDetailActivity, since the
        // adapter builds its inflater from this context.
        AnswerCardAdapter answerCardAdapter = new AnswerCardAdapter(act, questionCards, position);
        gridView.setAdapter(answerCardAdapter);
        startAswernCardAnim();
    }

    private void startAswernCardAnim() {
        // 答题卡动画
        animation = AnimationUtils.loadAnimation(act, com.zenvetia.course.R.anim.answer_card_from_bottom);
        bottomBar.startAnimation(animation);
    }
}
