/*
 * Shows one choice question inside a parent exam fragment and passes option picks and answer-sheet
 * taps outward. A static newInstance packs the question data into a Bundle through the nested
 * Builder. onCreate reads it back with the same keys into paramsSetting and closes a soft keyboard
 * that is still open. onCreateView inflates and binds the views, registers this fragment as the
 * title's answer-sheet listener and passes paramsSetting to initView, while the protected getters
 * give the base class the bound views. The context stored in onAttach is shared by the keyboard
 * helpers and answerSheetOnClick.
 */
package com.zenvetia.course.newExamlibrary.question;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenvetia.course.R;
import com.zenvetia.course.exam.ExamActivity;
import com.zenvetia.course.exam.ExamOptionEntity;
import com.zenvetia.course.exam.ExamQuestionEntity;
import com.zenvetia.course.exam.RecycleItemClickListener;
import com.zenvetia.course.exam.answerSheet.ExamAnswerSheetsListener;
import com.zenvetia.course.exam.question.QuestionTitleView;
import com.zenvetia.course.exam.question.UpdateExamQuestionViewListener;
import com.zenvetia.course.newExamlibrary.IAnswerAnalysisView;
import com.zenvetia.course.newExamlibrary.IExamQuestionView;
import com.zenvetia.course.newExamlibrary.NewExamAnalysisView;
import com.zenvetia.course.newExamlibrary.NewExamQuestionView;

