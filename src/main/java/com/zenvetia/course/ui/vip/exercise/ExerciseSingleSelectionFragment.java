/*
 * Shows one single-choice question as a page inside ExerciseDetailActivity and records the user's
 * answer. onActivityCreated takes the question list and this page's index from the arguments, and
 * init builds the lettered option rows and chooses the page mode from a stored type code. A row
 * click selects one option and enables submit. Submit sends the option id through the presenter,
 * and setAnswerResult receives the verdict, then shows right or wrong, the analysis and the
 * updated answer card. The flags hasSubmit, hasVerdict, isRight, isFavorited and optionIndex
 * survive recreation through the saved-state bundle, and onStart reapplies them.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单选题
 */
public class ExerciseSingleSelectionFragment extends Fragment implements View.OnClickListener, OptionBasePresenter.AnswerListener {
    private static final String TAG = ExerciseSingleSelectionFragment.class.getSimpleName();
    /**
     * Argument keys shared by newInstance, which writes them, and onActivityCreated, which reads
     * them back.
     */
    public static final String BUNDLE_KEY = "bundle_key";
    public static final String BUNDLE_KEY_INT = "bundle_key_int";
    /**
     * Set in onAttach only when the host is an ExerciseDetailActivity. Later code uses it without
     * null checks for context, preferences and runOnUiThread, so the page needs that host.
     */
    private ExerciseDetailActivity act;
    private int position;                       //题目在列表中的位置
    private int height;                         //设置素材框的高度


    @BindView(R.id.ll_remove_close)
    LinearLayout llRemoveClose;
    @BindView(R.id.ll_correct_mistak_normal)
    LinearLayout llCorrectMistakNormal;
    @BindView(R.id.ll_correct_mistak_selected)
    LinearLayout llCorrectMistakSelected;
    @BindView(R.id.ll_short_answer_detail)
    LinearLayout llShortAnswerDetail;

    @BindView(R.id.imageTextLayout)
    ExerciseImageTextLayout imageTextLayout;

    @BindView(R.id.rl_material)
    RelativeLayout rlMaterial;

    @BindView(R.id.bottomBar)
    View bottomBar;
    @BindView(R.id.option_layout)
    LinearLayout optionLayout;

    @BindView(R.id.quesType)
    ImageTextLayout quesType;
    @BindView(R.id.iv_arrow_up)
    ImageView iv_arrow_up;
    @BindView(R.id.iv_arrow_down)
    ImageView iv_arrow_down;

    private LayoutInflater mInflater;
    private String typeCode;
    private OnDataChangeListener onDataChangeListener;

    /**
     * Letters assigned by option index: option i is labelled options[i], so the third option is
     * "C". Lookups by letter in getMyOptions and updateOption turn a letter back into that same
     * index.
     */
    private final String[] options = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Holds the letter TextView of each inflated row, not the row itself, in option order, so
     * index i here matches optionList index i.
     */
    private List<View> optionViews;
    private QuestionDetailEntity.QuestionListEntity entity;
    /**
     * Letter of the option the user last tapped, for example "B". getMyOptions and updateOption
     * read it to find the chosen option again.
     */
    private String myResultList;
    private int myResultIndex;
    private boolean isSelected = false;

    @BindView(R.id.tv_analysis)
    ImageTextLayout tvAnalysis;
    @BindView(R.id.tv_answer)
    ImageTextLayout tvAnswer;
    @BindView(R.id.tv_examPoint)
    ImageTextLayout tvExamPoint;

    private QuestionDetailEntity datas;
    /**
     * Maps each option id to the letter shown for it, filled while the rows are built.
     */
    private Map<Integer, String> map = new HashMap<>();
    private OptionBasePresenter mPresenter;               //接收回调，判断回答正误
    private boolean isRight;                    //判断回答正误

    /**
     * Replaced by the card list from the arguments in onActivityCreated, and passed to the
     * answer-card adapter and updated after a verdict.
     */
    private ArrayList<QuestionDetailEntity.QuestionCardEntity> questionCards = new ArrayList<>();

