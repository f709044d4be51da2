/*
 * Shows one single-choice homework question taken by `position` from a serialized
 * `QuestionDetailEntity`. `onActivityCreated` reads the arguments, then `init` builds the stem and
 * one row per option and re-highlights any stored answer. When the boolean argument is set, `init`
 * also shows the right/wrong banner, puts tick/cross icons on the options, fills the answer
 * analysis and disables taps. Tapping an option highlights it, writes the option id back into the
 * shared `datas` and hands `datas` to the host activity. `onStart` re-applies the highlight from
 * `myAnswer` each time the fragment is shown, and `onPause` records the seconds elapsed since
 * then.
 */
package com.zenvetia.course.ui.vip.homework;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作业模块单项选择题目
 *
 */

public class HomeworkSingleSelectionFragment extends Fragment{
    private static final String TAG = HomeworkSingleSelectionFragment.class.getSimpleName();

    private QuestionDetailEntity datas;
    public static final String BUNDLE_KEY_LIST = "bundle_Key_list";
    public static final String BUNDLE_KEY = "bundle_key";
    public static final String BUNDLE_KEY_INT = "bundle_key_int";
    private OptionBasePresenter mPresenter;
    private int position;
    private boolean hasSubmit; // 是否已提交
    private QuestionDetailEntity.QuestionListEntity entity;
    private HomeworkDetailActivity act;
    /**
     * Letter labels indexed like `optionList`, so option i is shown as `options[i]`; a question
     * with more than 26 options would index past the end in `setQuestionAndOption`.
     */
    private String[] options = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private boolean isSelected = false;
    private OnDataChangeListener onDataChangeListener;
    private OnHomeworkDataChangeListener onHomeworkDataChangeListener;
    private Map<Integer, String> map =  new HashMap<Integer, String>();
    private String typeCode;
    private ArrayList<QuestionDetailEntity.QuestionCardEntity> questionCards = new ArrayList<QuestionDetailEntity.QuestionCardEntity>();
    private ArrayList<QuestionDetailEntity.QuestionListEntity.OptionListEntity> optionList;
    private LayoutInflater mInflater;
    /**
     * Holds the letter `TextView` of each option row, not the row itself, in the same order as
     * `optionList`; `setOptions` restyles them by index.
     */
    private List<View> optionViews;
    /**
     * Index into `optionList` of the chosen option, with -1 meaning none; it is set from a stored
     * answer string or by a tap.
     */
    private int optionIndex = -1;
    /**
     * Index of the correct option, set by `getRightAnswer`; it stays 0 when no option id matches.
     */
    private int myResultIndex;//正确答案的位置
    /**
     * Chosen option id followed by a comma, e.g. "305,"; it is the format `getMyOptions` builds
     * and `setMyAnswer` parses.
     */
    private String myAnswer = "";//我选择的答案

    /**
     * Letter of the last tapped option, e.g. "B", which `getMyOptions` turns back into an option
     * id.
     */
    private String myResultList;
    /**
     * `answerTime` is the wall-clock millisecond mark taken in `onStart`.
     */
    private long answerTime = 0;
    /**
     * Whole seconds between the last `onStart` and `onPause`; it is saved and restored with the
     * instance state.
     */
    private int responseTime = 0;

    /**
     * Material panel height captured when it is collapsed, so that expanding can animate back to
     * it; before the first collapse it is 0.
     */
    private int height;
    // 单项选择题目控件
    @BindView(R.id.question_single_type)
    ImageTextLayout quesType;
    // 材料背景控件
    @BindView(R.id.ll_short_answer_detail)
    LinearLayout llShortAnswerDetail;
    // 材料内容
    @BindView(R.id.rl_short_answer_material)
    RelativeLayout rlMaterial;
    @BindView(R.id.short_answer_layout_content)
    ExerciseImageTextLayout imageTextLayout;
    @BindView(R.id.iv_short_answer_up_icon)
    ImageView iv_arrow_up;
    @BindView(R.id.iv_short_answer_down_icon)
    ImageView iv_arrow_down;
    //题目选项
    @BindView(R.id.ll_single_selection)
    LinearLayout optionLayout;// 单选题目的选项

    //解析背景
    @BindView(R.id.answer_detail_ll)
    View viewAnswerDetail;
    @BindView(R.id.homework_ll_answer_result_right)
    LinearLayout llAnswerRight;
    @BindView(R.id.homework_ll_answer_result_error)
    LinearLayout llAnswerError;
    @BindView(R.id.homework_my_answer_or_keys)
    ImageTextLayout homeworkMyAnswerOrKeys;
    @BindView(R.id.homework_answer_or_keys)
    ImageTextLayout tvAnswer;
    @BindView(R.id.tv_question_examPoint)
    ImageTextLayout tvExamPoint;
    @BindView(R.id.tv_question_analysis)
    ImageTextLayout tvAnalysis;


