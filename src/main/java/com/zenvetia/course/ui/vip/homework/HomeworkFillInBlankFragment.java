/*
 * Shows one fill-in-blank question of a homework paper and records the student's blanks back into
 * that paper. The arguments carry the whole paper, the question's position and the review flag.
 * onActivityCreated reads them, then init builds the question text, the material panel and the
 * inputs, plus the results and the analysis under review. setListeners then hooks every input and
 * the material arrows. Each edit rebuilds the joined answer, stores it on the question and passes
 * the paper to the host when it implements OnHomeworkDataChangeListener.
 */
package com.zenvetia.course.ui.vip.homework;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.core.utils.QuestionAnimUtil;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.vip.exercise.ExerciseImageTextLayout;
import com.zenvetia.course.ui.vip.exercise.ImageTextLayout;

import java.util.ArrayList;

/**
 * 作业模块填空题: one input per blank, the first from the layout and the others added below it. The
 * answer is every blank followed by "#,#" (an empty blank as " "), written into the paper and
 * handed to the answering screen on each change; it is sent when the student turns the page.
 */
public class HomeworkFillInBlankFragment extends Fragment {

    private static final String QUESTION_DETAIL = "questionDetail";
    private static final String POSITION = "position";
    private static final String HAS_SUBMIT = "hasSubmit";
    /**
     * Joins blanks in the stored answer and splits them back in init; it holds no regex
     * metacharacters, so String.split matches it literally.
     */
    private static final String SEPARATOR = "#,#";

    @BindView(R.id.fill_in_blank_question_type)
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
    @BindView(R.id.ll_fill_in_blank)
    LinearLayout llFillInBlank;
    @BindView(R.id.et_fill_in_blank_first)
    EditText etFirst;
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

    private HomeworkDetailActivity act;
    private OnHomeworkDataChangeListener onHomeworkDataChangeListener;
    private QuestionDetailEntity questionDetailEntity;
    private QuestionDetailEntity.QuestionListEntity entity;
    private int position;
    private boolean hasSubmit;
    /**
     * Height of the material panel at its last close, used to open it back to that size.
     */
    private int height;
    /**
     * Starts empty so setListeners attaches nothing when init returns before building the inputs.
     */
    private EditText[] ets = new EditText[0];

