/*
 * Draws a fill-in-the-blank question as a TextView stacked above an EditText inside a
 * RelativeLayout, with a SpansManager built over both views. loadData passes the content to
 * SpansManager.doFillBlank and then calls the registered load-finished listeners, which is the
 * point where callers may write into blanks with setBlankText. getAnswer turns the texts the
 * SpansManager returns into one ExamAnswerEntity per blank of the loaded question. Analysis mode
 * turns input off through setBlankEditable(false), and setInterceptToChildView can block all
 * touches to the children.
 */
package com.zenvetia.course.newExamlibrary;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.exam.ExamAnswerEntity;
import com.zenvetia.course.exam.ExamBlankEntity;
import com.zenvetia.course.exam.ExamQuestionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试系统填空题。
 * 本view分为上下两层
 * 上层为{@link TextView}。显示题目基本内容以及选项等
 * 下层为{@link EditText}，用于填空输入
 */


public class NewExamQuestionView extends RelativeLayout implements IExamQuestionView {

    /** 上下文*/
    private Context mContext;
    /** 上层控件*/
    private TextView mTv;
    /** 下层控件*/
    private EditText mEt;
    private SpansManager mSpansManager;
    /** 是否拦截子view的触摸事件*/
    private boolean mIsIntercept;
    /** 填空html正文*/
    private String mContent;
    private ExamQuestionEntity question;
    private  List<LoadHtmlFinishListener> loadHtmlFinishListerList = new ArrayList<>();
    private boolean isAnalysisMode = false;

    public NewExamQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Applies 10dp of horizontal padding, converted to pixels for the screen density.
        setPadding((int) Utils.dip2px(mContext,10),0,(int) Utils.dip2px(mContext,10),0);
        addChildrenViews();
        initComponents();