    /**
     * The boolean is stored under `BUNDLE_KEY_LIST` and read back as `hasSubmit`, which switches
     * the view into the submitted, read-only mode.
     */
    public static HomeworkSingleSelectionFragment newInstance(QuestionDetailEntity datas, int position, boolean isList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY, datas);
        bundle.putInt(BUNDLE_KEY_INT, position);
        bundle.putBoolean(BUNDLE_KEY_LIST, isList);
        HomeworkSingleSelectionFragment essFragment = new HomeworkSingleSelectionFragment();
        essFragment.setArguments(bundle);
        return essFragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e(TAG, "onAttach()方法");
        // Each role is assigned only if the host implements it, otherwise the field stays null;
        // `act` is dereferenced in click handlers and in `setOptions`.
        if (context instanceof HomeworkDetailActivity) {
            act = (HomeworkDetailActivity) context;
        }
        if (context instanceof OnDataChangeListener) {
            onDataChangeListener = (OnDataChangeListener) context;
        }
        if (context instanceof OnHomeworkDataChangeListener) {
            onHomeworkDataChangeListener = (OnHomeworkDataChangeListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView()方法");
        View view = inflater.inflate(R.layout.homework_single_selection_question, container, false);
        ButterKnife.bind(this, view);
        // The inflater is kept because option rows are inflated later, in `init` during
        // `onActivityCreated`, after ButterKnife has bound the views.
        mInflater = inflater;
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
            hasSubmit = bundle.getBoolean(BUNDLE_KEY_LIST);
            // A missing question list, card list or option list raises `NullPointerException`
            // here, which is only logged; `entity` may then stay null and `init` returns without
            // filling the view.
            try{
                entity = datas.getQuestionList().get(position);
                myAnswer = entity.getQuestionResult();
                questionCards = datas.getCardList();
                optionList = entity.getOptionList();
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
        // `init` must follow argument parsing because it reads `datas`, `entity` and `optionList`.
        // Restored state is read only afterwards, so the restored `optionIndex` is not yet drawn;
        // `onStart` then recomputes it from `myAnswer` when that string is non-empty.
        init();
        setListeners();
        //恢复保存的数据
        if(savedInstanceState != null){
            optionIndex = savedInstanceState.getInt("optionIndex", -1);
            responseTime = savedInstanceState.getInt("responseTime");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //每次显示Fragment的时候都会重新进入该方法
        answerTime = System.currentTimeMillis();
        // Because the tap handler keeps `myAnswer` current, re-entering the fragment redraws the
        // last choice.
        setMyAnswer(myAnswer);
    }

    @Override
    public void onPause() {
        //界面暂停执行
        super.onPause();
        // Integer division truncates: `onStart` at 10000 ms and a pause at 15400 ms give 5
        // seconds.
        responseTime = (int) ((System.currentTimeMillis() -answerTime)/1000);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e(TAG,"执行onSaveInstanceState()方法");
        //在这里保存我们的数据源到bundle中
        outState.putInt("optionIndex",optionIndex);
        outState.putInt("responseTime",responseTime);
    }

    private void init() {
        // Without a question entity, no stem, options or analysis are shown and the layout stays
        // as inflated.
        if (datas == null || entity == null) {
            return;
        }
        setQuestionAndOption();
        //有材料的题目
        if (entity.getHasMaterial() == 1) {
            //材料详情
            llShortAnswerDetail.setVisibility(View.VISIBLE);
            String content = entity.getMaterial();
            imageTextLayout.setContent(content);
        }
        // A value of -1 skips loading the stored answer; when submitted, 1 shows the right banner,
        // 0 shows the error banner, and any other value changes neither.
        int isAnswered = entity.getIsAnswered();
        if (isAnswered != -1) {
            getMyAnswer();
        }
        if (hasSubmit) {
            if(isAnswered == 1){
                llAnswerRight.setVisibility(View.VISIBLE);
                llAnswerError.setVisibility(View.GONE);
            }else if(isAnswered == 0){
                llAnswerRight.setVisibility(View.GONE);
                llAnswerError.setVisibility(View.VISIBLE);
            }
            // `getRightAnswer` must run before `setSubmintOptions`, which reads `myResultIndex`.
            // `setResult` runs last, after all listeners were attached, because disabling clicks
            // must come after `setOnClickListener`.
            getRightAnswer();
            setSubmintOptions();
            setResult();
        }
    }

    private void getMyAnswer(){
        //获取我的答案
        Log.i(TAG, "getMyAnswer: ");
        String result = entity.getQuestionResult();
        if(!TextUtils.isEmpty(result)) {
            // Only the first comma-separated id is used: "305," gives 305, which is matched
            // against option ids. With no match `optionIndex` keeps its old value, and a
            // non-numeric id makes `parseInt` throw `NumberFormatException`.
            String[] questionResult = result.split(",");
            int resultId = Integer.parseInt(questionResult[0]);
            for (int i = 0; i < optionList.size(); i++) {
                if (optionList.get(i).getId()  == resultId) {
                    optionIndex = i;
                }
            }
            setOptions();
        }
    }

    /**
     * Same lookup as `getMyAnswer`, but it parses the passed string; `onStart` passes the field
     * `myAnswer`.
     */
    private void setMyAnswer(String result){
        if(!TextUtils.isEmpty(result)) {
            String[] questionResult = result.split(",");
            int resultId = Integer.parseInt(questionResult[0]);
            for (int i = 0; i < optionList.size(); i++) {
                if (optionList.get(i).getId()  == resultId) {
                    optionIndex = i;
                }
            }
            setOptions();
        }
    }

    private void getRightAnswer(){
        String resultContent = entity.getResultContent();
        if (!TextUtils.isEmpty(resultContent)) {
            // Parses the correct answer the same way as the user's answer; for duplicate ids the
            // last matching index wins.
            String[] resultCon = resultContent.split(",");
            int resultId = Integer.parseInt(resultCon[0]);
            for (int i = 0; i < optionList.size(); i++) {
                if (optionList.get(i).getId() == resultId) {
                    myResultIndex = i;
                }
            }
        }
    }
    private void setQuestionAndOption() {
        optionViews = new ArrayList<>();
        int questionCount = datas.getQuestionList().size();
        // For the third of ten questions, position 2 gives "3/10(单选题)"; that string is passed both
        // as the prefix and prepended to the title.
        String head = (position+1) + "/" + questionCount+"(单选题)";
        //题干
        quesType.setContent(head, head + entity.getTitle(), "nameTitle");
        // Questions whose `getIsDisable()` is 1 get no option rows, leaving `optionViews` empty
        // and nothing to tap.
        if (1 != entity.getIsDisable()) {
            final List<QuestionDetailEntity.QuestionListEntity.OptionListEntity> optionList = entity.getOptionList();
            if (optionList == null || optionList.size() == 0) {
                return;
            }
            int optionCount = optionList.size();
            for ( int i = 0;i < optionCount;i++) {
                final int selected = i;
                View view = mInflater.inflate(R.layout.homework_option_item, null);
                ImageTextLayout title = (ImageTextLayout) view.findViewById(R.id.homework_title);
                TextView option = (TextView) view.findViewById(R.id.homework_option);
                ImageView optionIcon = (ImageView) view.findViewById(R.id.homework_option_icon);
                option.setText(options[i]);
                title.setContent(null, optionList.get(i).getOptioncolContent(),"content");
                optionLayout.addView(view);
                // The letter `TextView` is stored rather than the row, because the tap handler and
                // `setOptions` cast these entries to `TextView`.
                optionViews.add(option);
                map.put(optionList.get(i).getId(), options[i]);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each pass greys one letter and then re-marks the tapped row's letter
                        // red, so only the tapped letter ends up red. The tapped row's answer is
                        // recorded on every pass, and `optionIndex` becomes that row's index.
                        for (View optionView : optionViews) {
                            //重置每个选项的背景
                            optionView.setBackgroundResource(R.drawable.radius_line_bg_grey);
                            ((TextView) optionView).setTextColor(ContextCompat
                                    .getColor(act, R.color.color_interest_normal));
                            //被点击到的选项改变背景
                            TextView text = (TextView) v.findViewById(R.id.homework_option);
                            text.setBackgroundResource(R.drawable.radius_line_bg_red);
                            text.setTextColor(ContextCompat
                                    .getColor(act, R.color.question_selected_red));
                            myResultList = text.getText().toString();
                            // Writes the chosen id into the shared `datas` and notifies the host;
                            // the same id string is then kept in `myAnswer` for `onStart`.
                            getMyanswerForActicity();
                            myAnswer = getMyOptions();
                            optionIndex = selected;
                        }
                    }
                });
            }
        }
    }
    /**
     * 根据optionIndex刷新选项样式
     */
    private void setOptions() {
        Log.i(TAG, "setOptions: optionIndex = " + optionIndex);
        // `runOnUiThread` runs the block at once when already on the UI thread; `act` must be
        // non-null here.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //为了方法的可重用,这里只处理视图
                for (int i = 0; i < optionViews.size(); i++) {
                    TextView text = (TextView) optionViews.get(i);
                    if(optionIndex == i){
                        text.setBackgroundResource(R.drawable.radius_line_bg_red);
                        text.setTextColor(ContextCompat
                                .getColor(act, R.color.question_selected_red));
                    }else {
                        //其他文本重置成原来样式
                        text.setBackgroundResource(R.drawable.radius_line_bg_grey);
                        text.setTextColor(ContextCompat
                                .getColor(act, R.color.color_interest_normal));
                    }
                }
            }
        });
    }
    /**
     * 提交后在选项上显示对错图标
     */
    private void setSubmintOptions() {
        if(act != null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<View> viewList = new ArrayList<View>();
                    // Children of `optionLayout` are in the same order as the options were added,
                    // so child i pairs with `optionIndex` and `myResultIndex`.
                    for (int i = 0; i < optionLayout.getChildCount(); i++) {
                        viewList.add(optionLayout.getChildAt(i));
                    }
                    int isAnswered = entity.getIsAnswered();
                    if(isAnswered == 1){ // 回答正确,显示对钩
                        for (int i = 0; i < viewList.size(); i++) {
                            ImageView imageView = (ImageView) viewList.get(i).findViewById(R.id.homework_option_icon);
                            if(optionIndex == i){
                                imageView.setBackgroundResource(R.drawable.right_tip_icon);
                                imageView.setVisibility(View.VISIBLE);
                            }
                        }
                    }else if(isAnswered == 0){ //回答错误,显示错号和对号
                        for (int i = 0; i < viewList.size(); i++) {
                            ImageView imageView = (ImageView) viewList.get(i).findViewById(R.id.homework_option_icon);
                            if(optionIndex == i){
                                imageView.setBackgroundResource(R.drawable.error_tip_icon);
                                imageView.setVisibility(View.VISIBLE);
                            }
                            if(myResultIndex == i){
                                imageView.setBackgroundResource(R.drawable.right_tip_icon);
                                imageView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        }
    }


    private void setListeners() {
        iv_arrow_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_arrow_up.setVisibility(View.GONE);
                iv_arrow_down.setVisibility(View.VISIBLE);
                // Height is read before collapsing; the down arrow later reopens the panel to this
                // value.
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
     * 我的答案传给activity
     */
    private void getMyanswerForActicity(){
        //更新datas中的答案后传给activity
        datas.getQuestionList().get(position).setQuestionResult(getMyOptions());
            // Requires the host to implement `OnHomeworkDataChangeListener`; otherwise the
            // listener field is null.
            onHomeworkDataChangeListener.getAnswerForMy(datas);
    }

    /**
     * 把选中的字母转换成选项ID
     */
    public String getMyOptions() {
        //拼接选项的ID
        String myOption = "";
        // Maps the tapped letter back to an id: "C" gives index 2, so the result is
        // `optionList.get(2).getId()` plus ",", e.g. "47,". It returns an empty string when
        // nothing has been tapped.
        if(!TextUtils.isEmpty(myResultList)){
            for (int i = 0; i < options.length; i++) {
                if (myResultList.equals(options[i])) {
                    myOption = optionList.get(i).getId()  + ",";
                }
            }
        }
        return myOption;
    }


    private void setResult() {
        setAnswerAnalysis();
        setOptionsUnClickable();
    }

    private void setOptionsUnClickable() {
        // `setClickable(false)` only holds if no click listener is attached afterwards, since
        // attaching one re-enables clicking.
        for (int i = 0; i <optionLayout.getChildCount(); i++) {
            optionLayout.getChildAt(i).setClickable(false);
        }
    }

    private void setAnswerAnalysis() {
        viewAnswerDetail.setVisibility(View.VISIBLE);
        //正确答案
        String resultContent = entity.getResultContent();
        // The correct letter stays empty when `resultContent` is empty or its id matches no
        // option.
        String correctResult = "";
        if (!TextUtils.isEmpty(resultContent)) {
            String[] split = resultContent.split(",");
            for (int i = 0; i < optionList.size(); i++) {
                if(optionList.get(i).getId()  == Integer.parseInt(split[0])){
                    correctResult = options[i];
                }
            }
        }

        //我的答案
        String result = entity.getQuestionResult();
        // This local variable shadows the field; the analysis shows the entity's stored answer,
        // not a tap made in this session.
        String myAnswer = "";
        if(!TextUtils.isEmpty(result)){
            String[] questionResult = result.split(",");
            int resultId = Integer.parseInt(questionResult[0]);
            for (int i = 0; i < optionList.size(); i++) {
                if (optionList.get(i).getId()  == resultId) {
                    myAnswer = options[i];
                }
            }
        }
        // Each line passes its label separately from the full text, the same convention
        // `setQuestionAndOption` uses for the stem.
        tvAnswer.setContent("正确答案:", "正确答案:"+correctResult, "analysis");
        homeworkMyAnswerOrKeys.setContent("我的答案:", "我的答案:"+myAnswer, "analysis");
        tvExamPoint.setContent("考点:", "考点:"+entity.getExamPoint(), "analysis");
        tvAnalysis.setContent("解析:", "解析:"+entity.getExpertContent(), "analysis");
    }

}
