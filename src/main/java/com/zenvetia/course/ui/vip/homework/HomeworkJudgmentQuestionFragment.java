/*
 * Shows one true/false homework question taken from a serialized QuestionDetailEntity, writes the
 * learner's choice back into that entity and, once the homework is submitted, shows graded
 * feedback instead. newInstance packs the data, the question index and a submitted flag into the
 * arguments; onAttach keeps the host and its listener interfaces; onCreateView binds the views.
 * onActivityCreated reads the arguments and picks the question, then init fills in the texts,
 * restores a stored choice and, when submitted, draws right/wrong icons and the analysis. Checking
 * a radio button stores that option's id as the question result and hands the whole entity to the
 * host. setOptions and the material toggle use act, which is set only when the host is a
 * HomeworkDetailActivity.
 */
package com.zenvetia.course.ui.vip.homework;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.core.utils.QuestionAnimUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.vip.exercise.ExerciseImageTextLayout;
import com.zenvetia.course.ui.vip.exercise.ImageTextLayout;
import com.zenvetia.course.ui.vip.exercise.OnDataChangeListener;
import com.zenvetia.course.ui.vip.exercise.OptionBasePresenter;

import java.util.ArrayList;

public class HomeworkJudgmentQuestionFragment extends Fragment {
    @BindView(R.id.tv_judgment_question_type)
    ImageTextLayout quesType;
    /**
     * 判断题选项的RadioButton对象
     */
    @BindView(R.id.rb_judgment_A)
    RadioButton rbJudgeA;
    /**
     * Second option; it maps to index 1 of optionList, as rbJudgeA maps to index 0.
     */
    @BindView(R.id.rb_judgment_B)
    RadioButton rbJudgeB;
    /**
     * Question at position in datas' question list; null until onActivityCreated finds one.
     */
    private QuestionDetailEntity.QuestionListEntity entity;

    /**
     * 记录答案的list
     */
    private ArrayList<QuestionDetailEntity.QuestionCardEntity> questionCards = new ArrayList<>();
    @BindView(R.id.rg_judgment_option)
    RadioGroup radioGroup;

    private OptionBasePresenter mPresenter;
    /**
     * 加载选项布局的LayoutInflater对象
     */
    private LayoutInflater mInflater;
    /**
     * 选中的试题位置
     */
    private int position;
    /**
     * 试题详情
     */
    private QuestionDetailEntity datas;

    @BindView(R.id.ll_short_answer_detail)
    LinearLayout llShortAnswerDetail;
    @BindView(R.id.short_answer_layout_content)
    ExerciseImageTextLayout imageTextLayout;
    @BindView(R.id.iv_short_answer_up_icon)
    ImageView iv_arrow_up;
    @BindView(R.id.iv_short_answer_down_icon)
    ImageView iv_arrow_down;
    @BindView(R.id.rl_short_answer_material)
    RelativeLayout rlMaterial;
    /**
     * Height of the material panel, captured when it is collapsed and reused to expand it.
     */
    private int height;
    /**
     * Read from BUNDLE_KEY_LIST; true switches the fragment to read-only result mode.
     */
    private boolean hasSubmit;
    private int questionSize = 0;
    private static final String TAG = HomeworkJudgmentQuestionFragment.class.getSimpleName();
    public static final String BUNDLE_KEY = "bundle_key";
    public static final String BUNDLE_KEY_INT = "bundle_key_int";
    public static final String BUNDLE_KEY_LIST = "bundle_key_list";
    /**
     * 选项数据改变接口的引用对象
     */
    private OnDataChangeListener onDataChangeListener;
    /**
     * Set only when the host is a HomeworkDetailActivity; otherwise it stays null.
     */
    private HomeworkDetailActivity act;
    /**
     * 显示答案解析布局的View对象
     */
    @BindView(R.id.answer_detail_ll)
    View viewAnswerDetail;

    @BindView(R.id.ll_answer_result_right)
    LinearLayout llAnswerRight;

    @BindView(R.id.ll_answer_result_error)
    LinearLayout llAnswerError;
    /**
     * 正确答案
     */
    @BindView(R.id.tv_question_text_answer_or_keys)
    ImageTextLayout tvAnswer;

    @BindView(R.id.homework_question_text_my_answer_or_keys)
    ImageTextLayout homeworkMyAnswerOrKeys;
    /**
     * 题目的考点
     */
    @BindView(R.id.tv_question_examPoint)
    ImageTextLayout tvExamPoint;
    /**
     * 题目的解析
     */
    @BindView(R.id.tv_question_analysis)
    ImageTextLayout tvAnalysis;
    /**
     * Receives the whole datas object after each choice, not just this question.
     */
    private OnHomeworkDataChangeListener onHomeworkDataChangeListener;