    /**
     * The paper goes in as a Serializable, so its class and contents must stay serializable for
     * the bundle to be saved.
     */
    public static HomeworkFillInBlankFragment newInstance(QuestionDetailEntity questionDetailEntity, int position, boolean hasSubmit) {
        Bundle args = new Bundle();
        args.putSerializable(QUESTION_DETAIL, questionDetailEntity);
        args.putInt(POSITION, position);
        args.putBoolean(HAS_SUBMIT, hasSubmit);
        HomeworkFillInBlankFragment fragment = new HomeworkFillInBlankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts are optional: without a HomeworkDetailActivity host the disabled-question
        // toast is skipped, and without an OnHomeworkDataChangeListener host answers are stored
        // but not passed on.
        if (context instanceof HomeworkDetailActivity) {
            act = (HomeworkDetailActivity) context;
        }
        if (context instanceof OnHomeworkDataChangeListener) {
            onHomeworkDataChangeListener = (OnHomeworkDataChangeListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.homework_fill_in_blank_question, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Init runs even without arguments; it then returns at once because the paper and
            // question stay null.
            questionDetailEntity = (QuestionDetailEntity) bundle.getSerializable(QUESTION_DETAIL);
            position = bundle.getInt(POSITION, 0);
            hasSubmit = bundle.getBoolean(HAS_SUBMIT, false);
            if (questionDetailEntity != null) {
                entity = questionDetailEntity.getQuestionList().get(position);
            }
        }
        init();
        setListeners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Shown each time this page becomes the visible one, since the pager sets this hint per
        // page; act is null before attach.
        if (isVisibleToUser && entity != null && entity.getIsDisable() == 1 && act != null) {
            ToastManager.showText(act, getString(R.string.question_no_support_answer));
        }
    }

    private void init() {
        if (questionDetailEntity == null || entity == null) {
            return;
        }
        // For position 2 of 10 questions the label reads "3/10(填空题)" and is placed before the
        // title.
        String num = (position + 1) + "/" + questionDetailEntity.getQuestionList().size() + "(填空题)";
        quesType.setContent(num, num + entity.getTitle(), "nameTitle");
        // A disabled question shows only its title, with no inputs, no material and no review
        // output.
        if (entity.getIsDisable() == 1) {
            llFillInBlank.setVisibility(View.GONE);
            return;
        }
        if (entity.getHasMaterial() == 1) {
            llShortAnswerDetail.setVisibility(View.VISIBLE);
            imageTextLayout.setContent(entity.getMaterial());
        }
        // Builds at least one input, the layout's own, even when the blank count is 0 or less; a
        // count of 3 adds two more under it.
        ets = new EditText[Math.max(1, entity.getFillinBlankSize())];
        ets[0] = etFirst;
        for (int i = 1; i < ets.length; i++) {
            ets[i] = addEditText();
            llFillInBlank.addView(ets[i]);
        }
        String result = entity.getQuestionResult();
        if (!TextUtils.isEmpty(result)) {
            // Restores a saved answer: "a#,# #,#" splits into "a" and " " (the trailing empty
            // piece is dropped), which trim to "a" and ""; pieces beyond the inputs are ignored.
            String[] split = result.split(SEPARATOR);
            for (int i = 0; i < split.length && i < ets.length; i++) {
                ets[i].setText(split[i].trim());
            }
        }
        if (hasSubmit) {
            // Only 1 shows the right banner and only 0 the wrong one; any other value shows
            // neither.
            if (entity.getIsAnswered() == 1) {
                llAnswerRight.setVisibility(View.VISIBLE);
            } else if (entity.getIsAnswered() == 0) {
                llAnswerError.setVisibility(View.VISIBLE);
            }
            // In review every input is greyed and disabled, so the student cannot change the
            // answer.
            for (EditText et : ets) {
                et.setTextColor(Color.parseColor("#888888"));
                et.setEnabled(false);
            }
            setAnswerAnalysis();
        }
    }

    private void setListeners() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The restored text is set in init before this watcher is attached, so loading an
                // answer does not write it back.
                getMyanswerForActicity();
            }
        };
        for (EditText et : ets) {
            et.addTextChangedListener(watcher);
        }
        iv_arrow_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_arrow_up.setVisibility(View.GONE);
                iv_arrow_down.setVisibility(View.VISIBLE);
                // The height is read before the close animation shrinks the panel, so the open
                // below can restore it.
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

    /**
     * Blanks "a" and "" give "a#,# #,#"; all blanks empty give "", which is not sent.
     */
    private void getMyanswerForActicity() {
        StringBuilder sb = new StringBuilder();
        boolean any = false;
        for (EditText et : ets) {
            String text = et.getText().toString();
            // A blank of only spaces counts as filled; an empty one becomes a single space so
            // later splitting keeps its place among the others.
            any |= !TextUtils.isEmpty(text);
            sb.append(TextUtils.isEmpty(text) ? " " : text).append(SEPARATOR);
        }
        // Written through the paper's question list, which entity was taken from, and the whole
        // paper is then handed on.
        questionDetailEntity.getQuestionList().get(position).setQuestionResult(any ? sb.toString() : "");
        if (onHomeworkDataChangeListener != null) {
            onHomeworkDataChangeListener.getAnswerForMy(questionDetailEntity);
        }
    }

    private void setAnswerAnalysis() {
        viewAnswerDetail.setVisibility(View.VISIBLE);
        // The expected answer is the content of every option, each followed by a space; a null
        // option list gives an empty answer.
        ArrayList<QuestionDetailEntity.QuestionListEntity.OptionListEntity> optionList = entity.getOptionList();
        StringBuilder sb = new StringBuilder();
        if (optionList != null) {
            for (QuestionDetailEntity.QuestionListEntity.OptionListEntity option : optionList) {
                sb.append(option.getOptioncolContent()).append(" ");
            }
        }
        tvAnswer.setContent("答案:", "答案:" + sb, "analysis");
        tvExamPoint.setContent("考点:", "考点:" + entity.getExamPoint(), "analysis");
        tvAnalysis.setContent("解析:", "解析:" + entity.getExpertContent(), "analysis");
    }

    private EditText addEditText() {
        // Added inputs copy the first input's hint and get a 15dp top margin, a 48dp minimum
        // height and 14sp text.
        EditText et = new EditText(act);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, (int) Utils.dip2px(act, 15.0F), 0, 0);
        et.setLayoutParams(params);
        et.setMinHeight((int) Utils.dip2px(act, 48.0F));
        et.setGravity(Gravity.TOP | Gravity.LEFT);
        et.setHint(etFirst.getHint());
        et.setTextSize(14);
        et.setBackgroundResource(R.drawable.edit_text_bg);
        return et;
    }
}
