/*
 * Shows one short-answer question, picked by index from a serialized question set, and lets the
 * user type an answer that is copied back into that set. The arguments bundle from newInstance is
 * read in onActivityCreated, which picks the question and then runs init() to fill the views
 * before setListeners() wires the answer box and the material arrows. Every text edit writes the
 * answer into the shared question set and passes the whole set to the host activity. When the
 * submitted flag is set, the answer box is locked and the keyword, exam-point and analysis panels
 * are filled. The height field is shared by the collapse and expand handlers, so the material
 * panel reopens to the size it had when closed.
 */
package com.zenvetia.course.ui.vip.homework;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.core.utils.QuestionAnimUtil;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.vip.exercise.ExerciseImageTextLayout;
import com.zenvetia.course.ui.vip.exercise.ExerciseShortAnswerFragment;
import com.zenvetia.course.ui.vip.exercise.ImageTextLayout;
import com.zenvetia.course.ui.vip.exercise.OnDataChangeListener;
import com.zenvetia.course.ui.vip.exercise.OptionBasePresenter;

import java.util.ArrayList;

public class HomeworkShortAnswerFragment extends Fragment {


    private static final String TAG = ExerciseShortAnswerFragment.class.getSimpleName();
    private static final String QUESTION_DETAIL = "questionDetail";
    private static final String POSITION = "position";

    /**
     * Key for the submitted flag. The two-argument newInstance never stores it, so
     * onActivityCreated falls back to false.
     */
    private static final String QUESTION_DETAIL_BOOLEAN = "questionDetail_boolean";

    @BindView(R.id.short_answer_type)
    ImageTextLayout quesType;

    @BindView(R.id.ll_short_answer_detail)
    LinearLayout llShortAnswerDetail;

    @BindView(R.id.rl_short_answer_material)
    RelativeLayout rlMaterial;

    @BindView(R.id.short_answer_layout_content)
    ExerciseImageTextLayout imageTextLayout;

    @BindView(R.id.iv_short_answer_up_icon)
    ImageView iv_arrow_up;

    @BindView(R.id.iv_short_answer_down_icon)
    ImageView iv_arrow_down;

    @BindView(R.id.et_short_answer)
    EditText etAnswer;

    @BindView(R.id.answer_detail_ll)
    View viewAnswerDetail;

    @BindView(R.id.ll_answer_result_right)
    LinearLayout llAnswerRight;

    @BindView(R.id.ll_answer_result_error)
    LinearLayout llAnswerError;

    @BindView(R.id.tv_question_text_answer_or_keys)
    ImageTextLayout tvAnswer;

    @BindView(R.id.tv_question_examPoint)
    ImageTextLayout tvExamPoint;

    @BindView(R.id.tv_question_analysis)
    ImageTextLayout tvAnalysis;

    private OptionBasePresenter presenter;
    private OnDataChangeListener onDataChangeListener;
    /**
     * Set in onAttach only when the host implements the interface. It receives the whole question
     * set after each edit of the answer box.
     */
    private OnHomeworkDataChangeListener onHomeworkDataChangeListener;


    private QuestionDetailEntity questionDetailEntity;
    /**
     * The question at position in questionDetailEntity's list. It stays null until
     * onActivityCreated finds a non-null question set.
     */
    private QuestionDetailEntity.QuestionListEntity entity;
    private ArrayList<QuestionDetailEntity.QuestionCardEntity> questionCards = new ArrayList<>();
    private ArrayList<QuestionDetailEntity.QuestionListEntity.OptionListEntity> optionList = new ArrayList<>();
    private int position;
    /**
     * Material panel height measured before a collapse animation and reused by the expand
     * animation; 0 means it has not been measured yet.
     */
    private int height;
    private String myAnswer = "";
    private String typeCode;
    private boolean hasSubmit;

    private Animation animation;

    private HomeworkDetailActivity act;