    @BindView(R.id.ll_no_favorited)
    LinearLayout llNoFavor;
    @BindView(R.id.ll_favorited)
    LinearLayout llFavorited;
    @BindView(R.id.ll_remove_open)
    LinearLayout llRemoveOpen;
    @BindView(R.id.ll_ans_card_normal)
    LinearLayout llAnsCardNormal;
    @BindView(R.id.ll_ans_card_selected)
    LinearLayout llAnsCardSelected;
    @BindView(R.id.rl_bottom_middle)
    RelativeLayout rl_BottomMiddle;

    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.btn_submit_answer)
    Button btnSubmit;
    @BindView(R.id.ll_error)
    LinearLayout llAnswerError;
    @BindView(R.id.ll_right)
    LinearLayout llAnswerRight;

    private Animation animation;

    @BindView(R.id.viewAnswerDetail)
    View viewAnswerDetail;
    /**
     * Comma-terminated option id string last sent on submit, also written to the saved-state
     * bundle.
     */
    private String myAnswer;
    private int optionIndex;            //记录选中选项的位置
    private boolean hasSubmit;          //记录是否已经提交答案
    /**
     * Becomes true only when the presenter has delivered a verdict. Together with hasSubmit, it
     * separates "submitted, waiting for the result" from "result known".
     */
    private boolean hasVerdict;
    /**
     * True when the page is being recreated from saved state. init then skips the entity's
     * favorite flag so the saved one is used.
     */
    private boolean stateRestored;
    private boolean isFavorited;        //判断是否已被收藏（为了更新界面）

    /**
     * Every page receives the whole QuestionDetailEntity plus its own index. The page picks its
     * question by that index and also needs the full list for the "n/total" header and the answer
     * card.
     */
    public static ExerciseSingleSelectionFragment newInstance(QuestionDetailEntity datas, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY, datas);
        bundle.putInt(BUNDLE_KEY_INT, position);
        ExerciseSingleSelectionFragment essFragment = new ExerciseSingleSelectionFragment();
        essFragment.setArguments(bundle);
        return essFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e(TAG, "onAttach()方法");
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
        View view = inflater.inflate(R.layout.single_selection_question, container, false);
        ButterKnife.bind(this, view);
        mInflater = inflater;
        mPresenter = new ExerciseSingleSelectionPresenter();
        mPresenter.setListener(this);

        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(TAG, "onActivityCreated()方法");
        Bundle bundle = getArguments();
        if (bundle != null) {
            datas = (QuestionDetailEntity) bundle.getSerializable(BUNDLE_KEY);
            position = bundle.getInt(BUNDLE_KEY_INT);

            try {
                // A null list or null entity raises a NullPointerException that is caught here,
                // which leaves entity null so init returns without building the page.
                this.entity = datas.getQuestionList().get(position);
                this.questionCards = datas.getCardList();
                this.optionList = entity.getOptionList();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        // init() runs before the saved state is read, so it draws from the bundle data alone
        // (a restored page keeps its saved favorite flag).
        // onStart then reapplies the restored submit and favorite flags on top of that.
        stateRestored = savedInstanceState != null;
        init();
        setListeners();

        // These reads come after init, so restored values overwrite anything init derived from the
        // entity. optionIndex falls back to -1, which makes setOptions paint every option grey.
        if (savedInstanceState != null) {
            hasSubmit = savedInstanceState.getBoolean("hasSubmit", false);
            isRight = savedInstanceState.getBoolean("isRight", false);
            hasVerdict = savedInstanceState.getBoolean("hasVerdict", false);
            isFavorited = savedInstanceState.getBoolean("isFavorited", false);
            optionIndex = savedInstanceState.getInt("optionIndex", -1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (hasSubmit && !hasVerdict) {
            setOptions();
            setResultBySubmit();
        } else if (hasSubmit && viewAnswerDetail.getVisibility() == View.GONE) {
            if (isRight) {
                llAnswerRight.setVisibility(View.VISIBLE);
            } else {
                llAnswerError.setVisibility(View.VISIBLE);
            }
            setOptions();
            setResult();
        }
        if (isFavorited) {
            llNoFavor.setVisibility(View.GONE);
            llFavorited.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e(TAG, "执行onSaveInstanceState()方法");
        outState.putBoolean("hasSubmit", hasSubmit);
        outState.putBoolean("isRight", isRight);
        outState.putBoolean("hasVerdict", hasVerdict);
        outState.putBoolean("isFavorited", isFavorited);
        outState.putString("myAnswer", myAnswer);
        outState.putInt("optionIndex", optionIndex);
    }

    /**
     * Without arguments the method returns at once and the layout keeps its inflated defaults. The
     * rows are built first because setResult disables the option rows and therefore needs them to
     * exist.
     */
    private void init() {
        if (this.datas == null || this.entity == null) {
            return;
        }
        setQuestionAndOption();

        //判断是否有材料内容
        if (entity.getHasMaterial() == 1) {
            llShortAnswerDetail.setVisibility(View.VISIBLE);
            String content = entity.getMaterial();
            imageTextLayout.setContent(content);
        }

        // Page mode comes from shared preferences, defaulting to the fast-practice code, not from
        // the arguments.
        typeCode = PreferenceUtil.getInstance(act).getString(KeyConstant.TYPECODE_KEY, KeyConstant.TYPECODE_FAST);

        //如果是错题，显示移除，不显示收藏
        if (KeyConstant.TYPECODE_WRONGQUESTION.equals(typeCode)) {
            llNoFavor.setVisibility(View.GONE);
            llRemoveClose.setVisibility(View.VISIBLE);
            setResult();
            btnSubmit.setText("提交答案");
        } else if (KeyConstant.TYPECODE_FAVORITE.equals(typeCode)) {  //如果是收藏，显示已经收藏，不显示未收藏
            llNoFavor.setVisibility(View.GONE);
            llFavorited.setVisibility(View.VISIBLE);
            setResult();
            btnSubmit.setText("提交答案");
        } else {
            // isAnswered of 1 or 0 means answered correctly or wrongly and shows the stored choice
            // plus the analysis. Any other value leaves the question open for answering.
            int isAnswered = this.entity.getIsAnswered();
            if (isAnswered == 1) {      //回答正确,显示“回答正确”
                getMyAnswer();

                llAnswerRight.setVisibility(View.VISIBLE);
                setResult();
            } else if (isAnswered == 0) { //回答错误，显示“回答错误”
                getMyAnswer();

                llAnswerError.setVisibility(View.VISIBLE);
                setResult();
            }

            int isFavorite = this.entity.getIsFavorite();
            if (isFavorite == 1 && !stateRestored) {      //已收藏
                llNoFavor.setVisibility(View.GONE);
                llFavorited.setVisibility(View.VISIBLE);
                isFavorited = true;     //为了实现更新界面
            }
        }
    }

    private ArrayList<QuestionDetailEntity.QuestionListEntity.OptionListEntity> optionList;

    /**
     * The stored result is a comma-separated id list. Its first id is matched against optionList
     * to find the chosen index. Example: result "12," with option ids 10, 11, 12 gives optionIndex
     * 2, so "C" is painted red. If no id matches, optionIndex keeps its previous value.
     * myResultList is not set here.
     */
    private void getMyAnswer() {
        Log.i(TAG, "getMyAnswer: ");
        //如果回答过，变更选项为红色显示
        String result = this.entity.getQuestionResult();
        if (result != null) {
            String[] str = result.split(",");
            int resultId = Integer.parseInt(str[0]);         //获取到的第一个元素即选中的选项
            for (int i = 0; i < optionList.size(); i++) {
                QuestionDetailEntity.QuestionListEntity.OptionListEntity optionEntity = optionList.get(i);
                if (optionEntity.getId() == resultId) {
                    optionIndex = i;
                }
            }
            setOptions();
        }
    }

    /**
     * The header counts from one. Example: position 2 of 10 questions gives "3/10(单选题)". A
     * disabled question gets no option rows at all, only the "不可作答" button text. An empty option
     * list also leaves the page without rows.
     */
    private void setQuestionAndOption() {
        optionViews = new ArrayList<>();

        int questionCount = datas.getQuestionList().size();
        final String head = (position + 1) + "/" + questionCount + "(单选题)";
        quesType.setContent(head, head + entity.getTitle(), "nameTitle");

        int isDisable = this.entity.getIsDisable();
        if (1 == isDisable) {
            btnSubmit.setText("不可作答");
            //如果可使用
        } else {
            List<QuestionDetailEntity.QuestionListEntity.OptionListEntity> optionList = this.entity.getOptionList();
            if (optionList == null || optionList.size() == 0) {
                return;
            }
            final int optionCount = optionList.size();
            for (int i = 0; i < optionCount; i++) {
                final int selected = i;
                // Each row is inflated with no parent and then added to optionLayout. Only its
                // letter view goes into optionViews, which keeps that list index-aligned with
                // optionList.
                View view = mInflater.inflate(R.layout.option_item, null);
                ImageTextLayout title = (ImageTextLayout) view.findViewById(R.id.title);
                final TextView option = (TextView) view.findViewById(R.id.option);

                //给每个选项设置序号
                option.setText(options[i]);
                //给每个选项设置内容
                title.setContent(null, optionList.get(i).getOptioncolContent(), "content");

                optionLayout.addView(view);
                optionViews.add(option);

                map.put(optionList.get(i).getId(), options[i]);

                // On a tap every letter is reset to grey, and then the tapped row's letter is
                // painted red, submit is enabled and the letter and index are recorded. Because
                // the red styling is reapplied on each pass of the loop, the end state is the
                // tapped row red and all the others grey.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (View parent : optionViews) {
                            parent.setBackgroundResource(R.drawable.radius_line_bg_grey);
                            ((TextView) parent).setTextColor(ContextCompat.getColor(act, R.color.color_interest_normal));

                            TextView textView = (TextView) v.findViewById(R.id.option);
                            textView.setBackgroundResource(R.drawable.radius_line_bg_red);
                            textView.setTextColor(ContextCompat.getColor(act, R.color.question_selected_red));

                            changeSubmitState(ContextCompat.getColor(act, R.color.question_selected_red), true);

                            myResultList = textView.getText().toString();

                            //记录选中选项的位置
                            optionIndex = selected;
                        }
                    }
                });
            }
        }
    }

    /**
     * Repaints all letters from optionIndex alone and posts the work through the activity's UI
     * thread. An optionIndex outside 0..size-1, such as -1, leaves every option grey.
     */
    private void setOptions() {
        Log.i(TAG, "setOptions: optionIndex = " + optionIndex);
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < optionViews.size(); i++) {
                    TextView option = (TextView) optionViews.get(i);
                    if (optionIndex == i) {
                        option.setBackgroundResource(R.drawable.radius_line_bg_red);
                        option.setTextColor(ContextCompat.getColor(act, R.color.question_selected_red));
                    } else {
                        option.setBackgroundResource(R.drawable.radius_line_bg_grey);
                        option.setTextColor(ContextCompat.getColor(act, R.color.color_interest_normal));
                    }
                }
            }
        });
    }

    /**
     * Submit, favorite, remove, error-report and answer-card clicks all go to this fragment's
     * onClick, which dispatches on the view id. The material arrows and grid items get their own
     * listeners.
     */
    private void setListeners() {
        //收藏按钮点击事件
        llNoFavor.setOnClickListener(this);
        llFavorited.setOnClickListener(this);
        //错题删除按钮点击事件
        llRemoveClose.setOnClickListener(this);
        //错题纠错按钮点击事件
        llCorrectMistakNormal.setOnClickListener(this);
        //底部打开答题卡
        rl_BottomMiddle.setOnClickListener(this);
        //提交按钮点击事件
        btnSubmit.setOnClickListener(this);

        //答题卡刷题监听
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onDataChangeListener != null) {
                    onDataChangeListener.jumpTargetQuestion(position);
                }
            }
        });

        //点击折叠
        iv_arrow_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_arrow_up.setVisibility(View.GONE);
                iv_arrow_down.setVisibility(View.VISIBLE);
                //设置素材的高度
                height = rlMaterial.getHeight();
                QuestionAnimUtil.closeAnim(act, rlMaterial, height);
            }
        });

        //点击展开
        iv_arrow_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_arrow_up.setVisibility(View.VISIBLE);
                iv_arrow_down.setVisibility(View.GONE);
                QuestionAnimUtil.openAnim(rlMaterial, height);
            }
        });
    }

    /**
     * 修改提交按钮状态
     *
     * @param color
     * @param enableState
     */
    private void changeSubmitState(int color, boolean enableState) {
        btnSubmit.setBackgroundColor(color);
        btnSubmit.setEnabled(enableState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_no_favorited) {      //收藏
            UserActionStatisticUtil.recordAction(act, "click_collect", "Answerpage", entity.getQuestionId());
            ToastManager.showText(act, getResources().getString(R.string.question_favorite_success));

            //更新界面
            llNoFavor.setVisibility(View.GONE);
            llFavorited.setVisibility(View.VISIBLE);
            isFavorited = true;

            // The subject id comes from preferences, defaulting to -1, and the type code sent is
            // always TYPECODE_KNOWLEDGE, whatever mode this page is in.
            mPresenter.addToFavoriteList(act, entity.getQuestionId(), PreferenceUtil.getInstance(act).getInt(KeyConstant.SUBJECTID, -1), KeyConstant.TYPECODE_KNOWLEDGE, entity.getUserQuestionId());
        } else if (id == R.id.ll_favorited) {     //取消收藏
            ToastManager.showText(act, getResources().getString(R.string.question_cancel_favorite));

            //更新界面
            llFavorited.setVisibility(View.GONE);
            llNoFavor.setVisibility(View.VISIBLE);
            isFavorited = false;

            mPresenter.deleteFavoriteList(act, String.valueOf(entity.getFavoriteId()));

            //从收藏中过来则刷新收藏界面
            if (KeyConstant.TYPECODE_FAVORITE.equals(typeCode) && onDataChangeListener != null) {
                onDataChangeListener.removeFavorite(position);
            }
        } else if (id == R.id.ll_remove_close) {//从错题中移除
            UserActionStatisticUtil.recordAction(act, "click_remove", "mistakedetailpage", entity.getQuestionId());
            // The four visibility changes end with the close control visible and the open control
            // hidden.
            llRemoveClose.setVisibility(View.GONE);
            llRemoveOpen.setVisibility(View.VISIBLE);
            llRemoveOpen.setVisibility(View.GONE);
            llRemoveClose.setVisibility(View.VISIBLE);
            ToastManager.showText(act, this.getResources().getString(R.string.question_remove_error));

            mPresenter.deleteQuestionsFromIncorrect(act, this.entity.getQuestionId());

            if (onDataChangeListener != null) {
                onDataChangeListener.removeWrong(position);
            }
        } else if (id == R.id.ll_correct_mistak_normal) {//纠错
            UserActionStatisticUtil.recordAction(act, "click_mis_report", "Answerpage", entity.getQuestionId());
            // Dialog.show does not block, so the highlighted report icon is reset immediately
            // after the dialog opens, not when it closes.
            setCorrectMistakBackground(true);
            QuestionCorrectMistakDialog dialog = new QuestionCorrectMistakDialog(act, R.style.correctMistakDialogTheme, this.entity.getQuestionId());
            dialog.show();
            setCorrectMistakBackground(false);
        } else if (id == R.id.rl_bottom_middle) {//底部打开答题卡
            //记录用户行为
            UserActionStatisticUtil.recordAction(act, "click_answersheet", "Answerpage", entity.getQuestionId());
            switchAnswerCard();
        } else if (id == R.id.btn_submit_answer) {    //提交答案
            //记录用户行为
            UserActionStatisticUtil.recordAction(act, "submit_answers", "Answerpage", entity.getQuestionId());

            //改变提交状态
            hasSubmit = true;
            setResultBySubmit();

            //加传option信息
            String questionResult = getMyOptions();
            myAnswer = questionResult;

            mPresenter.confirmMyAnswer(act, entity.getQuestionId(), entity.getUserPaperId(), entity.getUserQuestionId(), questionResult);

            // Saves the 1-based question number as the current fast-practice position.
            PreferenceUtil.getInstance(act).saveInt(KeyConstant.CURRENT_NUM_FAST, position + 1);
        }
    }

    /**
     * 纠错按钮背景切换
     *
     * @param isSelected
     */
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
     * 获取所选选项的id（以逗号结尾）
     * 加传option信息
     */
    public String getMyOptions() {
        String myOption = "";
        for (int i = 0; i < options.length; i++) {
            if (myResultList.equals(options[i])) {
                QuestionDetailEntity.QuestionListEntity.OptionListEntity optionEntity = optionList.get(i);
                myOption = optionEntity.getId() + ",";
            }
        }
        return myOption;
    }

    /**
     * 设置答案详情
     */
    private void setResult() {
        //改变提交状态
        changeSubmitState(Color.parseColor("#40ce0000"), false);
        btnSubmit.setText("已完成");
        //设置答案解析
        setAnswerAnalysis();

        //设置选项不可选
        setOptionsUnClickable();
    }

    /**
     * The isAdded check guards getResources, which needs the fragment attached. Unlike setResult,
     * this locks the page without showing the analysis, which waits for the verdict.
     */
    private void setResultBySubmit() {
        if (this.isAdded()) {
            //改变提交状态
            changeSubmitState(getResources().getColor(R.color.question_selected_red_light), false);
            btnSubmit.setText("已完成");

            //设置选项不可选
            setOptionsUnClickable();
        }
    }

    /**
     * Disables the row views themselves, the children of optionLayout, because they carry the
     * click listeners.
     */
    private void setOptionsUnClickable() {
        for (int i = 0; i < optionLayout.getChildCount(); i++) {
            View view = optionLayout.getChildAt(i);
            view.setClickable(false);
        }
    }

    /**
     * The correct answer's first id is matched to an option index and shown as its letter.
     * Example: resultContent "11," with ids 10, 11 shows "答案:B". A non-numeric token is caught for
     * each option and leaves the letter empty. Each label string is passed separately from the
     * full text so the layout can set the label apart.
     */
    private void setAnswerAnalysis() {
        //展示答案解析
        viewAnswerDetail.setVisibility(View.VISIBLE);
        //答案

        String str[] = this.entity.getResultContent().split(",");
        String correctResult = "";
        for (int i = 0; i < optionList.size(); i++) {
            QuestionDetailEntity.QuestionListEntity.OptionListEntity optionEntity = optionList.get(i);
            try {
                if (optionEntity.getId() == Integer.parseInt(str[0])) {
                    correctResult = options[i];
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
        tvAnswer.setContent("答案:", "答案:" + correctResult, "analysis");
        //考点
        tvExamPoint.setContent("考点:", "考点:" + this.entity.getExamPoint(), "analysis");
        //解析
        tvAnalysis.setContent("解析:", "解析:" + this.entity.getExpertContent(), "analysis");
    }

    /**
     * 打开或关闭答题卡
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

    private void setAnswerCardAdapter() {
        AnswerCardAdapter adapter = new AnswerCardAdapter(act, questionCards, position);
        gridView.setAdapter(adapter);
        startAswernCardAnim();

    }

    /**
     * Slides the bottom bar in whenever the card opens. Closing hides the grid with no animation.
     */
    private void startAswernCardAnim() {
        animation = AnimationUtils.loadAnimation(act, R.anim.answer_card_from_bottom);
        bottomBar.startAnimation(animation);
    }


    @Override
    public void setAnswerResult(final boolean isRight) {
        this.isRight = isRight;
        hasVerdict = true;
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastManager.showIcon(act, isRight ? com.zenvetia.core.R.drawable.right_icon : com.zenvetia.core.R.drawable.error_icon, isRight ? "回答正确" : "回答错误");
                if (isRight) {
                    llAnswerRight.setVisibility(View.VISIBLE);
                } else {
                    llAnswerError.setVisibility(View.VISIBLE);
                }
                setResult();

                if (questionCards == null || questionCards.size() < 1) {
                    return;
                }

                // The card list is updated only when this page's index is inside it. The entry is
                // marked 1 for right or 0 for wrong, and the whole list goes to the host so other
                // pages can show it.
                if (position < questionCards.size()) {
                    QuestionDetailEntity.QuestionCardEntity questionCardEntity = questionCards.get(position);
                    questionCardEntity.setIsAnswered(isRight ? 1 : 0);
                    questionCards.set(position, questionCardEntity);
                    if(onDataChangeListener!=null)
                        onDataChangeListener.updateQuestionCards(questionCards);

                    //改变选项的颜色
                    updateOption();
                }
            }
        });
    }

    /**
     * Paints red the row whose letter equals myResultList, found through optionLayout by index.
     * Other rows are not reset to grey here.
     */
    private void updateOption() {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "run: myResult = " + myResultList);
                for (int i = 0; i < options.length; i++) {
                    //高亮所选的选项
                    if (myResultList.equals(options[i])) {
                        View parent = optionLayout.getChildAt(i);
                        TextView option = (TextView) parent.findViewById(R.id.option);
                        option.setBackgroundResource(R.drawable.radius_line_bg_red);
                        option.setTextColor(ContextCompat.getColor(act, R.color.question_selected_red));
                    }
                }
            }
        });
    }
}