        if(!CollectionUtil.isEmpty(loadHtmlFinishListerList)) {
            for(LoadHtmlFinishListener loadHtmlFinishLister: loadHtmlFinishListerList) {
                loadHtmlFinishLister.loadFinish();
            }
        }
    }

    private void addChildrenViews() {
        mTv = new TextView(mContext);
        mEt = new EditText(mContext);
        mTv.setLineSpacing(0, 1.5f);
        RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams etParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        mTv.setLayoutParams(tvParams);
        mEt.setLayoutParams(etParams);
        //修改输入框样式
        mEt.setPadding(0, 0, 0, 0);
        mEt.setBackground(null);
        mEt.setBackgroundColor(0x00000000);
        mEt.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_blue_light));
        // A single line with an end ellipsis keeps a long entry from growing the editor beyond one
        // line.
        mEt.setSingleLine();
        mEt.setEllipsize(TextUtils.TruncateAt.END);
        mEt.setGravity(Gravity.TOP);
        // Both views use 16sp, so text typed in the editor matches the size of the question text.
        mEt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Order matters: the EditText is added first, so the TextView is drawn on top of it, which
        // gives the two layers described in the class comment.
        addView(mEt);
        addView(mTv);
    }

    private void initComponents() {
        // Created after addChildrenViews, because it needs both child views.
        mSpansManager = new SpansManager(mContext,mTv, mEt);
    }
    @Override
    public void loadData(ExamQuestionEntity question, boolean isAnalysisMode) {
        this.question = question;
        // A null question or empty content leaves the display as it was, but question is still
        // replaced, so getAnswer then works against the new entity.
        if(question != null && !TextUtils.isEmpty(question.questionContent)) {
            mContent = question.questionContent;
            setQuestionData();

            if (isAnalysisMode) {
                //如果是解析状态，则禁止输入
                setBlankEditable(false);
            }

        }
    }


    private void setQuestionData() {
        // The listeners run synchronously, right after doFillBlank returns.
        mSpansManager.doFillBlank(mContent);
        //通知已设置的正文加载完成监听
        if(!CollectionUtil.isEmpty(loadHtmlFinishListerList)) {
            for(LoadHtmlFinishListener loadHtmlFinishLister: loadHtmlFinishListerList) {
                loadHtmlFinishLister.loadFinish();
            }
        }
    }

    /**
     * When true, onInterceptTouchEvent claims every touch, so neither child receives taps or
     * input.
     */
    public void setInterceptToChildView(boolean intercept) {
        mIsIntercept = intercept;
    }

    /**
     * 设置本view的padding
     */
    public void setQuestionViewPadding(int start,int top,int end,int bottom) {
        setPadding(start,top,end,bottom);
    }


    @Override
    public void loadData(String content) {
        // This overload does not set question, so getAnswer keeps using whichever entity was
        // loaded last, or returns null if there is none.
        mContent = content;
        setQuestionData();
    }

    /**
     * 以list的形式返回用户答案，答案数与空数不一致时返回null
     */
    @Nullable
    @Override
    public List<ExamAnswerEntity> getAnswer() {
        // Returns null when there is no question, no blank list, no SpansManager or zero blanks,
        // or when the number of collected texts differs from the blank count. Example: 3 blanks
        // and 3 texts give 3 entities carrying the blank ids in list order, while 3 blanks and 2
        // texts give null.
        List<ExamAnswerEntity> answerList = new ArrayList<>();
        if(question == null || question.blankList == null) {
            answerList = null;
        } else {
            int size = question.blankList.size();
            if (mSpansManager == null) {
                answerList = null;
            } else {
                List<String> myAnswerList = mSpansManager.getMyAnswer();
                if(myAnswerList == null || size < 1 || size != myAnswerList.size()) {
                    answerList = null;
                } else {

                    for(int i = 0;i< size;i++) {
                        ExamBlankEntity blankEntity = question.blankList.get(i);
                        ExamAnswerEntity entity = new ExamAnswerEntity();
                        entity.setAnswer(myAnswerList.get(i));
                        entity.setQuestionId(question.questionId);
                        entity.setQuestionSubId(blankEntity.id);
                        entity.setQuestionType(question.questionType);
                        entity.setSequence(question.sequence);
                        answerList.add(entity);

                    }


                }
            }
        }

        return answerList;
    }

    @Override
    public void setOnBlankClickListner(OnBlankListener listener) {
        if (mSpansManager != null) {
            mSpansManager.setOnBlankListner(listener);
        }
    }

    /**
     * 设置填空项对应的文字。
     * @param index 空序号
     */
    @Override
    public void setBlankText(int index, String text) {
        // An index at or beyond the number of spans is ignored. The TextView is invalidated so the
        // changed span text is redrawn.
        if (mSpansManager != null && mSpansManager.getSpans() != null) {
            if (index < mSpansManager.getSpans().size()) {
                ReplaceSpan replaceSpan = mSpansManager.getSpans().get(index);
                replaceSpan.setSpanText(text);
                mTv.invalidate();
            }
        }

    }

    /**
     * 设置对应index的填空项处于编辑中的状态。
     */
    @Override
    public void setBlankFocus(int index) {
        // As in setBlankText, an index without a blank is ignored: a matching question's
        // sub-questions have no blanks to focus.
        if (mSpansManager != null && mSpansManager.getSpans() != null && index < mSpansManager.getSpans().size()) {
            mSpansManager.setSpanFocus(index);
        }
    }

    @Override
    public void addLoadHtmlFinishLister(LoadHtmlFinishListener loadHtmlFinishLister) {
        // The same listener is never added twice, so registering it again does not produce double
        // callbacks.
        if(!loadHtmlFinishListerList.contains(loadHtmlFinishLister)) {
            loadHtmlFinishListerList.add(loadHtmlFinishLister);
        }

    }

    @Override
    public void forbidInputBlankText() {
        setBlankEditable(false);
    }

    @Override
    public boolean isLoadHtmlFinish() {
        return false;
    }

    public void setAnalysisMode (boolean analysisMode) {
        this.isAnalysisMode = analysisMode;
    }

    /**
     * Data binding calls this when the layout supplies both the question and isAnalysis
     * attributes.
     */
    @BindingAdapter(value = {"question", "isAnalysis"}, requireAll = true)
    public static void setQuestion(NewExamQuestionView view, ExamQuestionEntity question, boolean isAnalysis) {
        view.loadData(question,isAnalysis);
    }

    @BindingAdapter("question")
    public static void  setContent(NewExamQuestionView view,String content) {
        // Binding a plain content string sets analysis mode before the content is loaded.
        view.isAnalysisMode = true;
        view.loadData(content);
    }

    public void setQuestion(ExamQuestionEntity question,boolean isAnalysisMode) {
        loadData(question,isAnalysisMode);
    }

    /**
     * The flag is passed straight to SpansManager.hideEditText. Both analysis mode and
     * forbidInputBlankText pass false to stop input.
     */
    public void setBlankEditable(boolean showAnswer) {
        if (mSpansManager != null) {
            mSpansManager.hideEditText(showAnswer);
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When interception is on, every touch goes to this layout's own onTouchEvent instead of
        // to the children.
        return mIsIntercept || super.onInterceptTouchEvent(ev);

    }

    public void setContentTextColor(int textColor) {
        mTv.setTextColor(textColor);
    }


}
