/*
 * Shows one multiple-choice homework question from a serialized QuestionDetailEntity, lets the
 * user toggle lettered options, and after submission shows right and wrong marks with the
 * analysis. onActivityCreated reads the arguments and calls init, which inflates one row per
 * option. In submitted mode, init also parses the stored and correct answers into row indices and
 * locks the rows. An answer is kept as a comma-joined string of option ids: each click updates the
 * letter list myResultList, getMyOptions turns it into the id string, and that string is written
 * back into the question list and passed to the host's listener. getMyAnswer and setMyAnswer parse
 * the string back into row indices and repaint the rows through setOptions.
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
import android.view.animation.Animation;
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
import java.util.List;

/**
 * @Description: 多选题
 */


public class HomeworkMultipleSelectionFragment extends Fragment{

    private static final String TAG = HomeworkMultipleSelectionFragment.class.getSimpleName();

    public static final String BUNDLE_KEY = "bundle_key";
    public static final String BUNDLE_KEY_INT = "bundle_key_int";
    /**
     * Read back as hasSubmit; true puts the fragment in submitted mode.
     */
    public static final String BUNDLE_KEY_LIST = "bundle_key_list";

    private OnHomeworkDataChangeListener onHomeworkDataChangeListener;
    private OnDataChangeListener onDataChangeListener;

    @BindView(R.id.question_selection_type)
    ImageTextLayout quesType;                           //问题描述

    @BindView(R.id.ll_short_answer_detail)
    LinearLayout llShortAnswerDetail;

    @BindView(R.id.rl_short_answer_material)
    RelativeLayout rlMaterial;                          //材料内容

    @BindView(R.id.short_answer_layout_content)
    ExerciseImageTextLayout imageTextLayout;           //材料简述

    @BindView(R.id.iv_short_answer_up_icon)
    ImageView iv_arrow_up;

    @BindView(R.id.iv_short_answer_down_icon)
    ImageView iv_arrow_down;

    @BindView(R.id.ll_selection_option)
    LinearLayout optionLayout;                          //选项详情

    @BindView(R.id.answer_detail_ll)
    View viewAnswerDetail;                              //答案解析

    @BindView(R.id.homework_ll_answer_result_right)
    LinearLayout llAnswerRight;

    @BindView(R.id.homework_ll_answer_result_error)
    LinearLayout llAnswerError;

    @BindView(R.id.homework_my_answer_or_keys)
    ImageTextLayout homeworkMyAnswerOrKeys;             //我的答案

    @BindView(R.id.homework_answer_or_keys)
    ImageTextLayout tvAnswer;                           //正确答案

    @BindView(R.id.tv_question_examPoint)
    ImageTextLayout tvExamPoint;

    @BindView(R.id.tv_question_analysis)
    ImageTextLayout tvAnalysis;                         //题目解析