    /**
     * No submitted flag is stored, so hasSubmit reads as false and the question stays answerable.
     */
    public static HomeworkJudgmentQuestionFragment newInstance(QuestionDetailEntity datas, int position) {
        Bundle bundle = new Bundle();
        //设置要存到bundle的数据
        bundle.putSerializable(BUNDLE_KEY, datas);
        bundle.putInt(BUNDLE_KEY_INT, position);
        HomeworkJudgmentQuestionFragment fragment = new HomeworkJudgmentQuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static HomeworkJudgmentQuestionFragment newInstance(QuestionDetailEntity datas, int position, boolean b) {
        Bundle bundle = new Bundle();
        //设置要存到bundle的数据
        bundle.putSerializable(BUNDLE_KEY, datas);
        bundle.putInt(BUNDLE_KEY_INT, position);
        // The flag goes under BUNDLE_KEY_LIST and is read back as hasSubmit.
        bundle.putBoolean(BUNDLE_KEY_LIST, b);
        HomeworkJudgmentQuestionFragment fragment = new HomeworkJudgmentQuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(TAG, "onAttach()方法");
        // Each reference is set only if the host implements that type and stays null otherwise.
        if (context instanceof HomeworkDetailActivity) {
            this.act = (HomeworkDetailActivity) context;
        }
        if (context instanceof OnDataChangeListener) {
            this.onDataChangeListener = (OnDataChangeListener) context;
        }
        if (context instanceof OnHomeworkDataChangeListener) {
            this.onHomeworkDataChangeListener = (OnHomeworkDataChangeListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        Log.i(TAG, "onCreateView()方法");
        // attachToRoot is false because the fragment manager adds the view to container itself.
        View view = inflater.inflate(R.layout.homework_judgment_question, container, false);
        // Binding must come before any bound field is used, which starts in onActivityCreated.
        ButterKnife.bind(this, view);
        this.mInflater = inflater;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(TAG, "onActivityCreated()方法");
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.datas = (QuestionDetailEntity) bundle.getSerializable(BUNDLE_KEY);
            this.questionSize = datas.getQuestionList().size();
            this.hasSubmit = bundle.getBoolean(BUNDLE_KEY_LIST, false);
            this.position = bundle.getInt(BUNDLE_KEY_INT);
            try {
                if (datas != null) {
                    ArrayList<QuestionDetailEntity.QuestionListEntity> list = datas.getQuestionList();
                    // An empty list returns before init and setListeners, so the radio group then
                    // gets no listener.
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    // position must lie within the list; list.get throws IndexOutOfBoundsException
                    // otherwise, and only NullPointerException is caught below.
                    this.entity = list.get(this.position);
                    // Seeds myAnswer from the stored result so onStart can restore the selection.
                    this.myAnswer = entity.getQuestionResult();
                    this.questionCards = datas.getCardList();
                    optionList = entity.getOptionList();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        // init runs before setListeners. runOnUiThread runs the task at once when already on the
        // UI thread, so the restored check is applied before the listener is attached.
        init();
        setListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Derives optionIndex again from myAnswer, which holds the latest choice, and reapplies
        // the checks when the fragment becomes visible again.
        setMyAnswer(myAnswer);
        setOptions();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Index 0 checks A and index 1 checks B; -1 or any other value leaves both buttons as they
     * are.
     */
    private void setOptions() {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (optionIndex == 0) {
                    rbJudgeA.setChecked(true);
                    rbJudgeB.setChecked(false);
                } else if (optionIndex == 1) {
                    rbJudgeA.setChecked(false);
                    rbJudgeB.setChecked(true);
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i(TAG, "执行onSaveInstanceState()方法");
    }

    private void init() {
        if (datas == null || entity == null) {
            return;
        }
        setQuestionAndOption();
        // A value of 1 shows the material panel with its content.
        if (entity.getHasMaterial() == 1) {
            llShortAnswerDetail.setVisibility(View.VISIBLE);
            String content = entity.getMaterial();
            imageTextLayout.setContent(content);
        }
        // Any value other than -1 restores the stored choice.
        if (entity.getIsAnswered() != -1) {
            getMyAnswer();
            setOptions();
        }
        // After submission, isAnswered 1 shows the right banner and 0 the error banner; other
        // values leave both unchanged. Icons, disabling and analysis follow.
        if (hasSubmit) {
            int isAnswered = entity.getIsAnswered();
            if (isAnswered == 1) {
                llAnswerRight.setVisibility(View.VISIBLE);
                llAnswerError.setVisibility(View.GONE);
            } else if (isAnswered == 0) {
                llAnswerRight.setVisibility(View.GONE);
                llAnswerError.setVisibility(View.VISIBLE);
            }
            setSubmintOptions();
            setResult();
            setAnswerAnalysis();
        }
    }

    /**
     * 0 for A, 1 for B, set by the radio listener and read by getMyOptions.
     */
    private int myResultIndex;//当前选中的是哪项
    private ArrayList<QuestionDetailEntity.QuestionListEntity.OptionListEntity> optionList;
    /**
     * Comma-separated option ids in the form getMyOptions builds.
     */
    private String myAnswer = "";//当前选中答案的ID
    private int optionIndex = -1;//当前选中项的位置

    /**
     * Only the first id in the result counts. For "105," and option ids [104, 105], resultId is
     * 105 and optionIndex becomes 1. With no match optionIndex keeps its old value, and a
     * non-numeric first part makes parseInt throw NumberFormatException.
     */
    private void getMyAnswer() {
        String result = entity.getQuestionResult();
        if (!TextUtils.isEmpty(result)) {
            int resultId = Integer.parseInt(result.split(",")[0]);
            for (int i = 0; i < optionList.size(); i++) {
                Log.i(TAG, "getMyAnswer: resultId = " + resultId);
                Log.i(TAG, "getMyAnswer: optionListgetid = " + optionList.get(i).getId());
                if (optionList.get(i).getId() == resultId) {
                    optionIndex = i;
                }
            }
        }
    }

    /**
     * Same lookup as getMyAnswer, but on the given string instead of the entity's stored result.
     */
    private void setMyAnswer(String result) {
        if (!TextUtils.isEmpty(result)) {
            int resultId = Integer.parseInt(result.split(",")[0]);
            for (int i = 0; i < optionList.size(); i++) {
                Log.i(TAG, "getMyAnswer: resultId = " + resultId);
                Log.i(TAG, "getMyAnswer: optionListgetid = " + optionList.get(i).getId());
                if (optionList.get(i).getId() == resultId) {
                    optionIndex = i;
                }
            }
        }
    }

    /**
     * Icons are drawn before the checks are reapplied; both steps run on the UI thread through
     * act.
     */
    private void setSubmintOptions() {
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setDrawable();
                    setOptions();
                }
            });
        }
    }

    private Drawable rightImage;
    private Drawable errorImage;

    /**
     * Finds the correct letter from the first id in resultContent by its position (0 gives A, 1
     * gives B). For isAnswered 1 only the correct option gets a right icon; for 0 the correct
     * option gets a right icon and the other an error icon. setBounds is needed because
     * setCompoundDrawables draws with the bounds already set on the drawable.
     */
    public void setDrawable() {
        Resources resources = getResources();
        int isAnswered = entity.getIsAnswered();
        String[] split = entity.getResultContent().split(",");

        String correctResult = "";
        for (int i = 0; i < optionList.size(); i++) {
            if (optionList.get(i).getId() == Integer.parseInt(split[0])) {
                String[] options = new String[]{"A", "B"};
                correctResult = options[i];
            }
        }
        if (isAnswered == 1) {
            if (correctResult.equals("A")) {
                rightImage = resources.getDrawable(R.drawable.homework_answer_selection_a_right);
                rightImage.setBounds(0, 0, rightImage.getMinimumWidth(), rightImage.getMinimumHeight());
                rbJudgeA.setCompoundDrawables(rightImage, null, null, null);
            } else {
                rightImage = resources.getDrawable(R.drawable.homework_answer_select_b_right);
                rightImage.setBounds(0, 0, rightImage.getMinimumWidth(), rightImage.getMinimumHeight());
                rbJudgeB.setCompoundDrawables(rightImage, null, null, null);
            }
        } else if (isAnswered == 0) {
            if (correctResult.equals("A")) {
                rightImage = resources.getDrawable(R.drawable.homework_answer_selection_a_right);
                rightImage.setBounds(0, 0, rightImage.getMinimumWidth(), rightImage.getMinimumHeight());
                rbJudgeA.setCompoundDrawables(rightImage, null, null, null);
                errorImage = resources.getDrawable(R.drawable.homework_answer_select_b_error);
                errorImage.setBounds(0, 0, errorImage.getMinimumWidth(), errorImage.getMinimumHeight());
                rbJudgeB.setCompoundDrawables(errorImage, null, null, null);
            } else {
                rightImage = resources.getDrawable(R.drawable.homework_answer_select_a_error);
                rightImage.setBounds(0, 0, rightImage.getMinimumWidth(), rightImage.getMinimumHeight());
                rbJudgeA.setCompoundDrawables(rightImage, null, null, null);
                errorImage = resources.getDrawable(R.drawable.homework_answer_select_b_right);
                errorImage.setBounds(0, 0, errorImage.getMinimumWidth(), errorImage.getMinimumHeight());
                rbJudgeB.setCompoundDrawables(errorImage, null, null, null);
            }
        }
    }

    /**
     * 设置试题及选项文本信息
     */
    private void setQuestionAndOption() {
        ArrayList<QuestionDetailEntity.QuestionListEntity> list = datas.getQuestionList();
        if (list == null || list.size() == 0) {
            return;
        }
        int questionCount = list.size();

        StringBuilder sb = new StringBuilder();
        // For position 2 of 10 questions this gives "3/10(判断题)".
        sb.append(position + 1).append("/").append(questionCount).append("(判断题)");
        String header = sb.toString();
        // The header is passed alone and also in front of the title.
        quesType.setContent(header, header + entity.getTitle(), "nameTitle");
        // Option texts are set only when isDisable is not 1; indexes 0 and 1 must exist in
        // optionList.
        if (1 != entity.getIsDisable()) {
            rbJudgeA.setText(optionList.get(0).getOptioncolContent());
            rbJudgeB.setText(optionList.get(1).getOptioncolContent());
        }
    }

    private void setListeners() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.i(TAG, "onCheckedChanged()方法");
                // Maps the checked id to myResultIndex, then stores the answer and notifies the
                // host.
                if (checkedId == R.id.rb_judgment_A) {
                    rbJudgeA.setChecked(true);
                    rbJudgeB.setChecked(false);
                    myResultIndex = 0;
                    getMyanswerForActicity();
                } else if (checkedId == R.id.rb_judgment_B) {
                    rbJudgeA.setChecked(false);
                    rbJudgeB.setChecked(true);
                    myResultIndex = 1;
                    getMyanswerForActicity();
                }
            }
        });
        iv_arrow_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_arrow_up.setVisibility(View.GONE);
                iv_arrow_down.setVisibility(View.VISIBLE);
                // The height is taken before the collapse so the expand can restore it; expanding
                // before any collapse uses 0.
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
     * entity and the list element at position are the same object, so the write also updates
     * entity.
     */
    private void getMyanswerForActicity() {
        myAnswer = getMyOptions();
        datas.getQuestionList().get(position).setQuestionResult(myAnswer);
        onHomeworkDataChangeListener.getAnswerForMy(datas);
    }