public class ChoiceQuestionOldFragment extends BaseChoiceQuestionFragment implements RecycleItemClickListener,
        ExamAnswerSheetsListener {

    @BindView(R.id.choice_question_title)
    QuestionTitleView choiceQuestionTitle;
    @BindView(R.id.choice_question_body)
    NewExamQuestionView choiceQuestionBody;
    @BindView(R.id.choice_question_options)
    RecyclerView choiceQuestionOptions;
    @BindView(R.id.choice_question_scrollview)
    NestedScrollView choiceQuestionScrollview;
    @BindView(R.id.question_analysis)
    NewExamAnalysisView questionAnalysis;

    /**
     * Built in onCreate from the arguments and null when none were set; onItemClick needs it
     * non-null.
     */
    protected ChoiceParamsSetting paramsSetting;
    private Unbinder unbinder;
    /**
     * Stored in onAttach, which runs before onCreate, so the keyboard check in onCreate sees it;
     * the helpers below do nothing when it is null or not an Activity.
     */
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public static ChoiceQuestionOldFragment newInstance(@NonNull ExamQuestionEntity pEntity, int total,
                                                        boolean isAnalyMode) {

        // Passes a null custom title; the hide-body flag is never set on this path, so onCreate
        // reads it back as false.
        return newInstance(pEntity, total, null, isAnalyMode);
    }

    public static ChoiceQuestionOldFragment newInstance(@NonNull ExamQuestionEntity pEntity, int total,
                                                        String customTitleName, boolean isAnalyMode) {

        Builder builder = new Builder();
        builder.setQuestionEntity(pEntity);
        builder.setQuestionTotal(total);
        builder.setCustomTitleName(customTitleName);
        builder.setIsAnalyMode(isAnalyMode);

        ChoiceQuestionOldFragment fragment = new ChoiceQuestionOldFragment();
        fragment.setArguments(builder.build());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These keys must match the ones written by Builder.build; a missing key gives null, 0 or
        // false from the Bundle getters.
        Bundle bundle = getArguments();
        if (bundle != null) {
            ExamQuestionEntity pEntity = bundle.getParcelable("bundleData");
            int total = bundle.getInt("bundleDataExt");
            String customTitleName = bundle.getString("bundleDataExt1");
            boolean isAnalyMode = bundle.getBoolean("bundleDataExt2");
            boolean isHidenBodyHtml = bundle.getBoolean("bundleDataExt3");

            paramsSetting = new ChoiceParamsSetting.Builder()
                    .setQuestionEntity(pEntity)
                    .setCustomTitleName(customTitleName)
                    .setIsHidenBodyHtml(isHidenBodyHtml)
                    .setQuestionTotal(total)
                    .setIsAnalyMode(isAnalyMode)
                    .build();
        }

        // A soft keyboard that is still shown when this fragment is created gets closed.
        if (isSHowKeyboard()) {
            hintKbTwo();
        }
    }

    /**
     * 键盘是否弹出
     */
    public boolean isSHowKeyboard() {
        // Reports open when the decor view's height is greater or smaller than the visible frame's
        // bottom plus the navigation bar height; a null or non-Activity context gives false.
        boolean isOpen = false;
        Rect r = new Rect();
        if (context != null && context instanceof Activity) {
            int height = ((Activity) context).getWindow().getDecorView().getHeight();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

            // 可见区域下方被遮挡的高度（已扣除虚拟按键栏）
            int rect = (height - r.bottom - getSoftButtonsBarHeight());
            // Example: height 1920, r.bottom 1080 and bar 0 give 840, so open; height 1920,
            // r.bottom 1794 and bar 126 give 0, so closed. A negative gap also counts as open.
            isOpen = rect != 0;
        }
        return isOpen;
    }

    // 底部虚拟按键栏的高度
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        // Computes the bar height as real display height minus the usable height reported by
        // getMetrics. Example: real 1920 and usable 1794 give 126; equal heights, a null context
        // or a non-Activity context give 0. getRealMetrics needs API 17, which the TargetApi
        // annotation declares.
        int smallHeight = 0;
        if (context == null) {
            return smallHeight;
        } else if (context instanceof Activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            // 这个方法获取可能不是真实屏幕的高度
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int usableHeight = metrics.heightPixels;
            // 获取当前屏幕的真实高度
            ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            if (realHeight > usableHeight) {
                smallHeight = realHeight - usableHeight;
                return smallHeight;
            }
        }
        return smallHeight;
    }

    /**
     * 隐藏虚拟键盘
     */
    private void hintKbTwo() {
        // Hides the keyboard only when an input method is active and the Activity has a focused
        // view with a window token, since hideSoftInputFromWindow needs that token.
        // HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
        if (context == null) {
            return;
        } else if (context instanceof Activity) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            //如果打开着软键盘就关闭
            if (inputMethodManager.isActive() && ((Activity) context).getCurrentFocus() != null && ((Activity) context).getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_choice_question_new, container, false);
        unbinder = ButterKnife.bind(this, itemView);
        choiceQuestionScrollview.setNestedScrollingEnabled(true);
        // Taps on the title's answer-sheet control come back to answerSheetOnClick.
        choiceQuestionTitle.setAnswerSheetsListener(this);
        // initView gets paramsSetting only after binding, so the getters it can reach already
        // return views.
        initView(paramsSetting);
        //不能编辑
        choiceQuestionBody.setBlankEditable(false);
        return itemView;
    }

    /**
     * The base class reaches the bound views only through these getters, which return null until
     * onCreateView has bound them.
     */
    @Override
    protected Unbinder getBinder() {
        return unbinder;
    }

    @Override
    protected IExamQuestionView getResolverQuestionView() {
        return choiceQuestionBody;
    }

    @Override
    protected QuestionTitleView getChoiceQuestionTitle() {
        return choiceQuestionTitle;
    }

    @Override
    protected RecyclerView getChoiceQuestionOption() {
        return choiceQuestionOptions;
    }

    @Override
    protected IAnswerAnalysisView getQuestionAnalysis() {
        return questionAnalysis;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Negative positions are dropped before anything reads the option list.
        if(position < 0)
        {
            return;
        }
        //选项点击操作
        if (getParentFragment() instanceof UpdateExamQuestionViewListener) {
            UpdateExamQuestionViewListener viewListener = (UpdateExamQuestionViewListener) getParentFragment();
            ExamOptionEntity item = getOptionItem(position);
            viewListener.updateText(item);
        }

        //跳转下一题
        String questionType = paramsSetting.getQuestionEntity().questionType;
        if ("SINGLE_CHOICE".equals(questionType)
                || "JUDGE_CHOICE".equals(questionType)) {
            setNextCurrentItem();
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public void answerSheetOnClick() {
        // Reports this question's id to the hosting ExamActivity; under any other host, or without
        // question data, the tap is dropped.
        if (context != null && context instanceof ExamActivity 
                && paramsSetting != null && paramsSetting.getQuestionEntity() != null) {
            ((ExamActivity) context).setAnswerSheetItem(paramsSetting.getQuestionEntity().questionId);
        }
    }

    /**
     * Collects the factory arguments and writes them to a Bundle; fields left unset keep Java
     * defaults, so the Bundle then holds null, 0 or false for them.
     */
    public static final class Builder {
        private ExamQuestionEntity questionEntity;
        private int questionTotal;
        private String customTitleName;
        private boolean isAnalyMode;
        private boolean isHidenBodyHtml;

        public Builder setQuestionEntity(ExamQuestionEntity val) {
            questionEntity = val;
            return this;
        }

        public Builder setQuestionTotal(int val) {
            questionTotal = val;
            return this;
        }

        public Builder setCustomTitleName(String val) {
            customTitleName = val;
            return this;
        }

        public Builder setIsAnalyMode(boolean val) {
            isAnalyMode = val;
            return this;
        }

        public Builder setIsHidenBodyHtml(boolean val) {
            isHidenBodyHtml = val;
            return this;
        }

        /**
         * These keys are the only link with onCreate, so renaming one here breaks the matching
         * read there.
         */
        public Bundle build() {
            Bundle bundle = new Bundle();
            bundle.putParcelable("bundleData", questionEntity);
            bundle.putInt("bundleDataExt", questionTotal);
            bundle.putString("bundleDataExt1", customTitleName);
            bundle.putBoolean("bundleDataExt2", isAnalyMode);
            bundle.putBoolean("bundleDataExt3", isHidenBodyHtml);
            return bundle;
        }
    }
}