    /**
     * Maps a row index to its letter label, so option rows can be labelled only up to Z;
     * getMyOptions maps letters back to rows by the same position.
     */
    private String[] options = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O",
            "P","Q","R","S","T","U","V","W","X","Y","Z",};
    /**
     * One selection flag per option row, appended as rows are inflated; clicks and setOptions read
     * and set it by row index.
     */
    private List<Boolean> lastOptionStatus = new ArrayList<>();
    private String myAnswer = "";
    /**
     * Row indices added in click order; this list is written to and restored from saved instance
     * state.
     */
    private ArrayList<Integer> selectedIndexList = new ArrayList<>();
    private QuestionDetailEntity datas;                 //传递过来的所有试题
    private int position;                               //当前问题的下标
    private HomeworkDetailActivity act;
    private String typeCode;
    private boolean hasSubmit;//是否已经提交过
    private int height;//材料高度
    private Animation animation;
    private QuestionDetailEntity.QuestionListEntity entity;
    private ArrayList<QuestionDetailEntity.QuestionCardEntity> questionCards = new ArrayList<>();
    private ArrayList<QuestionDetailEntity.QuestionListEntity.OptionListEntity> optionList = new ArrayList<>();
    private OptionBasePresenter mPresenter;
    private LayoutInflater mInflater;
    /**
     * Row indices of the stored answer, rebuilt from the question's result string by getMyAnswer
     * or setMyAnswer.
     */
    private List<Integer> myAnswerIdList = new ArrayList<>();
    /**
     * Letters of the rows currently selected; getMyOptions builds the stored id string from it.
     */
    private List<String> myResultList = new ArrayList<>();
    private String IN_FLAG;
    private List<String> rightResultList = new ArrayList<>();
    /**
     * Row indices of the correct option ids, filled by getRightAnswer.
     */
    private List<Integer> rightAnswer = new ArrayList<>();

    /**
     * 将bean传递过来进行数据解析
     */
    public static HomeworkMultipleSelectionFragment newInstance(QuestionDetailEntity datas, int position) {

        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY, datas);
        bundle.putInt(BUNDLE_KEY_INT, position);

        HomeworkMultipleSelectionFragment fragment = new HomeworkMultipleSelectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the two-argument form, but it also stores isList, which onActivityCreated reads as
     * hasSubmit. The other form leaves the key absent, so hasSubmit defaults to false.
     */
    public static HomeworkMultipleSelectionFragment newInstance(QuestionDetailEntity datas, int position,boolean isList) {

        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY, datas);
        bundle.putInt(BUNDLE_KEY_INT, position);
        bundle.putBoolean(BUNDLE_KEY_LIST, isList);

        HomeworkMultipleSelectionFragment fragment = new HomeworkMultipleSelectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Log.e(TAG, "onAttach()方法");
        // Each field is set only if the host context is of that type; a host that isn't leaves
        // that field null.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.e(TAG, "onCreateView()方法");
        // The inflater is kept so setQuestionAndOption, which runs later from onActivityCreated,
        // can inflate the option rows.
        View view = inflater.inflate(R.layout.homework_multiple_selection_question, container, false);
        ButterKnife.bind(this, view);
        mInflater = inflater;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Log.i(TAG, "onActivityCreated()方法");

        // Only the index list is restored here; the saved myAnswer is not read back, and the
        // answer is reread from the question entity instead.
        if (savedInstanceState != null&&savedInstanceState.getIntegerArrayList("selectedIndexList")!=null){
            selectedIndexList = savedInstanceState.getIntegerArrayList("selectedIndexList");
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            datas = (QuestionDetailEntity) bundle.getSerializable(BUNDLE_KEY);
            position = bundle.getInt(BUNDLE_KEY_INT);

            hasSubmit = bundle.getBoolean(BUNDLE_KEY_LIST,false);

            // A NullPointerException here is only printed. Fields assigned before the failing call
            // keep their new values, and the rest keep their defaults.
            try {
                entity = datas.getQuestionList().get(position);

                myAnswer = entity.getQuestionResult();

                optionList = entity.getOptionList();

                questionCards = datas.getCardList();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        // init needs entity, optionList and mInflater, so it must run after the arguments are read
        // and the view is inflated.
        init();
        setListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start and rebuilds myAnswerIdList from the current answer. Repeated indices
        // do not change colouring, because setOptions only uses contains().
        setMyAnswer();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e(TAG, "执行onSaveInstanceState()方法");
        outState.putString("myAnswer", myAnswer);
        outState.putIntegerArrayList("selectedIndexList",selectedIndexList);
    }

    /**
     * init 初始化题目、选项与答题结果
     */
    private void init() {

        setQuestionAndOption();

        // When isAnswered is -1 the stored answer is not parsed here. In submitted mode, 1 shows
        // the right panel, 0 shows the error panel, and any other value shows neither.
        int isAnswered = entity.getIsAnswered();

        if (isAnswered!=-1){

            getMyAnswer();
        }

        if (hasSubmit){
            if (isAnswered==1){
                llAnswerRight.setVisibility(View.VISIBLE);
            llAnswerError.setVisibility(View.GONE);

            }else if (isAnswered==0){
                llAnswerRight.setVisibility(View.GONE);
                llAnswerError.setVisibility(View.VISIBLE);
            }
            // getMyAnswer clears its list first, so calling it again gives the same result.
            // myAnswerIdList and rightAnswer must be filled before setSubmintOptions and setResult
            // read them.
            getMyAnswer();
            getRightAnswer();
            setSubmintOptions();
            setResult();

        }
    }

    /**
     * setQuestionAndOption 设置题目与选项
    */
    private void setQuestionAndOption() {

        // The header is the 1-based position over the question total; for example, position 2 of
        // 10 questions gives "3/10(多选题)".
        int questionCount = datas.getQuestionList().size();
        String head = (position + 1) + "/" + questionCount + "(多选题)";
        quesType.setContent(head, head + entity.getTitle(),"nameTitle");

        lastOptionStatus.clear();
        myResultList.clear();
        // Rows are built only when isDisable isn't 1 and there is at least one option; otherwise
        // lastOptionStatus stays empty.
        if (1 != entity.getIsDisable() && optionList != null && optionList.size() != 0) {

            int optionCount = optionList.size();
            for (int i=0;i<optionCount;i++) {

                final int selectedIndex=i;

                View view = mInflater.inflate(R.layout.homework_option_item, null);
                ImageTextLayout title = view.findViewById(R.id.homework_title);
                TextView option = view.findViewById(R.id.homework_option);
                ImageView optionIcon = view.findViewById(R.id.homework_option_icon);
                option.setText(options[i]);
                title.setContent(null, optionList.get(i).getOptioncolContent(),"content");
                optionLayout.addView(view);
                lastOptionStatus.add(false);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The clicked row's index j is found by comparing each child with the
                        // clicked view by identity, so it always matches the row's position in
                        // optionLayout.
                        for (int j=0;j<optionLayout.getChildCount();j++){

                            View child = optionLayout.getChildAt(j);
                            if (child==v){

                                TextView option = child.findViewById(R.id.homework_option);
                                if (lastOptionStatus.get(j)){//已经选中的情况下

                                    option.setBackgroundResource(R.drawable.radius_line_bg_grey);
                                    option.setTextColor(ContextCompat.getColor(act, R.color.color_interest_normal));
                                    lastOptionStatus.set(j,false);
                                    // myResultList changes before getMyanswerForActicity runs, so
                                    // the answer pushed to the host already includes this click.
                                    myResultList.remove(option.getText().toString());
                                    getMyanswerForActicity();
                                    if (selectedIndex<selectedIndexList.size()){
                                        selectedIndexList.remove(selectedIndex);
                                    }
                                }else {//没有选中的情况

                                    option.setBackgroundResource(R.drawable.radius_line_bg_red);
                                    option.setTextColor(ContextCompat.getColor(act, R.color.question_selected_red));
                                    lastOptionStatus.set(j,true);
                                    myResultList.add(option.getText().toString());
                                    getMyanswerForActicity();
                                    selectedIndexList.add(selectedIndex);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * getMyanswerForActicity 将我的答案交给act进行后续处理
    */
    private void getMyanswerForActicity() {
        // Overwrites the stored result of the question at position with the id string built from
        // myResultList, then hands the whole entity to the listener.
        datas.getQuestionList().get(position).setQuestionResult(getMyOptions());
        onHomeworkDataChangeListener.getAnswerForMy(datas);
    }

    /**
     * setOptions 设置选项是否选中
    */
    private void setOptions() {

        List<View> viewList = new ArrayList<>();
        for (int i=0;i<optionLayout.getChildCount();i++){

            viewList.add(optionLayout.getChildAt(i));
        }
        // myResultList is rebuilt from myAnswerIdList so later clicks toggle from the stored
        // answer. lastOptionStatus must already hold one entry per row, as setQuestionAndOption
        // adds them.
        myResultList.clear();
        for (int i=0;i<viewList.size();i++){

            TextView view = viewList.get(i).findViewById(R.id.homework_option);

            if (myAnswerIdList.contains(i)){

                view.setBackgroundResource(R.drawable.radius_line_bg_red);
                view.setTextColor(ContextCompat.getColor(act, R.color.question_selected_red));
                lastOptionStatus.set(i,true);
                myResultList.add(view.getText().toString());
            }else {

                view.setBackgroundResource(R.drawable.radius_line_bg_grey);
                view.setTextColor(ContextCompat.getColor(act, R.color.color_interest_normal));
                lastOptionStatus.set(i,false);
            }
        }
    }

    /**
     * 设置提交以后选项显示
     */
    private void setSubmintOptions() {
        // Runs only when the host is a HomeworkDetailActivity; the icon changes are posted through
        // its runOnUiThread.
        if(act!=null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<View> viewList = new ArrayList<>();
                    for (int i=0;i<optionLayout.getChildCount();i++){

                        viewList.add(optionLayout.getChildAt(i));
                    }
                    // For a right answer, only the correct rows show their icon, with the
                    // background the row layout gives it.
                    if (entity.getIsAnswered()==1){
                        for (int i=0;i<viewList.size();i++){

                            ImageView imageView = viewList.get(i).findViewById(R.id.homework_option_icon);

                            if (rightAnswer.contains(i)){

                                imageView.setVisibility(View.VISIBLE);
                            }
                        }
                    }else if (entity.getIsAnswered()==0){

                        // For a wrong answer, chosen rows get the error icon first and correct
                        // rows get the right icon after it, so a row that is both ends with the
                        // right icon. For example, chosen rows 0 and 1 with correct rows 1 and 2
                        // give an error icon on 0 and right icons on 1 and 2.
                        for (int i=0;i<viewList.size();i++){

                            ImageView imageView = viewList.get(i).findViewById(R.id.homework_option_icon);
                            if (myAnswerIdList.contains(i)){

                                imageView.setBackground(act.getResources().getDrawable(R.drawable.error_tip_icon));
                                imageView.setVisibility(View.VISIBLE);
                            }
                            if (rightAnswer.contains(i)){

                                imageView.setBackground(act.getResources().getDrawable(R.drawable.right_tip_icon));
                                imageView.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                }
            });
        }

    }

    /**
     * getMyAnswer 获取我的答案对应的选项下标
     */
    private void getMyAnswer() {
        // The comma-joined ids are matched against optionList to get row indices. Java's split
        // drops trailing empty pieces, so "11,13," with option ids 11, 12 and 13 gives rows 0 and
        // 2. An empty piece inside, as in "11,,13", returns early and skips setOptions.
        myAnswerIdList.clear();

        String myAnswer = entity.getQuestionResult();
        if (!TextUtils.isEmpty(myAnswer)) {
            String[] questionResult = myAnswer.split(",");
            for (String aQuestionResult : questionResult) {
                if (TextUtils.isEmpty(aQuestionResult)) {
                    return;
                }
                int id = Integer.parseInt(aQuestionResult);
                for (int i=0;i<optionList.size();i++) {
                    if (optionList.get(i).getId()==id){
                        myAnswerIdList.add(i);
                    }
                }
            }
            setOptions();
        }
    }

    /**
     * setMyAnswer 根据我的答案设置选项
     */
    private void setMyAnswer() {

        // Parses in the same way as getMyAnswer, but also refreshes the myAnswer field from the
        // entity.
        myAnswerIdList.clear();
        myAnswer = entity.getQuestionResult();
        if (!TextUtils.isEmpty(myAnswer)) {
            String[] questionResult = myAnswer.split(",");
            for (String aQuestionResult : questionResult) {
                if (TextUtils.isEmpty(aQuestionResult)) {
                    return;
                }
                int id = Integer.parseInt(aQuestionResult);
                for (int i=0;i<optionList.size();i++) {
                    if (optionList.get(i).getId()==id){
                        myAnswerIdList.add(i);
                    }
                }
            }
            setOptions();
        }
    }

    /**
     * getRightAnswer 获取正确答案对应的选项下标
     */
    private void getRightAnswer() {
        // Turns the correct ids in resultContent into row indices in the same way; an id that
        // matches no option adds nothing.
        rightAnswer.clear();
        String resultContent = entity.getResultContent();
        if (!TextUtils.isEmpty(resultContent)) {
            String[] questionResult = resultContent.split(",");
            for (String aQuestionResult : questionResult) {
                int id = Integer.parseInt(aQuestionResult);
                for (int i=0;i<optionList.size();i++) {
                    if (optionList.get(i).getId()==id){
                        rightAnswer.add(i);
                    }
                }
            }
        }
    }

    /**
     * setListeners 点击事件
     */
    private void setListeners() {

        iv_arrow_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current height is taken before the close animation so the down arrow can
                // reopen the material to it. If the down arrow is clicked first, height is still
                // 0.
                iv_arrow_up.setVisibility(View.GONE);
                iv_arrow_down.setVisibility(View.VISIBLE);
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
     * getMyOptions 获取我的答案
     */
    private String getMyOptions() {
        String myAnswer;
        // No selection gives an empty string, which the parsers treat as no answer.
        if (myResultList.size() == 0) {
            myAnswer = "";
        } else {

            StringBuilder sb = new StringBuilder();
            // Letters are scanned in A-to-Z order, so ids come out in row order with a trailing
            // comma, whatever the click order. For example, selecting C and then A with ids 11, 12
            // and 13 gives "11,13,".
            for (int i = 0; i < options.length; i++) {

                for (String s : myResultList) {
                    if (s.equals(options[i])){
                        sb.append(optionList.get(i).getId()).append(",");
                    }
                }

            }
            myAnswer = sb.toString();
        }
        return myAnswer;
    }

    /**
     * 设置结果
     */
    private void setResult() {

        // Shows the analysis and locks every option row against further clicks.
        setAnswerAnalysis();
        setOptionsUnClickable();
    }

    /**
     * @Description: 设置提交结果
     */
    private void setResultBySubmit() {

        // Locks the option rows without showing the analysis.
        setOptionsUnClickable();
    }

    /**
     * 设置选项无法点击
     */
    private void setOptionsUnClickable() {

        for (int i=0;i<optionLayout.getChildCount();i++){
            optionLayout.getChildAt(i).setClickable(false);
        }
    }

    /**
     * setAnswerAnalysis 查看解析
     */
    private void setAnswerAnalysis() {

        viewAnswerDetail.setVisibility(View.VISIBLE);
        // Correct letters follow the order of ids in resultContent; for example, "13,11" with ids
        // 11, 12 and 13 gives "CA".
        String resultContent = entity.getResultContent();
        String correctResult = "";
        if (!TextUtils.isEmpty(resultContent)) {
            String[] split = resultContent.split(",");
            for (String aSplit : split) {
                rightResultList.add(correctResult);
                for (int i = 0; i < optionList.size(); i++) {
                    if (optionList.get(i).getId() == Integer.parseInt(aSplit)) {
                        correctResult += options[i];
                    }
                }
            }
        }

        // My letters follow myAnswerIdList, which getMyAnswer fills in init before setResult calls
        // this method.
        String initMyAnswer = "";
        for (int i = 0; i < myAnswerIdList.size(); i++) {
            initMyAnswer += options[myAnswerIdList.get(i)];
        }
        tvAnswer.setContent("正确答案:","正确答案:" + correctResult,"analysis");
        homeworkMyAnswerOrKeys.setContent("我的答案:", "我的答案:" + initMyAnswer,"analysis");
        tvExamPoint.setContent("考点:", "考点:" + entity.getExamPoint(),"analysis");
        tvAnalysis.setContent("解析:", "解析:" + entity.getExpertContent(),"analysis");
    }
}
