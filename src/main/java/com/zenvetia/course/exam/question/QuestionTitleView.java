/*
 * Inflates the question header layout into this LinearLayout and fills its sequence, total,
 * answer-mode and score text views through public setters. The static @BindingAdapter methods
 * ("current", "total", "typeName", "score") let data-binding layouts reach those setters. Clicks
 * on the answer-sheet button go to the listener set through setAnswerSheetsListener. When no
 * listener is set, they go to the hosting Context if it implements ExamAnswerSheetsListener, and
 * otherwise nothing happens. Every constructor chains into initView, so the views are looked up
 * once and the setters can be called right after construction.
 */
package com.zenvetia.course.exam.question;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.course.R;
import com.zenvetia.course.exam.ExamUtils;
import com.zenvetia.course.exam.answerSheet.ExamAnswerSheetsListener;

import java.text.NumberFormat;

/**
 * 类描述：问题标题
 */

public class QuestionTitleView extends LinearLayout {

    TextView qestionTitleSequence;//问题序号
    TextView qestionTitleTotal;//问题总数
    TextView qestionTitleType;//问题作答机制
    TextView qestionTitleScore;//问题得分
    Button questionTitleAnswerSheets;//答题卡按钮
    /**
     * Optional; while null, button clicks fall back to the Context as the listener.
     */
    private ExamAnswerSheetsListener clikcListener;//答题卡点击

    public QuestionTitleView(Context context) {
        this(context, null);
    }

    public QuestionTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both end here, so the layout is inflated exactly once
     * per instance.
     */
    public QuestionTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the inflated children are added directly under this view and
        // the findViewById calls below can find them.
        inflater.inflate(R.layout.question_title_layout,this,true);
        qestionTitleSequence = (TextView) findViewById(R.id.qestion_title_sequence);
        qestionTitleTotal = (TextView) findViewById(R.id.qestion_title_total);
        qestionTitleType = (TextView) findViewById(R.id.qestion_title_type);
        qestionTitleScore = (TextView) findViewById(R.id.qestion_title_score);
        questionTitleAnswerSheets = (Button) findViewById(R.id.question_title_answer_sheets);
        questionTitleAnswerSheets.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener set explicitly takes priority over the Context.
                if (clikcListener != null) {
                    clikcListener.answerSheetOnClick();
                } else {
                    if (getContext() instanceof ExamAnswerSheetsListener) {
                        ((ExamAnswerSheetsListener) getContext()).answerSheetOnClick();
                    }
                }
            }
        });
    }

    /**
     * 隐藏“答题卡按钮”
     */
    public void setAnswerSheetsVisible() {
        // Sets the button to GONE, which also frees its space in the layout; nothing in this class
        // sets it visible again.
        questionTitleAnswerSheets.setVisibility(GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setAnswerSheetsListener(ExamAnswerSheetsListener listener) {
        this.clikcListener = listener;
    }

    public void setCurQuestionSequence(int curQuestionSequence) {
        qestionTitleSequence.setText(String.valueOf(curQuestionSequence));
    }

    /**
     * A layout attribute app:current is routed here by data binding, which passes the int on to
     * setCurQuestionSequence.
     */
    @BindingAdapter("current")
    public static void setCurrent(QuestionTitleView question_title, int current) {
        question_title.setCurQuestionSequence(current);
    }

    public void setCurQuestionTotal(int curQuestionTotal) {
        // The total is passed as a format argument to the question_title_total string resource, so
        // the resource decides the surrounding text.
        qestionTitleTotal.setText(getResources().getString(R.string.question_title_total, curQuestionTotal));
    }

    @BindingAdapter("total")
    public static void setTotal(QuestionTitleView question_title, int total) {
        question_title.setCurQuestionTotal(total);
    }

    public void setCurQuestionName(String curQuestionName) {
        qestionTitleType.setText(ExamUtils.getQuestionType(curQuestionName));
    }

    /**
     * Shows the given text as is, without mapping it through ExamUtils.getQuestionType.
     */
    public void setCurQuestionNameTxt(String curQuestionName) {
        qestionTitleType.setText(curQuestionName);
    }


    /**
     * A zero id is skipped and the previous text stays, because 0 is never a valid Android
     * resource id.
     */
    public void setCurQuestionName(@StringRes int curQuestionName) {
        if (curQuestionName != 0) {
            qestionTitleType.setText(curQuestionName);
        }
    }

    public void setCurrQuestionTypeName(String typeName) {
        setCurQuestionName(ExamUtils.getQuestionType(typeName));
    }

    @BindingAdapter("typeName")
    public static void setTypeName(QuestionTitleView question_title, String typeName) {
        question_title.setCurrQuestionTypeName(typeName);
    }


    public void setCurQuestionScore(double curQuestionScore) {
        qestionTitleScore.setText(getResources().getString(R.string.question_title_score, convScoreToStr(curQuestionScore)));
    }


    /**
     * Converts a score to display text. NaN gives "0". Any other value is formatted with the
     * default-locale NumberFormat, limited to one fraction digit. For example, 3.0 becomes "3" and
     * 2.56 becomes "2.6".
     */
    public static String convScoreToStr(double score) {
        String destScoreStr = "0";
        if (Double.isNaN(score)) {
            destScoreStr = "0";
        } else {
            NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setMaximumFractionDigits(1);
            destScoreStr = numberFormat.format(score);
        }
        return destScoreStr;
    }

    @BindingAdapter("score")
    public static void setScore(QuestionTitleView question_title, double score) {
        question_title.setCurQuestionScore(score);
    }
}