    public static HomeworkShortAnswerFragment newInstance(QuestionDetailEntity questionDetailEntity, int position) {
        Bundle args = new Bundle();
        args.putSerializable(QUESTION_DETAIL, questionDetailEntity);
        args.putInt(POSITION, position);
        HomeworkShortAnswerFragment fragment = new HomeworkShortAnswerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument factory, but also stores whether the homework was submitted, which
     * makes init lock the answer box and show the analysis.
     */
    public static HomeworkShortAnswerFragment newInstance(QuestionDetailEntity questionDetailEntity, int position, boolean hasSubmit) {
        Bundle args = new Bundle();
        args.putSerializable(QUESTION_DETAIL, questionDetailEntity);
        args.putInt(POSITION, position);
        args.putBoolean(QUESTION_DETAIL_BOOLEAN, hasSubmit);
        HomeworkShortAnswerFragment fragment = new HomeworkShortAnswerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(TAG, "onAttach()方法");
        // act is used as the context for the toast and the collapse animation; it stays null if
        // the host is another activity type.
        if (context instanceof HomeworkDetailActivity) {
            act = ((HomeworkDetailActivity) context);
        }
        if (context instanceof OnDataChangeListener) {
            onDataChangeListener = (OnDataChangeListener) context;
        }
        if (context instanceof OnHomeworkDataChangeListener) {
            onHomeworkDataChangeListener = (OnHomeworkDataChangeListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView()方法");
        View rootView = inflater.inflate(R.layout.homework_short_answer_question, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(TAG, "onActivityCreated()方法");

        /*初始化数据*/
        Bundle bundle = getArguments();
        if (bundle != null) {
            questionDetailEntity = (QuestionDetailEntity) bundle.getSerializable(QUESTION_DETAIL);
            hasSubmit = bundle.getBoolean(QUESTION_DETAIL_BOOLEAN, false);
            position = bundle.getInt(POSITION, 0);
            if (questionDetailEntity != null) {
                // position indexes the question list directly, so for example position 2 shows the
                // third question.
                entity = questionDetailEntity.getQuestionList().get(position);
                myAnswer = entity.getQuestionResult();
                questionCards = questionDetailEntity.getCardList();
            }
        }
        // init fills the answer box before the text watcher exists, so this first fill does not
        // notify the activity; the fill in onStart comes after setListeners and does fire the
        // watcher.
        init();
        setListeners();
    }


    /**
     * The visibility hint arrives separately from the view lifecycle. It can come before
     * onActivityCreated, when entity is still null and no toast is shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (entity != null && entity.getIsDisable() == 1 && act != null) {
                ToastManager.showText(act, getString(R.string.question_no_support_answer));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start reloads the answer box from the question entry, which the text watcher keeps
        // in step with what the user typed.
        getMyAnswer();
    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i(TAG, "执行onSaveInstanceState()方法");
    }

    /**
     * 方法：初始化
     * 使用：在onActivityCreated()方法中调用
     */
    private void init() {
        if (questionDetailEntity != null && entity != null) {
            // Builds the "index/total" header, for example position 0 of a 5-question list gives
            // "1/5" followed by the fixed label suffix.
            int finalCardSortNum = position + 1;
            int finalQuestionNums = questionDetailEntity.getQuestionList().size();
            String cardSortNum = finalCardSortNum + "/" + finalQuestionNums + "(主观题)";
            // The header prefix is passed separately from the full text (prefix plus title)
            // together with a style key.
            quesType.setContent(cardSortNum, cardSortNum + entity.getTitle(), "nameTitle");
            // A disabled question only hides the answer box. Material, a restored answer and the
            // result panels are all skipped for it.
            if (entity.getIsDisable() == 1) {
                etAnswer.setVisibility(View.GONE);
            } else {
                if (entity.getHasMaterial() == 1) {
                    llShortAnswerDetail.setVisibility(View.VISIBLE);
                    String content = entity.getMaterial();
                    imageTextLayout.setContent(content);
                }
                // A previous answer is restored unless the question is marked with -1.
                if (entity.getIsAnswered() != -1) {
                    getMyAnswer();
                }
                if (hasSubmit) {
                    setResult();
                    setAnswerAnalysis();
                }
            }
        }
    }

    /**
     * Copies the stored result into the answer box. Once the watcher is attached, this setText
     * triggers afterTextChanged, which writes the same value back and notifies the activity.
     */
    private void getMyAnswer() {
        myAnswer = entity.getQuestionResult();
        etAnswer.setText(myAnswer);
    }

    private void setListeners() {
        etAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so the shared question set always holds the current text of
                // the box.
                getMyanswerForActicity();
            }
        });
        etAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the answer box collapses the material only when material exists and the
                // panel is open (up arrow shown). The height is measured only on the first such
                // tap.
                if (entity.getHasMaterial() == 1 && iv_arrow_up.getVisibility() == View.VISIBLE) {
                    iv_arrow_up.setVisibility(View.GONE);
                    iv_arrow_down.setVisibility(View.VISIBLE);
                    if (height == 0) {
                        height = rlMaterial.getHeight();
                    }
                    QuestionAnimUtil.closeAnim(act, rlMaterial, height);
                }
            }
        });
        iv_arrow_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_arrow_up.setVisibility(View.GONE);
                iv_arrow_down.setVisibility(View.VISIBLE);
                // Unlike the tap on the answer box, the up arrow measures the height again on
                // every collapse.
                height = rlMaterial.getHeight();
                QuestionAnimUtil.closeAnim(act, rlMaterial, height);
            }
        });
        iv_arrow_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_arrow_up.setVisibility(View.VISIBLE);
                iv_arrow_down.setVisibility(View.GONE);
                // The down arrow is shown only after a collapse, which has already stored height
                // for the expand animation.
                QuestionAnimUtil.openAnim(rlMaterial, height);
            }
        });
    }

    private void getMyanswerForActicity() {
        // The list entry at position is the same object held in entity, so getMyAnswer reads back
        // what this line writes.
        questionDetailEntity.getQuestionList().get(position).setQuestionResult(etAnswer.getText().toString());
        onHomeworkDataChangeListener.getAnswerForMy(questionDetailEntity);
    }

    private void setResult() {
        // A submitted answer is shown in a fixed colour and can no longer be edited.
        etAnswer.setTextColor(Color.parseColor("#888888"));
        etAnswer.setEnabled(false);
    }

    private void setAnswerAnalysis() {
        //设置关键字&考点&答案解析
        viewAnswerDetail.setVisibility(View.VISIBLE);
        optionList = entity.getOptionList();
        //关键字
        StringBuilder sb = new StringBuilder();
        // Joins the option contents with a trailing space after each one, for example options "a"
        // and "b" give "a b ".
        for (int i = 0; i < optionList.size(); i++) {
            sb.append(optionList.get(i).getOptioncolContent() + " ");
        }
        //关键字
        if (entity.getScoringRulesId() != 6) {
            tvAnswer.setVisibility(View.GONE);
        } else {
            tvAnswer.setContent("关键字:", "关键字:" + sb.toString(), "analysis");
        }
        tvExamPoint.setContent("考点:", "考点:" + entity.getExamPoint(), "analysis");
        tvAnalysis.setContent("解析:", "解析:" + entity.getExpertContent(), "analysis");

    }

}