    /**
     * 判断选中哪个选项，返回每个选项的ID
     */
    private String getMyOptions() {
        // Appends a comma to the id, e.g. 104 gives "104,", the form getMyAnswer splits. Any index
        // other than 0 picks option B.
        String myOption;
        if (myResultIndex == 0) {
            myOption = optionList.get(0).getId() + ",";
        } else {
            myOption = optionList.get(1).getId() + ",";
        }
        return myOption;
    }

    /**
     * After submission the options can only be viewed, not changed.
     */
    private void setResult() {
        setOptionsUnClickable();
    }

    private void setResultBySubmit() {
        setOptionsUnClickable();

    }

    /**
     * 设置选项不可被再次点击选择
     */
    private void setOptionsUnClickable() {
        rbJudgeA.setEnabled(false);
        rbJudgeB.setEnabled(false);
    }

    /**
     * Derives the letters for the correct answer and for the learner's answer the same way as
     * setDrawable. Each stays "" when its string is empty or no option id matches.
     */
    private void setAnswerAnalysis() {
        rbJudgeA.setEnabled(false);
        rbJudgeB.setEnabled(false);
        viewAnswerDetail.setVisibility(View.VISIBLE);
        //正确答案
        String resultContent = entity.getResultContent();
        String correctResult = "";
        if (!TextUtils.isEmpty(resultContent)) {
            String[] split = resultContent.split(",");
            for (int i = 0; i < optionList.size(); i++) {
                if (optionList.get(i).getId() == Integer.parseInt(split[0])) {
                    String[] options = new String[]{"A", "B"};
                    correctResult = options[i];
                }
            }
        }
        String myCorrectResult = entity.getQuestionResult();
        String myResultContent = "";
        if (!TextUtils.isEmpty(myCorrectResult)) {
            String[] split = myCorrectResult.split(",");
            for (int i = 0; i < optionList.size(); i++) {
                if (optionList.get(i).getId() == Integer.parseInt(split[0])) {
                    String[] options = new String[]{"A", "B"};
                    myResultContent = options[i];
                }
            }
        }

        // The first argument is the label, the second the full text that starts with it.
        tvAnswer.setContent("正确答案:", "正确答案:" + correctResult, "analysis");
        homeworkMyAnswerOrKeys.setContent("我的答案:", "我的答案:" + myResultContent, "analysis");
        tvExamPoint.setContent("考点:", "考点:" + entity.getExamPoint(), "analysis");
        tvAnalysis.setContent("解析:", "解析:" + entity.getExpertContent(), "analysis");
    }
}
